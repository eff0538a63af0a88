/*
 * Holds one hamster definition: 17 fields set once through the constructor and exposed through
 * getter/setter pairs. HamsterDao creates and caches every instance, and its comparator reads
 * sortKey. No method here validates or derives values, so any Integer field may be null or
 * negative; the catalogue's -1 unlock levels show this. Implementing Serializable lets instances
 * go through Java serialization, which works only while every field value is itself serializable.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

public class HamsterDto implements Serializable {

	
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without going through the getters.
     */
    Integer hamsterId;          // ID
    String hamsterName;      	// ハムスタの名前 
    Integer rareValue;          // rarity
    Integer hamWidth;          // Width
    Integer hamHeight;          // Height
    Integer hamVelocity;        // 移動速度
    Integer coinValue;        	// used coin for buy
    Integer cashValue;          // used cashe for buy
    /**
     * The catalogue uses the values 1, 20, 30 and -1 here.
     */
    Integer unLocklevel;        // unlock level
    Integer beautyValue;        // beautyValue 
    Integer healthValue;        // healthValue
    Integer hungryValue;        // hungryValue
    Integer happyValue;         // happyValue
    Integer pointValue;         // PointValue 
    Integer experiValue;        // ExperiValue
    /**
     * Every row HamsterDao builds sets this to 1.
     */
    Integer eggFlag;            // EGG flag
    /**
     * HamsterComparator unboxes this with intValue(), so it must not be null for any object that
     * passes through HamsterDao.loadList. Values may repeat, and -1 sorts before 1.
     */
    Integer sortKey;            // sort key
    
    /**
     * The parameters are positional, in the exact order of the column header in
     * HamsterDao.loadHamsters. Each reference is stored unchanged, with no checks.
     */
    public HamsterDto(Integer hamsterId, String hamsterName, Integer rareValue,Integer hamWidth,Integer hamHeight,
    				Integer hamVelocity,Integer coinValue,Integer cashValue,Integer unLocklevel,Integer beautyValue,
    				Integer healthValue,Integer hungryValue,Integer happyValue,Integer pointValue,Integer experiValue,
    				Integer eggFlag,Integer sortKey){
    	
    	this.hamsterId = hamsterId;
        this.hamsterName = hamsterName;
        this.rareValue = rareValue;
        this.hamWidth = hamWidth;
        this.hamHeight = hamHeight;
        this.hamVelocity = hamVelocity;
        this.coinValue = coinValue;
        this.cashValue = cashValue;
        this.unLocklevel = unLocklevel;  
        this.beautyValue= beautyValue;      
        this.healthValue=healthValue;
        this.hungryValue=hungryValue;
        this.happyValue=happyValue;   
        this.pointValue=pointValue;     
        this.experiValue=experiValue;
        this.eggFlag=eggFlag;
        this.sortKey = sortKey;
    }
    
    public Integer getHamsterId() {
		return hamsterId;
	}
	/**
	 * This changes only the field, not the key under which HamsterDao stored the object, so a
	 * lookup by the old ID still returns it.
	 */
	public void setHamsterId(Integer hamsterId) {
		this.hamsterId = hamsterId;
	}
	public Integer getRareValue() {
		return rareValue;
	}
	public void setRareValue(Integer rareValue) {
		this.rareValue = rareValue;
	}

    public String getHamsterName() {
		return hamsterName;
	}
	public void setHamsterName(String hamsterName) {
		this.hamsterName = hamsterName;
	}
	
    public Integer getHamWidth() {
		return hamWidth;
	}
	public void setHamWidth(Integer hamWidth) {
		this.hamWidth = hamWidth;
	}
	public Integer getHamHeight() {
		return hamHeight;
	}
	public void setHamHeight(Integer hamHeight) {
		this.hamHeight = hamHeight;
	}
	
	public Integer getHamVelocity() {
		return hamVelocity;
	}
	public void setHamVelocity(Integer hamVelocity) {
		this.hamVelocity = hamVelocity;
	}
	
	public Integer getCoinValue() {
		return coinValue;
	}
	public void setCoinValue(Integer coinValue) {
		this.coinValue = coinValue;
	}

	public Integer getCashValue() {
		return cashValue;
	}
	public void setCashValue(Integer cashValue) {
		this.cashValue = cashValue;
	}
	
	public Integer getUnLocklevel() {
		return unLocklevel;
	}
	public void setUnLocklevel(Integer unLocklevel) {
		this.unLocklevel = unLocklevel;
	}
	
	public Integer getBeautyValue() {
		return beautyValue;
	}
	public void setBeautyValue(Integer beautyValue) {
		this.beautyValue = beautyValue;
	}
	
	public Integer getHealthValue() {
		return healthValue;
	}
	public void setHealthValue(Integer healthValue) {
		this.healthValue = healthValue;
	}
	
	public Integer getHungryValue() {
		return hungryValue;
	}
	public void setHungryValue(Integer hungryValue) {
		this.hungryValue = hungryValue;
	}
	
	public Integer getHappyValue() {
		return happyValue;
	}
	public void setHappyValue(Integer happyValue) {
		this.happyValue = happyValue;
	}
	
	public Integer getPointValue() {
		return pointValue;
	}
	public void setPointValue(Integer pointValue) {
		this.pointValue = pointValue;
	}
	
	public Integer getExperiValue() {
		return experiValue;
	}
	public void setExperiValue(Integer experiValue) {
		this.experiValue = experiValue;
	}
	
	public Integer getEggFlag() {
		return eggFlag;
	}
	public void setEggFlag(Integer eggFlag) {
		this.eggFlag = eggFlag;
	}
	
	public Integer getSortKey() {
		return sortKey;
	}
	/**
	 * Changing this on a cached instance moves the object to a new position in the next loadList
	 * result, because sorting reruns on every call.
	 */
	public void setSortKey(Integer sortKey) {
		this.sortKey = sortKey;
	}
}
