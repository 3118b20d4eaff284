/*
 * Loads the update list synchronously on this thread. Only then does it start the icon cache build
 * and post the update check to the UI thread, since both read the list.
 */
package app.update;

import com.ezjoynetwork.render.GameActivity;

final class UpdateCheckThread extends Thread
{
	final UpdateManager owner;
	private final Runnable				callback;

	UpdateCheckThread(UpdateManager owner, Runnable callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run()
	{	    
		UpdateList.INSTANCE.load("https://m.updates.example/update.json?appid=" + this.owner.appId);
		IconCache.INSTANCE.loadAsync(callback);
		
		// run in ui thread
		GameActivity.instance.runOnUiThread(new CheckUpdateRunnable(this));
	}
}
