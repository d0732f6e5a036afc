/*
 * Thin wrappers over android.util.Log that log a null message as the text null, plus a chunked
 * debug dump for long text.
 */
package com.obvizo.v2.core.common.utils;

import android.util.Log;

public class GBLog
{
	private static final int CHUNK = 4000;

	public static void i(String tag, String message)
	{
		Log.i(tag, String.valueOf(message));
	}

	public static void d(String tag, String message)
	{
		Log.d(tag, String.valueOf(message));
	}

	public static void w(String tag, String message)
	{
		Log.w(tag, String.valueOf(message));
	}

	public static void bigString(String tag, StringBuilder text)
	{
		// Logs in slices of 4000 chars so logcat does not cut long entries; 9500 chars give the
		// slices 0-4000, 4000-8000 and 8000-9500.
		for (int start = 0; start < text.length(); start += CHUNK)
			Log.d(tag, text.substring(start, Math.min(text.length(), start + CHUNK)));
	}
}
