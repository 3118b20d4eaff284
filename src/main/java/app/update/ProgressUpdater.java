/*
 * Sets the progress dialog's position on the UI thread to the bytes downloaded so far, matching
 * the byte maximum.
 */
package app.update;

final class ProgressUpdater implements Runnable
{
	private DialogDownloadListener	owner;
	private final int				progress;

	ProgressUpdater(DialogDownloadListener parent, int progress)
	{
		this.owner = parent;
		this.progress = progress;
	}

	@Override
	public final void run()
	{
		this.owner.owner.progressDialog.setProgress(this.progress);
	}
}
