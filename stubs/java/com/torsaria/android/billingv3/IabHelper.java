// Stand-in: in-app billing v3 helper (com.torsaria.android.billingv3.IabHelper). There is no store: setup succeeds,
// the inventory holds only purchases not yet consumed (none, unless a test made the answer paid), and every
// launchPurchaseFlow ends with the failure "not paid", told in a toast as the store's screen would. Only a test's own
// call to setTestPurchaseAnswer(true) makes a purchase succeed (package = the activity's package, the sku asked for,
// a new order id); nothing else calls it.
package com.torsaria.android.billingv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {

	private static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static boolean paidAnswer = false;
	private static int orderCount = 0;
	/** Purchases bought and not yet consumed, by sku (the store's side, kept across helpers). */
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();

	private boolean debugLog = false;
	private boolean setupDone = false;

	/** For tests only: true makes every later purchase succeed, false (the default) makes it fail as not paid and forgets owned purchases. */
	public static synchronized void setTestPurchaseAnswer(boolean paid) {
		paidAnswer = paid;
		if (!paid) {
			owned.clear();
		}
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		setupDone = true;
		log("startSetup");
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory;
		synchronized (IabHelper.class) {
			inventory = new Inventory(owned);
		}
		log("queryInventory");
		listener.onQueryInventoryFinished(new IabResult(setupDone), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		Purchase purchase = null;
		synchronized (IabHelper.class) {
			if (setupDone && paidAnswer) {
				orderCount++;
				purchase = new Purchase(act.getPackageName(), sku, "stand-in-order." + orderCount);
				owned.put(sku, purchase);
			}
		}
		Log.i(TAG, "launchPurchaseFlow " + sku + ": " + (purchase != null ? "paid " + purchase.getOrderId() : "not paid"));
		if (purchase != null) {
			listener.onIabPurchaseFinished(new IabResult(true), purchase);
		} else {
			// the store's own screen tells the player; the game's listener only hears the failure
			Toast.makeText(act, "Google Play: " + sku + " not paid", Toast.LENGTH_SHORT).show();
			listener.onIabPurchaseFinished(new IabResult(false), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The stand-in starts no purchase activity, so no result is ever its own.
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean consumed;
		synchronized (IabHelper.class) {
			consumed = setupDone && owned.remove(purchase.getSku()) != null;
		}
		log("consume " + purchase + ": " + consumed);
		listener.onConsumeFinished(purchase, new IabResult(consumed));
	}

	public void dispose() {
		log("dispose");
		setupDone = false;
	}

	private void log(String msg) {
		if (debugLog) Log.d(TAG, msg);
	}
}
