/*
 * Robolectric tests of GameApp's start-up and its ad banner. Each test starts the activity through
 * Host, which also brings up the update server and waits for background work. The tests then check
 * the two ad areas, the analytics events logged on ad clicks, and how a coin row written straight
 * into the database changes whether the banner appears.
 */
package com.ezjoynetwork.wordsmaze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import com.ezjoynetwork.render.GameActivity;
import com.google.ads.AdView;

import ads.AdsManager;
import coins.CoinStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	@Test
	public void startShowsBannerInBottomArea() throws Exception {
		GameApp app = Host.start().get();
		assertSame(app, GameApp.activity);
		assertSame(app, GameActivity.instance);
		assertNotNull(AdsManager.instance);
		// The banner goes only to the bottom area, so the top area must stay empty.
		assertEquals(0, area(app, R.id.ad_layout_top).getChildCount());
		View ad = banner(app);
		assertTrue(ad instanceof AdView);
		// AdView sets its width to the ax size in dp times the display density, so 320 here and
		// 728 below hold only at the default density of 1.
		assertEquals(320, ad.getLayoutParams().width);
	}
	
	@Test
	@Config(qualifiers = "w1024dp-h768dp")
	public void wideScreenGetsLargerBanner() throws Exception {
		// With a screen 1024 dp wide, the test expects the larger 728 dp banner instead of the 320
		// dp one.
		assertEquals(728, banner(Host.start().get()).getLayoutParams().width);
	}
	
	@Test
	public void adClickSendsEventUntilAdsAreReleased() throws Exception {
		ActivityController<GameApp> controller = Host.start();
		View ad = banner(controller.get());
		ad.performClick();
		assertEquals(1, Host.events().size());
		assertEquals("ad_click", Host.events().get(0));
		
		// Destroying the activity runs onDestroy, which releases the ads, so a later click on the
		// kept view must add no second event; settle skips the render thread once the activity is
		// destroyed.
		controller.pause().stop().destroy();
		Host.settle();
		ad.performClick();
		assertEquals(1, Host.events().size());
	}
	
	@Test
	public void rowWithWrongCheckGivesDefaults() throws Exception {
		// A row whose check is one off must be ignored, so the banner still shows just as it does
		// with no row.
		writeRow(0, false);
		assertNotNull(banner(Host.start().get()));
	}
	
	@Test
	public void validRowWithoutBit19ShowsNoBanner() throws Exception {
		// Only bit 23 is set, so bit 19 is clear; with a matching check, the test expects an empty
		// bottom area.
		writeRow(1 << 23, true);
		assertEquals(0, area(Host.start().get(), R.id.ad_layout_bottom).getChildCount());
	}
	
	private static ViewGroup area(GameApp app, int id) {
		return app.findViewById(id);
	}
	
	private static View banner(GameApp app) {
		ViewGroup bottom = area(app, R.id.ad_layout_bottom);
		assertEquals(1, bottom.getChildCount());
		return bottom.getChildAt(0);
	}
	
	/**
	 * Writes a coin row with 100 coins and the given flags; its check value matches only when
	 * valid is set. Only tests write such a row.
	 */
	private static void writeRow(int flags, boolean valid) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The store is opened and closed first because OPEN_READWRITE alone does not create a
		// missing database file.
		new CoinStore(context).closeStore();
		byte[] digest = MessageDigest.getInstance("MD5").digest(
				String.format("acme-%d-%d_studio_0_0_0_0_0_0_0_0", 100, flags).getBytes());
		// The check adds each digest byte shifted by 0, 8, 16 or 24 bits in turn. Bytes are
		// signed, so (byte) 0xF0 at index 5 is -16 and adds -16 << 8 = -4096, and the int sum
		// wraps on overflow.
		int check = 0;
		for (int i = 0; i < digest.length; i++) {
			check += digest[i] << ((i % 4) * 8);
		}
		ContentValues row = new ContentValues();
		row.put("coins", 100);
		row.put("flags", flags);
		// An invalid row stores check + 1, which can never equal the check the reader computes.
		row.put("valid", valid ? check : check + 1);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				context.getDatabasePath("Acme-JewelsLink-Coin").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.insert("coins", null, row);
		db.close();
	}
}
