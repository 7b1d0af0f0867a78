/*
 * Persists integer language and keyboard positions in the app's default SharedPreferences, with
 * one static setter and getter pair per key. Each setter writes its value with commit(), a
 * synchronous disk write on the calling thread whose boolean result is ignored. Each getter
 * returns the stored int, or a fixed fallback when the key has never been written. The class keeps
 * no state of its own and takes a Context on every call, so every caller sees the same stored
 * values. No range check is applied, so callers must pass positions that are valid for whatever
 * list they index.
 */
package com.example.speaktranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.speaktranslate.classes.Constants;

public class PreferenceClass {

    /**
     * Stored under a different key from setInputLangPosition, so the default input position and
     * the current input position change independently.
     */
    public static void setDefaultInputLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(Constants.PREF_DEFAULT_INPUT_POSITION, position);
        edit.commit();
    }


    /**
     * Returns 0 until setDefaultInputLangPosition has been called at least once.
     */
    public static int getDefaultInputLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(Constants.PREF_DEFAULT_INPUT_POSITION, 0);
    }


    public static void setDefaultOutputLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(Constants.PREF_DEFAULT_OUTPUT_POSITION, position);
        edit.commit();
    }


    /**
     * Returns 0 when unset, unlike getOutputLangPosition, whose fallback is 78 on a separate key.
     */
    public static int getDefaultOutputLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(Constants.PREF_DEFAULT_OUTPUT_POSITION, 0);
    }


    public static void setInputLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(Constants.PREF_INPUT_LANG_POSITON, position);
        edit.commit();
    }

    /**
     * The fallback of 19 applies only while PREF_INPUT_LANG_POSITON has no stored value; a stored
     * 0 is returned as 0.
     */
    public static int getInputLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(Constants.PREF_INPUT_LANG_POSITON, 19);
    }

    public static void setOutputLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(Constants.PREF_OUTPUT_LANG_POSITON, position);
        edit.commit();
    }

    /**
     * Reads the _NEW key, not the key setOutputLangPosition writes, so it only reflects values
     * from setOutputLangPositionLanguageTranslator; its fallback is 23.
     */
    public static int getOutPutLangPositionLanguageTranslator(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(Constants.PREF_OUTPUT_LANG_POSITON_NEW, 23);
    }

    public static void setOutputLangPositionLanguageTranslator(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(Constants.PREF_OUTPUT_LANG_POSITON_NEW, position);
        edit.commit();
    }

    public static int getOutputLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(Constants.PREF_OUTPUT_LANG_POSITON, 78);
    }

    /**
     * The key is a literal string rather than a Constants entry, so this setter and its getter
     * stay paired only while both spell it identically.
     */
    public static void setVTypingInputLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("VtypingPostion", position);
        edit.commit();
    }

    public static int getVTypingInputLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("VtypingPostion", 16);
    }

    public static void setkeyboard(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("SetKeyboard", position);
        edit.commit();
    }

    /**
     * Returns 0 when no keyboard value has been saved.
     */
    public static int getkeyboard(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("SetKeyboard", 0);
    }

    public static void setOutputCameraLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("CameraTranslator", position);
        edit.commit();
    }

    /**
     * Uses the same fallback, 78, as getOutputLangPosition, but reads its own key, so camera and
     * text selections do not overwrite each other.
     */
    public static int getOutputCameraLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("CameraTranslator", 78);
    }

    public static void setInputCameraLangPosition(Context context, int position) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("inputCameraTranslator", position);
        edit.commit();
    }

    /**
     * Shares the fallback of 19 with getInputLangPosition but uses a separate key.
     */
    public static int getInputCameraLangPosition(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("inputCameraTranslator",19);
    }

}
