/*
 * Shows a referral screen: it styles its views, then on each start shows a loader, sends a probe
 * request whose reply only dismisses that loader, and, unless a tunnel-style network interface is
 * up, posts the stored email and session to the users.php endpoint. The reply fills the promo
 * code, earned total and referred count. The share button builds a message from the app label,
 * that promo code and the bonus and link read from the APP_SETTING preferences. The copy button
 * copies the displayed code. The back arrow and the system back both write a Slide flag to
 * APP_ANIMATION before finishing.
 */
package com.evvetra.user;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.repo.widget.BounceScrollView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ShuvoReferActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Data = new HashMap<>();
	
	private LinearLayout TopBar;
	private LinearLayout Scroll;
	private ImageView Arrow;
	private TextView Tv1;
	private BounceScrollView BounceScroll;
	private LinearLayout BG;
	private CardView Card1;
	private LinearLayout Bg5;
	private LinearLayout Bg7;
	private LinearLayout Bg8;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private LinearLayout Bg3;
	private TextView Tv6;
	private TextView Tv7;
	private LinearLayout Bg4;
	private ImageView Img1;
	private TextView Tv2;
	private TextView Tv3;
	private TextView Tv4;
	private TextView Tv8;
	private LinearLayout Bg6;
	private LinearLayout Share;
	private TextView Code;
	private TextView Copy;
	private ImageView Img2;
	private TextView Tv9;
	private LinearLayout Bg10;
	private LinearLayout Dev1;
	private LinearLayout Bg9;
	private LinearLayout Bg12;
	private TextView Earned;
	private TextView Tv11;
	private ImageView Img4;
	private LinearLayout Bg13;
	private TextView Refered;
	private TextView Tv10;
	private ImageView Img5;
	private LinearLayout Bg11;
	private ImageView Img6;
	private LinearLayout Bg14;
	private LinearLayout Bg16;
	private LinearLayout Bg18;
	private LinearLayout Bg20;
	private LinearLayout Bg21;
	private ImageView Img3;
	private TextView Tv12;
	private TextView Rule1;
	private LinearLayout Dev2;
	private LinearLayout Bg15;
	private TextView Tv13;
	private TextView Tv14;
	private TextView Rule2;
	private LinearLayout Dev3;
	private LinearLayout Bg17;
	private TextView Tv15;
	private TextView Tv16;
	private TextView Rule3;
	private LinearLayout Dev4;
	private LinearLayout Bg19;
	private TextView Tv17;
	private TextView Tv18;
	private TextView Tv19;
	private TextView Tv20;
	
	/**
	 * Backed by the "APP_ANIMATION" file; this screen only writes Slide=True into it, just before
	 * finishing.
	 */
	private SharedPreferences SHUVO_ANIMATION;
	/**
	 * The reply to this probe request is never read; its listener only closes the loader and
	 * reports errors.
	 */
	private RequestNetwork WiFi;
	private RequestNetwork User;
	/**
	 * Backed by "APP_USER"; supplies the Email and Session values sent with the user request.
	 */
	private SharedPreferences SHUVO_USER;
	/**
	 * Holds the base URL under the key "Api", which is joined with "users.php".
	 */
	private SharedPreferences Api;
	/**
	 * Backed by "APP_SETTING"; supplies refer_bonus_receive and app_link for the share text.
	 */
	private SharedPreferences PRANTO_SETTING;
	
	private String Email = "";
	private String ShareText = "";
	private String APP_NAME = "";
	/**
	 * Stays empty until a user reply is parsed, so sharing before then leaves the code out of the
	 * message.
	 */
	private String PromoCode = "";
	private String Bonus = "";
	private String APP_LINK = "";
	/**
	 * Request headers and parameters are built fresh in each onStart and cleared once the request
	 * has been started.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
	/**
	 * Replaced as a whole by the parsed reply; the clear call acts on the map from the previous
	 * reply.
	 */
	private HashMap<String, Object> userData = new HashMap<>();
	private ArrayList<HashMap<String, Object>> Json = new ArrayList<>();
	
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private RequestNetwork.RequestListener _User_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be inflated before initialize, because its findViewById calls return
		// null without it.
		setContentView(R.layout.shuvo_refer);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs after initialize because it styles fields that initialize has just bound.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		TopBar = findViewById(R.id.TopBar);
		Scroll = findViewById(R.id.Scroll);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		BounceScroll = findViewById(R.id.BounceScroll);
		BG = findViewById(R.id.BG);
		Card1 = findViewById(R.id.Card1);
		Bg5 = findViewById(R.id.Bg5);
		Bg7 = findViewById(R.id.Bg7);
		Bg8 = findViewById(R.id.Bg8);
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Bg3 = findViewById(R.id.Bg3);
		Tv6 = findViewById(R.id.Tv6);
		Tv7 = findViewById(R.id.Tv7);
		Bg4 = findViewById(R.id.Bg4);
		Img1 = findViewById(R.id.Img1);
		Tv2 = findViewById(R.id.Tv2);
		Tv3 = findViewById(R.id.Tv3);
		Tv4 = findViewById(R.id.Tv4);
		Tv8 = findViewById(R.id.Tv8);
		Bg6 = findViewById(R.id.Bg6);
		Share = findViewById(R.id.Share);
		Code = findViewById(R.id.Code);
		Copy = findViewById(R.id.Copy);
		Img2 = findViewById(R.id.Img2);
		Tv9 = findViewById(R.id.Tv9);
		Bg10 = findViewById(R.id.Bg10);
		Dev1 = findViewById(R.id.Dev1);
		Bg9 = findViewById(R.id.Bg9);
		Bg12 = findViewById(R.id.Bg12);
		Earned = findViewById(R.id.Earned);
		Tv11 = findViewById(R.id.Tv11);
		Img4 = findViewById(R.id.Img4);
		Bg13 = findViewById(R.id.Bg13);
		Refered = findViewById(R.id.Refered);
		Tv10 = findViewById(R.id.Tv10);
		Img5 = findViewById(R.id.Img5);
		Bg11 = findViewById(R.id.Bg11);
		Img6 = findViewById(R.id.Img6);
		Bg14 = findViewById(R.id.Bg14);
		Bg16 = findViewById(R.id.Bg16);
		Bg18 = findViewById(R.id.Bg18);
		Bg20 = findViewById(R.id.Bg20);
		Bg21 = findViewById(R.id.Bg21);
		Img3 = findViewById(R.id.Img3);
		Tv12 = findViewById(R.id.Tv12);
		Rule1 = findViewById(R.id.Rule1);
		Dev2 = findViewById(R.id.Dev2);
		Bg15 = findViewById(R.id.Bg15);
		Tv13 = findViewById(R.id.Tv13);
		Tv14 = findViewById(R.id.Tv14);
		Rule2 = findViewById(R.id.Rule2);
		Dev3 = findViewById(R.id.Dev3);
		Bg17 = findViewById(R.id.Bg17);
		Tv15 = findViewById(R.id.Tv15);
		Tv16 = findViewById(R.id.Tv16);
		Rule3 = findViewById(R.id.Rule3);
		Dev4 = findViewById(R.id.Dev4);
		Bg19 = findViewById(R.id.Bg19);
		Tv17 = findViewById(R.id.Tv17);
		Tv18 = findViewById(R.id.Tv18);
		Tv19 = findViewById(R.id.Tv19);
		Tv20 = findViewById(R.id.Tv20);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		WiFi = new RequestNetwork(this);
		User = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes the flag synchronously, so it is stored before finish runs.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The nested concat calls join the parts in reading order. With APP_NAME "X",
				// PromoCode "AB12" and Bonus "10", the text reads "…Download X …AB12… 10 …" and
				// ends with "Download Link : " plus APP_LINK.
				ShareText = "লুডু এবং ফ্রি ফায়ার খেলুন এবং প্রতিদিন জিতুন ২০০০-৩০০০ টাকা। Download ".concat(APP_NAME.concat(" এবং আমার প্রোমোকোড : ".concat(PromoCode.concat(" ব্যবহার করলেই পাবেন ".concat(Bonus.concat(" টাকা বোনাস।তাই দেরি না করে এখনি ডাউনলোড করুন এবং উপার্জন শুরু করুন।\n\nDownload Link : ".concat(APP_LINK)))))));
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, ShareText);
				intent.setType("text/plain");
				// With a null title the chooser shows the system's default heading.
				startActivity(Intent.createChooser(intent, null));
			}
		});
		
		Copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				// Copies whatever Code shows right now: the server's promo code once a reply has
				// arrived, or the layout's own text before that.
				ClipData clip1 = ClipData.newPlainText("clipboard", Code.getText().toString());
				clipboard.setPrimaryClip(clip1);
				SketchwareUtil.showMessage(getApplicationContext(), "Referral code copied to clipboard");
			}
		});
		
		_WiFi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// This is the only place that closes the loader opened in onStart, on success and
				// on error alike.
				CustomLoader.getInstance(ShuvoReferActivity.this).dismiss();
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoReferActivity.this).dismiss();
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		_User_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					userData.clear();
					// Gson maps every JSON number inside an Object-typed map to Double, so the
					// counts below arrive as text such as "5.0".
					userData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					PromoCode = userData.get("promo_code").toString();
					Code.setText(userData.get("promo_code").toString());
					// Parses the value and truncates it to a long, so "12.75" shows as 12 and
					// "5.0" shows as 5. A missing key fails on toString and falls through to the
					// catch.
					Earned.setText(String.valueOf((long)(Double.parseDouble(userData.get("total_earn").toString()))));
					Refered.setText(String.valueOf((long)(Double.parseDouble(userData.get("total_refer").toString()))));
				} catch(Exception e) {
					// Catches malformed JSON, a null map and absent keys alike; any text already
					// set on the views stays.
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Shows the transport error text from the listener's second argument.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Disables the top container only; the bounce scroll view keeps its own scrolling.
		Scroll.setEnabled(false);
		Window window = ShuvoReferActivity.this.getWindow();
		// The status bar colour only takes effect once the translucent flag is cleared and the
		// window is set to draw system bar backgrounds.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(0xFF21293C);
		// The anonymous subclass adds getIns so that radius, stroke and fill can be set in one
		// expression. A radius of 360 px exceeds half the height of these small views, so they
		// render as pills.
		Rule1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(360, 1, 0xFF378EDD, 0xFF102D4B));
		Rule2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(360, 1, 0xFF378EDD, 0xFF102D4B));
		Rule3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(360, 1, 0xFF378EDD, 0xFF102D4B));
		// The two-argument variant sets only the radius and the fill, with no stroke.
		Bg12.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF162828));
		Bg13.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF132539));
		Copy.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(14, 0xFFA84C4F));
		Bg7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(22, 2, 0xFF353945, 0xFF0F1521));
		Bg8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(22, 2, 0xFF353945, 0xFF0F1521));
		Bg20.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(18, 2, 0xFF353945, 0xFF0B121C));
		Bg21.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(18, 2, 0xFF353945, 0xFF0B121C));
		// Yellow pill with a 20 px radius and no stroke, darkened while pressed; see _RippleRound.
		_RippleRound(Share, "#FFEB3C", "#E2CF33", 20, 0, "#FFFFFF");
		int[] colors = new int[] {Color.parseColor("#4E5B54"), Color.parseColor("#47625D")};
		GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.BR_TL, colors);
		// Eight values give an x and y radius for each of the four corners, clockwise from
		// top-left.
		bg.setCornerRadii(new float[]{360, 360, 360, 360, 360, 360, 360, 360});
		bg.setStroke(2, 0xFF98A07B);
		Bg2.setElevation(0);
		Bg2.setBackground(bg);
		int[] colors1 = new int[] {Color.parseColor("#A72527"), Color.parseColor("#901F23")};
		GradientDrawable bg1 = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors1);
		bg1.setCornerRadii(new float[]{20, 20, 20, 20, 20, 20, 20, 20});
		// A stroke width of 0 draws no border, so its colour has no visible effect.
		bg1.setStroke(0, 0xFFFFFFFF);
		Bg6.setElevation(0);
		Bg6.setBackground(bg1);
		// These defaults are overwritten below by the preference reads, whose own default is an
		// empty string.
		Bonus = "0";
		APP_LINK = "https:/appname.com/";
		// Uses the label from the application manifest, as shown in the launcher.
		APP_NAME = getApplicationInfo().loadLabel(getPackageManager()).toString();
		Bonus = PRANTO_SETTING.getString("refer_bonus_receive", "");
		APP_LINK = PRANTO_SETTING.getString("app_link", "");
	}
	
	@Override
	public void onBackPressed() {
		// Mirrors the arrow button, so both exits leave the same flag behind.
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Shown on every start, including a return from the share chooser; only the probe listener
		// closes it.
		CustomLoader.getInstance(this).show();
		// The tag "69x" is passed through to the listener, which ignores it.
		WiFi.startRequestNetwork("GET", "https://www.google.com/", "69x", _WiFi_request_listener);
		// user data is only requested when no VPN interface is active
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			SHUVO_USERS = new HashMap<>();
			SHUVO_USERS.put("type", "get");
			// Missing preferences send empty strings rather than omitting the keys.
			SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
			SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
			
			// The header value is a string assembled at run time from a fixed table of shifted
			// integers.
			IM_PRANTO.put("IM_VEGA", new Object() { int seed=-1193666643; @Override public String toString(){ byte[] bytes = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11) }; return new String(bytes);} }.toString());
			User.setHeaders(IM_PRANTO);
			// REQUEST_PARAM sends the map as request parameters rather than as a JSON body.
			User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
			User.startRequestNetwork("POST", Api.getString("Api","").concat("users.php"), "" , _User_request_listener);
			SHUVO_USERS.clear();
			IM_PRANTO.clear();
		}
	}
	
	
	/**
	 * Gives a view a flat rounded rectangle background and animates its fill between the normal
	 * and pressed colours as the view is touched. Colours are parsed with Color.parseColor, so a
	 * malformed hex string throws at call time or on touch.
	 */
	public void _RippleRound(final View _view, final String _color, final String _pressedColor, final double _round, final double _strokeWidth, final String _strokeColor) {
		final android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((float)_round);
		gd.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));
		_view.setBackground(gd);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Starting from the current fill, not the base colour, lets a press during a
				// release animation continue smoothly instead of jumping.
				final int defaultColor = gd.getColor().getDefaultColor();
				ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, Color.parseColor(_pressedColor));
				// Each transition lasts 400 ms. A new animator is created per event, and an
				// earlier one is not cancelled.
				va.setDuration(400);
				va.addUpdateListener(animator -> gd.setColor((Integer) animator.getAnimatedValue()));
				va.start();
			} else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				final int defaultColor = gd.getColor().getDefaultColor();
				ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, Color.parseColor(_color));
				va.setDuration(400);
				va.addUpdateListener(animator -> gd.setColor((Integer) animator.getAnimatedValue()));
				va.start();
			}
			// Returning false leaves the event unconsumed, so the view's click listener still
			// fires.
			return false;
		});
	}
	
	/**
	 * Walks every network interface and returns true at the first whose recorded name contains
	 * "tun", "ppp" or "pptp" (for example "tun0" or "ppp0"). An exception while listing interfaces
	 * is printed and yields false.
	 */
	public boolean vpn() {
		try {
			String iface = "";
			for (java.util.Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces(); list.hasMoreElements();) {
				NetworkInterface intf = list.nextElement();
				// iface is only updated for interfaces that are up; otherwise it keeps the name
				// from an earlier pass.
				if (intf.isUp()) {
					iface = intf.getName();
				}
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
	
	
	public void _vpn() {
	}
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not to the screen or the parent view.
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
		// Both bounds are inclusive. With min 1 and max 6, nextInt(6) gives 0 to 5, and adding 1
		// gives 1 to 6. A max below min throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions that were unchecked, so only entries with a true
		// value are kept. For example {2:true, 5:false} yields [2.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels using the screen density: 16 at density
		// 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reports the current display metrics, which follow the orientation, so width and height
		// swap on rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
