/*
 * Carries one translation as a value object: the five strings are set through the full constructor
 * and read through getters.
 */
package com.example.speaktranslate.Pojo;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One translation item: its texts, language names, the output language code and the two flags.
 * A new item holds empty strings. The flags are not serialized.
 */
public class ModelClass implements Serializable {
    /**
     * The empty-string defaults mean an object built with the no-argument constructor returns ""
     * rather than null; the five-argument constructor stores its arguments as given, null
     * included.
     */
    private String translationFrom = "";
    private String translationTo = "";
    private String languageFrom = "";
    private String languageTo = "";
    private String outputLangCode = "";
    /**
     * Being transient, both drawables come back null when an object is deserialized.
     */
    private transient Drawable inputDrawable;
    private transient Drawable outputDrawable;

    public ModelClass() {
    }

    public ModelClass(String translationFrom, String translationTo, String languageFrom, String languageTo, String outputLangCode) {
        this.translationFrom = translationFrom;
        this.translationTo = translationTo;
        this.languageFrom = languageFrom;
        this.languageTo = languageTo;
        this.outputLangCode = outputLangCode;
    }

    public String getTranslationFrom() {
        return translationFrom;
    }

    public String getTranslationTo() {
        return translationTo;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

    public String getOutputLangCode() {
        return outputLangCode;
    }

    public Drawable getInputDrawable() {
        return inputDrawable;
    }

    public Drawable getOutputDrawable() {
        return outputDrawable;
    }
}
