/*
 * Static helpers that read and update the question bank through DatabaseHelper. Each method opens
 * its own database handle, runs raw SQL, copies cursor rows into strings, lists or Question and
 * Answer objects, then closes the cursor and the database. Topic names come from topic_master,
 * while question rows live in Constants.TABLE_NAME and are looked up by id or topic_name. The two
 * topic lists are cached in static fields after their first load. Progress is a text flag in
 * correctly_answered: updateQuestionStatus sets it to 'TRUE', resetProgress sets it back to
 * 'FALSE', and getProgress counts it per topic.
 */
package com.valvara.ukdrivinglite.pojo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvara.ukdrivinglite.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseActivity {
    List<Question> questionObjects=new ArrayList<Question>();
    /**
     * Filled by the first getTopicNames call and returned as the same list afterwards; being
     * public and static, it is shared by all callers, and nothing in this class clears it.
     */
    public static List<String> topicNames=null;
    /**
     * Separate cache for getTopicNamesForProgress, filled once in the same way and independent of
     * topicNames.
     */
    public static List<String> topicNamesForProgress=null;

    public static List<String> getTopicNames(Context context)
    {
        // Once cached, the context argument is ignored and no query runs.
        if(topicNames!=null)
        {
            return topicNames;

        }else {

            topicNames=new ArrayList<String>();
            DatabaseHelper db = new DatabaseHelper(context);
            db.close();
            SQLiteDatabase dataObj = db.getReadableDatabase();
            Cursor topicCursor = dataObj.rawQuery("SELECT topic_name FROM topic_master", null);
            int topicNameIndex = topicCursor.getColumnIndex("topic_name");
            if (topicCursor != null) {
                // moveToFirst followed by isFirst serves as the empty check: an empty topic_master
                // adds nothing, and the empty list is still cached.
                topicCursor.moveToFirst();
                if (topicCursor.isFirst()) {
                    do {
                        String topicName = topicCursor.getString(topicNameIndex);
                        topicNames.add(topicName);
                    } while (topicCursor.moveToNext());
                }
                topicCursor.close();
            }
            dataObj.close();

            return topicNames;
        }
    }

    public static List<String> getTopicNamesForProgress(Context context)
    {
        if(topicNamesForProgress!=null)
        {
            return topicNamesForProgress;

        }else {

            topicNamesForProgress=new ArrayList<String>();
            DatabaseHelper db = new DatabaseHelper(context);
            db.close();
            SQLiteDatabase dataObj = db.getReadableDatabase();
            Cursor topicCursor = dataObj.rawQuery("SELECT topic_name FROM topic_master", null);
            int topicNameIndex = topicCursor.getColumnIndex("topic_name");
            if (topicCursor != null) {
                topicCursor.moveToFirst();
                if (topicCursor.isFirst()) {
                    do {
                        String topicName = topicCursor.getString(topicNameIndex);
                        // Topics whose name contains this text are left out, so this list can be
                        // shorter than topicNames while keeping the same order.
                        if(!topicName.contains("Buy Full Version")){
                            topicNamesForProgress.add(topicName);
                        }

                    } while (topicCursor.moveToNext());
                }
                topicCursor.close();
            }
            dataObj.close();

            return topicNamesForProgress;
        }
    }

    public static String getTopicDescription( Context context, String topicName)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        String description="";

        // The name is trimmed before binding, so a caller may pass it with surrounding spaces and
        // still match.
        Cursor topicDescCursor = dataObj.rawQuery("SELECT description FROM topic_master WHERE topic_name=?", new String[]{topicName.trim()});
        int topicDescriptionIndex = topicDescCursor.getColumnIndex("description");
        if(topicDescCursor!=null){
            topicDescCursor.moveToFirst();
            if (topicDescCursor.isFirst()) {
                // If several rows match, each pass overwrites description and the last row wins;
                // with no match the method returns the empty string it started with.
                do {
                    description=topicDescCursor.getString(topicDescriptionIndex);
                }while (topicDescCursor.moveToNext());
            }
            topicDescCursor.close();
        }
        dataObj.close();
        return description;
    }

    public static List<String> getMockTestQuestionIDs(Context context)
    {
        List<String> mockTestQuestionIDs=new ArrayList<String>();
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Cursor topicCursor = dataObj.rawQuery("SELECT topic_name FROM topic_master", null);
        int topicNameIndex = topicCursor.getColumnIndex("topic_name");
        if (topicCursor != null) {
            topicCursor.moveToFirst();
            if (topicCursor.isFirst()) {
                do {
                    String topicName = topicCursor.getString(topicNameIndex);
                    // Runs one query per topic while the outer cursor stays open; LIMIT 0, 5 means
                    // offset 0 and at most 5 rows. For example, 4 topics with 8 questions each
                    // give 20 ids, grouped topic by topic in topic_master order.
                    Cursor questionIdCursor = dataObj.rawQuery("SELECT id FROM "+Constants.TABLE_NAME+"  WHERE topic_name=? LIMIT 0, 5", new String[]{String.valueOf(topicName)});
                    int questionIdIndex = questionIdCursor.getColumnIndex("id");
                    if (questionIdCursor != null) {
                        questionIdCursor.moveToFirst();
                        if (questionIdCursor.isFirst()) {
                            do {
                                String questionID = questionIdCursor.getString(questionIdIndex);
                                mockTestQuestionIDs.add(questionID);
                            }while(questionIdCursor.moveToNext());
                        }
                        questionIdCursor.close();
                    }

                }while(topicCursor.moveToNext());

            }
            topicCursor.close();
        }
        dataObj.close();
        return mockTestQuestionIDs;
    }

    public static List<String> getQuestionIDs(Context context, String topicName)
    {
        List<String> questionIDs=new ArrayList<String>();
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        // At most 7 ids per topic, the same count getProgress divides by when it turns correct
        // answers into a percentage.
        Cursor questionIdCursor = dataObj.rawQuery("SELECT id FROM "+Constants.TABLE_NAME+" WHERE topic_name=? Limit 7", new String[]{String.valueOf(topicName)});
        int questionIdIndex = questionIdCursor.getColumnIndex("id");
        if (questionIdCursor != null) {
            questionIdCursor.moveToFirst();
            if (questionIdCursor.isFirst()) {
                do {
                    String questionID = questionIdCursor.getString(questionIdIndex);
                    questionIDs.add(questionID);

                }while(questionIdCursor.moveToNext());

            }
            questionIdCursor.close();
        }
        dataObj.close();
        return questionIDs;
    }

    public static Question getCurrentQuestion(Context context, String questionId)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();
        Question questionObject=null;
        // Columns are read by position below, so the SELECT order of question, question_graphics,
        // prompt and explanation must stay in step with getString(0) to getString(3).
        Cursor questionIdCursor=dataObj.rawQuery("SELECT question, question_graphics, prompt, explanation FROM "+Constants.TABLE_NAME+" WHERE id=?", new String[]{String.valueOf(questionId)});
        if(questionIdCursor!=null){
            questionIdCursor.moveToFirst();
            if(questionIdCursor.isFirst()){
                do{
                    String question=questionIdCursor.getString(0);
                    String questionGraphics=questionIdCursor.getString(1);
                    String questionPrompt=questionIdCursor.getString(2);
                    String explanation=questionIdCursor.getString(3);
                    // getAnswers opens its own database handle and reruns a query on the same id
                    // to build the option list.
                    List<Answer> ans=getAnswers(context, questionId);
                    questionObject=new Question(ans, questionId, question, questionGraphics, questionPrompt, explanation);
                }while(questionIdCursor.moveToNext());
            }
            questionIdCursor.close();
        }
        dataObj.close();
        // Null when no row has this id; if several rows share it, the last one read is returned.
        return questionObject;
    }
    public static List<Answer> getAnswers(Context context, String questionId)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase answerDataObj=db.getReadableDatabase();
        List<Answer> ansList=new ArrayList<Answer>();
        // Thirteen columns in fixed order: for option n (A=0 to F=5) the text is at index 2n and
        // its graphics at 2n+1, and correct_ans is at 12.
        Cursor answerIdCursor=answerDataObj.rawQuery("SELECT ansA, ansA_graphics, ansB, ansB_graphics, ansC, ansC_graphics, ansD, ansD_graphics, ansE, ansE_graphics, ansF, ansF_graphics, correct_ans FROM "+Constants.TABLE_NAME+" WHERE id=?", new String[]{String.valueOf(questionId)});
        if(answerIdCursor!=null){
            answerIdCursor.moveToFirst();
            if(answerIdCursor.isFirst()){
                do{
                    String ansA=answerIdCursor.getString(0);
                    String ansAGraphics=answerIdCursor.getString(1);
                    String ansB=answerIdCursor.getString(2);
                    String ansBGraphics=answerIdCursor.getString(3);
                    String ansC=answerIdCursor.getString(4);
                    String ansCGraphics=answerIdCursor.getString(5);
                    String ansD=answerIdCursor.getString(6);
                    String ansDGraphics=answerIdCursor.getString(7);
                    String ansE=answerIdCursor.getString(8);
                    String ansEGraphics=answerIdCursor.getString(9);
                    String ansF=answerIdCursor.getString(10);
                    String ansFGraphics=answerIdCursor.getString(11);
                    String correctAnswer=answerIdCursor.getString(12);
                    // An option is kept when either its text or its graphics is non-null, so
                    // image-only options count, and absent ones are skipped without leaving gaps.
                    // For example, with A, B and D present the list holds three answers in the
                    // order A, B, D.
                    if((ansA!=null)||(ansAGraphics!=null))
                    {
                        // Correctness is a substring test on correct_ans, so "AC" marks both A and
                        // C as true. Because contains is called on it, correct_ans must be
                        // non-null whenever any option is present.
                        Answer answerA=new Answer(ansA, ansAGraphics, correctAnswer.contains("A"));
                        ansList.add(answerA);
                    }
                    if((ansB!=null)||(ansBGraphics!=null))
                    {
                        Answer answerB=new Answer(ansB, ansBGraphics, correctAnswer.contains("B"));
                        ansList.add(answerB);
                    }
                    if((ansC!=null)||(ansCGraphics!=null))
                    {
                        Answer answerC=new Answer(ansC, ansCGraphics,correctAnswer.contains("C"));
                        ansList.add(answerC);
                    }
                    if((ansD!=null)||(ansDGraphics!=null))
                    {
                        Answer answerD=new Answer(ansD, ansDGraphics, correctAnswer.contains("D"));
                        ansList.add(answerD);
                    }
                    if((ansE!=null)||(ansEGraphics!=null))
                    {
                        Answer answerE=new Answer(ansE, ansEGraphics, correctAnswer.contains("E"));
                        ansList.add(answerE);
                    }
                    if((ansF!=null)||(ansFGraphics!=null))
                    {
                        Answer answerF=new Answer(ansF, ansFGraphics, correctAnswer.contains("F"));
                        ansList.add(answerF);
                    }
                }while(answerIdCursor.moveToNext());
            }
            answerIdCursor.close();
        }
        answerDataObj.close();
        return ansList;
    }

    public static void updateQuestionStatus(Question question, Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dataObj = db.getWritableDatabase();
        // Writes the text 'TRUE' rather than a boolean; getProgress and resetProgress compare
        // against the same literal, so its spelling must stay the same in all three places.
        dataObj.execSQL("UPDATE "+Constants.TABLE_NAME+" SET correctly_answered='TRUE' WHERE id=?", new Object[]{question.getQid()});
        db.close();
        dataObj.close();
    }
    /**
     * Results are written into the caller's map rather than returned. Only topics that have rows
     * in the question table appear; topic_master is not consulted.
     */
    public static void getProgress( HashMap<String, Integer> topicToPercentageMap, Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        db.close();
        SQLiteDatabase dataObj = db.getReadableDatabase();

        // Subquery a counts every question per topic, and b counts the rows flagged 'TRUE'. The
        // LEFT JOIN keeps topics with no correct answers, whose correctly_answered value then
        // comes back as NULL.
        String sql="select  a.topic_name,total_questions,correctly_answered  from  "+
                "(  SELECT   topic_name, count(*) total_questions  from  "+Constants.TABLE_NAME+"  group by topic_name  )  a"+
                "  \tLEFT JOIN  "+
                "\t(  "+
                "\tSELECT  "+
                "\ttopic_name,count(*) correctly_answered  "+
                "\tfrom  "+
                "\t"+Constants.TABLE_NAME+"  "+
                "\twhere correctly_answered='TRUE'  "+
                "\tgroup by topic_name  "+

                "\t)  "+
                "\tb  "+
                "ON  a.topic_name=b.topic_name; ";

        Cursor progressCursor=dataObj.rawQuery(sql, null);
        // A fresh cursor sits before the first row, so moveToNext alone visits every row and an
        // empty result skips the loop.
        while(progressCursor.moveToNext())
        {
            String topicName=progressCursor.getString(0);
            int correctlyAnswered=progressCursor.getInt(2);
            // The percentage assumes 7 questions per topic, with integer division truncating: 5
            // correct gives 500/7 = 71, and 7 correct gives 100.
            int newPercentage=correctlyAnswered*100/7;
            // Existing entries for the same topic are overwritten, and keys not returned by the
            // query keep whatever the caller had in the map.
            topicToPercentageMap.put(topicName, newPercentage);
        }

        progressCursor.close();
        dataObj.close();
        db.close();
    }
    public static void resetProgress(Context context)
    {
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dataObj = db.getWritableDatabase();
        // Clears every 'TRUE' flag to 'FALSE', so a later getProgress reports 0 for each topic;
        // the cached topic lists are left untouched.
        dataObj.execSQL("UPDATE "+Constants.TABLE_NAME+" SET correctly_answered='FALSE' WHERE correctly_answered='TRUE'");
        db.close();
        dataObj.close();
    }
}
