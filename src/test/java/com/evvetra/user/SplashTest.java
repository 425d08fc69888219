package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** The server is up and the person allowed the permissions the splash asks for. */
	@Before
	public void server() throws Exception {
		BackendStandIn.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	@Test
	public void newVisitorIsSentToSignIn() throws Exception {
		assertEquals(ShuvoAuthenticationActivity.class.getName(), nextScreen());
	}

	@Test
	public void signedInUserIsSentHome() throws Exception {
		BackendStandIn.signIn("Splash User");
		assertEquals(ShuvoHomeActivity.class.getName(), nextScreen());
	}

	@Test
	public void backDuringTheSplashOpensNoScreen() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity splash = controller.get();
		TextView status = splash.findViewById(R.id.Status);
		BackendStandIn.waitFor(() -> status.getText().toString().equals("Connecting to server...."));
		splash.onBackPressed();
		controller.pause().stop().destroy();
		for (int i = 0; i < 60; i++) { // the splash's steps take up to 3 s
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	/** Starts the splash, lets its probe come back and its timers run, and returns the screen it opens as it closes. */
	private static String nextScreen() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent[] next = new Intent[1];
		BackendStandIn.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertEquals("Processing response....", ((TextView) splash.findViewById(R.id.Status)).getText().toString());
		assertTrue(splash.isFinishing());
		return next[0].getComponent().getClassName();
	}
}
