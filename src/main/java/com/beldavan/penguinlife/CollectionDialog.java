/*
 * Shows the player's collection as a paged list dialog. open reads the player's collection rows
 * once through runLocked, opening and closing the database around the read, and turns them into a
 * map of collection id to count. showSet then fills the RowAdapter borrowed from ShopDialog with
 * one set's pieces per page, and the previous and next buttons step through sets 1 to SET_MAX with
 * wrap-around. The static currentSet holds the page being shown between button presses, and the
 * open flag makes a second open call do nothing while a dialog is on screen.
 */
package com.beldavan.penguinlife;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.torsaria.android.utility.Util;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.sqlite.CollectionDao;
import com.beldavan.penguinlife.sqlite.CollectionDto;
import com.beldavan.penguinlife.sqlite.UserCollectionDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * コレクションダイアログ. One page per set (CollectionDao categories 1..6) with the pieces found and
 * how many of each; pieces not found yet show as such. Runs on the UI thread.
 */
public class CollectionDialog {

	public static final int SET_MAX = 6;

	private static boolean collectionDialogOpenFlg = false;	// コレクションダイアログ表示フラグ

	/**
	 * Page shown by the open dialog; showSet writes it and the page buttons read it to pick the
	 * neighbouring set.
	 */
	private static int currentSet = 1;

	public static void open(final GLGame g) {

		if (collectionDialogOpenFlg) {
			return;
		}
		collectionDialogOpenFlg = true;

		// collection id -> count found
		final HashMap<Integer, Integer> owned = new HashMap<Integer, Integer>();
		// Filled inside the Runnable, so it is final; the owned map is built from it afterwards.
		final List<UserCollectionDto> list = new ArrayList<UserCollectionDto>();
		// 描画スレッドのフレームの合間に読む
		g.runLocked(new Runnable() {
			public void run() {
				Util.initDB();
				list.addAll(Util.getDatabaseAdapter().loadUserCollectionList());
				Util.termDB();
			}
		});
		for (UserCollectionDto dto : list) {
			// Rows with a null id or value, or a count of 0 or less, are left out, so those pieces
			// show as not found.
			if (dto.getCollectionId() != null && dto.getCollectionValue() != null && dto.getCollectionValue() > 0) {
				owned.put(dto.getCollectionId(), dto.getCollectionValue());
			}
		}

		final ShopDialog.RowAdapter adapter = new ShopDialog.RowAdapter(g);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.collection_title);
		// No item listener: the rows are for looking only.
		alertDialogBuilder.setAdapter(adapter, null);
		// Previous and next get their listeners after show(), so they turn the page in place.
		alertDialogBuilder.setNeutralButton(R.string.collection_btn_prev, null);
		alertDialogBuilder.setPositiveButton(R.string.collection_btn_next, null);
		alertDialogBuilder.setNegativeButton(R.string.shop_btn_close, GameDialogs.CLOSE);

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				collectionDialogOpenFlg = false;
			}
		});
		// The buttons exist only after show(); a View.OnClickListener set on them replaces the
		// dialog's own handling, so a press turns the page without dismissing.
		alertDialog.show();

		alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Assets.playSound(Assets.se_page);

				// Wraps around: previous on set 1 goes to set 6, and next on set 6 (below) goes
				// back to set 1.
				showSet(g, alertDialog, adapter, owned, currentSet == 1 ? SET_MAX : currentSet - 1);
			}
		});
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Assets.playSound(Assets.se_page);

				showSet(g, alertDialog, adapter, owned, currentSet == SET_MAX ? 1 : currentSet + 1);
			}
		});

		// Every open starts on set 1, whatever set was shown last time.
		showSet(g, alertDialog, adapter, owned, 1);
	}

	private static void showSet(GLGame g, AlertDialog alertDialog, ShopDialog.RowAdapter adapter,
			HashMap<Integer, Integer> owned, int set) {

		currentSet = set;
		List<ShopDialog.Row> rows = new ArrayList<ShopDialog.Row>();
		// found counts the pieces that have an entry in owned; for example 3 of 5 pieces found in
		// set 2 gives the page title the numbers 2, 6, 3 and 5.
		List<CollectionDto> pieces = CollectionDao.loadListByCategoryId(set);
		int found = 0;
		for (CollectionDto piece : pieces) {
			Integer count = owned.get(piece.getCollectionId());
			if (count != null) {
				found++;
				rows.add(new ShopDialog.Row(ImageResource.getCollectionImg(piece.getCollectionId()),
						g.getString(R.string.collection_owned, piece.getItemName(), count), true));
			} else {
				// Unfound pieces share one placeholder image and are disabled, so RowAdapter draws
				// their text in grey.
				rows.add(new ShopDialog.Row(R.drawable.collection_dec_, g.getString(R.string.collection_not_found), false));
			}
		}

		adapter.setRows(rows);
		alertDialog.setTitle(g.getString(R.string.collection_page_title, set, SET_MAX, found, pieces.size()));
	}
}
