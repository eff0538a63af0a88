package com.beldavan.penguinlife;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.android.utility.RunnableTextureLoadHamster;
import com.torsaria.android.utility.Util;
import com.torsaria.framework.Screen;
import com.torsaria.framework.impl.GLGame;
import com.beldavan.penguinlife.screens.game.GameScreen;
import com.beldavan.penguinlife.sqlite.HamsterDao;
import com.beldavan.penguinlife.sqlite.HamsterDto;
import com.beldavan.penguinlife.sqlite.ItemDao;
import com.beldavan.penguinlife.sqlite.ItemDto;
import com.beldavan.penguinlife.sqlite.UserHamsterDto;
import com.beldavan.penguinlife.sqlite.UserItemDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ショップダイアログ. One dialog per visit: the catalogue (page 0) lists the pages; pages 1..8
 * are the item categories of ItemDao, PAGE_PENGUIN the penguins of HamsterDao, 9 and 10 the coin
 * and cash packs sold through BillingManager. Runs on the UI thread.
 */
public class ShopDialog {

	public static final int PAGE_CATALOGUE	= 0;	// 目次
	public static final int PAGE_COIN		= 9;	// コイン購入
	public static final int PAGE_CASH		= 10;	// キャッシュ購入
	/**
	 * Outside 1..10, so the page number alone tells showPage and the row listener which branch to
	 * take.
	 */
	public static final int PAGE_PENGUIN	= 11;	// ペンギン

	/** Portions one purchase adds to a food's stock (the cage_id of its tbl_user_item row). */
	public static final int FOOD_AMOUNT		= 1;

	/**
	 * Indexed by category id - 1 for ItemDto.FOOD..PARTITION, so it needs one entry per category
	 * in that range.
	 */
	private static final int[] CATEGORY_NAMES = {
		R.string.shop_category_1, R.string.shop_category_2, R.string.shop_category_3, R.string.shop_category_4,
		R.string.shop_category_5, R.string.shop_category_6, R.string.shop_category_7, R.string.shop_category_8
	};

	/**
	 * Row i of the coin page sells PID_COINS[i] and is labelled i + 1. PID_CASH is used the same
	 * way.
	 */
	private static final String[] PID_COINS = {
		BillingManager.PID_COINS_LV1, BillingManager.PID_COINS_LV2, BillingManager.PID_COINS_LV3,
		BillingManager.PID_COINS_LV4, BillingManager.PID_COINS_LV5
	};

	private static final String[] PID_CASH = {
		BillingManager.PID_CASH_LV1, BillingManager.PID_CASH_LV2, BillingManager.PID_CASH_LV3,
		BillingManager.PID_CASH_LV4, BillingManager.PID_CASH_LV5
	};

	private static boolean shopDialogOpenFlg = false;	// ショップダイアログ表示フラグ

	/**
	 * Static, and set only by showPage. The row listener reads it to decide what a tap means.
	 */
	private static int currentPage = PAGE_CATALOGUE;

	/** onShopButton: opens the catalogue. */
	public static void open(GLGame g) {
		open(g, PAGE_CATALOGUE);
	}

