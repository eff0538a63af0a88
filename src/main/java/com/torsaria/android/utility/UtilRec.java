package com.torsaria.android.utility;

import java.util.Locale;

/**
 * Time formatting for the minigame wait display.
 */
public class UtilRec {

	/**
	 * Formats a remaining time given in milliseconds as "MM:SS" (minutes and seconds, two digits
	 * each; an unfinished second is dropped).
	 */
	public static String getMsBySecond(int ms) {
		int second = ms / 1000;
		// For example, 125999 ms gives 125 s, shown as "02:05"; minutes do not wrap at 60.
		return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
	}
}
