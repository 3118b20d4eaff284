/*
 * Entry point and shared state for update checks and APK downloads. The constructor publishes
 * itself as INSTANCE, which the other classes read, and sets appId to 17 and appType to 0.
 * checkUpdate starts the background check, and downloadAndInstall owns the progress dialog and the
 * running flag that DownloadThread polls and cancelDownload clears. getVersionCode returns -1 for
 * a package that is not installed; both the market check and the install states rely on that.
 */
package app.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.ezjoynetwork.render.GameActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UpdateManager
{
	public static UpdateManager	INSTANCE	= null;

	private boolean				running 	= true;

	private final String		packageName;
	final int					appId;
	private final int			appType;
	private boolean				checked 	= false;

	/**
	 * Replaced on each downloadAndInstall call; the listeners and DownloadThread reach the current
	 * dialog through this field.
	 */
	public ProgressDialog		progressDialog;

	public UpdateManager(String packageName, int appIdGooglePlay,
			int appIdOverseas)
	{
		INSTANCE = this;

		this.packageName = packageName;
		this.appId = 17;
		this.appType = 0;
	}

	public static int getVersionCode(String pkgName)
	{
		int result = -1;
		try
		{
			result = GameActivity.instance.getPackageManager()
					.getPackageInfo(pkgName, 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return result;
	}

	public static boolean isMarketAvailable()
	{
		int vc = getVersionCode("com.android.vending");
		return vc != -1;
	}

	static String getTodayDate()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	public final int getAppType()
	{
		return this.appType;
	}

	public final void checkUpdate(Runnable callback)
	{
		UpdateCheckThread updateChecker = new UpdateCheckThread(this,callback);
		updateChecker.start();
		this.checked = true;
	}

	public final void downloadAndInstall(String url, Context context, String title)
	{
		// Without mounted external storage there is nowhere to save the APK, so the URL is opened
		// in a viewer instead.
		String ext = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(ext))
		{
			this.progressDialog = new ProgressDialog(context);
			this.progressDialog.setTitle(title);
			this.progressDialog.setMessage("Downloading...");
			this.progressDialog.setCancelable(true);
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			this.progressDialog.setButton2("Cancel", new CancelClickListener(this));
			
			DownloadListener listener = new DialogDownloadListener(this,context);
			
			String filename = url.substring(url.lastIndexOf('/') + 1);			
			// Reset before the thread starts so an earlier cancel does not stop the new download
			// at its first read.
			this.running = true;
			DownloadThread dt = new DownloadThread(this,url,filename,listener);
			dt.start();
			
			// A failure to show the dialog is swallowed; the download thread is already running.
			try
			{
				this.progressDialog.show();
			}
			catch (Exception e)
			{
				
			}
		}
		else
		{
			//no sd card, just use browser to open url
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			GameActivity.instance.startActivity(intent);
		}		
	}

	
	public final synchronized void cancelDownload()
	{
		this.running = false;
	}
	
	public final synchronized boolean isRunning()
	{
		return this.running;
	}
	
	public final int getCurrentVersionCode()
	{
		return getVersionCode(this.packageName);
	}
}
