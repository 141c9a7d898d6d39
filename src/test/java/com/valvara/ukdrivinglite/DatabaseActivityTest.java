/*
 * Checks DatabaseActivity against the question data loaded from assets. It covers how many ids a
 * topic and the mock test take, how correct answer letters mark Answer objects, and how marking
 * questions right feeds the per-topic percentages until a reset.
 */
package com.valvara.ukdrivinglite;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valvara.ukdrivinglite.pojo.Answer;
import com.valvara.ukdrivinglite.pojo.DatabaseActivity;
import com.valvara.ukdrivinglite.pojo.DatabaseHelper;
import com.valvara.ukdrivinglite.pojo.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void mark(String id) {
		// Builds a question carrying just the id, with an empty answer list and no text, and
		// records it through updateQuestionStatus.
		DatabaseActivity.updateQuestionStatus(new Question(new ArrayList<Answer>(), id, null, null, null, null), context);
	}

	private HashMap<String, Integer> progress() {
		// A fresh map is made on each call, so no percentage is left over from an earlier read.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		DatabaseActivity.getProgress(map, context);
		return map;
	}

	@Test
	public void topicsTakeSevenQuestionsAndTheMockTestFiveOfEachTopic() {
		// Safety Margins yields 7 ids both before and after three more of its rows are inserted,
		// so the count stays at 7 whatever the table holds.
		assertEquals(7, DatabaseActivity.getQuestionIDs(context, "Safety Margins").size());
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		for (int i = 0; i < 3; i++) {
			ContentValues row = new ContentValues();
			row.put("topic_name", "Safety Margins");
			// Each row carries only the topic; the INTEGER PRIMARY KEY column assigns the id.
			db.insert(Constants.TABLE_NAME, null, row);
		}
		db.close();
		assertEquals(7, DatabaseActivity.getQuestionIDs(context, "Safety Margins").size());
		List<String> mock = DatabaseActivity.getMockTestQuestionIDs(context);
		// Two topics at five each give 10 ids in topic order: Safety Margins ids start at 1, and
		// Road and Traffic Signs starts at id 8 in slot 5.
		assertEquals(10, mock.size());
		assertEquals("1", mock.get(0));
		assertEquals("8", mock.get(5));
	}

	@Test
	public void correctLettersMarkTheirAnswers() {
		List<Answer> fog = DatabaseActivity.getAnswers(context, "4");
		assertEquals(5, fog.size());
		// Question 4 has five options with A and C correct, so its first and third answers are
		// marked true.
		boolean[] expected = { true, false, true, false, false };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], fog.get(i).isTrueanswer());
		}
		Question signs = DatabaseActivity.getCurrentQuestion(context, "8");
		assertEquals("road_ahead.png", signs.getGraphic());
		// This is a picture-only option: its text is null and its picture name is kept.
		assertNull(signs.getAnswers().get(0).getText());
		assertEquals("shape_triangle.png", signs.getAnswers().get(0).getGraphics());
		assertTrue(signs.getAnswers().get(0).isTrueanswer());
		// An unknown id yields null rather than an exception.
		assertNull(DatabaseActivity.getCurrentQuestion(context, "99"));
	}

	@Test
	public void progressCountsCorrectQuestionsUntilReset() {
		mark("1");
		mark("2");
		// Marking question 2 twice still counts once. Two of 7 right is 200 / 7 = 28 percent, and
		// one of 7 is 14.
		mark("2");
		mark("8");
		assertEquals(Integer.valueOf(200 / 7), progress().get("Safety Margins"));
		assertEquals(Integer.valueOf(100 / 7), progress().get("Road and Traffic Signs"));
		// Two topic names come back for the progress list.
		assertEquals(2, DatabaseActivity.getTopicNamesForProgress(context).size());

		// After the reset both topics read 0 instead of dropping out of the map.
		DatabaseActivity.resetProgress(context);
		assertEquals(Integer.valueOf(0), progress().get("Safety Margins"));
		assertEquals(Integer.valueOf(0), progress().get("Road and Traffic Signs"));
	}
}
