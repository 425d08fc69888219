/*
 * Runs the wallet screen. It shows the balance and winnings from a POST to users.php and recent
 * transactions from a POST to history.php in a RecyclerView, and its buttons open the payment
 * screen with a Type extra or the statement screen. onCreate binds views, preferences, network
 * clients and listeners through initialize, then runs initializeLogic at once or after the storage
 * permission answer; initializeLogic styles views and reads the video links and auto_payment
 * setting. onStart sends both requests each time the screen starts unless vpn() finds a tunnel
 * interface. A "Slide" preference flag, set when leaving, picks the reverse transition in onStart.
 */
package com.evvetra.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ShuvoWalletActivity extends AppCompatActivity {

	private Timer _timer = new Timer();
	
	private String Email = "";
	private HashMap<String, Object> Data = new HashMap<>();
	private String Link1 = "";
	private String Link2 = "";
	private double StatementValue = 0;
	/**
	 * Holds the auto_payment setting as a whole-number string set in initializeLogic; the Deposit
	 * click sends "Deposit" when it is "" or "0" and "Auto" for any other value.
	 */
	private String Type = "";
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	private HashMap<String, Object> userData = new HashMap<>();
	private HashMap<String, Object> history = new HashMap<>();
	private HashMap<String, Object> map = new HashMap<>();
	
	/**
	 * Filled by the History listener and handed by reference to StatementViewAdapter, so the
	 * adapter always reads this same list.
	 */
	private ArrayList<HashMap<String, Object>> Statements = new ArrayList<>();
	
	/**
	 * Reused for both video links; setAction and setData overwrite the previous values on each
	 * click.
	 */
	private Intent SHUVO_LINKS = new Intent();
	/**
	 * One Intent is reused for every screen launch, so a "Type" extra put by an earlier payment
	 * click is still on it when Tv13 or Tv14 opens the statement screen.
	 */
	private Intent SHUVO_NEW_XML = new Intent();
	
	private LinearLayout TopBar;
	private ScrollView Scroll;
	private ImageView Arrow;
	private TextView Tv1;
	private LinearLayout BG;
	private CardView Card1;
	private LinearLayout Bg24;
	private LinearLayout Dev1;
	private LinearLayout Bg11;
	private CardView Card2;
	private LinearLayout Bg1;
	private TextView Tv2;
	private TextView Balance;
	private LinearLayout Bg4;
	private LinearLayout Bg2;
	private TextView Tv3;
	private TextView Winning;
	private LinearLayout Deposit;
	private LinearLayout Withdraw;
	private LinearLayout Gift;
	private ImageView Img1;
	private TextView Tv4;
	private ImageView Img2;
	private TextView Tv5;
	private ImageView Img3;
	private TextView Tv6;
	private LinearLayout Bg30;
	private LinearLayout Video1;
	private LinearLayout Bg5;
	private TextView Tv7;
	private TextView Tv9;
	private LinearLayout Bg10;
	private LinearLayout Video2;
	private LinearLayout Bg6;
	private TextView Tv8;
	private TextView Tv10;
	private LinearLayout Main2;
	private LinearLayout bg7;
	private LinearLayout Main3;
	private TextView Tv11;
	private LinearLayout LoadingBg;
	private LinearLayout EmptyBg;
	private LinearLayout StatementBg;
	private ProgressBar Progress;
	private LinearLayout Dev3;
	private LottieAnimationView Animation;
	private TextView Tv12;
	private LinearLayout Dev2;
	private LinearLayout Bg8;
	private LinearLayout Bg9;
	private TextView Tv14;
	private RecyclerView StatementView;
	private LinearLayout Bg13;
	private TextView Tv13;

	private RequestNetwork User;
	private RequestNetwork.RequestListener _User_request_listener;
	private RequestNetwork History;
	private RequestNetwork.RequestListener _History_request_listener;
	private SharedPreferences SHUVO_USER;
	private SharedPreferences Api;
	private SharedPreferences PRANTO_SETTING;
	private RequestNetwork WiFi;
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private SharedPreferences SHUVO_ANIMATION;
	private TimerTask SHUVO_TIMER;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// initialize must run after setContentView, because every findViewById there needs the
		// inflated layout, and before initializeLogic, which styles those views.
		setContentView(R.layout.shuvo_wallet);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// When storage permission is denied, initializeLogic is deferred to
		// onRequestPermissionsResult under request code 1000; otherwise it runs now.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code is checked, so initializeLogic runs whether the user granted or
		// refused the permission.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds views, opens the preference files, creates the network clients and builds the
	 * listeners; no request is sent here, that happens in onStart.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		TopBar = findViewById(R.id.TopBar);
		
		Scroll = findViewById(R.id.Scroll);
		
		Arrow = findViewById(R.id.Arrow);
		
		Tv1 = findViewById(R.id.Tv1);
		
		BG = findViewById(R.id.BG);
		
		Card1 = findViewById(R.id.Card1);
		
		Bg24 = findViewById(R.id.Bg24);
		
		Dev1 = findViewById(R.id.Dev1);
		
		Bg11 = findViewById(R.id.Bg11);
		
		Card2 = findViewById(R.id.Card2);
		
		Bg1 = findViewById(R.id.Bg1);
		
		Tv2 = findViewById(R.id.Tv2);
		
		Balance = findViewById(R.id.Balance);
		
		Bg4 = findViewById(R.id.Bg4);
		
		Bg2 = findViewById(R.id.Bg2);
		
		Tv3 = findViewById(R.id.Tv3);
		
		Winning = findViewById(R.id.Winning);
		
		Deposit = findViewById(R.id.Deposit);
		
		Withdraw = findViewById(R.id.Withdraw);
		
		Gift = findViewById(R.id.Gift);
		
		Img1 = findViewById(R.id.Img1);
		
		Tv4 = findViewById(R.id.Tv4);
		
		Img2 = findViewById(R.id.Img2);
		
		Tv5 = findViewById(R.id.Tv5);
		
		Img3 = findViewById(R.id.Img3);
		
		Tv6 = findViewById(R.id.Tv6);
		
		Bg30 = findViewById(R.id.Bg30);
		
		Video1 = findViewById(R.id.Video1);
		
		Bg5 = findViewById(R.id.Bg5);
		
		Tv7 = findViewById(R.id.Tv7);
		
		Tv9 = findViewById(R.id.Tv9);
		
		Bg10 = findViewById(R.id.Bg10);
		
		Video2 = findViewById(R.id.Video2);
		
		Bg6 = findViewById(R.id.Bg6);
		
		Tv8 = findViewById(R.id.Tv8);
		
		Tv10 = findViewById(R.id.Tv10);
		
		Main2 = findViewById(R.id.Main2);
		
		bg7 = findViewById(R.id.bg7);
		
		Main3 = findViewById(R.id.Main3);
		
		Tv11 = findViewById(R.id.Tv11);
		
		LoadingBg = findViewById(R.id.LoadingBg);
		
		EmptyBg = findViewById(R.id.EmptyBg);
		
		StatementBg = findViewById(R.id.StatementBg);
		
		Progress = findViewById(R.id.Progress);
		
		Dev3 = findViewById(R.id.Dev3);
		
		Animation = findViewById(R.id.Animation);
		
		Tv12 = findViewById(R.id.Tv12);
		
		Dev2 = findViewById(R.id.Dev2);
		
		Bg8 = findViewById(R.id.Bg8);
		
		Bg9 = findViewById(R.id.Bg9);
		
		Tv14 = findViewById(R.id.Tv14);
		
		StatementView = findViewById(R.id.StatementView);
		
		Bg13 = findViewById(R.id.Bg13);
		
		Tv13 = findViewById(R.id.Tv13);
		
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		WiFi = new RequestNetwork(this);
		User = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		History = new RequestNetwork(this);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The flag is read back in onStart, which plays the reverse slide and removes it;
				// commit writes it synchronously before finish.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		Deposit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Example: with auto_payment "0" Type is "0" and the extra is "Deposit"; with "1"
				// it is "Auto". An empty Type, meaning initializeLogic has not run yet, also gives
				// "Deposit".
				if (Type.equals("")) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoPaymentActivity.class);
					SHUVO_NEW_XML.putExtra("Type", "Deposit");
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
				else {
					if (Type.equals("0")) {
						SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoPaymentActivity.class);
						SHUVO_NEW_XML.putExtra("Type", "Deposit");
						startActivity(SHUVO_NEW_XML);
						overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
					}
					else {
						SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoPaymentActivity.class);
						SHUVO_NEW_XML.putExtra("Type", "Auto");
						startActivity(SHUVO_NEW_XML);
						overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
					}
				}
			}
		});
		
		Withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoPaymentActivity.class);
				SHUVO_NEW_XML.putExtra("Type", "Withdraw");
				startActivity(SHUVO_NEW_XML);
				overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
			}
		});
		
		Gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoPaymentActivity.class);
				SHUVO_NEW_XML.putExtra("Type", "Gift");
				startActivity(SHUVO_NEW_XML);
				overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
			}
		});
		
		Video1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Link1.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(Link1));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		Video2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Link2.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(Link2));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		// Tv14 and Tv13 open the same statement screen with the shared intent.
		Tv14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoStatementActivity.class);
				startActivity(SHUVO_NEW_XML);
				overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
			}
		});
		
		Tv13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoStatementActivity.class);
				startActivity(SHUVO_NEW_XML);
				overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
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
		
		_User_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					userData.clear();
					// clear() empties the previous map and the field is then replaced by the new
					// map Gson returns; a reply of "null" yields null, whose later get throws and
					// is caught.
					userData = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Gson reads JSON numbers as Double, so a balance of 12 becomes "12.0" and
					// then "12.00", and 12.5 becomes "12.50"; the appended "0" gives two decimals
					// only when the value has one.
					Balance.setText(userData.get("balance").toString().concat("0"));
					// Winnings are shown without decimals by truncating through long: 7.9 shows
					// "7".
					Winning.setText(String.valueOf((long)(Double.parseDouble(userData.get("winning").toString()))));
				}
				catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_History_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Both are cleared first so a repeated onStart does not append the same rows
				// twice.
				map.clear();
				Statements.clear();
				try {
				try {
					org.json.JSONArray arr = new org.json.JSONArray(_param2);
					// Each element must be an object with string fields type, title, amount,
					// status and date; an element missing any of them throws in getString and is
					// skipped by the inner catch.
					for(int _repeat17 = 0; _repeat17 < arr.length(); _repeat17++) {
						org.json.JSONObject obj = arr.getJSONObject(_repeat17);
						try {
							// A fresh map per element is needed because Statements stores
							// references; reusing one map would make every row show the last
							// element.
							map = new HashMap<>();
							map.put("type", obj.getString("type"));
							map.put("title", obj.getString("title"));
							map.put("amount", obj.getString("amount"));
							map.put("status", obj.getString("status"));
							map.put("date", obj.getString("date"));
							Statements.add(map);
							// The adapter is rebuilt after each add, but every instance wraps the
							// same Statements list, so the last one shows all rows.
							StatementView.setAdapter(new StatementViewAdapter(Statements));
						}
						catch(Exception e) {
							
						}
					}
				} catch (org.json.JSONException e) {
					// A reply that is not a JSON array lands here; Statements stays empty, so the
					// empty view is shown below.
					e.printStackTrace();
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
				}
				catch(Exception e) {
					
				}
				// Runs after any parse outcome: no rows shows EmptyBg, otherwise the list; the
				// loading view is hidden in both cases.
				if (Statements.size() == 0) {
					LoadingBg.setVisibility(View.GONE);
					StatementView.setVisibility(View.GONE);
					EmptyBg.setVisibility(View.VISIBLE);
				}
				else {
					LoadingBg.setVisibility(View.GONE);
					StatementView.setVisibility(View.VISIBLE);
					EmptyBg.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only the loading view is hidden; StatementView and EmptyBg keep their layout
				// visibility, and the error text is shown as a message.
				LoadingBg.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Runs once from onCreate or the permission callback; all steps are local styling and
		// reading settings, nothing is fetched.
		_removeScollBar(Scroll);
		Deposit.setElevation(4);
		Withdraw.setElevation(4);
		Gift.setElevation(4);
		Video1.setElevation(4);
		Video2.setElevation(4);
		// Each anonymous GradientDrawable subclass adds getIns, which sets corner radius in pixels
		// and fill color and returns itself so it can be passed inline; a radius of 360 on a short
		// view gives a pill shape.
		Bg4.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xff000000));
		Winning.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(360, 0xffffffff));
		// Deposit, Withdraw and Gift get radius 17 in green, red and blue; both video buttons use
		// the same red as Withdraw.
		Deposit.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xff2F7D32));
		Withdraw.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffC62827));
		Gift.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xff1564C0));
		Video1.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffC62827));
		Video2.setBackground(new GradientDrawable()
		{
			public GradientDrawable getIns(int a, int b)
			{
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(17, 0xffC62827));
		// White fill with a light grey ripple and zero-width stroke, turning Tv13 and Tv14 into
		// rounded pressable chips.
		_rippleRoundStroke(Tv13, "#FFFFFF", "#ECEAEF", 360, 0, "#FFFFFF");
		_rippleRoundStroke(Tv14, "#FFFFFF", "#ECEAEF", 360, 0, "#FFFFFF");
		// The list needs a layout manager before the History listener sets an adapter, or
		// RecyclerView shows nothing.
		StatementView.setLayoutManager(new LinearLayoutManager(this));
		Link1 = PRANTO_SETTING.getString("video_deposit", "");
		Link2 = PRANTO_SETTING.getString("video_gift", "");
		// auto_payment must hold a number: "1.0" becomes "1" and "0" stays "0", because the value
		// is parsed as double and truncated through long.
		Type = String.valueOf((long)(Double.parseDouble(PRANTO_SETTING.getString("auto_payment", ""))));
	}
	
	@Override
	public void onBackPressed() {
		// Same exit path as the Arrow button, so the back key also sets the reverse-slide flag.
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// contains checks only presence, so any stored value triggers the reverse animation;
		// removing it keeps later starts from replaying it.
		if (SHUVO_ANIMATION.contains("Slide")) {
			overridePendingTransition(R.anim.slide_fade_in_reverse, R.anim.slide_fade_out_reverse);
			SHUVO_ANIMATION.edit().remove("Slide").commit();
		}
		// The user and history requests are only sent while no VPN interface is up.
		if (!vpn()) {
			// Header and parameter maps are rebuilt on each start because they are cleared right
			// after each request is started.
			IM_PRANTO = new HashMap<>();
			SHUVO_USERS = new HashMap<>();
			SHUVO_USERS.put("type", "get");
			// Email and session come from APP_USER and fall back to an empty string when not
			// stored.
			SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
			SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("APP_TOKEN", new Object() { int t; public String toString() { t = -1193666643; byte[] bs = new byte[] {(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)}; String y = new String(bs); return y;} }.toString());
			// The same APP_TOKEN header value is built for both the user and history requests.
			User.setHeaders(IM_PRANTO);
			User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
			// The URL is the stored Api base with "users.php" appended directly, so the stored
			// base must already end with its path separator.
			User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "", _User_request_listener);
			SHUVO_USERS.clear();
			IM_PRANTO.clear();
			IM_PRANTO = new HashMap<>();
			history = new HashMap<>();
			// "mini" selects the history query on the server side, as opposed to "get" for the
			// user request.
			history.put("type", "mini");
			history.put("email", SHUVO_USER.getString("Email", ""));
			history.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("APP_TOKEN", new Object() { int t; public String toString() { t = -1193666643; byte[] bs = new byte[] {(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)}; String y = new String(bs); return y;} }.toString());
			History.setHeaders(IM_PRANTO);
			History.setParams(history, RequestNetworkController.REQUEST_PARAM);
			History.startRequestNetwork("POST", Api.getString("Api", "").concat("history.php"), "", _History_request_listener);
			history.clear();
			IM_PRANTO.clear();
		}
		else {
			// With a tunnel interface up, neither request is sent: the loading view is hidden and
			// a message is shown.
			_vpn();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the activity's Timer when the screen is destroyed.
		_timer.cancel();
	}
	/**
	 * Builds a rounded fill with a stroke and wraps it in a RippleDrawable whose ripple color is
	 * _pressed. "transparent" is accepted for any color; _strokeColor also works with or without a
	 * leading "#", while _focus and _pressed must be in Color.parseColor form.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		if (_focus.equalsIgnoreCase("transparent")) {
			GG.setColor(Color.TRANSPARENT);
		} else {
			GG.setColor(Color.parseColor(_focus));
		}
		GG.setCornerRadius((float)_round);
		if (_strokeColor.equalsIgnoreCase("transparent")) {
			GG.setStroke((int)_stroke, Color.TRANSPARENT);
		} else {
			GG.setStroke((int)_stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		}
		// No mask drawable is given, so the ripple is drawn over the rounded content layer.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ (_pressed.equalsIgnoreCase("transparent") ? Color.TRANSPARENT : Color.parseColor(_pressed)) }), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Clears any previous filter, then tints the image with the parsed color; used by the adapter
	 * to color row icons.
	 */
	public void _colorTransform(final ImageView _imageview, final String _color) {
		_imageview.clearColorFilter();
		_imageview.setColorFilter(Color.parseColor(_color.toString()));
	}
	
	
	/**
	 * Hides both scrollbars; called on the outer ScrollView in initializeLogic.
	 */
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen; index 0 is x and index 1 is y.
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
		// Both ends are inclusive: for 1 and 6, nextInt(6) gives 0 to 5 and adding 1 gives 1 to 6.
		// Equal bounds always return _min; _max below _min makes the bound non-positive and
		// Random.nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions that were unchecked again, so only entries whose
		// value is true are returned, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current density: 16 at density 2.0 gives 32.0.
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
	
	// Reports whether a tunnel-like network interface (tun, ppp, pptp) is up.
	public boolean vpn() {
		try {
			String iface = "";
			// iface keeps the last interface that was up, so a down interface re-checks an earlier
			// up name that already failed, and the result depends only on up interfaces.
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (intf.isUp()) {
					iface = intf.getName();
				}
				Log.d("DEBUG", "IFACE NAME: " + iface);
				// Substring matching means names such as "tun0" or "ppp0" count; the first match
				// returns true immediately.
				if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Shown instead of loading when onStart finds a tunnel; the list and empty views are left as
	 * they are.
	 */
	public void _vpn() {
		LoadingBg.setVisibility(View.GONE);
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	
	/**
	 * Keeps the passed list itself, not a copy, so getItemCount follows later changes to
	 * Statements.
	 */
	public class StatementViewAdapter extends RecyclerView.Adapter<StatementViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public StatementViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated without a parent, so the row gets no layout params from XML; full width and
			// wrapped height are set explicitly.
			View _v1 = _inflater.inflate(R.layout.statement, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _v = _holder.itemView;
			
			final LinearLayout BG = _v.findViewById(R.id.BG);
			final LinearLayout Dev = _v.findViewById(R.id.Dev);
			final LinearLayout Bg1 = _v.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _v.findViewById(R.id.Bg2);
			final LinearLayout Bg3 = _v.findViewById(R.id.Bg3);
			final ImageView Img1 = _v.findViewById(R.id.Img1);
			final LinearLayout Bg4 = _v.findViewById(R.id.Bg4);
			final LinearLayout Bg5 = _v.findViewById(R.id.Bg5);
			final LinearLayout Bg6 = _v.findViewById(R.id.Bg6);
			final TextView Title = _v.findViewById(R.id.Title);
			final TextView Time = _v.findViewById(R.id.Time);
			final TextView Status = _v.findViewById(R.id.Status);
			final TextView Amount = _v.findViewById(R.id.Amount);
			
			Title.setText(_data.get(_position).get("title").toString());
			Time.setText(_data.get(_position).get("date").toString());
			// Winnings are always shown as received in green with a plus, whatever their status.
			if (_data.get(_position).get("type").toString().equals("Winning")) {
				Img1.setImageResource(R.drawable.icon_plus_dynamic);
				_colorTransform(Img1, "#5DA460");
				Status.setText("Received");
				Status.setTextColor(0xFF5DA460);
				// ".00" is appended to the amount text as is: "50" becomes "+50.00".
				Amount.setText("+".concat(_data.get(_position).get("amount").toString().concat(".00")));
				Amount.setTextColor(0xFF5DA460);
			}
			if (_data.get(_position).get("type").toString().equals("Deposit") || _data.get(_position).get("type").toString().equals("Withdraw")) {
				// a withdrawal is money going out: a minus, and "Withdrawn" once paid
				final boolean Out = _data.get(_position).get("type").toString().equals("Withdraw");
				// Success, Pending and Reject each set green, orange or red; the sign and icon
				// come from Out, and only Success changes its label for withdrawals.
				if (_data.get(_position).get("status").toString().equals("Success")) {
					Img1.setImageResource(Out ? R.drawable.icon_minus_dynamic : R.drawable.icon_plus_dynamic);
					_colorTransform(Img1, "#5DA460");
					Status.setText(Out ? "Withdrawn" : "Received");
					Status.setTextColor(0xFF5DA460);
					Amount.setText((Out ? "-" : "+").concat(_data.get(_position).get("amount").toString().concat(".00")));
					Amount.setTextColor(0xFF5DA460);
				}
				if (_data.get(_position).get("status").toString().equals("Pending")) {
					Img1.setImageResource(Out ? R.drawable.icon_minus_dynamic : R.drawable.icon_plus_dynamic);
					_colorTransform(Img1, "#FFA22E");
					Status.setText("Pending");
					Status.setTextColor(0xFFFFA22E);
					Amount.setText((Out ? "-" : "+").concat(_data.get(_position).get("amount").toString().concat(".00")));
					Amount.setTextColor(0xFFFFA22E);
				}
				if (_data.get(_position).get("status").toString().equals("Reject")) {
					Img1.setImageResource(Out ? R.drawable.icon_minus_dynamic : R.drawable.icon_plus_dynamic);
					_colorTransform(Img1, "#F44236");
					Status.setText("Rejected");
					Status.setTextColor(0xFFF44236);
					Amount.setText((Out ? "-" : "+").concat(_data.get(_position).get("amount").toString().concat(".00")));
					Amount.setTextColor(0xFFF44236);
				}
			}
			// Statistics rows read as money out: a minus icon and red amount, with a blue "Joined"
			// status.
			if (_data.get(_position).get("type").toString().equals("Statistics")) {
				Img1.setImageResource(R.drawable.icon_minus_dynamic);
				_colorTransform(Img1, "#F44236");
				Status.setText("Joined");
				Status.setTextColor(0xFF2196F3);
				Amount.setText("-".concat(_data.get(_position).get("amount").toString().concat(".00")));
				Amount.setTextColor(0xFFF44236);
			}
		}
		
		@Override
		public int getItemCount() {
			// Reads the shared list's current size, so it matches Statements after every History
			// response.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
