/*
 * Shows the matches of one category, passed as the intent extra "Id", in two tabs: open matches
 * and finished results, each loaded by a POST to a script appended to the base URL stored in the
 * "Api" preferences. The match response goes through two steps: its "Join" array fills joinData
 * with the match ids the user has joined, then _Pranto_Match_Data keeps the "Match" entries marked
 * "NO" for this category. The result response keeps the entries marked "YES". Both adapters read
 * these shared lists, and MatchViewsAdapter asks _Pranto_Match_Joining_Check for each row before
 * it picks a state. No request is sent while vpn() reports a tunnel interface. initialize must run
 * before initializeLogic, because the request listeners are created there.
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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuvoFreefireActivity extends AppCompatActivity {
	
	/**
	 * Cancelled in onDestroy along with the handler's callbacks.
	 */
	private Timer _timer = new Timer();
	/**
	 * A main-looper handler shared by every row countdown in MatchViewsAdapter. onDestroy removes
	 * all of its callbacks, so no countdown keeps posting once the activity is gone.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private String Link = "";
	private String FORMAT = "";
	/**
	 * Header map for the next request. It is rebuilt with a single "IM_PRANTO" entry before each
	 * request and cleared right after the request starts.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * Form parameters for the match request: category_id, email and session_id. They are rebuilt
	 * on every fetch.
	 */
	private HashMap<String, Object> match = new HashMap<>();
	private HashMap<String, Object> result = new HashMap<>();
	private HashMap<String, Object> mapM1 = new HashMap<>();
	/**
	 * Set by _Pranto_Match_Joining_Check and read straight away in the same onBindViewHolder call.
	 * It is shared by all rows, so it only holds for the row checked last.
	 */
	private boolean match_join_status = false;
	/**
	 * Scan index used by _Pranto_Match_Joining_Check. It stays equal to the loop counter until a
	 * match is found.
	 */
	private double Num1 = 0;
	private HashMap<String, Object> Map9 = new HashMap<>();
	private HashMap<String, Object> mapR1 = new HashMap<>();
	/**
	 * Rows for the open-match tab. The list is cleared and refilled in place on each match
	 * response, so every MatchViewsAdapter made from it sees the same contents.
	 */
	private ArrayList<HashMap<String, Object>> matchData = new ArrayList<>();
	/**
	 * Match ids from the response's "Join" array, one map per id under the key "match_id". An
	 * empty list makes every row show as not joined.
	 */
	private ArrayList<HashMap<String, Object>> joinData = new ArrayList<>();
	/**
	 * Rows for the result tab. The list is cleared and refilled in place by the result listener.
	 */
	private ArrayList<HashMap<String, Object>> resultData = new ArrayList<>();
	/**
	 * One Intent reused by every match and result row tap. Each tap overwrites the same extra keys
	 * before startActivity.
	 */
	private Intent SHUVO_LINKS = new Intent();
	private Intent SHUVO_NEW_XML = new Intent();
	
	private LinearLayout TopBar;
	private LinearLayout BG;
	private ImageView Arrow;
	private TextView Tv1;
	private ImageView Img1;
	private LinearLayout Bg1;
	private LinearLayout MATCH_MAIN_BG;
	private LinearLayout RESULT_MAIN_BG;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Type1;
	private LinearLayout Type2;
	private ImageView Img2;
	private TextView Tv2;
	private ImageView Img3;
	private TextView Tv3;
	private LinearLayout Line1;
	private LinearLayout Line2;
	private SwipeRefreshLayout Swipe1;
	private NestedScrollView Scroll1;
	private LinearLayout MatchBg;
	private LinearLayout MatchEmptyBg;
	private RecyclerView MatchViews;
	private LottieAnimationView Animation;
	private TextView Tv4;
	private SwipeRefreshLayout Swipe2;
	private NestedScrollView Scroll2;
	private LinearLayout resultBg;
	private LinearLayout ResultEmptyBg;
	private RecyclerView ResultViews;
	private LottieAnimationView lottie1;
	private TextView textview1;
	
	/**
	 * APP_ANIMATION holds the "Slide" flag. Back navigation writes it, and onStart consumes it to
	 * pick the reverse transition.
	 */
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences PRANTO_SETTING;
	private RequestNetwork Match;
	private SharedPreferences Api;
	private SharedPreferences SHUVO_USER;
	private RequestNetwork Result;
	/**
	 * Holds a "Finish" key. When present, onStart fetches the match list again and then removes
	 * the key.
	 */
	private SharedPreferences Finish;
	
	private RequestNetwork.RequestListener _Match_request_listener;
	private RequestNetwork.RequestListener _Result_request_listener;
	
	/**
	 * Tab indicator geometry: tabW is half the display width, and the indicator is half a tab
	 * wide, centred by offset.
	 */
	int screenW;
	int tabW;
	int indicatorWidth;
	
	int offset;
	
	/**
	 * Binds the views, then starts Firebase. The data logic is held back until
	 * READ_EXTERNAL_STORAGE has been answered, unless the permission is already granted.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_freefire);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// While the permission is denied, initializeLogic runs later from
		// onRequestPermissionsResult and not here, so it never runs twice.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)  {
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// Runs for request code 1000 whatever the grant result, so the screen loads even when the
		// user refuses.
		if (_requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Looks up every view, opens the four preference files, creates the two RequestNetwork clients
	 * and attaches all listeners. The two request listeners are assigned last. The refresh
	 * handlers only read those fields when a refresh fires, after this method has returned.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		TopBar = findViewById(R.id.TopBar);
		BG = findViewById(R.id.BG);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Img1 = findViewById(R.id.Img1);
		Bg1 = findViewById(R.id.Bg1);
		MATCH_MAIN_BG = findViewById(R.id.MATCH_MAIN_BG);
		RESULT_MAIN_BG = findViewById(R.id.RESULT_MAIN_BG);
		Bg4 = findViewById(R.id.Bg4);
		Bg5 = findViewById(R.id.Bg5);
		Type1 = findViewById(R.id.Type1);
		Type2 = findViewById(R.id.Type2);
		Img2 = findViewById(R.id.Img2);
		Tv2 = findViewById(R.id.Tv2);
		Img3 = findViewById(R.id.Img3);
		Tv3 = findViewById(R.id.Tv3);
		Line1 = findViewById(R.id.Line1);
		Line2 = findViewById(R.id.Line2);
		Swipe1 = findViewById(R.id.Swipe1);
		Scroll1 = findViewById(R.id.Scroll1);
		MatchBg = findViewById(R.id.MatchBg);
		MatchEmptyBg = findViewById(R.id.MatchEmptyBg);
		MatchViews = findViewById(R.id.MatchViews);
		Animation = findViewById(R.id.Animation);
		Tv4 = findViewById(R.id.Tv4);
		Swipe2 = findViewById(R.id.Swipe2);
		Scroll2 = findViewById(R.id.Scroll2);
		resultBg = findViewById(R.id.resultBg);
		ResultEmptyBg = findViewById(R.id.ResultEmptyBg);
		ResultViews = findViewById(R.id.ResultViews);
		lottie1 = findViewById(R.id.lottie1);
		textview1 = findViewById(R.id.textview1);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		Match = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Result = new RequestNetwork(this);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes synchronously, so the flag is stored before finish() starts the
				// exit.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Link.startsWith("https://")) {
					SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
					SHUVO_LINKS.setData(Uri.parse(Link));
					startActivity(SHUVO_LINKS);
				}
			}
		});
		
		Type1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// Example on a display 1080 px wide: tabW is 540 and indicatorWidth is 270, so
				// offset is (540-270)/2 = 135. Line1 slides to x = 135, under the first tab.
				offset = (tabW - indicatorWidth) / 2;
				Tv2.setTextColor(0xFFFFE948);
				Tv3.setTextColor(0xFFB9BABE);
				_colorTransform(Img2, "#FFE948");
				_colorTransform(Img3, "#B9BABE");
				Line1.animate().translationX(offset).setDuration(200).start();
				MATCH_MAIN_BG.setVisibility(View.VISIBLE);
				RESULT_MAIN_BG.setVisibility(View.GONE);
			}
		});
		
		Type2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
				// With the same 1080 px display, the indicator goes to 540 + 135 = 675, centred
				// under the second tab.
				offset = (tabW - indicatorWidth) / 2;
				Tv3.setTextColor(0xFFFFE948);
				Tv2.setTextColor(0xFFB9BABE);
				_colorTransform(Img3, "#FFE948");
				_colorTransform(Img2, "#B9BABE");
				Line1.animate().translationX(tabW + offset).setDuration(200).start();
				RESULT_MAIN_BG.setVisibility(View.VISIBLE);
				MATCH_MAIN_BG.setVisibility(View.GONE);
			}
		});
		
		Swipe1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The loader is shown before the VPN check, so _vpn has to dismiss it on the
				// blocked branch.
				CustomLoader.getInstance(ShuvoFreefireActivity.this).show();
				if (!vpn()) {
					IM_PRANTO = new HashMap<>();
					match = new HashMap<>();
					// category_id comes from the intent extra "Id", and email and session_id come
					// from APP_USER, each defaulting to an empty string.
					match.put("category_id", getIntent().getStringExtra("Id"));
					match.put("email", SHUVO_USER.getString("Email", ""));
					match.put("session_id", SHUVO_USER.getString("Session", ""));
					// The header value is the String built from a fixed byte array with the
					// platform default charset. The seed field plays no part in it.
					IM_PRANTO.put("IM_PRANTO", new Object() {
						int seed;
						
						@Override
						public String toString() {
							seed = -1193666643;
							byte[] _bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
								(byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
								(byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
								(byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
								(byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
								(byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
							return new String(_bytes);
						}
					}.toString());
					Match.setHeaders(IM_PRANTO);
					Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
					// The URL is the stored base with "freefire.php" appended. With no stored
					// base, the URL is just "freefire.php".
					Match.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("freefire.php"), "", _Match_request_listener);
					// Cleared once the request has started. The next refresh creates new map
					// objects before filling them.
					match.clear();
					IM_PRANTO.clear();
				}
				else {
					_vpn();
				}
			}
		});
		
		Swipe2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				CustomLoader.getInstance(ShuvoFreefireActivity.this).show();
				if (!vpn()) {
					IM_PRANTO = new HashMap<>();
					result = new HashMap<>();
					result.put("category_id", getIntent().getStringExtra("Id"));
					result.put("email", SHUVO_USER.getString("Email", ""));
					result.put("session_id", SHUVO_USER.getString("Session", ""));
					IM_PRANTO.put("IM_PRANTO", new Object() {
						int seed;
						
						@Override
						public String toString() {
							seed = -1193666643;
							byte[] _bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
								(byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
								(byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
								(byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
								(byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
								(byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
							return new String(_bytes);
						}
					}.toString());
					Result.setHeaders(IM_PRANTO);
					Result.setParams(result, RequestNetworkController.REQUEST_PARAM);
					Result.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("freefire_result.php"), "", _Result_request_listener);
					result.clear();
					IM_PRANTO.clear();
				}
				else {
					_vpn();
				}
			}
		});
		
		// Stops the spinner and the loader, rebuilds joinData, and then passes the same response
		// body to _Pranto_Match_Data. joinData is therefore filled before the match rows are
		// rebuilt and bound.
		_Match_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				Swipe1.setRefreshing(false);
				CustomLoader.getInstance(ShuvoFreefireActivity.this).dismiss();
				Map9.clear();
				joinData.clear();
				// Bad JSON or a missing "Join" key is swallowed here, which leaves joinData empty.
				// Every row then shows as not joined, while the match list is still parsed.
				try{
					JSONArray _JSON = new JSONObject(_response).getJSONArray("Join");
					for(int _i = 0; _i < _JSON.length(); _i++){
						JSONObject _jsonData = _JSON.getJSONObject(_i);
						try {
							// A new map for each entry. Reusing one map would make every list
							// element the same object holding the last id.
							Map9 = new HashMap<>();
							Map9.put("match_id", _jsonData.getString("match_id"));
							joinData.add(Map9);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}catch(Exception e){}
				_Pranto_Match_Data(_response);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				Swipe1.setRefreshing(false);
				CustomLoader.getInstance(ShuvoFreefireActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		// Rebuilds resultData from the "Match" array, keeping only entries whose result is "YES"
		// and whose category_id equals the intent's "Id". The list or the empty view is then shown
		// depending on whether any entry was kept.
		_Result_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				Swipe2.setRefreshing(false);
				CustomLoader.getInstance(ShuvoFreefireActivity.this).dismiss();
				mapR1.clear();
				resultData.clear();
				try{
					JSONArray _JSON = new JSONObject(_response).getJSONArray("Match");
					for(int _i = 0; _i < _JSON.length(); _i++){
						JSONObject _jsonData = _JSON.getJSONObject(_i);
						try {
							// getString throws when a key is missing. The inner catch then drops
							// only that entry, so one malformed match does not empty the whole
							// tab.
							if (_jsonData.getString("result").equals("YES") && _jsonData.getString("category_id").equals(getIntent().getStringExtra("Id"))) {
								mapR1 = new HashMap<>();
								mapR1.put("id", _jsonData.getString("id"));
								mapR1.put("match_title", _jsonData.getString("match_title"));
								mapR1.put("match_date", _jsonData.getString("match_date"));
								mapR1.put("match_time", _jsonData.getString("match_time"));
								mapR1.put("play_map", _jsonData.getString("play_map"));
								mapR1.put("entry_type", _jsonData.getString("entry_type"));
								mapR1.put("total_prize", _jsonData.getString("total_prize"));
								mapR1.put("per_kill", _jsonData.getString("per_kill"));
								mapR1.put("entry_fee", _jsonData.getString("entry_fee"));
								resultData.add(mapR1);
								// A new adapter is set after each kept entry. All of them wrap the
								// same resultData, so the last one shows every kept row.
								ResultViews.setAdapter(new ResultViewsAdapter(resultData));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}catch(Exception e){
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
				// Example: a response with three "YES" entries, one of them for another category,
				// leaves two rows, so the list is shown and the empty view hidden.
				if (resultData.size() == 0) {
					ResultEmptyBg.setVisibility(View.VISIBLE);
					ResultViews.setVisibility(View.GONE);
				}
				else {
					ResultEmptyBg.setVisibility(View.GONE);
					ResultViews.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				Swipe2.setRefreshing(false);
				CustomLoader.getInstance(ShuvoFreefireActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	/**
	 * Sets up the scroll gating, the list layouts, the status bar, the tab styling and the
	 * indicator, selects the match tab, and then fires both list requests.
	 */
	private void initializeLogic() {
		Line1.setVisibility(View.VISIBLE);
		Line2.setVisibility(View.GONE);
		// Pull-to-refresh is enabled only at scrollY 0. Without this, an upward scroll inside the
		// nested content would trigger a refresh.
		Scroll1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(@NonNull NestedScrollView _v, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
				if (_scrollY == 0) {
					Swipe1.setEnabled(true);
				}
				else {
					Swipe1.setEnabled(false);
				}
			}
		});
		Scroll2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(@NonNull NestedScrollView _v, int _scrollX, int _scrollY, int _oldScrollX, int _oldScrollY) {
				if (_scrollY == 0) {
					Swipe2.setEnabled(true);
				}
				else {
					Swipe2.setEnabled(false);
				}
			}
		});
		MatchViews.setLayoutManager(new LinearLayoutManager(this));
		ResultViews.setLayoutManager(new LinearLayoutManager(this));
		// The status bar colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
		// translucency cleared.
		Window w = getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(0xFF101622);
		// A radius of 360 makes a small view a circle or pill. A stroke width of 0 draws no
		// outline.
		_RippleRound(Img1, "#101622", "#232A3A", 360, 0, "#FFFFFF");
		_RippleRound(Type1, "#101622", "#1D2031", 0, 0, "#FFFFFF");
		_RippleRound(Type2, "#101622", "#1D2031", 0, 0, "#FFFFFF");
		Swipe1.setColorSchemeColors(Color.parseColor("#FF68548F"));
		Swipe2.setColorSchemeColors(Color.parseColor("#FF68548F"));
		// The display width comes from a helper instead of this class's own getDisplayWidthPixels.
		// It feeds tabW, indicatorWidth and offset, which the tab click handlers recompute from
		// the same values.
		screenW = SketchwareUtil.getDisplayWidthPixels(getApplicationContext());
		tabW = screenW / 2; 
		
		indicatorWidth = (int)( tabW * 0.5 );
		// Converts 3 dp to pixels and truncates: at density 2.75 that is (int) 8.25 = 8 px.
		int h = (int)(3 * getResources().getDisplayMetrics().density); // 3dp
		
		offset = (tabW - indicatorWidth) / 2;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, h);
		Line1.setLayoutParams(lp);
		
		GradientDrawable d = new GradientDrawable();
		d.setColor(0xFFFFE948); 
		
		// The radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
		// Only the top corners are rounded, by 50.
		d.setCornerRadii(new float[]{50f,50f, 50f,50f, 0f,0f, 0f,0f});
		Line1.setBackground(d);
		Line1.setVisibility(View.VISIBLE);
		// Places the indicator under the first tab, matching the match tab selected below.
		Line1.setTranslationX(offset); 
		Tv2.setTextColor(0xFFFFE948);
		Tv3.setTextColor(0xFFB9BABE);
		_colorTransform(Img2, "#FFE948");
		_colorTransform(Img3, "#B9BABE");
		FORMAT = "dd MMM yyyy, hh:mm a";
		// Link is only filled here, so taps on Img1 before this point find an empty string and do
		// nothing.
		Link = PRANTO_SETTING.getString("video_join_match", "");
		MATCH_MAIN_BG.setVisibility(View.VISIBLE);
		RESULT_MAIN_BG.setVisibility(View.GONE);
		// Both requests go out back to back behind one loader. Whichever listener answers first
		// dismisses it.
		CustomLoader.getInstance(ShuvoFreefireActivity.this).show();
		// When a VPN is detected, neither list is requested. _vpn clears the loading state, and
		// the lists stay empty until a refresh succeeds.
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			match = new HashMap<>();
			match.put("category_id", getIntent().getStringExtra("Id"));
			match.put("email", SHUVO_USER.getString("Email", ""));
			match.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("IM_PRANTO", new Object() {
				int seed;
				
				@Override
				public String toString() {
					seed = -1193666643;
					byte[] _bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
						(byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
						(byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
						(byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
						(byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
						(byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
					return new String(_bytes);
				}
			}.toString());
			Match.setHeaders(IM_PRANTO);
			Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
			Match.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("freefire.php"), "", _Match_request_listener);
			match.clear();
			IM_PRANTO.clear();
			// The result request uses fresh header and parameter maps, built the same way as for
			// the match request.
			IM_PRANTO = new HashMap<>();
			result = new HashMap<>();
			result.put("category_id", getIntent().getStringExtra("Id"));
			result.put("email", SHUVO_USER.getString("Email", ""));
			result.put("session_id", SHUVO_USER.getString("Session", ""));
			IM_PRANTO.put("IM_PRANTO", new Object() {
				int seed;
				
				@Override
				public String toString() {
					seed = -1193666643;
					byte[] _bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
						(byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
						(byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
						(byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
						(byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
						(byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
					return new String(_bytes);
				}
			}.toString());
			Result.setHeaders(IM_PRANTO);
			Result.setParams(result, RequestNetworkController.REQUEST_PARAM);
			Result.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("freefire_result.php"), "", _Result_request_listener);
			result.clear();
			IM_PRANTO.clear();
		}
		else {
			_vpn();
		}
	}
	
	/**
	 * Does the same as the Arrow button: it sets the Slide flag and finishes.
	 */
	@Override
	public void onBackPressed() {
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	/**
	 * Consumes the Slide flag, applying the reverse slide transition once. If "Finish" is present,
	 * it fetches the match list again; the result list is not reloaded here.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (SHUVO_ANIMATION.contains("Slide")) {
			overridePendingTransition(R.anim.slide_fade_in_reverse, R.anim.slide_fade_out_reverse);
			SHUVO_ANIMATION.edit().remove("Slide").commit();
		}
		// The flag is removed only on the non-VPN branch, after the request has started. While a
		// VPN is up, the flag stays and a later onStart tries again.
		if (Finish.contains("Finish")) {
			if (!vpn()) {
				IM_PRANTO = new HashMap<>();
				match = new HashMap<>();
				match.put("category_id", getIntent().getStringExtra("Id"));
				match.put("email", SHUVO_USER.getString("Email", ""));
				match.put("session_id", SHUVO_USER.getString("Session", ""));
				IM_PRANTO.put("IM_PRANTO", new Object() {
					int seed;
					
					@Override
					public String toString() {
						seed = -1193666643;
						byte[] _bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
							(byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
							(byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
							(byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
							(byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
							(byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
						return new String(_bytes);
					}
				}.toString());
				Match.setHeaders(IM_PRANTO);
				Match.setParams(match, RequestNetworkController.REQUEST_PARAM);
				Match.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("freefire.php"), "", _Match_request_listener);
				match.clear();
				IM_PRANTO.clear();
				Finish.edit().remove("Finish").commit();
			}
		}
	}
	
	/**
	 * Removing every callback with the null token stops all row countdowns that are still
	 * rescheduling themselves.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		handler.removeCallbacksAndMessages(null);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position in window coordinates, from getLocationInWindow.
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
	
	/**
	 * Returns a value between _min and _max inclusive. Example: 1 and 6 give nextInt(6) + 1, which
	 * ranges over 1 to 6. If _max is less than _min, the bound is not positive and nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked value is true, as doubles. Entries stored with false
	 * are skipped.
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
	 * Converts dp to pixels with the current display metrics: 16 dp at density 2.0 gives 32.0.
	 */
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
	 * Gives _view a rectangle background with fill _focus, corner radius _round and stroke _stroke
	 * of _stroke_color. It then animates the fill towards _pressed on touch down and back towards
	 * _focus on release or cancel, each over 400 ms. Each animation starts from the drawable's
	 * current colour, so a quick tap turns back smoothly from wherever the press animation had
	 * reached.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _stroke_color) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setShape(GradientDrawable.RECTANGLE);
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke, Color.parseColor(_stroke_color));
		_view.setBackground(GG);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View _v, MotionEvent _event) {
				// getAction is compared unmasked, so only single-pointer down, up and cancel
				// events start an animation.
				if (_event.getAction() == MotionEvent.ACTION_DOWN) {
					android.animation.ValueAnimator color_anim = android.animation.ValueAnimator.ofObject
					(new android.animation.ArgbEvaluator(),
					GG.getColor().getDefaultColor() , 
					Color.parseColor(_pressed) );
					color_anim.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() 
					{
						
						@Override
						public void onAnimationUpdate(android.animation.ValueAnimator _anim) {
							GG.setColor((int)_anim.getAnimatedValue()); 
						}
					});
					color_anim.setDuration(400).start();
				}
				if (_event.getAction() == MotionEvent.ACTION_UP || _event.getAction() == MotionEvent.ACTION_CANCEL) {
					android.animation.ValueAnimator color_anim = android.animation.ValueAnimator.ofObject
					(new android.animation.ArgbEvaluator(),
					GG.getColor().getDefaultColor() , 
					Color.parseColor(_focus) );
					color_anim.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() 
					{
						
						@Override
						public void onAnimationUpdate(android.animation.ValueAnimator _anim) {
							GG.setColor((int)_anim.getAnimatedValue()); 
						}
					});
					color_anim.setDuration(400).start();
				}
				// Returning false leaves the event unconsumed, so the view's click listener still
				// fires after the colour animation starts.
				return false;
			}
		});
	}
	
	
	/**
	 * Tints the image with one solid colour. Color.parseColor throws IllegalArgumentException on a
	 * string it cannot parse.
	 */
	public void _colorTransform(final ImageView _imageview, final String _color) {
		_imageview.clearColorFilter();
		_imageview.setColorFilter(Color.parseColor(_color.toString()));
	}
	
	
	/**
	 * Walks the network interfaces and returns true as soon as the tracked name contains "tun",
	 * "ppp" or "pptp". Example: interfaces lo and tun0, both up, return true when tun0 is reached.
	 * Any exception while listing or querying interfaces leads to false, so requests go ahead.
	 */
	public boolean vpn() {
		try {
			// keeps the last name of an interface that was up
			String iFaceName = "";
			for (NetworkInterface ntIf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			
			    if (ntIf.isUp()) { iFaceName=ntIf.getName(); }
			
			    Log.d("DEBUG", "IFACE NAME: " + iFaceName );
			    if ( iFaceName.contains("tun") || iFaceName.contains("ppp") || iFaceName.contains("pptp")) { return true; }
			}
		}	
		catch (Exception e1) { e1.printStackTrace(); }
			
		    return false;
	}
	
	
	/**
	 * Rebuilds matchData from the "Match" array, keeping entries whose result is "NO" and whose
	 * category_id equals the intent's "Id". Each kept entry stores 17 fields as strings. The
	 * adapter is then set and the list or empty view shown. An entry missing any of those keys is
	 * dropped whole, because getString throws before matchData.add.
	 */
	public void _Pranto_Match_Data(final String _response) {
		mapM1.clear();
		matchData.clear();
		try{
			JSONArray _JSON = new JSONObject(_response).getJSONArray("Match");
			for(int _i = 0; _i < _JSON.length(); _i++){
				JSONObject _jsonData = _JSON.getJSONObject(_i);
				try {
					if (_jsonData.getString("result").equals("NO") && _jsonData.getString("category_id").equals(getIntent().getStringExtra("Id"))) {
						mapM1 = new HashMap<>();
						mapM1.put("id", _jsonData.getString("id"));
						mapM1.put("match_type", _jsonData.getString("match_type"));
						mapM1.put("match_title", _jsonData.getString("match_title"));
						mapM1.put("match_date", _jsonData.getString("match_date"));
						mapM1.put("match_time", _jsonData.getString("match_time"));
						mapM1.put("input", _jsonData.getString("input"));
						mapM1.put("play_map", _jsonData.getString("play_map"));
						mapM1.put("entry_type", _jsonData.getString("entry_type"));
						mapM1.put("total_prize", _jsonData.getString("total_prize"));
						mapM1.put("per_kill", _jsonData.getString("per_kill"));
						mapM1.put("entry_fee", _jsonData.getString("entry_fee"));
						mapM1.put("player_need", _jsonData.getString("player_need"));
						mapM1.put("join_player", _jsonData.getString("join_player"));
						mapM1.put("prize_pool", _jsonData.getString("prize_pool"));
						mapM1.put("participants", _jsonData.getString("participants"));
						mapM1.put("room_id", _jsonData.getString("room_id"));
						mapM1.put("room_pass", _jsonData.getString("room_pass"));
						matchData.add(mapM1);
						// Replaced after each added row. Every adapter wraps the shared matchData,
						// so the last one covers all rows.
						MatchViews.setAdapter(new MatchViewsAdapter(matchData));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
		}
		if (matchData.size() == 0) {
			MatchEmptyBg.setVisibility(View.VISIBLE);
			MatchViews.setVisibility(View.GONE);
		}
		else {
			MatchEmptyBg.setVisibility(View.GONE);
			MatchViews.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Linear search of joinData for a "match_id" equal to _id, stopping at the first hit. Example:
	 * ids "12" and "15", searched for "15": index 0 misses and Num1 becomes 1, then index 1
	 * matches and the flag becomes true. An empty joinData leaves the flag false.
	 */
	public void _Pranto_Match_Joining_Check(final String _id) {
		match_join_status = false;
		Num1 = 0;
		for(int _repeat17 = 0; _repeat17 < joinData.size(); _repeat17++) {
			if (joinData.get((int)Num1).get("match_id").toString().equals(_id)) {
				match_join_status = true;
				break;
			}
			else {
				Num1++;
			}
		}
	}
	
	/**
	 * Binds open-match rows. Each row picks one of three states (joined, full or open), shows room
	 * details when it may, runs a live countdown to the start time, and opens the prize sheet or
	 * the join screen on tap.
	 */
	public class MatchViewsAdapter extends RecyclerView.Adapter<MatchViewsAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * Keeps the list passed in by reference, so later changes to matchData show through this
		 * adapter.
		 */
		public MatchViewsAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// Inflated without a parent, so layout params are set here: full width and content
			// height.
			View _view = getLayoutInflater().inflate(R.layout.freefire, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder holder, final int _position) {
			View _view = holder.itemView;
			
			LinearLayout bg1 = _view.findViewById(R.id.Bg1);
			LinearLayout bg2 = _view.findViewById(R.id.Bg2);
			LinearLayout bg6 = _view.findViewById(R.id.Bg6);
			LinearLayout bg16 = _view.findViewById(R.id.Bg16);
			LinearLayout roombg = _view.findViewById(R.id.RoomBG);
			LinearLayout timerbg = _view.findViewById(R.id.TimerBG);
			LinearLayout bg12 = _view.findViewById(R.id.Bg12);
			LinearLayout bg3 = _view.findViewById(R.id.Bg3);
			ImageView img1 = _view.findViewById(R.id.Img1);
			TextView title = _view.findViewById(R.id.Title);
			LinearLayout bg14 = _view.findViewById(R.id.Bg14);
			LinearLayout bg4 = _view.findViewById(R.id.Bg4);
			ImageView img2 = _view.findViewById(R.id.Img2);
			TextView time = _view.findViewById(R.id.Time);
			TextView map = _view.findViewById(R.id.Map);
			TextView entry = _view.findViewById(R.id.Entry);
			LinearLayout Mobile = _view.findViewById(R.id.Mobile);
			ImageView img3 = _view.findViewById(R.id.Img3);
			LinearLayout bg8 = _view.findViewById(R.id.Bg8);
			LinearLayout dev1 = _view.findViewById(R.id.Dev1);
			LinearLayout bg17 = _view.findViewById(R.id.Bg17);
			LinearLayout dev2 = _view.findViewById(R.id.Dev2);
			LinearLayout bg9 = _view.findViewById(R.id.Bg9);
			TextView tv1 = _view.findViewById(R.id.Tv1);
			TextView prize = _view.findViewById(R.id.Prize);
			TextView view = _view.findViewById(R.id.View);
			TextView tv2 = _view.findViewById(R.id.Tv2);
			TextView kill = _view.findViewById(R.id.Kill);
			TextView tv10 = _view.findViewById(R.id.Tv10);
			TextView fee = _view.findViewById(R.id.Fee);
			LinearLayout bg10 = _view.findViewById(R.id.Bg10);
			LinearLayout join = _view.findViewById(R.id.Join);
			ProgressBar progressred = _view.findViewById(R.id.ProgressRed);
			ProgressBar progressblue = _view.findViewById(R.id.Progress);
			LinearLayout bg11 = _view.findViewById(R.id.Bg11);
			TextView need = _view.findViewById(R.id.Need);
			LinearLayout dev3 = _view.findViewById(R.id.Dev3);
			TextView joiner = _view.findViewById(R.id.Joiner);
			TextView Tv7 = _view.findViewById(R.id.Tv7);
			LinearLayout bg18 = _view.findViewById(R.id.Bg18);
			LinearLayout bg19 = _view.findViewById(R.id.Bg19);
			LinearLayout bg20 = _view.findViewById(R.id.Bg20);
			TextView tv13 = _view.findViewById(R.id.Tv13);
			LinearLayout bg21 = _view.findViewById(R.id.Bg21);
			LinearLayout bg22 = _view.findViewById(R.id.Bg22);
			LinearLayout bg23 = _view.findViewById(R.id.Bg23);
			ImageView copy1 = _view.findViewById(R.id.Copy1);
			LinearLayout bg24 = _view.findViewById(R.id.Bg24);
			TextView tv11 = _view.findViewById(R.id.Tv11);
			TextView RoomID = _view.findViewById(R.id.RoomID);
			LinearLayout bg25 = _view.findViewById(R.id.Bg25);
			ImageView copy2 = _view.findViewById(R.id.Copy2);
			LinearLayout bg26 = _view.findViewById(R.id.Bg26);
			TextView tv12 = _view.findViewById(R.id.Tv12);
			TextView RoomPass = _view.findViewById(R.id.RoomPass);
			LinearLayout Clock = _view.findViewById(R.id.Clock);
			TextView sttext = _view.findViewById(R.id.sttext);
			TextView day = _view.findViewById(R.id.day);
			ImageView img6 = _view.findViewById(R.id.Img6);
			
			// Must run before match_join_status is read below, because the flag is shared across
			// all rows.
			_Pranto_Match_Joining_Check(_data.get(_position).get("id").toString());
			
			title.setText(_data.get(_position).get("match_title").toString());
			// Date and time are joined with a bare comma, for example "12 May,08:30 PM", and the
			// same format is passed on as "Match Time".
			time.setText(_data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
			map.setText("   Map: ".concat(_data.get(_position).get("play_map").toString().concat("   ")));
			entry.setText("   Type: ".concat(_data.get(_position).get("entry_type").toString().concat("   ")));
			prize.setText(_data.get(_position).get("total_prize").toString());
			kill.setText(_data.get(_position).get("per_kill").toString());
			fee.setText(_data.get(_position).get("entry_fee").toString());
			joiner.setText("  ".concat(_data.get(_position).get("join_player").toString().concat("/".concat(_data.get(_position).get("player_need").toString())).concat("  ")));
			// Example: player_need 48 and join_player 30 give 48 - 30 = 18, truncated to long, so
			// the text reads "18 Players Need" padded with spaces.
			need.setText("   ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("player_need").toString()) - Double.parseDouble(_data.get(_position).get("join_player").toString()))).concat(" Players Need").concat("   ")));
			// Both bars get the same max and progress, truncated to int, and only one is made
			// visible per state. The blue bar is the default and the red one is for full matches.
			progressblue.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			progressblue.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			progressred.setMax((int)(Double.parseDouble(_data.get(_position).get("player_need").toString())));
			progressred.setProgress((int)(Double.parseDouble(_data.get(_position).get("join_player").toString())));
			progressblue.setVisibility(View.VISIBLE);
			progressred.setVisibility(View.GONE);
			// The joined state is checked before fullness, so a user who joined a full match still
			// sees JOINED and the room box rather than CLOSED.
			if (match_join_status) {
				join.setEnabled(false);
				Tv7.setText("JOINED");
				
				int[] colors = {
					Color.parseColor("#398E3D"),
					Color.parseColor("#398E3D")
				};
				
				GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, 
				colors
				);
				gd.setCornerRadii(new float[]{
					20,20,        // top-left     { x , y }
					20,20,        // top-right    { x , y }
					20,20,        // bottom-right { x , y }
					20,20         // bottom-left  { x , y }
				});
				gd.setStroke(0, Color.parseColor("#000000"));
				join.setElevation(4f);
				join.setBackground(gd);
				
				int[] colors2 = {
					Color.parseColor("#4DAE51"),
					Color.parseColor("#4DAE51")
				};
				
				GradientDrawable gd2 = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, 
				colors2
				);
				gd2.setCornerRadii(new float[]{
					0,0,        // top-left     { x , y }
					0,0,        // top-right    { x , y }
					22,22,        // bottom-right { x , y }
					22,22         // bottom-left  { x , y }
				});
				gd2.setStroke(0, Color.parseColor("#000000"));
				timerbg.setElevation(0f);
				timerbg.setBackground(gd2);
				need.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int r ,int b, int s ,int c)
					{
						setCornerRadius(r) ;
						setStroke(b, s);
						setColor(c);
						return this;
					}
				}.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
				Clock.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int d ,int e)
					{
						setCornerRadius(d) ;
						setColor(e);
						return this;
					}
				}.getIns(360, 0xFF70BE73));
				need.setTextColor(0xFF2774BC);
				roombg.setVisibility(View.VISIBLE);
			}
			else {
				// This condition means join_player >= player_need. Example: 48 of 48 gives CLOSED,
				// a disabled join button, the red bar and a hidden room box.
				if ((Double.parseDouble(_data.get(_position).get("join_player").toString()) > Double.parseDouble(_data.get(_position).get("player_need").toString())) || (Double.parseDouble(_data.get(_position).get("join_player").toString()) == Double.parseDouble(_data.get(_position).get("player_need").toString()))) {
					
					Tv7.setText("CLOSED");
					join.setEnabled(false);
					progressblue.setVisibility(View.GONE);
					progressred.setVisibility(View.VISIBLE);
					
					int[] colors = {
						Color.parseColor("#D32F2E"),
						Color.parseColor("#D32F2E")
					};
					
					GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors
					);
					gd.setCornerRadii(new float[]{
						20,20,        // top-left     { x , y }
						20,20,        // top-right    { x , y }
						20,20,        // bottom-right { x , y }
						20,20         // bottom-left  { x , y }
					});
					gd.setStroke(0, Color.parseColor("#000000"));
					join.setElevation(4f);
					join.setBackground(gd);
					
					int[] colors2 = {
						Color.parseColor("#D4302F"),
						Color.parseColor("#D4302F")
					};
					
					GradientDrawable gd2 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors2
					);
					gd2.setCornerRadii(new float[]{
						0,0,        	 // top-left     { x , y }
						0,0,        	 // top-right    { x , y }
						22,22,           // bottom-right { x , y }
						22,22            // bottom-left  { x , y }
					});
					gd2.setStroke(0, Color.parseColor("#000000"));
					timerbg.setElevation(0f);
					timerbg.setBackground(gd2);
					need.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int _round, int _stroke, int _stroke_color, int _color)
						{
							setCornerRadius(_round) ;
							setStroke(_stroke, _stroke_color);
							setColor(_color);
							return this;
						}
					}.getIns(360, 2, 0xFFC7AAAE, 0xFFFEEBED));
					Clock.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int _round ,int _color)
						{
							setCornerRadius(_round) ;
							setColor(_color);
							return this;
						}
					}.getIns(360, 0xFFEC5E5C));
					need.setTextColor(0xFFE43834);
					roombg.setVisibility(View.GONE);
				}
				else {
					// Open match: join is enabled and the room box stays hidden until the user has
					// joined.
					Tv7.setText("JOIN");
					join.setEnabled(true);
					
					int[] colors = {
						Color.parseColor("#398E3D"),
						Color.parseColor("#398E3D")
					};
					
					GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors
					);
					gd.setCornerRadii(new float[]{
						20,20,        // top-left     { x , y }
						20,20,        // top-right    { x , y }
						20,20,        // bottom-right { x , y }
						20,20         // bottom-left  { x , y }
					});
					gd.setStroke(0, Color.parseColor("#000000"));
					join.setElevation(4f);
					join.setBackground(gd);
					
					int[] colors2 = {
						Color.parseColor("#4DAE51"),
						Color.parseColor("#4DAE51")
					};
					
					GradientDrawable gd2 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors2
					);
					gd2.setCornerRadii(new float[]{
						0,0,        // top-left     { x , y }
						0,0,        // top-right    { x , y }
						22,22,        // bottom-right { x , y }
						22,22         // bottom-left  { x , y }
					});
					gd2.setStroke(0, Color.parseColor("#000000"));
					timerbg.setElevation(0f);
					timerbg.setBackground(gd2);
					need.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int r ,int b, int s ,int c)
						{
							setCornerRadius(r) ;
							setStroke(b, s);
							setColor(c);
							return this;
						}
					}.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
					Clock.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int d ,int e)
						{
							setCornerRadius(d) ;
							setColor(e);
							return this;
						}
					}.getIns(360, 0xFF70BE73));
					need.setTextColor(0xFF2774BC);
					roombg.setVisibility(View.GONE);
				}
			}
			// org.json's getString returns the text "null" for a JSON null value. A room not yet
			// set therefore shows "Loading..." with tv13, and its copy buttons get no listeners in
			// this bind.
			if (_data.get(_position).get("room_id").toString().equals("null") || _data.get(_position).get("room_pass").toString().equals("null")) {
				tv13.setVisibility(View.VISIBLE);
				RoomID.setText("Loading...");
				RoomPass.setText("Loading...");
			}
			else {
				tv13.setVisibility(View.GONE);
				RoomID.setText(_data.get(_position).get("room_id").toString());
				RoomPass.setText(_data.get(_position).get("room_pass").toString());
				// Copies the room ID as it is currently displayed, under the clip label
				// "clipboard".
				copy1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", RoomID.getText().toString()));
						SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied into clipboard");
					}
				});
				copy2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						((android.content.ClipboardManager)getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", RoomPass.getText().toString()));
						SketchwareUtil.showMessage(getApplicationContext(), "Room Pass copied into clipboard");
					}
				});
			}
			// The start time string is parsed with the pattern yyyy-MM-dd HH:mm:ss in the
			// Asia/Dhaka zone, whatever the device's own zone.
			final String inputDate = _data.get(_position).get("input").toString();
			
			// Recycled rows keep the countdown of their previous bind in day's tag. Removing it
			// stops that countdown from overwriting this row's timer.
			if (day.getTag() != null) {
				handler.removeCallbacks((Runnable) day.getTag());
			}
			
			final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
			sdf.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Dhaka"));
			Runnable countdown = new Runnable() {
				@Override
				public void run() {
					try {
						// A second guard: a run whose runnable is no longer the view's tag ends
						// without touching the view or rescheduling.
						if (day.getTag() != this) return;
						long timeDiff = sdf.parse(inputDate).getTime() - System.currentTimeMillis();
						
						if (timeDiff > 0) {
							// Example: timeDiff 90,061,000 ms gives days 1, hours 1, minutes 1 and
							// seconds 1, so the text reads "01d:01h:01m:01s". At 45,000 ms only
							// "45s" is shown.
							long days = timeDiff / (1000 * 60 * 60 * 24);
							long hours = (timeDiff / (1000 * 60 * 60)) % 24;
							long minutes = (timeDiff / (1000 * 60)) % 60;
							long seconds = (timeDiff / 1000) % 60;
							
							StringBuilder countdownText = new StringBuilder();
							if (days > 0) {
								countdownText.append(String.format("%02dd:", days));
							}
							// A larger unit forces every smaller one to show. One day exactly
							// displays as "01d:00h:00m:00s".
							if (hours > 0 || days > 0) {
								countdownText.append(String.format("%02dh:", hours));
							}
							if (minutes > 0 || hours > 0 || days > 0) {
								countdownText.append(String.format("%02dm:", minutes));
							}
							countdownText.append(String.format("%02ds", seconds));
							
							day.setText((countdownText.toString()));
							sttext.setVisibility(View.VISIBLE);
							Clock.setVisibility(View.VISIBLE);
							// Reschedules itself every second while time remains. Once the start
							// has passed, it shows "Match Started", hides the clock and stops
							// posting.
							handler.postDelayed(this, 1000);
						}
						else {
							day.setText("Match Started");
							sttext.setVisibility(View.GONE);
							Clock.setVisibility(View.GONE);
						}
					}
					catch (Exception e) {
						day.setText("Timer Error");
					}
				}
			};
			// The tag is set before posting, so the first run passes the identity check.
			day.setTag(countdown);
			handler.post(countdown);
			
			int[] colors3 = {
				Color.parseColor("#FFFFFF"),
				Color.parseColor("#FFFFFF")
			};
			
			GradientDrawable gd3 = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, 
			colors3
			);
			gd3.setCornerRadii(new float[]{
				22,22,        // top-left     { x , y }
				22,22,        // top-right    { x , y }
				22,22,        // bottom-right { x , y }
				22,22         // bottom-left  { x , y }
			});
			gd3.setStroke(0, Color.parseColor("#000000"));
			bg1.setElevation(0f);
			bg1.setBackground(gd3);
			// The anonymous GradientDrawable subclass takes corner radius, stroke width, stroke
			// colour and fill colour, and returns itself, so it can be passed straight to
			// setBackground.
			map.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int a ,int b, int c ,int d)
				{
					setCornerRadius(a) ;
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(360, 2, 0xFFBAD8C0, 0xFFE8F6E9));
			entry.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int e ,int f, int g ,int h)
				{
					setCornerRadius(e) ;
					setStroke(f, g);
					setColor(h);
					return this;
				}
			}.getIns(360, 2, 0xFFA3C7E1, 0xFFE4F2FD));
			Mobile.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int i ,int j, int k ,int l)
				{
					setCornerRadius(i) ;
					setStroke(j, k);
					setColor(l);
					return this;
				}
			}.getIns(360, 2, 0xFFE0E0E0, 0xFFF5F5F5));
			joiner.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int m ,int n, int o ,int p)
				{
					setCornerRadius(m) ;
					setStroke(n, o);
					setColor(p);
					return this;
				}
			}.getIns(360, 2, 0xFFDFDFDF, 0xFFF5F5F5));
			view.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int q ,int r, int s ,int t)
				{
					setCornerRadius(q) ;
					setStroke(r, s);
					setColor(t);
					return this;
				}
			}.getIns(360, 0, 0xFFA3C7E1, 0xFFE4F2FD));
			bg12.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int u ,int v)
				{
					setCornerRadius(u) ;
					setColor(v);
					return this;
				}
			}.getIns(8, 0xFFFAFAFC));
			_colorTransform(img6, "#FFFFFF");
			_RippleRound(copy1, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			_RippleRound(copy2, "#FFFFFF", "#F0EEF3", 360, 0, "#FFFFFF");
			// Opens a bottom sheet showing this row's prize_pool and title. The prize text uses
			// the same handler below.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final BottomSheetDialog prizeDialog = new BottomSheetDialog(ShuvoFreefireActivity.this);
					View _bView = getLayoutInflater().inflate(R.layout.prize, null);
					prizeDialog.setContentView(_bView);
					// The sheet's container background is made transparent so that the rounded top
					// corners drawn on BG are visible.
					if (prizeDialog.getWindow() != null) {
						View bottomSheet = prizeDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
						if (bottomSheet != null) {
							bottomSheet.setBackgroundResource(android.R.color.transparent);
						}
					}
					LinearLayout p1 = _bView.findViewById(R.id.BG);
					LinearLayout p2 = _bView.findViewById(R.id.Dev1);
					TextView p3 = _bView.findViewById(R.id.Prize);
					TextView p4 = _bView.findViewById(R.id.Title);
					p2.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int w ,int x)
						{
							setCornerRadius(w) ;
							setColor(x);
							return this;
						}
					}.getIns(360, 0xFF9E9E9E));
					
					int[] colors4 = {
						Color.parseColor("#ffffff"),
						Color.parseColor("#ffffff")
					};
					
					GradientDrawable gd4 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors4
					);
					// The top corners are rounded by 80 and the bottom ones are square, so the
					// sheet sits flush on the bottom edge.
					gd4.setCornerRadii(new float[]{
						80,80,        // top-left     { x , y }
						80,80,        // top-right    { x , y }
						0,0,        // bottom-right { x , y }
						0,0         // bottom-left  { x , y }
					});
					gd4.setStroke(0, Color.parseColor("#000000"));
					p1.setElevation(0f);
					p1.setBackground(gd4);
					// Reads _position from this bind. If the list changes without a rebind, the
					// tap reads whatever entry now sits at that index.
					p3.setText(_data.get(_position).get("prize_pool").toString());
					p4.setText(_data.get(_position).get("match_title").toString());
					prizeDialog.setCancelable(false);
					runOnUiThread(() -> {
						if (!isFinishing() && !isDestroyed()) {
							prizeDialog.show();
						}
					});
					prizeDialog.setCancelable(true);
					prizeDialog.show();
				}
			});
			prize.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final BottomSheetDialog prizeDialog = new BottomSheetDialog(ShuvoFreefireActivity.this);
					View _bView = getLayoutInflater().inflate(R.layout.prize, null);
					prizeDialog.setContentView(_bView);
					if (prizeDialog.getWindow() != null) {
						View bottomSheet = prizeDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
						if (bottomSheet != null) {
							bottomSheet.setBackgroundResource(android.R.color.transparent);
						}
					}
					LinearLayout p1 = _bView.findViewById(R.id.BG);
					LinearLayout p2 = _bView.findViewById(R.id.Dev1);
					TextView p3 = _bView.findViewById(R.id.Prize);
					TextView p4 = _bView.findViewById(R.id.Title);
					p2.setBackground(new android.graphics.drawable.GradientDrawable()
					{
						public android.graphics.drawable.GradientDrawable getIns(int w ,int x)
						{
							setCornerRadius(w) ;
							setColor(x);
							return this;
						}
					}.getIns(360, 0xFF9E9E9E));
					
					int[] colors4 = {
						Color.parseColor("#ffffff"),
						Color.parseColor("#ffffff")
					};
					
					GradientDrawable gd4 = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, 
					colors4
					);
					gd4.setCornerRadii(new float[]{
						80,80,        // top-left     { x , y }
						80,80,        // top-right    { x , y }
						0,0,        // bottom-right { x , y }
						0,0         // bottom-left  { x , y }
					});
					gd4.setStroke(0, Color.parseColor("#000000"));
					p1.setElevation(0f);
					p1.setBackground(gd4);
					p3.setText(_data.get(_position).get("prize_pool").toString());
					p4.setText(_data.get(_position).get("match_title").toString());
					prizeDialog.setCancelable(false);
					runOnUiThread(() -> {
						if (!isFinishing() && !isDestroyed()) {
							prizeDialog.show();
						}
					});
					prizeDialog.setCancelable(true);
					prizeDialog.show();
				}
			});
			// Opens ShuvoJoinActivity with every field of the row as extras. "Match Join" carries
			// Tv7's current text (JOIN, JOINED or CLOSED), so that screen sees the state chosen
			// above. Tapping the card does the same, and it still works when join is disabled.
			join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
					SHUVO_NEW_XML.putExtra("Play Map", _data.get(_position).get("play_map").toString());
					SHUVO_NEW_XML.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Input", _data.get(_position).get("input").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Prize Pool", _data.get(_position).get("prize_pool").toString());
					SHUVO_NEW_XML.putExtra("Room Id", _data.get(_position).get("room_id").toString());
					SHUVO_NEW_XML.putExtra("Room Pass", _data.get(_position).get("room_pass").toString());
					startActivity(SHUVO_NEW_XML);
					// A forward slide. The matching reverse slide comes from the Slide flag in
					// onStart.
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoJoinActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Match Time", _data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
					SHUVO_NEW_XML.putExtra("Play Map", _data.get(_position).get("play_map").toString());
					SHUVO_NEW_XML.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
					SHUVO_NEW_XML.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					SHUVO_NEW_XML.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					SHUVO_NEW_XML.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
					SHUVO_NEW_XML.putExtra("Participants", _data.get(_position).get("participants").toString());
					SHUVO_NEW_XML.putExtra("Joined Player", _data.get(_position).get("join_player").toString());
					SHUVO_NEW_XML.putExtra("Input", _data.get(_position).get("input").toString());
					SHUVO_NEW_XML.putExtra("Player Need", _data.get(_position).get("player_need").toString());
					SHUVO_NEW_XML.putExtra("Match Join", Tv7.getText().toString());
					SHUVO_NEW_XML.putExtra("Prize Pool", _data.get(_position).get("prize_pool").toString());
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
	
	
	public void _CustomViewPager() {
	}
	
	
	/**
	 * Called on every request path where vpn() reports true. It stops both pull-to-refresh
	 * spinners and the loader, so neither tab is left loading, and then explains why nothing was
	 * fetched.
	 */
	public void _vpn() {
		Swipe1.setRefreshing(false);
		Swipe2.setRefreshing(false);
		CustomLoader.getInstance(ShuvoFreefireActivity.this).dismiss();
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	
	/**
	 * Binds finished-match rows with title, date and time, map and entry type. A tap on the card
	 * or its View button opens ShuvoResultActivity.
	 */
	public class ResultViewsAdapter extends RecyclerView.Adapter<ResultViewsAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ResultViewsAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// Inflated without a parent, so width and height are set here in the same way as for
			// match rows.
			View _view = getLayoutInflater().inflate(R.layout.result, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder holder, final int _position) {
			View _view = holder.itemView;
			
			LinearLayout bg1 = _view.findViewById(R.id.Bg1);
			LinearLayout bg2 = _view.findViewById(R.id.Bg2);
			LinearLayout view = _view.findViewById(R.id.View);
			LinearLayout bg12 = _view.findViewById(R.id.Bg12);
			LinearLayout bg3 = _view.findViewById(R.id.Bg3);
			ImageView img1 = _view.findViewById(R.id.Img1);
			TextView title = _view.findViewById(R.id.Title);
			LinearLayout bg14 = _view.findViewById(R.id.Bg14);
			LinearLayout bg4 = _view.findViewById(R.id.Bg4);
			ImageView img2 = _view.findViewById(R.id.Img2);
			TextView time = _view.findViewById(R.id.Time);
			TextView map = _view.findViewById(R.id.Map);
			TextView entry = _view.findViewById(R.id.Entry);
			ImageView img3 = _view.findViewById(R.id.Img3);
			TextView tv1 = _view.findViewById(R.id.Tv1);
			
			title.setText(_data.get(_position).get("match_title").toString());
			time.setText(_data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
			map.setText("   Map: ".concat(_data.get(_position).get("play_map").toString().concat("   ")));
			entry.setText("   Type: ".concat(_data.get(_position).get("entry_type").toString().concat("   ")));
			// Stroke width 0 here, unlike the match rows, so the pills show fill only.
			map.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int a ,int b, int c ,int d)
				{
					setCornerRadius(a) ;
					setStroke(b, c);
					setColor(d);
					return this;
				}
			}.getIns(360, 0, 0xFFBAD8C0, 0xFFE8F6E9));
			entry.setBackground(new android.graphics.drawable.GradientDrawable()
			{
				public android.graphics.drawable.GradientDrawable getIns(int e ,int f, int g ,int h)
				{
					setCornerRadius(e) ;
					setStroke(f, g);
					setColor(h);
					return this;
				}
			}.getIns(360, 0, 0xFFA3C7E1, 0xFFE4F2FD));
			
			int[] colors3 = {
				Color.parseColor("#FFFFFF"),
				Color.parseColor("#FFFFFF")
			};
			
			GradientDrawable gd3 = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, 
			colors3
			);
			gd3.setCornerRadii(new float[]{
				22,22,        // top-left     { x , y }
				22,22,        // top-right    { x , y }
				22, 22,       // bottom-right { x , y }
				22,22         // bottom-left  { x , y }
			});
			gd3.setStroke(0, Color.parseColor("#000000"));
			bg1.setElevation(0f);
			bg1.setBackground(gd3);
			// View button with radius 18. The pressed colour and the stroke colour are the same,
			// and the stroke width of 0 hides the outline.
			_RippleRound(view, "#465A65", "#586A74", 18, 0, "#586A74");
			bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Passes only id, title, the joined date and time, prize, kill and fee. Stale
					// extras from earlier match taps remain on the shared intent.
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoResultActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Time", _data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
					SHUVO_NEW_XML.putExtra("Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Kill", _data.get(_position).get("per_kill").toString());
					SHUVO_NEW_XML.putExtra("Fee", _data.get(_position).get("entry_fee").toString());
					startActivity(SHUVO_NEW_XML);
					overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoResultActivity.class);
					SHUVO_NEW_XML.putExtra("Key", _data.get(_position).get("id").toString());
					SHUVO_NEW_XML.putExtra("Title", _data.get(_position).get("match_title").toString());
					SHUVO_NEW_XML.putExtra("Time", _data.get(_position).get("match_date").toString().concat((",".concat(_data.get(_position).get("match_time").toString()))));
					SHUVO_NEW_XML.putExtra("Prize", _data.get(_position).get("total_prize").toString());
					SHUVO_NEW_XML.putExtra("Kill", _data.get(_position).get("per_kill").toString());
					SHUVO_NEW_XML.putExtra("Fee", _data.get(_position).get("entry_fee").toString());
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
}
