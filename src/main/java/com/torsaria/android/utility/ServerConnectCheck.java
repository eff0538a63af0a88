/*
 * Probes a fixed login URL and returns true only on an HTTP 200 response. Any IOException is
 * swallowed and yields false.
 */
package com.torsaria.android.utility;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServerConnectCheck {
	
	public static boolean ServerConnect() throws IOException{
		URL url;
		HttpURLConnection urlcon = null;
		boolean bServerConnect = false;
		
		try {
			url = new URL("http://203.0.113.30:8080/adminweb/Login.do");
			urlcon = (HttpURLConnection)url.openConnection();
			urlcon.connect();
			
			if(urlcon.getResponseCode() == HttpURLConnection.HTTP_OK){
				bServerConnect = true;
			}
			
		} catch (IOException e) {
			
		} finally {
			// Disconnecting in finally releases the connection whether the request succeeded, got
			// another status or threw.
			if (urlcon != null) {
				urlcon.disconnect();
			}
		}
		return bServerConnect;
	}
}
