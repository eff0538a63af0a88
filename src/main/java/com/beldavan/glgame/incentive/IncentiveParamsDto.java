package com.beldavan.glgame.incentive;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the server's incentive_list, filled by Gson from the JSON keys named below.
 * A missing number stays 0 and a missing text stays null.
 */
public class IncentiveParamsDto {

	@SerializedName("id")
	private int id;
	/** -1: until the player clicks once, 0: no limit, n: at most n displays */
	@SerializedName("is_one_time_only")
	private int isOneTimeOnly;
	/** 0: intervalVolume is in hours, 1: every intervalVolume-th app start */
	@SerializedName("interval_type")
	private int intervalType;
	/**
	 * Number of hours or of app starts between displays, read according to intervalType.
	 */
	@SerializedName("interval_volume")
	private int intervalVolume;
	/** Path of the icon under the server's /android, starting with "/" */
	@SerializedName("image_name")
	private String imageName;
	@SerializedName("title")
	private String title;
	@SerializedName("message")
	private String message;
	@SerializedName("text_ok")
	private String textOk;
	@SerializedName("text_ng")
	private String textNg;
	/** Opened when the player presses OK */
	@SerializedName("url")
	private String url;
	/** 1: coin, 2: cash, 3: ticket */
	@SerializedName("incentive_type")
	private int incentiveType;
	/**
	 * Amount granted of the kind that incentiveType names.
	 */
	@SerializedName("incentive_volume")
	private int incentiveVolume;

	public int getId() {
		return id;
	}
	public int getIsOneTimeOnly() {
		return isOneTimeOnly;
	}
	public int getIntervalType() {
		return intervalType;
	}
	public int getIntervalVolume() {
		return intervalVolume;
	}
	public String getImageName() {
		return imageName;
	}
	public String getTitle() {
		return title;
	}
	public String getMessage() {
		return message;
	}
	public String getTextOk() {
		return textOk;
	}
	public String getTextNg() {
		return textNg;
	}
	public String getUrl() {
		return url;
	}
	public int getIncentiveType() {
		return incentiveType;
	}
	public int getIncentiveVolume() {
		return incentiveVolume;
	}
}
