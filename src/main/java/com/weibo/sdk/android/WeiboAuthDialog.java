/*
 * Shows an OAuth authorization page in a full-screen translucent dialog and watches its WebView
 * for the configured redirect URL. The redirect's parameters decide the outcome. On success the
 * token and uid are stored and a platform login runs through LoginManager. Denial or error clears
 * the remembered-login flag and notifies the AuthListener. A loading dialog covers page loads, and
 * the WebView stays invisible until a page finishes.
 */
package com.weibo.sdk.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.DkProCallbackListener;
import com.bridetra.platform.l.LoginCallback;
import com.bridetra.platform.l.LoginFactory;
import com.bridetra.platform.l.LoginManager;
import com.bridetra.platform.service.PlatformService;
import com.bridetra.platform.session.SessionManager;
import com.bridetra.platform.ui.UiManager;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.PreferencesUtil;
import com.bridetra.platform.util.WeiboTokenStore;
import com.bridetra.platform.view.LoadingDialog;
import com.bridetra.platform.view.ToastUtil;

public class WeiboAuthDialog extends Dialog
{
  private Activity activity;
  protected LoginManager loginManager;
  private static int THEME = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
  private String authUrl;
  private AuthListener listener;
  private RelativeLayout rootLayout;
  private WebView webView;
  private RelativeLayout webContainer;

  private OAuthToken token;

