/*
 * Builds CSS snippets for detail web pages, runs a script that resizes iframes to their container,
 * and takes music audio focus.
 */
package com.obvizo.v2.core.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.webkit.WebView;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

import java.util.Locale;

public class Utils
{
	/**
	 * Script run through loadUrl: each iframe gets its parent's width and a height that keeps its
	 * current aspect ratio, so a 560x315 iframe in a 360px parent becomes 360x203.
	 */
	private static final String FIT_IFRAMES = "javascript:(function(){var f=document.getElementsByTagName('iframe');"
			+ "for(var i=0;i<f.length;i++){var w=f[i].parentNode.clientWidth,r=f[i].offsetHeight/f[i].offsetWidth;"
			+ "f[i].style.width=w+'px';f[i].style.height=Math.round(w*r)+'px';}})()";

	public static String fontCss(String type, int size, int color, String align)
	{
		// Locale.US keeps %d in ASCII digits whatever the device locale, and the color is written
		// as an rgba() string.
		return String.format(Locale.US, "font-family:'%s';font-size:%dpx;color:%s;text-align:%s;", type, size, UiUtils.colorForCss(color), align);
	}

	public static String fontFaceCss(String type, String url)
	{
		// A null url yields no rule, so only the family name set in fontCss takes effect.
		return url == null ? "" : "@font-face{font-family:'" + type + "';src:url('" + url + "');}";
	}

	public static String getLTRBlockquoteFormat()
	{
		return "blockquote{margin:0;padding:0 0 0 10px;border-left:3px solid;}";
	}

	public static String getRTLBlockquoteFormat()
	{
		return "blockquote{margin:0;padding:0 10px 0 0;border-right:3px solid;}";
	}

	public static void handleDetailIframes(WebView webView, String sectionId)
	{
		if (webView != null)
			webView.loadUrl(FIT_IFRAMES);
	}

	public static void stopMusicService()
	{
		AudioManager audioManager = (AudioManager) GBApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		// Requesting lasting focus on the music stream makes other players receive a focus loss;
		// no listener is registered and the focus is not given back here.
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
}
