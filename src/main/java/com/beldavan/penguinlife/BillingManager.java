/*
 * Wraps the in-app billing helper for the game activity. The constructor calls init, which starts
 * helper setup; once setup succeeds, it queries the store inventory and consumes each listed
 * product that is still owned. A purchase starts in launchPurchaseFlow, and the store's reply
 * comes back through handleActivityResult. A successful purchase is then consumed, and the item
 * reaches the activity through setItem only after that consume succeeds. If a listed purchase is
 * left unconsumed, the next init picks it up again through the inventory query, so the item is
 * still granted.
 */
package com.beldavan.penguinlife;

import android.content.Intent;
import android.util.Log;

import com.torsaria.android.billingv3.IabHelper;
import com.torsaria.android.billingv3.IabResult;
import com.torsaria.android.billingv3.Inventory;
import com.torsaria.android.billingv3.Purchase;
import com.torsaria.framework.impl.GLGame;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

	/* CONST */
	private static boolean IS_DEBUG_MODE 			= false;			// デバッグモード
	/**
	 * When true, launchPurchaseFlow skips the store and grants the item at once.
	 */
	private static boolean IS_BILLING_FREE 			= false;			// 課金無料モード
	private static final String TAG 				= "BillingManager";	// ログ用TAG
	/**
	 * Passed to the helper with every purchase flow; handleActivityResult forwards whatever
	 * request code arrives, and this value ties the reply to the flow.
	 */
	static final int RC_REQUEST 					= 10001;			// 購入リクエスト識別用
	/**
	 * Order id used for items granted in free-billing mode, where no store order exists.
	 */
	public static final String DF_ORDER_ID			= "";				// デフォルトオーダーID

	/**
	 * Store product ids; at startup, only those also added in createProductList are checked and
	 * consumed.
	 */
	public static final String PID_AD_FREE			= "penguinlafe_ad_free";	// 広告削除
	public static final String PID_COINS_LV1		= "penguinlafe_coins_lv1";	// ペングコイン01
	public static final String PID_COINS_LV2		= "penguinlafe_coins_lv2";	// ペングコイン02
	public static final String PID_COINS_LV3		= "penguinlafe_coins_lv3";	// ペングコイン03
	public static final String PID_COINS_LV4		= "penguinlafe_coins_lv4";	// ペングコイン04
	public static final String PID_COINS_LV5		= "penguinlafe_coins_lv5";	// ペングコイン05
	public static final String PID_COINS_LV6		= "penguinlafe_coins_lv6";	// ペングコイン06
	public static final String PID_COINS_LV7		= "penguinlafe_coins_lv7";	// ペングコイン07

	public static final String PID_CHICKETS_LV1 	= "penguinlafe_chickets_lv1";	// ペングチケット01
	public static final String PID_CHICKETS_LV2 	= "penguinlafe_chickets_lv2";	// ペングチケット02
	public static final String PID_CHICKETS_LV3 	= "penguinlafe_chickets_lv3";	// ペングチケット03
	public static final String PID_CHICKETS_LV4 	= "penguinlafe_chickets_lv4";	// ペングチケット04
	public static final String PID_CHICKETS_LV5 	= "penguinlafe_chickets_lv5";	// ペングチケット05
	public static final String PID_CHICKETS_LV6 	= "penguinlafe_chickets_lv6";	// ペングチケット06

	public static final String PID_CASH_LV1			= "penguinlafe_cash_lv1";	// ペングキャッシュ01
	public static final String PID_CASH_LV2			= "penguinlafe_cash_lv2";	// ペングキャッシュ02
	public static final String PID_CASH_LV3			= "penguinlafe_cash_lv3";	// ペングキャッシュ03
	public static final String PID_CASH_LV4			= "penguinlafe_cash_lv4";	// ペングキャッシュ04
	public static final String PID_CASH_LV5			= "penguinlafe_cash_lv5";	// ペングキャッシュ05

	public static final String PID_CAGE_NO5			= "penguinlife_cage_no5";	// 檻05
	public static final String PID_CAGE_NO6			= "penguinlife_cage_no6";	// 檻06

	/**
	 * Handed to the helper in init.
	 */
	private static final String BASE64ENCODED_PUBLIC_KEY 	= "####";

	public static final int C_ST_N	= 0;	// なにもないよ
	public static final int C_ST_S	= 1;	// 購入した
	public static final int C_ST_F	= 2;	// 購入できなかった

	/**
	 * Built in init; the inventory listener walks it to decide which owned purchases to consume.
	 */
	private List<ProductInfo> productList;
	/**
	 * Created in init and set to null by dispose.
	 */
	public IabHelper mHelper;
	/**
	 * Receives every granted item through addItem.
	 */
	private GLGame activity;

	/* 構造体 */
	public class ProductInfo {

		String productId;
		/**
		 * Stored only; the inventory listener consumes owned purchases without reading this flag.
		 */
		boolean isManaged;

		public ProductInfo(String productId, boolean managed) {
			super();
			this.productId = productId;
			this.isManaged = managed;
		}

		public String getProductId() {
			return productId;
		}

		public boolean isManaged() {
			return isManaged;
		}
	}


	/**
	 * コンストラクタ
	 */
	public BillingManager(GLGame activity) {
		// Must be set before init, because the helper and setItem both use it.
		this.activity = activity;
		init();
	}

	/**
	 * Each call rebuilds the product list and creates a new helper; the inventory query is issued
	 * only from the setup callback, so it runs after setup succeeds.
	 */
	public void init() {

		/* 商品管理リストを作成 */
		productList = createProductList();

		mHelper = new IabHelper(this.activity, BASE64ENCODED_PUBLIC_KEY);
		mHelper.enableDebugLogging(IS_DEBUG_MODE);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {


			@Override
			public void onIabSetupFinished(IabResult result) {
				// On failure nothing is retried, and owned purchases stay unconsumed until init
				// runs again.
				if (result.isSuccess()) {
					if (IS_DEBUG_MODE) Log.d(TAG, "onIabSetupFinished : result success");
					//購入商品の解析を開始
					//アプリが管理しているアイテムとストア内の購入アイテムを取得します
					mHelper.queryInventoryAsync(mGotInventoryListener);

				} else {
					if (IS_DEBUG_MODE) Log.d(TAG, "onIabSetupFinished : result failed");

				}
			}
		});
	}

	/**
	 * 購入フローを開始する
	 * 購入したいアイテムが存在（アクティブである）事をコンソール上から事前に確認しておいてください。
	 */
	public void launchPurchaseFlow(String productId) {
		if (IS_DEBUG_MODE) Log.d(TAG, "launchPurchaseFlow:" + "productId=" + productId + ", requestCode=" + RC_REQUEST);
		// Example: with the flag on, launchPurchaseFlow(PID_COINS_LV1) calls
		// activity.addItem(PID_COINS_LV1, DF_ORDER_ID) immediately, with no store round trip and
		// no consume.
		if (IS_BILLING_FREE) {
			setItem(productId, DF_ORDER_ID);
		} else {
			// The store's reply reaches mPurchaseFinishedListener once handleActivityResult passes
			// it to the helper.
			mHelper.launchPurchaseFlow(activity, productId, RC_REQUEST, mPurchaseFinishedListener);
		}
	}

	/**
	 * mHelper.launchPurchaseFlowでstartActivityForResultした時に帰ってくる。
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return resultへ
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (IS_DEBUG_MODE) Log.d(TAG, "handleActivityResult");
		// Returns the helper's answer on whether it took the result.
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Dispose開放。
	 */
	public void dispose() {
		if (IS_DEBUG_MODE) Log.d(TAG, "dispose");
		// The null check lets dispose run more than once.
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
	}

	/**
	 * アイテムの存在確認とConsumeを示します。
	 * 商品が存在すればConsumeをし、ないならスルーします。
	 *
	 * 存在するものは、まだ消費されていないアイテムになります。
	 * また、今回はすべてコンシューマー商品（消耗品）にしています。
	 * 消耗しないアイテムはこの処理ではないです。
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			// On failure nothing is consumed, so nothing is granted from this query.
			if (result.isFailure()) {
				if (IS_DEBUG_MODE) Log.d(TAG, "onQueryInventoryFinished : result failed");
				//購入商品の取得に失敗
			} else {
				if (IS_DEBUG_MODE) Log.d(TAG, "onQueryInventoryFinished : result success");
				//購入商品の取得に成功
				//ここで商品を消費します（未購入商品の消費）
				for (ProductInfo productInfo : productList) {
					// Example: if the inventory holds a purchase of PID_CAGE_NO5, it is consumed
					// here, and on success it is granted through mConsumeFinishedListener.
					if(inventory.hasPurchase(productInfo.getProductId())){
						if (IS_DEBUG_MODE) Log.d(TAG, "onQueryInventoryFinished:" + "productId=" + productInfo.getProductId());
						// Each consume runs asynchronously and reports to the shared consume
						// listener, so an item bought but never consumed is granted at this point.
						mHelper.consumeAsync(inventory.getPurchase(productInfo.getProductId()), mConsumeFinishedListener);
					}
				}
			}
		}
	};

	/**
	 * 購入後のリスナー
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			// Only the log line checks info for null; the failure branch never touches info.
			if (IS_DEBUG_MODE && info != null) Log.d(TAG, "onIabPurchaseFinished:" + "packageName=" + info.getPackageName() + "productId=" + info.getSku());

			if (result.isFailure()) {
				if (IS_DEBUG_MODE) Log.d(TAG, "onIabPurchaseFinished : result failed");
				//購入時（ストア接続時）にキャンセル、もしくは失敗
			} else {
				if (IS_DEBUG_MODE) Log.d(TAG, "onIabPurchaseFinished : result success");
				//購入時（ストア接続時）に成功
				//作成したソース内にある未購入アイテムの処理
				mHelper.consumeAsync(info, mConsumeFinishedListener);
			}
		}
	};

	/**
	 * 従量課金後のリスナー
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase productInfo, IabResult result) {
			// The parameter is the consumed Purchase; its SKU and order id become the saved item.
			if (IS_DEBUG_MODE) Log.d(TAG, "onConsumeFinished:" + "packageName=" + productInfo.getPackageName() + "productId=" + productInfo.getSku());
			if (result.isSuccess()) {
				if (IS_DEBUG_MODE) Log.d(TAG, "onConsumeFinished : result success");
				// 購入情報保存
				setItem(productInfo.getSku(), productInfo.getOrderId());
			} else {
				if (IS_DEBUG_MODE) Log.d(TAG, "onConsumeFinished : result failed");
			}
		}
	};

	/**
	 * 商品管理リストを作成する
	 */
	private List<ProductInfo> createProductList() {

		// Entries are checked in list order, which is also the order of the consume requests sent
		// at startup.
		List<ProductInfo> list = new ArrayList<ProductInfo>();

		/* 商品IDリスト */
		/* 広告 */
		list.add(new ProductInfo(PID_AD_FREE, false));			// 広告削除

		/* コイン */
		list.add(new ProductInfo(PID_COINS_LV1, false));		// ペングコイン01
		list.add(new ProductInfo(PID_COINS_LV2, false));		// ペングコイン02
		list.add(new ProductInfo(PID_COINS_LV3, false));		// ペングコイン03
		list.add(new ProductInfo(PID_COINS_LV4, false));		// ペングコイン04
		list.add(new ProductInfo(PID_COINS_LV5, false));		// ペングコイン05

		/* キャッシュ */
		list.add(new ProductInfo(PID_CASH_LV1, false));			// ペングキャッシュ01
		list.add(new ProductInfo(PID_CASH_LV2, false));			// ペングキャッシュ02
		list.add(new ProductInfo(PID_CASH_LV3, false));			// ペングキャッシュ03
		list.add(new ProductInfo(PID_CASH_LV4, false));			// ペングキャッシュ04
		list.add(new ProductInfo(PID_CASH_LV5, false));			// ペングキャッシュ05

		/* 檻 */
		list.add(new ProductInfo(PID_CAGE_NO5, false));			// 檻05
		list.add(new ProductInfo(PID_CAGE_NO6, false));			// 檻06

		/* ガチャチケット */
		list.add(new ProductInfo(PID_CHICKETS_LV1, false));		// ペングチケット01
		list.add(new ProductInfo(PID_CHICKETS_LV2, false));		// ペングチケット02
		list.add(new ProductInfo(PID_CHICKETS_LV3, false));		// ペングチケット03

		return list;
	}

	/**
	 * 購入したアイテムをセーブする
	 * @param productId 商品ID
	 * @param orderId 注文ID
	 */
	private void setItem(String productId, String orderId) {

		// Storage of the item is left entirely to the activity.
		activity.addItem(productId, orderId);

	}
}
