/*
 * Runs a two-step e-mail sign-in screen. The user enters an address, the server sends a six-digit
 * code, and the user types that code back to be checked. The Authentication button posts an
 * otp_sent request, and a success status swaps AuthenticationBg for VerificationBg. The
 * Verification button posts an otp_verify request. Its reply logs the user in, opens a
 * registration bottom sheet that posts to signup.php, or shows the server's message. Request maps,
 * the FCM token, the device id and the server-supplied link URLs are fields shared by click
 * handlers and response listeners. Login state goes into the APP_USER preferences before the home
 * activity starts.
 */
package com.evvetra.user;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each of the four network calls runs only after vpn() returns false. When vpn() reports a
 * tunnel-like interface, _vpn() closes the loader and shows a notice instead of sending.
 */
public class ShuvoAuthenticationActivity extends AppCompatActivity {
	
	/**
	 * A single timer serves every delayed task here: the Authentication delay and the
	 * RadialProgress auto-dismiss. onDestroy cancels it, so tasks still pending at that point
	 * never run.
	 */
	private Timer _timer = new Timer();
	/**
	 * Preferences file named Api. Its Api key holds the base URL that sendmail.php, signup.php and
	 * setting.php are appended to.
	 */
	private SharedPreferences Api;
	
	/**
	 * FCM registration token. It stays empty until the task in _FcmDeviceID succeeds, and login
	 * and signup send or store whatever value it holds at that moment.
	 */
	private String FcmID = "";
	private String Foreigner = "";
	private String Support = "";
	private String Policy = "";
	/**
	 * Reused for the outgoing otp_sent and otp_verify params and for the parsed otp_sent reply.
	 * Each send replaces it with a new map first.
	 */
	private HashMap<String, Object> OTP = new HashMap<>();
	/**
	 * Application label, set at the end of initializeLogic and sent as appName with the otp_sent
	 * request.
	 */
	private String APP_NAME = "";
	private String Code = "";
	private String otp = "";
	private String Refer = "";
	private boolean referFound = false;
	private HashMap<String, Object> Data = new HashMap<>();
	private String ReferBalance = "";
	private String TotalRefer = "";
	private String Bonus1 = "";
	private String Bonus2 = "";
	private boolean userFound = false;
	private String Password = "";
	private String All = "";
	/**
	 * Read position for _TxnChoice. It is reset to 0 and advances by one for each character
	 * copied.
	 */
	private double Pos = 0;
	/**
	 * Signup form params, rebuilt on every Done tap in the registration sheet.
	 */
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	private HashMap<String, Object> ReferBonus = new HashMap<>();
	private String Num = "";
	private String PromoCode = "";
	private String ReferEmail = "";
	private String Numbers = "";
	private String Uid = "";
	private String TotalEarn = "";
	private String Names = "";
	private String generateUniqueUid = "";
	private String UpperCase = "";
	/**
	 * Header map holding only the APP_CLIENT entry. It is recreated before each request and
	 * cleared after the request is started.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * Parsed otp_verify reply. Its session_id is read again when the registration sheet's Done
	 * button is tapped, so it must still hold that reply then.
	 */
	private HashMap<String, Object> User = new HashMap<>();
	/**
	 * Secure-settings ANDROID_ID, filled in initializeLogic and sent as device_id on signup.
	 */
	private String DeviceID = "";
	/**
	 * Parsed signup.php reply; status, session_id and message are read from it.
	 */
	private HashMap<String, Object> Create = new HashMap<>();
	/**
	 * Parsed setting.php reply; only foreigner, support and privacy_policy are taken from it.
	 */
	private HashMap<String, Object> settingData = new HashMap<>();
	
	private ArrayList<HashMap<String, Object>> Json = new ArrayList<>();
	/**
	 * One-character strings filled by _TxnChoice and sampled by _TransectionGenerator.
	 */
	private ArrayList<String> Choice = new ArrayList<>();
	
	private LinearLayout BG;
	private LinearLayout VerificationBg;
	private LinearLayout AuthenticationBg;
	private ImageView Img4;
	private TextView Tv14;
	private TextView Tv15;
	private LinearLayout Bg7;
	private TextView Verification;
	private LinearLayout Two;
	private EditText Otp1;
	private EditText Otp2;
	private EditText Otp3;
	private EditText Otp4;
	private EditText Otp5;
	private EditText Otp6;
	private LinearLayout Bg8;
	private LinearLayout Bg9;
	private TextView Tv16;
	private TextView Tv17;
	private TextView T18;
	private TextView T19;
	private TextView Tv20;
	private TextView Tv21;
	private TextView Tv22;
	private LinearLayout Dev1;
	private ImageView Img1;
	private TextView Tv1;
	private TextView Tv2;
	private LinearLayout Bg1;
	private TextView Authentication;
	private LinearLayout One;
	private LinearLayout Bg4;
	private ImageView Img3;
	private LinearLayout Bg5;
	private LinearLayout Bg6;
	private ImageView Img2;
	private EditText Email;
	private LinearLayout Bg2;
	private LinearLayout Bg3;
	private TextView Tv3;
	private TextView Tv4;
	private TextView Tv5;
	private TextView Tv6;
	private TextView Tv7;
	private TextView Tv8;
	private TextView Tv9;
	private TextView Tv10;
	private TextView Tv11;
	private TextView Tv12;
	private TextView Tv13;
	private SharedPreferences SHUVO_ANIMATION;
	/**
	 * There is one RequestNetwork per call, and each gets its own headers, params and listener
	 * just before it starts.
	 */
	private RequestNetwork WiFi;
	private SharedPreferences SHUVO_USER;
	private RequestNetwork SHUVO_OTP;
	private RequestNetwork VERIFY;
	private RequestNetwork Registration;
	private RequestNetwork Setting;
	private SharedPreferences Dialog;
	
