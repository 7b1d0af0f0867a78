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
 * Grid of category cells; result[i] is the label and imageId[i] the image resource for cell i, so
 * imageId must be at least as long as result.
 */
public class CategoryGridAdapter extends BaseAdapter {
    private String[] result;
    private Context context;
    private int[] imageId;
    private LayoutInflater inflater=null;

    public CategoryGridAdapter(Context mainActivity, String[] categories, int[] imgs) {

        this.result = categories;
        this.context = mainActivity;
        this.imageId = imgs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {

        // The cell count comes from the labels alone.
        return result.length;
    }
    @Override
    public Object getItem(int position) {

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

        // Each call inflates a new cell; convertView is not reused.
        rowView = inflater.inflate(R.layout.main_grid_row, null);

        holder.textView=(TextView) rowView.findViewById(R.id.textView1);
        holder.imageView=(ImageView) rowView.findViewById(R.id.imageView1);

        holder.textView.setText(result[position]);
        holder.imageView.setImageResource(imageId[position]);

        return rowView;
    }



}
