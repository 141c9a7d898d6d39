/*
 * Main host of the app, with Topics, Mock Test and Progress tabs that each run their own activity.
 * On creation it records the screen size and density into Constants before building the tabs, so
 * screens started from the tabs can read them. A tab-change listener swaps icons by tab position
 * so only the current tab shows its selected drawable, matching the selected Topics icon the host
 * starts with. The options menu opens the settings screen, an info screen, or a store search.
 */
package com.valvara.ukdrivinglite;

import android.app.TabActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;

import java.util.ArrayList;

public class TabView extends TabActivity {
	private TabHost tabHost;
	/**
	 * onTabChanged compares against these tags, while setIcon works by position, so the tabs must
	 * stay added in order TAB1, TAB2, TAB3 at positions 0, 1 and 2.
	 */
	public static final String TAB1 = "TAB1";
	public static final String TAB2 = "TAB2";
	public static final String TAB3 = "TAB3"; 

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The quiz picks its layouts and sizes by the screen in pixels and its density in dpi.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Constants.S_WIDTH = metrics.widthPixels;
		Constants.S_HEIGHT = metrics.heightPixels;
		Constants.DEVICE_DENSITY = metrics.densityDpi;
	   
	    tabHost = getTabHost();
	    tabHost.setForegroundGravity(Gravity.BOTTOM);
        // Inflates tab_view into the tab content area and attaches it there, since the last
        // argument is true.
        LayoutInflater.from(this).inflate(R.layout.tab_view, tabHost.getTabContentView(), true);
	   	    	       
	        // Topics starts with its selected icon because it is the tab shown first; the other
	        // two start with plain icons.
	        tabHost.addTab(tabHost.newTabSpec(TAB1)
	                .setIndicator("Topics", getResources().getDrawable(R.drawable.topics_selected))
	                .setContent(new Intent(this, TopicListController.class)));

	        tabHost.addTab(tabHost.newTabSpec(TAB2)
	                .setIndicator("Mock Test", getResources().getDrawable(R.drawable.mock_test))
	                .setContent(new Intent(this, MockTestController.class)));
	        
	        tabHost.addTab(tabHost.newTabSpec(TAB3)
	                .setIndicator("Progress", getResources().getDrawable(R.drawable.progress))
	                .setContent(new Intent(this, ProgressController.class)));
	        
	        // swap the tab icons so only the current tab shows its selected icon
	        tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			
				
				public void onTabChanged(String tabId) {
					if (tabId.equals(TAB1)) {
						// For TAB1 the current tab is position 0, so tab 0 gets its selected icon
						// and positions 1 and 2 are reset to plain ones; the TAB2 and TAB3
						// branches do the same for positions 1 and 2.
						setIcon(tabHost.getCurrentTab(),R.drawable.topics_selected);
						setIcon(1, R.drawable.mock_test);
						setIcon(2, R.drawable.progress);
					}
					if (tabId.equals(TAB2)) {
						setIcon(tabHost.getCurrentTab(),R.drawable.mock_test_selected);
						setIcon(0, R.drawable.topics);
						setIcon(2, R.drawable.progress);
					}
					if(tabId.equals(TAB3)){
						setIcon(tabHost.getCurrentTab(),R.drawable.progress_selected);
						setIcon(0, R.drawable.topics);
						setIcon(1, R.drawable.mock_test);
					}
					
				}
			});
		
	}
	
	
	/**
	 * Finds the indicator of tab whichTab, takes its first touchable view, which must be a
	 * RelativeLayout whose first child is the ImageView holding the icon, and replaces that icon;
	 * an indicator built any other way would fail these casts.
	 */
	private void setIcon(int whichTab, int resourceId) {
		ArrayList<View> outViews = tabHost.getTabWidget().getChildAt(
				whichTab).getTouchables();
		RelativeLayout rellay = (RelativeLayout) outViews.get(0);
		ImageView iv = (ImageView) rellay.getChildAt(0);
		iv.setImageDrawable(getResources().getDrawable(resourceId));
	}  
	
	
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Returns true for the three handled menu ids and false for any other, so the framework treats
	 * that selection as unhandled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.settings:
			Intent i = new Intent(this, SettingController.class);
			startActivity(i);
			break;
		
		case R.id.info :
			Intent info = new Intent(this, Info.class);
			startActivity(info);
			break;
			
		case R.id.more_apps:
	        
	        // ACTION_VIEW on a market: URI lets the store app run the search query.
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
	        .setData(Uri.parse("market://search?q=example developer"));
	        startActivity(goToMarket);
	        break;
			
			

		default:
			result = false;
			break;
		}
		return result;
	}

	
}
