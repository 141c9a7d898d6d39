package com.valvara.ukdrivinglite;

import com.valvara.ukdrivinglite.pojo.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens: table and topic names, the app's link, the answers of the current
 * run, the last result page and the screen size that picks the quiz layouts.
 */
public class Constants {
	/**
	 * Name of the question table, used by DatabaseHelper both to create it and to load it from
	 * "questions.tsv".
	 */
	public static final String TABLE_NAME = "questions";
	public static final String MOCK_TEST = "Mock Test";
	public static final String APP_NAME = "Driving Theory Practice Lite";
	public static final String APP_URL = "market://details?id=com.valvara.ukdrivinglite";

	/**
	 * The result screen scores this list. Skipping or going back adds nothing to it.
	 */
	public static List<Question> updatedQuestions = new ArrayList<Question>();
	/**
	 * HTML that SendMail both shows and sends.
	 */
	public static String resultPage;

	// Set by TabView from the display metrics: pixels, and density in dpi.
	public static int S_WIDTH;
	public static int S_HEIGHT;
	public static float DEVICE_DENSITY;
}
