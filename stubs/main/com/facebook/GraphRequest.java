// Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: sends a request to the Graph API over HTTP on a background thread and hands the reply to its
// callback on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken mAccessToken;
	private final GraphJSONObjectCallback mCallback;
	private String mGraphPath = "me";
	private HttpMethod mHttpMethod = HttpMethod.GET;
	private Bundle mParameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		mAccessToken = accessToken;
		mCallback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setGraphPath(String graphPath) {
		mGraphPath = graphPath;
	}

	public void setHttpMethod(HttpMethod httpMethod) {
		mHttpMethod = httpMethod;
	}

	public void setParameters(Bundle parameters) {
		mParameters = parameters;
	}

	/**
	 * In this stub executeAsync returns nothing, while the SDK's returns the task that runs the
	 * request.
	 */
	public void executeAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
					StringBuilder query = new StringBuilder("access_token=" + URLEncoder.encode(mAccessToken.getToken(), "UTF-8"));
					for (String key : mParameters.keySet()) {
						query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
								.append(URLEncoder.encode(String.valueOf(mParameters.get(key)), "UTF-8"));
					}
					boolean isGet = mHttpMethod == HttpMethod.GET;
					URL url = new URL("https://graph.facebook.com/" + mGraphPath + (isGet ? "?" + query : ""));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod(mHttpMethod.name());
					if (!isGet) {
						connection.setDoOutput(true);
						OutputStream out = connection.getOutputStream();
						out.write(query.toString().getBytes("UTF-8"));
						out.close();
					}
					reply = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// On failure this stub gives the callback a null object and a response with no
				// error, while the SDK's response carries the request's error.
				final JSONObject object = reply;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mCallback.onCompleted(object, new GraphResponse(object));
					}
				});
			}
		}).start();
	}
}
