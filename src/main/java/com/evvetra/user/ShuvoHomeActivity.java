/*
 * Drives the main screen of the app. It has a Home tab with an auto-advancing image slider, match
 * counters and category shortcuts, and a Profile tab with account figures, links and a logout
 * flow. initialize binds the views and wires every listener, then initializeLogic styles the
 * screen and starts the slider timer once the storage permission request is settled. onStart sends
 * the match-count, user, slider and setting POST requests; each RequestNetwork listener parses the
 * JSON with Gson or org.json and writes into views, shared maps and the APP_SETTING preferences.
 * Pos and Num tie the ViewPager, the dot RecyclerView and the slider timer together. Every
 * RequestNetwork call is skipped while vpn() reports a tunnel-like interface.
 */
package com.evvetra.user;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.repo.widget.BounceScrollView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShuvoHomeActivity extends AppCompatActivity {
/**
 * One Timer shared by the slider auto-advance task and the short loader-dismiss tasks. onDestroy
 * cancels it, which stops all of them at once, and a cancelled Timer cannot schedule anything
 * again.
 */
private Timer _timer = new Timer();
private String Support = "";
private String Policy = "";
/**
 * Rebuilt on every Share click from APP_NAME, PromoCode, Bonus and APP_LINK, so it reflects
 * whatever those fields hold at the moment of the click.
 */
private String ShareText = "";
private String APP_NAME = "";
/**
 * Filled from promo_code in a Get user response. Bonus comes from refer_bonus_receive and APP_LINK
 * from app_link once a setting response has been stored.
 */
private String PromoCode = "";
private String Bonus = "";
private String APP_LINK = "";
private String ImageUrl = "";

/**
 * Index of the page the ViewPager last reported as selected. DotViewAdapter compares each dot's
 * position against it to decide which dot is drawn as the wide pill.
 */
private double Pos = 0;
/**
 * Next page index the slider timer will select. onPageSelected resets it to the page the user
 * swiped to, so auto-advance continues from there.
 */
private double Num = 0;
private double Notice = 0;
private double Num1 = 0;
private double Num2 = 0;
private double Num3 = 0;
private double Num4 = 0;

/**
 * N, E and NN keep the name, the email and the 88-prefixed number from the last Get response, so
 * the profile edit dialog can show them. Past snapshots N when that dialog opens.
 */
private String N = "";
private String E = "";
private String NN = "";
private String Past = "";

/**
 * Request parameter map holding type, email, session_id, and name for updates. It is replaced with
 * a new map before each request and cleared right after startRequestNetwork is called.
 */
private HashMap<String, Object> SHUVO_USERS = new HashMap<>();
/**
 * Header map carrying the APP_TOKEN header. Like SHUVO_USERS, it is recreated before each request
 * and cleared after it.
 */
private HashMap<String, Object> IM_PRANTO = new HashMap<>();
/**
 * Parsed body of the last Get user response. Gson maps JSON numbers into Double when the target is
 * Object, which is why numeric fields are read through Double.parseDouble and cast to long before
 * display.
 */
private HashMap<String, Object> userData = new HashMap<>();
private HashMap<String, Object> updateData = new HashMap<>();
/**
 * Scratch map for one slider entry. A fresh map is created for each JSON item, so each SlidePage
 * element is a distinct object.
 */
private HashMap<String, Object> sliderMap = new HashMap<>();
/**
 * Parsed setting response. The notice icon handler checks it for a notice key, so it stays empty,
 * and the icon shows the No Notice toast, until the first setting response is parsed.
 */
private HashMap<String, Object> settingData = new HashMap<>();
private HashMap<String, Object> found = new HashMap<>();
/**
 * Local version number, compared as a double against version_code from the setting response. A
 * larger remote value opens the blocking update dialog.
 */
private String Version = "1.0";

/**
 * Slider entries shared by reference with ViewPageAdapter and DotViewAdapter, and read by the
 * slider timer for its wrap-around check.
 */
private ArrayList<HashMap<String, Object>> SlidePage = new ArrayList<>();
private ArrayList<HashMap<String, Object>> NoticeShow = new ArrayList<>();
private ArrayList<HashMap<String, Object>> MatchView = new ArrayList<>();
private ArrayList<HashMap<String, Object>> LudoView = new ArrayList<>();

/**
 * Created in initialize with no init listener and shut down in onDestroy.
 */
private TextToSpeech tts_home;
/**
 * Holds the most recently created TimerTask. The slider task and each navigation loader task are
 * stored here in turn, and each loader task cancels whatever the field holds when it fires.
 */
private TimerTask SHUVO_TIMER;
/**
 * Preference files. APP_SETTING receives server settings, Api holds the base URL under the key
 * Api, and Dialog holds the Notice flag. APP_USER holds login values such as Email and Session,
 * and APP_ANIMATION holds the one-shot Slide flag read in onStart.
 */
private SharedPreferences PRANTO_SETTING;
private SharedPreferences Api;
private SharedPreferences Dialog;
private SharedPreferences SHUVO_USER;
private SharedPreferences SHUVO_ANIMATION;

private ScrollView Scroll1;
private SwipeRefreshLayout Refresh;
private BounceScrollView Scroll2;
private LinearLayout Bg1;
private LinearLayout Bg4;
private ImageView Img1;
private TextView Tv1;
private RelativeLayout Bg2;
private LinearLayout Bg3;
private ImageView Img2;
private TextView TotalNotice;
private TextView Tv2;
private TextView Balance;
private LinearLayout Bg5;
private LinearLayout Navigation;
private LinearLayout Home;
private LinearLayout Profile;
private LinearLayout HomeBg;
private ViewPager ViewPage;
private LinearLayout DotBg;
private LinearLayout Bg6;
private TextView Tv6;
private RelativeLayout Bg9;
private RelativeLayout Bg14;
private RecyclerView DotView;
private LinearLayout Bg7;
private LinearLayout Bg8;
private LinearLayout Contact;
private ImageView Img3;
private TextView Tv3;
private TextView Tv4;
private TextView Tv5;
private ImageView Img4;
private LinearLayout Bg10;
private LinearLayout Bg47;
private LinearLayout Bg11;
private LinearLayout Bg12;
private LinearLayout Bg13;
private ImageView Img5;
private TextView Tv7;
private TextView Tv8;
private TextView Total1;
private LinearLayout Bg15;
private LinearLayout Bg19;
private LinearLayout Bg16;
private LinearLayout Bg17;
private LinearLayout Bg18;
private ImageView Img6;
private TextView Tv29;
private TextView Tv30;
private TextView Total2;
private LinearLayout ProfileBg;
private LinearLayout Bg20;
private TextView Tv17;
private LinearLayout Wallet;
private LinearLayout Reffer;
private TextView Tv20;
private LinearLayout Leaderboard;
private TextView Tv23;
private LinearLayout Terms;
private LinearLayout Developer;
private LinearLayout Share;
private LinearLayout Logout;
private LinearLayout Bg21;
private LinearLayout Bg27;
private LottieAnimationView Img9;
private LinearLayout Bg22;
private TextView Name;
private TextView Number;
private TextView Email;
private LinearLayout Bg23;
private LinearLayout Bg24;
private LinearLayout Bg25;
private LinearLayout Bg26;
private ImageView Img10;
private TextView Uid;
private ImageView Img11;
private TextView Tv9;
private LinearLayout Bg28;
private LinearLayout Bg29;
private LinearLayout Bg31;
private ImageView Img12;
private TextView Tv10;
private LinearLayout Bg30;
private LinearLayout AddMoney;
private TextView Tv11;
private TextView Balance2;
private ImageView Img13;
private TextView Tv12;
private LinearLayout Bg32;
private RelativeLayout Bg33;
private LinearLayout Bg37;
private RelativeLayout Bg38;
private LinearLayout Bg42;
private RelativeLayout Bg43;
private TextView Tv13;
private TextView Winning;
private ImageView Img14;
private LinearLayout Bg34;
private LinearLayout Bg35;
private LinearLayout Bg36;
private TextView Matches;
private TextView Tv14;
private ImageView Img15;
private LinearLayout Bg39;
private LinearLayout Bg40;
private LinearLayout Bg41;
private TextView Reffered;
private TextView Tv15;
private ImageView Img16;
private LinearLayout Bg44;
private LinearLayout Bg45;
private LinearLayout Bg46;
private TextView Winned;
private TextView Tv16;
private ImageView Img17;
private TextView Tv18;
private ImageView Img18;
private ImageView Img19;
private TextView Tv19;
private ImageView Img20;
private ImageView Img21;
private TextView Tv21;
private TextView Tv22;
private ImageView Img22;
private ImageView Img23;
private TextView Tv24;
private ImageView Tv25;
private ImageView Img25;
private TextView Tv26;
private ImageView Img26;
private ImageView Img27;
private TextView Tv27;
private ImageView Img28;
private ImageView Img29;
private TextView Tv28;
private ImageView Img30;
private LinearLayout HomeNav;
private LinearLayout ProfileNav;
private ImageView Img7;
private ImageView Img8;
private Vibrator SHUVO_VIBRATOR;
/**
 * Each RequestNetwork is paired with its own listener. User carries both Get and Update calls,
 * which are told apart by the tag passed to startRequestNetwork.
 */
private RequestNetwork User;
private RequestNetwork.RequestListener _User_request_listener;
private RequestNetwork Slider;
private RequestNetwork.RequestListener _Slider_request_listener;
private RequestNetwork Setting;
private RequestNetwork.RequestListener _Setting_request_listener;
private RequestNetwork Found;
private RequestNetwork.RequestListener _Found_request_listener;

/**
 * Intents kept as fields and reused. SHUVO_LINKS serves external ACTION_VIEW links and the logout
 * jump. SHUVO_NEW_XML opens other screens through setClass, which replaces the target component on
 * every click.
 */
private Intent SHUVO_LINKS = new Intent();
private Intent SHUVO_NEW_XML = new Intent();

/**
 * Views and listeners are wired before FirebaseApp starts. initializeLogic, which styles the views
 * and starts the slider timer, waits for the READ_EXTERNAL_STORAGE request to be settled whenever
 * the permission is not yet held.
 */
@Override
protected void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    setContentView(R.layout.shuvo_home);
    initialize(_savedInstanceState);
    FirebaseApp.initializeApp(this);
    // Request code 1000 links this request to the check in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
    } else {
        initializeLogic();
    }
}

/**
 * Runs initializeLogic for request code 1000 whether the permission was granted or refused; the
 * grant results are not inspected. This is the only path to initializeLogic when onCreate had to
 * ask.
 */
@Override
public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
    super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
    if (_requestCode == 1000) {
        initializeLogic();
    }
}

