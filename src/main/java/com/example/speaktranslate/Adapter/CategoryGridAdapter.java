/*
 * Feeds a grid with one cell per category label, each showing that label beside the image resource
 * at the same index. getCount sizes the grid from the label array. getView inflates a fresh
 * main_grid_row for every position and ignores convertView, so each Holder is filled once and then
 * dropped.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.speaktranslate.R;

/**
 * Grid of category cells; categories[i] is the label and imageId[i] the image resource for cell i,
 * so imageId must be at least as long as categories.
 */
public class CategoryGridAdapter extends BaseAdapter {
    private String[] categories;
    private Context context;
    private int[] imageId;
    /**
     * Fetched once in the constructor from the context's layout inflater service, then reused by
     * every getView call.
     */
    private LayoutInflater inflater=null;

    public CategoryGridAdapter(Context context, String[] categories, int[] imgs) {

        this.categories = categories;
        this.context = context;
        this.imageId = imgs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {

        return categories.length;
    }
    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than a label, so a caller of getItem receives an
        // Integer index.
        return position;
    }
    @Override
    public long getItemId(int position) {

        return position;
    }

    public class Holder
    {
        TextView textView;
        ImageView imageView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder=new Holder();
        View rowView;

        // Inflated with a null parent, so layout params declared on the row's root are not applied
        // by the grid.
        rowView = inflater.inflate(R.layout.main_grid_row, null);

        holder.textView=rowView.findViewById(R.id.textView1);
        holder.imageView=rowView.findViewById(R.id.imageView1);

        holder.textView.setText(categories[position]);
        holder.imageView.setImageResource(imageId[position]);

        return rowView;
    }



}
