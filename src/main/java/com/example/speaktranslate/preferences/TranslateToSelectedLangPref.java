/*
 * Stores the target language the same way in its own file, lang_selection_to, so it never collides
 * with the source selection even though the key names match. Unset values fall back to French and
 * fr. Both setters reuse the constructor's Editor and apply() it asynchronously, so the name and
 * code can disagree if only one is updated.
 */
package com.example.speaktranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TranslateToSelectedLangPref {
    SharedPreferences hLanguagePrefs;

    Context hContext;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public static final String PREF_NAME = "lang_selection_to";
    public static final String SELECTED_LANGUAGE = "selected_lang";
    public static final String SELECTED_LANGUAGE_CODE = "selected_lang_code";
    SharedPreferences.Editor hEditor;

    public TranslateToSelectedLangPref(Context context) {
        hContext = context;
        hLanguagePrefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        hEditor = hLanguagePrefs.edit();
        hEditor.apply();
    }


    public String getSelectedLanguage() {
        return hLanguagePrefs.getString(SELECTED_LANGUAGE, "French");
    }   public String getSelectedLanguageCode() {
        return hLanguagePrefs.getString(SELECTED_LANGUAGE_CODE, "fr");
    }

    public void setLanguage(String lang) {
        hEditor.putString(SELECTED_LANGUAGE, lang);
        hEditor.apply();
    }  public void setSelectedLanguageCode(String code) {
        hEditor.putString(SELECTED_LANGUAGE_CODE, code);
        hEditor.apply();
    }
}
