/*
 * Creates and seeds the app's SQLite database the first time it is opened. SQLiteOpenHelper calls
 * onCreate only when the database file does not exist yet. createTables then builds four tables
 * and inserts one default user, six item rows and six hamster rows, all inside one transaction and
 * all stamped with the same creation time. onUpgrade is empty, so raising DB_VER leaves an
 * existing schema as it is.
 */
package com.beldavan.penguinlife.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torsaria.android.utility.Util;

import java.util.Date;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "db_penguinlife";
	/**
	 * Passed to SQLiteOpenHelper; opening a database stored with a lower version runs the empty
	 * onUpgrade.
	 */
	private static final int DB_VER = 1;
	
	/**
	 * Reused for every CREATE statement, which is why it is cleared with setLength(0) before each
	 * table.
	 */
	private StringBuilder createSql = new StringBuilder();
	
	public DatabaseOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VER);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a newly created database, so later opens never seed again, even if the
		// tables have been emptied.
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void createTables(SQLiteDatabase db) {
		// If any statement throws, setTransactionSuccessful is never reached, and endTransaction
		// rolls everything back, so no partial set of tables is left; the exception still reaches
		// the caller.
		db.beginTransaction();
		
		try{
			ContentValues values;
			// Formatted once, so every seeded row gets an identical insert and update time string.
			String createTime = Util.getSimpleDateFormat14().format(new Date());
			
			/*** TABLE tbl_user ***/
			createSql.setLength(0);
			// SQLite accepts declared types such as int(11) and varchar(23), giving integer or
			// text affinity from the type name, but it does not enforce the lengths.
			createSql.append("create table tbl_user (");
			createSql.append("_id  integer primary key autoincrement,");
			createSql.append("user_id varchar(23) default null,");
            createSql.append("user_device_id varchar(23) default null,");
            createSql.append("user_country_code varchar(23) default null,");
            createSql.append("user_name varchar(23) default null,");
            createSql.append("user_current_coin int(11) default null,");
            createSql.append("user_current_cash int(11) default null,");
            createSql.append("user_current_experi int(11) default null,");
            createSql.append("user_current_level int(11) default null,");
            createSql.append("user_current_param05 int(11) default null,");
            createSql.append("user_current_param06 int(11) default null,");
            createSql.append("user_current_param07 int(11) default null,");
            createSql.append("user_current_param08 int(11) default null,");
            createSql.append("user_current_param09 int(11) default null,");
            createSql.append("user_current_param10 int(11) default null,");
            createSql.append("user_current_param11 int(11) default null,");
            createSql.append("user_current_param12 int(11) default null,");
            createSql.append("user_total_play_time int(11) default null,");
			createSql.append("user_insert_time varchar(23) default null,");
			createSql.append("user_update_time varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());
            
		    /****************************************
             * Insert Default User data
             ****************************************/
            values = new ContentValues();
            // The user id, device id and country code come from Util; DatabaseAdapter.loadUser
            // later finds this row by user_device_id.
            values.put("user_id", Util.getUserId());
            values.put("user_device_id", Util.getDeviceId());
			values.put("user_country_code", Util.getCountryCode());
            values.put("user_name", "Player");
            // The numbers are passed as strings, and the integer affinity of the column stores
            // text like 190 as the integer 190.
            values.put("user_current_coin", "190");
            values.put("user_current_cash", "10");
            values.put("user_current_experi", "0");
            values.put("user_current_level", "1");
            values.put("user_current_param05", "0");
            values.put("user_current_param06", "0");
            values.put("user_current_param07", "0");
            values.put("user_current_param08", "0");
            values.put("user_current_param09", "0");
            values.put("user_current_param10", "0");
            values.put("user_current_param11", "0");
            values.put("user_current_param12", "0");
            values.put("user_total_play_time", "0");
            values.put("user_insert_time", createTime);
            values.put("user_update_time", createTime);
            
            db.insert("tbl_user", null, values);
            
            /****************************************
             * Create User Item Table & Insert default data
             ****************************************/
            String[][] items = { 
                         {"101", "15", "1", "240", "240"},
                         {"201", "1", "1", "480", "800"},
                         {"301", "1", "1", "0", "800"},
                         {"401", "1", "1", "480", "240"},
                         {"701", "1", "1", "0", "0"},
            			 {"801", "1", "1", "0", "0"}
            }; 
            
            // Each row of items maps by index to item_id, cage_id, is_active, position_x and
            // position_y; the first row, for example, puts item 101 in cage 15, active, at 240,
            // 240.
            createSql.setLength(0);
			createSql.append("create table tbl_user_item (");
			createSql.append("_id integer primary key autoincrement,");
            createSql.append("item_id int(11) default null,");
            createSql.append("cage_id int(11) default null,");
            createSql.append("coin_last_gen_time varchar(23) default null,");
            createSql.append("is_active int(11) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
			createSql.append("insert_time varchar(23) default null,");
			createSql.append("update_time varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());
			
			for (String[] rowValues : items) {
                values = new ContentValues();
                values.put("item_id", rowValues[0]);
                values.put("cage_id", rowValues[1]);
                // The same constant string also seeds the six coin_*_gen_time columns of every
                // hamster row.
                values.put("coin_last_gen_time", "00000000000000");
                values.put("is_active", rowValues[2]);
                values.put("position_x", rowValues[3]);
                values.put("position_y", rowValues[4]);
                values.put("insert_time", createTime);
                values.put("update_time", createTime);
                db.insert("tbl_user_item", null, values);
            }
			
			/****************************************
             * Create TABLE Hamster Table & INSERT INITIAL DATA
             ****************************************/
            String[][] hamsters = { //hamster_id, cage_id, position_x, position_y, hamster_name, hamster_hamgry, hamster_health, hamster_happy, hamster_beauty, hamster_level, hamster_experi, hamster_sub1, hamster_sub2, hamster_sub3
            						{"101", "1", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"},
                                    {"101", "2", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"},
                                    {"101", "3", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"},
                                    {"101", "4", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"},
                                    {"101", "5", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"},
                                    {"101", "6", "100", "100", "no name", "0", "0", "0", "0", "1", "0", "0", "0", "0"}
                                    }; 
			
			createSql.setLength(0);
			createSql.append("create table tbl_user_hamster (");
			createSql.append("_id integer primary key autoincrement,");
			createSql.append("hamster_id int(11) default null,");
            createSql.append("cage_id int(11) default null,");
            createSql.append("position_x int(11) default null,");
            createSql.append("position_y int(11) default null,");
            createSql.append("hamster_name varchar(23) default null,");
			createSql.append("hamster_hamgry int(11) default null,");
			createSql.append("hamster_health int(11) default null,");
			createSql.append("hamster_happy int(11) default null,");
			createSql.append("hamster_beauty int(11) default null,");
			createSql.append("hamster_level int(11) default null,");
			createSql.append("hamster_experi int(11) default null,");
			createSql.append("hamster_sub1 int(11) default null,");
			createSql.append("hamster_sub2 int(11) default null,");
			createSql.append("hamster_sub3 int(11) default null,");
			createSql.append("coin_wheel_gen_time varchar(23) default null,");
            createSql.append("coin_house_gen_time varchar(23) default null,");
            createSql.append("coin_feed_gen_time varchar(23) default null,");
            createSql.append("coin_sub01_gen_time varchar(23) default null,");
            createSql.append("coin_sub02_gen_time varchar(23) default null,");
            createSql.append("coin_sub03_gen_time varchar(23) default null,");
			createSql.append("insert_time varchar(23) default null,");
			createSql.append("update_time varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());
			
			// Only indexes 0 to 13 come from the array; the coin time columns and timestamps are
			// filled with the shared constants inside the loop.
			for (String[] rowValues : hamsters){
                values = new ContentValues();
                values.put("hamster_id", rowValues[0]);
                values.put("cage_id", rowValues[1]);
                values.put("position_x", rowValues[2]);
                values.put("position_y", rowValues[3]);
                values.put("hamster_name", rowValues[4]);
                values.put("hamster_hamgry", rowValues[5]);
                values.put("hamster_health", rowValues[6]);
                values.put("hamster_happy", rowValues[7]);
                values.put("hamster_beauty", rowValues[8]);
                values.put("hamster_level", rowValues[9]);
                values.put("hamster_experi", rowValues[10]);
                values.put("hamster_sub1", rowValues[11]);
                values.put("hamster_sub2", rowValues[12]);
                values.put("hamster_sub3", rowValues[13]);
                values.put("coin_wheel_gen_time", "00000000000000");
                values.put("coin_house_gen_time", "00000000000000");
                values.put("coin_feed_gen_time", "00000000000000");
                values.put("coin_sub01_gen_time", "00000000000000");
                values.put("coin_sub02_gen_time", "00000000000000");
                values.put("coin_sub03_gen_time", "00000000000000");
                values.put("insert_time", createTime);
                values.put("update_time", createTime);
                db.insert("tbl_user_hamster", null, values);
            }
			
			/*** TABLE tbl_user_collection ***/
			createSql.setLength(0);
			// This table is created with no seed rows, unlike the three tables above.
			createSql.append("create table tbl_user_collection (");
			createSql.append("_id integer primary key autoincrement,");
            createSql.append("collection_id int(11) default null,");
			createSql.append("collection_value int(11) default null,");
			createSql.append("insert_time varchar(23) default null,");
			createSql.append("update_time varchar(23) default null");
			createSql.append(")");
			db.execSQL(createSql.toString());
			
			// Must be the last statement in the try block, because endTransaction commits only
			// when this mark has been set.
			db.setTransactionSuccessful();
		}
		finally{
			db.endTransaction();
		}
	}

}
