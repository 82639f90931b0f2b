/*
 * Robolectric tests of DKPrefectureActivity. Each test builds the activity with setup() and then
 * drives its WebViewClient and views directly. Before each test, the application context, app id
 * 1001, app key key9 and session id s42 are stored in the shared singletons, because the activity
 * builds its page URL from them. The cases cover the loaded URL and title, the progress layout
 * with its JavaScript bridge, routing of links to other apps, refusal of SSL errors, the offline
 * error view with retry, and the close button.
 */
package com.bridetra.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.session.SessionManager;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DKPrefectureActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void gameSettings() {
    DkPlatform.getInstance().setApplicationContext(app);
    DkPlatform.getInstance().getGameSettings().setmAppid("1001");
    DkPlatform.getInstance().getGameSettings().setmAppkey("key9");
    SessionManager.getInstance().setSessionId("s42");
  }

  /**
   * Looks views up by resource name through ResourceUtil, so the tests need no generated R fields.
   */
  private static View view(DKPrefectureActivity activity, String name) {
    return activity.findViewById(ResourceUtil.getViewId(activity, name));
  }

  private static ShadowWebView web(DKPrefectureActivity activity) {
    return shadowOf((WebView) view(activity, "dk_web_view_prefecture"));
  }

  @Test
  public void zonePageLoadsAndTheBridgeEndsItsProgress() throws Exception {
    DKPrefectureActivity activity = Robolectric.buildActivity(DKPrefectureActivity.class).setup().get();
    String url = web(activity).getLastLoadedUrl();
    // The URL must be https and carry the session id, app key and app id as usid, clientid and
    // gameid, with the app id repeated in the fragment.
    assertTrue(url, url.startsWith("https://") && url.contains("usid=s42&clientid=key9&gameid=1001#sdks?id=1001"));
    assertEquals("游戏 游戏专区", ((android.widget.TextView) view(activity, "dk_tv_title")).getText().toString());
    View progress = view(activity, "dk_layout_progress_prefecture");
    assertEquals(View.VISIBLE, progress.getVisibility());

    WebViewClient client = web(activity).getWebViewClient();
    WebView webView = (WebView) view(activity, "dk_web_view_prefecture");
    // Finishing the zone page's own URL leaves the progress shown; for that page only the bridge's
    // loadingEnd hides it.
    client.onPageFinished(webView, url);
    assertEquals(View.VISIBLE, progress.getVisibility());
    Object bridge = web(activity).getJavascriptInterface("DkPrefectureFastChargeJSBridge");
    // Only methods annotated @JavascriptInterface can be called from page script on API 17 and
    // later, so this guards the bridge's annotation.
    assertTrue(bridge.getClass().getMethod("loadingEnd").isAnnotationPresent(JavascriptInterface.class));
    ((DKPrefectureActivity.FastChargeJSBridge) bridge).loadingEnd();
    // Runs pending main-looper tasks so the bridge's view changes are applied before the checks.
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, progress.getVisibility());
    assertEquals(View.VISIBLE, view(activity, "bookstore_contentview").getVisibility());

    // For any other URL, the client alone shows progress when the page starts and hides it when it
    // finishes.
    client.onPageStarted(webView, "http://other.example/news", null);
    assertEquals(View.VISIBLE, progress.getVisibility());
    client.onPageFinished(webView, "http://other.example/news");
    assertEquals(View.GONE, progress.getVisibility());
  }

  @Test
  public void linksGoToTheirAppsOrLoadInPlaceAndSslIsRefused() {
    DKPrefectureActivity activity = Robolectric.buildActivity(DKPrefectureActivity.class).setup().get();
    WebView webView = (WebView) view(activity, "dk_web_view_prefecture");
    WebViewClient client = web(activity).getWebViewClient();
    // A tel: link starts a call intent instead of loading in the WebView.
    client.shouldOverrideUrlLoading(webView, "tel:10086");
    assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
    // A mailto: link goes out through a chooser whose wrapped EXTRA_INTENT is the SENDTO intent.
    client.shouldOverrideUrlLoading(webView, "mailto:a@b.example");
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    // The .apk address is handed to another activity with the same data string, while the plain
    // page address loads in this WebView.
    client.shouldOverrideUrlLoading(webView, "http://dl.example/game.apk");
    assertEquals("http://dl.example/game.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    client.shouldOverrideUrlLoading(webView, "http://dl.example/page");
    assertEquals("http://dl.example/page", web(activity).getLastLoadedUrl());

    final boolean[] cancelled = new boolean[1];
    // The handler only records cancel(). A null SslError is passed, so the client must refuse
    // without reading it.
    client.onReceivedSslError(webView, new SslErrorHandler() {
      public void cancel() {
        cancelled[0] = true;
      }
    }, null);
    assertTrue(cancelled[0]);
  }

  @Test
  public void withoutNetworkTheErrorViewShowsAndRetryLoads() {
    // Saves the active network for later, then clears it so the activity starts with no network.
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    android.net.NetworkInfo network = manager.getActiveNetworkInfo();
    shadowOf(manager).setActiveNetworkInfo(null);
    DKPrefectureActivity activity = Robolectric.buildActivity(DKPrefectureActivity.class).setup().get();
    assertEquals(View.VISIBLE, view(activity, "dk_layout_net_error").getVisibility());
    assertEquals(View.GONE, view(activity, "dk_web_view_prefecture").getVisibility());
    assertEquals(null, web(activity).getLastLoadedUrl());

    // With the network back, retry hides the error layout and loads the page URL with the session
    // id.
    shadowOf(manager).setActiveNetworkInfo(network);
    view(activity, "dk_btn_prefecture_retry").performClick();
    assertEquals(View.GONE, view(activity, "dk_layout_net_error").getVisibility());
    assertTrue(web(activity).getLastLoadedUrl().contains("usid=s42"));
  }

  @Test
  public void closeImageFinishesTheScreen() {
    DKPrefectureActivity activity = Robolectric.buildActivity(DKPrefectureActivity.class).setup().get();
    view(activity, "dk_payment_iv_close").performClick();
    // isFinishing turns true as soon as finish() is called, before the activity is destroyed.
    assertTrue(activity.isFinishing());
  }
}
