/*
 * Posts notifications through the FCM HTTP v1 send endpoint using a bearer access token.
 * sendNotification builds the JSON body and request, and enqueue runs any request asynchronously
 * and reports the body text to the callback. AccessTokenGenerator uses the same enqueue path for
 * the token exchange.
 */
package com.evvetra.user;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FCMNotificationSender {
	
	/**
	 * The %s placeholder receives the project id.
	 */
	private static final String FCM_URL = "https://fcm.googleapis.com/v1/projects/%s/messages:send";
	
	public interface onResponse {
		void onSuccess(String response);
		void onError(String error);
	}
	
	public static void sendNotification(HashMap<String, Object> notification, String topic, String token, String projectId, String accessToken, final onResponse callback) {
		HashMap<String, Object> message = new HashMap<>();
		// A non-empty device token takes priority, and a null or empty token targets the topic
		// instead.
		if (token != null && !token.isEmpty()) {
			message.put("token", token);
		}
		else {
			message.put("topic", topic);
		}
		message.put("notification", notification);
		HashMap<String, Object> body = new HashMap<>();
		// The resulting body is {"message":{"token" or "topic":..., "notification":{...}}}.
		body.put("message", message);
		Request request = new Request.Builder()
		.url(String.format(FCM_URL, projectId))
		.header("Authorization", "Bearer " + accessToken)
		.post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8")))
		.build();
		enqueue(request, callback);
	}
	
	/* Sends the request; a 2xx body goes to onSuccess, any other answer or a failure to onError. */
	static void enqueue(Request request, final onResponse callback) {
		// Callbacks run on an OkHttp background thread, not the UI thread.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onError(e.getMessage());
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read before the status is checked, so error responses pass their
				// text to onError.
				String result = response.body().string();
				if (response.isSuccessful()) {
					callback.onSuccess(result);
				}
				else {
					callback.onError(result);
				}
				response.close();
			}
		});
	}
}
