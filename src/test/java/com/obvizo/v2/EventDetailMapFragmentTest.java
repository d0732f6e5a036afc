package com.obvizo.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.echurchapps.actscc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDetailMapFragmentTest
{
	@Test
	public void showsTheEventPage()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("section_index", "concert")).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.event_webview);
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h1>Christmas concert</h1>"));
	}
}
