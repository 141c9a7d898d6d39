/*
 * Settings screen with a sound toggle and a progress reset. The toggle's checked state is kept in
 * the private "SETTING" preferences under "togglebttn": onResume reads it back into the button and
 * onPause writes it, so it survives leaving the screen. Turning the toggle on plays a short tone
 * through playResultSound. The reset button asks for confirmation in a dialog, and only a YES
 * answer hands this activity to DatabaseActivity.resetProgress.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;

public class SettingController extends Activity   {
	Button resetButton;
	SeekBar mSeekBar;
	TextView mProgressText;
	TextView mTrackingText;
	ToggleButton mSoundBttn;
	MediaPlayer mp;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the custom title layout can
        // only be set after both, so these three calls must stay in this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.setting_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.topic_details_title_bar);
        
        TextView middleTitle = (TextView) findViewById(R.id.topic_detail_title);
        middleTitle.setText("Settings");
        
        // The title bar's left button acts as back and simply finishes this screen.
        ImageButtonAnimation leftButtonAnimation = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
        leftButtonAnimation.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
				
			}
		});
        
        mSoundBttn = (ToggleButton) findViewById(R.id.button_toggle);
        mSoundBttn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The click has already flipped the state, so a tone plays only when sound was
				// just switched on, not when it was switched off.
				if(mSoundBttn.isChecked()){
					playResultSound();
				}
				
			}
		});
        
        
        ImageButtonAnimation resetButton = (ImageButtonAnimation) findViewById(R.id.reset_progress_id);
        resetButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			
				new AlertDialog.Builder(SettingController.this)
				.setTitle("Attention")
				.setMessage("Do you want to Reset your Progress ?")
				.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Only YES clears progress; the NO handler is empty and just lets
								// the dialog close.
								resetProgress();
							}
						})
				.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						}).show();

			}
		});

        
    }

	@Override
	protected void onResume() {
		super.onResume();
		// restore the sound toggle from the saved settings
		boolean restoreToggle = getSharedPreferences("SETTING", MODE_PRIVATE).getBoolean("togglebttn", false);
		// The default of false means the toggle shows sound off until a value has been saved.
		mSoundBttn.setChecked(restoreToggle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences pref = getSharedPreferences("SETTING", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("togglebttn", mSoundBttn.isChecked());
		// commit writes synchronously while the screen is leaving, and it uses the same file and
		// key that onResume reads back.
		edit.commit();
	}

	public void resetProgress() {
		// The whole reset is delegated to DatabaseActivity, with this activity as its context.
		DatabaseActivity.resetProgress(SettingController.this);
	
		}
	
	public void playResultSound(){
			
			  
			  // A new player is created on each call and released once its tone has played.
			  MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.sci_fi);
			  try {
			     mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			        public void onCompletion(MediaPlayer player) {
			           player.release();
			        }
			     });
			     mp.start();
			  } catch(IllegalArgumentException | IllegalStateException e) {
			  }
		
	}

}
