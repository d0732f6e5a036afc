/*
 * Robolectric tests that launch MainActivity with different intents and inspect the view it shows.
 * Each test goes through start, which builds the activity, runs queued main-thread work, and
 * returns the root view. The tests check row order, a title-less first row, a visual row type, a
 * deep link that opens a web view page, and the list adapter's ids and counts after updates.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.couponing.list.adapters.CouponingListCouponsAdapter;
import com.obvizo.v2.core.couponing.list.views.CouponingListVisualItemView;
import com.obvizo.v2.models.couponing.GBCoupon;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static View start(Intent intent)
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs tasks queued on the main looper so the rows exist before the tests read them.
		shadowOf(Looper.getMainLooper()).idle();
		// The first child of the content frame is the layout the activity set.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String title(View row)
	{
		return ((TextView) row.findViewById(R.id.coupon_title)).getText().toString();
	}

	@Test
	public void showsTheFirstSectionWithItsValidCoupons()
	{
		ListView list = (ListView) start(new Intent());
		assertEquals(3, list.getChildCount());
		// Row 0 is a spacer with no title view, so only rows 1 and 2 hold coupons.
		assertNull(list.getChildAt(0).findViewById(R.id.coupon_title));
		assertEquals("Free coffee", title(list.getChildAt(1)));
		assertEquals("Bookstore 20% off", title(list.getChildAt(2)));
	}

	@Test
	public void showsTheVisualTemplateAndDeepLinkedSections()
	{
		// The string extra picks a section by key rather than by number.
		ListView list = (ListView) start(new Intent().putExtra("section_index", "offers"));
		assertTrue(list.getChildAt(1) instanceof CouponingListVisualItemView);
		assertEquals("Summer fair", title(list.getChildAt(2)));
		View page = start(new Intent(Intent.ACTION_VIEW, Uri.parse("com.echurchapps.actscc://concert")));
		assertNotNull(page.findViewById(R.id.event_webview));
	}

	@Test
	public void adapterKeepsTheSpacerAndRefreshesRecycledRows() throws Exception
	{
		ListView list = (ListView) start(new Intent());
		CouponingListCouponsAdapter adapter = (CouponingListCouponsAdapter) list.getAdapter();
		assertNull(adapter.getItem(0));
		assertEquals(0, adapter.getItemId(0));
		View row = list.getChildAt(1);
		// Handing row 1 in as the recycled view for position 2 must return that same view with its
		// title rebound.
		assertSame(row, adapter.getView(2, row, list));
		assertEquals("Bookstore 20% off", title(row));
		// A null list leaves no rows at all, not even the spacer.
		adapter.updateListCoupons(null, null);
		assertEquals(0, adapter.getCount());
		adapter.updateListCoupons(Arrays.asList(new GBCoupon(new JSONObject("{\"id\":7,\"title\":\"A\"}"))), null);
		// Position 1 maps to the one coupon's id, 7, because position 0 is the spacer.
		assertEquals(7, adapter.getItemId(1));
		adapter.updateListCoupons(new ArrayList<GBCoupon>(), null);
		assertEquals(0, adapter.getCount());
	}
}
