/*
 * Drives a RecyclerView of translation cards, each showing the input and output text, their
 * language names and flags, and a row of action buttons. At most one card is expanded at a time:
 * currentPosition holds its adapter position, or -1 for none, and bind shows the buttons only on
 * that card. Button taps go to the statically stored ControlsAdapterlistener for deleting,
 * copying, sharing, speaking and scrolling, while the save button writes through DBHelper.
 * setListContent and removeAt change the backing list and notify the RecyclerView so rows rebind.
 */
package com.example.speaktranslate.Adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.Pojo.ModelClass;
import com.example.speaktranslate.R;
import com.example.speaktranslate.preferences.PreferenceClass;
import com.example.speaktranslate.utils.DBHelper;

import java.io.IOException;
import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    static {
        // Runs once when the class loads, before any adapter exists, and turns on AppCompat's
        // support for vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private LinearLayout layout_buttons;
    public static boolean isopen = false;
    private ArrayList<ModelClass> list_members;
    private Context context;
    private final LayoutInflater inflater;
    private View view;
    private MyViewHolder holder;
    private View itemView;
    /**
     * Static, so each new adapter replaces the listener used by the card buttons of every existing
     * adapter.
     */
    public static ControlsAdapterlistener onClickListener;
    int id_2=-1;
    private MediaPlayer mMediaPlayer;
    boolean playing = false;
    /**
     * Adapter position of the expanded card, or -1 when every card is collapsed; bind reads it,
     * and the dropdown and delete buttons change it.
     */
    private int currentPosition = -1;
    int currentSelectedPosition;
    int inputSpinnerDefaultPosition;
    int outputSpinnerDefaultPosition;
    DBHelper mydb;
    public RecyclerViewAdapter(Context context, ArrayList<ModelClass> list_members, ControlsAdapterlistener clickListner) {
        this.context=context;
        this.list_members =list_members;
        this.onClickListener=clickListner;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view and holder fields keep only the most recently created row.
        view=inflater.inflate(R.layout.child_item,parent,false);
        holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every field is set on each bind because holders are reused, and bind also resets the
        // button row, so a recycled holder never keeps another card's expanded state.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return list_members.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_input,tv_output,tv_languageinput,tv_languageoutput;
        public LinearLayout layout_buttons;
        public AppCompatImageButton btn_dropdown;

        public AppCompatImageButton btnEdit;
        public ImageView iv_flaginput, iv_flagoutput;
        private AppCompatImageButton ivMice, ivCopy, ivsave, ivDelete, ivShare;
        public boolean isOpen = false;
        private ViewGroup translatedTextContainer;
        private ImageView imgeditxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_buttons = itemView.findViewById(R.id.layout_buttons);

            tv_input = itemView.findViewById(R.id.tv_input);
            tv_output = itemView.findViewById(R.id.tv_output);

            tv_languageinput = itemView.findViewById(R.id.tv_languageinput);
            tv_languageoutput = itemView.findViewById(R.id.tv_languageoutput);

            iv_flaginput = itemView.findViewById(R.id.iv_flag_input);
            iv_flagoutput = itemView.findViewById(R.id.iv_flag_output);

            btn_dropdown = itemView.findViewById(R.id.btn_dropdown);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            imgeditxt = itemView.findViewById(R.id.iv_editxt);
            ivMice = itemView.findViewById(R.id.iv_mice);
            ivCopy = itemView.findViewById(R.id.iv_copy);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivShare = itemView.findViewById(R.id.iv_share);
            ivsave = itemView.findViewById(R.id.iv_save);

            translatedTextContainer = itemView.findViewById(R.id.translated_text_container);

            translatedTextContainer.setOnClickListener(this);

            btn_dropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int offset=0;
                    // Tapping the expanded card collapses it, otherwise this card becomes the expanded one
                    if(currentPosition==MyViewHolder.this.getAdapterPosition()){
                        currentPosition=-1;
                        offset=0;
                    }
                    else {
                        currentPosition = MyViewHolder.this.getAdapterPosition();
                         offset=96;
                    }

                    // A full rebind is needed because the card that was expanded before, wherever
                    // it is, must collapse as well.
                    notifyDataSetChanged();
                    // The first card always asks for offset 0, so expanding it never requests the
                    // extra 96.
                    onClickListener.scrollToBottom(MyViewHolder.this.getAdapterPosition()==0?0:offset);
                }
            });
            imgeditxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit icon sends the same card-tap callback as tapping the translated
                    // text.
                    onClickListener.onCardTapped(MyViewHolder.this.getAdapterPosition());
                }
            });
            ivMice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects moves and removals made
                    // since binding.
                    int pos = MyViewHolder.this.getAdapterPosition();
                    ModelClass curItem = list_members.get(pos);
                    // Speaks the output side: the translated text with the output language code.
                    String text = curItem.getTranslationTo();
                    String lang = curItem.getOutputLangCode();
                    onClickListener.speakText(text, lang);
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.deleteitem(view, MyViewHolder.this.getAdapterPosition());
                    // Cleared after the listener callback, so the next rebind shows every card
                    // collapsed.
                    currentPosition = -1;
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.shareText(v, MyViewHolder.this.getAdapterPosition());
                }
            });

            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.copyText(v, MyViewHolder.this.getAdapterPosition());
                }
            });
            ivsave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputSpinnerDefaultPosition = PreferenceClass.getInputLangPosition(context);
                    outputSpinnerDefaultPosition = PreferenceClass.getOutputLangPosition(context);
                    mydb = new DBHelper(context);
                    // Saves what the card's text views show, in the order input language, input
                    // text, output language, output text, rather than reading the ModelClass. A
                    // new DBHelper is created on each tap.
                    mydb.saveTranslation(tv_languageinput.getText().toString(),tv_input.getText().toString(),tv_languageoutput.getText().toString(),tv_output.getText().toString());
                    Toast.makeText(context, "yes saved !!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The callback gets the live adapter position, which is RecyclerView.NO_POSITION (-1)
            // while the row is being removed.
            onClickListener.onCardTapped(getAdapterPosition());
        }

        private void bind(int pos) {
            ModelClass curItem = list_members.get(pos);
            tv_input.setText(curItem.getTranslationFrom());
            tv_output.setText(curItem.getTranslationTo());

            iv_flaginput.setImageDrawable(curItem.getInputDrawable());
            iv_flagoutput.setImageDrawable(curItem.getOutputDrawable());

            tv_languageinput.setText(curItem.getLanguageFrom());
            tv_languageoutput.setText(curItem.getLanguageTo());


            // Reset on every bind so a recycled holder shows the sound-on icon.
            ivMice.setImageResource(R.drawable.ic_sound_on);

            // The expanded card shows the drop-down arrow icon and visible buttons; every other
            // card shows the up arrow with its buttons hidden.
            if (currentPosition == pos) {
                layout_buttons.setVisibility(View.VISIBLE);
                btn_dropdown.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp));
            } else {
                btn_dropdown.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_black_24dp));
                layout_buttons.setVisibility(View.GONE);
            }

        }
    }

    public void removeAt(int pos) {
        // The item is removed first, then the gap is animated, and every remaining row is marked
        // changed so each rebinds against its new index. currentPosition is not adjusted here.
        list_members.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(0, list_members.size());
    }

    private void rightToLeftAnimate(final View view) {
        // Slides the view left by its own width over 500 ms, and setFillAfter keeps it drawn at
        // the end point. The view is set GONE right away, before the animation plays.
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    private void leftToRightAnimate(final View view) {
        // Writes the adapter-level layout_buttons field rather than a holder's, then slides it in
        // from one width to the left.
        layout_buttons = view.findViewById(R.id.layout_buttons);
        TranslateAnimation animate = new TranslateAnimation(-layout_buttons.getWidth(), 0, 0, 0);
        layout_buttons.setVisibility(View.VISIBLE);
        animate.setDuration(500);
        animate.setFillAfter(true);
        layout_buttons.startAnimation(animate);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one view height below its place and moves up into it; the view is made visible
        // first so the motion can be seen.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {
        // Moves the view down by its own height and, through setFillAfter, leaves it drawn there
        // while its visibility stays unchanged.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void setListContent(ArrayList<ModelClass> list_members) {
        // Swaps in the caller's list and rebinds every row, so a list of another size is counted
        // again.
        this.list_members=list_members;
        notifyDataSetChanged();

    }

    /**
     * Positions passed to these callbacks are adapter positions taken from the tapped holder, and
     * scrollToBottom receives either 0 or 96.
     */
    public interface ControlsAdapterlistener{

        void deleteitem(View view,int position);
        void onCardTapped(int position);
        void copyText(View v, int pos);
        void shareText(View v, int pos);
        void speakText(String text, String code);
        void scrollToBottom(int offset);


    }

    /**
     * Returns at once while a clip is playing. Otherwise it builds a request URL from the language
     * code and the text as given, prepares a MediaPlayer asynchronously and starts it once
     * prepared. playing becomes true on start and false on completion.
     */
    private void goOnline(String lang, String text) {
        if (playing)
            return;
        try {
            String url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + lang + "&client=tw-ob&q=" + text;

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    mMediaPlayer.start();
                    playing = true;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, and playing keeps its value.
                    Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playing = false;
                }
            });

        } catch (IOException ex) {
            ex.toString();
        }
    }
    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. onCreateViewHolder ignores the type and always inflates child_item.
        return  position;
    }
}
