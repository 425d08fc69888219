package com.evvetra.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the full result list for one match. Match details come from intent extras, and the ranked
 * rows come from a POST to full_result.php, reloaded on every start and on pull-to-refresh.
 */
public class ShuvoResultActivity extends AppCompatActivity {
	
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	private HashMap<String, Object> result = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	
	private ArrayList<HashMap<String, Object>> ResultList = new ArrayList<>();
	
	private Intent SHUVO_NEW_XML = new Intent();
	
	private LinearLayout TopBar;
	private SwipeRefreshLayout Refresh;
	private ImageView Arrow;
	private TextView Tv1;
	private LinearLayout BG;
	private LinearLayout ScrollBg;
	private LinearLayout ShowBg;
	private LinearLayout LoadingBg;
	private CardView Card1;
	private CardView Card2;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private LinearLayout Dev1;
	private LinearLayout Bg3;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg7;
	private ImageView Img1;
	private TextView Title;
	private LinearLayout Bg6;
	private ImageView Img2;
	private TextView Time;
	private LinearLayout Bg8;
	private LinearLayout Bg9;
	private LinearLayout Bg10;
	private ImageView Img3;
	private TextView Tv2;
	private TextView Prize;
	private ImageView Img4;
	private TextView Tv3;
	private TextView Kill;
	private ImageView Img5;
	private TextView Tv4;
	private TextView Fee;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private LinearLayout Bg13;
	private LinearLayout Bg17;
	private TextView Tv5;
	private LinearLayout Bg14;
	private TextView Tv7;
	private LinearLayout Bg15;
	private LinearLayout Bg16;
	private TextView Tv6;
	private TextView Tv8;
	private TextView Tv9;
	private RecyclerView ResultView;
	private ProgressBar Progress;
	private TextView Tv10;
	
