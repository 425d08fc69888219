/*
 * Shows ludo matches loaded from a server in four tabs (All, My, Small, Big) and lets the user
 * upload a screenshot with a room ID. The match list is fetched at start-up, on pull-to-refresh,
 * and in onStart when a "Finish" flag is stored. Each fetch POSTs the stored email and session to
 * ludoking.php. The reply's "Join" array fills joinData, and its "Match" array is then split into
 * the four lists, so joinData must be ready first: the parser and every adapter judge joined
 * status from it through a shared flag. Uploads encode the picked image as Base64 PNG and POST it
 * after a short random delay, and every request is skipped when an interface name looks like a VPN
 * tunnel.
 */
package com.evvetra.user;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuvoLudoActivity extends AppCompatActivity {
	
	/**
	 * One timer shared by every upload delay task; onDestroy cancels it, and java.util.Timer then
	 * throws IllegalStateException on any later schedule call.
	 */
	private Timer _timer = new Timer();
	
	private String Link = "";
	private double LudoValue = 0;
	/**
	 * Base64 text of the last picked image, written by the image encoder. While it is the empty
	 * string, the upload handler refuses to send and reports an invalid image.
	 */
	private String ImageBase64 = "";
	/**
	 * Request body for upload.php. It is rebuilt as a fresh map on each send and cleared once
	 * startRequestNetwork has returned.
	 */
	private HashMap<String, Object> Data = new HashMap<>();
	private double Num1 = 0;
	private double Num2 = 0;
	private HashMap<String, Object> Json = new HashMap<>();
	private HashMap<String, Object> Write = new HashMap<>();
	private String Name = "";
	private double Num3 = 0;
	private double Num4 = 0;
	private double Num5 = 0;
	private double Num6 = 0;
	/**
	 * Header map for every request, holding only the IM_APP entry. Each request replaces it with a
	 * new map before filling it and clears it after the call is started.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * Form parameters for the match-list request: email and session_id, read from APP_USER
	 * preferences at request time.
	 */
	private HashMap<String, Object> match = new HashMap<>();
	/**
	 * Scratch maps for rows of the All, My, Big and Small lists. The parser assigns a fresh map
	 * before each add, so no two list entries share one instance.
	 */
	private HashMap<String, Object> mapM1 = new HashMap<>();
	/**
	 * Result of the most recent join check, shared by the parser and all four adapters. Read it
	 * right after calling the check, because the next check, from any caller, overwrites it.
	 */
	private boolean match_join_status = false;
	private HashMap<String, Object> mapM2 = new HashMap<>();
	private HashMap<String, Object> mapM3 = new HashMap<>();
	private HashMap<String, Object> mapM4 = new HashMap<>();
	/**
	 * Scratch map for one joinData row carrying just match_id; the Join loop reassigns it for
	 * every row.
	 */
	private HashMap<String, Object> Map9 = new HashMap<>();
	/**
	 * Parsed reply from upload.php. Gson returns a new map, so the clear before parsing only
	 * empties the previous reply object.
	 */
	private HashMap<String, Object> uploadData = new HashMap<>();
	private ArrayList<HashMap<String, Object>> Ludo = new ArrayList<>();
	private ArrayList<String> Base = new ArrayList<>();
	/**
	 * Backing list of the My tab: matches with result "NO" whose id was found in joinData at parse
	 * time.
	 */
	private ArrayList<HashMap<String, Object>> MyLudo = new ArrayList<>();
	/**
	 * Backing lists of the Big and Small tabs, filtered by an exact match_type of "Big" or "Small"
	 * among result-"NO" matches.
	 */
	private ArrayList<HashMap<String, Object>> BigLudo = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> SmallLudo = new ArrayList<>();
	/**
	 * Backing list of the All tab: every match whose result field is exactly "NO".
	 */
	private ArrayList<HashMap<String, Object>> matchData = new ArrayList<>();
	/**
	 * Ids of matches the user has joined, one map per id under match_id. It is rebuilt from the
	 * "Join" array on every list reply, and the join check searches it front to back.
	 */
	private ArrayList<HashMap<String, Object>> joinData = new ArrayList<>();
	
	private LinearLayout TopBar;
	private LinearLayout BG;
	private ImageView Arrow;
	private TextView Tv1;
	private ImageView Img1;
	private ImageView Img2;
	private LinearLayout Bg8;
	/**
	 * Pull-to-refresh wrapper around the lists. The scroll listeners in initializeLogic enable it
	 * only while the visible list is at its top.
	 */
	private SwipeRefreshLayout Swipe;
	private LinearLayout UploadBg;
	/**
	 * Tab buttons. Each one's click handler restyles all four buttons and shows one of Scroll1 to
	 * Scroll4.
	 */
	private LinearLayout All;
	private LinearLayout My;
	private LinearLayout Small;
	private LinearLayout Big;
	/**
	 * Img3 to Img6 are the selection markers for the All, My, Small and Big tabs; exactly one is
	 * visible after any tab handler runs.
	 */
	private ImageView Img3;
	private TextView Tv2;
	private ImageView Img4;
	private TextView Tv3;
	private ImageView Img5;
	private TextView Tv4;
	private ImageView Img6;
	private TextView Tv5;
	private LinearLayout linear1;
	/**
	 * Tab containers: Scroll1 holds All, Scroll2 My, Scroll3 Small and Scroll4 Big.
	 */
	private NestedScrollView Scroll1;
	private NestedScrollView Scroll2;
	private NestedScrollView Scroll3;
	private NestedScrollView Scroll4;
	private LinearLayout ALL_BG;
	private LinearLayout AllEmptyBg;
	
	private RecyclerView AllLudoView;
	private LottieAnimationView Animation;
	private TextView Tv7;
	private LinearLayout MY_BG;
	private LinearLayout MyEmptyBg;
	private RecyclerView MyLudoView;
	private LottieAnimationView lottie1;
	private TextView textview1;
	private LinearLayout SMALL_BG;
	private LinearLayout SmallEmptyBg;
	
	private RecyclerView SmallLudoView;
	private LottieAnimationView lottie2;
	private TextView textview2;
	private LinearLayout BIG_BG;
	private LinearLayout BigEmptyBg;
	
	private RecyclerView BigLudoView;
	private LottieAnimationView lottie4;
	private TextView textview4;
	private LinearLayout Bg2;
	/**
	 * Upload panel parts: the room-ID box, the send button, and the Choice preview that opens the
	 * picker and shows the chosen image.
	 */
	private LinearLayout RoomBg;
	private LinearLayout SendImg;
	private TextView Notice;
	private CardView Card;
	private ImageView Choice;
	private EditText RoomID;
	private ImageView Img7;
	private TextView Tv6;
	
	/**
	 * Preference files: APP_SETTING holds the video link, APP_USER the email, session and FCM
	 * token, Api the server base URL, APP_ANIMATION the Slide flag, and Finish the
	 * reload-on-return flag.
	 */
	private SharedPreferences PRANTO_SETTING;
	private SharedPreferences SHUVO_USER;
	private SharedPreferences Api;
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences Finish;
	/**
	 * Two separate request clients, so the list request and the upload each keep their own
	 * headers, params and listener.
	 */
	private RequestNetwork Match;
	private RequestNetwork.RequestListener _Match_request_listener;
	private RequestNetwork Upload;
	private RequestNetwork.RequestListener _Upload_request_listener;
	/**
	 * Request code matched in onActivityResult to recognise the image picker's result.
	 */
	public final int REQ_CD_FILEPICKS = 101;
	
	private TimerTask SHUVO_TIMER;
	/**
	 * Reusable intent. Img1 replaces it with a new VIEW intent, while row clicks call setClass and
	 * putExtra on whichever instance is current and then start it.
	 */
	private Intent SHUVO_NEW_XML = new Intent();
	/**
	 * Content picker intent; initialize restricts it to images and allows multiple selection.
	 */
	private Intent FilePicks = new Intent(Intent.ACTION_GET_CONTENT);
	private Calendar SHUVO_CALENDAR = Calendar.getInstance();
	
	/**
	 * Views and listeners are bound before the permission check, so initializeLogic finds them
	 * ready whether it runs here or from the permission callback. If storage read access is
	 * denied, the request is made with code 1000 and the screen logic waits for that result.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_ludo);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (ContextCompat.checkSelfPermission(this,  android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(ShuvoLudoActivity.this, new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE }, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * For request code 1000 the grant results are not inspected: initializeLogic runs whether
	 * access was granted or refused, so the list loads either way.
	 */
	@Override
	public void onRequestPermissionsResult(int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view, opens the preference files, builds the two request clients and attaches
	 * all click, refresh and response listeners; it starts no network work. The listener fields
	 * are assigned last, which is early enough because no request starts before initializeLogic.
	 */
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		BG = findViewById(R.id.BG);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Img1 = findViewById(R.id.Img1);
		Img2 = findViewById(R.id.Img2);
		Bg8 = findViewById(R.id.Bg8);
		Swipe = findViewById(R.id.Swipe);
		UploadBg = findViewById(R.id.UploadBg);
		All = findViewById(R.id.All);
		My = findViewById(R.id.My);
		Small = findViewById(R.id.Small);
		Big = findViewById(R.id.Big);
		Img3 = findViewById(R.id.Img3);
		Tv2 = findViewById(R.id.Tv2);
		Img4 = findViewById(R.id.Img4);
		Tv3 = findViewById(R.id.Tv3);
		Img5 = findViewById(R.id.Img5);
		Tv4 = findViewById(R.id.Tv4);
		Img6 = findViewById(R.id.Img6);
		Tv5 = findViewById(R.id.Tv5);
		linear1 = findViewById(R.id.linear1);
		Scroll1 = findViewById(R.id.Scroll1);
		Scroll2 = findViewById(R.id.Scroll2);
		Scroll3 = findViewById(R.id.Scroll3);
		Scroll4 = findViewById(R.id.Scroll4);
		ALL_BG = findViewById(R.id.ALL_BG);
		AllEmptyBg = findViewById(R.id.AllEmptyBg);
		AllLudoView = findViewById(R.id.AllLudoView);
		Animation = findViewById(R.id.Animation);
		Tv7 = findViewById(R.id.Tv7);
		MY_BG = findViewById(R.id.MY_BG);
		MyEmptyBg = findViewById(R.id.MyEmptyBg);
		MyLudoView = findViewById(R.id.MyLudoView);
		lottie1 = findViewById(R.id.lottie1);
		textview1 = findViewById(R.id.textview1);
		SMALL_BG = findViewById(R.id.SMALL_BG);
		SmallEmptyBg = findViewById(R.id.SmallEmptyBg);
		SmallLudoView = findViewById(R.id.SmallLudoView);
		lottie2 = findViewById(R.id.lottie2);
		textview2 = findViewById(R.id.textview2);
		BIG_BG = findViewById(R.id.BIG_BG);
		BigEmptyBg = findViewById(R.id.BigEmptyBg);
		BigLudoView = findViewById(R.id.BigLudoView);
		lottie4 = findViewById(R.id.lottie4);
		textview4 = findViewById(R.id.textview4);
		Bg2 = findViewById(R.id.Bg2);
		RoomBg = findViewById(R.id.RoomBg);
		SendImg = findViewById(R.id.SendImg);
		Notice = findViewById(R.id.Notice);
		Card = findViewById(R.id.Card);
		Choice = findViewById(R.id.Choice);
		RoomID = findViewById(R.id.RoomID);
		Img7 = findViewById(R.id.Img7);
		Tv6 = findViewById(R.id.Tv6);
		// APP_ANIMATION holds the Slide flag that onStart turns into a reverse transition.
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		// Any image MIME type is accepted. With multiple selection allowed, results may arrive as
		// ClipData, which onActivityResult handles.
		FilePicks.setType("image/*");
		FilePicks.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		Match = new RequestNetwork(this);
		Upload = new RequestNetwork(this);
		
		// Back arrow with the same two steps as onBackPressed. From the upload panel it returns to
		// the list and re-selects the All tab; otherwise it stores the Slide flag and finishes.
		// commit writes synchronously, so the flag is saved before finish runs.
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (UploadBg.getVisibility() == View.VISIBLE) {
					Tv1.setText("Ludo Matches");
					Swipe.setVisibility(View.VISIBLE);
					Bg8.setVisibility(View.VISIBLE);
					UploadBg.setVisibility(View.GONE);
					// performClick re-runs the All tab handler to restore tab styling and show
					// Scroll1, since opening the upload panel hid all four containers.
					All.performClick();
				}
				else {
					SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
					finish();
				}
			}
		});
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only https links are opened; the empty default and any other scheme are ignored
				// without a message.
				if (Link.startsWith("https://")) {
					SHUVO_NEW_XML = new Intent(Intent.ACTION_VIEW);
					SHUVO_NEW_XML.setData(Uri.parse(Link));
					startActivity(SHUVO_NEW_XML);
				}
			}
		});
		
		// Switches to the upload panel by hiding the tab bar, the refresh layout and all four tab
		// containers. The back arrow or back key reverses this.
		Img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Tv1.setText("Upload Evidence");
				UploadBg.setVisibility(View.VISIBLE);
				Bg8.setVisibility(View.GONE);
				Swipe.setVisibility(View.GONE);
				Scroll1.setVisibility(View.GONE);
				Scroll2.setVisibility(View.GONE);
				Scroll3.setVisibility(View.GONE);
				Scroll4.setVisibility(View.GONE);
			}
		});
		
		// Pull-to-refresh repeats the list request made in initializeLogic, and the response
		// listener stops the spinner. When a VPN is detected, the helper stops the spinner and
		// shows a message instead of sending.
		Swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!vpn()) {
					IM_PRANTO = new HashMap<>();
					match = new HashMap<>();
					// Credentials come from APP_USER on every request; missing keys are sent as
					// empty strings.
					match.put("email", SHUVO_USER.getString("Email", ""));
					match.put("session_id", SHUVO_USER.getString("Session", ""));
					// The IM_APP header value is a fixed string assembled from a byte array at
					// call time. The same expression is repeated for every request in this class.
					IM_PRANTO.put("IM_APP", new Object() { int t;public String toString() { t = -1193666643;return new String(new byte[]{(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)});} }.toString());
					Match.setHeaders(IM_PRANTO);
					Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
					// URL is the Api preference with ludoking.php appended, so a missing
					// preference leaves just the file name as the URL.
					Match.startRequestNetwork("POST", Api.getString("Api", "").concat("ludoking.php"), "", _Match_request_listener);
					// The maps are cleared only after the request has been started, and the next
					// request allocates fresh ones.
					match.clear();
					IM_PRANTO.clear();
				}
				else {
					_vpn();
				}
			}
		});
		
		// Tab handlers all follow one pattern. The tab shows its own marker and whitens its own
		// label, blackening the other three. It gets a blue fill with no stroke, the others a grey
		// fill with a 2 px stroke. Then only its own container is shown.
		All.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Img3.setVisibility(View.VISIBLE);
				Img4.setVisibility(View.GONE);
				Img5.setVisibility(View.GONE);
				Img6.setVisibility(View.GONE);
				Tv2.setTextColor(0xFFFFFFFF);
				Tv3.setTextColor(0xFF000000);
				Tv4.setTextColor(0xFF000000);
				Tv5.setTextColor(0xFF000000);
				_RippleRound(All, "#2196F3", "#5EA5DD", 16, 0, "#78777F");
				_RippleRound(My, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Big, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Small, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				Scroll1.setVisibility(View.VISIBLE);
				Scroll2.setVisibility(View.GONE);
				Scroll3.setVisibility(View.GONE);
				Scroll4.setVisibility(View.GONE);
			}
		});
		
		// Selects the My tab, whose list holds the joined matches in Scroll2.
		My.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Img3.setVisibility(View.GONE);
				Img4.setVisibility(View.VISIBLE);
				Img5.setVisibility(View.GONE);
				Img6.setVisibility(View.GONE);
				Tv2.setTextColor(0xFF000000);
				Tv3.setTextColor(0xFFFFFFFF);
				Tv4.setTextColor(0xFF000000);
				Tv5.setTextColor(0xFF000000);
				_RippleRound(My, "#2196F3", "#5EA5DD", 16, 0, "#78777F");
				_RippleRound(All, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Big, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Small, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				Scroll1.setVisibility(View.GONE);
				Scroll2.setVisibility(View.VISIBLE);
				Scroll3.setVisibility(View.GONE);
				Scroll4.setVisibility(View.GONE);
			}
		});
		
		// Selects the Small tab, whose list holds Small-type matches in Scroll3.
		Small.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Img3.setVisibility(View.GONE);
				Img4.setVisibility(View.GONE);
				Img5.setVisibility(View.VISIBLE);
				Img6.setVisibility(View.GONE);
				Tv2.setTextColor(0xFF000000);
				Tv3.setTextColor(0xFF000000);
				Tv4.setTextColor(0xFFFFFFFF);
				Tv5.setTextColor(0xFF000000);
				_RippleRound(Small, "#2196F3", "#5EA5DD", 16, 0, "#78777F");
				_RippleRound(My, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Big, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(All, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				Scroll1.setVisibility(View.GONE);
				Scroll2.setVisibility(View.GONE);
				Scroll3.setVisibility(View.VISIBLE);
				Scroll4.setVisibility(View.GONE);
			}
		});
		
		// Selects the Big tab, whose list holds Big-type matches in Scroll4.
		Big.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Img3.setVisibility(View.GONE);
				Img4.setVisibility(View.GONE);
				Img5.setVisibility(View.GONE);
				Img6.setVisibility(View.VISIBLE);
				Tv2.setTextColor(0xFF000000);
				Tv3.setTextColor(0xFF000000);
				Tv4.setTextColor(0xFF000000);
				Tv5.setTextColor(0xFFFFFFFF);
				_RippleRound(Big, "#2196F3", "#5EA5DD", 16, 0, "#78777F");
				_RippleRound(My, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(All, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				_RippleRound(Small, "#9E9E9E", "#AAAAAA", 16, 2, "#78777F");
				Scroll1.setVisibility(View.GONE);
				Scroll2.setVisibility(View.GONE);
				Scroll3.setVisibility(View.GONE);
				Scroll4.setVisibility(View.VISIBLE);
			}
		});
		
		// Shows the loader, then validates and sends after a random delay with bounds 300 and 600
		// ms. The checks run in order: an image is encoded, the room ID is non-empty, and no VPN
		// is present. Each failure dismisses the loader and shows a message.
		SendImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				CustomLoader.getInstance(ShuvoLudoActivity.this).show();
				CustomLoader.getInstance(ShuvoLudoActivity.this).setText("Uploading...");
				SHUVO_TIMER = new TimerTask() {
					@Override
					public void run() {
						// The timer task runs on the timer's background thread, so the work moves
						// to the UI thread, where it reads the EditText and shows toasts.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (ImageBase64.equals("")) {
									CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
									SketchwareUtil.showMessage(getApplicationContext(), "Invalid Image/Screenshot");
								}
								else {
									if (RoomID.getText().toString().equals("")) {
										CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
										SketchwareUtil.showMessage(getApplicationContext(), "Room ID cannot be empty!");
									}
									else {
										if (!vpn()) {
											IM_PRANTO = new HashMap<>();
											Data = new HashMap<>();
											// Upload body: room_id from the text field, the Base64
											// image, and email, session_id and fcm_token from
											// APP_USER.
											Data.put("room_id", RoomID.getText().toString());
											Data.put("image", ImageBase64);
											Data.put("email", SHUVO_USER.getString("Email", ""));
											Data.put("session_id", SHUVO_USER.getString("Session", ""));
											Data.put("fcm_token", SHUVO_USER.getString("Fcm", ""));
											IM_PRANTO.put("IM_APP", new Object() { int t;public String toString() { t = -1193666643;return new String(new byte[]{(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)});} }.toString());
											Upload.setHeaders(IM_PRANTO);
											Upload.setParams(Data, RequestNetworkController.REQUEST_PARAM);
											// URL is the Api preference with upload.php appended;
											// the reply goes to the upload listener, which
											// dismisses the loader.
											Upload.startRequestNetwork("POST", Api.getString("Api", "").concat("upload.php"), "", _Upload_request_listener);
											Data.clear();
											IM_PRANTO.clear();
										}
										else {
											_vpn();
										}
									}
								}
							}
						});
					}
				};
				// Schedules the task once on the shared timer with the drawn delay in
				// milliseconds.
				_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(300, 600));
			}
		});
		
		Choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The chosen file comes back through onActivityResult under REQ_CD_FILEPICKS.
				startActivityForResult(FilePicks, REQ_CD_FILEPICKS);
			}
		});
		
		// Handles the list reply. It stops the spinner and loader, rebuilds joinData from the
		// "Join" array, then hands the whole body to the match parser. joinData is filled first
		// because the parser and every adapter take JOINED status from it. A body that is not JSON
		// or lacks "Join" leaves joinData empty, and parsing still goes ahead.
		_Match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				Swipe.setRefreshing(false);
				CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
				// Map9.clear empties only the last row map, the same object as the last joinData
				// entry; joinData.clear then drops all rows.
				Map9.clear();
				joinData.clear();
				try {
					JSONArray array = new JSONObject(_param2).getJSONArray("Join");
					for(int _repeat0 = 0; _repeat0 < array.length(); _repeat0++) {
						final JSONObject object = array.getJSONObject(_repeat0);
						try {
							// A fresh map per row is required. Reusing one map would make every
							// joinData entry point at the last match_id.
							Map9 = new HashMap<>();
							Map9.put("match_id", object.getString("match_id"));
							joinData.add(Map9);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
				}
				// Runs even when the Join block failed, so matches still appear, just without
				// JOINED marks.
				_Pranto_Match_Data(_param2);
			}
			
			// On a network failure the spinner and loader stop, and the error text from the
			// request client is shown; the lists keep their previous contents.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				Swipe.setRefreshing(false);
				CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Parses the reply as a map. A status of "success" clears the room field and resets the
		// preview; any other status shows the server's message. A non-JSON body, a null parse
		// result or a missing status or message key throws inside the try and is reported as an
		// unexpected response.
		_Upload_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
				try {
					uploadData.clear();
					uploadData = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					if (uploadData.get("status").toString().equals("success")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Upload Success");
						RoomID.setText("");
						Choice.setImageResource(R.drawable.uploadbg);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), uploadData.get("message").toString());
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	/**
	 * Styles the status bar and buttons, selects the All tab, gives the four RecyclerViews
	 * vertical LinearLayoutManagers, loads the video link and starts the first list request with
	 * the loader showing. It runs once, from onCreate or the permission callback.
	 */
	private void initializeLogic() {
		Window statusWin = getWindow();
		// setStatusBarColor only takes effect with translucent status cleared and system bar
		// backgrounds enabled, hence these two flags before it.
		statusWin.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		statusWin.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		statusWin.setStatusBarColor(0xFF101622);
		// A corner radius of 360 makes these icon buttons round for any size up to 720 px.
		_RippleRound(Img1, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(Img2, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		Img3.setVisibility(View.VISIBLE);
		Img4.setVisibility(View.GONE);
		Img5.setVisibility(View.GONE);
		Img6.setVisibility(View.GONE);
		Tv2.setTextColor(0xFFFFFFFF);
		Tv3.setTextColor(0xFF000000);
		Tv4.setTextColor(0xFF000000);
		Tv5.setTextColor(0xFF000000);
		_RippleRound(All, "#2196F3", "#5EA5DD", 15, 0, "#78777F");
		_RippleRound(My, "#9E9E9E", "#AAAAAA", 15, 2, "#78777F");
		_RippleRound(Big, "#9E9E9E", "#AAAAAA", 15, 2, "#78777F");
		_RippleRound(Small, "#9E9E9E", "#AAAAAA", 15, 2, "#78777F");
		// Anonymous GradientDrawable subclass with a builder-style method: radius 16, a 3 px white
		// stroke and a dark fill for the room box.
		RoomBg.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _color) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_color); return this; } }.getIns(16, 3, 0xFFFFFFFF, 0xFF101622));
		SendImg.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int _round, int _color) { setCornerRadius(_round); setColor(_color); return this; } }.getIns(15, 0xFF398E3D));
		Swipe.setVisibility(View.VISIBLE);
		UploadBg.setVisibility(View.GONE);
		// Only AllLudoView starts visible; the parser later sets each list's visibility from its
		// size.
		AllLudoView.setVisibility(View.VISIBLE);
		MyLudoView.setVisibility(View.GONE);
		SmallLudoView.setVisibility(View.GONE);
		BigLudoView.setVisibility(View.GONE);
		AllLudoView.setLayoutManager(new LinearLayoutManager(ShuvoLudoActivity.this));
		MyLudoView.setLayoutManager(new LinearLayoutManager(ShuvoLudoActivity.this));
		SmallLudoView.setLayoutManager(new LinearLayoutManager(ShuvoLudoActivity.this));
		BigLudoView.setLayoutManager(new LinearLayoutManager(ShuvoLudoActivity.this));
		Link = PRANTO_SETTING.getString("video_join_match", "");
		// The loader is shown before the VPN check. The VPN helper dismisses it if the request is
		// skipped; otherwise the response listener does.
		CustomLoader.getInstance(this).show();
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			match = new HashMap<>();
			match.put("email", SHUVO_USER.getString("Email", ""));
			match.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("IM_APP", new Object() { int t;public String toString() { t = -1193666643;return new String(new byte[]{(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)});} }.toString());
			Match.setHeaders(IM_PRANTO);
			Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
			Match.startRequestNetwork("POST", Api.getString("Api", "").concat("ludoking.php"), "", _Match_request_listener);
			match.clear();
			IM_PRANTO.clear();
		}
		else {
			_vpn();
		}
		// Pull-to-refresh is enabled only while a list is scrolled to its top, so scrolling up
		// inside a list does not start a refresh. Each listener is attached only if its container
		// is visible now. This method does not change the four containers' visibility, so the
		// layout's initial state decides which ones get a listener.
		if (Scroll1.getVisibility() == View.VISIBLE) {
			Scroll1.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() { public void onScrollChange(androidx.core.widget.NestedScrollView _scrollView, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
					// A vertical offset of 0 means the container is at its top edge.
					if (_scrollY == 0) {
						Swipe.setEnabled(true);
					}
					else {
						Swipe.setEnabled(false);
					}
				}});
		}
		if (Scroll2.getVisibility() == View.VISIBLE) {
			Scroll2.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() { public void onScrollChange(androidx.core.widget.NestedScrollView _scrollView, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
					if (_scrollY == 0) {
						Swipe.setEnabled(true);
					}
					else {
						Swipe.setEnabled(false);
					}
				}});
		}
		if (Scroll3.getVisibility() == View.VISIBLE) {
			Scroll3.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() { public void onScrollChange(androidx.core.widget.NestedScrollView _scrollView, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
					if (_scrollY == 0) {
						Swipe.setEnabled(true);
					}
					else {
						Swipe.setEnabled(false);
					}
				}});
		}
		if (Scroll4.getVisibility() == View.VISIBLE) {
			Scroll4.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() { public void onScrollChange(androidx.core.widget.NestedScrollView _scrollView, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
					if (_scrollY == 0) {
						Swipe.setEnabled(true);
					}
					else {
						Swipe.setEnabled(false);
					}
				}});
		}
	}
	
	/**
	 * Collects file paths from the picker: several from ClipData or one from getData. Only the
	 * first is decoded into the preview with sampling bounds of 1024 by 1024, then encoded as
	 * Base64. A cancelled pick, an empty result or an unresolvable first path leaves the previous
	 * preview and encoding untouched.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_FILEPICKS:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					// Multi-select results arrive as ClipData; a single pick may use only getData,
					// so both forms are read.
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				// Stops on an empty selection and on a null path from the URI conversion, before
				// decoding could fail.
				if (_filePath.isEmpty() || _filePath.get(0) == null) {
					return;
				}
				Choice.setImageBitmap(FileUtil.decodeSampleBitmapFromPath(_filePath.get(0), 1024, 1024));
				// Encoding reads the bitmap back from the ImageView, so it must come after
				// setImageBitmap.
				_ImageViewBase64(Choice);
			}
			else {
				
			}
			break;
			default:
			break;
		}
	}
	
	/**
	 * Leaves the upload panel first. Otherwise it stores the Slide flag and finishes;
	 * super.onBackPressed is not called, so finish is the exit path.
	 */
	@Override
	public void onBackPressed() {
		if (UploadBg.getVisibility() == View.VISIBLE) {
			Tv1.setText("Ludo Matches");
			Swipe.setVisibility(View.VISIBLE);
			Bg8.setVisibility(View.VISIBLE);
			UploadBg.setVisibility(View.GONE);
			All.performClick();
		}
		else {
			SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
			finish();
		}
	}
	/**
	 * Runs on every start, including returns from the match details screen. A stored Slide flag
	 * triggers the reverse transition and is removed, so it plays once. A stored Finish flag
	 * triggers a reload without the loader and is removed only when the request was started. With
	 * a VPN present the flag stays and no message appears.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Only the presence of the key matters; its stored value is never read.
		if (SHUVO_ANIMATION.contains("Slide")) {
			overridePendingTransition(R.anim.slide_fade_in_reverse, R.anim.slide_fade_out_reverse);
			SHUVO_ANIMATION.edit().remove("Slide").commit();
		}
		if (Finish.contains("Finish")) {
			if (!vpn()) {
				IM_PRANTO = new HashMap<>();
				match = new HashMap<>();
				match.put("email", SHUVO_USER.getString("Email", ""));
				match.put("session_id", SHUVO_USER.getString("Session", ""));
				IM_PRANTO.put("IM_APP", new Object() { int t;public String toString() { t = -1193666643;return new String(new byte[]{(byte)(1792345774 >>> 12),(byte)(-1118637312 >>> 16),(byte)(-1368257694 >>> 11),(byte)(-956141069 >>> 11),(byte)(1795705504 >>> 3),(byte)(-987980131 >>> 9),(byte)(1908326590 >>> 1),(byte)(1204529218 >>> 24),(byte)(500196706 >>> 14),(byte)(448217704 >>> 3),(byte)(1078317952 >>> 16),(byte)(-1633045042 >>> 15),(byte)(384561140 >>> 13),(byte)(487200925 >>> 11),(byte)(1319525806 >>> 15),(byte)(2123017693 >>> 11),(byte)(-1193666643 >>> 11)});} }.toString());
				Match.setHeaders(IM_PRANTO);
				Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
				Match.startRequestNetwork("POST", Api.getString("Api", "").concat("ludoking.php"), "", _Match_request_listener);
				match.clear();
				IM_PRANTO.clear();
				Finish.edit().remove("Finish").commit();
			}
		}
	}
	/**
	 * Cancelling the timer drops pending upload tasks; java.util.Timer does not interrupt a task
	 * that is already running.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	/**
	 * Gives a view a rounded rectangle background with fill _focus, radius _round and a _stroke px
	 * border in _strokeColor. On touch down the fill animates to _pressed, and on up or cancel it
	 * animates back to _focus, over 400 ms. Every call replaces both the background and the touch
	 * listener, so tabs can be restyled repeatedly. Color.parseColor throws on a malformed colour
	 * string.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke, Color.parseColor(_strokeColor));
		_view.setBackground(GG);
		_view.setClickable(true);
		_view.setFocusable(true);
		// Fade the fill colour to the pressed colour on touch and back on release
		_view.setOnTouchListener((_v, _event) -> {
			int _from;
			int _to;
			if (_event.getAction() == MotionEvent.ACTION_DOWN) {
				// Starts from the current fill rather than the resting colour, so a second touch
				// during a running fade begins from wherever the colour is.
				_from = GG.getColor().getDefaultColor();
				_to = Color.parseColor(_pressed);
			}
			else if (_event.getAction() == MotionEvent.ACTION_UP || _event.getAction() == MotionEvent.ACTION_CANCEL) {
				_from = GG.getColor().getDefaultColor();
				_to = Color.parseColor(_focus);
			}
			else {
				return false;
			}
			// ArgbEvaluator blends each channel separately, so the fill moves smoothly between the
			// two colours.
			ValueAnimator _animator = ValueAnimator.ofObject(new ArgbEvaluator(), _from, _to);
			_animator.setDuration(400);
			_animator.addUpdateListener(_anim -> GG.setColor((int) _anim.getAnimatedValue()));
			_animator.start();
			// Returning false leaves the event unconsumed, so the view's own click handling still
			// fires.
			return false;
		});
	}
	
	
	/**
	 * Reads the bitmap behind an ImageView, compresses it as PNG and stores the Base64 text in
	 * ImageBase64. A drawable that is not a BitmapDrawable leaves ImageBase64 unchanged. PNG is
	 * lossless, so the quality of 100 has no effect. Base64.DEFAULT inserts a line break every 76
	 * characters.
	 */
	public void _ImageViewBase64(final ImageView _image) {
		if (!(_image.getDrawable() instanceof BitmapDrawable)) {
			return ;
		}
		Bitmap bitmap = ((BitmapDrawable) _image.getDrawable()).getBitmap();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		ImageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
	}
	
	
	/**
	 * Walks the network interfaces and returns true as soon as a name contains tun, ppp or pptp.
	 * iface keeps the name of the last interface that was up, so a down interface is tested under
	 * that earlier name, or the empty string if none was up yet. Any exception, including a null
	 * enumeration when the device has no interfaces, is logged and counts as no VPN.
	 */
	public boolean vpn() {
		try {
			String iface = "";
			for (java.util.Enumeration<NetworkInterface> en = NetworkInterface
				.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				if (intf.isUp()) {
					iface = intf.getName();
				}
				// Logs the current iface value at debug level for every interface visited.
				Log.d("DEBUG", "IFACE NAME: " + iface);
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
	 * Called wherever a request is skipped for a VPN: it stops the refresh spinner and loader,
	 * then shows a message.
	 */
	public void _vpn() {
		Swipe.setRefreshing(false);
		CustomLoader.getInstance(ShuvoLudoActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	
	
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
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Binds match rows from the list it was given, which is held by reference, not copied. Each
	 * bind runs the join check for the row's id and branches on the shared flag. Joined rows show
	 * JOINED with room details. Others show CLOSED when joined players reach or pass the need, and
	 * JOIN otherwise.
	 */
	public class AllLudoViewAdapter extends RecyclerView.Adapter<AllLudoViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public AllLudoViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflating with a null parent drops the XML root's layout params, so full width and
			// wrap-content height are set explicitly.
			View _v = _inflater.inflate(R.layout.ludo, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final LinearLayout Bg6 = _view.findViewById(R.id.Bg6);
			final LinearLayout Bg16 = _view.findViewById(R.id.Bg16);
			final LinearLayout RoomBG = _view.findViewById(R.id.RoomBG);
			final ImageView Img1 = _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = _view.findViewById(R.id.Bg3);
			final TextView Title = _view.findViewById(R.id.Title);
			final LinearLayout Bg14 = _view.findViewById(R.id.Bg14);
			final LinearLayout Bg4 = _view.findViewById(R.id.Bg4);
			final ImageView Img2 = _view.findViewById(R.id.Img2);
			final TextView Time = _view.findViewById(R.id.Time);
			final TextView Map = _view.findViewById(R.id.Map);
			final TextView Entry = _view.findViewById(R.id.Entry);
			final LinearLayout Bg8 = _view.findViewById(R.id.Bg8);
			final LinearLayout Dev1 = _view.findViewById(R.id.Dev1);
			final LinearLayout Bg9 = _view.findViewById(R.id.Bg9);
			final TextView Tv1 = _view.findViewById(R.id.Tv1);
			final TextView Prize = _view.findViewById(R.id.Prize);
			final TextView Tv10 = _view.findViewById(R.id.Tv10);
			final TextView Fee = _view.findViewById(R.id.Fee);
			final LinearLayout Bg10 = _view.findViewById(R.id.Bg10);
			final LinearLayout Join = _view.findViewById(R.id.Join);
			final ProgressBar Progress = _view.findViewById(R.id.Progress);
			final LinearLayout Bg11 = _view.findViewById(R.id.Bg11);
			final TextView Need = _view.findViewById(R.id.Need);
			final LinearLayout Dev3 = _view.findViewById(R.id.Dev3);
			final TextView Joiner = _view.findViewById(R.id.Joiner);
			final TextView Tv7 = _view.findViewById(R.id.Tv7);
			final LinearLayout Bg18 = _view.findViewById(R.id.Bg18);
			final LinearLayout Bg19 = _view.findViewById(R.id.Bg19);
			final LinearLayout Bg20 = _view.findViewById(R.id.Bg20);
			final TextView Tv13 = _view.findViewById(R.id.Tv13);
			final LinearLayout Bg21 = _view.findViewById(R.id.Bg21);
			final LinearLayout Bg22 = _view.findViewById(R.id.Bg22);
			final LinearLayout Bg23 = _view.findViewById(R.id.Bg23);
			final ImageView Copy1 = _view.findViewById(R.id.Copy1);
			final LinearLayout Bg24 = _view.findViewById(R.id.Bg24);
			final TextView Tv11 = _view.findViewById(R.id.Tv11);
			final TextView RoomID = _view.findViewById(R.id.RoomID);
			final LinearLayout Bg25 = _view.findViewById(R.id.Bg25);
			final ImageView Copy2 = _view.findViewById(R.id.Copy2);
			final LinearLayout Bg26 = _view.findViewById(R.id.Bg26);
			final TextView Tv12 = _view.findViewById(R.id.Tv12);
			final TextView RoomPass = _view.findViewById(R.id.RoomPass);
			

			// Must run before the branch below, which reads the shared flag this call sets; no
			// other call may come between them.
			_Pranto_Match_Joining_Check(_data.get(_position).get("id").toString());
			// Only the exact text "Big" gets the platinum die; every other type shows the plain
			// die.
			if (_data.get(_position).get("match_type").toString().equals("Big")) {
				Img1.setImageResource(R.drawable.platinum_dice);
			}
			else {
				Img1.setImageResource(R.drawable.dice);
			}
			Title.setText(_data.get(_position).get("match_title").toString());
			// Date and time are joined by a comma with no space: date D and time T show as "D,T".
			Time.setText(_data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
			Prize.setText(_data.get(_position).get("total_prize").toString());
			Fee.setText(_data.get(_position).get("entry_fee").toString());
			// Counts shown as joined over needed with two-space padding; joined 3 and need 4 give
			// "  3/4  ".
			Joiner.setText("  ".concat(_data.get(_position).get("join_player").toString().concat("/".concat(_data.get(_position).get("player_need").toString())).concat("  ")));
			// Remaining slots: both counts are parsed as doubles, subtracted and truncated to
			// long. Need 4 and joined 3 give "   1 Players Need   ". A non-numeric count throws
			// NumberFormatException and aborts the bind.
			Need.setText("   ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("player_need").toString()) - Double.parseDouble(_data.get(_position).get("join_player").toString()))).concat(" Players Need").concat("   ")));
			// The bar's max is player_need and its progress join_player, both truncated to int;
			// need 4 with 3 joined fills three quarters.
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			// Joined rows always show JOINED with the button disabled, even when the match is
			// full.
			if (match_join_status) {
				Join.setEnabled(false);
				Tv7.setText("JOINED");
				{
					  // Create a new GradientDrawable with rounded corners
					int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
					// Two identical gradient stops give a flat green fill; the radii array holds
					// four corner pairs, each 20.
					GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
					gradientDrawable.setStroke(0, Color.parseColor("#000000"));
					Join.setElevation(4f);Join.setBackground(gradientDrawable);
				}
				Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
				Need.setTextColor(0xFF2774BC);
				RoomBG.setVisibility(View.VISIBLE);
				// Room details appear only when neither value is the literal text "null", which is
				// what JSONObject.getString returns for a JSON null. Otherwise both fields read
				// "Loading..." and Tv13 is shown.
				if (!_data.get(_position).get("room_id").toString().equals("null") && !_data.get(_position).get("room_pass").toString().equals("null")) {
					RoomID.setText(_data.get(_position).get("room_id").toString());
					RoomPass.setText(_data.get(_position).get("room_pass").toString());
					Tv13.setVisibility(View.GONE);
					// Copy handlers read the TextView at click time and put it on the clipboard as
					// plain text labelled "clipboard".
					Copy1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard");
						}});
					Copy2.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room Pass copied into clipboard");
						}});
				}
				else {
					RoomID.setText("Loading...");
					RoomPass.setText("Loading...");
					Tv13.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Closed when joined is greater than or equal to needed: 4 of 4 or 5 of 4 gives
				// CLOSED, 3 of 4 gives JOIN.
				if ((Double.parseDouble(_data.get(_position).get("join_player").toString()) > Double.parseDouble(_data.get(_position).get("player_need").toString())) || (Double.parseDouble(_data.get(_position).get("join_player").toString()) == Double.parseDouble(_data.get(_position).get("player_need").toString()))) {
					Tv7.setText("CLOSED");
					Join.setEnabled(false);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#D32F2E"), Color.parseColor("#D32F2E")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					// Closed styling: a reddish pill behind the remaining-players text, with red
					// text.
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFC7AAAE, 0xFFFEEBED));
					Need.setTextColor(0xFFE43834);
					RoomBG.setVisibility(View.GONE);
				}
				else {
					Tv7.setText("JOIN");
					Join.setEnabled(true);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					// Open rows get the same blue pill as joined rows and keep the room panel
					// hidden.
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
					Need.setTextColor(0xFF2774BC);
					RoomBG.setVisibility(View.GONE);
				}
			}
			{
				  // Create a new GradientDrawable with rounded corners
				int[] colors = { Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
				GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gradientDrawable.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 22f, 22f, 22f, 22f});
				gradientDrawable.setStroke(0, Color.parseColor("#000000"));
				// The card background is rebuilt on every bind; elevation 0 keeps the card flat.
				Bg1.setElevation(0f);Bg1.setBackground(gradientDrawable);
			}
			_RippleRound(Copy1, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			_RippleRound(Copy2, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			// Fixed pill backgrounds for the Map, Entry and Joiner labels; they do not depend on
			// the match state.
			Map.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFBAD8C0, 0xFFE8F6E9));
			Entry.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
			Joiner.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFDFDFDF, 0xFFF5F5F5));
			// The Join button and the whole card open the same details screen with the row's
			// fields as extras. "Match Join" carries the label currently on the button: JOIN,
			// JOINED or CLOSED. A disabled view does not deliver clicks, so JOINED and CLOSED rows
			// reach that screen only through the card.
			Join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// _position is fixed when the row is bound; the handler reads _data at that
					// index when clicked.
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			
			// Card tap: the same extras and transition as the Join button, and the only way in for
			// disabled rows.
			Bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			// Row count follows the shared list's current size, including any clearing done by the
			// parser.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Binds the joined-match list exactly as the All adapter binds its rows. Every row here was in
	 * joinData when parsed, so rows bind as JOINED unless joinData changed since.
	 */
	public class MyLudoViewAdapter extends RecyclerView.Adapter<MyLudoViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public MyLudoViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Null parent on inflate, so the row's layout params are set by hand just below.
			View _v = _inflater.inflate(R.layout.ludo, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final LinearLayout Bg6 = _view.findViewById(R.id.Bg6);
			final LinearLayout Bg16 = _view.findViewById(R.id.Bg16);
			final LinearLayout RoomBG = _view.findViewById(R.id.RoomBG);
			final ImageView Img1 = _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = _view.findViewById(R.id.Bg3);
			final TextView Title = _view.findViewById(R.id.Title);
			final LinearLayout Bg14 = _view.findViewById(R.id.Bg14);
			final LinearLayout Bg4 = _view.findViewById(R.id.Bg4);
			final ImageView Img2 = _view.findViewById(R.id.Img2);
			final TextView Time = _view.findViewById(R.id.Time);
			final TextView Map = _view.findViewById(R.id.Map);
			final TextView Entry = _view.findViewById(R.id.Entry);
			final LinearLayout Bg8 = _view.findViewById(R.id.Bg8);
			final LinearLayout Dev1 = _view.findViewById(R.id.Dev1);
			final LinearLayout Bg9 = _view.findViewById(R.id.Bg9);
			final TextView Tv1 = _view.findViewById(R.id.Tv1);
			final TextView Prize = _view.findViewById(R.id.Prize);
			final TextView Tv10 = _view.findViewById(R.id.Tv10);
			final TextView Fee = _view.findViewById(R.id.Fee);
			final LinearLayout Bg10 = _view.findViewById(R.id.Bg10);
			final LinearLayout Join = _view.findViewById(R.id.Join);
			final ProgressBar Progress = _view.findViewById(R.id.Progress);
			final LinearLayout Bg11 = _view.findViewById(R.id.Bg11);
			final TextView Need = _view.findViewById(R.id.Need);
			final LinearLayout Dev3 = _view.findViewById(R.id.Dev3);
			final TextView Joiner = _view.findViewById(R.id.Joiner);
			final TextView Tv7 = _view.findViewById(R.id.Tv7);
			final LinearLayout Bg18 = _view.findViewById(R.id.Bg18);
			final LinearLayout Bg19 = _view.findViewById(R.id.Bg19);
			final LinearLayout Bg20 = _view.findViewById(R.id.Bg20);
			final TextView Tv13 = _view.findViewById(R.id.Tv13);
			final LinearLayout Bg21 = _view.findViewById(R.id.Bg21);
			final LinearLayout Bg22 = _view.findViewById(R.id.Bg22);
			final LinearLayout Bg23 = _view.findViewById(R.id.Bg23);
			final ImageView Copy1 = _view.findViewById(R.id.Copy1);
			final LinearLayout Bg24 = _view.findViewById(R.id.Bg24);
			final TextView Tv11 = _view.findViewById(R.id.Tv11);
			final TextView RoomID = _view.findViewById(R.id.RoomID);
			final LinearLayout Bg25 = _view.findViewById(R.id.Bg25);
			final ImageView Copy2 = _view.findViewById(R.id.Copy2);
			final LinearLayout Bg26 = _view.findViewById(R.id.Bg26);
			final TextView Tv12 = _view.findViewById(R.id.Tv12);
			final TextView RoomPass = _view.findViewById(R.id.RoomPass);
			

			// Sets the shared flag for this row's id; the JOINED branch below depends on it.
			_Pranto_Match_Joining_Check(_data.get(_position).get("id").toString());
			if (_data.get(_position).get("match_type").toString().equals("Big")) {
				Img1.setImageResource(R.drawable.platinum_dice);
			}
			else {
				Img1.setImageResource(R.drawable.dice);
			}
			Title.setText(_data.get(_position).get("match_title").toString());
			Time.setText(_data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
			Prize.setText(_data.get(_position).get("total_prize").toString());
			Fee.setText(_data.get(_position).get("entry_fee").toString());
			Joiner.setText("  ".concat(_data.get(_position).get("join_player").toString().concat("/".concat(_data.get(_position).get("player_need").toString())).concat("  ")));
			// Need minus joined, truncated to long; need 2 and joined 2 give "   0 Players Need
			// ".
			Need.setText("   ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("player_need").toString()) - Double.parseDouble(_data.get(_position).get("join_player").toString()))).concat(" Players Need").concat("   ")));
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			if (match_join_status) {
				Join.setEnabled(false);
				Tv7.setText("JOINED");
				{
					  // Create a new GradientDrawable with rounded corners
					int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
					GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
					gradientDrawable.setStroke(0, Color.parseColor("#000000"));
					Join.setElevation(4f);Join.setBackground(gradientDrawable);
				}
				Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
				Need.setTextColor(0xFF2774BC);
				RoomBG.setVisibility(View.VISIBLE);
				// The string "null" stands for a room ID or password not yet set; until both
				// exist, the row shows "Loading..." placeholders.
				if (!_data.get(_position).get("room_id").toString().equals("null") && !_data.get(_position).get("room_pass").toString().equals("null")) {
					RoomID.setText(_data.get(_position).get("room_id").toString());
					RoomPass.setText(_data.get(_position).get("room_pass").toString());
					Tv13.setVisibility(View.GONE);
					Copy1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard");
						}});
					Copy2.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room Pass copied into clipboard");
						}});
				}
				else {
					RoomID.setText("Loading...");
					RoomPass.setText("Loading...");
					Tv13.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Greater than or equal in two parts; this branch is reached only for rows whose
				// id is no longer in joinData.
				if ((Double.parseDouble(_data.get(_position).get("join_player").toString()) > Double.parseDouble(_data.get(_position).get("player_need").toString())) || (Double.parseDouble(_data.get(_position).get("join_player").toString()) == Double.parseDouble(_data.get(_position).get("player_need").toString()))) {
					Tv7.setText("CLOSED");
					Join.setEnabled(false);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#D32F2E"), Color.parseColor("#D32F2E")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFC7AAAE, 0xFFFEEBED));
					Need.setTextColor(0xFFE43834);
					RoomBG.setVisibility(View.GONE);
				}
				else {
					Tv7.setText("JOIN");
					Join.setEnabled(true);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
					Need.setTextColor(0xFF2774BC);
					RoomBG.setVisibility(View.GONE);
				}
			}
			{
				  // Create a new GradientDrawable with rounded corners
				int[] colors = { Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
				GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gradientDrawable.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 22f, 22f, 22f, 22f});
				gradientDrawable.setStroke(0, Color.parseColor("#000000"));
				Bg1.setElevation(0f);Bg1.setBackground(gradientDrawable);
			}
			_RippleRound(Copy1, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			_RippleRound(Copy2, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			Map.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFBAD8C0, 0xFFE8F6E9));
			Entry.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
			Joiner.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFDFDFDF, 0xFFF5F5F5));
			// Join button: opens the details screen with the row's fields; disabled while the row
			// shows JOINED.
			Join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			
			// Card tap opens the same details screen; it stays clickable whatever the button
			// state.
			Bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Clears the four lists and rebuilds them from the "Match" array. Each row with result "NO"
	 * goes to All. Of those, rows found in joinData also go to My, and rows of type "Big" or
	 * "Small" go to those lists. Every add installs a new adapter on that list's RecyclerView, so
	 * the last one shows the full list. A body without "Match" shows an error toast. Each tab then
	 * shows its empty view when its list is empty.
	 */
	public void _Pranto_Match_Data(final String _response) {
		// These clears empty only the last row maps, which are also the last entries of the lists
		// cleared next.
		mapM1.clear();
		mapM2.clear();
		mapM3.clear();
		mapM4.clear();
		matchData.clear();
		MyLudo.clear();
		BigLudo.clear();
		SmallLudo.clear();
		try {
			JSONArray array = new JSONObject(_response).getJSONArray("Match");
			for(int _repeat0 = 0; _repeat0 < array.length(); _repeat0++) {
				final JSONObject object = array.getJSONObject(_repeat0);
				try {
					// getString throws on a missing key. For a "NO" row every key is read before
					// the first add, so a missing key drops the row from all lists.
					if (object.getString("result").equals("NO")) {
						mapM1 = new HashMap<>();
						mapM1.put("id", object.getString("id"));
						mapM1.put("match_title", object.getString("match_title"));
						mapM1.put("match_date", object.getString("match_date"));
						mapM1.put("match_time", object.getString("match_time"));
						mapM1.put("match_type", object.getString("match_type"));
						mapM1.put("total_prize", object.getString("total_prize"));
						mapM1.put("entry_fee", object.getString("entry_fee"));
						mapM1.put("player_need", object.getString("player_need"));
						mapM1.put("join_player", object.getString("join_player"));
						mapM1.put("participants", object.getString("participants"));
						mapM1.put("room_id", object.getString("room_id"));
						mapM1.put("room_pass", object.getString("room_pass"));
						matchData.add(mapM1);
						// The adapter holds this same list object, so later adds in this loop also
						// reach the adapter installed here.
						AllLudoView.setAdapter(new AllLudoViewAdapter(matchData));
					}
					// Sets the shared flag for this id, read immediately below to decide the My
					// list.
					_Pranto_Match_Joining_Check(object.getString("id"));
					if (match_join_status) {
						if (object.getString("result").equals("NO")) {
							mapM2 = new HashMap<>();
							mapM2.put("id", object.getString("id"));
							mapM2.put("match_title", object.getString("match_title"));
							mapM2.put("match_date", object.getString("match_date"));
							mapM2.put("match_time", object.getString("match_time"));
							mapM2.put("match_type", object.getString("match_type"));
							mapM2.put("total_prize", object.getString("total_prize"));
							mapM2.put("entry_fee", object.getString("entry_fee"));
							mapM2.put("player_need", object.getString("player_need"));
							mapM2.put("join_player", object.getString("join_player"));
							mapM2.put("participants", object.getString("participants"));
							mapM2.put("room_id", object.getString("room_id"));
							mapM2.put("room_pass", object.getString("room_pass"));
							MyLudo.add(mapM2);
							MyLudoView.setAdapter(new MyLudoViewAdapter(MyLudo));
						}
					}
					// Type matching is exact and case-sensitive; a type other than "Big" or
					// "Small" appears only in All.
					if (object.getString("match_type").equals("Big")) {
						if (object.getString("result").equals("NO")) {
							mapM3 = new HashMap<>();
							mapM3.put("id", object.getString("id"));
							mapM3.put("match_title", object.getString("match_title"));
							mapM3.put("match_date", object.getString("match_date"));
							mapM3.put("match_time", object.getString("match_time"));
							mapM3.put("match_type", object.getString("match_type"));
							mapM3.put("total_prize", object.getString("total_prize"));
							mapM3.put("entry_fee", object.getString("entry_fee"));
							mapM3.put("player_need", object.getString("player_need"));
							mapM3.put("join_player", object.getString("join_player"));
							mapM3.put("participants", object.getString("participants"));
							mapM3.put("room_id", object.getString("room_id"));
							mapM3.put("room_pass", object.getString("room_pass"));
							BigLudo.add(mapM3);
							BigLudoView.setAdapter(new BigLudoViewAdapter(BigLudo));
						}
					}
					if (object.getString("match_type").equals("Small")) {
						if (object.getString("result").equals("NO")) {
							mapM4 = new HashMap<>();
							mapM4.put("id", object.getString("id"));
							mapM4.put("match_title", object.getString("match_title"));
							mapM4.put("match_date", object.getString("match_date"));
							mapM4.put("match_time", object.getString("match_time"));
							mapM4.put("match_type", object.getString("match_type"));
							mapM4.put("total_prize", object.getString("total_prize"));
							mapM4.put("entry_fee", object.getString("entry_fee"));
							mapM4.put("player_need", object.getString("player_need"));
							mapM4.put("join_player", object.getString("join_player"));
							mapM4.put("participants", object.getString("participants"));
							mapM4.put("room_id", object.getString("room_id"));
							mapM4.put("room_pass", object.getString("room_pass"));
							SmallLudo.add(mapM4);
							SmallLudoView.setAdapter(new SmallLudoViewAdapter(SmallLudo));
						}
					}
				} catch (Exception e) {
					// A bad row is logged and skipped; the loop continues with the next one.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Reached when the body is not JSON or lacks a "Match" array; the lists stay empty.
			SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
		}
		// An empty list shows its placeholder and hides its RecyclerView, and the reverse
		// otherwise, so each tab shows exactly one of the two.
		if (matchData.size() == 0) {
			AllEmptyBg.setVisibility(View.VISIBLE);
			AllLudoView.setVisibility(View.GONE);
		}
		else {
			AllEmptyBg.setVisibility(View.GONE);
			AllLudoView.setVisibility(View.VISIBLE);
		}
		if (MyLudo.size() == 0) {
			MyEmptyBg.setVisibility(View.VISIBLE);
			MyLudoView.setVisibility(View.GONE);
		}
		else {
			MyEmptyBg.setVisibility(View.GONE);
			MyLudoView.setVisibility(View.VISIBLE);
		}
		if (SmallLudo.size() == 0) {
			SmallEmptyBg.setVisibility(View.VISIBLE);
			SmallLudoView.setVisibility(View.GONE);
		}
		else {
			SmallEmptyBg.setVisibility(View.GONE);
			SmallLudoView.setVisibility(View.VISIBLE);
		}
		if (BigLudo.size() == 0) {
			BigEmptyBg.setVisibility(View.VISIBLE);
			BigLudoView.setVisibility(View.GONE);
		}
		else {
			BigEmptyBg.setVisibility(View.GONE);
			BigLudoView.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Sets the shared flag true when any joinData entry's match_id equals _id, else false. Lookup
	 * uses Num1, which advances with the loop index until a hit ends the loop. With ids 7 and 12
	 * and _id "12", the first compare fails, Num1 becomes 1, and the second sets the flag.
	 * Matching compares text, so "12" and "012" differ.
	 */
	public void _Pranto_Match_Joining_Check(final String _id) {
		match_join_status = false;
		Num1 = 0;
		for(int _repeat271 = 0; _repeat271 < joinData.size(); _repeat271++) {
			if (joinData.get((int)(Num1)).get("match_id").toString().equals(_id)) {
				match_join_status = true;
				break;
			}
			else {
				Num1++;
			}
		}
	}
	/**
	 * Binds the Small-type list with the same row logic as the All adapter.
	 */
	public class SmallLudoViewAdapter extends RecyclerView.Adapter<SmallLudoViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public SmallLudoViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Null parent on inflate, so the row's width and height params are set explicitly.
			View _v = _inflater.inflate(R.layout.ludo, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final LinearLayout Bg6 = _view.findViewById(R.id.Bg6);
			final LinearLayout Bg16 = _view.findViewById(R.id.Bg16);
			final LinearLayout RoomBG = _view.findViewById(R.id.RoomBG);
			final ImageView Img1 = _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = _view.findViewById(R.id.Bg3);
			final TextView Title = _view.findViewById(R.id.Title);
			final LinearLayout Bg14 = _view.findViewById(R.id.Bg14);
			final LinearLayout Bg4 = _view.findViewById(R.id.Bg4);
			final ImageView Img2 = _view.findViewById(R.id.Img2);
			final TextView Time = _view.findViewById(R.id.Time);
			final TextView Map = _view.findViewById(R.id.Map);
			final TextView Entry = _view.findViewById(R.id.Entry);
			final LinearLayout Bg8 = _view.findViewById(R.id.Bg8);
			final LinearLayout Dev1 = _view.findViewById(R.id.Dev1);
			final LinearLayout Bg9 = _view.findViewById(R.id.Bg9);
			final TextView Tv1 = _view.findViewById(R.id.Tv1);
			final TextView Prize = _view.findViewById(R.id.Prize);
			final TextView Tv10 = _view.findViewById(R.id.Tv10);
			final TextView Fee = _view.findViewById(R.id.Fee);
			final LinearLayout Bg10 = _view.findViewById(R.id.Bg10);
			final LinearLayout Join = _view.findViewById(R.id.Join);
			final ProgressBar Progress = _view.findViewById(R.id.Progress);
			final LinearLayout Bg11 = _view.findViewById(R.id.Bg11);
			final TextView Need = _view.findViewById(R.id.Need);
			final LinearLayout Dev3 = _view.findViewById(R.id.Dev3);
			final TextView Joiner = _view.findViewById(R.id.Joiner);
			final TextView Tv7 = _view.findViewById(R.id.Tv7);
			final LinearLayout Bg18 = _view.findViewById(R.id.Bg18);
			final LinearLayout Bg19 = _view.findViewById(R.id.Bg19);
			final LinearLayout Bg20 = _view.findViewById(R.id.Bg20);
			final TextView Tv13 = _view.findViewById(R.id.Tv13);
			final LinearLayout Bg21 = _view.findViewById(R.id.Bg21);
			final LinearLayout Bg22 = _view.findViewById(R.id.Bg22);
			final LinearLayout Bg23 = _view.findViewById(R.id.Bg23);
			final ImageView Copy1 = _view.findViewById(R.id.Copy1);
			final LinearLayout Bg24 = _view.findViewById(R.id.Bg24);
			final TextView Tv11 = _view.findViewById(R.id.Tv11);
			final TextView RoomID = _view.findViewById(R.id.RoomID);
			final LinearLayout Bg25 = _view.findViewById(R.id.Bg25);
			final ImageView Copy2 = _view.findViewById(R.id.Copy2);
			final LinearLayout Bg26 = _view.findViewById(R.id.Bg26);
			final TextView Tv12 = _view.findViewById(R.id.Tv12);
			final TextView RoomPass = _view.findViewById(R.id.RoomPass);
			

			// Must precede the branch, which reads the shared flag set here.
			_Pranto_Match_Joining_Check(_data.get(_position).get("id").toString());
			if (_data.get(_position).get("match_type").toString().equals("Big")) {
				Img1.setImageResource(R.drawable.platinum_dice);
			}
			else {
				Img1.setImageResource(R.drawable.dice);
			}
			Title.setText(_data.get(_position).get("match_title").toString());
			Time.setText(_data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
			Prize.setText(_data.get(_position).get("total_prize").toString());
			Fee.setText(_data.get(_position).get("entry_fee").toString());
			Joiner.setText("  ".concat(_data.get(_position).get("join_player").toString().concat("/".concat(_data.get(_position).get("player_need").toString())).concat("  ")));
			// Need minus joined, truncated to long; need 6 and joined 4 give "   2 Players Need
			// ".
			Need.setText("   ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("player_need").toString()) - Double.parseDouble(_data.get(_position).get("join_player").toString()))).concat(" Players Need").concat("   ")));
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			if (match_join_status) {
				Join.setEnabled(false);
				Tv7.setText("JOINED");
				{
					  // Create a new GradientDrawable with rounded corners
					int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
					GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
					gradientDrawable.setStroke(0, Color.parseColor("#000000"));
					Join.setElevation(4f);Join.setBackground(gradientDrawable);
				}
				Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
				Need.setTextColor(0xFF2774BC);
				RoomBG.setVisibility(View.VISIBLE);
				// Both room values must be set, that is not the text "null", before they are shown
				// and copy buttons are wired.
				if (!_data.get(_position).get("room_id").toString().equals("null") && !_data.get(_position).get("room_pass").toString().equals("null")) {
					RoomID.setText(_data.get(_position).get("room_id").toString());
					RoomPass.setText(_data.get(_position).get("room_pass").toString());
					Tv13.setVisibility(View.GONE);
					Copy1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard");
						}});
					Copy2.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room Pass copied into clipboard");
						}});
				}
				else {
					RoomID.setText("Loading...");
					RoomPass.setText("Loading...");
					Tv13.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Joined greater than or equal to needed gives CLOSED with a disabled button and a
				// red pill; below it gives JOIN.
				if ((Double.parseDouble(_data.get(_position).get("join_player").toString()) > Double.parseDouble(_data.get(_position).get("player_need").toString())) || (Double.parseDouble(_data.get(_position).get("join_player").toString()) == Double.parseDouble(_data.get(_position).get("player_need").toString()))) {
					Tv7.setText("CLOSED");
					Join.setEnabled(false);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#D32F2E"), Color.parseColor("#D32F2E")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFC7AAAE, 0xFFFEEBED));
					Need.setTextColor(0xFFE43834);
					RoomBG.setVisibility(View.GONE);
				}
				else {
					Tv7.setText("JOIN");
					Join.setEnabled(true);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
					Need.setTextColor(0xFF2774BC);
					RoomBG.setVisibility(View.GONE);
				}
			}
			{
				  // Create a new GradientDrawable with rounded corners
				int[] colors = { Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
				GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gradientDrawable.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 22f, 22f, 22f, 22f});
				gradientDrawable.setStroke(0, Color.parseColor("#000000"));
				Bg1.setElevation(0f);Bg1.setBackground(gradientDrawable);
			}
			_RippleRound(Copy1, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			_RippleRound(Copy2, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			Map.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFBAD8C0, 0xFFE8F6E9));
			Entry.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
			Joiner.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFDFDFDF, 0xFFF5F5F5));
			// Join button: passes the row's fields and current button label to the details screen.
			Join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			
			// Card tap opens the same screen with the same extras.
			Bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Binds the Big-type list with the same row logic as the All adapter; every row here gets the
	 * platinum die.
	 */
	public class BigLudoViewAdapter extends RecyclerView.Adapter<BigLudoViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public BigLudoViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Null parent on inflate, so the row's layout params are set explicitly.
			View _v = _inflater.inflate(R.layout.ludo, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final LinearLayout Bg6 = _view.findViewById(R.id.Bg6);
			final LinearLayout Bg16 = _view.findViewById(R.id.Bg16);
			final LinearLayout RoomBG = _view.findViewById(R.id.RoomBG);
			final ImageView Img1 = _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = _view.findViewById(R.id.Bg3);
			final TextView Title = _view.findViewById(R.id.Title);
			final LinearLayout Bg14 = _view.findViewById(R.id.Bg14);
			final LinearLayout Bg4 = _view.findViewById(R.id.Bg4);
			final ImageView Img2 = _view.findViewById(R.id.Img2);
			final TextView Time = _view.findViewById(R.id.Time);
			final TextView Map = _view.findViewById(R.id.Map);
			final TextView Entry = _view.findViewById(R.id.Entry);
			final LinearLayout Bg8 = _view.findViewById(R.id.Bg8);
			final LinearLayout Dev1 = _view.findViewById(R.id.Dev1);
			final LinearLayout Bg9 = _view.findViewById(R.id.Bg9);
			final TextView Tv1 = _view.findViewById(R.id.Tv1);
			final TextView Prize = _view.findViewById(R.id.Prize);
			final TextView Tv10 = _view.findViewById(R.id.Tv10);
			final TextView Fee = _view.findViewById(R.id.Fee);
			final LinearLayout Bg10 = _view.findViewById(R.id.Bg10);
			final LinearLayout Join = _view.findViewById(R.id.Join);
			final ProgressBar Progress = _view.findViewById(R.id.Progress);
			final LinearLayout Bg11 = _view.findViewById(R.id.Bg11);
			final TextView Need = _view.findViewById(R.id.Need);
			final LinearLayout Dev3 = _view.findViewById(R.id.Dev3);
			final TextView Joiner = _view.findViewById(R.id.Joiner);
			final TextView Tv7 = _view.findViewById(R.id.Tv7);
			final LinearLayout Bg18 = _view.findViewById(R.id.Bg18);
			final LinearLayout Bg19 = _view.findViewById(R.id.Bg19);
			final LinearLayout Bg20 = _view.findViewById(R.id.Bg20);
			final TextView Tv13 = _view.findViewById(R.id.Tv13);
			final LinearLayout Bg21 = _view.findViewById(R.id.Bg21);
			final LinearLayout Bg22 = _view.findViewById(R.id.Bg22);
			final LinearLayout Bg23 = _view.findViewById(R.id.Bg23);
			final ImageView Copy1 = _view.findViewById(R.id.Copy1);
			final LinearLayout Bg24 = _view.findViewById(R.id.Bg24);
			final TextView Tv11 = _view.findViewById(R.id.Tv11);
			final TextView RoomID = _view.findViewById(R.id.RoomID);
			final LinearLayout Bg25 = _view.findViewById(R.id.Bg25);
			final ImageView Copy2 = _view.findViewById(R.id.Copy2);
			final LinearLayout Bg26 = _view.findViewById(R.id.Bg26);
			final TextView Tv12 = _view.findViewById(R.id.Tv12);
			final TextView RoomPass = _view.findViewById(R.id.RoomPass);
			

			// Sets the shared flag for this id, read right below to pick the JOINED branch.
			_Pranto_Match_Joining_Check(_data.get(_position).get("id").toString());
			if (_data.get(_position).get("match_type").toString().equals("Big")) {
				Img1.setImageResource(R.drawable.platinum_dice);
			}
			else {
				Img1.setImageResource(R.drawable.dice);
			}
			Title.setText(_data.get(_position).get("match_title").toString());
			Time.setText(_data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
			Prize.setText(_data.get(_position).get("total_prize").toString());
			Fee.setText(_data.get(_position).get("entry_fee").toString());
			Joiner.setText("  ".concat(_data.get(_position).get("join_player").toString().concat("/".concat(_data.get(_position).get("player_need").toString())).concat("  ")));
			// Remaining slots as need minus joined, truncated; need 4 and joined 1 give "   3
			// Players Need   ".
			Need.setText("   ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("player_need").toString()) - Double.parseDouble(_data.get(_position).get("join_player").toString()))).concat(" Players Need").concat("   ")));
			Progress.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			Progress.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			if (match_join_status) {
				Join.setEnabled(false);
				Tv7.setText("JOINED");
				{
					  // Create a new GradientDrawable with rounded corners
					int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
					GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
					gradientDrawable.setStroke(0, Color.parseColor("#000000"));
					Join.setElevation(4f);Join.setBackground(gradientDrawable);
				}
				Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
				Need.setTextColor(0xFF2774BC);
				RoomBG.setVisibility(View.VISIBLE);
				// Room values equal to the text "null" keep the "Loading..." placeholders and Tv13
				// visible.
				if (!_data.get(_position).get("room_id").toString().equals("null") && !_data.get(_position).get("room_pass").toString().equals("null")) {
					RoomID.setText(_data.get(_position).get("room_id").toString());
					RoomPass.setText(_data.get(_position).get("room_pass").toString());
					Tv13.setVisibility(View.GONE);
					Copy1.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard");
						}});
					Copy2.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view)
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
							
							android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString());
							clipboard.setPrimaryClip(clip);
							SketchwareUtil.showMessage(getApplicationContext(), "Room Pass copied into clipboard");
						}});
				}
				else {
					RoomID.setText("Loading...");
					RoomPass.setText("Loading...");
					Tv13.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Full or overfull rows become CLOSED; e.g. 4 of 4 closes and 2 of 4 stays JOIN.
				if ((Double.parseDouble(_data.get(_position).get("join_player").toString()) > Double.parseDouble(_data.get(_position).get("player_need").toString())) || (Double.parseDouble(_data.get(_position).get("join_player").toString()) == Double.parseDouble(_data.get(_position).get("player_need").toString()))) {
					Tv7.setText("CLOSED");
					Join.setEnabled(false);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#D32F2E"), Color.parseColor("#D32F2E")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFC7AAAE, 0xFFFEEBED));
					Need.setTextColor(0xFFE43834);
					RoomBG.setVisibility(View.GONE);
				}
				else {
					Tv7.setText("JOIN");
					Join.setEnabled(true);
					{
						  // Create a new GradientDrawable with rounded corners
						int[] colors = { Color.parseColor("#398E3D"), Color.parseColor("#398E3D")};
						GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gradientDrawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
						gradientDrawable.setStroke(0, Color.parseColor("#000000"));
						Join.setElevation(4f);Join.setBackground(gradientDrawable);
					}
					Need.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
					Need.setTextColor(0xFF2774BC);
					RoomBG.setVisibility(View.GONE);
				}
			}
			{
				  // Create a new GradientDrawable with rounded corners
				int[] colors = { Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
				GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gradientDrawable.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 22f, 22f, 22f, 22f});
				gradientDrawable.setStroke(0, Color.parseColor("#000000"));
				Bg1.setElevation(0f);Bg1.setBackground(gradientDrawable);
			}
			_RippleRound(Copy1, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			_RippleRound(Copy2, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			Map.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFBAD8C0, 0xFFE8F6E9));
			Entry.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
			Joiner.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _round, int _stroke, int _strokeColor, int _bg) { setCornerRadius(_round); setStroke(_stroke, _strokeColor); setColor(_bg);  return this; } }.getIns(360, 2, 0xFFDFDFDF, 0xFFF5F5F5));
			// Join button: starts the details screen with this row's data and the current label.
			Join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			
			// Card tap opens the same screen, including for disabled JOINED or CLOSED rows.
			Bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinsActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat(",".concat(_data.get(_position).get("match_time").toString())));
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			// Count follows the shared Big list, which the parser clears and refills in place.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
}
