/*
 * Builds AdMob banner or medium-rectangle views that carry extras for three mediation adapters,
 * and either returns them or adds them to a layout. It also has small helpers that turn a
 * comma-separated string into a key/value map. createAd wraps getNewAdView, which stores the given
 * activity in cAct before building each view. StringToMap splits its input and passes the parts on
 * to CollectionToMap.
 */
package com.beldavan.mediationad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.mediation.imobile.IMobileExtras;
import com.google.ads.mediation.inmobi.InMobiAdapterExtras;
import com.google.ads.mediation.nend.NendAdapterExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import office.eastel.android.ad.R;

public class MediationAdManager {

	public static Activity cAct;
	public  static enum AdType {
		bunner,
		rectangle,
	}

	/******************************************
	 * 広告を設定する
	 * @param act
	 * @param ll
	 * @param adSize
	 * @param adUnitID
	 ******************************************/
	public  static void createAd(Activity act,LinearLayout ll,AdType adSize,String adUnitID) {
		// The background goes on the container first, and then the ad view is added as its last
		// child.
		ll.setBackgroundResource( R.drawable.ic_dum );
		ll.addView( getNewAdView(act, adSize, adUnitID) );
	}

	/******************************************
	 *  動的に広告ユニットを設定する
	 * @param act
	 * @param adSize
	 * @param adUnitID
	 ******************************************/
	public  static AdView getNewAdView(Activity act,AdType adSize,String adUnitID) {
		// Keeps the last activity passed in static cAct until that activity is destroyed
		// (GLGame.onDestroy clears it).
		cAct = act;
		// cAct was assigned from act on the line above, so the view is created on the activity the
		// caller passed in.
		AdView adView = new AdView(cAct);
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Rectangle maps to MEDIUM_RECTANGLE and every other value (here only bunner) maps to
		// BANNER; a null adSize throws NullPointerException when the switch runs.
		switch (adSize) {
		case rectangle :
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			break;
		default :
			adView.setAdSize(AdSize.BANNER);
		}
		adView.setAdUnitId(adUnitID);

		// One request carries extras for the i-mobile, InMobi and nend adapters; only the InMobi
		// extras get a value set, an income of 65000.
		AdRequest adRequest = new AdRequest.Builder()
		.addNetworkExtras( new IMobileExtras() )
		.addNetworkExtras( new InMobiAdapterExtras().setIncome(65000) )
		.addNetworkExtras( new NendAdapterExtras() )
		.build();

		// loadAd starts the request asynchronously, so the view is returned before any ad has
		// arrived.
		adView.loadAd( adRequest );

		return adView;
	}

	/******************************************
	 * StringをMapに変換する
	 ******************************************/
	 public static Map<String,String> StringToMap(String str){
		 // For example "a,1,b,2" gives {a=1, b=2}, while null or "" gives null. split drops
		 // trailing empty parts, so "a,1,b," becomes 3 parts and also gives null.
		 String [] s = (str != null && str.length() != 0) ? str.split(",") : null;
		 return CollectionToMap(s);
	 }
	/******************************************
	 * ArrayをMapに変換する
	 ******************************************/
	 public static Map<String,String> CollectionToMap(String[] str){

		 // The result is null, not an empty map, when the array is null, empty or of odd length.
		 Map<String,String> map = (str != null && str.length != 0 && str.length % 2 == 0) ? new HashMap<String, String>() : null;

		 if (map != null) {
			 // Keys sit at even indexes and values at the next index. ["a","","b","2"] gives {b=2}
			 // because any pair with a null or empty part is skipped, and a repeated key keeps the
			 // last value.
			 for(int i = 0; i < str.length && str.length>(i+1); i+=2){
				 if(str[i]  != null && str[i].length()!=0
				 && str[i+1]!= null && str[i+1].length()!=0){
					 map.put(str[i], str[i+1]);
				 }
			 }
		 }

		 return map;
	 }
	/******************************************
	 * 文字列用null判定メソッド Null・空文字の場合true
	 ******************************************/
	 public static Boolean IsNullEmpty(String str){
	 	// Gives true for null or "", and false otherwise.
	 	return (str != null && str.length() != 0) ? false : true;
	 }

}
