/*
 * Builds a signed JWT from a service-account JSON and exchanges it for an OAuth access token. The
 * account JSON is parsed into a map, and its email, token endpoint and private key feed an
 * RS256-signed assertion. The assertion is posted as a jwt-bearer form through
 * FCMNotificationSender.enqueue, and the raw token response JSON is returned through
 * onTokenResponse.
 */
package com.evvetra.user;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Request;

/* Trades a Firebase service account (assets/core.json) for an OAuth access token with the FCM scope. */
public class AccessTokenGenerator {
	
	private static final String SCOPE = "https://www.googleapis.com/auth/firebase.messaging";
	private static final String DEFAULT_TOKEN_URI = "https://oauth2.googleapis.com/token";
	
	public interface onTokenResponse {
		void onSuccess(String json);
		void onError(String error);
	}
	
	/**
	 * Parse, key or signing failures call onError on the caller's thread and stop before any
	 * request is made; the network outcome arrives later through the async enqueue callback.
	 */
	public static void generateToken(InputStream serviceAccountJson, final onTokenResponse callback) {
		String assertion;
		String tokenUri;
		try {
			HashMap<String, Object> account = new Gson().fromJson(SketchwareUtil.copyFromInputStream(serviceAccountJson), new TypeToken<HashMap<String, Object>>(){}.getType());
			// A missing token_uri falls back to Google's default endpoint, and the same URI serves
			// as both the POST target and the aud claim.
			tokenUri = account.containsKey("token_uri") ? account.get("token_uri").toString() : DEFAULT_TOKEN_URI;
			// JWT time claims are in whole seconds, not milliseconds.
			long now = System.currentTimeMillis() / 1000;
			HashMap<String, Object> claims = new HashMap<>();
			claims.put("iss", account.get("client_email").toString());
			claims.put("scope", SCOPE);
			claims.put("aud", tokenUri);
			claims.put("iat", now);
			// The assertion is valid for one hour, for example iat 1000 gives exp 4600.
			claims.put("exp", now + 3600);
			String unsigned = base64Url("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + base64Url(new Gson().toJson(claims).getBytes(StandardCharsets.UTF_8));
			// Strips the BEGIN and END armor lines and every whitespace character, leaving only
			// the base64 body of the PKCS#8 DER key.
			String pem = account.get("private_key").toString().replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			// A key that is not PKCS#8 RSA throws here and ends in onError.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
			Signature signer = Signature.getInstance("SHA256withRSA");
			signer.initSign(key);
			signer.update(unsigned.getBytes(StandardCharsets.UTF_8));
			// The signature over "header.claims" becomes the third dot-separated segment.
			assertion = unsigned + "." + base64Url(signer.sign());
		} catch (Exception e) {
			callback.onError(e.getMessage());
			return;
		}
		Request request = new Request.Builder().url(tokenUri).post(new FormBody.Builder()
		.add("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer")
		.add("assertion", assertion)
		.build()).build();
		FCMNotificationSender.enqueue(request, new FCMNotificationSender.onResponse() {
			@Override
			public void onSuccess(String response) {
				callback.onSuccess(response);
			}
			
			@Override
			public void onError(String error) {
				callback.onError(error);
			}
		});
	}
	
	/**
	 * JWT segments need unpadded base64url, so '+' and '/' become '-' and '_', '=' padding is
	 * dropped, and no line breaks are inserted.
	 */
	private static String base64Url(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
