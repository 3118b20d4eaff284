/*
 * Downloads one URL into fileName at the external storage root, reporting to a DownloadListener as
 * it goes. Before each 1 KB read it checks the manager's running flag, so cancelDownload stops the
 * loop. A finished file goes to onComplete and a cancelled one is deleted. HTTP and IO errors
 * close the manager's progress dialog.
 */
package app.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadThread extends Thread
{
	private UpdateManager		owner;
	private final String		url;
	private final String		fileName;
	private final DownloadListener	listener;

	DownloadThread(UpdateManager owner, String url, String fileName,
			DownloadListener listener)
	{
		this.owner = owner;
		this.url = url;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		try
		{
			HttpClient client = new DefaultHttpClient();
			HttpGet getRequest = new HttpGet(this.url);

			HttpResponse getResponse = client.execute(getRequest);
			final HttpEntity getResponseEntity = getResponse.getEntity();
			long len = getResponseEntity.getContentLength();
			InputStream instream = getResponseEntity.getContent();
			if (instream != null)
			{
				int downloaded = 0;
				int updated = 0;

				File file = new File(
						Environment.getExternalStorageDirectory(),
						this.fileName);
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];

				// The length is -1 when the server sends none; it is passed on as is, and no
				// progress is then reported.
				this.listener.setTotal((int) len);

				int numRead;
				while ((numRead = instream.read(buffer)) != -1
						&& owner.isRunning())
				{
					fos.write(buffer, 0, numRead);
					downloaded += numRead;
					if (len > 0)
					{
						int percent = (int) (((float) downloaded / len) * 100.0f);
						// Posts only when the whole percentage rises, so there are at most about
						// 100 updates. For example, with len 200,000, 5,120 bytes gives 2 and is
						// posted, while 6,144 gives 3 and is posted again.
						if (percent > updated)
						{
							this.listener.onProgress(percent, downloaded);

							updated = percent;
						}
					}
				}

				instream.close();
				fos.flush();
				fos.close();

				// Checked again because a cancel can land during the last read; a cancelled file
				// is not kept.
				if (owner.isRunning())
				{
					this.listener.onComplete(file);
				}
				else
				{
					file.delete();
				}
			}
		}
		catch (ClientProtocolException e)
		{
			this.owner.progressDialog.cancel();
		}
		catch (IOException e)
		{
			this.owner.progressDialog.cancel();
		}
	}
}
