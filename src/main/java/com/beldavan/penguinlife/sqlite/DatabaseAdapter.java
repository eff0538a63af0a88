/*
 * Wraps one SQLiteDatabase taken from DatabaseOpenHelper and passes each read or write to the
 * matching table DAO class, building the SELECT text for reads. Callers must call open() before
 * any load or save, because db stays null until then. close() releases both the database and the
 * helper and sets the helper to null, so a closed adapter cannot be opened again.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseAdapter {
    /**
     * This field is static and so shared by every adapter; each method overwrites it just before
     * passing it on.
     */
    private static String sql = null;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;
    private Context context;
	
	public DatabaseAdapter(Context context){
		this.context = context;
		helper = new DatabaseOpenHelper(this.context);
	}
	
	public DatabaseAdapter open() throws SQLException{
		// Reopening closes the previous handle first, so only one handle is held at a time.
		if(db != null){
			db.close();
		}
		db = helper.getWritableDatabase();
		return this;
	}
	
	public void close(){
		// Calling this before open() throws NullPointerException, because db is still null.
		db.close();
		db = null;	
		helper.close();
		helper = null;
	}
	
	public UserDto loadUser(String deviceId){
		// sqlEscapeString quotes the device id; String.valueOf turns a null id into the text null,
		// which is then compared as a quoted string.
		sql = "select * from tbl_user where user_device_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(deviceId)) + " ;";
		
		return UserDao.loadByQuery(db, sql);
    }
	
	public UserDto saveUser(UserDto userDto){
		return UserDao.saveDto(db, userDto);
	}
	
	public List<UserItemDto> loadUserItemList(){
		sql = "select * from tbl_user_item";
		
		return UserItemDao.getList(db, sql);
	}
	
	public UserItemDto saveUserItem(UserItemDto userItemDto){
		return UserItemDao.saveDto(db, userItemDto);
	}
	
	public UserItemDto loadUserItemById(Integer itemId){
		// The Integer is concatenated unquoted; a null id produces item_id = null, which matches
		// no row in SQL.
		sql = "select * from tbl_user_item where item_id = " + itemId + " ;";
		
		return UserItemDao.loadByQuery(db, sql);
	}
	
	public List<UserHamsterDto> loadUserHamsterList(){
		sql = "select * from tbl_user_hamster";
		
		return UserHamsterDao.getList(db, sql);
	}
	
	public UserHamsterDto saveUserHamster(UserHamsterDto userHamsterDto){
		return UserHamsterDao.saveDto(db, userHamsterDto);
	}
	
	public void deleteUserItem(UserItemDto userItemDto){
		UserItemDao.delete(db, userItemDto);
	}
	
	public List<UserCollectionDto> loadUserCollectionList(){
		sql = "select * from tbl_user_collection";
		
		return UserCollectionDao.getList(db, sql);
	}
	
	public UserCollectionDto loadUserCollectionById(Integer collectionId){
		sql = "select * from tbl_user_collection where collection_id = " + collectionId + " ;";
		
		return UserCollectionDao.loadByQuery(db, sql);
	}
	
	public UserCollectionDto saveUserCollection(UserCollectionDto userCollectionDto){
		return UserCollectionDao.saveDto(db, userCollectionDto);
	}

	public void deleteUserHamster(UserHamsterDto userHamsterDto) {
		UserHamsterDao.delete(db, userHamsterDto);
	}
}
