/*
 * Binds a list of TranslationModel records to a RecyclerView, one row per record showing its word
 * and a visible image. Tapping a row opens FavoriteDetailActivity with that record's word,
 * translation, both language fields, date and time as extras keyed word, translation, lang_from,
 * lang_to, date and time. The caller's list is held by reference and is read both when binding and
 * when a row is tapped.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.FavoriteDetailActivity;
import com.example.speaktranslate.R;
import com.example.speaktranslate.datamodel.TranslationModel;

import java.util.ArrayList;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    public MoviesAdapter(Context context, ArrayList<TranslationModel> translations) {
        dictionaryDataArrayList = new ArrayList<>();
        // The empty list made on the line above is replaced here, so the adapter reads the
        // caller's list directly.
        this.dictionaryDataArrayList = translations;
        this.context = context;
    }
    ArrayList<TranslationModel> dictionaryDataArrayList ;
    /**
     * Used to build and start the detail Intent and to look up the connectivity service.
     */
    Context context;
    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thesaurus_fragment_data_eng, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.img.setVisibility(View.VISIBLE);
        holder.word.setText( dictionaryDataArrayList.get(position).getWord());
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record at the position captured when this row was bound, not at tap
                // time.
                Intent intent = new Intent(context, FavoriteDetailActivity.class);
                intent.putExtra("word", dictionaryDataArrayList.get(position).getWord());
                intent.putExtra("translation", dictionaryDataArrayList.get(position).getTranslation());
                intent.putExtra("lang_from", dictionaryDataArrayList.get(position).getLanguageFrom());
                intent.putExtra("lang_to", dictionaryDataArrayList.get(position).getLanguageTo());
                intent.putExtra("date", dictionaryDataArrayList.get(position).getDate());
                intent.putExtra("time", dictionaryDataArrayList.get(position).getTime());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return  dictionaryDataArrayList.size();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Counts as connected whenever the system reports some active network; null means none.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Holds the row's container, word text and image so onBindViewHolder can set them without
     * repeating the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView word;
        ImageView img;
        RelativeLayout parent;
        public MyViewHolder(View view) {
            super(view);
            // The layout's R.id.parent must be a RelativeLayout or this assignment throws.
            parent = view.findViewById(R.id.parent);
            word = view.findViewById(R.id.detail_data_text);
            img = view.findViewById(R.id.detail_data_image);

        }
    }
}
