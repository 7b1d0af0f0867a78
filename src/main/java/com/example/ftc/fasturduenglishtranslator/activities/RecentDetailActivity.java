/*
 * Shows one stored translation, either the source word or the translation can be spoken, copied or
 * shared, and the pair can be toggled as a favorite. onCreate reads the word, both language codes
 * and the addrecent flag from the intent. It sets the labels from parallel resource arrays and,
 * when a network is active, refetches the translation through ShowTranslation, which may save it
 * as a recent entry. A speaker tap sets top, then getFromTTS or getToTTS tries an installed voice
 * through speakOut and falls back to goOnline, which streams audio through a MediaPlayer. The
 * playing flag is shared by speakOut, goOnline and their callbacks.
 */
package com.example.ftc.fasturduenglishtranslator.activities;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ftc.fasturduenglishtranslator.R;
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

public class RecentDetailActivity extends AppCompatActivity implements  TextToSpeech.OnInitListener{

    TextView wordTextView, labelTop, labelBottom, translationTextView;
    ImageView favButton;
    /**
     * isFav starts false on every launch, whatever the database holds, so the first tap on the
     * favorite button always adds.
     */
    boolean isFav=false, addRecent=true;
    Toolbar toolbar;
    /**
     * Picks the engine that ttsUnder20 and ttsGreater21 speak on, so each speaker listener must
     * set it before calling getFromTTS or getToTTS.
     */
    boolean top=true;
    /**
     * Shown just before goOnline and dismissed by goOnline's early return, onPrepared, onError or
     * its IOException path.
     */
    ProgressDialog dialog;
    /**
     * Set true by speakOut and by onPrepared, and cleared by the completion and error callbacks.
     * While it is true, goOnline starts no new stream.
     */
    boolean playing=false;
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;


