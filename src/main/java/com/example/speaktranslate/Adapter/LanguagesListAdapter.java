/*
 * Lists language names under a header row showing the language currently saved as the source or
 * target choice, chosen by langFrom. Row 0 reads the saved choice from the matching preference
 * class. Rows 1 and up read mDisplayedValues at position minus one, which is why getCount adds
 * one. The filter keeps the full array in languages and replaces mDisplayedValues with the names
 * that start with the typed text, ignoring case, then refreshes the list so getView sees the
 * narrowed set.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import com.example.speaktranslate.R;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;

import java.util.ArrayList;
import java.util.Arrays;

public class LanguagesListAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] languages;
    /**
     * The names shown below the header; starts as a copy of every language and is replaced whole
     * by the filter.
     */
    private ArrayList<String> mDisplayedValues;
    /**
     * True selects the translate-from preference for the header and the check marks; false selects
     * the translate-to preference.
     */
    private boolean langFrom;
    public LanguagesListAdapter(Context context, String[] languages, boolean langFrom ) {
        // The full array also goes to ArrayAdapter, but getView and getCount read mDisplayedValues
        // instead.
        super(context,0, languages);
        this.context = context;
        this.languages = languages;
        this.mDisplayedValues    = new ArrayList<>(Arrays.asList(languages));
        this.langFrom = langFrom;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 shows the currently selected language; the rest list languages[position - 1]
        if (position == 0)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_first_index, parent, false);
        else
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.languages_list_row, parent, false);
        TextView detail_data_text = convertView.findViewById(R.id.detail_data_text);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        if (position == 0)
        {
            // The header always shows a checked box beside the saved language.
            checkBox.setChecked(true);
            if (langFrom)
                detail_data_text.setText(new TranslateFromSelectedLangPref(this.context).getSelectedLanguage());
            else
                detail_data_text.setText(new TranslateToSelectedLangPref(this.context).getSelectedLanguage());
        }
        else
        {
            if (langFrom)
            {
                // A fresh preference object is read for each row, so the mark follows the saved
                // language even after it changes. Example: if the saved source language equals
                // entry 3 of mDisplayedValues, only row 4 shows a checked box and the other rows
                // hide theirs.
                if (mDisplayedValues.get(position - 1).equals(new TranslateFromSelectedLangPref(this.context).getSelectedLanguage()))
                {
                    checkBox.setChecked(true);
                    checkBox.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Hidden rather than unchecked; each row is a new inflation, so visibility
                    // alone decides whether a mark appears.
                    checkBox.setVisibility(View.GONE);
                }
            }
            else
            {
                if (mDisplayedValues.get(position - 1).equals(new TranslateToSelectedLangPref(this.context).getSelectedLanguage()))
                {
                    checkBox.setChecked(true);
                    checkBox.setVisibility(View.VISIBLE);
                }
                else
                {
                    checkBox.setVisibility(View.GONE);
                }
            }
            detail_data_text.setText(mDisplayedValues.get(position - 1));
        }



        return convertView;
    }

    @Override
    public int getCount() {
        // One extra row for the header. With 5 displayed languages the list has 6 rows, and with
        // none it still shows the header.
        return mDisplayedValues.size() + 1;
    }
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // getCount and getView read this list on the redraw that follows.
                mDisplayedValues = (ArrayList<String>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<String> filteredArrList = new ArrayList<>();

                if (languages == null) {
                    languages = (String[]) new ArrayList<>(mDisplayedValues).toArray(); // saves the original data in languages
                }

        /********
            *
            *  If constraint(CharSequence that is received) is null returns the original values
            *  else does the Filtering and returns filteredArrList(Filtered)
            *
            ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = languages.length;
                    // A new list is returned, so later changes to the shown list never touch the
                    // array held in languages.
                    results.values = new ArrayList<>(Arrays.asList(languages));
                } else {
                    // Lowercased once, so each entry needs only its own lowercase form. The test
                    // is a prefix match, so typing "en" keeps names that begin with "En" but drops
                    // names that contain it later.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < languages.length; i++) {
                        String data = languages[i];
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            filteredArrList.add(data);
                        }
                    }
                    // set the Filtered result to return
                    results.count = filteredArrList.size();
                    results.values = filteredArrList;
                }
                return results;
            }
        };

        return filter;
    }
}
