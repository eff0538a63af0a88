/*
 * Reads and writes rows of tbl_user_collection through an SQLiteDatabase the caller supplies,
 * turning each row into a UserCollectionDto with getDto, which reads columns by position. saveDto
 * inserts or updates and then reads the row back through loadById, so the caller gets what the
 * database holds. Each query method closes its own cursor, and opening and closing the database is
 * left to the caller.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionDao  {

    public static UserCollectionDto saveDto(SQLiteDatabase db,UserCollectionDto dto){
        UserCollectionDto result = null;
        try{
            ContentValues val = new ContentValues();
            // Only non-null fields go into the values. On update a null field keeps its stored
            // value, and on insert it gets the column default.
            if(dto.getCollectionId()!= null){
                val.put(UserCollectionDto.COLUMN_COLLECTION_ID,dto.getCollectionId());
            }
            if(dto.getCollectionValue()!= null){
                val.put(UserCollectionDto.COLUMN_COLLECTION_VALUE,dto.getCollectionValue());
            }
            if(dto.getInsertTime()!= null){
                val.put(UserCollectionDto.COLUMN_INSERT_TIME,dto.getInsertTime());
            }
            if(dto.getUpdateTime()!= null){
                val.put(UserCollectionDto.COLUMN_UPDATE_TIME,dto.getUpdateTime());
            }
         
            Long id = dto.getRowid();
            // A null rowid means the row is not stored yet. insert returns the new id, or -1 on
            // failure, and with -1 the reload finds no row, so null is returned.
            if(id==null){
                id = db.insert(UserCollectionDto.TABLE_NAME, null, val);
            }else{
                db.update(UserCollectionDto.TABLE_NAME, val, UserCollectionDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
            }
            result = loadById(db,id);   
        }catch(Exception e){
            
        }
        return result;
    }

    private static UserCollectionDto getDto(Cursor c){
        UserCollectionDto dto = new UserCollectionDto();
        // Columns are read by index 0 to 4 in the order of the constants in UserCollectionDto. Any
        // query, including the SQL passed to loadByQuery, must return them in that order.
        dto.setRowid(c.getLong(0));
        dto.setCollectionId(c.getInt(1));
        dto.setCollectionValue(c.getInt(2));
        dto.setInsertTime(c.getString(3));
        dto.setUpdateTime(c.getString(4));
        return dto;
    }
    
    public static int delete(SQLiteDatabase db,UserCollectionDto dto){
        int rowNum = -1;
        try{     
            // A dto with a null rowid binds the text "null", which matches no row, so 0 is
            // returned. Any thrown exception, such as one from a null dto, gives -1.
            rowNum = db.delete(UserCollectionDto .TABLE_NAME, UserCollectionDto.COLUMN_ID + "=?", new String[]{String.valueOf(dto.getRowid())});
        }catch(Exception e){
        }
        return rowNum;
    }
    
    public static UserCollectionDto loadById(SQLiteDatabase db,Long id){
        UserCollectionDto dto = null;
        Cursor c = null;
        try{
            c = db.query(UserCollectionDto.TABLE_NAME, null, UserCollectionDto.COLUMN_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
            if (c.moveToFirst()) {
                dto = getDto(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return dto;
    }
    
    public static UserCollectionDto loadByQuery(SQLiteDatabase db,String sql){
        UserCollectionDto dto = null;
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
    
    public static List<UserCollectionDto> getList(SQLiteDatabase db,String sql){
        List<UserCollectionDto> list = new ArrayList<UserCollectionDto>();
        Cursor c = null;
        try{
            c = db.rawQuery(sql, null);
            // For an empty result the empty list stays in place, so callers get an empty list, not
            // null.
            if (c.moveToFirst()) {
                list = getList(c);
            }
        }finally{
            if(c!=null) c.close();
        }
        return list;
    }
    
    private static List<UserCollectionDto> getList(Cursor c){
        List<UserCollectionDto> list = new ArrayList<UserCollectionDto>();
        while(!c.isAfterLast()){
            list.add(getDto(c));
            c.moveToNext();
        }
        return list;
    }
}
