package com.weibo.sdk.android;

/**
 * Handed in by the SDK's caller to hear how the authorize page and the login end.
 */
public interface AuthListener
{
  /**
   * A page failed to load; the dialog closes as well.
   */
  void onError(AuthError error);

  // the player denied the authorization
  void onCancel();

  // the authorize redirect or the platform login answered with an error
  void onAuthException(AuthException e);
}
