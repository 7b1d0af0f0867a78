/*
 * Shows saved translations in a RecyclerView, one row per BookMarksModelClass, with flag images
 * and copy, share and delete actions. The list passed to the constructor or to updateData is held
 * by reference, so removals made here also change the caller's list. Deletion can start from the
 * delete button or a long press on the row. Either way it asks for confirmation in a dialog,
 * deletes the database row through DBHelper by the item's id, drops the item from the list and
 * rebinds every row.
 */
package com.example.speaktranslate.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.R;
import com.example.speaktranslate.classes.Constants;

import java.util.ArrayList;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {

    /**
     * getItemCount and every binding read this list directly, so it must not be null.
     */
    private ArrayList<BookMarksModelClass> mBookmarksList;
    Context context;

    public BookmarksAdapter(Context context, ArrayList<BookMarksModelClass> bookmarksList) {
        this.mBookmarksList = bookmarksList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the row XML's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.names, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Replaces the list reference rather than copying it; notifyDataSetChanged rebinds every
     * visible row because no item-level change is reported.
     */
    public void updateData(ArrayList<BookMarksModelClass> viewModels) {
        mBookmarksList = viewModels;
        notifyDataSetChanged();
    }

    /**
     * The listeners capture this bind's position. They stay correct after a deletion only because
     * notifyDataSetChanged forces every row to be rebound with fresh positions.
     */
    @Override
    public void onBindViewHolder(BookmarksAdapter.ViewHolder holder, final int position) {


        holder.tvtitle.setText(mBookmarksList.get(position).getTitle());
        holder.tvurl.setText(mBookmarksList.get(position).getUrl());
        holder.tvoutputlanguage.setText(mBookmarksList.get(position).getOutputlanguage());
        holder.tvoutputword.setText(mBookmarksList.get(position).getOutputword());
        // Flag positions are stored as strings and parsed to index Constants.flags; for example,
        // "3" shows flags[3]. A non-numeric string throws NumberFormatException, and a value past
        // the end of the array throws ArrayIndexOutOfBoundsException.
        holder.imgflaginput.setImageResource(Constants.flags[Integer.parseInt(mBookmarksList.get(position).getInputflagpos())]);
        holder.imgflagout.setImageResource(Constants.flags[Integer.parseInt(mBookmarksList.get(position).getOutputflagpos())]);
        holder.Rlayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
            }
        });


        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears before the clip is placed; the copied text is the output word,
                // under the clip label Copied Text.
                Toast.makeText(context,"Text Copied",Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", mBookmarksList.get(position).getOutputword());
                clipboard.setPrimaryClip(clip);
            }
        });

        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getOutputword must be non-null here because isEmpty is called on it directly; an
                // empty word shows a toast and nothing is shared.
                if(mBookmarksList.get(position).getOutputword().isEmpty()){
                    Toast.makeText(context,"No Text Found",Toast.LENGTH_SHORT).show();
                }
                else {

                    // Sends the output word as plain text, with a fixed subject, through a system
                    // chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    StringBuffer shareBody = new StringBuffer();
                    shareBody.append(mBookmarksList.get(position).getOutputword());
                    String sub = "Subject Here";
                    shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT, sub);
                    shareIntent.putExtra(
                            Intent.EXTRA_TEXT, shareBody.toString());
                    Intent openInChooser = new Intent(Intent.createChooser(shareIntent, "Share Translation"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's Context is
                    // not an Activity, such as an application Context.
                    openInChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openInChooser);

                }


            }
        });
        holder.Rlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                new android.app.AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The id is read before remove, so the database delete targets
                                // this row's item; removing first would shift a later item into
                                // this position.
                                DBHelper dbHelper = new DBHelper(context);
                                dbHelper.deleteBookmark(mBookmarksList.get(position).getiD());
                                mBookmarksList.remove(position);
                                notifyDataSetChanged();


                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                 // Only the long-press dialog shows a toast on cancel; the delete
                                 // button's dialog closes silently.
                                 Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();

                // Returning false reports the long press as not consumed; the dialog is already
                // showing either way.
                return false;
            }
        });
        // Follows the same confirmation and deletion sequence as the long press, with the launcher
        // icon shown on the dialog.
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DBHelper dbHelper = new DBHelper(context);
                                dbHelper.deleteBookmark(mBookmarksList.get(position).getiD());
                                mBookmarksList.remove(position);
                                notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();

            }
        });



    }


    @Override
    public int getItemCount() {
        // Counts whatever list is currently held, so it reflects both updateData and in-place
        // removals.
        return mBookmarksList.size();
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so onBindViewHolder only
     * sets their contents when rows are reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle, tvurl, tvoutputlanguage,tvoutputword;
        ImageView imgflaginput,imgflagout;
        RelativeLayout Rlayout;
        ImageView btndelete;
        ImageView btncopy;
        ImageView btnshare;

        public ViewHolder(View itemView) {
            super(itemView);

            tvtitle = itemView.findViewById(R.id.tv_title);
            tvurl = itemView.findViewById(R.id.tv_url);
            imgflaginput =itemView.findViewById(R.id.img_flag_input);
            imgflagout =itemView.findViewById(R.id.img_flag_output);

            tvoutputlanguage = itemView.findViewById(R.id.tv_output_language);
            tvoutputword =itemView.findViewById(R.id.tv_output_word);

            // The row container that receives the click and long-press listeners.
            Rlayout =  itemView.findViewById(R.id.bookmarks);
            btndelete = itemView.findViewById(R.id.img_delete_translation);
            btncopy = itemView.findViewById(R.id.btn_copy);
            btnshare = itemView.findViewById(R.id.btn_share);
        }
    }
}
