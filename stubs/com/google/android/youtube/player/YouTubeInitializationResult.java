// Stand-in for the YouTube player library, which no registry serves: the error dialog says that
// the YouTube app is needed.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * This stub defines only SERVICE_MISSING, unlike the library.
 */
public enum YouTubeInitializationResult
{
	SERVICE_MISSING;

	public AlertDialog getErrorDialog(Activity activity, int requestCode)
	{
		return new AlertDialog.Builder(activity)
				.setMessage("The YouTube app is needed to play this video.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
