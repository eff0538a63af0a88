/*
 * Robolectric tests that drive the app through a Device on a 480x800 mdpi screen and check its ads
 * and billing. Each test first calls start, which copies the server stub files into a temporary
 * folder and rewrites chosen flags in the ad-flag JSON. It then waits until the app has read the
 * message flag and the loading dialog has gone. The helpers ads and banners gather the text of
 * every ad view in a window. tearDown stops the device and clears the static purchase answer, so
 * one test's purchase cannot carry into the next.
 */
package com.beldavan.penguinlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.screens.minigame.MinigameScreen;
import com.google.android.gms.ads.AdView;
import com.torsaria.android.billingv3.IabHelper;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.device.Device;

/** Banners, the exit dialog's ads and third button, the interstitial by the server's flag, ad-free and billing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class AdsTest {

	/**
	 * Gives each start its own folder, which is deleted after the test, so edited flags never
	 * reach the shared stubs/server files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Not final: interstitialShowsOnlyWhenServerFlagAllows swaps in a new Device for a second
	 * start, and tearDown stops whichever one is current.
	 */
	private Device device = new Device();

	@After
	public void tearDown() {
		device.stop();
		// The purchase answer is static, so it would otherwise stay true for every later test in
		// the same JVM.
		IabHelper.setTestPurchaseAnswer(false);
	}

	/** Starts with the server flags of stubs/server changed by key/value pairs and no present, and waits for the flags. */
	private void start(Object... flags) throws Exception {
		File dir = tmp.newFolder();
		// Only plain files are copied; subfolders of stubs/server are skipped.
		for (File f : new File("stubs/server").listFiles()) {
			if (f.isFile()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		}
		File file = new File(dir, "loadAdmobFlg2.json");
		JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// Flags come in key, value pairs, and each value is put with its own type (String, Boolean
		// or Integer); an odd count throws on flags[i + 1].
		for (int i = 0; i < flags.length; i += 2) {
			json.put((String) flags[i], flags[i + 1]);
		}
		Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
		// The incentive list is overwritten with an empty one, whatever the copied file held.
		Files.write(new File(dir, "loadIncentiveFlgResource.json").toPath(), "{\"incentive_list\": []}".getBytes(StandardCharsets.UTF_8));
		// Cleared so the wait below cannot pass on a message left in the static field by an
		// earlier test.
		Util.fgMssg = null;
		device.serverDir(dir).start();
		String mssg = json.getString("gf_mssg");
		// Passes only once the app has loaded this folder's gf_mssg, whether the value came from
		// the stub file or from the flags.
		device.waitFor(() -> mssg.equals(Util.fgMssg));
		device.waitFor(() -> device.dialog() == null);	// loading
		device.see();
	}


	/** The texts of the ad views in v. */
	private static List<String> ads(View v) {
		List<String> found = new ArrayList<String>();
		// Device.adViews fills the given list with the ad views under v; each one is cast to
		// AdView, so any other view type there would throw ClassCastException.
		for (View ad : Device.adViews(v, new ArrayList<View>())) {
			found.add(((AdView) ad).getText().toString());
		}
		return found;
	}

	private List<String> banners() {
		// The decor view covers only the activity's window; ads inside a dialog sit in the
		// dialog's own window and are read through that dialog instead.
		return ads(device.activity().getWindow().getDecorView());
	}

	@Test
	public void bannerOnEachScreen() throws Exception {
		start();
		// Exactly one ad, the 320x50 banner, on the first screen.
		assertEquals(List.of("AD 320x50"), banners());
		device.tap(240, 400);	// start
		assertTrue(device.screen() instanceof GameScreen);
		assertEquals(List.of("AD 320x50"), banners());
		while (device.dialog() != null) device.back();	// help and login bonus
		device.tap(40, 120);	// minigame button
		assertTrue(device.screen() instanceof MinigameScreen);
		assertEquals(List.of("AD 320x50"), banners());
	}

	@Test
	public void adFreeOnlyThroughPaidAnswer() throws Exception {
		start();
		GLGame game = device.activity();
		game.billingManager.launchPurchaseFlow(BillingManager.PID_AD_FREE);
		// One frame lets the purchase result reach the game before it is checked.
		device.frames(1);
		// Without a paid test answer the flow must leave the game with ads, and the one banner
		// stays.
		assertFalse(game.isAdFree);
		assertEquals(1, banners().size());

		IabHelper.setTestPurchaseAnswer(true);
		game.billingManager.launchPurchaseFlow(BillingManager.PID_AD_FREE);
		device.frames(1);
		// With the paid answer, the flag is set and the banner is gone from the window.
		assertTrue(game.isAdFree);
		assertEquals(List.of(), banners());

		// kept: a new activity starts ad-free, with the plain exit dialog
		device.restart();
		assertTrue(device.activity().isAdFree);
		assertEquals(List.of(), banners());
		// Waits until no dialog shows, so the BACK below reaches the screen and opens the exit
		// dialog.
		device.waitFor(() -> device.dialog() == null);
		device.back();
		assertTrue(device.dialog() instanceof AlertDialog);
		// The exit dialog is a plain AlertDialog with no ad view in its window.
		assertEquals(List.of(), ads(device.dialog().getWindow().getDecorView()));
	}

	@Test
	public void exitDialogShowsRectangleAndServersThirdButton() throws Exception {
		// gf_mssg becomes the label of the third button and gf_url the address it opens.
		start("gf_mssg", "Our other games", "gf_url", "https://example.com/games");
		device.back();
		assertEquals(List.of("AD 300x250"), ads(device.dialog().getWindow().getDecorView()));
		device.click("Our other games");
		// The click closes the dialog and sends an intent whose data is the server's URL.
		assertNull(device.dialog());
		assertEquals("https://example.com/games", device.lastIntent().getDataString());
	}

	@Test
	public void exitDialogWithoutServerFlagHasTwoButtons() throws Exception {
		// gf_flg false must hide the third button even though gf_mssg is set.
		start("gf_flg", false, "gf_mssg", "Our other games");
		device.back();
		String text = device.dialogText();
		// dialogText lists buttons as "button: <label>" lines, so only Quit and Cancel appear, in
		// that order.
		assertTrue(text.contains("button: Quit\nbutton: Cancel\n"));
		assertFalse(text.contains("Our other games"));
	}

	@Test
	public void interstitialShowsOnlyWhenServerFlagAllows() throws Exception {
		// loadInterstitialAdManager is static and called directly; with the flag false it must
		// show no ad toast.
		start("admob_interstitial_flg", false, "gf_mssg", "off");
		GLGame.loadInterstitialAdManager();
		assertEquals(List.of(), device.toasts());
		// The first device is stopped before the second one starts with the flag on.
		device.stop();

		device = new Device();
		start("admob_interstitial_flg", true, "gf_mssg", "on");
		GLGame.loadInterstitialAdManager();
		assertEquals(List.of("Interstitial ad"), device.toasts());
	}

	@Test
	public void adFreeExitDialogNeutralButtonOpensServersUrl() throws Exception {
		// gf_type 0 with a URL: the More Games button opens that URL.
		start("gf_type", 0, "gf_url", "https://example.com/games");
		IabHelper.setTestPurchaseAnswer(true);
		device.activity().billingManager.launchPurchaseFlow(BillingManager.PID_AD_FREE);
		// After the ad-free purchase, the More Games button is reached through menu(0).
		device.menu(0);
		device.click("More Games");
		assertEquals("https://example.com/games", device.lastIntent().getDataString());
	}

	@Test
	public void backDialogNeutralButtonOpensTheWallForType1() throws Exception {
		start("gf_type", 1);
		device.tap(240, 400);	// the game screen; its evaluation dialog comes once a day
		// Today's date is stored under the rating key, so the rating dialog stays away and BACK
		// below opens the back dialog.
		String today = Util.getSimpleDateFormat8().format(new Date());
		device.activity().getSharedPreferences("com.beldavan.hamsterlife.toevaluation", Context.MODE_PRIVATE).edit()
			.putString("com.beldavan.hamsterlife.toevaluation", today).commit();
		while (device.dialog() != null) device.back();	// help, login bonus
		device.back();
		device.see();
		device.click("More Games");
		// For gf_type 1, More Games shows the "More games" toast instead of opening a URL.
		assertEquals(List.of("More games"), device.toasts());
	}

	@Test
	public void billingManagerLivesWithTheActivity() throws Exception {
		start();
		BillingManager first = device.activity().billingManager;
		device.restart();
		// The old activity's manager has its helper cleared on restart, and the new activity
		// builds its own manager.
		assertNull(first.mHelper);
		assertNotSame(first, device.activity().billingManager);
	}
}
