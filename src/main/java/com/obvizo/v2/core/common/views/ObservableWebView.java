package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plain WebView apart from the file access set below.
 */
public class ObservableWebView extends WebView
{
	public ObservableWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The page comes from a string and swaps its images for cached files (see fadeIn).
		getSettings().setAllowFileAccess(true);
	}
}
