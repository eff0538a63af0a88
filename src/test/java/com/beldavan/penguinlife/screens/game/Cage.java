package com.beldavan.penguinlife.screens.game;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.beldavan.penguinlife.sqlite.UserDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;
import com.torsaria.android.utility.Util;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

/** Test helper: the game screen as a person reaches it through the device stand-in. */
class Cage {

	/**
	 * These are the x positions of the mode buttons on the row at y 680.
	 */
	static final int STROKE = 40, FEED = 120, CLEAN = 200, MOVE = 280;

	final Device device = new Device();

	/** Starts the app, closes the home screen's dialogs and taps Start: the help and login dialogs may show. */
	GameScreen start() {
		// The present dialog is the last one to open on the home screen.
		device.start().waitFor(() -> device.dialogText().contains("button: Later"));	// the present
		closeDialogs();
		return startAgain();
	}

	/** Taps Start on the home screen, once no dialog (the loading one) is in front. */
	GameScreen startAgain() {
		// The tap must wait for no dialog so it reaches Start and not the loading dialog; five
		// frames let the screen change.
		device.waitFor(() -> device.dialog() == null).tap(240, 456).waitFrames(5);
		return game();
	}

	/** BACK (past the rating dialog, closed with BACK) and Yes in the back-home dialog. */
	void goHome() {
		device.back();
		// The rating dialog comes only once a day. The first BACK closes it, and the second opens
		// the back-home dialog.
		if (device.dialogText().contains("Rate it")) {
			device.back();
			device.back();
		}
		device.click("Yes");
		// Two frames let the screen switch to home.
		device.waitFrames(2);
	}

	void closeDialogs() {
		// One BACK per dialog, so a dialog that opens as another closes is closed too.
		while (device.dialog() != null) {
			device.back();
		}
	}

	GameScreen game() {
		return (GameScreen) device.screen();
	}

	Hamster penguin() {
		return game().hamsters.get(0);
	}

	UserDto user() {
		return device.user();
	}

	/** Opens the mode buttons and picks one (STROKE, FEED, CLEAN, MOVE). */
	void mode(int x) {
		device.tap(280, 680).tap(x, 680);
	}

	/** Strokes the penguin where it is now, a drag of 40 px across it, n times. */
	void stroke(int n) {
		for (int i = 0; i < n; i++) {
			HamBaseObject p = penguin();
			// The position is read again for each stroke, since the penguin moves between strokes.
			device.drag(x(p) - 20, y(p), x(p) + 20, y(p));
		}
	}

	/** Screen pixels of an object (y down). */
	static int x(HamBaseObject o) {
		return Math.round(o.getCurrentX());
	}

	static int y(HamBaseObject o) {
		// GL y counts up from the bottom. With a height of 800, screen y 300 is game y 500.
		return Device.HEIGHT - Math.round(o.getCurrentY());
	}

	SharedPreferences prefs(String name) {
		return device.activity().getSharedPreferences(name, 0);
	}

	/** Titles of the dialogs showing, oldest first. */
	List<String> titles() {
		List<String> titles = new ArrayList<String>();
		// getShownDialogs keeps dismissed dialogs, so only the ones still showing are counted;
		// untitled ones are skipped.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			CharSequence t = ((ShadowDialog) Shadow.extract(d)).getTitle();
			if (d.isShowing() && t != null) titles.add(t.toString());
		}
		return titles;
	}

	UserDto savedUser() {
		Util.initDB();
		UserDto u = Util.getDatabaseAdapter().loadUser(Util.getDeviceId());
		Util.termDB();
		return u;
	}

	UserItemDto savedItem(int itemId) {
		Util.initDB();
		UserItemDto item = Util.getDatabaseAdapter().loadUserItemById(itemId);
		Util.termDB();
		return item;
	}

	List<UserHamsterDto> savedPenguins(int cageId) {
		Util.initDB();
		List<UserHamsterDto> all = Util.getDatabaseAdapter().loadUserHamsterList();
		Util.termDB();
		List<UserHamsterDto> inCage = new ArrayList<UserHamsterDto>();
		for (UserHamsterDto h : all) {
			// cageId is an int, so the ids are compared by value.
			if (h.getCageId() == cageId) inCage.add(h);
		}
		return inCage;
	}
}
