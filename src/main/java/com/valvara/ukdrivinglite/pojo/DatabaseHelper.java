/*
 * Creates the SQLite database on first open. It makes two tables, topic_master and the questions
 * table, and fills them row by row from matching asset files. onCreate runs only when no database
 * exists yet, so later changes to the asset files are not read into an existing database.
 */
package com.valvara.ukdrivinglite.pojo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvara.ukdrivinglite.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the question database, creating it on first use from the tab-separated files in assets/:
 * "<table>.tsv" holds a header line of column names, then one row a line; an empty field is NULL.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "questions.db";
    /**
     * SQLiteOpenHelper compares this with the stored version to choose between onCreate and
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topic_master (topic_name TEXT, description TEXT)");
        // Rows whose file leaves correctly_answered empty get the default 'FALSE'.
        db.execSQL("CREATE TABLE " + Constants.TABLE_NAME + " (id INTEGER PRIMARY KEY, topic_name TEXT, question TEXT,"
                + " question_graphics TEXT, prompt TEXT, explanation TEXT,"
                + " ansA TEXT, ansA_graphics TEXT, ansB TEXT, ansB_graphics TEXT, ansC TEXT, ansC_graphics TEXT,"
                + " ansD TEXT, ansD_graphics TEXT, ansE TEXT, ansE_graphics TEXT, ansF TEXT, ansF_graphics TEXT,"
                + " correct_ans TEXT, correctly_answered TEXT DEFAULT 'FALSE')");
        // topic_master is loaded before the questions. Both loads run inside the helper's creation
        // transaction, so a failure in either leaves no tables behind.
        load(db, "topic_master");
        load(db, Constants.TABLE_NAME);
    }

    private void load(SQLiteDatabase db, String table) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(table + ".tsv"), "UTF-8"));
            try {
                // The first line names the columns, and each data line's fields are matched to
                // them by position.
                String[] columns = reader.readLine().split("\t");
                String line;
                while ((line = reader.readLine()) != null) {
                    // The limit -1 keeps trailing empty fields: "a\t\tc\t" splits into four
                    // fields, not three.
                    String[] fields = line.split("\t", -1);
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < columns.length; i++) {
                        // Empty or absent fields are left out, so the column takes NULL or its
                        // default. A line shorter than the header leaves its last columns unset.
                        if (i < fields.length && fields[i].length() > 0) {
                            values.put(columns[i], fields[i]);
                        }
                    }
                    // insertOrThrow raises an SQLException on a bad row, which aborts creation
                    // instead of skipping that row.
                    db.insertOrThrow(table, null, values);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception because onCreate cannot declare
            // IOException.
            throw new IllegalStateException("Cannot load " + table + ".tsv", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
