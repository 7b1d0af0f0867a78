/*
 * Shows each saved TranslationModel as a row holding its word and a visible image. The caller's
 * list is held as it is in dictionaryDataArrayList, which is the only source for both getView and
 * getCount, so later changes to that list appear once the adapter is notified.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.speaktranslate.R;
import com.example.speaktranslate.datamodel.TranslationModel;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter<TranslationModel> {

    public FavoritesAdapter(Context context,  ArrayList<TranslationModel> translations) {
        super(context, 0,translations);
        // The empty list made here is replaced on the next line by the caller's list and is never
        // read.
        dictionaryDataArrayList = new ArrayList<>();
        this.dictionaryDataArrayList = translations;
    }
    ArrayList<TranslationModel> dictionaryDataArrayList ;
    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated for every position
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_fragment_data_eng, parent, false);
        TextView detail_data_text = convertView.findViewById(R.id.detail_data_text);
        ImageView detail_data_image = convertView.findViewById(R.id.detail_data_image);
        // Set visible on every row whatever default visibility the layout gives the image.
        detail_data_image.setVisibility(View.VISIBLE);
        detail_data_text.setText(dictionaryDataArrayList.get(position).getWord() );

        return convertView;
    }

    @Override
    public int getCount() {
        // The count comes from the same list getView reads, so positions never run past it.
        return  dictionaryDataArrayList.size();
    }
}
