/*
 * Screen-size, color and unit helpers shared by the list views and the CSS builders.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.Locale;

public class UiUtils
{
	public static Point getScreenDimensions(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static String colorForCss(int color)
	{
		// Alpha maps 0-255 onto 0.00-1.00, so 0x80FF0000 becomes rgba(255,0,0,0.50).
		return String.format(Locale.US, "rgba(%d,%d,%d,%.2f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
	}

	public static String borderTypeForCss(String type)
	{
		// plain maps to solid, dotted and dashed pass through, and any other value or null gives
		// none.
		if ("plain".equals(type))
			return "solid";
		return "dotted".equals(type) || "dashed".equals(type) ? type : "none";
	}

	public static int convertDpToPixel(int dp, Context context)
	{
		// Rounds dp times density, so 10dp at density 2.625 gives 26.25, which rounds to 26 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
