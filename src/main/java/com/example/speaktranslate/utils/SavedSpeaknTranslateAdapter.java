/*
 * Shows saved translations in a RecyclerView, one row per BookMarksModelClass entry, and lets the
 * user copy, share or delete each row. onCreateViewHolder inflates the names row layout, and
 * ViewHolder looks up that row's views once. onBindViewHolder then fills four text views from the
 * entry at that position, picks a flag image for each side through two long string-compare chains,
 * and attaches the click handlers. The list is the caller's own object, or the last one passed to
 * updateData. Deletion removes the entry through DBHelper and then from that same list before
 * every row is redrawn.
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
 * Besides the list and the context, the adapter keeps no per-row state. ViewHolder is reused
 * across rows, so each bind must set every view itself, including clearing a flag when a name has
 * no match, or the recycled row keeps the previous entry's image.
 */
public class SavedSpeaknTranslateAdapter extends RecyclerView.Adapter<SavedSpeaknTranslateAdapter.ViewHolder> {

    /**
     * Backing list read by getItemCount and onBindViewHolder. It is the same object the caller
     * passed in, not a copy, so a confirmed delete also shrinks the caller's list. It must not be
     * null, or getItemCount throws as soon as the RecyclerView asks for a count.
     */
    private ArrayList<BookMarksModelClass> mBookmarksList;
    /**
     * Used for toasts, the clipboard service, both AlertDialog builders, DBHelper and starting the
     * share chooser. The dialogs need a context that can host a window, such as an Activity.
     */
    Context context;


    /**
     * Stores both arguments as given, with no null checks and no copy. A bad list only fails
     * later, when the RecyclerView first counts or binds rows.
     */
    public SavedSpeaknTranslateAdapter(Context context, ArrayList<BookMarksModelClass> mBookmarksList) {
        this.mBookmarksList = mBookmarksList;
        this.context = context;

    }

    /**
     * Called only when the RecyclerView has no spare holder to reuse, so the amount of work here
     * does not grow with the list size.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates R.layout.names with attachToRoot false, because the RecyclerView attaches the
        // row itself. Passing parent still applies the parent's layout params to the row's root.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.names, parent, false);

        // The new holder does all its findViewById lookups in its constructor, so binding never
        // searches the layout again.
        return new ViewHolder(view);
    }
    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row.
     * No per-item change events are sent, so there are no insert or remove animations, and the old
     * list is no longer touched by this adapter.
     */
    public void updateData(ArrayList<BookMarksModelClass> data) {
        this.mBookmarksList = data;
        this.notifyDataSetChanged();
    }

