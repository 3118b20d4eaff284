/*
 * Background pass that turns the loaded update list into display entries for IconCache. It keeps
 * apps of the manager's app type that have an icon URL and marks each as not installed (0), out of
 * date (1) or installed (2). It downloads each icon and optional description into the cache and
 * stops at 64 entries. When at least one entry is ready, it posts the caller's callback to the
 * render thread.
 */
package app.update;

import com.ezjoynetwork.render.GameActivity;

import java.util.List;

final class CacheLoadThread extends Thread
{
	private IconCache	owner;
	private final Runnable	callback;

	CacheLoadThread(IconCache owner, Runnable callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		// A reload starts from an empty list; on the first run loaded is false, so nothing is
		// cleared.
		if (this.owner.loaded)
			this.owner.entries.clear();

		try
		{
			List list = UpdateList.INSTANCE.getEntries();

			for (int i = 0; i < list.size(); ++i)
			{
				AppInfo ai = (AppInfo) list.get(i);

				// only accept given app type
				if (ai.appType != UpdateManager.INSTANCE.getAppType())
					continue;

				// no url?
				if (ai.iconUrl == null || ai.iconUrl.length() <= 0)
					continue;

				UpdateEntry ue = new UpdateEntry();
				ue.app = ai;
				int vc = UpdateManager
						.getVersionCode(ai.packageName);
				if (vc == -1)
				{
					ue.state = 0; // not installed
				}
				else
				{
					if (vc < ai.versionCode)
						ue.state = 1; // installed,but out-of-date
					else
						ue.state = 2; // installed
				}

				// download icon
				ue.iconPath = IconCache.cacheFile(ai.iconUrl);

				// desc url?
				if (ai.descUrl != null && ai.descUrl.length() > 0)
				{
					ue.descPath = IconCache
							.cacheFile(ai.descUrl);
				}

				// add to list
				this.owner.entries.add(ue);

				// enough entries? max 64
				if (this.owner.entries.size() >= 64)
					break;
			}

			// load done
			this.owner.loaded = true;
		}
		catch (Exception e)
		{
		}

		if (this.owner.isLoaded() && this.owner.entries.size() > 0)
		{
			// let caller know on the render thread
			GameActivity.instance.runOnRenderThread(new CallbackRunnable(this,
					this.callback));
		}
	}
}
