package com.weibo.sdk.android;

/**
 * The authorize redirect or the platform login carried an error.
 */
public class AuthException extends Exception
{
  private final int statusCode;

  public AuthException(String message, int code)
  {
    super(message);
    // Holds either a redirect error_code such as 21323 or a login server code such as 40001.
    this.statusCode = code;
  }

  public int getStatusCode()
  {
    return this.statusCode;
  }
}
