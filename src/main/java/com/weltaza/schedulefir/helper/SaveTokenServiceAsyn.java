/*
 * Posts a token to a server endpoint off the main thread and reports whether the reply contains
 * "true". The token is the first argument passed to execute and is appended to a fixed query
 * string before Utils.serverUrl builds the final address.
 */
package com.weltaza.schedulefir.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.weltaza.schedulefir.until.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SaveTokenServiceAsyn extends AsyncTask<String, Void, Boolean>{

	@Override
	protected Boolean doInBackground(String... params)
	{
		try
		{
			// The token is appended as it is, and params[0] must exist, or the exception is caught
			// below.
			URL url = new URL(Utils.serverUrl("http://192.168.1.11/MyServiceRest/api/fcm/?token=" + params[0]));
			
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			
			urlConnection.setRequestMethod("POST");
			
			urlConnection.setRequestProperty("Content-Type", "application/xml;charset=UTF-8");
			
			InputStream in = urlConnection.getInputStream();
			
			InputStreamReader isw = new InputStreamReader(in, "UTF-8");
			
			BufferedReader bff = new BufferedReader(isw);
			StringBuilder sb = new StringBuilder();
			String line = bff.readLine();
			
			while (line != null)
			{
				sb.append(line);
				line = bff.readLine();
			}
				
			// Any body that contains the substring "true" counts as success; an exception returns
			// null, so the result can be true, false or null.
			if (sb.toString().contains("true"))
				return true;
			
			return false;
		}catch (Exception e) {
			Log.e("LOI",  e.toString());
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
	}
	
}
