package com.evvetra.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in (stubs/backend) as its own process, once, and talks to it for the tests' setup. */
public final class BackendStandIn {
	/**
	 * All of the process's output goes here, and otp() reads the codes from it.
	 */
	static final File LOG = new File("target/backend.log");
	static final String API = "https://backend.example/api/users/";

	private BackendStandIn() {}

	/**
	 * Anything accepting on local port 443 counts as the backend being up, whoever started it.
	 */
	static boolean listening() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 443), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static synchronized void start() throws Exception {
		if (listening()) return;
		// redirectOutput(File) truncates the log, so codes from an earlier process are gone after
		// a restart.
		Process p = new ProcessBuilder("java", "stubs/backend/Backend.java")
				.redirectErrorStream(true).redirectOutput(LOG).start();
		// The process dies with the test JVM.
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		// Waits up to 300 × 100 ms = 30 s. A process that exits early fails with its log.
		for (int i = 0; i < 300 && !listening(); i++) {
			if (!p.isAlive()) throw new IllegalStateException("stand-in exited: " + Files.readString(LOG.toPath()));
			Thread.sleep(100);
		}
	}

	static synchronized void stop() throws Exception {
		// Found by command line, so this also stops a backend another JVM started. It waits for
		// each exit, then up to 10 s for the port to close.
		ProcessHandle.allProcesses()
				.filter(h -> h.info().commandLine().orElse("").contains("stubs/backend/Backend.java"))
				.forEach(h -> { h.destroy(); h.onExit().join(); });
		for (int i = 0; i < 100 && listening(); i++) Thread.sleep(100);
	}

	/** The last code the stand-in "mailed" to this address. */
	static String otp(String email) throws Exception {
		// Lines read "OTP <email> <code>", and the newest match wins, so a re-sent code replaces
		// the old one. Retries for 100 × 50 ms = 5 s while the log catches up.
		for (int i = 0; i < 100; i++) {
			List<String> lines = Files.readAllLines(LOG.toPath());
			for (int j = lines.size() - 1; j >= 0; j--) {
				String[] w = lines.get(j).split(" ");
				if (w.length == 3 && w[0].equals("OTP") && w[1].equals(email)) return w[2];
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no OTP for " + email);
	}

	/** POSTs form fields (name, value, ...) to a path of the stand-in and returns the body. */
	static String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		// Fields are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < fields.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
		}
		// A path starting with "/" is taken from the host root ("/test/paid"); others are relative
		// to API.
		HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("/") ? "https://backend.example" + path : API + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// Bodies with status 400 and up are returned, not thrown, so tests can read the server's
		// error.
		return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
	}

	/** An API call as the signed-in user (prefs APP_USER), with the fields the app's own calls add. */
	static String api(String path, String... fields) throws Exception {
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
		List<String> all = new ArrayList<>(Arrays.asList(fields));
		// These are appended after the caller's fields.
		all.addAll(Arrays.asList("email", user.getString("Email", ""), "session_id", user.getString("Session", ""), "fcm_token", ""));
		return post(path, all.toArray(new String[0]));
	}

	/** Signs a new user up through the API, as the sign-in screen would; returns the session id. */
	static String signUp(String email, String name, String promo) throws Exception {
		post("sendmail.php", "type", "otp_sent", "email", email, "appName", "Evvetra");
		String verify = post("sendmail.php", "type", "otp_verify", "email", email, "otp", otp(email));
		String created = post("signup.php", "session_id", session(verify), "name", name, "number", "01700000000", "email", email,
				"promo_code", promo, "device_id", "test", "fcm_token", "");
		return session(created);
	}

	/** Signs in as a player of the stand-in's seed (prefs APP_USER), as the sign-in screen leaves one. */
	static void signInAs(String email) throws Exception {
		post("sendmail.php", "type", "otp_sent", "email", email, "appName", "Evvetra");
		String verify = post("sendmail.php", "type", "otp_verify", "email", email, "otp", otp(email));
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE).edit()
				.putString("Email", email).putString("Session", session(verify)).commit();
	}

	private static String session(String json) {
		// Pulls the value out of "session_id":"...". With no match, replaceAll returns the whole
		// body unchanged, and the pattern does not span line breaks.
		return json.replaceAll(".*\"session_id\" *: *\"([^\"]+)\".*", "$1");
	}

	/** A new user, signed in as the sign-in screen leaves one (prefs APP_USER), with the storage permission granted. */
	static String signIn(String name) throws Exception {
		start();
		// "Category Player" becomes "category.player<nanoTime>@gmail.com", unique per call.
		String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@gmail.com";
		String session = signUp(email, name, "");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
		app.getSharedPreferences("APP_USER", Context.MODE_PRIVATE).edit()
				.putString("Login", "True").putString("Email", email).putString("Session", session).commit();
		app.getSharedPreferences("Api", Context.MODE_PRIVATE).edit().putString("Api", API).commit();
		return email;
	}

	/** Opens Home as the splash does, so that it stores setting.php into APP_SETTING for the other screens. */
	static ShuvoHomeActivity home() throws Exception {
		ShuvoHomeActivity home = Robolectric.buildActivity(ShuvoHomeActivity.class).setup().get();
		// The presence of auto_payment marks that the settings have been stored.
		waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE).contains("auto_payment"));
		return home;
	}

	/** Money as the app gets it: a paid mobile-money transaction (the test's own record), then autopay.php with its id. */
	static void pay(String email, String session, int amount) throws Exception {
		// Each call gets its own transaction id, so autopay.php never sees a repeat.
		String trx = "TRX" + System.nanoTime();
		post("/test/paid", "trx", trx, "amount", String.valueOf(amount));
		String answer = post("autopay.php", "number", trx, "method", "bKash", "email", email, "session_id", session, "fcm_token", "");
		if (!answer.contains("success")) throw new AssertionError(answer);
	}

	/** Drags the list down past the refresh distance and lets go, as a finger would. */
	static void pull(SwipeRefreshLayout swipe) throws Exception {
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// Twenty moves of 20 px, from y=10 down to y=400.
		for (int y = 20; y <= 400; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 50, 400, 0));
		if (!swipe.isRefreshing()) throw new AssertionError("the pull did not start a refresh");
		// The layout calls onRefresh when its spinner's animation ends, from View.onAnimationEnd(), which only a real
		// draw pass calls: Robolectric runs the animation but never draws, so end it as the frame would.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		for (int i = 0; i < swipe.getChildCount(); i++) if (swipe.getChildAt(i) instanceof ImageView) end.invoke(swipe.getChildAt(i));
	}

	static String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Expects something already copied; an empty clipboard throws.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** Idles the main looper until the condition holds, as the app's timers and requests come back. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			// Idling first runs what network callbacks posted to the main thread before the check.
			// 300 rounds with 50 ms sleeps give at least 15 s.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
