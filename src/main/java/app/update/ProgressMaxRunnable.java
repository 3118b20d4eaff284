/*
 * Sets the progress dialog's maximum on the UI thread to the content length in bytes.
 */
package app.update;

final class ProgressMaxRunnable implements Runnable
{
	private DialogDownloadListener	owner;
	private final int				max;

	ProgressMaxRunnable(DialogDownloadListener parent, int max)
	{
		this.owner = parent;
		this.max = max;
	}

	@Override
	public final void run()
	{
		this.owner.owner.progressDialog.setMax(this.max);
	}
}
