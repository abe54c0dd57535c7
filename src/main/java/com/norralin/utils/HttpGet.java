/*
 * Reads the whole body into memory in 1024-byte chunks, decodes it as UTF-8 and trims surrounding
 * whitespace before handing it to the listener.
 */
package com.norralin.utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 子线程中发起 GET 请求，结果在主线程交给 YFListener，请求失败时为 ""
public class HttpGet extends AsyncTask<Void, Void, String> {
	private String url;
	private YFListener listener;

	public HttpGet(String url, YFListener listener) {
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Any IOException ends in the empty string, including the one getInputStream throws for an
		// HTTP error status such as 404, so a listener cannot tell a failed request from an empty
		// body.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// The listener is called without a null check, so it must be set when the task is built.
		listener.asFunc(result);
	}
}
