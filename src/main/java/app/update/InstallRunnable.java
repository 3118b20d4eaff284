/*
 * On the UI thread, closes the download dialog and opens the downloaded file with the APK MIME
 * type, which starts the system installer.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class InstallRunnable implements Runnable
{
	private DialogDownloadListener	owner;
	private final Uri				apkUri;
	private final Context			context;

	InstallRunnable(DialogDownloadListener parent, Uri uri, Context ctx)
	{
		this.owner = parent;
		this.apkUri = uri;
		this.context = ctx;
	}

	@Override
	public final void run()
	{
		try
		{
			// Errors here are swallowed so the installer still starts.
			this.owner.owner.progressDialog.cancel();
		}
		catch (Exception e)
		{
		}

		// install file
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(this.apkUri,
				"application/vnd.android.package-archive");
		this.context.startActivity(intent);
	}
}
