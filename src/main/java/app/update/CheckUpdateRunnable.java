/*
 * Runs on the UI thread after the update list has loaded and decides whether to prompt for an
 * update of this app. It skips the check when the stored LastUpdateDate equals today, which
 * SaveDateRunnable writes when the user declines. Otherwise it shows the prompt if the list holds
 * this app's id with a higher version code than the installed one, e.g. listed 12 against
 * installed 11.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.ezjoynetwork.render.GameActivity;

final class CheckUpdateRunnable implements Runnable
{
	private UpdateCheckThread	owner;

	CheckUpdateRunnable(UpdateCheckThread parent)
	{
		this.owner = parent;
	}

	@Override
	public final void run()
	{
		// run in UIthread
		// see if update is needed
		// check last update date
		SharedPreferences prefs = GameActivity.instance
				.getSharedPreferences(
						"ezjoy.update.preference",
						Context.MODE_PRIVATE);
		String lastUpdate = prefs.getString(
				"LastUpdateDate", "");

		// today?
		String today = UpdateManager.getTodayDate();
		if (!today.equals(lastUpdate))
		{
			// update list must be loaded
			if (UpdateList.INSTANCE.isLoaded())
			{
									
				int vc = owner.owner.getCurrentVersionCode();
				AppInfo ai = UpdateList.INSTANCE
						.findById(owner.owner.appId);
				if (ai != null)
				{
					// need update
					if (ai.versionCode > vc)
					{
						// prompt user
						GameActivity.instance.runOnUiThread(new ShowDialogRunnable(
								owner.owner, GameActivity.instance, "Game Update",
								"A new version of this game is available, please update!",
								ai));
					}
				}
			}
		}
	}

}
