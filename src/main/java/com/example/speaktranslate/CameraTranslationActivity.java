/*
 * Translates text between two languages chosen in spinners, then shows, stores and speaks the
 * result; the text comes from the "CameraText" intent extra, the input field or recognized speech.
 * Language names and codes are read from a raw JSON resource into static parallel arrays before
 * the spinners are built. Each spinner selection sets the code, name and flag that the request,
 * the database rows and speech then use. TranslateAsynctask fetches and parses the translation in
 * the background and leaves it in outputString; its onPostExecute records the translation and
 * either speaks it or, every second time, shows an interstitial whose close or error starts the
 * speech. On API 23 and lower speech always streams an online audio URL in a MediaPlayer; above
 * that an on-device voice is tried first, and the shared playing flag holds back overlapping
 * playback.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.speaktranslate.ads.AdIntegration;
import com.example.speaktranslate.ads.InterstitialAdsSingleton;
import com.example.speaktranslate.app.SpeakAndTranslateApp;
import com.example.speaktranslate.classes.Constants;
import com.example.speaktranslate.preferences.PreferenceClass;
import com.example.speaktranslate.utils.DBHelper;
import com.example.speaktranslate.utils.RecentVoiceTranslation;
import com.example.speaktranslate.utils.SavedVoiceTranslation;
import com.example.speaktranslate.utils.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both TextToSpeech engines are created with this activity as their init listener, so onInit
 * receives the status of each one.
 */
public class CameraTranslationActivity extends AdIntegration implements TextToSpeech.OnInitListener {

    /**
     * Parallel arrays filled by getDataJson: index p holds the language name in country and its
     * code in country_code, and Constants.flags[p] is read with the same spinner position. They
     * are static, so they keep the last parsed list for the whole process.
     */
    public static String[] country_code;
    public static String[] country;
    public static int inputDrawable;
    public static int outputDrawable;
    /**
     * Read only by translateText to choose the direction of its URL; the buttons and mic taps
     * always set the pair to opposite values.
     */
    public static boolean translatecheckFrom;
    public static boolean translatecheckTo;
    /**
     * Written by parseResult on the background thread and set to null by TranslateAsynctask when
     * the request throws; the display, database and speech paths read it afterwards.
     */
    public String outputString;
    ImageView ic_back_trans;
    private LinearLayoutManager layoutManager;
    private ImageView mic_btn_from;
    private ImageView mic_btn_to;
    private StringBuffer response;
    private String url = "";
    private Spinner spinner_to;
    private Spinner spinner_from;
    //google ads
    private InterstitialAd interstitialAd;
    //fb ads
    private com.facebook.ads.InterstitialAd minterstitialAd;
    /**
     * True means source inputCode and target outputCode (left mic, translate button, camera text);
     * false after the right mic, where source and target are swapped for both the request and the
     * speech language.
     */
    private boolean isOutputLanguageSource = false;
    ImageView imgdelete, imgcopy, imgspeaker, imgshare, imgsave, flaginput, flagoutput;
    TextView tvNameToolbar;
    private String tranlateFromText = "";
    private String tranlateToText = "";
    EditText editxtinput, editxtoutput;
    Button btntranslate, btnrecentvt, btnsaved;
    ProgressDialog dialog;
    MediaPlayer mMediaPlayer;
    /**
     * Set while a MediaPlayer stream or an utterance is playing; goOnline and speakOut return
     * early while it is true. It is cleared by the completion or error listeners, and when the
     * engines are rebuilt.
     */
    boolean playing = false;
    DBHelper mydb;
    Utility utility;
    String localeCountry, localeLanguage;
    String inputLanguage, outputLanguage;
    private String inputCode, outputCode, shareinput, shareoutput;
    private int REQ_CODE_SPEECH_INPUT = 100;
    String cameraText;
    int inputSpinnerDefaultPosition;
    int outputSpinnerDefaultPosition;

    private InterstitialAdsSingleton adsSingleton = InterstitialAdsSingleton.getInstance();
    /**
     * adsSpeakCount is incremented once per finished OkHttpHandler request, whether or not it
     * succeeded.
     */
    int adsSpeakCount = 0, adscounter = 0;
    private FrameLayout adContainerView;
    private AdView adView;

