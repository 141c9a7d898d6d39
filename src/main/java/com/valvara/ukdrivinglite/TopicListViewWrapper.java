package com.valvara.ukdrivinglite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one topic row, so they are looked up once per row view.
 */
public class TopicListViewWrapper {
	private final TextView label;
	private final ImageView icon;

	/**
	 * Both lookups happen only here. The getters return the stored views.
	 */
	public TopicListViewWrapper(View row) {
		label = (TextView) row.findViewById(R.id.label);
		icon = (ImageView) row.findViewById(R.id.icon);
	}

	public TextView getLabel() {
		return label;
	}

	public ImageView getIcon() {
		return icon;
	}
}
