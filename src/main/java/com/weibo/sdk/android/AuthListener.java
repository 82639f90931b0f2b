package com.weibo.sdk.android;

/**
 * Handed in by the SDK's caller to hear about the authorize page.
 */
public interface AuthListener
{
  void onError(AuthError error);
}
