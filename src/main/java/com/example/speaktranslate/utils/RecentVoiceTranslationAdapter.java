/*
 * Shows saved voice translations in RecyclerView rows and handles copy, share and delete for each
 * row. The RecyclerView calls onCreateViewHolder to inflate R.layout.names into a ViewHolder that
 * caches the row's views. It then calls onBindViewHolder for each position, which fills the four
 * texts and picks a flag drawable for each side from two if-else chains keyed on exact language
 * names. The adapter and its callers share one ArrayList: updateData swaps it, and both delete
 * paths ask DBHelper to delete the matching record, remove the entry and call
 * notifyDataSetChanged. Each click handler keeps the position it was bound with and reads the list
 * at that index when tapped.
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
 * Adapter that lists recent voice translations. Each row shows the input and output language, both
 * texts and a flag for each side, with copy, share and delete actions. Rows map one to one to
 * entries of mBookmarksList, in list order.
 */
public class RecentVoiceTranslationAdapter extends RecyclerView.Adapter<RecentVoiceTranslationAdapter.ViewHolder> {
    /**
     * Backing list for every row. The constructor and updateData store the caller's reference
     * without copying it, so the remove calls in the delete dialogs also shrink the list the
     * caller holds. getItemCount and every get(i) read this field, so it must not be null once the
     * RecyclerView asks for items.
     */
    private ArrayList<BookMarksModelClass> mBookmarksList;
    /**
     * Used for toasts, the clipboard service, both delete dialogs, the DBHelper instance and the
     * share chooser. AlertDialog needs a context that can host a window, so a plain application
     * context is not enough for the delete dialogs even though the share path sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;

    /**
     * Takes the list by reference and keeps it as the only data source. Nothing is bound until the
     * RecyclerView calls getItemCount and then onCreateViewHolder and onBindViewHolder.
     */
    public RecentVoiceTranslationAdapter(Context context, ArrayList<BookMarksModelClass> mBookmarksList) {
        this.mBookmarksList = mBookmarksList;
        this.context = context;
    }

