/*
 * Displays a list of saved entries, each with two language names, two texts and two flag images,
 * and lets the user copy, share or delete an entry. onCreateViewHolder inflates a row and
 * ViewHolder caches its views. onBindViewHolder fills the text views from one BookMarksModelClass,
 * picks each flag by matching a stored language name, and attaches handlers that look the item up
 * by its bound position. The adapter keeps the caller's ArrayList as given, so a confirmed delete,
 * which passes the item's getsavediD() to DBHelper.deleteVoiceTranslationSaved and then removes it
 * from that list, changes the caller's list too. The Context given at construction serves every
 * toast, clipboard write, share intent, dialog and DBHelper.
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

import java.util.ArrayList;

/**
 * Adapter with a single row type: every position uses the same layout and the same binding. Row
 * actions are wired on each bind rather than once in the ViewHolder, so each listener captures the
 * position the holder was bound to.
 */
public class SavedVoiceTranslationAdapter extends RecyclerView.Adapter<SavedVoiceTranslationAdapter.ViewHolder> {
   /**
    * Held by reference, not copied. The delete handlers remove from this same list, so the
    * ArrayList passed in by the caller shrinks as well, and getItemCount reads its size directly.
    * It must not be null, or the first getItemCount call throws.
    */
   private ArrayList<BookMarksModelClass> mBookmarksList;
   /**
    * Used for every side effect in the row handlers: toasts, the clipboard service, starting the
    * share chooser, building the delete dialogs and creating DBHelper. The AlertDialog builders
    * need a context that can show a window, such as an Activity, for the dialogs to display.
    */
   Context context;
   /**
    * Stores both arguments without checks. A null list fails only later, when RecyclerView calls
    * getItemCount or a row is bound.
    */
   public SavedVoiceTranslationAdapter(Context context, ArrayList<BookMarksModelClass> mBookmarksList) {
        this.mBookmarksList = mBookmarksList;
        this.context = context;
    }

    /**
     * Caches the row's views so the id lookups run once per inflated row instead of on every bind.
     * RecyclerView reuses a holder for other positions, which is why onBindViewHolder must set or
     * clear every view it touches on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder puts the input language name in tvtitle, the output language name in
         * tvurl, getsavedinputxt() in tvoutputlanguage and the output text in tvoutputword.
         */
        TextView tvtitle;
        TextView tvurl;
        /**
         * imgflaginput follows the stored input language and imgflagout follows getsavedinputxt().
         * Each is either set to a drawable or cleared on every bind.
         */
        ImageView imgflaginput, imgflagout;
        TextView tvoutputlanguage, tvoutputword;
        /**
         * Root container of the row. It receives the long-press delete handler and an empty click
         * handler.
         */
        RelativeLayout Rlayout;
        /**
         * ImageViews that act as buttons only through the click listeners that onBindViewHolder
         * attaches.
         */
        ImageView btncopy, btnshare, btndelete;

