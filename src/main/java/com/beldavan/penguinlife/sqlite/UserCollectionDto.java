/*
 * Row shape of tbl_user_collection: the table and column names that UserCollectionDao uses in its
 * values and where clauses, plus one nullable field per column.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

public class UserCollectionDto implements Serializable{

    public final static  String TABLE_NAME = "tbl_user_collection";

    public final static String COLUMN_ID = "_id";
    public final static String COLUMN_COLLECTION_ID = "collection_id";
    public final static String COLUMN_COLLECTION_VALUE = "collection_value";
    public final static String COLUMN_INSERT_TIME = "insert_time";
    public final static String COLUMN_UPDATE_TIME = "update_time";
 
    /**
     * Null until the row is stored. UserCollectionDao.saveDto inserts when it is null and
     * otherwise updates the row with this _id.
     */
    private Long rowid = null;   
    /**
     * Every field starts as null, and saveDto writes only the non-null ones, so an unset field
     * never overwrites a stored value.
     */
    private Integer collectionId = null;
    private Integer collectionValue = null;
    private String insertTime = null;    
    private String updateTime = null;
    
    public Long getRowid() {
        return rowid;
    }
    public void setRowid(Long rowid) {
        this.rowid = rowid;
    }
    public Integer getCollectionId() {
        return collectionId;
    }
    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }
    public Integer getCollectionValue() {
        return collectionValue;
    }
    public void setCollectionValue(Integer collectionValue) {
        this.collectionValue = collectionValue;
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
