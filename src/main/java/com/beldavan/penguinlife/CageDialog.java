package com.beldavan.penguinlife;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torsaria.framework.impl.GLGame;

/**
 * 檻選択ダイアログ. Cage 1 is always open; cage N from 2 opens when its preference "cage_N" is
 * true (ItemBalloons writes it on reaching the level), cages 5 and 6 also through a purchase.
 * Runs on the UI thread.
 */
public class CageDialog {

	/**
	 * Cage ids run 1..CAGE_MAX, so a cage's row and its OPEN_LEVEL entry are both at index cageId
	 * - 1.
	 */
	public static final int CAGE_MAX = 6;

	/** Level at which cage N opens (index N-1), as ItemBalloons.levelUpCheck writes the flags. */
	static final int[] OPEN_LEVEL = { 0, 15, 30, 50, 80, 120 };

	/**
	 * Static, so a second open while the list is up returns early. It is cleared only in
	 * onDismiss, so every way of closing must go through dismiss.
	 */
	private static boolean cageDialogOpenFlg = false;	// 檻ダイアログ表示フラグ

	public static void open(final GLGame g) {

		if (cageDialogOpenFlg) {
			return;
		}
		cageDialogOpenFlg = true;

		CharSequence[] items = new CharSequence[CAGE_MAX];
		for (int cageId = 1; cageId <= CAGE_MAX; cageId++) {
			if (!isOpen(g, cageId)) {
				items[cageId - 1] = g.getString(R.string.cage_row_locked, cageId, OPEN_LEVEL[cageId - 1]);
			} else if (cageId == g.currentCageId) {
				items[cageId - 1] = g.getString(R.string.cage_row_current, cageId);
			} else {
				items[cageId - 1] = g.getString(R.string.cage_row, cageId);
			}
		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.cage_title);
		alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Assets.playSound(Assets.se_click_up);

				dialog.dismiss();

				// which is the 0-based row, while cage ids start at 1.
				int cageId = which + 1;
				// A locked cage shows its explanation instead. Picking the cage already shown only
				// closes the list.
				if (!isOpen(g, cageId)) {
					openLockedDialog(g, cageId);
				} else if (cageId != g.currentCageId) {
					g.setGameScreen(cageId);
				}
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.shop_btn_close, GameDialogs.CLOSE);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				cageDialogOpenFlg = false;
			}
		});

		alertDialog.show();
	}

	/** Cage 1 is always open; the others by their "cage_N" preference. */
	public static boolean isOpen(GLGame g, int cageId) {
		if (cageId == 1) {
			return true;
		}
		String key = "cage_" + cageId;
		// Each cage has its own preferences file named like its key. For example, the file
		// "cage_3" holds the boolean "cage_3". A missing value counts as locked.
		return g.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/** Tells at which level the cage opens; cages 5 and 6 can also be bought. */
	private static void openLockedDialog(final GLGame g, final int cageId) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(g.getString(R.string.cage_row, cageId));

		// Only cages 5 and 6 have BillingManager products; the others open by level alone.
		if (cageId == 5 || cageId == 6) {
			alertDialogBuilder.setMessage(g.getString(R.string.cage_locked_buy_message, cageId, OPEN_LEVEL[cageId - 1]));
			alertDialogBuilder.setPositiveButton(R.string.shop_btn_buy, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					Assets.playSound(Assets.se_click_up);

					dialog.dismiss();

					g.billingManager.launchPurchaseFlow(cageId == 5 ? BillingManager.PID_CAGE_NO5 : BillingManager.PID_CAGE_NO6);
				}
			});
			alertDialogBuilder.setNegativeButton(R.string.shop_btn_cancel, GameDialogs.CLOSE);
		} else {
			alertDialogBuilder.setMessage(g.getString(R.string.cage_locked_message, cageId, OPEN_LEVEL[cageId - 1]));
			alertDialogBuilder.setPositiveButton(R.string.shop_btn_ok, GameDialogs.CLOSE);
		}

		alertDialogBuilder.create().show();
	}
}
