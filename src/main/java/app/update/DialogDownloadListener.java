/*
 * Moves DownloadThread callbacks from the download thread onto the UI thread. The total size sets
 * the progress dialog's maximum, each progress step sets its position in bytes, and completion
 * starts the installer for the saved file.
 */
package app.update;

import android.content.Context;
import android.net.Uri;

import com.ezjoynetwork.render.GameActivity;

import java.io.File;

final class DialogDownloadListener extends DownloadListener
{
	final UpdateManager owner;
	private final Context				context;

	DialogDownloadListener(UpdateManager owner, Context context)
	{
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void setTotal(int total)
	{
		GameActivity.instance.runOnUiThread(new ProgressMaxRunnable(this,total));
	}

	@Override
	public final void onProgress(int percentage, int downloaded)
	{
		GameActivity.instance.runOnUiThread(new ProgressUpdater(this,downloaded));
	}

	@Override
	public final void onComplete(File file)
	{
		Uri uri = Uri.fromFile(file);

		// run in Ui thread
		GameActivity.instance.runOnUiThread(new InstallRunnable(this,uri,
				this.context));
	}
}