/**
 * Binds every view field, opens the preference files and RequestNetwork instances, then registers
 * all click, page and network listeners. The four network listeners are assigned at the end, but
 * only click handlers and onStart read them, and those run after onCreate returns, so the
 * listeners are in place before any request starts.
 */
private void initialize(Bundle _savedInstanceState) {
    Bg1 = findViewById(R.id.Bg1);
    Bg4 = findViewById(R.id.Bg4);
    Img1 = findViewById(R.id.Img1);
    Tv1 = findViewById(R.id.Tv1);
    Bg2 = findViewById(R.id.Bg2);
    Bg3 = findViewById(R.id.Bg3);
    Img2 = findViewById(R.id.Img2);
    TotalNotice = findViewById(R.id.TotalNotice);
    Tv2 = findViewById(R.id.Tv2);
    Balance = findViewById(R.id.Balance);
    Bg5 = findViewById(R.id.Bg5);
    Navigation = findViewById(R.id.Navigation);
    Home = findViewById(R.id.Home);
    Profile = findViewById(R.id.Profile);
    Scroll1 = findViewById(R.id.Scroll1);
    HomeBg = findViewById(R.id.HomeBg);
    ViewPage = findViewById(R.id.ViewPage);
    DotBg = findViewById(R.id.DotBg);
    Bg6 = findViewById(R.id.Bg6);
    Tv6 = findViewById(R.id.Tv6);
    Bg9 = findViewById(R.id.Bg9);
    Bg14 = findViewById(R.id.Bg14);
    DotView = findViewById(R.id.DotView);
    Bg7 = findViewById(R.id.Bg7);
    Bg8 = findViewById(R.id.Bg8);
    Contact = findViewById(R.id.Contact);
    Img3 = findViewById(R.id.Img3);
    Tv3 = findViewById(R.id.Tv3);
    Tv4 = findViewById(R.id.Tv4);
    Tv5 = findViewById(R.id.Tv5);
    Img4 = findViewById(R.id.Img4);
    Bg10 = findViewById(R.id.Bg10);
    Bg47 = findViewById(R.id.Bg47);
    Bg11 = findViewById(R.id.Bg11);
    Bg12 = findViewById(R.id.Bg12);
    Bg13 = findViewById(R.id.Bg13);
    Img5 = findViewById(R.id.Img5);
    Tv7 = findViewById(R.id.Tv7);
    Tv8 = findViewById(R.id.Tv8);
    Total1 = findViewById(R.id.Total1);
    Bg15 = findViewById(R.id.Bg15);
    Bg19 = findViewById(R.id.Bg19);
    Bg16 = findViewById(R.id.Bg16);
    Bg17 = findViewById(R.id.Bg17);
    Bg18 = findViewById(R.id.Bg18);
    Img6 = findViewById(R.id.Img6);
    Tv29 = findViewById(R.id.Tv29);
    Tv30 = findViewById(R.id.Tv30);
    Total2 = findViewById(R.id.Total2);
    Refresh = findViewById(R.id.Refresh);
    Scroll2 = findViewById(R.id.Scroll2);
    ProfileBg = findViewById(R.id.ProfileBg);
    Bg20 = findViewById(R.id.Bg20);
    Tv17 = findViewById(R.id.Tv17);
    Wallet = findViewById(R.id.Wallet);
    Reffer = findViewById(R.id.Reffer);
    Tv20 = findViewById(R.id.Tv20);
    Leaderboard = findViewById(R.id.Leaderboard);
    Tv23 = findViewById(R.id.Tv23);
    Terms = findViewById(R.id.Terms);
    Developer = findViewById(R.id.Developer);
    Share = findViewById(R.id.Share);
    Logout = findViewById(R.id.Logout);
    Bg21 = findViewById(R.id.Bg21);
    Bg27 = findViewById(R.id.Bg27);
    Img9 = findViewById(R.id.Img9);
    Bg22 = findViewById(R.id.Bg22);
    Name = findViewById(R.id.Name);
    Number = findViewById(R.id.Number);
    Email = findViewById(R.id.Email);
    Bg23 = findViewById(R.id.Bg23);
    Bg24 = findViewById(R.id.Bg24);
    Bg25 = findViewById(R.id.Bg25);
    Bg26 = findViewById(R.id.Bg26);
    Img10 = findViewById(R.id.Img10);
    Uid = findViewById(R.id.Uid);
    Img11 = findViewById(R.id.Img11);
    Tv9 = findViewById(R.id.Tv9);
    Bg28 = findViewById(R.id.Bg28);
    Bg29 = findViewById(R.id.Bg29);
    Bg31 = findViewById(R.id.Bg31);
    Img12 = findViewById(R.id.Img12);
    Tv10 = findViewById(R.id.Tv10);
    Bg30 = findViewById(R.id.Bg30);
    AddMoney = findViewById(R.id.AddMoney);
    Tv11 = findViewById(R.id.Tv11);
    Balance2 = findViewById(R.id.Balance2);
    Img13 = findViewById(R.id.Img13);
    Tv12 = findViewById(R.id.Tv12);
    Bg32 = findViewById(R.id.Bg32);
    Bg33 = findViewById(R.id.Bg33);
    Bg37 = findViewById(R.id.Bg37);
    Bg38 = findViewById(R.id.Bg38);
    Bg42 = findViewById(R.id.Bg42);
    Bg43 = findViewById(R.id.Bg43);
    Tv13 = findViewById(R.id.Tv13);
    Winning = findViewById(R.id.Winning);
    Img14 = findViewById(R.id.Img14);
    Bg34 = findViewById(R.id.Bg34);
    Bg35 = findViewById(R.id.Bg35);
    Bg36 = findViewById(R.id.Bg36);
    Matches = findViewById(R.id.Matches);
    Tv14 = findViewById(R.id.Tv14);
    Img15 = findViewById(R.id.Img15);
    Bg39 = findViewById(R.id.Bg39);
    Bg40 = findViewById(R.id.Bg40);
    Bg41 = findViewById(R.id.Bg41);
    Reffered = findViewById(R.id.Reffered);
    Tv15 = findViewById(R.id.Tv15);
    Img16 = findViewById(R.id.Img16);
    Bg44 = findViewById(R.id.Bg44);
    Bg45 = findViewById(R.id.Bg45);
    Bg46 = findViewById(R.id.Bg46);
    Winned = findViewById(R.id.Winned);
    Tv16 = findViewById(R.id.Tv16);
    Img17 = findViewById(R.id.Img17);
    Tv18 = findViewById(R.id.Tv18);
    Img18 = findViewById(R.id.Img18);
    Img19 = findViewById(R.id.Img19);
    Tv19 = findViewById(R.id.Tv19);
    Img20 = findViewById(R.id.Img20);
    Img21 = findViewById(R.id.Img21);
    Tv21 = findViewById(R.id.Tv21);
    Tv22 = findViewById(R.id.Tv22);
    Img22 = findViewById(R.id.Img22);
    Img23 = findViewById(R.id.Img23);
    Tv24 = findViewById(R.id.Tv24);
    Tv25 = findViewById(R.id.Tv25);
    Img25 = findViewById(R.id.Img25);
    Tv26 = findViewById(R.id.Tv26);
    Img26 = findViewById(R.id.Img26);
    Img27 = findViewById(R.id.Img27);
    Tv27 = findViewById(R.id.Tv27);
    Img28 = findViewById(R.id.Img28);
    Img29 = findViewById(R.id.Img29);
    Tv28 = findViewById(R.id.Tv28);
    Img30 = findViewById(R.id.Img30);
    HomeNav = findViewById(R.id.HomeNav);
    ProfileNav = findViewById(R.id.ProfileNav);
    Img7 = findViewById(R.id.Img7);
    Img8 = findViewById(R.id.Img8);
    // Vibrator used for the 100 ms feedback on the two navigation buttons.
    SHUVO_VIBRATOR = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
    SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
    Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
    User = new RequestNetwork(this);
    Slider = new RequestNetwork(this);
    Setting = new RequestNetwork(this);
    PRANTO_SETTING = getSharedPreferences("APP_SETTING", Activity.MODE_PRIVATE);
    Found = new RequestNetwork(this);
    Dialog = getSharedPreferences("Dialog", Activity.MODE_PRIVATE);
    tts_home = new TextToSpeech(getApplicationContext(), null);
    
    // The balance chip opens the wallet screen with the slide-fade transition; Wallet and AddMoney
    // below do the same.
    Bg3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoWalletActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
            // Opens the notice dialog only when the setting response carried a notice key;
            // otherwise a toast says no notice is available.
            Img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    if (settingData.containsKey("notice")) {
                        AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.notice, null);
                        SHUVO_DIALOG.setView(dialogView);
                        
                        AlertDialog dialog = SHUVO_DIALOG.create();

                // A transparent window background lets the rounded GradientDrawable set on BG show
                // as the dialog's visible shape.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        
                        LinearLayout BG = dialogView.findViewById(R.id.BG);
                        LinearLayout CL = dialogView.findViewById(R.id.Bg1);
                        TextView T1 = dialogView.findViewById(R.id.Tv1);
                        TextView T2 = dialogView.findViewById(R.id.Tv2);
                        
                        T1.setText("NOTICE");
                        T2.setText(settingData.get("notice").toString());
                        
                        // Dark fill, 60 px corners and a 3 px green stroke, all in pixels, drawn
                        // on the dialog body.
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(0xFF1A1A1A);
                        drawable.setCornerRadius(60f);
                        drawable.setStroke(3, 0xFF00FF88);
                        BG.setBackground(drawable);
                        
                        // The view starts at half size and fully transparent, so the animate call
                        // below grows it to full size with an overshoot over 400 ms.
                        dialogView.setScaleX(0.5f);
                        dialogView.setScaleY(0.5f);
                        dialogView.setAlpha(0f);

                dialogView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).setInterpolator(new android.view.animation.OvershootInterpolator()).start();

                // The close control shrinks and fades the view over 300 ms and dismisses the
                // dialog only in the end action, so the exit animation plays before the window
                // goes.
                CL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _view) {
                                dialogView.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(300).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }).start();
                            }
                        });
                        
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "No Notice Available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    
    ViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
            
        }
        
        @Override
        public void onPageSelected(int _position) {
            // Both indices follow the selected page: Pos drives which dot is wide, and Num makes
            // the auto-advance continue from here. A new DotViewAdapter is set so every dot is
            // rebound against the new Pos, then the dot strip scrolls to keep the current dot in
            // view.
            Pos = _position;
            Num = _position;
            DotView.setAdapter(new DotViewAdapter(SlidePage));
            DotView.smoothScrollToPosition(_position);
        }
        
        @Override
        public void onPageScrollStateChanged(int _scrollState) {
            
        }
    });
    
    // Bg9 and Bg10 both open the category screen, and Bg15 opens the ludo screen, each with the
    // slide-fade transition.
    Bg9.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoCategoryActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    Contact.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // Support is filled only by a setting response, and only https links are handed to the
            // view intent.
            if (Support.startsWith("https://")) {
                SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
                SHUVO_LINKS.setData(Uri.parse(Support));
                startActivity(SHUVO_LINKS);
            }
        }
    });
    
    Bg10.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoCategoryActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    Bg15.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoLudoActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    // Pull-to-refresh stops the spinner at once without reloading anything; fresh data comes from
    // onStart and the navigation buttons.
    Refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Refresh.setRefreshing(false);
        }
    });
    
    Wallet.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoWalletActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    Reffer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoReferActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    Leaderboard.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoLeaderboardActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    Terms.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // Same https guard as Contact, applied to the privacy_policy setting.
            if (Policy.startsWith("https://")) {
                SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
                SHUVO_LINKS.setData(Uri.parse(Policy));
                startActivity(SHUVO_LINKS);
            }
        }
    });
    
    // Opens a fixed developer link through the shared view intent.
    Developer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
            SHUVO_LINKS.setData(Uri.parse("https://t.me/example_dev"));
            startActivity(SHUVO_LINKS);
        }
    });
    
    Share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // The promotional message is built from nested concat calls. If no user or setting
            // response has arrived yet, the PromoCode and Bonus slots come out blank in the text.
            ShareText = "লুডু এবং ফ্রি ফায়ার খেলুন এবং প্রতিদিন জিতুন ২০০০-৩০০০ টাকা। Download ".concat(APP_NAME.concat(" এবং আমার প্রোমোকোড : ".concat(PromoCode.concat(" ব্যবহার করলেই পাবেন ".concat(Bonus.concat(" টাকা বোনাস।তাই দেরি না করে এখনি ডাউনলোড করুন এবং উপার্জন শুরু করুন।\n\nDownload Link : ".concat(APP_LINK)))))));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, ShareText);
            shareIntent.setType("text/plain");
            // A null chooser title lets the system use its default heading.
            startActivity(Intent.createChooser(shareIntent,null));
        }
    });
    
    // Builds the logout confirmation dialog. It fades in from transparent and fades out on Cancel,
    // on back or on an outside tap. On Yes it clears the stored login values and opens the
    // authentication screen.
    Logout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
    View dialogView = getLayoutInflater().inflate(R.layout.exit, null);

    // Set the custom view to the dialog
    SHUVO_DIALOG.setView(dialogView);

    // Create the dialog but DO NOT show it yet
    final AlertDialog dialog = SHUVO_DIALOG.create();

    // Ensure window has no default background
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // --- Get UI elements ---
    final LinearLayout BG = dialogView.findViewById(R.id.BG);
    LinearLayout EX = dialogView.findViewById(R.id.EXIT);
    LinearLayout CL = dialogView.findViewById(R.id.CANCEL);
    TextView T1 = dialogView.findViewById(R.id.Tv1);
    TextView T2 = dialogView.findViewById(R.id.Tv2);
    TextView T3 = dialogView.findViewById(R.id.Tv3);
    TextView title = dialogView.findViewById(R.id.Title);

    // Set the text content
    T1.setText("CONFIRMATION");
    T2.setText("NO");
    T3.setText("YES");
    title.setText("Are you sure you want to logout the\n account?");

    // Adjust text size
    T1.setTextSize(22f); // set custom size for T1

    // Rounded dialog background
    GradientDrawable drawable = new GradientDrawable() {
        // Anonymous GradientDrawable subclass whose getIns sets the radius and fill and returns
        // itself, so the configured drawable is built in one expression; the same pattern recurs
        // throughout the screen.
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(37, 0xFFFEF7FF);
    BG.setBackground(drawable);

    // Apply the ripple style buttons
    _RippleRound(EX, "#FEF7FF", "#EFE7F4", 360d, 0d, "#7B747C");
    // _RippleRound gives both buttons a light rounded fill that animates to the pressed color on
    // touch and back on release.
    _RippleRound(CL, "#FEF7FF", "#EFE7F4", 360d, 0d, "#7B747C");

    // Exit button click
    EX.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // user preference removals
            SHUVO_USER.edit().remove("Login").commit();
            // Each key is removed in its own commit. Login, Email, Session and Fcm are all
            // dropped, so any later user request reads empty email and session values from
            // APP_USER.
            SHUVO_USER.edit().remove("Email").commit();
            SHUVO_USER.edit().remove("Session").commit();
            SHUVO_USER.edit().remove("Fcm").commit();

            // start the animated dismiss routine (use the Runnable below)
            final boolean[] isDismissing = new boolean[1];
            // The one-element array lets the anonymous Runnable flip isDismissing, so a second run
            // while the fade is in progress does nothing.
            Runnable fadeOutAndDismiss = new Runnable() {
                @Override
                public void run() {
                    if (!isDismissing[0] && dialog != null && BG != null) {
                        isDismissing[0] = true;

                        // make sure animation is hardware accelerated during animation
                        BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                        // A 600 ms fade on the logout path. The end action switches the layer back
                        // to none and dismisses only if the dialog is still showing, and it
                        // swallows any exception from a window that is already gone.
                        BG.animate()
                                .alpha(0.0f)
                                .setDuration(600)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BG.setLayerType(View.LAYER_TYPE_NONE, null);
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        } catch (Exception ignored) {}
                                    }
                                })
                                .start();
                    }
                }
            };
            // run it (no delay)
            fadeOutAndDismiss.run();

            // navigate after starting exit animation
            SHUVO_LINKS.setClass(getApplicationContext(), ShuvoAuthenticationActivity.class);
            // The activity is not finished here, so it remains below the authentication screen
            // while its dialog fades out.
            startActivity(SHUVO_LINKS);
            overridePendingTransition(R.anim.slide_fade_in_reverse,R.anim.slide_fade_out_reverse);
        }
    });

    // Cancel / CL button click
    CL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // run the same animated dismiss routine
            final boolean[] isDismissing = new boolean[1];
            // Same guarded fade as the Yes path but over 680 ms, and nothing is cleared.
            Runnable fadeOutAndDismiss = new Runnable() {
                @Override
                public void run() {
                    if (!isDismissing[0] && dialog != null && BG != null) {
                        isDismissing[0] = true;

                        BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                        BG.animate()
                                .alpha(0.0f)
                                .setDuration(680)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BG.setLayerType(View.LAYER_TYPE_NONE, null);
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        } catch (Exception ignored) {}
                                    }
                                })
                                .start();
                    }
                }
            };
            fadeOutAndDismiss.run();
        }
    });