    ProgressDialog progressDialog;
    RelativeLayout relativeBanner;

    AdRequest request;

    boolean isUp;

    /**
     * Alternates between 1 and 2 over successful translations: at 1 the result is spoken and
     * counter becomes 2; at 2 an interstitial is shown instead and counter resets to 1. It is
     * static, so the cycle carries over to later instances of this screen in the same process.
     */
    private static int counter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_words_translator);

        relativeBanner = findViewById(R.id.relative_camera_banner);
        // The camera text is translated automatically by the delayed runnable posted in
        // initMembers.
        cameraText = getIntent().getStringExtra("CameraText");

        // Shared by both AsyncTasks and by the ad and speech callbacks: it is shown when a request
        // starts and dismissed only once the result is displayed or speech starts.
        progressDialog = new ProgressDialog(CameraTranslationActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle("Converting !");
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(true);

        // Loaded early so it may be ready when counter reaches 2; every playback and ad-close
        // callback reloads it with the same request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interistitial));
        request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

        // The saved positions are applied by setSelection in spinner_input and spinner_output,
        // which then save any new choice.
        inputSpinnerDefaultPosition = PreferenceClass.getInputCameraLangPosition(this);
        outputSpinnerDefaultPosition = PreferenceClass.getOutputCameraLangPosition(this);

        utility = new Utility(this);
        editxtinput = findViewById(R.id.editxt_input);
        editxtoutput = findViewById(R.id.editxt_output);

        btntranslate = findViewById(R.id.btn_translate_vtranslator);

        btntranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboard(editxtinput);
                // Same setup as the left mic: translate from inputCode to outputCode.
                isOutputLanguageSource = true;
                translatecheckTo = false;
                translatecheckFrom = true;
                tranlateFromText = editxtinput.getText().toString();
                // Empty input only shows a toast. Otherwise the output field is cleared right away
                // and refilled from outputString when the result is spoken or the ad closes.
                if (tranlateFromText.equals("")) {
                    Toast.makeText(CameraTranslationActivity.this, "Type something first", Toast.LENGTH_SHORT).show();
                } else {
                    new TranslateAsynctask().execute(tranlateFromText);
                    editxtoutput.setText("");
                }
            }
        });

        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");
        // This button opens the saved list (SavedVoiceTranslation); the next one opens the recent
        // list (RecentVoiceTranslation).
        btnsaved = findViewById(R.id.btn_recent_vt);
        btnsaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraTranslationActivity.this, SavedVoiceTranslation.class);
                startActivity(intent);
            }
        });
        btnrecentvt = findViewById(R.id.btn_saved_vt);
        btnrecentvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraTranslationActivity.this, RecentVoiceTranslation.class);
                startActivity(intent);
            }
        });

        mydb = new DBHelper(this);

        flaginput = findViewById(R.id.flag_input);
        flagoutput = findViewById(R.id.flag_output);
        imgdelete = findViewById(R.id.img_delete);
        // Only the two fields are cleared; outputString and tranlateFromText keep the last
        // translation.
        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editxtinput.setText("");
                editxtoutput.setText("");

            }
        });
        imgcopy = findViewById(R.id.img_copy);
        imgcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clip holds the output field's current text as plain text.
                if (editxtoutput.getText().toString().isEmpty()) {
                    Toast.makeText(CameraTranslationActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(CameraTranslationActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Copied Text", editxtoutput.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                }
            }
        });
        imgspeaker = findViewById(R.id.img_speaker);
        imgspeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editxtoutput.getText().toString().isEmpty()) {
                    Toast.makeText(CameraTranslationActivity.this, "Please speak first", Toast.LENGTH_SHORT).show();

                } else {
                    // API 23 and lower go straight to the online audio stream. Newer versions try
                    // an on-device voice through getToTTS, which falls back to the stream when no
                    // locale matches.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
                    } else {
                        getToTTS();

                    }
                }
            }
        });

        imgshare = findViewById(R.id.img_share);
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check is on the input field, while the shared body is a newline
                // followed by the output field's text.
                if (editxtinput.getText().toString().isEmpty()) {
                    Toast.makeText(CameraTranslationActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                } else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    StringBuffer body = new StringBuffer().append("\n");
                    body.append(editxtoutput.getText().toString());
                    String shareBody = body.toString();
                    String subject = "Subject Here";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    Intent share = Intent.createChooser(sharingIntent, "Share Translation");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(share);

                }

            }
        });
        imgsave = findViewById(R.id.img_save);
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editxtinput.getText().toString().isEmpty()) {
                    Toast.makeText(CameraTranslationActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                } else {
                    // shareinput and shareoutput are the language names last chosen in the
                    // spinners, stored next to the two texts.
                    mydb.insertVTSaved(shareinput, editxtinput.getText().toString(), shareoutput, editxtoutput.getText().toString());
                    Toast.makeText(CameraTranslationActivity.this, "Saved !", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The completion listener does nothing; the banner below is requested without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Gets a reference to the ad container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        // Add the ad view to the container.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();
        // Must run after the fields and dialogs above exist, because its listeners and delayed
        // runnable use them.
        initMembers();

        // Posted, so both engines are created after onCreate returns; until then textToSpeechTop
        // and textToSpeechBottom are null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                textToSpeechTop = new TextToSpeech(CameraTranslationActivity.this, CameraTranslationActivity.this);
                textToSpeechBottom = new TextToSpeech(CameraTranslationActivity.this, CameraTranslationActivity.this);
            }
        });
    }

    /**
     * Wires the toolbar, mic buttons and spinners, loads the language list, builds the spinners in
     * that order, then schedules the camera-text translation.
     */
    private void initMembers() {
        tvNameToolbar = findViewById(R.id.tvNameToolbar);
        mic_btn_from = findViewById(R.id.mic_leftkk);
        mic_btn_to = findViewById(R.id.mic_right);
        spinner_to = findViewById(R.id.right_spinner);
        spinner_from = findViewById(R.id.left_spinner);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);


        ic_back_trans = findViewById(R.id.ic_back_camera);
        ic_back_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraTranslationActivity.this.onBackPressed();
            }
        });

        // The recognizer result comes back through onActivityResult and is translated in the
        // direction set here.
        mic_btn_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editxtinput.setText("");
                editxtoutput.setText("");
                // The recognizer is started before the direction flags are set, but its result
                // only arrives later in onActivityResult, after the flags are in place.
                isOutputLanguageSource = true;
                promptspeechinput();
                translatecheckTo = false;
                translatecheckFrom = true;

                // Each left-mic tap builds a new pair of engines, replacing the references used by
                // getToTTS and speakOut. The old ones are shut down, and a shut-down engine reports
                // no completion, so playing is cleared.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        textToSpeechTop.shutdown();
                        textToSpeechBottom.shutdown();
                        playing = false;
                        textToSpeechTop = new TextToSpeech(CameraTranslationActivity.this, CameraTranslationActivity.this);
                        textToSpeechBottom = new TextToSpeech(CameraTranslationActivity.this, CameraTranslationActivity.this);
                    }
                });

            }


        });

        // The right mic listens in outputCode and translates the result back into inputCode.
        mic_btn_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editxtinput.setText("");
                editxtoutput.setText("");
                isOutputLanguageSource = false;
                promptspeechoutput();
                translatecheckTo = true;
                translatecheckFrom = false;


            }
        });

        // getDataJson must run first: both spinner adapters are built from the country array it
        // fills.
        getDataJson();
        spinner_input();
        spinner_output();

        // Translate the text passed in from the camera once the views are ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same steps as the translate button, but the source text is cameraText instead of
                // the input field's text.
                hideSoftKeyboard(editxtinput);
                isOutputLanguageSource = true;
                translatecheckTo = false;
                translatecheckFrom = true;
                tranlateFromText = cameraText;
                if (tranlateFromText.equals("")) {
                    Toast.makeText(CameraTranslationActivity.this, "Type something first", Toast.LENGTH_SHORT).show();
                } else {
                    new TranslateAsynctask().execute(tranlateFromText);
                    editxtoutput.setText("");
                }
            }
        }, 500);
    }


    /**
     * Starts speech recognition in the source language. Both prompts use request code 1, and
     * onActivityResult does not tell them apart; the direction comes from isOutputLanguageSource.
     */
    private void promptspeechinput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputCode);


        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // If no activity handles the recognizer intent, the exception is caught and a "not
            // supported" toast is shown.
            startActivityForResult(intent, 1);


        } catch (Exception e) {
            Toast.makeText(this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }


    private void promptspeechoutput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, outputCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Toast.makeText(this,
                    getText(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the recognizer result for either mic.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // A cancelled recognizer or a missing intent leaves everything unchanged.
                if (resultCode == RESULT_OK && data != null) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // Only the first hypothesis is used; it is not shown until the translation
                    // result writes tranlateFromText back into the input field.
                    tranlateFromText = result.get(0);


                    new TranslateAsynctask().execute(tranlateFromText);

                }
            }
        }
    }

    /**
     * Builds the target-language spinner. Selecting position p sets the flag Constants.flags[p],
     * outputCode = country_code[p] and the name country[p] (used for sharing and database rows),
     * and saves p as the default.
     */
    private void spinner_output() {
        try {


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(CameraTranslationActivity.this, R.layout.spinner_item, country);
            spinner_to.setAdapter(dataAdapter);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            // Restores the saved target position before the listener is attached.
            spinner_to.setSelection(outputSpinnerDefaultPosition);

            spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    outputDrawable = Constants.flags[position];
                    flagoutput.setBackgroundResource(outputDrawable);
                    outputCode = country_code[position];
                    shareoutput = country[position];
                    outputLanguage = country[position];
                    PreferenceClass.setOutputCameraLangPosition(getApplicationContext(), position);
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Mirror of spinner_output for the source language: a selection sets inputCode, the source
     * flag and name, and saves the position.
     */
    public void spinner_input() {

        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(CameraTranslationActivity.this, R.layout.spinner_item, country);
            spinner_from.setAdapter(dataAdapter);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);

            spinner_from.setSelection(inputSpinnerDefaultPosition);
            spinner_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    inputDrawable = Constants.flags[position];
                    flaginput.setBackgroundResource(inputDrawable);
                    inputCode = country_code[position];
                    shareinput = country[position];
                    inputLanguage = country[position];
                    PreferenceClass.setInputCameraLangPosition(getApplicationContext(), position);


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Reads the raw languages resource one byte at a time into a buffer, decodes it as text and
     * parses a JSON array of objects with "name" and "code" into country and country_code.
     */
    void getDataJson() {


        InputStream is = getResources().openRawResource(R.raw.languages);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // read() returns -1 at the end of the stream, which ends the loop. A read error leaves the
        // bytes read so far to be parsed.
        int n = 0;

        try {
            n = is.read();
            while (n != -1) {


                byteArrayOutputStream.write(n);

                n = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.v("Text Data", byteArrayOutputStream.toString());


        try {
            // A parse error is caught and only printed; if it happens inside the loop, the arrays
            // already allocated keep null entries from that index on.
            JSONArray jsonArray = new JSONArray(byteArrayOutputStream.toString());
            country = new String[jsonArray.length()];
            country_code = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                String code = jsonObject.getString("code");
                Log.d("***name", name);
                country[i] = name;
                country_code[i] = code;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isInternetOn() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        return !(info == null || !info.isConnected());

    }


    /**
     * Builds a translate URL in one direction or the other from the two flags and runs it through
     * OkHttpHandler. get() blocks the caller until the background request returns.
     */
    public String translateText(String input, String sourceLang, String targetLang) throws ExecutionException, InterruptedException {

        Log.d("data**", sourceLang + "...out===>" + targetLang);
        // translatecheckFrom translates sourceLang to targetLang; translatecheckTo swaps them. If
        // neither is set, the url field keeps its previous value.
        if (translatecheckFrom) {

            // Only spaces are escaped, e.g. "good day" becomes "good%20day"; other characters go
            // into the query unchanged.
            url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl=" + sourceLang + "&tl=" + targetLang + "&dt=t&q=" + input.trim().replace(" ", "%20") + "&ie=UTF-8&oe=UTF-8";
        } else if (translatecheckTo) {

            url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl=" + targetLang + "&tl=" + sourceLang + "&dt=t&q=" + input.trim().replace(" ", "%20") + "&ie=UTF-8&oe=UTF-8";
        }
        return new OkHttpHandler().execute(url).get();

    }

    /**
     * Requests an adaptive banner sized to the screen width; if it fails to load, the container is
     * handed to showAdd from AdIntegration.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                showAdd(CameraTranslationActivity.this, adContainerView);

            }
        });
    }


    // Uses the full screen width in dp as the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels are converted to dp, e.g. 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Streams speech for input in langCode through a MediaPlayer from the online text-to-speech
     * URL, and refreshes both fields from tranlateFromText and outputString when playback starts
     * or fails.
     */
    private void goOnline(String langCode, String input) {
        // While a stream or utterance is playing, no new audio is started; only the dialog is
        // dismissed and the fields are refreshed.
        if (playing) {
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            return;
        }

        dialog.show();
        try {
            // Uri.encode percent-encodes spaces and non-ASCII characters, e.g. "good day" becomes
            // "good%20day".
            String q = Uri.encode(input);
            String data = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + langCode + "&client=tw-ob&q=" + q;
            // The previous player is done (playing is false), so it is released first.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(data);
            // Preparation is asynchronous; the listeners set below run later on the main thread,
            // so the dialog stays up until onPrepared or onError.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    dialog.dismiss();
                    mMediaPlayer.start();
                    // From here until completion or error, further goOnline and speakOut calls are
                    // skipped.
                    playing = true;
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    interstitialAd.loadAd(request);
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called;
            // playing is cleared here instead.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    playing = false;
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    interstitialAd.loadAd(request);
                    Toast.makeText(CameraTranslationActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            // Clearing playing lets the next speaker tap or translation start new audio.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    playing = false;
                }
            });

        } catch (IOException e) {
            // setDataSource failed: nothing plays, the dialog is dismissed and the fields are
            // still refreshed.
            dialog.dismiss();
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            Toast.makeText(CameraTranslationActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The engines may still be null if the activity ends before the posted creation runnable has
     * run, hence the checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeechTop != null) {
            textToSpeechTop.shutdown();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /**
     * Runs one translation. The background step stores its text only in outputString (via
     * parseResult), and onPostExecute reads it there; AsyncTask makes fields written in
     * doInBackground visible in onPostExecute.
     */
    public class TranslateAsynctask extends AsyncTask<String, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }


        /**
         * The return value of callUrlAndParseResult is not used; outputString is the only channel
         * to onPostExecute.
         */
        @Override
        protected Void doInBackground(String... params) {
            try {
                callUrlAndParseResult(inputCode, outputCode, params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the failure for onPostExecute, which then only shows a toast.
                outputString = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // When the request threw, outputString is null: nothing is shown, stored or spoken.
            if (outputString == null) {
                progressDialog.dismiss();
                Toast.makeText(CameraTranslationActivity.this, "Internet Problem !", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each successful translation is stored as recent, with the spinner language names,
            // before any ad or speech.
            mydb.insertVTRecent(inputLanguage, outputLanguage, tranlateFromText, outputString);
            // At counter 2 speech is left to the ad callbacks (close, error or fallback), and the
            // progress dialog stays up until then.
            if (counter == 2) {
                showInterstitialAd();
                counter = 1;
            } else {

                counter++;

                // The same playback is requested again after 1000 ms. The playing flag absorbs the
                // repeat while the first playback is still running: goOnline then only refreshes
                // the fields and speakOut returns early.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
                } else {
                    getToTTS();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
                        } else {
                            getToTTS();

                        }
                    }
                }, 1000);

            }

        }
    }

    /**
     * Runs the GET request built by translateText and returns the first translated segment, or
     * null on any error.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Only the first piece, jsonArray[0][0][0], is returned. For segments [["A",…],["B",…]]
         * this gives "A", while parseResult would give "AB".
         */
        @Override
        protected String doInBackground(String... params) {


            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            Request request = builder.build();

            try {

                Response response = client.newCall(request).execute();
                Log.i("***", "doInBackground: -=>" + response.body().toString());
                JSONArray jsonArray = new JSONArray(response.body().string());
                String translated_text = "" + jsonArray.getJSONArray(0).getJSONArray(0).getString(0);
                Log.i("***", "PARSED Data Response -=>>>" + translated_text);

                return translated_text;
            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("***", "OkHttpHandler Response -=>>>" + s);

            // tranlateToText keeps the raw result, null included, and is what gets stored in the
            // recent table here.
            tranlateToText = s;

            if (s == null) {
                Toast.makeText(CameraTranslationActivity.this, "Internet Problem !", Toast.LENGTH_SHORT).show();
            } else {
                editxtinput.setText(tranlateFromText);
                editxtoutput.setText(s);
                mydb.insertVTRecent(inputLanguage, outputLanguage, tranlateFromText, tranlateToText);
            }
            // After either branch, the dialog is dismissed, the interstitial reloaded and playback
            // started, so a null result still reaches the speech path.
            adsSpeakCount++;
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            interstitialAd.loadAd(request);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
            } else {
                getToTTS();
            }

        }
    }

    /**
     * Fetches the translation over HttpURLConnection and returns the parsed text; any network or
     * JSON error propagates to TranslateAsynctask.
     */
    private String callUrlAndParseResult(String from, String to, String text) throws Exception {

        // The direction comes from isOutputLanguageSource, e.g. true with inputCode "en-US" and
        // outputCode "fr-FR" gives sl=en-US&tl=fr-FR. URLEncoder encodes spaces as '+', so "good
        // day" becomes "good+day".
        String url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?" +
                "client=gtx&" +
                "sl=" + (isOutputLanguageSource ? inputCode : outputCode) +
                "&tl=" + (isOutputLanguageSource ? outputCode : inputCode) +
                "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        // A browser-style User-Agent header is sent with the request.
        con.setRequestProperty("User-Agent", "Mozilla/5.0");

        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        // Lines are joined without separators, which is enough for a single JSON document.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }

        in.close();

        return parseResult(response.toString());
    }

    /**
     * Element 0 of the top-level array holds the segments; element 0 of each segment is its
     * translated piece. The pieces are concatenated in order, e.g. [[["Bon",…],["jour",…]]] gives
     * "Bonjour".
     */
    private String parseResult(String inputJson) throws Exception {
        JSONArray jsonArray = new JSONArray(inputJson);
        JSONArray segments = (JSONArray) jsonArray.get(0);
        String result = "";
        for (int i = 0; i < segments.length(); i++) {
            result += ((JSONArray) segments.get(i)).get(0).toString();
        }

        Log.e("response", "Result" + result);
        // The result is also stored in outputString, which TranslateAsynctask relies on.
        outputString = result;
        setupResponse(result);

        return result;
    }

    private void setupResponse(String result) {
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists, not that it is connected; getToTTS uses it to
        // decide on the online fallback.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Uses the field's window token to close the soft keyboard for that window.
     */
    protected void hideSoftKeyboard(EditText input) {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    private TextToSpeech tts;
    /**
     * textToSpeechTop is used in getToTTS only to test whether the target locale is available, and
     * is stopped before speech; textToSpeechBottom is set to the full language-country locale and
     * does the speaking.
     */
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;

    /**
     * Chooses the on-device voice by matching the part of the target code (outputCode, or
     * inputCode after the right mic) before '-' to the language part of an installed Locale, e.g.
     * "fr-FR" matches "fr" from "fr_FR". result starts at TextToSpeech.LANG_MISSING_DATA, so when
     * no locale matches, playback falls through to the online stream.
     */
    public void getToTTS() {
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            // Locale.toString gives e.g. "fr_FR" or just "fr"; the part before '_' is the
            // language.
            String languageLocale = locales[i].toString().split("_")[0];


            // The first matching installed locale wins, and the loop stops there.
            if (((isOutputLanguageSource ? outputCode : inputCode).split("-")[0]).equals(languageLocale)) {
                // setLanguage returns the availability of that locale; any value other than
                // missing data or not supported leads to on-device speech.
                result = textToSpeechTop.setLanguage(locales[i]);
                break;
            }
        }
        // An unmatched code keeps LANG_MISSING_DATA from the initial value, so it takes the online
        // branch like an unsupported locale.
        switch (result) {
            case TextToSpeech.LANG_MISSING_DATA:
            case TextToSpeech.LANG_NOT_SUPPORTED:
                if (isNetworkConnected()) {
                    goOnline(isOutputLanguageSource ? outputCode : inputCode, outputString);
                } else {
                    Toast.makeText(this, "Internet not connected.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // The result is spoken from outputString, which the next lines write into the field.
                speakOut(outputString);
                progressDialog.dismiss();
                editxtinput.setText(tranlateFromText);
                editxtoutput.setText(outputString);
                interstitialAd.loadAd(request);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shared by both engines; a failed initialization is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * The target code (outputCode, or inputCode after the right mic) must contain '-', or
     * codeParts[1] throws. The first part is passed as the Locale language and the second as the country, e.g.
     * "en-US" gives new Locale("en", "US").
     */
    private void speakOut(String target) {
        String[] codeParts = (isOutputLanguageSource ? outputCode : inputCode).split("-");
        localeLanguage = codeParts[0];
        localeCountry = codeParts[1];

        // The locale is set even when playback is then skipped, so the engine keeps the current
        // target language.
        textToSpeechBottom.setLanguage(new Locale(localeLanguage, localeCountry));

        Log.e("language", localeCountry);
        Log.e("language", localeLanguage);

        // An utterance or stream is still running, so this call is dropped rather than cutting it
        // off.
        if (playing) {
            return;
        }
        // Any queued speech on both engines is stopped before the new utterance.
        textToSpeechTop.stop();
        textToSpeechBottom.stop();


        // The listeners clear playing when an utterance with an id completes, which allows the
        // next call to speak.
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
        // Set before speak is called, so a repeat call arriving meanwhile is blocked by the check
        // above.
        playing = true;

        // API 21 and up use the speak overload that takes an utterance id directly; older versions
        // pass it in a parameter map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (target == null) {
                Toast.makeText(this, "internet issue", Toast.LENGTH_SHORT).show();
            } else {
                ttsGreater21(target);
            }
        } else {
            if (target == null) {
                Toast.makeText(this, "intenet issue", Toast.LENGTH_SHORT).show();

            } else {
                ttsUnder20(target);
            }
        }
    }

    /**
     * Speaks through the older map-based API, flushing anything queued.
     */
    private void ttsUnder20(String target) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The utterance id is needed for the completion listener to fire, which is what clears
        // playing.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        textToSpeechBottom.speak(target, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The activity's hash code is used as the utterance id, so every utterance has the same
        // id; the completion listeners ignore it.
        String utteranceId = this.hashCode() + "";
        textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);

    }

    /**
     * Shows the preloaded interstitial if it is ready; otherwise falls back to loading and showing
     * the com.facebook.ads interstitial via shoadd.
     */
    void showInterstitialAd() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached after show() and still gets the close callback; closing
            // shows the translation, reloads the ad and starts speech.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    interstitialAd.loadAd(request);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
                    } else {
                        getToTTS();
                    }

                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load is retried with the same request.
                    interstitialAd.loadAd(request);
                    super.onAdFailedToLoad(i);
                }
            });
        } else {
            shoadd();
        }

    }


    /**
     * Creates a new com.facebook.ads interstitial on each call and requests it; it is shown as
     * soon as it loads.
     */
    private void shoadd() {

        minterstitialAd = new com.facebook.ads.InterstitialAd(this, SpeakAndTranslateApp.FB_INTERSTIAL_PLACEMENT_ID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Dismissal does what the other ad's close does, without reloading: dismiss the
            // dialog, refresh the fields and start speech.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressDialog.dismiss();
                editxtinput.setText(tranlateFromText);
                editxtoutput.setText(outputString);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
                } else {
                    getToTTS();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // With no ad to show, the translation is shown and spoken as after a dismissal.
                onInterstitialDismissed(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad as soon as it is loaded
                minterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Request an ad
        minterstitialAd.loadAd(
                minterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * The banner area is hidden when SpeakAndTranslateApp.isAdShown is true and shown otherwise,
     * checked again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SpeakAndTranslateApp.isAdShown)
            relativeBanner.setVisibility(View.GONE);
        else
            relativeBanner.setVisibility(View.VISIBLE);


    }

}
