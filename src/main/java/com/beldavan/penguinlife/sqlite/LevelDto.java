/*
 * Serializable holder for one level's four Integer values: its id and its exp, coin and cheez
 * amounts. The constructor sets all four together, and plain setters can change each one.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

public class LevelDto implements Serializable{    
    /**
     * These fields have package access, so classes in this package can read them without the
     * getters. Any of them may be null.
     */
    Integer levelId;
    Integer expValue;
    Integer coinValue;
    Integer cheezValue;
    
    public  LevelDto(Integer levelId,Integer expValue,Integer coinValue,Integer cheezValue){
        this.levelId=levelId;
        this.expValue=expValue;
        this.coinValue=coinValue;
        this.cheezValue=cheezValue;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public Integer getExpValue() {
        return expValue;
    }

    public void setExpValue(Integer expValue) {
        this.expValue = expValue;
    }

    public Integer getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(Integer coinValue) {
        this.coinValue = coinValue;
    }

    public Integer getCheezValue() {
        return cheezValue;
    }

    public void setCheezValue(Integer cheezValue) {
        this.cheezValue = cheezValue;
    }
}