// Prevent background touches and back button from dismissing instantly
BG.setOnClickListener(new View.OnClickListener() {
    // An empty click handler consumes taps on the dialog body, so they do not reach the decor view
    // listener below.
    @Override
    public void onClick(View _view) {
        // consume clicks on the dialog body
    }
});

// This key listener is replaced further down. setOnKeyListener keeps only the last listener set,
// so back presses end up running fadeOutAndDismiss.
dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            // animate out instead of instant dismiss
            BG.animate().alpha(0.0f).setDuration(680).withEndAction(new Runnable() {
                @Override public void run() { dialog.dismiss(); }
            }).start();
            return true;
        }
        return false;
    }
});

// A separate guard for the outside-tap and back-key routine; the button handlers each create their
// own.
final boolean[] isDismissing = new boolean[1];

if (dialog.getWindow() != null) {
    // disable default enter/exit animations (0 = none)
    dialog.getWindow().setWindowAnimations(0);
    // keep the keyboard hidden and the layout unchanged
    dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                       android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
}

// Prepare BG for pre-animated show:
BG.setAlpha(0f);                // start invisible
BG.setVisibility(View.VISIBLE); // ensure it's visible

// Fades the dialog body out, then dismisses the dialog
Runnable fadeOutAndDismiss = new Runnable() {
    @Override
    public void run() {
        // The outside-tap handler and the back key share this one guard, so pressing back during
        // an outside-tap fade starts no second animation.
        if (!isDismissing[0] && dialog != null && BG != null) {
            isDismissing[0] = true;

            // temporarily hardware accelerate during animation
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
                            } catch (Exception ignored) {}
                        }
                    })
                    .start();
        }
    }
};

// Now show dialog (but it's effectively invisible since BG.alpha == 0)
dialog.setCancelable(false);
// The default cancel paths are turned off; back and outside taps are handled by the listeners set
// below instead.
dialog.setCanceledOnTouchOutside(false);
dialog.show();

// Hide keyboard if open
InputMethodManager imm0 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
// Skipped when the view has no window token yet, since hideSoftInputFromWindow needs one.
if (imm0 != null && dialogView.getWindowToken() != null) {
    imm0.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
}

// start enter animation once the BG layout is ready
BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
        BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // small delay (50ms) before fading in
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

// Outside-touch handler on decor view (custom area-check)
View decorView = (dialog.getWindow() != null) ? dialog.getWindow().getDecorView() : null;
// For an ACTION_DOWN that reaches the decor view, the raw screen point is compared with BG's
// on-screen rectangle. With BG at (60, 800) sized 960 by 500, a tap at (30, 900) fails x >= 60 and
// starts the fade, while a tap at (500, 1000) is inside and is left to normal handling.
if (decorView != null) {
    decorView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View _view, MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

            int[] loc = new int[2];
            BG.getLocationOnScreen(loc);

            float x = event.getRawX();
            float y = event.getRawY();

            int bgX = loc[0];
            int bgY = loc[1];
            int bgW = BG.getWidth();
            int bgH = BG.getHeight();

            // Edge points count as inside, because only strictly smaller or larger coordinates are
            // treated as outside.
            boolean inside = !(x < bgX || x > bgX + bgW || y < bgY || y > bgY + bgH);

            if (!inside) {
                fadeOutAndDismiss.run(); // uses BG + dialog
                return true; // consume
            }
            return false; // do not consume inside taps
        }
    });
}

// Back button (hardware)
dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            fadeOutAndDismiss.run();
            return true;
        }
        return false;
    }
});

// Show the dialog
dialog.show();

