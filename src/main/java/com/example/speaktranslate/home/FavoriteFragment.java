/*
 * Builds a vertical RecyclerView over the favourites read from DBManager when the view is created.
 */
package com.example.speaktranslate.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.Adapter.MoviesAdapter;
import com.example.speaktranslate.R;

/**
 * Lists the favourites; MoviesAdapter opens each in FavoriteDetailActivity.
 */
public class FavoriteFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        RecyclerView favList = view.findViewById(R.id.fav_list);
        favList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is read once, on the main thread, so favourites added or removed later appear
        // only after the view is built again; a new DBManager is made for this single read.
        favList.setAdapter(new MoviesAdapter(getContext(), new DBManager(getContext()).getAllFavorites()));
        return view;
    }
}
