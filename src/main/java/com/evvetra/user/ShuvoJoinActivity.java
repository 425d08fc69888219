/*
 * Shows one match from Intent extras, counts down to its start, lists participants and lets the
 * user join as Solo, Duo or Squad. initialize binds views, preferences and request objects and
 * wires the handlers; initializeLogic then styles the screen and calls _Pranto_Match_Data, which
 * fills the text, sets the Join state and schedules the countdown on the shared _timer.
 * Participant and Refresh clicks POST to participants.php, answered by _Players_request_listener.
 * The join dialog stores names in Player1–Player4 and calls _PlayerName1, 2 or 3, whose POST to
 * ff_join.php is answered by _Match_Join_request_listener. Each request runs only when vpn() is
 * false.
 */
package com.evvetra.user;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the whole join flow. Its fields carry state between click handlers, request
 * listeners and timer tasks, and every UI change from a timer task is posted back to the main
 * thread.
 */
public class ShuvoJoinActivity extends AppCompatActivity {

	/**
	 * Single Timer thread behind every delayed popup dismissal and the countdown. Once onDestroy
	 * cancels it, any further schedule call on it throws IllegalStateException.
	 */
	private Timer _timer = new Timer();

	/**
	 * Prize-pool text from the Prize Pool extra, shown in the PrizePool bottom sheet when it is
	 * not empty.
	 */
	private String Distribution = "";
	/**
	 * Date pattern for the Input extra. It is set in initializeLogic before _Pranto_Match_Data
	 * schedules the countdown that parses with it.
	 */
	private String FORMAT = "";
	private String Link = "";
	/**
	 * Participants extra. A value of 1 makes the View button fetch the list, 0 shows a short
	 * hidden notice, and any other value makes that button do nothing.
	 */
	private String Participants = "";
	/**
	 * Mode picked in the join dialog. It is reset to Solo each time the dialog opens, and the
	 * dialog's Join button branches on it.
	 */
	private String EntryType = "";
	/**
	 * Raw Entry Type extra. It limits which mode buttons the join dialog shows: Solo only, Solo
	 * and Duo, or all three.
	 */
	private String Action = "";
	/**
	 * Player1–Player4 hold the names copied from the dialog fields just before _PlayerName1/2/3
	 * read them into the request.
	 */
	private String Player1 = "";
	private String Player2 = "";
	private String Player3 = "";
	private String Player4 = "";
	private double balance = 0;
	private double winning = 0;
	private double EntryFee = 0;
	private double remainingFee = 0;
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	private HashMap<String, Object> FreeFire = new HashMap<>();
	private double Joined = 0;
	private HashMap<String, Object> Joining = new HashMap<>();
	private HashMap<String, Object> History = new HashMap<>();
	private String FcmKey = "";
	private double Played = 0;
	private double MatchID = 0;
	private double JoiningValue = 0;
	/**
	 * Header map holding the IM_APP value. It is rebuilt before each request and cleared right
	 * after the request starts.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * POST parameters for participants.php: the match key, the email and the session id.
	 */
	private HashMap<String, Object> join = new HashMap<>();
	/**
	 * Row being built while the participant reply is parsed. It is replaced by a new map for each
	 * row, so rows never share one map.
	 */
	private HashMap<String, Object> map1 = new HashMap<>();
	/**
	 * Application label, read at the end of initializeLogic and sent as app_name with every join
	 * request.
	 */
	private String appName = "";
	/**
	 * POST parameters for ff_join.php, filled by _PlayerName1/2/3.
	 */
	private HashMap<String, Object> match_join = new HashMap<>();
	private HashMap<String, Object> rulesData = new HashMap<>();
	/**
	 * Join reply parsed by Gson. Only its status and message keys are read.
	 */
	private HashMap<String, Object> joinData = new HashMap<>();
	/**
	 * Participant rows, each a map with a name key. JoinersViewAdapter stores this same list
	 * object, not a copy.
	 */
	private ArrayList<HashMap<String, Object>> JoinerList = new ArrayList<>();

	private LinearLayout TopBar;
	private ScrollView Scroll;
	private LinearLayout Bg30;
	private LinearLayout Bg1;
	private ImageView Arrow;
	private TextView Tv1;
	private LinearLayout BG;
	private LinearLayout Bg3;
	private CardView Card1;
	private LinearLayout Bg45;
	private LinearLayout Background;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg8;
	private LinearLayout Bg12;
	private LinearLayout Bg15;
	private TextView Title;
	private LinearLayout Bg7;
	private ImageView Img2;
	private TextView Time;
	private LinearLayout Bg9;
	private LinearLayout Bg10;
	private LinearLayout Bg11;
	private ImageView Img3;
	private TextView Map;
	private ImageView Img4;
	private TextView Entry;
	private ImageView Img5;
	private TextView Version;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private ImageView Img6;
	private TextView Type;
	private ImageView Img7;
	private TextView FeeType;
	private LinearLayout Bg16;
	private LinearLayout Bg17;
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
	private LinearLayout Bg20;
	private LinearLayout Bg21;
	private LinearLayout Bg23;
	private LinearLayout Bg27;
	private LinearLayout Bg40;
	private ImageView Img9;
	private TextView Tv5;
	private TextView Kill;
	private LinearLayout PrizePool;
	private ImageView Img11;
	private TextView Tv6;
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
	 * Field named View. Where a bare View.X such as View.GONE appears in this class, Java resolves
	 * View to this LinearLayout field first, because a variable obscures a type of the same name.
	 * The inherited constant still comes out the same. In type positions such as new
	 * View.OnClickListener(), the name still means the android View type.
	 */
	private LinearLayout View;
	private LinearLayout Bg46;
	private CardView Card3;
	private ImageView Img14;
	private TextView Tv9;
	private TextView Tv10;
	private ImageView Refresh;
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
	private LinearLayout Bg25;
	private ImageView Copy2;
	private LinearLayout Bg37;
	private TextView Tv12;
	private TextView RoomPass;
	private LinearLayout Bg2;
	private LinearLayout Join;
	private ImageView Img1;
	private TextView day;
	private LinearLayout Dev1;
	private TextView Need;
	private TextView Tv2;
	/**
	 * The Api preference supplies the base URL that each endpoint file name is appended to.
	 */
	private SharedPreferences Api;
	/**
	 * Match_Join sends join requests. Players, further down, sends participant requests.
	 */
	private RequestNetwork Match_Join;
	/**
	 * Finish is set to True only after a successful join.
	 */
	private SharedPreferences Finish;
	private SharedPreferences RULES;
	/**
	 * SHUVO_ANIMATION gets Slide set to True before every finish() in this screen.
	 */
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences PRANTO_SETTING;
	private RequestNetwork Players;
	/**
	 * APP_USER supplies Email, Session and Fcm for the request bodies. Each is empty when unset.
	 */
	private SharedPreferences SHUVO_USER;

	private RequestNetwork.RequestListener _Players_request_listener;
	private RequestNetwork.RequestListener _Match_Join_request_listener;
	/**
	 * Last scheduled popup task. Each new popup overwrites this reference, so a later cancel()
	 * only reaches the most recent task.
	 */
	private TimerTask SHUVO_TIMER;

	/**
	 * Reusable ACTION_VIEW intent for opening Link.
	 */
	private Intent SHUVO_LINKS = new Intent();

	private Calendar SHUVO_CALENDAR = Calendar.getInstance();
	/**
	 * Holds the start-check task first. It is then replaced by the per-second countdown task that
	 * the start check schedules.
	 */
	private TimerTask TimerCountdown;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because findViewById in initialize looks views
		// up in it.
		setContentView(R.layout.shuvo_join);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// initializeLogic runs here only if storage read permission is already held. Otherwise it
		// waits for onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// Request code 1000 matches the request made in onCreate. initializeLogic runs whatever
		// the grant result, so the screen is filled even when the user denies.
		if (_requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds every view and preference and attaches the click handlers. The two request listeners
	 * are assigned at the very end. That order works because the handlers read the listener fields
	 * only when clicked, after this method has returned.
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
		Bg17 = findViewById(R.id.Bg17);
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
		Bg20 = findViewById(R.id.Bg20);
		Bg21 = findViewById(R.id.Bg21);
		Bg23 = findViewById(R.id.Bg23);
		Bg27 = findViewById(R.id.Bg27);
		Bg40 = findViewById(R.id.Bg40);
		Img9 = findViewById(R.id.Img9);
		Tv5 = findViewById(R.id.Tv5);
		Kill = findViewById(R.id.Kill);
		PrizePool = findViewById(R.id.PrizePool);
		Img11 = findViewById(R.id.Img11);
		Tv6 = findViewById(R.id.Tv6);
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
		Bg2 = findViewById(R.id.Bg2);
		Join = findViewById(R.id.Join);
		Img1 = findViewById(R.id.Img1);
		day = findViewById(R.id.day);
		Dev1 = findViewById(R.id.Dev1);
		Need = findViewById(R.id.Need);
		Tv2 = findViewById(R.id.Tv2);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		Players = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		Match_Join = new RequestNetwork(this);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		RULES = getSharedPreferences("RULES", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit() writes synchronously, so the Slide flag is stored before finish() runs.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});

