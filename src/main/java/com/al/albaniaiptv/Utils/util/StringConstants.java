/*
 * Holds shared string keys for GCM registration: a preference key and sender ID.
 */
package com.al.albaniaiptv.Utils.util;

public class StringConstants {
	static public String PREF_GCM_REGISTER_ID = "PREF_GCM_REGISTER_ID";

	static public String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
}