    /**
     * Runs for each row as it scrolls into view. The position is captured by every listener set
     * below, so those listeners act on the index this row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Going by the getters, tvtitle gets the input language, tvurl the output language,
        // tvoutputlanguage the input text and tvoutputword the output text. The view names do not
        // describe this.
        holder.tvtitle.setText(mBookmarksList.get(position).getSavedinputlanguage());
        holder.tvurl.setText(mBookmarksList.get(position).getSavedoutputlanguage());
        holder.tvoutputlanguage.setText(mBookmarksList.get(position).getsavedinputxt());
        holder.tvoutputword.setText(mBookmarksList.get(position).getSavedoutputxt());


        // input flags
        if(mBookmarksList.get(position).getSavedinputlanguage().equals("Afrikaans")) {
            // The input flag comes from exact, case-sensitive equals tests of
            // getSavedinputlanguage against each name in turn. The list entry is fetched again for
            // every test. A null language throws NullPointerException at the first test, and
            // "afrikaans" in lower case matches nothing and falls through to the final else.
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Amharic")){
            holder.imgflaginput.setImageResource(R.drawable.amharic);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Arabic")){
            // Drawable names do not always follow the language name, so read the branch rather
            // than guessing the resource. Arabic shows saudia here.
            holder.imgflaginput.setImageResource(R.drawable.saudia);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Armenian")){
            holder.imgflaginput.setImageResource(R.drawable.armenian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Azərbaycan")){
            // The match string is the native spelling Azərbaycan, with a non-ASCII letter, so a
            // stored value spelled Azerbaijani or Azerbaijan does not match and clears the flag.
            holder.imgflaginput.setImageResource(R.drawable.azerbaijan);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Basque")){
            holder.imgflaginput.setImageResource(R.drawable.basque);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Bengali")){
            holder.imgflaginput.setImageResource(R.drawable.bengali);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Bulgarian")){
            holder.imgflaginput.setImageResource(R.drawable.bulgarian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Catalan")){
            holder.imgflaginput.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Corsican")){
            // Corsican shares the french drawable with the French branch further down.
            holder.imgflaginput.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Croatian")){
            holder.imgflaginput.setImageResource(R.drawable.croatian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Czech")){
            holder.imgflaginput.setImageResource(R.drawable.czech);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Cantonese")){
            // Cantonese and Chinese are separate tests that both set the china drawable.
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Chinese")){
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Danish")){
            holder.imgflaginput.setImageResource(R.drawable.danish);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Dutch")){
            holder.imgflaginput.setImageResource(R.drawable.dutch);
        }


        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("English")){
            holder.imgflaginput.setImageResource(R.drawable.english);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Filipino")){
            holder.imgflaginput.setImageResource(R.drawable.filipino);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("French")){
            holder.imgflaginput.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Finnish")){
            holder.imgflaginput.setImageResource(R.drawable.finnish);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Galician")){
            holder.imgflaginput.setImageResource(R.drawable.galician);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Georgian")){
            holder.imgflaginput.setImageResource(R.drawable.georgian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Gujarati")){
            // Gujarati sets hindi, and so do Hindi, Malayalam, Marathi, Tamil and Telugu below.
            // Changing that group means changing it in the output chain as well, since both chains
            // repeat the same mapping.
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("German")){
            holder.imgflaginput.setImageResource(R.drawable.german);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Greek")){
            holder.imgflaginput.setImageResource(R.drawable.greek);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Hebrew")){
            holder.imgflaginput.setImageResource(R.drawable.hebrew);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Hindi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Hungarian")){
            holder.imgflaginput.setImageResource(R.drawable.hungarian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Indonesian")){
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Icelandic")){
            holder.imgflaginput.setImageResource(R.drawable.icelandic);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Italian")){
            holder.imgflaginput.setImageResource(R.drawable.italian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Javanese")){
            // Javanese reuses the indonesian drawable set for Indonesian a few branches above.
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Japanese")){
            holder.imgflaginput.setImageResource(R.drawable.japan);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Kannada")){
            holder.imgflaginput.setImageResource(R.drawable.kannada);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Khmer")){
            holder.imgflaginput.setImageResource(R.drawable.khmer);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Korean")){
            holder.imgflaginput.setImageResource(R.drawable.korean);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Latvian")){
            holder.imgflaginput.setImageResource(R.drawable.latvian);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Lao")){
            // Lao reuses the thai drawable that Thai also sets.
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Lithuanian")){
            holder.imgflaginput.setImageResource(R.drawable.lithuanian);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Malay")){
            holder.imgflaginput.setImageResource(R.drawable.malay);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Malayalam")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Marathi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }


        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Nepali")){
            holder.imgflaginput.setImageResource(R.drawable.nepali);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Norwegian")){
            // Norwegian maps to the norway drawable, one of several resources named after a
            // country rather than the language.
            holder.imgflaginput.setImageResource(R.drawable.norway);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Persian")){
            holder.imgflaginput.setImageResource(R.drawable.persian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Polish")){
            holder.imgflaginput.setImageResource(R.drawable.polish);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Portuguese")){
            holder.imgflaginput.setImageResource(R.drawable.portuguese);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Romanian")){
            holder.imgflaginput.setImageResource(R.drawable.romanian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Russian")){
            holder.imgflaginput.setImageResource(R.drawable.russian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Sinhala")){
            holder.imgflaginput.setImageResource(R.drawable.sinhala);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Slovak")){
            holder.imgflaginput.setImageResource(R.drawable.slovak);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Slovenian")){
            holder.imgflaginput.setImageResource(R.drawable.slovenian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Spanish")){
            holder.imgflaginput.setImageResource(R.drawable.spanish);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Sundanese")){
            // Sundanese sets the sudan drawable.
            holder.imgflaginput.setImageResource(R.drawable.sudan);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Swahili")){
            holder.imgflaginput.setImageResource(R.drawable.swahili);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Swedish")){
            holder.imgflaginput.setImageResource(R.drawable.swedish);
        }


        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Serbian")){
            holder.imgflaginput.setImageResource(R.drawable.serbian);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Tamil")){
            // Example: "Tamil" fails every earlier test, matches here, and imgflaginput shows the
            // hindi drawable. The chain stops at the first match, but every name is distinct, so
            // the order of the tests does not change the result.
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Telugu")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Thai")){
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }

        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Turkish")){
            holder.imgflaginput.setImageResource(R.drawable.turkish);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Ukrainian")){
            holder.imgflaginput.setImageResource(R.drawable.ukrainian);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Urdu")){
            // Urdu sets the pakistan drawable.
            holder.imgflaginput.setImageResource(R.drawable.pakistan);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Vietnamese")){
            holder.imgflaginput.setImageResource(R.drawable.vietnamese);
        }
        else if(mBookmarksList.get(position).getSavedinputlanguage().equals("Zulu")){
            // A name outside this chain clears imgflaginput, so a recycled holder shows no
            // flag from an earlier row.
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
        else {
            holder.imgflaginput.setImageDrawable(null);
        }
        // input flags end




        //output flags
        if(mBookmarksList.get(position).getsavedinputxt().equals("Afrikaans")) {
            // The output flag is chosen by matching getsavedinputxt, the same value bound to
            // tvoutputlanguage above, against the same names and drawables as the input chain. The
            // entry is again fetched once per test, and a null value throws at the first test.
            holder.imgflagout.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Amharic")){
            holder.imgflagout.setImageResource(R.drawable.amharic);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Arabic")){
            holder.imgflagout.setImageResource(R.drawable.saudia);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Armenian")){
            holder.imgflagout.setImageResource(R.drawable.armenian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Azərbaycan")){
            holder.imgflagout.setImageResource(R.drawable.azerbaijan);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Basque")){
            holder.imgflagout.setImageResource(R.drawable.basque);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Bengali")){
            holder.imgflagout.setImageResource(R.drawable.bengali);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Bulgarian")){
            holder.imgflagout.setImageResource(R.drawable.bulgarian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Corsican")){
            // Corsican and Catalan are tested in the opposite order to the input chain. This has
            // no effect, because each test is an exact match on a different string.
            holder.imgflagout.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Catalan")){
            holder.imgflagout.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Croatian")){
            holder.imgflagout.setImageResource(R.drawable.croatian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Czech")){
            holder.imgflagout.setImageResource(R.drawable.czech);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Cantonese")){
            holder.imgflagout.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Chinese")){
            holder.imgflagout.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Danish")){
            holder.imgflagout.setImageResource(R.drawable.danish);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Dutch")){
            holder.imgflagout.setImageResource(R.drawable.dutch);
        }


        else if(mBookmarksList.get(position).getsavedinputxt().equals("English")){
            holder.imgflagout.setImageResource(R.drawable.english);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Filipino")){
            holder.imgflagout.setImageResource(R.drawable.filipino);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("French")){
            holder.imgflagout.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Finnish")){
            holder.imgflagout.setImageResource(R.drawable.finnish);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Galician")){
            holder.imgflagout.setImageResource(R.drawable.galician);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Georgian")){
            holder.imgflagout.setImageResource(R.drawable.georgian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Gujarati")){
            // Same hindi grouping as the input chain: Gujarati, Hindi, Malayalam, Marathi, Tamil
            // and Telugu all land on one drawable.
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("German")){
            holder.imgflagout.setImageResource(R.drawable.german);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Greek")){
            holder.imgflagout.setImageResource(R.drawable.greek);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Hebrew")){
            holder.imgflagout.setImageResource(R.drawable.hebrew);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Hindi")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Hungarian")){
            holder.imgflagout.setImageResource(R.drawable.hungarian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Indonesian")){
            holder.imgflagout.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Icelandic")){
            holder.imgflagout.setImageResource(R.drawable.icelandic);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Italian")){
            holder.imgflagout.setImageResource(R.drawable.italian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Javanese")){
            // Javanese again reuses indonesian, keeping both chains in step.
            holder.imgflagout.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Japanese")){
            holder.imgflagout.setImageResource(R.drawable.japan);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Kannada")){
            holder.imgflagout.setImageResource(R.drawable.kannada);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Khmer")){
            holder.imgflagout.setImageResource(R.drawable.khmer);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Korean")){
            holder.imgflagout.setImageResource(R.drawable.korean);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Latvian")){
            holder.imgflagout.setImageResource(R.drawable.latvian);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Lao")){
            holder.imgflagout.setImageResource(R.drawable.thai);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Lithuanian")){
            holder.imgflagout.setImageResource(R.drawable.lithuanian);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Malay")){
            holder.imgflagout.setImageResource(R.drawable.malay);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Malayalam")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Marathi")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }


        else if(mBookmarksList.get(position).getsavedinputxt().equals("Nepali")){
            holder.imgflagout.setImageResource(R.drawable.nepali);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Norwegian")){
            holder.imgflagout.setImageResource(R.drawable.norway);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Persian")){
            holder.imgflagout.setImageResource(R.drawable.persian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Polish")){
            holder.imgflagout.setImageResource(R.drawable.polish);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Portuguese")){
            holder.imgflagout.setImageResource(R.drawable.portuguese);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Romanian")){
            holder.imgflagout.setImageResource(R.drawable.romanian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Russian")){
            holder.imgflagout.setImageResource(R.drawable.russian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Sinhala")){
            holder.imgflagout.setImageResource(R.drawable.sinhala);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Slovak")){
            holder.imgflagout.setImageResource(R.drawable.slovak);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Slovenian")){
            holder.imgflagout.setImageResource(R.drawable.slovenian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Spanish")){
            holder.imgflagout.setImageResource(R.drawable.spanish);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Sundanese")){
            holder.imgflagout.setImageResource(R.drawable.sudan);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Swahili")){
            holder.imgflagout.setImageResource(R.drawable.swahili);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Swedish")){
            holder.imgflagout.setImageResource(R.drawable.swedish);
        }


        else if(mBookmarksList.get(position).getsavedinputxt().equals("Serbian")){
            holder.imgflagout.setImageResource(R.drawable.serbian);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Tamil")){
            // Example: a value of "Tamil" reaches this branch after every earlier test fails, and
            // imgflagout shows hindi, the same image the input side would show for Tamil.
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Telugu")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Thai")){
            holder.imgflagout.setImageResource(R.drawable.thai);
        }

        else if(mBookmarksList.get(position).getsavedinputxt().equals("Turkish")){
            holder.imgflagout.setImageResource(R.drawable.turkish);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Ukrainian")){
            holder.imgflagout.setImageResource(R.drawable.ukrainian);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Urdu")){
            holder.imgflagout.setImageResource(R.drawable.pakistan);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Vietnamese")){
            holder.imgflagout.setImageResource(R.drawable.vietnamese);
        }
        else if(mBookmarksList.get(position).getsavedinputxt().equals("Zulu")){
            // As with the input chain, an unmatched name clears imgflagout.
            holder.imgflagout.setImageResource(R.drawable.afrikaans);
        }
        else {
            holder.imgflagout.setImageDrawable(null);
        }
        // output flags end



        holder.Rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Every listener is set anew on each bind, replacing the one from the holder's previous
        // row, so a recycled holder never acts on an older position.
        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toast is shown before the clip is written, so it appears even if getting the
                // clipboard or setting the clip throws.
                Toast.makeText(context,"Text Copied",Toast.LENGTH_SHORT).show();
                // The clipboard service is fetched on each click instead of being cached in a
                // field.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the saved output text goes to the clipboard, under the label Copied Text.
                // The input text is never copied.
                ClipData clip = ClipData.newPlainText("Copied Text", mBookmarksList.get(position).getSavedoutputxt());
                clipboard.setPrimaryClip(clip);
            }
        });

        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty output text only shows a toast and starts nothing. A null text would
                // throw here instead, because isEmpty is called on it directly.
                if(mBookmarksList.get(position).getSavedoutputxt().isEmpty())
                {
                    Toast.makeText(context,"No Text Found",Toast.LENGTH_SHORT).show();
                }
                else
                {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The StringBuffer holds only the output text, so EXTRA_TEXT is exactly that
                    // text.
                    StringBuffer shareText = new StringBuffer().append(mBookmarksList.get(position).getSavedoutputxt());
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText.toString());
                    // createChooser wraps sendIntent so the user picks the target app on each
                    // share. The result is copied into a new Intent before the flag is added.
                    Intent chooserIntent = new Intent(Intent.createChooser(sendIntent, "Share Translation"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                    // Activity, which Android requires in that case.
                    chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooserIntent);

                }

            }
        });



        // A long press on the row opens the same delete confirmation as the delete button, only
        // without the icon.
        holder.Rlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Nothing is deleted until the positive button is pressed. Dismissing the dialog
                // or pressing no leaves both the database and the list unchanged.
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                DBHelper db= new DBHelper(context);
                                // The id is read from the list before the entry is removed.
                                // Reversing the two steps would read the id of the next entry, or
                                // go past the end when deleting the last row.
                                db.deleteSavedTranslation(mBookmarksList.get(position).getsavediD());

                                // remove(position) shifts every later entry down by one.
                                // notifyDataSetChanged then rebinds all visible rows, so their
                                // listeners capture positions that match the shorter list.
                                mBookmarksList.remove(position);
                                notifyDataSetChanged();
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // The negative handler does nothing, and the dialog closes on its own
                            // after the button is pressed.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                // Returning false reports the long press as not consumed to the view system.
                return false;
            }
        });



        // The delete button asks for confirmation and, on yes, runs the same database-then-list
        // removal as the long-press path.
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                DBHelper db= new DBHelper(context);
                                // Example: deleting row 2 of five reads entry 2's id, deletes it
                                // through a new DBHelper, then removes index 2, so the former rows
                                // 3 and 4 become 2 and 3 and getItemCount returns four.
                                db.deleteSavedTranslation(mBookmarksList.get(position).getsavediD());

                                mBookmarksList.remove(position);
                                notifyDataSetChanged();
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(R.mipmap.ic_launcher)
                        .show();



            }
        });

    }


    @Override
    public int getItemCount() {
        // Sizes the current list, so it drops by one after each confirmed delete and follows any
        // list given to updateData.
        return mBookmarksList.size();
    }

    /**
     * Inner, non-static class holding one row's views. Fields are set once in the constructor and
     * read on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle;
        TextView tvurl;
        /**
         * btndelete, btncopy and btnshare are ImageViews that act as buttons only through the
         * click listeners set in onBindViewHolder.
         */
        ImageView imgflaginput , imgflagout, btndelete, btncopy,btnshare;
        TextView tvoutputlanguage;
        TextView tvoutputword;
        RelativeLayout Rlayout;


        public ViewHolder(View itemView) {
            // super stores itemView, which the RecyclerView uses to attach and recycle this row.
            super(itemView);
            // Each lookup uses an id from the names layout. An id missing from that layout gives
            // null here, and the first use in onBindViewHolder throws.
            tvtitle = itemView.findViewById(R.id.tv_title);
            tvurl = itemView.findViewById(R.id.tv_url);
            imgflaginput = itemView.findViewById(R.id.img_flag_input);
            imgflagout = itemView.findViewById(R.id.img_flag_output);
            tvoutputlanguage = itemView.findViewById(R.id.tv_output_language);
            tvoutputword = itemView.findViewById(R.id.tv_output_word);
            // The bookmarks view must be a RelativeLayout in the row layout, or this assignment
            // throws.
            Rlayout = itemView.findViewById(R.id.bookmarks);
            btndelete = itemView.findViewById(R.id.img_delete_translation);
            btncopy = itemView.findViewById(R.id.btn_copy);
            btnshare = itemView.findViewById(R.id.btn_share);

        }
    }
}
