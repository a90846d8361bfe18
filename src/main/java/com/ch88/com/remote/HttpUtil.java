/*
 * Blocking HTTP helpers called from pool tasks. doPost sends a JSON string as one form field with
 * ten-second timeouts and returns the response text, or an empty string when the status is not
 * 200. download streams a URL into a file and reports progress, the finished file or an error
 * through a Callback.
 */
package com.ch88.com.remote;

import com.ch88.com.callback.Callback;
import com.ch88.com.util.LogUtils;
import com.ch88.com.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	/**
	 * Timeouts in milliseconds, applied to every client that createHttpClient builds.
	 */
	private static int connectTimeout = 10000;
	private static int readTimeout = 10000;

	public static String doPost(String url, String jsonString) throws IOException {
		LogUtils.error("doPost usrl :" + url);
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The whole JSON goes in a single form field named "param", URL-encoded as UTF-8.
		BasicNameValuePair bnp = new BasicNameValuePair("param", jsonString);
		params.add(bnp);
		String strResult = "";
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
		httpRequest.setEntity(entity);
		// A new client is made for each call, and its connection manager is shut down in finally,
		// even when execute throws.
		DefaultHttpClient client = createHttpClient();
		try {
			HttpResponse httpResponse = client.execute(httpRequest);
			// Any status other than 200 leaves strResult empty, so the caller receives no body
			// text.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
		LogUtils.error("doPost strResult :" + strResult);
		return strResult;
	}

	public static DefaultHttpClient createHttpClient() {
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, readTimeout);
		// Redirects are followed automatically.
		HttpClientParams.setRedirecting(params, true);
		return new DefaultHttpClient(params);
	}

	public static void download(File destFileDir, String downloadURL,
			Callback callback) {
		InputStream is = null;
		FileOutputStream fos = null;
		// The target file is named from the URL by StringUtils.getFileName and placed in
		// destFileDir, which is created with its parents if missing.
		String filename = StringUtils.getFileName(downloadURL);
		if (!destFileDir.exists()) {
			destFileDir.mkdirs();
		}
		File file = new File(destFileDir + "/" + filename);

		try {
			URL url = new URL(downloadURL);
			// An existing file with that name is deleted and recreated, so each download starts
			// from an empty file.
			if (file.exists()) {
				file.delete();
			}
			if (!file.createNewFile()) {
				throw new Exception("创建文件失败");
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int totalSize = conn.getContentLength();// 获取文件大小
			is = conn.getInputStream();
			fos = new FileOutputStream(file);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				byte[] buf = new byte[1024];
				int len = 0;
				float percent = 0;
				int curSize = 0;
				float lastPercent = 0;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
					curSize += len;
					// Example, assuming every read fills the 1024-byte buffer and totalSize is
					// 100000: after five reads curSize is 5120 and percent is 5.12, more than 5
					// above 0, so onCode(5) fires; the next call comes after ten reads at 10.24,
					// giving onCode(10).
					percent = ((float) curSize / totalSize) * 100;
					if ((percent - lastPercent) > 5.0f) {
						if (callback != null) {
							callback.onCode(Math.round(percent));
						}
						lastPercent = percent;
					}
				}
				// onFile is called only after the stream reaches its end.
				if (callback != null) {
					callback.onFile(file);
				}
			} else {
				if (callback != null) {
					callback.onError("连接服务器失败："
							+ conn.getResponseMessage());
				}
				// A non-200 status removes the empty file just created.
				file.delete();
			}
		} catch (IOException e) {
			if (callback != null) {
				callback.onError(e.toString());
			}
			e.printStackTrace();
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(e.toString());
			}
		} finally {
			// Both streams are closed here on every path; an error while closing is only printed.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
