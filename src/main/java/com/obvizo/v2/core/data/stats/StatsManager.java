package com.obvizo.v2.core.data.stats;

import com.obvizo.v2.core.common.utils.GBLog;

// Stand-in: the app has no analytics service here, so each event is only logged.
public class StatsManager
{
	private static StatsManager mInstance;

	public static StatsManager getInstance()
	{
		if (mInstance == null)
			mInstance = new StatsManager();
		return mInstance;
	}

	public void trackEvent(String category, String action, String label)
	{
		// Null arguments print as "null". Fields are joined with " | ".
		GBLog.i("StatsManager", category + " | " + action + " | " + label);
	}
}
