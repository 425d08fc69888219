/*
 * Stand-in for com.xw.repo:BounceScrollView, a widget library that no package registry serves.
 * It is a plain ScrollView with the inflation constructors: the app calls no member of its own on it,
 * so only the bounce effect at the scroll ends is missing.
 */
package com.xw.repo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
	
	public BounceScrollView(Context context) {
		super(context);
	}
	
	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
