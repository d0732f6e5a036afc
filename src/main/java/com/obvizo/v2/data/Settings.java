/*
 * Read-only accessors over the gbsettings raw JSON resource, which is parsed on first use and kept
 * in a static field. Section values come from the sections object under each id. A missing section
 * acts as an empty object, so lookups fall back to null, 0, false or an empty font instead of
 * throwing. The private helpers string, color and font turn JSON nulls and absent keys into those
 * defaults. Each detail font getter builds a fresh GBSettingsFont just to return one field of it.
 */
package com.obvizo.v2.data;

import android.graphics.Color;

import com.echurchapps.actscc.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.models.GBSettingsFont;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings
{
	/**
	 * Stays null until the first accessor call, and a JSON error at that point becomes an
	 * IllegalStateException.
	 */
	private static JSONObject mSettings;

	private static JSONObject settings()
	{
		if (mSettings == null)
		{
			try
			{
				mSettings = new JSONObject(DataManager.instance().getStringFromResources(R.raw.gbsettings));
			}
			catch (JSONException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return mSettings;
	}

	private static JSONObject section(String sectionId)
	{
		// Expects a top-level sections object; an unknown id gives an empty object, so every
		// section getter returns its default.
		JSONObject section = settings().optJSONObject("sections").optJSONObject(sectionId);
		return section != null ? section : new JSONObject();
	}

	private static String string(JSONObject json, String key)
	{
		// isNull is true both for absent keys and for JSON null, and both map to Java null; other
		// values come back as text, so the number 12 becomes "12".
		return json.isNull(key) ? null : json.optString(key);
	}

	private static int color(JSONObject json, String key)
	{
		// An absent or null color gives 0, fully transparent black; otherwise Color.parseColor
		// takes forms like #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
		// else.
		return json.isNull(key) ? 0 : Color.parseColor(json.optString(key));
	}

	private static GBSettingsFont font(JSONObject json)
	{
		// An absent size or color reads as 0, and the font itself is null only when its JSON
		// object is.
		return json == null ? null : new GBSettingsFont(string(json, "name"), json.optInt("size"), color(json, "color"), string(json, "url"));
	}

	private static GBSettingsFont detailFont(String sectionId, String key)
	{
		JSONObject json = section(sectionId).optJSONObject(key);
		// Falls back to an empty object, so the detail getters below always get a font; a missing
		// detail font gives a null name and url, and 0 for size and color.
		return font(json != null ? json : new JSONObject());
	}

	public static String getGbsettingsFirstSectionId()
	{
		// Takes the first key the sections iterator yields, and an empty sections object makes
		// next() throw NoSuchElementException.
		return settings().optJSONObject("sections").keys().next();
	}

	public static String getGbsettingsItemsBaseUrl()
	{
		return string(settings(), "itemsBaseUrl");
	}

	public static String getGbsettingsEventhtmltemplate()
	{
		return string(settings(), "eventHtmlTemplate");
	}

	/**
	 * MainActivity and GBLinksManager both branch on this value, and a null type marks a section
	 * as unknown to GBLinksManager.
	 */
	public static String getGbsettingsSectionsType(String sectionId)
	{
		return string(section(sectionId), "type");
	}

	public static String getGbsettingsSectionsTemplate(String sectionId)
	{
		return string(section(sectionId), "template");
	}

	public static String getGbsettingsSectionsDefaultthumbImageUrl(String sectionId)
	{
		return string(section(sectionId), "defaultThumbImageUrl");
	}

	public static GBSettingsFont getGbsettingsSectionsTitlefont(String sectionId)
	{
		return font(section(sectionId).optJSONObject("titleFont"));
	}

	public static GBSettingsFont getGbsettingsSectionsSubtitlefont(String sectionId)
	{
		return font(section(sectionId).optJSONObject("subtitleFont"));
	}

	public static GBSettingsFont getGbsettingsSectionsInfosfont(String sectionId)
	{
		return font(section(sectionId).optJSONObject("infosFont"));
	}

	public static SettingsConstants.ThumbFormat getGbsettingsSectionsThumbformat(String sectionId)
	{
		String format = string(section(sectionId), "thumbFormat");
		// valueOf needs the exact constant name, SQUARE or RECTANGLE in capitals; any other text
		// throws IllegalArgumentException.
		return format == null ? null : SettingsConstants.ThumbFormat.valueOf(format);
	}

	public static SettingsConstants.ThumbPosition getGbsettingsSectionsThumbposition(String sectionId)
	{
		String position = string(section(sectionId), "thumbPosition");
		// Accepts only LEFT or RIGHT in capitals; other text throws IllegalArgumentException, and
		// an absent key gives null.
		return position == null ? null : SettingsConstants.ThumbPosition.valueOf(position);
	}

	public static boolean getGbsettingsSectionsShowthumb(String sectionId)
	{
		// An absent flag reads as false, so thumbnails are hidden unless enabled.
		return section(sectionId).optBoolean("showThumb");
	}

	public static boolean getGbsettingsSectionsShowinfos(String sectionId)
	{
		// An absent flag reads as false, which hides the info line in classic rows.
		return section(sectionId).optBoolean("showInfos");
	}

	public static String getGbsettingsSectionsInfosContentType(String sectionId)
	{
		return string(section(sectionId), "infosContentType");
	}

	public static int getGbsettingsSectionsListbackgroundcolor(String sectionId)
	{
		return color(section(sectionId), "listBackgroundColor");
	}

	public static float getGbsettingsSectionsListbackgroundopacity(String sectionId)
	{
		// The default opacity 0 makes classic list rows fully transparent when the key is missing.
		return (float) section(sectionId).optDouble("listBackgroundOpacity", 0);
	}

	public static boolean getGbsettingsSectionsIsrtl(String sectionId)
	{
		return section(sectionId).optBoolean("isRtl");
	}

	public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean inPixels)
	{
		int margin = section(sectionId).optInt("marginLeft");
		// inPixels converts through UiUtils, so 16dp at density 3 gives 48 px; otherwise the raw
		// dp value is returned.
		return inPixels ? UiUtils.convertDpToPixel(margin, GBApplication.getAppContext()) : margin;
	}

	public static int getGbsettingsSectionsSeparatorcolor(String sectionId)
	{
		return color(section(sectionId), "separatorColor");
	}

	public static String getGbsettingsSectionsSeparatortype(String sectionId)
	{
		// Raw separator text; UiUtils.borderTypeForCss maps it to a CSS border style, with none
		// for unknown values.
		return string(section(sectionId), "separatorType");
	}

	public static String getGbsettingsSectionDetailCustomcss(String sectionId)
	{
		return string(section(sectionId), "detailCustomCss");
	}

	public static int getGbsettingsSectionDetailLinkcolor(String sectionId)
	{
		return color(section(sectionId), "detailLinkColor");
	}

	public static int getGbsettingsSectionDetailBordercolor(String sectionId)
	{
		return color(section(sectionId), "detailBorderColor");
	}

	public static String getGbsettingsSectionDetailTitlefontFonttype(String sectionId)
	{
		// Null when the section has no detailTitleFont or that font lacks a name.
		return detailFont(sectionId, "detailTitleFont").getName();
	}

	public static int getGbsettingsSectionDetailTitlefontSize(String sectionId)
	{
		// Reads 0 when the size is missing.
		return detailFont(sectionId, "detailTitleFont").getSize();
	}

	public static int getGbsettingsSectionDetailTitlefontColor(String sectionId)
	{
		return detailFont(sectionId, "detailTitleFont").getColor();
	}

	public static String getGbsettingsSectionDetailTitlefontUrl(String sectionId)
	{
		// Null when no font file is configured, and Utils.fontFaceCss then emits no @font-face
		// rule.
		return detailFont(sectionId, "detailTitleFont").getUrl();
	}

	public static String getGbsettingsSectionDetailSubtitlefontFonttype(String sectionId)
	{
		return detailFont(sectionId, "detailSubtitleFont").getName();
	}

	public static int getGbsettingsSectionDetailSubtitlefontSize(String sectionId)
	{
		return detailFont(sectionId, "detailSubtitleFont").getSize();
	}

	public static int getGbsettingsSectionDetailSubtitlefontColor(String sectionId)
	{
		return detailFont(sectionId, "detailSubtitleFont").getColor();
	}

	public static String getGbsettingsSectionDetailSubtitlefontUrl(String sectionId)
	{
		return detailFont(sectionId, "detailSubtitleFont").getUrl();
	}

	public static String getGbsettingsSectionDetailTextfontFonttype(String sectionId)
	{
		return detailFont(sectionId, "detailTextFont").getName();
	}

	public static int getGbsettingsSectionDetailTextfontSize(String sectionId)
	{
		return detailFont(sectionId, "detailTextFont").getSize();
	}

	public static int getGbsettingsSectionDetailTextfontColor(String sectionId)
	{
		return detailFont(sectionId, "detailTextFont").getColor();
	}

	public static String getGbsettingsSectionDetailTextfontUrl(String sectionId)
	{
		return detailFont(sectionId, "detailTextFont").getUrl();
	}
}