	/** openShopDialog(page): 1..8 item category, 9 coin packs, 10 cash packs. */
	public static void open(final GLGame g, int page) {

		if (shopDialogOpenFlg) {
			return;
		}
		shopDialogOpenFlg = true;

		final RowAdapter adapter = new RowAdapter(g);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.shop_title);
		alertDialogBuilder.setAdapter(adapter, null);
		// The neutral button's listener is replaced after show() so it changes the page without
		// closing the dialog.
		alertDialogBuilder.setNeutralButton(R.string.shop_btn_catalogue, null);
		alertDialogBuilder.setNegativeButton(R.string.shop_btn_close, GameDialogs.CLOSE);

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				shopDialogOpenFlg = false;
			}
		});

		// A row tap keeps the shop open; the purchase confirmation is shown above it.
		alertDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Row row = adapter.getRow(position);
				// Locked, not-for-sale and already-placed rows do nothing, with no sound.
				if (!row.enabled) {
					return;
				}

				Assets.playSound(Assets.se_click_up);

				if (currentPage == PAGE_CATALOGUE) {
					showPage(g, alertDialog, adapter, row.page);

				} else if (currentPage == PAGE_COIN || currentPage == PAGE_CASH) {
					// The shop closes before billing takes over, which clears its flag.
					alertDialog.dismiss();
					g.billingManager.launchPurchaseFlow((String) row.data);

				} else {
					confirmBuy(g, alertDialog, adapter, row.data);
				}
			}
		});

		alertDialog.show();

		// getButton returns null before show(). The listener is replaced so that pressing the
		// button does not dismiss the dialog.
		alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Assets.playSound(Assets.se_click_up);

				showPage(g, alertDialog, adapter, PAGE_CATALOGUE);
			}
		});
		// The first page is filled only after show(), so showPage finds the neutral button and can
		// hide it on the catalogue.
		showPage(g, alertDialog, adapter, page);
	}

	/**
	 * Fills the list with one page's rows and sets the title with the player's coins and cash.
	 */
	private static void showPage(GLGame g, AlertDialog alertDialog, RowAdapter adapter, int page) {

		currentPage = page;
		List<Row> rows = new ArrayList<Row>();
		int level = g.currentUser.getUserCurrentLevel();
		String pageName;

		// Item categories are checked first. PAGE_PENGUIN, PAGE_COIN and PAGE_CASH lie outside
		// FOOD..PARTITION.
		if (page >= ItemDto.FOOD && page <= ItemDto.PARTITION) {
			pageName = g.getString(CATEGORY_NAMES[page - 1]);
			for (ItemDto item : ItemDao.loadListByCategoryId(page)) {
				Row row = new Row(ImageResource.getItemIconByItemId(item.getItemId()), null, true);
				row.data = item;
				String state = priceText(g, item.getCoinValue(), item.getCashValue());
				if (item.getUnLocklevel() > level) {
					state = g.getString(R.string.shop_locked, item.getUnLocklevel());
					row.enabled = false;
				} else if (page == ItemDto.FOOD) {
					UserItemDto stock = g.findUserItem(item.getItemId());
					// A food's stock is kept in cage_id, so a food the player has no row for shows
					// 0.
					state += "  " + g.getString(R.string.shop_food_stock, stock == null ? 0 : stock.getCageId());
				} else if (page != ItemDto.DECORATE && isInCage(g, item.getItemId())) {
					// Only one object of these kinds is shown per cage, so the one shown is not sold again.
					state = g.getString(R.string.shop_in_cage);
					row.enabled = false;
				}
				row.text = item.getItemName() + "\n" + state;
				rows.add(row);
			}

		} else if (page == PAGE_PENGUIN) {
			pageName = g.getString(R.string.shop_category_penguin);
			for (HamsterDto hamster : HamsterDao.loadList()) {
				Row row = new Row(ImageResource.getHamsterIconByPenguinId(hamster.getHamsterId(), 0), null, true);
				row.data = hamster;
				String state;
				if (hamster.getUnLocklevel() < 0) {
					// Unlock level -1 marks the penguins given for completing a collection set.
					state = g.getString(R.string.shop_not_for_sale);
					row.enabled = false;
				} else if (hamster.getUnLocklevel() > level) {
					state = g.getString(R.string.shop_locked, hamster.getUnLocklevel());
					row.enabled = false;
				} else {
					state = priceText(g, hamster.getCoinValue(), hamster.getCashValue());
				}
				row.text = hamster.getHamsterName() + "\n" + state;
				rows.add(row);
			}

		} else if (page == PAGE_COIN || page == PAGE_CASH) {
			pageName = g.getString(page == PAGE_COIN ? R.string.shop_category_coin : R.string.shop_category_cash);
			String[] pids = (page == PAGE_COIN) ? PID_COINS : PID_CASH;
			for (int i = 0; i < pids.length; i++) {
				Row row = new Row(0, g.getString(page == PAGE_COIN ? R.string.shop_coin_pack : R.string.shop_cash_pack, i + 1), true);
				row.data = pids[i];
				rows.add(row);
			}

		} else {
			// Any other page number, including an unknown one, shows the catalogue and is recorded
			// as PAGE_CATALOGUE.
			currentPage = PAGE_CATALOGUE;
			pageName = g.getString(R.string.shop_title);
			for (int category = ItemDto.FOOD; category <= ItemDto.PARTITION; category++) {
				List<ItemDto> items = ItemDao.loadListByCategoryId(category);
				// A category with no items gets no icon.
				int icon = items.isEmpty() ? 0 : ImageResource.getItemIconByItemId(items.get(0).getItemId());
				rows.add(new Row(icon, g.getString(CATEGORY_NAMES[category - 1]), true).toPage(category));
			}
			rows.add(new Row(ImageResource.getHamsterIconByPenguinId(101, 0), g.getString(R.string.shop_category_penguin), true).toPage(PAGE_PENGUIN));
			rows.add(new Row(0, g.getString(R.string.shop_category_coin), true).toPage(PAGE_COIN));
			rows.add(new Row(0, g.getString(R.string.shop_category_cash), true).toPage(PAGE_CASH));
		}

		adapter.setRows(rows);
		alertDialog.setTitle(g.getString(R.string.shop_page_title, pageName,
				g.currentUser.getUserCurrentCoin(), g.currentUser.getUserCurrentCash()));

		Button neutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		// null only before show(); open() calls showPage after show(), so the button is found
		// there.
		if (neutral != null) {
			neutral.setVisibility(currentPage == PAGE_CATALOGUE ? View.GONE : View.VISIBLE);
		}
	}

	/** A row with a coin price shows it in coins, otherwise in cash. */
	private static String priceText(Context context, Integer coinValue, Integer cashValue) {
		// A null or 0 coin price means the price is shown in cash.
		if (coinValue != null && coinValue > 0) {
			return context.getString(R.string.shop_price_coin, coinValue);
		}
		return context.getString(R.string.shop_price_cash, cashValue);
	}

	/** True when an object with this item id is placed in the shown cage. */
	private static boolean isInCage(GLGame g, int itemId) {
		for (int i = 0; i < g.userItemList.size(); i++) {
			UserItemDto userItem = (UserItemDto) g.userItemList.get(i);
			if (userItem.getItemId() == itemId && userItem.getCageId() == g.currentCageId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 購入確認. data is the ItemDto or HamsterDto of the tapped row.
	 */
	private static void confirmBuy(final GLGame g, final AlertDialog shop, final RowAdapter adapter, final Object data) {

		final String name;
		final int coinValue;
		final int cashValue;
		if (data instanceof ItemDto) {
			ItemDto item = (ItemDto) data;
			name = item.getItemName();
			coinValue = item.getCoinValue();
			cashValue = item.getCashValue();
		} else {
			HamsterDto hamster = (HamsterDto) data;
			name = hamster.getHamsterName();
			coinValue = hamster.getCoinValue();
			cashValue = hamster.getCashValue();
		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.shop_confirm_title);
		alertDialogBuilder.setMessage(g.getString(R.string.shop_confirm_message, name, priceText(g, coinValue, cashValue)));
		alertDialogBuilder.setPositiveButton(R.string.shop_btn_buy, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Assets.playSound(Assets.se_click_up);

				dialog.dismiss();

				// Same rule as priceText: coins when the coin price is above 0, otherwise cash.
				if (coinValue > 0) {
					if (g.currentUser.getUserCurrentCoin() < coinValue) {
						openShortDialog(g, R.string.shop_short_coin);
						return;
					}
					// The balance changes in memory here. It is saved with the purchase by
					// saveUser in the block below.
					g.currentUser.setUserCurrentCoin(g.currentUser.getUserCurrentCoin() - coinValue);
				} else {
					if (g.currentUser.getUserCurrentCash() < cashValue) {
						openShortDialog(g, R.string.shop_short_cash);
						return;
					}
					g.currentUser.setUserCurrentCash(g.currentUser.getUserCurrentCash() - cashValue);
				}

				// 描画スレッドのフレームの合間に保存する
				g.runLocked(new Runnable() {
					public void run() {
						Util.initDB();
						if (data instanceof ItemDto) {
							ItemDto item = (ItemDto) data;
							if (item.getCategoryId() == ItemDto.FOOD) {
								buyFood(g, item);
							} else {
								buyObject(g, item);
							}
						} else {
							buyPenguin(g, (HamsterDto) data);
						}
						// The object returned by saveUser replaces currentUser.
						g.currentUser = Util.getDatabaseAdapter().saveUser(g.currentUser);
						Util.termDB();
					}
				});

				Assets.playSound(Assets.se_kaimono);

				// Redraws the same page, so the title balance, food stock and in-cage states
				// reflect the purchase.
				showPage(g, shop, adapter, currentPage);
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.shop_btn_cancel, GameDialogs.CLOSE);
		alertDialogBuilder.create().show();
	}

	/** お金が足りない. Nothing is taken or saved. */
	private static void openShortDialog(GLGame g, int messageId) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(g);
		alertDialogBuilder.setTitle(R.string.shop_short_title);
		alertDialogBuilder.setMessage(messageId);
		alertDialogBuilder.setPositiveButton(R.string.shop_btn_ok, GameDialogs.CLOSE);
		alertDialogBuilder.create().show();
	}

	/**
	 * 餌: adds FOOD_AMOUNT to the food's stock row (inserted when there is none) and makes it the
	 * food served. The DB must be open.
	 */
	private static void buyFood(final GLGame g, final ItemDto item) {

		String now = Util.getSimpleDateFormat14().format(new Date());
		UserItemDto food = g.findUserItem(item.getItemId());
		if (food != null) {
			// Stock lives in cage_id; for example, 3 portions become 4 with FOOD_AMOUNT 1.
			food.setCageId(food.getCageId() + FOOD_AMOUNT);
			food.setUpdateTime(now);
			// The list's object is kept, as Player and GameScreen.savePosition save that object.
			Util.getDatabaseAdapter().saveUserItem(food);
		} else {
			food = new UserItemDto();
			food.setItemId(item.getItemId());
			food.setCageId(FOOD_AMOUNT);
			food.setCoinLastGenTime("00000000000000");
			food.setIsActive(1);
			food.setPositionX(240);
			food.setPositionY(240);
			food.setInsertTime(now);
			food.setUpdateTime(now);
			food = Util.getDatabaseAdapter().saveUserItem(food);
			// If the save fails, nothing is added to the list or handed to the screen.
			if (food == null) {
				return;
			}
			g.userItemList.add(food);
		}

		placeItem(g, food, item);
	}

	/**
	 * 家具: a new row in the shown cage. For every kind but decorations the cage shows one object,
	 * so the one it replaces leaves the cage (cage_id 0) and the new one takes its place. The DB
	 * must be open.
	 */
	private static void buyObject(GLGame g, ItemDto item) {

		String now = Util.getSimpleDateFormat14().format(new Date());
		// A new object starts at the window centre unless it replaces one, whose position it
		// takes.
		int positionX = (int) (Util.getWindowWidth() * 0.5f);
		int positionY = (int) (Util.getWindowHeight() * 0.5f);

		if (item.getCategoryId() != ItemDto.DECORATE) {
			for (int i = 0; i < g.userItemList.size(); i++) {
				UserItemDto old = (UserItemDto) g.userItemList.get(i);
				// A user item whose id has no ItemDao entry is never replaced.
				ItemDto oldItem = ItemDao.loadItemById(old.getItemId());
				if (old.getCageId() == g.currentCageId && oldItem != null
						&& oldItem.getCategoryId().intValue() == item.getCategoryId().intValue()) {
					positionX = old.getPositionX();
					positionY = old.getPositionY();
					// Cage 0 keeps the old row but takes it out of every cage. Every matching row
					// is moved this way, and the last one's position is used.
					old.setCageId(0);
					old.setUpdateTime(now);
					Util.getDatabaseAdapter().saveUserItem(old);
				}
			}
		}

		UserItemDto userItem = new UserItemDto();
		userItem.setItemId(item.getItemId());
		userItem.setCageId(g.currentCageId);
		userItem.setCoinLastGenTime(now);
		userItem.setIsActive(1);
		userItem.setPositionX(positionX);
		userItem.setPositionY(positionY);
		userItem.setInsertTime(now);
		userItem.setUpdateTime(now);
		userItem = Util.getDatabaseAdapter().saveUserItem(userItem);
		if (userItem == null) {
			return;
		}
		g.userItemList.add(userItem);

		placeItem(g, userItem, item);
	}

	/** Hands the row to the shown GameScreen on the render thread. */
	private static void placeItem(GLGame g, final UserItemDto userItem, final ItemDto item) {
		// The screen is read now on the UI thread and cast on the render thread, so it must be a
		// GameScreen.
		final Screen screen = g.getCurrentScreen();
		g.runOnGLThread(new Runnable() {
			public void run() {
				((GameScreen) screen).setItemToHamObj(userItem, item);
			}
		});
	}

	/**
	 * ペンギン: a new tbl_user_hamster row in the shown cage, shown once its texture is loaded on
	 * the render thread. The DB must be open.
	 */
	private static void buyPenguin(GLGame g, HamsterDto hamster) {

		// The penguin goes into the cage shown at the time of purchase.
		UserHamsterDto uhd = UserHamsterDto.newPenguin(hamster.getHamsterId(), g.currentCageId, 0);
		uhd = Util.getDatabaseAdapter().saveUserHamster(uhd);
		if (uhd == null) {
			return;
		}
		g.userHamsterList.add(uhd);

		// Its texture is loaded on the render thread, and the penguin appears only after that.
		g.runOnGLThread(new RunnableTextureLoadHamster(g, g.getCurrentScreen(), uhd, hamster,
				AssetsGame.getTextureIdHamster(hamster.getHamsterId(), 0)));
	}

	/** One list row: an icon (0 for none), its text, and what a tap on it means. */
	static class Row {
		int icon;
		String text;
		boolean enabled;
		int page;
		Object data;

		Row(int icon, String text, boolean enabled) {
			this.icon = icon;
			this.text = text;
			this.enabled = enabled;
		}

		Row toPage(int page) {
			this.page = page;
			return this;
		}
	}

	/**
	 * Icon and text rows built in code. getItem returns the row's text, as a list of strings
	 * would.
	 */
	static class RowAdapter extends BaseAdapter {

		private final Context context;
		/**
		 * setRows replaces this list without copying it, and callers pass a new list each time.
		 */
		private List<Row> rows = new ArrayList<Row>();

		RowAdapter(Context context) {
			this.context = context;
		}

		void setRows(List<Row> rows) {
			this.rows = rows;
			notifyDataSetChanged();
		}

		Row getRow(int position) {
			return rows.get(position);
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position).text;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returning false makes the list ask isEnabled for each row, so disabled rows cannot be
		 * clicked.
		 */
		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return rows.get(position).enabled;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused, so every call builds a fresh row view.
			Row row = rows.get(position);
			float density = context.getResources().getDisplayMetrics().density;
			int pad = (int) (8 * density);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			layout.setPadding(pad * 2, pad, pad * 2, pad);

			if (row.icon != 0) {
				ImageView image = new ImageView(context);
				image.setImageResource(row.icon);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A 48 dp icon square; for example, 96 px at density 2.0.
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
				imageParams.rightMargin = pad * 2;
				layout.addView(image, imageParams);
			}

			TextView text = new TextView(context);
			text.setText(row.text);
			text.setTextSize(16);
			if (!row.enabled) {
				text.setTextColor(Color.GRAY);
			}
			// Width 0 with weight 1 lets the text take all the space beside the icon.
			layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

			return layout;
		}
	}
}