    //get intent extra
    String wordToTranslate, translateFromLang, translateToLang;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_detail);


        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dialog= new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");

        initializeAds();

        wordToTranslate=getIntent().getStringExtra("word");
        translateFromLang=getIntent().getStringExtra("lang_from");
        translateToLang=getIntent().getStringExtra("lang_to");
        // A missing extra counts as true, so the fetched translation is saved as recent unless the
        // caller passes false.
        addRecent=getIntent().getBooleanExtra("addrecent", true);

        translationTextView=findViewById(R.id.text_view_bottom);
        labelTop=findViewById(R.id.label_top);
        labelBottom=findViewById(R.id.label_bottom);

        // The label views must be looked up first, because these calls write into labelTop and
        // labelBottom.
        setTopLang(translateFromLang);
        setBottomLang(translateToLang);

        wordTextView=findViewById(R.id.edit_text_top);
        wordTextView.setText(wordToTranslate);

        favButton=findViewById(R.id.image_toolbar);
        favButton.setImageResource(R.drawable.fav_hollow);
        favButton.setVisibility(View.VISIBLE);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markFavorite();
            }
        });

        ImageView speakerTop=findViewById(R.id.speaker_top);
        speakerTop.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                top=true;
                // getFromTTS reads translateFromLang and the top text view, so a source language
                // is needed here.
                getFromTTS();
            }
        });
        ImageView speakerBottom=findViewById(R.id.speaker_bottom);
        speakerBottom.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                top = false;
                // top is cleared first so that speakOut routes the bottom text to
                // textToSpeechBottom.
                getToTTS();
            }
        });

        ImageView shareButton=findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bottom view at tap time, so the shared text is the fetched translation
                // if the fetch succeeded, or the intent's stored one otherwise.
                String textToShare = "Word: " + wordToTranslate + "\nTranslation: " + translationTextView.getText().toString();
                shareDetail(textToShare);
            }
        });

        ImageView copyTop=findViewById(R.id.copy_top);
        copyTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(wordToTranslate);
            }
        });

        ImageView copyBottom=findViewById(R.id.copy_bottom);
        copyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(translationTextView.getText().toString());
            }
        });

        // Online, the "translation" extra is replaced by a fresh fetch, and kept if the fetch fails.
        // Offline, it is the only source of the bottom text.
        if (isNetworkConnected()){
            new ShowTranslation().execute("");
        }else{
            translationTextView.setText(getIntent().getStringExtra("translation"));
        }

        // The engines are built in a posted Runnable, so they stay null until onCreate has
        // returned. onPause and onDestroy check for null for that reason. Both engines register this activity,
        // so onInit runs once for each.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                textToSpeechTop = new TextToSpeech(RecentDetailActivity.this, RecentDetailActivity.this);
                textToSpeechBottom = new TextToSpeech(RecentDetailActivity.this, RecentDetailActivity.this);
            }
        });

    }

    /**
     * Finds langCode in lang_code and shows the name at the same index in langs. For example, a
     * match at index 3 shows langs[3]. If nothing matches, including a null code, the label keeps
     * its layout text.
     */
    private void setTopLang(String langCode){
        String[] langCodes=getResources().getStringArray(R.array.lang_code);
        String[] langNames=getResources().getStringArray(R.array.langs);

        for (int i=0; i<langCodes.length; i++){
            if (langCodes[i].equals(langCode)){
                labelTop.setText(langNames[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as setTopLang, but it writes labelBottom. Both arrays must stay in the same
     * order.
     */
    private void setBottomLang(String langCode){
        String[] langCodes=getResources().getStringArray(R.array.lang_code);
        String[] langNames=getResources().getStringArray(R.array.langs);

        for (int i=0; i<langCodes.length; i++){
            if (langCodes[i].equals(langCode)){
                labelBottom.setText(langNames[i]);
                break;
            }
        }
    }

    private void copyToClipboard(String text){
        android.content.ClipboardManager clipMan = (android.content.ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // Puts the text on the clipboard as plain text, replacing whatever clip was there before.
        android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
        clipMan.setPrimaryClip(clip);

        Toast.makeText(this, "Text copied to clipboard.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.toolBar_title)).setText(R.string.app_name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop only halts current speech. The engines stay usable after the activity resumes.
        if (textToSpeechTop!=null){
            textToSpeechTop.stop();
        }
        if (textToSpeechBottom!=null){
            textToSpeechBottom.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown releases each engine. It is skipped when the posted Runnable never ran.
        if (textToSpeechTop != null) {
            textToSpeechTop.shutdown();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.shutdown();
        }
    }

    public void shareDetail(String details){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, details);
        // The chooser lists every app that accepts text/plain, with the app name as the subject.
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public void onInit(int i) {
        // onInit runs once for each engine. A failure is only logged, and both speak paths still
        // use the same engine objects.
        if (i!= TextToSpeech.SUCCESS){
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Stops both engines so that only one voice plays, swaps in fresh completion listeners that
     * clear playing, then marks playing before it speaks.
     */
    private void speakOut(String text){
        textToSpeechTop.stop();
        textToSpeechBottom.stop();

        textToSpeechTop.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String s) {
                playing=false;
            }
        });

        textToSpeechBottom.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String s) {
                playing = false;
            }
        });

        playing=true;


        // The four-argument speak, which takes a Bundle and an utterance id, exists from API 21.
        // Older devices pass the id through a HashMap instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ttsGreater21(text);
        }else{
            ttsUnder20(text);
        }

    }

    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // An utterance id is set so that the utterance-completed listener set in speakOut has an
        // id to report.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        if (top) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The id is the activity's hash code as decimal text. For example, hash 123456 gives
        // "123456".
        String utteranceId=this.hashCode() + "";
        if (top) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }





    /**
     * Flips isFav, updates the icon, then writes to the database. From false the pair is added and
     * the icon filled. From true a model with the same four fields is deleted and the icon hollow.
     * The translation is read from the bottom view at tap time.
     */
    public void markFavorite(){
        if (isFav){
            isFav=!isFav;
            favButton.setImageResource(R.drawable.fav_hollow);

            TranslationModel translationModel=new TranslationModel();
            translationModel.setWord(wordToTranslate);
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(translateFromLang);
            translationModel.setLanguageTo(translateToLang);

            new DBManager(this).deleteFavorite(translationModel);
        }else{
            isFav=!isFav;
            favButton.setImageResource(R.drawable.fav_filled);

            TranslationModel translationModel=new TranslationModel();
            translationModel.setWord(wordToTranslate);
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(translateFromLang);
            translationModel.setLanguageTo(translateToLang);

            new DBManager(this).addFavorite(translationModel);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch (menuItem.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the system back button.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private boolean isNetworkConnected(){
        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected. The check does not show whether the host can
        // actually be reached.
        return cm.getActiveNetworkInfo() !=null;
    }

    /**
     * Takes the first installed Locale whose language part matches translateToLang; for example,
     * "en_US" splits to "en". If no locale matches, checkLangCheck stays LANG_MISSING_DATA, so
     * playback falls back to online audio.
     */
    public void getToTTS(){

        // If the search below finds no locale, this value sends playback to online audio.
        int checkLangCheck=TextToSpeech.LANG_MISSING_DATA;

        Locale[] locale = Locale.getAvailableLocales();

        for (int i=0; i<locale.length; i++){
            // Keeps only the language part of a locale string. For example, "ur_PK" gives "ur" and
            // compares it with the code.
            String[] data = locale[i].toString().split("_");
            if (translateToLang.equals(data[0])) {

                // setLanguage's result decides the path. LANG_NOT_SUPPORTED or LANG_MISSING_DATA
                // leads to online audio, and any other result speaks locally.
                checkLangCheck=textToSpeechBottom.setLanguage(locale[i]);
                break;
            }
        }

        if ((checkLangCheck==TextToSpeech.LANG_NOT_SUPPORTED) || (checkLangCheck== TextToSpeech.LANG_MISSING_DATA)){
            if (isNetworkConnected()) {
                // The dialog is shown before goOnline, which dismisses it on every outcome.
                dialog.show();
                goOnline(translateToLang, translationTextView.getText().toString());
            }else{                 Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        }else {
            speakOut(translationTextView.getText().toString());
        }


    }

    /**
     * Mirror of getToTTS for the top side. It matches translateFromLang, sets the language on
     * textToSpeechTop and speaks the word view's text.
     */
    public void getFromTTS(){

        int checkLangCheck=TextToSpeech.LANG_MISSING_DATA;

        Locale[] locale=Locale.getAvailableLocales();

        for (int i=0; i<locale.length; i++){
            String[] data=locale[i].toString().split("_");
            if (translateFromLang.equals(data[0])){

                checkLangCheck= textToSpeechTop.setLanguage(locale[i]);
                break;
            }
        }

        if ((checkLangCheck==TextToSpeech.LANG_NOT_SUPPORTED) || (checkLangCheck== TextToSpeech.LANG_MISSING_DATA)){
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(translateFromLang, wordTextView.getText().toString());
            }else{
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        }else {
            speakOut(wordTextView.getText().toString());
        }

    }


    /**
     * On any exception translatedtext stays null; onPostExecute then keeps the stored translation.
     */
    private class ShowTranslation extends AsyncTask<String, String, String>
    {
        /**
         * A per-task dialog. It is created in onPreExecute on the UI thread and dismissed first in
         * onPostExecute.
         */
        ProgressDialog pd;
        String translatedtext;
        @Override
        protected String doInBackground(String... args) {
            try {
                // Runs off the UI thread and reads the activity's language and word fields. Any
                // exception is caught and logged here.
                translatedtext=new Translator().getTranslatedText(translateFromLang, translateToLang,wordToTranslate);


            } catch (Exception e) {
                Log.e("error", e.toString()+"");


            }
            return translatedtext;
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            // The network is checked again on completion, so if the connection drops during the
            // fetch, the stored translation is restored even when a result arrived.
            if (isNetworkConnected() && result != null) {
                translationTextView.setText(result);

                TranslationModel translationModel=new TranslationModel();
                translationModel.setWord(wordToTranslate);
                translationModel.setTranslation(result);
                translationModel.setLanguageFrom(translateFromLang);
                translationModel.setLanguageTo(translateToLang);

                // The fetched translation is saved as recent only when the addrecent extra is not
                // false.
                if (addRecent) {
                    new DBManager(RecentDetailActivity.this).addRecent(translationModel);
                }
            }else{
                // This restores the intent's stored translation, so the bottom view is never left
                // blank after a failed fetch.
                translationTextView.setText(getIntent().getStringExtra("translation"));
                Toast.makeText(RecentDetailActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(RecentDetailActivity.this);
            pd.setMessage("Please wait...");
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }
    }

    // Streams the spoken text from the online TTS service when no local voice is available
    private void goOnline(String lanCode, String textToSpeak) {

        // Starts no new stream while playback is flagged. Only the dialog that the caller showed
        // is closed.
        if (playing){
            dialog.dismiss();
            return;
        }
        try {
            // Only the text is URL-encoded as UTF-8, and lanCode is inserted as is. For example,
            // "a b" becomes "a+b".
            String translationURL = "https://translate.google.com/translate_tts?ie=UTF-8&tl="+lanCode+"&client=tw-ob&q=" + URLEncoder.encode(textToSpeak, "UTF-8");
            // final so that the prepared listener can start this same player.
            final MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setDataSource(translationURL);
            // prepareAsync returns at once. Playback begins only in onPrepared.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    dialog.dismiss();
                    mMediaPlayer.start();
                    // playing is set only after audio starts, so a tap while preparing still
                    // passes the guard above.
                    playing=true;
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    playing=false;
                    mp.release();
                    Toast.makeText(RecentDetailActivity.this, "Audio Comming Soon.",Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so onCompletion is not called;
                    // playing is cleared here instead.
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing=false;
                    // A released player cannot be reused, so every online playback builds a new
                    // MediaPlayer.
                    mp.release();
                }
            });

        } catch (IOException e) {
            // Reached when the URL encoding or setDataSource throws. The player built before the
            // throw is not started.
            dialog.dismiss();
            Toast.makeText(RecentDetailActivity.this, "Audio Comming Soon.",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests an ad only when a network is active. The ad view is made visible in both branches
     * and again in the load and failure callbacks.
     */
    private void initializeAds(){
        final AdView mAdView = findViewById(R.id.adView_recent);
        if (isNetworkConnected()){
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest= new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else{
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
