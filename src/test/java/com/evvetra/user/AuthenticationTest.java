/*
 * Robolectric tests that drive the sign-in screen against the backend process launched by
 * BackendStandIn. Before each test, the API address is stored and a fresh activity is built, and a
 * new Gmail address is drawn from nanoTime. That address is unknown to the server unless a test
 * registers it first. The helpers type into the screen's views and tap its buttons, then poll with
 * BackendStandIn.waitFor. The polling idles the main looper until dialogs, panels or started
 * activities show the outcome. Codes are read back with BackendStandIn.otp, and sessions are
 * checked by posting to the server directly.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

	private ShuvoAuthenticationActivity activity;
	private String email;

	/** The sign-in screen as the splash leaves it for a new visitor: the API address stored, storage allowed. */
	@Before
	public void open() throws Exception {
		// start returns at once when port 443 already answers, so one backend process serves every
		// test; after a test stops it, the next test's start launches it again.
		BackendStandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		// Committed before the activity is built, so the address is already stored when the screen
		// starts.
		app.getSharedPreferences("Api", Context.MODE_PRIVATE).edit().putString("Api", BackendStandIn.API).commit();
		activity = Robolectric.buildActivity(ShuvoAuthenticationActivity.class).setup().get();
		email = "player" + System.nanoTime() + "@gmail.com";
	}

	@Test
	public void gmailAddressGetsACodeAndTheCodePanel() throws Exception {
		codePanel(email);
		assertEquals(View.GONE, activity.findViewById(R.id.AuthenticationBg).getVisibility());
		// otp scans the backend log from the end for an "OTP <email> <code>" line, so this checks
		// that the code for this address has six characters, one per box.
		assertEquals(6, BackendStandIn.otp(email).length());
	}

	@Test
	public void emptyOrNonGmailAddressIsWarned() throws Exception {
		for (String address : new String[] {"", "player@yahoo.com"}) {
			// An empty address and a non-Gmail address both get the same warning, and the code
			// panel stays hidden each time.
			assertEquals("Provide a valid E-mail\nAddress", nextWarning(() -> send(address)));
			assertEquals(View.GONE, activity.findViewById(R.id.VerificationBg).getVisibility());
		}
	}

	@Test
	public void newAddressSignsUpThroughTheSheetAndGoesHome() throws Exception {
		codePanel(email);
		enter(BackendStandIn.otp(email));
		// Only an address the server does not know is sent on to the sign-up sheet after a correct
		// code.
		BottomSheetDialog sheet = sheet();
		((EditText) sheet.findViewById(R.id.Name)).setText("New Player");
		((EditText) sheet.findViewById(R.id.Number)).setText("01712345678");
		sheet.findViewById(R.id.Done).performClick();
		assertEquals(ShuvoHomeActivity.class.getName(), nextScreen());
		assertEquals("Registration Success ! ", ShadowToast.getTextOfLatestToast());
		assertSignedIn("New Player");
	}

	@Test
	public void verifyWarnsOfAnEmptyBoxAWrongCodeAndAnEmptyNameOrNumber() throws Exception {
		codePanel(email);
		String code = BackendStandIn.otp(email);
		((EditText) activity.findViewById(R.id.Otp1)).setText(code.substring(0, 1));
		// Only the first box is filled, which is enough to get the "empty box" warning.
		assertEquals("Enter valid OTP Code", nextWarning(this::verify));
		// Changes only the last digit, wrapping 9 to 0, so the code is sure to be wrong. For
		// example, "482719" becomes "482710" and "482713" becomes "482714".
		String wrong = code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
		assertEquals("Invalid OTP. Please check the code and try again.", nextWarning(() -> enter(wrong)));

		enter(code);
		BottomSheetDialog sheet = sheet();
		// With both fields empty the name is checked first; after the name is filled, the number
		// is checked.
		sheet.findViewById(R.id.Done).performClick();
		assertNotice("Name cannot be empty");
		((EditText) sheet.findViewById(R.id.Name)).setText("New Player");
		sheet.findViewById(R.id.Done).performClick();
		assertNotice("Mobile number cannot be empty");
		assertTrue(sheet.isShowing());
		// A refused sheet neither closes nor leaves the screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void knownAddressSignsInAndGoesHome() throws Exception {
		// Registering the address first makes the same code flow end in a login instead of the
		// sign-up sheet.
		BackendStandIn.signUp(email, "Known Player", "");
		codePanel(email);
		enter(BackendStandIn.otp(email));
		assertEquals(ShuvoHomeActivity.class.getName(), nextScreen());
		assertEquals("Login Success ! ", ShadowToast.getTextOfLatestToast());
		assertSignedIn("Known Player");
	}

	@Test
	public void linksOpenTheAddressesFromTheSettings() throws Exception {
		// The expected addresses come from the server's own setting.php reply, so the test holds
		// whatever links it serves.
		Map<?, ?> settings = new Gson().fromJson(BackendStandIn.post("setting.php"), Map.class);
		assertEquals(settings.get("privacy_policy"), link(R.id.Tv7));
		assertEquals(settings.get("privacy_policy"), link(R.id.Tv9));
		assertEquals(settings.get("support"), link(R.id.Tv11));
		assertEquals(settings.get("foreigner"), link(R.id.Tv13));
		// Tv20 and Tv22 are checked only after the code panel is open.
		codePanel(email);
		assertEquals(settings.get("privacy_policy"), link(R.id.Tv20));
		assertEquals(settings.get("privacy_policy"), link(R.id.Tv22));
	}

	@Test
	public void backLeavesTheCodePanelThenAsksToExit() throws Exception {
		codePanel(email);
		// The first back press only swaps the code panel for the address panel; the second asks to
		// exit.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AuthenticationBg).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.VerificationBg).getVisibility());

		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Exit App", ((TextView) exit.findViewById(R.id.Tv1)).getText().toString());
		exit.findViewById(R.id.EXIT).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withTheServerAwayVerifyAndSendCloseTheLoaderAndSaySo() throws Exception {
		codePanel(email);
		String code = BackendStandIn.otp(email);
		// The server is stopped after the code is read, so the verify call fails on the network,
		// not on the code.
		BackendStandIn.stop();
		// Toasts are counted before each failure, so each failed call must show exactly one toast.
		int toasts = ShadowToast.shownToastCount();
		enter(code);
		Dialog verifying = ShadowDialog.getLatestDialog();
		assertTrue(verifying.isShowing());
		BackendStandIn.waitFor(() -> !verifying.isShowing());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// Returns to the address panel so that the send button can be tapped again while the
		// server is still down.
		activity.onBackPressed();
		send(email);
		Dialog sending = ShadowDialog.getLatestDialog();
		assertTrue(sending.isShowing());
		BackendStandIn.waitFor(() -> !sending.isShowing());
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
	}

	@Test
	public void withAVpnUpSendClosesTheLoaderAndSaysSo() throws Exception {
		// Replaces the field, so send and the other helpers act on the screen that reports a VPN.
		activity = Robolectric.buildActivity(VpnAuthentication.class).setup().get();
		send(email);
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertEquals("VPN detected. Turn it off and try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.VerificationBg).getVisibility());
	}

	@Test
	public void aNoticeOnAnotherScreenClosesTheNoticeBefore() throws Exception {
		RadialProgress.show(activity, "Name cannot be empty");
		// One idle lets the first notice appear before the second screen is built.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		ShuvoAuthenticationActivity other = Robolectric.buildActivity(ShuvoAuthenticationActivity.class).setup().get();
		RadialProgress.show(other, "Mobile number cannot be empty");
		// One second of looper time is idled so that the second notice has time to close the
		// first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(first.isShowing());
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second != first && second.isShowing());
	}

	/** The sign-in screen on a device whose VPN is up. */
	public static class VpnAuthentication extends ShuvoAuthenticationActivity {
		@Override
		public boolean vpn() {
			return true;
		}
	}

	/**
	 * Types into Email and taps Authentication without waiting; callers wait for what they expect.
	 */
	private void send(String address) {
		((EditText) activity.findViewById(R.id.Email)).setText(address);
		activity.findViewById(R.id.Authentication).performClick();
	}

	/** Sends the address and waits for the code panel. */
	private void codePanel(String address) throws Exception {
		send(address);
		BackendStandIn.waitFor(() -> activity.findViewById(R.id.VerificationBg).getVisibility() == View.VISIBLE);
	}

	/** Types the code into the boxes Otp1..Otp6, one digit each, and taps VERIFY. */
	private void enter(String code) {
		int[] boxes = {R.id.Otp1, R.id.Otp2, R.id.Otp3, R.id.Otp4, R.id.Otp5, R.id.Otp6};
		// Expects at least six characters; a shorter code throws from substring before VERIFY is
		// tapped.
		for (int i = 0; i < boxes.length; i++) ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
		verify();
	}

	private void verify() {
		activity.findViewById(R.id.Verification).performClick();
	}

	/** Runs the action and returns the title of the warning dialog it brings up. */
	private static String nextWarning(Runnable action) throws Exception {
		// The dialog showing before the action is remembered, so an earlier warning is not taken
		// for the new one.
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		// The Title view also filters out dialogs such as the loader, which has no title.
		BackendStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.Title) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Title)).getText().toString();
	}

	/** Waits for the sign-up sheet that a verified new address gets. */
	private static BottomSheetDialog sheet() throws Exception {
		BackendStandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
		return (BottomSheetDialog) ShadowDialog.getLatestDialog();
	}

	/** Waits for the short notice (RadialProgress) the sheet shows with this caption. */
	private static void assertNotice(String caption) throws Exception {
		BackendStandIn.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The sheet itself is excluded, and the caption must match exactly, so an earlier
			// notice with another caption does not pass.
			return !(d instanceof BottomSheetDialog) && d.findViewById(R.id.Tv1) != null
					&& caption.equals(((TextView) d.findViewById(R.id.Tv1)).getText().toString());
		});
	}

	private String nextScreen() throws Exception {
		// A one-element array lets the lambda hand back the started Intent.
		Intent[] next = new Intent[1];
		BackendStandIn.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		// Leaving for Home must also finish the sign-in screen.
		assertTrue(activity.isFinishing());
		return next[0].getComponent().getClassName();
	}

	/** Taps the link until the settings have come back and it opens a page; returns the page's address. */
	private String link(int id) throws Exception {
		Intent[] next = new Intent[1];
		BackendStandIn.waitFor(() -> {
			// Tapped again on every poll, because until the settings arrive a tap opens nothing.
			activity.findViewById(id).performClick();
			return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
		});
		assertEquals(Intent.ACTION_VIEW, next[0].getAction());
		return next[0].getDataString();
	}

	/** The screen stored the user as signed in, with a session the server accepts for this address. */
	private void assertSignedIn(String name) throws Exception {
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
		// The login flag is stored as the text "True", not as a boolean.
		assertEquals("True", user.getString("Login", ""));
		assertEquals(email, user.getString("Email", ""));
		// The stored session must be one the server accepts for this email, otherwise users.php
		// would not return the expected name.
		Map<?, ?> account = new Gson().fromJson(BackendStandIn.post("users.php", "type", "get", "email", email, "session_id", user.getString("Session", "")), Map.class);
		assertEquals(name, account.get("name"));
	}
}
