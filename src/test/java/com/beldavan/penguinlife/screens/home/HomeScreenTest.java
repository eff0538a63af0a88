/*
 * Starts the app on a Robolectric device and works the home screen through its GL buttons, options
 * menu and dialogs. Taps on the bottom row use y 680, with x picking the button. At start the
 * loading dialog shows, and then a present dialog fed from the JSON files the device serves. Most
 * tests close the present with Later first. Some tests rewrite the served incentive in a temporary
 * copy of those files to change its type, amount or schedule. Saved values are read straight from
 * the database to show they outlived memory and restarts.
 */
package com.beldavan.penguinlife.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.R;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.torsaria.android.utility.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubs.device.Device;

/** The start and the jobs of the home screen's GL buttons (centres of the bottom row at y 680 px) and options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class HomeScreenTest {

	/**
	 * Screen y in pixels, y down, of the bottom row of home-screen buttons.
	 */
	private static final int ROW_Y = 680;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A new Device per test. tearDown stops it so that its server and activity do not reach the
	 * next test.
	 */
	private final Device device = new Device();

	@After
	public void tearDown() {
		device.stop();
	}

	/** Plays frames, giving the server requests and loading thread real time, until c holds (at most about 5 s). */

	/** Starts and waits for the loading dialog to close and the present dialog from the server stand-in. */
	private void startWithPresent() {
		device.start();
		// Waits until the present dialog shows a Get button and the loading dialog has closed. It
		// fails after 250 frames.
		device.waitFor(() -> device.dialogText().contains("button: Get") && !loading().isShowing());
	}

	/**
	 * Returns the last ProgressDialog shown, whether or not it still shows, or null when none was
	 * shown.
	 */
	private static ProgressDialog loading() {
		ProgressDialog loading = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog) loading = (ProgressDialog) d;
		}
		return loading;
	}

	/**
	 * Depth-first search that returns the first SeekBar under v, or null.
	 */
	private static SeekBar seekBar(View v) {
		if (v instanceof SeekBar) return (SeekBar) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			SeekBar found = seekBar(((ViewGroup) v).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	private String text(int id) {
		return device.activity().getString(id);
	}

	@Test
	public void startLoadsThenShowsHomeScreen() {
		device.start();
		// The loading dialog's message is read through android.R.id.message while it still shows.
		assertEquals(text(R.string.mssg_nowloading2), ((TextView) loading().findViewById(android.R.id.message)).getText().toString());
		device.waitFor(() -> !loading().isShowing());
		assertTrue(device.screen() instanceof HomeScreen);
		assertEquals(1, device.activity().currentCageId);
		// A new player starts in cage 1 with food 101 and level 2 as the next level.
		assertEquals(101, device.activity().currentFood.getItemId().intValue());
		assertEquals(2, device.activity().nextLevel.getLevelId().intValue());
	}

	/** The home screen with the present dialog in front closed. */
	private void home() {
		startWithPresent();
		device.click("Later");
	}

	@Test
	public void startButtonOpensGameScreenOfCurrentCage() {
		home();
		// The centre of the 480x800 screen, where the Start button is.
		device.tap(240, 400);
		assertTrue(device.screen() instanceof GameScreen);
		assertEquals(1, device.activity().currentCageId);
	}

	@Test
	public void helpButtonOpensHelp() {
		home();
		device.tap(280, ROW_Y);
		assertTrue(device.dialogText().contains("title: " + text(R.string.dlg_help_title)));
	}

	@Test
	public void settingChangedIsKeptAfterRestart() {
		home();
		// The button at x 360 opens the settings; the sound item opens the volume slider, which is
		// set to 40 and confirmed with OK.
		device.tap(360, ROW_Y).click(text(R.string.dlg_setting_sound));
		seekBar(device.dialog().getWindow().getDecorView()).setProgress(40);	// the sound volume
		device.click(text(R.string.dlg_ok));
		// After the restart, menu item 1 shows the settings again, with sound off and the slider
		// at 40 of 100, so both values were stored.
		device.restart();
		assertFalse(Assets.soundEnable);
		device.menu(1);
		assertTrue(device.dialogText().contains("check: " + text(R.string.dlg_setting_sound) + " [off]\n"
				+ "text: " + text(R.string.dlg_setting_sound_volume) + "\nslider: 40/100\n"));
	}

	@Test
	public void soundAndMusicButtonsToggleKeptSettings() {
		device.start();
		// Each call flips its setting, so music goes off and then back on, while sound stays off.
		device.activity().onMusicButton();
		device.activity().onSoundButton();
		assertFalse(Assets.getMusicEnable());
		assertFalse(Assets.getSoundEnable());
		device.activity().onMusicButton();
		assertTrue(Assets.getMusicEnable());
	}

	@Test
	public void shareSendsNameAndStoreLink() {
		// The frames let the loading run before menu item 2, which sends the share intent.
		device.start().waitFrames(5);
		device.menu(2);
		Intent share = device.lastIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Penguin Life\nmarket://details?id=com.beldavan.penguinlife", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void catOpensHamsterGameStoreAndDogOpensTheWall() {
		home();
		// The bottom-row button at x 120 opens a store page by intent, and the one at x 200 shows
		// a toast.
		device.tap(120, ROW_Y);
		assertEquals("market://details?id=com.beldavan.hamsterlife", device.lastIntent().getDataString());
		device.tap(200, ROW_Y);
		assertEquals(List.of("More games"), device.toasts());
	}

	@Test
	public void moreButtonOpensTheWall() {
		home();
		device.tap(440, ROW_Y);
		assertEquals(List.of("More games"), device.toasts());
	}

	@Test
	public void exitDialogYesFinishes() {
		startWithPresent();
		device.click("Later");	// the present dialog in front
		device.back();
		device.click(text(R.string.sys_app_exit));
		assertTrue(device.activity().isFinishing());
	}

	@Test
	public void incentiveRewardLandsInCoinsAndIsSaved() {
		startWithPresent();
		device.click("Get");
		// The seed 190 coins plus the 100 the default served incentive pays, held live and saved.
		assertEquals(290, device.user().getUserCurrentCoin().intValue());
		assertEquals(290, savedUser().getUserCurrentCoin().intValue());
		// shown once only (is_one_time_only 1): not again after a restart
		device.restart();
		// After the restart no dialog shows once loading ends, because the incentive is one-time
		// only.
		device.waitFor(() -> !loading().isShowing());
		device.waitFrames(10);
		assertNull(device.dialog());
	}

	@Test
	public void incentiveTicketRewardGoesToTickets() throws Exception {
		// Incentive type 3 with volume 2 gives 2 tickets and leaves the 190 coins untouched.
		File dir = serverDir("incentive_type", 3, "incentive_volume", 2);
		device.serverDir(dir);
		startWithPresent();
		device.click("Get");
		assertEquals(2, savedUser().getUserCurrentTicket().intValue());
		assertEquals(190, savedUser().getUserCurrentCoin().intValue());
	}

	private UserDto savedUser() {
		// Opens the database, loads by device id and closes it, so the value comes from what was
		// written rather than the live user.
		Util.initDB();
		UserDto user = Util.getDatabaseAdapter().loadUser(Util.getDeviceId());
		Util.termDB();
		return user;
	}

	@Test
	public void anHourlyIncentiveShowsOnTheFirstStartThenWaitsItsHours() throws Exception {
		// Not one-time, with a 24-hour interval. It shows on the first start, and the restart
		// within the hours shows nothing.
		device.serverDir(serverDir("is_one_time_only", 0, "interval_type", 0, "interval_volume", 24));
		startWithPresent();                     // nothing shown before: shown now
		device.click("Later");
		device.restart();
		device.waitFor(() -> !loading().isShowing());
		device.waitFrames(10);
		assertNull(device.dialog());            // within the 24 hours
	}

	/** A copy of stubs/server whose incentive has the given fields (name, value, ...). */
	private File serverDir(Object... fields) throws IOException, org.json.JSONException {
		// Copies only the top-level files and then edits the first entry of incentive_list. Fields
		// must come as name and value pairs: an odd count makes fields[i + 1] run past the end.
		File dir = tmp.newFolder();
		for (File f : new File("stubs/server").listFiles()) {
			if (f.isFile()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
		}
		File file = new File(dir, "loadIncentiveFlgResource.json");
		JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < fields.length; i += 2) {
			json.getJSONArray("incentive_list").getJSONObject(0).put((String) fields[i], fields[i + 1]);
		}
		Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
		return dir;
	}
}
