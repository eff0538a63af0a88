/*
 * Drives the game screen on a 480x800 Robolectric device through the Cage helper. Each test checks
 * the live user and penguin objects and also what reached the database. Every test starts a new
 * player in cage 1 and closes the opening dialogs before it acts. Several tests leave and come
 * back (restart, goHome then startAgain, away) to show that state survives a save and reload. They
 * also show that one-time events such as the login bonus, help and a birth are not shown twice.
 */
package com.beldavan.penguinlife.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldavan.penguinlife.screens.home.HomeScreen;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The jobs of the game screen, each from the home screen's Start button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class GameScreenTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own Cage and nothing
	 * carries over between tests.
	 */
	private final Cage cage = new Cage();

	@After
	public void tearDown() {
		// Runs after every test, pass or fail, so a failed assertion still leaves nothing running
		// for the next test.
		cage.device.stop();
	}

	@Test
	public void startShowsCage1WithLoginBonusAndHelpOnTheFirstGameOnly() {
		GameScreen game = cage.start();
		List<String> objects = new ArrayList<String>();
		// Each penguin is listed by its id and each other object by class and item id. Objects
		// with no current item are skipped, so the size check below counts only these four.
		for (HamBaseObject o : game.hamObjects) {
			if (o instanceof Hamster) {
				objects.add("penguin " + ((Hamster) o).getUserHamster().getHamsterId());
			} else if (o.getCurrentItem() != null) {
				objects.add(o.getClass().getSimpleName() + " " + o.getCurrentItem().getItemId());
			}
		}
		assertEquals(1, cage.device.activity().currentCageId);
		// containsAll together with size 4 means exactly these objects and no others.
		assertTrue(objects.containsAll(List.of("penguin 101", "Running 201", "House 301", "Sliding 401")));
		assertEquals(4, objects.size());
		assertTrue(cage.titles().containsAll(List.of("Login bonus", "How to play")));
		// The 190 seed coins plus a 50-coin login bonus. The next line checks that the bonus was
		// saved as well as held in memory.
		assertEquals(190 + 50, cage.user().getUserCurrentCoin().intValue());
		assertEquals(240, cage.savedUser().getUserCurrentCoin().intValue());
		cage.closeDialogs();

		// waitFrames lets the loading run before the dialogs are closed. On this second start
		// neither help nor the bonus may show, and coins stay at 240, so the bonus is paid once
		// only.
		cage.device.restart().waitFrames(5);
		cage.closeDialogs();
		cage.startAgain();
		assertFalse(cage.titles().contains("How to play"));
		assertFalse(cage.titles().contains("Login bonus"));
		assertEquals(240, cage.user().getUserCurrentCoin().intValue());
	}

	@Test
	public void aHungryPenguinWalksToTheFoodDroppedAndEatsIt() {
		cage.start();
		cage.closeDialogs();
		UserHamsterDto penguin = cage.penguin().getUserHamster();
		// With hunger at 0 the penguin goes for the food as soon as it lands.
		penguin.setHamsterHungry(0);
		cage.mode(Cage.FEED);
		// In feed mode a tap drops one piece. The stock of food 101 goes from 15 to 14, both live
		// and in the saved row.
		cage.device.tap(240, 300);
		assertEquals(1, Esa.currentEsa);
		assertEquals(14, cage.device.activity().currentFood.getCageId().intValue());
		assertEquals(14, cage.savedItem(101).getCageId().intValue());

		// Up to 60 rounds of 30 frames (about 59 s of clock) for the piece to be eaten. The loop
		// stops early once no food is left on the floor.
		for (int s = 0; s < 60 && Esa.currentEsa > 0; s++) {
			cage.device.frames(30);
		}
		assertEquals(0, Esa.currentEsa);
		// food 101 fills 15; a 40 s hunger tick may fall in the last second
		assertEquals(15, penguin.getHamsterHungry(), 1);
	}

	@Test
	public void strokingRewardsThroughBalloonsAndALevelUpRaisesNextLevel() {
		cage.start();
		cage.closeDialogs();
		// Experience is set to 9 so that the first reward moves the player to level 2.
		cage.user().setUserCurrentExperi(9);
		int coins = cage.user().getUserCurrentCoin();
		cage.stroke(12);

		UserHamsterDto penguin = cage.penguin().getUserHamster();
		// Each reward adds one experience, so this difference counts the rewards. The checks below
		// expect at least one coin and at least 10 happiness per reward, on top of a base of 20.
		int rewards = cage.user().getUserCurrentExperi() - 9;
		assertTrue(rewards >= 1);
		assertTrue(cage.user().getUserCurrentCoin() - coins >= rewards);
		assertTrue(penguin.getHamsterHappy() >= 20 + 10 * rewards);
		assertEquals(2, cage.user().getUserCurrentLevel().intValue());
		// Cash starts at 10 in the seed data, and the level up adds 1.
		assertEquals(10 + 1, cage.user().getUserCurrentCash().intValue());
		// nextLevel moves from 2, its value at the start, to 3.
		assertEquals(3, cage.device.activity().nextLevel.getLevelId().intValue());
		assertEquals(2, cage.savedUser().getUserCurrentLevel().intValue());
		assertTrue(cage.titles().contains("Level up!"));
	}

	@Test
	public void cleaningDustGivesItsRewardOncePerPiece() {
		GameScreen game = cage.start();
		cage.closeDialogs();
		cage.mode(Cage.CLEAN);
		// A live reference, so the pieces removed by cleaning show up in dust.size().
		List<?> dust = game.flooring.roomDusts;
		assertEquals(6, dust.size());
		// three pieces in one heap: one stroke of the finger cleans them all
		for (int i = 0; i < 6; i++) {
			((HamBaseObject) dust.get(i)).setCurrentX(i < 3 ? 240 : 400);
			((HamBaseObject) dust.get(i)).setCurrentY(i < 3 ? 500 : 150);
		}
		int coins = cage.user().getUserCurrentCoin();
		// This frame applies the new positions before the drag.
		cage.device.frames(1);
		cage.device.drag(230, 300, 250, 300);

		// Three pieces are cleaned, and each gives one experience and at least one coin.
		assertEquals(3, dust.size());
		assertEquals(3, cage.user().getUserCurrentExperi().intValue());
		assertTrue(cage.user().getUserCurrentCoin() >= coins + 3);
	}

	@Test
	public void movedPlacesAreSavedOnPauseAndReadBackNextTime() {
		cage.start();
		cage.closeDialogs();
		cage.mode(Cage.MOVE);
		cage.penguin().suberichuu = true;       // on the slide
		// The penguin is dropped at screen (300, 300). Saved positions use y up, so the saved y is
		// 800 - 300 = 500.
		cage.device.drag(100, 440, 300, 300);   // the penguin, picked up: the ride ends
		assertFalse(cage.penguin().suberichuu);
		// The wheel is picked up off its centre. After the reload it is checked at x 300 within 1
		// and screen y 180, not the 250 where the finger ended.
		cage.device.drag(382, 150, 300, 250);   // the wheel, by its lower part
		cage.device.away();                     // saved on pause, the game goes on
		// away() pauses the activity, so these values are read from the database rather than the
		// live objects.
		UserHamsterDto saved = cage.savedPenguins(1).get(0);
		assertEquals(300, saved.getPositionX().intValue());
		assertEquals(500, saved.getPositionY().intValue());

		cage.device.drag(300, 300, 150, 350);   // the penguin again
		cage.goHome();
		GameScreen game = cage.startAgain();
		// Cage.x and Cage.y give screen pixels with y down, matching the drop point (150, 350).
		assertEquals(150, Cage.x(cage.penguin()));
		assertEquals(350, Cage.y(cage.penguin()));
		assertEquals(300, Cage.x(game.wheel), 1);
		assertEquals(180, Cage.y(game.wheel));
	}

	@Test
	public void savesEvery30sAndAppliesTimeAwayWhenTheCageOpensAgain() {
		cage.start();
		cage.closeDialogs();
		cage.user().setUserCurrentCoin(1000);
		// 800 frames at 33 ms is 26.4 s, under 30 s, so the saved coins are still the 240 from the
		// login bonus. The next 200 frames bring the clock to 33 s.
		cage.device.frames(800);                // 26 s
		assertEquals(240, cage.savedUser().getUserCurrentCoin().intValue());
		cage.device.frames(200);                // past 30 s
		assertTrue(cage.savedUser().getUserCurrentCoin() >= 1000);

		UserHamsterDto penguin = cage.penguin().getUserHamster();
		penguin.setHamsterHungry(200);
		penguin.setHamsterHappy(100);
		cage.goHome();
		// the cage was left 20 minutes ago, as GameScreen.pause stores it
		Calendar left = Calendar.getInstance();
		// Away for 1200 s: hunger falls by one per 40 s and happiness by one per 30 s. That gives
		// 200 - 30 = 170 and 100 - 40 = 60, with integer division.
		int away = 1200;
		left.add(Calendar.SECOND, -away);
		// The same preference keys GameScreen.pause writes. Calendar counts months from 0, hence
		// the + 1.
		cage.prefs("time date").edit()
			.putInt("time year", left.get(Calendar.YEAR)).putInt("time month", left.get(Calendar.MONTH) + 1)
			.putInt("time day", left.get(Calendar.DAY_OF_MONTH)).putInt("time hour", left.get(Calendar.HOUR_OF_DAY))
			.putInt("time minute", left.get(Calendar.MINUTE)).putInt("time second", left.get(Calendar.SECOND)).commit();
		cage.startAgain();
		assertEquals(200 - away / 40, cage.penguin().getUserHamster().getHamsterHungry().intValue());
		assertEquals(100 - away / 30, cage.penguin().getUserHamster().getHamsterHappy().intValue());
	}

	@Test
	public void anEggAt100GivesABabyOnTheNextLoadWithTheBirthDialog() {
		cage.start();
		cage.closeDialogs();
		// HamsterSub3 at 100 is what the test name calls an egg at 100. The baby appears on the
		// next load, not now.
		cage.penguin().getUserHamster().setHamsterSub3(100);
		cage.goHome();
		GameScreen game = cage.startAgain();

		assertEquals(2, game.hamsters.size());
		UserHamsterDto parent = game.hamsters.get(0).getUserHamster();
		UserHamsterDto baby = game.hamsters.get(1).getUserHamster();
		assertEquals(0, parent.getHamsterSub3().intValue());
		// The baby is marked STATE_CHILD and has the same id, 101, as its parent.
		assertEquals(Hamster.STATE_CHILD, baby.getHamsterSub1().intValue());
		assertEquals(101, baby.getHamsterId().intValue());
		assertEquals(15f, game.hamsters.get(1).baseV, 0f);   // half of 30: a baby moves at half speed
		assertTrue(cage.device.dialogText().contains("A baby"));
		// Both the parent and the baby are saved for cage 1.
		assertEquals(2, cage.savedPenguins(1).size());
		cage.closeDialogs();

		cage.device.restart().waitFrames(5);   // the parent's egg was saved at 0: no second baby
		cage.closeDialogs();
		assertEquals(2, cage.startAgain().hamsters.size());
		assertFalse(cage.titles().contains("A baby was born!"));
	}

	@Test
	public void backOffersTheRatingOnceADayThenTheBackHomeDialog() {
		cage.start();
		cage.closeDialogs();
		int coins = cage.user().getUserCurrentCoin();
		// The first BACK offers the rating, which pays 50 coins both live and in the saved user,
		// and opens the store intent.
		cage.device.back();
		cage.device.click("Rate it");
		assertEquals(coins + 50, cage.user().getUserCurrentCoin().intValue());
		assertEquals(coins + 50, cage.savedUser().getUserCurrentCoin().intValue());
		assertEquals("market://details?id=com.beldavan.penguinlife", cage.device.lastIntent().getDataString());

		// After the rating, BACK shows the back-home dialog. No keeps the game screen, and Yes
		// reaches the home screen after two frames.
		cage.device.back();
		cage.device.click("No");
		assertTrue(cage.device.screen() instanceof GameScreen);
		cage.device.back();
		cage.device.click("Yes");
		cage.device.frames(2);
		assertTrue(cage.device.screen() instanceof HomeScreen);
	}
}
