/*
 * Cancel button of the download dialog: clears the running flag that DownloadThread polls, then
 * closes the dialog.
 */
package app.update;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	private UpdateManager	owner;

	CancelClickListener(UpdateManager owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

		this.owner.cancelDownload();
		this.owner.progressDialog.cancel();
	}
}
