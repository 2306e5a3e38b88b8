package com.mobile.rjkhata;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of a calendar page (pager_item), into which Picasso loads the month's picture.
 */
public class TouchImageView extends AppCompatImageView {
	public TouchImageView(Context context) {
		super(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
