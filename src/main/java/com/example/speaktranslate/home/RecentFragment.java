/*
 * Reads the recent translations from DBManager once when the view is built and shows them through
 * RecentAdapter in a ListView. A tap sends that entry's word, translation and languages to
 * RecentDetailActivity as intent extras.
 */
package com.example.speaktranslate.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.Adapter.RecentAdapter;
import com.example.speaktranslate.R;
import com.example.speaktranslate.RecentDetailActivity;
import com.example.speaktranslate.datamodel.TranslationModel;

import java.util.ArrayList;

/**
 * Lists the recent translations; a tap opens the word in RecentDetailActivity.
 */
public class RecentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        // Kept final so the click listener can use the same list the adapter shows; a row's
        // position indexes it directly since no header rows are added.
        final ArrayList<TranslationModel> recents = new DBManager(getContext()).getAllRecents();
        ListView recentList = view.findViewById(R.id.recent_list);
        recentList.setAdapter(new RecentAdapter(getContext(), recents));
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                TranslationModel model = recents.get(position);
                Intent intent = new Intent(getContext(), RecentDetailActivity.class);
                // These extra keys must match the names RecentDetailActivity reads; date and time
                // are not passed.
                intent.putExtra("word", model.getWord());
                intent.putExtra("translation", model.getTranslation());
                intent.putExtra("lang_from", model.getLanguageFrom());
                intent.putExtra("lang_to", model.getLanguageTo());
                // The flag travels as false for entries opened from this list.
                intent.putExtra("addrecent", false);
                startActivity(intent);
            }
        });
        return view;
    }
}
