/*
 * Builds and shows the update prompt with OK and Cancel buttons on the UI thread. The owner field
 * lets both listeners reach the UpdateManager, and the title is passed on as the download dialog's
 * title.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;

final class ShowDialogRunnable implements Runnable
{
	private final Context				context;
	private final String				title;
	private final String				message;
	private final AppInfo				info;
	final UpdateManager				owner;

	ShowDialogRunnable(UpdateManager owner, Context context, String title,
			String message, AppInfo info)
	{
		this.owner = owner;
		this.context = context;
		this.title = title;
		this.message = message;
		this.info = info;
	}

	@Override
	public final void run()
	{
		AlertDialog d = new AlertDialog.Builder(this.context).setTitle(
				this.title).setMessage(this.message).setPositiveButton(
				"OK",
				new PositiveClickListener(this,this.info,this.context,this.title))
				.setNegativeButton("Cancel",
						new NegativeClickListener(this)).create();
		d.show();

	}

}
