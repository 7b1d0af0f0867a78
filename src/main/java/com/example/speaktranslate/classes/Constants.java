package com.example.speaktranslate.classes;

/**
 * Preference keys of PreferenceClass.
 */
public class Constants {
    public static final String PREF_DEFAULT_INPUT_POSITION = "default_input_position";
    public static final String PREF_DEFAULT_OUTPUT_POSITION = "default_output_position";
    public static final String PREF_INPUT_LANG_POSITON = "input_lang_position";
    public static final String PREF_OUTPUT_LANG_POSITON = "output_lang_position";
    public static final String PREF_OUTPUT_LANG_POSITON_NEW = "output_lang_position_new";
}
