/*
 * A plain Button subclass with only the inflation constructor, so it can be declared in layout
 * XML.
 */
package com.mobile.rjkhata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class KeyboardButton extends Button {
	
	public KeyboardButton(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	
}
