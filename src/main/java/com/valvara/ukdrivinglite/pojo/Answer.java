/*
 * Holds one option of a question as built by DatabaseActivity.getAnswers: its text, its graphics
 * value, whether it counts as correct, and a mutable selected flag.
 */
package com.valvara.ukdrivinglite.pojo;

public class Answer {
    String text;
    String graphics;
    boolean trueanswer;

    public String getGraphics() {
        return graphics;
    }

    public void setGraphics(String graphics) {
        this.graphics = graphics;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isTrueanswer() {
        return trueanswer;
    }

    public Answer(String text, String graphics, boolean trueanswer) {
        this.text = text;
        this.graphics = graphics;
        this.trueanswer = trueanswer;
    }

    public void setTrueanswer(boolean trueanswer) {
        this.trueanswer = trueanswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Not set by the constructor, so every new Answer starts unselected (false) until setSelected
     * is called.
     */
    boolean selected;
}
