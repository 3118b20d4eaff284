/*
 * One displayable app with its cached icon and description paths and install state. launch starts
 * an installed app's main activity, except for appId 17, and finishes this one if asked. Any other
 * state goes to LaunchRunnable to download the app or open the store.
 */
package app.update;

import android.content.ComponentName;
import android.content.Intent;

import com.ezjoynetwork.wordsmaze.GameApp;

public final class UpdateEntry
{
	public AppInfo		app			= null;
	public String		iconPath	= null;
	public String		descPath	= null;
	public int			state		= -1;

	public final void launch(boolean exit)
	{
		if (state == 2)
		{
			if (app.appId != 17)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The activity class is packageName.activityName, e.g. com.a.game and Main give
				// com.a.game.Main.
				i.setComponent(new ComponentName(
						app.packageName, String.format("%s.%s",
								app.packageName, app.activityName)));
				i.setAction(Intent.ACTION_MAIN);
				GameApp.activity.startActivity(i);
				if (exit)
				{
					GameApp.activity.runOnUiThread(new FinishRunnable(this));
				}
			}
		}
		else
			GameApp.activity.runOnUiThread(new LaunchRunnable(this,exit));
	}

}
