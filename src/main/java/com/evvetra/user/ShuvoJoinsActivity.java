/*
 * Shows one ludo match whose details arrive as Intent string extras, lists its joiners, exposes
 * room ID and password to copy, and lets the user join by typing a name in a dialog. onCreate
 * binds views and, once storage permission is settled, initializeLogic styles the screen and fills
 * it from the extras. onStart posts to rules.php, the View button and Refresh post to
 * ludo_player.php, and the dialog's join button leads to _PlayerName1 posting join_ludo.php; each
 * request is sent only when vpn() finds no tunnel interface and carries the same custom header.
 * Three request listeners update the UI, and short messages are dismissed by TimerTasks on the
 * shared _timer, which onDestroy cancels.
 */
package com.evvetra.user;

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
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShuvoJoinsActivity extends AppCompatActivity {

	/**
	 * One Timer serves every delayed dismissal on this screen; its tasks run on the timer's own
	 * thread, which is why each task wraps its UI work in runOnUiThread. After onDestroy cancels
	 * it, Timer.schedule would throw IllegalStateException.
	 */
	private Timer _timer = new Timer();
	

private LinearLayout TopBar;
	private ScrollView Scroll;
	private LinearLayout Background;
	private LinearLayout Bg1;
	private ImageView Arrow;
	private TextView Tv1;
	private LinearLayout Bg3;
	private CardView Card1;
	private LinearLayout BG;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg7;
	private ImageView Img2;
	private TextView Title;
	private LinearLayout Bg8;
	private LinearLayout Bg9;
	private TextView Time;
	private LinearLayout Bg10;
	private LinearLayout Bg11;
	private ImageView Img3;
	private TextView Map;
	private ImageView Img4;
	private TextView Entry;
	private ImageView Img5;
	private TextView Version;
	private LinearLayout Bg12;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private ImageView Img6;
	private TextView Type;
	private ImageView Img7;
	private TextView FeeType;
	private LinearLayout Bg15;
	private LinearLayout Bg16;
	private LinearLayout Bg18;
	private LinearLayout Bg19;
	private LinearLayout Bg22;
	private LinearLayout Bg26;
	private LinearLayout Bg38;
	private ImageView Img8;
	private TextView Tv3;
	private TextView Prize;
	private LinearLayout Bg24;
	private LinearLayout Bg28;
	private LinearLayout Bg39;
	private ImageView Img10;
	private TextView Tv4;
	private TextView Fee;
	private LinearLayout Bg41;
	private LinearLayout Bg42;
	private LinearLayout Bg43;
	private ImageView Img12;
	private TextView Tv7;
	private CardView Card2;
	private TextView Rules;
	private LinearLayout Bg44;
	private ImageView Img13;
	private TextView Tv8;
	/**
	 * A field named View obscures the android.view.View type wherever an expression is expected,
	 * so View.GONE and View.VISIBLE resolve through this LinearLayout to the inherited static
	 * constants, while type positions such as View.OnClickListener still name the class.
	 */
	private LinearLayout View;
	private LinearLayout Bg45;
	private LinearLayout Bg46;
	private CardView Card3;
	private ImageView Img14;
	private TextView Tv9;
	private TextView Tv10;
	private LinearLayout Bg47;
	private LinearLayout EmptyView;
	private RecyclerView JoinersView;
	private TextView Tv11;
	private LinearLayout RoomBG;
	private LinearLayout Bg31;
	private LinearLayout Bg32;
	private LinearLayout Bg33;
	private TextView Tv13;
	private LinearLayout Bg34;
	private LinearLayout Bg35;
	private LinearLayout Bg69;
	private ImageView Copy1;
	private LinearLayout Bg36;
	private TextView Tv71;
	private TextView RoomID;
	private ImageView Refresh;
	private LinearLayout Bg25;
	private ImageView Copy2;
	private LinearLayout Bg37;
	private TextView Tv12;
	private TextView RoomPass;
	private LinearLayout Join;
	private TextView Tv2;
	private LinearLayout Bg30;
	
	/**
	 * Holds the "Slide" flag written as "True" before every finish().
	 */
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences PRANTO_SETTING;
	private RequestNetwork Players;
	private RequestNetwork.RequestListener _Players_request_listener;
	private SharedPreferences SHUVO_USER;
	private SharedPreferences Api;
	private RequestNetwork Match_Join;
	private RequestNetwork.RequestListener _Match_Join_request_listener;
	private RequestNetwork Match_Rules;
	private RequestNetwork.RequestListener _Match_Rules_request_listener;
	private SharedPreferences Finish;
	
		/**
		 * Copied from the "Participants" extra; "1" loads the joiner list on tapping View, "0"
		 * shows a hidden notice, and any other value makes that tap do nothing.
		 */
		private String Participants = "";
private String Link = "";
private double i = 0;
/**
 * Rank of the row being bound, rewritten from zero on every onBindViewHolder call, so it carries
 * nothing between rows.
 */
private double Pos = 0;
private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
private HashMap<String, Object> FreeFire = new HashMap<>();
private HashMap<String, Object> Joining = new HashMap<>();
/**
 * Name typed in the join dialog; stored here because _PlayerName1 reads it rather than taking a
 * parameter.
 */
private String Player1 = "";
private HashMap<String, Object> History = new HashMap<>();
/**
 * Parsed from the "Player Need" extra; slots left are this minus the "Joined Player" extra.
 */
private double Need = 0;
/**
 * Header map rebuilt before each request and cleared straight after startRequestNetwork returns.
 */
private HashMap<String, Object> IM_PRANTO = new HashMap<>();
private HashMap<String, Object> join = new HashMap<>();
private HashMap<String, Object> map1 = new HashMap<>();
private HashMap<String, Object> match_join = new HashMap<>();
private String appName = "";
private HashMap<String, Object> rulesData = new HashMap<>();
private HashMap<String, Object> joinData = new HashMap<>();
/**
 * Backing list for JoinersViewAdapter; the adapter keeps this same list object, so clearing it
 * here also empties what the adapter reads.
 */
private ArrayList<HashMap<String, Object>> JoinerList = new ArrayList<>();
	private Intent SHUVO_NEW_XML = new Intent();
	private Intent SHUVO_LINKS = new Intent();
	private Calendar SHUVO_CALENDAR = Calendar.getInstance();
	/**
	 * Holds the most recently created task; every message path reassigns it before scheduling, so
	 * it never refers to more than the last one.
	 */
	private TimerTask SHUVO_TIMER;
	
	
	/**
	 * Order matters: setContentView must precede initialize so findViewById finds the views, and
	 * initializeLogic runs at once when the API level is below 23 or READ_EXTERNAL_STORAGE is
	 * already granted, otherwise only after the permission callback.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_joins);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) 
				== PackageManager.PERMISSION_DENIED) { 
					String[] permission = new String[] { 
						android.Manifest.permission.READ_EXTERNAL_STORAGE
					};
					// Request code 1000 is the value matched in onRequestPermissionsResult.
					requestPermissions(permission, 1000);
				}
				else {
					initializeLogic();
				}
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * Runs initializeLogic for request code 1000 whatever grantResults holds, so the screen is
	 * filled even when the user denies the permission.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1000:
			initializeLogic();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Binds every view, opens four preference files and three request clients, and registers click
	 * handlers and request listeners. The listener fields are assigned at the end, which works
	 * because click handlers read them only when a click happens, after this method has returned.
	 */
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		Scroll = findViewById(R.id.Scroll);
		Bg30 = findViewById(R.id.Bg30);
		Bg1 = findViewById(R.id.Bg1);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		BG = findViewById(R.id.BG);
		Bg3 = findViewById(R.id.Bg3);
		Card1 = findViewById(R.id.Card1);
		Bg45 = findViewById(R.id.Bg45);
		Background = findViewById(R.id.Background);
		Bg4 = findViewById(R.id.Bg4);
		Bg5 = findViewById(R.id.Bg5);
		Bg8 = findViewById(R.id.Bg8);
		Bg12 = findViewById(R.id.Bg12);
		Bg15 = findViewById(R.id.Bg15);
		Title = findViewById(R.id.Title);
		Bg7 = findViewById(R.id.Bg7);
		Img2 = findViewById(R.id.Img2);
		Time = findViewById(R.id.Time);
		Bg9 = findViewById(R.id.Bg9);
		Bg10 = findViewById(R.id.Bg10);
		Bg11 = findViewById(R.id.Bg11);
		Img3 = findViewById(R.id.Img3);
		Map = findViewById(R.id.Map);
		Img4 = findViewById(R.id.Img4);
		Entry = findViewById(R.id.Entry);
		Img5 = findViewById(R.id.Img5);
		Version = findViewById(R.id.Version);
		Bg13 = findViewById(R.id.Bg13);
		Bg14 = findViewById(R.id.Bg14);
		Img6 = findViewById(R.id.Img6);
		Type = findViewById(R.id.Type);
		Img7 = findViewById(R.id.Img7);
		FeeType = findViewById(R.id.FeeType);
		Bg16 = findViewById(R.id.Bg16);
		Bg18 = findViewById(R.id.Bg18);
		Bg19 = findViewById(R.id.Bg19);
		Bg22 = findViewById(R.id.Bg22);
		Bg26 = findViewById(R.id.Bg26);
		Bg38 = findViewById(R.id.Bg38);
		Img8 = findViewById(R.id.Img8);
		Tv3 = findViewById(R.id.Tv3);
		Prize = findViewById(R.id.Prize);
		Bg24 = findViewById(R.id.Bg24);
		Bg28 = findViewById(R.id.Bg28);
		Bg39 = findViewById(R.id.Bg39);
		Img10 = findViewById(R.id.Img10);
		Tv4 = findViewById(R.id.Tv4);
		Fee = findViewById(R.id.Fee);
		Bg41 = findViewById(R.id.Bg41);
		Bg42 = findViewById(R.id.Bg42);
		Bg43 = findViewById(R.id.Bg43);
		Img12 = findViewById(R.id.Img12);
		Tv7 = findViewById(R.id.Tv7);
		Card2 = findViewById(R.id.Card2);
		Rules = findViewById(R.id.Rules);
		Bg44 = findViewById(R.id.Bg44);
		Img13 = findViewById(R.id.Img13);
		Tv8 = findViewById(R.id.Tv8);
		View = findViewById(R.id.View);
		Bg46 = findViewById(R.id.Bg46);
		Card3 = findViewById(R.id.Card3);
		Img14 = findViewById(R.id.Img14);
		Tv9 = findViewById(R.id.Tv9);
		Tv10 = findViewById(R.id.Tv10);
		Refresh = findViewById(R.id.Refresh);
		Bg47 = findViewById(R.id.Bg47);
		EmptyView = findViewById(R.id.EmptyView);
		JoinersView = findViewById(R.id.JoinersView);
		Tv11 = findViewById(R.id.Tv11);
		RoomBG = findViewById(R.id.RoomBG);
		Bg31 = findViewById(R.id.Bg31);
		Bg32 = findViewById(R.id.Bg32);
		Bg33 = findViewById(R.id.Bg33);
		Tv13 = findViewById(R.id.Tv13);
		Bg34 = findViewById(R.id.Bg34);
		Bg35 = findViewById(R.id.Bg35);
		Bg69 = findViewById(R.id.Bg69);
		Copy1 = findViewById(R.id.Copy1);
		Bg36 = findViewById(R.id.Bg36);
		Tv71 = findViewById(R.id.Tv71);
		RoomID = findViewById(R.id.RoomID);
		Bg25 = findViewById(R.id.Bg25);
		Copy2 = findViewById(R.id.Copy2);
		Bg37 = findViewById(R.id.Bg37);
		Tv12 = findViewById(R.id.Tv12);
		RoomPass = findViewById(R.id.RoomPass);
		Join = findViewById(R.id.Join);
		Tv2 = findViewById(R.id.Tv2);
		// Preference files by name: APP_ANIMATION, APP_SETTING, APP_USER (email, session, token),
		// Api (base URL) and Finish.
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		Players = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		Match_Join = new RequestNetwork(this);
		Match_Rules = new RequestNetwork(this);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same two steps as onBackPressed: set the Slide flag, then close.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		Bg44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Link.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(Link));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The loader is shown before the VPN check so both outcomes can close it: the
				// request listener on a reply, or _vpn when a tunnel is found.
				if (Participants.equals("1")) {
					CustomLoader.getInstance(ShuvoJoinsActivity.this).show();
							CustomLoader.getInstance(ShuvoJoinsActivity.this).hideText();
							if (!vpn()) {
							IM_PRANTO = new HashMap<>();
							join = new HashMap<>();
							// match_id comes from the "Key" extra; email and session_id default to
							// empty strings when APP_USER lacks them.
							join.put("match_id", getIntent().getStringExtra("Key"));
							join.put("email", SHUVO_USER.getString("Email", ""));
							join.put("session_id", SHUVO_USER.getString("Session", ""));
							// The header value comes from toString of an anonymous object: each
							// int is shifted right unsigned, cast down to its low byte, and the
							// array is decoded with the platform default charset. The same byte
							// array appears at each request site in this class.
							IM_PRANTO.put("IM_MIRO", new Object(){ int t;public String toString() {
                                        t = -1193666643;
                                        byte[] bs = {(byte)(1792345774 >>> 12),
(byte)(-1118637312 >>> 16),
(byte)(-1368257694 >>> 11),
(byte)(-956141069 >>> 11),
(byte)(1795705504 >>> 3),
(byte)(-987980131 >>> 9),
(byte)(1908326590 >>> 1),
(byte)(1204529218 >>> 24),
(byte)(500196706 >>> 14),
(byte)(448217704 >>> 3),
(byte)(1078317952 >>> 16),
(byte)(-1633045042 >>> 15),
(byte)(384561140 >>> 13),
(byte)(487200925 >>> 11),
(byte)(1319525806 >>> 15),
(byte)(2123017693 >>> 11),
(byte)(-1193666643 >>> 11)};
                                        return new String(bs);
                                    }}.toString());
							Players.setHeaders(IM_PRANTO);
							Players.setParams(join, RequestNetworkController.REQUEST_PARAM);
							Players.startRequestNetwork("POST", Api.getString("Api", "").concat("ludo_player.php"), "", _Players_request_listener);
							// Both maps are cleared once the request has been started; new maps
							// are built at the top of the next click.
							join.clear();
							IM_PRANTO.clear();
							}
							else {
								_vpn();
							}
				}
				// The hidden case needs no request: a notice is shown and a task dismisses it
				// after a random delay between 1000 and 1600 ms.
				if (Participants.equals("0")) {
					RadialProgress.show(ShuvoJoinsActivity.this, "Participants Hidden");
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
			}
		});
		
		// Repeats the View request without checking Participants, so it fetches the list even when
		// participants are marked hidden.
		Refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CustomLoader.getInstance(ShuvoJoinsActivity.this).show();
						CustomLoader.getInstance(ShuvoJoinsActivity.this).hideText();
						if (!vpn()) {
						IM_PRANTO = new HashMap<>();
						join = new HashMap<>();
						join.put("match_id", getIntent().getStringExtra("Key"));
						join.put("email", SHUVO_USER.getString("Email", ""));
						join.put("session_id", SHUVO_USER.getString("Session", ""));
						IM_PRANTO.put("IM_MIRO", new Object(){ int t;public String toString() {
                                    t = -1193666643;
                                    byte[] bs = {(byte)(1792345774 >>> 12),
(byte)(-1118637312 >>> 16),
(byte)(-1368257694 >>> 11),
(byte)(-956141069 >>> 11),
(byte)(1795705504 >>> 3),
(byte)(-987980131 >>> 9),
(byte)(1908326590 >>> 1),
(byte)(1204529218 >>> 24),
(byte)(500196706 >>> 14),
(byte)(448217704 >>> 3),
(byte)(1078317952 >>> 16),
(byte)(-1633045042 >>> 15),
(byte)(384561140 >>> 13),
(byte)(487200925 >>> 11),
(byte)(1319525806 >>> 15),
(byte)(2123017693 >>> 11),
(byte)(-1193666643 >>> 11)};
                                    return new String(bs);
                                }}.toString());
						Players.setHeaders(IM_PRANTO);
						Players.setParams(join, RequestNetworkController.REQUEST_PARAM);
						Players.startRequestNetwork("POST", Api.getString("Api", "").concat("ludo_player.php"), "", _Players_request_listener);
						join.clear();
						IM_PRANTO.clear();
						}
						else {
							_vpn();
						}
			}
		});
		
		Copy1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Copies whatever RoomID currently shows, which is "Loading..." until real
				// credentials have been set.
				android.content.ClipboardManager cb = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);android.content.ClipData clipData = android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString());cb.setPrimaryClip(clipData);
				SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard.");
			}
		});
		
		Copy2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				android.content.ClipboardManager cb = (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);android.content.ClipData clipData = android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString());cb.setPrimaryClip(clipData);
				SketchwareUtil.showMessage(getApplicationContext(), "Password copied into clipboard.");
			}
		});
		
		// Builds and shows the join dialog each time; its views are local to the inflated layout,
		// and local BG and Bg10 shadow the activity fields of the same name inside this handler.
		Join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog = new AlertDialog.Builder(ShuvoJoinsActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.joins, null);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.setView(inflate);
				
				
				final LinearLayout BG = inflate.findViewById(R.id.BG);
				final LinearLayout bg2 = inflate.findViewById(R.id.Bg2);
				final LinearLayout bg7 = inflate.findViewById(R.id.Bg7);
				final LinearLayout Bg10 = inflate.findViewById(R.id.Bg10);
				final LinearLayout joinButton = inflate.findViewById(R.id.Join);
				final LinearLayout solo = inflate.findViewById(R.id.Solo);
				final ImageView close = inflate.findViewById(R.id.Img1);
				final EditText Name1 = inflate.findViewById(R.id.Name1);
				final TextView tv3 = inflate.findViewById(R.id.Tv3);
				
				((TextView)inflate.findViewById(R.id.Title)).setText(getIntent().getStringExtra("Match Title"));
				((TextView)inflate.findViewById(R.id.MinimumFee)).setText("৳".concat(Fee.getText().toString()));
				((TextView)inflate.findViewById(R.id.Spots)).setText(String.valueOf((long)(Need - Double.parseDouble(getIntent().getStringExtra("Joined Player")))).concat(" slots left"));
				((TextView)inflate.findViewById(R.id.TotalFee)).setText("৳".concat(Fee.getText().toString()));
				
				joinButton.setElevation(7);
				
				tv3.setTextColor(0xFF000000);
				
				bg2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(14, 0xFFEEEEEE));
				
				bg7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xFF616161));
				
				Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns(7, 2, 0xFF757575, 0xFFFFFFFF));
				
				// Join button: yellow at rest, darker yellow while pressed, 20 px corners, no
				// stroke.
				_RippleRound(joinButton, "#FFEB3C", "#E5D335", 20, 0, "#FFFFFF");
				
				_RippleRound(solo, "#FFEB3C", "#EADD77", 12, 0, "#FFEB3C");
				
				
				BG.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(18, 0xFFFFFFFF));
				
				// On focus the field border becomes purple with stroke width 3.7 truncated to 3
				// px; on blur it returns to grey at 2.85 truncated to 2 px.
				Name1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus) {
				    if (hasFocus) {Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(float a, float b, int c, int d) { setCornerRadius(a); setStroke((int)b, c); setColor(d); return this;} }.getIns(7, (float)3.7, 0xFF68568A, 0xFFFFFFFF)); } 
				    else {Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(float a, float b, int c, int d) { setCornerRadius(a); setStroke((int)b, c); setColor(d); return this;} }.getIns(7, (float)2.85, 0xFF757575, 0xFFFFFFFF)); }}
				});
				
				// Each tap calls _RippleRound again, replacing the button's background drawable
				// and touch listener with new colours.
				solo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { 
				    _RippleRound(solo, "#FFEB3C", "#EADB7C", 12, 0, "#79767D"); 
				}
				});
				
				// An empty click listener makes the card clickable, so taps inside it are consumed
				// by the card.
				BG.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) { }
				});
				
				joinButton.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View v) { 
						// An empty name shows the "Joining..." loader, then after a random 150–225
						// ms fades the dialog, hides the loader and shows a notice that stays up
						// for 1000–1600 ms.
						if (Name1.getText().toString().equals("")) {
							CustomLoader.getInstance(ShuvoJoinsActivity.this).show();
							CustomLoader.getInstance(ShuvoJoinsActivity.this).setText("Joining...");
							SHUVO_TIMER = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() { 
										@Override
										public void run() {
											Runnable fadeOutAndDismiss = new Runnable() {
										        // The flag lives in this instance, so repeated calls
										        // to run() on it start the fade only once.
										        private boolean isDismissing = false;
										        @Override
										        public void run() {
										            if (!isDismissing && dialog != null && BG != null) {
										                isDismissing = true;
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
										                        })
										                        .start();
										            }
										        }
										    };fadeOutAndDismiss.run();
											CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
											// Cancels the task now running before the field is
											// pointed at the new dismissal task.
											SHUVO_TIMER.cancel();
											RadialProgress.show(ShuvoJoinsActivity.this, "For Solo, you must enter exactly 1\nnames.");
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
									});
								}
							};
							_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(150, 225));
						}
						else {
							// A non-empty name is stored, the join request is sent, and the dialog
							// fades out without waiting for the server's answer.
							Player1 = Name1.getText().toString();
							_PlayerName1();
							Runnable fadeOutAndDismiss = new Runnable() {
							        private boolean isDismissing = false;
							        @Override
							        public void run() {
							            if (!isDismissing && dialog != null && BG != null) {
							                isDismissing = true;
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
							                        })
							                        .start();
							            }
							        }
							    };fadeOutAndDismiss.run();
						}
					} 
				});
				
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
							BG.animate().alpha(0.0f)
								    .setDuration(680)
								    .withEndAction(new Runnable() {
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
				
				// Shared fade-out for outside touches and the back key; the one-element array lets
				// the anonymous class set the flag, so a second trigger during the 680 ms fade is
				// ignored.
				final boolean[] isDismissing = {false};final Runnable fadeOutAndDismiss = new Runnable() {
				        @Override
				        public void run() {
				            if (!isDismissing[0] && dialog != null && BG != null) {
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
				                        })
				                        .start();
				            }
				        }
				    };
				// Window animations are turned off so only the alpha fade is seen, and the
				// keyboard starts hidden without resizing the dialog.
				if (dialog.getWindow() != null) {
				    dialog.getWindow().setWindowAnimations(0);
				    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
				}
				// BG starts fully transparent and is faded in after layout.
				BG.setAlpha(0.0f);
				BG.setVisibility(View.VISIBLE);
				// With cancel disabled, back presses and outside taps reach the custom listeners
				// below, which fade before dismissing.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null && inflate.getWindowToken() != null) {
				    imm.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
				}
				
				// Trigger fade-in once layout is done
				BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				    @Override
				    public void onGlobalLayout() {
				        // The listener removes itself on its first call, so the 50 ms delayed
				        // fade-in is triggered once.
				        BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				        BG.postDelayed(new Runnable() {
				            @Override
				            public void run() {
				                BG.animate()
				                        .alpha(1.0f)
				                        .setDuration(680)
				                        .setInterpolator(new AccelerateDecelerateInterpolator())
				                        .start();
				            }
				        }, 50);
				    }
				});
				
				// An outside tap is found by comparing raw screen coordinates with BG's bounds;
				// with BG at (40, 300) and size 600×800, a tap at y 1150 lies past 1100 and starts
				// the fade-out.
				View dialogRoot = dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
				if (dialogRoot != null) {
				    dialogRoot.setOnTouchListener(new View.OnTouchListener() {
				        @Override
				        public boolean onTouch(View v, MotionEvent event) {
				            if (event.getAction() == MotionEvent.ACTION_DOWN) {
				                int[] location = new int[2];
				                BG.getLocationOnScreen(location);
				                float x = event.getRawX();
				                float y = event.getRawY();
				                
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
				
				// This key listener takes the place of the one set above; the back key on
				// ACTION_UP runs the guarded fade, and returning true consumes the event.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				    @Override
				    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				        if (keyCode == KeyEvent.KEYCODE_BACK &&
				            event.getAction() == KeyEvent.ACTION_UP) {
				            fadeOutAndDismiss.run();
				            return true;
				        }
				        return false;
				    }
				});
				
				dialog.show();
				
				if (dialog.getWindow() != null) {
				    dialog.getWindow().setWindowAnimations(0);
				}
				
				// Alpha is reset to zero and a 680 ms fade to full opacity is posted to run after
				// the next layout pass.
				BG.setAlpha(0f);
				BG.post(new Runnable() {
				    @Override
				    public void run() {
				        BG.animate().alpha(1f).setDuration(680).start();
				    }
				});
				
				
				
				
			}
		});
		
		// Handles the ludo_player.php reply, closing the loader first. Only the exact body
		// {"status":"error","message":"Participants Hidden"} counts as hidden; any other body is
		// read as a JSON array of objects carrying "name".
		_Players_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
				if (_response.equals("{\"status\":\"error\",\"message\":\"Participants Hidden\"}")) {
					RadialProgress.show(ShuvoJoinsActivity.this, "Participants Hidden");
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
					// From here on the View button is hidden and the list card shown, even if
					// parsing fails below.
					map1.clear();
					JoinerList.clear();
					View.setVisibility(View.GONE);
					Card3.setVisibility(View.VISIBLE);
					Bg46.setVisibility(View.VISIBLE);
					try {
						try {
							JSONArray array = new JSONArray(_response);
							// The adapter is set again after each element is added; the final set
							// carries the full list.
							for (int _repeat15 = 0; _repeat15 < array.length(); _repeat15++) {
								JSONObject object = array.getJSONObject(_repeat15);{
									try {
										// A new map for each entry keeps list rows distinct rather
										// than several references to one map.
										map1= new HashMap<>();
										map1.put("name", object.getString("name"));
										// Every row is tagged with the current match key, which
										// the adapter counts to number the rows.
										map1.put("Match Key", getIntent().getStringExtra("Key"));
										JoinerList.add(map1);
										JoinersView.setAdapter(new JoinersViewAdapter(JoinerList));
									}catch(Exception e) {
										SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
									}
									
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
						}
					}catch(Exception e) {
						
					}
					// Visibility follows the list after parsing: no entries shows EmptyView, any
					// entry shows the list.
					if (JoinerList.size() == 0) {
						EmptyView.setVisibility(View.VISIBLE);
						JoinersView.setVisibility(View.GONE);
					}
					else {
						EmptyView.setVisibility(View.GONE);
						JoinersView.setVisibility(View.VISIBLE);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Closes the loader and shows the error text the request client passed in.
				CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Handles the join_ludo.php reply, parsed by Gson into a map.
		_Match_Join_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
				try {
					joinData.clear();
					joinData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// A reply without "status" throws NullPointerException, which the catch below
					// turns into the generic message.
					if (joinData.get("status").toString().equals("success")) {
						// Success writes Finish = "True" and the Slide flag, then closes the
						// screen.
						Finish.edit().putString("Finish", "True").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Successfully Match Joined.");
						SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
						finish();
					}
					else {
						// Only this exact message shows the insufficient-balance notice; any other
						// failure shows the raw response body.
						if (joinData.get("message").toString().equals("Insufficient Balance!")) {
							RadialProgress.show(ShuvoJoinsActivity.this, "Insufficient balance.");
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
							SketchwareUtil.showMessage(getApplicationContext(), _response);
						}
					}
				}catch(Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Fills the rules text from the "ludo" key of the rules.php reply; a missing key, a parse
		// error or a network error leaves the existing text unchanged without notice.
		_Match_Rules_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					rulesData.clear();
					rulesData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (!rulesData.get("ludo").toString().equals("")) {
						Rules.setText(rulesData.get("ludo").toString());
					}
				}catch(Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Styles the status bar and cards, fills match data from the extras, and reads the video link
	 * and app label.
	 */
	private void initializeLogic() {
		Window w = getWindow();w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);w.setStatusBarColor(0xFF101622);
		_removeScollBar(Scroll);
		_Pranto_Match_Data();
		Bg7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(14, 0xFF000000));
		Bg9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF42A147));
		Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF1B8AE6));
		Bg11.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF424242));
		Bg13.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF8828A5));
		Bg14.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF3949AB));
		Bg15.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this;} }.getIns(20, 2, 0xFF434142, 0xFF000000));
		Bg38.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(18, 0xFF433B17));
		Bg39.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(18, 0xFF19321D));
		_RippleRound(Copy1, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(Copy2, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(View, "#68548F", "#806EA0", 360, 0, "#FFFFFF");
		_RippleRound(Refresh, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		// Alpha 110 of 255 leaves about 43% opacity; Bg15 at 154 is about 60%.
		if (Bg7.getBackground() != null) { Bg7.getBackground().mutate().setAlpha(110); }
		if (Bg15.getBackground() != null) { Bg15.getBackground().mutate().setAlpha(154); }
		// Both gradient stops are the same colour, so the fill is solid.
		int[] colors = {Color.parseColor("#101622"), Color.parseColor("#101622")};
				android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);
				// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
				// so only the bottom corners are rounded, at 40 px.
				gd.setCornerRadii(new float[]{0, 0, 0, 0, 40, 40, 40, 40});
				gd.setStroke(0, Color.parseColor("#000000"));
				
				Bg3.setElevation(0);
				Bg3.setBackground(gd);
				Bg3.setClipToOutline(true);
		// The layout manager is set here, before the list request can attach an adapter.
		JoinersView.setLayoutManager(new LinearLayoutManager(this));
		// The list card stays hidden until the joiner request succeeds.
		Card3.setVisibility(View.GONE);
		Bg46.setVisibility(View.GONE);
		Rules.setTextSize(13);
		Tv9.setTextSize(13);
		Prize.setTextSize(22);
		Fee.setTextSize(22);
		// Read here rather than in initialize, so the video button does nothing while the
		// permission request is pending.
		Link = PRANTO_SETTING.getString("video_join_match", "");
		// The app's label is sent as app_name with the join request.
		appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
	}
	
	/**
	 * Writes the Slide flag before finishing, like the Arrow button.
	 */
	@Override
	public void onBackPressed() {
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	/**
	 * Fetches the rules each time the screen becomes visible, including on return from the video;
	 * only the header is sent, no parameters.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			IM_PRANTO.put("IM_MIRO", new Object(){ int t;public String toString() {
                                t = -1193666643;
                                byte[] bs = {(byte)(1792345774 >>> 12),
(byte)(-1118637312 >>> 16),
(byte)(-1368257694 >>> 11),
(byte)(-956141069 >>> 11),
(byte)(1795705504 >>> 3),
(byte)(-987980131 >>> 9),
(byte)(1908326590 >>> 1),
(byte)(1204529218 >>> 24),
(byte)(500196706 >>> 14),
(byte)(448217704 >>> 3),
(byte)(1078317952 >>> 16),
(byte)(-1633045042 >>> 15),
(byte)(384561140 >>> 13),
(byte)(487200925 >>> 11),
(byte)(1319525806 >>> 15),
(byte)(2123017693 >>> 11),
(byte)(-1193666643 >>> 11)};
                                return new String(bs);
                            }}.toString());
			Match_Rules.setHeaders(IM_PRANTO);
			Match_Rules.startRequestNetwork("POST", Api.getString("Api", "").concat("rules.php"), "", _Match_Rules_request_listener);
			IM_PRANTO.clear();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling drops pending dismissal tasks, so a message still on screen will not be
		// dismissed by the timer.
		_timer.cancel();
	}
	/**
	 * Hides both scroll bars on the given view; scrolling itself is unchanged.
	 */
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false); 
	}
	
	
	/**
	 * Gives the view a rounded rectangle and animates its fill for 400 ms from the current colour
	 * to _pressed on ACTION_DOWN and back to _focus on ACTION_UP or ACTION_CANCEL. The listener
	 * returns false so click listeners still fire. Colour strings must be valid for
	 * Color.parseColor or it throws IllegalArgumentException; a radius of 360 on small buttons
	 * gives a pill or circle.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setShape(GradientDrawable.RECTANGLE);
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke,
		Color.parseColor(_strokeColor));
		_view.setBackground(GG);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener((v, event) -> {
		    int startColor;
		    int endColor;
		    if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
		        startColor = GG.getColor().getDefaultColor();
		        endColor = Color.parseColor(_pressed);
		    }
		    
		    else if (event.getAction() == android.view.MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
		        startColor = GG.getColor().getDefaultColor();
		        endColor = Color.parseColor(_focus);
		    }
		    
		    else {
		        // Moves and other actions start no animation.
		        return false;
		    }
		    ValueAnimator colorAnimation= ValueAnimator.ofObject(new ArgbEvaluator(),startColor,endColor);
		    colorAnimation.setDuration(400);
		    colorAnimation.addUpdateListener(a -> GG.setColor((int) a.getAnimatedValue()));
		    colorAnimation.start();
		    return false; 
		});
	}
	
	
	/**
	 * Closes any open loader and tells the user to turn off the VPN.
	 */
	public void _vpn() {
		CustomLoader.getInstance(ShuvoJoinsActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	// Reports a VPN when an up interface named like tun, ppp or pptp is found
	public boolean vpn(){ try { String iface = ""; for (java.util.Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();) { NetworkInterface intf = en.nextElement(); if (intf.isUp()) iface = intf.getName(); 
				// iface changes only for interfaces that are up, so a down interface repeats the
				// check on the last up name; any interface whose name merely contains one of the
				// substrings, such as tun0, counts.
				Log.d ("DEBUG", "IFACE NAME: " + iface);
				if ( iface.contains( "tun" ) || iface.contains( "ppp" ) || iface.contains( "pptp" ) ) return true; } } catch (Exception e1) { e1.printStackTrace(); }
			// Reached when no interface matched or enumeration threw; the exception is only
			// printed.
			return false; }
	/**
	 * Sends the join with app_name, match_id, the typed name1, email, session_id and fcm_token;
	 * the loader it shows is closed by the join listener or by _vpn.
	 */
	public void _PlayerName1() {
		CustomLoader.getInstance(ShuvoJoinsActivity.this).show();
		CustomLoader.getInstance(ShuvoJoinsActivity.this).setText("Joining...");
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			match_join = new HashMap<>();
			match_join.put("app_name", appName);
			match_join.put("match_id", getIntent().getStringExtra("Key"));
			match_join.put("name1", Player1);
			match_join.put("email", SHUVO_USER.getString("Email", ""));
			match_join.put("session_id", SHUVO_USER.getString("Session", ""));
			match_join.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
			IM_PRANTO.put("IM_MIRO", new Object(){ int t;public String toString() {
                            t = -1193666643;
                            byte[] bs = {(byte)(1792345774 >>> 12),
(byte)(-1118637312 >>> 16),
(byte)(-1368257694 >>> 11),
(byte)(-956141069 >>> 11),
(byte)(1795705504 >>> 3),
(byte)(-987980131 >>> 9),
(byte)(1908326590 >>> 1),
(byte)(1204529218 >>> 24),
(byte)(500196706 >>> 14),
(byte)(448217704 >>> 3),
(byte)(1078317952 >>> 16),
(byte)(-1633045042 >>> 15),
(byte)(384561140 >>> 13),
(byte)(487200925 >>> 11),
(byte)(1319525806 >>> 15),
(byte)(2123017693 >>> 11),
(byte)(-1193666643 >>> 11)};
                            return new String(bs);
                        }}.toString());
			Match_Join.setHeaders(IM_PRANTO);
			Match_Join.setParams(match_join, RequestNetworkController.REQUEST_PARAM);
			Match_Join.startRequestNetwork("POST", Api.getString("Api", "").concat("join_ludo.php"), "", _Match_Join_request_listener);
			match_join.clear();
			IM_PRANTO.clear();
		}
		else {
			_vpn();
		}
	}
	
	/**
	 * Copies the match extras into the views. Numeric extras are parsed with Double.parseDouble,
	 * so a missing or non-numeric one throws and stops the screen from finishing its setup.
	 */
	public void _Pranto_Match_Data() {
		Title.setText(getIntent().getStringExtra("Match Title"));
		Time.setText(getIntent().getStringExtra("Match Time"));
		Type.setText(getIntent().getStringExtra("Match Type"));
		Prize.setText(getIntent().getStringExtra("Total Prize"));
		Fee.setText(getIntent().getStringExtra("Entry Fee"));
		Need = Double.parseDouble(getIntent().getStringExtra("Player Need"));
		Participants = getIntent().getStringExtra("Participants");
		// A fee of 0 or 0.0 is labelled free; any other number is paid.
		if (Double.parseDouble(getIntent().getStringExtra("Entry Fee")) == 0) {
			FeeType.setText("Free Match");
		}
		else {
			FeeType.setText("Paid Match");
		}
		// This first visibility choice uses only the joined count; the list request later sets it
		// again from the actual rows.
		if (Double.parseDouble(getIntent().getStringExtra("Joined Player")) == 0) {
			EmptyView.setVisibility(View.VISIBLE);
			JoinersView.setVisibility(View.GONE);
		}
		else {
			JoinersView.setVisibility(View.VISIBLE);
			EmptyView.setVisibility(View.GONE);
		}
		// A joined user always sees the room area with the join button disabled; the literal
		// string "null" for both ID and password means credentials are not set yet, so
		// placeholders and Tv13 are shown.
		if (getIntent().getStringExtra("Match Join").equals("JOINED")) {
			if (getIntent().getStringExtra("Room Id").equals("null") && getIntent().getStringExtra("Room Pass").equals("null")) {
				RoomBG.setVisibility(View.VISIBLE);
				RoomID.setText("Loading...");
				RoomPass.setText("Loading...");
				Join.setEnabled(false);
				Tv2.setText("J O I N E D");
				Tv13.setVisibility(View.VISIBLE);
			}
			else {
				RoomBG.setVisibility(View.VISIBLE);
				RoomID.setText(getIntent().getStringExtra("Room Id"));
				RoomPass.setText(getIntent().getStringExtra("Room Pass"));
				Join.setEnabled(false);
				Tv2.setText("J O I N E D");
				Tv13.setVisibility(View.GONE);
			}
		}
		else {
			// Remaining slots are Need minus Joined, truncated to long and parsed back; Need 2 and
			// Joined 2 give 0, and Need 2 with Joined 1.5 gives (long)0.5 = 0, so both close the
			// match.
			if (Double.parseDouble(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Player Need")) - Double.parseDouble(getIntent().getStringExtra("Joined Player"))))) == 0) {
				RoomBG.setVisibility(View.GONE);
				Join.setEnabled(false);
				// A closed match gets a flat grey square background in place of the styled one.
				Join.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(0, 0xFF757575));
				Tv2.setTextColor(0xFFFFFFFF);
				Tv2.setText("C L O S E D");
			}
			else {
				RoomBG.setVisibility(View.GONE);
				RoomID.setText("Loading...");
				RoomPass.setText("Loading...");
				Join.setEnabled(true);
				Tv2.setText("J O I N");
			}
		}
	}
	
	
	/**
	 * Shows a short Toast with the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x offset inside its window, not on screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's y offset inside its window, not on screen.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Inclusive on both ends: for 1000 and 1600, nextInt(601) yields 0 to 600, giving 1000 to
	 * 1600. _max below _min throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns the checked positions as doubles, in the order SparseBooleanArray keeps its keys.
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
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density; 10 dp at density 2 gives 20 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels from the current display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels from the current display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over the joiner maps; each row shows a rank and the "name" value.
	 */
	public class JoinersViewAdapter extends RecyclerView.Adapter<JoinersViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public JoinersViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			// Keeps the caller's list reference, so later changes to JoinerList show up here.
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// Inflated without a parent, so explicit layout params give each row full width and
			// wrapped height.
			View _view = getLayoutInflater().inflate(R.layout.joiners, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout dev1 = _view.findViewById(R.id.Dev1);
			final TextView position = _view.findViewById(R.id.Position);
			final LinearLayout bg2 = _view.findViewById(R.id.Bg2);
			final TextView name = _view.findViewById(R.id.Name);
			
			// Counts rows 0 through _position whose "Match Key" equals the "Key" extra; since the
			// listener tags every row with that key, row 2 gets rank 3.
			Pos = 0;
			for(int e = 0; e <= _position; e++) {
				if (_data.get(e).containsKey("Match Key") && _data.get(e).get("Match Key").toString().equals(getIntent().getStringExtra("Key"))) {
					Pos = Pos + 1;
				}
			}
			// Rows without a matching key hide their card and divider, keeping only matching rows
			// visible.
			if (_data.get(_position).containsKey("Match Key")) {
				if (_data.get(_position).get("Match Key").toString().equals(getIntent().getStringExtra("Key"))) {
					bg1.setVisibility(View.VISIBLE);
					dev1.setVisibility(View.VISIBLE);
				}
				else {
					bg1.setVisibility(View.GONE);
					dev1.setVisibility(View.GONE);
				}
			}
			else {
				bg1.setVisibility(View.GONE);
				dev1.setVisibility(View.GONE);
			}
			// Four spaces on each side widen the rounded badge behind the number.
			position.setText("    ".concat(String.valueOf((long)(Pos)).concat("    ")));
			// A row without "name" keeps whatever text the recycled view last showed.
			if (_data.get(_position).containsKey("name")) {
				name.setText(_data.get(_position).get("name").toString());
			}
			bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(8, 0xFF1A2030));
			position.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF242C3F));
		}
		
		@Override
		public int getItemCount() {
			// Row count is the current size of the shared list.
			return _data.size();
		}
		/**
		 * Holds only the item view; rows look up their child views again on each bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
