/*
 * Gathers the URL-decoded key-value pairs found after the first ? or # into a Bundle.
 */
package com.weibo.sdk.android.util;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtil
{
  /**
   * The decoded parameters of the address's query and fragment.
   */
  public static Bundle parseUrl(String url)
  {
    Bundle bundle = new Bundle();
    // For example "cb?x=1#a=2" splits into cb, x=1 and a=2, so query and fragment pairs both
    // count.
    String[] parts = url.split("[?#]");
    try {
      for (int i = 1; i < parts.length; i++) {
        for (String pair : parts[i].split("&")) {
          String[] kv = pair.split("=", 2);
          // Pairs with no = are skipped, and a key that repeats keeps its last value.
          if (kv.length == 2) {
            bundle.putString(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
          }
        }
      }
    } catch (UnsupportedEncodingException e) {
    }
    return bundle;
  }
}
