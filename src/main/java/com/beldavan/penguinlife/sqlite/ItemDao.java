/*
 * Serves a fixed catalogue of items from a static map keyed by item ID, built on first use from
 * hard-coded rows. A lookup by ID returns the cached ItemDto or null. A lookup by category filters
 * on categoryId and sorts the matches by sortKey. Sort keys restart at 1 within each category, so
 * they only order items inside one category. ID hundreds track categories: 1xx is category 1, 2xx
 * is 4, 3xx is 3, 4xx is 5, 5xx is 2, and 6xx to 8xx are 6 to 8. As in HamsterDao, both entry
 * points build the map from Util.applicationContext and return shared instances.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.Context;

import com.torsaria.android.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ItemDao {

	/**
	 * Null until the first lookup. Filled once by loadItems.
	 */
	private static HashMap<Integer, ItemDto> items;
	private static ItemComparator comparator;

	/**
	 * Returns null for a null or unknown itemId, e.g. 103 or 900. For 601 it returns the first
	 * category 6 row.
	 */
	public static ItemDto loadItemById(Integer itemId) {
		ItemDto result = null;

		if (items == null) {
			loadItems(Util.applicationContext);
		}

		if ((itemId != null) && (items.containsKey(itemId))) {
			result = items.get(itemId);
		}

		return result;
	}

	/**
	 * Matches categoryId exactly against each item's category. A value with no rows, such as
	 * ItemDto.NONE or ItemDto.POOL, gives an empty list rather than null. Example: 1 yields Small
	 * fish (key 1), then Moonfish (key 2).
	 */
	public static List<ItemDto> loadListByCategoryId(int categoryId) {
		List<ItemDto> result = new ArrayList<ItemDto>();

		if (items == null) {
			loadItems(Util.applicationContext);
		}

		// Walks the whole catalogue on every call, so the cost depends on the total item count,
		// not on the size of the category.
		Iterator<ItemDto> it = items.values().iterator();
		while (it.hasNext()) {
			ItemDto item = it.next();
			// intValue() unboxes the category, so an item with a null category would throw here.
			// Every row below sets one.
			if (item.getCategoryId().intValue() == categoryId) {
				result.add(item);
			}
		}

		// Uses the same stable ascending sort as HamsterDao.loadList. No two items in one category
		// share a key, so the resulting order is fully determined.
		Collections.sort(result, comparator);

		return result;
	}

	private static void loadItems(Context context) {
		// Unlike HamsterDao.loadHamsters, there is no inner null check here, so each call replaces
		// the map. The public methods call it only while items is null.
		items = new HashMap<Integer, ItemDto>();

		comparator = new ItemComparator();

		// ID,CaTE,img,Name ,wid,hei,rar,coi,cas,lv, Bea,HE,HU,EG,HA,POI,EXP,Inter,KEYID
		items.put(101, new ItemDto(101, 1, null,	"Small fish",  60f, 0f, null, 10,0, 0,    0, 0, 15, 0,  0,  0,0,0,1));
		// The arguments follow the 19-column header above and the ItemDto constructor order. For
		// Small fish they read width 60, height 0, coin 10, hungry 15, interval 0 and sort key 1.
		// imageId and rareValue are null in every row.
		items.put(102, new ItemDto(102, 1, null,	"Moonfish",    60f, 0f, null, 120,0, 5,   0, 0, 30, 0,  0,  1,1,0,2));

		items.put(201, new ItemDto(201, 4, null,	"Normal Machine", 0f, 0f, null,  50,0,  0,  0, 0,  0, 0,  0,  1,0,180,1));
		items.put(202, new ItemDto(202, 4, null,	"Beach",          0f, 0f, null, 150,0,  1,  0, 0,  0, 0,  0,  1,0,120,2));
		items.put(203, new ItemDto(203, 4, null,	"Pinky Machine",  0f, 0f, null, 500,0,  1,         0, 0,  0, 0,  0,  2,0,180,3));
		items.put(204, new ItemDto(204, 4, null,	"Candy",          0f, 0f, null, 850,0,  1,         0, 0,  0, 0,  0,  2,0,120,4));
		items.put(205, new ItemDto(205, 4, null,	"Sky",            0f, 0f, null, 1300,0,  1,        0, 0,  0, 0,  0,  3,0,180,5));
		items.put(206, new ItemDto(206, 4, null,	"Garden",         0f, 0f, null, 1800,0,  1,        0, 0,  0, 0,  0,  3,0,120,6));

		items.put(301, new ItemDto(301, 3, null,	"Kamakura",      0f, 0f, null,  50,0,  0,         0, 0,  0, 0,  0,  1,0,  0,1));
		items.put(302, new ItemDto(302, 3, null,	"Black Moor",    0f, 0f, null, 100,0,  1,         0, 0,  0, 0,  0,  2,0,  0,2));
		items.put(303, new ItemDto(303, 3, null,	"Mushroom",      0f, 0f, null, 200,0,  1,         0, 0,  0, 0,  0,  2,0,  0,3));
		items.put(304, new ItemDto(304, 3, null,	"House of candy",0f, 0f, null, 500,0, 1,         0, 0,  0, 0,  0, 3,0,  0,4));
		items.put(305, new ItemDto(305, 3, null,	"Bag",            0f, 0f, null, 850,0, 1,         0, 0,  0, 0,  0, 3,0,  0,5));
		items.put(306, new ItemDto(306, 3, null,	"Hamburger",     0f, 0f, null, 1500,0, 1,         0, 0,  0, 0,  0,  4,0,  0,6));
		items.put(307, new ItemDto(307, 3, null,	"Tree Stump",    0f, 0f, null, 2500,0, 1,         0, 0,  0, 0,  0,  5,0,  0,7));
		items.put(308, new ItemDto(308, 3, null,	"Bunny",         0f, 0f, null, 3800,0, 1,         0, 0,  0, 0,  0,  6,0,   0,8));
		items.put(309, new ItemDto(309, 3, null,	"Juice",         0f, 0f, null, 5500,0, 1,         0, 0,  0, 0,  0,  7,0,  0,9));
		items.put(310, new ItemDto(310, 3, null,	"Elephant",      0f, 0f, null, 7500,0, 1,         0, 0,  0, 0,  0,  8,0,  0,10));
		items.put(311, new ItemDto(311, 3, null,	"bread",         0f, 0f, null, 9800,0, 1,         0, 0,  0, 0,  0,  9,0,  0,11));
		items.put(312, new ItemDto(312, 3, null,	"Swiss Roll",   0f, 0f, null, 12500,0, 1,         0, 0,  0, 0,  0, 10,0,  0,12));

		items.put(401, new ItemDto(401, 5, null,	"Ice",       0f, 0f, null,  50,0,  0,         0, 0,  0, 0,  0,  1,0,    0,1));
		items.put(402, new ItemDto(402, 5, null,	"Puzzle",    0f, 0f, null, 300,0,  1,         0, 0,  0, 0,  0,  2,0,    0,2));
		items.put(403, new ItemDto(403, 5, null,	"Balloon",   0f, 0f, null, 600,0,  1,         0, 0,  0, 0,  0,  3,0,    0,3));
		items.put(404, new ItemDto(404, 5, null,	"Lavender",  0f, 0f, null, 1200,0, 1,         0, 0,  0, 0,  0,  4,0,    0,4));
		items.put(405, new ItemDto(405, 5, null,	"Park",     0f, 0f, null, 2000,0,  1,         0, 0,  0, 0,  0,  5,0,    0,5));
		items.put(406, new ItemDto(406, 5, null,	"Tulip",     0f, 0f, null, 3500,0,  1,         0, 0,  0, 0,  0,  6,0,    0,6));

		items.put(501, new ItemDto(501, 2, null,	"Normal Pump",0f, 0f, null,1500,0,  0,  0, 0,  0,0,  0,  2,0, 0,1));
		items.put(502, new ItemDto(502, 2, null,	"Coral",      0f, 0f, null,3000,0,  0,  0, 0,  0,0,  0,  3,0, 0,2));

		// The category 6 rows are the only ones with width and height 1.5. Each has experience
		// value 1 and interval 600, an interval shared only with 802.
		items.put(601, new ItemDto(601, 6, null,	"Snow crystal -Blue",  1.5f, 1.5f, null,50,0, 0, 0,0,0,0,0, 0, 1,600,1));
		items.put(602, new ItemDto(602, 6, null,	"Snow crystal -Pink",  1.5f, 1.5f, null,50,0, 0, 0,0,0,0,0, 0, 1,600,2));
		items.put(603, new ItemDto(603, 6, null,	"Starlight",           1.5f, 1.5f, null,200,0, 0, 0,0,0,0,0, 0, 1,600,3));
		items.put(604, new ItemDto(604, 6, null,	"Pumpkin Carriage",     1.5f, 1.5f, null,200,0, 0, 0,0,0,0,0, 0, 1,600,4));
		items.put(605, new ItemDto(605, 6, null,	"Lamp", 1.5f, 1.5f, null,200,0, 0, 0,0,0,0,0, 0, 1,600,5));
		items.put(606, new ItemDto(606, 6, null,	"Basket -mushroom",        1.5f, 1.5f, null,200,0, 0, 0,0,0,0,0, 0, 1,600,6));

		items.put(701, new ItemDto(701, 7, null,	"Blue",  0f, 0f, null, 10,0,  0,  0, 0,  0,0,  0,   0,0,0,1));
		// Rows 702 and 802 set coin to 0 and a cash value of 6 and 3. Their Blue counterparts cost
		// 10 coins and no cash.
		items.put(702, new ItemDto(702, 7, null,    "Pink",  0f, 0f, null,  0,6,  1,  0, 0,  0,0,  0,   1,0,0,2));

		items.put(801, new ItemDto(801, 8, null,	"Blue",      0f, 0f, null, 10,0,  0,  0, 0,  0,0,  0,   0,0,0,1));
		items.put(802, new ItemDto(802, 8, null,    "Pink",      0f, 0f, null,  0,3,  1,  0, 0,  0,0,  0,   0,0,600,2));
	}

	/**
	 * Applies the same ascending sortKey ordering as HamsterDao.HamsterComparator, but to ItemDto.
	 * It casts both arguments and unboxes sortKey, so another type or a null key throws.
	 */
	public static class ItemComparator implements Comparator {
		
		@Override
		public int compare(Object lhs, Object rhs) {
			ItemDto left = (ItemDto)lhs;
			ItemDto right = (ItemDto)rhs;
			
			return ((left.getSortKey().intValue() > right.getSortKey().intValue()) ? 1 : ((left.getSortKey().intValue() < right.getSortKey().intValue()) ? -1 : 0));
		}
	}

}
