/*
 * Tests the Ludo match list, ShuvoLudoActivity, opened from Home's card, including its tabs, pull
 * to refresh, video link and evidence upload. It also holds the static helpers that JoinsTest uses
 * to open the list, find rows, join through the API and read a match as ludoking.php returns it.
 * match() reads the signed-in account from APP_USER, so expected values follow the server's
 * current data rather than fixed numbers. joinAsNewPlayer signs up a separate account, so matches
 * can be filled without touching the test's own account or balance.
 */
package com.evvetra.user;

import static com.evvetra.user.BackendStandIn.post;
import static com.evvetra.user.BackendStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class LudoTest {
	/**
	 * Titles that row() and match() look up; JoinsTest imports them too.
	 */
	static final String BIG = "Ludo Big #301", SMALL = "Ludo Small #302";

	/**
	 * Holds the picked screenshot file; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String email;

	@Before
	public void signIn() throws Exception {
		email = BackendStandIn.signIn("Ludo Player");
	}

	@Test
	public void tabsListTheOpenMatchesWithTheirStateAndPullToRefreshShowsAJoin() throws Exception {
		JSONObject small = match(SMALL);
		// Adds one new player per missing place, from join_player up to player_need; for example,
		// 1 of 2 joined needs one filler. Small then shows CLOSED with 0 needed.
		for (int n = small.getInt("join_player"); n < small.getInt("player_need"); n++) joinAsNewPlayer(small.getString("id"), "Filler");
		ShuvoLudoActivity ludo = openLudo().get();
		RecyclerView all = ludo.findViewById(R.id.AllLudoView);

		// All: only the open matches (not the finished "Ludo Big #300"), a free slot is JOIN, a full one CLOSED
		assertEquals(2, all.getAdapter().getItemCount());
		// row lays the list out before searching, so rows are found straight after loading.
		View bigRow = row(all, BIG);
		assertEquals("JOIN", text(bigRow, R.id.Tv7));
		assertEquals("20", text(bigRow, R.id.Fee));
		assertEquals(View.GONE, bigRow.findViewById(R.id.RoomBG).getVisibility());
		assertEquals("CLOSED", text(row(all, SMALL), R.id.Tv7));
		assertEquals("   0 Players Need   ", text(row(all, SMALL), R.id.Need));

		// the tabs: My is empty for a new player, Small and Big hold their kind
		ludo.findViewById(R.id.My).performClick();
		// My swaps the visible scroll area from the All list to the player's own list.
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.Scroll2).getVisibility());
		assertEquals(View.GONE, ludo.findViewById(R.id.Scroll1).getVisibility());
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.MyEmptyBg).getVisibility());
		assertEquals(View.GONE, ludo.findViewById(R.id.MyLudoView).getVisibility());
		ludo.findViewById(R.id.Small).performClick();
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.Scroll3).getVisibility());
		RecyclerView smallList = ludo.findViewById(R.id.SmallLudoView);
		assertEquals(1, smallList.getAdapter().getItemCount());
		// row throws when the title is missing, so this call alone checks that Small is listed.
		row(smallList, SMALL);
		ludo.findViewById(R.id.Big).performClick();
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.Scroll4).getVisibility());
		RecyclerView bigList = ludo.findViewById(R.id.BigLudoView);
		assertEquals(1, bigList.getAdapter().getItemCount());
		row(bigList, BIG);

		// the player joins elsewhere; a pull to refresh shows it JOINED with the room code, which copies
		BackendStandIn.pay(email, session(), 500);
		// Joins through the API while the list is open; only the pull below lets the list see it.
		join(email, session(), match(BIG).getString("id"), "Ludo_Me");
		SwipeRefreshLayout swipe = ludo.findViewById(R.id.Swipe);
		BackendStandIn.pull(swipe);
		waitFor(() -> !swipe.isRefreshing());
		ludo.findViewById(R.id.My).performClick();
		assertEquals(View.GONE, ludo.findViewById(R.id.MyEmptyBg).getVisibility());
		View mine = row(ludo.findViewById(R.id.MyLudoView), BIG);
		assertEquals("JOINED", text(mine, R.id.Tv7));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.RoomBG).getVisibility());
		assertEquals("08301301", text(mine, R.id.RoomID));
		assertEquals("lk301", text(mine, R.id.RoomPass));
		mine.findViewById(R.id.Copy1).performClick();
		// The list's copy toasts have no final period, unlike the join screen's.
		assertEquals("Room ID copied into clipboard", ShadowToast.getTextOfLatestToast());
		assertEquals("08301301", BackendStandIn.clipboard());
		mine.findViewById(R.id.Copy2).performClick();
		assertEquals("Room Pass copied into clipboard", ShadowToast.getTextOfLatestToast());
		assertEquals("lk301", BackendStandIn.clipboard());
	}

	@Test
	public void aMatchOpensItsJoinScreenAndTheVideoLinkItsVideo() throws Exception {
		ShuvoLudoActivity ludo = openLudo().get();
		View bigRow = row(ludo.findViewById(R.id.AllLudoView), BIG);
		// Join on the row starts the join screen with the row's data as extras, as Bg1 does in
		// JoinsTest.
		bigRow.findViewById(R.id.Join).performClick();
		Intent opened = shadowOf(ludo).getNextStartedActivity();
		assertEquals(ShuvoJoinsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(match(BIG).getString("id"), opened.getStringExtra("Key"));
		assertEquals(BIG, opened.getStringExtra("Match Title"));
		assertEquals(text(bigRow, R.id.Time), opened.getStringExtra("Match Time"));
		assertEquals("Big", opened.getStringExtra("Match Type"));
		assertEquals("70", opened.getStringExtra("Total Prize"));
		assertEquals("20", opened.getStringExtra("Entry Fee"));
		// The row's Joiner text is the joined count over the 4 needed.
		assertEquals("1", opened.getStringExtra("Participants"));
		assertEquals("4", opened.getStringExtra("Player Need"));
		assertEquals(text(bigRow, R.id.Joiner).trim(), opened.getStringExtra("Joined Player") + "/4");
		assertEquals(text(bigRow, R.id.Tv7), opened.getStringExtra("Match Join"));
		assertEquals("08301301", opened.getStringExtra("Room Id"));
		assertEquals("lk301", opened.getStringExtra("Room Pass"));

		// back from the match, the "how to join" video opens the settings' video link
		ludo.findViewById(R.id.TopBar).findViewById(R.id.Img1).performClick();
		// Img1 on the top bar opens the settings' video link as a view intent.
		Intent video = shadowOf(ludo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://backend.example/video/join-match", video.getDataString());
		// With no component, the intent is implicit, for any app that can view the link.
		assertNull(video.getComponent());
	}

	@Test
	public void uploadEvidenceNeedsAScreenshotAndARoomId() throws Exception {
		ShuvoLudoActivity ludo = openLudo().get();
		// Img2 switches this screen to the upload form rather than starting a new screen.
		ludo.findViewById(R.id.TopBar).findViewById(R.id.Img2).performClick();
		assertEquals("Upload Evidence", text(ludo.findViewById(R.id.TopBar), R.id.Tv1));
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.UploadBg).getVisibility());

		// The checks run in order: screenshot first, then room id, and each failure stops before
		// any upload.
		ludo.findViewById(R.id.SendImg).performClick();
		toast("Invalid Image/Screenshot");

		Intent picker = pickScreenshot(ludo);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		ludo.findViewById(R.id.SendImg).performClick();
		toast("Room ID cannot be empty!");

		EditText room = ludo.findViewById(R.id.UploadBg).findViewById(R.id.RoomID);
		room.setText("08301301");
		ludo.findViewById(R.id.SendImg).performClick();
		toast("Upload Success");
		// A successful upload clears the room field.
		assertEquals("", room.getText().toString());

		// back returns to the match list
		ludo.findViewById(R.id.Arrow).performClick();
		// Arrow leaves the form and restores the title and the All list.
		assertEquals("Ludo Matches", text(ludo.findViewById(R.id.TopBar), R.id.Tv1));
		assertEquals(View.GONE, ludo.findViewById(R.id.UploadBg).getVisibility());
		assertEquals(View.VISIBLE, ludo.findViewById(R.id.Scroll1).getVisibility());
	}

	@Test
	public void aNetworkFailureStopsTheRefreshAndTheUploadLoaderAndSaysSo() throws Exception {
		ShuvoLudoActivity ludo = openLudo().get();
		// Stopped after the list has loaded, so only the refresh and the upload fail.
		BackendStandIn.stop();
		ShadowToast.reset();
		SwipeRefreshLayout swipe = ludo.findViewById(R.id.Swipe);
		BackendStandIn.pull(swipe);
		waitFor(() -> !swipe.isRefreshing());
		assertNotNull(ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		ludo.findViewById(R.id.TopBar).findViewById(R.id.Img2).performClick();
		pickScreenshot(ludo);
		((EditText) ludo.findViewById(R.id.UploadBg).findViewById(R.id.RoomID)).setText("08301301");
		ludo.findViewById(R.id.SendImg).performClick();
		// The upload's loader is the latest dialog after SendImg.
		Dialog loader = ShadowDialog.getLatestDialog();
		waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/** Choice, then a one-pixel PNG picked from the gallery, as a person does; returns the picker's intent. */
	private Intent pickScreenshot(ShuvoLudoActivity ludo) throws Exception {
		ludo.findViewById(R.id.Choice).performClick();
		// Choice starts a picker for a result, which the test then answers as the gallery would.
		ShadowActivity.IntentForResult picker = shadowOf(ludo).getNextStartedActivityForResult();
		// newFile fails if the name already exists, so this helper can run at most once per test.
		File png = folder.newFile("result.png");
		Files.write(png.toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		// The result is tied to the picker's own intent, so the screen matches it to its request.
		shadowOf(ludo).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		return picker.intent;
	}

	// ---------------------------------------------------------------- shared with JoinsTest

	/** Opens Ludo from Home's Ludo card, as a person does, once ludoking.php has come back. */
	static ActivityController<ShuvoLudoActivity> openLudo() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		// Bg15 is Home's Ludo card.
		home.findViewById(R.id.Bg15).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ShuvoLudoActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<ShuvoLudoActivity> ludo = Robolectric.buildActivity(ShuvoLudoActivity.class, intent).setup();
		RecyclerView all = ludo.get().findViewById(R.id.AllLudoView);
		waitFor(() -> all.getAdapter() != null);
		return ludo;
	}

	/** The laid-out row of a list that shows this match title. */
	static View row(RecyclerView list, String title) {
		// Rows exist as children only after layout.
		layout();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text(row, R.id.Title).equals(title)) return row;
		}
		// The failure message names the title and how many rows were laid out.
		throw new AssertionError("no row " + title + " among " + list.getChildCount());
	}

	/** Lets the main looper's clock run on, so that frames lay the lists out. */
	static void layout() {
		// 100 ms of looper time lets pending frames and posted work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String session() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE).getString("Session", "");
	}

	static void toast(String text) throws InterruptedException {
		try {
			// On timeout, waitFor's AssertionError is replaced by assertEquals, which reports the
			// expected and the actual toast.
			waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			assertEquals(text, ShadowToast.getTextOfLatestToast());
		}
	}

	static void join(String email, String session, String matchId, String name) throws Exception {
		String answer = post("join_ludo.php", "app_name", "Evvetra", "match_id", matchId, "name1", name,
				"email", email, "session_id", session, "fcm_token", "");
		// The server's answer becomes the failure message.
		assertTrue(answer, answer.contains("success"));
	}

	/** Another player signs up, pays and joins this match. */
	static void joinAsNewPlayer(String matchId, String name) throws Exception {
		// nanoTime keeps each new address distinct within a test and across tests.
		String other = name.toLowerCase() + System.nanoTime() + "@gmail.com";
		// signUp returns the session for the new account, and 500 paid covers its entry.
		String session = BackendStandIn.signUp(other, name, "");
		BackendStandIn.pay(other, session, 500);
		join(other, session, matchId, name);
	}

	/** A Ludo match as ludoking.php lists it for the signed-in player. */
	static JSONObject match(String title) throws Exception {
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
		// Posts as the account in APP_USER, so fields such as join_player reflect that player's
		// view at the moment of the call.
		JSONArray list = new JSONObject(post("ludoking.php", "email", user.getString("Email", ""), "session_id", user.getString("Session", "")))
				.getJSONArray("Match");
		for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("match_title").equals(title)) return list.getJSONObject(i);
		// Throws when no listed match has this title.
		throw new AssertionError("no match " + title);
	}
}
