/*
 * Holds one row of the user's item table in boxed fields, each null until set, so an unset column
 * can be told apart from zero. The constants give the table and column names for each field. It
 * implements Serializable, so a whole row can be written by Java serialization.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

/**
 * One row of tbl_user_item; a null rowid marks a row not yet saved. For placed items cage_id is
 * the cage number; for the food rows (item 101-104) it is the remaining food stock.
 */
public class UserItemDto implements Serializable{

    public final static  String TABLE_NAME = "tbl_user_item";

    /**
     * Column for rowid, the row key; it is separate from item_id, which holds the kind of item.
     */
    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_ITEM_ID = "item_id";
    public final static String COLUMN_CAGE_ID = "cage_id";
    /**
     * The time columns are kept as strings exactly as stored, and nothing here parses them, so
     * every reader and writer must agree on one format.
     */
    public final static String COLUMN_COIN_LAST_GEN_TIME = "coin_last_gen_time";
    public final static String COLUMN_IS_ACTIVE = "is_active";
    public final static String COLUMN_POSITION_X = "position_x";
    public final static String COLUMN_POSITION_Y = "position_y";
    public final static String COLUMN_INSERT_TIME = "insert_time";
    public final static String COLUMN_UPDATE_TIME = "update_time";
 
    /**
     * Long because SQLite row keys are 64-bit.
     */
    private Long rowid = null;   
    private Integer itemId = null;
    private Integer cageId = null;
    private String coinLastGenTime = null;
    private Integer isActive = null;
    private Integer positionX = null;
    private Integer positionY = null;
    private String insertTime = null;
    private String updateTime = null;
    
    public Long getRowid() {
        return rowid;
    }
    public void setRowid(Long rowid) {
        this.rowid = rowid;
    }
    /**
     * Returns the boxed value; comparing it with an int using == unboxes it and throws
     * NullPointerException when it was never set.
     */
    public Integer getItemId() {
        return itemId;
    }
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }
    public Integer getCageId() {
        return cageId;
    }
    public void setCageId(Integer cageId) {
        this.cageId = cageId;
    }
    public String getCoinLastGenTime() {
        return coinLastGenTime;
    }
    public void setCoinLastGenTime(String coinLastGenTime) {
        this.coinLastGenTime = coinLastGenTime;
    }
    public Integer getIsActive() {
        return isActive;
    }
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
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
    public String getInsertTime() {
        return insertTime;
    }
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
