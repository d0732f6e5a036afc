/*
 * Builds the list row for classic-template coupons, with a thumbnail, title, subtitle and info
 * line. initUI styles the row once from section settings. It also stores the default bitmap and
 * the info options that refreshUIContent then reuses for each coupon. So initUI must run before
 * refreshUIContent on a new view; after that, refreshUIContent alone can refill it. Thumbnails
 * start as the default bitmap, and DataManager's background download swaps them out.
 */
package com.obvizo.v2.core.couponing.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.models.GBSettingsFont;
import com.obvizo.v2.models.couponing.GBCoupon;

import java.text.DateFormat;

public class CouponingListClassicItemView extends LinearLayout
{
	private ImageView mThumbnail;
	private TextView mTitle;
	private TextView mSubtitle;
	private TextView mInfos;
	private Bitmap mDefaultBitmap;
	private boolean mDisplayInfos;
	private String mDefaultInfos;

	public CouponingListClassicItemView(Context context)
	{
		super(context);
		inflate(context, R.layout.couponing_list_classic_item, this);
		mThumbnail = (ImageView) findViewById(R.id.coupon_thumbnail);
		mTitle = (TextView) findViewById(R.id.coupon_title);
		mSubtitle = (TextView) findViewById(R.id.coupon_subtitle);
		mInfos = (TextView) findViewById(R.id.coupon_infos);
	}

	public void initUI(String sectionId, GBCoupon coupon, Bitmap defaultBitmap, String contentUrl,
			GBSettingsFont titleFont, GBSettingsFont subtitleFont, GBSettingsFont infosFont,
			SettingsConstants.ThumbFormat thumbFormat, SettingsConstants.ThumbPosition thumbPosition,
			boolean displayThumbnail, int backgroundColor, float backgroundOpacity,
			boolean displayInfos, String defaultInfos)
	{
		mDefaultBitmap = defaultBitmap;
		mDisplayInfos = displayInfos;
		mDefaultInfos = defaultInfos;
		applyFont(mTitle, titleFont);
		applyFont(mSubtitle, subtitleFont);
		applyFont(mInfos, infosFont);
		// The 0-1 opacity becomes the alpha byte over the color's RGB bits, so 0.5 over 0x336699
		// gives 0x80336699.
		setBackgroundColor(Math.round(backgroundOpacity * 255) << 24 | backgroundColor & 0xFFFFFF);
		mThumbnail.setVisibility(displayThumbnail ? VISIBLE : GONE);
		LayoutParams params = (LayoutParams) mThumbnail.getLayoutParams();
		// Rectangle thumbnails are 4:3 wide, based on the layout height, so a 60px height gives an
		// 80px width; square ones match the height.
		params.width = thumbFormat == SettingsConstants.ThumbFormat.RECTANGLE ? params.height * 4 / 3 : params.height;
		if (thumbPosition == SettingsConstants.ThumbPosition.RIGHT)
		{
			// Removing and re-adding moves the thumbnail to the last child slot, after the text in
			// this LinearLayout.
			removeView(mThumbnail);
			addView(mThumbnail);
		}
		// The info line stays gone unless the section enables it, and refreshUIContent then leaves
		// its text untouched.
		mInfos.setVisibility(displayInfos ? VISIBLE : GONE);
		refreshUIContent(sectionId, coupon, contentUrl);
	}

	private static void applyFont(TextView view, GBSettingsFont font)
	{
		// Typeface.create looks the family up by name, and an unknown name gives the default
		// family.
		view.setTypeface(Typeface.create(font.getName(), Typeface.NORMAL));
		// The size is taken in scaled pixels, the TextView default unit.
		view.setTextSize(font.getSize());
		view.setTextColor(font.getColor());
	}

	public void refreshUIContent(String sectionId, GBCoupon coupon, String contentUrl)
	{
		mTitle.setText(coupon.getTitle());
		mSubtitle.setText(coupon.getSubtitle());
		if (mDisplayInfos)
		{
			// The info line shows the formatted end date when the setting is date, blank if the
			// coupon has no end date; for any other setting it repeats the subtitle.
			boolean date = "date".equals(mDefaultInfos);
			mInfos.setText(!date ? coupon.getSubtitle()
					: coupon.getEndDate() == null ? "" : DateFormat.getDateInstance().format(coupon.getEndDate()));
		}
		// Resets to the default first so a reused row does not keep the previous coupon's image
		// while the new one loads; no download starts when the thumbnail is hidden.
		mThumbnail.setImageBitmap(mDefaultBitmap);
		if (coupon.getThumbnail() != null && mThumbnail.getVisibility() == VISIBLE)
			DataManager.instance().loadItemImage(coupon.getThumbnail(), mThumbnail, null);
	}
}