        /**
         * Each findViewById expects its id in the R.layout.names layout. An id that layout lacks
         * leaves the field null, and the first bind that uses it throws.
         */
        public ViewHolder(View view) {
            super(view);
            tvtitle = view.findViewById(R.id.tv_title);
            tvurl = view.findViewById(R.id.tv_url);
            imgflaginput = view.findViewById(R.id.img_flag_input);
            imgflagout = view.findViewById(R.id.img_flag_output);
            tvoutputlanguage = view.findViewById(R.id.tv_output_language);
            tvoutputword = view.findViewById(R.id.tv_output_word);
            // R.id.bookmarks is the row container that gets the long-press delete dialog.
            Rlayout = view.findViewById(R.id.bookmarks);
            // The three action views are looked up here but wired in onBindViewHolder, because
            // their handlers need the bound position.
            btndelete = view.findViewById(R.id.img_delete_translation);
            btncopy = view.findViewById(R.id.btn_copy );
            btnshare = view.findViewById(R.id.btn_share  );


        }
    }

    /**
     * Inflates R.layout.names for every row. viewType is ignored because there is only one row
     * type. Passing parent with attachToRoot false gives the row the parent's layout params but
     * leaves adding it to RecyclerView. If the view were already attached, RecyclerView's own add
     * would throw because the child already has a parent.
     */
    @Override
    public SavedVoiceTranslationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.names, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Replaces the list reference and redraws every row. data must not be null. Like the
     * constructor, this keeps the caller's list as given rather than copying it.
     */
    public void updateData(ArrayList<BookMarksModelClass> data) {
        this.mBookmarksList = data;
        // Reports a whole-list change, so RecyclerView rebinds every visible row. Flags, texts and
        // listeners are then recomputed from the new list, and no per-item animation runs.
        notifyDataSetChanged();
    }

    /**
     * Runs for each position that comes into view and again whenever a holder is reused. position
     * is final so the anonymous listeners can read it. They fetch the item by this number when
     * tapped, not by the object, so the number must still name the same item at that time. The
     * delete handlers keep this true by calling notifyDataSetChanged, which rebinds every row with
     * its current position.
     */
    @Override
    public void onBindViewHolder(SavedVoiceTranslationAdapter.ViewHolder holder, final int position) {
        // Every text view is written on each bind, so a recycled holder never keeps an earlier
        // row's text. For example, an item with input language "English" and output language
        // "French" shows "English" in tvtitle and "French" in tvurl.
        holder.tvtitle.setText(mBookmarksList.get(position).getSavedinputlanguage());
        holder.tvurl.setText(mBookmarksList.get(position).getSavedoutputlanguage());
        // getsavedinputxt() is shown here and also drives the output flag chain below, so the same
        // value is both displayed and matched against the language names.
        holder.tvoutputlanguage.setText(mBookmarksList.get(position).getsavedinputxt());
        holder.tvoutputword.setText(mBookmarksList.get(position).getSavedoutputxt());


        // Picks the input flag by exact, case-sensitive comparison of the stored language name.
        // "English" matches but "english" does not. A null name throws here. When no branch
        // matches, imgflaginput is cleared, so a recycled row shows no flag from an earlier row.
        // Adding a language means adding a branch here and one in the output chain below,
        // because the two chains are kept separately.
        if (mBookmarksList.get(position).getSavedinputlanguage().equals("Afrikaans")) {
            // Branches are tested top to bottom and the first equal name wins. No name appears
            // twice in this chain, so reordering the branches changes only how many comparisons
            // run, not which drawable is picked. Each test calls get(position) and the getter
            // again.
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Amharic")) {
            holder.imgflaginput.setImageResource(R.drawable.amharic);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Albanian")) {
            holder.imgflaginput.setImageResource(R.drawable.albanian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Arabic")) {
            // The drawable name need not match the language name: "Arabic" selects
            // R.drawable.saudia, and "Urdu" further down selects R.drawable.pakistan.
            holder.imgflaginput.setImageResource(R.drawable.saudia);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Armenian")) {
            holder.imgflaginput.setImageResource(R.drawable.armenian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Azərbaycan")) {
            // Matches only the exact spelling "Azərbaycan", including the non-ASCII character. A
            // stored "Azerbaijani" matches no branch and ends at the else, which clears the flag.
            holder.imgflaginput.setImageResource(R.drawable.azerbaijan);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Basque")) {
            holder.imgflaginput.setImageResource(R.drawable.basque);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Bengali")) {
            holder.imgflaginput.setImageResource(R.drawable.bengali);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Bulgarian")) {
            holder.imgflaginput.setImageResource(R.drawable.bulgarian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Catalan")) {
            holder.imgflaginput.setImageResource(R.drawable.catalan);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Croatian")) {
            holder.imgflaginput.setImageResource(R.drawable.croatian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Czech")) {
            holder.imgflaginput.setImageResource(R.drawable.czech);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Cantonese")) {
            // Cantonese and Chinese both select R.drawable.china, so rows with these two different
            // languages show the same image.
            holder.imgflaginput.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Chinese")) {
            holder.imgflaginput.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Danish")) {
            holder.imgflaginput.setImageResource(R.drawable.danish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Dutch")) {
            holder.imgflaginput.setImageResource(R.drawable.dutch);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("English")) {
            holder.imgflaginput.setImageResource(R.drawable.english);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Filipino")) {
            holder.imgflaginput.setImageResource(R.drawable.filipino);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("French")) {
            holder.imgflaginput.setImageResource(R.drawable.french);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Finnish")) {
            holder.imgflaginput.setImageResource(R.drawable.finnish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Galician")) {
            holder.imgflaginput.setImageResource(R.drawable.galician);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Georgian")) {
            holder.imgflaginput.setImageResource(R.drawable.georgian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Gujarati")) {
            // Gujarati shares R.drawable.hindi with Hindi, Malayalam, Marathi, Tamil and Telugu.
            // Replacing that drawable changes the flag for all six names in both chains.
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("German")) {
            holder.imgflaginput.setImageResource(R.drawable.german);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Greek")) {
            holder.imgflaginput.setImageResource(R.drawable.greek);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hebrew")) {
            holder.imgflaginput.setImageResource(R.drawable.hebrew);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hindi")) {
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hungarian")) {
            holder.imgflaginput.setImageResource(R.drawable.hungarian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Indonesian")) {
            holder.imgflaginput.setImageResource(R.drawable.indonesian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Icelandic")) {
            holder.imgflaginput.setImageResource(R.drawable.icelandic);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Italian")) {
            holder.imgflaginput.setImageResource(R.drawable.italian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Javanese")) {
            // Javanese reuses R.drawable.indonesian, the same image that "Indonesian" selects just
            // above.
            holder.imgflaginput.setImageResource(R.drawable.indonesian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Japanese")) {
            holder.imgflaginput.setImageResource(R.drawable.japan);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Kannada")) {
            holder.imgflaginput.setImageResource(R.drawable.kannada);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Khmer")) {
            holder.imgflaginput.setImageResource(R.drawable.khmer);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Korean")) {
            holder.imgflaginput.setImageResource(R.drawable.korean);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Latvian")) {
            holder.imgflaginput.setImageResource(R.drawable.latvian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Lao")) {
            // Lao selects R.drawable.thai, so Lao and Thai rows show the same image.
            holder.imgflaginput.setImageResource(R.drawable.thai);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Lithuanian")) {
            holder.imgflaginput.setImageResource(R.drawable.lithuanian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Malay")) {
            holder.imgflaginput.setImageResource(R.drawable.malay);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Malayalam")) {
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Marathi")) {
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Nepali")) {
            holder.imgflaginput.setImageResource(R.drawable.nepali);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Norwegian")) {
            holder.imgflaginput.setImageResource(R.drawable.norway);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Persian")) {
            holder.imgflaginput.setImageResource(R.drawable.persian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Polish")) {
            holder.imgflaginput.setImageResource(R.drawable.polish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Portuguese")) {
            holder.imgflaginput.setImageResource(R.drawable.portuguese);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Romanian")) {
            holder.imgflaginput.setImageResource(R.drawable.romanian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Russian")) {
            holder.imgflaginput.setImageResource(R.drawable.russian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Sinhala")) {
            holder.imgflaginput.setImageResource(R.drawable.sinhala);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Slovak")) {
            holder.imgflaginput.setImageResource(R.drawable.slovak);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Slovenian")) {
            holder.imgflaginput.setImageResource(R.drawable.slovenian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Spanish")) {
            holder.imgflaginput.setImageResource(R.drawable.spanish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Sundanese")) {
            holder.imgflaginput.setImageResource(R.drawable.sudan);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Swahili")) {
            holder.imgflaginput.setImageResource(R.drawable.swahili);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Swedish")) {
            holder.imgflaginput.setImageResource(R.drawable.swedish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Serbian")) {
            holder.imgflaginput.setImageResource(R.drawable.serbian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Tamil")) {
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Telugu")) {
            holder.imgflaginput.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Thai")) {
            holder.imgflaginput.setImageResource(R.drawable.thai);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Turkish")) {
            holder.imgflaginput.setImageResource(R.drawable.turkish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Ukrainian")) {
            holder.imgflaginput.setImageResource(R.drawable.ukrainian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Urdu")) {
            holder.imgflaginput.setImageResource(R.drawable.pakistan);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Vietnamese")) {
            holder.imgflaginput.setImageResource(R.drawable.vietnamese);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Zulu")) {
            // Zulu and Xhosa share the afrikaans drawable.
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Yoruba")) {
            holder.imgflaginput.setImageResource(R.drawable.yoruba);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Yiddish")) {
            // R.drawable.yidish must name an existing drawable exactly as spelled, because R
            // references are checked at compile time. Renaming the drawable breaks this line and
            // the matching one in the output chain.
            holder.imgflaginput.setImageResource(R.drawable.yidish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Xhosa")) {
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Welsh")) {
            holder.imgflaginput.setImageResource(R.drawable.welsh);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Tajik")) {
            holder.imgflaginput.setImageResource(R.drawable.tajik);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Tagalog")) {
            holder.imgflaginput.setImageResource(R.drawable.tagalog);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Somali")) {
            holder.imgflaginput.setImageResource(R.drawable.somali);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Pashto")) {
            holder.imgflaginput.setImageResource(R.drawable.pashto);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Bosnian")) {
            holder.imgflaginput.setImageResource(R.drawable.bosnian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Corsican")) {
            // Corsican reuses R.drawable.french, the same drawable as French.
            holder.imgflaginput.setImageResource(R.drawable.french);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Cebuano")) {
            holder.imgflaginput.setImageResource(R.drawable.ceb);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Esperanto")) {
            holder.imgflaginput.setImageResource(R.drawable.esperanto);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Estonian")) {
            holder.imgflaginput.setImageResource(R.drawable.estonian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Frisian")) {
            holder.imgflaginput.setImageResource(R.drawable.frisian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Haitian")) {
            holder.imgflaginput.setImageResource(R.drawable.haitian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hausa")) {
            holder.imgflaginput.setImageResource(R.drawable.hausa);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Huwaiian")) {
            // Matches only the stored spelling "Huwaiian" and selects R.drawable.china. Any other
            // spelling passes every test and reaches the else branch.
            holder.imgflaginput.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Hmong")) {
            holder.imgflaginput.setImageResource(R.drawable.hmong);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Igbo")) {
            holder.imgflaginput.setImageResource(R.drawable.igbo);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Irish")) {
            holder.imgflaginput.setImageResource(R.drawable.irish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Kazakh")) {
            holder.imgflaginput.setImageResource(R.drawable.kazakh);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Kurdish")) {
            holder.imgflaginput.setImageResource(R.drawable.kurdish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Kyrgyz")) {
            holder.imgflaginput.setImageResource(R.drawable.kyrgyz);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Latin")) {
            holder.imgflaginput.setImageResource(R.drawable.latin);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Luxembourgish")) {
            holder.imgflaginput.setImageResource(R.drawable.luxembourgish);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Macedonian")) {
            holder.imgflaginput.setImageResource(R.drawable.macesonian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Malagasy")) {
            holder.imgflaginput.setImageResource(R.drawable.malagasy);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Maltese")) {
            holder.imgflaginput.setImageResource(R.drawable.maltese);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Maori")) {
            holder.imgflaginput.setImageResource(R.drawable.maori);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Mongolian")) {
            holder.imgflaginput.setImageResource(R.drawable.mongolian);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Myanmar")) {
            holder.imgflaginput.setImageResource(R.drawable.myanmar);

        } else if (mBookmarksList.get(position).getSavedinputlanguage().equals("Nyanja")) {
            // Last named branch; a value that reaches past it is not one of the names above, and
            // the else clears the image.
            holder.imgflaginput.setImageResource(R.drawable.nyanja);
        } else {
            holder.imgflaginput.setImageDrawable(null);
        }

        // The output flag is chosen from getsavedinputxt(), not from getSavedoutputlanguage(): the
        // callers of DBHelper.insertVTSaved store the output language name in that column. Only a
        // value equal to one of these names sets a flag, and with no match the image is cleared. The drawable sharing is the same as in the input chain. A null
        // value throws here.
        if (mBookmarksList.get(position).getsavedinputxt().equals("Afrikaans")) {
            // Follows the same first-match rule as the input chain, with a few branches in a
            // different order, such as Pashto and Somali. Every name appears once here too, so the
            // order does not change the result.
            holder.imgflagout.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Albanian")) {
            holder.imgflagout.setImageResource(R.drawable.albanian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Amharic")) {
            holder.imgflagout.setImageResource(R.drawable.amharic);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Arabic")) {
            holder.imgflagout.setImageResource(R.drawable.saudia);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Armenian")) {
            holder.imgflagout.setImageResource(R.drawable.armenian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Azərbaycan")) {
            holder.imgflagout.setImageResource(R.drawable.azerbaijan);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Basque")) {
            holder.imgflagout.setImageResource(R.drawable.basque);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Bengali")) {
            holder.imgflagout.setImageResource(R.drawable.bengali);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Bulgarian")) {
            holder.imgflagout.setImageResource(R.drawable.bulgarian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Catalan")) {
            holder.imgflagout.setImageResource(R.drawable.catalan);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Croatian")) {
            holder.imgflagout.setImageResource(R.drawable.croatian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Czech")) {
            holder.imgflagout.setImageResource(R.drawable.czech);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Cantonese")) {
            holder.imgflagout.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Chinese")) {
            holder.imgflagout.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Danish")) {
            holder.imgflagout.setImageResource(R.drawable.danish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Dutch")) {
            holder.imgflagout.setImageResource(R.drawable.dutch);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("English")) {
            holder.imgflagout.setImageResource(R.drawable.english);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Filipino")) {
            holder.imgflagout.setImageResource(R.drawable.filipino);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("French")) {
            holder.imgflagout.setImageResource(R.drawable.french);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Finnish")) {
            holder.imgflagout.setImageResource(R.drawable.finnish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Galician")) {
            holder.imgflagout.setImageResource(R.drawable.galician);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Georgian")) {
            holder.imgflagout.setImageResource(R.drawable.georgian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Gujarati")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("German")) {
            holder.imgflagout.setImageResource(R.drawable.german);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Greek")) {
            holder.imgflagout.setImageResource(R.drawable.greek);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Hebrew")) {
            holder.imgflagout.setImageResource(R.drawable.hebrew);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Hindi")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Hungarian")) {
            holder.imgflagout.setImageResource(R.drawable.hungarian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Indonesian")) {
            holder.imgflagout.setImageResource(R.drawable.indonesian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Icelandic")) {
            holder.imgflagout.setImageResource(R.drawable.icelandic);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Italian")) {
            holder.imgflagout.setImageResource(R.drawable.italian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Javanese")) {
            holder.imgflagout.setImageResource(R.drawable.indonesian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Japanese")) {
            holder.imgflagout.setImageResource(R.drawable.japan);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Kannada")) {
            holder.imgflagout.setImageResource(R.drawable.kannada);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Khmer")) {
            holder.imgflagout.setImageResource(R.drawable.khmer);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Korean")) {
            holder.imgflagout.setImageResource(R.drawable.korean);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Latvian")) {
            holder.imgflagout.setImageResource(R.drawable.latvian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Lao")) {
            // Worked trace: a getsavedinputxt() of "Lao" fails every earlier test, matches here
            // and gets R.drawable.thai. A value of "lao" fails every test, including this one, and
            // ends at setImageDrawable(null).
            holder.imgflagout.setImageResource(R.drawable.thai);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Lithuanian")) {
            holder.imgflagout.setImageResource(R.drawable.lithuanian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Malay")) {
            holder.imgflagout.setImageResource(R.drawable.malay);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Malayalam")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Marathi")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Nepali")) {
            holder.imgflagout.setImageResource(R.drawable.nepali);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Norwegian")) {
            holder.imgflagout.setImageResource(R.drawable.norway);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Persian")) {
            holder.imgflagout.setImageResource(R.drawable.persian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Polish")) {
            holder.imgflagout.setImageResource(R.drawable.polish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Pashto")) {
            holder.imgflagout.setImageResource(R.drawable.pashto);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Portuguese")) {
            holder.imgflagout.setImageResource(R.drawable.portuguese);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Romanian")) {
            holder.imgflagout.setImageResource(R.drawable.romanian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Russian")) {
            holder.imgflagout.setImageResource(R.drawable.russian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Sinhala")) {
            holder.imgflagout.setImageResource(R.drawable.sinhala);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Slovak")) {
            holder.imgflagout.setImageResource(R.drawable.slovak);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Slovenian")) {
            holder.imgflagout.setImageResource(R.drawable.slovenian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Somali")) {
            holder.imgflagout.setImageResource(R.drawable.somali);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Spanish")) {
            holder.imgflagout.setImageResource(R.drawable.spanish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Sundanese")) {
            holder.imgflagout.setImageResource(R.drawable.sudan);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Swahili")) {
            holder.imgflagout.setImageResource(R.drawable.swahili);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Swedish")) {
            holder.imgflagout.setImageResource(R.drawable.swedish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Serbian")) {
            holder.imgflagout.setImageResource(R.drawable.serbian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Tagalog")) {
            holder.imgflagout.setImageResource(R.drawable.tagalog);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Tajik")) {
            holder.imgflagout.setImageResource(R.drawable.tajik);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Tamil")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Telugu")) {
            holder.imgflagout.setImageResource(R.drawable.hindi);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Thai")) {
            holder.imgflagout.setImageResource(R.drawable.thai);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Turkish")) {
            holder.imgflagout.setImageResource(R.drawable.turkish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Ukrainian")) {
            holder.imgflagout.setImageResource(R.drawable.ukrainian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Urdu")) {
            holder.imgflagout.setImageResource(R.drawable.pakistan);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Vietnamese")) {
            holder.imgflagout.setImageResource(R.drawable.vietnamese);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Welsh")) {
            holder.imgflagout.setImageResource(R.drawable.welsh);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Xhosa")) {
            holder.imgflagout.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Yiddish")) {
            holder.imgflagout.setImageResource(R.drawable.yidish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Yoruba")) {
            holder.imgflagout.setImageResource(R.drawable.yoruba);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Zulu")) {
            holder.imgflagout.setImageResource(R.drawable.afrikaans);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Bosnian")) {
            holder.imgflagout.setImageResource(R.drawable.bosnian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Corsican")) {
            holder.imgflagout.setImageResource(R.drawable.french);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Cebuano")) {
            holder.imgflagout.setImageResource(R.drawable.ceb);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Esperanto")) {
            holder.imgflagout.setImageResource(R.drawable.esperanto);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Estonian")) {
            holder.imgflagout.setImageResource(R.drawable.estonian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Frisian")) {
            holder.imgflagout.setImageResource(R.drawable.frisian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Haitian")) {
            holder.imgflagout.setImageResource(R.drawable.haitian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Hausa")) {
            holder.imgflagout.setImageResource(R.drawable.hausa);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Huwaiian")) {
            holder.imgflagout.setImageResource(R.drawable.china);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Hmong")) {
            holder.imgflagout.setImageResource(R.drawable.hmong);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Igbo")) {
            holder.imgflagout.setImageResource(R.drawable.igbo);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Irish")) {
            holder.imgflagout.setImageResource(R.drawable.irish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Kazakh")) {
            holder.imgflagout.setImageResource(R.drawable.kazakh);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Kurdish")) {
            holder.imgflagout.setImageResource(R.drawable.kurdish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Kyrgyz")) {
            holder.imgflagout.setImageResource(R.drawable.kyrgyz);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Latin")) {
            holder.imgflagout.setImageResource(R.drawable.latin);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Luxembourgish")) {
            holder.imgflagout.setImageResource(R.drawable.luxembourgish);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Macedonian")) {
            // R.drawable.macesonian is used exactly as spelled, in this chain and in the input
            // chain. Both references must change together if the drawable is renamed.
            holder.imgflagout.setImageResource(R.drawable.macesonian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Malagasy")) {
            holder.imgflagout.setImageResource(R.drawable.malagasy);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Maltese")) {
            holder.imgflagout.setImageResource(R.drawable.maltese);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Maori")) {
            holder.imgflagout.setImageResource(R.drawable.maori);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Mongolian")) {
            holder.imgflagout.setImageResource(R.drawable.mongolian);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Myanmar")) {
            holder.imgflagout.setImageResource(R.drawable.myanmar);

        } else if (mBookmarksList.get(position).getsavedinputxt().equals("Nyanja")) {
            holder.imgflagout.setImageResource(R.drawable.nyanja);
        } else {
            holder.imgflagout.setImageDrawable(null);
        }

        holder.Rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Copies the item's output text, from getSavedoutputxt(), to the system clipboard under
        // the label "Copied Text". The label describes the clip, and only the text is pasted
        // elsewhere.
        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"Text Copied",Toast.LENGTH_SHORT).show();
                // getSystemService returns a plain Object, which is why the cast is needed.
                // setPrimaryClip then replaces whatever the clipboard held before.
                ClipboardManager clipboard = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied Text",
                        mBookmarksList.get(position).getSavedoutputxt());
                clipboard.setPrimaryClip(clip);
            }
        });

        // Shares the output text through a chooser. An empty output text shows a toast instead,
        // and a null one throws at isEmpty().
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookmarksList.get(position).getSavedoutputxt().isEmpty()) {
                    Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_SEND with type text/plain lets any app that accepts plain text offer
                    // itself as a target and read EXTRA_TEXT.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    // The StringBuffer only passes the text through to toString(), so EXTRA_TEXT
                    // gets the same characters as getSavedoutputxt().
                    StringBuffer buffer = new StringBuffer().append(mBookmarksList.get(position).getSavedoutputxt());

                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    intent.putExtra(Intent.EXTRA_TEXT, buffer.toString());
                    // createChooser wraps the send intent so the user picks a target each time
                    // rather than a remembered default. The outer new Intent copies that chooser
                    // intent before the flag is set on it.
                    Intent shareIntent = new Intent(Intent.createChooser(intent, "Share Translation"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an
                    // Activity, such as an application context. Without the flag, such a start
                    // throws.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }


            }
        });
        // A long press anywhere on the row opens the same delete confirmation that btndelete
        // opens, without the icon.
        holder.Rlayout.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                // Builds and shows a new dialog on each long press. Nothing changes until a button
                // is tapped, and dismissing with back or an outside tap runs neither button
                // handler.
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Creates a fresh DBHelper from the adapter's context for each
                                // confirmed delete.
                                DBHelper dbHelper = new DBHelper(context);
                                // The database call runs before the list removal because it reads
                                // getsavediD() at position. Removing first would read the id of
                                // the item that slid into that slot, or throw when the deleted row
                                // was the last one.
                                dbHelper.deleteVoiceTranslationSaved(mBookmarksList.get(position).getsavediD());
                               // Removes from the list shared with the caller, so the caller's
                               // ArrayList loses the item too. position must still lie inside the
                               // list here, or remove throws IndexOutOfBoundsException.
                               mBookmarksList.remove(position);

                                // Rebinds every row, not only the removed one, so each remaining
                                // row's listeners capture its new position. Announcing only the
                                // single removal would leave rows below it holding positions one
                                // too high.
                                notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Tapping no shows a toast only, and the list and database stay as
                                // they were.
                                Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();

                            }
                        })

                        .show();
                // Returning false reports the long press as not consumed, so on release the row's
                // click listener may also run. That listener is empty, so the dialog is the only
                // visible result.
                return false;
            }
        });

        // Same delete flow as the long press, with the launcher icon in the dialog. This is a
        // plain click, so no consumed flag is returned.
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each tap, and only the positive button changes
                // anything.
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                DBHelper dbHelper = new DBHelper(context);
                                // Same order as the long-press handler: read the id at position,
                                // pass it to DBHelper, then remove the item from the list and
                                // rebind every row.
                                dbHelper.deleteVoiceTranslationSaved(mBookmarksList.get(position).getsavediD());
                                mBookmarksList.remove(position);

                                notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Declining leaves both the database and the list untouched, and
                                // only the toast appears.
                                Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();

                            }
                        })

                        .show();
            }
        });

    }

    /**
     * Returns the size of whichever list is held now. After updateData that is the new list, and
     * after a confirmed delete it is one smaller. A null list throws here.
     */
    @Override
    public int getItemCount() {
        return mBookmarksList.size();
    }

}
