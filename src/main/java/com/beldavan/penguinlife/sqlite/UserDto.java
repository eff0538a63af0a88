/*
 * Row shape of tbl_user: the table and column names that UserDao uses for values and where
 * clauses, plus one nullable field per column with plain getters and setters. The column constants
 * are declared in the position order that UserDao.getDto reads, from _id at index 0 to
 * user_update_time at index 19. UserDao.saveDto does not write a field left null, so a partly
 * filled object updates only the columns it sets.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

public class UserDto implements Serializable{

    public final static  String TABLE_NAME = "tbl_user";

    /**
     * A fixed name string for callers. Nothing in this class assigns it to userName, so a new
     * object's name stays null until it is set.
     */
    public final static String DEFAULT_NAME = "Player";
    
    /**
     * _id is the row key that UserDao binds in its where clauses for update, delete and loadById.
     */
    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_USER_ID = "user_id";
    public final static String COLUMN_DEVICE_ID = "user_device_id";
    public final static String COLUMN_COUNTRY_CODE = "user_country_code";
    public final static String COLUMN_NAME = "user_name";    
    
    /**
     * These are indexes 5 to 8 in getDto. They and the param columns are read with getInt, while
     * the id, device, country and name columns are read with getString.
     */
    public final static String COLUMN_CURRENT_COIN = "user_current_coin";
    public final static String COLUMN_CURRENT_CASH = "user_current_cash";
    public final static String COLUMN_CURRENT_EXPERI = "user_current_experi";
    public final static String COLUMN_CURRENT_LEVEL = "user_current_level";
    
    /**
     * param05 holds the value exposed as userCurrentTicket. param06 to param12 keep their numbered
     * names in both column and field.
     */
    public final static String COLUMN_CURRENT_PARAM05 = "user_current_param05";
    public final static String COLUMN_CURRENT_PARAM06 = "user_current_param06";
    public final static String COLUMN_CURRENT_PARAM07 = "user_current_param07";
    public final static String COLUMN_CURRENT_PARAM08 = "user_current_param08";
    public final static String COLUMN_CURRENT_PARAM09 = "user_current_param09";
    public final static String COLUMN_CURRENT_PARAM10 = "user_current_param10";
    public final static String COLUMN_CURRENT_PARAM11 = "user_current_param11";
    public final static String COLUMN_CURRENT_PARAM12 = "user_current_param12";
    
    /**
     * Play time is read as an int at index 17. The two time columns are read as strings at indexes
     * 18 and 19 and stored as given, with no format enforced here.
     */
    public final static String COLUMN_TOTAL_PLAY_TIME = "user_total_play_time";
    public final static String COLUMN_INSERT_TIME = "user_insert_time";
    public final static String COLUMN_UPDATE_TIME = "user_update_time";
    
    /**
     * Null means there is no stored row yet, which makes saveDto insert. After a load it holds the
     * _id value.
     */
    private Long rowid = null;   
    private String userId = null;
    private String userDeviceId = null;
    private String userCountryCode = null;
    private String userName = null;
    
    private Integer userCurrentCoin = null;
    private Integer userCurrentCash = null;
    private Integer userCurrentExperi = null;
    private Integer userCurrentLevel = null;
    
    /**
     * Backed by the user_current_param05 column, not by a column named for tickets.
     */
    private Integer userCurrentTicket = null;
    private Integer userCurrentParam06 = null;
    private Integer userCurrentParam07 = null;
    private Integer userCurrentParam08 = null;
    private Integer userCurrentParam09 = null;
    private Integer userCurrentParam10 = null;
    private Integer userCurrentParam11 = null;
    private Integer userCurrentParam12 = null;

    private Integer userTotalPlayTime = null;
    private String userInsertTime = null;
    private String userUpdateTime = null;
    
    public Long getRowid() {
        return rowid;
    }
    public void setRowid(Long rowid) {
        this.rowid = rowid;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserDeviceId() {
        return userDeviceId;
    }
    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }
    public String getUserCountryCode() {
        return userCountryCode;
    }
    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public Integer getUserCurrentCoin() {
        return userCurrentCoin;
    }
    public void setUserCurrentCoin(Integer userCurrentCoin) {
        this.userCurrentCoin = userCurrentCoin;
    }
    public Integer getUserCurrentCash() {
        return userCurrentCash;
    }
    public void setUserCurrentCash(Integer userCurrentCash) {
        this.userCurrentCash = userCurrentCash;
    }
    public Integer getUserCurrentExperi() {
        return userCurrentExperi;
    }
    public void setUserCurrentExperi(Integer userCurrentExperi) {
        this.userCurrentExperi = userCurrentExperi;
    }
    public Integer getUserCurrentLevel() {
        return userCurrentLevel;
    }
    public void setUserCurrentLevel(Integer userCurrentLevel) {
        this.userCurrentLevel = userCurrentLevel;
    }
  
    /**
     * UserDao reads this from cursor index 9 and writes it to COLUMN_CURRENT_PARAM05.
     */
    public Integer getUserCurrentTicket() {
        return userCurrentTicket;
    }
    public void setUserCurrentTicket(Integer userCurrentTicket) {
        this.userCurrentTicket = userCurrentTicket;
    }
    public Integer getUserCurrentParam06() {
        return userCurrentParam06;
    }
    public void setUserCurrentParam06(Integer userCurrentParam06) {
        this.userCurrentParam06 = userCurrentParam06;
    }
    public Integer getUserCurrentParam07() {
        return userCurrentParam07;
    }
    public void setUserCurrentParam07(Integer userCurrentParam07) {
        this.userCurrentParam07 = userCurrentParam07;
    }
    public Integer getUserCurrentParam08() {
        return userCurrentParam08;
    }
    public void setUserCurrentParam08(Integer userCurrentParam08) {
        this.userCurrentParam08 = userCurrentParam08;
    }
    public Integer getUserCurrentParam09() {
        return userCurrentParam09;
    }
    public void setUserCurrentParam09(Integer userCurrentParam09) {
        this.userCurrentParam09 = userCurrentParam09;
    }
    public Integer getUserCurrentParam10() {
        return userCurrentParam10;
    }
    public void setUserCurrentParam10(Integer userCurrentParam10) {
        this.userCurrentParam10 = userCurrentParam10;
    }
    /**
     * The accessors for param12 come before those for param11 here. Declaration order has no
     * effect on the column mapping, which UserDao fixes by index.
     */
    public Integer getUserCurrentParam12() {
        return userCurrentParam12;
    }
    public void setUserCurrentParam12(Integer userCurrentParam12) {
        this.userCurrentParam12 = userCurrentParam12;
    }
    public Integer getUserCurrentParam11() {
        return userCurrentParam11;
    }
    public void setUserCurrentParam11(Integer userCurrentParam11) {
        this.userCurrentParam11 = userCurrentParam11;
    }
    public Integer getUserTotalPlayTime() {
        return userTotalPlayTime;
    }
    public void setUserTotalPlayTime(Integer userTotalPlayTime) {
        this.userTotalPlayTime = userTotalPlayTime;
    }
    /**
     * saveDto does not fill in the insert or update time, so these are written only when a caller
     * sets them.
     */
    public String getUserInsertTime() {
        return userInsertTime;
    }
    public void setUserInsertTime(String userInsertTime) {
        this.userInsertTime = userInsertTime;
    }
    public String getUserUpdateTime() {
        return userUpdateTime;
    }
    public void setUserUpdateTime(String userUpdateTime) {
        this.userUpdateTime = userUpdateTime;
    }

}