		// Opens a bottom sheet showing the prize distribution and the match title. The Prize and
		// Title locals below shadow the activity fields of the same names.
		PrizePool.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				BottomSheetDialog dialog = new BottomSheetDialog(ShuvoJoinActivity.this);
				View sheetView = getLayoutInflater().inflate(R.layout.prize, null);
				dialog.setContentView(sheetView);

				// Transparent background
				if (dialog.getWindow() != null) {
					// The Material sheet container is made transparent, so the rounded white
					// background set on bg below shows at its corners.
					View bottomSheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
					if (bottomSheet != null) {
						bottomSheet.setBackgroundResource(android.R.color.transparent);
					}
				}

				LinearLayout bg = sheetView.findViewById(R.id.BG);
				LinearLayout dev1 = sheetView.findViewById(R.id.Dev1);
				TextView Prize = sheetView.findViewById(R.id.Prize);
				TextView Title = sheetView.findViewById(R.id.Title);

			// Small handle bar, fully rounded with radius 360 and filled grey.
			dev1.setBackground(new GradientDrawable() {
				@NonNull
				public GradientDrawable getIns(int a, int b) {
					this.setCornerRadius(a);
					this.setColor(b);
					return this;
				}
			}.getIns(360, 0xFF9E9E9E));

			int[] colors = new int[]{
					Color.parseColor("#ffffff"),
					Color.parseColor("#ffffff")
			};
			GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			gradientDrawable.setCornerRadii(new float[]{80, 80, 80, 80, 0, 0, 0, 0}); // rounded top corners only
			gradientDrawable.setStroke(0, Color.parseColor("#000000")); // Border color
			bg.setElevation(0);
			bg.setBackground(gradientDrawable);

				// set text
				if (!Distribution.equals("")) {
					// When Distribution is empty, the Prize text keeps the layout's own text.
					Prize.setText(Distribution);
				}
				Title.setText(getIntent().getStringExtra("Match Title"));

				// This non-cancelable setting lasts only briefly. setCancelable(true) below
				// overrides it before the user can interact, so the sheet ends up cancelable.
				dialog.setCancelable(false);

				// run on UI thread
				runOnUiThread(() -> {
					// Skips showing when the activity is finishing or destroyed. A click handler
					// already runs on the UI thread, so runOnUiThread executes this block at once.
					if (!ShuvoJoinActivity.this.isFinishing() && !ShuvoJoinActivity.this.isDestroyed()) {
						dialog.show();
					}
				});