	private SharedPreferences SHUVO_ANIMATION;
	private RequestNetwork Result;
	private SharedPreferences SHUVO_USER;
	private SharedPreferences Api;
	private RequestNetwork.RequestListener _Result_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_result);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		TopBar = findViewById(R.id.TopBar);
		Refresh = findViewById(R.id.Refresh);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		BG = findViewById(R.id.BG);
		ScrollBg = findViewById(R.id.ScrollBg);
		ShowBg = findViewById(R.id.ShowBg);
		LoadingBg = findViewById(R.id.LoadingBg);
		Card1 = findViewById(R.id.Card1);
		Card2 = findViewById(R.id.Card2);
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Dev1 = findViewById(R.id.Dev1);
		Bg3 = findViewById(R.id.Bg3);
		Bg4 = findViewById(R.id.Bg4);
		Bg5 = findViewById(R.id.Bg5);
		Bg7 = findViewById(R.id.Bg7);
		Img1 = findViewById(R.id.Img1);
		Title = findViewById(R.id.Title);
		Bg6 = findViewById(R.id.Bg6);
		Img2 = findViewById(R.id.Img2);
		Time = findViewById(R.id.Time);
		Bg8 = findViewById(R.id.Bg8);
		Bg9 = findViewById(R.id.Bg9);
		Bg10 = findViewById(R.id.Bg10);
		Img3 = findViewById(R.id.Img3);
		Tv2 = findViewById(R.id.Tv2);
		Prize = findViewById(R.id.Prize);
		Img4 = findViewById(R.id.Img4);
		Tv3 = findViewById(R.id.Tv3);
		Kill = findViewById(R.id.Kill);
		Img5 = findViewById(R.id.Img5);
		Tv4 = findViewById(R.id.Tv4);
		Fee = findViewById(R.id.Fee);
		Bg11 = findViewById(R.id.Bg11);
		Bg12 = findViewById(R.id.Bg12);
		Bg13 = findViewById(R.id.Bg13);
		Bg17 = findViewById(R.id.Bg17);
		Tv5 = findViewById(R.id.Tv5);
		Bg14 = findViewById(R.id.Bg14);
		Tv7 = findViewById(R.id.Tv7);
		Bg15 = findViewById(R.id.Bg15);
		Bg16 = findViewById(R.id.Bg16);
		Tv6 = findViewById(R.id.Tv6);
		Tv8 = findViewById(R.id.Tv8);
		Tv9 = findViewById(R.id.Tv9);
		ResultView = findViewById(R.id.ResultView);
		Progress = findViewById(R.id.Progress);
		Tv10 = findViewById(R.id.Tv10);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		Result = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		Refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The VPN check runs before every request, not only on start.
				if (!vpn()) {
					// New maps are made for every refresh, so nothing from an earlier request
					// carries over into this one.
					IM_PRANTO = new HashMap<>();
					result = new HashMap<>();
					// If the "Key" extra is missing, match_id is sent as null.
					result.put("match_id", getIntent().getStringExtra("Key"));
					result.put("email", SHUVO_USER.getString("Email", ""));
					result.put("session_id", SHUVO_USER.getString("Session", ""));
					// The header value is built at call time from the byte array in toString().
					// Each int is shifted right and narrowed to one byte. The same expression is
					// repeated in onStart, so both copies must stay identical or the two request
					// paths will send different headers.
					IM_PRANTO.put("IM_SAM", new Object() {
						int code;
						public String toString() {
							code = -1193666643;
							byte[] bs = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};return new String(bs);
						}
					}.toString());
					Result.setHeaders(IM_PRANTO);
					Result.setParams(result, RequestNetworkController.REQUEST_PARAM);
					// No separator is added, so the stored "Api" base must already end with one.
					// For example, "x/" gives "x/full_result.php". With no stored base, the URL is
					// just "full_result.php".
					Result.startRequestNetwork("POST", Api.getString("Api", "").concat("full_result.php"), "", _Result_request_listener);
					result.clear();
					IM_PRANTO.clear();
				}
				else {
					_vpn();
				}
			}
		});
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit() writes synchronously, so "Slide" is stored before finish() runs.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		_Result_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				Refresh.setRefreshing(false);
				LoadingBg.setVisibility(View.GONE);
				ShowBg.setVisibility(View.VISIBLE);
				map1.clear();
				ResultList.clear();
				try {
					// A body that is not a JSON array lands in the JSONException branch. The list
					// then stays empty and the view is hidden below.
					JSONArray array = new JSONArray(_param2);
					for (int _repeat13  = 0; _repeat13  < array.length(); _repeat13 ++) {
						JSONObject object = array.getJSONObject(_repeat13);
						try {
							// A fresh map is needed for each row because the list keeps
							// references. Reusing one map would make every row show the last
							// record.
							map1 = new HashMap<>();
							map1.put("name", object.getString("name"));
							map1.put("winning", object.getString("winning"));
							map1.put("total_kill", object.getString("total_kill"));
							ResultList.add(map1);
							// A row missing "name", "winning" or "total_kill" is skipped by the
							// inner catch, and earlier rows are kept. The adapter is rebuilt after
							// each accepted row.
							ResultView.setAdapter(new ResultViewAdapter(ResultList));
						} catch (Exception e) {
						
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				} catch (Exception e) {
				
				}
				// An empty list hides the RecyclerView, so a match with no results shows only the
				// header cards.
				if (ResultList.size() == 0) {
					ResultView.setVisibility(View.GONE);
				}
				else {
					ResultView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// ShowBg is not made visible here. After a failure in onStart, only the top bar
				// stays on screen.
				Refresh.setRefreshing(false);
				LoadingBg.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Opaque status bar with a solid color
		Window window = getWindow();
		// The translucent flag must be cleared and the system-bar flag added, or the status bar
		// colour below is not drawn.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(0xFF151B29);
		ResultView.setLayoutManager(new LinearLayoutManager(this));
		Refresh.setColorSchemeColors(Color.parseColor("#FF42A5F6"));
		// mutate() keeps the stroke and tint from changing other progress bars that share the same
		// drawable state.
		Drawable drawable =Progress.getIndeterminateDrawable().mutate();
		      if (drawable instanceof LayerDrawable) {
		         LayerDrawable layerDrawable = (LayerDrawable) drawable;
		       for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
		             Drawable layer = layerDrawable.getDrawable(i);
		          if (layer instanceof RotateDrawable) {
		        RotateDrawable rotateDrawable = (RotateDrawable) layer;
		        Drawable innerDrawable = rotateDrawable.getDrawable();
		            if (innerDrawable instanceof GradientDrawable) {
		             GradientDrawable gradientDrawable = (GradientDrawable) innerDrawable;
		           // The stroke width of 6 is in pixels, not dp.
		           gradientDrawable.setStroke(6, Color.parseColor("#42A5F6"));
		             }
		           }
		         }
		       }
		     drawable.setColorFilter(Color.parseColor("#42A5F6"), PorterDuff.Mode.SRC_IN);
		       Progress.setIndeterminateDrawable(drawable);
		// The getIns arguments are corner radius 17, stroke width 2, stroke colour and fill
		// colour.
		Bg8.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(17, 2, 0xFF565C76, 0xFF1C3472));
		Bg9.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(17, 2, 0xFF31547A, 0xFF1C3472));
		Bg10.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(17, 2, 0xFF245192, 0xFF1C3472));
		Bg7.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(8, 0xFF384280));
		_Pranto_Match_Data();
	}
	
	@Override
	public void onBackPressed() {
		// Mirrors the back arrow, so both exits leave the same "Slide" value.
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs every time the screen becomes visible, so returning to it shows the loader
		// and fetches again.
		LoadingBg.setVisibility(View.VISIBLE);
		ShowBg.setVisibility(View.GONE);
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			result = new HashMap<>();
			result.put("match_id", getIntent().getStringExtra("Key"));
			result.put("email", SHUVO_USER.getString("Email", ""));
			result.put("session_id", SHUVO_USER.getString("Session", ""));
			// This must match the header built in the refresh listener.
			IM_PRANTO.put("IM_SAM", new Object() {
				int code;
				public String toString() {
					code = -1193666643;
					byte[] bs = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};return new String(bs);
				}
			}.toString());
			Result.setHeaders(IM_PRANTO);
			Result.setParams(result, RequestNetworkController.REQUEST_PARAM);
			Result.startRequestNetwork("POST", Api.getString("Api", "").concat("full_result.php"), "", _Result_request_listener);
			result.clear();
			IM_PRANTO.clear();
		}
		else {
			_vpn();
		}
	}
	
	public class ResultViewAdapter extends RecyclerView.Adapter<ResultViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		public ResultViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflating with a null parent drops the root layout params from XML, so full width
			// and wrap height are set by hand.
			View _v = _inflater.inflate(R.layout.participants, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final TextView Name = _view.findViewById(R.id.Name);
			final LinearLayout Bg3 = _view.findViewById(R.id.Bg3);
			final LinearLayout Bg4 = _view.findViewById(R.id.Bg4);
			final TextView Position = _view.findViewById(R.id.Position);
			final TextView Kill = _view.findViewById(R.id.Kill);
			final TextView Win = _view.findViewById(R.id.Win);
			
			// The rank is one-based and padded with four spaces on each side. _position 0 gives "
			// 1    ".
			Position.setText("    ".concat(String.valueOf(_position + 1).concat("    ")));
			// The first three places get their own highlight colors
			if (_position == 0) {
				Position.setTextColor(Color.WHITE);
				Position.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFFAD612));
				Name.setTextColor(0xFFFAD612);
				Kill.setTextColor(0xFFFAD612);
				Win.setTextColor(0xFFFAD612);
				Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(0, 0xFF3A3A1E));
			}
			else {
				if (_position == 1) {
					Position.setTextColor(Color.WHITE);
					Position.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFE0E0E2));
					Name.setTextColor(0xFFE0E0E2);
					Kill.setTextColor(0xFFE0E0E2);
					Win.setTextColor(0xFFE0E0E2);
					Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(0, 0xFF353942));
				}
				else {
					if (_position == 2) {
						Position.setTextColor(Color.WHITE);
						Position.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFCC6B26));
						Name.setTextColor(0xFFCC6B26);
						Kill.setTextColor(0xFFCC6B26);
						Win.setTextColor(0xFFCC6B26);
						Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(0, 0xFF3C3229));
					}
					else {
						// Every branch sets all colours and backgrounds because views are
						// recycled. A holder that once showed first place can be rebound to row 5
						// and would keep the gold colours otherwise.
						Position.setTextColor(Color.WHITE);
						Position.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF4A4A4A));
						Name.setTextColor(Color.WHITE);
						Kill.setTextColor(Color.WHITE);
						Win.setTextColor(Color.WHITE);
						Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(0, 0xFF1E2430));
					}
				}
			}
			// Each map must hold all three keys, or toString() throws. Rows built in onResponse
			// always have them.
			Name.setText(_data.get(_position).get("name").toString());
			Kill.setText(_data.get(_position).get("total_kill").toString());
			// Winnings are shown with a " TK" suffix, as the header cards are.
			Win.setText(_data.get(_position).get("winning").toString().concat(" TK"));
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
	
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false); _view.setHorizontalScrollBarEnabled(false);
	}
	
	
	public void _Pranto_Match_Data() {
		Title.setText(getIntent().getStringExtra("Title"));
		Time.setText(getIntent().getStringExtra("Time"));
		// The Prize, Kill and Fee extras must be present, because concat on a null extra throws.
		// Title and Time may be missing.
		Prize.setText(getIntent().getStringExtra("Prize").concat(" TK"));
		Kill.setText(getIntent().getStringExtra("Kill").concat(" TK"));
		Fee.setText(getIntent().getStringExtra("Fee").concat(" TK"));
	}
	

	public void _vpn() {
		// Stops the refresh spinner and hides the loader. ShowBg stays as onStart left it.
		Refresh.setRefreshing(false);
		LoadingBg.setVisibility(View.GONE);
		SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
	}
	// Returns true when an active network interface looks like a VPN tunnel
	public boolean vpn() {
	    try {
	        String name = "";
	        for (java.util.Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces(); niEnum.hasMoreElements();) {
	            NetworkInterface mIF = niEnum.nextElement();
	            if (mIF.isUp()) {
	                name = mIF.getName();
	            }
	            // Logs the interface name that is checked, not always the current one. A down
	            // interface leaves the last name in place.
	            Log.d("DEBUG", "IFACE NAME: " + name);
	            // Matching is by substring, so names such as "tun0" or "ppp0" count.
	            if (name.contains("tun") || name.contains("ppp") || name.contains("pptp")) {
	                return true;
	            }
	        }
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	    return false;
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
		// Both bounds are included. A min of 1 and a max of 6 gives nextInt(6) + 1, so 1 to 6. A
		// max below min makes nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose value is true are returned. Their keys are widened to double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels. 10 dp at density 2.0 gives 20 px.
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
}
