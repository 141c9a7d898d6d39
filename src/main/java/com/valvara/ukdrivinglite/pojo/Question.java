/*
 * Holds one question's id, text, picture name, prompt, explanation and answer list, plus a flag
 * for whether it was answered right. The constructor fixes everything except the flag. The flag
 * starts false, and only setCorrectlyAnswered changes it.
 */
package com.valvara.ukdrivinglite.pojo;

import java.util.List;

/**
 * One question row with its answer options, in the order DatabaseActivity reads them.
 */
public class Question {
    /**
     * Stored as passed, not copied, so answers selected through getAnswers change this question's
     * own list, which QuizTest relies on.
     */
    List<Answer> answers;
    String qid;
    String text;
    String graphic;
    String prompt;
    String explanation;
    /**
     * Stays false until setCorrectlyAnswered is called, because the constructor leaves it unset.
     */
    boolean correctlyAnswered;

    public Question(List<Answer> answers, String qid, String text, String graphic, String prompt, String explanation) {
        this.answers = answers;
        this.qid = qid;
        this.text = text;
        this.graphic = graphic;
        this.prompt = prompt;
        this.explanation = explanation;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getQid() {
        return qid;
    }

    public String getText() {
        return text;
    }

    public String getGraphic() {
        return graphic;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setCorrectlyAnswered(boolean correctlyAnswered) {
        this.correctlyAnswered = correctlyAnswered;
    }
}