	/**
	 * SHUVO_NEW_XML is set to open the home activity after a successful login or signup.
	 * SHUVO_NEW_LINK is reused with ACTION_VIEW for every link tap.
	 */
	private Intent SHUVO_NEW_XML = new Intent();
	private Intent SHUVO_NEW_LINK = new Intent();
	private Calendar SHUVO_CALENDAR = Calendar.getInstance();
	private TimerTask SHUVO_TIMER;
	/**
	 * Created in initialize without an init listener and shut down in onDestroy.
	 */
	private TextToSpeech tts;
	/**
	 * These listener fields are assigned near the end of initialize. The click handlers read them
	 * only when tapped, after initialize has returned.
	 */
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private RequestNetwork.RequestListener _SHUVO_OTP_request_listener;
	private RequestNetwork.RequestListener _VERIFY_request_listener;
	private RequestNetwork.RequestListener _Registration_request_listener;
	private RequestNetwork.RequestListener _Setting_request_listener;
	private OnCompleteListener FCM_onCompleteListener;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_authentication);
		// initialize binds the views and attaches every listener. It must come before
		// initializeLogic, which styles those same views and reads their fields.
		initialize(_savedInstanceState);
		// Firebase is set up here, before initializeLogic asks FirebaseInstanceId for a token.
		FirebaseApp.initializeApp(this);
		// If storage permission is denied, setup waits for the permission reply. Request code 1000
		// connects this call to onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code is checked, not grantResults. The screen is set up whether the
		// user allowed or refused the permission.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view, preference file and request object, then wires the click, text-change and
	 * response listeners. Nothing is sent from here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		BG = findViewById(R.id.BG);
		VerificationBg = findViewById(R.id.VerificationBg);
		AuthenticationBg = findViewById(R.id.AuthenticationBg);
		Img4 = findViewById(R.id.Img4);
		Tv14 = findViewById(R.id.Tv14);
		Tv15 = findViewById(R.id.Tv15);
		Bg7 = findViewById(R.id.Bg7);
		Verification = findViewById(R.id.Verification);
		Two = findViewById(R.id.Two);
		Otp1 = findViewById(R.id.Otp1);
		Otp2 = findViewById(R.id.Otp2);
		Otp3 = findViewById(R.id.Otp3);
		Otp4 = findViewById(R.id.Otp4);
		Otp5 = findViewById(R.id.Otp5);
		Otp6 = findViewById(R.id.Otp6);
		Bg8 = findViewById(R.id.Bg8);
		Bg9 = findViewById(R.id.Bg9);
		Tv16 = findViewById(R.id.Tv16);
		Tv17 = findViewById(R.id.Tv17);
		T18 = findViewById(R.id.T18);
		T19 = findViewById(R.id.T19);
		Tv20 = findViewById(R.id.Tv20);
		Tv21 = findViewById(R.id.Tv21);
		Tv22 = findViewById(R.id.Tv22);
		Dev1 = findViewById(R.id.Dev1);
		Img1 = findViewById(R.id.Img1);
		Tv1 = findViewById(R.id.Tv1);
		Tv2 = findViewById(R.id.Tv2);
		Bg1 = findViewById(R.id.Bg1);
		Authentication = findViewById(R.id.Authentication);
		One = findViewById(R.id.One);
		Bg4 = findViewById(R.id.Bg4);
		Img3 = findViewById(R.id.Img3);
		Bg5 = findViewById(R.id.Bg5);
		Bg6 = findViewById(R.id.Bg6);
		Img2 = findViewById(R.id.Img2);
		Email = findViewById(R.id.Email);
		Bg2 = findViewById(R.id.Bg2);
		Bg3 = findViewById(R.id.Bg3);
		Tv3 = findViewById(R.id.Tv3);
		Tv4 = findViewById(R.id.Tv4);
		Tv5 = findViewById(R.id.Tv5);
		Tv6 = findViewById(R.id.Tv6);
		Tv7 = findViewById(R.id.Tv7);
		Tv8 = findViewById(R.id.Tv8);
		Tv9 = findViewById(R.id.Tv9);
		Tv10 = findViewById(R.id.Tv10);
		Tv11 = findViewById(R.id.Tv11);
		Tv12 = findViewById(R.id.Tv12);
		Tv13 = findViewById(R.id.Tv13);
		// Four preference files are opened: APP_ANIMATION, APP_USER for login state and the token,
		// Api for the base URL, and Dialog for the Notice flag set on login.
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		WiFi = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		SHUVO_OTP = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		VERIFY = new RequestNetwork(this);
		Registration = new RequestNetwork(this);
		Setting = new RequestNetwork(this);
		Dialog = getSharedPreferences("Dialog", Activity.MODE_PRIVATE);
		tts = new TextToSpeech(getApplicationContext(), null);
		
		// Sends the six typed digits for checking. Any empty box shows a warning card and sends
		// nothing.
		Verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each box accepts one character (the LengthFilter set in initializeLogic). So six
				// non-empty boxes mean a six-character code.
				if (Otp1.getText().toString().equals("") || Otp2.getText().toString().equals("") || Otp3.getText().toString().equals("") || Otp4.getText().toString().equals("") || Otp5.getText().toString().equals("") || Otp6.getText().toString().equals("")) {
					{
						// Builds a custom card from R.layout.warning. The window background is
						// made transparent so only the card's own rounded drawable is visible.
						final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
						View v = getLayoutInflater().inflate(R.layout.warning, null);
						dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialogx.setView(v);
						LinearLayout BG = v.findViewById(R.id.BG);
						LinearLayout OK = v.findViewById(R.id.OK);
						TextView Title = v.findViewById(R.id.Title);
						
						Title.setText("Enter valid OTP Code");
						
						// This anonymous GradientDrawable subclass sets a 30 px corner radius and
						// the light fill in one expression.
						GradientDrawable backgroundDrawable = new GradientDrawable() {
							public GradientDrawable getIns(int naturalRadius, int color) {
								setCornerRadius(naturalRadius);
								setColor(color);
								return this;
							}
						}.getIns(30, 0xFFFEF7FF);
						
						BG.setBackground(backgroundDrawable);
						
						// Styles OK as a pill: 360 radius, a stroke of (int)1.9 = 1 px, and a
						// press colour animation from _RippleRound.
						_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
						
						// OK fades the card to alpha 0 over 680 ms and dismisses the dialog only
						// when the fade ends, so the card never disappears abruptly.
						OK.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								final boolean[] started = {false};
								new Runnable() {
									@Override
									public void run() {
										if (!started[0] && dialogx != null && BG != null) {
											started[0] = true;
											
											// A hardware layer is kept during the alpha fade and
											// reset to LAYER_TYPE_NONE in the end action.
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
														
														// The isShowing check skips a dialog already closed
														// by another path. Any exception from the reset or
														// dismiss is swallowed.
														if (dialogx != null && dialogx.isShowing()) {
															dialogx.dismiss();
														}
													} catch (Exception e) {
														
													}
												}
											}).start();
										}
									}
								}.run();
							}
						});
						
						// An empty click listener makes the card clickable, so taps on it are used
						// up by the card instead of passing through.
						BG.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								
							}
						});
						
						// Back on key-up fades the card out, then dismisses. The key listener set
						// further down replaces this one.
						dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
								if ((keyCode == KeyEvent.KEYCODE_BACK)) {
									if (event.getAction() == KeyEvent.ACTION_UP) {
										BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
											@Override
											public void run() {
												dialogx.dismiss();
											}
										}).start();
										return true;
									}
								}
								return false;
							}
						});
						
						// Uses a one-element array so the Runnable below can change a flag
						// captured from this scope. The flag stops a second outside tap or Back
						// press from starting another fade.
						final boolean[] isDismissing = {false};
						if (dialogx.getWindow() != null) {
							// Turns off window animations so only the card's alpha fade is seen.
							// Keeps the keyboard hidden and stops it from resizing the dialog.
							dialogx.getWindow().setWindowAnimations(0);
							dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						}
						// The card starts visible but fully transparent, so the fade-in below can
						// reveal it.
						BG.setAlpha(0f);
						BG.setVisibility(View.VISIBLE);
						
						final Runnable fadeOutAndDismiss = new Runnable() {
							@Override
							public void run() {
								if (!isDismissing[0] && dialogx != null && BG != null) {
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
												
												if (dialogx != null && dialogx.isShowing()) {
													dialogx.dismiss();
												}
											} catch (Exception e) {
												
											}
										}
									}).start();
								}
							}
						};
						// Turns off the platform's cancel on Back and on outside touch. Closing
						// instead goes through the fading handlers in this block.
						dialogx.setCancelable(false);
						dialogx.setCanceledOnTouchOutside(false);
						
						dialogx.show();
						
						// Hides the keyboard left open by the OTP boxes. Skipped when the card has
						// no window token yet.
						final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
						if (imm != null && v.getWindowToken() != null) {
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
						
						// Fades in once after the first layout pass: a 50 ms wait, then a 680 ms
						// fade. The listener removes itself so later layouts do not restart it.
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
						
						// The decor view is null only when the dialog has no window. In that case
						// outside taps get no handler.
						View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
						if (windowView != null) {
							windowView.setOnTouchListener(new View.OnTouchListener() {
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									// Only ACTION_DOWN is inspected. Returning false for touches
									// inside the card leaves them to the card and its buttons.
									if (event.getAction() == MotionEvent.ACTION_DOWN) {
										
										int[] location = new int[2];
										// Bounds come from the card's screen position plus its
										// width and height. Example: a card at (100, 600) sized
										// 800x400 spans y 600 to 1000, so a raw touch at y 1100
										// closes the dialog.
										BG.getLocationOnScreen(location);
										
										float x = event.getRawX();
										float y = event.getRawY();
										
										// a touch outside the card closes the dialog
										if (x < location[0] || x > location[0] + BG.getWidth() ||
												y < location[1] || y > location[1] + BG.getHeight()) {
											
											fadeOutAndDismiss.run();
											return true;
										}
									}
									return false;
								}
							});
						}
						
						// Replaces the earlier key listener, so Back now goes through
						// fadeOutAndDismiss and its isDismissing guard.
						dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
								if ((keyCode == KeyEvent.KEYCODE_BACK)) {
									if (event.getAction() == KeyEvent.ACTION_UP) {
										
										fadeOutAndDismiss.run();
										return true;
									}
								}
								return false;
							}
						});
						
						dialogx.show();
						
						if (dialogx.getWindow() !=null){
							dialogx.getWindow().setWindowAnimations(0);
						}
						// Sets alpha back to 0, then fades it to 1 over 680 ms on the card's next
						// message-queue turn.
						BG.setAlpha(0f);
						BG.post(new Runnable() {
							@Override
							public void run() {
								BG.animate().alpha(1f).setDuration(680)
								.start();
							}});
					}
				}
				else {
					{
						// VPN check before sending. When it is true, _vpn closes the loader opened
						// nowhere yet and shows the notice.
						if (vpn()) {
							_vpn();
						} else {
							// The loader stays up until _VERIFY_request_listener or _vpn dismisses
							// it.
							CustomLoader.getInstance(ShuvoAuthenticationActivity.this).show();
							IM_PRANTO = new HashMap<>();
							OTP = new HashMap<>();
							OTP.put("type", "otp_verify");
							OTP.put("email", Email.getText().toString());
							// Joins the boxes in order Otp1 to Otp6. For example, boxes 4, 8, 1,
							// 9, 0, 2 give "481902". trim drops any whitespace at either end.
							OTP.put("otp", Otp1.getText().toString().concat(Otp2.getText().toString().concat(Otp3.getText().toString().concat(Otp4.getText().toString().concat(Otp5.getText().toString().concat(Otp6.getText().toString()))))).trim());
							// The APP_CLIENT header value is built from a fixed byte array each
							// time toString runs. The same construction is used by every request
							// in this activity.
							IM_PRANTO.put("APP_CLIENT", new Object() {
									int t;
									public String toString() {
										t = -1193666643;
										byte[] buf = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
										return new String(buf);
									}
								}.toString());
							VERIFY.setHeaders(IM_PRANTO);
							VERIFY.setParams(OTP, RequestNetworkController.REQUEST_PARAM);
							// POST to the stored base URL plus sendmail.php, with type otp_verify.
							// The reply goes to _VERIFY_request_listener.
							VERIFY.startRequestNetwork("POST", Api.getString("Api", "").concat("sendmail.php"), "", _VERIFY_request_listener);
							OTP.clear();
							IM_PRANTO.clear();
						}
					}
				}
			}
		});
		
		// Drives the one-digit-per-box flow. A typed digit enables the next box, disables the
		// boxes after it and moves focus forward. Clearing this box disables every later box and
		// keeps focus here.
		Otp1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				// A new border is built on every change because its stroke colour depends on
				// whether the box is filled.
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				// Eight values are x/y radius pairs, one pair per corner. The 20 px pairs round
				// the top corners and the zeros keep the bottom square.
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f, 20f,
						0f, 0f, 
						0f, 0f
				});
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					// A 2 px white stroke marks a filled box; the grey stroke below marks an empty
					// one.
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					// Only this box and the next stay enabled, which keeps entry strictly left to
					// right.
					Otp1.setEnabled(true);
					Otp2.setEnabled(true);
					Otp3.setEnabled(false);
					Otp4.setEnabled(false);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					// Pops the digit in: the box starts 30 px lower and transparent, then rises
					// and fades in over 150 ms.
					Otp1.setAlpha(0f);
					Otp1.setTranslationY(30f);
					Otp1.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					Otp2.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp1.setEnabled(true);
					Otp2.setEnabled(false);
					Otp3.setEnabled(false);
					Otp4.setEnabled(false);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp1.setAlpha(1f);
					Otp1.setTranslationY(0f);
					// Clearing animates the box down and out over 120 ms. The end action then
					// restores alpha and position so the empty box stays visible.
					Otp1.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp1.setAlpha(1f);
						Otp1.setTranslationY(0f);
					}).start();
					// Otp1 has no box before it, so focus stays here when it is cleared.
					Otp1.requestFocus();
				}
				Otp1.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		// Same rules as Otp1, one place further. Filled enables and focuses Otp3. Cleared disables
		// Otp3 to Otp6 and sends focus back to Otp1, so backspacing walks left.
		Otp2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				// Same 20 px top radius pairs with square bottom corners as the first box.
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f,
						20f, 
						0, 
						0, 
						0, 
						0 });
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					Otp2.setEnabled(true);
					Otp3.setEnabled(true);
					Otp4.setEnabled(false);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp2.setAlpha(0f);
					Otp2.setTranslationY(30f);
					Otp2.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					// Otp3 was enabled a few lines above, before focus moves to it.
					Otp3.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp2.setEnabled(true);
					Otp3.setEnabled(false);
					Otp4.setEnabled(false);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp2.setAlpha(1f);
					Otp2.setTranslationY(0f);
					Otp2.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp2.setAlpha(1f);
						Otp2.setTranslationY(0f);
					}).start();
					// Focus returns to the previous box, which keeps its digit.
					Otp1.requestFocus();
				}
				Otp2.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		// Filled enables and focuses Otp4 and disables Otp5 and Otp6. Cleared disables Otp4 to
		// Otp6 and focuses Otp2.
		Otp3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f,
						20f, 
						0, 
						0, 
						0, 
						0 });
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					Otp3.setEnabled(true);
					Otp4.setEnabled(true);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp3.setAlpha(0f);
					Otp3.setTranslationY(30f);
					// Same 150 ms rise-and-fade as the other boxes, so every digit appears the
					// same way.
					Otp3.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					Otp4.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp3.setEnabled(true);
					Otp4.setEnabled(false);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp3.setAlpha(1f);
					Otp3.setTranslationY(0f);
					Otp3.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp3.setAlpha(1f);
						Otp3.setTranslationY(0f);
					}).start();
					Otp2.requestFocus();
				}
				Otp3.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		// Filled enables and focuses Otp5 and disables Otp6. Cleared disables Otp5 and Otp6 and
		// focuses Otp4.
		Otp4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f,
						20f, 
						0, 
						0, 
						0, 
						0 });
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					Otp4.setEnabled(true);
					Otp5.setEnabled(true);
					Otp6.setEnabled(false);
					Otp4.setAlpha(0f);
					Otp4.setTranslationY(30f);
					Otp4.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					Otp5.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp4.setEnabled(true);
					Otp5.setEnabled(false);
					Otp6.setEnabled(false);
					Otp4.setAlpha(1f);
					Otp4.setTranslationY(0f);
					Otp4.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp4.setAlpha(1f);
						Otp4.setTranslationY(0f);
					}).start();
					Otp3.requestFocus();
				}
				Otp4.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		// Filled enables and focuses Otp6. Cleared disables Otp6 and focuses Otp4.
		Otp5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f,
						20f, 
						0, 
						0, 
						0, 
						0 });
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					Otp5.setEnabled(true);
					Otp6.setEnabled(true);
					Otp5.setAlpha(0f);
					Otp5.setTranslationY(30f);
					Otp5.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					Otp6.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp5.setEnabled(true);
					Otp6.setEnabled(false);
					Otp5.setAlpha(1f);
					Otp5.setTranslationY(0f);
					Otp5.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp5.setAlpha(1f);
						Otp5.setTranslationY(0f);
					}).start();
					Otp4.requestFocus();
				}
				Otp5.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		// Last box: there is no later box to enable, so a typed digit keeps focus here and
		// completes the six digits. Clearing sends focus to Otp5.
		Otp6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String text = _charSeq.toString();
				final GradientDrawable Border = new GradientDrawable();
				Border.setShape(GradientDrawable.RECTANGLE);
				Border.setCornerRadii(new float[]{
						20f, 20f, 
						20f,
						20f, 
						0, 
						0, 
						0, 
						0 });
				Border.setColor(Color.parseColor("#FF101622"));
				if (!text.equals("")) {
					Border.setStroke(1 * 2, Color.parseColor("#FFFFFFFF"));
					Otp6.setEnabled(true);
					Otp6.setAlpha(0f);
					Otp6.setTranslationY(30f);
					Otp6.animate().alpha(1f).translationY(0f)
					.setDuration(150)
					.start();
					Otp6.requestFocus();
				}
				else {
					Border.setStroke(1 * 2, Color.parseColor("#FF525252"));
					Otp6.setEnabled(true);
					Otp6.setAlpha(1f);
					Otp6.setTranslationY(0f);
					Otp6.animate().alpha(0f).translationY(30f)
					.setDuration(120)
					.withEndAction(() -> {
						Otp6.setAlpha(1f);
						Otp6.setTranslationY(0f);
					}).start();
					Otp5.requestFocus();
				}
				Otp6.setBackground(Border);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
				
			}
		});
		
		Tv20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Policy.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Policy));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		Tv22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Policy.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Policy));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		// Checks the e-mail and asks the server to send a code. The checks run after a short
		// random delay while the loader is shown.
		Authentication.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).show();
				// When offline, the loader is dismissed and no message or request follows.
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					// A TimerTask runs on the timer's background thread. The checks and the
					// request are therefore moved to the UI thread with runOnUiThread.
					SHUVO_TIMER = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Empty address: the loader is closed and a warning card is
									// shown; nothing is sent.
									if (Email.getText().toString().equals("")) {
										CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
										{
											// Same fading warning card as for an incomplete code;
											// only the title text differs.
											final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
											View v = getLayoutInflater().inflate(R.layout.warning, null);
											dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											dialogx.setView(v);
											LinearLayout BG = v.findViewById(R.id.BG);
											LinearLayout OK = v.findViewById(R.id.OK);
											TextView Title = v.findViewById(R.id.Title);
											
											Title.setText("Provide a valid E-mail\nAddress");
											
											GradientDrawable backgroundDrawable = new GradientDrawable() {
												public GradientDrawable getIns(int naturalRadius, int color) {
													setCornerRadius(naturalRadius);
													setColor(color);
													return this;
												}
											}.getIns(30, 0xFFFEF7FF);
											
											BG.setBackground(backgroundDrawable);
											
											// OK gets the same pill style, including the 1 px
											// stroke from casting 1.9.
											_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
											
											OK.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													final boolean[] started = {false};
													new Runnable() {
														@Override
														public void run() {
															if (!started[0] && dialogx != null && BG != null) {
																started[0] = true;
																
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
																			
																			if (dialogx != null && dialogx.isShowing()) {
																				dialogx.dismiss();
																			}
																		} catch (Exception e) {
																			
																		}
																	}
																}).start();
															}
														}
													}.run();
												}
											});
											
											BG.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													
												}
											});
											
											dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
												@Override
												public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
													if ((keyCode == KeyEvent.KEYCODE_BACK)) {
														if (event.getAction() == KeyEvent.ACTION_UP) {
															BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
																@Override
																public void run() {
																	dialogx.dismiss();
																}
															}).start();
															return true;
														}
													}
													return false;
												}
											});
											
											// Guard flag for this card's fadeOutAndDismiss,
											// stopping repeated outside taps from starting a
											// second fade.
											final boolean[] isDismissing = {false};
											if (dialogx.getWindow() != null) {
												dialogx.getWindow().setWindowAnimations(0);
												dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
											}
											BG.setAlpha(0f);
											BG.setVisibility(View.VISIBLE);
											
											final Runnable fadeOutAndDismiss = new Runnable() {
												@Override
												public void run() {
													if (!isDismissing[0] && dialogx != null && BG != null) {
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
																	
																	if (dialogx != null && dialogx.isShowing()) {
																		dialogx.dismiss();
																	}
																} catch (Exception e) {
																	
																}
															}
														}).start();
													}
												}
											};
											dialogx.setCancelable(false);
											dialogx.setCanceledOnTouchOutside(false);
											
											dialogx.show();
											
											final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
											if (imm != null && v.getWindowToken() != null) {
												imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
											}
											
											// One-shot fade-in after first layout, with the same
											// 50 ms delay and 680 ms duration.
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
											
											View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
											if (windowView != null) {
												windowView.setOnTouchListener(new View.OnTouchListener() {
													@Override
													public boolean onTouch(View v, MotionEvent event) {
														if (event.getAction() == MotionEvent.ACTION_DOWN) {
															
															int[] location = new int[2];
															BG.getLocationOnScreen(location);
															
															float x = event.getRawX();
															float y = event.getRawY();
															
															// a touch outside the card closes the dialog
															if (x < location[0] || x > location[0] + BG.getWidth() ||
																	y < location[1] || y > location[1] + BG.getHeight()) {
																
																fadeOutAndDismiss.run();
																return true;
															}
														}
														return false;
													}
												});
											}
											
											// Replaces the Back handler set above, routing Back
											// through the guarded fade.
											dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
												@Override
												public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
													if ((keyCode == KeyEvent.KEYCODE_BACK)) {
														if (event.getAction() == KeyEvent.ACTION_UP) {
															
															fadeOutAndDismiss.run();
															return true;
														}
													}
													return false;
												}
											});
											
											dialogx.show();
											
											if (dialogx.getWindow() !=null){
												dialogx.getWindow().setWindowAnimations(0);
											}
											BG.setAlpha(0f);
											BG.post(new Runnable() {
												@Override
												public void run() {
													BG.animate().alpha(1f).setDuration(680)
													.start();
												}});
										}
									}
									else if (Email.getText().toString().endsWith("@gmail.com") == false) {
										CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
										{
											// Third copy of the warning card, with the same
											// fade-in, outside-tap and Back handling.
											final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
											View v = getLayoutInflater().inflate(R.layout.warning, null);
											dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											dialogx.setView(v);
											LinearLayout BG = v.findViewById(R.id.BG);
											LinearLayout OK = v.findViewById(R.id.OK);
											TextView Title = v.findViewById(R.id.Title);
											
											Title.setText("Provide a valid E-mail\nAddress");
											
											GradientDrawable backgroundDrawable = new GradientDrawable() {
												public GradientDrawable getIns(int naturalRadius, int color) {
													setCornerRadius(naturalRadius);
													setColor(color);
													return this;
												}
											}.getIns(30, 0xFFFEF7FF);
											
											BG.setBackground(backgroundDrawable);
											
											_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
											
											OK.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													final boolean[] started = {false};
													new Runnable() {
														@Override
														public void run() {
															if (!started[0] && dialogx != null && BG != null) {
																started[0] = true;
																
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
																			
																			if (dialogx != null && dialogx.isShowing()) {
																				dialogx.dismiss();
																			}
																		} catch (Exception e) {
																			
																		}
																	}
																}).start();
															}
														}
													}.run();
												}
											});
											
											BG.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View _view) {
													
												}
											});
											
											dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
												@Override
												public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
													if ((keyCode == KeyEvent.KEYCODE_BACK)) {
														if (event.getAction() == KeyEvent.ACTION_UP) {
															BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
																@Override
																public void run() {
																	dialogx.dismiss();
																}
															}).start();
															return true;
														}
													}
													return false;
												}
											});
											
											final boolean[] isDismissing = {false};
											if (dialogx.getWindow() != null) {
												dialogx.getWindow().setWindowAnimations(0);
												dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
											}
											BG.setAlpha(0f);
											BG.setVisibility(View.VISIBLE);
											
											// Guarded fade-out used by both the outside-tap and
											// Back handlers of this card.
											final Runnable fadeOutAndDismiss = new Runnable() {
												@Override
												public void run() {
													if (!isDismissing[0] && dialogx != null && BG != null) {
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
																	
																	if (dialogx != null && dialogx.isShowing()) {
																		dialogx.dismiss();
																	}
																} catch (Exception e) {
																	
																}
															}
														}).start();
													}
												}
											};
											dialogx.setCancelable(false);
											dialogx.setCanceledOnTouchOutside(false);
											
											dialogx.show();
											
											final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
											if (imm != null && v.getWindowToken() != null) {
												imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
											
											// Outside-tap test against the card's screen
											// rectangle, as in the other warning cards.
											View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
											if (windowView != null) {
												windowView.setOnTouchListener(new View.OnTouchListener() {
													@Override
													public boolean onTouch(View v, MotionEvent event) {
														if (event.getAction() == MotionEvent.ACTION_DOWN) {
															
															int[] location = new int[2];
															BG.getLocationOnScreen(location);
															
															float x = event.getRawX();
															float y = event.getRawY();
															
															// a touch outside the card closes the dialog
															if (x < location[0] || x > location[0] + BG.getWidth() ||
																	y < location[1] || y > location[1] + BG.getHeight()) {
																
																fadeOutAndDismiss.run();
																return true;
															}
														}
														return false;
													}
												});
											}
											
											dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
												@Override
												public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
													if ((keyCode == KeyEvent.KEYCODE_BACK)) {
														if (event.getAction() == KeyEvent.ACTION_UP) {
															
															fadeOutAndDismiss.run();
															return true;
														}
													}
													return false;
												}
											});
											
											dialogx.show();
											
											if (dialogx.getWindow() !=null){
												dialogx.getWindow().setWindowAnimations(0);
											}
											BG.setAlpha(0f);
											BG.post(new Runnable() {
												@Override
												public void run() {
													BG.animate().alpha(1f).setDuration(680)
													.start();
												}});
										}
									}
									else {
										// Both checks passed. A detected VPN stops the request and
										// shows the notice.
										if (vpn()) {
											_vpn();
										} else {
											IM_PRANTO = new HashMap<>();
											OTP = new HashMap<>();
											// otp_sent carries the address and appName. No code is
											// sent from here; the digits come back from the user
											// with otp_verify.
											OTP.put("type", "otp_sent");
											OTP.put("email", Email.getText().toString());
											OTP.put("appName", APP_NAME);
											IM_PRANTO.put("APP_CLIENT", new Object() {
													int t;
													public String toString() {
														t = -1193666643;
														byte[] buf = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
														return new String(buf);
													}
												}.toString());
											SHUVO_OTP.setHeaders(IM_PRANTO);
											SHUVO_OTP.setParams(OTP, RequestNetworkController.REQUEST_PARAM);
											// POST to the base URL plus sendmail.php; the reply
											// goes to _SHUVO_OTP_request_listener.
											SHUVO_OTP.startRequestNetwork("POST", Api.getString("Api", "").concat("sendmail.php"), "", _SHUVO_OTP_request_listener);
											OTP.clear();
											IM_PRANTO.clear();
										}
									}
								}
							});
						}
					};
					// Delay before the checks, taken from SketchwareUtil.getRandom(300, 800). Each
					// tap schedules its own task, and SHUVO_TIMER holds only the latest one.
					_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(300, 800));
				}
				else {
					// No network: the loader shown at the top of this handler is closed.
					CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				}
			}
		});
		
		Tv7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Policy.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Policy));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		// Another privacy-policy link with the same rule.
		Tv9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Policy.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Policy));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		Tv11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Support));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		Tv13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Foreigner.startsWith("https://")) {
					SHUVO_NEW_LINK.setAction(Intent.ACTION_VIEW);
					SHUVO_NEW_LINK.setData(Uri.parse(Foreigner));
					startActivity(SHUVO_NEW_LINK);
				}
			}
		});
		
		_WiFi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		FCM_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				final String _success = task.isSuccessful() ? "true" : "false";
				final String _token = task.getResult().getToken();
				final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
			}
		};
		
		// Handles the otp_sent reply. The loader is closed first, then the JSON body is parsed.
		// Status success moves to the code-entry step; any other status toasts the server's
		// message.
		_SHUVO_OTP_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				try {
					OTP.clear();
					// Gson reads the body into a HashMap<String, Object>. A missing status or
					// message makes toString throw, which lands in the catch and shows the generic
					// message.
					OTP = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (OTP.get("status").toString().equals("success")) {
						// The transition duration is 1D cast to long, i.e. 1 ms, so the swap
						// between steps looks immediate.
						_TransitionManager(BG, 1D);
						AuthenticationBg.setVisibility(View.GONE);
						VerificationBg.setVisibility(View.VISIBLE);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), OTP.get("message").toString());
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				// Shows the error text passed as the second argument.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Handles the otp_verify reply. Status registration opens the signup sheet. Success stores
		// the session and opens home. Anything else shows the server message in a warning card.
		_VERIFY_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				try {
					User.clear();
					// Gson turns JSON numbers into Double here. A numeric session_id of 42 would
					// later read as "42.0"; a string value keeps its exact text.
					User = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (User.get("status").toString().equals("registration")) {
						{
							// Signup sheet from R.layout.account. The design_bottom_sheet
							// container is made transparent so BG's rounded top corners show.
							final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ShuvoAuthenticationActivity.this);
							View dialogView = getLayoutInflater().inflate(R.layout.account, null);
							bottomSheetDialog.setContentView(dialogView);
							
							if (bottomSheetDialog.getWindow() != null) {
								View v = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
								if (v != null) {
									v.setBackgroundResource(android.R.color.transparent);
								}
							}
							
							// These locals hide the activity fields of the same names. Inside the
							// sheet, BG, Dev1 and PromoCode refer to the sheet's own views.
							LinearLayout BG = dialogView.findViewById(R.id.BG);
							LinearLayout Done = dialogView.findViewById(R.id.Done);
							LinearLayout Dev1 = dialogView.findViewById(R.id.Dev1);
							EditText Name = dialogView.findViewById(R.id.Name);
							EditText Number = dialogView.findViewById(R.id.Number);
							EditText PromoCode = dialogView.findViewById(R.id.PromoCode);
							
							Done.setElevation(1f);
							// A 360 radius renders Done and Dev1 as pills, Done in green and Dev1
							// in grey.
							Done.setBackground(new GradientDrawable() {
								public GradientDrawable getIns(int naturalRadius, int color) {
									setCornerRadius(naturalRadius);
									setColor(color);
									return this;
								}
							}.getIns(360, 0xFF2F7D32));
							Dev1.setBackground(new GradientDrawable() {
								public GradientDrawable getIns(int naturalRadius, int color) {
									setCornerRadius(naturalRadius);
									setColor(color);
									return this;
								}
							}.getIns(360, 0xFF9E9E9E));
							
							int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
							GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
							// 80 px radius on the top two corners only; the bottom corners stay
							// square.
							gd.setCornerRadii(new float[]{
									
									80f, 80f, 
									80f, 80f, 
									
									0, 0, 
									0, 0 
								});
							// Stroke width 0 times density is 0, so no border is drawn.
							gd.setStroke((int)(0 * dialogView.getResources().getDisplayMetrics().density), Color.parseColor("#000000"));
							BG.setElevation(0f);
							BG.setBackground(gd);
							
							Done.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									// Name and number must be non-empty. The promo code may be
									// blank and is sent as typed.
									if (Name.getText().toString().equals("")) {
										// RadialProgress shows the message, and a timer task
										// closes it after getRandom(800, 1300), posted back to the
										// UI thread.
										RadialProgress.show(ShuvoAuthenticationActivity.this, "Name cannot be empty");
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
										_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(800, 1300));
									}
									else if (Number.getText().toString().equals("")) {
										RadialProgress.show(ShuvoAuthenticationActivity.this, "Mobile number cannot be empty");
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
										_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(800, 1300));
									}
									else {
										// VPN check before signup; when it is true the sheet stays
										// open and nothing is sent.
										if (vpn()) {
											_vpn();
										} else {
											CustomLoader.getInstance(ShuvoAuthenticationActivity.this).show();
											IM_PRANTO = new HashMap<>();
											SHUVO_USERS = new HashMap<>();
											// session_id is read from the otp_verify reply held in
											// User at the moment of the tap.
											SHUVO_USERS.put("session_id", User.get("session_id").toString());
											SHUVO_USERS.put("name", Name.getText().toString());
											SHUVO_USERS.put("number", Number.getText().toString());
											SHUVO_USERS.put("email", Email.getText().toString());
											SHUVO_USERS.put("promo_code", PromoCode.getText().toString());
											// device_id and fcm_token are whatever initializeLogic
											// and _FcmDeviceID have stored. The token is empty if
											// its task has not yet succeeded.
											SHUVO_USERS.put("device_id", DeviceID);
											SHUVO_USERS.put("fcm_token", FcmID);
											IM_PRANTO.put("APP_CLIENT", new Object() {
													int t;
													public String toString() {
														t = -1193666643;
														byte[] buf = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
														return new String(buf);
													}
												}.toString());
											Registration.setHeaders(IM_PRANTO);
											Registration.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
											// POST to the base URL plus signup.php; the reply goes
											// to _Registration_request_listener.
											Registration.startRequestNetwork("POST", Api.getString("Api", "").concat("signup.php"), "", _Registration_request_listener);
											SHUVO_USERS.clear();
											IM_PRANTO.clear();
										}
									}
								}
							});
							
							bottomSheetDialog.show();
							// Set after show. Back, outside taps and swiping down no longer close
							// the sheet, so Done is the way forward.
							bottomSheetDialog.setCancelable(false);
							
							// Shows the sheet again only while the activity is neither finishing
							// nor destroyed.
							ShuvoAuthenticationActivity.this.runOnUiThread(() -> {
								if (!isFinishing() && !isDestroyed()) {
									bottomSheetDialog.show();
								}
							});
						}
					}
					else {
						// Login state is written to APP_USER with commit, which writes
						// synchronously, before the home activity starts and this one finishes.
						if (User.get("status").toString().equals("success")) {
							SHUVO_USER.edit().putString("Login", "True").commit();
							SHUVO_USER.edit().putString("Email", Email.getText().toString()).commit();
							SHUVO_USER.edit().putString("Session", User.get("session_id").toString()).commit();
							// The Notice flag in the Dialog preferences is set to "True" on every
							// successful login.
							Dialog.edit().putString("Notice", "True").commit();
							SHUVO_USER.edit().putString("Fcm", FcmID).commit();
							SketchwareUtil.showMessage(getApplicationContext(), "Login Success ! ");
							SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoHomeActivity.class);
							startActivity(SHUVO_NEW_XML);
							// Custom slide-fade animations replace the default activity
							// transition.
							overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
							// Removes the sign-in screen from the back stack, so Back from home
							// does not return here.
							finish();
						}
						else {
							{
								// Warning card for a failed verification, titled with the server's
								// message.
								final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
								View v = getLayoutInflater().inflate(R.layout.warning, null);
								dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								dialogx.setView(v);
								LinearLayout BG = v.findViewById(R.id.BG);
								LinearLayout OK = v.findViewById(R.id.OK);
								TextView Title = v.findViewById(R.id.Title);
								
								// A reply without message throws here and falls through to the
								// generic toast in the outer catch.
								Title.setText(User.get("message").toString());
								
								GradientDrawable backgroundDrawable = new GradientDrawable() {
									public GradientDrawable getIns(int naturalRadius, int color) {
										setCornerRadius(naturalRadius);
										setColor(color);
										return this;
									}
								}.getIns(30, 0xFFFEF7FF);
								
								BG.setBackground(backgroundDrawable);
								
								_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
								
								OK.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										final boolean[] started = {false};
										new Runnable() {
											@Override
											public void run() {
												if (!started[0] && dialogx != null && BG != null) {
													started[0] = true;
													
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
																
																if (dialogx != null && dialogx.isShowing()) {
																	dialogx.dismiss();
																}
															} catch (Exception e) {
																
															}
														}
													}).start();
												}
											}
										}.run();
									}
								});
								
								BG.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										
									}
								});
								
								dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
										if ((keyCode == KeyEvent.KEYCODE_BACK)) {
											if (event.getAction() == KeyEvent.ACTION_UP) {
												BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
													@Override
													public void run() {
														dialogx.dismiss();
													}
												}).start();
												return true;
											}
										}
										return false;
									}
								});
								
								// Guard against a second fade-out from repeated outside taps or
								// Back presses.
								final boolean[] isDismissing = {false};
								if (dialogx.getWindow() != null) {
									dialogx.getWindow().setWindowAnimations(0);
									dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
								}
								BG.setAlpha(0f);
								BG.setVisibility(View.VISIBLE);
								
								final Runnable fadeOutAndDismiss = new Runnable() {
									@Override
									public void run() {
										if (!isDismissing[0] && dialogx != null && BG != null) {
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
														
														if (dialogx != null && dialogx.isShowing()) {
															dialogx.dismiss();
														}
													} catch (Exception e) {
														
													}
												}
											}).start();
										}
									}
								};
								dialogx.setCancelable(false);
								dialogx.setCanceledOnTouchOutside(false);
								
								dialogx.show();
								
								final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
								if (imm != null && v.getWindowToken() != null) {
									imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
								}
								
								// Fade-in after the first layout pass, as in the other cards.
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
								
								View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
								if (windowView != null) {
									windowView.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View v, MotionEvent event) {
											if (event.getAction() == MotionEvent.ACTION_DOWN) {
												
												int[] location = new int[2];
												BG.getLocationOnScreen(location);
												
												float x = event.getRawX();
												float y = event.getRawY();
												
												// a touch outside the card closes the dialog
												if (x < location[0] || x > location[0] + BG.getWidth() ||
														y < location[1] || y > location[1] + BG.getHeight()) {
													
													fadeOutAndDismiss.run();
													return true;
												}
											}
											return false;
										}
									});
								}
								
								// Final Back handler for this card, replacing the unguarded one
								// set earlier.
								dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
										if ((keyCode == KeyEvent.KEYCODE_BACK)) {
											if (event.getAction() == KeyEvent.ACTION_UP) {
												
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
								
								dialogx.show();
								
								if (dialogx.getWindow() !=null){
									dialogx.getWindow().setWindowAnimations(0);
								}
								BG.setAlpha(0f);
								BG.post(new Runnable() {
									@Override
									public void run() {
										BG.animate().alpha(1f).setDuration(680)
										.start();
									}});
							}
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Handles the signup reply. Success writes the same preference keys as login, with values
		// from Create, then opens home. Other statuses show the server's message in the warning
		// card.
		_Registration_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				try {
					Create.clear();
					Create = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (Create.get("status").toString().equals("success")) {
						Dialog.edit().putString("Notice", "True").commit();
						SHUVO_USER.edit().putString("Login", "True").commit();
						SHUVO_USER.edit().putString("Email", Email.getText().toString()).commit();
						// Session comes from the signup reply, not from the earlier otp_verify
						// reply.
						SHUVO_USER.edit().putString("Session", Create.get("session_id").toString()).commit();
						SHUVO_USER.edit().putString("Fcm", FcmID).commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Registration Success ! ");
						SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoHomeActivity.class);
						startActivity(SHUVO_NEW_XML);
						overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
						finish();
					}
					else {
						{
							// Warning card for a failed signup. The sheet stays open underneath,
							// so the user can correct and resend.
							final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
							View v = getLayoutInflater().inflate(R.layout.warning, null);
							dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							dialogx.setView(v);
							LinearLayout BG = v.findViewById(R.id.BG);
							LinearLayout OK = v.findViewById(R.id.OK);
							TextView Title = v.findViewById(R.id.Title);
							
							// A reply without message throws here and ends in the generic toast.
							Title.setText(Create.get("message").toString());
							
							GradientDrawable backgroundDrawable = new GradientDrawable() {
								public GradientDrawable getIns(int naturalRadius, int color) {
									setCornerRadius(naturalRadius);
									setColor(color);
									return this;
								}
							}.getIns(30, 0xFFFEF7FF);
							
							BG.setBackground(backgroundDrawable);
							
							_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
							
							OK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									final boolean[] started = {false};
									new Runnable() {
										@Override
										public void run() {
											if (!started[0] && dialogx != null && BG != null) {
												started[0] = true;
												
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
															
															if (dialogx != null && dialogx.isShowing()) {
																dialogx.dismiss();
															}
														} catch (Exception e) {
															
														}
													}
												}).start();
											}
										}
									}.run();
								}
							});
							
							BG.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View _view) {
									
								}
							});
							
							dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
									if ((keyCode == KeyEvent.KEYCODE_BACK)) {
										if (event.getAction() == KeyEvent.ACTION_UP) {
											BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
												@Override
												public void run() {
													dialogx.dismiss();
												}
											}).start();
											return true;
										}
									}
									return false;
								}
							});
							
							// Guard flag so only one fade-out runs for this card.
							final boolean[] isDismissing = {false};
							if (dialogx.getWindow() != null) {
								dialogx.getWindow().setWindowAnimations(0);
								dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
							}
							BG.setAlpha(0f);
							BG.setVisibility(View.VISIBLE);
							
							final Runnable fadeOutAndDismiss = new Runnable() {
								@Override
								public void run() {
									if (!isDismissing[0] && dialogx != null && BG != null) {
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
													
													if (dialogx != null && dialogx.isShowing()) {
														dialogx.dismiss();
													}
												} catch (Exception e) {
													
												}
											}
										}).start();
									}
								}
							};
							dialogx.setCancelable(false);
							dialogx.setCanceledOnTouchOutside(false);
							
							dialogx.show();
							
							final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
							if (imm != null && v.getWindowToken() != null) {
								imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
							
							// Outside taps on the decor view close the card through the guarded
							// fade.
							View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
							if (windowView != null) {
								windowView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										if (event.getAction() == MotionEvent.ACTION_DOWN) {
											
											int[] location = new int[2];
											BG.getLocationOnScreen(location);
											
											float x = event.getRawX();
											float y = event.getRawY();
											
											// a touch outside the card closes the dialog
											if (x < location[0] || x > location[0] + BG.getWidth() ||
													y < location[1] || y > location[1] + BG.getHeight()) {
												
												fadeOutAndDismiss.run();
												return true;
											}
										}
										return false;
									}
								});
							}
							
							dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
								@Override
								public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
									if ((keyCode == KeyEvent.KEYCODE_BACK)) {
										if (event.getAction() == KeyEvent.ACTION_UP) {
											
											fadeOutAndDismiss.run();
											return true;
										}
									}
									return false;
								}
							});
							
							dialogx.show();
							
							if (dialogx.getWindow() !=null){
								dialogx.getWindow().setWindowAnimations(0);
							}
							BG.setAlpha(0f);
							BG.post(new Runnable() {
								@Override
								public void run() {
									BG.animate().alpha(1f).setDuration(680)
									.start();
								}});
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Parses setting.php into the three link URLs. A failure is ignored. Assignments made
		// before a missing key keep their new values, and the rest keep their old ones.
		_Setting_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					settingData.clear();
					settingData = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					Foreigner = settingData.get("foreigner").toString();
					Support = settingData.get("support").toString();
					Policy = settingData.get("privacy_policy").toString();
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Styles both steps, shows the e-mail step, limits each OTP box to one character and starts
	 * the FCM token fetch. It also fills DeviceID and APP_NAME, which later requests read.
	 */
	private void initializeLogic() {
		// setStatusBarColor takes effect only with translucent status cleared and system-bar
		// backgrounds enabled, hence these two flags first.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(0xFF0C1019);
		// Asynchronous; FcmID stays empty until the token task completes.
		_FcmDeviceID();
		int[] colors = {Color.parseColor("#FFFEC107"), Color.parseColor("#FFFEC107")};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Radius pairs: top corners square, bottom corners rounded 40 px.
		gd.setCornerRadii(new float[]{
				
				0, 0, 
				0, 0, 
				
				40f, 40f, 
				40f, 40f 
				
			});
		// Zero times density is zero, so the button has no stroke.
		gd.setStroke((int)(0 * getResources().getDisplayMetrics().density), Color.parseColor("#000000"));
		Authentication.setElevation(5f);
		Authentication.setBackground(gd);
		int[] colors2 = {Color.parseColor("#FF101622"), Color.parseColor("#FF101622")};
		GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors2);
		gd2.setCornerRadii(new float[]{
				
				20f, 20f, 
				20f, 20f,  
				0, 0, 
				0, 0 
			});
		// A 2 px grey stroke, in raw pixels rather than dp.
		gd2.setStroke(2, Color.parseColor("#FF4F5257"));
		Bg1.setElevation(5f);
		Bg1.setBackground(gd2);
		int[] colors3 = {Color.parseColor("#FFFEC107"), Color.parseColor("#FFFEC107")};
		GradientDrawable gd3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
		gd3.setCornerRadii(new float[]{
				
				0, 0, 
				0, 0, 
				
				40f, 40f, 
				40f, 40f 
				
			});
		gd3.setStroke((int)(0 * getResources().getDisplayMetrics().density), Color.parseColor("#000000"));
		Verification.setElevation(5f);
		Verification.setBackground(gd3);
		Email.setHint("Enter your email address");
		Authentication.setTextSize(22);
		Verification.setTextSize(22);
		AuthenticationBg.setVisibility(View.VISIBLE);
		VerificationBg.setVisibility(View.GONE);
		// Length 1 per box. Together with the text watchers this gives one digit per box.
		_editText(Otp1, 1);
		_editText(Otp2, 1);
		_editText(Otp3, 1);
		_editText(Otp4, 1);
		_editText(Otp5, 1);
		_editText(Otp6, 1);
		// ANDROID_ID read from secure settings and sent as device_id on signup.
		DeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		final GradientDrawable OTP111 = new GradientDrawable();
		OTP111.setShape(GradientDrawable.RECTANGLE);
		OTP111.setColor(Color.parseColor("#FF101622"));
		OTP111.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP111.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		// 10 dp in pixels: at density 3.0 that is 30 px. The watchers redraw with a fixed 20 px,
		// so a box's corners change once it is typed into.
		float radius1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP111.setCornerRadii(new float[]{
				radius1, radius1, radius1, radius1,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		// A 2 dp stroke is 6 px at density 3.0, against the 2 px stroke the watchers use.
		OTP111.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp1.setBackground(OTP111);
		// Each box gets its own drawable instance because a drawable keeps per-view state such as
		// its bounds.
		final GradientDrawable OTP222 = new GradientDrawable();
		OTP222.setShape(GradientDrawable.RECTANGLE);
		OTP222.setColor(Color.parseColor("#FF101622"));
		OTP222.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP222.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		float radius2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP222.setCornerRadii(new float[]{
				radius2, radius2, radius2, radius2,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		OTP222.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp2.setBackground(OTP222);
		final GradientDrawable OTP333 = new GradientDrawable();
		OTP333.setShape(GradientDrawable.RECTANGLE);
		OTP333.setColor(Color.parseColor("#FF101622"));
		OTP333.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP333.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		float radius3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP333.setCornerRadii(new float[]{
				radius3, radius3, radius3, radius3,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		OTP333.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp3.setBackground(OTP333);
		final GradientDrawable OTP444 = new GradientDrawable();
		OTP444.setShape(GradientDrawable.RECTANGLE);
		OTP444.setColor(Color.parseColor("#FF101622"));
		OTP444.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP444.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		float radius4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP444.setCornerRadii(new float[]{
				radius4, radius4, radius4, radius4,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		OTP444.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp4.setBackground(OTP444);
		final GradientDrawable OTP555 = new GradientDrawable();
		OTP555.setShape(GradientDrawable.RECTANGLE);
		OTP555.setColor(Color.parseColor("#FF101622"));
		OTP555.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP555.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		float radius5 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP555.setCornerRadii(new float[]{
				radius5, radius5, radius5, radius5,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		OTP555.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp5.setBackground(OTP555);
		final GradientDrawable OTP666 = new GradientDrawable();
		OTP666.setShape(GradientDrawable.RECTANGLE);
		OTP666.setColor(Color.parseColor("#FF101622"));
		OTP666.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
		OTP666.setColors(new int[]{Color.parseColor("#FF101622"), Color.parseColor("#FF101622")});
		float radius6 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		OTP666.setCornerRadii(new float[]{
				radius6, radius6, radius6, radius6,  // top left X, top left Y, top right X, top right Y
				0f, 0f, 0f, 0f  // bottom left X, bottom left Y, bottom right X, bottom right Y
			});
		OTP666.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), Color.parseColor("#FF525252"));
		Otp6.setBackground(OTP666);
		// Only the first box starts enabled; the watchers open the rest one at a time.
		Otp1.setEnabled(true);
		Otp2.setEnabled(false);
		Otp3.setEnabled(false);
		Otp4.setEnabled(false);
		Otp5.setEnabled(false);
		Otp6.setEnabled(false);
		// Link texts get a flat press effect: no radius, no stroke, and a dark fill that turns
		// grey while pressed.
		_RippleRound(Tv7, "#101622", "#63636B", 0, 0, "#FFFFFF");
		_RippleRound(Tv9, "#101622", "#63636B", 0, 0, "#FFFFFF");
		_RippleRound(Tv11, "#101622", "#63636B", 0, 0, "#FFFFFF");
		_RippleRound(Tv13, "#101622", "#63636B", 0, 0, "#FFFFFF");
		_RippleRound(Tv20, "#101622", "#63636B", 0, 0, "#FFFFFF");
		_RippleRound(Tv22, "#101622", "#63636B", 0, 0, "#FFFFFF");
		// Label of the installed application, sent as appName with otp_sent.
		APP_NAME = getApplicationInfo().loadLabel(getPackageManager()).toString();
	}
	
	/**
	 * On the code step, Back returns to the e-mail step without leaving. On the e-mail step it
	 * opens an exit card.
	 */
	@Override
	public void onBackPressed() {
		if (VerificationBg.getVisibility() == View.VISIBLE) {
			_TransitionManager(BG, 1D);
			AuthenticationBg.setVisibility(View.VISIBLE);
			VerificationBg.setVisibility(View.GONE);
		}
		else {
			{
				// Exit card from R.layout.exit, with the same fade-in, outside-tap and Back
				// handling as the warning cards.
				final AlertDialog dialogx = new AlertDialog.Builder(ShuvoAuthenticationActivity.this).create();
				View v = getLayoutInflater().inflate(R.layout.exit, null);
				dialogx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialogx.setView(v);
				if (dialogx.getWindow() != null) {
					dialogx.getWindow().setWindowAnimations(0);
				}
				LinearLayout BG = v.findViewById(R.id.BG);
				LinearLayout EXIT = v.findViewById(R.id.EXIT);
				LinearLayout CANCEL = v.findViewById(R.id.CANCEL);
				TextView Tv1 = v.findViewById(R.id.Tv1);
				Tv1.setText("Exit App");
				Tv1.setTextSize(24);
				
				GradientDrawable backgroundDrawable = new GradientDrawable() {
					public GradientDrawable getIns(int naturalRadius, int color) {
						setCornerRadius(naturalRadius);
						setColor(color);
						return this;
					}
				}.getIns(37, 0xFFFEF7FF);
				
				BG.setBackground(backgroundDrawable);
				
				// Stroke 0 here, unlike the warning card's OK button.
				_RippleRound(EXIT, "#FEF7FF", "#EFE7F4", 360, 0, "#7B747C");
				_RippleRound(CANCEL, "#FEF7FF", "#EFE7F4", 360, 0, "#7B747C");
				
				EXIT.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// finishAffinity finishes this activity and every activity below it in the
						// task that shares its affinity.
						finishAffinity();
					}
				});
				
				CANCEL.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Cancel fades the card out over 680 ms and dismisses it once the fade
						// ends.
						final boolean[] started = {false};
						new Runnable() {
							@Override
							public void run() {
								if (!started[0] && dialogx != null && BG != null) {
									started[0] = true;
									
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
												
												if (dialogx != null && dialogx.isShowing()) {
													dialogx.dismiss();
												}
											} catch (Exception e) {
												
											}
										}
									}).start();
								}
							}
						}.run();
					}
				});
				
				BG.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						
					}
				});
				
				dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_BACK)) {
							if (event.getAction() == KeyEvent.ACTION_UP) {
								BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() {
									@Override
									public void run() {
										dialogx.dismiss();
									}
								}).start();
								return true;
							}
						}
						return false;
					}
				});
				
				final boolean[] isDismissing = {false};
				if (dialogx.getWindow() != null) {
					dialogx.getWindow().setWindowAnimations(0);
					dialogx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				}
				BG.setAlpha(0f);
				BG.setVisibility(View.VISIBLE);
				
				// Guarded fade-out shared by the outside-tap and Back handlers of the exit card.
				final Runnable fadeOutAndDismiss = new Runnable() {
					@Override
					public void run() {
						if (!isDismissing[0] && dialogx != null && BG != null) {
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
										
										if (dialogx != null && dialogx.isShowing()) {
											dialogx.dismiss();
										}
									} catch (Exception e) {
										
									}
								}
							}).start();
						}
					}
				};
				dialogx.setCancelable(false);
				dialogx.setCanceledOnTouchOutside(false);
				
				dialogx.show();
				
				final android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				if (imm != null && v.getWindowToken() != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
				
				View windowView = (dialogx.getWindow() != null) ? dialogx.getWindow().getDecorView() : null;
				if (windowView != null) {
					windowView.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								
								int[] location = new int[2];
								BG.getLocationOnScreen(location);
								
								float x = event.getRawX();
								float y = event.getRawY();
								
								// a touch outside the card closes the dialog
								if (x < location[0] || x > location[0] + BG.getWidth() ||
										y < location[1] || y > location[1] + BG.getHeight()) {
									
									fadeOutAndDismiss.run();
									return true;
								}
							}
							return false;
						}
					});
				}
				
				dialogx.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_BACK)) {
							if (event.getAction() == KeyEvent.ACTION_UP) {
								
								fadeOutAndDismiss.run();
								return true;
							}
						}
						return false;
					}
				});
				
				dialogx.show();
				
				// Restarts the fade-in from alpha 0 on the card's next message-queue turn.
				BG.setAlpha(0f);
				BG.post(new Runnable() {
					@Override
					public void run() {
						BG.animate().alpha(1f).setDuration(680)
						.start();
					}});
			}
		}
	}
	
	/**
	 * Fetches setting.php each time the activity becomes visible, so the link URLs are refreshed
	 * on each return. A VPN blocks the fetch and shows the notice.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (vpn()) {
			_vpn();
		} else {
			IM_PRANTO = new HashMap<>();
			IM_PRANTO.put("APP_CLIENT", new Object() {
					int t;
					public String toString() {
						t = -1193666643;
						byte[] buf = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
						return new String(buf);
					}
				}.toString());
			Setting.setHeaders(IM_PRANTO);
			// No params are set, only the APP_CLIENT header. The reply fills Foreigner, Support
			// and Policy.
			Setting.startRequestNetwork("POST", Api.getString("Api", "").concat("setting.php"), "", _Setting_request_listener);
			IM_PRANTO.clear();
		}
	}
	
	/**
	 * Stops the shared timer, discarding pending tasks, and releases the TextToSpeech engine.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		tts.shutdown();
	}
	
	/**
	 * Turns off both scrollbars of the given view.
	 */
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false); _view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Caps input length with a LengthFilter and replaces any filters the view already had. The
	 * double is truncated, so 1.9 would give 1.
	 */
	public void _editText(final TextView _view, final double _maxLength) {
		_view.setFilters(new InputFilter [] {new InputFilter.LengthFilter((int) _maxLength)});
	}
	
	
	/**
	 * Asks FirebaseInstanceId for the instance token. On success it keeps the token in FcmID and
	 * under the FcmID key of APP_USER; on failure both stay unchanged.
	 */
	public void _FcmDeviceID() {
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
				@Override
				public void onComplete(@NonNull Task<InstanceIdResult> task) {
					if (task.isSuccessful()) {
						FcmID = task.getResult().getToken();
						SHUVO_USER.edit().putString("FcmID", FcmID).commit();
					}
				}
			});
	}
	
	
	/**
	 * Gives a view a rounded fill and stroke. On touch-down the fill animates to the pressed
	 * colour, and on release or cancel back to the normal colour, 400 ms each way.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		final android.graphics.drawable.GradientDrawable initialDrawable = new android.graphics.drawable.GradientDrawable();
		initialDrawable.setShape(GradientDrawable.RECTANGLE);
		initialDrawable.setColor(Color.parseColor(_focus)); 
		// Radius in pixels. A value of 360 on a short button produces fully round ends.
		initialDrawable.setCornerRadius((float) _round);
		// Stroke width is cast to int, so 1.9 becomes 1 and 0 gives no border.
		initialDrawable.setStroke((int) _stroke, Color.parseColor(_strokeColor)); 
		_view.setBackground(initialDrawable);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener((v, event) -> {
			int startColor, endColor;
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				
				// Starts from the drawable's current colour, so a release mid-animation reverses
				// from wherever the fill has got to.
				startColor = initialDrawable.getColor().getDefaultColor();
				endColor = Color.parseColor(_pressed);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				
				startColor = initialDrawable.getColor().getDefaultColor();
				endColor = Color.parseColor(_focus);
			} else {
				// Moves and all other actions are ignored and change nothing.
				return false;
			}
			
			ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
			colorAnimator.setDuration(400);
			colorAnimator.addUpdateListener(animator -> {
				
				initialDrawable.setColor((int) animator.getAnimatedValue());
			});
			colorAnimator.start();
			// Returning false leaves the event to the view's own handling, so its click listener
			// still fires.
			return false;
		});
	}
	
	
	/**
	 * Animates layout changes under the given view on its next layout. The view must be a
	 * LinearLayout, or the cast throws. The double duration is cast to milliseconds, so 1D means 1
	 * ms.
	 */
	public void _TransitionManager(final View _view, final double _duration) {
		LinearLayout layout = (LinearLayout) _view; AutoTransition transition = new AutoTransition(); transition.setDuration((long)_duration); TransitionManager.beginDelayedTransition(layout, transition);
	}
	
	
	/**
	 * Builds a ten-character PromoCode from characters picked at random, with repetition, from
	 * All. All must hold at least one character so Choice has something to pick from. Example: All
	 * "AB" could give "BAABBABAAB".
	 */
	public void _TransectionGenerator() {
		_TxnChoice(All);
		PromoCode = "";
		{ 
			int L, imax3;
			// imax3 is 9 and the loop runs while 9 >= counter, from 0 through 9: ten picks.
			imax3 = 10 - 1;
			for (L = 0; (imax3 >= L); L = L + 1) {
				// Index drawn by SketchwareUtil.getRandom between 0 and Choice.size() - 1.
				PromoCode = PromoCode.concat(Choice.get(SketchwareUtil.getRandom(0, Choice.size() - 1)));
			} 
		}
	}
	
	
	/**
	 * Splits the message into one-character strings in Choice, in order. For example, "x7q" gives
	 * ["x", "7", "q"] and Pos ends at 3. An empty message leaves Choice empty.
	 */
	public void _TxnChoice(final String _message) {
		Pos = 0;
		Choice.clear();
		{ 
			int A, imax2;
			imax2 = _message.length() - 1;
			for (A = 0; (imax2 >= A); A = A + 1) {
				// substring(Pos, Pos + 1) is the single character at Pos. Pos is a double, so it
				// is cast for each call.
				Choice.add(_message.substring((int) (Pos), (int) (Pos + 1)));
				Pos += 1;
			} 
		}
	}
	
	
	/**
	 * Lists network interfaces and returns true as soon as a tested name contains tun, ppp or
	 * pptp. Any exception while listing gives false.
	 */
	public boolean vpn() {
		try {
			String iface = "";
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// iface changes only for interfaces that are up. A down interface is tested
				// against the last up name, and before the first up interface nothing can match.
				if (networkInterface.isUp())
					iface = networkInterface.getName();
				Log.d("DEBUG", "IFACE NAME: " + iface );
				// These are substring tests: tun0 or ppp0 match. pptp is listed separately because
				// it does not contain ppp.
				if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp") ) {
					return true;
				}
			}
		} catch (Exception e1) {
			// The stack trace is printed and the method falls through to false, so a failure to
			// list interfaces does not block requests.
			e1.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Called instead of a request when vpn() is true. It dismisses any loader the caller left open
	 * and shows the notice.
	 */
	public void _vpn() {
		CustomLoader.getInstance(ShuvoAuthenticationActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	
	/**
	 * Short toast shown through the application context.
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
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
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
}