// again disable default dialog animation for this window
if (dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(0);

// ensure BG stays invisible until we animate
BG.setAlpha(0f);
// Alpha is reset to 0 and a posted fade to 1 starts. ViewPropertyAnimator lets the alpha animation
// that starts last take over from any running one on BG, including the delayed fade started by the
// layout listener.
BG.post(new Runnable() {
    @Override
    public void run() {
        BG.animate().alpha(1f).setDuration(680).start();
    }
});
        }
    });
    
    // Opens the profile edit dialog prefilled from N, E and NN. Save sends an update only when the
    // name text differs from the Past snapshot.
    Bg26.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
    View dialogView = getLayoutInflater().inflate(R.layout.profile, null);
    SHUVO_DIALOG.setView(dialogView);
            
            final AlertDialog dialog = SHUVO_DIALOG.create();

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            
            // Get all the views from your XML
            LinearLayout BG = dialogView.findViewById(R.id.BG);
            // These locals shadow the activity's Bg1 to Bg5 fields inside this handler, so the
            // styling below touches the dialog's views, not the screen's.
            LinearLayout Bg1 = dialogView.findViewById(R.id.Bg1);
            LinearLayout Bg2 = dialogView.findViewById(R.id.Bg2);
            LinearLayout Bg3 = dialogView.findViewById(R.id.Bg3);
            LinearLayout Bg4 = dialogView.findViewById(R.id.Bg4);
            LinearLayout Bg5 = dialogView.findViewById(R.id.Bg5);
            LinearLayout S = dialogView.findViewById(R.id.Save);
            ImageView C = dialogView.findViewById(R.id.Close);
            
            // Past records the name as shown when the dialog opens; Save compares the edited text
            // against it.
            Past = N;
            
            // Name, Email and Number here are dialog views that shadow the screen fields of the
            // same names; Save reads the edited name from this local Name.
            TextView Name = dialogView.findViewById(R.id.Name);
            Name.setText(N);
            
            TextView Email = dialogView.findViewById(R.id.Email);
            Email.setText(E);
            
            TextView Number = dialogView.findViewById(R.id.Number);
            Number.setText(NN);

            Bg2.setBackground(new GradientDrawable() {
            public GradientDrawable getIns(int a, int b) {
                setCornerRadius(a);
                setColor(b);
                return this;
            }
        }.getIns(20,0xFF474933));

            _RippleRound(S, "#FDEC3E", "#E5D335", 18, 0, "#FFFFFF");
            _RippleRound(C, "#192030", "#1D2532", 360, 0, "#FFFFFF");
            
            // Gradient dialog background
            int[] bgColor = {Color.parseColor("#1D2637"), Color.parseColor("#1D2637")};
            GradientDrawable gradientDialog = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, bgColor);
            gradientDialog.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 22f, 22f, 22f, 22f});
            gradientDialog.setStroke(3, Color.parseColor("#353945"));  
        BG.setElevation(5);
          BG.setBackground(gradientDialog);
        
            // Gradient toolbar
            int[] colorsToolbar = {Color.parseColor("#192030"), Color.parseColor("#192030")};
            GradientDrawable gradientToolbar = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colorsToolbar);
            // Only the first four radii are set, and they round the top-left and top-right
            // corners, so the toolbar's top matches the dialog and its bottom stays square.
            gradientToolbar.setCornerRadii(new float[]{22f, 22f, 22f, 22f, 0f, 0f, 0f, 0f});
            gradientToolbar.setStroke(3, Color.parseColor("#353945"));
        Bg1.setElevation(5);
          Bg1.setBackground(gradientToolbar);
        
        Bg3.setBackground(new GradientDrawable() {
            public GradientDrawable getIns(int a, int b, int c, int d) {
                setCornerRadius(a);
                setStroke(b, c);
                setColor(d);
                return this;
            }
        }.getIns(25, 2, 0xFF353945, 0xFF192030));
        
        Bg4.setBackground(new GradientDrawable() {
            public GradientDrawable getIns(int a, int b, int c, int d) {
                setCornerRadius(a);
                setStroke(b, c);
                setColor(d);
                return this;
            }
        }.getIns(25, 2, 0xFF353945, 0xFF192030));
        
        Bg5.setBackground(new GradientDrawable() {
            public GradientDrawable getIns(int a, int b, int c, int d) {
                setCornerRadius(a);
                setStroke(b, c);
                setColor(d);
                return this;
            }
        }.getIns(25, 2, 0xFF353945, 0xFF192030));
            
            // Save button
            S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                
                
        // An unchanged name shows a message and fades the dialog out. The return keeps both the
        // update request and the plain dismiss at the end from running.
        if (Past.equals(Name.getText().toString())) {
            SketchwareUtil.showMessage(getApplicationContext(), "No changes made or user not found");
            final boolean[] isDismissing = new boolean[1];
            Runnable fadeOutAndDismiss = new Runnable() {
                @Override
                public void run() {
                    if (!isDismissing[0] && dialog != null && BG != null) {
                        isDismissing[0] = true;

                        // make sure animation is hardware accelerated during animation
                        BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                        BG.animate()
                                .alpha(0.0f)
                                .setDuration(680)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BG.setLayerType(View.LAYER_TYPE_NONE, null);
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        } catch (Exception ignored) {}
                                    }
                                })
                                .start();
                    }
                }
            };
            // run it (no delay)
            fadeOutAndDismiss.run();
            return;
        }

// With a tunnel-like interface up, no request is sent, but the dialog is still dismissed below.
if (vpn()) {
    // VPN detected: skip the request
} else {
    // fresh request data
    SHUVO_USERS = new HashMap<>();
IM_PRANTO = new HashMap<>();

// name comes from the dialog's Name field; email and session_id come from the APP_USER
// preferences.
SHUVO_USERS.put("name", Name.getText().toString());
SHUVO_USERS.put("type", "update");
SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
    // The APP_TOKEN header value is built at run time by turning a byte array into a String with
    // the platform default charset. The same construction is repeated at every request site in
    // this class.
    IM_PRANTO.put("APP_TOKEN", new Object() {
        int t;

        @Override
        public String toString() {
            t = -1193666643;
            byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
                    (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11),
                    (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                    (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
                    (byte) (500196706 >>> 14), (byte) (448217704 >>> 3),
                    (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                    (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
                    (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11),
                    (byte) (-1193666643 >>> 11)};
            return new String(b);
        }
    }.toString());
    
    User.setHeaders(IM_PRANTO);
    User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
    // The Update tag routes the reply to the else branch of the user listener, which refetches the
    // profile with a Get request and shows the server message.
    User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "Update", _User_request_listener);
    SHUVO_USERS.clear();
    IM_PRANTO.clear();
}

                // Closes without the fade, right after the request is started.
                dialog.dismiss();
            }
        });
            
            // Close button
    C.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // Same guarded 680 ms fade used by the other dialogs on this screen.
            final boolean[] isDismissing = new boolean[1];
            Runnable fadeOutAndDismiss = new Runnable() {
                @Override
                public void run() {
                    if (!isDismissing[0] && dialog != null && BG != null) {
                        isDismissing[0] = true;

                        // make sure animation is hardware accelerated during animation
                        BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                        BG.animate()
                                .alpha(0.0f)
                                .setDuration(680)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BG.setLayerType(View.LAYER_TYPE_NONE, null);
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        } catch (Exception ignored) {}
                                    }
                                })
                                .start();
                    }
                }
            };
            // run it (no delay)
            fadeOutAndDismiss.run();
        }
    });

