/*
 * Handles in-app links whose scheme equals the app's package name, with the URI host naming a
 * section. Known sections open in MainActivity with the URI as its data; unknown ones go to the
 * listener.
 */
package com.obvizo.v2.core.data.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.MainActivity;
import com.obvizo.v2.data.Settings;

public class GBLinksManager
{
	public interface DeepLinkListener
	{
		void onDeepLinkingFailed(String url);
	}

	private static GBLinksManager mInstance;

	public static GBLinksManager instance()
	{
		if (mInstance == null)
			mInstance = new GBLinksManager();
		return mInstance;
	}

	public boolean launchInternalLinkChecking(Activity activity, DeepLinkListener listener, String url, String sectionId, boolean unused)
	{
		Uri uri = Uri.parse(url);
		// Returns false for any other scheme so the caller can handle the link itself; true means
		// the link was consumed either way.
		if (!activity.getPackageName().equals(uri.getScheme()))
			return false;
		// A section counts as known when settings give it a type.
		if (Settings.getGbsettingsSectionsType(uri.getHost()) != null)
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri, activity, MainActivity.class));
		else
			listener.onDeepLinkingFailed(url);
		return true;
	}
}
