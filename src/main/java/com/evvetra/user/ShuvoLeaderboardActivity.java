/*
 * Shows a leaderboard screen. Each time the activity starts, it checks the network interfaces for
 * a VPN-style name. If none is found, it POSTs the stored email and session to the leaderboard
 * endpoint under the stored API base; otherwise it shows a warning and stops. The JSON reply fills
 * the top-player card, the user's own rank row, and a RecyclerView whose rows come from the
 * TopShow list through PlayersViewAdapter. The loading view stays up and the list stays hidden
 * until a reply or error arrives. Leaving by the arrow or the back key stores a Slide flag before
 * finishing, and an info button opens a dialog that fades in and out.
 */
package com.evvetra.user;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuvoLeaderboardActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Data = new HashMap<>();
	private HashMap<String, Object> top1 = new HashMap<>();
	private String Email = "";
	/**
	 * Rank of the row currently being bound, parsed from its string; each bind overwrites it, so
	 * it only means something inside onBindViewHolder.
	 */
	private double Pos = 0;
	/**
	 * Form parameters for the leaderboard request (email and session_id), rebuilt on every
	 * onStart.
	 */
	private HashMap<String, Object> Ld = new HashMap<>();
	/**
	 * Request headers, rebuilt on every onStart with a single IM_TOREN entry.
	 */
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	private HashMap<String, Object> Map1 = new HashMap<>();
	/**
	 * Backing list for PlayersViewAdapter; each element is one row map with rank, name, total_play
	 * and badge as strings.
	 */
	private ArrayList<HashMap<String, Object>> TopShow = new ArrayList<>();
	
	private LinearLayout TopBar;
	private LinearLayout BG;
	private LinearLayout Bg1;
	private ImageView Arrow;
	private TextView Tv1;
	private ImageView Img1;
	private CardView Card2;
	private CardView Card1;
	private LinearLayout Bg6;
	private CircleImageView Img3;
	private LinearLayout Bg7;
	private TextView Tv3;
	private TextView TopName;
	private LinearLayout Bg8;
	private RelativeLayout Bg9;
	private RelativeLayout Bg10;
	private ImageView Img4;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private LinearLayout Bg13;
	private TextView Tv4;
	private TextView TopPlayed;
	private ImageView Img5;
	private LinearLayout Bg14;
	private LinearLayout Bg15;
	private LinearLayout Bg16;
	private TextView Tv5;
	private TextView TopWinnings;
	private LinearLayout Bg17;
	private LinearLayout Bg18;
	private RecyclerView PlayersView;
	private LinearLayout LoadingView;
	private TextView Tv6;
	private TextView Tv7;
	private TextView Tv8;
	private ProgressBar Progress;
	private TextView Tv9;
	private LinearLayout Bg2;
	private TextView Position;
	private LinearLayout Bg3;
	private LinearLayout Bg4;
	private TextView Tv2;
	private TextView Name;
	private LinearLayout Bg5;
	private ImageView Img2;
	private TextView Winnings;
	
	/**
	 * APP_ANIMATION holds the Slide flag written on exit; Api holds the base URL under key Api;
	 * APP_USER holds Email and Session.
	 */
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences Api;
	private SharedPreferences SHUVO_USER;
	private RequestNetwork Leaderboard;
	private RequestNetwork.RequestListener _Leaderboard_request_listener;
	
	/**
	 * initialize must run before initializeLogic, because initializeLogic styles and toggles the
	 * views that initialize looks up.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_leaderboard);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the three preference stores, creates the network helper, and wires the
	 * click handlers and the response listener; no request is sent here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		BG = findViewById(R.id.BG);
		Bg1 = findViewById(R.id.Bg1);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Img1 = findViewById(R.id.Img1);
		Card2 = findViewById(R.id.Card2);
		Card1 = findViewById(R.id.Card1);
		Bg6 = findViewById(R.id.Bg6);
		Img3 = findViewById(R.id.Img3);
		Bg7 = findViewById(R.id.Bg7);
		Tv3 = findViewById(R.id.Tv3);
		TopName = findViewById(R.id.TopName);
		Bg8 = findViewById(R.id.Bg8);
		Bg9 = findViewById(R.id.Bg9);
		Bg10 = findViewById(R.id.Bg10);
		Img4 = findViewById(R.id.Img4);
		Bg11 = findViewById(R.id.Bg11);
		Bg12 = findViewById(R.id.Bg12);
		Bg13 = findViewById(R.id.Bg13);
		Tv4 = findViewById(R.id.Tv4);
		TopPlayed = findViewById(R.id.TopPlayed);
		Img5 = findViewById(R.id.Img5);
		Bg14 = findViewById(R.id.Bg14);
		Bg15 = findViewById(R.id.Bg15);
		Bg16 = findViewById(R.id.Bg16);
		Tv5 = findViewById(R.id.Tv5);
		TopWinnings = findViewById(R.id.TopWinnings);
		Bg17 = findViewById(R.id.Bg17);
		Bg18 = findViewById(R.id.Bg18);
		PlayersView = findViewById(R.id.PlayersView);
		LoadingView = findViewById(R.id.LoadingView);
		Tv6 = findViewById(R.id.Tv6);
		Tv7 = findViewById(R.id.Tv7);
		Tv8 = findViewById(R.id.Tv8);
		Progress = findViewById(R.id.Progress);
		Tv9 = findViewById(R.id.Tv9);
		Bg2 = findViewById(R.id.Bg2);
		Position = findViewById(R.id.Position);
		Bg3 = findViewById(R.id.Bg3);
		Bg4 = findViewById(R.id.Bg4);
		Tv2 = findViewById(R.id.Tv2);
		Name = findViewById(R.id.Name);
		Bg5 = findViewById(R.id.Bg5);
		Img2 = findViewById(R.id.Img2);
		Winnings = findViewById(R.id.Winnings);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Leaderboard = new RequestNetwork(this);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes synchronously, so the flag is stored before finish runs.
				SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
				finish();
			}
		});
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Info dialog: a transparent window holding the info layout, which fades in on
				// show and fades out on OK, back, or a touch outside the box.
				final AlertDialog dialog = new AlertDialog.Builder(ShuvoLeaderboardActivity.this).create();
				android.view.LayoutInflater inflater = getLayoutInflater();
				View decorView = null;
				View convertView = inflater.inflate(R.layout.info, null);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.setView(convertView);
				final LinearLayout BG = convertView.findViewById(R.id.BG);
				final LinearLayout OK = convertView.findViewById(R.id.OK);
				final TextView Tv1 = convertView.findViewById(R.id.Tv1);
				Tv1.setText("Leaderboard Info");
				Tv1.setTextSize(24);
				// Anonymous GradientDrawable subclass whose getIns sets corner radius 37, a 1 px
				// grey stroke and a dark fill, then returns itself for setBackground.
				BG.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b, int c, int d) { this.setCornerRadius(a); this.setStroke(b, c); this.setColor(d); return this; } }.getIns(37, 1, 0xFF9B9EA5, 0xFF1D2637));
				_RippleRound(OK, "#1D2637", "#343A38", 360, 0, "#7B747C");
				OK.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View _view) {
					// The one-element array lets the anonymous Runnable change the flag; once set,
					// further OK taps return early instead of starting a second fade.
					final boolean[] isDismissing = new boolean[1]; final Runnable fadeOutAndDismiss = new Runnable() { @Override public void run() { if (isDismissing[0] || dialog == null || BG == null) { return; } isDismissing[0] = true; BG.setLayerType(View.LAYER_TYPE_HARDWARE, null); 
					BG.animate().alpha(0f) .setDuration(680) .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator()) .withEndAction(new Runnable() { @Override public void run() { try {
							// Drops the hardware layer used during the fade and dismisses only if
							// still showing; any exception here is ignored.
							BG.setLayerType(View.LAYER_TYPE_NONE, null); if (dialog != null && dialog.isShowing()) { dialog.dismiss(); }
						} catch (Exception e) {} } }).start(); } }; 
					fadeOutAndDismiss.run();
				} });
				// Gives the box its own click handler, so taps inside it are consumed by the box.
				BG.setOnClickListener(new View.OnClickListener() { public void onClick(View _view) {
					
				} });
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface _dialog, int keyCode, KeyEvent event) {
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
				
				// A second flag and Runnable pair, used by the outside-touch and back-key handlers
				// below; it is separate from the OK button's pair.
				final boolean[] isDismissing = new boolean[1];
				if (dialog.getWindow() != null) {
					// Window animations are turned off, so only the alpha fade of BG is visible.
					dialog.getWindow().setWindowAnimations(0);
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				}
				// The box starts fully transparent, so the fade-in runs from 0 to 1.
				BG.setAlpha(0f);
				BG.setVisibility(View.VISIBLE);
				// Default cancelling is switched off, so back and outside touches reach the custom
				// handlers, which fade before dismissing.
				final Runnable fadeOutAndDismiss = new Runnable() {  @Override  public void run() {   if (isDismissing[0] || dialog == null || BG == null) {    return;   }      isDismissing[0] = true;    BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);      BG.animate()   .alpha(0f)   .setDuration(680)   .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator())   .withEndAction(new Runnable() {     @Override     public void run() {      try {       BG.setLayerType(View.LAYER_TYPE_NONE, null);       if (dialog != null && dialog.isShowing()) {        dialog.dismiss();       }      } catch (Exception e) {      }     }    })   .start();   }  };      dialog.setCancelable(false);  dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The window token is only present once the view is attached; without it there is
				// no window to hide the keyboard from.
				if (imm != null && convertView.getWindowToken() != null) {
					imm.hideSoftInputFromWindow(convertView.getWindowToken(), 0);
				}
				BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself at once, so the fade-in is scheduled only
						// after the first layout pass.
						BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						BG.postDelayed(new Runnable() {
							@Override
							public void run() {
								BG.animate().alpha(1f).setDuration(680).setInterpolator(new AccelerateDecelerateInterpolator()).start();
							}
						}, 50);
					}
				});
				if (dialog.getWindow() != null) {
					decorView = dialog.getWindow().getDecorView();
				}
				if (decorView != null) {
					// A touch outside the dialog box fades it out and dismisses it
					decorView.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Edges count as inside; for a box at x 100 with width 400, rawX from
							// 100 to 500 inclusive returns false, and the touch goes on to the
							// box.
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								int[] location = new int[2];
								BG.getLocationOnScreen(location);
								float rawX = event.getRawX();
								float rawY = event.getRawY();
								if (!(rawX < location[0]) && !(rawX > location[0] + BG.getWidth())) {
									if (!(rawY < location[1]) && !(rawY > location[1] + BG.getHeight())) {
										return false;
									}
								}
								fadeOutAndDismiss.run();
								return true;
							}
							return false;
						}
					});
				}
				// On back-key release, runs the guarded fade-and-dismiss and consumes the key;
				// show is called again and window animations are cleared again.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {    @Override    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {     if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {      fadeOutAndDismiss.run();      return true;     }     return false;    }   });    dialog.show();   if (dialog.getWindow() != null) {   dialog.getWindow().setWindowAnimations(0);  }  
				BG.setAlpha(0f);
				
				// Starts another alpha fade to 1 over 680 ms on the box's next message loop turn,
				// from the alpha of 0 set just above.
				BG.post(new Runnable() {
					@Override
					public void run() {
						BG.animate() .alpha(1f) .setDuration(680) .start();
					}
				});
			}
		});
		
		// _param2 carries the reply body; it is parsed as JSON with optional top_1 and my_info
		// objects and a required leaderboard array.
		_Leaderboard_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				CustomLoader.getInstance(ShuvoLeaderboardActivity.this).dismiss();
				PlayersView.setVisibility(View.VISIBLE);
				LoadingView.setVisibility(View.GONE);
				// Clearing here keeps a later onStart reload from adding a second copy of every
				// row to the list.
				Map1.clear();
				TopShow.clear();
				
				try {
					JSONObject jsonObj = new JSONObject(_param2);
					// Without top_1, the card keeps whatever text it already had; a top_1 missing
					// a key throws, and the outer catch shows the error message.
					if (jsonObj.has("top_1")) {
						JSONObject top1 = jsonObj.getJSONObject("top_1");
						TopName.setText(top1.getString("name"));
						TopPlayed.setText(top1.getString("total_play"));
						// total_winning is shown as-is after the ৳ sign; no number formatting is
						// applied.
						TopWinnings.setText("৳" + top1.getString("total_winning"));
					}
					if (jsonObj.has("my_info")) {
						JSONObject myInfo = jsonObj.getJSONObject("my_info");
						Position.setText("#" + myInfo.getString("rank"));
						Name.setText(myInfo.getString("name"));
						Winnings.setText(myInfo.getString("total_play"));
					}
					// A reply without a leaderboard array throws here; the outer catch shows the
					// message, and the list stays empty while still visible.
					JSONArray array = new JSONObject(_param2).getJSONArray("leaderboard");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						try {
							// A new map for each row keeps every list entry a separate object; one
							// shared map would make all rows show the last item.
							Map1 = new HashMap<>();
							Map1.put("rank", item.getString("rank"));
							Map1.put("name", item.getString("name"));
							Map1.put("total_play", item.getString("total_play"));
							Map1.put("badge", item.getString("badge"));
							TopShow.add(Map1);
							PlayersView.setAdapter(new PlayersViewAdapter(TopShow));
						} catch (Exception e) {
							SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
						}
					}
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				CustomLoader.getInstance(ShuvoLeaderboardActivity.this).dismiss();
				LoadingView.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	/**
	 * Styles the status bar, icons and card backgrounds, then puts the screen in its loading
	 * state: loading view shown, list hidden.
	 */
	private void initializeLogic() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(0xFF1D2637);
		_colorTransform(Img2, "#1C75F7");
		_colorTransform(Img4, "#1C75F7");
		_colorTransform(Img5, "#1C75F7");
		_colorTransform(Img1, "#BCC5CC");
		final int[] Bg2GradientColors = {Color.parseColor("#153250"), Color.parseColor("#12243A")};
		final android.graphics.drawable.GradientDrawable Bg2Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TL_BR, Bg2GradientColors);
		// The eight values are x/y radius pairs for the four corners, so every corner gets 17 px.
		Bg2Gradient.setCornerRadii(new float[]{17, 17, 17, 17, 17, 17, 17, 17});
		Bg2Gradient.setStroke(2, Color.parseColor("#20537E"));
		Bg2.setElevation(0);
		Bg2.setBackground(Bg2Gradient);
		final int[] Tv3GradientColors = {Color.parseColor("#4E5B54"), Color.parseColor("#47625D")};
		final android.graphics.drawable.GradientDrawable Tv3Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.BR_TL, Tv3GradientColors);
		// A radius of 360 is larger than half the view height, which turns the background into a
		// pill or circle.
		Tv3Gradient.setCornerRadii(new float[]{360, 360, 360, 360, 360, 360, 360, 360});
		Tv3Gradient.setStroke(2, Color.parseColor("#98A07B"));
		Tv3.setElevation(0);
		Tv3.setBackground(Tv3Gradient);
		final int[] Bg5GradientColors = {Color.parseColor("#102238"), Color.parseColor("#102238")};
		final android.graphics.drawable.GradientDrawable Bg5Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, Bg5GradientColors);
		Bg5Gradient.setCornerRadii(new float[]{360, 360, 360, 360, 360, 360, 360, 360});
		Bg5Gradient.setStroke(2, Color.parseColor("#20537E"));
		Bg5.setElevation(0);
		Bg5.setBackground(Bg5Gradient);
		final int[] Bg9GradientColors = {Color.parseColor("#0D1017"), Color.parseColor("#0D1017")};
		final android.graphics.drawable.GradientDrawable Bg9Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, Bg9GradientColors);
		Bg9Gradient.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
		Bg9Gradient.setStroke(0, Color.parseColor("#20537E"));
		Bg9.setElevation(5);
		Bg9.setBackground(Bg9Gradient);
		final int[] Bg10GradientColors = {Color.parseColor("#0D1017"), Color.parseColor("#0D1017")};
		final android.graphics.drawable.GradientDrawable Bg10Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, Bg10GradientColors);
		Bg10Gradient.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
		Bg10Gradient.setStroke(0, Color.parseColor("#20537E"));
		Bg10.setElevation(5);
		Bg10.setBackground(Bg10Gradient);
		Position.setBackground(new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(360, 0xFF2196F3));
		_RippleRound(Img1, "#1D2637", "#232A3A", 360, 0, "#FFFFFF");
		LoadingView.setVisibility(View.VISIBLE);
		PlayersView.setVisibility(View.GONE);
		// mutate gives this ProgressBar its own drawable state, so the recolouring does not reach
		// other users of the same resource.
		android.graphics.drawable.Drawable drawable = Progress.getIndeterminateDrawable().mutate();
		// For a layer-list spinner, each RotateDrawable layer that wraps a GradientDrawable gets a
		// 6 px yellow stroke; the SRC_IN filter then tints the whole drawable yellow.
		if (drawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
				Drawable layer = layerDrawable.getDrawable(i);
				if (layer instanceof android.graphics.drawable.RotateDrawable) {
					Drawable inner = ((android.graphics.drawable.RotateDrawable) layer).getDrawable();
					if (inner instanceof GradientDrawable) {
						GradientDrawable gradientDrawable = (GradientDrawable) inner;
						gradientDrawable.setStroke(6, Color.parseColor("#FDEA46"));
					}
				}
			}
		}
		drawable.setColorFilter(Color.parseColor("#FDEA46"), PorterDuff.Mode.SRC_IN);
		Progress.setIndeterminateDrawable(drawable);
		// A vertical LinearLayoutManager is set once here; the response handler only swaps
		// adapters.
		PlayersView.setLayoutManager(new LinearLayoutManager(this));
	}
	
	@Override
	public void onBackPressed() {
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		CustomLoader.getInstance(ShuvoLeaderboardActivity.this).show();
		if (!vpn()) {
			IM_PRANTO = new HashMap<>();
			Ld = new HashMap<>();
			// Missing Email or Session values are sent as empty strings.
			Ld.put("email", SHUVO_USER.getString("Email", ""));
			Ld.put("session_id", SHUVO_USER.getString("Session", ""));
			// The header value comes from toString of an anonymous object, which shifts each int,
			// narrows the result to a byte, and decodes the bytes with the platform charset.
			IM_PRANTO.put("IM_TOREN", new Object() {
				int t;
				@Override
				public String toString() {
					t = -1193666643;
					byte[] buf = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11),
							(byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
							(byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14),
							(byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
							(byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15),
							(byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
					return new String(buf);
				}
			}.toString());
			Leaderboard.setHeaders(IM_PRANTO);
			Leaderboard.setParams(Ld, RequestNetworkController.REQUEST_PARAM);
			// POST to the stored base URL with leaderboard.php appended; the result arrives in
			// _Leaderboard_request_listener.
			Leaderboard.startRequestNetwork("POST",
					Api.getString("Api", "").concat("leaderboard.php"),
					"",
					_Leaderboard_request_listener);
			Ld.clear();
			IM_PRANTO.clear();
		} else {
			_vpn();
		}
	}
	
	/**
	 * Binds TopShow rows. It keeps a reference to the list passed in, not a copy, so later changes
	 * to TopShow show up after a notify or a new adapter.
	 */
	public class PlayersViewAdapter extends RecyclerView.Adapter<PlayersViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public PlayersViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public PlayersViewAdapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// Inflated with no parent, so layout params are set by hand: full width, height
			// wrapping the content.
			View _v = _inflater.inflate(R.layout.leaderboard, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final LinearLayout Dev = _view.findViewById(R.id.Dev);
			final TextView Position = _view.findViewById(R.id.Position);
			final LinearLayout Bg2 = _view.findViewById(R.id.Bg2);
			final TextView Played = _view.findViewById(R.id.Played);
			final TextView Name = _view.findViewById(R.id.Name);
			final com.airbnb.lottie.LottieAnimationView Animation = (com.airbnb.lottie.LottieAnimationView) _view.findViewById(R.id.Animation);
			
			Bg1.setVisibility(View.VISIBLE);
			Dev.setVisibility(View.VISIBLE);
			Bg1.setElevation(0);
			Bg1.setBackground(null);
			Position.setTextColor(0xFFFFFFFF);
			Position.setBackground(new android.graphics.drawable.GradientDrawable() { { setCornerRadius(360); setColor(0xFF2D343E); } });
			Position.setText("#".concat(_data.get(_position).get("rank").toString()));
			// The rank string must be numeric; "1" parses to 1.0 and matches the first branch,
			// while a non-numeric rank throws NumberFormatException.
			Pos = Double.parseDouble(_data.get(_position).get("rank").toString());
			
			// Ranks 1, 2 and 3 each get black text, their own badge colour, and a bottom-left to
			// top-right gradient; any other rank keeps the reset style.
			if (Pos == 1) {
				Position.setTextColor(0xFF000000);
				Position.setBackground(new android.graphics.drawable.GradientDrawable() { { setCornerRadius(360); setColor(0xFFFFEB36); } });
				final int[] Bg1GradientColors = {Color.parseColor("#41452E"), Color.parseColor("#161E2B")};
				final android.graphics.drawable.GradientDrawable Bg1Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.BL_TR, Bg1GradientColors);
				Bg1Gradient.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
				Bg1Gradient.setStroke(0, Color.parseColor("#000000"));
				Bg1.setBackground(Bg1Gradient);
			} else {
				if (Pos == 2) {
					Position.setTextColor(0xFF000000);
					Position.setBackground(new android.graphics.drawable.GradientDrawable() { { setCornerRadius(360); setColor(0xFFE0E0DE); } });
					final int[] Bg1GradientColors = {Color.parseColor("#3A404C"), Color.parseColor("#161E2B")};
					final android.graphics.drawable.GradientDrawable Bg1Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.BL_TR, Bg1GradientColors);
					Bg1Gradient.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
					Bg1Gradient.setStroke(0, Color.parseColor("#000000"));
					Bg1.setBackground(Bg1Gradient);
				} else {
					if (Pos == 3) {
						Position.setTextColor(0xFF000000);
						Position.setBackground(new android.graphics.drawable.GradientDrawable() { { setCornerRadius(360); setColor(0xFFA48D85); } });
						final int[] Bg1GradientColors = {Color.parseColor("#2E313A"), Color.parseColor("#161E2B")};
						final android.graphics.drawable.GradientDrawable Bg1Gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.BL_TR, Bg1GradientColors);
						Bg1Gradient.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
						Bg1Gradient.setStroke(0, Color.parseColor("#000000"));
						Bg1.setBackground(Bg1Gradient);
					}
				}
			}
			Name.setText(_data.get(_position).get("name").toString());
			Played.setText(_data.get(_position).get("total_play").toString());
			// Only the exact string "1" shows the animation; it is hidden in every other case,
			// because the recycled view may have shown it before.
			if (_data.get(_position).get("badge").toString().equals("1")) {
				Animation.setVisibility(View.VISIBLE);
			} else {
				Animation.setVisibility(View.GONE);
			}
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
	 * Replaces any existing filter with a solid tint; a colour string parseColor cannot read
	 * throws IllegalArgumentException.
	 */
	public void _colorTransform(final ImageView _imageview, final String _color) {
		_imageview.clearColorFilter();
		_imageview.setColorFilter(Color.parseColor(_color.toString()));
	}
	
	
	/**
	 * Sets a rounded rectangle with fill _focus and the given stroke. On press it animates the
	 * fill toward _pressed over 400 ms, and on release or cancel back toward _focus, each time
	 * starting from the current fill so an interrupted animation carries on smoothly. The listener
	 * returns false, so click listeners still fire.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable rd = new android.graphics.drawable.GradientDrawable();
		rd.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		rd.setColor(Color.parseColor(_focus));
		rd.setCornerRadius((float)_round);
		rd.setStroke((int)_stroke, Color.parseColor(_strokeColor));
		_view.setBackground(rd);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener((v, event) -> {
			int colorFrom, colorTo;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				colorFrom = rd.getColor().getDefaultColor();
				colorTo = Color.parseColor(_pressed);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				colorFrom = rd.getColor().getDefaultColor();
				colorTo = Color.parseColor(_focus);
			} else {
				return false;
			}
			ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
			colorAnim.setDuration(400);
			colorAnim.addUpdateListener(animator -> rd.setColor((int) animator.getAnimatedValue()));
			colorAnim.start();
			return false;
		});
	}
	
	
	/**
	 * iface only changes for interfaces that are up, so a down interface re-tests the previous up
	 * name. A name containing tun, ppp or pptp, for example tun0, returns true; any exception
	 * while listing gives false.
	 */
	public boolean vpn() {
		try {
			String iface = "";
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp()) iface = ni.getName();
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
		// Ends the loading state without a request; the list stays hidden and only the message is
		// shown.
		CustomLoader.getInstance(ShuvoLeaderboardActivity.this).dismiss();
		LoadingView.setVisibility(View.GONE);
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
}
