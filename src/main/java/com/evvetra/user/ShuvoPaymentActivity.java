/*
 * Runs one payment screen that shows a deposit form, a transaction-ID deposit form, a withdrawal
 * form or a gift form, chosen by the Intent's "Type" extra. initializeLogic loads the limits and
 * wallet numbers from the APP_SETTING preferences. The user's email, session and token come from
 * APP_USER and go into each request. Each submit button validates its fields, checks vpn(), then
 * POSTs a parameter map with an IM_CORE header to a PHP endpoint appended to the stored "Api"
 * base. Each response listener parses the JSON with Gson: a "success" status triggers a users.php
 * balance refresh, and any other status opens a fading warning dialog with the server's message.
 * onStart shows a loader, probes connectivity and requests the balance each time the screen
 * becomes visible.
 */
package com.evvetra.user;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ShuvoPaymentActivity extends AppCompatActivity {
	
	/**
	 * One Timer shared by every delayed dismissal on this screen. Each click branch schedules a
	 * new TimerTask on it, and onDestroy cancels it, so tasks still pending at that point never
	 * run.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Deposit minimum. initializeLogic overwrites it from the minimum_deposit setting, and the
	 * Deposit button compares the typed amount against it.
	 */
	private double Minimum1 = 0;
	/**
	 * Withdrawal minimum, loaded from minimum_withdraw. The Withdraw button rejects amounts below
	 * it before checking Maximum1.
	 */
	private double Minimum2 = 0;
	/**
	 * Gift minimum, loaded from minimum_gift. It is the only amount check on the Gift button.
	 */
	private double Minimum3 = 0;
	private HashMap<String, Object> Data = new HashMap<>();
	private double Winning = 0;
	/**
	 * Parameter map for the users.php balance request. It is rebuilt with type "get", email and
	 * session_id before each send and emptied right after the request starts.
	 */
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	private boolean Found = false;
	private String Number = "";
	private String UID = "";
	/**
	 * Withdrawal upper bound, loaded from maximum_withdraw. Only the Withdraw button reads it;
	 * deposits and gifts have no maximum here.
	 */
	private double Maximum1 = 0;
	/**
	 * Method name picked by one of the nine selector tiles, three on each of the withdrawal, auto
	 * and deposit forms. All of them write this one field. It stays empty until a tile is tapped,
	 * and the Withdraw, Auto and Deposit handlers treat empty as "no method chosen".
	 */
	private String Method = "";
	private String All = "";
	private String TrxID = "";
	private double Pos = 0;
	private String UpperCase = "";
	private String Numbers = "";
	/**
	 * Parameters for withdraw.php, built fresh on each Withdraw tap.
	 */
	private HashMap<String, Object> Withdraws = new HashMap<>();
	private String Name = "";
	private HashMap<String, Object> Statistics = new HashMap<>();
	private String Email = "";
	private String Win = "";
	/**
	 * Wallet numbers shown and copied on the two deposit forms. They are filled near the end of
	 * initializeLogic from APP_SETTING, after a fixed fallback is assigned to any that are still
	 * empty.
	 */
	private String bKashNumber = "";
	private String NagadNumber = "";
	private String RocketNumber = "";
	/**
	 * Parameters for deposit.php, built fresh on each valid Deposit tap.
	 */
	private HashMap<String, Object> Deposits = new HashMap<>();
	private String Methods = "";
	private HashMap<String, Object> Used = new HashMap<>();
	private String Amount = "";
	private double Balance = 0;
	private HashMap<String, Object> Data2 = new HashMap<>();
	private HashMap<String, Object> Data1 = new HashMap<>();
	private String FcmID = "";
	/**
	 * Header map with the single IM_CORE entry. It is rebuilt for every POST and emptied as soon
	 * as that request has been started.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * Parsed users.php body. "name" and "winning" are read from it.
	 */
	private HashMap<String, Object> userData = new HashMap<>();
	private HashMap<String, Object> autoDp = new HashMap<>();
	/**
	 * Parsed JSON bodies of the autopay, deposit, withdraw and gift responses. Each listener
	 * clears its old map, replaces it with Gson's result, and reads "status" and "message".
	 */
	private HashMap<String, Object> autoData = new HashMap<>();
	private HashMap<String, Object> depositData = new HashMap<>();
	private HashMap<String, Object> withdrawData = new HashMap<>();
	private HashMap<String, Object> gift = new HashMap<>();
	private HashMap<String, Object> giftData = new HashMap<>();
	/**
	 * project_id taken from the bundled core.json asset. It is passed with accessToken whenever an
	 * admin notification is sent.
	 */
	private String ProjectID = "";
	/**
	 * Filled asynchronously by AccessTokenGenerator's callback. Until that callback runs it is the
	 * empty string, and if the token JSON has no access_token it holds an error text instead.
	 */
	private String accessToken = "";
	/**
	 * title, body and image fields of the admin notification sent after a successful deposit or
	 * withdrawal request.
	 */
	private HashMap<String, Object> NotificationDetails = new HashMap<>();
	private ArrayList<HashMap<String, Object>> Json = new ArrayList<>();
	private ArrayList<String> Choice = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> TrxSuccess = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> TrxPending = new ArrayList<>();
	private Calendar SHUVO_CALENDAR = Calendar.getInstance();
	
	private LinearLayout TopBar;
	private LinearLayout BG;
	private ImageView Arrow;
	private TextView Tv1;
	/**
	 * Containers for the four forms. initializeLogic makes one visible and sets the other three to
	 * GONE according to the Type extra.
	 */
	private LinearLayout WithdrawBg;
	private LinearLayout GiftBg;
	private LinearLayout AutoBg;
	private LinearLayout DepositBg;
	private TextView Tv3;
	private LinearLayout Bg3;
	private TextInputLayout TL3;
	private TextInputLayout TL4;
	private LinearLayout Withdraw;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	/**
	 * Withdrawal method tiles. Done1, Done2 and Done3 are their ticks, and exactly one tick is
	 * visible after any tile tap.
	 */
	private LinearLayout bKashW;
	private LinearLayout NagadW;
	private LinearLayout RocketW;
	private LinearLayout Bg6;
	private ImageView Img2;
	private TextView Tv7;
	private ImageView Done1;
	private LinearLayout Bg7;
	private ImageView Img3;
	private TextView Tv8;
	private ImageView Done2;
	private LinearLayout Bg8;
	private ImageView Img4;
	private TextView Tv9;
	private ImageView Done3;
	private EditText WithdrawNumber;
	private EditText WithdrawAmount;
	private TextView Tv5;
	private TextView Winning2;
	private TextView Tv6;
	private ImageView Img1;
	private TextInputLayout TL1;
	private TextInputLayout TL2;
	private LinearLayout Gift;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private EditText Info;
	private EditText TransferAmount;
	private TextView Tv4;
	private TextView Winning1;
	private TextView Tv2;
	private TextView Tv16;
	private LinearLayout Bg15;
	private TextInputLayout TL8;
	private LinearLayout Auto;
	private LinearLayout Bg19;
	private LinearLayout Bg20;
	/**
	 * Auto-deposit method tiles, paired with the ticks Done7 to Done9 and with the PaymentNumber2
	 * label and Img13 copy icon.
	 */
	private LinearLayout bKashA;
	private LinearLayout NagadA;
	private LinearLayout RocketA;
	private LinearLayout Bg16;
	private ImageView Img10;
	private TextView Tv17;
	private ImageView Done7;
	private LinearLayout Bg17;
	private ImageView Img11;
	private TextView Tv18;
	private ImageView Done8;
	private LinearLayout Bg18;
	private ImageView Img12;
	private TextView Tv19;
	private ImageView Done9;
	private EditText AutoTrx;
	private TextView Tv20;
	/**
	 * Shows the wallet number for the method chosen on the auto-deposit form. It is set on each
	 * auto tile tap.
	 */
	private TextView PaymentNumber2;
	private ImageView Img13;
	private TextView Tv21;
	private TextView Tv10;
	private LinearLayout Bg9;
	private TextInputLayout TL5;
	private TextInputLayout TL6;
	private LinearLayout Deposit;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	/**
	 * Deposit method tiles, paired with the ticks Done4 to Done6 and with the PaymentNumber1 label
	 * and Img9 copy icon.
	 */
	private LinearLayout bKashD;
	private LinearLayout NagadD;
	private LinearLayout RocketD;
	private LinearLayout Bg10;
	private ImageView Img6;
	private TextView Tv11;
	private ImageView Done4;
	private LinearLayout Bg11;
	private ImageView Img7;
	private TextView Tv12;
	private ImageView Done5;
	private LinearLayout Bg12;
	private ImageView Img8;
	private TextView Tv13;
	private ImageView Done6;
	private EditText DepositNumber;
	private EditText DepositAmount;
	private TextView Tv14;
	/**
	 * Shows the wallet number for the method chosen on the deposit form. It is set on each deposit
	 * tile tap.
	 */
	private TextView PaymentNumber1;
	private ImageView Img9;
	private TextView Tv15;
	/**
	 * Connectivity probe started in onStart. Its listener only closes the loader or toasts the
	 * error.
	 */
	private RequestNetwork WiFi;
	/**
	 * APP_ANIMATION preferences. Leaving the screen writes Slide=True here.
	 */
	private SharedPreferences SHUVO_ANIMATION;
	/**
	 * Most recently scheduled task. Each branch overwrites it, so it refers only to the latest
	 * task and never to earlier ones still pending.
	 */
	private TimerTask SHUVO_TIMER;
	private RequestNetwork User;
	/**
	 * Holds, under the key "Api", the base address that every endpoint file name is concatenated
	 * onto.
	 */
	private SharedPreferences Api;
	/**
	 * APP_USER preferences supplying Email, Session and Fcm to every request.
	 */
	private SharedPreferences SHUVO_USER;
	/**
	 * APP_SETTING preferences supplying the limits and the three wallet numbers.
	 */
	private SharedPreferences PRANTO_SETTING;
	/**
	 * One RequestNetwork per endpoint, each paired with its own listener below. A response
	 * therefore goes to the handler for the form that sent it.
	 */
	private RequestNetwork AutoDeposit;
	private RequestNetwork depositM;
	private RequestNetwork Withdrawal;
	private RequestNetwork Transfer;
	
	/**
	 * Assigned at the end of initialize(). Click handlers read them only when tapped, and onStart
	 * runs after onCreate, so every listener is set before a request passes it.
	 */
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private RequestNetwork.RequestListener _User_request_listener;
	private RequestNetwork.RequestListener _AutoDeposit_request_listener;
	private RequestNetwork.RequestListener _depositM_request_listener;
	private RequestNetwork.RequestListener _Withdrawal_request_listener;
	private RequestNetwork.RequestListener _Transfer_request_listener;
	/**
	 * Order matters: initialize() binds the views and listeners that initializeLogic() then styles
	 * and reads. Firebase is set up between the two, before any notification can be sent.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_payment);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view by id, creates the preference handles and one RequestNetwork per endpoint,
	 * then wires the click handlers and the six response listeners.
	 */
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		BG = findViewById(R.id.BG);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		WithdrawBg = findViewById(R.id.WithdrawBg);
		GiftBg = findViewById(R.id.GiftBg);
		AutoBg = findViewById(R.id.AutoBg);
		DepositBg = findViewById(R.id.DepositBg);
		Tv3 = findViewById(R.id.Tv3);
		Bg3 = findViewById(R.id.Bg3);
		TL3 = findViewById(R.id.TL3);
		TL4 = findViewById(R.id.TL4);
		Withdraw = findViewById(R.id.Withdraw);
		Bg4 = findViewById(R.id.Bg4);
		Bg5 = findViewById(R.id.Bg5);
		bKashW = findViewById(R.id.bKashW);
		NagadW = findViewById(R.id.NagadW);
		RocketW = findViewById(R.id.RocketW);
		Bg6 = findViewById(R.id.Bg6);
		Img2 = findViewById(R.id.Img2);
		Tv7 = findViewById(R.id.Tv7);
		Done1 = findViewById(R.id.Done1);
		Bg7 = findViewById(R.id.Bg7);
		Img3 = findViewById(R.id.Img3);
		Tv8 = findViewById(R.id.Tv8);
		Done2 = findViewById(R.id.Done2);
		Bg8 = findViewById(R.id.Bg8);
		Img4 = findViewById(R.id.Img4);
		Tv9 = findViewById(R.id.Tv9);
		Done3 = findViewById(R.id.Done3);
		WithdrawNumber = findViewById(R.id.WithdrawNumber);
		WithdrawAmount = findViewById(R.id.WithdrawAmount);
		Tv5 = findViewById(R.id.Tv5);
		Winning2 = findViewById(R.id.Winning2);
		Tv6 = findViewById(R.id.Tv6);
		Img1 = findViewById(R.id.Img1);
		TL1 = findViewById(R.id.TL1);
		TL2 = findViewById(R.id.TL2);
		Gift = findViewById(R.id.Gift);
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Info = findViewById(R.id.Info);
		TransferAmount = findViewById(R.id.TransferAmount);
		Tv4 = findViewById(R.id.Tv4);
		Winning1 = findViewById(R.id.Winning1);
		Tv2 = findViewById(R.id.Tv2);
		Tv16 = findViewById(R.id.Tv16);
		Bg15 = findViewById(R.id.Bg15);
		TL8 = findViewById(R.id.TL8);
		Auto = findViewById(R.id.Auto);
		Bg19 = findViewById(R.id.Bg19);
		Bg20 = findViewById(R.id.Bg20);
		bKashA = findViewById(R.id.bKashA);
		NagadA = findViewById(R.id.NagadA);
		RocketA = findViewById(R.id.RocketA);
		Bg16 = findViewById(R.id.Bg16);
		Img10 = findViewById(R.id.Img10);
		Tv17 = findViewById(R.id.Tv17);
		Done7 = findViewById(R.id.Done7);
		Bg17 = findViewById(R.id.Bg17);
		Img11 = findViewById(R.id.Img11);
		Tv18 = findViewById(R.id.Tv18);
		Done8 = findViewById(R.id.Done8);
		Bg18 = findViewById(R.id.Bg18);
		Img12 = findViewById(R.id.Img12);
		Tv19 = findViewById(R.id.Tv19);
		Done9 = findViewById(R.id.Done9);
		AutoTrx = findViewById(R.id.AutoTrx);
		Tv20 = findViewById(R.id.Tv20);
		PaymentNumber2 = findViewById(R.id.PaymentNumber2);
		Img13 = findViewById(R.id.Img13);
		Tv21 = findViewById(R.id.Tv21);
		Tv10 = findViewById(R.id.Tv10);
		Bg9 = findViewById(R.id.Bg9);
		TL5 = findViewById(R.id.TL5);
		TL6 = findViewById(R.id.TL6);
		Deposit = findViewById(R.id.Deposit);
		Bg13 = findViewById(R.id.Bg13);
		Bg14 = findViewById(R.id.Bg14);
		bKashD = findViewById(R.id.bKashD);
		NagadD = findViewById(R.id.NagadD);
		RocketD = findViewById(R.id.RocketD);
		Bg10 = findViewById(R.id.Bg10);
		Img6 = findViewById(R.id.Img6);
		Tv11 = findViewById(R.id.Tv11);
		Done4 = findViewById(R.id.Done4);
		Bg11 = findViewById(R.id.Bg11);
		Img7 = findViewById(R.id.Img7);
		Tv12 = findViewById(R.id.Tv12);
		Done5 = findViewById(R.id.Done5);
		Bg12 = findViewById(R.id.Bg12);
		Img8 = findViewById(R.id.Img8);
		Tv13 = findViewById(R.id.Tv13);
		Done6 = findViewById(R.id.Done6);
		DepositNumber = findViewById(R.id.DepositNumber);
		DepositAmount = findViewById(R.id.DepositAmount);
		Tv14 = findViewById(R.id.Tv14);
		PaymentNumber1 = findViewById(R.id.PaymentNumber1);
		Img9 = findViewById(R.id.Img9);
		Tv15 = findViewById(R.id.Tv15);
		// Each RequestNetwork is created with this activity as its context.
		WiFi = new RequestNetwork(this);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		User = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		AutoDeposit = new RequestNetwork(this);
		depositM = new RequestNetwork(this);
		Withdrawal = new RequestNetwork(this);
		Transfer = new RequestNetwork(this);
		
		// The back arrow does the same as onBackPressed. commit() writes Slide=True synchronously
		// before finish(), so the flag is stored before this activity goes away.
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		// Checks run in this order: method chosen, both fields filled, amount at least Minimum2,
		// amount at most Maximum1, then no VPN. Example with Minimum2 = 100 and Maximum1 = 25000:
		// 50 opens the limit dialog, 30000 opens it too, and 500 sends the request.
		Withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty Method means no withdrawal tile has been tapped yet. The prompt is
				// shown and then closed by a timer task after a random delay between 1000 and 1600
				// ms.
				if (Method.equals("")) {
					RadialProgress.show(ShuvoPaymentActivity.this, "Select a payment method for\nWithdrawal");
					// The TimerTask runs on the Timer's background thread, so the dismissal is
					// posted back to the UI thread with runOnUiThread.
					SHUVO_TIMER = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									RadialProgress.dismiss();
								}
							});
						}
					};
					_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
				}
				else {
					// Both the wallet number and the amount must be non-empty. Whitespace-only
					// text counts as filled.
					if (WithdrawNumber.getText().toString().equals("") || WithdrawAmount.getText().toString().equals("")) {
						RadialProgress.show(ShuvoPaymentActivity.this, "Enter the Wallet Number and\nAmount");
						SHUVO_TIMER = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										RadialProgress.dismiss();
									}
								});
							}
						};
						_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
					}
					else {
						// Double.parseDouble needs numeric text. Text it cannot parse throws
						// NumberFormatException from this click handler.
						if (Double.parseDouble(WithdrawAmount.getText().toString()) >= Minimum2) {
							if (Double.parseDouble(WithdrawAmount.getText().toString()) <= Maximum1) {
								// The loader appears before the VPN check. On the VPN path _vpn()
								// closes it, and otherwise the response listener closes it.
								CustomLoader.getInstance(ShuvoPaymentActivity.this).show();
								CustomLoader.getInstance(ShuvoPaymentActivity.this).setText("Sending Request...");
								// vpn() scans the network interfaces. When it reports a tunnel,
								// nothing is sent and the user gets a toast instead.
								if (ShuvoPaymentActivity.this.vpn()) {
									_vpn();
								}
								else {
									// Both maps are built anew for this send, because the previous
									// send emptied its own maps right after starting.
									IM_PRANTO = new HashMap<>();
									Withdraws = new HashMap<>();
									// withdraw.php receives the raw typed number and amount text,
									// the method name, and email, session_id and fcm_token from
									// APP_USER, each of which falls back to an empty string.
									Withdraws.put("number", WithdrawNumber.getText().toString());
									Withdraws.put("method", Method);
									Withdraws.put("amount", WithdrawAmount.getText().toString());
									Withdraws.put("email", SHUVO_USER.getString("Email", ""));
									Withdraws.put("session_id", SHUVO_USER.getString("Session", ""));
									Withdraws.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
									// The IM_CORE header value is produced by an anonymous
									// object's toString(), which builds a String from a byte array
									// of shifted int constants. Every POST in this class sends
									// this same expression.
									IM_PRANTO.put("IM_CORE", new Object() {
										int t;
										@Override
										public String toString() {
											t = -1193666643;
											byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
											return new String(bytes);
										}
									}.toString());
									// Headers and params are set on this RequestNetwork before
									// startRequestNetwork, so this request carries them. The
									// response comes back to _Withdrawal_request_listener.
									Withdrawal.setHeaders(IM_PRANTO);
									Withdrawal.setParams(Withdraws, RequestNetworkController.REQUEST_PARAM);
									// concat adds no separator, so the stored "Api" base needs its
									// own trailing slash for "withdraw.php" to form a path.
									Withdrawal.startRequestNetwork("POST", Api.getString("Api", "").concat("withdraw.php"), "", _Withdrawal_request_listener);
									// Both maps are emptied as soon as the request has been
									// started. The next Withdraw tap creates new ones.
									Withdraws.clear();
									IM_PRANTO.clear();
								}
							}
							else {
								// Amount above Maximum1: after 200 to 400 ms the loader is closed
								// and the warning dialog opens. Both limits are cast to long for
								// display, so 100.0 shows as 100 and 99.9 as 99.
								SHUVO_TIMER = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
												{
													// The dialog inflates the warning layout into a
													// transparent window, so only the BG card, rounded
													// to radius 30, is drawn.
													AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
													LayoutInflater inflater = getLayoutInflater();
													View dialog_view = inflater.inflate(R.layout.warning, null);
													dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
													dialog.setView(dialog_view);
													LinearLayout BG = dialog_view.findViewById(R.id.BG);
													LinearLayout OK = dialog_view.findViewById(R.id.OK);
													TextView Title = dialog_view.findViewById(R.id.Title);
													// Example: with Minimum2 = 100 and Maximum1 = 25000
													// the title reads "Withdraw limit is minimum 100"
													// with "and maximum 25000" on a second line.
													Title.setText("Withdraw limit is minimum ".concat(String.valueOf((long)(Minimum2)).concat("\nand maximum ".concat(String.valueOf((long)(Maximum1))))));
													BG.setBackground(new GradientDrawable() {
														public GradientDrawable getIns(int a, int b) {
															setCornerRadius(a);
															setColor(b);
															return this;
														}
													}.getIns(30, 0xFFFEF7FF));
													// Gives OK a radius-360 pill background whose fill
													// animates on press and release.
													_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
													// OK fades BG to alpha 0 over 680 ms on a hardware
													// layer. When the fade ends it removes the layer and
													// dismisses the dialog if it is still showing.
													final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															final boolean[] isDismissing = new boolean[1];
															Runnable fadeOutAndDismiss = new Runnable() {
																@Override
																public void run() {
																	if (isDismissing[0] || _dialog == null || BG == null) return;
																	isDismissing[0] = true;
																	BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
																	BG.animate()
																	.alpha(0f)
																	.setDuration(680)
																	.setInterpolator(new AccelerateDecelerateInterpolator())
																	.withEndAction(new Runnable() {
																		@Override
																		public void run() {
																			try {
																				BG.setLayerType(View.LAYER_TYPE_NONE, null);
																				if (_dialog != null && _dialog.isShowing()) {
																					_dialog.dismiss();
																				}
																			} catch (Exception e) {}
																		}
																	}).start();
																}
															}; fadeOutAndDismiss.run();
														}
													});
													// BG gets an empty click listener, so taps on the
													// card itself are consumed and do nothing.
													BG.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
														}
													});
													// setOnKeyListener keeps only the last listener. The
													// one set further down replaces this one, and that
													// later listener is the one that handles Back.
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
														dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
															@Override
															public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
																if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																	BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
																		@Override
																		public void run() {
																			dialog.dismiss();
																		}
																	}).start();
																	return true;
																}
																return false;
															}
														});
													}
													// This isDismissing flag is shared by the
													// fadeOutAndDismiss below, which is reached from
													// both the outside-touch and the Back handlers.
													// Between them the fade starts at most once.
													final boolean[] isDismissing = new boolean[1];
													// Window animations are turned off so the BG alpha
													// fade is the only transition, and the soft keyboard
													// is kept hidden and does not resize the dialog.
													if (dialog.getWindow() != null) {
														dialog.getWindow().setWindowAnimations(0);
														dialog.getWindow().setSoftInputMode(
														WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
														WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
														);
													}
													// BG starts fully transparent. The fade-in further
													// down brings it to alpha 1.
													BG.setAlpha(0f);
													BG.setVisibility(View.VISIBLE);
													final Runnable fadeOutAndDismiss = new Runnable() {
														@Override
														public void run() {
															if (isDismissing[0] || dialog == null || BG == null) return;
															isDismissing[0] = true;
															BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
															BG.animate()
															.alpha(0f)
															.setDuration(680)
															.setInterpolator(new AccelerateDecelerateInterpolator())
															.withEndAction(new Runnable() {
																@Override
																public void run() {
																	try {
																		BG.setLayerType(View.LAYER_TYPE_NONE, null);
																		if (dialog != null && dialog.isShowing()) {
																			dialog.dismiss();
																		}
																	} catch (Exception e) {}
																}
															}).start();
														}
													};
													// Neither Back nor an outside touch can cancel the
													// dialog directly. Dismissal goes through OK, the
													// custom Back handler or the decor touch listener,
													// and each of them fades first.
													dialog.setCancelable(false);
													dialog.setCanceledOnTouchOutside(false);
													// The dialog must be shown before its view has a
													// window token, which hideSoftInputFromWindow needs.
													// show() is called again further down.
													dialog.show();
													InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
													if (imm != null && dialog_view.getWindowToken() != null) {
														imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
													}
													// The fade-in waits for the first layout pass plus
													// 50 ms. The listener removes itself so later layout
													// passes do not restart it.
													BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
														@Override
														public void onGlobalLayout() {
															BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
															BG.postDelayed(new Runnable() {
																@Override
																public void run() {
																	BG.animate()
																	.alpha(1f)
																	.setDuration(680)
																	.setInterpolator(new AccelerateDecelerateInterpolator())
																	.start();
																}
															}, 50);
														}
													});
													// A touch down on the decor view whose raw
													// coordinates fall outside BG's on-screen rectangle
													// runs the fade-out. Example: BG at (40, 600) sized
													// 1000 by 500; a touch at y = 550 is above it and
													// dismisses, while one at (500, 800) is inside and
													// returns false.
													View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
													if (bgView != null) {
														bgView.setOnTouchListener(new View.OnTouchListener() {
															@Override
															public boolean onTouch(View v, android.view.MotionEvent event) {
																if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
																	int[] loc = new int[2];
																	BG.getLocationOnScreen(loc);
																	float x = event.getRawX();
																	float y = event.getRawY();
																	if (x < loc[0] || x > loc[0] + BG.getWidth() ||
																	y < loc[1] || y > loc[1] + BG.getHeight()) {
																		fadeOutAndDismiss.run();
																		return true;
																	}
																}
																return false;
															}
														});
													}
													// This is the Back handler that stays in effect. A
													// key-up of Back runs the shared fade-out and
													// consumes the event, and other keys pass through.
													if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
														dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
															@Override
															public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
																if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																	fadeOutAndDismiss.run();
																	return true;
																}
																return false;
															}
														});
													}
													// Second show() on the same dialog, followed by the
													// window animations being cleared again.
													dialog.show();
													if (dialog.getWindow() != null) {
														dialog.getWindow().setWindowAnimations(0);
													}
													// Alpha is reset to 0 and a fresh 680 ms fade-in is
													// posted. Whichever fade runs last sets the final
													// alpha of 1.
													BG.setAlpha(0f);
													BG.post(new Runnable() {
														@Override
														public void run() {
															BG.animate()
															.alpha(1f)
															.setDuration(680)
															.start();
														}
													});
												}
											}
										});
									}
								};
								_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(200, 400));
							}
						}
						else {
							// Amount below Minimum2. The same warning dialog as the above-maximum
							// branch opens after 200 to 400 ms.
							SHUVO_TIMER = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
											{
												AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
												LayoutInflater inflater = getLayoutInflater();
												View dialog_view = inflater.inflate(R.layout.warning, null);
												dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
												dialog.setView(dialog_view);
												LinearLayout BG = dialog_view.findViewById(R.id.BG);
												LinearLayout OK = dialog_view.findViewById(R.id.OK);
												TextView Title = dialog_view.findViewById(R.id.Title);
												// The text names both limits here as well, built the
												// same way as in the above-maximum branch.
												Title.setText("Withdraw limit is minimum ".concat(String.valueOf((long)(Minimum2)).concat("\nand maximum ".concat(String.valueOf((long)(Maximum1))))));
												BG.setBackground(new GradientDrawable() {
													public GradientDrawable getIns(int a, int b) {
														setCornerRadius(a);
														setColor(b);
														return this;
													}
												}.getIns(30, 0xFFFEF7FF));
												_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
												final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														final boolean[] isDismissing = new boolean[1];
														Runnable fadeOutAndDismiss = new Runnable() {
															@Override
															public void run() {
																if (isDismissing[0] || _dialog == null || BG == null) return;
																isDismissing[0] = true;
																BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
																BG.animate()
																.alpha(0f)
																.setDuration(680)
																.setInterpolator(new AccelerateDecelerateInterpolator())
																.withEndAction(new Runnable() {
																	@Override
																	public void run() {
																		try {
																			BG.setLayerType(View.LAYER_TYPE_NONE, null);
																			if (_dialog != null && _dialog.isShowing()) {
																				_dialog.dismiss();
																			}
																		} catch (Exception e) {}
																	}
																}).start();
															}
														}; fadeOutAndDismiss.run();
													}
												});
												BG.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
													}
												});
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
														@Override
														public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
															if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
																	@Override
																	public void run() {
																		dialog.dismiss();
																	}
																}).start();
																return true;
															}
															return false;
														}
													});
												}
												final boolean[] isDismissing = new boolean[1];
												if (dialog.getWindow() != null) {
													dialog.getWindow().setWindowAnimations(0);
													dialog.getWindow().setSoftInputMode(
													WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
													WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
													);
												}
												BG.setAlpha(0f);
												BG.setVisibility(View.VISIBLE);
												final Runnable fadeOutAndDismiss = new Runnable() {
													@Override
													public void run() {
														if (isDismissing[0] || dialog == null || BG == null) return;
														isDismissing[0] = true;
														BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
														BG.animate()
														.alpha(0f)
														.setDuration(680)
														.setInterpolator(new AccelerateDecelerateInterpolator())
														.withEndAction(new Runnable() {
															@Override
															public void run() {
																try {
																	BG.setLayerType(View.LAYER_TYPE_NONE, null);
																	if (dialog != null && dialog.isShowing()) {
																		dialog.dismiss();
																	}
																} catch (Exception e) {}
															}
														}).start();
													}
												};
												dialog.setCancelable(false);
												dialog.setCanceledOnTouchOutside(false);
												dialog.show();
												InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												if (imm != null && dialog_view.getWindowToken() != null) {
													imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
												}
												BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
													@Override
													public void onGlobalLayout() {
														BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
														BG.postDelayed(new Runnable() {
															@Override
															public void run() {
																BG.animate()
																.alpha(1f)
																.setDuration(680)
																.setInterpolator(new AccelerateDecelerateInterpolator())
																.start();
															}
														}, 50);
													}
												});
												View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
												if (bgView != null) {
													bgView.setOnTouchListener(new View.OnTouchListener() {
														@Override
														public boolean onTouch(View v, android.view.MotionEvent event) {
															if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
																int[] loc = new int[2];
																BG.getLocationOnScreen(loc);
																float x = event.getRawX();
																float y = event.getRawY();
																if (x < loc[0] || x > loc[0] + BG.getWidth() ||
																y < loc[1] || y > loc[1] + BG.getHeight()) {
																	fadeOutAndDismiss.run();
																	return true;
																}
															}
															return false;
														}
													});
												}
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
														@Override
														public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
															if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																fadeOutAndDismiss.run();
																return true;
															}
															return false;
														}
													});
												}
												dialog.show();
												if (dialog.getWindow() != null) {
													dialog.getWindow().setWindowAnimations(0);
												}
												BG.setAlpha(0f);
												BG.post(new Runnable() {
													@Override
													public void run() {
														BG.animate()
														.alpha(1f)
														.setDuration(680)
														.start();
													}
												});
											}
										}
									});
								}
							};
							_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(200, 400));
						}
					}
				}
			}
		});
		
		// Picking a tile sets Method to this tile's name, shows only this tile's tick, and
		// repaints all three tiles: the picked one with a green stroke on light green, the other
		// two with a grey stroke on white.
		bKashW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "bKash";
				Done1.setVisibility(View.VISIBLE);
				Done2.setVisibility(View.INVISIBLE);
				Done3.setVisibility(View.INVISIBLE);
				// Each background is a new GradientDrawable configured through getIns: radius 20,
				// stroke 3 px, stroke colour, fill colour.
				bKashW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				NagadW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
			}
		});
		
		// Same selection pattern for the second withdrawal tile: its tick is shown, the others are
		// hidden, and the tiles are repainted to match.
		NagadW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Nagad";
				Done2.setVisibility(View.VISIBLE);
				Done1.setVisibility(View.INVISIBLE);
				Done3.setVisibility(View.INVISIBLE);
				NagadW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				bKashW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
			}
		});
		
		// Same selection pattern for the third withdrawal tile.
		RocketW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Rocket";
				Done3.setVisibility(View.VISIBLE);
				Done1.setVisibility(View.INVISIBLE);
				Done2.setVisibility(View.INVISIBLE);
				RocketW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				bKashW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				NagadW.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
			}
		});
		
		// Gift checks run in order: recipient text filled, amount filled, then amount at least
		// Minimum3. No method tile is needed. Example with Minimum3 = 50: 49.5 shows the toast and
		// 50 sends.
		Gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Info holds the recipient's account number, sent as "number".
				if (Info.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter your friend's account number.");
				}
				else {
					// An empty amount gets the same "at least" toast as an amount below the
					// minimum.
					if (TransferAmount.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Amount must be at least ".concat(String.valueOf((long)(Minimum3)).concat(" BDT.")));
					}
					else {
						// No upper limit applies to gifts in this handler.
						if (Double.parseDouble(TransferAmount.getText().toString()) >= Minimum3) {
							CustomLoader.getInstance(ShuvoPaymentActivity.this).show();
							// The loader is shown without text here. _vpn() or the Transfer
							// listener closes it.
							if (ShuvoPaymentActivity.this.vpn()) {
								_vpn();
							}
							else {
								// gift.php receives the recipient, the typed amount text, email
								// and session_id. Unlike the other forms, no fcm_token is sent.
								IM_PRANTO = new HashMap<>();
								gift = new HashMap<>();
								gift.put("number", Info.getText().toString());
								gift.put("amount", TransferAmount.getText().toString());
								gift.put("email", SHUVO_USER.getString("Email", ""));
								gift.put("session_id", SHUVO_USER.getString("Session", ""));
								// Same IM_CORE header expression as every other POST.
								IM_PRANTO.put("IM_CORE", new Object() {
									int t;
									@Override
									public String toString() {
										t = -1193666643;
										byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
										return new String(bytes);
									}
								}.toString());
								Transfer.setHeaders(IM_PRANTO);
								Transfer.setParams(gift, RequestNetworkController.REQUEST_PARAM);
								// The response is handled by _Transfer_request_listener, and both
								// maps are emptied right after the request starts.
								Transfer.startRequestNetwork("POST", Api.getString("Api", "").concat("gift.php"), "", _Transfer_request_listener);
								gift.clear();
								IM_PRANTO.clear();
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Amount must be at least ".concat(String.valueOf((long)(Minimum3)).concat(" BDT.")));
						}
					}
				}
			}
		});
		
		// Auto deposit needs only a method and a transaction ID. No amount or limit is checked in
		// this handler.
		Auto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty Method gets the same prompt text as the Deposit button. It closes after
				// 1000 to 1600 ms.
				if (Method.equals("")) {
					RadialProgress.show(ShuvoPaymentActivity.this, "Select a payment method for\nDeposit");
					SHUVO_TIMER = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									RadialProgress.dismiss();
								}
							});
						}
					};
					_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
				}
				else {
					// The transaction ID must be non-empty, otherwise a prompt shows briefly.
					if (AutoTrx.getText().toString().equals("")) {
						RadialProgress.show(ShuvoPaymentActivity.this, "Enter Transaction ID ");
						SHUVO_TIMER = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										RadialProgress.dismiss();
									}
								});
							}
						};
						_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
					}
					else {
						// "Checking TrxID..." stays on the loader until the AutoDeposit listener
						// or _vpn() closes it.
						CustomLoader.getInstance(ShuvoPaymentActivity.this).show();
						CustomLoader.getInstance(ShuvoPaymentActivity.this).setText("Checking TrxID...");
						if (ShuvoPaymentActivity.this.vpn()) {
							_vpn();
						}
						else {
							IM_PRANTO = new HashMap<>();
							autoDp = new HashMap<>();
							// The transaction ID is sent to autopay.php under the "number" key,
							// together with the method, email, session_id and fcm_token.
							autoDp.put("number", AutoTrx.getText().toString());
							autoDp.put("method", Method);
							autoDp.put("email", SHUVO_USER.getString("Email", ""));
							autoDp.put("session_id", SHUVO_USER.getString("Session", ""));
							autoDp.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
							IM_PRANTO.put("IM_CORE", new Object() {
								int t;
								@Override
								public String toString() {
									t = -1193666643;
									byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
									return new String(bytes);
								}
							}.toString());
							AutoDeposit.setHeaders(IM_PRANTO);
							AutoDeposit.setParams(autoDp, RequestNetworkController.REQUEST_PARAM);
							// The response comes back to _AutoDeposit_request_listener.
							AutoDeposit.startRequestNetwork("POST", Api.getString("Api", "").concat("autopay.php"), "", _AutoDeposit_request_listener);
							autoDp.clear();
							IM_PRANTO.clear();
						}
					}
				}
			}
		});
		
		// Besides the selection styling, this tile shows its wallet number and rebinds Img13 so
		// the copy icon copies this tile's number. Until an auto tile is tapped, this class sets
		// no listener on Img13.
		bKashA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "bKash";
				Done7.setVisibility(View.VISIBLE);
				Done8.setVisibility(View.INVISIBLE);
				Done9.setVisibility(View.INVISIBLE);
				bKashA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				NagadA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				// The label uses the value bKashNumber holds at tap time, which has been loaded
				// from APP_SETTING by initializeLogic.
				PaymentNumber2.setText("bKash Number : ".concat(bKashNumber));
				// Each tap replaces Img13's listener, so the icon copies the number of whichever
				// tile was tapped last.
				Img13.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", bKashNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "bKash Number Copied! ");
					}
				});
			}
		});
		
		// Second auto tile: same selection pattern, and its own number goes to the label and the
		// copy icon.
		NagadA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Nagad";
				Done7.setVisibility(View.INVISIBLE);
				Done8.setVisibility(View.VISIBLE);
				Done9.setVisibility(View.INVISIBLE);
				bKashA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				NagadA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				RocketA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				PaymentNumber2.setText("Nagad Number : ".concat(NagadNumber));
				Img13.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", NagadNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Nagad Number Copied! ");
					}
				});
			}
		});
		
		// Third auto tile: same selection pattern, and its own number goes to the label and the
		// copy icon.
		RocketA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Rocket";
				Done7.setVisibility(View.INVISIBLE);
				Done8.setVisibility(View.INVISIBLE);
				Done9.setVisibility(View.VISIBLE);
				bKashA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				NagadA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketA.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				PaymentNumber2.setText("Rocket Number : ".concat(RocketNumber));
				Img13.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", RocketNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Rocket Number Copied! ");
					}
				});
			}
		});
		
		// Deposit checks method, number and amount, shows the loader, then compares the amount
		// with Minimum1. There is no maximum for deposits. Example with Minimum1 = 10: 10 passes
		// and 9 opens the limit dialog after 200 to 400 ms.
		Deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Method.equals("")) {
					RadialProgress.show(ShuvoPaymentActivity.this, "Select a payment method for\nDeposit");
					SHUVO_TIMER = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									RadialProgress.dismiss();
								}
							});
						}
					};
					_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
				}
				else {
					// Both the payer's wallet number and the amount must be non-empty before
					// anything is parsed.
					if (DepositNumber.getText().toString().equals("") || DepositAmount.getText().toString().equals("")) {
						RadialProgress.show(ShuvoPaymentActivity.this, "Enter the Wallet Number and\nAmount");
						SHUVO_TIMER = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										RadialProgress.dismiss();
									}
								});
							}
						};
						_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
					}
					else {
						// The loader is shown before the minimum check. Both outcomes close it:
						// immediately on success, or in the timer task on failure.
						CustomLoader.getInstance(ShuvoPaymentActivity.this).show();
						CustomLoader.getInstance(ShuvoPaymentActivity.this).setText("Sending Request...");
						// Non-numeric amount text throws NumberFormatException here, as it does on
						// the withdrawal form.
						if (Double.parseDouble(DepositAmount.getText().toString()) >= Minimum1) {
							// On this path the loader is closed before the request is sent, so no
							// loader stays visible while deposit.php runs.
							CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
							// When vpn() reports a tunnel on this form, nothing is sent and no
							// message appears.
							if (ShuvoPaymentActivity.this.vpn()) {
								
							}
							else {
								// deposit.php receives the payer's number, method, typed amount,
								// email, session_id and fcm_token.
								IM_PRANTO = new HashMap<>();
								Deposits = new HashMap<>();
								Deposits.put("number", DepositNumber.getText().toString());
								Deposits.put("method", Method);
								Deposits.put("amount", DepositAmount.getText().toString());
								Deposits.put("email", SHUVO_USER.getString("Email", ""));
								Deposits.put("session_id", SHUVO_USER.getString("Session", ""));
								Deposits.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
								IM_PRANTO.put("IM_CORE", new Object() {
									int t;
									@Override
									public String toString() {
										t = -1193666643;
										byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
										return new String(bytes);
									}
								}.toString());
								depositM.setHeaders(IM_PRANTO);
								depositM.setParams(Deposits, RequestNetworkController.REQUEST_PARAM);
								// The response is handled by _depositM_request_listener, and both
								// maps are emptied right after the request starts.
								depositM.startRequestNetwork("POST", Api.getString("Api", "").concat("deposit.php"), "", _depositM_request_listener);
								Deposits.clear();
								IM_PRANTO.clear();
							}
						}
						else {
							// Amount below Minimum1: the warning dialog opens after 200 to 400 ms,
							// built and dismissed the same way as the withdrawal limit dialog.
							SHUVO_TIMER = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
											{
												AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
												LayoutInflater inflater = getLayoutInflater();
												View dialog_view = inflater.inflate(R.layout.warning, null);
												dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
												dialog.setView(dialog_view);
												LinearLayout BG = dialog_view.findViewById(R.id.BG);
												LinearLayout OK = dialog_view.findViewById(R.id.OK);
												TextView Title = dialog_view.findViewById(R.id.Title);
												// Only the minimum is named. Example: Minimum1 =
												// 10.0 gives "Deposit limit is minimum 10 TK".
												Title.setText("Deposit limit is minimum ".concat(String.valueOf((long)(Minimum1)).concat(" TK")));
												BG.setBackground(new GradientDrawable() {
													public GradientDrawable getIns(int a, int b) {
														setCornerRadius(a);
														setColor(b);
														return this;
													}
												}.getIns(30, 0xFFFEF7FF));
												_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
												final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														final boolean[] isDismissing = new boolean[1];
														Runnable fadeOutAndDismiss = new Runnable() {
															@Override
															public void run() {
																if (isDismissing[0] || _dialog == null || BG == null) return;
																isDismissing[0] = true;
																BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
																BG.animate()
																.alpha(0f)
																.setDuration(680)
																.setInterpolator(new AccelerateDecelerateInterpolator())
																.withEndAction(new Runnable() {
																	@Override
																	public void run() {
																		try {
																			BG.setLayerType(View.LAYER_TYPE_NONE, null);
																			if (_dialog != null && _dialog.isShowing()) {
																				_dialog.dismiss();
																			}
																		} catch (Exception e) {}
																	}
																}).start();
															}
														}; fadeOutAndDismiss.run();
													}
												});
												BG.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
													}
												});
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
														@Override
														public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
															if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
																	@Override
																	public void run() {
																		dialog.dismiss();
																	}
																}).start();
																return true;
															}
															return false;
														}
													});
												}
												final boolean[] isDismissing = new boolean[1];
												if (dialog.getWindow() != null) {
													dialog.getWindow().setWindowAnimations(0);
													dialog.getWindow().setSoftInputMode(
													WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
													WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
													);
												}
												BG.setAlpha(0f);
												BG.setVisibility(View.VISIBLE);
												final Runnable fadeOutAndDismiss = new Runnable() {
													@Override
													public void run() {
														if (isDismissing[0] || dialog == null || BG == null) return;
														isDismissing[0] = true;
														BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
														BG.animate()
														.alpha(0f)
														.setDuration(680)
														.setInterpolator(new AccelerateDecelerateInterpolator())
														.withEndAction(new Runnable() {
															@Override
															public void run() {
																try {
																	BG.setLayerType(View.LAYER_TYPE_NONE, null);
																	if (dialog != null && dialog.isShowing()) {
																		dialog.dismiss();
																	}
																} catch (Exception e) {}
															}
														}).start();
													}
												};
												dialog.setCancelable(false);
												dialog.setCanceledOnTouchOutside(false);
												dialog.show();
												InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												if (imm != null && dialog_view.getWindowToken() != null) {
													imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
												}
												BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
													@Override
													public void onGlobalLayout() {
														BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
														BG.postDelayed(new Runnable() {
															@Override
															public void run() {
																BG.animate()
																.alpha(1f)
																.setDuration(680)
																.setInterpolator(new AccelerateDecelerateInterpolator())
																.start();
															}
														}, 50);
													}
												});
												View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
												if (bgView != null) {
													bgView.setOnTouchListener(new View.OnTouchListener() {
														@Override
														public boolean onTouch(View v, android.view.MotionEvent event) {
															if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
																int[] loc = new int[2];
																BG.getLocationOnScreen(loc);
																float x = event.getRawX();
																float y = event.getRawY();
																if (x < loc[0] || x > loc[0] + BG.getWidth() ||
																y < loc[1] || y > loc[1] + BG.getHeight()) {
																	fadeOutAndDismiss.run();
																	return true;
																}
															}
															return false;
														}
													});
												}
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
														@Override
														public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
															if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
																fadeOutAndDismiss.run();
																return true;
															}
															return false;
														}
													});
												}
												dialog.show();
												if (dialog.getWindow() != null) {
													dialog.getWindow().setWindowAnimations(0);
												}
												BG.setAlpha(0f);
												BG.post(new Runnable() {
													@Override
													public void run() {
														BG.animate()
														.alpha(1f)
														.setDuration(680)
														.start();
													}
												});
											}
										}
									});
								}
							};
							_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(200, 400));
						}
					}
				}
			}
		});
		
		// Deposit tile: same selection pattern as the other rows. It also fills PaymentNumber1 and
		// rebinds Img9 to copy this tile's number.
		bKashD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "bKash";
				Done4.setVisibility(View.VISIBLE);
				Done5.setVisibility(View.INVISIBLE);
				Done6.setVisibility(View.INVISIBLE);
				bKashD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				NagadD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				// The label shows the number loaded from APP_SETTING for this method.
				PaymentNumber1.setText("bKash Number : ".concat(bKashNumber));
				Img9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", bKashNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "bKash Number Copied! ");
					}
				});
			}
		});
		
		NagadD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Nagad";
				Done4.setVisibility(View.INVISIBLE);
				Done5.setVisibility(View.VISIBLE);
				Done6.setVisibility(View.INVISIBLE);
				bKashD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				NagadD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				RocketD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				PaymentNumber1.setText("Nagad Number : ".concat(NagadNumber));
				Img9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", NagadNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Nagad Number Copied! ");
					}
				});
			}
		});
		
		RocketD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "Rocket";
				Done4.setVisibility(View.INVISIBLE);
				Done5.setVisibility(View.INVISIBLE);
				Done6.setVisibility(View.VISIBLE);
				bKashD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				NagadD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
				RocketD.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b, int c, int d) {
							setCornerRadius(a);
							setStroke(b, c);
							setColor(d);
							return this;
						}
					}.getIns(20, 3, 0xff55aa57, 0xffc8e6ca));
				PaymentNumber1.setText("Rocket Number : ".concat(RocketNumber));
				Img9.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", RocketNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Rocket Number Copied! ");
					}
				});
			}
		});
		
		// Initial Img9 handler. With no method chosen it copies the fixed fallback number;
		// otherwise it copies the number matching Method. A later tap on a deposit tile replaces
		// this listener with one bound to that tile's number.
		Img9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Method may also have been set by a withdrawal or auto tile, because all nine
				// tiles write the same field.
				if (Method.equals("")) {
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "01700000000"));
					SketchwareUtil.showMessage(getApplicationContext(), "Number copied into clipboard.");
				}
				else {
					if (Method.equals("bKash")) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", bKashNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Number copied into clipboard.");
					}
					if (Method.equals("Nagad")) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", NagadNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Number copied into clipboard.");
					}
					if (Method.equals("Rocket")) {
						((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", RocketNumber));
						SketchwareUtil.showMessage(getApplicationContext(), "Number copied into clipboard.");
					}
				}
			}
		});
		
		// Only closes the loader opened in onStart; the response body and headers are not read. On
		// error, the message from RequestNetwork is shown as a toast.
		_WiFi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		// Parses the users.php JSON. "name" is kept for the admin notification body, and "winning"
		// is truncated to a whole number for both balance labels. Example: winning "152.75"
		// displays as 152.
		_User_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				try {
					// The old map is cleared and then replaced by Gson's result, so no key from an
					// earlier response survives.
					userData.clear();
					userData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// A missing "name" or "winning" key, or a non-numeric winning value, throws
					// into the empty catch. Name and the labels then keep their previous values.
					Name = userData.get("name").toString();
					// The cast to long drops the fraction rather than rounding, so 99.99 shows as
					// 99.
					Winning1.setText("Your Winning Balance is: ".concat(String.valueOf((long)(Double.parseDouble(userData.get("winning").toString())))));
					Winning2.setText("Your Withdrawal Balance is: ".concat(String.valueOf((long)(Double.parseDouble(userData.get("winning").toString())))));
				}catch (Exception e) {
					
				}
			}
			
			// A failed balance request is ignored: no toast, and the labels keep their previous
			// values.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				
			}
		};
		
		// Closes the loader first, then branches on "status". "success" triggers a balance
		// refresh, clears the ID field and shows a toast. Any other status shows the server's
		// "message" in the warning dialog. A body that is not JSON, or lacks "status", lands in
		// the catch and shows a generic toast.
		_AutoDeposit_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				try {
					// Clearing before reassigning empties the previous response's map, and Gson
					// then supplies a new one.
					autoData.clear();
					autoData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// The comparison is exact and case-sensitive: "Success" or "ok" take the
					// warning-dialog branch.
					if (autoData.get("status").toString().equals("success")) {
						if (ShuvoPaymentActivity.this.vpn()) {
							
						}
						else {
							// Balance refresh: the same users.php request as onStart, answered by
							// _User_request_listener, which updates both balance labels.
							IM_PRANTO = new HashMap<>();
							SHUVO_USERS = new HashMap<>();
							SHUVO_USERS.put("type", "get");
							SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
							SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
							IM_PRANTO.put("IM_CORE", new Object() {
								int t;
								@Override
								public String toString() {
									t = -1193666643;
									byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
									return new String(bytes);
								}
							}.toString());
							User.setHeaders(IM_PRANTO);
							User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
							User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
							SHUVO_USERS.clear();
							IM_PRANTO.clear();
						}
						// The ID field is cleared whether or not the VPN check allowed the
						// refresh.
						AutoTrx.setText("");
						SketchwareUtil.showMessage(getApplicationContext(), "Deposit Request sended successfully.");
					}
					else {
						{
							// Failure dialog: same construction, fade-in and dismissal as the
							// limit dialogs, with the server's message as the title.
							AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View dialog_view = inflater.inflate(R.layout.warning, null);
							dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialog.setView(dialog_view);
							 LinearLayout BG = dialog_view.findViewById(R.id.BG);
							 LinearLayout OK = dialog_view.findViewById(R.id.OK);
							 TextView Title = dialog_view.findViewById(R.id.Title);
							 // If "message" is missing, toString() on null throws, and the catch
							 // shows the generic toast instead.
							 Title.setText(autoData.get("message").toString());
							BG.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
							setCornerRadius(a);
							setColor(b);
							return this;
							}
							}.getIns(30, 0xFFFEF7FF));
							_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
							final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final boolean[] isDismissing = new boolean[1];
									Runnable fadeOutAndDismiss = new Runnable() {
										@Override
										public void run() {
											if (isDismissing[0] || _dialog == null || BG == null) return;
											isDismissing[0] = true;
											BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
											BG.animate()
											.alpha(0f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.withEndAction(new Runnable() {
												@Override
												public void run() {
													try {
														BG.setLayerType(View.LAYER_TYPE_NONE, null);
														if (_dialog != null && _dialog.isShowing()) {
															_dialog.dismiss();
														}
													} catch (Exception e) {}
												}
											}).start();
										}
									}; fadeOutAndDismiss.run();
								}
							});
							 BG.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							 @Override
							 public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
							BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
							@Override
							public void run() {
							dialog.dismiss();
							}
							}).start();
							 return true;
							 }
							 return false;
							 }
							});
							 }
							final boolean[] isDismissing = new boolean[1];
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
								dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
								);
							}
							BG.setAlpha(0f);
							BG.setVisibility(View.VISIBLE);
							final Runnable fadeOutAndDismiss = new Runnable() {
								@Override
								public void run() {
									if (isDismissing[0] || dialog == null || BG == null) return;
									isDismissing[0] = true;
									BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
									BG.animate()
									.alpha(0f)
									.setDuration(680)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.withEndAction(new Runnable() {
										@Override
										public void run() {
											try {
												BG.setLayerType(View.LAYER_TYPE_NONE, null);
												if (dialog != null && dialog.isShowing()) {
													dialog.dismiss();
												}
											} catch (Exception e) {}
										}
									}).start();
								}
							};
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null && dialog_view.getWindowToken() != null) {
								imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
							}
							BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									BG.postDelayed(new Runnable() {
										@Override
										public void run() {
											BG.animate()
											.alpha(1f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start();
										}
									}, 50);
								}
							});
							View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
							if (bgView != null) {
								bgView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, android.view.MotionEvent event) {
										if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
											int[] loc = new int[2];
											BG.getLocationOnScreen(loc);
											float x = event.getRawX();
											float y = event.getRawY();
											if (x < loc[0] || x > loc[0] + BG.getWidth() ||
											y < loc[1] || y > loc[1] + BG.getHeight()) {
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
											fadeOutAndDismiss.run();
											return true;
										}
										return false;
									}
								});
							}
							dialog.show();
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
							}
							BG.setAlpha(0f);
							BG.post(new Runnable() {
								@Override
								public void run() {
									BG.animate()
									.alpha(1f)
									.setDuration(680)
									.start();
								}
							});
							
						}
					}
				}catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		// Same shape as the auto-deposit listener. On success it also sends an admin notification
		// before refreshing the balance, clearing both fields and toasting the server's message.
		_depositM_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				try {
					depositData.clear();
					depositData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Any status other than exactly "success" shows the server's "message" in the
					// warning dialog.
					if (depositData.get("status").toString().equals("success")) {
						NotificationDetails = new HashMap<>();
						NotificationDetails.put("title", "New Deposit Request \uD83C\uDF89");
						// DepositAmount is read here, before the fields are cleared below;
						// reversing the order would put an empty amount in the body. Example: Name
						// "X" and amount "500" give "Name : X," then "Amount : 500" on the next
						// line.
						NotificationDetails.put("body", "Name : ".concat(Name.concat(",\nAmount : ".concat(DepositAmount.getText().toString()))));
						// image is set to the four-letter text "null", not a Java null.
						NotificationDetails.put("image", "null");
						// Sent with target "Admin" using ProjectID and accessToken as they are
						// now. If the token callback has not run yet, accessToken is still empty.
						// Both result callbacks are empty, so the outcome is not shown to the
						// user.
						FCMNotificationSender.sendNotification(NotificationDetails, "Admin", "", ProjectID, accessToken, new FCMNotificationSender.onResponse() { @Override public void onSuccess(String response) {} @Override public void onError(String error) {} });
						if (ShuvoPaymentActivity.this.vpn()) {
							
						}
						else {
							IM_PRANTO = new HashMap<>();
							SHUVO_USERS = new HashMap<>();
							SHUVO_USERS.put("type", "get");
							SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
							SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
							IM_PRANTO.put("IM_CORE", new Object() {
								int t;
								@Override
								public String toString() {
									t = -1193666643;
									byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
									return new String(bytes);
								}
							}.toString());
							User.setHeaders(IM_PRANTO);
							User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
							User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
							SHUVO_USERS.clear();
							IM_PRANTO.clear();
						}
						// Both fields are cleared only on success. After a failure the user can
						// correct the values and resend.
						DepositNumber.setText("");
						DepositAmount.setText("");
						// On success the toast shows the server's own "message" text, not a fixed
						// string.
						SketchwareUtil.showMessage(getApplicationContext(), depositData.get("message").toString());
					}
					else {
						{
							AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View dialog_view = inflater.inflate(R.layout.warning, null);
							dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialog.setView(dialog_view);
							 LinearLayout BG = dialog_view.findViewById(R.id.BG);
							 LinearLayout OK = dialog_view.findViewById(R.id.OK);
							 TextView Title = dialog_view.findViewById(R.id.Title);
							 // Same failure dialog, titled with the deposit response's "message".
							 Title.setText(depositData.get("message").toString());
							BG.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
							setCornerRadius(a);
							setColor(b);
							return this;
							}
							}.getIns(30, 0xFFFEF7FF));
							_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
							final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final boolean[] isDismissing = new boolean[1];
									Runnable fadeOutAndDismiss = new Runnable() {
										@Override
										public void run() {
											if (isDismissing[0] || _dialog == null || BG == null) return;
											isDismissing[0] = true;
											BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
											BG.animate()
											.alpha(0f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.withEndAction(new Runnable() {
												@Override
												public void run() {
													try {
														BG.setLayerType(View.LAYER_TYPE_NONE, null);
														if (_dialog != null && _dialog.isShowing()) {
															_dialog.dismiss();
														}
													} catch (Exception e) {}
												}
											}).start();
										}
									}; fadeOutAndDismiss.run();
								}
							});
							 BG.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							 @Override
							 public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
							BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
							@Override
							public void run() {
							dialog.dismiss();
							}
							}).start();
							 return true;
							 }
							 return false;
							 }
							});
							 }
							final boolean[] isDismissing = new boolean[1];
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
								dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
								);
							}
							BG.setAlpha(0f);
							BG.setVisibility(View.VISIBLE);
							final Runnable fadeOutAndDismiss = new Runnable() {
								@Override
								public void run() {
									if (isDismissing[0] || dialog == null || BG == null) return;
									isDismissing[0] = true;
									BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
									BG.animate()
									.alpha(0f)
									.setDuration(680)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.withEndAction(new Runnable() {
										@Override
										public void run() {
											try {
												BG.setLayerType(View.LAYER_TYPE_NONE, null);
												if (dialog != null && dialog.isShowing()) {
													dialog.dismiss();
												}
											} catch (Exception e) {}
										}
									}).start();
								}
							};
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null && dialog_view.getWindowToken() != null) {
								imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
							}
							BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									BG.postDelayed(new Runnable() {
										@Override
										public void run() {
											BG.animate()
											.alpha(1f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start();
										}
									}, 50);
								}
							});
							View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
							if (bgView != null) {
								bgView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, android.view.MotionEvent event) {
										if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
											int[] loc = new int[2];
											BG.getLocationOnScreen(loc);
											float x = event.getRawX();
											float y = event.getRawY();
											if (x < loc[0] || x > loc[0] + BG.getWidth() ||
											y < loc[1] || y > loc[1] + BG.getHeight()) {
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
											fadeOutAndDismiss.run();
											return true;
										}
										return false;
									}
								});
							}
							dialog.show();
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
							}
							BG.setAlpha(0f);
							BG.post(new Runnable() {
								@Override
								public void run() {
									BG.animate()
									.alpha(1f)
									.setDuration(680)
									.start();
								}
							});
							
						}
					}
				}catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		// Same flow as the deposit listener: notify the admin, refresh the balance, clear the
		// fields, then show a fixed success toast. Other statuses go to the warning dialog.
		_Withdrawal_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				try {
					withdrawData.clear();
					withdrawData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Only the exact string "success" counts as success.
					if (withdrawData.get("status").toString().equals("success")) {
						NotificationDetails = new HashMap<>();
						NotificationDetails.put("title", "New Withdraw Request \uD83C\uDF89");
						// WithdrawAmount must still hold the sent amount when this body is built,
						// so the field is cleared only further down.
						NotificationDetails.put("body", "Name : ".concat(Name.concat(",\nAmount : ".concat(WithdrawAmount.getText().toString()))));
						NotificationDetails.put("image", "null");
						// Same notification call as for deposits, with a withdrawal title. Errors
						// are ignored.
						FCMNotificationSender.sendNotification(NotificationDetails, "Admin", "", ProjectID, accessToken, new FCMNotificationSender.onResponse() { @Override public void onSuccess(String response) {} @Override public void onError(String error) {} });
						if (ShuvoPaymentActivity.this.vpn()) {
							
						}
						else {
							IM_PRANTO = new HashMap<>();
							SHUVO_USERS = new HashMap<>();
							SHUVO_USERS.put("type", "get");
							SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
							SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
							IM_PRANTO.put("IM_CORE", new Object() {
								int t;
								@Override
								public String toString() {
									t = -1193666643;
									byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
									return new String(bytes);
								}
							}.toString());
							User.setHeaders(IM_PRANTO);
							User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
							User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
							SHUVO_USERS.clear();
							IM_PRANTO.clear();
						}
						// Clearing the fields after a success stops the same request from being
						// resent by a second tap.
						WithdrawNumber.setText("");
						WithdrawAmount.setText("");
						// A fixed text is shown here; the server's "message" is used only on
						// failure.
						SketchwareUtil.showMessage(getApplicationContext(), "Withdraw Request Send Successful");
					}
					else {
						{
							AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View dialog_view = inflater.inflate(R.layout.warning, null);
							dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialog.setView(dialog_view);
							 LinearLayout BG = dialog_view.findViewById(R.id.BG);
							 LinearLayout OK = dialog_view.findViewById(R.id.OK);
							 TextView Title = dialog_view.findViewById(R.id.Title);
							 // The failure dialog shows the withdrawal response's "message".
							 Title.setText(withdrawData.get("message").toString());
							BG.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
							setCornerRadius(a);
							setColor(b);
							return this;
							}
							}.getIns(30, 0xFFFEF7FF));
							_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
							final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final boolean[] isDismissing = new boolean[1];
									Runnable fadeOutAndDismiss = new Runnable() {
										@Override
										public void run() {
											if (isDismissing[0] || _dialog == null || BG == null) return;
											isDismissing[0] = true;
											BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
											BG.animate()
											.alpha(0f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.withEndAction(new Runnable() {
												@Override
												public void run() {
													try {
														BG.setLayerType(View.LAYER_TYPE_NONE, null);
														if (_dialog != null && _dialog.isShowing()) {
															_dialog.dismiss();
														}
													} catch (Exception e) {}
												}
											}).start();
										}
									}; fadeOutAndDismiss.run();
								}
							});
							 BG.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							 @Override
							 public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
							BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
							@Override
							public void run() {
							dialog.dismiss();
							}
							}).start();
							 return true;
							 }
							 return false;
							 }
							});
							 }
							final boolean[] isDismissing = new boolean[1];
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
								dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
								);
							}
							BG.setAlpha(0f);
							BG.setVisibility(View.VISIBLE);
							final Runnable fadeOutAndDismiss = new Runnable() {
								@Override
								public void run() {
									if (isDismissing[0] || dialog == null || BG == null) return;
									isDismissing[0] = true;
									BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
									BG.animate()
									.alpha(0f)
									.setDuration(680)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.withEndAction(new Runnable() {
										@Override
										public void run() {
											try {
												BG.setLayerType(View.LAYER_TYPE_NONE, null);
												if (dialog != null && dialog.isShowing()) {
													dialog.dismiss();
												}
											} catch (Exception e) {}
										}
									}).start();
								}
							};
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null && dialog_view.getWindowToken() != null) {
								imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
							}
							BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									BG.postDelayed(new Runnable() {
										@Override
										public void run() {
											BG.animate()
											.alpha(1f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start();
										}
									}, 50);
								}
							});
							View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
							if (bgView != null) {
								bgView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, android.view.MotionEvent event) {
										if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
											int[] loc = new int[2];
											BG.getLocationOnScreen(loc);
											float x = event.getRawX();
											float y = event.getRawY();
											if (x < loc[0] || x > loc[0] + BG.getWidth() ||
											y < loc[1] || y > loc[1] + BG.getHeight()) {
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
											fadeOutAndDismiss.run();
											return true;
										}
										return false;
									}
								});
							}
							dialog.show();
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
							}
							BG.setAlpha(0f);
							BG.post(new Runnable() {
								@Override
								public void run() {
									BG.animate()
									.alpha(1f)
									.setDuration(680)
									.start();
								}
							});
							
						}
					}
				}catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		// Gift result handler. On success it refreshes the balance, clears the recipient and
		// amount, and shows a fixed toast. No admin notification is sent for gifts.
		_Transfer_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _tag = _param1;
				final String _response = _param2;
				final HashMap<String, Object> _responseHeaders = _param3;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				try {
					giftData.clear();
					giftData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Any status other than exactly "success" shows the server's "message" in the
					// warning dialog.
					if (giftData.get("status").toString().equals("success")) {
						if (ShuvoPaymentActivity.this.vpn()) {
							
						}
						else {
							IM_PRANTO = new HashMap<>();
							SHUVO_USERS = new HashMap<>();
							SHUVO_USERS.put("type", "get");
							SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
							SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
							IM_PRANTO.put("IM_CORE", new Object() {
								int t;
								@Override
								public String toString() {
									t = -1193666643;
									byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
									return new String(bytes);
								}
							}.toString());
							User.setHeaders(IM_PRANTO);
							User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
							User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
							SHUVO_USERS.clear();
							IM_PRANTO.clear();
						}
						// Info and TransferAmount are cleared only after a successful gift.
						Info.setText("");
						TransferAmount.setText("");
						SketchwareUtil.showMessage(getApplicationContext(), "Gift sended successfully.");
					}
					else {
						{
							AlertDialog dialog = new AlertDialog.Builder(ShuvoPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							View dialog_view = inflater.inflate(R.layout.warning, null);
							dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialog.setView(dialog_view);
							 LinearLayout BG = dialog_view.findViewById(R.id.BG);
							 LinearLayout OK = dialog_view.findViewById(R.id.OK);
							 TextView Title = dialog_view.findViewById(R.id.Title);
							 // The failure dialog shows the gift response's "message".
							 Title.setText(giftData.get("message").toString());
							BG.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
							setCornerRadius(a);
							setColor(b);
							return this;
							}
							}.getIns(30, 0xFFFEF7FF));
							_RippleRound(OK, "#FEF7FF","#ECE4F1",360,1.9,"#7B747C");
							final AlertDialog _dialog = dialog; OK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									final boolean[] isDismissing = new boolean[1];
									Runnable fadeOutAndDismiss = new Runnable() {
										@Override
										public void run() {
											if (isDismissing[0] || _dialog == null || BG == null) return;
											isDismissing[0] = true;
											BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
											BG.animate()
											.alpha(0f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.withEndAction(new Runnable() {
												@Override
												public void run() {
													try {
														BG.setLayerType(View.LAYER_TYPE_NONE, null);
														if (_dialog != null && _dialog.isShowing()) {
															_dialog.dismiss();
														}
													} catch (Exception e) {}
												}
											}).start();
										}
									}; fadeOutAndDismiss.run();
								}
							});
							 BG.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
							 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							 dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							 @Override
							 public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
							 if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
							BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
							@Override
							public void run() {
							dialog.dismiss();
							}
							}).start();
							 return true;
							 }
							 return false;
							 }
							});
							 }
							final boolean[] isDismissing = new boolean[1];
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
								dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
								);
							}
							BG.setAlpha(0f);
							BG.setVisibility(View.VISIBLE);
							final Runnable fadeOutAndDismiss = new Runnable() {
								@Override
								public void run() {
									if (isDismissing[0] || dialog == null || BG == null) return;
									isDismissing[0] = true;
									BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
									BG.animate()
									.alpha(0f)
									.setDuration(680)
									.setInterpolator(new AccelerateDecelerateInterpolator())
									.withEndAction(new Runnable() {
										@Override
										public void run() {
											try {
												BG.setLayerType(View.LAYER_TYPE_NONE, null);
												if (dialog != null && dialog.isShowing()) {
													dialog.dismiss();
												}
											} catch (Exception e) {}
										}
									}).start();
								}
							};
							dialog.setCancelable(false);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null && dialog_view.getWindowToken() != null) {
								imm.hideSoftInputFromWindow(dialog_view.getWindowToken(), 0);
							}
							BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									BG.postDelayed(new Runnable() {
										@Override
										public void run() {
											BG.animate()
											.alpha(1f)
											.setDuration(680)
											.setInterpolator(new AccelerateDecelerateInterpolator())
											.start();
										}
									}, 50);
								}
							});
							View bgView = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
							if (bgView != null) {
								bgView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, android.view.MotionEvent event) {
										if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
											int[] loc = new int[2];
											BG.getLocationOnScreen(loc);
											float x = event.getRawX();
											float y = event.getRawY();
											if (x < loc[0] || x > loc[0] + BG.getWidth() ||
											y < loc[1] || y > loc[1] + BG.getHeight()) {
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
										if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
											fadeOutAndDismiss.run();
											return true;
										}
										return false;
									}
								});
							}
							dialog.show();
							if (dialog.getWindow() != null) {
								dialog.getWindow().setWindowAnimations(0);
							}
							BG.setAlpha(0f);
							BG.post(new Runnable() {
								@Override
								public void run() {
									BG.animate()
									.alpha(1f)
									.setDuration(680)
									.start();
								}
							});
							
						}
					}
				}catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _tag = _param1;
				final String _message = _param2;
				CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
	}
	
	/**
	 * Styles the screen and picks the visible form from the Type extra. It then loads the limits
	 * and wallet numbers from APP_SETTING and starts fetching an access token from the bundled
	 * core.json asset.
	 */
	private void initializeLogic() {
		// On Lollipop and later, the status bar is drawn by the app and coloured to match the top
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window w = getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(0xFF101622);
		}
		// The card backgrounds alternate light blue and light green, each with a 13 px radius.
		Bg1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE3F2FD));
		Bg2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE8F5E9));
		Bg4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE3F2FD));
		Bg5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE8F5E9));
		Bg13.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE3F2FD));
		Bg14.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE8F5E9));
		Bg19.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE3F2FD));
		Bg20.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(13, 0xFFE8F5E9));
		// The four action buttons get elevation 3 and a 12 px radius. Three share the same red
		// fill; Gift is blue.
		Auto.setElevation(3);
		Auto.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(12, 0xFFC62827));
		Deposit.setElevation(3);
		Deposit.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(12, 0xFFC62827));
		Withdraw.setElevation(3);
		Withdraw.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(12, 0xFFC62827));
		Gift.setElevation(3);
		Gift.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				setCornerRadius(a);
				setColor(b);
				return this;
			}
		}.getIns(12, 0xFF2196F3));
		// Each Type value shows one container and hides the other three. With no extra, or an
		// unknown value, the layout's own visibility stays. The four checks are separate ifs, and
		// at most one can match a given string.
		if (getIntent().hasExtra("Type")) {
			if (getIntent().getStringExtra("Type").equals("Auto")) {
				Tv1.setText("Deposit");
				AutoBg.setVisibility(View.VISIBLE);
				DepositBg.setVisibility(View.GONE);
				WithdrawBg.setVisibility(View.GONE);
				GiftBg.setVisibility(View.GONE);
			}
			if (getIntent().getStringExtra("Type").equals("Deposit")) {
				Tv1.setText("Deposit");
				DepositBg.setVisibility(View.VISIBLE);
				AutoBg.setVisibility(View.GONE);
				WithdrawBg.setVisibility(View.GONE);
				GiftBg.setVisibility(View.GONE);
			}
			if (getIntent().getStringExtra("Type").equals("Withdraw")) {
				Tv1.setText("Withdraw");
				WithdrawBg.setVisibility(View.VISIBLE);
				AutoBg.setVisibility(View.GONE);
				DepositBg.setVisibility(View.GONE);
				GiftBg.setVisibility(View.GONE);
			}
			if (getIntent().getStringExtra("Type").equals("Gift")) {
				Tv1.setText("Gift");
				GiftBg.setVisibility(View.VISIBLE);
				AutoBg.setVisibility(View.GONE);
				DepositBg.setVisibility(View.GONE);
				WithdrawBg.setVisibility(View.GONE);
			}
		}
		// All seven text-input boxes get 12 px corners and the same stroke colour.
		TL1.setBoxCornerRadii(12, 12, 12, 12);
		TL2.setBoxCornerRadii(12, 12, 12, 12);
		TL3.setBoxCornerRadii(12, 12, 12, 12);
		TL4.setBoxCornerRadii(12, 12, 12, 12);
		TL5.setBoxCornerRadii(12, 12, 12, 12);
		TL6.setBoxCornerRadii(12, 12, 12, 12);
		TL8.setBoxCornerRadii(12, 12, 12, 12);
		TL1.setBoxStrokeColor(0xFF645981);
		TL2.setBoxStrokeColor(0xFF645981);
		TL3.setBoxStrokeColor(0xFF645981);
		TL4.setBoxStrokeColor(0xFF645981);
		TL5.setBoxStrokeColor(0xFF645981);
		TL6.setBoxStrokeColor(0xFF645981);
		TL8.setBoxStrokeColor(0xFF645981);
		// All nine ticks start hidden and appear only once a tile is tapped.
		Done1.setVisibility(View.INVISIBLE);
		Done2.setVisibility(View.INVISIBLE);
		Done3.setVisibility(View.INVISIBLE);
		Done4.setVisibility(View.INVISIBLE);
		Done5.setVisibility(View.INVISIBLE);
		Done6.setVisibility(View.INVISIBLE);
		Done7.setVisibility(View.INVISIBLE);
		Done8.setVisibility(View.INVISIBLE);
		Done9.setVisibility(View.INVISIBLE);
		if (String.valueOf((long)(Minimum1)).equals("")) {
			Minimum1 = 10;
			String suffix = "Minimum ".concat(String.valueOf((long)(Minimum1)).concat(" BDT"));
			TL6.setSuffixText(suffix);
			TL6.setSuffixTextAppearance(R.style.SuffixFontStyle);
			final TextView _suffixTv = TL6.getSuffixTextView();
			_suffixTv.setIncludeFontPadding(false);
			// zero extra vertical padding
			_suffixTv.setPadding(_suffixTv.getPaddingLeft(), 0, _suffixTv.getPaddingRight(), 0);
			final Runnable _align = () -> {
				if (TL6.getEditText() == null) return;
				// translate suffix to EditText baseline
				_suffixTv.setTranslationY(TL6.getEditText().getBaseline() - _suffixTv.getBaseline());
			};
			// careful alignment on layout changes & after first layout
			_suffixTv.post(_align);
			_suffixTv.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			if (TL6.getEditText() != null) {
			TL6.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			}
		}
		if (String.valueOf((long)(Minimum2)).equals("")) {
			Minimum2 = 100;
			String suffix = "Minimum ".concat(String.valueOf((long)(Minimum2)).concat(" BDT"));
			TL4.setSuffixText(suffix);
			TL4.setSuffixTextAppearance(R.style.SuffixFontStyle);
			final TextView _suffixTv = TL4.getSuffixTextView();
			_suffixTv.setIncludeFontPadding(false);
			// zero extra vertical padding
			_suffixTv.setPadding(_suffixTv.getPaddingLeft(), 0, _suffixTv.getPaddingRight(), 0);
			final Runnable _align = () -> {
				if (TL4.getEditText() == null) return;
				// translate suffix to EditText baseline
				_suffixTv.setTranslationY(TL4.getEditText().getBaseline() - _suffixTv.getBaseline());
			};
			// careful alignment on layout changes & after first layout
			_suffixTv.post(_align);
			_suffixTv.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			if (TL4.getEditText() != null) {
			TL4.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			}
		}
		if (String.valueOf((long)(Minimum3)).equals("")) {
			Minimum3 = 50;
			String suffix = "Minimum ".concat(String.valueOf((long)(Minimum3)).concat(" BDT"));
			TL2.setSuffixText(suffix);
			TL2.setSuffixTextAppearance(R.style.SuffixFontStyle);
			final TextView _suffixTv = TL2.getSuffixTextView();
			_suffixTv.setIncludeFontPadding(false);
			// zero extra vertical padding
			_suffixTv.setPadding(_suffixTv.getPaddingLeft(), 0, _suffixTv.getPaddingRight(), 0);
			final Runnable _align = () -> {
				if (TL2.getEditText() == null) return;
				// translate suffix to EditText baseline
				_suffixTv.setTranslationY(TL2.getEditText().getBaseline() - _suffixTv.getBaseline());
			};
			// careful alignment on layout changes & after first layout
			_suffixTv.post(_align);
			_suffixTv.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			if (TL2.getEditText() != null) {
			TL2.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
			}
		}
		if (String.valueOf((long)(Maximum1)).equals("")) {
			Maximum1 = 25000;
		}
		UpperCase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		Numbers = "0123456789";
		All = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".concat("0123456789");
		// All nine tiles start with the grey-on-white unselected style, matching an empty Method.
		bKashW.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		NagadW.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		RocketW.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		bKashD.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		NagadD.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		RocketD.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		bKashA.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		NagadA.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		RocketA.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				setCornerRadius(a);
				setStroke(b, c);
				setColor(d);
				return this;
			}
		}.getIns(20, 3, 0xff9e9e9e, 0xffffffff));
		// Any wallet number still empty gets a fixed fallback. The APP_SETTING values read a few
		// steps further down then replace all three.
		if (bKashNumber.equals("")) {
			bKashNumber = "01700000000";
		}
		if (NagadNumber.equals("")) {
			NagadNumber = "01700000000";
		}
		if (RocketNumber.equals("")) {
			RocketNumber = "01700000000";
		}
		// The four numeric settings must hold text that Double.parseDouble accepts. Anything else
		// throws NumberFormatException, and that exception escapes onCreate.
		Minimum1 = Double.parseDouble(PRANTO_SETTING.getString("minimum_deposit", ""));
		// Example: a minimum_deposit value of "10.0" gives Minimum1 = 10.0 and the suffix "Minimum
		// 10 BDT", because the long cast drops the fraction.
		String suffix = "Minimum ".concat(String.valueOf((long)(Minimum1)).concat(" BDT"));
		TL6.setSuffixText(suffix);
		TL6.setSuffixTextAppearance(R.style.SuffixFontStyle);
		final TextView _suffixTv = TL6.getSuffixTextView();
		_suffixTv.setIncludeFontPadding(false);
		// zero extra vertical padding
		_suffixTv.setPadding(_suffixTv.getPaddingLeft(), 0, _suffixTv.getPaddingRight(), 0);
		// Shifts the suffix by the difference between the two baselines. Example: an EditText
		// baseline of 48 and a suffix baseline of 40 move the suffix down 8 px.
		final Runnable _align = () -> {
			if (TL6.getEditText() == null) return;
			// translate suffix to EditText baseline
			_suffixTv.setTranslationY(TL6.getEditText().getBaseline() - _suffixTv.getBaseline());
		};
		// careful alignment on layout changes & after first layout
		_suffixTv.post(_align);
		// Running again on every layout change of either view keeps the offset correct after
		// resizes or text-size changes.
		_suffixTv.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
		if (TL6.getEditText() != null) {
		TL6.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align.run());
		}
		// Same suffix setup for the withdrawal amount box, using Minimum2.
		Minimum2 = Double.parseDouble(PRANTO_SETTING.getString("minimum_withdraw", ""));
		String suffix1 = "Minimum ".concat(String.valueOf((long)(Minimum2)).concat(" BDT"));
		TL4.setSuffixText(suffix1);
		TL4.setSuffixTextAppearance(R.style.SuffixFontStyle);
		final TextView _suffixTv1 = TL4.getSuffixTextView();
		_suffixTv1.setIncludeFontPadding(false);
		// zero extra vertical padding
		_suffixTv1.setPadding(_suffixTv1.getPaddingLeft(), 0, _suffixTv1.getPaddingRight(), 0);
		final Runnable _align1 = () -> {
			if (TL4.getEditText() == null) return;
			// translate suffix to EditText baseline
			_suffixTv1.setTranslationY(TL4.getEditText().getBaseline() - _suffixTv1.getBaseline());
		};
		// careful alignment on layout changes & after first layout
		_suffixTv1.post(_align1);
		_suffixTv1.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align1.run());
		if (TL4.getEditText() != null) {
		TL4.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align1.run());
		}
		// Same suffix setup for the gift amount box, using Minimum3.
		Minimum3 = Double.parseDouble(PRANTO_SETTING.getString("minimum_gift", ""));
		String suffix2 = "Minimum ".concat(String.valueOf((long)(Minimum3)).concat(" BDT"));
		TL2.setSuffixText(suffix2);
		TL2.setSuffixTextAppearance(R.style.SuffixFontStyle);
		final TextView _suffixTv2 = TL2.getSuffixTextView();
		_suffixTv2.setIncludeFontPadding(false);
		// zero extra vertical padding
		_suffixTv2.setPadding(_suffixTv2.getPaddingLeft(), 0, _suffixTv2.getPaddingRight(), 0);
		final Runnable _align2 = () -> {
			if (TL2.getEditText() == null) return;
			// translate suffix to EditText baseline
			_suffixTv2.setTranslationY(TL2.getEditText().getBaseline() - _suffixTv2.getBaseline());
		};
		// careful alignment on layout changes & after first layout
		_suffixTv2.post(_align2);
		_suffixTv2.addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align2.run());
		if (TL2.getEditText() != null) {
		TL2.getEditText().addOnLayoutChangeListener((v,l,t,r,b,ol,ot,or,ob) -> _align2.run());
		}
		// Read the same way as the minimums, so a value that cannot be parsed throws here too.
		Maximum1 = Double.parseDouble(PRANTO_SETTING.getString("maximum_withdraw", ""));
		// Each number is read from its own key. A missing key yields an empty string, which
		// replaces the fallback assigned above.
		bKashNumber = PRANTO_SETTING.getString("bkash_number", "");
		NagadNumber = PRANTO_SETTING.getString("nagod_number", "");
		RocketNumber = PRANTO_SETTING.getString("rocket_number", "");
		// The asset text is read once. project_id goes to ProjectID, and the same text is passed
		// to AccessTokenGenerator, whose result arrives later in onSuccess. Any exception while
		// opening or parsing is swallowed, leaving ProjectID and accessToken with whatever they
		// held.
		try {
			try (InputStream serviceAccount = this.getAssets().open("core.json")) {
				String jsonString = SketchwareUtil.copyFromInputStream(serviceAccount);
				ProjectID = ((HashMap<String, Object>) new Gson().fromJson(jsonString, new TypeToken<HashMap<String, Object>>(){}.getType())).get("project_id").toString();
				// The JSON string is turned back into a stream using the platform default charset,
				// because the generator takes an InputStream.
				try (InputStream tokenStream = new ByteArrayInputStream(jsonString.getBytes())) {
				// The token is fetched asynchronously, so a notification sent before this callback
				// runs uses an empty accessToken.
				AccessTokenGenerator.generateToken(tokenStream, new AccessTokenGenerator.onTokenResponse() { @Override public void onSuccess(String tokenJson) {
				// parse JSON string into JsonObject
				JsonObject tokenResponse = JsonParser.parseString(tokenJson).getAsJsonObject();
				// check if access_token exists
				if (tokenResponse.has("access_token")) {
				// Only the access_token field of the token JSON is kept. Without it, accessToken
				// holds an error text rather than staying empty.
				accessToken = tokenResponse.get("access_token").getAsString();
				} else {
				// no token in the response
				accessToken = "error getting accessToken";
				}
				}
				// On error, accessToken is left as it was.
				@Override
				public void onError(String error) {
				} });
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Same exit path as the back arrow: Slide=True is committed synchronously, then finish() is
	 * called. super.onBackPressed is not called.
	 */
	@Override
	public void onBackPressed() {
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	/**
	 * Runs on every start, including a return from another screen. It shows the loader, probes
	 * connectivity (that probe's listener closes the loader), and, when no VPN is detected, asks
	 * users.php for the current balance.
	 */
	@Override
	public void onStart() {
		super.onStart();
		CustomLoader.getInstance(ShuvoPaymentActivity.this).show();
		// A plain GET to a fixed public page. Its completion only closes the loader, and the tag
		// argument is not read by the listener.
		WiFi.startRequestNetwork("GET", "https://www.google.com/", "69x", _WiFi_request_listener);
		// With a VPN detected, no balance request is made, but the probe above still runs and
		// closes the loader.
		if (ShuvoPaymentActivity.this.vpn()) {
			
		}
		else {
			IM_PRANTO = new HashMap<>();
			SHUVO_USERS = new HashMap<>();
			SHUVO_USERS.put("type", "get");
			SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
			SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("IM_CORE", new Object() {
				int t;
				@Override
				public String toString() {
					t = -1193666643;
					byte[] bytes = new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)};
					return new String(bytes);
				}
			}.toString());
			User.setHeaders(IM_PRANTO);
			User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
			User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
			// Both maps are emptied right after the request starts, as at every other send site.
			SHUVO_USERS.clear();
			IM_PRANTO.clear();
		}
	}
	
	/**
	 * Cancelling the shared Timer drops any pending prompt or dialog tasks so they cannot touch
	 * views after destruction. The Timer accepts no new tasks afterwards.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	
	/**
	 * Paints _view with a rounded, stroked rectangle and animates its fill between _focus and
	 * _pressed over 400 ms on touch down and release. Example: the OK view gets radius 360 for a
	 * pill shape, and a stroke of 1.9 is cast to 1 px.
	 */
	public void _RippleRound (final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int)_stroke, Color.parseColor(_strokeColor));
		_view.setBackground(GG);
		_view.setClickable(true);
		_view.setFocusable(true);
		// The touch listener returns false in every case, so the view's click listener still
		// receives the tap.
		_view.setOnTouchListener((v, event) -> {
		// Using ANIMATION UPDATE LISTENER
		int colorFrom, colorTo;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		// Each animation starts from the current fill, so a release during the press animation
		// reverses from the colour already reached.
		colorFrom = GG.getColor().getDefaultColor();
		colorTo = Color.parseColor(_pressed);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP ||
		event.getAction() == MotionEvent.ACTION_CANCEL) {
		colorFrom = GG.getColor().getDefaultColor();
		colorTo = Color.parseColor(_focus);
		}
		else return false;
		
		// ArgbEvaluator interpolates each colour channel separately, so the fill passes through
		// intermediate colours rather than jumping.
		ValueAnimator V = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		V.setDuration(400);
		V.addUpdateListener(v1 -> GG.setColor((int)v1.getAnimatedValue()));
		V.start();
		// Moves other than down, up and cancel return false earlier without starting an animation.
		return false;
		});
		
	}
	// true when an up interface looks like a VPN tunnel (tun/ppp/pptp)
	public boolean vpn() {
		// Enumerates every network interface. A SocketException or any other failure is caught and
		// the method reports no VPN.
		try {
			String iface = "";
			// iface holds the name of the most recent interface that was up, and the substring
			// test runs after each interface is visited.
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (networkInterface.isUp())
					iface = networkInterface.getName();
				Log.d("DEBUG", "IFACE NAME: " + iface);
				// Substring match on the name: "tun0" and "ppp0" match, "wlan0" and "rmnet0" do
				// not.
				if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
					return true;
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Shows a short toast on the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Draws from an inclusive range: nextInt(_max - _min + 1) + _min. Example: (1000, 1600) gives
	 * nextInt(601) + 1000, which is any value from 1000 to 1600.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt throws IllegalArgumentException when _max is less than _min, because the bound
		// is then zero or negative.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked value is true, as doubles, in the order
	 * SparseBooleanArray stores its keys.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the current display metrics. Example: 16 dp at density 2.0 gives
	 * 32.0 px.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * These two return the raw display size in pixels, read from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Shared outcome of a detected VPN on the Withdraw, Gift and Auto buttons: the loader is
	 * closed and a toast asks the user to turn the VPN off.
	 */
	public void _vpn() {
		CustomLoader.getInstance(ShuvoPaymentActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
}
