/*
 * Keeps a fixed set of TableDto entries in a static map keyed by id, filled in code on first use
 * rather than read from a database. Each public lookup first calls loadTables while the map is
 * still null, so the map and the comparator are both created before any read or sort. List results
 * are new ArrayLists sorted by getTableId in ascending order.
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

public class TableDao{
    
    private static HashMap<Integer, TableDto> items;
    private static TableComparator comparator;
    
    public static TableDto loadTableById(Integer itemId){
        TableDto result = null;
        // A null id, or a key that is not in the map such as 3, gives null.
        if(items==null)loadTables(Util.applicationContext);
        if(itemId != null && items.containsKey(itemId)){
            result = items.get(itemId);
        }
        return result;
    }
    
    public static List<TableDto>loadList(){
        List<TableDto> result = new ArrayList<TableDto>();
        if(items==null)loadTables(Util.applicationContext);
        Iterator<TableDto> it = items.values().iterator();
        while(it.hasNext()){
            TableDto item = it.next();
            result.add(item);
        }
        // Collections.sort is stable, so entries with equal getTableId keep the order the HashMap
        // iterator gave them, and the map does not define that order.
        Collections.sort(result, comparator);
        return result;
    }
  
    /**
     * Matches on getTableId; an id with no entry yields an empty list.
     */
    public static List<TableDto>loadListByTableId(int tableId){
        List<TableDto> result = new ArrayList<TableDto>();
        if(items==null)loadTables(Util.applicationContext);
        Iterator<TableDto> it = items.values().iterator();
        while(it.hasNext()){
            TableDto item = it.next();
            if(item.getTableId()==tableId){
                result.add(item);
            }
        }
        Collections.sort(result, comparator);
        return result;
    }
    
    private static void loadTables(Context context){
        items = new HashMap<Integer, TableDto>();
        comparator = new TableComparator();
        
        // The last constructor arguments of the seven entries add up to 1.0: 0.7 + 0.15 + 0.05 +
        // 0.05 + 0.04 + 0.0075 + 0.0025.
        items.put(1,new TableDto(1, "Coin", 0, -1, 10, 30,0.7f));
        items.put(2,new TableDto(2, "Coin", 0, -1, 30, 60,0.15f));
        items.put(4,new TableDto(4, "Coin", 0, -1, 60, 100,0.05f));
        items.put(5,new TableDto(5, "Ice", 1, -1, 1, 1,0.05f));
        items.put(6,new TableDto(6, "Ice", 1, -1, 3, 3,0.04f));
        items.put(7,new TableDto(7, "青", 3, 101, 1, 1,0.0075f));
        items.put(8,new TableDto(8, "桃", 3, 102, 1, 1,0.0025f));
    }

    public static class TableComparator implements Comparator{
        public int compare(Object lhs, Object rhs) {
            TableDto left = (TableDto) lhs;
            TableDto right = (TableDto) rhs;
            return (left.getTableId() > right.getTableId() ? 1 : (left.getTableId() < right.getTableId() ? -1 : 0));
        }
    }

}
