// Stand-in: in-app billing v3 result (com.torsaria.android.billingv3.IabResult), as the billing stand-in answers it.
package com.torsaria.android.billingv3;

public class IabResult {

	private final boolean success;

	public IabResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

}
