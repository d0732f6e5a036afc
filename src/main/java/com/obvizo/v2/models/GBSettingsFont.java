/*
 * An immutable holder, built by Settings, for a font's family name, size, ARGB color and optional
 * font-file URL.
 */
package com.obvizo.v2.models;

public class GBSettingsFont
{
	private String mName;
	private int mSize;
	private int mColor;
	private String mUrl;

	public GBSettingsFont(String name, int size, int color, String url)
	{
		mName = name;
		mSize = size;
		mColor = color;
		mUrl = url;
	}

	public String getName()
	{
		return mName;
	}

	public int getSize()
	{
		return mSize;
	}

	public int getColor()
	{
		return mColor;
	}

	public String getUrl()
	{
		return mUrl;
	}
}
