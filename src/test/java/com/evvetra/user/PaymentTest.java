/*
 * Drives the wallet's payment form (ShuvoPaymentActivity opened with a Type extra of Withdraw,
 * Deposit, Auto or Gift) under Robolectric against BackendStandIn. It checks each form's
 * validation dialogs and toasts, then the balances and history rows the API reports afterwards.
 * signIn gives every test a freshly signed-in user, and payment builds the form. toastAfter and
 * dialogAfter press a button and wait for the asynchronous reply before returning the shown text.
 * me, friend and newestRow read users.php and history.php back, so each money assertion is checked
 * against the API as well as the screen.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/** The wallet's forms (ShuvoPaymentActivity with extra Type, as the wallet opens it) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * APP_USER preferences as the app stores them at sign-in; the gift test reads Email and
	 * Session from here to credit the signed-in account.
	 */
	private SharedPreferences user;

	/**
	 * Runs before each test, so each test starts as a new signed-in user unless it signs in again
	 * itself.
	 */
	@Before
	public void signIn() throws Exception {
		BackendStandIn.signIn("Payment User");
		BackendStandIn.home();
		user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
	}

	@Test
	public void withdrawChecksMethodFieldsAndLimitsThenTakesItFromTheWinnings() throws Exception {
		// nothing in the server gives a new user winnings: sign in as a seeded player who has some
		BackendStandIn.signInAs("rahim.ff@gmail.com");
		// At least 100 lets the 100 withdrawal succeed, and under 5000 makes the 5000 request pass
		// the limit check but fail on balance.
		long winning = me().getLong("winning");
		assertTrue(winning >= 100 && winning < 5000);

		ShuvoPaymentActivity form = payment("Withdraw");
		View withdraw = form.findViewById(R.id.Withdraw);
		// The balance loads asynchronously; waiting for its exact text keeps the dialog checks
		// below from racing the load.
		BackendStandIn.waitFor(() -> text(form, R.id.Winning2).equals("Your Withdrawal Balance is: " + winning));
		// Withdraw asks for a method until one is picked and then asks for number and amount, so
		// the order of these clicks decides which dialog appears.
		assertEquals("Select a payment method for\nWithdrawal", dialogAfter(withdraw, R.id.Tv1));
		form.findViewById(R.id.NagadW).performClick();
		assertEquals("Enter the Wallet Number and\nAmount", dialogAfter(withdraw, R.id.Tv1));
		set(form, R.id.WithdrawNumber, "01812345678");
		// 99 and 5001 sit just outside the 100 to 5000 range, so each one tests a single edge of
		// the limit check.
		for (String outside : new String[] {"99", "5001"}) {
			set(form, R.id.WithdrawAmount, outside);
			assertEquals("Withdraw limit is minimum 100\nand maximum 5000", dialogAfter(withdraw, R.id.Title));
		}
		set(form, R.id.WithdrawAmount, "5000");
		assertEquals("Insufficient winning balance", dialogAfter(withdraw, R.id.Title));
		// A refused request must leave the winnings unchanged.
		assertEquals(winning, me().getLong("winning"));

		set(form, R.id.WithdrawAmount, "100");
		assertEquals("Withdraw Request Send Successful", toastAfter(withdraw));
		assertEquals(winning - 100, me().getLong("winning"));
		BackendStandIn.waitFor(() -> text(form, R.id.Winning2).equals("Your Withdrawal Balance is: " + (winning - 100)));
		// The row joins type, status and amount, so "Withdraw Pending 100" checks all three at
		// once.
		JSONObject row = newestRow();
		assertEquals("Withdraw Pending 100", row.getString("type") + " " + row.getString("status") + " " + row.getString("amount"));
	}

	@Test
	public void manualDepositChecksTheMinimumSendsTheRequestAndCopiesTheMethodsNumber() throws Exception {
		ShuvoPaymentActivity form = payment("Deposit");
		View deposit = form.findViewById(R.id.Deposit);
		assertEquals("Select a payment method for\nDeposit", dialogAfter(deposit, R.id.Tv1));
		// Each method's shown number must equal what the copy image puts on the clipboard. The
		// loop ends on the second method, and that is the method the deposit below records in its
		// title.
		String[][] methods = {{"Nagad", "01811000222"}, {"Rocket", "019110003334"}};
		for (String[] method : methods) {
			form.findViewById(method[0].equals("Nagad") ? R.id.NagadD : R.id.RocketD).performClick();
			assertEquals(method[0] + " Number : " + method[1], text(form, R.id.PaymentNumber1));
			assertEquals(method[0] + " Number Copied! ", toastAfter(form.findViewById(R.id.Img9)));
			assertEquals(method[1], BackendStandIn.clipboard());
		}
		// With a method already picked, Deposit now asks for number and amount instead of a
		// method.
		assertEquals("Enter the Wallet Number and\nAmount", dialogAfter(deposit, R.id.Tv1));
		set(form, R.id.DepositNumber, "01912345678");
		set(form, R.id.DepositAmount, "49");
		assertEquals("Deposit limit is minimum 50 TK", dialogAfter(deposit, R.id.Title));
		// 49 is one below the 50 minimum; an empty history shows that the refused deposit created
		// no request.
		assertEquals("[]", BackendStandIn.api("history.php", "type", "all"));

		set(form, R.id.DepositAmount, "50");
		assertEquals("Deposit request submitted. It will be added after verification.", toastAfter(deposit));
		JSONObject row = newestRow();
		assertEquals("Deposit Pending 50", row.getString("type") + " " + row.getString("status") + " " + row.getString("amount"));
		assertTrue(row.getString("title").contains("Rocket 01912345678"));
		// A successful request clears the amount field.
		assertEquals("", text(form, R.id.DepositAmount));
	}

	@Test
	public void trxIdDepositCreditsAPaidTransactionOnce() throws Exception {
		ShuvoPaymentActivity form = payment("Auto");
		View auto = form.findViewById(R.id.Auto);
		assertEquals("Select a payment method for\nDeposit", dialogAfter(auto, R.id.Tv1));
		form.findViewById(R.id.bKashA).performClick();
		assertEquals("bKash Number : 01711000111", text(form, R.id.PaymentNumber2));
		assertEquals("bKash Number Copied! ", toastAfter(form.findViewById(R.id.Img13)));
		assertEquals("01711000111", BackendStandIn.clipboard());
		// Once a method is picked, Auto asks for a transaction id.
		assertEquals("Enter Transaction ID ", dialogAfter(auto, R.id.Tv1));

		// the billing stand-in answers unpaid for an id nobody paid
		set(form, R.id.AutoTrx, "UNPAID" + System.nanoTime());
		assertEquals("Transaction not found or not paid", dialogAfter(auto, R.id.Title));
		assertEquals(0, me().getLong("balance"));

		String trx = "PAID" + System.nanoTime();
		// Marks this id as paid for 150 through BackendStandIn; submitting it should raise the
		// balance from 0 to exactly 150.
		BackendStandIn.post("/test/paid", "trx", trx, "amount", "150");
		set(form, R.id.AutoTrx, trx);
		assertEquals("Deposit Request sended successfully.", toastAfter(auto));
		assertEquals(150, me().getLong("balance"));
		assertEquals("", text(form, R.id.AutoTrx));
		set(form, R.id.AutoTrx, trx);
		assertEquals("This transaction ID has already been used", dialogAfter(auto, R.id.Title));
		assertEquals(150, me().getLong("balance"));
	}

	@Test
	public void giftChecksTheUidAndMinimumThenMovesTheMoney() throws Exception {
		// Gives the user a balance of 100, so a 20 gift should leave 80 here and give 20 to the
		// friend.
		BackendStandIn.pay(user.getString("Email", ""), user.getString("Session", ""), 100);
		String friendEmail = "friend" + System.nanoTime() + "@gmail.com";
		// The friend is a second new account signed up with an empty promo code; its users.php id
		// is the UID typed into the form.
		String friendSession = BackendStandIn.signUp(friendEmail, "Friend", "");
		String uid = String.valueOf(friend(friendEmail, friendSession).getInt("id"));

		ShuvoPaymentActivity form = payment("Gift");
		View gift = form.findViewById(R.id.Gift);
		// The checks come in a fixed order: a missing UID first, then a missing amount, then an
		// amount under 20, then an unknown UID.
		assertEquals("Enter your friend's account number.", toastAfter(gift));
		set(form, R.id.Info, uid);
		assertEquals("Amount must be at least 20 BDT.", toastAfter(gift));
		set(form, R.id.TransferAmount, "19");
		assertEquals("Amount must be at least 20 BDT.", toastAfter(gift));
		set(form, R.id.TransferAmount, "20");
		set(form, R.id.Info, "999999");
		assertEquals("No user found with this UID", dialogAfter(gift, R.id.Title));

		set(form, R.id.Info, uid);
		assertEquals("Gift sended successfully.", toastAfter(gift));
		assertEquals(80, me().getLong("balance"));
		assertEquals(20, friend(friendEmail, friendSession).getLong("balance"));
	}

	@Test
	public void aServerThatNeverAnswersClosesTheLoaderAndSaysSo() throws Exception {
		// With the backend stopped, even the opening connection probe fails, so the loader closes
		// and a toast appears before the form is used.
		BackendStandIn.stop();
		int before = ShadowToast.shownToastCount();
		ShuvoPaymentActivity form = payment("Withdraw");
		Dialog loader = ShadowDialog.getLatestDialog(); // shown at start, until the connection probe answers
		BackendStandIn.waitFor(() -> !loader.isShowing() && ShadowToast.shownToastCount() > before);

		form.findViewById(R.id.NagadW).performClick();
		set(form, R.id.WithdrawNumber, "01812345678");
		set(form, R.id.WithdrawAmount, "100");
		int shown = ShadowToast.shownToastCount();
		form.findViewById(R.id.Withdraw).performClick();
		// The loader opens again for the request; the test waits for it to close with a new toast
		// and checks that the toast names the host.
		assertTrue(loader.isShowing());
		BackendStandIn.waitFor(() -> !loader.isShowing() && ShadowToast.shownToastCount() > shown);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("backend.example"));
	}

	/**
	 * setup() carries the activity through create, start and resume and makes it visible, so its
	 * start-up requests have begun when this returns.
	 */
	private ShuvoPaymentActivity payment(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuvoPaymentActivity.class).putExtra("Type", type);
		return Robolectric.buildActivity(ShuvoPaymentActivity.class, intent).setup().get();
	}

	/** Clicks and returns the toast it brings. */
	private static String toastAfter(View button) throws Exception {
		// Counting toasts before the click lets the wait spot a new toast even when its text
		// matches an older one.
		int before = ShadowToast.shownToastCount();
		button.performClick();
		BackendStandIn.waitFor(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Clicks and returns view `id`'s text in the dialog it brings. A message's own timer may close it early
	 * (RadialProgress.dismiss() closes whichever message shows), so a dialog shown since the click counts.
	 */
	private static String dialogAfter(View button, int id) throws Exception {
		// Closes showing dialogs that already hold this id, so an earlier message cannot satisfy
		// the wait below.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) d.dismiss();
		}
		// Only dialogs shown at or after this index count as coming from the click.
		int before = ShadowDialog.getShownDialogs().size();
		button.performClick();
		BackendStandIn.waitFor(() -> dialogText(id, before) != null);
		return dialogText(id, before);
	}

	private static String dialogText(int id, int from) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks from the newest shown dialog back to index from, so the latest match wins.
		for (int i = shown.size() - 1; i >= from; i--) {
			TextView view = shown.get(i).findViewById(id);
			if (view != null) return view.getText().toString();
		}
		// null tells the wait that no matching dialog has appeared yet.
		return null;
	}

	private static void set(Activity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private JSONObject newestRow() throws Exception {
		// Index 0 of the type "all" history is taken as the newest row.
		return new JSONArray(BackendStandIn.api("history.php", "type", "all")).getJSONObject(0);
	}

	private JSONObject me() throws Exception {
		return new JSONObject(BackendStandIn.api("users.php", "type", "get"));
	}

	private static JSONObject friend(String email, String session) throws Exception {
		// Reads another account's profile by sending that account's own email and session instead
		// of the signed-in user's.
		return new JSONObject(BackendStandIn.post("users.php", "type", "get", "email", email, "session_id", session));
	}
}
