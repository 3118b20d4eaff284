/*
 * Cancel button of the update prompt: stores today's date so CheckUpdateRunnable does not prompt
 * again until the date changes.
 */
package app.update;

import android.content.DialogInterface;

import com.ezjoynetwork.render.GameActivity;

final class NegativeClickListener implements DialogInterface.OnClickListener
{
	private ShowDialogRunnable	owner;

	NegativeClickListener(ShowDialogRunnable parent)
	{
		this.owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// save date
		GameActivity.instance.runOnUiThread(new SaveDateRunnable(owner.owner));
	}
}
