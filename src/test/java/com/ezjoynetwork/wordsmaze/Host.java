package com.ezjoynetwork.wordsmaze;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ezjoynetwork.render.GameActivity;

import com.mobclick.android.c_2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import server.UpdateServer;

/**
 * The host's part of a run: starts the game with the update server stand-in up, and lets the
 * game's threads, the main looper and the render thread finish.
 */
final class Host {
	static ActivityController<GameApp> start() throws Exception {
		UpdateServer.start();
		ActivityController<GameApp> controller = Robolectric.buildActivity(GameApp.class).setup();
		settle();
		return controller;
	}
	
	static void settle() throws InterruptedException {
		boolean busy = true;
		while (busy) {
			busy = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getName().startsWith("app.update.")) {
					thread.join();
					busy = true;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (!GameActivity.instance.isDestroyed()) {
				CountDownLatch done = new CountDownLatch(1);
				GameActivity.instance.runOnRenderThread(done::countDown);
				done.await();
			}
		}
	}
	
	/**
	 * Installs a package on the device, as another app would be.
	 */
	static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
	
	/**
	 * The analytics events logged so far.
	 */
	static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(c_2.TAG)) {
			events.add(item.msg);
		}
		return events;
	}
}