// Back fades BG over 680 ms and then dismisses; each back release starts a new fade.
dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            // animate out instead of instant dismiss
            BG.animate().alpha(0.0f).setDuration(680).withEndAction(new Runnable() {
                @Override public void run() { dialog.dismiss(); }
            }).start();
            return true;
        }
        return false;
    }
});
            
            // Show dialog
            dialog.show();
            // Window animations are turned off after show.
            if (dialog.getWindow() != null) {
        dialog.getWindow().setWindowAnimations(0);
    }
        }
    });
    
    AddMoney.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoWalletActivity.class);
            startActivity(SHUVO_NEW_XML);
            overridePendingTransition(R.anim.slide_fade_in,R.anim.slide_fade_out);
        }
    });
    
    // Switches to the Home tab. It vibrates, shows the loader briefly, restyles both nav items,
    // swaps tab visibility and refreshes the match counts.
    HomeNav.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_VIBRATOR.vibrate(100);
            // The scale_up animation plays on Bg47 and Bg19 only when the user is coming from the
            // Profile tab, because Home is GONE only after ProfileNav hid it.
            if (Home.getVisibility() == View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(ShuvoHomeActivity.this, R.anim.scale_up);
                Bg47.startAnimation(animation);
                Bg19.startAnimation(animation);
            }
            // The loader is shown without text and dismissed by the task below after a short
            // random delay, as feedback for the tab switch.
            CustomLoader.getInstance(ShuvoHomeActivity.this).show();
            CustomLoader.getInstance(ShuvoHomeActivity.this).hideText();
            // Storing this task in SHUVO_TIMER replaces the reference to the slider task, but the
            // slider keeps running because _timer still holds it.
            SHUVO_TIMER = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SHUVO_TIMER.cancel();
                            CustomLoader.getInstance(ShuvoHomeActivity.this).dismiss();
                        }
                    });
                }
            };
            // The delay before dismissing the loader on the UI thread comes from
            // SketchwareUtil.getRandom with bounds 50 and 200.
            _timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(50, 200));
            // The active item gets a filled 25 px rounded background with a 3 px stroke, and the
            // other item goes transparent with no stroke.
            _rippleRoundStroke(HomeNav, "#FF585E6C", "#FF777B84", 25, 3, "#FF777B84");
            _rippleRoundStroke(ProfileNav, "transparent", "transparent", 0, 0, "#FF777B84");
            Img7.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Img8.setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_IN);
            Home.setVisibility(View.VISIBLE);
            Profile.setVisibility(View.GONE);
            // Each tab gives the root Bg4 its own background color.
            Bg4.setBackgroundColor(0xFF101622);
            if (vpn()) {
                
            }
            else {
                IM_PRANTO = new HashMap<>();
IM_PRANTO.put("APP_TOKEN", new Object() {
    int t;

    @Override
    public String toString() {
        t = -1193666643;
        byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
                (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
                (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
                (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
                (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
                (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
        return new String(b);
    }
}.toString());

Found.setHeaders(IM_PRANTO);
// match_found.php replies with freefire and ludo counts, which the Found listener writes into
// Total1 and Total2.
Found.startRequestNetwork("POST", Api.getString("Api", "").concat("match_found.php"), "", _Found_request_listener);
IM_PRANTO.clear();

            }
        }
    });
    
    // Switches to the Profile tab and sends a Get request so the account figures are current each
    // time the tab opens.
    ProfileNav.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            SHUVO_VIBRATOR.vibrate(100);
            CustomLoader.getInstance(ShuvoHomeActivity.this).show();
            CustomLoader.getInstance(ShuvoHomeActivity.this).hideText();
            SHUVO_TIMER = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SHUVO_TIMER.cancel();
                            CustomLoader.getInstance(ShuvoHomeActivity.this).dismiss();
                        }
                    });
                }
            };
            _timer.schedule(SHUVO_TIMER, SketchwareUtil.getRandom(50, 200));
            _rippleRoundStroke(ProfileNav, "#FF585E6C", "#FF777B84", 28, 3, "#FF777B84");
            _rippleRoundStroke(HomeNav, "transparent", "transparent", 0, 0, "#FF777B84");
            Img8.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Img7.setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_IN);
            Home.setVisibility(View.GONE);
            Profile.setVisibility(View.VISIBLE);
            Bg4.setBackgroundColor(0xFF192231);
            if (vpn()) {
                
            }
            else {
                IM_PRANTO = new HashMap<>();
SHUVO_USERS = new HashMap<>();
SHUVO_USERS.put("type", "get");
SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
IM_PRANTO.put("APP_TOKEN", new Object() {
    int t;

    @Override
    public String toString() {
        t = -1193666643;
        byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
                (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3),
                (byte) (-987980131 >>> 9), (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
                (byte) (500196706 >>> 14), (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16),
                (byte) (-1633045042 >>> 15), (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
                (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
        return new String(b);
    }
}.toString());

User.setHeaders(IM_PRANTO);
User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
// The Get tag routes the reply to the branch that fills the profile views.
User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "Get", _User_request_listener);
SHUVO_USERS.clear();
IM_PRANTO.clear();

            }
        }
    });
    
    // Handles both user calls by their tag. Get fills the profile views and the N, E, NN and
    // PromoCode fields, and opens the ban dialog when status is 1. Any other tag is an update
    // reply, which triggers a fresh Get and shows the server message. A missing key or a parse
    // error lands in the empty catch, leaving later views untouched.
    _User_request_listener = new RequestNetwork.RequestListener() {
        @Override
        public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
            final String _tag = _param1;
            final String _response = _param2;
            final HashMap<String, Object> _responseHeaders = _param3;
            try {
                if (_tag.equals("Get")) {
                    // Clearing and then reassigning leaves userData pointing at the new map Gson
                    // returns.
                    userData.clear();
                    userData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    Name.setText(userData.get("name").toString());
                    Number.setText("+88".concat(userData.get("number").toString()));
                    Email.setText(userData.get("email").toString());
                    // The total is balance plus winning, truncated to whole units with .00
                    // appended. For example, balance 150.5 and winning 20 give 170.5, which is
                    // shown as 170.00.
                    Balance.setText(String.valueOf((long)(Double.parseDouble(userData.get("balance").toString()) + Double.parseDouble(userData.get("winning").toString()))).concat(".00"));
                    // Balance2 appends a 0 to the value's text. A numeric 150 parsed by Gson reads
                    // 150.0 and shows as 150.00, and 150.5 shows as 150.50.
                    Balance2.setText(userData.get("balance").toString().concat("0"));
                    // An id of 42 arrives as 42.0 and is shown as UID : 42.
                    Uid.setText("UID : ".concat(String.valueOf((long)(Double.parseDouble(userData.get("id").toString())))));
                    Winning.setText(String.valueOf((long)(Double.parseDouble(userData.get("winning").toString()))));
                    Matches.setText(String.valueOf((long)(Double.parseDouble(userData.get("total_play").toString()))));
                    Winned.setText(String.valueOf((long)(Double.parseDouble(userData.get("total_winning").toString()))));
                    Reffered.setText(String.valueOf((long)(Double.parseDouble(userData.get("total_refer").toString()))));
                    PromoCode = userData.get("promo_code").toString();
                    N = userData.get("name").toString();
                    E = userData.get("email").toString();
                    // NN keeps the number with an 88 prefix, while the Number view shows it with
                    // +88.
                    NN = "88".concat(userData.get("number").toString());
                    // Status goes through Double and long before the string compare, so 1 and 1.0
                    // both open the ban dialog.
                    if (String.valueOf((long)(Double.parseDouble(userData.get("status").toString()))).equals("1")) {
                        AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
LayoutInflater inflater = getLayoutInflater();
View dialogView = inflater.inflate(R.layout.ban, null);
SHUVO_DIALOG.setView(dialogView);
AlertDialog dialog = SHUVO_DIALOG.create();

dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

LinearLayout BG = dialogView.findViewById(R.id.BG);
LinearLayout OK = dialogView.findViewById(R.id.OK);

GradientDrawable drawable = new GradientDrawable() {
    public GradientDrawable getIns(int a, int b) {
        this.setCornerRadius(a);
        this.setColor(b);
        return this;
    }
}.getIns(30,0xFFFEF7FF);
BG.setBackground(drawable);

_RippleRound(OK, "#FEF7FF", "#ECE4F1", 360, 1.9, "#7B747C");

OK.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View _view) {
        if (Support.startsWith("https://")) {
            SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
            SHUVO_LINKS.setData(Uri.parse(Support));
            startActivity(SHUVO_LINKS);
        }
    }
});

BG.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View _view) {
        
    }
});

// The dialog cannot be cancelled. Its OK button opens the support link but leaves the dialog up.
dialog.setCancelable(false);
dialog.show();
if (dialog.getWindow() != null) {
    dialog.getWindow().setWindowAnimations(0);
}

// BG starts transparent and fades in over 680 ms once the posted runnable runs.
BG.setAlpha(0f);
BG.post(new Runnable() {
    @Override
    public void run() {
        BG.animate().alpha(1f).setDuration(680).start();
    }
});
                    }
                }
                else {
                    // Replies with any tag other than Get, which here means Update, are parsed as
                    // a result that carries a message.
                    updateData.clear();
                    updateData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    if (vpn()) {
                        
                    }
                    else {
                        IM_PRANTO = new HashMap<>();
SHUVO_USERS = new HashMap<>();
SHUVO_USERS.put("type", "get");
SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
IM_PRANTO.put("APP_TOKEN", new Object() {
    int t;

    @Override
    public String toString() {
        t = -1193666643;
        byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16),
                (byte) (-1368257694 >>> 11), (byte) (-956141069 >>> 11),
                (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24),
                (byte) (500196706 >>> 14), (byte) (448217704 >>> 3),
                (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                (byte) (384561140 >>> 13), (byte) (487200925 >>> 11),
                (byte) (1319525806 >>> 15), (byte) (2123017693 >>> 11),
                (byte) (-1193666643 >>> 11)};
        return new String(b);
    }
}.toString());

User.setHeaders(IM_PRANTO);
User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "Get", _User_request_listener);
SHUVO_USERS.clear();
IM_PRANTO.clear();

                    }
                    // The message toast appears whether or not the refetch was sent; a missing
                    // message key ends in the catch with no toast.
                    SketchwareUtil.showMessage(getApplicationContext(), updateData.get("message").toString());
                }
            } catch (Exception e) {
                
            }
        }
        
        @Override
        public void onErrorResponse(String _param1, String _param2) {
            final String _tag = _param1;
            final String _message = _param2;
            
        }
    };
    
    // Rebuilds SlidePage from a JSON array of objects that each carry image_url and image_link.
    _Slider_request_listener = new RequestNetwork.RequestListener() {
        @Override
        public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
            final String _tag = _param1;
            final String _response = _param2;
            final HashMap<String, Object> _responseHeaders = _param3;
            // Both are cleared first, so a reply that fails to parse leaves SlidePage empty and
            // the dots hidden.
            sliderMap.clear();
            SlidePage.clear();
            try {
                try {
                    JSONArray jsonArray = new JSONArray(_response);
                    for (int index = 0; 
                    index < (jsonArray.length()); index++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(index);
        // This inner catch skips a bad item without stopping the loop; getString throws when a key
        // is missing.
        try {
            sliderMap = new HashMap<>();
            sliderMap.put("image_url", jsonObject.getString("image_url"));
            sliderMap.put("image_link", jsonObject.getString("image_link"));
            SlidePage.add(sliderMap);
            // Both adapters are rebuilt after each added item, so once the loop ends they cover
            // the whole list.
            ViewPage.setAdapter(new ViewPageAdapter(SlidePage));
            DotView.setAdapter(new DotViewAdapter(SlidePage));
        } catch (Exception e) {
           
        }
    
    }
} catch (JSONException e) {
    // A response that is not a JSON array is only printed, and the slider stays empty.
    e.printStackTrace();
}
                
            } catch (Exception e) {
                
            }
            // Dots are shown only when there are two or more slides.
            if (SlidePage.size() == 0 || SlidePage.size() == 1) {
                DotBg.setVisibility(View.GONE);
            }
            else {
                DotBg.setVisibility(View.VISIBLE);
            }
        }
        
        @Override
        public void onErrorResponse(String _param1, String _param2) {
            final String _tag = _param1;
            final String _message = _param2;
            
        }
    };
    
    // Parses the setting reply and opens either the update dialog or the notice flow. It then
    // copies each setting into APP_SETTING and refreshes Support, Policy, Bonus and APP_LINK from
    // there.
    _Setting_request_listener = new RequestNetwork.RequestListener() {
        @Override
        public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
            final String _tag = _param1;
            final String _response = _param2;
            final HashMap<String, Object> _responseHeaders = _param3;
            try {
                settingData.clear();
                settingData = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                // Version 1.0 against a version_code of 2 gives 1.0 < 2.0 and opens the blocking
                // update dialog. A version_code of 1 skips to the notice branch instead.
                if (Double.parseDouble(Version) < Double.parseDouble(settingData.get("version_code").toString())) {
                    AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
LayoutInflater inflater = getLayoutInflater();
View dialogView = inflater.inflate(R.layout.update, null);
SHUVO_DIALOG.setView(dialogView);
AlertDialog dialog = SHUVO_DIALOG.create();

dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

LinearLayout BG = dialogView.findViewById(R.id.Bg);
LinearLayout FF = dialogView.findViewById(R.id.B1);
TextView T1 = dialogView.findViewById(R.id.Tv1);
TextView T4 = dialogView.findViewById(R.id.Tv4);

T1.setText(settingData.get("whats_new").toString());
T4.setText("Version : ".concat(settingData.get("version_code").toString()));

GradientDrawable drawable = new GradientDrawable() {
    public GradientDrawable getIns(int a, int b) {
        this.setCornerRadius(a);
        this.setColor(b);
        return this;
    }
}.getIns(30,0xFFFFFFFF);
BG.setBackground(drawable);

// The update button is a red pill with a 20 px radius and 3 px elevation.
GradientDrawable drawable2 = new GradientDrawable() {
    public GradientDrawable getIns(int a, int b) {
        this.setCornerRadius(a);
        this.setColor(b);
        return this;
    }
}.getIns(20,0xFFD03A35);
FF.setBackground(drawable2);
FF.setElevation(3);

FF.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View _view) {
        if (settingData.get("update_link").toString().contains("https://")) {
            SHUVO_NEW_XML = new Intent(Intent.ACTION_VIEW);
            SHUVO_NEW_XML.setData(Uri.parse(settingData.get("update_link").toString()));
            startActivity(SHUVO_NEW_XML);
        }
    }
});

