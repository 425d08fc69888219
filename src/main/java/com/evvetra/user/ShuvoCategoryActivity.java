/*
 * Screen that lists match categories fetched from the server and opens a category's match list on
 * tap. Each onStart shows a loader, checks for a VPN interface, and, if none is found, POSTs the
 * stored email and session id with one custom header to the base URL plus categories.php. The
 * response listener parses a JSON array into Category, binds it to the grid through
 * CategoryViewAdapter, and toggles the empty view. Tapping a card stores that category's rules in
 * the RULES preferences and starts ShuvoFreefireActivity with Type and Id extras. The Slide entry
 * in APP_ANIMATION is set before finishing and consumed in onStart to pick the reverse slide
 * transition.
 */
package com.evvetra.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShuvoCategoryActivity extends AppCompatActivity {

    /**
     * Preference files: APP_SETTING, APP_ANIMATION, APP_USER, Api (base URL) and RULES, opened in
     * initialize.
     */
    private SharedPreferences PRANTO_SETTING, SHUVO_ANIMATION, SHUVO_USER, Api, RULES;

    private LinearLayout BG, TopBar, EmptyBg, Bg1;
    private GridView CategoryView;
    private LottieAnimationView Animation;
    private ProgressBar Progress;
    private TextView Tv1, Tv2;
    private ImageView Arrow, Img1;

    private String Link = "", ImageUrl = "";

    /**
     * IM_PRANTO holds request headers, category holds request params, and map is reused as the row
     * being built while parsing.
     */
    private HashMap<String, Object> IM_PRANTO = new HashMap<>(), category = new HashMap<>(), map = new HashMap<>();

    /**
     * Rows for the grid, each with id, name, image_url, rules and total_match as strings.
     */
    private ArrayList<HashMap<String, Object>> Category = new ArrayList<>();

    /**
     * Reused intents: SHUVO_LINKS opens Link in a viewer, SHUVO_NEW_XML opens the category's match
     * screen.
     */
    private Intent SHUVO_LINKS = new Intent(), SHUVO_NEW_XML = new Intent();

    private RequestNetwork Categories;
    private RequestNetwork.RequestListener _Categories_request_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuvo_category);
        initialize(savedInstanceState);
        FirebaseApp.initializeApp(this);

        // initializeLogic waits for the storage permission answer; onStart still runs and fetches
        // categories meanwhile.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
        } else {
            initializeLogic();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,  grantResults);
        // Runs initializeLogic for request code 1000 whether or not the permission was granted.
        if (requestCode == 1000) {
            initializeLogic();
        }
    }

    private void initialize(Bundle _savedInstanceState) {
        TopBar = findViewById(R.id.TopBar);
        BG = findViewById(R.id.BG);
        Arrow = findViewById(R.id.Arrow);
        Tv1 = findViewById(R.id.Tv1);
        Img1 = findViewById(R.id.Img1);
        Progress = findViewById(R.id.Progress);
        Bg1 = findViewById(R.id.Bg1);
        CategoryView = findViewById(R.id.CategoryView);
        EmptyBg = findViewById(R.id.EmptyBg);
        Animation = findViewById(R.id.Animation);
        Tv2 = findViewById(R.id.Tv2);

        SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", MODE_PRIVATE);
        SHUVO_USER = getSharedPreferences("APP_USER", MODE_PRIVATE);
        PRANTO_SETTING = getSharedPreferences("APP_SETTING", MODE_PRIVATE);
        Categories = new RequestNetwork(this);
        Api = getSharedPreferences("Api", MODE_PRIVATE);
        RULES = getSharedPreferences("RULES", MODE_PRIVATE);

        Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Setting Slide makes the next onStart of the screen returned to play the reverse
                // slide animation.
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

        _Categories_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                final String _response = _param2;
                CustomLoader.getInstance(ShuvoCategoryActivity.this).dismiss();
                // Both are emptied first so a repeat response from a later onStart does not append
                // duplicate rows.
                map.clear();
                Category.clear();
                try {
                    try {
                        // A body that is not a JSON array is reported to the user as an unexpected
                        // response.
                        JSONArray _jsonArray = new JSONArray(_response);
                        for (int _repeat30 = 0; _repeat30 < _jsonArray.length(); _repeat30++) {
                            final JSONObject _item = _jsonArray.getJSONObject(_repeat30);
                            try {
                                // A fresh map per item, since Category keeps references to each;
                                // an item missing any of the five keys throws and is skipped by
                                // the inner catch.
                                map = new HashMap<>();
                                map.put("id", _item.getString("id"));
                                map.put("name", _item.getString("name"));
                                map.put("image_url", _item.getString("image_url"));
                                map.put("rules", _item.getString("rules"));
                                map.put("total_match", _item.getString("total_match"));
                                Category.add(map);
                                // A new adapter is set after each added row, so the grid ends up
                                // showing the full list.
                                CategoryView.setAdapter(new CategoryViewAdapter(Category));
                            } catch(Exception e) {
                                // Silent failure
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
                    }
                } catch(Exception e) {
                    // Silent failure
                }

                // Chooses the empty view when no item parsed, e.g. an empty array or all items
                // lacking a key; the spinner is hidden in both cases.
                if (Category.size() == 0) {
                    EmptyBg.setVisibility(View.VISIBLE);
                    CategoryView.setVisibility(View.GONE);
                    Progress.setVisibility(View.GONE);
                } else {
                    CategoryView.setVisibility(View.VISIBLE);
                    EmptyBg.setVisibility(View.GONE);
                    Progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                // On network failure the loader and spinner are hidden and the error text is
                // shown; the grid keeps its earlier contents.
                CustomLoader.getInstance(ShuvoCategoryActivity.this).dismiss();
                Progress.setVisibility(View.GONE);
                SketchwareUtil.showMessage(getApplicationContext(), _param2);
            }
        };
    }

    private void initializeLogic() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colours the status bar; clearing FLAG_TRANSLUCENT_STATUS and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
        window.setStatusBarColor(0xFF151B29);

        // When APP_USER has a Category entry, the grid is shown and the spinner hidden.
        if (SHUVO_USER.contains("Category")) {
            if (SHUVO_USER.getString("Category", "").equals("False")) {
                CategoryView.setVisibility(View.VISIBLE);
                Progress.setVisibility(View.GONE);
            } else {
                CategoryView.setVisibility(View.VISIBLE);
                Progress.setVisibility(View.GONE);
            }
        }
        // A 360 px corner radius rounds Img1 into a circle or pill; the stroke is 0, so no border
        // is drawn.
        _RippleRound(Img1, "#151B29", "#232A3A", 360, 0, "#FFFFFF");
        // Link is read only here, after the permission step, so until then a tap on Img1 sees the
        // empty string and does nothing.
        Link = PRANTO_SETTING.getString("video_join_match", "");
    }

    @Override
    public void onBackPressed() {
        SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Consumes the Slide flag once: the reverse transition plays and the key is removed, so a
        // normal start keeps the default animation.
        if (SHUVO_ANIMATION.contains("Slide")) {
            overridePendingTransition(R.anim.slide_fade_in_reverse, R.anim.slide_fade_out_reverse);
            SHUVO_ANIMATION.edit().remove("Slide").commit();
        }
        // Runs on every start, so returning to this screen always refetches the category list.
        CustomLoader.getInstance(this).show();
        if (!vpn()) {
            IM_PRANTO = new HashMap<>();
            category = new HashMap<>();
            category.put("email", SHUVO_USER.getString("Email", ""));
            category.put("session_id", SHUVO_USER.getString("Session", ""));
            // A single header named IM_PRANTO is sent, its value built by this anonymous object's
            // toString.
            IM_PRANTO.put("IM_PRANTO", new Object() {
                int t;
                public String toString() {
                    t = -1193666643;
                    return new String(new byte[]{(byte)(1792345774 >>> 12), (byte)(-1118637312 >>> 16), (byte)(-1368257694 >>> 11), (byte)(-956141069 >>> 11), (byte)(1795705504 >>> 3), (byte)(-987980131 >>> 9), (byte)(1908326590 >>> 1), (byte)(1204529218 >>> 24), (byte)(500196706 >>> 14), (byte)(448217704 >>> 3), (byte)(1078317952 >>> 16), (byte)(-1633045042 >>> 15), (byte)(384561140 >>> 13), (byte)(487200925 >>> 11), (byte)(1319525806 >>> 15), (byte)(2123017693 >>> 11), (byte)(-1193666643 >>> 11)});
                }
            }.toString());
            Categories.setHeaders(IM_PRANTO);
            Categories.setParams(category, RequestNetworkController.REQUEST_PARAM);
            // Endpoint is the stored base URL with categories.php appended; an unset base URL
            // yields just categories.php.
            Categories.startRequestNetwork("POST", Api.getString("Api", "").concat("categories.php"), "", _Categories_request_listener);
            // Both maps are emptied right after the request is started; the next onStart builds
            // fresh ones.
            category.clear();
            IM_PRANTO.clear();
        } else {
            // With a VPN found, no request is sent and _vpn closes the loader and explains why.
            _vpn();
        }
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
        // Inclusive on both ends: for min 3 and max 5, nextInt(3) gives 0 to 2, shifted to 3 to 5.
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
        // Converts dp to pixels for this display, e.g. 16 at density 2.0 returns 32.0.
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

    public void _vpn() {
        CustomLoader.getInstance(ShuvoCategoryActivity.this).dismiss();
        Progress.setVisibility(View.GONE);
        SketchwareUtil.showMessage(getApplicationContext(), "VPN detected. Turn it off and try again.");
    }

    /**
     * Gives the view a rounded background in the _focus colour and animates it to _pressed on
     * touch down and back on release or cancel.
     */
    public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
        android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
        GG.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        GG.setColor(Color.parseColor(_focus));
        GG.setCornerRadius((float)_round);
        GG.setStroke((int)_stroke, Color.parseColor(_strokeColor));
        _view.setBackground(GG);
        _view.setClickable(true);
        _view.setFocusable(true);
        _view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int startColor;
                int targetColor;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touch: Focused -> Pressed
                    startColor = GG.getColor().getDefaultColor();
                    targetColor = Color.parseColor(_pressed);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Touch Release: Pressed -> Focused
                    startColor = GG.getColor().getDefaultColor();
                    targetColor = Color.parseColor(_focus);
                } else {
                    // Other actions such as ACTION_MOVE start no animation.
                    return false;
                }

                android.animation.ValueAnimator colorAnim = android.animation.ValueAnimator.ofObject(
                    new android.animation.ArgbEvaluator(), startColor, targetColor
                );
                colorAnim.setDuration(400);
                colorAnim.addUpdateListener(animator -> {
                    GG.setColor((int) animator.getAnimatedValue());
                });
                colorAnim.start();
                // Returns false so the event continues to the view's own handling and click
                // listeners still fire.
                return false;
            }
        });
    }

    public class CategoryViewAdapter extends BaseAdapter {

        ArrayList<HashMap<String, Object>> _data;

        /**
         * Keeps the list passed in, here Category itself.
         */
        public CategoryViewAdapter(ArrayList<HashMap<String, Object>> _par1) {
            _data = _par1;
        }

        @Override
        public int getCount() {
            return _data.size();
        }

        @Override
        public HashMap<String, Object> getItem(int _position) {
            return _data.get(_position);
        }

        @Override
        public long getItemId(int _position) {
            return _position;
        }

        @Override
        public View getView(final int _position, View _v, ViewGroup _container) {
            LayoutInflater _inflater = getLayoutInflater();
            View _view = _v;
            // Reuses a recycled row view when the grid provides one, else inflates a new one.
            if (_view == null) {
                _view = _inflater.inflate(R.layout.category, null);
            }

            final CardView card1 = _view.findViewById(R.id.Card1);
            final LinearLayout match1 = _view.findViewById(R.id.Match1);
            final CardView corner1 = _view.findViewById(R.id.Corner1);
            final LinearLayout bg5 = _view.findViewById(R.id.Bg5);
            final CardView round1 = _view.findViewById(R.id.Round1);
            final LinearLayout bg3 = _view.findViewById(R.id.Bg3);
            final LinearLayout c1 = _view.findViewById(R.id.C1);
            final ImageView img1 = _view.findViewById(R.id.Img1);
            final TextView tv2 = _view.findViewById(R.id.Tv2);
            final TextView found1 = _view.findViewById(R.id.Found1);

            tv2.setText(_data.get(_position).get("name").toString());
            found1.setText(_data.get(_position).get("total_match").toString().concat(" matches available"));
            // ImageUrl is a shared field overwritten for each row as it is bound.
            ImageUrl = _data.get(_position).get("image_url").toString();

            final CircularProgressDrawable progressDrawable = new CircularProgressDrawable(ShuvoCategoryActivity.this);
            progressDrawable.setStrokeWidth(6f);
            progressDrawable.setCenterRadius(30f);
            progressDrawable.setColorSchemeColors(0xFFFFFFFF); // White color
            progressDrawable.start();

            // The spinner drawable is also the error and fallback image, so a failed or null URL
            // leaves the spinner showing.
            Glide.with(ShuvoCategoryActivity.this)
                .load(ImageUrl)
                .placeholder(progressDrawable)
                .error(progressDrawable)
                .fallback(progressDrawable)
                .into(img1);

            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    SHUVO_NEW_XML.setClass(getApplicationContext(), ShuvoFreefireActivity.class);
                    // Rules go through the RULES preferences rather than the intent; only the name
                    // and id travel as extras.
                    RULES.edit().putString("RULES", _data.get(_position).get("rules").toString()).commit();
                    SHUVO_NEW_XML.putExtra("Type", _data.get(_position).get("name").toString());
                    SHUVO_NEW_XML.putExtra("Id", _data.get(_position).get("id").toString());
                    startActivity(SHUVO_NEW_XML);
                    overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_fade_out);
                }
            });

            return _view;
        }
    }

    public boolean vpn() {
        try {
            // Lists all network interfaces; any exception while reading them is logged and treated
            // as no VPN.
            List<NetworkInterface> intfs = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            for (NetworkInterface intf : intfs) {
                if (intf.isUp()) {
                    // iface keeps the name of the latest up interface seen, and that name is what
                    // the check below tests.
                    iface = intf.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface);
                // A name containing tun, ppp or pptp, e.g. tun0 or ppp0, returns true at once; if
                // none match, the method returns false.
                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
