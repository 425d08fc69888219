package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShuvoLeaderboardActivityTest {

	private ShuvoLeaderboardActivity board;
	private SharedPreferences animation;

	@Before
	public void openTheBoard() throws Exception {
		BackendStandIn.signIn("Board Player");
		animation = RuntimeEnvironment.getApplication().getSharedPreferences("APP_ANIMATION", Context.MODE_PRIVATE);
		board = Robolectric.buildActivity(ShuvoLeaderboardActivity.class).setup().get();
		BackendStandIn.waitFor(() -> board.findViewById(R.id.LoadingView).getVisibility() == View.GONE);
	}

	@Test
	public void showsTheTopPlayerTheUsersRankAndTheRankedListWithBadges() throws Exception {
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
		JSONObject answer = new JSONObject(BackendStandIn.post("leaderboard.php", "email", user.getString("Email", ""), "session_id", user.getString("Session", "")));
		JSONObject top = answer.getJSONObject("top_1"), me = answer.getJSONObject("my_info");
		View screen = board.getWindow().getDecorView();
		assertEquals(top.getString("name"), text(screen, R.id.TopName));
		assertEquals(top.getString("total_play"), text(screen, R.id.TopPlayed));
		assertEquals("৳" + top.getString("total_winning"), text(screen, R.id.TopWinnings));
		assertEquals("#" + me.getString("rank"), text(screen, R.id.Position));
		assertEquals("Board Player", text(screen, R.id.Name));
		assertEquals(me.getString("total_play"), text(screen, R.id.Winnings));

		RecyclerView players = board.findViewById(R.id.PlayersView);
		JSONArray ranked = answer.getJSONArray("leaderboard");
		assertEquals(View.VISIBLE, players.getVisibility());
		assertEquals(ranked.length(), players.getAdapter().getItemCount());
		for (int i = 0; i < 5; i++) { // the seed's top three carry the badge, the next ones none
			players.scrollToPosition(i);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			View row = players.findViewHolderForAdapterPosition(i).itemView;
			JSONObject player = ranked.getJSONObject(i);
			assertEquals("#" + (i + 1), text(row, R.id.Position));
			assertEquals(player.getString("name"), text(row, R.id.Name));
			assertEquals(player.getString("total_play"), text(row, R.id.Played));
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.Animation).getVisibility());
		}
	}

	@Test
	public void theInfoDialogClosesAndBackReturnsHome() throws Exception {
		board.findViewById(R.id.Img1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("Leaderboard Info", ((TextView) info.findViewById(R.id.Tv1)).getText().toString());
		info.findViewById(R.id.OK).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(info.isShowing());

		board.findViewById(R.id.Arrow).performClick();
		assertTrue(board.isFinishing());
		assertEquals("True", animation.getString("Slide", ""));

		animation.edit().clear().commit();
		ShuvoLeaderboardActivity again = Robolectric.buildActivity(ShuvoLeaderboardActivity.class).setup().get();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals("True", animation.getString("Slide", ""));
	}

	@Test
	public void withAVpnUpTheLoaderClosesAndSaysSo() throws Exception {
		ShuvoLeaderboardActivity vpn = Robolectric.buildActivity(VpnLeaderboard.class, new Intent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, vpn.findViewById(R.id.LoadingView).getVisibility());
		assertEquals("VPN detected. Turn it off and try again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheServerAwayTheLoaderClosesAndSaysSo() throws Exception {
		BackendStandIn.stop();
		ShuvoLeaderboardActivity away = Robolectric.buildActivity(ShuvoLeaderboardActivity.class).setup().get();
		Dialog loader = ShadowDialog.getLatestDialog(); // the loader shown at start; the failed request may already have come back
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertEquals(View.GONE, away.findViewById(R.id.LoadingView).getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast() != null);
	}

	/** The board on a device whose VPN is up. */
	public static class VpnLeaderboard extends ShuvoLeaderboardActivity {
		@Override
		public boolean vpn() {
			return true;
		}
	}

	/** The text of the view with this id under root, not looking into the list (its rows hold the same ids as the screen). */
	private static String text(View root, int id) {
		if (root.getId() == id) return ((TextView) root).getText().toString();
		if (root instanceof ViewGroup && root.getId() != R.id.PlayersView)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				String found = text(((ViewGroup) root).getChildAt(i), id);
				if (found != null) return found;
			}
		return null;
	}
}
