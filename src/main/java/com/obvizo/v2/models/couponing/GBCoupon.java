/*
 * Copies a coupon's fields out of JSON once, parses its dates with GBEvent.getDateObject, and
 * decides whether the coupon can be shown now.
 */
package com.obvizo.v2.models.couponing;

import com.obvizo.v2.models.GBEvent;

import org.json.JSONObject;

import java.util.Date;

public class GBCoupon
{
	private Long mId;
	private String mTitle;
	private String mSubtitle;
	private String mThumbnail;
	private Date mStartDate;
	private Date mEndDate;

	public GBCoupon(JSONObject json)
	{
		// A missing id becomes 0, boxed into a Long.
		mId = json.optLong("id");
		mTitle = json.optString("title", null);
		mSubtitle = json.optString("subtitle", null);
		mThumbnail = json.optString("thumbnail", null);
		// Unparseable or absent dates become null, which leaves that side of the display window
		// open.
		mStartDate = GBEvent.getDateObject(json.optString("startDate", null));
		mEndDate = GBEvent.getDateObject(json.optString("endDate", null));
	}

	public Long getId()
	{
		return mId;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getSubtitle()
	{
		return mSubtitle;
	}

	public String getThumbnail()
	{
		return mThumbnail;
	}

	public Date getEndDate()
	{
		return mEndDate;
	}

	public boolean isValidToDisplay()
	{
		Date now = new Date();
		// Shown when the title is non-empty and now lies inside the optional window, both ends
		// included; a missing start or end leaves that side open.
		return mTitle != null && mTitle.length() > 0 && (mStartDate == null || !now.before(mStartDate))
				&& (mEndDate == null || !now.after(mEndDate));
	}
}
