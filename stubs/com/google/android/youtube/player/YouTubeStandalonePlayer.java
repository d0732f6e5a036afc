// Stand-in for the YouTube player library, which no registry serves: the intent asks the YouTube
// app's player for the video, and resolves only where that app is installed.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YouTubeStandalonePlayer
{
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
				.setPackage("com.google.android.youtube")
				.putExtra("developer_key", developerKey);
	}
}
