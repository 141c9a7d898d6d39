package com.valvara.ukdrivinglite;

import android.content.Context;
import android.widget.Button;

/**
 * One answer option of the quiz screen.
 */
public class SmoothButton extends Button {

	/**
	 * Only created in code. Without an AttributeSet constructor it cannot be inflated from a
	 * layout.
	 */
	public SmoothButton(Context context) {
		super(context);
	}
}
