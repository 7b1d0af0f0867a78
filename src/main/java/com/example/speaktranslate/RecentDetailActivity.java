/*
 * Shows one translation pair with its source word, a translation that is fetched again or taken
 * from the launching intent, and actions to speak, copy, share and favorite either side. onCreate
 * reads the word, both language codes and a stored translation from the intent, then either runs a
 * background translation that may record the pair as recent or shows the stored text at once.
 * Speech goes through one of two TextToSpeech engines, picked by the top flag; when that engine
 * lacks the language and a network is reported, audio streams from an online endpoint through
 * MediaPlayer. The playing flag is shared by both audio paths and blocks a new online stream while
 * set.
 */
package com.example.speaktranslate;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * Acts as the init listener for both engines, so onInit cannot tell which of the two reported a
 * status.
 */
public class RecentDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    TextView wordTextView,translationTextView;
    Toolbar toolbar;
    ImageView favButton;
    /**
     * Filled once from the intent extras in onCreate; the two language values are codes matched
     * against R.array.lang_code and against locale language parts.
     */
    String wordToTranslate,translateFromLang,translateToLang;
    /**
     * isFav starts false on every launch, so the first tap on the star always adds a favorite;
     * addRecent comes from the "addrecent" extra and defaults to true.
     */
    boolean isFav = false,addRecent = true;
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;
    /**
     * Set by the speaker click handlers just before speaking; ttsUnder20 and ttsGreater21 read it
     * to choose the engine.
     */
    boolean top= true;
    /**
     * Shown by getToTTS and getFromTTS before an online fetch and dismissed by goOnline on every
     * exit path; it is separate from the dialog the translation task owns.
     */
    ProgressDialog dialog;
    TextView labelTop,labelBottom;
    /**
     * True from the start of any utterance or online stream until its completion or error callback
     * clears it.
     */
    boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_detail);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        //updating  actionbar properties
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Created once here and reused for each online audio request.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");

        initializeAds();

        wordToTranslate = getIntent().getStringExtra("word");
        translateFromLang = getIntent().getStringExtra("lang_from");
        translateToLang = getIntent().getStringExtra("lang_to");
        // Without the extra the pair is written to recent history after a successful online
        // translation.
        addRecent = getIntent().getBooleanExtra("addrecent",true);

        translationTextView = findViewById(R.id.text_view_bottom);
        labelTop = findViewById(R.id.label_top);
        labelBottom = findViewById(R.id.label_bottom);

        // Labels are filled before the text views so a code with no match just leaves the layout's
        // label text.
        setTopLang(translateFromLang);
        setBottomLang(translateToLang);

        wordTextView = findViewById(R.id.edit_text_top);
        wordTextView.setText(wordToTranslate);

        favButton = findViewById(R.id.image_toolbar);
        favButton.setImageResource(R.drawable.fav_hollow);
        favButton.setVisibility(View.VISIBLE);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markFavorite();
            }
        });

        ImageView speakerIconTop = findViewById(R.id.speaker_top);
        speakerIconTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top = true;
                getFromTTS();
            }
        });

        ImageView speakerIconBottom = findViewById(R.id.speaker_bottom);
        speakerIconBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top = false;
                getToTTS();
            }
        });

        ImageView shareIcon = findViewById(R.id.share);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds e.g. "Word: hello\nTranslation: <bottom text>\n\n" followed by the share
                // message and a store link built from this package name; the translation is read
                // from the view so it reflects whatever is shown now.
                String textToBeShared = "Word: " + wordToTranslate + "\nTranslation: " + translationTextView.getText().toString()+"\n\n"+getResources().getString(R.string.share_message)+""+"https://play.google.com/store/apps/details?id="+getPackageName();
                shareDetail(textToBeShared);
            }
        });

        ImageView copy_top = findViewById(R.id.copy_top);
        copy_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(wordToTranslate);
            }
        });

        ImageView copy_bottom = findViewById(R.id.copy_bottom);
        copy_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(translationTextView.getText().toString());
            }
        });
        // translate online when possible, otherwise show the stored translation
        if (isNetworkConnected()) {
            new ShowTranslation().execute("");
        } else {
            translationTextView.setText(getIntent().getStringExtra("translation"));
        }
        // Both engines are created after onCreate returns and report to this activity's onInit;
        // until then they are null, which is why onPause and onDestroy check them.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                textToSpeechTop = new TextToSpeech(RecentDetailActivity.this,  RecentDetailActivity.this);
                textToSpeechBottom = new TextToSpeech(RecentDetailActivity.this,  RecentDetailActivity.this);
            }
        });

    }

    /**
     * Looks the code up in R.array.lang_code and shows the name at the same index of
     * R.array.langs, so both arrays must stay in the same order and length; the first match wins
     * and no match leaves the label unchanged.
     */
    private void setTopLang(String lang){
        String[] lang_codes = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for(int i=0;i<lang_codes.length;i++){
            if(lang_codes[i].equals(lang)){
                labelTop.setText(langs[i]);
                break;
            }
        }
    }
    /**
     * Same parallel-array lookup as setTopLang, applied to the bottom label.
     */
    private void setBottomLang(String lang){
        String[] lang_codes = getResources().getStringArray(R.array.lang_code);
        String[] langs = getResources().getStringArray(R.array.langs);
        for(int i=0;i<lang_codes.length;i++){
            if(lang_codes[i].equals(lang)){
                labelBottom.setText(langs[i]);
                break;
            }
        }
    }

    private void copyToClipboard(String txt) {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The clip label is fixed; only the text matters to paste targets.
        ClipData clip = ClipData.newPlainText("label", txt);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(RecentDetailActivity.this, "Text copied to clipboard.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView toolBarTitle = findViewById(R.id.toolBar_title);
        // Reset on every resume, not just on creation.
        toolBarTitle.setText(R.string.app_name);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(textToSpeechTop != null){
            // Stops any speech in progress when the activity leaves the foreground, but keeps the
            // engines for reuse on return.
            textToSpeechTop.stop();
        }

        if(textToSpeechBottom != null){
            textToSpeechBottom.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(textToSpeechTop != null){
            // Releases each engine's service connection; after this neither engine can speak
            // again.
            textToSpeechTop.shutdown();
        }
        if(textToSpeechBottom != null){
            textToSpeechBottom.shutdown();
        }
    }

    public void shareDetail(String textToBeshared){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = getResources().getString(R.string.app_name);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, textToBeshared);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Runs once per onCreate when a network is reported; onPreExecute must run first because
     * onPostExecute dismisses the dialog it creates.
     */
    private class ShowTranslation extends AsyncTask<String,String,String> {
        ProgressDialog pd;
        String translatedtext;

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... params) {
            // translation runs off the UI thread
            try {
                Translator translate = new Translator();
                // Any exception is only logged and leaves translatedtext null.
                translatedtext = translate.getTranslatedText(translateFromLang,translateToLang,wordToTranslate);
            } catch (Exception e) {
                Log.e("error",e.toString()+"");
            }

            // Stays null if the request throws; onPostExecute then keeps the stored translation.
            return translatedtext;
        }

        @Override
        protected void onPostExecute(String result) {
            //user interface changes should be done here
            pd.dismiss();
            // The network is checked again here, so losing it during the request falls back to the
            // stored translation even if a result arrived.
            if(isNetworkConnected() && result != null){
                translationTextView.setText(result);
                TranslationModel translationModel = new TranslationModel();
                translationModel.setWord(wordToTranslate);
                translationModel.setTranslation(result);
                translationModel.setLanguageFrom(translateFromLang);
                translationModel.setLanguageTo(translateToLang);
                // The pair saved is the newly fetched result, not the stored translation from the
                // intent.
                if(addRecent) new DBManager(RecentDetailActivity.this).addRecent(translationModel);
            }else{
                translationTextView.setText(getIntent().getStringExtra("translation"));
                Toast.makeText(RecentDetailActivity.this,"Check Internet Connection",Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {//user interface changes should be done here
            pd =  new ProgressDialog(RecentDetailActivity.this);
            pd.setMessage("Please wait...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }
    }

    @Override
    public void onInit(int status) {
        // A failure is only logged; later setLanguage calls still run on that engine.
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    private void speakOut( String text) {
        // Both engines are stopped first so the top and bottom voices never overlap.
        textToSpeechTop.stop();
        textToSpeechBottom.stop();
        // Each listener clears playing when its utterance ends; these callbacks only fire because
        // both speak paths pass an utterance id.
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
        // Set before speak is called, so a tap on an online fallback while speech runs is ignored
        // by goOnline.
        playing = true;
        // API 21 added the speak overload taking a Bundle and an utterance id; older devices use
        // the HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(text);
        } else {
            ttsUnder20(text);
        }
    }

    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // The fixed id "MessageId" is what lets the completion listener fire on pre-21 devices.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        if (top) {
            // QUEUE_FLUSH drops anything still queued on that engine before speaking.
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The id is the activity's hash code as a string, the same for every utterance, which is
        // enough to trigger completion callbacks.
        String utteranceId = this.hashCode() + "";
        if (top) {
            textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        } else {
            textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

    }
    /**
     * Toggles the star and the stored favorite; both branches build the model from the currently
     * displayed translation, so a favorite saved before the online result arrives holds the stored
     * text.
     */
    public void markFavorite(){
        if(isFav){
            isFav = !isFav;
            favButton.setImageResource(R.drawable.fav_hollow);
            TranslationModel translationModel = new TranslationModel();
            translationModel.setWord(wordToTranslate);
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(translateFromLang);
            translationModel.setLanguageTo(translateToLang);
            new DBManager(this).deleteFavorite(translationModel);
        }else{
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
        int id = item.getItemId();
        if(id == android.R.id.home){
            // The home arrow acts like back, and the item still goes to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any reported active network counts as connected; its connected state is not checked.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Speaks the bottom text with the bottom engine, choosing the locale by language code.
     */
    public void getToTTS() {
        int result = TextToSpeech.ERROR;
        Locale loc[] = Locale.getAvailableLocales();

        for (int i = 0; i < loc.length; i++) {
            // Splits a locale's string form, e.g. "en_US" into ["en", "US"], and compares only the
            // first part, so code "en" picks the first English locale the device lists.
            String locRes[] = (loc[i].toString()).split("_");

            if (translateToLang.equals(locRes[0])) {
                // If no locale matches, result stays ERROR, which is neither case below, so
                // speakOut runs with whatever language the engine already had.
                result = textToSpeechBottom.setLanguage(loc[i]);
                break;
            }
        }
        // fall back to online audio when the local engine can't speak the language
        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                // The dialog is shown first because goOnline dismisses it on every path, including
                // its early return.
                goOnline(translateToLang, translationTextView.getText().toString());
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(translationTextView.getText().toString());
        }
    }

    /**
     * Mirror of getToTTS for the top side: the source code, the top engine and the word view's
     * text.
     */
    public void getFromTTS() {
        Locale loc[] = Locale.getAvailableLocales();
        int result = TextToSpeech.ERROR;
        for (int i = 0; i < loc.length; i++) {
            String locRes[] = (loc[i].toString()).split("_");

            if (translateFromLang.equals(locRes[0])) {
                result = textToSpeechTop.setLanguage(loc[i]);
                break;
            }
        }

        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                // Reads the text view rather than wordToTranslate, although onCreate sets both to
                // the same value.
                goOnline(translateFromLang, wordTextView
                        .getText().toString());
            } else {
                Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(wordTextView.getText().toString());
        }
    }

    private void goOnline(String language, String text){

        // An utterance or stream already playing makes this return without fetching, after
        // clearing the dialog the caller showed.
        if(playing){
            dialog.dismiss();
            return;
        }


        try {

            // The text is URL-encoded so spaces and non-ASCII script survive in the query, e.g.
            // "how are you" becomes "how+are+you"; the language code is inserted as given.
            String speechUrl = "https://translate.google.com/translate_tts?ie=UTF-8&tl="+language+"&client=tw-ob&q="+URLEncoder.encode(text, "UTF-8");

            MediaPlayer mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(speechUrl);
            // Preparation runs asynchronously, so playback starts only in the prepared callback
            // and the dialog stays up until then.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialog.dismiss();
                    mMediaPlayer.start();
                    // playing becomes true only once audio actually starts, not when the request
                    // is made.
                    playing = true;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    playing = false;
                    mp.release();
                    Toast.makeText(RecentDetailActivity.this,"Audio Comming Soon.",Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the completion listener is not
                    // also called and the player is released only once.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                    // The player is released here after playback finishes, so each request uses a
                    // new MediaPlayer.
                    mp.release();
                }
            });

        } catch (IOException e) {
            dialog.dismiss();
            Toast.makeText(RecentDetailActivity.this,"Audio Comming Soon.",Toast.LENGTH_SHORT).show();
        }
    }

    private void initializeAds() {
        final AdView mAdView = findViewById(R.id.adView_recent);
        // An ad request is made only when a network is reported.
        if(isNetworkConnected()){
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest;
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else{
            mAdView.setVisibility(View.VISIBLE);
        }
        // The listener keeps the banner visible after both a failed and a successful load; the
        // other callbacks only defer to the base class.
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
