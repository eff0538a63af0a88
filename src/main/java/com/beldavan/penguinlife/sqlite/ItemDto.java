/*
 * Holds one item definition: 19 fields set through the constructor and getter/setter pairs, plus
 * int constants for the category values. ItemDao builds and caches every instance, filters on
 * categoryId and sorts on sortKey. Nothing here checks or derives values. Width and height are
 * Float and all other numbers Integer, so any of them may be null.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

/**
 *  data storage for item
 *
 */
public class ItemDto implements Serializable {
	
    /**
     * Category IDs stored in categoryId and matched by ItemDao.loadListByCategoryId.
     */
    public static final int NONE       = 0;
    
    /**
     * The values 1 to 8 each have rows in ItemDao. POOL, like NONE, has none, so filtering by it
     * returns an empty list.
     */
    public static final int FOOD       = 1;
    public static final int AIRPUMP    = 2;
    public static final int HOUSE      = 3;
    public static final int RUNNING    = 4;
    public static final int SLIDING    = 5;
    public static final int DECORATE   = 6;
    public static final int FLOORING   = 7;
    public static final int PARTITION  = 8;
    public static final int POOL       = 9;
    
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the getters.
     */
    Integer itemId;
    /**
     * Holds one of the constants above. ItemDao.loadListByCategoryId unboxes it, so it must not be
     * null for any cached item.
     */
    Integer categoryId;
    /**
     * Every row that ItemDao builds leaves this null.
     */
    Integer imageId;
    String itemName;
    /**
     * Width is 60 with height 0 for the two food rows, 1.5 for both on the category 6 rows, and 0
     * elsewhere.
     */
    Float itemWidth;
    Float itemHeight;
    Integer rareValue;
    Integer coinValue;
    Integer cashValue;	
    Integer unLocklevel;
    Integer beautyValue;
    Integer healthValue;
    Integer hungryValue;
    Integer eggValue;
    Integer happyValue;
    Integer pointValue;
    Integer experiValue;
    /**
     * ItemDao uses the values 0, 120, 180 and 600 here. This class attaches no unit to them.
     */
    Integer pointGenInterval;
    /**
     * Restarts at 1 within each category. ItemComparator unboxes it, so it must not be null.
     */
    Integer sortKey;		
    
    /**
     * The parameters are positional and differ in order from HamsterDto: eggValue sits between
     * hungryValue and happyValue, and pointGenInterval comes just before sortKey. An Integer put
     * in the wrong slot still compiles.
     */
    public ItemDto(Integer itemId,Integer categoryId,Integer imageId,String itemName,Float itemWidth,Float itemHeight,
    			Integer rareValue,Integer coinValue,Integer cashValue,Integer unLocklevel,Integer beautyValue,
    			Integer healthValue,Integer hungryValue,Integer eggValue,Integer happyValue,Integer pointValue,
    			Integer experiValue,Integer pointGenInterval,Integer sortKey) {
    	this.itemId = itemId;
        this.categoryId = categoryId;
        this.imageId = imageId;
        this.itemName = itemName;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.rareValue = rareValue;
        this.coinValue = coinValue;
        this.cashValue = cashValue;
        this.unLocklevel = unLocklevel;  
        this.beautyValue= beautyValue;      
        this.healthValue=healthValue;
        this.hungryValue=hungryValue;
        this.eggValue=eggValue;
        this.happyValue=happyValue;   
        this.pointValue=pointValue;
        this.experiValue=experiValue;
        this.pointGenInterval=pointGenInterval;
        this.sortKey = sortKey;
	}
    
	public Integer getItemId() {
		return itemId;
	}
	/**
	 * This changes only the field, not the map key in ItemDao, so a lookup by the old ID still
	 * returns the object.
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
	
	public Integer getCategoryId() {
		return categoryId;
	}
	/**
	 * On a cached instance, this moves the item into another loadListByCategoryId result on the
	 * next call, because filtering reruns each time.
	 */
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
	
	public Integer getImageId() {
		return imageId;
	}
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

    public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
    public Float getItemWidth() {
		return itemWidth;
	}
	public void setItemWidth(Float itemWidth) {
		this.itemWidth = itemWidth;
	}
	public Float getItemHeight() {
		return itemHeight;
	}
	
	public void setItemHeight(Float itemHeight) {
		this.itemHeight = itemHeight;
	}
	
	public Integer getRareValue() {
		return rareValue;
	}
	public void setRareValue(Integer rareValue) {
		this.rareValue = rareValue;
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
	public Integer getEggValue() {
		return eggValue;
	}
	public void setEggValue(Integer eggValue) {
		this.eggValue = eggValue;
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
	
	public Integer getPointGenInterval() {
		return pointGenInterval;
	}
	public void setPointGenInterval(Integer pointGenInterval) {
		this.pointGenInterval = pointGenInterval;
	}
	
	public Integer getSortKey() {
		return sortKey;
	}
	public void setSortKey(Integer sortKey) {
		this.sortKey = sortKey;
	}
	
}
