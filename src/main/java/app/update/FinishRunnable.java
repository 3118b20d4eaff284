/*
 * Finishes the game activity on the UI thread after an installed app was launched with exit
 * requested.
 */
package app.update;

import com.ezjoynetwork.wordsmaze.GameApp;

final class FinishRunnable implements Runnable
{
	private UpdateEntry	entry;

	FinishRunnable(UpdateEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		GameApp.activity.finish();
	}
}
