/*
 * Robolectric tests of the game screen's shop, cage, share and counter buttons, driven by taps at
 * fixed pixels on a 480x800 screen. toCage brings a new player into cage 1 with 240 coins and 10
 * cash. buy taps the shop button, a page, a row, Buy and Close. Checks read money from
 * device.user(), saved rows from the database, and cage contents from the screen's hamObjects list
 * through reflection. tearDown clears the static purchase answer before stopping the device.
 */
package com.beldavan.penguinlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.screens.game.HamBaseObject;
import com.beldavan.penguinlife.screens.game.Hamster;
import com.beldavan.penguinlife.sqlite.LevelDao;
import com.beldavan.penguinlife.sqlite.UserDto;
import com.torsaria.android.billingv3.IabHelper;
import com.torsaria.android.utility.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

/** The game screen's shop, cage, LINE and counter buttons (the collection: MinigameTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class ShopTest {

	/**
	 * JUnit makes a new test instance for each method, so each test gets a fresh Device.
	 */
	private final Device device = new Device();

	@After
	public void tearDown() {
		IabHelper.setTestPurchaseAnswer(false);
		device.stop();
	}

	@Test
	public void objectAndPenguinBoughtAppearInTheCageAndStayAfterRestart() {
		toCage();
		// 2000 coins cover both buys below; the start amount of 240 would not.
		device.user().setUserCurrentCoin(2000);
		buy("Houses", "Black Moor");
		buy("Penguins", "Blue Penguin");
		device.frames(2);
		// Black Moor costs 100 and Blue Penguin 1500, so 2000 - 100 - 1500 leaves 400.
		assertEquals(2000 - 100 - 1500, device.user().getUserCurrentCoin().intValue());
		assertCage();

		// After the restart the money and cage are rebuilt from storage, so the same 400 coins and
		// cage contents must come back.
		device.restart().waitFor(() -> device.dialog() == null).tap(240, 300).waitFrames(5);	// after the loading
		assertEquals(400, device.user().getUserCurrentCoin().intValue());
		assertCage();
	}

	@Test
	public void foodBoughtRaisesTheStock() {
		toCage();
		buy("Food", "Small fish");
		// The food stock is held in the item's cageId field, and item 101's saved row must carry
		// the same 16.
		assertEquals(16, device.activity().currentFood.getCageId().intValue());
		// The database is opened only for this one read and closed again, so the check sees what
		// was stored.
		Util.initDB();
		int saved = Util.getDatabaseAdapter().loadUserItemById(101).getCageId();
		Util.termDB();
		assertEquals(16, saved);
		// 240 start coins minus the 10-coin price.
		assertEquals(240 - 10, device.user().getUserCurrentCoin().intValue());
	}

	@Test
	public void aCashPriceTakesCashOnly() {
		toCage();
		// Sky Penguin costs 20 cash: 25 - 20 leaves 5, and coins stay at 240.
		device.user().setUserCurrentCash(25);
		buy("Penguins", "Sky Penguin");
		assertEquals(5, device.user().getUserCurrentCash().intValue());
		assertEquals(240, device.user().getUserCurrentCoin().intValue());
		assertEquals(2, penguinsInCage());
	}

	@Test
	public void withoutTheMoneyThePurchaseIsRefusedAndNothingChanges() {
		toCage();
		// Row count before the attempts, to show that a refused purchase adds no penguin record.
		int rows = device.activity().userHamsterList.size();
		// 240 coins cannot cover Blue Penguin's 1500, and 10 cash cannot cover Sky Penguin's 20,
		// so each Buy ends in a refusal dialog.
		device.tap(440, 600).click("Penguins").click("Blue Penguin").click("Buy");
		assertTrue(device.dialogText(), device.dialogText().contains("You do not have enough coins."));
		device.click("OK").click("Sky Penguin").click("Buy");
		assertTrue(device.dialogText(), device.dialogText().contains("You do not have enough cash."));
		device.click("OK").click("Close");

		assertEquals(240, device.user().getUserCurrentCoin().intValue());
		assertEquals(10, device.user().getUserCurrentCash().intValue());
		assertEquals(rows, device.activity().userHamsterList.size());
		assertEquals(1, penguinsInCage());
	}

	@Test
	public void lockedAndShownRowsDoNotSellUntilTheLevelIsReached() {
		toCage();
		// At the start level, a locked row keeps the page open (its title stays the page name),
		// and Catalogue goes back to the page list.
		device.tap(440, 600).click("Food").click("Moonfish");
		assertTrue(device.dialogText().startsWith("title: Food"));
		device.click("Catalogue").click("Penguins").click("Rockhopper Penguin");
		assertTrue(device.dialogText().startsWith("title: Penguins"));
		device.click("Catalogue").click("Houses").click("Kamakura");
		assertTrue(device.dialogText().startsWith("title: Houses"));
		device.click("Close");

		// At level 5 the same Moonfish row offers a purchase at 120 coins.
		device.user().setUserCurrentLevel(5);
		device.tap(440, 600).click("Food").click("Moonfish");
		assertTrue(device.dialogText(), device.dialogText().contains("Buy Moonfish for 120 coins?"));
	}

	@Test
	public void aCoinPackEndsUnpaidAndAPaidAnswerGrantsWhatTheProductSays() {
		toCage();
		// The coin-pack button in the top bar; without a paid answer the flow ends in a not-paid
		// toast and coins stay at 240.
		device.tap(244, 17).click("Coin pack 1");
		assertTrue(device.toasts().contains("Google Play: penguinlafe_coins_lv1 not paid"));
		assertEquals(240, device.user().getUserCurrentCoin().intValue());

		IabHelper.setTestPurchaseAnswer(true);
		device.tap(378, 17).click("Cash pack 1");
		// A paid Cash pack 1 adds 10 to the 10 cash, and the 20 is checked in the saved row.
		assertEquals(20, savedUser().getUserCurrentCash().intValue());
		device.tap(40, 200).click("Cage 5").click("Buy");
		// Cage 5 must then be reported open by CageDialog.
		assertTrue(CageDialog.isOpen(device.activity(), 5));
	}

	@Test
	public void anotherCageOpensOnceItsLevelIsReached() {
		device.start();
		// Level 14 with 1189 experience and level 15 set as the next level, so a little more
		// experience from stroking reaches it.
		device.user().setUserCurrentLevel(14);
		device.user().setUserCurrentExperi(1189);
		device.activity().nextLevel = LevelDao.loadLevelById(15);
		enterCage();
		device.tap(40, 200).click("Cage 2");
		// Before the level is reached, Cage 2 refuses and names the level it needs.
		assertTrue(device.dialogText(), device.dialogText().contains("Cage 2 opens at level 15."));
		device.click("OK");

		int[] penguin = device.where("Hamster");
		// A drag over the penguin and back strokes it, which gives the experience for level 15.
		device.drag(penguin[0], penguin[1], penguin[0] + 30, penguin[1]).drag(penguin[0] + 30, penguin[1], penguin[0], penguin[1]);
		// Forty frames let the stroke's reward and the level-up dialog come through.
		device.frames(40);
		while (device.dialog() != null) device.click("OK");	// the level-up (and a collection piece, by chance)
		assertEquals(15, device.user().getUserCurrentLevel().intValue());
		device.tap(40, 200).click("Cage 2").frames(3);
		// After the level-up, Cage 2 opens and becomes the current cage, the game screen stays,
		// and it holds one penguin.
		assertEquals(2, device.activity().currentCageId);
		assertTrue(device.screen() instanceof GameScreen);
		assertEquals(1, penguinsInCage());
	}

	@Test
	public void lineSendsTheShareText() {
		toCage();
		device.tap(360, 680);
		// The share text is form-encoded into the data URI: + for the space and %0A for the
		// newline between the title and the store link.
		assertEquals("line://msg/text/Penguin+Life%0Amarket%3A%2F%2Fdetails%3Fid%3Dcom.beldavan.penguinlife",
				device.lastIntent().getDataString());
	}

	/** A new player in cage 1: the present left for later, help and login bonus closed (240 coins, 10 cash). */
	private void toCage() {
		device.start();
		enterCage();
	}

	private void enterCage() {
		device.waitFor(() -> device.dialogText().contains("Later"));
		device.click("Later");	// the present
		device.waitFor(() -> device.dialog() == null).tap(240, 300);	// after the loading
		device.waitFor(() -> device.dialog() != null);	// help and login bonus
		while (device.dialog() != null) device.click("OK");
	}

	private void buy(String page, String row) {
		// Each buy ends with Close, so the next tap at (440, 600) hits the shop button again.
		device.tap(440, 600).click(page).click(row).click("Buy").click("Close");
	}

	/** House 302 replaced 301, and a second penguin is in cage 1. */
	private void assertCage() {
		List<Integer> items = new ArrayList<Integer>();
		for (HamBaseObject o : objects()) {
			// Objects without a current item are skipped.
			if (o.getCurrentItem() != null) items.add(o.getCurrentItem().getItemId());
		}
		// The list is the failure message, so a failure shows which items were there.
		assertTrue(items.toString(), items.contains(302));
		assertFalse(items.toString(), items.contains(301));
		assertEquals(2, penguinsInCage());
	}

	private int penguinsInCage() {
		int n = 0;
		for (HamBaseObject o : objects()) {
			// Only Hamster objects count, so houses and other cage objects do not.
			if (o instanceof Hamster) n++;
		}
		return n;
	}

	private List<HamBaseObject> objects() {
		// hamObjects is read by reflection, and the screen's own list is returned, so counts
		// follow what the screen draws.
		return ReflectionHelpers.getField(device.screen(), "hamObjects");
	}

	private UserDto savedUser() {
		Util.initDB();
		// Reads the user from the database, not the in-memory copy, so a test can check what was
		// actually saved.
		UserDto user = Util.getDatabaseAdapter().loadUser(Util.getDeviceId());
		Util.termDB();
		return user;
	}
}
