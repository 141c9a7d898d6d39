package com.valvara.ukdrivinglite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A panel laid over the quiz screen.
 */
public class TransparentPanel extends LinearLayout {

	/**
	 * Needed so the panel can be declared in a layout.
	 */
	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