    /**
     * The RecyclerView calls this only when it has no recycled holder to reuse. A new row is
     * therefore created far less often than it is bound, and all data-dependent work is left to
     * onBindViewHolder.
     */
    @Override
    public RecentVoiceTranslationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the layout's root take layout
        // params from the RecyclerView without attaching it. The RecyclerView attaches the row
        // itself, and attaching here too would fail because the view would already have a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.names, parent, false);
        // The inner, non-static ViewHolder keeps a reference to this adapter instance, so a holder
        // is only valid for the adapter that created it.
        return new RecentVoiceTranslationAdapter.ViewHolder(view);
    }

    /**
     * Caches the row's child views so binding does not look them up again. Every id must exist in
     * R.layout.names with the field type used below, or construction fails with a null field or a
     * ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the entry's input language name in onBindViewHolder.
         */
        TextView tvtitle;
        /**
         * Set to the entry's input text in onBindViewHolder.
         */
        TextView tvurl;
        /**
         * Set to the entry's output language name in onBindViewHolder.
         */
        TextView tvoutputlanguage;
        /**
         * Set to the entry's output text. The copy and share buttons act on this same value, read
         * from the list rather than from the view.
         */
        TextView tvoutputword;
        /**
         * Opens the same delete dialog as a long press on Rlayout, with the launcher icon added.
         */
        ImageView btndelete;
        /**
         * Copies the output text of this row's entry to the clipboard.
         */
        ImageView btncopy;
        /**
         * Sends the output text of this row's entry through the system share chooser.
         */
        ImageView btnshare;
        /**
         * Input-side flag. The input chain in onBindViewHolder either sets a drawable or clears
         * it, so a reused holder never keeps a previous row's flag.
         */
        ImageView imgflaginput;
        /**
         * Output-side flag, filled by the second chain with the same clearing rule as
         * imgflaginput.
         */
        ImageView imgflagout;
        /**
         * Row container found by R.id.bookmarks. It receives the empty click listener and the
         * long-press delete dialog.
         */
        RelativeLayout Rlayout;

        /**
         * Looks up each child once when the holder is created. Later binds reuse these references
         * instead of searching the view tree on every scroll.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tv_title);
            tvurl = itemView.findViewById(R.id.tv_url);
            imgflaginput = itemView.findViewById(R.id.img_flag_input);
            imgflagout = itemView.findViewById(R.id.img_flag_output);
            tvoutputlanguage = itemView.findViewById(R.id.tv_output_language);
            tvoutputword = itemView.findViewById(R.id.tv_output_word);
            Rlayout = itemView.findViewById(R.id.bookmarks);
            btndelete  = itemView.findViewById(R.id.img_delete_translation);
            btncopy = itemView.findViewById(R.id.btn_copy);
            btnshare = itemView.findViewById(R.id.btn_share);
        }
    }

    /**
     * Replaces the whole backing list and rebinds every visible row. The new list is used as is,
     * not copied, so later changes the caller makes to it appear only after another notify call.
     * Passing null makes the next getItemCount throw a NullPointerException.
     */
    public void updateData(ArrayList<BookMarksModelClass> data) {
        mBookmarksList = data;
        // A full refresh is used because the adapter cannot tell which rows changed. Every bound
        // row is redrawn, and every click handler captures its position again.
        notifyDataSetChanged();
    }
    /**
     * Runs on every new or recycled row. It sets all four texts and both flags each time, because
     * a recycled holder still shows the last entry it displayed.
     */
    @Override
    public void onBindViewHolder(RecentVoiceTranslationAdapter.ViewHolder holder, final int i) {
        // Each field is read again through mBookmarksList.get(i) rather than a local copy. An
        // out-of-range i fails here before any view is touched.
        holder.tvtitle.setText(mBookmarksList.get(i).getSavedinputlanguage());
        holder.tvurl.setText(mBookmarksList.get(i).getsavedinputxt());
        holder.tvoutputlanguage.setText(mBookmarksList.get(i).getSavedoutputlanguage());
        holder.tvoutputword.setText(mBookmarksList.get(i).getSavedoutputxt());
        // input images
        if(mBookmarksList.get(i).getSavedinputlanguage().equals("Afrikaans")){
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Amharic")){
            holder.imgflaginput.setImageResource(R.drawable.amharic);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Arabic")){
            // Arabic is mapped to the saudia drawable rather than to a drawable named after the
            // language.
            holder.imgflaginput.setImageResource(R.drawable.saudia);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Armenian")){
            holder.imgflaginput.setImageResource(R.drawable.armenian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Azərbaycan")){
            // The key is the native spelling "Azərbaycan", so an entry saved under any other
            // spelling of this language reaches the final else and shows no flag.
            holder.imgflaginput.setImageResource(R.drawable.azerbaijan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Basque")){
            holder.imgflaginput.setImageResource(R.drawable.basque);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Bengali")){
            holder.imgflaginput.setImageResource(R.drawable.bengali);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Bulgarian")){
            holder.imgflaginput.setImageResource(R.drawable.bulgarian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Catalan")){
            holder.imgflaginput.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Croatian")){
            holder.imgflaginput.setImageResource(R.drawable.croatian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Czech")){
            holder.imgflaginput.setImageResource(R.drawable.czech);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Cantonese")){
            // Cantonese and Chinese both resolve to R.drawable.china, so the two languages show
            // the same flag.
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Chinese")){
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Danish")){
            holder.imgflaginput.setImageResource(R.drawable.danish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Dutch")){
            holder.imgflaginput.setImageResource(R.drawable.dutch);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("English")){
            holder.imgflaginput.setImageResource(R.drawable.english);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Filipino")){
            holder.imgflaginput.setImageResource(R.drawable.filipino);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("French")){
            holder.imgflaginput.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Finnish")){
            holder.imgflaginput.setImageResource(R.drawable.finnish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Galician")){
            holder.imgflaginput.setImageResource(R.drawable.galician);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Georgian")){
            holder.imgflaginput.setImageResource(R.drawable.georgian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Gujarati")){
            // Gujarati uses the hindi drawable. Hindi, Malayalam, Marathi, Tamil and Telugu use it
            // as well, so all six show one flag.
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("German")){
            holder.imgflaginput.setImageResource(R.drawable.german);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Greek")){
            holder.imgflaginput.setImageResource(R.drawable.greek);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Hebrew")){
            holder.imgflaginput.setImageResource(R.drawable.hebrew);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Hindi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Hungarian")){
            holder.imgflaginput.setImageResource(R.drawable.hungarian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Indonesian")){
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Icelandic")){
            holder.imgflaginput.setImageResource(R.drawable.icelandic);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Italian")){
            holder.imgflaginput.setImageResource(R.drawable.italian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Javanese")){
            // Javanese shares the indonesian drawable with Indonesian.
            holder.imgflaginput.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Japanese")){
            // The drawable is named japan here, not after the language. The resource names must
            // match the drawable files exactly, or the R.drawable reference does not compile.
            holder.imgflaginput.setImageResource(R.drawable.japan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Kannada")){
            holder.imgflaginput.setImageResource(R.drawable.kannada);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Khmer")){
            holder.imgflaginput.setImageResource(R.drawable.khmer);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Korean")){
            holder.imgflaginput.setImageResource(R.drawable.korean);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Latvian")){
            holder.imgflaginput.setImageResource(R.drawable.latvian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Lao")){
            // Lao shares the thai drawable with Thai.
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Lithuanian")){
            holder.imgflaginput.setImageResource(R.drawable.lithuanian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Malay")){
            holder.imgflaginput.setImageResource(R.drawable.malay);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Malayalam")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Marathi")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Nepali")){
            holder.imgflaginput.setImageResource(R.drawable.nepali);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Norwegian")){
            // Norwegian maps to the norway drawable, a country-named resource like japan, saudia
            // and pakistan.
            holder.imgflaginput.setImageResource(R.drawable.norway);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Persian")){
            holder.imgflaginput.setImageResource(R.drawable.persian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Polish")){
            holder.imgflaginput.setImageResource(R.drawable.polish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Portuguese")){
            holder.imgflaginput.setImageResource(R.drawable.portuguese);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Romanian")){
            holder.imgflaginput.setImageResource(R.drawable.romanian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Russian")){
            holder.imgflaginput.setImageResource(R.drawable.russian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Sinhala")){
            holder.imgflaginput.setImageResource(R.drawable.sinhala);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Slovak")){
            holder.imgflaginput.setImageResource(R.drawable.slovak);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Slovenian")){
            holder.imgflaginput.setImageResource(R.drawable.slovenian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Spanish")){
            holder.imgflaginput.setImageResource(R.drawable.spanish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Sundanese")){
            holder.imgflaginput.setImageResource(R.drawable.sudan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Swahili")){
            holder.imgflaginput.setImageResource(R.drawable.swahili);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Swedish")){
            holder.imgflaginput.setImageResource(R.drawable.swedish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Serbian")){
            holder.imgflaginput.setImageResource(R.drawable.serbian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Tamil")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Telugu")){
            holder.imgflaginput.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Thai")){
            holder.imgflaginput.setImageResource(R.drawable.thai);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Turkish")){
            holder.imgflaginput.setImageResource(R.drawable.turkish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Ukrainian")){
            holder.imgflaginput.setImageResource(R.drawable.ukrainian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Urdu")){
            // Urdu uses the pakistan drawable. Like every branch, it is reached only after all
            // earlier names fail to match, so lookup cost grows with the position in the chain.
            holder.imgflaginput.setImageResource(R.drawable.pakistan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Vietnamese")){
            holder.imgflaginput.setImageResource(R.drawable.vietnamese);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Zulu")){
            // Zulu uses the afrikaans drawable, as do Afrikaans and Xhosa further on.
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Yoruba")){
            holder.imgflaginput.setImageResource(R.drawable.yoruba);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Yiddish")){
            // The drawable name yidish differs from the key "Yiddish". Only the key has to match
            // the saved language text; the drawable name only has to match the resource file.
            holder.imgflaginput.setImageResource(R.drawable.yidish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Xhosa")){
            holder.imgflaginput.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Welsh")){
            holder.imgflaginput.setImageResource(R.drawable.welsh);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Tajik")){
            holder.imgflaginput.setImageResource(R.drawable.tajik);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Tagalog")){
            holder.imgflaginput.setImageResource(R.drawable.tagalog);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Somali")){
            holder.imgflaginput.setImageResource(R.drawable.somali);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Pashto")){
            holder.imgflaginput.setImageResource(R.drawable.pashto);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Bosnian")){
            holder.imgflaginput.setImageResource(R.drawable.bosnian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Corsican")){
            // Corsican shares the catalan drawable with Catalan.
            holder.imgflaginput.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Cebuano")){
            holder.imgflaginput.setImageResource(R.drawable.ceb);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Esperanto")){
            holder.imgflaginput.setImageResource(R.drawable.esperanto);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Estonian")){
            holder.imgflaginput.setImageResource(R.drawable.estonian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Frisian")){
            holder.imgflaginput.setImageResource(R.drawable.frisian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Haitian")){
            holder.imgflaginput.setImageResource(R.drawable.haitian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Hausa")){
            holder.imgflaginput.setImageResource(R.drawable.hausa);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Huwaiian")){
            holder.imgflaginput.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Hmong")){
            holder.imgflaginput.setImageResource(R.drawable.hmong);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Igbo")){
            holder.imgflaginput.setImageResource(R.drawable.igbo);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Irish")){
            holder.imgflaginput.setImageResource(R.drawable.irish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Kazakh")){
            holder.imgflaginput.setImageResource(R.drawable.kazakh);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Kurdish")){
            holder.imgflaginput.setImageResource(R.drawable.kurdish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Kyrgyz")){
            holder.imgflaginput.setImageResource(R.drawable.kyrgyz);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Latin")){
            holder.imgflaginput.setImageResource(R.drawable.latin);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Luxembourgish")){
            holder.imgflaginput.setImageResource(R.drawable.luxembourgish);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Macedonian")){
            // The resource is referenced as macesonian, exactly as named in the drawables, while
            // the key is "Macedonian".
            holder.imgflaginput.setImageResource(R.drawable.macesonian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Malagasy")){
            holder.imgflaginput.setImageResource(R.drawable.malagasy);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Maltese")){
            holder.imgflaginput.setImageResource(R.drawable.maltese);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Maori")){
            holder.imgflaginput.setImageResource(R.drawable.maori);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Mongolian")){
            holder.imgflaginput.setImageResource(R.drawable.mongolian);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Myanmar")){
            holder.imgflaginput.setImageResource(R.drawable.myanmar);
        }
        else if(mBookmarksList.get(i).getSavedinputlanguage().equals("Nyanja")){
            // Last named input case. A language added to the app that is not listed up to here
            // shows no input flag, because it falls through to the else below.
            holder.imgflaginput.setImageResource(R.drawable.nyanja);
        }
        else {
            // Clearing the image is required, not cosmetic. Without it, a recycled holder whose
            // new entry has an unknown language would keep the flag from the row it showed before.
            holder.imgflaginput.setImageDrawable(null);
        }
        // for output images
        if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Afrikaans")){
            // Output-side copy of the input chain. It uses the same keys, the same drawables and
            // the same final else that clears the flag. Keep the two chains in step when a language is added
            // or changed.
            holder.imgflagout.setImageResource(R.drawable.afrikaans);
        }
        else  if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Amharic")){
            // The output language is matched on its own, so a row may show two different flags or
            // the same flag twice, for example English to English. A null output language throws a
            // NullPointerException at the first output check.
            holder.imgflagout.setImageResource(R.drawable.amharic);
        }
        else  if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Arabic")){
            // Same Arabic-to-saudia choice as the input chain.
            holder.imgflagout.setImageResource(R.drawable.saudia);
        }
        else  if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Armenian")){
            holder.imgflagout.setImageResource(R.drawable.armenian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Azərbaycan")){
            holder.imgflagout.setImageResource(R.drawable.azerbaijan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Basque")){
            holder.imgflagout.setImageResource(R.drawable.basque);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Bengali")){
            holder.imgflagout.setImageResource(R.drawable.bengali);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Bulgarian")){
            holder.imgflagout.setImageResource(R.drawable.bulgarian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Catalan")){
            holder.imgflagout.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Croatian")){
            holder.imgflagout.setImageResource(R.drawable.croatian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Czech")){
            holder.imgflagout.setImageResource(R.drawable.czech);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Cantonese")){
            // Cantonese and Chinese again share R.drawable.china on the output side.
            holder.imgflagout.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Chinese")){
            holder.imgflagout.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Danish")){
            holder.imgflagout.setImageResource(R.drawable.danish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Dutch")){
            holder.imgflagout.setImageResource(R.drawable.dutch);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("English")){
            holder.imgflagout.setImageResource(R.drawable.english);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Filipino")){
            holder.imgflagout.setImageResource(R.drawable.filipino);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("French")){
            holder.imgflagout.setImageResource(R.drawable.french);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Finnish")){
            holder.imgflagout.setImageResource(R.drawable.finnish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Galician")){
            holder.imgflagout.setImageResource(R.drawable.galician);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Georgian")){
            holder.imgflagout.setImageResource(R.drawable.georgian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Gujarati")){
            // Gujarati again falls back to the hindi drawable, as do Hindi, Malayalam, Marathi,
            // Tamil and Telugu in this chain.
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("German")){
            holder.imgflagout.setImageResource(R.drawable.german);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Greek")){
            holder.imgflagout.setImageResource(R.drawable.greek);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Hebrew")){
            holder.imgflagout.setImageResource(R.drawable.hebrew);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Hindi")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Hungarian")){
            holder.imgflagout.setImageResource(R.drawable.hungarian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Indonesian")){
            holder.imgflagout.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Icelandic")){
            holder.imgflagout.setImageResource(R.drawable.icelandic);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Italian")){
            holder.imgflagout.setImageResource(R.drawable.italian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Javanese")){
            holder.imgflagout.setImageResource(R.drawable.indonesian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Japanese")){
            holder.imgflagout.setImageResource(R.drawable.japan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Kannada")){
            holder.imgflagout.setImageResource(R.drawable.kannada);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Khmer")){
            holder.imgflagout.setImageResource(R.drawable.khmer);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Korean")){
            holder.imgflagout.setImageResource(R.drawable.korean);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Latvian")){
            holder.imgflagout.setImageResource(R.drawable.latvian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Lao")){
            holder.imgflagout.setImageResource(R.drawable.thai);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Lithuanian")){
            holder.imgflagout.setImageResource(R.drawable.lithuanian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Malay")){
            holder.imgflagout.setImageResource(R.drawable.malay);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Malayalam")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Marathi")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Nepali")){
            holder.imgflagout.setImageResource(R.drawable.nepali);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Norwegian")){
            holder.imgflagout.setImageResource(R.drawable.norway);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Persian")){
            holder.imgflagout.setImageResource(R.drawable.persian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Polish")){
            holder.imgflagout.setImageResource(R.drawable.polish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Portuguese")){
            holder.imgflagout.setImageResource(R.drawable.portuguese);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Romanian")){
            holder.imgflagout.setImageResource(R.drawable.romanian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Russian")){
            holder.imgflagout.setImageResource(R.drawable.russian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Sinhala")){
            holder.imgflagout.setImageResource(R.drawable.sinhala);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Slovak")){
            holder.imgflagout.setImageResource(R.drawable.slovak);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Slovenian")){
            holder.imgflagout.setImageResource(R.drawable.slovenian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Spanish")){
            holder.imgflagout.setImageResource(R.drawable.spanish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Sundanese")){
            holder.imgflagout.setImageResource(R.drawable.sudan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Swahili")){
            holder.imgflagout.setImageResource(R.drawable.swahili);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Swedish")){
            holder.imgflagout.setImageResource(R.drawable.swedish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Serbian")){
            holder.imgflagout.setImageResource(R.drawable.serbian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Tamil")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Telugu")){
            holder.imgflagout.setImageResource(R.drawable.hindi);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Thai")){
            holder.imgflagout.setImageResource(R.drawable.thai);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Turkish")){
            holder.imgflagout.setImageResource(R.drawable.turkish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Ukrainian")){
            holder.imgflagout.setImageResource(R.drawable.ukrainian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Urdu")){
            holder.imgflagout.setImageResource(R.drawable.pakistan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Vietnamese")){
            holder.imgflagout.setImageResource(R.drawable.vietnamese);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Zulu")){
            // Zulu, Afrikaans and Xhosa share the afrikaans drawable on the output side too.
            holder.imgflagout.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Yoruba")){
            holder.imgflagout.setImageResource(R.drawable.yoruba);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Yiddish")){
            holder.imgflagout.setImageResource(R.drawable.yidish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Xhosa")){
            holder.imgflagout.setImageResource(R.drawable.afrikaans);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Welsh")){
            holder.imgflagout.setImageResource(R.drawable.welsh);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Tajik")){
            holder.imgflagout.setImageResource(R.drawable.tajik);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Tagalog")){
            holder.imgflagout.setImageResource(R.drawable.tagalog);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Somali")){
            holder.imgflagout.setImageResource(R.drawable.somali);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Pashto")){
            holder.imgflagout.setImageResource(R.drawable.pashto);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Bosnian")){
            holder.imgflagout.setImageResource(R.drawable.bosnian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Corsican")){
            holder.imgflagout.setImageResource(R.drawable.catalan);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Cebuano")){
            holder.imgflagout.setImageResource(R.drawable.ceb);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Esperanto")){
            holder.imgflagout.setImageResource(R.drawable.esperanto);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Estonian")){
            holder.imgflagout.setImageResource(R.drawable.estonian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Frisian")){
            holder.imgflagout.setImageResource(R.drawable.frisian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Haitian")){
            holder.imgflagout.setImageResource(R.drawable.haitian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Hausa")){
            holder.imgflagout.setImageResource(R.drawable.hausa);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Huwaiian")){
            holder.imgflagout.setImageResource(R.drawable.china);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Hmong")){
            holder.imgflagout.setImageResource(R.drawable.hmong);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Igbo")){
            holder.imgflagout.setImageResource(R.drawable.igbo);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Irish")){
            holder.imgflagout.setImageResource(R.drawable.irish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Kazakh")){
            holder.imgflagout.setImageResource(R.drawable.kazakh);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Kurdish")){
            holder.imgflagout.setImageResource(R.drawable.kurdish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Kyrgyz")){
            holder.imgflagout.setImageResource(R.drawable.kyrgyz);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Latin")){
            holder.imgflagout.setImageResource(R.drawable.latin);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Luxembourgish")){
            holder.imgflagout.setImageResource(R.drawable.luxembourgish);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Macedonian")){
            holder.imgflagout.setImageResource(R.drawable.macesonian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Malagasy")){
            holder.imgflagout.setImageResource(R.drawable.malagasy);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Maltese")){
            holder.imgflagout.setImageResource(R.drawable.maltese);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Maori")){
            holder.imgflagout.setImageResource(R.drawable.maori);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Mongolian")){
            holder.imgflagout.setImageResource(R.drawable.mongolian);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Myanmar")){
            holder.imgflagout.setImageResource(R.drawable.myanmar);
        }
        else if(mBookmarksList.get(i).getSavedoutputlanguage().equals("Nyanja")){
            // Last named output case. Any output language that is not listed reaches the else and
            // shows no output flag.
            holder.imgflagout.setImageResource(R.drawable.nyanja);
        }
        else {
            // Clears the output flag for unmatched names so that recycled rows do not keep a stale
            // image.
            holder.imgflagout.setImageDrawable(null);
        }

        // for copy Text
        holder.btncopy.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind and replaces the one from the holder's previous
            // position, so the button always acts on the entry that i points to at this bind.
            @Override
            public void onClick(View v) {
                // The toast is shown before the clipboard write, so it appears even if the later
                // calls throw.
                Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
                // The clipboard service is looked up on every tap through the adapter's context
                // rather than cached.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the output text is copied, never the input text. "Copied Text" is the
                // clip's label, not its content.
                ClipData clip = ClipData.newPlainText("Copied Text", mBookmarksList.get(i).getSavedoutputxt());
                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);
            }
        });
        // Like copy, this reads the list at the bound index when tapped, so the shared text is
        // whatever sits at i at that moment.
        holder.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty output text shows a toast and sends no intent. A null output text
                // throws a NullPointerException on isEmpty.
                if (mBookmarksList.get(i).getSavedoutputxt().isEmpty()) {
                    Toast.makeText(context, "No Text Found", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_SEND with type text/plain lets any app that accepts plain text
                    // receive the translation.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The buffer only ever holds the single output string, so its toString equals
                    // getSavedoutputxt().
                    StringBuffer shareBody = new StringBuffer();
                    shareBody.append(mBookmarksList.get(i).getSavedoutputxt());
                    // The same fixed subject string is sent with every share, whatever the entry.
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString());
                    // The copy constructor wraps the chooser intent so flags can be set on it
                    // before it is started.
                    Intent share = new Intent(Intent.createChooser(sharingIntent, "Share Translation"));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity, which the share path would otherwise reject.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens the system chooser titled "Share Translation" rather than sending
                    // straight to one app.
                    context.startActivity(share);
                }
            }
        });
        // Registering a click listener makes the row container clickable, but the handler body is
        // empty, so a tap has no effect on the data.
        holder.Rlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A long press on the row opens the same confirm-and-delete flow as btndelete, without the
        // icon.
        holder.Rlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is built from the adapter's context, so that context must be able to
                // show a window. Nothing is deleted until the positive button is pressed.
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Runs only on the positive answer, after the user confirms.
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                DBHelper db = new DBHelper(context);
                                // The database record is deleted first, using getsavediD() of the
                                // entry at i. The list removal must come second, because removing
                                // first would shift the next entry into index i and delete the
                                // wrong record.
                                db.deleteSavedVtRecent(mBookmarksList.get(i).getsavediD());
                                // ArrayList.remove(int) shifts every later entry down by one. For
                                // example, in a list of 3, removing index 1 moves the old index 2
                                // to 1.
                                mBookmarksList.remove(i);
                                // A full rebind is needed after the removal. Handlers keep the
                                // index they were bound with, so in the example the last row's
                                // buttons would still hold 2, one past the new end, until
                                // onBindViewHolder runs again and captures 1.
                                RecentVoiceTranslationAdapter.this.notifyDataSetChanged();
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // The negative answer only shows a toast. The list and the database
                            // are left unchanged, and the dialog closes.
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();
                            }
                        })

                        .show();
                // Returning false reports the long press as not consumed to the view system, even
                // though the dialog has already been shown.
                return false;

            }
        });

        // A button path to the same delete flow as the long press. It follows the same order: DB
        // delete, then list removal, then full refresh.
        holder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identical to the long-press dialog except for the launcher icon from
                // R.mipmap.ic_launcher.
                new AlertDialog.Builder(context)
                        .setTitle("Delete Translation ")
                        .setMessage("Do you want to Delete this Translation?")
                        .setIcon(R.mipmap.ic_launcher)

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Only the confirm button reaches the delete calls. Dismissing the
                            // dialog in any other way leaves the entry in place.
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                DBHelper db = new DBHelper(context);
                                // Deletes the record by the id of the entry at the bound index
                                // before it is removed from the list, for the same ordering reason
                                // as the long-press path.
                                db.deleteSavedVtRecent(mBookmarksList.get(i).getsavediD());
                                // Removing by index shifts every later entry down by one, the same
                                // as in the long-press path.
                                mBookmarksList.remove(i);
                                // Rebinds all rows so every handler captures its new position
                                // after the shift.
                                RecentVoiceTranslationAdapter.this.notifyDataSetChanged();
                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Shown on the negative answer only. No data is changed.
                                Toast.makeText(context, "Not Saved", Toast.LENGTH_SHORT).show();
                            }
                        })

                        .show();
            }
        });

    }

    /**
     * The RecyclerView trusts this count for the range of valid positions, so it must match
     * mBookmarksList at all times.
     */
    @Override
    public int getItemCount() {
        // Reads the live list, so entries removed by the delete dialogs lower the count at once. A
        // null list set through updateData throws here.
        return mBookmarksList.size();
    }

}
