/*
 * Plain mutable holder with a getter and setter per column; setters store values without checks,
 * so fields stay null, or 0 for id, until set. RecentFragment reads the word, the translation and
 * both language names from it to open the detail screen.
 */
package com.example.speaktranslate.datamodel;

/**
 * One word and its translation, as stored in the recent and favourite tables.
 */
public class TranslationModel {
    private int id;
    private String word;
    private String translation;
    private String languageFrom;
    private String languageTo;
    /**
     * Date and time are kept as separate strings in whatever format the caller supplies; nothing
     * here parses or combines them.
     */
    private String date;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public void setLanguageFrom(String languageFrom) {
        this.languageFrom = languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

    public void setLanguageTo(String languageTo) {
        this.languageTo = languageTo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
