package com.weibo.sdk.android;

public class AuthConfig
{
  // Redirect address registered for the SDK's Weibo app; the caller may set its own.
  public static String redirectUrl = "http://api.m.platform.example/sdk/weibo/callback";
}
