/*
 * Enum values that Settings parses from the thumbFormat and thumbPosition strings.
 */
package com.obvizo.v2.data;

public class SettingsConstants
{
	public enum ThumbFormat
	{
		SQUARE, RECTANGLE
	}

	public enum ThumbPosition
	{
		LEFT, RIGHT
	}
}
