/*
 * Drives the Free Fire screens under Robolectric, one screen at a time. Each test signs the player
 * in, opens the category grid, and builds ShuvoFreefireActivity from the intent started by the
 * tapped card. It reaches the join or result screen the same way, with BackendStandIn answering
 * the requests. Joins that the list must already show are made beforehand with joinByApi, funded
 * by BackendStandIn.pay, so the screens fetch them on their first load. Helpers find rows by their
 * Title text rather than by position, and waitFor polls for states a screen reaches after its
 * request returns. The failure tests call BackendStandIn.stop before the request that should fail.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home -> Category -> the Free Fire matches -> the join screen or a result, through the real screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FreefireTest {
	/**
	 * The account that signIn returns; BackendStandIn.pay and joinByApi act for it.
	 */
	private String email;

	/**
	 * Runs before each test, so every test starts signed in, with Home already opened once.
	 */
	@Before
	public void signIn() throws Exception {
		email = BackendStandIn.signIn("Freefire Player");
		BackendStandIn.home();
	}

	@Test
	public void openMatchesShowTheirStateAndOpenTheJoinScreen() throws Exception {
		// joinByApi asserts that the answer contains "success", so the account is funded before
		// the Squad entry of four names is made.
		BackendStandIn.pay(email, session(), 40);
		joinByApi("103", "Squad", "Me_FF", "Mate1_FF", "Mate2_FF", "Mate3_FF");
		// Category 0 of the grid holds the matches titled BR.
		ShuvoFreefireActivity list = matches(0).get();
		RecyclerView views = list.findViewById(R.id.MatchViews);
		// Three open rows: #101, #102 and #103. The finished #100 appears only on the Results tab.
		assertEquals(3, views.getChildCount());
		View solo = row(views, "BR Solo Match #101"), squad = row(views, "BR Squad Match #103");
		assertEquals("JOIN", text(solo, R.id.Tv7));
		// #101 is not joined, so its room box stays hidden.
		assertEquals(View.GONE, solo.findViewById(R.id.RoomBG).getVisibility());

		// Joined, with the room set: its id and password to copy, and the countdown to the start (three hours away).
		assertEquals("JOINED", text(squad, R.id.Tv7));
		// The room box appears only for a match the player has joined.
		assertEquals(View.VISIBLE, squad.findViewById(R.id.RoomBG).getVisibility());
		assertEquals("4455667", text(squad, R.id.RoomID));
		squad.findViewById(R.id.Copy2).performClick();
		// Copy2 on the row copies the room password, not the id shown beside it.
		assertEquals("ff103", BackendStandIn.clipboard());
		assertEquals("Room Pass copied into clipboard", ShadowToast.getTextOfLatestToast());
		// The hours part must be 00 to 02, since the start is less than three hours off when the
		// list has loaded. The text is passed as the message, so a failure prints what was shown.
		assertTrue(text(squad, R.id.day), text(squad, R.id.day).matches("0[0-2]h:\\d\\dm:\\d\\ds"));

		// View on a row opens a bottom sheet with the title and prize lines, not a new screen.
		solo.findViewById(R.id.View).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
		assertEquals("BR Solo Match #101", text(sheet.getWindow().getDecorView(), R.id.Title));
		assertEquals("1st: 100 TK\n2nd: 60 TK\n3rd: 40 TK", text(sheet.getWindow().getDecorView(), R.id.Prize));

		// Join hands every field the join screen needs over as string extras, so that screen can
		// render from the intent.
		solo.findViewById(R.id.Join).performClick();
		Intent join = shadowOf(list).getNextStartedActivity();
		assertEquals(ShuvoJoinActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("101", join.getStringExtra("Key"));
		assertEquals(text(solo, R.id.Time), join.getStringExtra("Match Time"));
		assertEquals("Solo", join.getStringExtra("Entry Type"));
		assertEquals("10", join.getStringExtra("Entry Fee"));
		assertEquals("48", join.getStringExtra("Player Need"));
		assertEquals("JOIN", join.getStringExtra("Match Join"));
		// For an unjoined match, the room extra carries the literal text "null", not a missing
		// value.
		assertEquals("null", join.getStringExtra("Room Id"));
	}

	@Test
	public void aFullMatchIsClosedAndPullingRefreshesTheList() throws Exception {
		// Category 1 holds the CS matches. #104 has no places left, so its row is closed and its
		// Join button is disabled.
		ShuvoFreefireActivity list = matches(1).get();
		RecyclerView views = list.findViewById(R.id.MatchViews);
		View full = row(views, "CS Solo Match #104");
		assertEquals("CLOSED", text(full, R.id.Tv7));
		assertFalse(full.findViewById(R.id.Join).isEnabled());
		// The padding spaces are part of the shown text, so the comparison is exact.
		assertEquals("   0 Players Need   ", text(full, R.id.Need));
		assertEquals("JOIN", field(views, "CS Squad Match #105", R.id.Tv7));

		BackendStandIn.pay(email, session(), 5);
		// 5 is exactly one Solo entry for #105, since the Duo test below shows 2 × 5 = 10.
		joinByApi("105", "Solo", "Me_FF");
		// The pull refetches the list. field returns "" until the #105 row is laid out again, so
		// waitFor keeps polling instead of failing on a missing row.
		BackendStandIn.pull(list.findViewById(R.id.Swipe1));
		BackendStandIn.waitFor(() -> field(views, "CS Squad Match #105", R.id.Tv7).equals("JOINED"));
	}

	@Test
	public void theResultsTabListsFinishedMatchesAndOneOpensItsResult() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		// Switching to Results hides the Match tab's container.
		View done = results(list);
		assertEquals(View.GONE, list.findViewById(R.id.MATCH_MAIN_BG).getVisibility());
		// This category has one finished match.
		assertEquals(1, ((RecyclerView) list.findViewById(R.id.ResultViews)).getChildCount());
		assertEquals("BR Solo Match #100", text(done, R.id.Title));
		assertEquals("   Map: Bermuda   ", text(done, R.id.Map));

		done.findViewById(R.id.View).performClick();
		Intent result = shadowOf(list).getNextStartedActivity();
		assertEquals(ShuvoResultActivity.class.getName(), result.getComponent().getClassName());
		// The key is the server's id for the match, 106, not the number in its title.
		assertEquals("106", result.getStringExtra("Key"));
		assertEquals("BR Solo Match #100", result.getStringExtra("Title"));
		assertEquals(text(done, R.id.Time), result.getStringExtra("Time"));
		// Prize, Kill and Fee are sent without the " TK" suffix; the result screen adds it, as the
		// next test shows.
		assertEquals("200", result.getStringExtra("Prize"));
		assertEquals("5", result.getStringExtra("Kill"));
		assertEquals("10", result.getStringExtra("Fee"));
	}

	@Test
	public void aResultShowsTheMatchAndItsRanking() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		// Bg1, the row's card, starts the result screen just as its View button does.
		ShuvoResultActivity result = next(list, results(list).findViewById(R.id.Bg1), ShuvoResultActivity.class);
		RecyclerView ranking = result.findViewById(R.id.ResultView);
		// The ranking comes from a request of its own, so its four rows appear only after that
		// request returns.
		BackendStandIn.waitFor(() -> ranking.getChildCount() == 4);
		assertEquals(View.VISIBLE, result.findViewById(R.id.ShowBg).getVisibility());
		assertEquals("BR Solo Match #100", text(result, R.id.Title));
		assertEquals("200 TK", text(result, R.id.Prize));
		assertEquals("5 TK", text(result, R.id.Kill));
		assertEquals("10 TK", text(result, R.id.Fee));
		assertEquals("    1    ", text(ranking.getChildAt(0), R.id.Position));
		assertEquals("Rahim_FF", text(ranking.getChildAt(0), R.id.Name));
		assertEquals("6", text(ranking.getChildAt(0), R.id.Kill));
		// Rahim_FF ranks first with 6 kills and 130 TK; the fourth row, Tamim_FF, shows 0 TK.
		assertEquals("130 TK", text(ranking.getChildAt(0), R.id.Win));
		assertEquals("Tamim_FF", text(ranking.getChildAt(3), R.id.Name));
		assertEquals("0 TK", text(ranking.getChildAt(3), R.id.Win));

		SwipeRefreshLayout refresh = result.findViewById(R.id.Refresh);
		BackendStandIn.pull(refresh);
		BackendStandIn.waitFor(() -> !refresh.isRefreshing());
		// A refresh replaces the ranking rather than appending to it, so the count stays 4 instead
		// of 8.
		assertEquals(4, ranking.getChildCount());
	}

	@Test
	public void theJoinScreenShowsTheMatchItsPrizesAndParticipants() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		// Tapping the card opens the join screen from the row's extras.
		ShuvoJoinActivity join = next(list, row(list.findViewById(R.id.MatchViews), "BR Solo Match #101").findViewById(R.id.Bg1), ShuvoJoinActivity.class);
		assertEquals("BR Solo Match #101", text(join, R.id.Title));
		assertEquals("Bermuda", text(join, R.id.Map));
		assertEquals("Battle Royale", text(join, R.id.Type));
		assertEquals("10", text(join, R.id.Fee));
		assertEquals("Paid Match", text(join, R.id.FeeType));
		// 48 players needed minus the 2 already joined, Rahim_FF and Karim_FF, gives 46.
		assertEquals("46 Spots available", text(join, R.id.Need));
		assertEquals("J O I N", text(join, R.id.Tv2));
		assertTrue(text(join, R.id.Rules).startsWith("1. Join the room 10 minutes before the start."));

		join.findViewById(R.id.PrizePool).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
		assertEquals("1st: 100 TK\n2nd: 60 TK\n3rd: 40 TK", text(sheet.getWindow().getDecorView(), R.id.Prize));

		// View fetches the participants; Card3 holds the list once it arrives.
		join.findViewById(R.id.View).performClick();
		RecyclerView players = join.findViewById(R.id.JoinersView);
		BackendStandIn.waitFor(() -> players.getChildCount() == 2);
		assertEquals(View.VISIBLE, join.findViewById(R.id.Card3).getVisibility());
		assertEquals("Rahim_FF", text(players.getChildAt(0), R.id.Name));
		assertEquals("Karim_FF", text(players.getChildAt(1), R.id.Name));

		// Refresh fetches the list again: one who joined meanwhile shows up.
		BackendStandIn.pay(email, session(), 10);
		// The 10 paid is one Solo fee for #101, matching the "Entry Fee" extra of 10 in the first
		// test.
		joinByApi("101", "Solo", "Me_FF");
		join.findViewById(R.id.Refresh).performClick();
		BackendStandIn.waitFor(() -> players.getChildCount() == 3);
		// The new joiner comes after the two earlier ones.
		assertEquals("Me_FF", text(players.getChildAt(2), R.id.Name));
	}

	@Test
	public void aMatchWithHiddenParticipantsSaysSo() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		// The server hides #102's participants.
		ShuvoJoinActivity join = next(list, row(list.findViewById(R.id.MatchViews), "BR Duo Match #102").findViewById(R.id.Bg1), ShuvoJoinActivity.class);
		join.findViewById(R.id.View).performClick();
		// message() also reads the pop-up after its timer has closed it, so the wait does not
		// depend on catching it open.
		waitForMessage("Participants Hidden");

		// A refresh asks the server, whose exact "hidden" answer the screen recognises instead of listing it.
		join.findViewById(R.id.Refresh).performClick();
		// The latest dialog right after the tap is the loader the refresh opened.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertEquals(View.GONE, join.findViewById(R.id.Card3).getVisibility());
		assertEquals("Participants Hidden", message());
	}

	@Test
	public void aJoinedMatchShowsItsRoomToCopy() throws Exception {
		BackendStandIn.pay(email, session(), 40);
		joinByApi("103", "Squad", "Me_FF", "Mate1_FF", "Mate2_FF", "Mate3_FF");
		ShuvoFreefireActivity list = matches(0).get();
		ShuvoJoinActivity join = next(list, row(list.findViewById(R.id.MatchViews), "BR Squad Match #103").findViewById(R.id.Bg1), ShuvoJoinActivity.class);
		// The "Match Join" extra is JOINED here, so the screen disables Join and shows the room.
		// Tv13 is hidden while the room shows.
		assertEquals("J O I N E D", text(join, R.id.Tv2));
		assertFalse(join.findViewById(R.id.Join).isEnabled());
		assertEquals(View.VISIBLE, join.findViewById(R.id.RoomBG).getVisibility());
		assertEquals(View.GONE, join.findViewById(R.id.Tv13).getVisibility());

		join.findViewById(R.id.Copy1).performClick();
		assertEquals("4455667", BackendStandIn.clipboard());
		// The join screen's copy toasts end with a period; the list row's do not.
		assertEquals("Room ID copied into clipboard.", ShadowToast.getTextOfLatestToast());
		join.findViewById(R.id.Copy2).performClick();
		assertEquals("ff103", BackendStandIn.clipboard());
		assertEquals("Password copied into clipboard.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void joiningNeedsEveryNameAndTheFeeThenTheMatchShowsJoined() throws Exception {
		// The controller is kept so the list can be restarted and resumed after the join.
		ActivityController<ShuvoFreefireActivity> list = matches(1);
		RecyclerView views = list.get().findViewById(R.id.MatchViews);
		row(views, "CS Squad Match #105").findViewById(R.id.Join).performClick();
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		// Stopping the list here lets restart().resume() below run its lifecycle again, and that
		// refetches the matches.
		list.pause().stop();
		ShuvoJoinActivity join = Robolectric.buildActivity(ShuvoJoinActivity.class, intent).setup().get();

		// A Squad match may be joined Solo, Duo or Squad; Duo costs two fees and needs two names.
		Dialog dialog = joinWith(join, R.id.Duo, "Me_FF");
		// The Squad choice is offered because #105 is a Squad match.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.Squad).getVisibility());
		// Duo doubles #105's fee of 5: 2 × 5 = 10, shown after the currency sign.
		assertEquals("\u09f310", text(dialog.getWindow().getDecorView(), R.id.TotalFee));
		// One name for Duo is refused by the screen with this pop-up.
		waitForMessage("For Duo, you must enter exactly 2\nnames.");

		joinWith(join, R.id.Duo, "Me_FF", "Mate_FF");
		// Two names pass the check, but the account cannot yet cover the 10.
		waitForMessage("Insufficient balance.");

		BackendStandIn.pay(email, session(), 500);
		joinWith(join, R.id.Duo, "Me_FF", "Mate_FF");
		// On success the join screen finishes itself.
		BackendStandIn.waitFor(join::isFinishing);
		assertEquals("Successfully Match Joined.", ShadowToast.getTextOfLatestToast());

		// Back on the list the match shows JOINED, and Home shows the balance less the fee.
		list.restart().resume();
		// Returning to the list refetches it, so #105 turns JOINED.
		BackendStandIn.waitFor(() -> field(views, "CS Squad Match #105", R.id.Tv7).equals("JOINED"));
		TextView balance = BackendStandIn.home().findViewById(R.id.Balance);
		// 500 paid less the 10 Duo entry leaves 490.00.
		BackendStandIn.waitFor(() -> balance.getText().toString().equals("490.00"));
	}

	@Test
	public void theMatchListThatCannotReachTheServerStopsLoadingAndSaysSo() throws Exception {
		// The same route as matches(), except that the server is stopped after the card is tapped
		// and before the list is built, so the list's first load fails.
		ShuvoCategoryActivity categories = Robolectric.buildActivity(ShuvoCategoryActivity.class).setup().get();
		GridView grid = categories.findViewById(R.id.CategoryView);
		BackendStandIn.waitFor(() -> grid.getChildCount() == 2);
		grid.getChildAt(0).findViewById(R.id.Card1).performClick();
		BackendStandIn.stop();
		ShadowToast.reset();
		ShuvoFreefireActivity list = Robolectric.buildActivity(ShuvoFreefireActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
		// The loader opened by the list's first request; each failure must close it and show a
		// toast.
		Dialog loader = ShadowDialog.getLatestDialog();
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());

		// Pulling either list asks again: its spinner stops when the server can't be reached.
		SwipeRefreshLayout matches = list.findViewById(R.id.Swipe1), results = list.findViewById(R.id.Swipe2);
		// Toasts are cleared before each pull, so a toast from an earlier failure cannot satisfy
		// the check.
		ShadowToast.reset();
		BackendStandIn.pull(matches);
		BackendStandIn.waitFor(() -> !matches.isRefreshing() && !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// Type2 switches to the Results tab. Idling the main looper runs the work queued by the
		// switch before that list is pulled.
		list.findViewById(R.id.Type2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		BackendStandIn.pull(results);
		BackendStandIn.waitFor(() -> !results.isRefreshing() && !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aResultThatCannotReachTheServerStopsLoadingAndSaysSo() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		results(list).findViewById(R.id.Bg1).performClick();
		// The intent is taken while the server still runs, so the list itself loaded.
		Intent intent = shadowOf(list).getNextStartedActivity();
		BackendStandIn.stop();
		ShadowToast.reset();
		// LoadingBg covers the result screen until its request ends, whether it succeeds or fails.
		ShuvoResultActivity result = Robolectric.buildActivity(ShuvoResultActivity.class, intent).setup().get();
		View loading = result.findViewById(R.id.LoadingBg);
		BackendStandIn.waitFor(() -> loading.getVisibility() == View.GONE);
		assertNotNull(ShadowToast.getTextOfLatestToast());

		SwipeRefreshLayout refresh = result.findViewById(R.id.Refresh);
		ShadowToast.reset();
		BackendStandIn.pull(refresh);
		BackendStandIn.waitFor(() -> !refresh.isRefreshing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theJoinScreenThatCannotReachTheServerStopsLoadingAndSaysSo() throws Exception {
		ShuvoFreefireActivity list = matches(0).get();
		ShuvoJoinActivity join = next(list, row(list.findViewById(R.id.MatchViews), "BR Solo Match #101").findViewById(R.id.Bg1), ShuvoJoinActivity.class);
		// The join screen has loaded before the server stops, so only the taps below fail.
		BackendStandIn.stop();

		// The participants.
		ShadowToast.reset();
		join.findViewById(R.id.View).performClick();
		// This loader is the same dialog object checked again after the join, so both requests use
		// one loader.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());

		// The join itself.
		ShadowToast.reset();
		// Solo with one name passes the screen's checks; only the request fails, and the screen
		// stays open.
		joinWith(join, R.id.Solo, "Me_FF");
		assertTrue(loader.isShowing());
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(join.isFinishing());
	}

	@Test
	public void bothCountdownsCountToTheStartAndStopWhenTheirScreenIsClosed() throws Exception {
		ActivityController<ShuvoFreefireActivity> list = matches(0);
		View solo = row(list.get().findViewById(R.id.MatchViews), "BR Solo Match #101");
		TextView listCountdown = solo.findViewById(R.id.day);
		// The list row's countdown is already running when its card is tapped.
		solo.findViewById(R.id.Bg1).performClick();
		ActivityController<ShuvoJoinActivity> join = Robolectric.buildActivity(ShuvoJoinActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
		TextView joinCountdown = join.get().findViewById(R.id.day);
		// Waits until the join screen has written its first countdown text, which ends in s.
		BackendStandIn.waitFor(() -> joinCountdown.getText().toString().endsWith("s"));
		// Both count down to the same start, which the server gives in Dhaka time.
		assertEquals(listCountdown.getText().toString().substring(0, 3), joinCountdown.getText().toString().substring(0, 3));

		// Both screens are destroyed, then queued main-thread work runs so the final texts are
		// settled before they are read.
		join.pause().stop().destroy();
		list.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		String joinShown = joinCountdown.getText().toString(), listShown = listCountdown.getText().toString();
		// Each round lets one second pass on both the wall clock and the paused main looper, so a
		// countdown driven by either would have ticked three times. Unchanged texts show both have
		// stopped.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals(joinShown, joinCountdown.getText().toString());
		assertEquals(listShown, listCountdown.getText().toString());
	}

	/** Opens the category at this place of the grid, as a tap on it does, and waits for its matches. */
	private static ActivityController<ShuvoFreefireActivity> matches(int category) throws Exception {
		ShuvoCategoryActivity categories = Robolectric.buildActivity(ShuvoCategoryActivity.class).setup().get();
		GridView grid = categories.findViewById(R.id.CategoryView);
		// The grid shows two categories once they have loaded.
		BackendStandIn.waitFor(() -> grid.getChildCount() == 2);
		grid.getChildAt(category).findViewById(R.id.Card1).performClick();
		// setup runs create, start and resume, so the list sends its first requests.
		ActivityController<ShuvoFreefireActivity> list = Robolectric.buildActivity(ShuvoFreefireActivity.class, shadowOf(categories).getNextStartedActivity()).setup();
		RecyclerView matches = list.get().findViewById(R.id.MatchViews), results = list.get().findViewById(R.id.ResultViews);
		// Waits for at least one match row and for the results adapter, so either tab can be used
		// at once.
		BackendStandIn.waitFor(() -> matches.getChildCount() > 0 && results.getAdapter() != null);
		return list;
	}

	/** Switches to the Results tab and returns its first row. */
	private static View results(ShuvoFreefireActivity list) throws Exception {
		list.findViewById(R.id.Type2).performClick();
		// The Results container shows as soon as the tab is tapped; only its rows need waiting
		// for.
		assertEquals(View.VISIBLE, list.findViewById(R.id.RESULT_MAIN_BG).getVisibility());
		RecyclerView results = list.findViewById(R.id.ResultViews);
		BackendStandIn.waitFor(() -> results.getChildCount() > 0);
		// Only the first row is returned, which is the single finished match in category 0.
		return results.getChildAt(0);
	}

	/** Taps a view that starts a screen and opens that screen with the started intent. */
	private static <T extends Activity> T next(Activity from, View tap, Class<T> screen) {
		tap.performClick();
		// The tap must start a screen. getNextStartedActivity removes that intent from the queue,
		// so a later call sees the next screen started.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Taps JOIN, picks the entry type, fills these names and taps the dialog's JOIN. */
	private static Dialog joinWith(ShuvoJoinActivity join, int type, String... names) {
		join.findViewById(R.id.Join).performClick();
		// The join dialog is the latest one shown after Join.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(type).performClick();
		// At most four names fit, since a fifth would index past this array. Names fill Name1
		// onward.
		int[] fields = {R.id.Name1, R.id.Name2, R.id.Name3, R.id.Name4};
		for (int i = 0; i < names.length; i++) ((EditText) dialog.findViewById(fields[i])).setText(names[i]);
		dialog.findViewById(R.id.Join).performClick();
		return dialog;
	}

	/** Joins a match through the API as the join screen would, for a list that starts joined. */
	private void joinByApi(String match, String type, String... names) throws Exception {
		// Key and value pairs posted as form fields; each player name follows as name1, name2 and
		// so on.
		List<String> fields = new ArrayList<>(List.of("app_name", "Evvetra", "match_id", match, "type", type, "email", email,
				"session_id", session(), "fcm_token", ""));
		for (int i = 0; i < names.length; i++) fields.addAll(List.of("name" + (i + 1), names[i]));
		// Fails the test unless the answer contains "success".
		assertTrue(BackendStandIn.post("ff_join.php", fields.toArray(new String[0])).contains("success"));
	}

	private static String session() {
		// The session stored at sign-in, or "" when none is stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE).getString("Session", "");
	}

	private static View row(RecyclerView list, String title) {
		// Only laid-out children are searched. Returns null when no row shows this title.
		for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), R.id.Title).equals(title)) return list.getChildAt(i);
		return null;
	}

	/** A text of the match row with this title, or "" while the row isn't there. */
	private static String field(RecyclerView list, String title, int id) {
		View row = row(list, title);
		return row == null ? "" : text(row, id);
	}

	private static String text(View parent, int id) {
		// The id must name a TextView, or the cast fails.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The message of the app's RadialProgress pop-up, shown last (its timer may have closed it already). */
	private static String message() {
		// Searches newest first. The first dialog with a Tv1 is the latest pop-up, and dialogs
		// already closed are still searched.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			TextView t = shown.get(i).findViewById(R.id.Tv1);
			if (t != null) return t.getText().toString();
		}
		return "";
	}

	private static void waitForMessage(String text) throws InterruptedException {
		// Polls until the latest pop-up shows exactly this text.
		BackendStandIn.waitFor(() -> message().equals(text));
	}
}
