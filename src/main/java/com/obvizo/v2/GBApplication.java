/*
 * Keeps the running Application in a static field so classes without their own Context can reach
 * resources, assets and system services.
 */
package com.obvizo.v2;

import android.app.Application;
import android.content.Context;

public class GBApplication extends Application
{
	private static Context mContext;

	@Override
	public void onCreate()
	{
		super.onCreate();
		mContext = this;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getAppContext()
	{
		return mContext;
	}
}
