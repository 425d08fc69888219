/*
 * Runs a splash screen that spins a loading icon and scales in a blurred glow. It also asks for
 * notification and storage permissions, subscribes once to a messaging topic, and sends a GET
 * probe on every start. On a successful response, three chained timer tasks update the status text
 * and then open either the home screen or the authentication screen, depending on the stored
 * "Login" flag, and finish this activity. On failure, a rounded warning dialog lets the user
 * retry, which sends the same probe through the same listener. One shared Timer runs every delayed
 * step and is cancelled in onDestroy.
 */
package com.evvetra.user;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Shared by every delayed navigation step. Its tasks run on the timer's own thread, so each
	 * task posts its view work back with runOnUiThread. It is cancelled in onDestroy, so tasks
	 * that have not run yet are dropped.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout BG;
	private FrameLayout Glow;
	private TextView Tv1;
	private TextView Tv2;
	private LinearLayout Dev;
	private ImageView Loading;
	private TextView Status;
	private ImageView ICON;
	
	/**
	 * In this class it is used only for the connectivity probe, whose results arrive through
	 * _WiFi_request_listener.
	 */
	private RequestNetwork WiFi;
	private RequestNetwork.RequestListener _WiFi_request_listener;
	private OnCompleteListener FCM_onCompleteListener;
	/**
	 * Backed by the "APP_USER" file. "Login" picks the next screen, "Subscribe" records a finished
	 * topic subscription, and "Category" is reset to "False" on each successful probe.
	 */
	private SharedPreferences SHUVO_USER;
	private SharedPreferences Api;
	private SharedPreferences Dialog;
	/**
	 * Reassigned just before each schedule call, so the running stage's UI runnable cancels the
	 * task it belongs to before it creates the next one.
	 */
	private TimerTask SHUVO_TIMER;
	
	/**
	 * One Intent serves both destinations, and setClass overwrites its target before each
	 * startActivity.
	 */
	private Intent SHUVO_NEW_XML = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		// Firebase is initialised before initializeLogic because that method can call
		// _SubscribeTopic, which uses FirebaseMessaging.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		BG = findViewById(R.id.BG);
		Glow = findViewById(R.id.Glow);
		Tv1 = findViewById(R.id.Tv1);
		Tv2 = findViewById(R.id.Tv2);
		Dev = findViewById(R.id.Dev);
		Loading = findViewById(R.id.Loading);
		Status = findViewById(R.id.Status);
		ICON = findViewById(R.id.ICON);
		WiFi = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		Dialog = getSharedPreferences("Dialog", Activity.MODE_PRIVATE);
		
		// Setting a listener, even an empty one, makes Glow clickable, so taps on it are consumed
		// there.
		Glow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		_WiFi_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Resets "Category" on every successful probe, before any navigation is scheduled.
				SHUVO_USER.edit().putString("Category", "False").commit();
				// This is the first of three chained stages, and each stage schedules the next
				// only when it runs. The delays add up: if getRandom returns 700, 900 and 600, the
				// screen changes about 2200 ms after the response.
				SHUVO_TIMER = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								SHUVO_TIMER.cancel();
								Status.setText("Connecting to server....");
								SHUVO_TIMER = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												SHUVO_TIMER.cancel();
												Status.setText("Processing response....");
												// Only the exact string "True" counts as logged in.
												// A missing key reads as "" and leads to the
												// authentication screen.
												if (SHUVO_USER.getString("Login", "").equals("True")) {
													SHUVO_TIMER = new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	SHUVO_TIMER.cancel();
																	// Both branches set "Notice" to "True" in the Dialog
																	// file before leaving.
																	Dialog.edit().putString("Notice", "True").commit();
																	SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoHomeActivity.class);
																	startActivity(SHUVO_NEW_XML);
																	// The transition must follow startActivity directly.
																	// finish then removes the splash from the back
																	// stack, so Back on the next screen does not return
																	// here.
																	overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
																	finish();
																}
															});
														}
													};
													_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(500, 1000));
												}
												else {
													SHUVO_TIMER = new TimerTask() {
														@Override
														public void run() {
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	SHUVO_TIMER.cancel();
																	Dialog.edit().putString("Notice", "True").commit();
																	SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoAuthenticationActivity.class);
																	startActivity(SHUVO_NEW_XML);
																	overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
																	finish();
																}
															});
														}
													};
													_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(500, 1000));
												}
											}
										});
									}
								};
								_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(500, 1000));
							}
						});
					}
				};
				_timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(500, 1000));
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The status text reports the failure before the warning dialog is built.
				Status.setText("Error Internet Connection");
				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.warning, null);
				// A transparent window background leaves only the rounded card drawn on BG
				// visible.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.setView(inflate);
				final LinearLayout BG =
				inflate.findViewById(R.id.BG);
				final LinearLayout Ok =
				inflate.findViewById(R.id.OK);
				final TextView Title =
				inflate.findViewById(R.id.Title);
				Title.setText("No Internet connection or\nserver unreachable.");
				// An anonymous GradientDrawable subclass sets a 30 px corner radius and the fill
				// colour in one expression.
				BG.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(30,0xFFFEF7FF));
				// A radius of 360 turns the button into a pill. The stroke of 1.9 is cast to an
				// int in _RippleRound, giving 1 px.
				_RippleRound(Ok, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");
				Ok.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// Retry sends the probe again with the same listener. Success then
						// navigates, and another failure builds a fresh dialog.
						WiFi.startRequestNetwork("GET", "https://www.google.com/", "69x", _WiFi_request_listener);
						// The ran flag makes repeated taps start only one 680 ms fade-out. The
						// hardware layer is used during the fade and cleared before the dialog is
						// dismissed.
						final boolean[] ran = new boolean[1]; ran[0] = false; Runnable dismissRunnable = new Runnable() { @Override public void run() { if (!ran[0] && dialog != null && BG != null) { ran[0] = true; BG.setLayerType(View.LAYER_TYPE_HARDWARE, null); BG.animate() .alpha(0f) .setDuration(680) .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator()) .withEndAction(new Runnable() { @Override public void run() { try { BG.setLayerType(View.LAYER_TYPE_NONE, null); if (dialog != null && dialog.isShowing()) { dialog.dismiss(); } } catch (Exception e) { } } }).start(); } } }; dismissRunnable.run();
					}
				});
				// An empty listener on the card consumes taps, so they never reach the decor
				// view's outside-touch check.
				BG.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View _view) { } });
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { @Override public boolean onKey(DialogInterface _dialog, int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { BG.animate().alpha(0f).setDuration(680).withEndAction(new Runnable() { @Override public void run() { dialog.dismiss(); } }).start(); return true; } else { return false; } } });
				// Window animations are turned off and the keyboard is hidden, so only the alpha
				// fades show. The dialog cannot be cancelled, so Back and outside taps go through
				// the handlers here. A touch-down outside BG's on-screen rectangle, or a released
				// Back key, runs dismissRunnable. The key listener set here replaces the one set
				// above. dismissRunnable sends the probe again and fades the card out once,
				// guarded by isDismissing. The fade-in starts 50 ms after the first layout pass.
				final boolean[] isDismissing = new boolean[1]; isDismissing[0] = false; if (dialog.getWindow() != null) { dialog.getWindow().setWindowAnimations(0); dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); } BG.setAlpha(0f); BG.setVisibility(View.VISIBLE); Runnable dismissRunnable = new Runnable() { @Override public void run() { if (!isDismissing[0] && dialog != null && BG != null) { isDismissing[0] = true; WiFi.startRequestNetwork("GET", "https://www.google.com/", "69x", _WiFi_request_listener); BG.setLayerType(View.LAYER_TYPE_HARDWARE, null); BG.animate() .alpha(0f) .setDuration(680) .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator()) .withEndAction(new Runnable() { @Override public void run() { try { BG.setLayerType(View.LAYER_TYPE_NONE, null); if (dialog != null && dialog.isShowing()) { dialog.dismiss(); } } catch (Exception e) { } } }).start(); } } }; dialog.setCancelable(false); dialog.setCanceledOnTouchOutside(false); dialog.show(); InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); if (imm != null && inflate != null && inflate.getWindowToken() != null) { imm.hideSoftInputFromWindow(inflate.getWindowToken(), 0); } BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { @Override public void onGlobalLayout() { BG.getViewTreeObserver().removeOnGlobalLayoutListener(this); BG.postDelayed(new Runnable() { @Override public void run() { BG.animate() .alpha(1f) .setDuration(680) .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator()) .start(); } }, 50); } }); View decorView = (dialog.getWindow() != null) ? dialog.getWindow().getDecorView() : null; if (decorView != null) { decorView.setOnTouchListener(new View.OnTouchListener() { @Override public boolean onTouch(View v, MotionEvent event) { if (event.getAction() == MotionEvent.ACTION_DOWN) { int[] location = new int[2]; BG.getLocationOnScreen(location); float x = event.getRawX(); float y = event.getRawY(); boolean isInsideContent = x >= location[0] && x <= location[0] + BG.getWidth() && y >= location[1] && y <= location[1] + BG.getHeight(); if (!isInsideContent) { dismissRunnable.run(); return true; } } return false; } }); } dialog.setOnKeyListener(new DialogInterface.OnKeyListener() { @Override public boolean onKey(DialogInterface _dialog, int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { dismissRunnable.run(); return true; } else { return false; } } }); dialog.show(); if (dialog.getWindow() != null) { dialog.getWindow().setWindowAnimations(0); } BG.setAlpha(0f); BG.post(new Runnable() { @Override public void run() { BG.animate().alpha(1f).setDuration(680).start(); } });
			}
		};
		
		FCM_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> task) {
				final boolean _success = task.isSuccessful();
				final String _token = task.getResult().getToken();
				final String _error = task.getException() != null ? task.getException().getMessage() : "";
			}
		};
	}
	
	private void initializeLogic() {
		// Subscribes until the "Subscribe" key exists. That key is written only on success, so a
		// failed subscription is tried again on the next launch.
		if (!SHUVO_USER.contains("Subscribe")) {
			_SubscribeTopic("Users");
		}
		// setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
		// FLAG_TRANSLUCENT_STATUS cleared.
		Window w = getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(0xFF141C27);
		// Rotates linearly through a full turn every 2800 ms, forever. Stopping at 359.99 keeps
		// the wrap back to 0 from showing the same angle twice.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 359.99f);
		valueAnimator.setDuration(2800);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(animation -> {
			float rotation = (float) animation.getAnimatedValue();
			Loading.setRotation(rotation);
		});
		valueAnimator.start();
		Status.setText("Initializing...");
		int[] colors = {0xFF1B2435, 0xFF101825};
		// A vertical two-colour gradient with zero radii and no stroke fills the whole background.
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		float[] radii = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
		gradient.setCornerRadii(radii);
		gradient.setStroke(0, 0xFF000000);
		BG.setElevation(0f);
		BG.setBackground(gradient);
		Tv1.setTextSize(28);
		Glow.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		Glow.setClipToOutline(false);
		// The glow is 250 dp plus 80 px of padding on each side, so the blurred edges stay inside
		// the bitmap. At density 2.0 that is 500 + 160 = 660 px square.
		int glowSize = (int) (250 * getResources().getDisplayMetrics().density);
		int padding = 80;
		int totalSize = glowSize + padding * 2;
		Bitmap bmp = Bitmap.createBitmap( totalSize, totalSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		float cx = bmp.getWidth() / 2f;
		float cy = bmp.getHeight() / 2f;
		// The filled core uses this radius. The two stroked rims sit 10 px inside and 10 px
		// outside it, and each has its own width and blur.
		float innerRadius = glowSize / 2f;
		Paint coreGlow = new Paint(Paint.ANTI_ALIAS_FLAG);
		coreGlow.setColor(Color.parseColor("#264DA3FF"));
		coreGlow.setMaskFilter(new BlurMaskFilter(80, BlurMaskFilter.Blur.NORMAL));
		canvas.drawCircle(cx, cy, innerRadius, coreGlow);
		Paint rim1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		rim1.setStyle(Paint.Style.STROKE);
		rim1.setStrokeWidth(22);
		rim1.setColor(Color.parseColor("#334DA3FF"));
		rim1.setMaskFilter(new BlurMaskFilter(60, BlurMaskFilter.Blur.NORMAL));
		canvas.drawCircle(cx, cy, innerRadius - 10, rim1);
		Paint rim2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		rim2.setStyle(Paint.Style.STROKE);
		rim2.setStrokeWidth(30);
		rim2.setColor(Color.parseColor("#1A4DA3FF"));
		rim2.setMaskFilter(new BlurMaskFilter(120, BlurMaskFilter.Blur.NORMAL));
		canvas.drawCircle(cx, cy, innerRadius + 10, rim2);
		Glow.setBackground(new BitmapDrawable(getResources(), bmp));
		// The glow starts at 20%, overshoots to 120% and settles at 100% over one second. The
		// scale is set before the animator starts, so the first frame is not drawn at full size.
		Glow.setScaleX(0.2f);
		Glow.setScaleY(0.2f);
		ObjectAnimator scaleX =
		ObjectAnimator.ofFloat(Glow, "scaleX", 0.2f, 1.2f, 1.0f);
		ObjectAnimator scaleY =
		ObjectAnimator.ofFloat(Glow, "scaleY", 0.2f, 1.2f, 1.0f);
		scaleX.setDuration(1000);
		scaleY.setDuration(1000);
		scaleX.setInterpolator(new OvershootInterpolator(2.2f));
		scaleY.setInterpolator(new OvershootInterpolator(2.2f));
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.start();
		// Both permissions are requested together when either one is denied, after the animations
		// have started.
		_Permission();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Rewrites the API base URL in the "Api" file on every start, before the probe is sent.
		Api.edit().putString("Api", "https://backend.example/api/users/").commit();
		// Runs on every onStart, including a return from the background. Each successful response
		// schedules its own navigation chain.
		WiFi.startRequestNetwork("GET", "https://www.google.com/", "69x", _WiFi_request_listener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	
	/**
	 * Accepts 1 to 900 characters from letters, digits and "-_.~%"; anything else only shows
	 * "Badly Topic". An accepted topic is NFD-normalised and combining marks are removed before
	 * the subscribe call.
	 */
	public void _SubscribeTopic(final String _Topic) {
		if (!_Topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
			SketchwareUtil.showMessage(getApplicationContext(), "Badly Topic");
		}
		else {
			FirebaseMessaging.getInstance().subscribeToTopic(java.text.Normalizer.normalize(_Topic, java.text.Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "")).addOnCompleteListener(new OnCompleteListener<Void>(){
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							// Records the subscription only on success, which lets initializeLogic
							// skip it on later launches.
							SHUVO_USER.edit().putString("Subscribe", "True").commit();
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Error");
						}
					}
				});
		}
	}
	
	
	public void _Permission() {
		if (ContextCompat.checkSelfPermission( this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission( this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[] {android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
		}
	}
	
	
	/**
	 * Gives the view a rounded rectangle with fill _focus, a corner radius of _round px and a
	 * stroke of (int) _stroke px. On touch, the fill fades towards _pressed and fades back to
	 * _focus on release or cancel.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.parseColor(_focus));
		drawable.setCornerRadius((float)_round);
		drawable.setStroke((int)_stroke, Color.parseColor(_strokeColor));
		_view.setBackground(drawable);
		_view.setClickable(true);
		_view.setFocusable(true);
		_view.setOnTouchListener((v, event) -> {
			// Each fade starts from the drawable's current colour, so an interrupted fade
			// continues from where it is. The listener returns false, so click listeners still
			// receive the event.
			int startColor, endColor; if (event.getAction() == MotionEvent.ACTION_DOWN) { startColor = drawable.getColor().getDefaultColor(); endColor = Color.parseColor(_pressed); } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) { startColor = drawable.getColor().getDefaultColor(); endColor = Color.parseColor(_focus); } else { return false; } ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor); colorAnimation.setDuration(400); colorAnimation.addUpdateListener(animator -> drawable.setColor((int) animator.getAnimatedValue())); colorAnimation.start(); return false;
		});
	}
	
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		// Both ends are inclusive: getRandom(500, 1000) is nextInt(501) + 500, giving 500 to 1000.
		// If _max is less than _min, the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose stored value is true are added, and each position is returned as a
		// double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density. For example, 16 at density 2.0 gives
		// 32.0.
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
