/*
 * Backs a list view of one section's coupons and puts a spacer row at position 0, ahead of the
 * coupons. The constructor reads the section's display settings once. updateListCoupons keeps only
 * the coupons that pass isValidToDisplay and then refreshes the list. getItem shifts positions by
 * one to skip the spacer, and getView uses the view type to build the spacer or a coupon row,
 * creating item views on first use and refreshing recycled ones.
 */
package com.obvizo.v2.core.couponing.list.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.couponing.list.views.CouponingListVisualItemView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.models.GBSettingsFont;
import com.obvizo.v2.models.couponing.GBCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponingListCouponsAdapter extends BaseAdapter
{
    /**
     * Holds only coupons that passed isValidToDisplay, and is never null because the constructor
     * and updateListCoupons both assign a list.
     */
    private List<GBCoupon> mListCoupons;
    private String mSectionId;
    private CouponingListType mListType;
    /**
     * Caller-supplied view shown as the spacer at position 0 and given the navbar height.
     */
    private View mFirstCell;
    private String mContentUrl;
    private Bitmap mDefaultBitmap;
    private GBSettingsFont titleFont;
    private GBSettingsFont subtitleFont;
    private GBSettingsFont infosFont;
    private SettingsConstants.ThumbFormat configThumbFormat;
    private SettingsConstants.ThumbPosition configThumbPosition;
    private boolean configDisplayThumbnail;
    private boolean configDisplayInfos;
    private String configDefaultInfos;

	/**
	 * Fonts, thumbnail options, info settings and the default bitmap are read once here for
	 * sectionId and reused for every classic row built later.
	 */
	public CouponingListCouponsAdapter(String sectionId, CouponingListType listType, View firstCell)
    {
        super();
        
        mFirstCell = firstCell;
        mSectionId = sectionId;
        mListType = listType;
        mListCoupons = new ArrayList<GBCoupon>();
        mDefaultBitmap = DataManager.instance().
        		getSettingsBitmap(Settings.getGbsettingsSectionsDefaultthumbImageUrl(sectionId));
        titleFont =  Settings.getGbsettingsSectionsTitlefont(sectionId);
        subtitleFont =  Settings.getGbsettingsSectionsSubtitlefont(sectionId);
        infosFont =  Settings.getGbsettingsSectionsInfosfont(sectionId);
        configThumbFormat =  Settings.getGbsettingsSectionsThumbformat(sectionId);
        configThumbPosition =  Settings.getGbsettingsSectionsThumbposition(sectionId);
        configDisplayThumbnail =  Settings.getGbsettingsSectionsShowthumb(sectionId);
        configDisplayInfos =  Settings.getGbsettingsSectionsShowinfos(sectionId);
        configDefaultInfos =  Settings.getGbsettingsSectionsInfosContentType(sectionId);
    }

	/**
	 * A null list empties the current data, while any other list is filtered into a new list, so
	 * the caller's list itself is not kept; url is stored in both cases.
	 */
	public void updateListCoupons(List<GBCoupon> list, String url)
	{
		mContentUrl = url;

		if (list != null)
		{
			mListCoupons = new ArrayList<GBCoupon>();
			for (GBCoupon coupon : list)
			{
				if (coupon.isValidToDisplay())
					mListCoupons.add(coupon);
			}
		}
		else
		{
			mListCoupons.clear();
		}
		// Without this the attached list keeps drawing its old rows.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() 
	{
		// The extra one is the spacer row, which is hidden when there are no coupons; for example,
		// 3 coupons give 4 rows and 0 coupons give 0 rows.
		return (mListCoupons == null || mListCoupons.isEmpty()) ? 0 : mListCoupons.size()+1;
	}

	@Override
	public GBCoupon getItem(int position) 
	{
		//rem : as we add a navbar height space at the top of the list,
		//position 0 corresponds to this fake space
		//and the coupons start at position 1
		int realPosition = position-1;
		// Example: position 1 returns coupon 0, while position 0 (the spacer) or a position past
		// the end returns null.
		return (realPosition >= 0 && realPosition < mListCoupons.size()) ? mListCoupons.get(realPosition) : null;
	}

	@SuppressWarnings("WeakerAccess")
	public enum CouponingListType
	{
		TEMPLATE_VISUAL, TEMPLATE_CLASSIC, UNKNOWN
	}

	@Override
	public long getItemId(int position) 
	{
		GBCoupon coupon = getItem(position);
		// The spacer and out-of-range positions get id 0.
		return coupon != null ? coupon.getId().intValue() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		
		// Type 0 is the spacer, and since there are two view types, a recycled convertView
		// reaching the else branch comes from a coupon row.
		if (getItemViewType(position) == 0)
		{
			if (v == null)
			{
				v = mFirstCell;
				int navbarHeight = v.getResources().getDimensionPixelSize(R.dimen.navbar_height);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, navbarHeight);
				v.setLayoutParams(lp);
			}
		}
		else
		{
			// The list type is fixed at construction, so a recycled view is cast to the same row
			// class that created it; UNKNOWN returns convertView unchanged.
			switch (mListType) 
			{
				case TEMPLATE_VISUAL:
				{
					if (v == null)
					{
						// Visual rows receive null in place of the default bitmap and none of the
						// cached fonts.
						v = new CouponingListVisualItemView(parent.getContext());
						((CouponingListVisualItemView)v).initUI(mSectionId, getItem(position), null, mContentUrl);
					}
					else
					{
						((CouponingListVisualItemView)v).refreshUIContent(getItem(position), null, mContentUrl);
					}
				}
				break;
				case TEMPLATE_CLASSIC:
				{
					if (v == null)
					{
						// New classic rows take the cached settings plus the list background
						// colour and opacity read fresh from Settings, while refreshes pass only
						// the section, coupon and url.
						v = new CouponingListClassicItemView(parent.getContext());
						((CouponingListClassicItemView)v).initUI(mSectionId, getItem(position), mDefaultBitmap,
								mContentUrl, titleFont,subtitleFont, infosFont,
								configThumbFormat, configThumbPosition,
								configDisplayThumbnail,
								Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId),
								Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId),
								configDisplayInfos, configDefaultInfos);
					}
					else									
					{
						((CouponingListClassicItemView)v).refreshUIContent(mSectionId, getItem(position), mContentUrl);
					}
				}
				break;
				default:
				break;
			}
		}
		return v;
	}

	@Override
    public int getItemViewType(int position)
	{
        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount()
	{
        // Two types give the spacer and the coupon rows separate recycle pools.
        return 2;
    }
    
}
