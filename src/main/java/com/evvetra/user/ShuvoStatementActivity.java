/*
 * Shows the signed-in user's full transaction statement as a scrolling list. On creation it posts
 * type, email and session to history.php with the stored API base address, using the email and
 * session saved in APP_USER. The listener parses the JSON array of rows into Statements. It then
 * hands that list to a fresh StatementViewAdapter, which labels, colours and signs each row by its
 * type and status. The progress bar stays until either callback hides it.
 */
package com.evvetra.user;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/* The full statement, opened by the wallet's "see all": every row of history.php (type=all). */
public class ShuvoStatementActivity extends AppCompatActivity {
	
	private HashMap<String, Object> history = new HashMap<>();
	private HashMap<String, Object> IM_PRANTO = new HashMap<>();
	/**
	 * Holds one map per row, each with exactly the keys type, title, amount, status and date, so
	 * the adapter can read them without null checks.
	 */
	private ArrayList<HashMap<String, Object>> Statements = new ArrayList<>();
	
	private ImageView Arrow;
	private RecyclerView StatementView;
	private LinearLayout EmptyBg;
	private ProgressBar Progress;
	
	private RequestNetwork History;
	private RequestNetwork.RequestListener _History_request_listener;
	private SharedPreferences SHUVO_USER;
	private SharedPreferences SHUVO_ANIMATION;
	private SharedPreferences Api;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shuvo_statement);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Arrow = findViewById(R.id.Arrow);
		StatementView = findViewById(R.id.StatementView);
		EmptyBg = findViewById(R.id.EmptyBg);
		Progress = findViewById(R.id.Progress);
		History = new RequestNetwork(this);
		SHUVO_USER = getSharedPreferences("APP_USER", Activity.MODE_PRIVATE);
		SHUVO_ANIMATION = getSharedPreferences("APP_ANIMATION", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		_History_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The list is emptied before parsing, so a new reply replaces the old rows rather
				// than adding to them.
				Statements.clear();
				try {
					// A reply that is not a JSON array, such as an error object, throws at once
					// here. The list stays empty and the empty background shows.
					org.json.JSONArray arr = new org.json.JSONArray(_param2);
					for (int _repeat = 0; _repeat < arr.length(); _repeat++) {
						org.json.JSONObject obj = arr.getJSONObject(_repeat);
						HashMap<String, Object> map = new HashMap<>();
						for (String key : new String[] {"type", "title", "amount", "status", "date"}) {
							// getString also accepts numbers and gives their text, for example 50
							// becomes "50". A missing key throws, which ends the loop with the
							// rows added so far kept.
							map.put(key, obj.getString(key));
						}
						Statements.add(map);
					}
				} catch (org.json.JSONException e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Unexpected response from server.");
				}
				// A new adapter is set on every reply, wrapping the same Statements list.
				StatementView.setAdapter(new StatementViewAdapter(Statements));
				Progress.setVisibility(View.GONE);
				// The two views swap on the row count: zero rows hides the list and shows EmptyBg;
				// one or more does the opposite.
				StatementView.setVisibility(Statements.size() == 0 ? View.GONE : View.VISIBLE);
				EmptyBg.setVisibility(Statements.size() == 0 ? View.VISIBLE : View.GONE);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only the spinner is hidden; the list and empty background keep whatever
				// visibility they had, and the server's message is shown as is.
				Progress.setVisibility(View.GONE);
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		StatementView.setLayoutManager(new LinearLayoutManager(this));
		// type "all" asks history.php for every kind of row, not just one kind.
		history.put("type", "all");
		history.put("email", SHUVO_USER.getString("Email", ""));
		history.put("session_id", SHUVO_USER.getString("Session", ""));
		IM_PRANTO.put("APP_TOKEN", "PRANTO_GAMES_CLUB");
		History.setHeaders(IM_PRANTO);
		History.setParams(history, RequestNetworkController.REQUEST_PARAM);
		// Empty strings from missing prefs still produce a request; with no stored base address
		// the URL is just "history.php".
		History.startRequestNetwork("POST", Api.getString("Api", "").concat("history.php"), "", _History_request_listener);
		history.clear();
		IM_PRANTO.clear();
	}
	
	@Override
	public void onBackPressed() {
		// commit writes synchronously, so the flag is stored before finish() runs.
		SHUVO_ANIMATION.edit().putString("Slide", "True").commit();
		finish();
	}
	
	public class StatementViewAdapter extends RecyclerView.Adapter<StatementViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public StatementViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			// Keeps a reference to the caller's list, not a copy; getItemCount follows its current
			// size.
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// Inflated without a parent, so the row gets no layout params from the XML root; the
			// next line sets full width and content height.
			View _v1 = getLayoutInflater().inflate(R.layout.statement, null);
			_v1.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _v = _holder.itemView;
			final ImageView Img1 = _v.findViewById(R.id.Img1);
			final TextView Title = _v.findViewById(R.id.Title);
			final TextView Time = _v.findViewById(R.id.Time);
			final TextView Status = _v.findViewById(R.id.Status);
			final TextView Amount = _v.findViewById(R.id.Amount);
			final HashMap<String, Object> row = _data.get(_position);
			final String type = row.get("type").toString();
			final String status = row.get("status").toString();
			// as the wallet's mini statement: joins are a blue "Joined" minus, winnings a green plus,
			// deposits a plus and withdrawals a minus coloured by their status (a paid withdrawal reads "Withdrawn")
			String text = type.equals("Withdraw") ? "Withdrawn" : "Received";
			int color = 0xFF5DA460;
			// Worked cases: "Winning" always reads "Received" in green whatever its status.
			// "Withdraw" with status "Pending" reads "Pending" in orange with a minus. "Deposit"
			// with "Reject" reads "Rejected" in red. "Statistics" reads "Joined" in red, with only
			// its status text turned blue.
			if (type.equals("Statistics")) {
				text = "Joined";
				color = 0xFFF44236;
			}
			else if (!type.equals("Winning") && status.equals("Pending")) {
				text = "Pending";
				color = 0xFFFFA22E;
			}
			else if (!type.equals("Winning") && status.equals("Reject")) {
				text = "Rejected";
				color = 0xFFF44236;
			}
			Title.setText(row.get("title").toString());
			Time.setText(row.get("date").toString());
			Img1.setImageResource(type.equals("Statistics") || type.equals("Withdraw") ? R.drawable.icon_minus_dynamic : R.drawable.icon_plus_dynamic);
			Img1.setColorFilter(color);
			Status.setText(text);
			Status.setTextColor(type.equals("Statistics") ? 0xFF2196F3 : color);
			// The amount text gets ".00" appended after the sign, so an amount of "50" on a
			// withdrawal shows "-50.00".
			Amount.setText((type.equals("Statistics") || type.equals("Withdraw") ? "-" : "+").concat(row.get("amount").toString().concat(".00")));
			Amount.setTextColor(color);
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
