/*
 * Calls a web service and turns its reply into status flags and a list of text items:
 * ExecuteRequest fetches the reply via HttpRequest.get, then hands it to parseResponse.
 */
package mobi.bradevan.core;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebRequest {
	private String webServiceUrl = "";
	public ArrayList<String> responseItems = new ArrayList<String>();
	public Boolean isLoggedIn = false;
	public Boolean isUnderMaintenance = false;
	
	public void setWebServiceUrl(String _webServiceUrl) {
		webServiceUrl = _webServiceUrl;
	}
	
	/**
	 * An empty reply leaves both flags at their earlier values and adds no items.
	 */
	protected void parseResponse(String textBuffer) {
		if (textBuffer.length() > 0) {
			// The first character is a status code: "1" = logged in, "2" = under maintenance
			String status = textBuffer.substring(0, 1);
			isUnderMaintenance = false;
			isLoggedIn = false;
			if (status.equals("1")) {
				isLoggedIn = true;
			} else if (status.equals("2")) {
				isUnderMaintenance = true;
			}
			isLoggedIn = textBuffer.substring(0, 1).equals("1");
			int responseLine;
			String responseItem;
			// Items are the text between div tags after the status character:
			// "1<div>a</div><div>b</div>" yields "a" and "b", because split drops trailing empty
			// pieces.
			String[] responseData = textBuffer.substring(1).replace("<div>", "").split("</div>");
			for (responseLine = 0; responseLine < responseData.length; responseLine++) {
				responseItem = responseData[responseLine]
						.replaceAll("&amp;", "&")
						.replaceAll("&aring;", "\u00e5")
						.replaceAll("&Aring;", "\u00c5")
						.replaceAll("&ouml;", "\u00f6")
						.replaceAll("&Ouml;", "\u00d6")
						.replaceAll("&auml;", "\u00e4")
						.replaceAll("&Auml;", "\u00c4");
				responseItems.add(responseItem);
			}
		}
	}	
	
	public void ExecuteRequest(DefaultHttpClient httpClient, String Parameters) {
		// Clearing first keeps only this call's items. When the request throws, the text stays
		// empty, so the list ends empty and the flags keep their earlier values.
		responseItems.clear();
		String ResponseText = "";		
		try {
			ResponseText = HttpRequest.get(httpClient, webServiceUrl + "?" + Parameters);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		parseResponse(ResponseText);
	}
}
