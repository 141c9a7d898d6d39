package com.valvara.ukdrivinglite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of the title bars and screens; each layout gives it its word and background.
 */
public class ImageButtonAnimation extends Button {

	/**
	 * Layout inflation needs this two-argument constructor.
	 */
	public ImageButtonAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
