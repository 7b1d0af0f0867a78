/*
 * Shows one saved favorite translation and lets the user hear, copy, share or edit it. The
 * launching Intent supplies the word, both language codes and the date and time, and each onResume
 * reloads the word and translation from DBManager using that date and time. A speaker tap sets the
 * shared top flag and then tries the matching TextToSpeech engine. If no device locale fits or the
 * language is unavailable, it streams audio from an online TTS URL through MediaPlayer instead.
 * The shared playing flag stops a new online stream from starting while speech or a stream is
 * running.
 */
package com.example.ftc.fasturduenglishtranslator.activities;

import android.annotation.TargetApi;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ftc.fasturduenglishtranslator.R;
import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.EditActivity;
import com.example.speaktranslate.utils.Translator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class FavoriteDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * The top pair shows the source word and its language name; the bottom pair shows the
     * translation and the target language name.
     */
    TextView wordTextView, translationTextView, labelTop, labelBottom;
    ProgressDialog dialog;
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;
    /**
     * date and time together act as the lookup key for the stored favorite in onResume, and they
     * are forwarded to EditActivity.
     */
    String wordToTranslate,time,date;
    /**
     * Both codes must be present in the Intent, because getFromTTS and getToTTS call equals on
     * them and would throw on null.
     */
    String translateFromLang;
    String translateToLang;
    ImageView favButton;
    Toolbar toolbar;
    /**
     * Starts true because this screen opens an existing favorite; markFavorite flips it on every
     * call.
     */
    boolean isFav=true;
    Button edit;
    TextView timeTV, dateTV;
/**
 * top tells ttsUnder20 and ttsGreater21 which engine to use. playing is set by speakOut and by a
 * prepared MediaPlayer, and cleared when an utterance or stream ends or a stream errors.
 */
