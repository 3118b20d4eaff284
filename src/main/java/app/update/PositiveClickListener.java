/*
 * OK button of the update prompt. Mode 0 downloads the APK with a progress dialog that carries the
 * prompt's title. Mode 1 opens the market through OpenMarketRunnable when the store app is present
 * and downloads otherwise. Other modes fetch nothing. It then passes a label to c_2.a: version_5
 * for this app's own entry at version 5, or app_9_5 for app 9 at version 5.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;

import com.ezjoynetwork.render.GameActivity;

final class PositiveClickListener implements DialogInterface.OnClickListener
{
	private ShowDialogRunnable			owner;
	private final AppInfo				entry;
	private final Context				context;
	private final String				title;

	PositiveClickListener(ShowDialogRunnable parent, AppInfo entry,
			Context context, String title)
	{
		this.owner = parent;
		this.entry = entry;
		this.context = context;
		this.title = title;
	}

	@Override
	public final void onClick(DialogInterface di, int which)
	{
		if (this.entry.updateMode == 0)
		{
			// direct download
			this.owner.owner.downloadAndInstall(this.entry.apkUrl,
					this.context,this.title);
		}
		else if (this.entry.updateMode == 1)
		{
			if (UpdateManager.isMarketAvailable())
			{
				GameActivity.instance.runOnUiThread(new OpenMarketRunnable(this,this.entry));
			}
			else
			{
				// direct download
				this.owner.owner.downloadAndInstall(this.entry.apkUrl,
						this.context,this.title);
			}
		}
		
		if(this.entry.appId == this.owner.owner.appId)
		{
			com.mobclick.android.c_2.a(GameActivity.instance,"app_update","version_" + this.entry.versionCode);
		}
		else
		{
			com.mobclick.android.c_2.a(GameActivity.instance,"app_suggest","app_" + this.entry.appId + "_" + this.entry.versionCode);
		}
	}
}
