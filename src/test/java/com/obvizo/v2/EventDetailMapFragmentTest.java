/*
 * Robolectric tests for EventDetailMapFragment. Each test builds the fragment either through
 * MainActivity for the concert section of the bundled content, or directly in a bare
 * FragmentActivity from inline event JSON. They then check the HTML handed to its WebView, the
 * header views, the intents started and the padding. DataManager loads images on a background
 * thread, so the image tests poll the main looper until the results arrive.
 */
package com.obvizo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.echurchapps.actscc.R;
import com.obvizo.v2.core.about.views.AboutScrollView;
import com.obvizo.v2.core.events.detail.fragments.EventDetailMapFragment;
import com.obvizo.v2.models.GBEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EventDetailMapFragmentTest
{
	/**
	 * A file URI to a local test image; URL.openStream reads file URIs, so DataManager's download
	 * path runs without a network.
	 */
	private static final String IMAGE = new File("stubs/server/event.png").toURI().toString();

	private FragmentActivity mActivity;
	private EventDetailMapFragment mFragment;

	private void show(String eventJson) throws Exception
	{
		if (eventJson == null)
		{
			// Null JSON goes through MainActivity, which adds the fragment for the first item of
			// the concert section; setup drives the lifecycle, so the fragment is already
			// attached.
			mActivity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("section_index", "concert")).setup().get();
			mFragment = (EventDetailMapFragment) mActivity.getSupportFragmentManager().findFragmentById(android.R.id.content);
			return;
		}
		mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		mFragment = new EventDetailMapFragment("concert", new GBEvent(new JSONObject(eventJson)), false);
		mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commit();
		// executePendingTransactions runs the commit at once, so the fragment's views exist when
		// the test goes on.
		mActivity.getSupportFragmentManager().executePendingTransactions();
	}

	private WebView webView()
	{
		return (WebView) mActivity.findViewById(R.id.event_webview);
	}

	private String html()
	{
		// Reads the data from the WebView's most recent loadDataWithBaseURL call, as Robolectric
		// recorded it.
		return shadowOf(webView()).getLastLoadDataWithBaseURL().data;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		// Polls up to 200 times with 10 ms sleeps, about two seconds. Each round drains queued
		// main-thread work so that posted image results can run. The test fails if the condition
		// is still false at the end.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private int dimen(int id)
	{
		return mActivity.getResources().getDimensionPixelSize(id);
	}

	@Test
	public void pageHoldsTheEventAndItsMap() throws Exception
	{
		show(null);
		String html = html();
		// Expects the title in an h1, the location, the formatted date and a map reference built
		// from the coordinates.
		assertTrue(html.contains("<h1>Christmas concert</h1>"));
		assertTrue(html.contains("1 Church Street"));
		assertTrue(html.contains("December 24, 2026"));
		assertTrue(html.contains("maps?ll=48.8566,2.3522"));
		// The section's custom CSS must follow in its own style block after the generated one.
		assertTrue(html.contains("</style><style type=\"text/css\">h1{text-transform:uppercase;}</style>"));
		// No bracketed upper-case token may remain after template substitution.
		assertFalse(html.matches("(?s).*\\[[A-Z_-]+\\].*"));

		// An event with no place and no picture: no map, a hidden header, and the page pushed down
		// by exactly the navbar height.
		show("{\"title\":\"Walk\",\"content\":\"Bring water\"}");
		assertFalse(html().contains("maps"));
		assertEquals(View.GONE, mActivity.findViewById(R.id.header_container).getVisibility());
		assertEquals(dimen(R.dimen.navbar_height), ((ViewGroup.MarginLayoutParams) webView().getLayoutParams()).topMargin);
	}

	@Test
	public void headerShowsTheThumbnailAndShrinksOnScroll() throws Exception
	{
		show("{\"title\":\"Walk\",\"thumbnail\":\"" + IMAGE + "\"}");
		final ImageView header = (ImageView) mActivity.findViewById(R.id.image_header);
		waitFor(() -> header.getDrawable() != null);
		// A tall WebView gives the scroll view room to scroll 50 px.
		webView().getLayoutParams().height = 5000;
		webView().requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		AboutScrollView scrollView = (AboutScrollView) mActivity.findViewById(R.id.maps_detail_container);
		scrollView.scrollTo(0, 50);
		// Each scrolled pixel takes one pixel off the header height, so scrolling 50 leaves the
		// picture height minus 50.
		assertEquals(dimen(R.dimen.maps_detail_picture_height) - 50, mActivity.findViewById(R.id.header_container).getLayoutParams().height);
	}

	@Test
	public void contentImagesFadeInFromTheirCachedFile() throws Exception
	{
		show("{\"title\":\"Walk\",\"content\":\"<img src='" + IMAGE + "'>\"}");
		// The fragment is expected to call fadeIn with the original src, the cached file URL and
		// two trailing numbers.
		String prefix = "javascript:fadeIn('" + IMAGE + "', 'file://";
		waitFor(() -> String.valueOf(shadowOf(webView()).getLastLoadedUrl()).startsWith(prefix));
		String url = shadowOf(webView()).getLastLoadedUrl();
		assertTrue(url.endsWith("', 100, -1);"));
		// Stripping the prefix and the 12-character tail leaves the cached file path, which must
		// exist on disk.
		assertTrue(new File(url.substring(prefix.length(), url.length() - 12)).exists());
	}

	@Test
	public void calendarButtonAddsTheEvent() throws Exception
	{
		show(null);
		mActivity.findViewById(R.id.agenda_button).performClick();
		// getNextStartedActivity returns the intent the click fired, or null if it fired none.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, intent.getAction());
		// GregorianCalendar months are zero-based; the expected times are the concert item's 19:00
		// start and 21:00 end in local time.
		assertEquals(new GregorianCalendar(2026, 11, 24, 19, 0).getTimeInMillis(), intent.getLongExtra("beginTime", 0));
		assertEquals(new GregorianCalendar(2026, 11, 24, 21, 0).getTimeInMillis(), intent.getLongExtra("endTime", 0));
		assertEquals("Christmas concert", intent.getStringExtra("title"));
		assertEquals("1 Church Street", intent.getStringExtra("eventLocation"));
	}

	private Intent click(String url)
	{
		WebViewClient client = shadowOf(webView()).getWebViewClient();
		// Every link tested must be consumed by the client, which returns true.
		assertTrue(client.shouldOverrideUrlLoading(webView(), url));
		return shadowOf(mActivity).getNextStartedActivity();
	}

	@Test
	public void linksOpenSectionsVideosOrViewers() throws Exception
	{
		show(null);
		// A blank link starts nothing.
		assertNull(click(""));
		// A package-scheme link to a known section starts MainActivity with the link as its data,
		// through GBLinksManager.
		Intent section = click("com.echurchapps.actscc://coupons");
		assertEquals(MainActivity.class.getName(), section.getComponent().getClassName());
		assertEquals("coupons", section.getData().getHost());
		// A link to an unknown section still starts an activity carrying the same link.
		assertEquals("com.echurchapps.actscc://nowhere", click("com.echurchapps.actscc://nowhere").getDataString());
		// A video link with the custom parameter starts no activity and opens a dialog instead.
		assertNull(click("https://www.youtube.com/watch?goodbarberyoutube=a1b2c3"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Other web links go to an external viewer through ACTION_VIEW.
		Intent view = click("https://example.org/");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/", view.getDataString());
	}

	@Test
	public void adPushesThePageBelowTheNavbarAndAd() throws Exception
	{
		show(null);
		mFragment.onAdRetrieved();
		// After an ad arrives, the content starts below both the navbar and the ad view.
		assertEquals(dimen(R.dimen.navbar_height) + dimen(R.dimen.ad_view_height), mActivity.findViewById(R.id.maps_detail_container).getPaddingTop());
	}
}
