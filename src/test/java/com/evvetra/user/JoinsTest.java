/*
 * Tests the Ludo join screen, ShuvoJoinsActivity, reached from the list that LudoTest.openLudo
 * opens, and reuses LudoTest's helpers and match titles. The list controller is held in a field,
 * so one test can open several join screens and later bring the list back to see a join. The
 * failure tests either build VpnJoins, whose vpn() always returns true, or stop BackendStandIn.
 * They then check that each request's loader closes with a toast.
 */
package com.evvetra.user;

import static com.evvetra.user.BackendStandIn.otp;
import static com.evvetra.user.BackendStandIn.post;
import static com.evvetra.user.BackendStandIn.waitFor;
import static com.evvetra.user.LudoTest.BIG;
import static com.evvetra.user.LudoTest.SMALL;
import static com.evvetra.user.LudoTest.match;
import static com.evvetra.user.LudoTest.row;
import static com.evvetra.user.LudoTest.text;
import static com.evvetra.user.LudoTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoinsTest {
	private String email;
	/**
	 * Null at the start of each test, because JUnit builds a new instance per test. open fills it
	 * on first use.
	 */
	private ActivityController<ShuvoLudoActivity> ludo;

	@Before
	public void signIn() throws Exception {
		email = BackendStandIn.signIn("Joins Player");
	}

	@Test
	public void showsTheMatchItsRulesAndPlayersAndCopiesTheRoom() throws Exception {
		// useAccount replaces the email and session in APP_USER, so every later request, including
		// match(), acts as that account.
		useAccount("sakib.ludo@gmail.com"); // a seed player who joined "Ludo Big #301"
		ShuvoJoinsActivity joins = open(BIG);
		assertEquals(BIG, label(joins, R.id.Title));
		assertEquals("Big", label(joins, R.id.Type));
		assertEquals("70", label(joins, R.id.Prize));
		assertEquals("20", label(joins, R.id.Fee));
		assertEquals("Paid Match", label(joins, R.id.FeeType));
		assertEquals("J O I N E D", label(joins, R.id.Tv2));
		assertFalse(joins.findViewById(R.id.Join).isEnabled());
		// The rules are read from rules.php, so the check follows whatever it returns under
		// "ludo".
		String rules = new JSONObject(post("rules.php")).getString("ludo");
		waitFor(() -> label(joins, R.id.Rules).equals(rules));

		// the room, shown once joined, copies
		assertEquals(View.VISIBLE, joins.findViewById(R.id.RoomBG).getVisibility());
		// The room id and password are shown only because this account has joined.
		assertEquals("08301301", label(joins, R.id.RoomID));
		joins.findViewById(R.id.Copy1).performClick();
		assertEquals("Room ID copied into clipboard.", ShadowToast.getTextOfLatestToast());
		assertEquals("08301301", BackendStandIn.clipboard());
		joins.findViewById(R.id.Copy2).performClick();
		assertEquals("Password copied into clipboard.", ShadowToast.getTextOfLatestToast());
		assertEquals("lk301", BackendStandIn.clipboard());

		// the players, numbered; Refresh brings a new one
		joins.findViewById(R.id.View).performClick();
		// The participant list fills in after View's request returns.
		RecyclerView players = joins.findViewById(R.id.JoinersView);
		waitFor(() -> players.getAdapter() != null);
		// The View button hides once the list is shown.
		assertEquals(View.GONE, joins.findViewById(R.id.View).getVisibility());
		assertEquals("Sakib_LK", playerNames(players).get(0));
		assertEquals("1", text(players.getChildAt(0), R.id.Position).trim());
		// before is the count ahead of the late join. Late_LK must land at index before and show
		// position before + 1; for example, after 2 players the third row reads 3.
		int before = players.getAdapter().getItemCount();
		LudoTest.joinAsNewPlayer(match(BIG).getString("id"), "Late_LK");
		joins.findViewById(R.id.Refresh).performClick();
		waitFor(() -> players.getAdapter().getItemCount() == before + 1);
		List<String> names = playerNames(players);
		assertEquals("Late_LK", names.get(before));
		assertEquals(String.valueOf(before + 1), text(players.getChildAt(before), R.id.Position).trim());

		// a match with hidden participants says so
		ShuvoJoinsActivity hidden = open(SMALL);
		// A second join screen, opened from the same list.
		hidden.findViewById(R.id.View).performClick();
		// radial() is null until a pop-up exists, so equals is called on the literal.
		waitFor(() -> "Participants Hidden".equals(radial()));
		assertEquals(View.GONE, hidden.findViewById(R.id.Card3).getVisibility());
	}

	@Test
	public void joiningNeedsANameAndTheFeeThenTheListShowsTheJoin() throws Exception {
		ShuvoJoinsActivity joins = open(BIG);
		assertEquals("J O I N", label(joins, R.id.Tv2));

		// An empty name opens the sheet, but the join is refused.
		Dialog sheet = joinWith(joins, "");
		JSONObject big = match(BIG);
		// Slots left are player_need minus join_player; for example, 4 needed and 1 joined show "3
		// slots left".
		assertEquals((big.getInt("player_need") - big.getInt("join_player")) + " slots left", text(sheet.getWindow().getDecorView(), R.id.Spots));
		waitFor(() -> "For Solo, you must enter exactly 1\nnames.".equals(radial()));

		joinWith(joins, "Joins_LK");
		waitFor(() -> "Insufficient balance.".equals(radial()));
		// A failed join keeps the screen open.
		assertFalse(joins.isFinishing());

		BackendStandIn.pay(email, LudoTest.session(), 500);
		joinWith(joins, "Joins_LK");
		toast("Successfully Match Joined.");
		assertTrue(joins.isFinishing());
		// A successful join finishes the screen and leaves a "Finish" key in the Finish
		// preferences.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Finish", Context.MODE_PRIVATE).contains("Finish"));

		// back on Ludo, the list is fetched again: the match is the player's, JOINED
		ludo.pause().stop().restart().start().resume();
		// Stopping and restarting the list reruns its fetch, and by then the Finish key has been
		// removed, as the last line asserts.
		RecyclerView mine = ludo.get().findViewById(R.id.MyLudoView);
		waitFor(() -> mine.getAdapter() != null);
		ludo.get().findViewById(R.id.My).performClick();
		assertEquals("JOINED", text(row(mine, BIG), R.id.Tv7));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Finish", Context.MODE_PRIVATE).contains("Finish"));
	}

	@Test
	public void withAVpnUpPlayersRefreshAndJoiningCloseTheLoaderAndSaySo() throws Exception {
		ShuvoJoinsActivity joins = open(VpnJoins.class, BIG);
		joins.findViewById(R.id.View).performClick();
		// Each of the three requests meets the same VPN check and closes its loader with this
		// toast.
		assertLoaderClosedWith("VPN detected. Turn it off and try again.");
		joins.findViewById(R.id.Refresh).performClick();
		assertLoaderClosedWith("VPN detected. Turn it off and try again.");
		joinWith(joins, "Vpn_LK");
		assertLoaderClosedWith("VPN detected. Turn it off and try again.");
	}

	@Test
	public void aNetworkFailureOnPlayersOrJoiningClosesTheLoaderAndSaysSo() throws Exception {
		ShuvoJoinsActivity joins = open(BIG);
		BackendStandIn.stop();
		ShadowToast.reset();
		joins.findViewById(R.id.View).performClick();
		// Null accepts any toast, since the failure's wording is not fixed here.
		assertLoaderClosedWith(null);
		joinWith(joins, "Offline_LK");
		assertLoaderClosedWith(null);
	}

	/** A device whose VPN is up. */
	public static class VpnJoins extends ShuvoJoinsActivity {
		@Override
		public boolean vpn() {
			return true;
		}
	}

	/** The loader the last step showed closes, with this message (any message for null); clears the toasts. */
	private static void assertLoaderClosedWith(String message) throws InterruptedException {
		// The latest dialog is the loader opened by the preceding tap, so it must be read before
		// anything else opens a dialog.
		Dialog loader = ShadowDialog.getLatestDialog();
		waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		if (message != null) assertEquals(message, ShadowToast.getTextOfLatestToast());
		// Cleared so the next check sees only its own toast.
		ShadowToast.reset();
	}

	/** Home -> Ludo -> the match's card -> its join screen. */
	private ShuvoJoinsActivity open(String title) throws Exception {
		return open(ShuvoJoinsActivity.class, title);
	}

	private ShuvoJoinsActivity open(Class<? extends ShuvoJoinsActivity> screen, String title) throws Exception {
		// Ludo is opened once per test; later calls reuse the same list.
		if (ludo == null) ludo = LudoTest.openLudo();
		row(ludo.get().findViewById(R.id.AllLudoView), title).findViewById(R.id.Bg1).performClick();
		Intent intent = shadowOf(ludo.get()).getNextStartedActivity();
		// The screen is built from the started intent, as the given class, which may be VpnJoins.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Join, then the join sheet's name and its Join button; returns the sheet. */
	private static Dialog joinWith(ShuvoJoinsActivity joins, String name) {
		joins.findViewById(R.id.Join).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		((EditText) sheet.findViewById(R.id.Name1)).setText(name);
		sheet.findViewById(R.id.Join).performClick();
		return sheet;
	}

	/** The last message RadialProgress showed (an earlier message's timer may already be fading it out). */
	private static String radial() {
		String shown = null;
		// Runs oldest to newest and keeps the last dialog that has a Loader view; null when there
		// is none.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.Loader) != null) shown = text(d.findViewById(R.id.BG), R.id.Tv1);
		return shown;
	}

	private static List<String> playerNames(RecyclerView players) {
		// Laying out first makes every row exist as a child before names are read.
		LudoTest.layout();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < players.getChildCount(); i++) names.add(text(players.getChildAt(i), R.id.Name));
		return names;
	}

	private static String label(ShuvoJoinsActivity joins, int id) {
		return text(joins.getWindow().getDecorView(), id);
	}

	/** Signs an existing player in, as the sign-in screen leaves one. */
	private static void useAccount(String account) throws Exception {
		// The OTP is requested, then verified with BackendStandIn.otp; the verify answer carries
		// the session_id.
		post("sendmail.php", "type", "otp_sent", "email", account, "appName", "Evvetra");
		String verify = post("sendmail.php", "type", "otp_verify", "email", account, "otp", otp(account));
		// commit writes synchronously, so screens built next read the new account.
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE).edit().putString("Email", account)
				.putString("Session", new JSONObject(verify).getString("session_id")).commit();
	}
}
