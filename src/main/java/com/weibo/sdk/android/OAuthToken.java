package com.weibo.sdk.android;

public class OAuthToken
{
  private final String token;
  private long expiresTime;

  /**
   * expiresIn is the token's lifetime in seconds from now; a missing one leaves it expired.
   */
  public OAuthToken(String accessToken, String expiresIn)
  {
    this.token = accessToken;
    // Without a lifetime expiresTime stays 0 and isValid is false; "3600" expires 3,600,000 ms
    // from now.
    if ((expiresIn != null) && (!"".equals(expiresIn))) {
      this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }
  }

  public boolean isValid()
  {
    // A null or empty token is invalid whatever the time.
    return (this.token != null) && (!"".equals(this.token))
        && (System.currentTimeMillis() < this.expiresTime);
  }

  public String getToken()
  {
    return this.token;
  }

  public long getExpiresTime()
  {
    return this.expiresTime;
  }
}
