/*
 * Builds the list row for visual-template coupons: a title and a thumbnail, filled from a GBCoupon
 * with no per-section styling. initUI only forwards to refreshUIContent. The thumbnail shows the
 * default bitmap until DataManager's background load replaces it.
 */
package com.obvizo.v2.core.couponing.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.models.couponing.GBCoupon;

public class CouponingListVisualItemView extends FrameLayout
{
	private ImageView mThumbnail;
	private TextView mTitle;

	public CouponingListVisualItemView(Context context)
	{
		super(context);
		inflate(context, R.layout.couponing_list_visual_item, this);
		mThumbnail = (ImageView) findViewById(R.id.coupon_thumbnail);
		mTitle = (TextView) findViewById(R.id.coupon_title);
	}

	public void initUI(String sectionId, GBCoupon coupon, Bitmap defaultBitmap, String contentUrl)
	{
		refreshUIContent(coupon, defaultBitmap, contentUrl);
	}

	public void refreshUIContent(GBCoupon coupon, Bitmap defaultBitmap, String contentUrl)
	{
		mTitle.setText(coupon.getTitle());
		// Set before the load so a reused row shows the default bitmap instead of the previous
		// coupon's image; unlike the classic row, this one has no visibility check.
		mThumbnail.setImageBitmap(defaultBitmap);
		if (coupon.getThumbnail() != null)
			DataManager.instance().loadItemImage(coupon.getThumbnail(), mThumbnail, null);
	}
}
