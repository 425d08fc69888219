/*
 * Sends the requests that RequestNetwork describes through one shared OkHttp client and hands each
 * result back on the activity's UI thread. execute builds a GET, or a form-encoded request for any
 * other method, from the request's headers and params. It then enqueues the request and routes
 * network failures to onErrorResponse. HTTP replies of any status go to onResponse, along with the
 * caller's tag.
 */
package com.evvetra.user;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestNetworkController {
	public static final String GET = "GET";
	public static final String POST = "POST";
	
	public static final int REQUEST_PARAM = 0;
	
	private static final int SOCKET_TIMEOUT = 15000;
	
	private static RequestNetworkController mInstance;
	
	private OkHttpClient client;
	
	/**
	 * Synchronized, so threads asking at the same moment still share one instance and with it one
	 * client.
	 */
	public static synchronized RequestNetworkController getInstance() {
		if (mInstance == null) {
			mInstance = new RequestNetworkController();
		}
		return mInstance;
	}
	
	private OkHttpClient getClient() {
		if (client == null) {
			// Built on first use with the same 15-second limit for connecting, reading and
			// writing; a call that stalls past it fails through onFailure.
			client = new OkHttpClient.Builder()
			.connectTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
			.readTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
			.writeTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
			.build();
		}
		return client;
	}
	
	public void execute(final RequestNetwork requestNetwork, String method, String url, final String tag, final RequestNetwork.RequestListener requestListener) {
		Request.Builder reqBuilder = new Request.Builder();
		Headers.Builder headerBuilder = new Headers.Builder();
		// Values of any type are sent as their String.valueOf text, so a null value travels as the
		// word "null".
		for (Map.Entry<String, Object> header : requestNetwork.getHeaders().entrySet()) {
			headerBuilder.add(header.getKey(), String.valueOf(header.getValue()));
		}
		try {
			// A GET carries no body, so params set on the request are not sent with it.
			if (method.equals(GET)) {
				reqBuilder.url(url).headers(headerBuilder.build()).get();
			}
			else {
				FormBody.Builder formBuilder = new FormBody.Builder();
				for (Map.Entry<String, Object> param : requestNetwork.getParams().entrySet()) {
					formBuilder.add(param.getKey(), String.valueOf(param.getValue()));
				}
				reqBuilder.url(url).headers(headerBuilder.build()).method(method, formBuilder.build());
			}
		} catch (final Exception e) {
			// Building throws for a URL that OkHttp cannot parse, such as one without an http or
			// https scheme. The error then reaches the listener on the UI thread and nothing is
			// enqueued.
			requestNetwork.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					requestListener.onErrorResponse(tag, e.getMessage());
				}
			});
			return;
		}
		// enqueue runs the call on OkHttp's own threads, which is why both callbacks post to the
		// UI thread before calling the listener.
		getClient().newCall(reqBuilder.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				requestNetwork.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Dropped once the activity is destroyed, so a late reply touches no views
						// of a closed screen.
						if (!requestNetwork.getActivity().isDestroyed()) {
							requestListener.onErrorResponse(tag, e.getMessage());
						}
					}
				});
			}
			
			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// Reached for any HTTP status, 404 or 500 included. The body is read in full and
				// trimmed here, off the UI thread, because it can only be read before close().
				final String responseBody = response.body().string().trim();
				final HashMap<String, Object> responseHeaders = new HashMap<>();
				for (String name : response.headers().names()) {
					// For a repeated header, get(name) returns its last value, so only one entry
					// per name survives in the map.
					responseHeaders.put(name, response.headers().get(name) != null ? response.headers().get(name) : "null");
				}
				response.close();
				requestNetwork.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!requestNetwork.getActivity().isDestroyed()) {
							requestListener.onResponse(tag, responseBody, responseHeaders);
						}
					}
				});
			}
		});
	}
}
