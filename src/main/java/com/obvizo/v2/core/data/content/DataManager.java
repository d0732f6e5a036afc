/*
 * A lazily created singleton for raw resources, asset bitmaps and item images. loadItemImage
 * resolves a relative image URL against the items base URL from Settings. It downloads the image
 * on a new thread into the cache directory, skipping the download when the file is already there.
 * It then posts to the main thread to set the ImageView and notify the ImageListener. Cached files
 * are keyed by the absolute URL, so repeated loads of one URL reuse one file.
 */
package com.obvizo.v2.core.data.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DataManager implements IDataManager
{
	static final String TAG = "DataManager";
	private static DataManager mInstance;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public static DataManager instance()
	{
		if (mInstance == null)
			mInstance = new DataManager();
		return mInstance;
	}

	public String getStringFromResources(int resId)
	{
		try (InputStream in = GBApplication.getAppContext().getResources().openRawResource(resId))
		{
			// Reads the whole raw resource as UTF-8, and an IOException is rethrown unchecked, so
			// callers need no checked handling.
			return new String(in.readAllBytes(), "UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getItemsAbsoluteUrl(String url)
	{
		// Null, or any URL with a scheme, passes through unchanged; a relative path such as
		// img/a.png gets the base URL prepended with no separator added.
		if (url == null || Uri.parse(url).getScheme() != null)
			return url;
		return Settings.getGbsettingsItemsBaseUrl() + url;
	}

	public Bitmap getSettingsBitmap(String name)
	{
		if (name == null)
			return null;
		try (InputStream in = GBApplication.getAppContext().getAssets().open(name))
		{
			return BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			// Gives null for a null name or a missing asset; decodeStream can also return null for
			// data it cannot decode.
			return null;
		}
	}

	public void loadItemImage(final String url, final ImageView view, final ImageListener listener)
	{
		final String absoluteUrl = getItemsAbsoluteUrl(url);
		// The cache name is img plus the String hash of the URL, which can be negative, as in
		// img-12345.
		final File file = new File(GBApplication.getAppContext().getCacheDir(), "img" + absoluteUrl.hashCode());
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// An existing file means a finished download, because data is first written to a
				// .part file and renamed only after the copy completes.
				if (!file.exists())
				{
					File part = new File(file.getPath() + ".part");
					try (InputStream in = new URL(absoluteUrl).openStream())
					{
						Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					catch (IOException e)
					{
						GBLog.w(TAG, "Image not loaded " + absoluteUrl + ": " + e);
						// On failure nothing is posted, so neither the view nor the listener hears
						// about it.
						return;
					}
					part.renameTo(file);
				}
				// The ImageView and the listener are touched only on the main looper, through
				// mHandler.
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (view != null)
							view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
						if (listener != null)
							listener.imageRetrieved(url, file.getPath());
					}
				});
			}
		}).start();
	}
}
