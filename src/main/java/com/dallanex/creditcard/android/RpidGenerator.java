/*
 * Request ids are random UUIDs with the hyphens removed: 32 hex characters.
 */
package com.dallanex.creditcard.android;

import java.util.UUID;

/**
 * 生成请求标识rpid
 */
public class RpidGenerator {

	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
