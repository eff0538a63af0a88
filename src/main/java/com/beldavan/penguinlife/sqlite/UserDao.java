/*
 * Reads and writes rows of tbl_user through an SQLiteDatabase the caller supplies, converting
 * between rows and UserDto objects. saveDto chooses insert or update by whether the DTO has a
 * rowid, then reloads the row by id, so the returned object shows the stored values and not the
 * argument. Every read path builds DTOs with getDto, which reads the twenty columns by position,
 * and closes its cursor in a finally block.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserDao  {

    public static UserDto saveDto(SQLiteDatabase db,UserDto dto){
        UserDto result = null;
        try{
            ContentValues val = new ContentValues();
            // Each field is put only when it is non-null. An update changes just the fields the
            // caller set, and an insert leaves the rest to the column defaults.
            if(dto.getUserId()!=null) val.put(UserDto.COLUMN_USER_ID,dto.getUserId());
            if(dto.getUserDeviceId()!=null) val.put(UserDto.COLUMN_DEVICE_ID,dto.getUserDeviceId());
            if(dto.getUserCountryCode()!=null) val.put(UserDto.COLUMN_COUNTRY_CODE,dto.getUserCountryCode());
            if(dto.getUserName()!=null) val.put(UserDto.COLUMN_NAME,dto.getUserName());
            
            if(dto.getUserCurrentCoin()!=null) val.put(UserDto.COLUMN_CURRENT_COIN,dto.getUserCurrentCoin());
            if(dto.getUserCurrentCash()!=null) val.put(UserDto.COLUMN_CURRENT_CASH,dto.getUserCurrentCash());
            if(dto.getUserCurrentExperi()!=null) val.put(UserDto.COLUMN_CURRENT_EXPERI,dto.getUserCurrentExperi());
            if(dto.getUserCurrentLevel()!=null) val.put(UserDto.COLUMN_CURRENT_LEVEL,dto.getUserCurrentLevel());
            
            // The ticket value is stored in the param05 column and is read back from index 9 in
            // getDto.
            if(dto.getUserCurrentTicket()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM05,dto.getUserCurrentTicket());
            if(dto.getUserCurrentParam06()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM06,dto.getUserCurrentParam06());
            if(dto.getUserCurrentParam07()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM07,dto.getUserCurrentParam07());
            if(dto.getUserCurrentParam08()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM08,dto.getUserCurrentParam08());
            if(dto.getUserCurrentParam09()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM09,dto.getUserCurrentParam09());
            if(dto.getUserCurrentParam10()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM10,dto.getUserCurrentParam10());
            if(dto.getUserCurrentParam11()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM11,dto.getUserCurrentParam11());
            if(dto.getUserCurrentParam12()!=null) val.put(UserDto.COLUMN_CURRENT_PARAM12,dto.getUserCurrentParam12());
            if(dto.getUserTotalPlayTime()!=null) val.put(UserDto.COLUMN_TOTAL_PLAY_TIME,dto.getUserTotalPlayTime());
            if(dto.getUserInsertTime()!=null) val.put(UserDto.COLUMN_INSERT_TIME,dto.getUserInsertTime());
            if(dto.getUserUpdateTime()!=null) val.put(UserDto.COLUMN_UPDATE_TIME,dto.getUserUpdateTime());

            Long id = dto.getRowid();
            // insert gives the new row id, or -1 on failure. With -1, or with an update that
            // matches no row, the reload finds nothing and null is returned.
            if(id==null){
                id = db.insert(UserDto.TABLE_NAME, null, val);
            }else{
                db.update(UserDto.TABLE_NAME, val, UserDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            }
            result = loadById(db,id);   
        }catch(Exception e){
            
        }
        // Null is returned when any step throws, a null dto included, and also when the reload
        // finds no row.
        return result;
    }

    private static UserDto getDto(Cursor c){
        UserDto dto = new UserDto();
        // Indexes 0 to 19 follow the order of the column constants in UserDto, starting with _id,
        // so the cursor must list its columns in that order. loadById gets them in the table's own
        // column order.
        dto.setRowid(c.getLong(0));
        dto.setUserId(c.getString(1));
        dto.setUserDeviceId(c.getString(2));
        dto.setUserCountryCode(c.getString(3));
        dto.setUserName(c.getString(4));
        dto.setUserCurrentCoin(c.getInt(5));
        dto.setUserCurrentCash(c.getInt(6));
        dto.setUserCurrentExperi(c.getInt(7));
        dto.setUserCurrentLevel(c.getInt(8));
        dto.setUserCurrentTicket(c.getInt(9));
        dto.setUserCurrentParam06(c.getInt(10));
        dto.setUserCurrentParam07(c.getInt(11));
        dto.setUserCurrentParam08(c.getInt(12));
        dto.setUserCurrentParam09(c.getInt(13));
        dto.setUserCurrentParam10(c.getInt(14));
        dto.setUserCurrentParam11(c.getInt(15));
        dto.setUserCurrentParam12(c.getInt(16));
        dto.setUserTotalPlayTime(c.getInt(17));
        dto.setUserInsertTime(c.getString(18));
        dto.setUserUpdateTime(c.getString(19));
        return dto;
    }
    
    public static int delete(SQLiteDatabase db,UserDto dto){
        int rowNum = -1;
        try{     
            // Returns the number of rows removed. A null rowid binds the text "null" and removes
            // nothing, and a thrown exception, such as one from a null dto, gives -1.
            rowNum = db.delete(UserDto.TABLE_NAME, UserDto.COLUMN_ID + "=?", new String[]{String.valueOf(dto.getRowid())});
        }catch(Exception e){
        }
        return rowNum;
    }
    
    public static UserDto loadById(SQLiteDatabase db,Long id){
        UserDto dto = null;
        Cursor c = null;
        try{
            c = db.query(UserDto.TABLE_NAME, null, UserDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }
    
    public static UserDto loadByQuery(SQLiteDatabase db,String sql){
        UserDto dto = null;
        Cursor c = null;
        try{
            // The caller's SQL must return the columns in getDto's order. Only the first row is
            // used, and an empty result gives null.
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }
    
    public static List<UserDto> getList(SQLiteDatabase db,String sql){
        List<UserDto> list = new ArrayList<UserDto>();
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
    
    private static List<UserDto> getList(Cursor c){
        List<UserDto> list = new ArrayList<UserDto>();
        // Expects the cursor to be on its first row already, which the caller's moveToFirst check
        // ensures, then walks forward to the end.
        while(!c.isAfterLast()){
            list.add(getDto(c));
            c.moveToNext();
        }
        return list;
    }
}
