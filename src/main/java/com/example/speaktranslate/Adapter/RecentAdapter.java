/*
 * Shows recent TranslationModel records as rows holding only each record's word. The caller's list
 * is held as it is and is the source for both getCount and getView, so the rows stay in step with
 * the list.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.speaktranslate.R;
import com.example.speaktranslate.datamodel.TranslationModel;

import java.util.ArrayList;

public class RecentAdapter extends ArrayAdapter<TranslationModel> {

    public RecentAdapter(Context context,  ArrayList<TranslationModel> translations) {
        super(context,0,translations);
        // Replaced on the next line by the caller's list; the empty list made here is never read.
        translationModelArrayList = new ArrayList<>();
        this.translationModelArrayList = translations;
    }
    ArrayList<TranslationModel> translationModelArrayList;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated for every position
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_fragment_data_eng, parent, false);
        TextView detail_data_text = convertView.findViewById(R.id.detail_data_text);
        detail_data_text.setText(translationModelArrayList.get(position).getWord() );
        return convertView;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
        return  translationModelArrayList.size();
    }
}
