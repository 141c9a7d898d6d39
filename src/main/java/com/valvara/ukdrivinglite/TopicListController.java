/*
 * Topic list screen: a list of topic names from DatabaseActivity, each row showing the name and an
 * icon from the asset named after the topic plus ".png". The adapter, the icon lookup and the
 * click handler all use itemList, so a row's position is also its index into the topic names.
 * Tapping the first row logs an analytics event and opens LiteVersionDetails; any other row opens
 * TopicController with that position as QUIZ_INDEX. This screen finishes in both cases, and the
 * back key asks before quitting.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.valvara.ukdrivinglite.pojo.DatabaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TopicListController extends ListActivity {

	private List<String> itemList;
	private static final int TOPIC_VIEW = 1;
	TextView selection;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Must be loaded before the adapter is built, because IconicAdapter hands itemList to its
		// superclass.
		itemList= DatabaseActivity.getTopicNames(TopicListController.this);
		
		setListAdapter(new IconicAdapter(this));
		setContentView(R.layout.topic_list_layout);
		
		

	}

	private String getModel(int position) {
		// The adapter is backed by itemList, so this returns the same string as
		// itemList.get(position).
		return ((IconicAdapter) getListAdapter()).getItem(position);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// the first entry leads to the full version details
		if(position==0){
			FlurryAgent.onEvent("BUy_Full_Version", null);
			Intent i = new Intent(this, LiteVersionDetails.class);
		Bundle b = new Bundle();
	       b.putInt("QUIZ_INDEX", position);
        i.putExtras(b);
        startActivityForResult(i, TOPIC_VIEW);
        finish();
		}
		
		else{
			// TopicController resolves this position against the same DatabaseActivity topic list,
			// so both screens rely on that list keeping one order.
			Intent i = new Intent(this, TopicController.class);
			Bundle b = new Bundle();
	       b.putInt("QUIZ_INDEX", position);
        i.putExtras(b);
        startActivityForResult(i, TOPIC_VIEW);	
        finish();
			 		
		}
		
		
	}

	/**
	 * Array adapter over itemList that reuses row views.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		Activity context;

		IconicAdapter(Activity context) {
			super(context, R.layout.topic_list_row, itemList);
			this.context = context;
			
	

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			TopicListViewWrapper wrapper = null;

			// A new row stores a TopicListViewWrapper as its tag, so a recycled row skips the view
			// lookups and only gets new text and a new icon.
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.topic_list_row, null);

				wrapper = new TopicListViewWrapper(row);
				row.setTag(wrapper);

			} else
				wrapper = (TopicListViewWrapper) row.getTag();

			wrapper.getLabel().setText(getModel(position));

			// The icon is decoded from assets on every bind; for example a topic "Signs" loads
			// "Signs.png", and a missing asset gives a null bitmap.
			Bitmap bp = getImageBitmap(itemList.get(position) + ".png");
			wrapper.getIcon().setImageBitmap(bp);

			return (row);
		}
	}

	/**
	 * Returns null when the asset cannot be opened. The stream is closed once read.
	 */
	public Bitmap getImageBitmap(String imageName) {
		Bitmap bm = null;

		try {
			AssetManager aManager = getAssets();
			InputStream is = aManager.open(imageName);
			bm = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Log.e(null, "Error getting bitmap", e);
		}

		return bm;
	}




	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true below consumes the back key, so the screen stays until YES finishes
			// it, and NO leaves it open.
			new AlertDialog.Builder(TopicListController.this)
			.setTitle("Attention")
			.setMessage("Do you really want to quit this Application?")
			.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
						}
					})
			.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							
						}
					}).show();

					return true;
					}
		
		// Keys other than back return false and are reported as unhandled.
		return false;
		}
	
}
