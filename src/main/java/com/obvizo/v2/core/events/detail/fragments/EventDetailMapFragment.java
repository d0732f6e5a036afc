/*
 * Shows one event as a styled HTML page in a WebView, with an optional header image that shrinks
 * as the page scrolls and a round button that opens a calendar edit screen filled with the event's
 * data. onCreate reads the arguments bundle and builds the whole page once through formatHtml,
 * filling a raw HTML shell with event fields, map markup, fonts and colors. onStart sets up the
 * WebView clients, loads that HTML, and requests every image named in the event content. Each
 * image arrives through imageRetrieved and is faded in by JavaScript. Link taps are routed in-app:
 * deep links first, then YouTube ids, then a generic view intent.
 */
package com.obvizo.v2.core.events.detail.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.echurchapps.actscc.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.about.views.AboutScrollView;
import com.obvizo.v2.core.common.utils.CustomWebChromeClient;
import com.obvizo.v2.core.common.utils.CustomWebViewClient;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.TokenSystem;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.ObservableWebView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.models.GBEvent;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventDetailMapFragment extends Fragment implements AboutScrollView.OnScrollChangedCallback, IDataManager.ImageListener, GBLinksManager.DeepLinkListener
{

	/**
	 * Built once in onCreate and reloaded unchanged by every onStart through loadWV.
	 */
	private String mHtmlContent;
	private AboutScrollView scrollView;
	private ObservableWebView mWebView;

	private GBEvent mEvent;
	private String mSectionId;
	private boolean mIsRtl = false;

	/**
	 * Pixel paddings written into the page CSS by formatHtml; with these values the left and right
	 * paddings become "8px".
	 */
	private int mPaddingLeft = 8;
	private int mPaddingRight = 8;
	private int mPaddingBottom = 0;

	/**
	 * Kept at least 1, because a density whose int part is 0 is replaced by 1 in onCreate.
	 */
	private float screenDensity;
	private boolean mHasAdView;
	private int mNavbarHeight;
	private int adviewHeight;
	/**
	 * Header height in pixels; also the scroll range over which onScroll shrinks the header.
	 */
	private float imageHeight = 1;
	private static int BORDER_WIDTH = 1;
	private String mHeaderImageUrl = null;
	private ImageView mImageHeader;
	/**
	 * Stops a second round of image requests within one start; onStop clears it.
	 */
	private boolean imagesRequested;
	/**
	 * Turned false in onCreateView when the event has no usable thumbnail; this switches off the
	 * parallax and changes the layout.
	 */
	private boolean hasHeaderImage = true;
	private static int FADE_IN_TIME = 100;
	private RelativeLayout mImageContainer;


	static final String TAG = "EventDetailMapFragment";

	public EventDetailMapFragment()
	{
	}

	/**
	 * Arguments go into a bundle so they survive recreation; the framework recreates the fragment
	 * through the empty constructor, and onCreate then reads the same bundle back.
	 */
	public EventDetailMapFragment( String sectionId, GBEvent event, boolean hasAdView)
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean( "hasAdView", hasAdView);
		bundle.putString( "section_index", sectionId);
		bundle.putParcelable( "event", event);
		this.setArguments( bundle);
	}

	/**
	 * Expects a non-null bundle; a missing "hasAdView" key reads as false.
	 */
	protected void recoverBundle( Bundle args)
	{
		mHasAdView = args.getBoolean( "hasAdView", false);
		mSectionId = args.getString( "section_index");
		mEvent = args.getParcelable( "event");
	}

	@Override
	public void onCreate( Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		recoverBundle( getArguments());
		// The RTL flag sets text alignment and blockquote format in formatHtml, so it must be read
		// before the HTML is built below.
		mIsRtl = Settings.getGbsettingsSectionsIsrtl( mSectionId);
		Resources res = getResources();
		mNavbarHeight = res.getDimensionPixelSize( R.dimen.navbar_height);
		adviewHeight =  res.getDimensionPixelSize( R.dimen.ad_view_height);

		screenDensity = getResources().getDisplayMetrics().density;
		// Example: a density of 0.75 truncates to 0, so 1 is used instead.
		screenDensity = ((int)screenDensity == 0) ? 1 : screenDensity;
		imageHeight = getResources().getDimension( R.dimen.maps_detail_picture_height);
		// Needs mEvent, mSectionId and mIsRtl, so it must come after recoverBundle and the RTL
		// lookup.
		mHtmlContent = formatHtml();
		GBLog.bigString( TAG, new StringBuilder(mHtmlContent));
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.event_detail_map_fragment, container, false);

		scrollView = (AboutScrollView)v.findViewById( R.id.maps_detail_container);
		mImageContainer = (RelativeLayout) v.findViewById( R.id.header_container);
		// Fixed starting height that onScroll later reduces.
		mImageContainer.getLayoutParams().height = (int) imageHeight;

		Settings.getGbsettingsSectionsMarginLeft (mSectionId, true);
		mWebView = (ObservableWebView) v.findViewById( R.id.event_webview);
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v)
			{
				return true;	//Deactivate the long click on webview (display selection and menu context)
			}
		});
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Consuming only ACTION_MOVE keeps the WebView from handling drags, so the outer
				// scroll view does the scrolling while taps still reach links.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		scrollView.setOverScrollMode( View.OVER_SCROLL_NEVER);
		mWebView.setOverScrollMode( View.OVER_SCROLL_NEVER);
		mWebView.setLongClickable(false);
		scrollView.setOnScrollChangedCallback( this);

    	mImageHeader = (ImageView) v.findViewById( R.id.image_header);
        ImageButton agendaButton = (ImageButton) v.findViewById( R.id.agenda_button);
		// Transparent oval with a white 2dp ring, built by createFieldBackground.
		agendaButton.setBackgroundDrawable( createFieldBackground( getActivity(), Color.TRANSPARENT, Color.WHITE));
		agendaButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v)
			{
				// Builds an ACTION_EDIT intent for the calendar event type; start and end go in as
				// milliseconds taken from the event's parsed date strings.
				StatsManager.getInstance().trackEvent( "Event add calendar", "Clicked", mEvent.getTitle());
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				intent.putExtra("beginTime", mEvent.getDateObject(mEvent.getDate()).getTime())
				        .putExtra("allDay", mEvent.isAllDay())
				        .putExtra("endTime", mEvent.getDateObject(mEvent.getEndDate()).getTime())
				        .putExtra("title", mEvent.getTitle())
				        .putExtra("description", "URL \n" + mEvent.getUrl())
				        .putExtra("eventLocation", mEvent.getAddress());
				startActivity(intent);
			}
		});

		mHeaderImageUrl = mEvent.getThumbnail();
		// The literal text "null" counts as no image, the same as null or empty.
		if (mHeaderImageUrl == null || mHeaderImageUrl.length() == 0 || mHeaderImageUrl.equals("null"))
			hasHeaderImage = false;
		else
			DataManager.instance().loadItemImage( mHeaderImageUrl, mImageHeader, null);

		if (hasHeaderImage)
			scrollView.setHeaderToParallax( mImageContainer);
		else
			scrollView.setHeaderToParallax( null);

		// With no header, the container is removed and the WebView is pushed down by the navbar
		// height so its content starts below the bar.
		if ( !hasHeaderImage )
		{
			mImageContainer.setVisibility( View.GONE);
				
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
			params.setMargins( 0, mNavbarHeight, 0, 0);
			mWebView.setLayoutParams( params);
		}

		return v;
	}

	@Override
	public void onScroll( int x, int y)
	{
		// Example: with imageHeight 200, y 50 gives a height of 150 and y 200 gives 0. Past 200
		// nothing changes, so the header keeps its last height.
		if (y > 0 && y <= imageHeight && hasHeaderImage)
		{
			// case: parallax header
			ViewGroup.LayoutParams params = mImageContainer.getLayoutParams();
			params.height = (int) (imageHeight - y);
			mImageContainer.setLayoutParams( params);
		}
	}

	private void loadWV()
	{
		// The base URL is null, so the page is loaded from the HTML string with no origin of its
		// own.
		mWebView.loadDataWithBaseURL( null, mHtmlContent, "text/html", "UTF-8", null);
	}

	@SuppressLint( { "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onStart()
	{
		UiUtils.getScreenDimensions( GBApplication.getAppContext() );

		mWebView.setWebChromeClient( new CustomWebChromeClient());
		mWebView.setWebViewClient( new CustomWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Iframes are adjusted once the page has finished, and again one second after each
                // image arrives in imageRetrieved.
                Utils.handleDetailIframes(mWebView, mSectionId);
                super.onPageFinished(view, url);
            }

            @Override
			public void onLoadResource(WebView view, String url)
			{
				super.onLoadResource( view, url);
				GBLog.d( TAG, " loading resource : " + url);
			}

			@Override
			public boolean shouldOverrideUrlLoading( WebView view, String url)
			{
				// Null or empty URLs are swallowed and the WebView does not navigate.
				if (url == null || (url != null && url.length() <= 0))
					return true;

				try
				{
					// A link the internal links manager handles stops here. Otherwise a YouTube id
					// is tried, then a view intent. Every path returns true, so the WebView never
					// navigates on its own, and exceptions are only logged.
					if (GBLinksManager.instance().launchInternalLinkChecking( getActivity(), EventDetailMapFragment.this, url, mSectionId, false))
						return true;
					String videoId = getYoutubeVideoId(url);
					if (videoId!= null)
						startYoutubeStandAlonePlayer(videoId, url);
					else
						IntentUtils.doActionView( getActivity(), url);
				}
				catch( Exception e)
				{
					GBLog.w( TAG, e.getMessage());
				}
				return true;
			}
		});

		mWebView.getSettings().setJavaScriptEnabled( true);
		mWebView.getSettings().setLoadWithOverviewMode( true);
		mWebView.setScrollBarStyle( View.SCROLLBARS_INSIDE_OVERLAY);

		mWebView.setBackgroundColor( Color.parseColor( "#01FFFFFF"));
		loadWV();
		// Example: for <img class="a" src='pic.png'> the pattern captures pic.png. Each match is
		// requested with no target view and this fragment as listener, so results come back
		// through imageRetrieved.
		if (!imagesRequested && mEvent.getContent() != null)
		{
			imagesRequested = true;
			Matcher matcher = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']").matcher(mEvent.getContent());
			while (matcher.find())
				DataManager.instance().loadItemImage(matcher.group(1), null, this);
		}
		// The superclass call comes last, after the page load and image requests have started.
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// The next onStart reloads the original HTML, so its images have to be requested again.
		imagesRequested = false;
	}

	private String formatHtml()
	{
		GBLog.i( TAG, "formatHtml ");
        String detailContent = "";
		// With a template, the content is built from tokens; without one, only the raw event
		// content is wrapped in a content div.
		String htmltemplate = Settings.getGbsettingsEventhtmltemplate();
		if (htmltemplate != null)
		{
		    htmltemplate = "<div class=\"content\">" + htmltemplate + "</div>";

            String latitude = mEvent.getLatitude();
            String longitude = mEvent.getLongitude();
            // When both coordinates are absent, the [MAP] token is removed. Otherwise it becomes a
            // maps link wrapped around a static map image centered on the coordinates.
            if (latitude == null && longitude == null){
                detailContent = htmltemplate.replace("[MAP]", "");

            }else{
                detailContent = htmltemplate.replace( "[MAP]", "<a href=\"http://maps.google.com/maps?ll="+ latitude +","+longitude+"&q="+latitude+","+longitude+"\"><img src=\"http://maps.googleapis.com/maps/api/staticmap?center=" + latitude + "," + longitude
                         + "&markers=color:red%7C" + latitude + "," + longitude + "&zoom=15&size=600x300&maptype=roadmap&sensor=false\"></img></a>");

            }

			// These token values are put into the template first, then the extended attributes.
			// Any tokens left after that are stripped by removeEmptyTokens.
			Map<String,String>replaceString = new HashMap<String,String>();
			replaceString.put( "TITLE", mEvent.getTitle());
			replaceString.put( "ADDRESS", mEvent.getAddress());
			replaceString.put( "TIME", formatEventDate(mEvent.getDate(), mEvent.getEndDate()));
			replaceString.put( "PHONE", mEvent.getPhoneNumber());
			replaceString.put( "CONTENT", mEvent.getContent());
			replaceString.put( "WEBSITE", mEvent.getWebsite());

			detailContent = TokenSystem.replaceAttributes(detailContent,
					replaceString);
			detailContent = TokenSystem.replaceExtendedAttributes(detailContent,
					mEvent.getExtendedAttributes());
			detailContent = TokenSystem.removeEmptyTokens(detailContent);

		}
		else
		{
			detailContent = "<div class=\"content\">"
				+ mEvent.getContent() + "</div>";
		}

	    // Adds sizing attributes to every img and iframe opening tag. The patterns have no regex
	    // metacharacters, so replaceAll here works as a plain replacement.
	    String correctedContentText = detailContent.replaceAll("<img ", "<img max-width=\"100%\" height=auto ");
        correctedContentText = correctedContentText.replaceAll("<iframe ", "<iframe max-width=\"100%\" height=auto ");

		// The raw shell holds the bracketed placeholders that are filled in below.
		String finalHtml = DataManager.instance().getStringFromResources( R.raw.map_html);

		String customCSS = Settings.getGbsettingsSectionDetailCustomcss( mSectionId);

		if ( customCSS != null)
		{
			// The custom CSS goes in as a style block right after each closing style tag. Coming
			// later in the page, it wins over earlier rules of equal specificity.
			finalHtml = finalHtml.replace( "</style>", "</style>" + "<style type=\"text/css\">" + customCSS + "</style>");
		}

		// Pattern.quote is needed because brackets are regex metacharacters in replaceAll. Top
		// padding is half the bottom padding: with mPaddingBottom 0 it becomes "0.0px".
		finalHtml = finalHtml.replace( "[VIEWPORT]", String.format( "width=%s user-scalable=no, initial-scale=1, maximum-scale=1, minimum-scale=1", "device-width"))
				.replaceAll( Pattern.quote( "[MARGINLEFT]"), "0px")
				.replaceAll( Pattern.quote( "[MARGINRIGHT]"), "0px")
				.replaceAll( Pattern.quote( "[MARGINTOP]"), 0 + "px")
				.replaceAll( Pattern.quote( "[MARGINBOTTOM]"), "0px")

				.replaceAll( Pattern.quote( "[PADDINGLEFT]"), mPaddingLeft + "px")
				.replaceAll( Pattern.quote( "[PADDINGRIGHT]"), mPaddingRight + "px")
				.replaceAll( Pattern.quote( "[PADDINGTOP]"), ( mPaddingBottom / 2f ) + "px")
				.replaceAll( Pattern.quote( "[PADDINGBOTTOM]"), mPaddingBottom + "px");

		// title font
		String titlefontFonttype = Settings.getGbsettingsSectionDetailTitlefontFonttype( mSectionId);
		int titlefontSize = Settings.getGbsettingsSectionDetailTitlefontSize( mSectionId);
		int titlefontColor = Settings.getGbsettingsSectionDetailTitlefontColor( mSectionId);
		// Alignment is "right" for RTL sections and "left" otherwise; the subtitle and text fonts
		// below use the same choice.
		String titlefontFontfamily = Utils.fontCss( titlefontFonttype, titlefontSize, titlefontColor, mIsRtl ? "right" : "left");
		String titlefontUrl = Utils.fontFaceCss( titlefontFonttype, DataManager.instance().getItemsAbsoluteUrl( Settings.getGbsettingsSectionDetailTitlefontUrl( mSectionId)));

		//subtitle font
		String subtitlefontFonttype = Settings.getGbsettingsSectionDetailSubtitlefontFonttype( mSectionId);
		int subtitlefontSize = Settings.getGbsettingsSectionDetailSubtitlefontSize( mSectionId);
		int subtitlefontColor = Settings.getGbsettingsSectionDetailSubtitlefontColor( mSectionId);
		String subtitlefontFontfamily = Utils.fontCss( subtitlefontFonttype, subtitlefontSize, subtitlefontColor, mIsRtl ? "right" : "left");
		String subtitlefontUrl = Utils.fontFaceCss( subtitlefontFonttype, DataManager.instance().getItemsAbsoluteUrl( Settings.getGbsettingsSectionDetailSubtitlefontUrl( mSectionId)));

		// text font
		String textfontFonttype = Settings.getGbsettingsSectionDetailTextfontFonttype( mSectionId);
		int textfontColor = Settings.getGbsettingsSectionDetailTextfontColor( mSectionId);
		int textfontSize = Settings.getGbsettingsSectionDetailTextfontSize( mSectionId);
		String textfontFontfamily = Utils.fontCss( textfontFonttype, textfontSize, textfontColor, mIsRtl ?"right" : "left");
		String textfontUrl = Utils.fontFaceCss( textfontFonttype, DataManager.instance().getItemsAbsoluteUrl( Settings.getGbsettingsSectionDetailTextfontUrl( mSectionId)));

		// Joins the three @font-face blocks with newlines into the single [FONT-FACE] slot.
		finalHtml = finalHtml.replace( "[FONT-FACE]", String.format( "%s\n%s\n%s\n", titlefontUrl, subtitlefontUrl, textfontUrl));
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[TITLEFONT]"), titlefontFontfamily);
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[SUBTITLEFONT]"), subtitlefontFontfamily);
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[TEXTFONT]"), textfontFontfamily);
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[FONTSIZE]"), textfontSize + "px");
		int linkColor = Settings.getGbsettingsSectionDetailLinkcolor( mSectionId);
		// A link color of 0 falls back to the subtitle font color.
		if(linkColor == 0)
			linkColor = Settings.getGbsettingsSectionDetailSubtitlefontColor( mSectionId);
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[LINKCOLOR]"), UiUtils.colorForCss( linkColor));
		// Same color as the WebView background set in onStart, so the page and the view match.
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[BACKGROUNDCOLOR]"), UiUtils.colorForCss( Color.parseColor( "#01FFFFFF")));
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[BORDERCOLOR]"), UiUtils.colorForCss( Settings.getGbsettingsSectionDetailBordercolor( mSectionId)));
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[BORDER_WIDTH]"), BORDER_WIDTH + "px");
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[SEPARATORCOLOR]"), UiUtils.colorForCss( Settings.getGbsettingsSectionsSeparatorcolor( mSectionId)));
		finalHtml = finalHtml.replaceAll( Pattern.quote( "[SEPARATORSTYLE]"), UiUtils.borderTypeForCss( Settings.getGbsettingsSectionsSeparatortype( mSectionId)));
		finalHtml = finalHtml.replace( "[BLOCKQUOTE]", mIsRtl ? Utils.getRTLBlockquoteFormat() : Utils.getLTRBlockquoteFormat());
		// The event content is inserted last, so bracketed text inside it is not touched by the
		// placeholder replacements above.
		finalHtml = finalHtml.replace( "[CONTENT]", correctedContentText);
		
		return finalHtml;

	}

	@Override
	public void onDeepLinkingFailed( String url)
	{
		// When a deep link cannot be handled in-app, the URL is opened with a generic view intent
		// instead.
		IntentUtils.doActionView( getActivity(), url);
	}

    /**
     * Used in imageRetrieved to rerun the iframe handling one second after each image arrives.
     */
    private Handler mHandler = new Handler();

    @Override
    public void imageRetrieved(String url, String filePath) {
        GBLog.i( TAG, "Image retrieved " + filePath);

        if(mWebView != null) {
            // Calls the page's fadeIn function with the original src and the local file path, so
            // the page can swap that image in over FADE_IN_TIME ms. Locale.US keeps the %d numbers
            // in ASCII digits.
            String fadeJS = String.format(Locale.US, "javascript:fadeIn('%s', '%s', %d, %d);", url, "file://" + filePath, FADE_IN_TIME, -1);
            GBLog.d(TAG, "Load image in Webview : " + fadeJS);
            mWebView.loadUrl(fadeJS);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.handleDetailIframes(mWebView, mSectionId);
            }
        }, 1000);
    }

    /**
     * The last launched video URL, also stored in the arguments under "youtubeUrlRecover" so it
     * survives recreation.
     */
    private String urlYoutubeVideoToRecover;
	
	private void startYoutubeStandAlonePlayer(String videoId , String url)
	{
		if(videoId != null &&videoId.length() != 0) //SI c'est nulle, on passe
		{
			// Uses the app's maps_api_key string resource as the developer key for the standalone
			// player.
			Intent intent =  YouTubeStandalonePlayer.createVideoIntent(getActivity(), getActivity().getString(R.string.maps_api_key),videoId);
			
		    if (intent != null)
		    {

		    	urlYoutubeVideoToRecover = url;
		    	getArguments().putString("youtubeUrlRecover", urlYoutubeVideoToRecover);
		    	// The player is started only if some activity can take the intent; otherwise the
		    	// SERVICE_MISSING error dialog is shown.
		    	if (canResolveIntent(intent)) 
				{
					Utils.stopMusicService();
					getActivity().startActivityForResult(intent, 101);
				}
		    	else
		    	{
		    		// Show a dialog telling that the youtube app is needed but not installed on the device
					int requestCode = 102;
					YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), requestCode).show();
		    	}
		    }
		}
	}
	/**
	 * Checks if an activity can handle the given intent.
	 * 
	 * @param intent to check
	 * @return TRUE if at least one activity matches, false otherwise
	 */
	private boolean canResolveIntent(Intent intent) {

	    // A null or empty match list means no installed activity can take the intent.
	    List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
	    if(resolveInfo == null || resolveInfo.isEmpty()) {
	        return false;
	    }
	    return true;
	}
	
	private String getYoutubeVideoId(String url )
	{
		// Captures the value after the marker parameter, up to the next ? or &. Example:
		// "...?a=1&goodbarberyoutube=abc123&b=2" gives "abc123"; with no match, null is returned.
		final Pattern youTubePattern = Pattern.compile("goodbarberyoutube=([^?&]+)");
		Matcher matcher = youTubePattern.matcher(url);

		if (matcher.find()){
			return (matcher.group(1));
		}
		return null;
	}

	/**
	 * Oval drawable filled with backgroundColor and ringed by a 2dp stroke in borderColor.
	 */
	public static GradientDrawable createFieldBackground( Context context, int backgroundColor, int borderColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape( GradientDrawable.OVAL);

        // set border width and color
        drawable.setStroke( UiUtils.convertDpToPixel( 2, context), borderColor);

        drawable.setColor( backgroundColor);

        return drawable;
    }

	/**
	 * Once an ad is shown, the scroll view is padded at the top by the navbar plus ad heights.
	 * This does nothing before the view exists.
	 */
	public void onAdRetrieved()
	{
		if(scrollView!= null)
			scrollView.setPadding(0, mNavbarHeight + adviewHeight, 0, 0);
	}

	/**
	 * The result is the event's own dates string from getDates.
	 */
	private String formatEventDate(String eventDate, String eventEndDate)
	{
		return mEvent.getDates();
	}
}
