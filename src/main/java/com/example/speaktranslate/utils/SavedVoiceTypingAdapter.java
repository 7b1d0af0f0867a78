/*
 * Shows saved voice-typing entries (BookMarksModelClass) as RecyclerView rows, each with the
 * entry's input-language string, its output value and a flag chosen from the input string. Each
 * row gets its actions at bind time. Delete asks for confirmation and then removes the entry from
 * the database through DBHelper and from the list. Copy puts the output value on the clipboard,
 * share sends it through a chooser, and tapping the row opens VoiceTyping with it. The list is
 * held by reference and can be swapped with updateData, while the constructor's listener goes into
 * a static field that every instance shares.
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
import com.example.speaktranslate.VoiceTyping;
import com.example.speaktranslate.ads.InterstitialAdsSingleton;
import com.example.speaktranslate.app.SpeakAndTranslateApp;

import java.util.ArrayList;

/**
 * Row count and every bound value are read from mBookmarksList when RecyclerView asks for them.
 * Changes to that list object appear on screen only after one of the notify calls in updateData or
 * the delete handler.
 */
public class SavedVoiceTypingAdapter extends RecyclerView.Adapter<SavedVoiceTypingAdapter.ViewHolder> {
    /**
     * Obtained once per adapter instance; only showInterstitialAd reads it.
     */
    private InterstitialAdsSingleton adsSingleton = InterstitialAdsSingleton.getInstance();
      /**
       * Holds the row's views, looked up once per inflated row. onBindViewHolder reuses them when
       * RecyclerView recycles the row for another position, so no lookups happen during scrolling.
       */
      public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle,tvurl;
        RelativeLayout Rlayout;
        ImageView imgflaginput,imgflagout;
        ImageView btndelete,btncopy,btnshare;

