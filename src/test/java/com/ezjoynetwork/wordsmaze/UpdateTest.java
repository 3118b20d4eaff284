/*
 * Robolectric tests of the update flow and the more-games list. Each test starts the game through
 * Host, so the update server answers on the loopback address. The tests then drive the update
 * dialog, the progress dialog or UpdateEntry.launch, and check the intents started, the files
 * written to external storage or the cache directory, and the analytics events logged. Host.settle
 * is called after any step that leaves download threads running.
 */
package com.ezjoynetwork.wordsmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.update.AppInfo;
import app.update.IconCache;
import app.update.UpdateEntry;
import app.update.UpdateList;
import app.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * The download address on loopback port 8089, where UpdateServer listens; a view intent for it
	 * is expected whenever the APK is not saved to storage.
	 */
	private static final String APK_URL = "http://127.0.0.1:8089/game.apk";
	
	@Test
	public void newerVersionPromptsUntilCancelledToday() throws Exception {
		ActivityController<GameApp> controller = Host.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Game Update", shadowOf(dialog).getTitle());
		assertNotNull(UpdateList.INSTANCE.findById(101));
		assertNull(UpdateList.INSTANCE.findById(301)); // lacks a field
		
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		controller.pause().stop().destroy();
		// After Cancel, a second start on the same day shows no new dialog, so the latest dialog
		// is still the first one.
		Host.start();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void okDownloadsToExternalStorageAndInstalls() throws Exception {
		// With external storage mounted, OK saves the APK to a file instead of opening its
		// address.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameApp app = Host.start().get();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// settle joins the download threads, whose classes lie in app.update, before the file is
		// checked.
		Host.settle();
		File file = new File(Environment.getExternalStorageDirectory(), "game.apk");
		assertTrue(file.isFile());
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(file), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertFalse(UpdateManager.INSTANCE.progressDialog.isShowing());
		assertTrue(Host.events().contains("app_update version_2"));
	}
	
	@Test
	public void okWithoutExternalStorageOpensApkAddress() throws Exception {
		GameApp app = Host.start().get();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(APK_URL, shadowOf(app).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void okInMarketModeOpensMarket() throws Exception {
		Host.install("com.android.vending", 1);
		GameApp app = Host.start().get();
		AppInfo info = UpdateList.INSTANCE.findById(17);
		// The market app was installed before start. The mode is changed after start but before
		// the click, so the choice between market and download is made when OK is pressed.
		info.updateMode = 1;
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(info.marketUrl, shadowOf(app).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void cancelledDownloadLeavesNoFileAndNextOneCompletes() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameApp app = Host.start().get();
		UpdateManager manager = UpdateManager.INSTANCE;
		// Holding the manager keeps the download from checking isRunning until it is cancelled.
		synchronized (manager) {
			click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
			click(manager.progressDialog, DialogInterface.BUTTON_NEGATIVE);
		}
		// Once the lock is released, the cancelled download stops; no file remains and no install
		// intent was started.
		Host.settle();
		File file = new File(Environment.getExternalStorageDirectory(), "game.apk");
		assertFalse(file.exists());
		assertNull(shadowOf(app).getNextStartedActivity());
		
		// A later download from a more-games entry runs to the end, so the earlier cancel does not
		// block it.
		entry("Star Hopper").launch(false);
		Host.settle();
		assertTrue(file.isFile());
		assertEquals(Uri.fromFile(file), shadowOf(app).getNextStartedActivity().getData());
	}
	
	@Test
	public void moreGamesKeepsAcceptedAppsWithIconsAndMarksThem() throws Exception {
		Host.install("com.example.blockgarden", 4);
		Host.install("com.example.tideracer", 2);
		GameApp app = Host.start().get();
		assertEquals(3, IconCache.INSTANCE.getEntries().size());
		// The test expects state 0 for the app that is not installed, and states 1 and 2 for the
		// two installed at version codes 4 and 2.
		assertEquals(0, entry("Star Hopper").state);
		assertEquals(1, entry("Block Garden").state);
		assertEquals(2, entry("Tide Racer").state);
		File icon = new File(entry("Star Hopper").iconPath);
		assertEquals(app.getCacheDir(), icon.getParentFile());
		assertTrue(icon.isFile());
		assertTrue(new File(entry("Star Hopper").descPath).isFile());
		// This is the line GameApp's update callback logs, so the callback ran after all three
		// entries were loaded.
		assertEquals("more games loaded: 3", ShadowLog.getLogsForTag("GameApp").get(0).msg);
	}
	
	@Test
	public void cachedFilesAreReusedFor120Hours() throws Exception {
		File cacheDir = Host.start().get().getCacheDir();
		File icon = new File(cacheDir, "icon.png");
		File desc = new File(cacheDir, "starhopper.txt");
		Files.write(icon.toPath(), "kept".getBytes());
		Files.write(desc.toPath(), "stale".getBytes());
		// 121 hours, or 435600000 ms, back is past the 120-hour limit, so the description is
		// fetched again while the icon keeps the bytes written here.
		desc.setLastModified(System.currentTimeMillis() - 121 * 3600000L);
		Host.start();
		assertEquals("kept", new String(Files.readAllBytes(icon.toPath())));
		assertTrue(new String(Files.readAllBytes(desc.toPath())).startsWith("Hop from star"));
	}
	
	@Test
	public void launchStartsInstalledAppsAndFetchesOthers() throws Exception {
		Host.install("com.example.tideracer", 2);
		GameApp app = Host.start().get();
		// An entry for the game's own id 17 with state 2; launching it must start no activity.
		UpdateEntry self = new UpdateEntry();
		self.app = UpdateList.INSTANCE.findById(17);
		self.state = 2;
		self.launch(true);
		assertNull(shadowOf(app).getNextStartedActivity());
		
		entry("Star Hopper").launch(false);
		assertEquals(APK_URL, shadowOf(app).getNextStartedActivity().getDataString());
		entry("Block Garden").launch(false); // no market app: downloads
		assertEquals(APK_URL, shadowOf(app).getNextStartedActivity().getDataString());
		// With the market app installed, the same entry opens its market page and logs a market
		// event.
		Host.install("com.android.vending", 1);
		entry("Block Garden").launch(false);
		assertEquals("market://details?id=com.example.blockgarden",
				shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(Host.events().contains("moregame_download website_game"));
		assertTrue(Host.events().contains("moregame_download market_blockgarden"));
		
		// Launching an installed app starts its main activity by component name and finishes the
		// game.
		entry("Tide Racer").launch(true);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.tideracer/com.example.tideracer.MainActivity",
				intent.getComponent().flattenToString());
		assertTrue(app.isFinishing());
	}
	
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs any work the click posted to the UI thread before the test
		// checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private static UpdateEntry entry(String name) {
		// A linear search by appName that returns null when no entry matches, so a wrong name
		// makes the caller fail with a NullPointerException.
		for (Object o : IconCache.INSTANCE.getEntries()) {
			UpdateEntry entry = (UpdateEntry) o;
			if (entry.app.appName.equals(name)) {
				return entry;
			}
		}
		return null;
	}
}
