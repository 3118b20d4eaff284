/*
 * Starts the game through Host and prints the classes held in both ad areas, the title and message
 * of any dialog that is showing, and each more-games entry's name, state and icon path. It then
 * takes the activity through pause, stop and destroy.
 */
package com.ezjoynetwork.wordsmaze;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import app.update.IconCache;
import app.update.UpdateEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game (mvn -q test -Dtest=Launch) and prints what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		ActivityController<GameApp> controller = Host.start();
		GameApp app = controller.get();
		print("top ad area", app.findViewById(R.id.ad_layout_top));
		print("bottom ad area", app.findViewById(R.id.ad_layout_bottom));
		
		// Only the most recent dialog is checked, and it is null when none was created.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		for (Object o : IconCache.INSTANCE.getEntries()) {
			UpdateEntry entry = (UpdateEntry) o;
			System.out.println("more games: " + entry.app.appName + ", state " + entry.state + ", icon "
					+ entry.iconPath);
		}
		controller.pause().stop().destroy();
	}
	
	private static void print(String name, ViewGroup area) {
		System.out.print(name + ":");
		for (int i = 0; i < area.getChildCount(); ++i) {
			System.out.print(" " + area.getChildAt(i).getClass().getName());
		}
		// An area with no children prints "empty" after its name instead of class names.
		System.out.println(area.getChildCount() == 0 ? " empty" : "");
	}
}