boolean top = true,playing=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // dialog is shown just before goOnline. It is dismissed when the stream is prepared, on an
        // error, on an IOException, or when goOnline returns early because something is already
        // playing.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");
        // Must come after setContentView, because initializeAds looks up the ad view by id.
        initializeAds();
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
        wordTextView = findViewById(R.id.edit_text_top);

        // This Intent value is only shown until onResume replaces it with the stored word.
        wordTextView.setText(wordToTranslate);

        labelTop = findViewById(R.id.label_top);
        labelBottom = findViewById(R.id.label_bottom);

        // Turns the language codes into display names for the two labels.
        setTopLang(translateFromLang);
        setBottomLang(translateToLang);



        edit = findViewById(R.id.edit_btn);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source language is sent under the key "locale". On return, onResume reloads
                // the record, so the screen reflects what is stored.
                Intent intent = new Intent(FavoriteDetailActivity.this, EditActivity.class);
                intent.putExtra("word", wordToTranslate);
                intent.putExtra("date", date);
                intent.putExtra("time", time);
                intent.putExtra("locale", translateFromLang);
                startActivity(intent);
            }
        });


        ImageView speakerTop = findViewById(R.id.speaker_top);
        speakerTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // top must be set before the call, since the speak helpers read it to choose the
                // engine.
                top = true;
                getFromTTS(wordTextView.getText().toString());
            }
        });

        ImageView speakerBottom = findViewById(R.id.speaker_bottom);
        speakerBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top = false;
                getToTTS();

            }
        });

        ImageView share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares only the source word, not the translation.
                shareDetail(wordToTranslate);
            }
        });

        ImageView copyTop = findViewById(R.id.copy_top);
        copyTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(wordToTranslate);
            }
        });

        ImageView copyBottom = findViewById(R.id.copy_bottom);
        copyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(translationTextView.getText().toString());
            }
        });


        // The engines are created in a posted task, after onCreate returns. Until then both fields
        // are null, which onPause and onDestroy allow for.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    textToSpeechTop = new TextToSpeech(FavoriteDetailActivity.this, FavoriteDetailActivity.this);
                    textToSpeechBottom = new TextToSpeech(FavoriteDetailActivity.this, FavoriteDetailActivity.this);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });


    }



    /**
     * lang_code and langs are parallel arrays. If lang_code[i] equals lang, the label shows
     * langs[i]; for example, a match at index 3 shows langs[3]. When nothing matches, including a
     * null lang, the label keeps its layout text.
     */
    private void setTopLang(String lang) {
        String[] langCode = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for (int i =0;i<langCode.length;i++) {
            if (langCode[i].equals(lang)) {
                labelTop.setText(langs[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as setTopLang, but it writes to the bottom label.
     */
    private void setBottomLang(String lang) {
        String[] langCode = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for (int i =0;i<langCode.length;i++) {
            if (langCode[i].equals(lang)) {
                labelBottom.setText(langs[i]);
                break;
            }
        }
    }

    /**
     * Replaces the system clipboard's primary clip with plain text and confirms with a toast.
     */
    private void copyToClipboard(String data) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", data);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "copy to clipboard.", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Expects a stored favorite that matches date and time. Its word overwrites
        // wordToTranslate, so copy, share, edit and speech all use the stored text rather than the
        // Intent's.
        TranslationModel translation = new DBManager(this).getSingleFavorites(date,time);
        wordToTranslate = translation.getWord();
        wordTextView.setText(wordToTranslate);
        translationTextView.setText(translation.getTranslation());
        //toolbar
        TextView toolBarTitle = findViewById(R.id.toolBar_title);
        toolBarTitle.setText(R.string.app_name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engines are created in a posted task, so they can still be null here if the activity
        // pauses very early.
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
        // shutdown frees each engine's binding to the speech service; neither engine can be used
        // after this.
        if (textToSpeechTop != null) {
            textToSpeechTop.shutdown();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.shutdown();
        }
    }

    public void shareDetail(String data) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The app name goes in as the subject and the given text as the body, sent through a
        // system chooser.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Stops both engines first so the top and bottom voices never overlap. It then installs
     * listeners that clear playing when an utterance ends, and sends the text down the speak call
     * that fits the API level.
     */
    private void speakOut(String speakit) {
        textToSpeechTop.stop();
        textToSpeechBottom.stop();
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

        // Set before speaking so that goOnline, reached from another tap, returns at once while an
        // engine is talking.
        playing=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(speakit);
        } else {
            ttsUnder20(speakit);
        }

    }

    /**
     * The older speak call takes its parameters as a map. The utterance-id entry is what lets the
     * completion listener fire and reset playing.
     */
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        if (top) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // Any non-null id is enough for the completion callback, so both engines share the same id
        // based on hashCode.
        String utteranceId = this.hashCode() + "";
        if (top) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

    }

    /**
     * Flips isFav. It builds a TranslationModel from the current word, the shown translation and
     * both language codes, and deletes it when the item was a favorite or adds it when it was not.
     * The model carries no date or time.
     */
    public void markFavorite() {
        if (isFav) {
            isFav = !isFav;
            favButton.setImageResource(R.drawable.fav_hollow);
            TranslationModel translation = new TranslationModel();
            translation.setWord(wordToTranslate);
            translation.setTranslation(translationTextView.getText().toString());
            translation.setLanguageFrom(translateFromLang);
            translation.setLanguageTo(translateToLang);
            new DBManager(this).deleteFavorite(translation);

        } else {
            isFav = !isFav;
            favButton.setImageResource(R.drawable.fav_filled);
            TranslationModel translation = new TranslationModel();
            translation.setWord(wordToTranslate);
            translation.setTranslation(translationTextView.getText().toString());
            translation.setLanguageFrom(translateFromLang);
            translation.setLanguageTo(translateToLang);
            new DBManager(this).addFavorite(translation);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches a translation off the main thread. onPreExecute shows a non-cancelable dialog,
     * doInBackground calls Translator, and onPostExecute dismisses the dialog and shows the
     * result.
     */
    private class ShowTranslation extends AsyncTask<String, String, String> {

        String translatedtext;
        ProgressDialog pd;

        public ShowTranslation() {

        }

        @Override
        protected String doInBackground(String... params) {
            //Create Translator object
            try {
                // If Translator throws, the error is logged and translatedtext stays null, so null
                // is passed to onPostExecute.
                translatedtext = new Translator().getTranslatedText(translateFromLang, translateToLang, wordToTranslate);
            } catch (Exception e) {
                Log.e("error", "" + e.toString());
            }
            return translatedtext;
        }

        @Override
        protected void onPostExecute(String translatedText) {
            pd.dismiss();
            // The network is checked again after the fetch. When offline, the result is dropped
            // and only a toast appears.
            if (isNetworkConnected()) {
                translationTextView.setText(translatedText);
                TranslationModel translation = new TranslationModel();
                translation.setWord(wordToTranslate);
                translation.setTranslation(translatedText);
                translation.setLanguageFrom(translateFromLang);
                translation.setLanguageTo(translateToLang);

            } else {
                Toast.makeText(FavoriteDetailActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(FavoriteDetailActivity.this);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();
        }
    }

    /**
     * Any active network counts as connected; this does not check whether the internet can
     * actually be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Scans the device locales and compares the part of Locale.toString before the first
     * underscore with translateToLang. For example, "ur_PK" yields "ur". The first match sets the
     * bottom engine's language, and the setLanguage result decides between speaking locally and
     * going online.
     */
    public void getToTTS() {
        // When no locale matches, the online fallback is taken.
        int result = TextToSpeech.LANG_MISSING_DATA;
        for (Locale locale : Locale.getAvailableLocales()) {
            String[] loc = locale.toString().split("_");
            if (translateToLang.equals(loc[0])) {
                result = textToSpeechBottom.setLanguage(locale);
                break;
            }
        }
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(translateToLang, translationTextView.getText().toString());
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(translationTextView.getText().toString());
        }
    }

    /**
     * Mirrors getToTTS for the source side, using translateFromLang and the top engine, but speaks
     * the text it is given.
     */
    public void getFromTTS(String text) {
        int result = TextToSpeech.LANG_MISSING_DATA;
        for (Locale locale : Locale.getAvailableLocales()) {
            String[] loc = locale.toString().split("_");
            if (translateFromLang.equals(loc[0])) {
                result = textToSpeechTop.setLanguage(locale);
                break;
            }
        }
        // No matching locale leaves result at LANG_MISSING_DATA, so this branch also covers
        // languages the device does not list.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(translateFromLang, text);
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(text);
        }
    }

    /**
     * Builds a TTS URL with lang as tl and the text URL-encoded as UTF-8; for example, "good day"
     * becomes "good+day". It creates a new MediaPlayer on each call and prepares it
     * asynchronously; playback starts only in onPrepared.
     */
    private void goOnline(String lang, String text) {
        // An engine utterance or an earlier stream is still running. The caller's dialog is closed
        // and no second stream is started.
        if(playing) {
            dialog.dismiss();
            return;
        }
        String url;

        try {
            url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + lang + "&client=tw-ob&q=" + URLEncoder.encode(text, "UTF-8");
            final MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialog.dismiss();
                    mMediaPlayer.start();
                    playing = true;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Releases the player and clears playing. Returning true marks the error as
                    // handled, so MediaPlayer does not go on to call the completion listener.
                    dialog.dismiss();
                    playing = false;
                    mp.release();
                    Toast.makeText(FavoriteDetailActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases each player once playback finishes, since every call creates a new
                    // one.
                    playing = false;
                    mp.release();

                }
            });
        } catch (IOException e) {
            // An IOException can come from URLEncoder.encode or setDataSource. The user gets the
            // same toast as for a playback error.
            dialog.dismiss();
            Toast.makeText(FavoriteDetailActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }
    }
/**
 * Requests an ad only when a network is active, but the ad view is made visible in every branch.
 * The listener makes it visible again when an ad loads or fails.
 */
private void initializeAds(){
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
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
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
