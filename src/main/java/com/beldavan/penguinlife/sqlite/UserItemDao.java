/*
 * Saves, loads, deletes and lists tbl_user_item rows as UserItemDto objects, in the same pattern
 * as UserHamsterDao. saveDto writes only non-null fields, inserts when rowid is null and updates
 * by _id otherwise, then rereads the row with loadById. loadByQuery returns the first row of the
 * caller's SQL and getList returns every row, each built by getDto from column positions. saveDto
 * and delete swallow exceptions and return null or -1; the load methods close their cursor and let
 * exceptions through.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers mapping tbl_user_item rows to UserItemDto; the caller owns the
 * SQLiteDatabase and its opening and closing.
 */
public class UserItemDao  {

    /**
     * Null fields are left out of the ContentValues, so an update leaves those columns as stored.
     * A caller can change one column, such as cage_id on the food-stock row, by setting only that
     * field and rowid.
     */
    public static UserItemDto saveDto(SQLiteDatabase db,UserItemDto dto){
        UserItemDto result = null;
        try{
            ContentValues val = new ContentValues();
            if(dto.getItemId()!= null){
                val.put(UserItemDto.COLUMN_ITEM_ID,dto.getItemId());
            }
            if(dto.getCageId()!= null){
                val.put(UserItemDto.COLUMN_CAGE_ID,dto.getCageId());
            }
            if(dto.getCoinLastGenTime()!= null){
                val.put(UserItemDto.COLUMN_COIN_LAST_GEN_TIME,dto.getCoinLastGenTime());
            }
            if(dto.getIsActive()!= null){
                val.put(UserItemDto.COLUMN_IS_ACTIVE,dto.getIsActive());
            }
            if(dto.getPositionX()!= null){
                val.put(UserItemDto.COLUMN_POSITION_X,dto.getPositionX());
            }
            if(dto.getPositionY()!= null){
                val.put(UserItemDto.COLUMN_POSITION_Y,dto.getPositionY());
            }
            if(dto.getInsertTime()!= null){
                val.put(UserItemDto.COLUMN_INSERT_TIME,dto.getInsertTime());
            }
            if(dto.getUpdateTime()!= null){
                val.put(UserItemDto.COLUMN_UPDATE_TIME,dto.getUpdateTime());
            }
         
            // Insert returns the new _id, or -1 on failure; with -1 the reload finds no row and
            // saveDto returns null. The passed dto keeps its null rowid.
            Long id = dto.getRowid();
            if(id==null){
                id = db.insert(UserItemDto.TABLE_NAME, null, val);
            }else{
                db.update(UserItemDto.TABLE_NAME, val, UserItemDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            }
            result = loadById(db,id);   
        }catch(Exception e){
            
        }
        return result;
    }

    /**
     * Reads columns by position 0 to 8, so the query must return _id, item_id, cage_id,
     * coin_last_gen_time, is_active, position_x, position_y, insert_time, update_time in that
     * order.
     */
    private static UserItemDto getDto(Cursor c){
        UserItemDto dto = new UserItemDto();
        dto.setRowid(c.getLong(0));
        dto.setItemId(c.getInt(1));
        dto.setCageId(c.getInt(2));
        dto.setCoinLastGenTime(c.getString(3));
        dto.setIsActive(c.getInt(4));
        dto.setPositionX(c.getInt(5));
        dto.setPositionY(c.getInt(6));
        dto.setInsertTime(c.getString(7));
        dto.setUpdateTime(c.getString(8));
        return dto;
    }
    
    /**
     * Returns the number of rows deleted: 1 for a saved row, 0 for a missing or unsaved one (a
     * null rowid matches "null"), and -1 if an exception was thrown.
     */
    public static int delete(SQLiteDatabase db,UserItemDto dto){
        int rowNum = -1;
        try{     
            rowNum = db.delete(UserItemDto.TABLE_NAME, UserItemDto.COLUMN_ID + "=?", new String[]{String.valueOf(dto.getRowid())});
        }catch(Exception e){
        }
        return rowNum;
    }
    
    /**
     * Selects every column in table order, which matches the positions getDto reads; returns null
     * when no row has this _id.
     */
    public static UserItemDto loadById(SQLiteDatabase db,Long id){
        UserItemDto dto = null;
        Cursor c = null;
        try{
            c = db.query(UserItemDto.TABLE_NAME, null, UserItemDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }
    
    /**
     * Only the first row is used. If the SQL matches three items, the first in the order the SQL
     * gives is returned and the rest are ignored; null is returned when nothing matches. The
     * select list must follow getDto's column order.
     */
    public static UserItemDto loadByQuery(SQLiteDatabase db,String sql){
        UserItemDto dto = null;
        Cursor c = null;
        try{
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }

    /**
     * Returns an empty list, never null, when the SQL yields no rows.
     */
    public static List<UserItemDto> getList(SQLiteDatabase db,String sql){
        List<UserItemDto> list = new ArrayList<UserItemDto>();
        Cursor c = null;
        try{
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                list = getList(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return list;
    }
    
    /**
     * Starts at the row that moveToFirst selected and reads each row until the cursor passes the
     * last one.
     */
    private static List<UserItemDto> getList(Cursor c){
        List<UserItemDto> list = new ArrayList<UserItemDto>();
        while(!c.isAfterLast()){
            list.add(getDto(c));
            c.moveToNext();
        }
        return list;
    }
}
