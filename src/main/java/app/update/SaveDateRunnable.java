/*
 * Writes today's date as yyyy-MM-dd under LastUpdateDate in the private update preferences.
 * CheckUpdateRunnable compares that same key, so no prompt appears again that day.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.ezjoynetwork.render.GameActivity;

final class SaveDateRunnable implements Runnable
{
	private UpdateManager	owner;

	SaveDateRunnable(UpdateManager parent)
	{
		this.owner = parent;
	}

	@Override
	public final void run()
	{
		String today = UpdateManager.getTodayDate();
		SharedPreferences prefs = GameActivity.instance
				.getSharedPreferences("ezjoy.update.preference",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LastUpdateDate", today);
		editor.commit();
	}
}
