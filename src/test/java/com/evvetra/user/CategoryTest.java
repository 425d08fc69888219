/*
 * Robolectric tests of the category screen against the backend process that BackendStandIn
 * manages. Before each test, a fresh user is signed in and the storage and notification
 * permissions are granted. The tests then cover three outcomes. A normal reply fills the grid and
 * its taps open the video and match screens. A refused session gives the empty state. An
 * unreachable server closes the loader and shows a toast. Results are awaited by idling the main
 * looper with BackendStandIn.waitFor until the views change.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Before
	public void signIn() throws Exception {
		// signIn also starts the backend process and stores the API address, so each test begins
		// signed in with a session the server accepts.
		BackendStandIn.signIn("Category Player");
	}

	@Test
	public void categoriesShowTheirOpenMatchesAndATapOpensThem() throws Exception {
		// Opening Home first stores setting.php in APP_SETTING, where the video link checked below
		// comes from.
		BackendStandIn.home();
		ShuvoCategoryActivity activity = Robolectric.buildActivity(ShuvoCategoryActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.CategoryView);
		// The grid is filled only after the categories request returns, so the test waits for both
		// cells before reading them.
		BackendStandIn.waitFor(() -> grid.getChildCount() == 2);
		assertEquals("Battle Royale", text(grid.getChildAt(0), R.id.Tv2));
		assertEquals("3 matches available", text(grid.getChildAt(0), R.id.Found1));
		assertEquals("Clash Squad", text(grid.getChildAt(1), R.id.Tv2));
		assertEquals("2 matches available", text(grid.getChildAt(1), R.id.Found1));

		// The "how to join" button opens the video link from the settings.
		activity.findViewById(R.id.Img1).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://backend.example/video/join-match", video.getDataString());

		// A tap opens that category's matches and keeps its rules for the join screen.
		grid.getChildAt(1).findViewById(R.id.Card1).performClick();
		Intent matches = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShuvoFreefireActivity.class.getName(), matches.getComponent().getClassName());
		assertEquals("Clash Squad", matches.getStringExtra("Type"));
		assertEquals("2", matches.getStringExtra("Id"));
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("RULES", Context.MODE_PRIVATE)
				.getString("RULES", "").startsWith("1. Room details appear 10 minutes before the start."));
	}

	@Test
	public void aSessionTheServerRefusesShowsNoCategories() throws Exception {
		// The server answers an unknown session with an error object instead of a list: nothing to show.
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE).edit().putString("Session", "expired").commit();
		ShuvoCategoryActivity activity = Robolectric.buildActivity(ShuvoCategoryActivity.class).setup().get();
		View empty = activity.findViewById(R.id.EmptyBg);
		BackendStandIn.waitFor(() -> empty.getVisibility() == View.VISIBLE);
		// The refusal is an error object rather than a list, so the empty background shows with
		// its caption and the grid stays hidden.
		assertEquals("No category found", text(empty, R.id.Tv2));
		assertEquals(View.GONE, activity.findViewById(R.id.CategoryView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.Progress).getVisibility());
	}

	@Test
	public void categoriesThatCannotBeFetchedStopLoadingAndSaySo() throws Exception {
		// Stopped before the screen is built, so its first request fails; the next test's signIn
		// starts the server again.
		BackendStandIn.stop();
		ShuvoCategoryActivity activity = Robolectric.buildActivity(ShuvoCategoryActivity.class).setup().get();
		// Taken right after setup, so the loader is the latest dialog; the test waits until it has
		// been dismissed.
		Dialog loader = ShadowDialog.getLatestDialog();
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.Progress).getVisibility());
		// Only the presence of a toast is checked, since its text depends on the failure message.
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Reads a TextView found under the given parent, so cells and the empty background share one
	 * helper.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
