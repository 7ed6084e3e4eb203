/*
 * Fetches a JSON object for one URL on a background thread and delivers it on the UI thread to a
 * JsonCallback, together with the caller's requestId and flags. The fetched object travels in the
 * result field, not in the String return value, which is always empty.
 */
package com.brabedex.util.net;

import android.os.AsyncTask;

import com.brabedex.callback.JsonCallback;
import com.brabedex.util.HttpJsonClient;

import org.json.JSONObject;

public class ContentLoadTask extends AsyncTask<String, Integer, String> {

	private int flags;
	private int requestId;
	private JsonCallback listener;
	private String url;
	JSONObject result;
	/**
	 * Set true in onPreExecute and set back to false as soon as the fetch returns.
	 */
	public boolean running;
	
	
	public ContentLoadTask(int requestId, String url, int flags, JsonCallback callback){
		this.flags = flags;
		this.requestId = requestId;
		this.url = url;
		this.listener = callback;
		running = false;
	}
	@Override
	protected String doInBackground(String... params) {
		result = HttpJsonClient.getJsonObject(url);
		running = false;
		return "";
	}
	protected void onCancelled() {
    }
	protected void onPreExecute() {
        super.onPreExecute();
        running = true;
    }
	protected void onProgressUpdate(Integer... progress) {
    }
    protected void onPostExecute(String value) {
       deliverResult(value);
    }
    protected void deliverResult(String value) {
       super.onPostExecute(value);
       if(null != listener)
       listener.onResponse(requestId, flags, result);
}
}