				dialog.setCancelable(true);
				dialog.show();
		}
	});
		Bg44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only https links are opened. Any other Link, including an empty one, makes the
				// tap do nothing.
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
				if (Participants.equals("1")) {
					// The loader is shown before the VPN check. It is hidden either by _vpn or by
					// the response listener.
					CustomLoader.getInstance(ShuvoJoinActivity.this).show();
					CustomLoader.getInstance(ShuvoJoinActivity.this).hideText();
					if (!vpn()) {
						IM_PRANTO = new HashMap<>();
						join = new HashMap<>();
						join.put("match_id", getIntent().getStringExtra("Key"));
						join.put("email", SHUVO_USER.getString("Email", ""));
						join.put("session_id", SHUVO_USER.getString("Session", ""));
						// The IM_APP header value is the string that this anonymous object's
						// toString builds from a fixed 17-byte array, using the platform default
						// charset. Identical copies sit in every request path, so a change must be
						// made in all of them.
						IM_PRANTO.put("IM_APP", new Object() {
							int t;
							public String toString() {
								t = -1193666643;
								byte[] buf = new byte[17];
								buf[0] = (byte) (1792345774 >>> 12);
								buf[1] = (byte) (-1118637312 >>> 16);
								buf[2] = (byte) (-1368257694 >>> 11);
								buf[3] = (byte) (-956141069 >>> 11);
								buf[4] = (byte) (1795705504 >>> 3);
								buf[5] = (byte) (-987980131 >>> 9);
								buf[6] = (byte) (1908326590 >>> 1);
								buf[7] = (byte) (1204529218 >>> 24);
								buf[8] = (byte) (500196706 >>> 14);
								buf[9] = (byte) (448217704 >>> 3);
								buf[10] = (byte) (1078317952 >>> 16);
								buf[11] = (byte) (-1633045042 >>> 15);
								buf[12] = (byte) (384561140 >>> 13);
								buf[13] = (byte) (487200925 >>> 11);
								buf[14] = (byte) (1319525806 >>> 15);
								buf[15] = (byte) (2123017693 >>> 11);
								buf[16] = (byte) (-1193666643 >>> 11);
								return new String(buf);
							}
						}.toString());
						Players.setHeaders(IM_PRANTO);
						Players.setParams(join, RequestNetworkController.REQUEST_PARAM);
						// The endpoint is the Api preference joined to participants.php with no
						// separator, so the stored base must end with its own separator. The reply
						// goes to _Players_request_listener.
						Players.startRequestNetwork("POST", Api.getString("Api", "").concat("participants.php"), "", _Players_request_listener);
						// Both maps are cleared once the call returns and recreated on the next
						// click.
						join.clear();
						IM_PRANTO.clear();
					}
					else {
						_vpn();
					}
				}
				if (Participants.equals("0")) {
					RadialProgress.show(ShuvoJoinActivity.this, "Participants Hidden");
					SHUVO_TIMER = new TimerTask() {
						@Override
										public void run() {
											runOnUiThread(new java.lang.Runnable() {
												public void run() {
													RadialProgress.dismiss();
												}
											});
										}
									};
									// The hidden notice is dismissed after a delay drawn from the
									// 1000–1600 ms range. The timer thread posts the dismissal
									// back to the UI thread.
									_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
								}
				}
				});
		
		// Refresh repeats the participant request without checking Participants. A hidden list is
		// then reported through the server's Participants Hidden reply, which the listener
		// handles.
		Refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CustomLoader.getInstance(ShuvoJoinActivity.this).show();
				CustomLoader.getInstance(ShuvoJoinActivity.this).hideText();
				if (!vpn()) {
					IM_PRANTO = new HashMap<>();
					join = new HashMap<>();
					join.put("match_id", getIntent().getStringExtra("Key"));
					join.put("email", SHUVO_USER.getString("Email", ""));
					join.put("session_id", SHUVO_USER.getString("Session", ""));
					IM_PRANTO.put("IM_APP", new Object() {
						int t;
						public String toString() {
							t = -1193666643;
							byte[] buf = new byte[17];
							buf[0] = (byte) (1792345774 >>> 12);
							buf[1] = (byte) (-1118637312 >>> 16);
							buf[2] = (byte) (-1368257694 >>> 11);
							buf[3] = (byte) (-956141069 >>> 11);
							buf[4] = (byte) (1795705504 >>> 3);
							buf[5] = (byte) (-987980131 >>> 9);
							buf[6] = (byte) (1908326590 >>> 1);
							buf[7] = (byte) (1204529218 >>> 24);
							buf[8] = (byte) (500196706 >>> 14);
							buf[9] = (byte) (448217704 >>> 3);
							buf[10] = (byte) (1078317952 >>> 16);
							buf[11] = (byte) (-1633045042 >>> 15);
							buf[12] = (byte) (384561140 >>> 13);
							buf[13] = (byte) (487200925 >>> 11);
							buf[14] = (byte) (1319525806 >>> 15);
							buf[15] = (byte) (2123017693 >>> 11);
							buf[16] = (byte) (-1193666643 >>> 11);
							return new String(buf);
						}
					}.toString());
					Players.setHeaders(IM_PRANTO);
					Players.setParams(join, RequestNetworkController.REQUEST_PARAM);
					Players.startRequestNetwork("POST", Api.getString("Api", "").concat("participants.php"), "", _Players_request_listener);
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
				// Copies whatever RoomID currently shows, including the Loading... placeholder
				// when the room is not yet set.
				ClipboardManager cb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);ClipData clipData = ClipData.newPlainText("clipboard", RoomID.getText().toString());cb.setPrimaryClip(clipData);
				SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard.");
			}
		});
		
		Copy2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same as Copy1, but copies the RoomPass text.
				ClipboardManager cb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);ClipData clipData = ClipData.newPlainText("clipboard", RoomPass.getText().toString());cb.setPrimaryClip(clipData);
				SketchwareUtil.showMessage(getApplicationContext(), "Password copied into clipboard.");
			}
		});
		
		// Join opens a custom AlertDialog for picking the mode and entering names. The locals
		// declared below shadow activity fields of the same names (Join, BG, Bg2, Title, Img1 and
		// others), so inside this handler they refer to the dialog's views.
		Join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(ShuvoJoinActivity.this).create();LayoutInflater inflater = getLayoutInflater();
				View inflate = inflater.inflate(R.layout.join, null);
				// A transparent window background leaves only the rounded BG drawable visible.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);dialog.setView(inflate);
				
				LinearLayout BG = inflate.findViewById(R.id.BG);LinearLayout Bg2 = inflate.findViewById(R.id.Bg2);LinearLayout Bg7 = inflate.findViewById(R.id.Bg7);LinearLayout Bg10 = inflate.findViewById(R.id.Bg10);LinearLayout Bg11 = inflate.findViewById(R.id.Bg11);LinearLayout Bg12 = inflate.findViewById(R.id.Bg12);LinearLayout Bg13 = inflate.findViewById(R.id.Bg13);LinearLayout Join = inflate.findViewById(R.id.Join);LinearLayout Solo = inflate.findViewById(R.id.Solo);LinearLayout Duo = inflate.findViewById(R.id.Duo);LinearLayout Squad = inflate.findViewById(R.id.Squad);ImageView Img1 = inflate.findViewById(R.id.Img1);ImageView Img2 = inflate.findViewById(R.id.Img2);ImageView Img3 = inflate.findViewById(R.id.Img3);EditText Name1 = inflate.findViewById(R.id.Name1);EditText Name2 = inflate.findViewById(R.id.Name2);EditText Name3 = inflate.findViewById(R.id.Name3);EditText Name4 = inflate.findViewById(R.id.Name4);TextView Tv3 = inflate.findViewById(R.id.Tv3);TextView Tv4 = inflate.findViewById(R.id.Tv4);TextView Tv5 = inflate.findViewById(R.id.Tv5);TextView Title = inflate.findViewById(R.id.Title);TextView MinimumFee = inflate.findViewById(R.id.MinimumFee);TextView Spots = inflate.findViewById(R.id.Spots);TextView TotalFee = inflate.findViewById(R.id.TotalFee);Title.setText(getIntent().getStringExtra("Match Title"));
				// Both fee labels start from the Fee text. TotalFee is recomputed whenever a mode
				// button is clicked.
				MinimumFee.setText("\u09f3".concat(Fee.getText().toString()));
				// Example: a Need text of 3 Spots available becomes 3 Spots left.
				Spots.setText(Need.getText().toString().replace("available", "left"));
				TotalFee.setText("\u09f3".concat(Fee.getText().toString()));
	
				// Every opening starts in Solo with one name field visible, whatever mode was
				// picked last time.
				EntryType = "Solo";
				Img1.setVisibility(View.VISIBLE);
				Img2.setVisibility(View.GONE);
				Img3.setVisibility(View.GONE);
				Bg10.setVisibility(View.VISIBLE);
				Bg11.setVisibility(View.GONE);
				Bg12.setVisibility(View.GONE);
				Bg13.setVisibility(View.GONE);
				Join.setElevation(7);
				Tv3.setTextColor(0xFF000000);
				Tv4.setTextColor(0xFFFFFFFF);
				Tv5.setTextColor(0xFFFFFFFF);
				
				BG.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b){setCornerRadius(a);setColor(b);return this;}}.getIns(18,0xFFFFFFFF));
				Bg2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b){setCornerRadius(a);setColor(b);return this;}}.getIns(14,0xFFEEEEEE));
				Bg7.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b){setCornerRadius(a);setColor(b);return this;}}.getIns(10,0xFF616161));
				// Name boxes get radius 7, a 2 px grey stroke and a white fill.
				Bg10.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b,int c,int d){setCornerRadius(a);setStroke(b,c);setColor(d);return this;}}.getIns(7,2,0xFF757575,0xFFFFFFFF));
				Bg11.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b,int c,int d){setCornerRadius(a);setStroke(b,c);setColor(d);return this;}}.getIns(7,2,0xFF757575,0xFFFFFFFF));
				Bg12.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b,int c,int d){setCornerRadius(a);setStroke(b,c);setColor(d);return this;}}.getIns(7,2,0xFF757575,0xFFFFFFFF));
				Bg13.setBackground(new GradientDrawable(){public GradientDrawable getIns(int a,int b,int c,int d){setCornerRadius(a);setStroke(b,c);setColor(d);return this;}}.getIns(7,2,0xFF757575,0xFFFFFFFF));
				// The selected mode button gets a yellow fill. (int)1.8 passes a 1 px stroke to
				// the unselected buttons.
				_RippleRound(Join, "#FFEB3C", "#E5D335", 20, 0, "#FFFFFF");
				_RippleRound(Solo, "#FFEB3C", "#EADD77", 12, 0, "#FFEB3C");
				_RippleRound(Duo, "#424242", "#737373", 12, (int)1.8, "#79767D");
				_RippleRound(Squad, "#424242", "#737373", 12, (int)1.8, "#79767D");
					
					Name1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View _view, boolean _focused) {
								if (_focused) {
									// The focused box gets a 3 px purple stroke, since (int)3.7 is
									// 3. Losing focus restores a 2 px grey stroke, since (int)2.85
									// is 2.
									Bg10.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)3.7,0xFF68568A,0xFFFFFFFF));
								}
								else {
									Bg10.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)2.85,0xFF757575,0xFFFFFFFF));
								}
							}
						});
					
					Name2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View _view, boolean _focused) {
								if (_focused) {
									Bg11.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)3.7,0xFF68568A,0xFFFFFFFF));
								}
								else {
									Bg11.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)2.85,0xFF757575,0xFFFFFFFF));
								}
							}
						});
					
					Name3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View _view, boolean _focused) {
								if (_focused) {
									Bg12.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)3.7,0xFF68568A,0xFFFFFFFF));
								}
								else {
									Bg12.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)2.85,0xFF757575,0xFFFFFFFF));
								}
							}
						});
					
					Name4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View _view, boolean _focused) {
								if (_focused) {
									Bg13.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)3.7,0xFF68568A,0xFFFFFFFF));
								}
								else {
									Bg13.setBackground(new GradientDrawable(){public GradientDrawable getIns(float a,float b,int c,int d){setCornerRadius(a);setStroke((int)b,c);setColor(d);return this;}}.getIns(7,(float)2.85,0xFF757575,0xFFFFFFFF));
								}
							}
						});
					
					// Action widens the mode choice: Solo shows only Solo, Duo adds Duo, and Squad
					// shows all three. Any other value leaves the layout's default visibility.
					if (Action.equals("Solo")) {
						Solo.setVisibility(View.VISIBLE);
						Duo.setVisibility(View.GONE);
						Squad.setVisibility(View.GONE);
					}
					if (Action.equals("Duo")) {
						Solo.setVisibility(View.VISIBLE);
						Duo.setVisibility(View.VISIBLE);
						Squad.setVisibility(View.GONE);
					}
					if (Action.equals("Squad")) {
						Solo.setVisibility(View.VISIBLE);
						Duo.setVisibility(View.VISIBLE);
						Squad.setVisibility(View.VISIBLE);
					}
					
					// Solo shows one name field and charges the fee once.
					Solo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View _view) {
								EntryType = "Solo";
								Img1.setVisibility(View.VISIBLE);
								Img2.setVisibility(View.GONE);
								Img3.setVisibility(View.GONE);
								Bg10.setVisibility(View.VISIBLE);
								Bg11.setVisibility(View.GONE);
								Bg12.setVisibility(View.GONE);
								Bg13.setVisibility(View.GONE);
								Tv3.setTextColor(0xFF000000);
								Tv4.setTextColor(0xFFFFFFFF);
								Tv5.setTextColor(0xFFFFFFFF);
								TotalFee.setText("\u09f3".concat(String.valueOf((long)(Double.parseDouble(Fee.getText().toString()) * 1))));
								_RippleRound(Solo, "#FFEB3C", "#EADB7C", 12, 0, "#79767D");
								_RippleRound(Duo, "#424242", "#737373", 12, (int)1.8, "#79767D");
								_RippleRound(Squad, "#424242", "#737373", 12, (int)1.8, "#79767D");
							}
						});
					
					Duo.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Duo shows Name1 and Name2 and charges twice the fee.
								EntryType = "Duo";
								Img1.setVisibility(View.GONE);
								Img2.setVisibility(View.VISIBLE);
								Img3.setVisibility(View.GONE);
								Bg10.setVisibility(View.VISIBLE);
								Bg11.setVisibility(View.VISIBLE);
								Bg12.setVisibility(View.GONE);
								Bg13.setVisibility(View.GONE);
								Tv3.setTextColor(0xFFFFFFFF);
								Tv4.setTextColor(0xFF000000);
								Tv5.setTextColor(0xFFFFFFFF);
								TotalFee.setText("\u09f3".concat(String.valueOf((long)(Double.parseDouble(Fee.getText().toString()) * 2))));
								_RippleRound(Solo, "#424242", "#737373", 12, (int)1.8, "#79767D");
								_RippleRound(Duo, "#FFEB3C", "#EADB7C", 12, 0, "#79767D");
								_RippleRound(Squad, "#424242", "#737373", 12, (int)1.8, "#79767D");
							}
						});
					
					Squad.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Squad shows all four name fields and charges four times the fee.
								EntryType = "Squad";
								Img1.setVisibility(View.GONE);
								Img2.setVisibility(View.GONE);
								Img3.setVisibility(View.VISIBLE);
								Bg10.setVisibility(View.VISIBLE);
								Bg11.setVisibility(View.VISIBLE);
								Bg12.setVisibility(View.VISIBLE);
								Bg13.setVisibility(View.VISIBLE);
								Tv3.setTextColor(0xFFFFFFFF);
								Tv4.setTextColor(0xFFFFFFFF);
								Tv5.setTextColor(0xFF000000);
								TotalFee.setText("\u09f3".concat(String.valueOf((long)(Double.parseDouble(Fee.getText().toString()) * 4))));
								_RippleRound(Solo, "#424242", "#737373", 12, (int)1.8, "#79767D");
								_RippleRound(Duo, "#424242", "#737373", 12, (int)1.8, "#79767D");
								_RippleRound(Squad, "#FFEB3C", "#EADB7C", 12, 0, "#79767D");
							}
						});
					
					BG.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// এখানে কিছু করতে হবে না
								// BG ক্লিকে ডায়ালগ বন্ধ হবে না
							}
						});
					
					// Validates names for the selected mode. Fields are checked in order and the
					// check stops at the first empty one. Solo checks Name1, Duo checks Name1 and
					// Name2, and Squad checks Name1 to Name4. Only when every required field is
					// filled are the names copied and the matching _PlayerName method called.
					Join.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (EntryType.equals("Solo")) {
									// Empty-name path: shows the Joining... loader, then after a
									// delay drawn from 150–225 ms fades the dialog away, hides the
									// loader and shows the required-name message for 1000–1600 ms.
									// The dialog closes, so the user must reopen it to retry.
									if (Name1.getText().toString().equals("")) {
										CustomLoader.getInstance(ShuvoJoinActivity.this).show();
										CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
										SHUVO_TIMER = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
														@Override
														public void run() {
															// A one-element array lets the anonymous Runnable
															// set a flag on an effectively final local. The flag
															// stops a second call from starting another fade.
															boolean[] isDismissing = new boolean[1];

															Runnable fadeAndDismiss = new Runnable() {
																@Override
																public void run() {
																	if (isDismissing[0] || dialog == null || BG == null) {
																		return;
																	}
																	isDismissing[0] = true;

																	// Enable hardware layer for smooth animation
																	BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

																	// Fades BG to transparent over 680 ms. At the end it
																	// clears the hardware layer and dismisses the dialog
																	// if it is still showing.
																	BG.animate()
																			.alpha(0f)
																			.setDuration(680)
																			.setInterpolator(new AccelerateDecelerateInterpolator())
																			.withEndAction(new Runnable() {
																				@Override
																				public void run() {
																					try {
																						BG.setLayerType(View.LAYER_TYPE_NONE, null);
																						// Double-check that dialog is not null again safely
																						if (dialog != null && dialog.isShowing()) {
																							dialog.dismiss();
																						}
																					} catch (Exception e) {
																						// Prevent any crash if dismiss fails
																					}
																				}
																			})
																			.start();
																}
															};

															// Soft dismiss with alpha animation
															fadeAndDismiss.run();

															CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
															// This cancels the task that is currently running,
															// which does not change this run. SHUVO_TIMER is
															// then pointed at the dismissal task.
															SHUVO_TIMER.cancel();
															RadialProgress.show(ShuvoJoinActivity.this, "For Solo, you must enter exactly 1\nnames.");
															SHUVO_TIMER = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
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
										// Player1 must be set before _PlayerName1, which reads the
										// field into the request. The dialog then fades out while
										// the request runs.
										Player1 = Name1.getText().toString();
										_PlayerName1();
										// safe dismiss for Solo player add
										boolean[] isDismissing = new boolean[1]; // single boolean variable

										Runnable fadeAndDismiss = new Runnable() {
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
																	// Double-check dialog is not null
																	if (dialog != null && dialog.isShowing()) {
																		dialog.dismiss();
																	}
																} catch (Exception e) {
																	// Safe fallback to prevent crash
																}
															}
														})
														.start();
											}
										};

										fadeAndDismiss.run();
									}
								}
								// Duo path: an empty Name1 or an empty Name2 each leads to the
								// same error flow as Solo, with the Duo message.
								if (EntryType.equals("Duo")) {
									if (Name1.getText().toString().equals("")) {
										CustomLoader.getInstance(ShuvoJoinActivity.this).show();
										CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
										SHUVO_TIMER = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
														@Override
														public void run() {
															boolean[] isDismissing = new boolean[1];

															Runnable fadeAndDismiss = new Runnable() {
																@Override
																public void run() {
																	if (isDismissing[0] || dialog == null || BG == null) {
																		return;
																	}
																	isDismissing[0] = true;

																	// Enable hardware layer for smooth animation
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
																						// Double-check that dialog is not null again safely
																						if (dialog != null && dialog.isShowing()) {
																							dialog.dismiss();
																						}
																					} catch (Exception e) {
																						// Prevent any crash if dismiss fails
																					}
																				}
																			})
																			.start();
																}
															};

															// Soft dismiss with alpha animation
															fadeAndDismiss.run();

															CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
															SHUVO_TIMER.cancel();
															RadialProgress.show(ShuvoJoinActivity.this, "For Duo, you must enter exactly 2\nnames.");
															SHUVO_TIMER = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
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
										// Name1 is filled, so the check moves on to Name2.
										if (Name2.getText().toString().equals("")) {
											CustomLoader.getInstance(ShuvoJoinActivity.this).show();
											CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
											SHUVO_TIMER = new TimerTask() {
												@Override
												public void run() {
													runOnUiThread(new Runnable() {
															@Override
															public void run() {
																boolean[] isDismissing = new boolean[1];

																Runnable fadeAndDismiss = new Runnable() {
																	@Override
																	public void run() {
																		if (isDismissing[0] || dialog == null || BG == null) {
																			return;
																		}
																		isDismissing[0] = true;

																		// Enable hardware layer for smooth animation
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
																							// Double-check that dialog is not null again safely
																							if (dialog != null && dialog.isShowing()) {
																								dialog.dismiss();
																							}
																						} catch (Exception e) {
																							// Prevent any crash if dismiss fails
																						}
																					}
																				})
																				.start();
																	}
																};

																// Soft dismiss with alpha animation
																fadeAndDismiss.run();

																CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
																SHUVO_TIMER.cancel();
																RadialProgress.show(ShuvoJoinActivity.this, "For Duo, you must enter exactly 2\nnames.");
																SHUVO_TIMER = new TimerTask() {
																	@Override
																	public void run() {
																		runOnUiThread(new Runnable() {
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
											// Both fields are filled: the names are copied to
											// Player1 and Player2, then _PlayerName2 sends a Duo
											// join.
											Player1 = Name1.getText().toString();
											Player2 = Name2.getText().toString();
											_PlayerName2();
											// safe dismiss for Duo player add
											boolean[] isDismissing = new boolean[1]; // single boolean variable

											Runnable fadeAndDismiss = new Runnable() {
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
																		// Double-check dialog is not null
																		if (dialog != null && dialog.isShowing()) {
																			dialog.dismiss();
																		}
																	} catch (Exception e) {
																		// Safe fallback to prevent crash
																	}
																}
															})
															.start();
												}
											};

											fadeAndDismiss.run();
										}
									}
								}
								// Squad path: Name1 to Name4 are checked in nested order, and any
								// empty one shows the Squad message.
								if (EntryType.equals("Squad")) {
									if (Name1.getText().toString().equals("")) {
										CustomLoader.getInstance(ShuvoJoinActivity.this).show();
										CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
										SHUVO_TIMER = new TimerTask() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
														@Override
														public void run() {
															boolean[] isDismissing = new boolean[1];

															Runnable fadeAndDismiss = new Runnable() {
																@Override
																public void run() {
																	if (isDismissing[0] || dialog == null || BG == null) {
																		return;
																	}
																	isDismissing[0] = true;

																	// Enable hardware layer for smooth animation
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
																						// Double-check that dialog is not null again safely
																						if (dialog != null && dialog.isShowing()) {
																							dialog.dismiss();
																						}
																					} catch (Exception e) {
																						// Prevent any crash if dismiss fails
																					}
																				}
																			})
																			.start();
																}
															};

															// Soft dismiss with alpha animation
															fadeAndDismiss.run();

															CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
															SHUVO_TIMER.cancel();
															RadialProgress.show(ShuvoJoinActivity.this, "For Squad, you must enter exactly 4\nnames.");
															SHUVO_TIMER = new TimerTask() {
																@Override
																public void run() {
																	runOnUiThread(new Runnable() {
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
										// Name1 is filled, so the check moves on to Name2.
										if (Name2.getText().toString().equals("")) {
											CustomLoader.getInstance(ShuvoJoinActivity.this).show();
											CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
											SHUVO_TIMER = new TimerTask() {
												@Override
												public void run() {
													runOnUiThread(new Runnable() {
															@Override
															public void run() {
																boolean[] isDismissing = new boolean[1];

																Runnable fadeAndDismiss = new Runnable() {
																	@Override
																	public void run() {
																		if (isDismissing[0] || dialog == null || BG == null) {
																			return;
																		}
																		isDismissing[0] = true;

																		// Enable hardware layer for smooth animation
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
																							// Double-check that dialog is not null again safely
																							if (dialog != null && dialog.isShowing()) {
																								dialog.dismiss();
																							}
																						} catch (Exception e) {
																							// Prevent any crash if dismiss fails
																						}
																					}
																				})
																				.start();
																	}
																};

																// Soft dismiss with alpha animation
																fadeAndDismiss.run();

																CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
																SHUVO_TIMER.cancel();
																RadialProgress.show(ShuvoJoinActivity.this, "For Squad, you must enter exactly 4\nnames.");
																SHUVO_TIMER = new TimerTask() {
																	@Override
																	public void run() {
																		runOnUiThread(new Runnable() {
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
											// Name1 and Name2 are filled, so the check moves on to
											// Name3.
											if (Name3.getText().toString().equals("")) {
												CustomLoader.getInstance(ShuvoJoinActivity.this).show();
												CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
												SHUVO_TIMER = new TimerTask() {
													@Override
													public void run() {
														runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	boolean[] isDismissing = new boolean[1];

																	Runnable fadeAndDismiss = new Runnable() {
																		@Override
																		public void run() {
																			if (isDismissing[0] || dialog == null || BG == null) {
																				return;
																			}
																			isDismissing[0] = true;

																			// Enable hardware layer for smooth animation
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
																								// Double-check that dialog is not null again safely
																								if (dialog != null && dialog.isShowing()) {
																									dialog.dismiss();
																								}
																							} catch (Exception e) {
																								// Prevent any crash if dismiss fails
																							}
																						}
																					})
																					.start();
																		}
																	};

																	// Soft dismiss with alpha animation
																	fadeAndDismiss.run();

																	CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
																	SHUVO_TIMER.cancel();
																	RadialProgress.show(ShuvoJoinActivity.this, "For Squad, you must enter exactly 4\nnames.");
																	SHUVO_TIMER = new TimerTask() {
																		@Override
																		public void run() {
																			runOnUiThread(new Runnable() {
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
												// Name1 to Name3 are filled, so the check moves on
												// to Name4.
												if (Name4.getText().toString().equals("")) {
													CustomLoader.getInstance(ShuvoJoinActivity.this).show();
													CustomLoader.getInstance(ShuvoJoinActivity.this).setText("Joining...");
													SHUVO_TIMER = new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		boolean[] isDismissing = new boolean[1];

																		Runnable fadeAndDismiss = new Runnable() {
																			@Override
																			public void run() {
																				if (isDismissing[0] || dialog == null || BG == null) {
																					return;
																				}
																				isDismissing[0] = true;

																				// Enable hardware layer for smooth animation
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
																									// Double-check that dialog is not null again safely
																									if (dialog != null && dialog.isShowing()) {
																										dialog.dismiss();
																									}
																								} catch (Exception e) {
																									// Prevent any crash if dismiss fails
																								}
																							}
																						})
																						.start();
																			}
																		};

																		// Soft dismiss with alpha animation
																		fadeAndDismiss.run();

																		CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
																		SHUVO_TIMER.cancel();
																		RadialProgress.show(ShuvoJoinActivity.this, "For Squad, you must enter exactly 4\nnames.");
																		SHUVO_TIMER = new TimerTask() {
																			@Override
																			public void run() {
																				runOnUiThread(new Runnable() {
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
													// All four fields are filled: the names are copied
													// in order, then _PlayerName3 sends a Squad join.
													Player1 = Name1.getText().toString();
													Player2 = Name2.getText().toString();
													Player3 = Name3.getText().toString();
													Player4 = Name4.getText().toString();
													_PlayerName3();
													// safe dismiss for Squad player add
													boolean[] isDismissing = new boolean[1]; // single boolean variable

													Runnable fadeAndDismiss = new Runnable() {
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
																				// Double-check dialog is not null
																				if (dialog != null && dialog.isShowing()) {
																					dialog.dismiss();
																				}
																			} catch (Exception e) {
																				// Safe fallback to prevent crash
																			}
																		}
																	})
																	.start();
														}
													};

													fadeAndDismiss.run();
												}
											}
										}
									}
								}
							}
						});
					
					// A Dialog holds a single OnKeyListener, so the listener set further down
					// replaces this one. Back presses therefore go through fadeAndDismiss.
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
						}});
				
				
				// Dialog-level fade used by the outside-touch and back-key listeners below. The
				// isDismissing flag keeps repeated taps from restarting the fade.
				boolean[] isDismissing = new boolean[1];
				
				Runnable fadeAndDismiss = new Runnable() {
					@Override
					public void run() {
						if (isDismissing[0] || dialog == null || BG == null) {
							return;
						}
						isDismissing[0] = true;
						
						BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
						
						BG.animate()
								.alpha(0f)
								.setDuration(680)
								.setInterpolator(new AccelerateDecelerateInterpolator()) // হালকা animation
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										try {
											BG.setLayerType(View.LAYER_TYPE_NONE, null);
											if (dialog != null && dialog.isShowing()) {
												dialog.dismiss();
											}
										}
										catch (Exception e) {
											// silently ignore dismiss errors
										}
									}
									})
								.start();
					}
				};
				
				// Setting window animations to 0 turns off the system dialog animation, so only
				// the BG alpha fade is seen.
				if (dialog.getWindow() != null) {
					dialog.getWindow()
							.setWindowAnimations(0);
					// Soft input adjust + keyboard never pushes dialog UI
					dialog.getWindow()
							.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING 
							
							| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				}
				
				// BG starts fully transparent, so the fade-in below begins from invisible.
				BG.setAlpha(0f);
				BG.setVisibility(View.VISIBLE);
				dialog.setCancelable(false); // back button এর ডিফল্ট dismiss সম্পূর্ণ অফ
				// Outside touches are handled by the decor touch listener below instead of the
				// default cancel.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				
				// keyboard won't open on its own
				android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				
				// The window token can still be null if the view is not attached yet. In that case
				// the keyboard call is skipped.
				if (imm != null && inflate.getWindowToken() != null) {
					imm.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
				}
				
				// Waits for the first layout and removes itself so it runs only once. It then
				// starts a 680 ms fade-in 50 ms later, once BG has a size.
				BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							BG.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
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
						}});
				
				// The decor view covers the whole dialog window, so touches beside BG arrive here.
				android.view.View root = (dialog.getWindow() != null) ? dialog.getWindow()
						.getDecorView() : null;
				if (root != null) {
					root.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_DOWN) {
									int[] location = new int[2];
									BG.getLocationOnScreen(location);
									float x = event.getRawX();
									float y = event.getRawY();
									// Compares the raw screen coordinates with BG's screen bounds.
									// Example: BG at (40, 300) sized 1000×800 spans y 300–1100, so
									// a tap at y 1200 fades and dismisses. A tap inside returns
									// false and is passed on.
									if (x < location[0] || x > location[0] + BG.getWidth() || y < location[1] || y > location[1] + BG.getHeight()) {
										fadeAndDismiss.run();
										return true;
									}
									}
								return false;
							}});
					}
					
					// 🔥 Back Key ক্লিক করলে ডায়ালগ বন্ধ হবে এবং ফ্লিকারিং ছাড়া স্মুথ ফ্যাড-আউট হবে
					dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(@NonNull android.content.DialogInterface dialog, int keyCode, @NonNull KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
									fadeAndDismiss.run();
									return true;
								}
								return false;
							}});
				// Shown again now that the listeners are attached. BG is reset to transparent and
				// faded in on the next frame.
				dialog.show();
				if (dialog.getWindow() != null) {
					dialog.getWindow()
							.setWindowAnimations(0);
				}
				
				BG.setAlpha(0f);
				BG.post(new Runnable() {
						@Override
						public void run() {
							BG.animate()
									.alpha(1)
									.setDuration(680)
									.start();
						}
					});
					
					}
				});
		
		// Handles participants.php replies. One exact error JSON string means the list is hidden.
		// Any other reply is parsed as a JSON array of objects that carry a name field.
		_Players_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
				// This is an exact text comparison. A reply with different spacing or key order
				// falls through to the array parse.
				if (_response.equals("{\"status\":\"error\",\"message\":\"Participants Hidden\"}")) {
					RadialProgress.show(ShuvoJoinActivity.this, "Participants Hidden");
					SHUVO_TIMER = new TimerTask() {
						@Override
										public void run() {
											runOnUiThread(new java.lang.Runnable() {
												public void run() {
													RadialProgress.dismiss();
												}
											});
										}
									};
									_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(1000, 1600));
								}
				else {
					// Clears rows from the previous load. Any reply that is not the hidden one
					// hides the View button and shows the list card.
					map1.clear();
					JoinerList.clear();
					View.setVisibility(View.GONE);
					Card3.setVisibility(View.VISIBLE);
					Bg46.setVisibility(View.VISIBLE);
					try{
						
						try {
							// Example: [{"name":"A"},{"name":"B"}] yields two rows shown at
							// positions 1 and 2. A fresh adapter is set after each row, so the
							// last one set holds the full list.
							JSONArray array = new JSONArray(_response);
							for (int i = 0; i < array.length(); i++) {
								JSONObject object = array.getJSONObject(i);
								// An object without a name makes getString throw. That object is
								// skipped and the loop continues.
								try {
									map1 = new HashMap<>();
									map1.put("name", object.getString("name"));
									JoinerList.add(map1);
									JoinersView.setAdapter(new JoinersViewAdapter(JoinerList));
								}catch(Exception e){}
							}
						}catch (JSONException e) {
							// A reply that is not a JSON array lands here and leaves the list
							// empty.
							e.printStackTrace();
							SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
						}
					} catch (Exception e) {
						
					}
					// Zero rows, whether from an empty array or a failed parse, shows EmptyView
					// instead of the list.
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
				// Transport failure: the loader is hidden and the error text is shown as given.
				CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Handles ff_join.php replies. Success marks Finish and closes the screen. The message
		// Insufficient Balance! shows a brief popup, and any other reply is shown raw.
		_Match_Join_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
				try {
					joinData.clear();
					// Gson maps the reply object to a HashMap. A reply without a status or message
					// key makes toString throw, and the catch below reports it as an unexpected
					// response.
					joinData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
						if (joinData.get("status").toString().equals("success")) {
							// Finish and Slide are both committed before finish(), so both are
							// stored when the screen closes.
							Finish.edit().putString("Finish", "True").commit();
							SketchwareUtil.showMessage(getApplicationContext(), "Successfully Match Joined.");
							SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
							finish();
						}
						else {
							// Matched by exact text. Other failure messages fall through to the
							// raw response display.
							if (joinData.get("message").toString().equals("Insufficient Balance!")) {
								RadialProgress.show(ShuvoJoinActivity.this, "Insufficient balance.");
								SHUVO_TIMER = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new java.lang.Runnable() {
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
					}
					catch(Exception e) {
						SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
					}
				}
				
				@Override
				public void onErrorResponse(String _param1, String _param2) {
					CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			};
		}
	
	/**
	 * Styles the screen and loads the match data. It runs once, after initialize, from onCreate or
	 * from the permission callback.
	 */
	private void initializeLogic() {
		Window w = getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// Setting the status bar color needs the translucent flag cleared and the
		// system-bar-backgrounds flag added, as done just before.
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); w.setStatusBarColor(0xFF101622);
		_removeScollBar(Scroll);
		Bg7.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(14, 0xFF000000));
		// Radius 360 makes short views draw as pills.
		Bg9.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF42A147));
		Bg10.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF1B8AE6));
		Bg11.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF424242));
		Bg13.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF8828A5));
		Bg14.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF3949AB));
		Bg15.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b, int c, int d) {setCornerRadius(a);setStroke(b,c);setColor(d);return this;}}.getIns(20, 2, 0xFF434142, 0xFF000000));
		Bg38.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(18, 0xFF433B17));
		Bg39.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(18, 0xFF19321D));
		Bg40.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(18, 0xFF4A1713));
		_RippleRound(PrizePool, "#35484F", "#4D5C63", 16, 0, "#FFFFFF");
		_RippleRound(Copy1, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(Copy2, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(View, "#68548F", "#806EA0", 360, 0, "#FFFFFF");
		_RippleRound(Refresh, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		// mutate() gives this view its own drawable state before the alpha changes. 110 of 255 is
		// about 43% opacity, and 154 is about 60%.
		if (Bg7.getBackground() != null) {
			Bg7.getBackground().mutate().setAlpha(110);
		}
		if (Bg15.getBackground() != null) {
			Bg15.getBackground().mutate().setAlpha(154);
		}
		int[] colors = new int[]{
				Color.parseColor("#101622"),
				Color.parseColor("#101622")
		};
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 40, 40, 40, 40}); // rounded bottom corners only
		gradientDrawable.setStroke(0, Color.parseColor("#000000")); // Border color
		Bg3.setElevation(0);
		Bg3.setBackground(gradientDrawable);
		// Clips the content to the rounded outline, so children do not draw over the bottom
		// corners.
		Bg3.setClipToOutline(true);
		// Vertical list for the participant rows.
		JoinersView.setLayoutManager(new LinearLayoutManager(this));
		// Must be set before _Pranto_Match_Data, because the countdown task it schedules parses
		// with FORMAT.
		FORMAT = "yyyy-MM-dd HH:mm:ss";
		// The list card stays hidden until a participant reply arrives.
		Card3.setVisibility(View.GONE);
		Bg46.setVisibility(View.GONE);
		// setTextSize with a single argument takes sp units.
		Rules.setTextSize(13);
		Tv9.setTextSize(13);
		Prize.setTextSize(22);
		Fee.setTextSize(22);
		Kill.setTextSize(22);
		Link = PRANTO_SETTING.getString("video_join_match", "");
		Rules.setText(RULES.getString("RULES", ""));
		_Pranto_Match_Data();
		
		// app name sent with join requests
		appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
	}
	
	
	@Override
	public void onBackPressed() {
		// The back button behaves like the Arrow: it stores the Slide flag, then finishes.
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	@Override
	public void onStart() {
		super.onStart();
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			IM_PRANTO.put("IM_APP", new Object() {
				int t;
				public String toString() {
					t = -1193666643;
					byte[] buf = new byte[17];
					buf[0] = (byte) (1792345774 >>> 12);
					buf[1] = (byte) (-1118637312 >>> 16);
					buf[2] = (byte) (-1368257694 >>> 11);
					buf[3] = (byte) (-956141069 >>> 11);
					buf[4] = (byte) (1795705504 >>> 3);
					buf[5] = (byte) (-987980131 >>> 9);
					buf[6] = (byte) (1908326590 >>> 1);
					buf[7] = (byte) (1204529218 >>> 24);
					buf[8] = (byte) (500196706 >>> 14);
					buf[9] = (byte) (448217704 >>> 3);
					buf[10] = (byte) (1078317952 >>> 16);
					buf[11] = (byte) (-1633045042 >>> 15);
					buf[12] = (byte) (384561140 >>> 13);
					buf[13] = (byte) (487200925 >>> 11);
					buf[14] = (byte) (1319525806 >>> 15);
					buf[15] = (byte) (2123017693 >>> 11);
					buf[16] = (byte) (-1193666643 >>> 11);
					return new String(buf);
				}
			}.toString());
			IM_PRANTO.clear();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling _timer drops the countdown and any pending popup dismissal. Runnables already
		// posted to the UI thread may still run.
		_timer.cancel();
	}
	
	/**
	 * Adapter for JoinersView. Each row shows a 1-based position and the name value of one map in
	 * _data.
	 */
	public class JoinersViewAdapter extends RecyclerView.Adapter<JoinersViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public JoinersViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated with a null parent, so the root's XML layout params are dropped. The
			// explicit full-width, wrap-height params set below replace them.
			View _v = _inflater.inflate(R.layout.joiners, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			LinearLayout Dev1 = _view.findViewById(R.id.Dev1);
			TextView Position = _view.findViewById(R.id.Position);
			LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			TextView Name = _view.findViewById(R.id.Name);
			Bg1.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(8, 0xFF1A2030));
			Position.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(360, 0xFF242C3F));
			// The position is padded by four spaces on each side inside the pill, so row 0 shows 1
			// with that padding.
			Position.setText("    ".concat(String.valueOf(_position + 1).concat("    ")));
			// Rows always carry name, because the response parser only adds maps it built with
			// that key.
			Name.setText(_data.get(_position).get("name").toString());
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		/**
		 * Holder with no cached views, so onBindViewHolder looks them up on every bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The two location helpers return the X and Y of the view's top-left corner within its window,
	 * not within the screen.
	 */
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
		// Inclusive range, computed as nextInt(max-min+1)+min. For (150, 225) this gives one of 76
		// values from 150 to 225. A new Random is created on each call.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns the positions whose checked value is true, as doubles. Entries stored as false are
	 * skipped.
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
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. For example, 16 at density 2.0 gives
		// 32.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width and height of the display in pixels, taken from the resources' display metrics.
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
	 * Gives a view a rounded rectangle background and animates its fill between the focus and
	 * pressed colors on touch. The touch listener returns false so click listeners still fire, and
	 * it replaces any earlier touch listener on the view. Calling this method again replaces both
	 * the drawable and the listener.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		final android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		GG.setColor(android.graphics.Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// The stroke width is truncated to int, so a stroke of 1.8 draws 1 px and 0 draws none.
		GG.setStroke((int)_stroke, Color.parseColor(_strokeColor));
		_view.setBackground(GG);
		_view.setClickable(true);
		_view.setFocusable(true);
		
		_view.setOnTouchListener((view, motionEvent) -> {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// Change color to "pressed" when pressed
				int startColor = GG.getColor().getDefaultColor(); // Get current color
				int endColor = Color.parseColor(_pressed);
				// Each fade lasts 400 ms and starts from the current fill. A release during the
				// press fade therefore starts from wherever that fade had reached.
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
				colorAnimation.setDuration(400); // Animation duration in milliseconds
				colorAnimation.addUpdateListener(animator -> GG.setColor((Integer) animator.getAnimatedValue()));
				colorAnimation.start();
			}
			else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
				// Change color back to "focus" when released
				int startColor = GG.getColor().getDefaultColor(); // Get current color
				int endColor = Color.parseColor(_focus);
				ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
				colorAnimation.setDuration(400); // Animation duration in milliseconds
				colorAnimation.addUpdateListener(animator -> GG.setColor((Integer) animator.getAnimatedValue()));
				colorAnimation.start();
			}
			return false;
		});
	}
	
	/**
	 * Turns off both scroll bars on the given view. Scrolling itself is unchanged.
	 */
	public void _removeScollBar(View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	/**
	 * Sends a Solo join for Player1. The loader shows first. Then either _vpn reports a VPN and
	 * hides the loader, or the request is sent and _Match_Join_request_listener hides the loader
	 * on reply.
	 */
	public void _PlayerName1() {
		CustomLoader.getInstance(this).show();
		CustomLoader.getInstance(this).setText("Joining...");
		if (vpn()) {
			_vpn();
		}
		else {
			IM_PRANTO = new HashMap<>();
			match_join = new HashMap<>();
			// Parameters are the app name, the match key from the Key extra, the mode and the
			// names, followed by account data from APP_USER.
			match_join.put("app_name", appName);
			match_join.put("match_id", getIntent().getStringExtra("Key"));
			match_join.put("type", "Solo");
			match_join.put("name1", Player1);
			match_join.put("email", SHUVO_USER.getString("Email", ""));
			match_join.put("session_id", SHUVO_USER.getString("Session", ""));
			match_join.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
			IM_PRANTO.put("IM_APP", new Object() {
				int t;
				public String toString() {
					t = -1193666643;
					byte[] buf = new byte[17];
					buf[0] = (byte) (1792345774 >>> 12);
					buf[1] = (byte) (-1118637312 >>> 16);
					buf[2] = (byte) (-1368257694 >>> 11);
					buf[3] = (byte) (-956141069 >>> 11);
					buf[4] = (byte) (1795705504 >>> 3);
					buf[5] = (byte) (-987980131 >>> 9);
					buf[6] = (byte) (1908326590 >>> 1);
					buf[7] = (byte) (1204529218 >>> 24);
					buf[8] = (byte) (500196706 >>> 14);
					buf[9] = (byte) (448217704 >>> 3);
					buf[10] = (byte) (1078317952 >>> 16);
					buf[11] = (byte) (-1633045042 >>> 15);
					buf[12] = (byte) (384561140 >>> 13);
					buf[13] = (byte) (487200925 >>> 11);
					buf[14] = (byte) (1319525806 >>> 15);
					buf[15] = (byte) (2123017693 >>> 11);
					buf[16] = (byte) (-1193666643 >>> 11);
					return new String(buf);
				}
			}.toString());
			Match_Join.setHeaders(IM_PRANTO);
			Match_Join.setParams(match_join, RequestNetworkController.REQUEST_PARAM);
			// The base URL comes from the Api preference, with ff_join.php appended and no
			// separator added.
			Match_Join.startRequestNetwork("POST", Api.getString("Api", "").concat("ff_join.php"), "", _Match_Join_request_listener);
			// The maps are cleared once the call returns and rebuilt on the next join.
			match_join.clear();
			IM_PRANTO.clear();
		}
	}
	
	
	/**
	 * Same flow as _PlayerName1, but with type Duo and name1/name2 taken from Player1 and Player2.
	 */
	public void _PlayerName2() {
		CustomLoader.getInstance(this).show();
		CustomLoader.getInstance(this).setText("Joining...");
		if (vpn()) {
			_vpn();
		}
		else {
			IM_PRANTO = new HashMap<>();
			match_join = new HashMap<>();
			match_join.put("app_name", appName);
			match_join.put("match_id", getIntent().getStringExtra("Key"));
			match_join.put("type", "Duo");
			match_join.put("name1", Player1);
			match_join.put("name2", Player2);
			match_join.put("email", SHUVO_USER.getString("Email", ""));
			match_join.put("session_id", SHUVO_USER.getString("Session", ""));
			match_join.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
			IM_PRANTO.put("IM_APP", new Object() {
				int t;
				public String toString() {
					t = -1193666643;
					byte[] buf = new byte[17];
					buf[0] = (byte) (1792345774 >>> 12);
					buf[1] = (byte) (-1118637312 >>> 16);
					buf[2] = (byte) (-1368257694 >>> 11);
					buf[3] = (byte) (-956141069 >>> 11);
					buf[4] = (byte) (1795705504 >>> 3);
					buf[5] = (byte) (-987980131 >>> 9);
					buf[6] = (byte) (1908326590 >>> 1);
					buf[7] = (byte) (1204529218 >>> 24);
					buf[8] = (byte) (500196706 >>> 14);
					buf[9] = (byte) (448217704 >>> 3);
					buf[10] = (byte) (1078317952 >>> 16);
					buf[11] = (byte) (-1633045042 >>> 15);
					buf[12] = (byte) (384561140 >>> 13);
					buf[13] = (byte) (487200925 >>> 11);
					buf[14] = (byte) (1319525806 >>> 15);
					buf[15] = (byte) (2123017693 >>> 11);
					buf[16] = (byte) (-1193666643 >>> 11);
					return new String(buf);
				}
			}.toString());
			Match_Join.setHeaders(IM_PRANTO);
			Match_Join.setParams(match_join, RequestNetworkController.REQUEST_PARAM);
			Match_Join.startRequestNetwork("POST", Api.getString("Api", "").concat("ff_join.php"), "", _Match_Join_request_listener);
			match_join.clear();
			IM_PRANTO.clear();
		}
	}
	
	
	/**
	 * Same flow for Squad, sending name1 to name4 taken from Player1 to Player4.
	 */
	public void _PlayerName3() {
		CustomLoader.getInstance(this).show();
		CustomLoader.getInstance(this).setText("Joining...");
		if (vpn()) {
			_vpn();
		}
		else {
			IM_PRANTO = new HashMap<>();
			match_join = new HashMap<>();
			match_join.put("app_name", appName);
			match_join.put("match_id", getIntent().getStringExtra("Key"));
			match_join.put("type", "Squad");
			match_join.put("name1", Player1);
			match_join.put("name2", Player2);
			match_join.put("name3", Player3);
			match_join.put("name4", Player4);
			match_join.put("email", SHUVO_USER.getString("Email", ""));
			match_join.put("session_id", SHUVO_USER.getString("Session", ""));
			match_join.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
			IM_PRANTO.put("IM_APP", new Object() {
				int t;
				public String toString() {
					t = -1193666643;
					byte[] buf = new byte[17];
					buf[0] = (byte) (1792345774 >>> 12);
					buf[1] = (byte) (-1118637312 >>> 16);
					buf[2] = (byte) (-1368257694 >>> 11);
					buf[3] = (byte) (-956141069 >>> 11);
					buf[4] = (byte) (1795705504 >>> 3);
					buf[5] = (byte) (-987980131 >>> 9);
					buf[6] = (byte) (1908326590 >>> 1);
					buf[7] = (byte) (1204529218 >>> 24);
					buf[8] = (byte) (500196706 >>> 14);
					buf[9] = (byte) (448217704 >>> 3);
					buf[10] = (byte) (1078317952 >>> 16);
					buf[11] = (byte) (-1633045042 >>> 15);
					buf[12] = (byte) (384561140 >>> 13);
					buf[13] = (byte) (487200925 >>> 11);
					buf[14] = (byte) (1319525806 >>> 15);
					buf[15] = (byte) (2123017693 >>> 11);
					buf[16] = (byte) (-1193666643 >>> 11);
					return new String(buf);
				}
			}.toString());
			Match_Join.setHeaders(IM_PRANTO);
			Match_Join.setParams(match_join, RequestNetworkController.REQUEST_PARAM);
			Match_Join.startRequestNetwork("POST", Api.getString("Api", "").concat("ff_join.php"), "", _Match_Join_request_listener);
			match_join.clear();
			IM_PRANTO.clear();
		}
	}
	/**
	 * Abort path used whenever vpn() is true. It hides the loader shown by the caller and asks the
	 * user to turn the VPN off.
	 */
	public void _vpn() {
		CustomLoader.getInstance(ShuvoJoinActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	
	
	/**
	 * Fills the card from Intent extras and sets the Join button state. Preconditions: Entry Fee,
	 * Joined Player and Player Need must parse as numbers, and Match Join, Room Id and Room Pass
	 * must be present. Otherwise this method throws during startup.
	 */
	public void _Pranto_Match_Data() {
		Title.setText(getIntent().getStringExtra("Match Title"));
		Time.setText(getIntent().getStringExtra("Match Time"));
		Map.setText(getIntent().getStringExtra("Play Map"));
		Entry.setText(getIntent().getStringExtra("Entry Type"));
		// Action keeps the raw Entry Type for the join dialog's mode limits.
		Action = getIntent().getStringExtra("Entry Type");
		Type.setText(getIntent().getStringExtra("Match Type"));
		Prize.setText(getIntent().getStringExtra("Total Prize"));
		Fee.setText(getIntent().getStringExtra("Entry Fee"));
		Kill.setText(getIntent().getStringExtra("Per Kill"));
		Distribution = getIntent().getStringExtra("Prize Pool");
		Participants = getIntent().getStringExtra("Participants");
		// Example: an Entry Fee of 0 or 0.00 parses to 0 and shows Free Match. Any other number
		// shows Paid Match.
		if (Double.parseDouble(getIntent().getStringExtra("Entry Fee")) == 0) {
			FeeType.setText("Free Match");
		}
		else {
			FeeType.setText("Paid Match");
		}
		// Sets the initial list visibility from the joined count. The actual rows arrive only
		// after a participant request.
		if (Double.parseDouble(getIntent().getStringExtra("Joined Player")) == 0) {
			EmptyView.setVisibility(View.VISIBLE);
			JoinersView.setVisibility(View.GONE);
		}
		else {
			JoinersView.setVisibility(View.VISIBLE);
			EmptyView.setVisibility(View.GONE);
		}
		// Outer task, run every second starting now. It parses the start time, and if the start is
		// still ahead it cancels itself and schedules the inner per-second countdown. If the start
		// has passed, it only sets Started and returns, so it stays scheduled.
		TimerCountdown = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								// parse the match start date passed in the intent
								SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.getDefault());
								// The start time is read as Asia/Dhaka time regardless of the
								// device zone. Date compares absolute instants.
								sdf.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Dhaka"));
								Date event_date = sdf.parse(getIntent()
										.getStringExtra("Input"));

								Date current_date = new Date();

								// কাউন্টডাউন যদি শুরু হওয়ার গেট অতিক্রম করে যায়, তাহলে ম্যাচ শুরু হয়ে গেছে
								if (current_date.after(event_date)) {
									// ম্যাচ ইতিমধ্যে শুরু হয়ে গেছে, টাইমার চালাবো না
									day.setText("Started");
									return;
								}

								// টাইমার যদি আগে চালু থাকে, তাহলে তাকে থামিয়ে দিই
								if (TimerCountdown != null) {
									// At this point TimerCountdown still refers to this outer
									// task, so the outer task is what gets cancelled before the
									// field is reassigned.
									TimerCountdown.cancel();
								}

								TimerCountdown = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
												@Override
												public void run() {
													try {
														Date currentDate = new Date();
														// এই চেকটি নিশ্চিত করে যে, কাউন্টডাউন চালানোর প্রয়োজন আছে
														if (event_date != null && !currentDate.after(event_date)) {
															// Splits the remaining milliseconds into days,
															// hours, minutes and seconds. Example: 90,061,000 ms
															// gives 1 d, 1 h, 1 m and 1 s, shown as 01d: 01h:
															// 01m: 01s.
															long diffInMillis = event_date.getTime() - currentDate.getTime();
															long remainingDays = diffInMillis / (1000 * 60 * 60 * 24);
															long remainingHours = (diffInMillis / (1000 * 60 * 60)) % 24;
															long remainingMinutes = (diffInMillis / (1000 * 60)) % 60;
															long remainingSeconds = (diffInMillis / 1000) % 60;

															// শূন্যের কাছাকাছি গেলে টাইমার থামিয়ে দিন এবং UI আপডেট করুন
															if (remainingDays == 0 && remainingHours == 0 && remainingMinutes == 0 && remainingSeconds == 0) {
																// Reached only with under one second left, because
																// every unit truncates to zero. The countdown stops
																// and shows Started.
																if (TimerCountdown != null) {
																	TimerCountdown.cancel();
																}
																day.setText("Started");
																return;
															}

															StringBuilder sb = new StringBuilder();

															// Leading units are left out while they are zero,
															// but once a larger unit is shown every smaller one
															// is kept. Example: 86,405,000 ms shows 01d: 00h:
															// 00m: 05s, while 65,000 ms shows 01m: 05s.
															if (remainingDays > 0) {
																sb.append(String.format(Locale.getDefault(), "%02d", remainingDays));
																sb.append("d: ");
															}

															if (remainingHours > 0 || sb.length() > 0) {
																sb.append(String.format(Locale.getDefault(), "%02d", remainingHours));
																sb.append("h: ");
															}

															if (remainingMinutes > 0 || sb.length() > 0) {
																sb.append(String.format(Locale.getDefault(), "%02d", remainingMinutes));
																sb.append("m: ");
															}

															sb.append(String.format(Locale.getDefault(), "%02d", remainingSeconds));
															sb.append("s");

															// শেষ স্পেস ক্যারেক্টার মুছে ফেলা
															day.setText(sb.toString().trim());

														}
														else {
															// The start was reached between ticks, so the
															// countdown stops and shows Started.
															if (TimerCountdown != null) {
																TimerCountdown.cancel();
															}
															day.setText("Started");
														}
													}
													catch (Exception e) {
														// Any failure stops the countdown and shows Error.
														// The exception is logged.
														if (TimerCountdown != null) {
															TimerCountdown.cancel();
														}
														day.setText("Error");
														Log.e("CountdownTimerError", "Exception occurred", e);
													}
												}
											});
									}
								};
								// The inner task begins at once and repeats every second on the
								// shared _timer.
								_timer.scheduleAtFixedRate(TimerCountdown, 0, 1000);
							}
							catch (Exception e) {
								// A failure to parse the Input extra, whether a wrong format or a
								// missing value, lands here.
								if (TimerCountdown != null) {
									TimerCountdown.cancel();
								}
								day.setText("Error");
								Log.e("CountdownTimerError", "Exception occurred", e);
							}
						}
					});
			}
		};
		_timer.scheduleAtFixedRate(TimerCountdown, 0, 1000);
		// Three states. Already JOINED shows the spots left and the room details with Join
		// disabled. No spots left shows a closed red bar. Otherwise Join is enabled.
		if (getIntent().getStringExtra("Match Join").equals("JOINED")) {
			// Example: a Player Need of 48 and a Joined Player of 45 gives 3 Spots available. The
			// difference is cast to long.
			Need.setText(String.valueOf((long)((Double.parseDouble(getIntent().getStringExtra("Player Need"))) - Double.parseDouble(getIntent().getStringExtra("Joined Player")))).concat(" Spots available"));
			// Room Id and Room Pass arrive as the text null until the room is set. In that case
			// Loading... is shown and Tv13 is visible.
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
		else if (Double.parseDouble(String.valueOf((long)((Double.parseDouble(getIntent().getStringExtra("Player Need"))) - Double.parseDouble(getIntent().getStringExtra("Joined Player"))))) == 0) {
			// Reached when need minus joined is 0, as with 48 needed and 48 joined. Bg2 turns red
			// and Join turns grey with no rounding. Join is disabled, so the dialog cannot open.
			Bg2.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(0, 0xFFF44336));
			RoomBG.setVisibility(View.GONE);
			Need.setText("Seats Full");
			Join.setEnabled(false);
			Join.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a);setColor(b);return this;}}.getIns(0, 0xFF757575));
			Tv2.setTextColor(0xFFFFFFFF);
			Tv2.setText("C L O S E D");
		}
		else {
			Need.setText(String.valueOf((long)((Double.parseDouble(getIntent().getStringExtra("Player Need"))) - Double.parseDouble(getIntent().getStringExtra("Joined Player"))))
			.concat(" Spots available"));
			RoomBG.setVisibility(View.GONE);
			RoomID.setText("Loading...");
			RoomPass.setText("Loading...");
			// Open match: Join is enabled and the room stays hidden until the user has joined.
			Join.setEnabled(true);
			Tv2.setText("J O I N");
		}
	}

	
	/**
	 * Returns true when an interface name, tracked as described below, contains tun, ppp or pptp.
	 * Any error during enumeration returns false.
	 */
	public boolean vpn() {
		try {
			// name keeps the last interface that was up
			String name = "";
			// Example: interfaces lo and tun0, both up, return true at tun0. Because name carries
			// over between passes, an interface that is down is tested using the previous up
			// interface's name.
			for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (netInterface.isUp()) {
					name = netInterface.getName();
				}
				// Logs the name being tested on each pass.
				Log.d("DEBUG", "IFACE NAME: " + name);
				if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
					return true;
				}
			}
			} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
