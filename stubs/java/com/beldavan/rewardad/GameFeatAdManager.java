// Stand-in: the more-games offer wall. Shows a toast "More games" in place of the wall; fetches nothing.
package com.beldavan.rewardad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class GameFeatAdManager {

	public static void loadBasicDesignVar(Activity activity) {
		Log.i("GameFeatAdManager", "loadBasicDesignVar");
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
}
