/*
 * Serves a fixed, in-memory catalogue of collection entries that is built the first time it is
 * needed. Both public lookups check whether the static map is still null and, if so, call
 * loadItems with the application context held by Util. That call fills the map and creates the
 * comparator. After that, every call reads the same shared map. loadItemById returns one entry or
 * null, and loadListByCategoryId filters the entries by category and sorts them by ascending sort
 * key.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.Context;

import com.torsaria.android.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CollectionDao {
	
	/** The items. Map contains CollectionDto */
	private static HashMap<Integer, CollectionDto> items = null;
	
	/** The comparator. */
	private static CollectionComparator comparator = null;
	
	/**
	 * Load item by id.
	 *
	 * @param collectionId the collection id
	 * @return the collection dto
	 */
	public static CollectionDto loadItemById(Integer collectionId){
		// Stays null for a null id or an unknown one, such as 137.
		CollectionDto result = null;
		
		if (items == null){
			loadItems(Util.applicationContext);
		}
		
		// The null check comes first, so a null id returns null without touching the map.
		if (collectionId != null && items.containsKey(collectionId)){
			result = items.get(collectionId);
		}
		
		return result;
	}
	
	/**
	 * Load list by category.
	 *
	 * @param categoryId the category id
	 * @return the list
	 */
	public static List<CollectionDto> loadListByCategoryId(int categoryId){
		// A new list is built on each call, but it holds the same objects as the map, so calling
		// setters on them changes the catalogue for later lookups.
		List<CollectionDto> result = new ArrayList<CollectionDto>();
		
		if (items == null){
			loadItems(Util.applicationContext);
		}
		
		for (CollectionDto item : items.values()) {
			// getCategoryId is unboxed for the comparison; a category with no entries, such as 7,
			// gives an empty list, while categories 1 to 6 each give six entries.
			if (item.getCategoryId() == categoryId){
				result.add(item);
			}
		}
		// Needed because HashMap iteration order is unspecified; for example, category 2 comes
		// back as ids 107 to 112 with sort keys 8 to 13.
		Collections.sort(result, comparator);
		
		return result;
	}
	
	/**
	 * Load items.
	 *
	 * @param context the context
	 */
	private static void loadItems(Context context){
		// Replaces any previous map, so each call rebuilds the whole catalogue from the rows
		// below.
		items = new HashMap<Integer, CollectionDto>();
		comparator = new CollectionComparator();
		//collection_id, category_id, image_id, item_name, item_persentage, rare_val, unlock_level, point_value, experience_value, sort_key
		items.put(101, new CollectionDto(101, 1, 1, "Crystal", 0.3f, 1, 0, 1, 1, 2));
		// Each category holds two names with three entries each and consecutive image ids; the
		// unlock level rises by 10 per category, from 0 to 50, and the sort key is always the
		// collection id minus 99.
		items.put(102, new CollectionDto(102, 1, 2, "Crystal", 0.3f, 1, 0, 1, 1, 3));
		items.put(103, new CollectionDto(103, 1, 3, "Crystal", 0.3f, 1, 0, 1, 1, 4));
		
		items.put(104, new CollectionDto(104, 1, 4, "Jewel", 0.3f, 1, 0, 1, 1, 5));
		items.put(105, new CollectionDto(105, 1, 5, "Jewel", 0.3f, 1, 0, 1, 1, 6));
		items.put(106, new CollectionDto(106, 1, 6, "Jewel", 0.3f, 1, 0, 1, 1, 7));
		
		items.put(107, new CollectionDto(107, 2, 7, "Mittens", 0.3f, 1, 10, 1, 1, 8));
		items.put(108, new CollectionDto(108, 2, 8, "Mittens", 0.3f, 1, 10, 1, 1, 9));
		items.put(109, new CollectionDto(109, 2, 9, "Mittens", 0.3f, 1, 10, 1, 1, 10));
		
		items.put(110, new CollectionDto(110, 2, 10, "Knitted hat", 0.3f, 1, 10, 1, 1, 11));
		items.put(111, new CollectionDto(111, 2, 11, "Knitted hat", 0.3f, 1, 10, 1, 1, 12));
		items.put(112, new CollectionDto(112, 2, 12, "Knitted hat", 0.3f, 1, 10, 1, 1, 13));
		
		items.put(113, new CollectionDto(113, 3, 13, "Fox", 0.3f, 1, 20, 1, 1, 14));
		items.put(114, new CollectionDto(114, 3, 14, "Fox", 0.3f, 1, 20, 1, 1, 15));
		items.put(115, new CollectionDto(115, 3, 15, "Fox", 0.3f, 1, 20, 1, 1, 16));
		
		items.put(116, new CollectionDto(116, 3, 16, "Reindeer", 0.3f, 1, 20, 1, 1, 17));
		items.put(117, new CollectionDto(117, 3, 17, "Reindeer", 0.3f, 1, 20, 1, 1, 18));
		items.put(118, new CollectionDto(118, 3, 18, "Reindeer", 0.3f, 1, 20, 1, 1, 19));
		
		items.put(119, new CollectionDto(119, 4, 19, "Jam", 0.3f, 1, 30, 1, 1, 20));
		items.put(120, new CollectionDto(120, 4, 20, "Jam", 0.3f, 1, 30, 1, 1, 21));
		items.put(121, new CollectionDto(121, 4, 21, "Jam", 0.3f, 1, 30, 1, 1, 22));
		
		items.put(122, new CollectionDto(122, 4, 22, "jack-o\u2019-lantern", 0.3f, 1, 30, 1, 1, 23));
		items.put(123, new CollectionDto(123, 4, 23, "jack-o\u2019-lantern", 0.3f, 1, 30, 1, 1, 24));
		items.put(124, new CollectionDto(124, 4, 24, "jack-o\u2019-lantern", 0.3f, 1, 30, 1, 1, 25));
		
		items.put(125, new CollectionDto(125, 5, 25, "Harp", 0.3f, 1, 40, 1, 1, 26));
		items.put(126, new CollectionDto(126, 5, 26, "Harp", 0.3f, 1, 40, 1, 1, 27));
		items.put(127, new CollectionDto(127, 5, 27, "Harp", 0.3f, 1, 40, 1, 1, 28));
		
		items.put(128, new CollectionDto(128, 5, 28, "Violin", 0.3f, 1, 40, 1, 1, 29));
		items.put(129, new CollectionDto(129, 5, 29, "Violin", 0.3f, 1, 40, 1, 1, 30));
		items.put(130, new CollectionDto(130, 5, 30, "Violin", 0.3f, 1, 40, 1, 1, 31));
		
		items.put(131, new CollectionDto(131, 6, 31, "Antique chair", 0.3f, 1, 50, 1, 1, 32));
		items.put(132, new CollectionDto(132, 6, 32, "Antique chair", 0.3f, 1, 50, 1, 1, 33));
		items.put(133, new CollectionDto(133, 6, 33, "Antique chair", 0.3f, 1, 50, 1, 1, 34));
		
		items.put(134, new CollectionDto(134, 6, 34, "Royal crown", 0.3f, 1, 50, 1, 1, 35));
		items.put(135, new CollectionDto(135, 6, 35, "Royal crown", 0.3f, 1, 50, 1, 1, 36));
		items.put(136, new CollectionDto(136, 6, 36, "Royal crown", 0.3f, 1, 50, 1, 1, 37));
	}
	
	/**
	 * The Class CollectionComparator.
	 */
	private static class CollectionComparator implements Comparator{

		@Override
		public int compare(Object lhs, Object rhs) {
			CollectionDto left = (CollectionDto)lhs;
			CollectionDto right = (CollectionDto)rhs;
			
			// Returns -1, 0 or 1 by comparing the unboxed sort keys, for example keys 8 and 9 give
			// -1; the casts throw ClassCastException for anything that is not a CollectionDto, and
			// a null key throws NullPointerException.
			return (left.getSortKey() > right.getSortKey()) ? 1 : (left.getSortKey() < right.getSortKey()) ? -1 : 0;  
		}
		
	}
}
