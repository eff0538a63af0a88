/*
 * Robolectric tests of the rules behind the game screen's jobs, each driving the app through the
 * Cage helper and its Device. Every test starts a new player with cage.start and closes the
 * dialogs, then works the game through taps, mode buttons, restarts and edited preferences. Checks
 * read the in-memory user and penguin, the static food count Esa.currentEsa, saved rows from the
 * database, and dialog titles or text. tearDown stops the device that Cage owns.
 */
package com.beldavan.penguinlife.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldavan.penguinlife.GameDialogs;
import com.beldavan.penguinlife.sqlite.LevelDao;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

/** The rules the game screen's jobs rest on: food stock, daily limits, stroke limits, level-up, time away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class GameRulesTest {

	/**
	 * A new Cage per test brings its own Device, which tearDown stops.
	 */
	private final Cage cage = new Cage();

	@After
	public void tearDown() {
		cage.device.stop();
	}

	@Test
	public void foodStockGoesDownOnlyForFoodPutOnTheFloorAndIsReadBack() {
		cage.start();
		cage.closeDialogs();
		cage.mode(Cage.FEED);
		cage.device.tap(240, 600);              // below the floor line: nothing
		// Esa.currentEsa counts the food pieces lying on the floor.
		assertEquals(0, Esa.currentEsa);
		cage.device.tap(240, 300).tap(200, 250).tap(300, 350).tap(260, 320);
		assertEquals(3, Esa.currentEsa);        // at most 3 on the floor; the 4th tap takes nothing
		// The food stock lives in the item's cageId field and drops by one for each piece placed,
		// ending at 12 after three pieces.
		assertEquals(12, cage.device.activity().currentFood.getCageId().intValue());

		cage.device.restart().waitFrames(5);
		cage.closeDialogs();
		cage.startAgain();
		// After the restart, the stock of 12 is read back from storage.
		assertEquals(12, cage.device.activity().currentFood.getCageId().intValue());

		// The stock is cut to 1 in memory, so the next tap uses the last piece and saves 0 to item
		// 101.
		cage.device.activity().currentFood.setCageId(1);
		cage.mode(Cage.FEED);
		cage.device.tap(240, 300);              // the last piece
		assertEquals(0, cage.savedItem(101).getCageId().intValue());
		cage.device.tap(200, 250);
		assertEquals(1, Esa.currentEsa);
		// With the stock at 0 the tap places nothing: one piece stays on the floor, the stock
		// stays at 0, and an "Out of food" dialog shows.
		assertEquals(0, cage.device.activity().currentFood.getCageId().intValue());
		assertTrue(cage.titles().contains("Out of food"));
	}

	@Test
	public void loginBonusAndRatingDialogComeOncePerCalendarDay() {
		cage.start();
		cage.closeDialogs();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Yesterday is written in the same date format that the app stores, so the comparison sees
		// a different calendar day.
		String yesterday = Util.getSimpleDateFormat8().format(day.getTime());

		// With the bonus date set to yesterday, the next start counts as a new day.
		cage.prefs(GameDialogs.KEY_LOGIN_BONUS_DATE).edit().putString(GameDialogs.KEY_LOGIN_BONUS_DATE, yesterday).commit();
		cage.device.restart().waitFrames(5);
		cage.closeDialogs();
		cage.startAgain();
		assertTrue(cage.titles().contains("Login bonus"));
		// The bonus adds 50 to the 240 start coins.
		assertEquals(240 + 50, cage.user().getUserCurrentCoin().intValue());
		cage.closeDialogs();
		cage.device.restart().waitFrames(5);
		cage.closeDialogs();
		cage.startAgain();
		assertFalse(cage.titles().contains("Login bonus"));
		// A second start on the same day gives no bonus, and coins stay at 290.
		assertEquals(290, cage.user().getUserCurrentCoin().intValue());

		cage.device.back();
		// The first BACK of the day shows the rating dialog; two more BACKs close it and reach the
		// back-home dialog.
		assertTrue(cage.device.dialogText().contains("Rate it"));
		cage.device.back();
		cage.device.back();                     // the same day: the back-home dialog
		assertFalse(cage.device.dialogText().contains("Rate it"));
		cage.device.click("No");
		String key = "com.beldavan.hamsterlife.toevaluation";
		// Setting the rating date back to yesterday makes the next BACK show the rating dialog
		// again and store today's date.
		cage.prefs(key).edit().putString(key, yesterday).commit();
		cage.device.back();
		assertTrue(cage.device.dialogText().contains("Rate it"));
		assertEquals(Util.getSimpleDateFormat8().format(new Date()), cage.prefs(key).getString(key, ""));
	}

	@Test
	public void strokeRewardsStopAtFullHappinessAndTheDailyCountNeverGoesBelowZero() {
		GameScreen game = cage.start();
		cage.closeDialogs();
		cage.penguin().getUserHamster().setHamsterHappy(85);
		// Happiness of 85 plus 20 would be 105; it is held at 100, and strokes at full happiness
		// give no experience.
		cage.stroke(12);                         // +20 at the first touch: 100, no reward
		assertEquals(0, cage.user().getUserCurrentExperi().intValue());
		assertEquals(100, cage.penguin().getUserHamster().getHamsterHappy().intValue());

		assertEquals(GameScreen.NUM_NADENADE, game.getNadenadeNum());
		// NUM_NADENADE + 1 decrements: the last one must leave the count at 0, not -1.
		for (int i = 0; i < GameScreen.NUM_NADENADE + 1; i++) {
			game.decrNadenadeNum();
		}
		assertEquals(0, game.getNadenadeNum());
	}

	@Test
	public void levelUpTakesEveryThresholdReachedOpensCagesAndWaitsForAClosedDatabase() {
		GameScreen game = cage.start();
		cage.closeDialogs();
		GLGame g = cage.device.activity();
		HamBaseObject penguin = cage.penguin();

		game.itemBalloons.addItem(game, penguin, ItemBalloons.TYPE_STAR, 30);   // levels 2 (10) and 3 (30)
		cage.device.frames(1);
		assertEquals(3, cage.user().getUserCurrentLevel().intValue());
		// Cash gains 1 for each of the two levels, on top of the 10 at the start.
		assertEquals(10 + 1 + 1, cage.user().getUserCurrentCash().intValue());
		// At level 3 the next threshold is 60.
		assertEquals(60, g.nextLevel.getExpValue().intValue());
		assertTrue(cage.device.dialogText().contains("You went up 2 level(s) and are now level 3."));
		cage.closeDialogs();

		cage.user().setUserCurrentLevel(14);
		cage.user().setUserCurrentExperi(1180);
		g.nextLevel = LevelDao.loadLevelById(15);
		// While the database is open, the +10 award must not raise the level.
		Util.initDB();                          // the database is busy: the level waits
		game.itemBalloons.addItem(game, penguin, ItemBalloons.TYPE_STAR, 10);
		Util.termDB();
		assertEquals(14, cage.user().getUserCurrentLevel().intValue());
		// The next award of +1, 1191 in all with the database closed, brings level 15.
		game.itemBalloons.addItem(game, penguin, ItemBalloons.TYPE_STAR, 1);
		cage.device.frames(1);
		assertEquals(15, cage.user().getUserCurrentLevel().intValue());
		// Reaching level 15 sets cage 2's open flag in preferences, and cage 3 stays closed.
		assertTrue(cage.prefs("cage_2").getBoolean("cage_2", false));
		assertFalse(cage.prefs("cage_3").getBoolean("cage_3", false));
		assertTrue(cage.device.dialogText().contains("Cage 2 is now open!"));
		// The new level is also written to the database.
		assertEquals(15, cage.savedUser().getUserCurrentLevel().intValue());
		cage.closeDialogs();

		g.nextLevel = null;                     // the last level
		game.itemBalloons.addItem(game, penguin, ItemBalloons.TYPE_STAR, 100000);
		cage.device.frames(1);
		// With no next level, even 100000 experience gives no level and no dialog.
		assertEquals(15, cage.user().getUserCurrentLevel().intValue());
		assertNull(cage.device.dialog());
	}

	@Test
	public void timeAwayOfADayOrMoreEmptiesHungerAndHappinessAndRefillsTheStrokeCount() {
		GameScreen game = cage.start();
		cage.closeDialogs();
		// One stroke is used, so the refill on a long absence can be seen.
		game.decrNadenadeNum();
		UserHamsterDto penguin = cage.penguin().getUserHamster();
		penguin.setHamsterHungry(200);
		penguin.setHamsterHappy(80);

		cage.goHome();                          // the clock set back: no time away
		// The saved leave time is set to 23:59:59 the same day, ahead of the current time.
		cage.prefs("time date").edit().putInt("time hour", 23).putInt("time minute", 59).putInt("time second", 59).commit();
		game = cage.startAgain();
		assertEquals(200, cage.penguin().getUserHamster().getHamsterHungry().intValue());
		assertEquals(80, cage.penguin().getUserHamster().getHamsterHappy().intValue());
		assertEquals(GameScreen.NUM_NADENADE - 1, game.getNadenadeNum());   // the same day: not refilled

		cage.goHome();                          // last year
		int year = cage.prefs("time date").getInt("time year", 0);
		// Moving the saved year back one makes the absence a day or more: hunger and happiness
		// drop to 0 and the stroke count is refilled.
		cage.prefs("time date").edit().putInt("time year", year - 1).commit();
		game = cage.startAgain();
		assertEquals(0, cage.penguin().getUserHamster().getHamsterHungry().intValue());
		assertEquals(0, cage.penguin().getUserHamster().getHamsterHappy().intValue());
		assertEquals(GameScreen.NUM_NADENADE, game.getNadenadeNum());
	}
}
