/*
 * Exercises ShuvoHomeActivity under Robolectric against BackendStandIn. It covers profile and
 * balances from users.php, the ban dialog, match counts, the slider, stored settings with the
 * notice and update dialogs, renaming, tiles and links, logout and the back-button flow. signIn
 * runs before every test with a new user, and tests that need a seeded account replace its
 * APP_USER entries through signInAs. Each test compares the screen with what the same endpoints
 * return when asked directly. tab waits for loaders, settle lets fades run, and dialog finds a
 * showing dialog by a view id it contains.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShuvoHomeActivityTest {

	/**
	 * app and user are set again in signIn before every test.
	 */
	private Application app;
	private SharedPreferences user;

	@Before
	public void signIn() throws Exception {
		BackendStandIn.signIn("Home Player");
		app = RuntimeEnvironment.getApplication();
		user = app.getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
	}

	@Test
	public void profileAndBalancesComeFromUsersPhp() throws Exception {
		// Replaces the new user's credentials before Home opens, so Home loads the seeded
		// account's data.
		signInAs("rahim.ff@gmail.com");
		JSONObject me = new JSONObject(BackendStandIn.post("users.php", "type", "get", "email", user.getString("Email", ""), "session_id", user.getString("Session", "")));
		ShuvoHomeActivity home = BackendStandIn.home();
		// Uid is used as the sign that the users.php reply has been applied to the profile fields.
		BackendStandIn.waitFor(() -> !text(home, R.id.Uid).isEmpty());

		double balance = me.getDouble("balance"), winning = me.getDouble("winning");
		assertEquals(me.getString("name"), text(home, R.id.Name));
		assertEquals("+88" + me.getString("number"), text(home, R.id.Number));
		assertEquals(me.getString("email"), text(home, R.id.Email));
		// Balance truncates balance plus winning to a whole number and appends ".00", so 120.5
		// plus 30 shows "150.00". Balance2 formats balance alone to two decimals.
		assertEquals((long) (balance + winning) + ".00", text(home, R.id.Balance));
		assertEquals(String.format("%.2f", balance), text(home, R.id.Balance2));
		assertEquals("UID : " + me.getInt("id"), text(home, R.id.Uid));
		assertEquals(String.valueOf((long) winning), text(home, R.id.Winning));
		assertEquals(String.valueOf(me.getInt("total_play")), text(home, R.id.Matches));
		assertEquals(String.valueOf((long) me.getDouble("total_winning")), text(home, R.id.Winned));
		assertEquals(String.valueOf(me.getInt("total_refer")), text(home, R.id.Reffered));
		assertNull(dialog(R.id.OK)); // status 0: no ban dialog
	}

	@Test
	public void aBannedUserGetsTheBanDialogWhoseOkOpensSupport() throws Exception {
		signInAs("banned.player@gmail.com");
		ShuvoHomeActivity home = BackendStandIn.home();
		BackendStandIn.waitFor(() -> dialog(R.id.OK) != null);

		Dialog ban = dialog(R.id.OK);
		// The ban dialog cannot be cancelled; its OK opens the stored support link.
		assertFalse(shadowOf(ban).isCancelable());
		assertEquals("Banned Player", text(home, R.id.Name));
		ban.findViewById(R.id.OK).performClick();
		assertEquals(setting("support"), shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void gameCardsShowTheOpenMatchCounts() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		BackendStandIn.waitFor(() -> !text(home, R.id.Total2).isEmpty());

		// Read from match_found.php after the screen has filled its counts, so both sides see the
		// same data.
		JSONObject found = new JSONObject(BackendStandIn.post("match_found.php"));
		assertEquals(String.valueOf(found.getInt("freefire")), text(home, R.id.Total1));
		assertEquals(String.valueOf(found.getInt("ludo")), text(home, R.id.Total2));
	}

	@Test
	public void theSliderShowsEachPageWithDotsAndAPageClickOpensItsLink() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		ViewPager pager = home.findViewById(R.id.ViewPage);
		JSONArray slides = new JSONArray(BackendStandIn.post("slider.php"));
		// Waits until the adapter holds one page for each slide slider.php returns.
		BackendStandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == slides.length());
		// Advances the main looper 100 ms before the pager's child count is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertEquals(View.VISIBLE, home.findViewById(R.id.DotBg).getVisibility());
		assertEquals(slides.length(), ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.DotView)).getAdapter().getItemCount());
		assertEquals(slides.length(), pager.getChildCount());
		List<String> opened = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.Image).performClick();
			// A page without a link starts nothing, so only linked pages add to opened.
			Intent next = shadowOf(home).getNextStartedActivity();
			if (next != null) opened.add(next.getDataString());
		}
		// the seed's first page links to the tournaments page, the second has no link
		assertEquals(List.of(slides.getJSONObject(0).getString("image_link")), opened);
		assertEquals("", slides.getJSONObject(1).getString("image_link"));
	}

	@Test
	public void settingsAreStoredAndTheNoticeShowsOncePerStartAndOnTheBell() throws Exception {
		// Home shows the notice dialog only while this flag is set, and closing the dialog removes
		// it.
		app.getSharedPreferences("Dialog", Context.MODE_PRIVATE).edit().putString("Notice", "True").commit(); // as the splash leaves it
		ShuvoHomeActivity home = BackendStandIn.home();

		JSONObject setting = new JSONObject(BackendStandIn.post("setting.php"));
		SharedPreferences stored = app.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
		for (Iterator<String> keys = setting.keys(); keys.hasNext(); ) {
			String key = keys.next();
			// These four keys are not expected in APP_SETTING, so they are skipped.
			if (!List.of("version_code", "whats_new", "update_link", "notice").contains(key))
				assertEquals(key, setting.getString(key), stored.getString(key, null));
		}

		assertEquals("1", text(home, R.id.TotalNotice));
		Dialog notice = dialog(R.id.Tv2);
		assertEquals("NOTICE", ((TextView) notice.findViewById(R.id.Tv1)).getText().toString());
		assertEquals(setting.getString("notice"), ((TextView) notice.findViewById(R.id.Tv2)).getText().toString());
		// Bg1 closes the notice, and settle lets the fade finish so isShowing reads false.
		notice.findViewById(R.id.Bg1).performClick();
		settle();
		assertFalse(notice.isShowing());
		assertFalse(app.getSharedPreferences("Dialog", Context.MODE_PRIVATE).contains("Notice"));

		// the bell shows the notice on its first tap
		home.findViewById(R.id.Img2).performClick();
		Dialog bell = dialog(R.id.Tv2);
		assertNotNull(bell);
		// The bell builds a new dialog rather than showing the one closed above again.
		assertNotSame(notice, bell);
		assertEquals(setting.getString("notice"), ((TextView) bell.findViewById(R.id.Tv2)).getText().toString());
		bell.findViewById(R.id.Bg1).performClick();
		settle();

		// Home opened again in the same start: no notice dialog
		int shown = ShadowDialog.getShownDialogs().size();
		ShuvoHomeActivity again = Robolectric.buildActivity(ShuvoHomeActivity.class).setup().get();
		// Waiting for the count of "1" ensures the settings have loaded before the dialogs are
		// counted.
		BackendStandIn.waitFor(() -> text(again, R.id.TotalNotice).equals("1"));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void onAFirstLaunchTheSettingsAreStoredWhileThePermissionIsAsked() throws Exception {
		// Denying the permission sends Home down its permission path; the settings must still be
		// stored.
		shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE); // not yet granted: Home asks for it
		Robolectric.buildActivity(ShuvoHomeActivity.class).setup();
		// A non-empty auto_payment is taken as the sign that setting.php's values were stored.
		BackendStandIn.waitFor(() -> !setting("auto_payment").isEmpty());
		assertEquals(new JSONObject(BackendStandIn.post("setting.php")).getString("support"), setting("support"));
	}

	@Test
	public void withoutANoticeTheBellSaysSoAndANewerVersionShowsTheUpdateDialog() throws Exception {
		JSONObject seed = new JSONObject(BackendStandIn.post("setting.php"));
		// notice and version_code are changed through /test/setting, so finally puts the seed
		// values back for later tests.
		try {
			BackendStandIn.post("/test/setting", "key", "notice", "value", "");
			ShuvoHomeActivity home = BackendStandIn.home();
			// An empty notice leaves the count text empty.
			assertEquals("", text(home, R.id.TotalNotice));
			home.findViewById(R.id.Img2).performClick();
			assertEquals("No Notice Available", ShadowToast.getTextOfLatestToast());

			// a tile opens the Wallet; back on Home, setting.php is asked again and names a newer version
			ActivityController<ShuvoHomeActivity> outdated = Robolectric.buildActivity(ShuvoHomeActivity.class).setup();
			// Leaving Home for the Wallet and resuming it makes Home request setting.php again.
			outdated.get().findViewById(R.id.Bg3).performClick();
			assertEquals(ShuvoWalletActivity.class.getName(), shadowOf(outdated.get()).getNextStartedActivity().getComponent().getClassName());
			// "1.1" is set only after the first load, so the update dialog comes from the resume
			// and not from the first start.
			BackendStandIn.post("/test/setting", "key", "version_code", "value", "1.1");
			outdated.pause().stop().restart().start().resume();
			BackendStandIn.waitFor(() -> dialog(R.id.B1) != null);
			Dialog update = dialog(R.id.B1);
			// The update dialog cannot be cancelled, and its B1 starts a VIEW intent with the
			// update link.
			assertFalse(shadowOf(update).isCancelable());
			assertEquals("Version : 1.1", ((TextView) update.findViewById(R.id.Tv4)).getText().toString());
			assertEquals(seed.getString("whats_new"), ((TextView) update.findViewById(R.id.Tv1)).getText().toString());
			update.findViewById(R.id.B1).performClick();
			Intent next = shadowOf(outdated.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, next.getAction());
			// A null component means the intent is implicit.
			assertNull(next.getComponent());
			assertEquals(seed.getString("update_link"), next.getDataString());
		} finally {
			BackendStandIn.post("/test/setting", "key", "notice", "value", seed.getString("notice"));
			BackendStandIn.post("/test/setting", "key", "version_code", "value", seed.getString("version_code"));
		}
	}

	@Test
	public void editingTheProfileNameSendsOnlyAChange() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		BackendStandIn.waitFor(() -> !text(home, R.id.Name).isEmpty());
		tab(home, R.id.ProfileNav);

		home.findViewById(R.id.Bg26).performClick();
		// The edit dialog starts with the current name; saving it unchanged shows the no-changes
		// message and the dialog closes.
		Dialog same = dialog(R.id.Save);
		assertEquals("Home Player", ((EditText) same.findViewById(R.id.Name)).getText().toString());
		same.findViewById(R.id.Save).performClick();
		assertEquals("No changes made or user not found", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(same.isShowing());

		home.findViewById(R.id.Bg26).performClick();
		Dialog renamed = dialog(R.id.Save);
		((EditText) renamed.findViewById(R.id.Name)).setText("Renamed Player");
		renamed.findViewById(R.id.Save).performClick();
		assertFalse(renamed.isShowing());
		BackendStandIn.waitFor(() -> text(home, R.id.Name).equals("Renamed Player"));
		assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachTileOpensItsScreenOrLinkAndShareSendsThePromoCode() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		BackendStandIn.waitFor(() -> !text(home, R.id.Uid).isEmpty());
		// LinkedHashMap keeps insertion order, which matters here: the ProfileNav entry switches
		// tabs, so the tiles after it are on the Profile tab.
		Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
		screens.put(R.id.Bg9, ShuvoCategoryActivity.class);
		screens.put(R.id.Bg10, ShuvoCategoryActivity.class);
		screens.put(R.id.Bg15, ShuvoLudoActivity.class);
		screens.put(R.id.Bg3, ShuvoWalletActivity.class);
		screens.put(R.id.ProfileNav, null); // the Profile tab's tiles follow
		screens.put(R.id.Wallet, ShuvoWalletActivity.class);
		screens.put(R.id.AddMoney, ShuvoWalletActivity.class);
		screens.put(R.id.Reffer, ShuvoReferActivity.class);
		screens.put(R.id.Leaderboard, ShuvoLeaderboardActivity.class);
		for (Map.Entry<Integer, Class<? extends Activity>> tile : screens.entrySet()) {
			if (tile.getValue() == null) {
				tab(home, tile.getKey());
				continue;
			}
			home.findViewById(tile.getKey()).performClick();
			// getNextStartedActivity takes one intent off the list per call, so each check sees
			// only its own tile's intent.
			assertEquals(tile.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		Map<Integer, String> links = new LinkedHashMap<>();
		// Contact and Terms are compared with stored settings, so they follow whatever setting.php
		// returned.
		links.put(R.id.Contact, setting("support"));
		links.put(R.id.Terms, setting("privacy_policy"));
		links.put(R.id.Developer, "https://t.me/example_dev");
		for (Map.Entry<Integer, String> link : links.entrySet()) {
			home.findViewById(link.getKey()).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, next.getAction());
			assertEquals(link.getValue(), next.getDataString());
		}

		String promo = new JSONObject(BackendStandIn.post("users.php", "type", "get", "email", user.getString("Email", ""),
				"session_id", user.getString("Session", ""))).getString("promo_code");
		home.findViewById(R.id.Share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Only parts of the share text are checked: the promo code with the stored refer bonus,
		// and the app link at the end.
		assertTrue(text, text.contains(" : " + promo + " ব্যবহার করলেই পাবেন " + setting("refer_bonus_receive") + " টাকা"));
		assertTrue(text, text.endsWith("Download Link : " + setting("app_link")));
	}

	@Test
	public void logoutAsksFirstAndYesSignsOut() throws Exception {
		// A stored Fcm token lets the test check that logout removes it along with Login, Email
		// and Session.
		user.edit().putString("Fcm", "token").commit();
		ShuvoHomeActivity home = BackendStandIn.home();
		tab(home, R.id.ProfileNav);

		home.findViewById(R.id.Logout).performClick();
		settle();
		Dialog no = dialog(R.id.EXIT);
		assertEquals("CONFIRMATION", ((TextView) no.findViewById(R.id.Tv1)).getText().toString());
		assertEquals("Are you sure you want to logout the\n account?", ((TextView) no.findViewById(R.id.Title)).getText().toString());
		// CANCEL must keep Login at "True" and start no activity.
		no.findViewById(R.id.CANCEL).performClick();
		settle();
		assertFalse(no.isShowing());
		assertEquals("True", user.getString("Login", ""));
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.Logout).performClick();
		settle();
		dialog(R.id.EXIT).findViewById(R.id.EXIT).performClick();
		// Each of the four keys must be removed from APP_USER entirely, not just emptied.
		for (String key : new String[] {"Login", "Email", "Session", "Fcm"}) assertFalse(key, user.contains(key));
		assertEquals(ShuvoAuthenticationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabsSwitchAndBackLeavesProfileThenAsksToExit() throws Exception {
		ShuvoHomeActivity home = BackendStandIn.home();
		View homeTab = home.findViewById(R.id.Home), profileTab = home.findViewById(R.id.Profile);
		tab(home, R.id.ProfileNav);
		assertEquals(View.GONE, homeTab.getVisibility());
		assertEquals(View.VISIBLE, profileTab.getVisibility());
		tab(home, R.id.HomeNav);
		assertEquals(View.VISIBLE, homeTab.getVisibility());
		assertEquals(View.GONE, profileTab.getVisibility());

		tab(home, R.id.ProfileNav);
		// Back on the Profile tab returns to Home with no exit dialog; only the next back asks to
		// exit.
		home.onBackPressed();
		assertEquals(View.VISIBLE, homeTab.getVisibility());
		assertEquals(View.GONE, profileTab.getVisibility());
		assertNull(dialog(R.id.EXIT));

		home.onBackPressed();
		settle();
		Dialog exit = dialog(R.id.EXIT);
		assertEquals("Exit App", ((TextView) exit.findViewById(R.id.Tv1)).getText().toString());
		// CANCEL keeps the activity running; only EXIT finishes it.
		exit.findViewById(R.id.CANCEL).performClick();
		settle();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		settle();
		dialog(R.id.EXIT).findViewById(R.id.EXIT).performClick();
		assertTrue(home.isFinishing());
	}

	/** Signs a seeded user in through the API's OTP flow and leaves APP_USER as the sign-in screen does. */
	private void signInAs(String email) throws Exception {
		// Sends the OTP first; the code that BackendStandIn.otp returns is then verified in
		// exchange for a session id.
		BackendStandIn.post("sendmail.php", "type", "otp_sent", "email", email, "appName", "Evvetra");
		String verify = BackendStandIn.post("sendmail.php", "type", "otp_verify", "email", email, "otp", BackendStandIn.otp(email));
		user.edit().putString("Login", "True").putString("Email", email)
				.putString("Session", new JSONObject(verify).getString("session_id")).commit();
	}

	/** Taps a tab and waits for its short loader to close. */
	private static void tab(Activity home, int id) throws InterruptedException {
		home.findViewById(id).performClick();
		// Taken right after the click, when the latest dialog is the tab's loader.
		Dialog loader = ShadowDialog.getLatestDialog();
		BackendStandIn.waitFor(() -> !loader.isShowing());
	}

	/** Lets the dialogs' fade animations run, as the time a person takes to read them. */
	private static void settle() {
		// One second of main-looper time is what the tests allow for fades.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String setting(String key) {
		// Returns an empty string for a missing key, so comparisons never see null.
		return app.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE).getString(key, "");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The newest dialog still showing that holds a view with this id. */
	private static Dialog dialog(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches newest first, so when several showing dialogs share the id the latest wins;
		// closed dialogs are skipped.
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
		return null;
	}
}
