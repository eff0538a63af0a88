/*
 * Holds one collection catalogue entry as mutable boxed fields, which are set through the
 * constructor and changed through setters. CollectionDao creates the instances and reads their
 * category and sort key to filter and order them; the type is Serializable, and none of its fields
 * is transient.
 */
package com.beldavan.penguinlife.sqlite;

import java.io.Serializable;

public class CollectionDto implements Serializable {
	/**
	 * The fields are package-private, so other classes in this package can read or write them
	 * directly without using the getters.
	 */
	Integer collectionId;
	Integer categoryId;
	Integer imageId;
	String itemName;
	Float percentage;
	Integer rareValue;
	Integer unLocklevel;
	Integer pointValue;
	Integer experiValue;
	/**
	 * CollectionDao's comparator unboxes this value, so it must not be null for any entry in a
	 * list being sorted.
	 */
	Integer sortKey;
	
	/**
	 * The arguments follow the column order listed in CollectionDao and are stored without checks,
	 * so nulls are accepted here and only fail later when unboxed.
	 */
	public CollectionDto(Integer collectionId,
    					 Integer categoryId,
    					 Integer imageId,
    					 String itemName,
    					 Float percentage,
    					 Integer rareValue,
    					 Integer unLocklevel,
    					 Integer pointValue,
    					 Integer experiValue,
    					 Integer sortKey){
		this.collectionId = collectionId;
		this.categoryId = categoryId;
		this.imageId = imageId;
		this.itemName = itemName;
		this.percentage = percentage;
		this.rareValue = rareValue;
		this.unLocklevel = unLocklevel;
		this.pointValue = pointValue;
		this.experiValue = experiValue;
	    this.sortKey = sortKey;
	}
	
	
    public Integer getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(Integer collectionId) {
		this.collectionId = collectionId;
	}
    
    /**
     * Returns categoryId. CollectionDao compares this value with == against an int, which unboxes
     * it, so a null category throws NullPointerException.
     */
    public Integer getCategoryId() {
		return categoryId;
	}

	/**
	 * Filtering reads the current value, so changing it on a shared catalogue instance moves that
	 * entry into another category's list on the next lookup.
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
	
	public Integer getRareValue() {
		return rareValue;
	}

	public void setRareValue(Integer rareValue) {
		this.rareValue = rareValue;
	}
	
	public Integer getUnLocklevel() {
		return unLocklevel;
	}

	public void setUnLocklevel(Integer unLocklevel) {
		this.unLocklevel = unLocklevel;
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
	
    public Integer getSortKey() {
		return sortKey;
	}

	/**
	 * Changing this on an instance held in CollectionDao's map changes where that entry lands the
	 * next time its category is sorted.
	 */
	public void setSortKey(Integer sortKey) {
		this.sortKey = sortKey;
	}
    
	public Float getPercentage() {
		return percentage;
	}

	public void setPercentage(Float percentage) {
		this.percentage = percentage;
	}
	
}
