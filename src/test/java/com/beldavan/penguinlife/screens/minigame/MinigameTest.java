/*
 * Opens the minigame from the game screen's button at (40, 120) and checks its cool-down, music,
 * end dialogs and prizes. Each test first brings a new player into cage 1 through toCage.
 * Preferences are written before the tap to fix the time of the last play or the chance of finding
 * a collection piece. A clear is made by tapping the target, and a game over by tapping the bottom
 * edge. Prizes are checked against the saved user, penguins and collection, read straight from the
 * database. Some tests call GameDialogs.openMiniEndDialog directly to check each table row's
 * prize.
 */
package com.beldavan.penguinlife.screens.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.beldavan.penguinlife.Assets;
import com.beldavan.penguinlife.GameDialogs;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.sqlite.CollectionDao;
import com.beldavan.penguinlife.sqlite.TableDao;
import com.beldavan.penguinlife.sqlite.UserCollectionDto;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.torsaria.android.utility.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.device.Device;

/** The minigame from the game screen's minigame button (40, 120). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class MinigameTest {

	/**
	 * Used both as the preferences file name and as the key inside it for the time of the last
	 * play, in milliseconds.
	 */
	private static final String LAST_PLAY = "com.beldavan.loginbonus.lastminigame";
	/** MinigameScreen's chance, in 1000, that a clear finds a collection piece instead of a table prize. */
	private static final String PIECE_RATE = "korekuyhonnaitemu.mo.demasu";

	private final Device device = new Device();

	@After
	public void tearDown() {
		device.stop();
	}

	@Test
	public void duringTheCoolDownItDoesNotStartAndTellsTheTimeLeft() {
		toCage();
		// The last play was 10 minutes ago, so the tap is refused. The pattern accepts 19:50 to
		// 20:00 left, leaving room for the seconds the test itself takes.
		prefs(LAST_PLAY).edit().putLong(LAST_PLAY, System.currentTimeMillis() - 10 * 60 * 1000).commit();
		device.tap(40, 120);
		assertTrue(device.screen() instanceof GameScreen);
		assertTrue(device.dialogText(), device.dialogText().matches("(?s).*played again in (19:5\\d|20:00)\\..*"));
	}

	@Test
	public void startsWithItsMusicAndAClearGrantsAndSavesThePrize() {
		toCage();
		// A rate of 0 in 1000 means a clear always gives a table prize, never a piece.
		prefs(PIECE_RATE).edit().putInt(PIECE_RATE, 0).commit();
		UserDto before = savedUser();
		int penguins = savedPenguins().size();
		device.tap(40, 120);
		assertTrue(device.screen() instanceof MinigameScreen);
		assertEquals(Assets.music_minigame, Assets.getMusic());
		assertTrue(Assets.music.isPlaying());

		tapTarget();
		String won = device.dialogText();
		assertTrue(won, won.startsWith("title: Clear!"));
		UserDto after = savedUser();
		// The prize can be coins, Ice or a penguin. Each branch below matches the dialog text
		// against the matching change in the saved data.
		int coins = after.getUserCurrentCoin() - before.getUserCurrentCoin();
		int cash = after.getUserCurrentCash() - before.getUserCurrentCash();
		int newPenguins = savedPenguins().size() - penguins;
		assertTrue(won, won.contains("You won " + coins + " coins.") || won.contains("You won " + cash + " Ice.")
				|| won.contains("You won a penguin") && newPenguins == 1);
		// The live user matches the saved one, so the prize was saved and not only shown.
		assertEquals(after.getUserCurrentCoin(), device.user().getUserCurrentCoin());

		device.click("Back to cage").frames(3);
		assertTrue(device.screen() instanceof GameScreen);
	}

	@Test
	public void aGameOverGrantsNothingAndReturnsToTheCage() {
		toCage();
		int coins = device.user().getUserCurrentCoin();
		// A tap on the bottom edge, then 130 frames (about 4.3 s), ends in a game over with no
		// prize.
		device.tap(40, 120).tap(240, 799).frames(130);
		assertTrue(device.dialogText(), device.dialogText().contains("No prize this time."));
		assertEquals(coins, device.user().getUserCurrentCoin().intValue());
		device.click("Back to cage").frames(3);
		assertTrue(device.screen() instanceof GameScreen);
	}

	@Test
	public void aPieceFoundIsSavedShownAndListedInTheCollection() {
		toCage();
		// A rate of 1000 in 1000 means every clear finds a piece.
		prefs(PIECE_RATE).edit().putInt(PIECE_RATE, 1000).commit();
		device.tap(40, 120);
		tapTarget();
		Util.initDB();
		List<UserCollectionDto> pieces = Util.getDatabaseAdapter().loadUserCollectionList();
		Util.termDB();
		assertEquals(1, pieces.size());
		String name = CollectionDao.loadItemById(pieces.get(0).getCollectionId()).getItemName();
		assertTrue(device.dialogText(), device.dialogText().contains("You found a collection piece: " + name + "."));

		device.click("Back to cage").frames(3);
		assertTrue(device.screen() instanceof GameScreen);
		// The bottom-row button at x 440 opens the collection. Next is pressed at most 5 times,
		// until the page lists the piece.
		device.tap(440, 680);
		for (int page = 1; page < 6 && !device.dialogText().contains(name + " x1"); page++) {
			device.click("Next");
		}
		assertTrue(device.dialogText(), device.dialogText().contains("(1 of 6 found)"));
		assertTrue(device.dialogText(), device.dialogText().contains(name + " x1"));
	}

	@Test
	public void eachTableRowGrantsItsPrize() {
		toCage();
		UserDto user = device.user();
		int coins = user.getUserCurrentCoin();
		// Rows 4, 6 and 8 are passed straight to the end dialog, with null as the last argument,
		// to check coins, Ice and a penguin in turn.
		GameDialogs.openMiniEndDialog(device.activity(), TableDao.loadTableById(4), null);	// 60..100 coins
		int won = savedUser().getUserCurrentCoin() - coins;
		assertTrue(won + " coins", won >= 60 && won <= 100);
		assertTrue(device.dialogText().contains("You won " + won + " coins."));

		GameDialogs.openMiniEndDialog(device.activity(), TableDao.loadTableById(6), null);	// 3 Ice
		// The seed cash of 10 plus the 3 Ice from row 6.
		assertEquals(10 + 3, savedUser().getUserCurrentCash().intValue());

		GameDialogs.openMiniEndDialog(device.activity(), TableDao.loadTableById(8), null);	// the penguin 102
		List<UserHamsterDto> penguins = savedPenguins();
		assertEquals(102, penguins.get(penguins.size() - 1).getHamsterId().intValue());
		// The last penguin in the database and the last one in the activity's list share a rowid,
		// so the live list holds the saved row.
		assertEquals(penguins.get(penguins.size() - 1).getRowid(),
				((UserHamsterDto) device.activity().userHamsterList.get(device.activity().userHamsterList.size() - 1)).getRowid());
	}

	@Test
	public void backWhilePlayingAsksToQuitAndBackAtTheEndReturnsToTheCage() {
		toCage();
		device.tap(40, 120).back();
		assertTrue(device.screen() instanceof MinigameScreen);
		assertTrue(device.dialogText(), device.dialogText().contains("button: Quit"));
		device.click("Cancel");

		device.tap(240, 799).frames(130);
		assertEquals(MinigameScreen.STATES_END, ((MinigameScreen) device.screen()).state);
		// the end dialog takes a person's BACK; the activity's own branch for the end state:
		device.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		device.frames(3);
		assertTrue(device.screen() instanceof GameScreen);
	}

	/** A new player in cage 1: the present left for later, help and login bonus closed. */
	private void toCage() {
		// The present is left for later. Once loading ends, the Start tap opens cage 1, and OK is
		// clicked until no dialog is left.
		device.start().waitFor(() -> device.dialogText().contains("Later"));
		device.click("Later");	// the present
		device.waitFor(() -> device.dialog() == null).tap(240, 300);	// after the loading
		device.waitFor(() -> device.dialog() != null);	// help and login bonus
		while (device.dialog() != null) device.click("OK");
	}

	/** A tap on the target sends the penguin straight at it: a clear. */
	private void tapTarget() {
		// where() gives screen pixels. 130 frames (about 4.3 s) let the penguin reach the target.
		int[] target = device.where("Target");
		device.tap(target[0], target[1]).frames(130);
	}

	private SharedPreferences prefs(String name) {
		return device.activity().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private UserDto savedUser() {
		Util.initDB();
		UserDto user = Util.getDatabaseAdapter().loadUser(Util.getDeviceId());
		Util.termDB();
		// Fails the test at once if no user row exists for this device.
		assertNotNull(user);
		return user;
	}

	private List<UserHamsterDto> savedPenguins() {
		Util.initDB();
		List<UserHamsterDto> penguins = Util.getDatabaseAdapter().loadUserHamsterList();
		Util.termDB();
		return penguins;
	}
}
