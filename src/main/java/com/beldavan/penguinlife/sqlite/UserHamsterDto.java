/*
 * Holds one tbl_user_hamster row as nullable fields, together with the table and column names that
 * UserHamsterDao uses in its queries and ContentValues. Every field starts null, and the DAO
 * writes only non-null fields, so a DTO with just rowid and a few fields set updates only those
 * columns. newPenguin fills every field but rowid, giving a row that saveDto will insert. The
 * fields are declared in the order of the column positions getDto reads, from rowid at 0 to
 * updateTime at 22.
 */
package com.beldavan.penguinlife.sqlite;

import com.torsaria.android.utility.Util;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of tbl_user_hamster (one penguin in a cage); a null rowid marks a row not yet saved.
 */
public class UserHamsterDto implements Serializable{

    /**
     * Table name used by every insert, update, delete and query in UserHamsterDao.
     */
    public final static  String TABLE_NAME = "tbl_user_hamster";

    /**
     * _id is the key that loadById, update and delete match on; the DTO keeps it in rowid.
     */
    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_HAMSTER_ID = "hamster_id";
    public final static String COLUMN_CAGE_ID = "cage_id";
    public final static String COLUMN_POSITION_X = "position_x";
    public final static String COLUMN_POSITION_Y = "position_y";
    public final static String COLUMN_HAMSTER_NAME = "hamster_name";
    /**
     * The column name is hamster_hamgry while the field is hamsterHungry. saveDto links the two
     * through this constant, and getDto links them through position 6.
     */
    public final static String COLUMN_HAMSTER_HAMGRY = "hamster_hamgry";
    public final static String COLUMN_HAMSTER_HEALTH = "hamster_health";
    public final static String COLUMN_HAMSTER_HAPPY = "hamster_happy";
    public final static String COLUMN_HAMSTER_BEAUTY = "hamster_beauty";
    public final static String COLUMN_HAMSTER_LEVEL = "hamster_level";
    public final static String COLUMN_HAMSTER_EXPERI = "hamster_experi";
    public final static String COLUMN_HAMSTER_SUB1 = "hamster_sub1";
    public final static String COLUMN_HAMSTER_SUB2 = "hamster_sub2";
    public final static String COLUMN_HAMSTER_SUB3 = "hamster_sub3";
    /**
     * The six gen-time columns and the insert and update times are held as text; newPenguin fills
     * them with the output of Util.getSimpleDateFormat14.
     */
    public final static String COLUMN_COIN_WHEEL_GEN_TIME = "coin_wheel_gen_time";
    public final static String COLUMN_COIN_HOUSE_GEN_TIME = "coin_house_gen_time";
    public final static String COLUMN_COIN_FEED_GEN_TIME = "coin_feed_gen_time";
    public final static String COLUMN_COIN_SUB01_GEN_TIME = "coin_sub01_gen_time";
    public final static String COLUMN_COIN_SUB02_GEN_TIME = "coin_sub02_gen_time";
    public final static String COLUMN_COIN_SUB03_GEN_TIME = "coin_sub03_gen_time";
    public final static String COLUMN_INSERT_TIME = "insert_time";
    public final static String COLUMN_UPDATE_TIME = "update_time";
 
    /**
     * A new, unsaved penguin row with the starting values ItemBalloons gives a penguin won
     * (no name, level 1, every gen time now).
     */
    public static UserHamsterDto newPenguin(int hamsterId, int cageId, int sub1) {
        // One timestamp is taken and reused, so all eight time fields of the new row hold the same
        // value.
        String now = Util.getSimpleDateFormat14().format(new Date());
        UserHamsterDto uhd = new UserHamsterDto();
        uhd.setHamsterId(hamsterId);
        uhd.setCageId(cageId);
        // Every new penguin starts at position 100, 100 and level 1. Hungry, health, happy,
        // beauty, experi, sub2 and sub3 all start at 0.
        uhd.setPositionX(100);
        uhd.setPositionY(100);
        uhd.setHamsterName("no name");
        uhd.setHamsterHungry(0);
        uhd.setHamsterHealth(0);
        uhd.setHamsterHappy(0);
        uhd.setHamsterBeauty(0);
        uhd.setHamsterLevel(1);
        uhd.setHamsterExperi(0);
        // sub1 is the only stat taken from the caller.
        uhd.setHamsterSub1(sub1);
        uhd.setHamsterSub2(0);
        uhd.setHamsterSub3(0);
        uhd.setCoinWheelGenTime(now);
        uhd.setCoinHouseGenTime(now);
        uhd.setCoinFeedGenTime(now);
        uhd.setCoinSub01GenTime(now);
        uhd.setCoinSub02GenTime(now);
        uhd.setCoinSub03GenTime(now);
        uhd.setInsertTime(now);
        uhd.setUpdateTime(now);
        // rowid stays null, so saveDto inserts this row, and the copy it returns carries the new
        // _id.
        return uhd;
    }

