/*
 * Fills a list from two parallel resource arrays, langs for names and lang_code for codes, and
 * saves the tapped language into the source or target preference chosen by the "val" extra before
 * closing. A tapped row's code is found by looking up its shown name in langs and taking codes at
 * that same index. Both arrays must therefore keep the same length and order, and every shown name
 * must equal an entry of langs. The search bar narrows the adapter's rows as the user types.
 */
package com.example.speaktranslate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.speaktranslate.Adapter.LanguagesListAdapter;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;

import java.util.Arrays;

/**
 * Picks the source language (extra "val" true) or the target language (false). The pick is saved
 * by name and code, and the screen closes.
 */
public class LanguageSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        // A missing extra counts as true, so the screen then sets the source language.
        final boolean langFrom = getIntent().getBooleanExtra("val", true);
        final String[] langs = getResources().getStringArray(R.array.langs);
        final String[] codes = getResources().getStringArray(R.array.lang_code);
        final LanguagesListAdapter adapter = new LanguagesListAdapter(this, langs, langFrom);

        ListView listView = findViewById(R.id.lang_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the current language, so picking it changes nothing.
                if (position > 0) {
                    // The name is read from the row itself because filtering changes which entry
                    // sits at each position, so position cannot index langs.
                    String name = ((TextView) view.findViewById(R.id.detail_data_text)).getText().toString();
                    String code = codes[Arrays.asList(langs).indexOf(name)];
                    if (langFrom) {
                        TranslateFromSelectedLangPref pref = new TranslateFromSelectedLangPref(LanguageSelectionActivity.this);
                        pref.setLanguage(name);
                        pref.setSelectedLanguageCode(code);
                    } else {
                        TranslateToSelectedLangPref pref = new TranslateToSelectedLangPref(LanguageSelectionActivity.this);
                        pref.setLanguage(name);
                        pref.setSelectedLanguageCode(code);
                    }
                }
                // Runs for row 0 as well, so tapping the current language just closes the screen.
                finish();
            }
        });

        EditText searchBar = findViewById(R.id.search_bar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters with the whole current text, not just the typed
                // characters.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
