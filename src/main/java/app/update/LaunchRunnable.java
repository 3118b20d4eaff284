/*
 * Gets an app that is not installed or is out of date, on the UI thread. Mode 0 always downloads
 * the APK. Mode 1 opens the market URL when the store app is installed, finishing the activity if
 * asked, and otherwise falls back to the APK download. Other modes do nothing.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;

import com.ezjoynetwork.wordsmaze.GameApp;

final class LaunchRunnable implements Runnable
{
	private UpdateEntry	entry;
	private final boolean	finishAfter;

	LaunchRunnable(UpdateEntry entry, boolean exit)
	{
		this.entry = entry;
		this.finishAfter = exit;
	}

	@Override
	public final void run()
	{
		if (this.entry.app.updateMode == 0)
		{
			// via apk url
			String name = entry.app.apkUrl;
			// The dialog title is the APK file name up to its first dot: for .../dl/Maze.v2.apk, s
			// points after the last slash, and the name becomes Maze.
			int s = name.lastIndexOf('/') + 1;
			int ii = name.indexOf('.', s);
			if (ii != -1)
				name = name.substring(s, ii);
			else
				name = name.substring(s);
			UpdateManager.INSTANCE.downloadAndInstall(this.entry.app.apkUrl,GameApp.activity,name);
			com.mobclick.android.c_2.a(GameApp.activity,"moregame_download","website_" + name);
		}
		else if (this.entry.app.updateMode == 1)
		{
			if (UpdateManager.isMarketAvailable())
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(this.entry.app.marketUrl));
				GameApp.activity.startActivity(intent);
				if (finishAfter)
					GameApp.activity.finish();
				
				// Takes the text after the last dot, e.g. a URL ending in id=com.foo.game gives
				// game.
				String name = entry.app.marketUrl.substring(entry.app.marketUrl.lastIndexOf('.')+1);
				com.mobclick.android.c_2.a(GameApp.activity,"moregame_download","market_" + name);
			}
			else
			{
				// via apk url
				String name = entry.app.apkUrl;
				int s = name.lastIndexOf('/') + 1;
				int ii = name.indexOf('.', s);
				if (ii != -1)
					name = name.substring(s, ii);
				else
					name = name.substring(s);
				UpdateManager.INSTANCE.downloadAndInstall(this.entry.app.apkUrl,GameApp.activity,name);
				com.mobclick.android.c_2.a(GameApp.activity,"moregame_download","website_" + name);
			}
		}
	}

}
