/*
 * Stores the chosen source language as a display name and a language code in the preference file
 * lang_selection_from, falling back to English and en when unset. The constructor creates one
 * Editor, and both setters reuse it and call apply(), so writes are asynchronous. The name and the
 * code are set by separate calls, so both must be updated to stay in step.
 */
package com.example.speaktranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TranslateFromSelectedLangPref {
    SharedPreferences hLanguagePrefs;

    Context hContext;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public static final String PREF_NAME = "lang_selection_from";
    public static final String SELECTED_LANGUAGE = "selected_lang";
    public static final String SELECTED_LANGUAGE_CODE = "selected_lang_code";
    SharedPreferences.Editor hEditor;

    public TranslateFromSelectedLangPref(Context context) {
        hContext = context;
        hLanguagePrefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        hEditor = hLanguagePrefs.edit();
        hEditor.apply();
    }


    public String getSelectedLanguage() {
        return hLanguagePrefs.getString(SELECTED_LANGUAGE, "English");
    }   public String getSelectedLanguageCode() {
        return hLanguagePrefs.getString(SELECTED_LANGUAGE_CODE, "en");
    }

    public void setLanguage(String lang) {
        hEditor.putString(SELECTED_LANGUAGE, lang);
        hEditor.apply();
    }  public void setSelectedLanguageCode(String code) {
        hEditor.putString(SELECTED_LANGUAGE_CODE, code);
        hEditor.apply();
    }
}
