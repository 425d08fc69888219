/*
 * Checks the refer screen end to end under Robolectric. A new friend signs up with the signed-in
 * user's promo code. Home's Refer tile must then open ShuvoReferActivity showing that code, the
 * earnings and a count of one referral, and Copy and Share must pass the code on. A second test
 * stops BackendStandIn and only checks that the loader closes and a toast is shown.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home -> Refer: the user's promo code, referral earnings and count; Copy and Share. */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {

	@Test
	public void referShowsTheCodeAndReferralsAndCopiesAndSharesTheCode() throws Exception {
		BackendStandIn.signIn("Refer User");
		SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
		// The code is read from users.php with the stored Email and Session, so the screen is
		// compared with what the API holds.
		String code = new JSONObject(BackendStandIn.post("users.php", "type", "get", "email", user.getString("Email", ""),
				"session_id", user.getString("Session", ""))).getString("promo_code");
		// a friend signs up with this user's code: the server credits refer_bonus_receive (20) to this user
		BackendStandIn.signUp("friend" + System.nanoTime() + "@gmail.com", "Friend", code);

		ShuvoHomeActivity home = BackendStandIn.home();
		home.findViewById(R.id.Reffer).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// refer activity itself from that intent.
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(ShuvoReferActivity.class.getName(), opened.getComponent().getClassName());
		ShuvoReferActivity refer = Robolectric.buildActivity(ShuvoReferActivity.class, opened).setup().get();
		TextView shown = refer.findViewById(R.id.Code);
		// The code arrives asynchronously; once it shows, the earnings and count below are taken
		// as loaded.
		BackendStandIn.waitFor(() -> shown.getText().toString().equals(code));
		// "20" and "1" come from the single friend sign-up above.
		assertEquals("20", ((TextView) refer.findViewById(R.id.Earned)).getText().toString());
		assertEquals("1", ((TextView) refer.findViewById(R.id.Refered)).getText().toString());

		refer.findViewById(R.id.Copy).performClick();
		assertEquals("Referral code copied to clipboard", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		refer.findViewById(R.id.Share).performClick();
		Intent chooser = shadowOf(refer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The app label is read at run time, so the expected text follows whatever name the
		// manifest gives.
		String appName = refer.getApplicationInfo().loadLabel(refer.getPackageManager()).toString();
		// Compared literally, including the bonus figure of 20 and the download link at the end.
		assertEquals("লুডু এবং ফ্রি ফায়ার খেলুন এবং প্রতিদিন জিতুন ২০০০-৩০০০ টাকা। Download " + appName + " এবং আমার প্রোমোকোড : " + code
				+ " ব্যবহার করলেই পাবেন 20 টাকা বোনাস।তাই দেরি না করে এখনি ডাউনলোড করুন এবং উপার্জন শুরু করুন।\n\nDownload Link : https://backend.example/download", text);
	}

	@Test
	public void withTheServerAwayTheLoaderClosesAndSaysSo() throws Exception {
		BackendStandIn.signIn("Refer User");
		BackendStandIn.stop();
		Robolectric.buildActivity(ShuvoReferActivity.class).setup();
		// Taken right after setup, because the failed request may already have closed the loader;
		// in that case the wait passes at once.
		Dialog loader = ShadowDialog.getLatestDialog(); // the loader shown at start; the failed request may already have come back
		BackendStandIn.waitFor(() -> !loader.isShowing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
