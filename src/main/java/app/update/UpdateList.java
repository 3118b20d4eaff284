/*
 * Singleton list of AppInfo records parsed from a JSON array fetched over HTTP. load downloads the
 * body as text, parses it, and on success replaces any earlier entries; records that fromJson
 * rejects are skipped. findById and getEntries read the list after load returns, and isLoaded
 * tells whether any load has succeeded.
 */
package app.update;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateList
{
	public static final UpdateList	INSTANCE	= new UpdateList();

	private final List				entries		= new ArrayList();
	private boolean					loaded		= false;

	private UpdateList()
	{
	}

	private static String download(String url)
	{
		String data = null;

		// download json config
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

			// Decoded with the platform default charset.
			data = new String(baos.toByteArray());
		}
		catch (IOException e)
		{
		}
		finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch(IOException e)
				{
					//ignore error
				}
				is = null;
			}
		}
		return data;
	}

	/**
	 * Linear search for the first record with this id; returns null when none matches or nothing
	 * has loaded.
	 */
	public final AppInfo findById(int appId)
	{
		for (int i = 0; i < this.entries.size(); ++i)
		{
			AppInfo ai = (AppInfo) this.entries.get(i);
			if (ai.appId == appId)
				return ai;
		}

		return null;
	}

	public final List getEntries()
	{
		return this.entries;
	}

	public final void load(String url)
	{
		try
		{
			String data = download(url);

			// Parsing comes before the clear, so a failed download or a body that is not a JSON
			// array lands in the catch and leaves the previous list and loaded flag unchanged.
			JSONArray array = new JSONArray(data);
			if (this.loaded)
				this.entries.clear();
			if (array.length() > 0)
			{
				for (int index = 0; index < array.length(); ++index)
				{
					JSONObject jo = array.getJSONObject(index);
					AppInfo ai = AppInfo.fromJson(jo);
					if (ai != null)
						this.entries.add(ai);
				}
			}

			this.loaded = true;
		}
		catch (Exception e)
		{
		}
	}

	public final boolean isLoaded()
	{
		return this.loaded;
	}
}
