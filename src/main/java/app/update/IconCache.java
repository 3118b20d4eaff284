/*
 * Singleton holding the display entries built by CacheLoadThread and the file cache they point at.
 * cacheFile keeps downloads in the app cache directory, named by the last URL segment, and
 * refetches any file older than 120 hours. loadAsync starts the background build, and callers read
 * isLoaded and getEntries after the callback fires.
 */
package app.update;

import android.text.format.DateUtils;

import com.ezjoynetwork.render.GameActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class IconCache
{
	public static final IconCache	INSTANCE	= new IconCache();
	boolean							loaded		= false;

	List							entries		= new ArrayList();

	private IconCache()
	{

	}
	
	static String cacheFile(String url)
	{
		// Files are keyed only by the last URL segment, so .../a/icon.png and .../b/icon.png share
		// one cached file, icon.png.
		String filename = url.substring(url.lastIndexOf('/') + 1);

		// see if file exists
		boolean existing = false;

		File file = new File(GameActivity.instance.getCacheDir(),
				filename);

		if (file.exists())
		{
			long lastModified = file.lastModified();
			// 120 * HOUR_IN_MILLIS is five days; an older file is deleted and downloaded again.
			if (System.currentTimeMillis() - lastModified > 120 * DateUtils.HOUR_IN_MILLIS)
			{
				file.delete();
			}
			else
			{
				existing = true;
			}
		}

		if (!existing)
		{
			byte[] data = IconCache.download(url);
			if (data != null)
			{
				FileOutputStream fos = null;
				try
				{
					fos = new FileOutputStream(file);
					fos.write(data, 0, data.length);
					fos.flush();
					fos.close();
					fos = null;
				}
				catch (IOException e)
				{
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException ex)
						{
						}
						fos = null;
					}
					file.delete();
				}
			}
		}

		// The path is returned even when the download failed, so it may name a file that does not
		// exist.
		return GameActivity.instance.getCacheDir() + "/" + filename;
	}

	/**
	 * Returns the whole response body, or null if any IOException occurs.
	 */
	private static byte[] download(String url)
	{
		byte[] data = null;

		// download icon
		byte[] buffer = new byte[1024];

		BufferedInputStream is = null;
		try
		{
			URL u = new URL(url);
			URLConnection urlc = u.openConnection();
			is = new BufferedInputStream(
					urlc.getInputStream());

			ByteArrayOutputStream baos = new ByteArrayOutputStream(
					4096);

			for (;;)
			{
				int n = is.read(buffer);
				if (n == -1)
					break;
				if (n > 0)
				{
					baos.write(buffer, 0, n);
				}
			}

			data = baos.toByteArray();
		}
		catch (IOException e)
		{
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
					is = null;
				}
				catch (IOException e)
				{
				}
			}
		}

		return data;
	}

	public final void loadAsync(Runnable callback)
	{
		CacheLoadThread cacheLoader = new CacheLoadThread(this, callback);
		cacheLoader.start();
	}

	public final boolean isLoaded()
	{
		return this.loaded;
	}

	public final List getEntries()
	{
		return this.entries;
	}
}
