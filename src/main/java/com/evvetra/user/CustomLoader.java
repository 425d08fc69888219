/*
 * Shows a non-cancelable loading dialog, with a spinner and an optional caption, as one shared
 * instance per Context. getInstance rebuilds the dialog whenever it is called with a different
 * Context object, so later show, dismiss and caption calls act on the most recently built dialog.
 */
package com.evvetra.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomLoader {
	
	private static CustomLoader mInstance;
	
	private Context context;
	private Dialog dialog;
	private TextView Caption;
	
	public static synchronized CustomLoader getInstance(Context _context) {
		// Compares by identity, so each new Activity gets a fresh dialog built against its own
		// window.
		if (mInstance == null || mInstance.context != _context) {
			mInstance = new CustomLoader(_context);
		}
		return mInstance;
	}
	
	private CustomLoader(Context _context) {
		context = _context;
		LinearLayout BG = new LinearLayout(_context);
		BG.setOrientation(LinearLayout.VERTICAL);
		BG.setGravity(Gravity.CENTER);
		// 24dp is converted to pixels, so a density of 2.0 gives 48px of padding and 24px above
		// the caption.
		int pad = (int) (24 * _context.getResources().getDisplayMetrics().density);
		BG.setPadding(pad, pad, pad, pad);
		// The corner radius of 30 is in raw pixels and does not scale with density.
		BG.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns((int)30, 0xFFFEF7FF));
		BG.addView(new ProgressBar(_context));
		Caption = new TextView(_context);
		Caption.setText("Loading...");
		Caption.setTextColor(0xFF1D1B20);
		Caption.setPadding(0, pad / 2, 0, 0);
		BG.addView(Caption);
		dialog = new Dialog(_context);
		dialog.setContentView(BG);
		// Neither back presses nor outside taps close it, so only dismiss() hides the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		if (dialog.getWindow() != null) {
			// A transparent window lets the rounded background show without the default dialog
			// frame.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}
	
	public void show() {
		// Showing a dialog for a finishing Activity can fail, so the call is skipped.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
	
	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	public void setText(String _text) {
		Caption.setText(_text);
		// Makes the caption visible again after hideText.
		Caption.setVisibility(View.VISIBLE);
	}
	
	public void hideText() {
		Caption.setVisibility(View.GONE);
	}
}
