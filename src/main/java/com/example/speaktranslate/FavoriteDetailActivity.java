/*
 * Shows one saved translation pair with its date and time, and lets the user edit, copy, share and
 * hear either side. onCreate reads the pair from intent extras, maps the language codes to display
 * names and wires the buttons; onResume looks up the source word again through DBManager by date
 * and time. Speech goes through getFromTTS or getToTTS, which try a local TextToSpeech engine for
 * the language and otherwise stream audio through MediaPlayer in goOnline. The flag top picks
 * which of the two engines speaks, and playing blocks a new online request while audio runs.
 */
package com.example.speaktranslate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.utils.Translator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the init listener for both engines, so onInit cannot tell which of the two reported a
 * status.
 */
public class FavoriteDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    TextView wordTextView, translationTextView;
    TextView labelTop, labelBottom;
    TextView dateTV, timeTV;
    Button edit;
    ImageView favButton;
    String date, time;
    String wordToTranslate, translateFromLang, translateToLang;
    /**
     * Starts true because this screen opens an entry that is already a favourite; markFavorite
     * flips it and keeps the database in step.
     */
    boolean isFav = true;
    ProgressDialog dialog;
    Toolbar toolbar;
    //whether the top text is the one being spoken
    boolean top = true;
    /**
     * Set when local speech or online playback starts, and cleared by the utterance, completion
     * and error callbacks; goOnline refuses to start while it is true.
     */
    boolean playing = false;
    private TextToSpeech textToSpeechTop, textToSpeechBottom;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked because the layout's own toolBar_title view shows the
        // app name, which is set in onResume.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");

        initializeAds();

        // Each extra is read without a default, so a missing one arrives as null; a null language
        // code matches nothing in setTopLang or setBottomLang and leaves that label unset.
        wordToTranslate = getIntent().getStringExtra("word");
        translateFromLang = getIntent().getStringExtra("lang_from");
        translateToLang = getIntent().getStringExtra("lang_to");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        dateTV = findViewById(R.id.date);
        timeTV = findViewById(R.id.time);
        dateTV.setText(date);
        timeTV.setText(time);

        translationTextView = findViewById(R.id.text_view_bottom);
        translationTextView.setText(getIntent().getStringExtra("translation"));
        wordTextView = findViewById(R.id.edit_text_top);
        wordTextView.setText(wordToTranslate);
        labelTop = findViewById(R.id.label_top);
        labelBottom = findViewById(R.id.label_bottom);
        setTopLang(translateFromLang);
        setBottomLang(translateToLang);
        edit = findViewById(R.id.edit_btn);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FavoriteDetailActivity.this, EditActivity.class);
                intent.putExtra("word", wordToTranslate);
                intent.putExtra("date", date);
                intent.putExtra("time", time);
                // Only the source word and its date and time key go to the editor; onResume reads
                // the word back by that key.
                intent.putExtra("locale", translateFromLang);
                startActivity(intent);
            }
        });
        ImageView speakerTop = findViewById(R.id.speaker_top);
        speakerTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // top must be set before the call because speakOut and both speak helpers route by
                // it to the matching engine.
                top = true;
                getFromTTS(wordTextView.getText().toString());
            }
        });
        ImageView speakerBottom = findViewById(R.id.speaker_bottom);
        speakerBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top = false;
                getToTTS();
            }
        });
        ImageView imgShare = findViewById(R.id.share);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the source word, the share message and a store link built from this
                // package name.
                String sharingBody = wordToTranslate + "\n\n" + getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareDetail(sharingBody);
            }
        });
        ImageView topCopy = findViewById(R.id.copy_top);
        topCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(wordToTranslate);
            }
        });
        ImageView downCopy = findViewById(R.id.copy_bottom);
        downCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(translationTextView.getText().toString());
            }
        });
        Handler handler = new Handler();
        // The engines are created after onCreate returns, so both fields are null until this runs.
        // onPause and onDestroy check for null for that reason.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    textToSpeechTop = new TextToSpeech(FavoriteDetailActivity.this, FavoriteDetailActivity.this);
                    textToSpeechBottom = new TextToSpeech(FavoriteDetailActivity.this, FavoriteDetailActivity.this);
                } catch (Exception e) {
                    // Any constructor exception is swallowed, which leaves the affected engine
                    // field null.
                    e.toString();
                }
            }
        });
    }

    private void setTopLang(String code) {
        // lang_code and langs are parallel arrays, so a code and its display name share an index;
        // for example, a code found at index 3 makes langs[3] the label, and with no match the
        // label keeps its layout text.
        String[] codes = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                labelTop.setText(langs[i]);
                break;
            }
        }
    }

    private void setBottomLang(String code) {
        // Same lookup as setTopLang, writing to the bottom label.
        String[] codes = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                labelBottom.setText(langs[i]);
                break;
            }
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager=  (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Overwrites the current primary clip with the given text.
        ClipData clipData = ClipData.newPlainText("label", text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(FavoriteDetailActivity.this, "copy to clipboard.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on each resume so that a word saved by EditActivity under the same date
        // and time is shown; the lookup runs on the main thread and expects an entry for that key
        // to exist.
        wordToTranslate = new DBManager(this).getSingleFavorites(date, time).getWord();
        wordTextView.setText(wordToTranslate);

        TextView toolbarTitle = findViewById(R.id.toolBar_title);
        toolbarTitle.setText(R.string.app_name);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cuts off speech when the screen leaves the foreground; the engines stay alive so speech
        // still works after resume.
        if (textToSpeechTop != null) {
            textToSpeechTop.stop();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown releases the engines for good; nothing recreates them, so this must be their
        // last use.
        if (textToSpeechTop != null) {
            textToSpeechTop.shutdown();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.shutdown();
        }
    }

    public void shareDetail(String sharingBody) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, sharingBody);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Called to signal the completion of the TextToSpeech engine initialization.
     *
     * @param status {@link TextToSpeech#SUCCESS} or {@link TextToSpeech#ERROR}.
     */
    @Override
    public void onInit(int status) {
        // A failure is only logged; no field records it.
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void speakOut(String word) {
        // Both engines are silenced first so top and bottom speech never overlap, whichever one is
        // about to speak.
        textToSpeechTop.stop();
        textToSpeechBottom.stop();
        // These listeners clear playing when an utterance ends, which lets goOnline run again
        // afterwards.
        textToSpeechTop.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String utteranceId) {
                playing = false;
            }
        });
        textToSpeechBottom.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String utteranceId) {
                playing = false;
            }
        });
        // Set before speaking and cleared only by the two completion listeners above.
        playing = true;
        // The four-argument speak that takes an utterance ID exists from API 21; older devices use
        // the map form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(word);
        } else {
            ttsUnder20(word);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // A fixed utterance ID is enough because the listeners only use the fact that speech
        // finished, not which utterance it was.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // top was set by the speaker button that was tapped; QUEUE_FLUSH drops anything still
        // queued on the chosen engine.
        if (top == true) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The activity's hash gives the same ID to every utterance from this screen, and the
        // completion listeners ignore the ID.
        String utteranceId = this.hashCode() + "";
        if (top == true) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    public void markFavorite() {
        // Toggles the stored state: a favourite is removed and its icon made hollow; otherwise it
        // is added back and filled. The model is rebuilt each time from the current fields, so the
        // word as last loaded is what gets saved or matched.
        if (isFav) {
            isFav = !isFav;
            favButton.setImageResource(R.drawable.fav_hollow);
            TranslationModel translationModel = new TranslationModel();
            translationModel.setWord(wordToTranslate);
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(translateFromLang);
            translationModel.setLanguageTo(translateToLang);
            new DBManager(this).deleteFavorite(translationModel);
        } else {
            isFav = !isFav;
            favButton.setImageResource(R.drawable.fav_filled);
            TranslationModel translationModel = new TranslationModel();
            translationModel.setWord(wordToTranslate);
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(translateFromLang);
            translationModel.setLanguageTo(translateToLang);
            new DBManager(this).addFavorite(translationModel);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private class ShowTranslation extends AsyncTask<String, String, String> {
        String translatedtext;
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Runs off the main thread; an exception is logged and leaves translatedtext null,
                // which is then returned.
                translatedtext = new Translator().getTranslatedText(translateFromLang, translateToLang, wordToTranslate);
            } catch (Exception e) {
                Log.e("error", e.toString() + "");
            }

            return translatedtext;
        }

        @Override
        protected void onPostExecute(String s) {

            // Dismissing first closes the dialog on both paths; the network is checked after the
            // request, so without a connection the result is not shown and a toast appears
            // instead.
            pd.dismiss();
            if (isNetworkConnected()) {
                translationTextView.setText(s);
                TranslationModel translationModel = new TranslationModel();
                translationModel.setWord(wordToTranslate);
                translationModel.setTranslation(s);
                translationModel.setLanguageFrom(translateFromLang);
                translationModel.setLanguageTo(translateToLang);
            } else {
                Toast.makeText(FavoriteDetailActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {

            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd = new ProgressDialog(FavoriteDetailActivity.this);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();
        }


    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever an active network exists; its connection state is not examined.
        return cm.getActiveNetworkInfo() != null;
    }

    //--------GET TO TTS----------//
    public void getToTTS() {
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale[] locales = Locale.getAvailableLocales();
        // Takes the first available locale whose language part matches. For example, "en_US"
        // splits to "en". If nothing matches, result stays LANG_MISSING_DATA, so the online
        // fallback is used.
        for (int i = 0; i < locales.length; i++) {
            String[] localeParts = locales[i].toString().split("_");
            if (translateToLang.equals(localeParts[0])) {
                result = textToSpeechBottom.setLanguage(locales[i]);
                break;
            }
        }
        // LANG_MISSING_DATA and LANG_NOT_SUPPORTED both mean the engine cannot speak this
        // language, so audio is fetched online; any other result, such as LANG_AVAILABLE, speaks
        // locally.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                // The dialog is shown before goOnline, which dismisses it when preparation ends,
                // on error or exception, or at once if audio is already playing.
                dialog.show();
                goOnline(translateToLang, translationTextView.getText().toString());
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(translationTextView.getText().toString());
        }
    }

    //--------GET from TTS----------//
    public void getFromTTS(String word) {
        // Mirrors getToTTS for the source language and the top engine; the text comes from the
        // caller rather than from the bottom text view.
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            String[] localeParts = locales[i].toString().split("_");
            if (translateFromLang.equals(localeParts[0])) {
                result = textToSpeechTop.setLanguage(locales[i]);
                break;
            }
        }
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(translateFromLang, word);
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(word);
        }
    }

    /**
     * Streams spoken audio for the text from the Google Translate speech endpoint; for example,
     * lang fr and word bon jour give a query ending tl=fr&client=tw-ob&q=bon+jour, because
     * URLEncoder turns spaces into plus signs.
     */
    private void goOnline(String lang, String word) {
        // A tap during playback only closes the dialog the caller just opened.
        if (playing) {
            dialog.dismiss();
            return;
        }
        try {
            String  url = "https://translate.google.com/translate_tts?ie=UTF-8&tl="+ lang + "&client=tw-ob&q=" + URLEncoder.encode(word, "UTF-8");
            MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Preparation runs in the background; the prepared listener below closes the dialog,
            // starts playback and sets playing.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    dialog.dismiss();

                    mMediaPlayer.start();
                    playing = true;
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    playing = false;
                    // The player is released on error and on completion; returning true tells
                    // MediaPlayer the error is handled, so the completion listener is not called
                    // as well.
                    mp.release();
                    Toast.makeText(FavoriteDetailActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playing = false;
                    mediaPlayer.release();
                }
            });
        } catch (IOException e) {
            // setDataSource can throw before any listener runs, so the dialog is closed here.
            dialog.dismiss();
            Toast.makeText(FavoriteDetailActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests a banner only when a network is present; the view is made visible in every branch
     * and callback, so the ad slot keeps its space even when loading is skipped or fails.
     */
    private void initializeAds() {
        final AdView mAdView = findViewById(R.id.adView_fav);
        if (isNetworkConnected()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

    }
}
