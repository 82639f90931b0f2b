/*
 * Robolectric tests of WeiboAuthDialog opened over a DKPrefectureActivity, with LoginManager sent
 * to an AccountServer the test starts. Each test feeds redirect URLs to the dialog's
 * WebViewClient. It then checks what reaches the AuthListener, the game's login listener,
 * SessionManager and the dk_platform preferences. The cases cover a token redirect that logs in, a
 * refused login, denial and error redirects, a load error, an sms link, back with no history, and
 * a key on the loading dialog that drops the pending login.
 */
package com.weibo.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkProCallbackListener;
import com.bridetra.platform.session.SessionManager;
import com.bridetra.platform.ui.DKPrefectureActivity;
import com.dallanex.creditcard.android.util.BeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class WeiboAuthDialogTest {

  private static final String AUTHORIZE = "https://auth.example/oauth2/authorize?client_id=1";

  private AccountServer server;
  /**
   * Codes the game's listener receives through DkProCallbackListener.
   */
  private final List<Integer> codes = new ArrayList<Integer>();
  private final List<AuthError> errors = new ArrayList<AuthError>();
  private final List<Object> refusals = new ArrayList<Object>(); // "cancel" or the AuthException
  private DKPrefectureActivity activity;
  private WeiboAuthDialog dialog;
  private WebView webView;
  private WebViewClient client;

  @Before
  public void open() throws Exception {
    server = new AccountServer();
    // loginUrl is static, so this redirects every LoginManager in the process.
    com.bridetra.platform.l.LoginManager.loginUrl = server.loginUrl();
    DkPlatform.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
    // SessionManager outlives each test, so a session id left by an earlier one is cleared.
    SessionManager.getInstance().setSessionId(null);
    DkProCallbackListener.setOnLoginProcessListener(code -> codes.add(code));
    activity = Robolectric.buildActivity(DKPrefectureActivity.class).setup().get();
    dialog = new WeiboAuthDialog(activity, AUTHORIZE, new AuthListener() {
      public void onError(AuthError error) {
        errors.add(error);
      }

      public void onCancel() {
        refusals.add("cancel");
      }

      public void onAuthException(AuthException e) {
        refusals.add(e);
      }
    });
    dialog.show();
    // webView is a private field of the dialog, read by reflection through BeanUtil.
    webView = (WebView) BeanUtil.forceGetProperty(dialog, "webView");
    client = shadowOf(webView).getWebViewClient();
    // Remember-login starts on so the denial cases can see it switched off.
    prefs().edit().putBoolean("dk_remember_login_state", true).commit();
    client.onPageStarted(webView, AUTHORIZE, null);
  }

  @After
  public void close() {
    server.stop();
  }

  private SharedPreferences prefs() {
    return activity.getSharedPreferences("dk_platform", 0);
  }

  // lets the stand-in answer and the answer reach the main thread, until done or the time is up
  private static void waitUntil(BooleanSupplier done, long millis) throws InterruptedException {
    // Sleeping gives LoginManager's worker thread time, and idling then runs the result it posted
    // to the main looper.
    for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void redirectWithATokenLogsThePlayerIn() throws Exception {
    assertEquals(AUTHORIZE, shadowOf(webView).getLastLoadedUrl());
    // The fragment's tok%3D1 must be decoded and stored as tok=1.
    client.onPageStarted(webView, AuthConfig.redirectUrl + "#access_token=tok%3D1&expires_in=3600&uid=42", null);
    waitUntil(() -> !codes.isEmpty(), 5000);
    // Exactly one code, 1021, reaches the game for this login.
    assertEquals(List.of(1021), codes);
    assertTrue(SessionManager.getInstance().getSessionId().length() > 0);
    assertEquals("weibo_42", SessionManager.getInstance().getUserName());
    assertEquals("tok=1", prefs().getString("dk_weibo_access_token", null));
    assertEquals("42", prefs().getString("dk_weibo_uid", null));
    // Success closes the dialog, finishes the host activity and shows a toast beginning with the
    // user name.
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("weibo_42 , "));
  }

  @Test
  public void refusedLoginClosesAndTellsTheListenerNotTheGame() throws Exception {
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    // With an empty access_token the flow ends in an AuthException with status 40001, and the game
    // gets no code.
    client.onPageStarted(webView, AuthConfig.redirectUrl + "#access_token=&expires_in=3600&uid=42", null);
    waitUntil(() -> !refusals.isEmpty(), 5000);
    // The refusal also hides the loading dialog and stores no token.
    assertFalse(loading.isShowing());
    assertTrue(codes.isEmpty());
    assertNull(prefs().getString("dk_weibo_access_token", null));
    assertFalse(dialog.isShowing());
    assertEquals(40001, ((AuthException) refusals.get(0)).getStatusCode());
  }

  @Test
  public void denialAndErrorTurnRememberLoginOffTellTheListenerAndClose() throws Exception {
    // access_denied counts as the player declining: onCancel is called, remember-login is turned
    // off and the dialog closes.
    client.onPageStarted(webView, AuthConfig.redirectUrl + "?error=access_denied&error_code=21330", null);
    assertFalse(prefs().getBoolean("dk_remember_login_state", true));
    assertEquals(List.of("cancel"), refusals);
    assertFalse(dialog.isShowing());
    prefs().edit().putBoolean("dk_remember_login_state", true).commit();
    // Any other error, or an error_code without an error name, goes to onAuthException with
    // error_code as its status.
    client.onPageStarted(webView, AuthConfig.redirectUrl + "?error=invalid_request&error_code=21323", null);
    assertFalse(prefs().getBoolean("dk_remember_login_state", true));
    assertEquals(21323, ((AuthException) refusals.get(1)).getStatusCode());
    client.onPageStarted(webView, AuthConfig.redirectUrl + "?error_code=21327", null);
    assertEquals(21327, ((AuthException) refusals.get(2)).getStatusCode());
    assertTrue(codes.isEmpty());
    assertNull(SessionManager.getInstance().getSessionId());
  }

  @Test
  public void loadErrorReachesTheListenerAndCloses() {
    // The -2 code and the failing URL pass unchanged into AuthError.
    client.onReceivedError(webView, -2, "host lookup", AUTHORIZE);
    assertEquals(-2, errors.get(0).getErrorCode());
    assertEquals(AUTHORIZE, errors.get(0).getFailingUrl());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void smsLinkGoesToMessaging() {
    // An sms: link returns true, so the WebView does not load it, and starts a messaging intent
    // whose address extra is the part after sms:.
    assertTrue(client.shouldOverrideUrlLoading(webView, "sms:10086"));
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("vnd.android-dir/mms-sms", intent.getType());
    assertEquals("10086", intent.getStringExtra("address"));
  }

  @Test
  public void backWithoutHistoryClosesAsDenial() {
    // With no WebView history, back closes the dialog and clears remember-login just as a denial
    // does.
    dialog.onBackPressed();
    assertFalse(dialog.isShowing());
    assertFalse(prefs().getBoolean("dk_remember_login_state", true));
  }

  @Test
  public void aKeyOnTheLoadingDialogClosesAllAndDropsTheLogin() throws Exception {
    Dialog loading = ShadowDialog.getLatestDialog();
    client.onPageStarted(webView, AuthConfig.redirectUrl + "#access_token=tok&expires_in=3600&uid=42", null);
    // Back on the loading dialog arrives after the login has started but before its answer.
    loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertFalse(loading.isShowing());
    assertFalse(dialog.isShowing());
    // After a 1 s wait there is still no code and no session id, so the late answer was dropped.
    waitUntil(() -> !codes.isEmpty(), 1000);
    assertTrue(codes.isEmpty());
    assertNull(SessionManager.getInstance().getSessionId());
  }
}