// Not cancelable, so back and outside taps leave the update dialog showing.
dialog.setCancelable(false);
dialog.show();
}
else {
    if (settingData.containsKey("notice")) {
        // The badge shows 1 whenever a notice exists, even when the popup below is not shown.
        TotalNotice.setText("1");
        // Show the notice only while the flag is set
if (Dialog.getString("Notice", "").equals("True")) {
    AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
LayoutInflater inflater = getLayoutInflater();
View dialogView = inflater.inflate(R.layout.notice, null);
SHUVO_DIALOG.setView(dialogView);

AlertDialog dialog = SHUVO_DIALOG.create();

dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

LinearLayout BG = dialogView.findViewById(R.id.BG);
LinearLayout CL = dialogView.findViewById(R.id.Bg1);
TextView T1 = dialogView.findViewById(R.id.Tv1);
TextView T2 = dialogView.findViewById(R.id.Tv2);

T1.setText("NOTICE");
T2.setText(settingData.get("notice").toString());

GradientDrawable drawable = new GradientDrawable();
drawable.setColor(0xFF1A1A1A);
drawable.setCornerRadius(60f);
drawable.setStroke(3, 0xFF00FF88);
BG.setBackground(drawable);

// The automatic popup starts from 0.7 scale and grows over 500 ms, where the icon-triggered one
// uses 0.5 and 400 ms.
dialogView.setScaleX(0.7f);
dialogView.setScaleY(0.7f);
dialogView.setAlpha(0f);

        dialogView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500)
        .setInterpolator(new android.view.animation.OvershootInterpolator())
        .start();

CL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                dialogView.animate().scaleX(0.7f).scaleY(0.7f).alpha(0f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Dialog.edit().remove("Notice").commit();
                    }
                }).start();
            }
        });

// Not cancelable, so only the close control removes it and clears the flag.
dialog.setCancelable(false);
dialog.show();
}
    }
    
}
// Every setting is read with get(...).toString(), so a missing key throws. The catch then skips
// the remaining writes and the four field updates below.
PRANTO_SETTING.edit().putString("refer_bonus_used", settingData.get("refer_bonus_used").toString()).commit();
PRANTO_SETTING.edit().putString("refer_bonus_receive", settingData.get("refer_bonus_receive").toString()).commit();
PRANTO_SETTING.edit().putString("foreigner", settingData.get("foreigner").toString()).commit();
PRANTO_SETTING.edit().putString("support", settingData.get("support").toString()).commit();
PRANTO_SETTING.edit().putString("privacy_policy", settingData.get("privacy_policy").toString()).commit();
PRANTO_SETTING.edit().putString("app_link", settingData.get("app_link").toString()).commit();
PRANTO_SETTING.edit().putString("video_deposit", settingData.get("video_deposit").toString()).commit();
PRANTO_SETTING.edit().putString("video_gift", settingData.get("video_gift").toString()).commit();
PRANTO_SETTING.edit().putString("video_join_match", settingData.get("video_join_match").toString()).commit();
PRANTO_SETTING.edit().putString("minimum_deposit", settingData.get("minimum_deposit").toString()).commit();
PRANTO_SETTING.edit().putString("minimum_gift", settingData.get("minimum_gift").toString()).commit();
PRANTO_SETTING.edit().putString("minimum_withdraw", settingData.get("minimum_withdraw").toString()).commit();
PRANTO_SETTING.edit().putString("maximum_withdraw", settingData.get("maximum_withdraw").toString()).commit();
PRANTO_SETTING.edit().putString("bkash_number", settingData.get("bkash_number").toString()).commit();
PRANTO_SETTING.edit().putString("nagod_number", settingData.get("nagod_number").toString()).commit();
PRANTO_SETTING.edit().putString("rocket_number", settingData.get("rocket_number").toString()).commit();
PRANTO_SETTING.edit().putString("auto_payment", settingData.get("auto_payment").toString()).commit();
// Support, Policy, Bonus and APP_LINK are read back from the preferences just written, so the
// click handlers see the new values.
Support = PRANTO_SETTING.getString("support", "");
Policy = PRANTO_SETTING.getString("privacy_policy", "");
Bonus = PRANTO_SETTING.getString("refer_bonus_receive", "");
APP_LINK = PRANTO_SETTING.getString("app_link", "");
            } catch (Exception e) {
                
            }
        }
        
        @Override
        public void onErrorResponse(String _param1, String _param2) {
            final String _tag = _param1;
            final String _message = _param2;
            
        }
    };
    
    // Shows the freefire and ludo counts from match_found.php, truncated to whole numbers; a
    // missing key leaves both views as they were.
    _Found_request_listener = new RequestNetwork.RequestListener() {
        @Override
        public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
            final String _tag = _param1;
            final String _response = _param2;
            final HashMap<String, Object> _responseHeaders = _param3;
            try {
                found.clear();
                found = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                Total1.setText(String.valueOf((long)(Double.parseDouble(found.get("freefire").toString()))));
                Total2.setText(String.valueOf((long)(Double.parseDouble(found.get("ludo").toString()))));
            } catch (Exception e) {
                
            }
        }
        
        @Override
        public void onErrorResponse(String _param1, String _param2) {
            final String _tag = _param1;
            final String _message = _param2;
            
        }
    };
}

/**
 * Styles the screen, starts the slider timer and sets Version, APP_LINK and APP_NAME. It runs
 * once, either from onCreate or from the permission result.
 */
private void initializeLogic() {
    // The status bar is drawn by the app in the dark header color.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(0xFF1D2637);
    Home.setVisibility(View.VISIBLE);
    Profile.setVisibility(View.GONE);
    // A radius of 360 px on small views yields round badges and pills.
    TotalNotice.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(360, 0xFFD50000));
    Bg3.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(360,0xFFFFFFFF));
    Tv2.setBackground(new GradientDrawable() {
    public GradientDrawable getIns(int a, int b) {
        this.setCornerRadius(a);
        this.setColor(b);
        return this;
    }
}.getIns(360,0xFF000000));
    Bg19.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(360,0xFFFFED31));
    Bg47.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(360,0xFFFFED31));
    Bg12.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(8,0xFF303437));
    Bg17.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(8,0xFF1D2236));
    Tv22.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(80,0xFF4CB050));
    AddMoney.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(22,0xFF4CB050));
    
    // The anonymous four-argument getIns sets radius, stroke width, stroke color and fill in that
    // order, here and for each profile row below.
    Bg32.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(20, 2, 0xFF353945, 0xFF131925));
    
    Bg25.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(360, 2, 0xFF353945, 0xFF171F2C));
    
    Bg26.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(360, 2, 0xFF9D9C5C, 0xFF4D503B));
    
    Wallet.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Reffer.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Leaderboard.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Terms.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Developer.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Share.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF353945, 0xFF131B28));
    
    Logout.setBackground(new GradientDrawable() {
        public GradientDrawable getIns(int a, int b, int c, int d) {
            this.setCornerRadius(a);
            this.setStroke(b, c);
            this.setColor(d);
            return this;
        }
    }.getIns(22, 2, 0xFF65292B, 0xFF281E29));
    // Scrollbars on the home scroll view are hidden in both directions.
    _removeScollBar(Scroll1);
    Img2.setColorFilter(0xFFFFED31, PorterDuff.Mode.SRC_IN);
    Img7.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    int[] bgColors = {Color.parseColor("#FF2C3544"), Color.parseColor("#FF2C3544")};
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);
    // Only the top corners are rounded, at 70 px, which gives the bottom navigation bar a rounded
    // top edge.
    gradientDrawable.setCornerRadii(new float[]{70f, 70f, 70f, 70f, 0f, 0f, 0f, 0f});
    gradientDrawable.setStroke(0, Color.parseColor("#000000"));
    Navigation.setElevation(5);
     Navigation.setBackground(gradientDrawable);
     
     
     int[] Colors = {Color.parseColor("#151B27"), Color.parseColor("#1C2431")};
GradientDrawable Drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, Colors);
Drawable.setCornerRadii(new float[]{35f, 35f, 35f, 35f, 35f, 35f, 35f, 35f});
Drawable.setStroke(3, Color.parseColor("#353945"));  
Bg27.setElevation(0);
 Bg27.setBackground(Drawable); 
 
 int[] Colors1 = {Color.parseColor("#FDC72F"), Color.parseColor("#FEE238")};
GradientDrawable Drawable1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, Colors1);
Drawable1.setCornerRadii(new float[]{18f, 18f, 18f, 18f, 18f, 18f, 18f, 18f});
Drawable1.setStroke(0, Color.parseColor("#000000"));
Winning.setElevation(0);
 Winning.setBackground(Drawable1); 
     
     
     int[] colors = {Color.parseColor("#1D2637"), Color.parseColor("#222E3E")};
GradientDrawable gradientD = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
// The radii array rounds only the bottom two corners of the profile header at 40 px.
gradientD.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 40f, 40f, 40f, 40f});
gradientD.setStroke(0, Color.parseColor("#000000"));
Bg20.setElevation(8);
 Bg20.setBackground(gradientD); 
    // The initial nav state marks Home as active with a 28 px radius and a 3 px stroke.
    _rippleRoundStroke(HomeNav, "#FF585E6C", "#FF777B84", 28, 3, "#FF777B84");
_rippleRoundStroke(ProfileNav, "transparent", "transparent", 0, 0, "#FF777B84");
    _colorTransform(Img10, "#9D9EA2");
    // Starts the 3 s auto-advance on _timer; it needs DotView and ViewPage already bound by
    // initialize.
    _SliderView();
    // Version is the value compared with the remote version_code in the setting listener.
    Version = "1.0";
    // The setting listener also reassigns APP_LINK from the app_link setting, so whichever of the
    // two runs last decides the share link.
    APP_LINK = "https://app-download.example/";
    // APP_NAME is the app label from the package manager and fills the name slot in the share
    // text.
    APP_NAME = getApplicationInfo().loadLabel(getPackageManager()).toString();
}

/**
 * Back returns from the Profile tab to Home; on the Home tab it opens the exit dialog. super is
 * never called, so back alone never closes the activity.
 */
