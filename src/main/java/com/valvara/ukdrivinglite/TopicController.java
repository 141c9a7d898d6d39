/*
 * Topic intro screen that shows a chosen topic's name, a numbered list of what it covers, its
 * question count, and a seek bar for how many questions to take. The topic index arrives as the
 * QUIZ_INDEX extra and is looked up in DatabaseActivity's topic name list, which also keys the
 * question IDs and description. The static seekBarProgress holds the chosen count; onCreate and
 * onProgressChanged write it, and the start button reads it, shuffles the IDs and starts
 * QuestionController with that many. Both the title back button and the hardware back key return
 * to TabView and finish this screen.
 */
package com.valvara.ukdrivinglite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicController extends Activity implements OnSeekBarChangeListener{

	List<Question> questions;
	SeekBar mSeekBar;
	
	/**
	 * Holds a question count, not the raw bar position: it equals bar progress plus 2.
	 */
	public static int seekBarProgress ;
	ImageButton startButton;
	List<String> questionIDs;
	private List<String> topicNames;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		Bundle b = this.getIntent().getExtras();
		// Bundle.getInt gives 0 when the key is absent, so a caller that omits QUIZ_INDEX lands on
		// the first topic.
		final int topicNo = b.getInt("QUIZ_INDEX");
		topicNames = DatabaseActivity.getTopicNames(TopicController.this);
		// The index must lie inside the topic name list, or get throws.
		final String topicName = topicNames.get(topicNo);
		
		questionIDs = DatabaseActivity.getQuestionIDs(this, topicName);
		String description = DatabaseActivity.getTopicDescription(TopicController.this, topicNames.get(topicNo) );
		
		setContentView(R.layout.topic_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.topic_details_title_bar);
		

		
		TextView title = (TextView) findViewById(R.id.topic_detail_title);
		title.setText(topicName);

		ImageButtonAnimation leftButtonAnimation = (ImageButtonAnimation) findViewById(R.id.topic_detail_title_left_btn);
		leftButtonAnimation.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Starts TabView fresh rather than returning to an earlier screen, then finishes
				// this one.
				startActivity(new Intent(TopicController.this, TabView.class));
				TopicController.this.finish();
				
				
			}
		});
		
        TextView topicTitle = (TextView) findViewById(R.id.topic_title);
        Typeface typeFace = Typeface.create("verdana", Typeface.NORMAL);
		topicTitle.setTypeface(typeFace);
        topicTitle.setText("This Topic Covers");
        
        TextView topicDescription = (TextView) findViewById(R.id.topic_Description);
        Typeface face = Typeface.create("verdana", Typeface.NORMAL);
		topicDescription.setTypeface(face);
          // The description is a ", "-separated list; for example "Signs, Speed" becomes "1)
          // Signs\n2) Speed\n".
          String[] values = description.split(", ");
       
        StringBuffer buff = new StringBuffer();
        for(int i=0;i<values.length;i++){
        	buff.append((i+1)+")"+" "+values[i]+"\n");
        }
        topicDescription.setText(buff);
       
        TextView totalQuestions = (TextView) findViewById(R.id.total_questions);
        totalQuestions.setText("Total Number of Questions  " + questionIDs.size());
        
        mSeekBar = (SeekBar) findViewById(R.id.seek);
        // With the +2 offset, a max of size-2 lets the user choose from 2 up to every question;
        // for 10 questions the bar runs 0 to 8, giving counts 2 to 10.
        mSeekBar.setMax(questionIDs.size() -2);
        mSeekBar.setProgress(questionIDs.size()/2 -2);
        // The seek bar starts at size/2-2, and the count is set to size/2 directly, because
        // setProgress may not fire the listener before it is attached. For 10 questions: progress
        // 3, count 5.
        seekBarProgress=questionIDs.size()/2;
        mSeekBar.setOnSeekBarChangeListener(this); 
        
        TextView selectQuestions = (TextView) findViewById(R.id.select_questions);
        // The label starts at the same size/2 value that seekBarProgress was given.
        selectQuestions.setText("Select Number of Questions "+" "+questionIDs.size()/2);
       

	ImageButtonAnimation startButton= (ImageButtonAnimation) findViewById(R.id.topic_detail_startButton);
	startButton.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			Intent i = new Intent(TopicController.this,
					QuestionController.class);
			// take the chosen number of questions in random order
			Collections.shuffle(questionIDs);
			ArrayList<String> shuffledQuestionIDs = new ArrayList<String>();
			for(int k =0;k<seekBarProgress;k++ ){
				shuffledQuestionIDs.add(questionIDs.get(k));
			}
			Bundle b1 = new Bundle();
			b1.putInt("QUIZ_INDEX", topicNo);
			b1.putString("TOPIC_NAME", topicNames.get(topicNo));
			// The count sent always equals the number of IDs in the QUESTIONID list.
			b1.putInt("SELECTED QUESTIONS NO", seekBarProgress);
			b1.putStringArrayList("QUESTIONID", shuffledQuestionIDs);
			i.putExtras(b1);
			startActivityForResult(i, QUIZCONTROLLER_VIEW);
			finish();
			
		}
	});
	
	}
	
	
	
	
	/**
	 * Request code for starting the question screen.
	 */
	private final static int QUIZCONTROLLER_VIEW = 1;
	

	
	
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// at least two questions are always selected
		seekBarProgress = progress+2;
		
		TextView selectQuestions = (TextView) findViewById(R.id.select_questions);
		// Keeps the label equal to the new seekBarProgress value.
		selectQuestions.setText("Select Number of Questions "+" "+(progress+2));
	
		
	}




	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}




	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}




	/**
	 * Back opens TabView and finishes this screen instead of normal back navigation; any other key
	 * returns false, reported as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			Intent i = new Intent(this,
					TabView.class);

			startActivity(i);
			finish();
			
			return true;
		}
		
		return false;
	}
	
}
