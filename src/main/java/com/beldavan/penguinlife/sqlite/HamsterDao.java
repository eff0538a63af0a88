/*
 * Serves a fixed catalogue of hamster definitions from a static map keyed by hamster ID. The map
 * is built on first use from hard-coded rows whose names come from string resources. Both public
 * lookups check the map for null and trigger that one-time build, so no separate setup call is
 * needed, but Util.applicationContext must already hold a Context by then. Lookups return the
 * cached HamsterDto instances themselves, so a setter called on a returned object changes what
 * every later lookup sees.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.Context;

import com.torsaria.android.utility.Util;
import com.beldavan.penguinlife.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HamsterDao {
	/**
	 * Null until the first lookup. After that it holds one entry per row in loadHamsters, and
	 * nothing in this class removes or replaces entries.
	 */
	private static HashMap<Integer, HamsterDto> items;
	/**
	 * Created together with the map, so it is non-null only after loadHamsters has run. loadList
	 * relies on its own null check to guarantee that before sorting.
	 */
	private static HamsterComparator comparator;
	
	/**
	 * Returns null when hamsterId is null or not in the catalogue, e.g. 119. For 101 it returns
	 * the row built with sort key 1.
	 */
	public static HamsterDto loadHamsterById(Integer hamsterId) {
		HamsterDto result = null;
		
		if (items == null) {
			loadHamsters(Util.applicationContext);
		}
		
		if ((hamsterId != null) && (items.containsKey(hamsterId))) {
			result = items.get(hamsterId);
		}
		
		return result;
	}
	
	public static List<HamsterDto> loadList() {
		List<HamsterDto> result = new ArrayList<HamsterDto>();
		
		if (items == null) {
			loadHamsters(Util.applicationContext);
		}
		
		// Copies the map values into a new list so sorting never reorders the map. The list is new
		// on each call, but its elements are the shared cached objects.
		Iterator<HamsterDto> it = items.values().iterator();
		while (it.hasNext()) {
			HamsterDto hamster = it.next();
			result.add(hamster);
		}
		
		// Sorts by ascending sort key. The five rows with key -1 (105 and 112 to 115) come first,
		// then 101, 104, 103, 102 and 110 for keys 1 to 5. Collections.sort is stable, so the -1
		// rows keep whatever order the HashMap iteration gave them.
		Collections.sort(result, comparator);
		
		return result;
	}
	
	private static void loadHamsters(Context context) {
		// The second null check means a repeated call cannot rebuild the map. The comparator
		// assignment and every put sit inside this block.
		if(items == null) {
			items = new HashMap<Integer, HamsterDto>();

		comparator = new HamsterComparator();

		//HamsterId     ,name: ,rare , w,h ,v   ,coin ,cash,lv, Beauty,Health,Hungry,Happy, point ,exper,eggflag ,sort Key
		items.put(101,new HamsterDto(101,context.getString(R.string.hname_101),0,3,2,3,1500,0   ,1,  1,     1,     1,    1,     1,       1,    1,1));
		// Each row passes 17 positional arguments in the column order of the header above, which
		// matches the HamsterDto constructor. All of them except the name are Integer, so a
		// shifted column still compiles.
		items.put(102,new HamsterDto(102,context.getString(R.string.hname_102),0,3,2,3,3000,0   ,1,  1,     1,     1,    1,     1,       1,    1,4));
		items.put(103,new HamsterDto(103,context.getString(R.string.hname_103),0,4,3,2,2500,0   ,1,  1,     1,     1,    1,     1,       1,    1,3));
		items.put(104,new HamsterDto(104,context.getString(R.string.hname_104),0,3,2,3,2000,0   ,1,  1,     1,     1,    1,     1,       1,    1,2));
		// Rows with unlock level -1 also use -1 as their sort key. Here 105 has coin 0, cash 1,
		// level -1 and sort key -1.
		items.put(105,new HamsterDto(105,context.getString(R.string.hname_105),0,3,4,3,0   ,1 ,-1,  1,     1,     1,    1,     1,       1,    1,-1));
		items.put(106,new HamsterDto(106,context.getString(R.string.hname_106),0,5,2,1,0   ,30 ,1,  1,     1,     1,    1,     1,       1,    1,7));
		items.put(107,new HamsterDto(107,context.getString(R.string.hname_107),0,3,4,3,0   ,45 ,1,  1,     1,     1,    1,     1,       1,    1,8));
		items.put(108,new HamsterDto(108,context.getString(R.string.hname_108),0,3,2,4,0   ,60 ,1,  1,     1,     1,    1,     1,       1,    1,9));
		items.put(109,new HamsterDto(109,context.getString(R.string.hname_109),0,3,3,3,0   ,85 ,1,  1,     1,     1,    1,     1,       1,    1,10));
		items.put(110,new HamsterDto(110,context.getString(R.string.hname_110),0,5,3,2,6000,0   ,1,  1,     1,     1,    1,     1,       1,    1,5));
		items.put(111,new HamsterDto(111,context.getString(R.string.hname_111),0,1,3,4,0   ,20 ,1,  1,     1,     1,    1,     1,       1,    1,6));
		items.put(112,new HamsterDto(112,context.getString(R.string.hname_112),0,5,3,2,0   ,1 ,-1,  1,     1,     1,    1,     1,       1,    1,-1));
		items.put(113,new HamsterDto(113,context.getString(R.string.hname_113),0,1,3,4,0   ,1 ,-1,  1,     1,     1,    1,     1,       1,    1,-1));
		items.put(114,new HamsterDto(114,context.getString(R.string.hname_114),0,5,3,2,0   ,1 ,-1,  1,     1,     1,    1,     1,       1,    1,-1));
		items.put(115,new HamsterDto(115,context.getString(R.string.hname_115),0,1,3,4,0   ,1 ,-1,  1,     1,     1,    1,     1,       1,    1,-1));
		items.put(116,new HamsterDto(116,context.getString(R.string.hname_116),0,3,3,3,8000,0   ,20, 1,     1,     1,    1,     1,       1,    1,11));
		items.put(117,new HamsterDto(117,context.getString(R.string.hname_117),0,3,3,3,0   ,70 ,30, 1,     1,     1,    1,     1,       1,    1,12));
		items.put(118,new HamsterDto(118,context.getString(R.string.hname_118),0,4,3,3,0   ,100,1,  1,     1,     1,    1,     1,       1,    1,13));
		
		}
	}
	/**
	 * Orders HamsterDto objects by ascending sortKey and returns 0 for equal keys. It casts both
	 * arguments, so any other type throws ClassCastException, and a null sortKey throws
	 * NullPointerException on intValue.
	 */
	public static class HamsterComparator implements Comparator {
		
		@Override
		public int compare(Object lhs, Object rhs) {
			HamsterDto left = (HamsterDto)lhs;
			HamsterDto right = (HamsterDto)rhs;
			// Worked example: keys 3 and 4 give -1, keys 4 and 3 give 1. The values are compared
			// through explicit branches, not by subtraction.
			return ((left.getSortKey().intValue() > right.getSortKey().intValue()) ? 1 : ((left.getSortKey().intValue() < right.getSortKey().intValue()) ? -1 : 0));
		}
}
}
