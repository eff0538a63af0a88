// Stand-in: in-app billing v3 result (com.torsaria.android.billingv3.IabResult), as the billing stand-in answers it.
package com.torsaria.android.billingv3;

public class IabResult {

	private final boolean success;
	private final String message;

	public IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "IabResult: " + (success ? "success" : "failure") + " (" + message + ")";
	}
}
