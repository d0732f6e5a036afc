/*
 * Opens one content section. The section id comes from an intent extra, else from the host of the
 * intent's data URI, else from the first section in settings. The section's items are read from
 * the raw content resource, a JSON object keyed by section id. Event sections show their first
 * item in an EventDetailMapFragment. Every other section becomes a ListView of coupons, whose row
 * style comes from the section's template setting.
 */
package com.obvizo.v2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.couponing.list.adapters.CouponingListCouponsAdapter;
import com.obvizo.v2.core.couponing.list.adapters.CouponingListCouponsAdapter.CouponingListType;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.events.detail.fragments.EventDetailMapFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.models.GBEvent;
import com.obvizo.v2.models.couponing.GBCoupon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Resolution order: the explicit extra wins, then the data URI host, so a URI whose host
		// is coupons selects section coupons, then the first configured section.
		String sectionId = getIntent().getStringExtra("section_index");
		if (sectionId == null && getIntent().getData() != null)
			sectionId = getIntent().getData().getHost();
		if (sectionId == null)
			sectionId = Settings.getGbsettingsFirstSectionId();
		try
		{
			// getJSONArray throws JSONException when the content has no array under this id, and
			// that ends in the IllegalStateException below.
			JSONArray items = new JSONObject(DataManager.instance().getStringFromResources(R.raw.content)).getJSONArray(sectionId);
			if ("event".equals(Settings.getGbsettingsSectionsType(sectionId)))
			{
				// Adds the fragment only on a fresh start; after recreation the fragment manager
				// restores it, and adding again would stack a second copy.
				if (savedInstanceState == null)
					getSupportFragmentManager().beginTransaction().add(android.R.id.content,
							new EventDetailMapFragment(sectionId, new GBEvent(items.getJSONObject(0)), false)).commit();
				return;
			}
			String template = Settings.getGbsettingsSectionsTemplate(sectionId);
			// Any template other than classic or visual, including a missing one, maps to UNKNOWN.
			CouponingListType listType = "classic".equals(template) ? CouponingListType.TEMPLATE_CLASSIC
					: "visual".equals(template) ? CouponingListType.TEMPLATE_VISUAL : CouponingListType.UNKNOWN;
			CouponingListCouponsAdapter adapter = new CouponingListCouponsAdapter(sectionId, listType, new View(this));
			ListView listView = new ListView(this);
			listView.setAdapter(adapter);
			setContentView(listView);
			// Every item in the section becomes a GBCoupon in content order; nothing is filtered
			// here.
			List<GBCoupon> coupons = new ArrayList<GBCoupon>();
			for (int i = 0; i < items.length(); i++)
				coupons.add(new GBCoupon(items.getJSONObject(i)));
			// The adapter was attached while still empty, so the list fills only once this call
			// hands it the coupons and an android.resource URI naming the content resource.
			adapter.updateListCoupons(coupons, "android.resource://" + getPackageName() + "/" + R.raw.content);
		}
		catch (JSONException e)
		{
			// Malformed content is treated as a fatal setup error rather than shown as an empty
			// screen.
			throw new IllegalStateException(e);
		}
	}
}
