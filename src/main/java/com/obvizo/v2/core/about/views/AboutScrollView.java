/*
 * A ScrollView that reports each scroll position to an optional callback and moves an optional
 * header at half the scroll speed for a parallax effect.
 */
package com.obvizo.v2.core.about.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class AboutScrollView extends ScrollView
{
	public interface OnScrollChangedCallback
	{
		void onScroll(int x, int y);
	}

	private OnScrollChangedCallback mCallback;
	private View mParallaxHeader;

	public AboutScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback callback)
	{
		mCallback = callback;
	}

	public void setHeaderToParallax(View header)
	{
		mParallaxHeader = header;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY)
	{
		super.onScrollChanged(x, y, oldX, oldY);
		// The callback runs before the parallax update, and each step is skipped when unset, so
		// neither setter is required.
		if (mCallback != null)
			mCallback.onScroll(x, y);
		if (mParallaxHeader != null)
			mParallaxHeader.setTranslationY(y / 2f);
	}
}