@Override
public void onBackPressed() {
    if (Profile.getVisibility() == View.VISIBLE) {
            // A 1 ms AutoTransition on Bg4 covers the visibility swap that follows.
            _TransitionManager(Bg4, 1d);
            Home.setVisibility(View.VISIBLE);
            Profile.setVisibility(View.GONE);
            _rippleRoundStroke(HomeNav, "#FF585E6C", "#FF777B84", 25, 3, "#FF777B84");
_rippleRoundStroke(ProfileNav, "transparent", "transparent", 0, 0, "#FF777B84");
            Img7.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Img8.setColorFilter(Color.parseColor("#9E9E9E"), PorterDuff.Mode.SRC_IN);
    }
    else {
            AlertDialog.Builder SHUVO_DIALOG = new AlertDialog.Builder(ShuvoHomeActivity.this);
    View dialogView = getLayoutInflater().inflate(R.layout.exit, null);

    // Set the custom view to the dialog
    SHUVO_DIALOG.setView(dialogView);

    // Create the dialog but DO NOT show it yet
    final AlertDialog dialog = SHUVO_DIALOG.create();

    // Ensure window has no default background
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // --- Get UI elements ---
    final LinearLayout BG = dialogView.findViewById(R.id.BG);
    LinearLayout EX = dialogView.findViewById(R.id.EXIT);
    LinearLayout CL = dialogView.findViewById(R.id.CANCEL);
    TextView T1 = dialogView.findViewById(R.id.Tv1);

    // Set the title text
    T1.setText("Exit App");

    // Adjust text size
    T1.setTextSize(24f); // set custom size for T1

    // Rounded dialog background
    GradientDrawable drawable = new GradientDrawable() {
        public GradientDrawable getIns(int a, int b) {
            this.setCornerRadius(a);
            this.setColor(b);
            return this;
        }
    }.getIns(37, 0xFFFEF7FF);
    BG.setBackground(drawable);

    // Apply the ripple style buttons
    _RippleRound(EX, "#FEF7FF", "#EFE7F4", 360d, 0d, "#7B747C");
    _RippleRound(CL, "#FEF7FF", "#EFE7F4", 360d, 0d, "#7B747C");

    // Exit button click: close the app
    EX.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
             // finishAffinity closes this activity and the activities below it in the same task.
             finishAffinity();
        }
    });

    // Cancel / CL button click
    CL.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
            // run the same animated dismiss routine
            final boolean[] isDismissing = new boolean[1];
            Runnable fadeOutAndDismiss = new Runnable() {
                @Override
                public void run() {
                    if (!isDismissing[0] && dialog != null && BG != null) {
                        isDismissing[0] = true;

                        BG.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                        BG.animate()
                                .alpha(0.0f)
                                .setDuration(680)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            BG.setLayerType(View.LAYER_TYPE_NONE, null);
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        } catch (Exception ignored) {}
                                    }
                                })
                                .start();
                    }
                }
            };
            fadeOutAndDismiss.run();
        }
    });

// Prevent background touches and back button from dismissing instantly
BG.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View _view) {
        // consume clicks on the dialog body
    }
});

// This listener is replaced by the later setOnKeyListener call, which runs the guarded fade.
dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            // animate out instead of instant dismiss
            BG.animate().alpha(0.0f).setDuration(680).withEndAction(new Runnable() {
                @Override public void run() { dialog.dismiss(); }
            }).start();
            return true;
        }
        return false;
    }
});

// Guard shared by the outside-tap and back-key fades of the exit dialog.
final boolean[] isDismissing = new boolean[1];

if (dialog.getWindow() != null) {
    // disable default enter/exit animations (0 = none)
    dialog.getWindow().setWindowAnimations(0);
    // keep the keyboard hidden and the layout unchanged
    dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                       android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
}

// Prepare BG for pre-animated show:
BG.setAlpha(0f);                // start invisible
BG.setVisibility(View.VISIBLE); // ensure it's visible

// Fades the dialog body out, then dismisses the dialog
Runnable fadeOutAndDismiss = new Runnable() {
    @Override
    public void run() {
        if (!isDismissing[0] && dialog != null && BG != null) {
            isDismissing[0] = true;

            // temporarily hardware accelerate during animation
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
                            } catch (Exception ignored) {}
                        }
                    })
                    .start();
        }
    }
};

// Now show dialog (but it's effectively invisible since BG.alpha == 0)
dialog.setCancelable(false);
dialog.setCanceledOnTouchOutside(false);
dialog.show();

// Hide keyboard if open
InputMethodManager imm0 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
if (imm0 != null && dialogView.getWindowToken() != null) {
    imm0.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
}

// start enter animation once the BG layout is ready
BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
        BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // small delay (50ms) before fading in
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

// Outside-touch handler on decor view (custom area-check)
View decorView = (dialog.getWindow() != null) ? dialog.getWindow().getDecorView() : null;
// Same bounds check as the logout dialog: a down event outside BG's rectangle fades and dismisses,
// and one inside passes through.
if (decorView != null) {
    decorView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View _view, MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) return false;

            int[] loc = new int[2];
            BG.getLocationOnScreen(loc);

            float x = event.getRawX();
            float y = event.getRawY();

            int bgX = loc[0];
            int bgY = loc[1];
            int bgW = BG.getWidth();
            int bgH = BG.getHeight();

            boolean inside = !(x < bgX || x > bgX + bgW || y < bgY || y > bgY + bgH);

            if (!inside) {
                fadeOutAndDismiss.run(); // uses BG + dialog
                return true; // consume
            }
            return false; // do not consume inside taps
        }
    });
}

// Back button (hardware)
dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(android.content.DialogInterface dialogInterface, int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            fadeOutAndDismiss.run();
            return true;
        }
        return false;
    }
});

// Show the dialog
dialog.show();

// again disable default dialog animation for this window
if (dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(0);

// ensure BG stays invisible until we animate
BG.setAlpha(0f);
// Fades BG in over 680 ms; ViewPropertyAnimator lets whichever alpha animation starts last take
// over the earlier one.
BG.post(new Runnable() {
    @Override
    public void run() {
        BG.animate().alpha(1f).setDuration(680).start();
    }
});
    }
}

/**
 * Runs on every start, so returning from other screens refreshes the match counts, user data,
 * slider and settings. A Slide flag in APP_ANIMATION swaps in the reverse slide transition once
 * and is then removed.
 */
@Override
public void onStart() {
    super.onStart();
    if (SHUVO_ANIMATION.contains("Slide")) {
        overridePendingTransition(R.anim.slide_fade_in_reverse,R.anim.slide_fade_out_reverse);
        SHUVO_ANIMATION.edit().remove("Slide").commit();
    }
    // All four requests are skipped while vpn() reports a tunnel-like interface.
    if (vpn()) {
        
    }
    else {
        IM_PRANTO = new HashMap<>();
IM_PRANTO.put("APP_TOKEN", new Object() {
    int t;

    @Override
    public String toString() {
        t = -1193666643;
        byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11),
                (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14),
                (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15),
                (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
        return new String(b);
    }
}.toString());

Found.setHeaders(IM_PRANTO);
Found.startRequestNetwork("POST", Api.getString("Api", "").concat("match_found.php"), "", _Found_request_listener);
IM_PRANTO.clear();

        // A Get user request like the Profile tab's; its reply also decides whether the ban dialog
        // opens.
        IM_PRANTO = new HashMap<>();
        SHUVO_USERS = new HashMap<>();
        SHUVO_USERS.put("type", "get");
        SHUVO_USERS.put("email", SHUVO_USER.getString("Email", ""));
        SHUVO_USERS.put("session_id", SHUVO_USER.getString("Session", ""));
        IM_PRANTO.put("APP_TOKEN", new Object() {
            int t;

            @Override
            public String toString() {
                t = -1193666643;
                byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11),
                        (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                        (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14),
                        (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                        (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15),
                        (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
                return new String(b);
            }
        }.toString());

        User.setHeaders(IM_PRANTO);
        User.setParams(SHUVO_USERS, RequestNetworkController.REQUEST_PARAM);
        User.startRequestNetwork("POST", Api.getString("Api", "").concat("users.php"), "Get", _User_request_listener);
        SHUVO_USERS.clear();
        IM_PRANTO.clear();

        IM_PRANTO = new HashMap<>();
        IM_PRANTO.put("APP_TOKEN", new Object() {
            int t;

            @Override
            public String toString() {
                t = -1193666643;
                byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11),
                        (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                        (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14),
                        (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                        (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15),
                        (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
                return new String(b);
            }
        }.toString());

        // The slider reply rebuilds SlidePage and both adapters each time the screen starts.
        Slider.setHeaders(IM_PRANTO);
        Slider.startRequestNetwork("POST", Api.getString("Api", "").concat("slider.php"), "", _Slider_request_listener);
        IM_PRANTO.clear();

        IM_PRANTO = new HashMap<>();
        IM_PRANTO.put("APP_TOKEN", new Object() {
            int t;

            @Override
            public String toString() {
                t = -1193666643;
                byte[] b = {(byte) (1792345774 >>> 12), (byte) (-1118637312 >>> 16), (byte) (-1368257694 >>> 11),
                        (byte) (-956141069 >>> 11), (byte) (1795705504 >>> 3), (byte) (-987980131 >>> 9),
                        (byte) (1908326590 >>> 1), (byte) (1204529218 >>> 24), (byte) (500196706 >>> 14),
                        (byte) (448217704 >>> 3), (byte) (1078317952 >>> 16), (byte) (-1633045042 >>> 15),
                        (byte) (384561140 >>> 13), (byte) (487200925 >>> 11), (byte) (1319525806 >>> 15),
                        (byte) (2123017693 >>> 11), (byte) (-1193666643 >>> 11)};
                return new String(b);
            }
        }.toString());

        Setting.setHeaders(IM_PRANTO);
        // The setting reply can open the update or notice dialog each time the screen starts.
        Setting.startRequestNetwork("POST", Api.getString("Api", "").concat("setting.php"), "", _Setting_request_listener);
        IM_PRANTO.clear();

    }
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Cancelling the shared Timer stops the slider and any pending loader task, and the Timer
    // cannot be reused after this.
    _timer.cancel();
    tts_home.shutdown();
}
  /**
   * Starts a delayed AutoTransition on the given view, so the next layout changes under it
   * animate. The view must be a LinearLayout or the cast throws. The duration is in milliseconds,
   * so 1 gives a 1 ms transition.
   */
  public void _TransitionManager(final View _view, final double _duration) {
    LinearLayout linearLayout = (LinearLayout) _view;
    AutoTransition autoTransition = new AutoTransition();
    autoTransition.setDuration((long)_duration);
    TransitionManager.beginDelayedTransition(linearLayout, autoTransition);
}
/**
 * Gives a view a rounded solid background and animates its fill between _color1 and _color2 on
 * touch. Down animates from the current fill to _color2, and up or cancel animates back to
 * _color1, over 400 ms. Returning false leaves the touch to the view's own handling, so click
 * listeners still fire. Setting it replaces any earlier OnTouchListener on the view.
 */
public void _RippleRound(final View _view, final String _color1, final String _color2, final double _round, final double _stroke, final String _strokeColor) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(Color.parseColor(_color1));
    drawable.setCornerRadius((float) _round);
    // Radius and stroke arrive as doubles and are cast to float and int; a stroke of 0 draws none.
    drawable.setStroke((int) _stroke, Color.parseColor(_strokeColor));

    // Set initial background
    _view.setBackground(drawable);
    _view.setClickable(true);
    _view.setFocusable(true);

    // Animate on touch
    _view.setOnTouchListener((v, event) -> {
        int fromColor = 0;
        int toColor = 0;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressed
            fromColor = drawable.getColor().getDefaultColor();
            toColor = Color.parseColor(_color2);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Released
            fromColor = drawable.getColor().getDefaultColor();
            toColor = Color.parseColor(_color1);
        } else {
            // Moves and any other actions pass through untouched and start no animation.
            return false;
        }

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(400); // smooth animation duration
        colorAnimation.addUpdateListener(animator ->
                drawable.setColor((int) animator.getAnimatedValue())
        );
        colorAnimation.start();
        return false;
    });
}
public void _removeScollBar(final View _view) {
    _view.setVerticalScrollBarEnabled(false);
    _view.setHorizontalScrollBarEnabled(false);
}
/**
 * Builds a RippleDrawable whose content is a rounded, stroked rectangle filled with _focus, and
 * whose ripple uses _pressed. The two color arguments and the stroke color accept the word
 * transparent. A stroke color may come with or without its leading #, so FF777B84 becomes
 * #FF777B84. With no mask, the ripple is clipped to the content drawable.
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
{
	        android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ (_pressed.equalsIgnoreCase("transparent") ? Color.TRANSPARENT : Color.parseColor(_pressed)) }), GG, null);
    	_view.setBackground(RE);
    	}
}
/**
 * Tints an ImageView with a parsed color string using ImageView's default SRC_ATOP mode, after
 * clearing any earlier filter.
 */
public void _colorTransform(final ImageView _imageview, final String _color) {
    	_imageview.clearColorFilter();
      _imageview.setColorFilter(Color.parseColor(_color.toString()));
}
/**
 * Sets DotView to a horizontal list, resets both indices, and schedules the auto-advance on _timer
 * every 3000 ms after a first 3000 ms wait. Each tick runs on the UI thread, selects page Num and
 * advances it, wrapping at SlidePage.size(): with three slides the pages go 0, 1, 2, 0. A swipe to
 * page 2 sets Num to 2, so the next tick stays on 2 and the one after returns to 0.
 */
public void _SliderView() {
    {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DotView.setLayoutManager(layoutManager);
        // Changes in item count do not resize the dot list, which lets RecyclerView skip
        // remeasuring it.
        DotView.setHasFixedSize(true);
    }
    
    Pos = 0;
    Num = 0;
    {
        SHUVO_TIMER = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewPage.setCurrentItem((int)(Num));
                        Num++;
                        // The wrap check reads the list size at tick time, so it follows the
                        // slider list after each reload.
                        if (Num == SlidePage.size()) {
                            Num = 0;
                        }
                    }
                });
            }
        };
        _timer.scheduleAtFixedRate(SHUVO_TIMER, 3000, 3000);
    }
}
/**
 * Draws one dot per slide. The dot whose position equals Pos gets a wide gradient pill, and the
 * others get small dark circles. The adapter is replaced on each page change rather than notified.
 */