    /**
     * Boxed types let null mean "not set": saveDto skips null fields, so an update can touch only
     * the chosen columns. A DTO built by getDto has every field assigned.
     */
    private Long rowid = null;   
    private Integer hamsterId = null;
    private Integer cageId = null;
    private Integer positionX = null;
    private Integer positionY = null;
    private String hamsterName = null;
    private Integer hamsterHungry = null;
    private Integer hamsterHealth = null;
    private Integer hamsterHappy = null;
    private Integer hamsterBeauty = null;
    private Integer hamsterLevel = null;
    private Integer hamsterExperi = null;
    private Integer hamsterSub1 = null;
    private Integer hamsterSub2 = null;
    private Integer hamsterSub3 = null;
    private String coinWheelGenTime = null;
    private String coinHouseGenTime = null;
    private String coinFeedGenTime = null;
    private String coinSub01GenTime = null;
    private String coinSub02GenTime = null;
    private String coinSub03GenTime = null;
    private String insertTime = null;
    private String updateTime = null;
    
    public Long getRowid() {
        return rowid;
    }
    /**
     * Setting a rowid turns a later saveDto into an update of that _id. If no such row exists, the
     * update changes nothing and the reload returns null.
     */
    public void setRowid(Long rowid) {
        this.rowid = rowid;
    }
    public Integer getHamsterId() {
        return hamsterId;
    }
    public void setHamsterId(Integer hamsterId) {
        this.hamsterId = hamsterId;
    }
    public Integer getCageId() {
        return cageId;
    }
    public void setCageId(Integer cageId) {
        this.cageId = cageId;
    }
    public Integer getPositionX() {
        return positionX;
    }
    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }
    public Integer getPositionY() {
        return positionY;
    }
    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }
    public String getHamsterName() {
        return hamsterName;
    }
    public void setHamsterName(String hamsterName) {
        this.hamsterName = hamsterName;
    }
    public Integer getHamsterHungry() {
        return hamsterHungry;
    }
    public void setHamsterHungry(Integer hamsterHungry) {
        this.hamsterHungry = hamsterHungry;
    }
    public Integer getHamsterHealth() {
        return hamsterHealth;
    }
    public void setHamsterHealth(Integer hamsterHealth) {
        this.hamsterHealth = hamsterHealth;
    }
    public Integer getHamsterHappy() {
        return hamsterHappy;
    }
    public void setHamsterHappy(Integer hamsterHappy) {
        this.hamsterHappy = hamsterHappy;
    }
    public Integer getHamsterBeauty() {
        return hamsterBeauty;
    }
    public void setHamsterBeauty(Integer hamsterBeauty) {
        this.hamsterBeauty = hamsterBeauty;
    }
    public Integer getHamsterLevel() {
        return hamsterLevel;
    }
    public void setHamsterLevel(Integer hamsterLevel) {
        this.hamsterLevel = hamsterLevel;
    }
    public Integer getHamsterExperi() {
        return hamsterExperi;
    }
    public void setHamsterExperi(Integer hamsterExperi) {
        this.hamsterExperi = hamsterExperi;
    }
    public Integer getHamsterSub1() {
        return hamsterSub1;
    }
    public void setHamsterSub1(Integer hamsterSub1) {
        this.hamsterSub1 = hamsterSub1;
    }
    public Integer getHamsterSub2() {
        return hamsterSub2;
    }
    public void setHamsterSub2(Integer hamsterSub2) {
        this.hamsterSub2 = hamsterSub2;
    }
    public Integer getHamsterSub3() {
        return hamsterSub3;
    }
    public void setHamsterSub3(Integer hamsterSub3) {
        this.hamsterSub3 = hamsterSub3;
    }
    public String getCoinWheelGenTime() {
        return coinWheelGenTime;
    }
    public void setCoinWheelGenTime(String coinWheelGenTime) {
        this.coinWheelGenTime = coinWheelGenTime;
    }
    public String getCoinHouseGenTime() {
        return coinHouseGenTime;
    }
    public void setCoinHouseGenTime(String coinHouseGenTime) {
        this.coinHouseGenTime = coinHouseGenTime;
    }
    public String getCoinFeedGenTime() {
        return coinFeedGenTime;
    }
    public void setCoinFeedGenTime(String coinFeedGenTime) {
        this.coinFeedGenTime = coinFeedGenTime;
    }
    public String getCoinSub01GenTime() {
        return coinSub01GenTime;
    }
    public void setCoinSub01GenTime(String coinSub01GenTime) {
        this.coinSub01GenTime = coinSub01GenTime;
    }
    public String getCoinSub02GenTime() {
        return coinSub02GenTime;
    }
    public void setCoinSub02GenTime(String coinSub02GenTime) {
        this.coinSub02GenTime = coinSub02GenTime;
    }
    public String getCoinSub03GenTime() {
        return coinSub03GenTime;
    }
    public void setCoinSub03GenTime(String coinSub03GenTime) {
        this.coinSub03GenTime = coinSub03GenTime;
    }
    /**
     * saveDto also writes insertTime on an update, so a non-null value here overwrites the stored
     * insert time.
     */
    public String getInsertTime() {
        return insertTime;
    }
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
    /**
     * saveDto never refreshes this value, so a caller that wants a new update time must set it
     * before saving.
     */
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
