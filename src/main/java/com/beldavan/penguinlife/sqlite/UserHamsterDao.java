/*
 * Saves, loads, deletes and lists tbl_user_hamster rows as UserHamsterDto objects. saveDto turns
 * the DTO's non-null fields into ContentValues, inserts when rowid is null or updates by _id
 * otherwise, and then reads the row back through loadById, so the caller gets what the database
 * now holds. loadById and getList run a query and turn each row into a DTO with getDto, which
 * reads columns by position. saveDto and delete swallow exceptions and report failure as null or
 * -1, while loadById and getList close their cursor and let exceptions through.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers mapping tbl_user_hamster rows to UserHamsterDto; the caller owns the
 * SQLiteDatabase and its opening and closing.
 */
public class UserHamsterDao  {

    /**
     * Only non-null fields go into the ContentValues, so an update leaves the columns of null
     * fields as they are stored, and an insert leaves them to the table's defaults.
     */
    public static UserHamsterDto saveDto(SQLiteDatabase db,UserHamsterDto dto){
        UserHamsterDto result = null;
        try{
            ContentValues val = new ContentValues();
            if(dto.getHamsterId()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_ID,dto.getHamsterId());
            }
            if(dto.getCageId()!= null){
                val.put(UserHamsterDto.COLUMN_CAGE_ID,dto.getCageId());
            }
            if(dto.getPositionX()!= null){
                val.put(UserHamsterDto.COLUMN_POSITION_X,dto.getPositionX());
            }
            if(dto.getPositionY()!= null){
                val.put(UserHamsterDto.COLUMN_POSITION_Y,dto.getPositionY());
            }
            if(dto.getHamsterName()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_NAME,dto.getHamsterName());
            }
            if(dto.getHamsterHungry()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_HAMGRY,dto.getHamsterHungry());
            }
            if(dto.getHamsterHealth()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_HEALTH,dto.getHamsterHealth());
            }
            if(dto.getHamsterHappy()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_HAPPY,dto.getHamsterHappy());
            }
            if(dto.getHamsterBeauty()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_BEAUTY,dto.getHamsterBeauty());
            }
            if(dto.getHamsterLevel()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_LEVEL,dto.getHamsterLevel());
            }
            if(dto.getHamsterExperi()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_EXPERI,dto.getHamsterExperi());
            }
            if(dto.getHamsterSub1()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_SUB1,dto.getHamsterSub1());
            }
            if(dto.getHamsterSub2()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_SUB2,dto.getHamsterSub2());
            }
            if(dto.getHamsterSub3()!= null){
                val.put(UserHamsterDto.COLUMN_HAMSTER_SUB3,dto.getHamsterSub3());
            }
            if(dto.getCoinWheelGenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_WHEEL_GEN_TIME,dto.getCoinWheelGenTime());
            }
            if(dto.getCoinHouseGenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_HOUSE_GEN_TIME,dto.getCoinHouseGenTime());
            }
            if(dto.getCoinFeedGenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_FEED_GEN_TIME,dto.getCoinFeedGenTime());
            }
            if(dto.getCoinSub01GenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_SUB01_GEN_TIME,dto.getCoinSub01GenTime());
            }
            if(dto.getCoinSub02GenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_SUB02_GEN_TIME,dto.getCoinSub02GenTime());
            }
            if(dto.getCoinSub03GenTime()!= null){
                val.put(UserHamsterDto.COLUMN_COIN_SUB03_GEN_TIME,dto.getCoinSub03GenTime());
            }
            if(dto.getInsertTime()!= null){
                val.put(UserHamsterDto.COLUMN_INSERT_TIME,dto.getInsertTime());
            }
            if(dto.getUpdateTime()!= null){
                val.put(UserHamsterDto.COLUMN_UPDATE_TIME,dto.getUpdateTime());
            }
         
            // A null rowid means a new row: insert returns the new _id, or -1 if the insert fails,
            // and that id is used for the reload. The dto passed in is never given the id, so
            // callers must use the returned object.
            Long id = dto.getRowid();
            if(id==null){
                id = db.insert(UserHamsterDto.TABLE_NAME, null, val);
            }else{
                db.update(UserHamsterDto.TABLE_NAME, val, UserHamsterDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            }
            // The reload returns the values as stored. After a failed insert (id -1) or an update
            // of a missing _id, no row matches and the result is null.
            result = loadById(db,id);   
        }catch(Exception e){
            
        }
        // Null means the save failed or the row could not be read back, since any exception, a
        // null dto included, is caught and dropped.
        return result;
    }

    /**
     * Reads columns by position 0 to 22, so the query must return the 23 columns of
     * tbl_user_hamster in schema order, from _id and hamster_id to insert_time and update_time.
     */
    private static UserHamsterDto getDto(Cursor c){
        UserHamsterDto dto = new UserHamsterDto();
        dto.setRowid(c.getLong(0));
        dto.setHamsterId(c.getInt(1));
        dto.setCageId(c.getInt(2));
        dto.setPositionX(c.getInt(3));
        dto.setPositionY(c.getInt(4));
        dto.setHamsterName(c.getString(5));
        dto.setHamsterHungry(c.getInt(6));
        dto.setHamsterHealth(c.getInt(7));
        dto.setHamsterHappy(c.getInt(8));
        dto.setHamsterBeauty(c.getInt(9));
        dto.setHamsterLevel(c.getInt(10));
        dto.setHamsterExperi(c.getInt(11));
        dto.setHamsterSub1(c.getInt(12));
        dto.setHamsterSub2(c.getInt(13));
        dto.setHamsterSub3(c.getInt(14));
        dto.setCoinWheelGenTime(c.getString(15));
        dto.setCoinHouseGenTime(c.getString(16));
        dto.setCoinFeedGenTime(c.getString(17));
        dto.setCoinSub01GenTime(c.getString(18));
        dto.setCoinSub02GenTime(c.getString(19));
        dto.setCoinSub03GenTime(c.getString(20));
        dto.setInsertTime(c.getString(21));
        dto.setUpdateTime(c.getString(22));
        return dto;
    }
    
    /**
     * Deletes by _id and returns the number of rows removed. An unsaved dto has a null rowid,
     * which becomes the string "null", matches no row and gives 0; an exception gives -1.
     */
    public static int delete(SQLiteDatabase db,UserHamsterDto dto){
        int rowNum = -1;
        try{     
            rowNum = db.delete(UserHamsterDto.TABLE_NAME, UserHamsterDto.COLUMN_ID + "=?", new String[]{String.valueOf(dto.getRowid())});
        }catch(Exception e){
        }
        return rowNum;
    }
    
    /**
     * Returns the row with this _id, or null when none matches. Passing null as the column list
     * selects every column in table order, which is the order getDto relies on.
     */
    public static UserHamsterDto loadById(SQLiteDatabase db,Long id){
        UserHamsterDto dto = null;
        Cursor c = null;
        try{
            c = db.query(UserHamsterDto.TABLE_NAME, null, UserHamsterDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }
    
    /**
     * Runs the caller's SQL as it is, so its select list must follow getDto's column order.
     * Returns an empty list, never null, when no row comes back.
     */
    public static List<UserHamsterDto> getList(SQLiteDatabase db,String sql){
        List<UserHamsterDto> list = new ArrayList<UserHamsterDto>();
        Cursor c = null;
        try{
            c = db.rawQuery(sql, null);
            // moveToFirst puts the cursor on the first row so that the private getList can walk
            // from there; on an empty result it is false and the empty list stays.
            if (c.moveToFirst()) {
                list = getList(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return list;
    }
    
    /**
     * Assumes the cursor already sits on the first row. It reads the current row and then steps
     * on; for three rows it adds rows 1, 2 and 3, after which isAfterLast is true and the loop
     * ends.
     */
    private static List<UserHamsterDto> getList(Cursor c){
        List<UserHamsterDto> list = new ArrayList<UserHamsterDto>();
        while(!c.isAfterLast()){
            list.add(getDto(c));
            c.moveToNext();
        }
        return list;
    }
}
