/*
 * Runs a two-way translator screen where typed text or recognized speech is sent to a web
 * translation endpoint on a background task. The result is shown, stored as a recent entry and
 * read aloud. Language names and codes come from a raw JSON resource and are kept in parallel
 * static arrays that back two spinners. The spinner selections set inputCode and outputCode.
 * isOutputLanguageSource picks the direction of both the request and the spoken language: true
 * translates input to output, and false (after the right mic) does the reverse. Speech uses the
 * on-device TextToSpeech engines above API level 23 and streamed audio through MediaPlayer
 * otherwise, or when the locale lacks data, and the shared playing flag prevents overlapping
 * playback. Every second successful translation first goes through an interstitial ad, whose
 * close, dismiss or error handlers then show and speak the result.
 */
package com.example.speaktranslate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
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
import android.view.Window;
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

public class TranslationActivity extends AdIntegration
        implements TextToSpeech.OnInitListener {
    /**
     * Language display names filled by getDataJson. They are index-aligned with country_code and
     * Constants.flags, so one spinner position picks the same language in all three arrays. Being
     * static, they keep their values across instances of this screen.
     */
    public static String[] country;
    public static String[] country_code;
    /**
     * Flag resource ids of the current input and output selections, taken from Constants.flags at
     * the selected spinner position.
     */
    public static int inputDrawable;
    public static int outputDrawable;
    MediaPlayer mMediaPlayer;
    /**
     * Shared by the TextToSpeech and MediaPlayer paths. It is set when speech or audio starts and
     * cleared on completion, on a player error, or when the left mic rebuilds the engines. While
     * it is true, speakOut and goOnline start no new playback.
     */
    boolean playing = false;
    Button btntranslate;
    String outputLanguage, inputLanguage;
    TextView tvNameToolbar;
    EditText editxtoutput;
    EditText editxtinput;
    ProgressDialog progressDialog;
    ImageView imgdelete, imgspeaker, imgshare, imgsave, imgcopy, flaginput, flagoutput;
    /**
     * Direction flags read only by translateText: translatecheckFrom builds a source-to-target
     * request and translatecheckTo the reversed one. The translate button and both mic handlers
     * each set exactly one of them true.
     */
    public static boolean translatecheckFrom;
    public static boolean translatecheckTo;
    ImageView ic_back_trans;
    private String shareinput;
    private String shareoutput;
    private FrameLayout adContainerView;
    private AdView adView;
    Button btnsaved, btnrecentvt;
    /**
     * URL last built by translateText. It starts as "" and keeps its previous value when neither
     * direction flag is set.
     */
    private String url = "";
    /**
     * Translation stored by parseResult, or null after a failed TranslateAsynctask request. The
     * display, storage and speech steps that run after a translation read this field rather than a
     * return value.
     */
    public String outputString;
    private StringBuffer response;
    /**
     * True means the request goes from inputCode to outputCode and speech uses outputCode. False,
     * set only by the right mic, swaps both the request languages and the speech language.
     */
    private boolean isOutputLanguageSource = false;
    /**
     * Source text of the current translation. It comes from the input field, the edit dialog or
     * the first recognition result, and it is written back into the input field whenever results
     * are shown.
     */
    private String tranlateFromText = "";
    private String tranlateToText = "";
    /**
     * Language codes taken from country_code at the current spinner positions. Each stays null
     * until its spinner reports a first selection.
     */
    private String inputCode;
    private String outputCode;
    private ImageView mic_btn_from;
    private ImageView mic_btn_to;
    private TextToSpeech tts;
    /**
     * Both engines use this activity as their init listener. getToTTS checks language support on
     * the top engine, while speakOut sets the language on the bottom engine and speaks with it.
     */
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;
    private LinearLayoutManager layoutManager;
    private Spinner spinner_to, spinner_from;
    ProgressDialog dialog;
    String localeLanguage, localeCountry;
    private int REQ_CODE_SPEECH_INPUT = 100;
    private InterstitialAd interstitialAd;
    DBHelper mydb;
    Utility utility;
    /**
     * Spinner positions read from preferences in onCreate before initMembers builds the spinners,
     * so the last chosen languages are restored.
     */
    int inputSpinnerDefaultPosition;
    int outputSpinnerDefaultPosition;
    boolean isUp;
    AdRequest request;
    RelativeLayout relativeBanner;
    private InterstitialAdsSingleton adsSingleton = InterstitialAdsSingleton.getInstance();
    int adsSpeakCount = 0;
    int adscounter = 0;
    /**
     * Static, so it carries over across instances of the screen. TranslateAsynctask.onPostExecute
     * alternates it between 1 and 2 to send every second successful translation through an
     * interstitial.
     */
    private static int counter = 1;
    private com.facebook.ads.InterstitialAd minterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_words_translator);

        relativeBanner = findViewById(R.id.relative_ads);
        // A single progress dialog shared by both background tasks. Each task shows it in
        // onPreExecute, and whichever display path finishes the translation dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle("Converting !");
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(true);
        // The interstitial is requested up front, and the same AdRequest is reused each time a
        // result is shown, so showInterstitialAd can find a loaded ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interistitial));
        request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

        // These must be read before initMembers runs, because spinner_input and spinner_output
        // select these positions when they build the spinners.
        inputSpinnerDefaultPosition = PreferenceClass.getInputLangPosition(TranslationActivity.this);
        outputSpinnerDefaultPosition = PreferenceClass.getOutPutLangPositionLanguageTranslator(TranslationActivity.this);

        utility = new Utility(this);
        editxtinput = findViewById(R.id.editxt_input);
        editxtoutput = findViewById(R.id.editxt_output);

        btntranslate = findViewById(R.id.btn_translate_vtranslator);
        btntranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(editxtinput);
                // Typed text is always translated input-to-output, so the direction fields are
                // reset here even after a right-mic translation.
                isOutputLanguageSource = true;
                translatecheckTo = false;
                translatecheckFrom = true;
                tranlateFromText = editxtinput.getText().toString();
                if (tranlateFromText.equals("")) {
                    Toast.makeText(TranslationActivity.this, "Type something first", Toast.LENGTH_SHORT).show();
                } else {
                    new TranslateAsynctask().execute(tranlateFromText);
                    // The output field is cleared at once. New text appears only when a display
                    // path (getToTTS, the goOnline callbacks or an ad handler) writes outputString
                    // into it.
                    editxtoutput.setText("");
                }
            }
        });


        dialog = new ProgressDialog(this);
        dialog.setMessage("Fetching Audio");

        // The button with id btn_recent_vt opens SavedVoiceTranslation, and the one with id
        // btn_saved_vt opens RecentVoiceTranslation.
        btnsaved = findViewById(R.id.btn_recent_vt);
        btnsaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TranslationActivity.this, SavedVoiceTranslation.class);
                startActivity(intent);
            }
        });

        btnrecentvt = findViewById(R.id.btn_saved_vt);
        btnrecentvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TranslationActivity.this, RecentVoiceTranslation.class);
                startActivity(intent);
            }
        });


        mydb = new DBHelper(this);
        flaginput = findViewById(R.id.flag_input);
        flagoutput = findViewById(R.id.flag_output);

        imgdelete = findViewById(R.id.img_delete);
        imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editxtinput.setText("");
                editxtoutput.setText("");
            }
        });


        imgcopy = findViewById(R.id.img_copy);
        imgcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the output field. When the field is empty, a toast is shown and the
                // clipboard is left unchanged.
                if (editxtoutput.getText().toString().isEmpty()) {
                    Toast.makeText(TranslationActivity.this, "No Text Found", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TranslationActivity.this, "Text copied", Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", editxtoutput.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

        imgspeaker = findViewById(R.id.img_speaker);
        imgspeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editxtoutput.getText().toString().isEmpty()) {
                    Toast.makeText(TranslationActivity.this, "Please speak first", Toast.LENGTH_SHORT).show();
                } else {
                    // Replays the current result. At API 23 and below it streams audio through
                    // goOnline, using the target code chosen by isOutputLanguageSource and the
                    // field text. Above that it calls getToTTS, which speaks outputString instead.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString()); // output Code and Text
                    } else {
                        getToTTS();
                    }
                }
            }
        });

        imgshare = findViewById(R.id.img_share);
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check is on the input field, but the shared text is the output
                // field prefixed with a newline.
                if (editxtinput.getText().toString().isEmpty()) {
                    Toast.makeText(TranslationActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    StringBuffer stringBuffer = new StringBuffer().append("\n" + editxtoutput.getText().toString());
                    share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    share.putExtra(Intent.EXTRA_TEXT, stringBuffer.toString());
                    Intent send = Intent.createChooser(share, "Share Translation");
                    send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(send);
                }
            }
        });

        imgsave = findViewById(R.id.img_save);
        imgsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editxtinput.getText().toString().isEmpty()) {
                    Toast.makeText(TranslationActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the input language name, input text, output language name and output
                    // text. shareinput and shareoutput come from the spinner callbacks, so they
                    // are null if a spinner has not yet reported a selection.
                    mydb.insertVTSaved(shareinput, editxtinput.getText().toString(), shareoutput, editxtoutput.getText().toString());
                    Toast.makeText(TranslationActivity.this, "Saved !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The completion callback is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad View
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is built in code and added to the layout's container. loadBanner then
        // sizes it to the screen width.
        adView = new AdView(TranslationActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        loadBanner();

        initMembers();
        // The engines are created in a posted runnable, so they are built only after onCreate
        // returns on the main thread. Until the runnable runs, both fields are null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                textToSpeechTop = new TextToSpeech(TranslationActivity.this, TranslationActivity.this);
                textToSpeechBottom = new TextToSpeech(TranslationActivity.this, TranslationActivity.this);
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Binds the toolbar, back button, mic buttons and spinners, then loads the language list.
     * getDataJson must run before spinner_input and spinner_output, because both build their
     * adapters from the country array.
     */
    private void initMembers() {
        tvNameToolbar = findViewById(R.id.tvNameToolbar);
        mic_btn_from = findViewById(R.id.mic_left);
        mic_btn_to = findViewById(R.id.mic_right);
        spinner_to = findViewById(R.id.right_spinner);
        spinner_from = findViewById(R.id.left_spinner);
        layoutManager = new LinearLayoutManager(TranslationActivity.this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        ic_back_trans = findViewById(R.id.ic_back_trans);
        ic_back_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mic_btn_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editxtinput.setText("");
                editxtoutput.setText("");
                // Left mic: recognition runs in inputCode, and the result is translated
                // input-to-output and spoken in outputCode.
                isOutputLanguageSource = true;
                promptspeechinput();
                translatecheckTo = false;
                translatecheckFrom = true;
                // Each left-mic press replaces both engines with new instances. The old ones are
                // shut down, and a shut-down engine reports no completion, so playing is cleared.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        textToSpeechTop.shutdown();
                        textToSpeechBottom.shutdown();
                        playing = false;
                        textToSpeechTop = new TextToSpeech(TranslationActivity.this, TranslationActivity.this);
                        textToSpeechBottom = new TextToSpeech(TranslationActivity.this, TranslationActivity.this);
                    }
                });
            }
        });


        mic_btn_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editxtinput.setText("");
                editxtoutput.setText("");
                // Right mic: recognition runs in outputCode. With isOutputLanguageSource false,
                // the result is translated back into inputCode and spoken in inputCode. Unlike the
                // left mic, this handler does not rebuild the speech engines.
                isOutputLanguageSource = false;
                promptspeechoutput();
                translatecheckTo = true;
                translatecheckFrom = false;
            }
        });

        getDataJson();
        spinner_input();
        spinner_output();
    }

    // Dialog Show
    public void showDialogEdit(Context activity) {
        // Opens a modal, non-cancelable dialog prefilled with the current input, with the cursor
        // at the end. Done sends the edited text through translateText, which waits on
        // OkHttpHandler. The returned string is not used here, because OkHttpHandler.onPostExecute
        // fills the fields itself.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_edit_dialog);
        final Button donebutton = dialog.findViewById(R.id.tn_done_edit);
        final Button cancelbutton = dialog.findViewById(R.id.btn_cancle_edit);
        final EditText editText = dialog.findViewById(R.id.editTextDialog);
        editText.setText(editxtinput.getText().toString());
        editText.setSelection(editText.getText().length());

        donebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    tranlateFromText = editText.getText().toString();
                    translateText(editText.getText().toString(), inputCode, outputCode);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    // Voice Input
    private void promptspeechinput() {
        // Starts free-form recognition in the input language with request code 1, the code
        // onActivityResult checks. If no recognizer activity can be started, the exception is
        // caught and a toast is shown instead.
        Intent promptSpeechInput = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputCode);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(promptSpeechInput, 1);
        } catch (Exception e) {
            Toast.makeText(TranslationActivity.this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    // Voice input in the output language
    private void promptspeechoutput() {
        // Same request as promptspeechinput, except that recognition runs in outputCode.
        Intent promptSpeechInput = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_LANGUAGE, outputCode);
        promptSpeechInput.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(promptSpeechInput, 1);
        } catch (Exception e) {
            Toast.makeText(TranslationActivity.this, getText(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    // Voice To Text Result
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only request code 1 is handled, and a cancelled or missing result does nothing. The
        // first entry of EXTRA_RESULTS, the recognizer's top match, becomes the source text. Its
        // direction comes from the isOutputLanguageSource value the mic handler set.
        if (reqCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> partial_result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                tranlateFromText = partial_result.get(0);
                new TranslateAsynctask().execute(tranlateFromText);
            }
        }
    }

    private void spinner_output() {

        try {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, country);
            spinner_to.setAdapter(arrayAdapter);
            arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            // outputCode, the flag and the names are set only from the listener below, so they
            // stay unset until the spinner reports a selection.
            spinner_to.setSelection(outputSpinnerDefaultPosition);
            spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    parent.getItemAtPosition(position);
                    // The position indexes three parallel arrays: Constants.flags for the flag,
                    // country_code for outputCode, and country for the displayed and stored name.
                    // The position is saved so the next onCreate restores it.
                    outputDrawable = Constants.flags[position];
                    flagoutput.setBackgroundResource(outputDrawable);
                    outputCode = country_code[position];
                    shareoutput = country[position];
                    outputLanguage = country[position];
                    PreferenceClass.setOutputLangPositionLanguageTranslator(getApplicationContext(), position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Mirror of spinner_output for the left spinner. It sets inputCode, the input flag, the input
     * names and the saved input position.
     */
    public void spinner_input() {

        try {
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, country);
            spinner_from.setAdapter(arrayAdapter);
            arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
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
                    PreferenceClass.setInputLangPosition(getApplicationContext(), position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

        } catch (Exception e) {
        }
    }


    void getDataJson() {
        // Reads the raw languages resource into memory one byte at a time. toString then decodes
        // the bytes with the platform default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.languages);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                outputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("Text Data", outputStream.toString());

        // Expects a JSON array of objects, each with "name" and "code", and element i fills
        // country[i] and country_code[i]. A parse error is only logged, leaving the static arrays
        // as they were or partly filled.
        try {
            // Parse the language list into names and codes
            JSONArray jsonArray = new JSONArray(outputStream.toString());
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
     * True only when an active network exists and reports itself connected. isNetworkConnected,
     * used by getToTTS, checks only that an active network exists.
     */
    public boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds a translate_a/single request, with the host taken from the translate.host system
     * property if set, then waits on OkHttpHandler through get(). Under translatecheckFrom, sl is
     * sourceLang and tl is targetLang; under translatecheckTo the two swap. So after a right-mic
     * translation, the edit dialog's inputCode/outputCode pair is reversed. The query is trimmed
     * and percent-encoded with Uri.encode.
     */
    public String translateText(String queryText, String sourceLang, String targetLang)
            throws ExecutionException, InterruptedException {
        Log.d("data**", sourceLang + "...out===>" + targetLang);
        if (translatecheckFrom) {
            url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl="
                    + sourceLang + "&tl=" + targetLang + "&dt=t&q=" + Uri.encode(queryText.trim()) + "&ie=UTF-8&oe=UTF-8";
        } else if (translatecheckTo) {
            url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl="
                    + targetLang + "&tl=" + sourceLang + "&dt=t&q=" + Uri.encode(queryText.trim()) + "&ie=UTF-8&oe=UTF-8";

        }
        return new OkHttpHandler().execute(url).get();
    }

    /**
     * Loads an adaptive banner sized by getAdSize. If loading fails, the same container is passed
     * to showAdd from the AdIntegration base class.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                showAdd(TranslationActivity.this, adContainerView);
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to density-independent pixels and truncates it. For example, a
        // display 1080 pixels wide at density 2.75 gives 392.7, which the cast turns into 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Main translation path for typed and spoken text. doInBackground calls callUrlAndParseResult,
     * which stores the result in outputString as a side effect. The task itself returns nothing,
     * so onPostExecute reads that field. The argument supplies only the query text; the languages
     * are chosen inside callUrlAndParseResult from isOutputLanguageSource.
     */
    public class TranslateAsynctask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                callUrlAndParseResult(inputCode, outputCode, strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the field matters because outputString outlives the request. Without
                // this, a failed request would reuse the previous translation.
                outputString = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // outputString here is the value parseResult set during doInBackground, or null when
            // the request failed: then nothing is shown, stored or spoken.
            if (outputString == null) {
                progressDialog.dismiss();
                Toast.makeText(TranslationActivity.this, "Internet Problem !", Toast.LENGTH_SHORT).show();
                return;
            }
            // The recent entry is stored before any ad or speech step, so it is saved even if no
            // display path completes.
            mydb.insertVTRecent(inputLanguage, outputLanguage, tranlateFromText, outputString);

            // counter starts at 1. The first success raises it to 2 and speaks directly; the
            // second goes to the interstitial path and resets it to 1. In the ad branch, the ad's
            // close, dismiss or error handlers show and speak the result.
            if (counter == 2) {
                showInterstitialAd();
                counter = 1;
            } else {
                counter++;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString()); // output Code and Text
                } else {
                    getToTTS();
                }

            }
        }
    }

    /**
     * Used only by translateText. It fetches the URL with OkHttp and returns element 0 of the
     * first segment, or null on any failure.
     */
    public class OkHttpHandler extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {


            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            Request request = builder.build();

            Response response;
            String data = null;
            try {
                response = client.newCall(request).execute();
                Log.i("***", "doInBackground: -=>" + response.body().toString());

                // Expects an outer array whose element 0 is a list of segments, where each
                // segment's element 0 is text. For [[["A","a"],["B","b"]]] this returns "A",
                // whereas parseResult returns "AB".
                JSONArray array = new JSONArray(response.body().string());
                JSONArray segments = array.getJSONArray(0);
                JSONArray firstSegment = segments.getJSONArray(0);
                data = "" + firstSegment.getString(0);
                Log.i("***", "PARSED Data Response -=>>>" + data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }


        @Override
        protected void onPostExecute(String response) {

            super.onPostExecute(response);
            Log.i("***", "OkHttpHandler Response -=>>>" + response);
            tranlateToText = response;

            if (response == null) {
                Toast.makeText(TranslationActivity.this, "Internet Problem !", Toast.LENGTH_SHORT).show();
            } else {
                editxtinput.setText(tranlateFromText);
                editxtoutput.setText(response);
                // A successful edit-dialog translation is also stored as a recent entry, under the
                // names of the current spinner selections.
                mydb.insertVTRecent(inputLanguage, outputLanguage, tranlateFromText, response);
            }

            adsSpeakCount++;
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            // After the fields are set, the interstitial is requested again and speech follows the
            // same API-level split as in the other display paths.
            interstitialAd.loadAd(request);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString());
            } else {
                getToTTS();
            }

        }
    }

    private void setupResponse(String response) {
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private String callUrlAndParseResult(String from, String to, String tranlateFromText)
            throws Exception {
        // The sl/tl pair follows isOutputLanguageSource: true gives sl=inputCode and
        // tl=outputCode, and false swaps them. URLEncoder encodes the text as UTF-8 and turns
        // spaces into "+".
        String url = System.getProperty("translate.host", "https://translate.googleapis.com") + "/translate_a/single?" +
                "client=gtx&" +
                "sl=" + (isOutputLanguageSource ? inputCode : outputCode) +
                "&tl=" + (isOutputLanguageSource ? outputCode : inputCode) +
                "&dt=t&q=" + URLEncoder.encode(tranlateFromText, "UTF-8");

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestProperty("User-Agent", "Mozilla/5.0");
        // Reply lines are joined without separators before parseResult reads the whole reply as
        // one JSON array. An HTTP error status makes getInputStream throw, and TranslateAsynctask
        // catches the exception.
        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();
        return parseResult(response.toString());
    }

    private String parseResult(String inputJson) throws Exception {
        JSONArray jsonArray = new JSONArray(inputJson);
        JSONArray segments = (JSONArray) jsonArray.get(0);
        String result = "";
        // Concatenates element 0 of every segment, so [[["A","a"],["B","b"]]] yields "AB", and an
        // empty segment list yields "". The result also goes into outputString, which the display
        // and speech steps read.
        for (int i = 0; i < segments.length(); i++) {
            JSONArray segment = (JSONArray) segments.get(i);
            result = result + segment.get(0).toString();
        }
        Log.e("response", "Result" + result);
        outputString = result;
        setupResponse(result);
        return result;
    }

    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened, using the window token of the given
        // field.
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Finds the first installed locale whose language part matches the part of the target code
     * (outputCode, or inputCode after the right mic) before the hyphen. "pt-BR" matches the first
     * locale starting with "pt", whatever its country. If none matches, result stays ERROR, which
     * is neither code checked below, so the on-device engine is still used.
     */
    public void getToTTS() {
        int result = TextToSpeech.ERROR;
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            String[] localeParts = locales[i].toString().split("_");
            String[] codeParts = (isOutputLanguageSource ? outputCode : inputCode).split("-");
            if (codeParts[0].equals(localeParts[0])) {
                // Only the first matching locale is tried. Its setLanguage result decides between
                // on-device speech and the online fallback.
                result = textToSpeechTop.setLanguage(locales[i]);
                break;
            }
        }
        // Missing data or an unsupported language falls back to streamed audio when any active
        // network exists. Otherwise only a toast is shown.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                goOnline(isOutputLanguageSource ? outputCode : inputCode, outputString); // output Code and Text
            } else {
                Toast.makeText(TranslationActivity.this, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other result, including ERROR when no locale matched, speaks outputString
            // on-device and then shows the source and the result.
            speakOut(outputString);
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            interstitialAd.loadAd(request);
        }
    }

    // Speech
    @Override
    public void onInit(int status) {
        // Both engines report here. A failure is only logged, and later setLanguage and speak
        // calls are still made on that engine.
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    private void speakOut(String to) {

        // Expects the target code (outputCode, or inputCode after the right mic) in language-region
        // form. "en-US" gives localeLanguage "en" and localeCountry "US", and the Locale
        // constructor takes them as language and country.
        String[] codeParts = (isOutputLanguageSource ? outputCode : inputCode).split("-");
        localeLanguage = codeParts[0];
        localeCountry = codeParts[1];
        textToSpeechBottom.setLanguage(new Locale(localeLanguage, localeCountry));
        Log.e("language", localeCountry);
        Log.e("language", localeLanguage);

        // The language is set before the playing check, so a call that returns here still switches
        // the bottom engine's locale.
        if (playing) {
            return;
        }
        // Stopping both engines cuts off any earlier utterance before the new one is queued.
        textToSpeechTop.stop();
        textToSpeechBottom.stop();

        // Completion listeners are registered on both engines, although text is spoken only
        // through textToSpeechBottom.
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

        // playing is set before speak, so a call that arrives before completion returns at the
        // check above.
        playing = true;

        // API 21 and up uses the four-argument speak with an utterance id; older levels use the
        // HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (to == null) {
                Toast.makeText(this, "internet issue", Toast.LENGTH_SHORT).show();
            } else {
                ttsGreater21(to);
            }
        } else {
            if (to == null) {
                Toast.makeText(this, "intenet issue", Toast.LENGTH_SHORT).show();
            } else {
                ttsUnder20(to);
            }
        }
    }


    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops anything still queued on this engine. The utterance id
        // has to be present for the completion listener to fire and clear playing.
        textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The completion listeners ignore the id's value, so the activity's hash code in string
        // form serves as the id.
        String utteranceId = this.hashCode() + "";
        textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    void showInterstitialAd() {
        // If an AdMob interstitial is loaded, it is shown, and its close handler does the display
        // and speech steps that TranslateAsynctask skipped. If none is loaded, shoadd tries the
        // com.facebook.ads interstitial instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    // Requests the next interstitial right away so a later translation can find
                    // one loaded.
                    interstitialAd.loadAd(request);
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString()); // output Code and Text
                    } else {
                        getToTTS();
                    }
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Requests the ad again after a failed load, so a later translation can find a
                    // loaded ad.
                    interstitialAd.loadAd(request);
                    super.onAdFailedToLoad(i);
                }
            });
        } else {
            shoadd();
        }
    }

    private void shoadd() {
        // A new ad object is created on each call and shown as soon as it loads. Dismissal and
        // load errors both lead to showing and speaking the result, so the translation appears
        // either way.
        minterstitialAd = new com.facebook.ads.InterstitialAd(
                TranslationActivity.this,
                SpeakAndTranslateApp.FB_INTERSTIAL_PLACEMENT_ID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                minterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // With no ad to show, the translation is shown and spoken as after a dismissal.
                onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                progressDialog.dismiss();
                editxtinput.setText(tranlateFromText);
                editxtoutput.setText(outputString);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    goOnline(isOutputLanguageSource ? outputCode : inputCode, editxtoutput.getText().toString()); // output Code and Text
                } else {
                    getToTTS();
                }
            }
        };
        minterstitialAd.loadAd(
                minterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the screen resumes: the banner area is hidden while the app-level
        // isAdShown flag is set and shown otherwise.
        if (SpeakAndTranslateApp.isAdShown) {
            relativeBanner.setVisibility(View.GONE);
        } else {
            relativeBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engines can still be null if the screen is destroyed before the runnable posted in
        // onCreate has run, and these checks cover that case.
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
     * Streams spoken audio for text in speakCode from the translate_tts endpoint. While playing is
     * true, it only refreshes the fields and returns, so an ongoing TextToSpeech utterance or
     * MediaPlayer clip is not overlapped. Otherwise the "Fetching Audio" dialog stays up until the
     * player prepares or fails.
     */
    private void goOnline(String speakCode, String text) {
        if (playing) {
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            return;
        }
        dialog.show();
        try {

            // The text is percent-encoded with Uri.encode, while the code goes into tl unchanged.
            String url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + speakCode + "&client=tw-ob&q=" + Uri.encode(text);
            // The previous player is done (playing is false), so it is released first.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and the prepared, error and completion events arrive
            // through the listeners set below.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialog.dismiss();
                    mMediaPlayer.start();
                    // playing becomes true only once audio actually starts, and it stays true
                    // until the completion or error listener clears it.
                    playing = true;
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    interstitialAd.loadAd(request);
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    playing = false;
                    progressDialog.dismiss();
                    editxtinput.setText(tranlateFromText);
                    editxtoutput.setText(outputString);
                    interstitialAd.loadAd(request);
                    Toast.makeText(TranslationActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the completion listener is not
                    // called; an error after onPrepared clears playing here.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = false;
                }
            });
        } catch (IOException e) {
            // The IOException comes from setDataSource. The fields are still filled, so the
            // translation shows even without audio.
            dialog.dismiss();
            progressDialog.dismiss();
            editxtinput.setText(tranlateFromText);
            editxtoutput.setText(outputString);
            Toast.makeText(TranslationActivity.this, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }
    }

}
