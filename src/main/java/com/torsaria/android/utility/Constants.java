/*
 * Server endpoint URLs for the social-ID and request features, each built by appending a resource
 * name to one shared prefix.
 */
package com.torsaria.android.utility;

public class Constants {
	public static final String URL_PREFIX = "https://203.0.113.10:8080/penguinlifeweb/";

	public static final String URL_POST_LOAD_SOCIALID = Constants.URL_PREFIX + "load_social_id.rs";
	public static final String URL_POST_SEND_REQUEST = Constants.URL_PREFIX + "submit_request.rs";

	public static final String URL_GET_REQUEST_COUNT = Constants.URL_PREFIX + "get_request_count.rs";
}
