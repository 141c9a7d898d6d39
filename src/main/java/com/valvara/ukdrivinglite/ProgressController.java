/*
 * Lists every topic DatabaseActivity names for progress. Each row shows a progress bar, the topic
 * name with its percentage, and an icon read from the asset file named after the topic.
 * Percentages are read once in onCreate into topicToPercentageMap, and the adapter only reads that
 * map. The list therefore shows progress as it was when the screen was created.
 */
package com.valvara.ukdrivinglite;

import android.app.ListActivity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Progress tab: one row per topic with the share of its questions answered correctly.
 */
public class ProgressController extends ListActivity {

	private List<String> topicNames;
	/**
	 * Maps topic name to the percent answered right, as filled by getProgress; for example, 2 of 7
	 * questions right gives 28.
	 */
	private final HashMap<String, Integer> topicToPercentageMap = new HashMap<String, Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Names are loaded before the adapter is made, because its constructor takes this list.
		topicNames = DatabaseActivity.getTopicNamesForProgress(this);
		// Fills the map before the adapter is set, so the first drawing already has values.
		DatabaseActivity.getProgress(topicToPercentageMap, this);
		setContentView(R.layout.progress_controller);
		setListAdapter(new ProgressAdapter());
	}

	class ProgressAdapter extends ArrayAdapter<String> {

		ProgressAdapter() {
			super(ProgressController.this, R.layout.progress_list_row, topicNames);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses a recycled row when the list offers one and inflates a new row only when
			// there is none.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.progress_list_row, parent, false);
			}
			String topicName = getItem(position);
			// A topic with no questions is absent from the map and shows 0.
			Integer percentage = topicToPercentageMap.get(topicName);
			int value = percentage == null ? 0 : percentage;

			((ProgressBar) row.findViewById(R.id.progress)).setProgress(value);
			((TextView) row.findViewById(R.id.percentage)).setText(topicName + "  " + value + "%");
			ImageView icon = (ImageView) row.findViewById(R.id.progress_icon);
			try {
				// Each topic's icon is assets/<topic name>.png; the stream is closed after
				// decoding.
				InputStream is = getAssets().open(topicName + ".png");
				icon.setImageBitmap(BitmapFactory.decodeStream(is));
				is.close();
			} catch (IOException e) {
				// A missing icon is only logged, and the row is still returned.
				Log.e(null, "Error getting bitmap", e);
			}
			return row;
		}
	}
}