        public ViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in saved_voicetyping_adapter, the layout inflated in
            // onCreateViewHolder. findViewById returns null for a missing id, and the first
            // setText or setOnClickListener on that field in onBindViewHolder would then throw.
            this.tvtitle = itemView.findViewById(R.id.tv_title);
            this.tvurl = itemView.findViewById(R.id.tv_url);
            this.imgflaginput = itemView.findViewById(R.id.img_flag_input);
            this.imgflagout = itemView.findViewById(R.id.img_flag_output);
            this.Rlayout=itemView.findViewById(R.id.relative_voicetyping);
            this.btndelete=itemView.findViewById(R.id.img_delete_translation);
            this.btncopy=itemView.findViewById(R.id.btn_copy);
            this.btnshare=itemView.findViewById(R.id.btn_share);

        }

    }

    Context context;
    private ArrayList<BookMarksModelClass> mBookmarksList;
    /**
     * Static, so constructing another adapter replaces the listener seen by every existing
     * instance as well.
     */
    public static ControlsAdapterlistener onClickListener;

    /**
     * Callback contract for the hosting screen, receiving the clicked view and the row position.
     */
    public interface ControlsAdapterlistener {
        void speakText(View view, int position);
    }

    /**
     * The caller's list is kept by reference, not copied. The remove done in the delete handler
     * therefore also changes the list the caller holds.
     */
    public SavedVoiceTypingAdapter(Context context, ArrayList<BookMarksModelClass> mBookmarksList, ControlsAdapterlistener onClickListener) {
        this.mBookmarksList = mBookmarksList;
        this.context = context;
        SavedVoiceTypingAdapter.onClickListener=onClickListener;

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so the inflated root gets layout params from the parent.
     */
    @Override
    public SavedVoiceTypingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_voicetyping_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;

    }
    /**
     * Swaps in the new list and redraws every row. Later deletes then act on arrayList, not on the
     * list given to the constructor.
     */
    public void updateData(ArrayList<BookMarksModelClass> arrayList){
        mBookmarksList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Runs each time a row is shown for a position, including for recycled views. It sets the
     * texts and flag and attaches new click listeners, so the handlers always refer to the entry
     * at this position as of this bind.
     */
    @Override
    public void onBindViewHolder(final SavedVoiceTypingAdapter.ViewHolder holder, final int position) {

      // The first text view shows the entry's input-language string. The second shows the output
      // value, the same value that copy, share and row tap use.
      holder.tvtitle.setText(mBookmarksList.get(position).getSavedinputlanguage());
      holder.tvurl.setText(mBookmarksList.get(position).getSavedoutputlanguage());
        // Flag lookup compares the input language string exactly and is case-sensitive, so it must
        // match these spellings (including "Azərbaycan"). Some languages share a drawable:
        // Cantonese and Chinese use china; Gujarati, Malayalam, Marathi, Tamil and Telugu use
        // hindi; Javanese uses indonesian; Lao uses thai; Zulu uses afrikaans. If no name matches,
        // the flag is cleared for this row.
        if (mBookmarksList.get(position).getSavedinputlanguage().equals("Afrikaans")){
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Amharic")){
            holder.imgflaginput.setImageResource(R.drawable.amharic);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Arabic")){
            holder.imgflaginput.setImageResource(R.drawable.saudia);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Armenian")){
            holder.imgflaginput.setImageResource(R.drawable.armenian);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Azərbaycan")){
            holder.imgflaginput.setImageResource(R.drawable.azerbaijan);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Basque")){
            holder.imgflaginput.setImageResource(R.drawable.basque);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Bengali")){
            holder.imgflaginput.setImageResource(R.drawable.bengali);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Bulgarian")){
            holder.imgflaginput.setImageResource(R.drawable.bulgarian);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Catalan")){
            holder.imgflaginput.setImageResource(R.drawable.catalan);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Croatian")){
            holder.imgflaginput.setImageResource(R.drawable.croatian);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Czech")){
            holder.imgflaginput.setImageResource(R.drawable.czech);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Cantonese")){
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Chinese")){
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Danish")){
            holder.imgflaginput.setImageResource(R.drawable.danish);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Dutch")){
            holder.imgflaginput.setImageResource(R.drawable.dutch);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("English")){
            holder.imgflaginput.setImageResource(R.drawable.english);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Filipino")){
            holder.imgflaginput.setImageResource(R.drawable.filipino);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("French")){
            holder.imgflaginput.setImageResource(R.drawable.french);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Finnish")){
            holder.imgflaginput.setImageResource(R.drawable.finnish);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Galician")){
            holder.imgflaginput.setImageResource(R.drawable.galician);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Georgian")){
            holder.imgflaginput.setImageResource(R.drawable.georgian);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Gujarati")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("German")){
            holder.imgflaginput.setImageResource(R.drawable.german);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Greek")){
            holder.imgflaginput.setImageResource(R.drawable.greek);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hebrew")){
            holder.imgflaginput.setImageResource(R.drawable.hebrew);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hindi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hungarian")){
            holder.imgflaginput.setImageResource(R.drawable.hungarian);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Indonesian")){
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Icelandic")){
            holder.imgflaginput.setImageResource(R.drawable.icelandic);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Italian")){
            holder.imgflaginput.setImageResource(R.drawable.italian);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Javanese")){
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Japanese")){
            holder.imgflaginput.setImageResource(R.drawable.japan);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Kannada")){
            holder.imgflaginput.setImageResource(R.drawable.kannada);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Khmer")){
            holder.imgflaginput.setImageResource(R.drawable.khmer);
        }
      else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Korean")){
            holder.imgflaginput.setImageResource(R.drawable.korean);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Latvian")){
            holder.imgflaginput.setImageResource(R.drawable.latvian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Lao")){
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Lithuanian")){
            holder.imgflaginput.setImageResource(R.drawable.lithuanian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Malay")){
            holder.imgflaginput.setImageResource(R.drawable.malay);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Malayalam")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Marathi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Nepali")){
            holder.imgflaginput.setImageResource(R.drawable.nepali);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Norwegian")){
            holder.imgflaginput.setImageResource(R.drawable.norway);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Persian")){
            holder.imgflaginput.setImageResource(R.drawable.persian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Polish")){
            holder.imgflaginput.setImageResource(R.drawable.polish);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Portuguese")){
            holder.imgflaginput.setImageResource(R.drawable.portuguese);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Romanian")){
            holder.imgflaginput.setImageResource(R.drawable.romanian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Russian")){
            holder.imgflaginput.setImageResource(R.drawable.russian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Sinhala")){
            holder.imgflaginput.setImageResource(R.drawable.sinhala);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Slovak")){
            holder.imgflaginput.setImageResource(R.drawable.slovak);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Slovenian")){
            holder.imgflaginput.setImageResource(R.drawable.slovenian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Spanish")){
            holder.imgflaginput.setImageResource(R.drawable.spanish);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Sundanese")){
            holder.imgflaginput.setImageResource(R.drawable.sudan);
        }
       else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Swahili")){
            holder.imgflaginput.setImageResource(R.drawable.swahili);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Swedish")){
            holder.imgflaginput.setImageResource(R.drawable.swedish);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Serbian")){
            holder.imgflaginput.setImageResource(R.drawable.serbian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Tamil")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Telugu")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Thai")){
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Turkish")){
            holder.imgflaginput.setImageResource(R.drawable.turkish);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Ukrainian")){
            holder.imgflaginput.setImageResource(R.drawable.ukrainian);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Urdu")){
            holder.imgflaginput.setImageResource(R.drawable.pakistan);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Vietnamese")){
            holder.imgflaginput.setImageResource(R.drawable.vietnamese);
        }
     else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Zulu")){
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
     else {
            // Rows are recycled, so without clearing, an unmatched row would keep the flag drawn
            // for the entry it showed before.
            holder.imgflaginput.setImageDrawable(null);
        }


      holder.Rlayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
      });

        // The database and the list change only on the positive button. The negative button's
        // handler is empty, so that choice just dismisses the dialog.
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // A new DBHelper is made per delete. The database row is deleted
                                // by the entry's saved id before remove(position), because after
                                // removal that index would point at the next entry.
                                DBHelper mydb = new DBHelper(context);
                                mydb.deleteVoiceTyping(mBookmarksList.get(position).getsavediD());
                                mBookmarksList.remove(position);
                                // Rebinding all rows recreates every row's handlers with its
                                // shifted position. For example, deleting position 1 of 3 makes
                                // the old position 2 rebind as 1.
                                notifyDataSetChanged();


                            }

                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })

                        .show();
            }
        });
        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                // The clip's label "Copied Text" is only metadata. The pasted content is the
                // entry's output value, and the toast appears before the clip is actually set.
                ClipboardManager clipboardManager = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText
                        ("Copied Text", mBookmarksList.get(position).getSavedoutputlanguage()));
            }

        });

        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty output value shows a toast and opens no share sheet. A null value would
                // throw here, because isEmpty is called on it directly.
                if (mBookmarksList.get(position).getSavedoutputlanguage().isEmpty()) {
                    Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
                } else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The buffer only ever receives the output value, so shareBody is exactly that
                    // string.
                    StringBuffer stringBuffer = new StringBuffer();

                    stringBuffer.append(mBookmarksList.get(position).getSavedoutputlanguage());
                    String shareBody = stringBuffer.toString();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Wrapping the intent in a chooser makes the user pick a target app every
                    // time. FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not
                    // an Activity.
                    Intent shareIntent = new Intent(Intent.createChooser(sharingIntent, "Share Translation"));
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);


                }
            }
        });

        // A view keeps one click listener, so this one replaces the empty listener set earlier on
        // Rlayout. Tapping the row opens VoiceTyping with the output value in the "savedText"
        // extra.
        holder.Rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent(context, VoiceTyping.class);
              intent.putExtra("savedText",mBookmarksList.get(position).getSavedoutputlanguage());
              context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the current list size on every call, so removals and updateData are reflected
        // immediately.
        return mBookmarksList.size();
        
    }
 /**
  * Shows the singleton's interstitial only if isLoaded reports it ready; otherwise control goes to
  * SpeakAndTranslateApp.showInterstialAd.
  */
 void showInterstitialAd(){

     if (adsSingleton.getAd().isLoaded()){
         adsSingleton.getAd().show();
     }

     else {
         SpeakAndTranslateApp.showInterstialAd();
     }


 }

}
