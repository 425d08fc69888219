/*
 * Shows one text-labelled loading panel at a time in a borderless, undimmed dialog, fading its
 * rounded background in and out. The static show and dismiss calls go through one shared instance.
 * get replaces that instance whenever a different or collected Context is passed, dismissing the
 * old one first. All view work is posted to a main-looper Handler, so the text from show is
 * applied before the dialog appears, in call order. The isDismissing flag links the two paths:
 * fadeOut sets it so a fade-out runs once, and showInternal clears it so a show during a fade-out
 * starts a new fade-in.
 */
package com.evvetra.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class RadialProgress {

    /**
     * Shared by show and dismiss; holds at most one live dialog for the Context it was built with.
     */
    private static RadialProgress instance;

    private Dialog dialog;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A weak reference, so the shared static instance does not hold the Context alive; a cleared
     * reference makes get build a new instance.
     */
    private WeakReference<Context> contextRef;

    /**
     * True from the start of a fade-out until the next showInternal, so repeated dismiss calls do
     * not restart the fade.
     */
    private boolean isDismissing = false;

    private LinearLayout BG;
    private ImageView Loader;
    private TextView Tv1;
    private View rootView;

    private Runnable fadeOut;

    private RadialProgress(Context context) {
        contextRef = new WeakReference<>(context);
        init();
    }

    private static RadialProgress get(Context context) {
        // Compared by identity: passing any other Context, even while the old one is alive,
        // dismisses the current panel and builds a new one.
        if (instance == null || instance.contextRef.get() == null || instance.contextRef.get() != context) {
            if (instance != null) instance.dismissInternal();
            instance = new RadialProgress(context);
        }
        return instance;
    }

    private void init() {
        Context context = contextRef.get();

        // With a collected Context nothing is built, and dialog and the views stay null.
        if (context == null) return;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = View.inflate(context, R.layout.error, null);
        dialog.setContentView(rootView);

        // The panel cannot be closed by the user; only dismiss ends it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {

            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0F;
            window.setAttributes(layoutParams);

            window.setWindowAnimations(0);

            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind, and
            // FLAG_NOT_FOCUSABLE keeps input focus and the keyboard with the underlying screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        BG = rootView.findViewById(R.id.BG);
        Loader = rootView.findViewById(R.id.Loader);
        Tv1 = rootView.findViewById(R.id.Tv1);

        GradientDrawable gd = new GradientDrawable();
        float density = context.getResources().getDisplayMetrics().density;
        // Corner radius is 6 dp converted to pixels, e.g. density 2.0 gives 12 px.
        gd.setCornerRadius(6 * density);
        gd.setColor(0xFF0F0E11);
        BG.setBackground(gd);

        // Starts fully transparent so the first layout pass can fade it in.
        BG.setAlpha(0f);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        fadeOut = new Runnable() {
            @Override
            public void run() {

                // Skips if a fade-out is already running or nothing is visible, so only the first
                // of several dismiss calls animates.
                if (isDismissing || dialog == null || !dialog.isShowing()) return;

                isDismissing = true;

                BG.animate()
                        .alpha(0f)
                        .setDuration(400)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(() -> {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        })
                        .start();
            }
        };

        // Runs once on the first layout and then unregisters itself, fading the background in over
        // 400 ms.
        BG.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BG.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BG.animate()
                        .alpha(1f)
                        .setDuration(400)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
            }
        });
    }

    /**
     * setText and showInternal both post to the same main-looper Handler, so the new text is set
     * before the dialog shows.
     */
    public static void show(Context context, String text) {
        RadialProgress loader = get(context);
        loader.setText(text);
        loader.showInternal();
    }

    public static void dismiss() {
        if (instance != null) {
            instance.dismissInternal();
        }
    }

    private void setText(String text) {
        handler.post(() -> {
            if (Tv1 != null) {
                Tv1.setText(text);
            }
        });
    }

    private void showInternal() {
        handler.post(() -> {

            Context context = contextRef.get();
            // Does nothing if the Context is gone, the Activity is finishing, or the dialog is
            // already up and not fading out; in that last case only the text changes.
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()) || (dialog.isShowing() && !isDismissing))
                return;

            try {
                // Cancels a running fade-out and clears isDismissing, so a show during a fade-out
                // keeps the dialog instead of letting it close.
                BG.animate().cancel();
                isDismissing = false;
                dialog.show();

                // Resets to transparent after show so the fade-in below always starts from 0.
                BG.setAlpha(0f);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

                BG.animate().alpha(1f).setDuration(400).setInterpolator(new AccelerateDecelerateInterpolator()).start();

            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Posted so it runs after any show already queued on the Handler, then delegates to fadeOut.
     */
    private void dismissInternal() {
        handler.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                fadeOut.run();
            }
        });
    }
}
