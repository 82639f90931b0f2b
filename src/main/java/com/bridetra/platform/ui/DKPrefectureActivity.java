/*
 * Shows the game zone web page in a WebView, together with a progress overlay, a network-error
 * panel with a retry button, and a title bar. onCreate builds the page address from the session id
 * and game settings. initViews then binds the views and either shows the error panel or calls
 * loadWebPage. The WebViewClient set in loadWebPage sends tel, mailto and .apk links to other apps
 * and keeps every other link inside the WebView. It also switches the title whenever a page
 * starts. The progress overlay reappears at every page start. Non-zone pages hide it when they
 * finish, while the zone page waits for its script to call loadingEnd, which posts hideProgress to
 * the main thread through the shared Handler.
 */
package com.bridetra.platform.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.session.SessionManager;
import com.bridetra.platform.net.NetworkUtil;
import com.bridetra.platform.util.DkNoProguard;
import com.bridetra.platform.util.ActivityStackManager;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.AppInfoUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 游戏专区界面
 */
public class DKPrefectureActivity extends DKBaseActivity {
	private WebView webView;
	private LinearLayout errorLayout; // 网络错误时显示的内容
	private FrameLayout contentLayout; // 进度条显示完成后的内容布局
	private LinearLayout progressLayout; // 进度条
	/**
	 * Set once in onCreate; onPageStarted compares each starting page against it to choose the
	 * title.
	 */
	private String url;
	private ImageView closeButton;
	private TextView titleView; // 页面标题顶部居中部分
	/**
	 * Created in initViews, which runs on the main thread from onCreate or the retry click, so
	 * anything posted here runs on the main thread.
	 */
	private Handler handler; // 用于切回主线程执行

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "dk_user_prefecture_web"));

		// 构建专区地址
		url = buildPrefectureUrl();
		// 初始化页面
		initViews();
	}

	private View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DKPrefectureActivity.this.finish();
		}
	};

	protected void onResume() {
		super.onResume();
		// Fills in the platform's application context only while it is still unset, so an existing
		// one is never replaced.
		if (DkPlatform.getInstance().getApplicationContext() == null)
		DkPlatform.getInstance().setApplicationContext(getApplicationContext());
	}

	/**
	 * 初始化页面配置
	 */
	private void initViews() {
		// The retry button also reruns this method, so the views are looked up again and the
		// network is checked again each time.
		handler = new Handler();
		ActivityStackManager.getInstance().addActivity(this);

		// 进度条
		progressLayout = this.findViewById(ResourceUtil.getViewId(this,
				"dk_layout_progress_prefecture"));
		// 内容布局(可能是webview,也可能是webview加载失败时要显示的的按钮)
		contentLayout = this.findViewById(ResourceUtil.getViewId(this,
				"bookstore_contentview"));
		// 显示progress,contentLayout为GONE
		showProgress();
		// 标题控件
		titleView = findViewById(ResourceUtil.getViewId(this, "dk_tv_title"));
		// 关闭按钮
		closeButton = findViewById(ResourceUtil.getViewId(this, "dk_payment_iv_close"));
		webView = findViewById(ResourceUtil.getViewId(this, "dk_web_view_prefecture"));
		// 网络加载错误时显示的界面
		errorLayout = findViewById(ResourceUtil.getViewId(this, "dk_layout_net_error"));
		webView.getSettings().setJavaScriptEnabled(true);
		closeButton.setOnClickListener(closeListener);

		// 标题显示
		titleView.setText(String.format(
				getString(ResourceUtil.getStringId(this, "dk_prefecture_game_title")),
				AppInfoUtil.getAppName(this)));

		// 判断网络是否可用
		if (!NetworkUtil.isNetworkAvailable()) {
			// 显示加载失败界面
			showLoadError();
		} else {
			// 加载专区页面
			loadWebPage();
		}
	}

	/**
	 * 加载专区页面
	 */
	private void loadWebPage() {
		webView.loadUrl(url);
		// Hides the error panel and shows the WebView, so a successful retry after a failure
		// reveals the page again.
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		FastChargeJSBridge fastChargeJSBridge = new FastChargeJSBridge();
		// Page script reaches loadingEnd under this name.
		webView.addJavascriptInterface(fastChargeJSBridge,
				"DkPrefectureFastChargeJSBridge");
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			@SuppressLint("NewApi")
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any SSL certificate error cancels that load instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Stays empty when the link cannot be parsed as a URL, so then only the tel and
				// mailto prefix checks can match.
				String uFile = "";
				try {
					URL u = new URL(url);
					uFile = u.getPath();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				if (url.startsWith("mailto:") || url.startsWith("tel:")
						|| uFile.endsWith(".apk")) {
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse(url));
						startActivity(intent);
					} else if (url.startsWith("mailto:")) {
						Intent intent = new Intent(Intent.ACTION_SENDTO);
						intent.setData(Uri.parse(url));
						startActivity(Intent.createChooser(intent, ""));
					} else {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				} else {
					view.loadUrl(url);
				}
				// Always returns true, so the WebView never follows a link on its own; ordinary
				// links are loaded explicitly by the loadUrl call above.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
				// Only an exact match with the built address gets the game-name title; any other
				// page, even a link inside the zone, gets the generic title.
				if (DKPrefectureActivity.this.url.equals(url)) {
					// 标题显示
					DKPrefectureActivity.this.titleView.setText(String.format(
							getString(ResourceUtil.getStringId(DKPrefectureActivity.this,
									"dk_prefecture_game_title")),
							AppInfoUtil.getAppName(DKPrefectureActivity.this)));
				} else {
					titleView.setText(ResourceUtil.getStringId(DKPrefectureActivity.this,
							"dk_prefecture_other_title"));
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 专区页面不以页面加载完成为结束标志，
				// 由JS给出信号来结束进度条；
				// 其他页面加载完成时直接关闭进度条。
				if (!isPrefectureUrl(url)) {
					hideProgress();
				}
			}
		});
	}

	/**
	 * 显示网络加载失败的界面
	 */
	private void showLoadError() {
		Button reTry = findViewById(ResourceUtil.getViewId(this, "dk_btn_prefecture_retry"));
		errorLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);

		reTry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initViews();
			}
		});
	}

	/**
	 * 构建专区页面url
	 */
	private String buildPrefectureUrl() {
		// The app id appears twice, as the gameid query value and after the #sdks?id= fragment
		// marker; that fragment is what isPrefectureUrl looks for.
		return "https://api.m.platform.example/agame/?fr=platform_wapgame_sdk&pageid=Oxos2yrt&usid="
				+ SessionManager.getInstance().getSessionId()
				+ "&clientid="
				+ DkPlatform.getInstance().getGameSettings().getmAppkey()
				+ "&gameid="
				+ DkPlatform.getInstance().getGameSettings().getmAppid()
				+ "#sdks?id="
				+ DkPlatform.getInstance().getGameSettings().getmAppid();
	}

	/**
	 * 显示加载进度页面
	 */
	private void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	/**
	 * 隐藏进度页面
	 */
	private void hideProgress() {
		progressLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 判断是否为专区页面地址
	 */
	private boolean isPrefectureUrl(String url) {
		// A plain substring test on the whole address, so any address containing this text counts
		// as the zone page.
		return url.contains("sdks?id=");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackManager.getInstance().removeActivity(this);
	}

	class FastChargeJSBridge implements DkNoProguard {

		@JavascriptInterface
		public void loadingEnd() {
			// Bridge methods run on a WebView thread rather than the main thread, so the view
			// change is posted through the Handler made in initViews.
			handler.post(new Runnable() {
				@Override
				public void run() {
					hideProgress();
				}
			});
		}
	}

}
