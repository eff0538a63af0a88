package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

/**
 * One prize of the minigame table held by TableDao: what a win gives and how likely it is.
 */
public class TableDto implements Serializable{
    
    /**
     * Equals the key TableDao stores the row under; TableComparator orders by it.
     */
    int tableId;
    /**
     * "Coin", "Ice", or the penguin's colour name.
     */
    String tableName;
    /**
     * 0 coin, 1 Ice (the cash currency), 3 penguin.
     */
    int tableType;
    /**
     * The penguin's hamster id for type 3, -1 otherwise.
     */
    int itemId;
    /**
     * Smallest and largest amount given; equal for the fixed prizes.
     */
    int minValue;
    int maxValue;
    /**
     * Chance of this prize; the values of all rows add up to 1.
     */
    float ratioValue;
    
    /**
     * Argument order is id, name, type, item id, min amount, max amount, ratio.
     */
    public TableDto(int tableId,String tableName,int tableType,int itemId,int minValue,int maxValue,float ratioValue){
        // Values are stored unchecked, so a min above max or a negative ratio goes in as given.
        this.tableId=tableId;
        this.tableName=tableName;
        this.tableType=tableType;
        this.itemId=itemId;
        this.minValue=minValue;
        this.maxValue=maxValue;
        this.ratioValue=ratioValue;
    }

    /**
     * No setters exist, but the package-private fields can still be changed within this package.
     */
    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getTableType() {
        return tableType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public float getRatioValue() {
        return ratioValue;
    }
}