public class DotViewAdapter extends RecyclerView.Adapter<DotViewAdapter.ViewHolder> {

    ArrayList<HashMap<String, Object>> _data;

    public DotViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
        _data = _arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the layout params are set by hand; onBindViewHolder later
        // replaces them with wrap-content.
        View view = inflater.inflate(R.layout.dots, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        View view = holder.itemView;

        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        final LinearLayout dot = holder.itemView.findViewById(R.id.Dev);

        // dp helpers
        float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding. At density 2.75 the selected width is 24 × 2.75 + 0.5 =
        // 66.5, truncated to 66 px, and the normal size is 8 × 2.75 + 0.5 = 22.5, truncated to 22
        // px.
        int selectedPx = (int) (24 * density + 0.5f);
        int normalPx = (int) (8 * density + 0.5f);

        // solid dark background for unselected dots
        final int DARK_BG = 0xFF3A3F4B; // dark

        // --- gradient colors for the selected dot ---
        int materialBlue = 0xFF01B7CD;               // start color
        int materialBlueDark = 0xFF009BA8;           // end color for selected dot gradient

        // set initial width/height
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
        // The Dev view must sit inside a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams. Only the selected dot gets the wide width.
        lp.width = (Pos == position) ? selectedPx : normalPx;
        lp.height = normalPx;
        dot.setLayoutParams(lp);

        // set background style depending on selection
        if (Pos == position) {
            // The selected dot gets a cyan diagonal gradient with 10 dp corners, a 1 dp
            // translucent stroke and 8 dp elevation. It then fades and grows over 260 ms from 0.35
            // alpha and 0.8 scale.
            int[] selColors = { materialBlue, materialBlueDark };
            GradientDrawable selDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, selColors);
            float cornerPx = 10 * density;
            selDrawable.setCornerRadii(new float[]{cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx});
            selDrawable.setStroke((int) (1 * density), 0x8800E5FF);

            dot.setBackground(selDrawable);
            dot.setElevation(8 * density);
            // initial alpha/scale for entrance
            dot.setAlpha(0.35f);
            dot.setScaleX(0.8f);
            dot.setScaleY(0.8f);
            dot.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(260).start();
        } else {
            // Unselected dots use a 50 dp radius, which makes the 8 dp square a circle, and they
            // stay at 0.75 alpha and full scale.
            GradientDrawable solid = new GradientDrawable();
            solid.setCornerRadius(50 * density);
            solid.setColor(DARK_BG);
            dot.setBackground(solid);
            dot.setElevation(0f);
            dot.setAlpha(0.75f);
            dot.setScaleX(1f);
            dot.setScaleY(1f);
        }

        // animate width from current to target width
        ValueAnimator va = ValueAnimator.ofInt(dot.getLayoutParams().width,
                (Pos == position) ? selectedPx : normalPx);
        // Each animation frame rewrites the width while holding the height at normalPx; the
        // selected dot uses 260 ms and the others 200 ms.
        va.setDuration((Pos == position) ? 260 : 200);
        va.addUpdateListener(animation -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
            params.width = (Integer) animation.getAnimatedValue();
            params.height = normalPx;
            dot.setLayoutParams(params);
        });
        va.start();
    }

    @Override
    public int getItemCount() {
        // One dot per entry in the shared slide list.
        return _data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
/**
 * Pages one slider image per SlidePage entry, loading each with Glide and opening its image_link
 * on tap. getItemPosition keeps the PagerAdapter default of POSITION_UNCHANGED, so existing pages
 * are not rebuilt when the data changes; instead a new adapter is set whenever the list is
 * rebuilt.
 */
public class ViewPageAdapter extends PagerAdapter {
    Context _context;
    ArrayList<HashMap<String, Object>> _data;

    public ViewPageAdapter(Context context, ArrayList<HashMap<String, Object>> arr) {
        this._context = context;
        this._data = arr;
    }

    /**
     * Convenience constructor that inflates pages with the application context.
     */
    public ViewPageAdapter(ArrayList<HashMap<String, Object>> arr) {
        this._context = ShuvoHomeActivity.this.getApplicationContext();
        this._data = arr;
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles read page followed by the index, for example page 2.
        return "page " + String.valueOf(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int _position) {
    // Inflated against the container for its layout params but not attached; it is added to the
    // container at the end.
    View view = LayoutInflater.from(_context).inflate(R.layout.sliders, container, false);
// The ImageUrl written next is an activity field, so afterwards it holds the URL of the last page
// built. With ViewPager building off-screen neighbours, that need not be the visible page.
ImageView imageview = view.findViewById(R.id.Image);

// Get image URL from map
ImageUrl = _data.get(_position).get("image_url").toString();

// Create a modern spinner
CircularProgressDrawable progress = new CircularProgressDrawable(ShuvoHomeActivity.this);
// A white spinner with a 6 px stroke and a 30 px radius serves as placeholder, error and fallback
// image. A failed or null URL therefore keeps the spinner instead of going blank.
progress.setStrokeWidth(6f);      // thickness
progress.setCenterRadius(30f);    // size
progress.setColorSchemeColors(0xFFFFFFFF); // white spinner
progress.start();

// Load image with Glide
Glide.with(ShuvoHomeActivity.this)
        .load(ImageUrl)
        .placeholder(progress)    // show spinner while loading
        .error(progress)          // keep spinner if error
        .fallback(progress)       // keep spinner if null
        .into(imageview);

// Click listener
imageview.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View _view) {
        // Only entries with a non-empty image_link are opened. Any such value is parsed as a Uri,
        // with no https check like the one on the settings links.
        if (_data.get(_position).containsKey("image_link") &&
                !_data.get(_position).get("image_link").toString().equals("")) {
            
            SHUVO_LINKS.setAction(Intent.ACTION_VIEW);
            SHUVO_LINKS.setData(Uri.parse(_data.get(_position).get("image_link").toString()));
            startActivity(SHUVO_LINKS);
        }
    }
});

container.addView(view);
// The page view itself is returned as the key, and isViewFromObject matches it by identity.
return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
    return view == object;
 }
}
public void _vpn() {
    
}
/**
 * Reports whether a network interface name looks like a tunnel. ifName is updated only for
 * interfaces that are up, and each pass checks the last up name. A name containing tun, ppp or
 * pptp returns true at once. Any exception is printed and the method returns false.
 */
public boolean vpn() {
    try {
        java.util.Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        String ifName = "";
        for (NetworkInterface networkInterface : Collections.list(interfaces)) {
            if (networkInterface.isUp())
                ifName = networkInterface.getName();
            // Logs under the tag DEBUG on every pass, repeating the previous name when a down
            // interface left ifName unchanged.
            Log.d("DEBUG", "IFACE NAME: " + ifName);
            if (ifName.contains("tun") || ifName.contains("ppp") || ifName.contains("pptp")) {
                return true;
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return false;
}

	@Deprecated
	public void showMessage(String _s) {
		// Short toast shown on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// X position of the view within its window, not on the whole screen; getLocationY below
		// does the same for Y.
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
		// The range is inclusive. getRandom(50, 200) calls nextInt(151), which gives 0 to 150, and
		// adds 50 for 50 to 200. Equal bounds return min, and a max below min gives a non-positive
		// bound, so nextInt throws.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Collects, as doubles, only the positions whose checked flag is true; false entries kept
		// in the sparse array are skipped.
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
		// Converts dp to px with the current display metrics: 8 dp at density 2 returns 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Screen width in pixels from the current display metrics; the height helper below works
		// the same way.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
