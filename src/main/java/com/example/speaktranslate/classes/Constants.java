/*
 * Holds string keys for stored preferences and a table mapping a language's index to its flag
 * drawable. The flags array is read by position, so its order must follow the languages list entry
 * for entry. Its 97 entries must cover every index used, since an index past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package com.example.speaktranslate.classes;

import com.example.speaktranslate.R;

/**
 * Preference keys of PreferenceClass, and the flag of each entry of R.raw.languages, in its order.
 */
public class Constants {
    /**
     * Changing a key's text makes values already saved under the old text unreadable, as the
     * lookup then uses a different key.
     */
    public static final String PREF_DEFAULT_INPUT_POSITION = "default_input_position";
    public static final String PREF_DEFAULT_OUTPUT_POSITION = "default_output_position";
    public static final String PREF_INPUT_LANG_POSITON = "input_lang_position";
    public static final String PREF_OUTPUT_LANG_POSITON = "output_lang_position";
    /**
     * This key is separate from PREF_OUTPUT_LANG_POSITON, so the two positions are stored
     * independently.
     */
    public static final String PREF_OUTPUT_LANG_POSITON_NEW = "output_lang_position_new";

    /**
     * Several languages share one drawable, such as china or hindi, so equal flags do not mean
     * equal languages, and inserting or removing an entry shifts every later language onto another
     * flag. For example, index 0 gives afrikaans, and index 96, the last, gives afrikaans too.
     */
    public static final int[] flags = {
            R.drawable.afrikaans, R.drawable.albanian, R.drawable.amharic, R.drawable.saudia,
            R.drawable.armenian, R.drawable.azerbaijan, R.drawable.basque, R.drawable.bengali,
            R.drawable.bosnian, R.drawable.bulgarian, R.drawable.china, R.drawable.catalan,
            R.drawable.ceb, R.drawable.china, R.drawable.catalan, R.drawable.croatian,
            R.drawable.czech, R.drawable.danish, R.drawable.dutch, R.drawable.english,
            R.drawable.esperanto, R.drawable.estonian, R.drawable.finnish, R.drawable.french,
            R.drawable.filipino, R.drawable.frisian, R.drawable.galician, R.drawable.georgian,
            R.drawable.german, R.drawable.greek, R.drawable.hindi, R.drawable.haitian,
            R.drawable.hausa, R.drawable.hebrew, R.drawable.hindi, R.drawable.hmong,
            R.drawable.china, R.drawable.hungarian, R.drawable.icelandic, R.drawable.igbo,
            R.drawable.indonesian, R.drawable.irish, R.drawable.italian, R.drawable.japan,
            R.drawable.indonesian, R.drawable.kannada, R.drawable.kazakh, R.drawable.khmer,
            R.drawable.korean, R.drawable.kurdish, R.drawable.kyrgyz, R.drawable.thai,
            R.drawable.latin, R.drawable.latvian, R.drawable.lithuanian, R.drawable.luxembourgish,
            R.drawable.macesonian, R.drawable.malagasy, R.drawable.malay, R.drawable.hindi,
            R.drawable.maltese, R.drawable.maori, R.drawable.hindi, R.drawable.mongolian,
            R.drawable.myanmar, R.drawable.nepali, R.drawable.norway, R.drawable.nyanja,
            R.drawable.pashto, R.drawable.persian, R.drawable.polish, R.drawable.portuguese,
            R.drawable.romanian, R.drawable.russian, R.drawable.serbian, R.drawable.sinhala,
            R.drawable.slovak, R.drawable.slovenian, R.drawable.somali, R.drawable.spanish,
            R.drawable.sudan, R.drawable.swahili, R.drawable.swedish, R.drawable.tagalog,
            R.drawable.tajik, R.drawable.hindi, R.drawable.hindi, R.drawable.thai,
            R.drawable.turkish, R.drawable.ukrainian, R.drawable.pakistan, R.drawable.vietnamese,
            R.drawable.welsh, R.drawable.afrikaans, R.drawable.yidish, R.drawable.yoruba,
            R.drawable.afrikaans
    };
}
