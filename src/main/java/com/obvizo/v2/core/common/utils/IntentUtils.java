/*
 * Opens a URL in whatever app handles ACTION_VIEW, and logs a warning instead of crashing when no
 * app can handle it.
 */
package com.obvizo.v2.core.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils
{
	public static void doActionView(Context context, String url)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
			GBLog.w("IntentUtils", "No application for " + url);
		}
	}
}
