package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home -> Wallet (balances, mini statement, its buttons) -> the full statement. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private SharedPreferences user;
	private ShuvoHomeActivity home;

	@Before
	public void signIn() throws Exception {
		BackendStandIn.signIn("Wallet User");
		home = BackendStandIn.home();
		user = RuntimeEnvironment.getApplication().getSharedPreferences("APP_USER", Context.MODE_PRIVATE);
	}

	@Test
	public void walletShowsTheBalanceAndNewestRowsAndSeeAllListsEveryRow() throws Exception {
		// six rows for this user, oldest first: two paid deposits, a pending one, a gift, a paid one, a pending one
		String uid = friendUid(), email = user.getString("Email", ""), session = user.getString("Session", "");
		BackendStandIn.pay(email, session, 100);
		BackendStandIn.pay(email, session, 110);
		BackendStandIn.api("deposit.php", "number", "01712345678", "method", "Nagad", "amount", "60");
		BackendStandIn.api("gift.php", "number", uid, "amount", "20");
		BackendStandIn.pay(email, session, 120);
		BackendStandIn.api("deposit.php", "number", "01712345678", "method", "bKash", "amount", "70");

		ShuvoWalletActivity wallet = wallet();
		BackendStandIn.waitFor(() -> wallet.findViewById(R.id.LoadingBg).getVisibility() == View.GONE
				&& text(wallet, R.id.Balance).equals("310.00"));
		assertEquals("0", text(wallet, R.id.Winning));
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.StatementView).getVisibility());
		assertEquals(View.GONE, wallet.findViewById(R.id.EmptyBg).getVisibility());
		assertEquals(Arrays.asList("+70.00 Pending", "+120.00 Received", "-20.00 Joined", "+60.00 Pending", "+110.00 Received"),
				rows(wallet.findViewById(R.id.StatementView)));

		wallet.findViewById(R.id.Tv13).performClick();
		ShuvoStatementActivity statement = statement(wallet);
		BackendStandIn.waitFor(() -> statement.findViewById(R.id.Progress).getVisibility() == View.GONE);
		assertEquals(Arrays.asList("+70.00 Pending", "+120.00 Received", "-20.00 Joined", "+60.00 Pending", "+110.00 Received", "+100.00 Received"),
				rows(statement.findViewById(R.id.StatementView)));
		assertEquals(View.GONE, statement.findViewById(R.id.EmptyBg).getVisibility());
		statement.findViewById(R.id.Arrow).performClick();
		assertTrue(statement.isFinishing());
	}

	@Test
	public void aNewUserSeesNoMoneyAndTheEmptyStatements() throws Exception {
		ShuvoWalletActivity wallet = wallet();
		BackendStandIn.waitFor(() -> wallet.findViewById(R.id.EmptyBg).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, wallet.findViewById(R.id.StatementView).getVisibility());
		assertEquals(View.GONE, wallet.findViewById(R.id.LoadingBg).getVisibility());
		BackendStandIn.waitFor(() -> text(wallet, R.id.Balance).equals("0.00"));
		assertEquals("0", text(wallet, R.id.Winning));

		wallet.findViewById(R.id.Tv14).performClick();
		ShuvoStatementActivity statement = statement(wallet);
		BackendStandIn.waitFor(() -> statement.findViewById(R.id.Progress).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, statement.findViewById(R.id.EmptyBg).getVisibility());
		assertEquals(View.GONE, statement.findViewById(R.id.StatementView).getVisibility());
	}

	@Test
	public void walletButtonsOpenTheirFormsAndVideos() throws Exception {
		ShuvoWalletActivity wallet = wallet();
		// the seed settings turn auto payment on: Deposit opens the TrxID form
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE).getString("auto_payment", ""));
		String[][] forms = {{"Deposit", "Auto", "Deposit"}, {"Withdraw", "Withdraw", "Withdraw"}, {"Gift", "Gift", "Gift"}};
		int[] buttons = {R.id.Deposit, R.id.Withdraw, R.id.Gift};
		int[] bodies = {R.id.AutoBg, R.id.WithdrawBg, R.id.GiftBg};
		for (int i = 0; i < buttons.length; i++) {
			wallet.findViewById(buttons[i]).performClick();
			Intent form = shadowOf(wallet).getNextStartedActivity();
			assertEquals(ShuvoPaymentActivity.class.getName(), form.getComponent().getClassName());
			assertEquals(forms[i][1], form.getStringExtra("Type"));
			ShuvoPaymentActivity payment = Robolectric.buildActivity(ShuvoPaymentActivity.class, form).setup().get();
			assertEquals(forms[i][2], text(payment, R.id.Tv1));
			for (int body : new int[] {R.id.AutoBg, R.id.DepositBg, R.id.WithdrawBg, R.id.GiftBg}) {
				assertEquals(body == bodies[i] ? View.VISIBLE : View.GONE, payment.findViewById(body).getVisibility());
			}
		}

		wallet.findViewById(R.id.Video1).performClick();
		Intent video = shadowOf(wallet).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://backend.example/video/deposit", video.getDataString());
		wallet.findViewById(R.id.Video2).performClick();
		assertEquals("https://backend.example/video/gift", shadowOf(wallet).getNextStartedActivity().getDataString());
	}

	@Test
	public void aWithdrawalReadsAsMoneyGoingOut() throws Exception {
		// nothing in the server gives a new user winnings: sign in as a seeded player who has some
		BackendStandIn.signInAs("rahim.ff@gmail.com");
		assertTrue(BackendStandIn.api("withdraw.php", "number", "01812345678", "method", "Nagad", "amount", "100").contains("success"));

		ShuvoWalletActivity wallet = wallet();
		BackendStandIn.waitFor(() -> wallet.findViewById(R.id.LoadingBg).getVisibility() == View.GONE);
		assertEquals("-100.00 Pending", rows(wallet.findViewById(R.id.StatementView)).get(0));
		wallet.findViewById(R.id.Tv13).performClick();
		ShuvoStatementActivity statement = statement(wallet);
		BackendStandIn.waitFor(() -> statement.findViewById(R.id.Progress).getVisibility() == View.GONE);
		assertEquals("-100.00 Pending", rows(statement.findViewById(R.id.StatementView)).get(0));
	}

	@Test
	public void aServerThatNeverAnswersStopsTheLoadingAndSaysSo() throws Exception {
		BackendStandIn.stop();
		int before = ShadowToast.shownToastCount();
		ShuvoWalletActivity wallet = wallet();
		BackendStandIn.waitFor(() -> wallet.findViewById(R.id.LoadingBg).getVisibility() == View.GONE && ShadowToast.shownToastCount() > before);
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/** Home's Wallet entry, and the wallet it opens. */
	private ShuvoWalletActivity wallet() {
		home.findViewById(R.id.Wallet).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ShuvoWalletActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShuvoWalletActivity.class, intent).setup().get();
	}

	/** The statement the wallet's "see all" just started. */
	private static ShuvoStatementActivity statement(Activity wallet) {
		Intent intent = shadowOf(wallet).getNextStartedActivity();
		assertEquals(ShuvoStatementActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShuvoStatementActivity.class, intent).setup().get();
	}

	/** "amount status" of each statement row as drawn. */
	private static List<String> rows(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		list.layout(0, 0, 1080, list.getMeasuredHeight());
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.add(((TextView) row.findViewById(R.id.Amount)).getText() + " " + ((TextView) row.findViewById(R.id.Status)).getText());
		}
		return out;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The UID of another new user. */
	private static String friendUid() throws Exception {
		String email = "friend" + System.nanoTime() + "@gmail.com";
		String session = BackendStandIn.signUp(email, "Friend", "");
		return String.valueOf(new JSONObject(BackendStandIn.post("users.php", "type", "get", "email", email, "session_id", session)).getInt("id"));
	}
}
