/*
 * Wraps one event JSON object and reads each field from it on demand, returning null for absent or
 * null fields. getDates formats the start and end in the device locale. The event passes between
 * components as a Parcelable by writing out its JSON text.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class GBEvent implements Parcelable
{
	private JSONObject mJson;

	public GBEvent(JSONObject json)
	{
		mJson = json;
	}

	private String string(String key)
	{
		// Non-string values come back as text, so a numeric latitude of 48.85 reads as "48.85".
		return mJson.isNull(key) ? null : mJson.optString(key);
	}

	public String getTitle()
	{
		return string("title");
	}

	public String getDate()
	{
		return string("date");
	}

	public String getEndDate()
	{
		return string("endDate");
	}

	public boolean isAllDay()
	{
		// An absent allDay means false, so the event is shown with times.
		return mJson.optBoolean("allDay");
	}

	public String getUrl()
	{
		return string("url");
	}

	public String getAddress()
	{
		return string("address");
	}

	public String getThumbnail()
	{
		return string("thumbnail");
	}

	public String getLatitude()
	{
		return string("latitude");
	}

	public String getLongitude()
	{
		return string("longitude");
	}

	public String getPhoneNumber()
	{
		return string("phoneNumber");
	}

	public String getContent()
	{
		return string("content");
	}

	public String getWebsite()
	{
		return string("website");
	}

	public Map<String, String> getExtendedAttributes()
	{
		Map<String, String> attributes = new HashMap<String, String>();
		// Builds a new map on each call, empty when there is no extendedAttributes object.
		JSONObject json = mJson.optJSONObject("extendedAttributes");
		if (json != null)
		{
			for (Iterator<String> keys = json.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				attributes.put(key, json.optString(key));
			}
		}
		return attributes;
	}

	// The content's one date format; null when absent or unreadable.
	public static Date getDateObject(String date)
	{
		try
		{
			// Parses in the device's default time zone with a fresh SimpleDateFormat on each call,
			// so no mutable formatter is shared; parse reads from the start and ignores trailing
			// text.
			return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date);
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	public String getDates()
	{
		// All-day events show only a long date, and other events a long date with a short time,
		// both in the device locale.
		DateFormat format = isAllDay() ? DateFormat.getDateInstance(DateFormat.LONG)
				: DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
		Date start = getDateObject(getDate());
		Date end = getDateObject(getEndDate());
		// A missing start gives just " - " and the end; a start without an end has no dash; if
		// both are missing the result is an empty string.
		return (start == null ? "" : format.format(start)) + (end == null ? "" : " - " + format.format(end));
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Only the JSON text is parceled, and CREATOR parses it again, so the copy holds its own
		// JSONObject.
		dest.writeString(mJson.toString());
	}

	public static final Creator<GBEvent> CREATOR = new Creator<GBEvent>()
	{
		@Override
		public GBEvent createFromParcel(Parcel source)
		{
			try
			{
				return new GBEvent(new JSONObject(source.readString()));
			}
			catch (JSONException e)
			{
				// A parse failure is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		}

		@Override
		public GBEvent[] newArray(int size)
		{
			return new GBEvent[size];
		}
	};
}
