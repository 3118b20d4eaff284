/*
 * Opens one entry's market page: run builds an ACTION_VIEW intent for the entry's marketUrl and
 * starts it through GameActivity.instance, which must already be set when run is called.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;

import com.ezjoynetwork.render.GameActivity;

final class OpenMarketRunnable implements Runnable
{
	private PositiveClickListener	owner;
	private final AppInfo			entry;

	OpenMarketRunnable(PositiveClickListener parent, AppInfo entry)
	{
		this.owner = parent;
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		// open the market page
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(this.entry.marketUrl));
		GameActivity.instance.startActivity(intent);
	}
}
