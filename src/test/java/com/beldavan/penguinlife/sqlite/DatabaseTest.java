/*
 * Checks the database a new install creates and the save and load calls of its adapter. Each test
 * starts the app, which creates the database with its seed rows. Reads go through Util.initDB and
 * the adapter and end with Util.termDB, so they show what was written rather than what the
 * activity holds.
 */
package com.beldavan.penguinlife.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torsaria.android.utility.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP-w480dp-h800dp-mdpi", sdk = 35)
public class DatabaseTest {

	/**
	 * A new Device per test, stopped in tearDown.
	 */
	private final Device device = new Device();

	@After
	public void tearDown() {
		device.stop();
	}

	@Test
	public void newDatabaseHoldsTheSeedRows() {
		device.start();
		UserDto user = device.user();
		// A new player starts with 190 coins, 10 cash and level 1.
		assertEquals(190, user.getUserCurrentCoin().intValue());
		assertEquals(10, user.getUserCurrentCash().intValue());
		assertEquals(1, user.getUserCurrentLevel().intValue());

		Util.initDB();
		UserItemDto food = Util.getDatabaseAdapter().loadUserItemById(101);
		List<UserHamsterDto> penguins = Util.getDatabaseAdapter().loadUserHamsterList();
		Util.termDB();
		// In a food row, getCageId carries the stock, 15 at the start.
		assertEquals(15, food.getCageId().intValue());
		Set<Integer> cages = new HashSet<Integer>();
		for (UserHamsterDto penguin : penguins) {
			cages.add(penguin.getCageId());
		}
		// Compared as a set, so any number of penguin rows passes, as long as together they cover
		// cages 1 to 6 and no others.
		assertEquals(Set.of(1, 2, 3, 4, 5, 6), cages);
	}

	@Test
	public void savedItemAndPenguinReadBack() {
		device.start();
		Util.initDB();
		UserItemDto item = new UserItemDto();
		item.setItemId(601);
		item.setCageId(2);
		item.setPositionX(120);
		item.setPositionY(340);
		// saveUserItem returns the stored item with its rowid, which the assertion below relies
		// on.
		item = Util.getDatabaseAdapter().saveUserItem(item);
		UserHamsterDto penguin = new UserHamsterDto();
		penguin.setHamsterId(103);
		penguin.setCageId(3);
		penguin.setHamsterName("Tux");
		penguin.setHamsterHappy(42);
		penguin = Util.getDatabaseAdapter().saveUserHamster(penguin);
		assertNotNull(item.getRowid());

		UserItemDto itemBack = Util.getDatabaseAdapter().loadUserItemById(601);
		UserHamsterDto penguinBack = null;
		// The penguin is found again by the rowid that saveUserHamster returned, not by its id
		// 103.
		for (UserHamsterDto h : Util.getDatabaseAdapter().loadUserHamsterList()) {
			if (h.getRowid().equals(penguin.getRowid())) penguinBack = h;
		}
		Util.termDB();
		assertEquals(2, itemBack.getCageId().intValue());
		assertEquals(120, itemBack.getPositionX().intValue());
		assertEquals(340, itemBack.getPositionY().intValue());
		assertEquals(103, penguinBack.getHamsterId().intValue());
		assertEquals("Tux", penguinBack.getHamsterName());
		assertEquals(42, penguinBack.getHamsterHappy().intValue());
	}
}
