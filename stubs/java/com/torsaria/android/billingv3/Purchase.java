// Stand-in: in-app billing v3 purchase (com.torsaria.android.billingv3.Purchase): package name, product id and order id.
package com.torsaria.android.billingv3;

public class Purchase {

	private final String packageName;
	private final String sku;
	private final String orderId;

	public Purchase(String packageName, String sku, String orderId) {
		this.packageName = packageName;
		this.sku = sku;
		this.orderId = orderId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	@Override
	public String toString() {
		return "Purchase(" + packageName + ", " + sku + ", " + orderId + ")";
	}
}