  /**
   * Set when the redirect URL starts loading, so the matching onPageFinished keeps the loading
   * dialog up while login continues instead of hiding it. That callback then resets the flag.
   */
  private boolean redirectHandled = false;
  private LoadingDialog loadingDialog;
  static FrameLayout.LayoutParams fullLayoutParams = 
    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  public WeiboAuthDialog(Context context, String authUrl, AuthListener listener)
  {
    super(context, THEME);
    // The context must be an Activity; any other Context makes this cast throw ClassCastException.
    this.activity = ((Activity)context);
    this.authUrl = authUrl;
    this.listener = listener;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // loginManager is assigned only here, so closeDialog and the loading-dialog listeners depend
    // on onCreate having run.
    this.loginManager = LoginFactory.getLoginManager();
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
    this.rootLayout = new RelativeLayout(getContext());
    // initLayout starts loading authUrl immediately, before the root layout is added to the
    // window.
    initLayout();
    addContentView(this.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  protected void closeDialog()
  {
    try
    {
      // These steps share one try, so an exception skips the remaining cleanup, but dismiss()
      // below still runs.
      this.loginManager.cancel();
      hideLoading();
      if (this.webView != null) {
        this.webView.stopLoading();
        this.webView.destroy();
      }
    } catch (Exception e) {
    }

    dismiss();
  }

  private void initLayout()
  {
    this.webContainer = new RelativeLayout(getContext());
    this.webView = new WebView(getContext());
    this.webView.setVerticalScrollBarEnabled(false);
    this.webView.setHorizontalScrollBarEnabled(false);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new AuthWebViewClient());
    this.webView.loadUrl(this.authUrl);
    this.webView.setLayoutParams(fullLayoutParams);
    // Kept hidden until onPageFinished makes it visible, so a half-loaded page is not shown.
    this.webView.setVisibility(View.INVISIBLE);
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, 
      ViewGroup.LayoutParams.MATCH_PARENT);
    RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, 
      ViewGroup.LayoutParams.MATCH_PARENT);
    this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
    this.webContainer.addView(this.webView, webViewParams);
    this.webContainer.setGravity(Gravity.CENTER);
    // Margins are in pixels: landscape leaves 100 left and right and 22 top and bottom, and
    // portrait leaves 22 at the sides and 50 above and below.
    if (DkPlatform.getInstance().getGameSettings().getmOrient() == DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE)
    {
      containerParams.leftMargin = 100;
      containerParams.topMargin = 22;
      containerParams.rightMargin = 100;
      containerParams.bottomMargin = 22;
    }
    else {
      containerParams.leftMargin = 22;
      containerParams.topMargin = 50;
      containerParams.rightMargin = 22;
      containerParams.bottomMargin = 50;
    }
    this.rootLayout.addView(this.webContainer, containerParams);
  }

  /**
   * Neither parameter means success. If only error_code is present, it is reported as an error
   * with no message.
   */
  private void handleRedirect(WebView view, String url)
  {
    Bundle params = com.weibo.sdk.android.util.UrlUtil.parseUrl(url);
    String error = params.getString("error");
    String errorCode = params.getString("error_code");
    // access_denied takes precedence whatever error_code says, and a non-numeric error_code makes
    // parseInt throw NumberFormatException.
    if ((error == null) && (errorCode == null)) {
      onAuthSuccess(params);
    } else if ("access_denied".equals(error))
      onAuthDenied();
    else if (errorCode == null)
      onAuthError(new AuthException(error, 0));
    else
      onAuthError(new AuthException(error, Integer.parseInt(errorCode)));
  }

  protected void showLoading(String text)
  {
    // Only one loading dialog exists at a time; while it is showing, a new text is not applied.
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
      return;
    }
    this.loadingDialog = new LoadingDialog(getContext());
    // Any key event on the loading dialog, not only back, closes the whole auth dialog; returning
    // false still lets the dialog handle the key itself.
    this.loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        WeiboAuthDialog.this.closeDialog();
        return false;
      }
    });
    // Cancelling the loading dialog only stops the login; the auth dialog stays open.
    this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      public void onCancel(DialogInterface dialog) {
        WeiboAuthDialog.this.loginManager.cancel();
      }
    });
    this.loadingDialog.showMessage(text);
  }

  protected void hideLoading() {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
  }

  private class AuthWebViewClient extends WebViewClient
  {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("sms:")) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // A link such as "sms:12345" opens the messaging app with "12345" as the address, and
        // returning true keeps the WebView from loading it.
        sendIntent.putExtra("address", url.replace("sms:", ""));
        sendIntent.setType("vnd.android-dir/mms-sms");
        WeiboAuthDialog.this.getContext().startActivity(sendIntent);
        return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // A load error is reported through onError, not onAuthException, and then ends the dialog.
      WeiboAuthDialog.this.listener.onError(new AuthError(description, errorCode, failingUrl));
      WeiboAuthDialog.this.closeDialog();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // the OAuth redirect carries the authorization result in its parameters
      if (url.startsWith(AuthConfig.redirectUrl)) {
        WeiboAuthDialog.this.redirectHandled = true;
        WeiboAuthDialog.this.handleRedirect(view, url);
        // Loading stops so the redirect target itself is never displayed.
        view.stopLoading();
      } else {
        super.onPageStarted(view, url, favicon);
        WeiboAuthDialog.this.showLoading(WeiboAuthDialog.this.getContext().getResources().getString(ResourceUtil.getStringId(WeiboAuthDialog.this.getContext(), "dk_xinlang_weibo_progress_info")));
      }
    }
    @Override
    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);
      if (WeiboAuthDialog.this.redirectHandled) {
        WeiboAuthDialog.this.redirectHandled = false;
      }
      else {
        WeiboAuthDialog.this.hideLoading();
      }
      WeiboAuthDialog.this.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
      // Any SSL certificate error cancels the load instead of proceeding.
      handler.cancel();
    }
  }

  private void loginToBridetra(String uid, String accessToken, int appId) {
    this.loginManager.login(uid, accessToken, appId, new LoginCallback()
    {
      public void onSuccess(int state, Object obj)
      {
        DkProCallbackListener.onLoginProcess(1021);
        WeiboAuthDialog.this.hideLoading();
        // On success the dialog closes without calling the listener; control returns to the game
        // and a welcome toast is shown.
        WeiboAuthDialog.this.dismiss();
        UiManager.getInstance().returnToGame();
        WeiboAuthDialog.this.showWelcome();
      }

      public void onFailure(int stateCode, int code, String error)
      {
        WeiboAuthDialog.this.hideLoading();
        // Unlike onAuthError, a failed platform login leaves the remembered-login flag unchanged.
        WeiboAuthDialog.this.listener.onAuthException(new AuthException(error, code));
        WeiboAuthDialog.this.dismiss();
      }
    });
  }

  private void onAuthSuccess(Bundle bundle)
  {
    String access_token = bundle.getString("access_token");
    String expires_in = bundle.getString("expires_in");
    String uid = bundle.getString("uid");

    this.token = new OAuthToken(access_token, expires_in);
    // The token and uid are stored only when the token is valid, but the platform login below is
    // attempted either way.
    if (this.token.isValid()) {
      WeiboTokenStore.saveToken(getContext(), this.token);
      WeiboTokenStore.saveUid(getContext(), uid);
    }
    loginToBridetra(uid, access_token, 3);
  }

  private void onAuthDenied() {
    clearRememberLogin();
    this.listener.onCancel();
    dismiss();
  }

  private void onAuthError(AuthException e) {
    clearRememberLogin();
    this.listener.onAuthException(e);
    dismiss();
  }

  private void clearRememberLogin() {
    // Clearing this flag is shared by denial and error so a rejected login is not remembered.
    PreferencesUtil.get(getContext()).putBoolean("dk_remember_login_state", false);
  }

  public void onBackPressed() {
    // Back first walks the WebView history; only on the first page does it count as a denial.
    if (this.webView.canGoBack())
      this.webView.goBack();
    else {
      onAuthDenied();
    }
  }

  private void showWelcome()
  {
    PlatformService.getInstance().ensureApplicationContext(this.activity);
    // The toast text is the session user name followed by " , " and the localized welcome string.
    ToastUtil.show(getContext(), SessionManager.getInstance().getUserName() + " , ", getContext().getString(ResourceUtil.getStringId(getContext(), "dk_user_welcome_back_info")));
  }
}
