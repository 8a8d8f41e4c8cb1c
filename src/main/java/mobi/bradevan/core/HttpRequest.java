/*
 * Sends a GET request through the given client and returns the whole response body as one string,
 * which WebRequest then parses.
 */
package mobi.bradevan.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

@SuppressWarnings("deprecation")
public class HttpRequest {
	/**
	 * Lines are joined with no separator, so line breaks are lost: a body of "a\nb" comes back as
	 * "ab". The response status is not checked, and the reader decodes with the platform default
	 * charset.
	 */
	public static String get(DefaultHttpClient httpClient, String url) throws ClientProtocolException, IOException {		
		StringBuffer buff = new StringBuffer();
		HttpContext localContext = new BasicHttpContext();
		HttpGet httpGet = new HttpGet(url);
		httpGet.addHeader("User-Agent", "AndroidVideoCore");
		HttpResponse response = httpClient.execute(httpGet, localContext);
		InputStream httpStream = response.getEntity().getContent();
		BufferedReader in = new BufferedReader(new InputStreamReader(httpStream));
		String line;
		// Closing the reader releases the connection of the shared client, also when reading fails.
		try {
			while (true) {
				line = in.readLine();
				if (line == null) {
					break;
				} else {
					buff.append(line);
				}
			}
		} finally {
			in.close();
		}
		return buff.toString();
	}
}
