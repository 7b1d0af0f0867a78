/*
 * Wraps the private SettingsPref preferences file with typed getters and setters for reading
 * positions, font, colour, reciter, language, notification, purchase and dialog flags. The
 * constructor opens the file and creates one Editor that every setter reuses. Each setter puts its
 * value and commits it synchronously before returning. Getters read straight from the file and
 * fall back to a fixed default when a key is absent, so callers see, for example, -1 for an unset
 * reading position and true for first-launch flags until they are set false.
 */
package com.example.speaktranslate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreference {

    /**
     * FIRST_LAUNCH, FIRSTLAUNCH and KEYFIRSTLAUNCH hold three distinct key strings, so each flag
     * is stored and read on its own.
     */
    public static final String FIRST_LAUNCH = "firsttafseerlaunch";
    public static final String RATE_US = "rate_us_popup";
    public static final String SETTINGS_CALIBRATION = "settings_calibration";
    public static final String REPEAT_SURAH = "repeat_surah";
    public static final String FIRSTLAUNCH = "firstlaunchtafseerbadge";  //for disabling badge after one time call
    public static final String NOTIFICATIONCHECK = "notificationClicked";
    /**
     * Every instance opens this same file, so values written through one instance are seen by all
     * others.
     */
    private static final String PREF_NAME = "SettingsPref";
    public static final String TAFSEERLANGUAGE = "tafseerlanguage";  //for saving which language has been selected
    public static final String KEYFIRSTLAUNCH = "firstlaunch";  //for tracking if first time app launching
    public static final String NOTI_COUNTER = "noti_counter";
    public static final String ISLANGUAGESET = "islanguageset";
    public static final String PREV_RECITER = "prev_reciter";
    public static final String IS_PURCHASE = "is_purchase";
    public static final String FEEDBACK_DONE = "feedback_done";
    public static final String CHECK_REMOVE_ADS = "check_remove_ads";
    public static final String CHECK_FEEDBACK = "check_feedback";


    private int PRIVATE_MODE = Context.MODE_PRIVATE;
    private Context context;
    private SharedPreferences pref;
    /**
     * Created once per instance and reused by every setter, so a commit also writes anything else
     * already put on this editor and not yet committed.
     */
    private SharedPreferences.Editor editor;


    /**
     * Each last-read key holds one integer position; its getter returns -1 until the matching
     * setter has run.
     */
    public static final String LAST_READ36="lastReady";
    public static final String LAST_READ67="lastReadw";
    public static final String LAST_READ18="lastReadk";
    public static final String LAST_READ56="lastReadm";
    public static final String LAST_READ55="lastReadr";

    public static final String RECITER="reciter_new";
    public static final String FACE_ARABIC="faceArabic";
    public static final String FONT_ENGLISH="fontEnglish";
    public static final String FONT_INDEX="fontIndex";
    public static final String FONT_COLOR="fontColor";
    public static final String BACKGROUND_COLOR="backgrndColor";

    public static final String TRANSLITERATION="transliteration";


    public static final String NOTIFICATION = "nofity";

    public static final String LANGUAGE_TRANS = "language_trans";


    /**
     * The preferences file and its editor are opened once here rather than on each call.
     */
    public SharedPreference(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void saveSettings(int fontIndex, int fontEng, String fontColor, String backgrndColor,int reciter, int language, String tafseerLanguage, boolean transliteration,boolean translation){
         // Font, colour, reciter, translation language, tafseer language and transliteration are
         // written through saveSettingWithLanguage in a single commit.
         this.saveSettingWithLanguage(fontIndex, fontEng,fontColor,backgrndColor,reciter, language,tafseerLanguage,transliteration);
    }

    private void saveSettingWithLanguage(int fontIndex, int fontEnglish, String fontColor, String backgrndColor,int reciter,int language, String tafseerLanguage, boolean transliteration){
        editor.putInt(FONT_INDEX, fontIndex);
        editor.putInt(FONT_ENGLISH, fontEnglish);
        editor.putString(FONT_COLOR, fontColor);
        editor.putString(BACKGROUND_COLOR, backgrndColor);
        editor.putInt(RECITER, reciter);

        editor.putInt(LANGUAGE_TRANS, language);
        editor.putString(TAFSEERLANGUAGE, tafseerLanguage);
        editor.putBoolean(TRANSLITERATION, transliteration);
        // One commit applies all eight values together, so a reader never sees only part of a save
        // made by this method.
        editor.commit();
    }

    public void setLastReadYasin(int position){
        editor.putInt(LAST_READ36,position);
        editor.commit();
    }

    public int getLastReadYasin(){
        // -1 means no position is saved; for example, a fresh install returns -1 here.
        return pref.getInt(LAST_READ36, -1);
    }

    public void setLastReadKahf(int position){
        editor.putInt(LAST_READ18,position);
        editor.commit();
    }

    public int getLastReadKahf(){
        return pref.getInt(LAST_READ18, -1);
    }

    public void setLastReadRahman(int position){
        editor.putInt(LAST_READ55,position);
        editor.commit();
    }

    public int getLastReadRahman(){
        return pref.getInt(LAST_READ55, -1);
    }

    public void setLastReadWaqia(int position){
        editor.putInt(LAST_READ56,position);
        editor.commit();
    }

    public int getLastReadWaqia(){
        return pref.getInt(LAST_READ56, -1);
    }

    public void setLastReadMulk(int position){
        editor.putInt(LAST_READ67,position);
        editor.commit();
    }

    public int getLastReadMulk(){
        return pref.getInt(LAST_READ67, -1);
    }

    public HashMap<String, Boolean> getTranslationSettings(){
        HashMap<String, Boolean> translationMap = new HashMap<String, Boolean>();

        // Transliteration defaults to on, so with no saved settings the map holds true.
        translationMap.put(TRANSLITERATION, pref.getBoolean(TRANSLITERATION,true));

        return translationMap;
    }

    public HashMap<String, Integer> getFontSettings(){
        HashMap<String, Integer> fontMap = new HashMap<String, Integer>();
        // Defaults when a key is unset: font index -1, English font 0, reciter 0 and FACE_ARABIC
        // 1.
        fontMap.put(FONT_INDEX, pref.getInt(FONT_INDEX, -1));
        fontMap.put(FONT_ENGLISH, pref.getInt(FONT_ENGLISH, 0));
        fontMap.put(RECITER, pref.getInt(RECITER, 0));
        fontMap.put(FACE_ARABIC,pref.getInt(FACE_ARABIC,1));

        return fontMap;
    }

    public HashMap<String, String> getColorSettings(){
        HashMap<String, String> colormap = new HashMap<String, String>();
        // Missing colours come back as empty strings rather than null, so a caller that parses
        // them has to handle an empty value.
        colormap.put(FONT_COLOR, pref.getString(FONT_COLOR, ""));
        colormap.put(BACKGROUND_COLOR, pref.getString(BACKGROUND_COLOR, ""));

        return colormap;
    }

    public void setSettingsCalibration(boolean value){
        editor.putBoolean(SETTINGS_CALIBRATION, value);
        editor.commit();
    }

    public boolean isSettingsCalibration(){
        return pref.getBoolean(SETTINGS_CALIBRATION, false);
    }

    public void setRepeatSurah(boolean value){
        editor.putBoolean(REPEAT_SURAH, value);
        editor.commit();
    }

    public boolean isRepeatSurah(){
        return pref.getBoolean(REPEAT_SURAH, false);
    }

    public void setNotiCounter(int counter){
        editor.putInt(NOTI_COUNTER, counter);
        editor.commit();
    }

    public int getNotiCounter(){
        return pref.getInt(NOTI_COUNTER, 0);
    }

    public void setTransLaguage(int language){
        editor.putInt(LANGUAGE_TRANS, language);
        editor.commit();

    }

    public int getTranslationLanguage(){
        // With no saved language, the fixed default 1122 is returned; both setTransLaguage and
        // saveSettings write this same key.
        return pref.getInt(LANGUAGE_TRANS,1122);
    }

    public void setPrevReciter(int reciter){
        editor.putInt(PREV_RECITER, reciter);
        editor.commit();
    }

    public int getPrevReciter(){
        return pref.getInt(PREV_RECITER, 0);
    }

    public int getReciter(){
        // Reads the same RECITER key written by saveSettings and returns 0 when it is unset.
        return pref.getInt(RECITER, 0);
    }

    public void setNotification(boolean value){

        editor.putBoolean(NOTIFICATION,value);
        editor.commit();
    }

    public boolean isNotification(){

        // Notifications count as enabled until setNotification(false) has been stored.
        return pref.getBoolean(NOTIFICATION, true);
    }

    public void clearStoredData(){
        // Removes every key in SettingsPref, so each getter falls back to its default afterwards;
        // for example, isFirstLaunch returns true again.
        editor.clear();
        editor.commit();
    }
    public void setNotificationOnReBoot(boolean value){
        editor.putBoolean(NOTIFICATIONCHECK, value);
        editor.commit();
    }
    public boolean getNotificationOnReBoot(){
        // Defaults to false, unlike the first-launch flags, which default to true.
        return pref.getBoolean(NOTIFICATIONCHECK, false);
    }

    public void setFirstLaunch(boolean value) {
        editor.putBoolean(KEYFIRSTLAUNCH, value);
        editor.commit();
    }
    public boolean isFirstLaunch() {
        return pref.getBoolean(KEYFIRSTLAUNCH, true);
    }

    public void setFirstTafseerLaunch(boolean value) {
        editor.putBoolean(FIRST_LAUNCH, value);
        editor.commit();
    }

    public boolean isFirstTafseerLaunch() {
        return pref.getBoolean(FIRST_LAUNCH, true);
    }

    public void setTafseerLanguage(String value) {
        editor.putString(TAFSEERLANGUAGE, value);
        editor.commit();
    }
    public void setIsLanguageSet(Boolean check){
        editor.putBoolean(ISLANGUAGESET, check);
        editor.commit();
    }
    public boolean islanguageSet() {
        // Returns true when no value has been stored yet.
        return pref.getBoolean(ISLANGUAGESET, true);
    }

    public String getTafseerLanguage() {
        // Returns null, not an empty string, when no tafseer language has been saved.
        return pref.getString(TAFSEERLANGUAGE, null);
    }

    public void setIsTafseerFirstLaunch(Boolean value) {
        editor.putBoolean(FIRSTLAUNCH, value);
        editor.commit();
    }
    public boolean isTafseerFirstLaunch() {
        return pref.getBoolean(FIRSTLAUNCH, true);
    }



    public boolean isFeedBackDone() {
        return pref.getBoolean(FEEDBACK_DONE, false);
    }

    public void setFeedBackDone(Boolean value) {
        editor.putBoolean(FEEDBACK_DONE, value);
        editor.commit();
    }





    public boolean checkRemoveAdsDialoge() {
        return pref.getBoolean(CHECK_REMOVE_ADS, false);
    }

    public void setCheckRemoveAdsDialoge(Boolean value) {
        editor.putBoolean(CHECK_REMOVE_ADS, value);
        editor.commit();
    }

    public boolean checkFeedBackDialoge() {
        return pref.getBoolean(CHECK_FEEDBACK, false);
    }

    public void setCheckFeedBackDialoge(Boolean value) {
        editor.putBoolean(CHECK_FEEDBACK, value);
        editor.commit();
    }


    public boolean getIsPurchaseFirstTime() {
        // Reports true until setIsPurchaseFirstTime(false) has been stored.
        return pref.getBoolean(IS_PURCHASE, true);
    }

    public void setIsPurchaseFirstTime(Boolean value) {
        editor.putBoolean(IS_PURCHASE, value);
        editor.commit();
    }
}
