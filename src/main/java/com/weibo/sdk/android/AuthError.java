/*
 * Exception for a failed page load. The description becomes its message, and the error code and
 * failing URL are kept unchanged for the listener's onError.
 */
package com.weibo.sdk.android;

/**
 * A page of the authorize flow failed to load.
 */
public class AuthError extends Exception
{
  private final int errorCode;
  private final String failingUrl;

  public AuthError(String description, int errorCode, String failingUrl)
  {
    super(description);
    this.errorCode = errorCode;
    this.failingUrl = failingUrl;
  }

  public int getErrorCode()
  {
    return this.errorCode;
  }

  public String getFailingUrl()
  {
    return this.failingUrl;
  }
}
