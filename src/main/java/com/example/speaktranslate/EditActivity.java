/*
 * Lets the user edit a saved word or note, then save it back through DBManager and close the
 * screen. The user can retype it with the system or custom keyboard, append dictated speech,
 * paste, copy and share it, and hear either text read aloud. The word, date, time and locale come
 * from the launching intent, and the language codes come from the two selected-language
 * preferences, which onResume re-reads. getFromTTS and getToTTS pick a device locale for one of
 * two TextToSpeech engines and, when none fits, stream online audio through MediaPlayer. The
 * shared playing flag makes a new request be ignored while audio plays, and static copies of the
 * editor, input manager and keyboard let other classes hide keyboards.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.example.speaktranslate.ads.InterstitialAdSingleton;
import com.example.speaktranslate.customkeyboard.CustomUrduKeyboard;
import com.example.speaktranslate.customkeyboard.SearchListener;
import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.home.FavoriteFragment;
import com.example.speaktranslate.home.RecentFragment;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;
import com.example.speaktranslate.utils.Translator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements SearchListener with an empty searchResult, and acts as the OnInitListener for both
 * TextToSpeech engines it creates.
 */
public class EditActivity extends AppCompatActivity implements SearchListener, TextToSpeech.OnInitListener {

    Button translateButton;
    ImageView micButton, clearTextBtn, copyBtn, copyTopBtn, copybottomBtn, speakBottomBtn, speakTopBtn, shareBtn, favBtn;

    TextView translationTextView, dateTV, timeTV, label1, label2;
    /**
     * Text from the intent's "word" extra. onActivityResult declares a local of the same name for
     * the dictated phrase, which hides this field inside that method.
     */
    String wordToTranslate;

    /**
     * Two engines let the source text and the translation each keep their own language; the top
     * flag selects which one speaks.
     */
    private TextToSpeech textToSpeechTop, textToSpeechBottom;
    /**
     * Plays the online fallback audio. goOnline releases it and creates a new one on each request,
     * and onDestroy releases the last one.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Shown by the speak paths before goOnline; every outcome in goOnline dismisses it.
     */
    ProgressDialog dialog;
    Context context;
    Toolbar toolbar;
    /**
     * language chooses the custom keyboard over the system one when the field is tapped. top
     * routes speech to textToSpeechTop or textToSpeechBottom. playing is shared by the TTS and
     * MediaPlayer paths, so only one request is played at a time.
     */
    boolean language = false, isFav = false, top = true, autoSpeak = false, playing = false;
    /**
     * Values from the launching intent. markFavorite saves date and time with the note even though
     * onResume shows the current time instead, and getFromTTS matches locale against the device
     * locales.
     */
    String date, time, locale;
    /**
     * Set from outside this class. onResume clears the screen once when it finds the flag true,
     * then resets it to false.
     */
    public static boolean clear = false;
    EditText editText;
    private CustomUrduKeyboard mCustomKeyboard;

    /**
     * Static handles to the editor of the most recently created instance (assigned in initButtons)
     * and to the custom keyboard, used by the static hide and visibility helpers.
     */
    static EditText editTextTemp;
    private static CustomUrduKeyboard mCustomKeyboard_temp;
    InputMethodManager imm;
    /**
     * Filled by showKeyBoard so that hideSoftKeyboard can reach the input manager statically. It
     * stays null until the system keyboard has been shown once.
     */
    static InputMethodManager immTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        context = this;
        // initializeAds runs after setContentView because it looks up the ad view by id.
        initializeAds();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Fetching Audio");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // The caller must supply the locale extra, because getFromTTS calls equals on it. The
        // other extras only fill views and the saved note.
        wordToTranslate = getIntent().getStringExtra("word");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        locale = getIntent().getStringExtra("locale");


        //top bar
        dateTV = findViewById(R.id.date);
        timeTV = findViewById(R.id.time);

        // onResume runs right after onCreate and overwrites these views with the current date and
        // time, so the intent values survive only in the fields that markFavorite uses.
        dateTV.setText(date);
        timeTV.setText(time);

        copyBtn = findViewById(R.id.copy_btn);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The copy, speak and share handlers all use this guard: the trimmed editor text
                // must be non-empty, otherwise a prompt is shown.
                if (!(editText.getText().toString().trim().equals("")) && editText.getText() != null) {

                    copyToClipboard(editText.getText().toString());

                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }

            }
        });


        label1 = findViewById(R.id.label_1);
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                // The val extra tells LanguageSelectionActivity which preference to edit: true
                // here for the source language, false from label2.
                intent.putExtra("val", true);
                startActivity(intent);
            }
        });

        label2 = findViewById(R.id.label_2);
        label2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                intent.putExtra("val", false);
                startActivity(intent);
            }
        });


        //on click method for microphone
        micButton = findViewById(R.id.btnSpeak);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechInput();
            }
        });

        // initButtons wires the editor and the remaining controls and publishes editText to the
        // static handle.
        initButtons();

        // The engines are created in a posted runnable, so they are null until after onCreate
        // returns. onPause and onDestroy null-check them; the speak paths assume they exist.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                textToSpeechTop = new TextToSpeech(context, EditActivity.this);
                textToSpeechBottom = new TextToSpeech(context, EditActivity.this);
            }
        });

    }


    /**
     * Looks up the editor and the other controls, loads the intent word into the editor and
     * attaches every listener. The word is set before the TextWatcher is added, so loading it does
     * not trigger the re-enable logic.
     */
    private void initButtons() {

        translationTextView = findViewById(R.id.text_view_bottom);
        editText = findViewById(R.id.editTextenter);

        editText.setText(wordToTranslate);
        editTextTemp = editText;

        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When language is true, the system keyboard is hidden and the custom one is
                // registered on this field. Otherwise the custom keyboard is hidden and detached,
                // and the system keyboard is forced open.
                if (language) {

                    hideEngKeyboard();
                    initializeKeyboard(editText);

                } else {

                    hideUrduKeyboard();
                    unRegister(editText);
                    showKeyBoard();

                }


            }
        });


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit re-enables the mic and the save button that ShowTranslation disables
                // after showing a translation.
                micButton.setEnabled(true);
                micButton.setImageResource(R.drawable.ic_mic);

                translateButton.setEnabled(true);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the end after each change, so text appended by paste or
                // onActivityResult leaves the caret after the new words.
                editText.setSelection(editText.getText().length());
            }
        });

        //when we press the translate button
        translateButton = findViewById(R.id.translate_button);
        // This button stores the edited note rather than translating. With a network and non-empty
        // trimmed text it calls markFavorite, shows a confirmation and closes the activity.
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prevText = editText.getText().toString().trim();
                // The network is checked first, so when offline nothing is saved and the
                // empty-text prompt is not reached.
                if (isNetworkConnected()) {
                    if (!(prevText.equals("")) && editText.getText() != null) {
                        markFavorite();
                        Toast.makeText(context, "Note saved.", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Internet not connected", Toast.LENGTH_SHORT).show();

                }
            }
        });

        clearTextBtn = findViewById(R.id.clear_text);
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });

        // Despite its id, this button pastes from the clipboard into the editor.
        copyTopBtn = findViewById(R.id.copy_btn_top);
        copyTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paste();
            }
        });


        copybottomBtn = findViewById(R.id.copy_btn_bottom);
        copybottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the translation view's text but checks the editor, so the copy happens
                // whenever the source has text, even if the translation is empty.
                if (!(editText.getText().toString().trim().equals("")) && editText.getText() != null) {

                    copyToClipboard(translationTextView.getText().toString());

                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }

            }
        });

        speakTopBtn = findViewById(R.id.speak_btn_top);
        speakTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(editText.getText().toString().trim().equals("")) && editText.getText() != null) {
                    // top must be set before getFromTTS so that speakOut uses the same engine that
                    // received setLanguage.
                    top = true;
                    getFromTTS(editText.getText().toString());
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }


            }
        });


        speakBottomBtn = findViewById(R.id.speak_btn_bottom);
        speakBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty check here; getToTTS reads the translation view itself, which may be
                // empty.
                top = false;
                getToTTS();
            }
        });


        shareBtn = findViewById(R.id.share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(editText.getText().toString().trim().equals("")) && editText.getText() != null) {
                    // Builds the shared text: the editor text, a blank line, the share message,
                    // and a store listing URL built from this app's package name.
                    String txt = editText.getText().toString() + "\n\n" + getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareDetail(txt);
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }

            }
        });

        favBtn = findViewById(R.id.fav);
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        ImageView recent = findViewById(R.id.recent);
        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace with addToBackStack lets Back pop the fragment and return to the editor.
                // The favorites button below does the same.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, new RecentFragment()).addToBackStack(null);
                transaction.commit();
            }
        });


        ImageView favorites = findViewById(R.id.favorites);
        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, new FavoriteFragment()).addToBackStack(null);
                transaction.commit();
            }
        });

    }


    /**
     * Resets the screen for a new entry: re-enables the mic and save buttons, empties both texts
     * and clears isFav. Emptying the editor also fires the TextWatcher, which repeats the
     * re-enabling.
     */
    private void clearAll() {
        micButton.setEnabled(true);
        micButton.setImageResource(R.drawable.ic_mic);

        translateButton.setEnabled(true);
        translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));

        editText.setText("");
        isFav = false;
        translationTextView.setText("");
    }


    /**
     * Appends the text of the first clipboard item to the editor. If there is no clip or the
     * lookup throws, the exception is swallowed and the editor is left as it was.
     */
    private void paste() {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            CharSequence txtClip = clipboard.getPrimaryClip().getItemAt(0).getText();
            editText.setText(editText.getText().toString() + txtClip);
        } catch (Exception e) {

        }
    }


    /**
     * Formats the current moment as date plus time, splits it on spaces and keeps the second and
     * third parts. For example, "dd-MMM-yy 09:41 PM" yields "09:41 PM". The default locale decides
     * the AM/PM marker.
     */
    private String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy hh:mm aa");
        String date = sdf.format(new Date());
        String[] parts = date.split(" ");
        return parts[1] + " " + parts[2];
    }


    /**
     * Returns today's date as yyyy-MM-dd in the device's default time zone. Adding zero days
     * leaves the calendar unchanged.
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(cal.getTime());
    }


    /**
     * The Up arrow behaves like Back; the event is still passed on to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on first start and on every return. It resets the toolbar, refreshes the shown date and
     * time, and re-reads both language labels, which LanguageSelectionActivity may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();


        TextView title = findViewById(R.id.toolBar_title);
        title.setText(R.string.app_name);

        ImageView image = findViewById(R.id.image_toolbar);
        image.setImageResource(R.drawable.calender);
        image.setVisibility(View.GONE);

        timeTV.setText(getTime());
        dateTV.setText(getDate());


        // While the system keyboard is in use, the custom keyboard is hidden and detached on each
        // resume.
        if (!language) {
            hideUrduKeyboard();
            unRegister(editText);
        }

        if (clear) {
            clearAll();
            clear = false;
        }


        // Each label shows the selected language name followed by " > ".
        label1.setText(new TranslateFromSelectedLangPref(context).getSelectedLanguage() + " > ");
        label2.setText(new TranslateToSelectedLangPref(context).getSelectedLanguage() + " > ");


    }

    /**
     * Shuts down both engines and releases the player. Each is null-checked because the engines
     * are created in a posted runnable and the player only exists after the online path has run.
     */
    @Override
    public void onDestroy() {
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
     * Runs whenever the activity leaves the foreground: stops speech, resets playing and hides
     * both keyboards.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (textToSpeechTop != null) {
            textToSpeechTop.stop();
        }

        if (textToSpeechBottom != null) {
            textToSpeechBottom.stop();
        }

        // The player is only stopped if it is currently playing. Stopping fires no completion,
        // so playing is cleared here for the next speak request.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();

        }
        playing = false;

        hideUrduKeyboard();
        hideEngKeyboard();

        ImageView image = findViewById(R.id.image_toolbar);
        image.setVisibility(View.GONE);
    }


    /**
     * Attaches the custom keyboard to the given field and clicks the field; any exception from the
     * keyboard is ignored.
     */
    public void initializeKeyboard(EditText editText) {
        try {
            mCustomKeyboard.registerEditText(editText);
            editText.performClick();
        } catch (Exception e) {

        }
    }


    /**
     * This wrapper and hideUrduKeyboard catch every exception from the custom keyboard, so a
     * failing call changes nothing.
     */
    public void unRegister(EditText editText) {
        try {
            mCustomKeyboard.unRegisterEditText(editText);
        } catch (Exception e) {
        }
    }

    public void hideUrduKeyboard() {
        try {
            mCustomKeyboard.hideCustomKeyboard();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until showKeyBoard has fetched imm.
     */
    private void hideEngKeyboard() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Force-toggles the system keyboard and copies the manager into immTemp for the static
     * hideSoftKeyboard.
     */
    private void showKeyBoard() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        immTemp = imm;
    }

    /**
     * Reports whether the current input connection accepts text, which serves as the sign that the
     * system keyboard is up.
     */
    private boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static hide for callers without an instance; exceptions from the shared keyboard are
     * swallowed.
     */
    public static void hideCustomKeyboard() {
        try {
            mCustomKeyboard_temp.hideCustomKeyboard();
        } catch (Exception e) {

        }
    }

    public static void hideSoftKeyboard() {
        if (immTemp != null) {
            immTemp.hideSoftInputFromWindow(editTextTemp.getWindowToken(), 0);
        }
    }


    /**
     * Returns false when no shared custom keyboard reference is set.
     */
    public static boolean isCustomKeyboardVisible() {
        if (mCustomKeyboard_temp != null) {
            return mCustomKeyboard_temp.isCustomKeyboardVisible();
        } else {
            return false;
        }
    }


    /**
     * Returns true when any active network exists; it does not check whether a particular server
     * is reachable.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Shows the shared interstitial only when a network is present.
     */
    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            InterstitialAdSingleton.getInstance(this).showInterstitial();
        }
    }

    /**
     * Speaks the translation view with the bottom engine in the target language. A locale string
     * such as "fr_FR" splits to "fr", and the first available locale whose language part equals
     * the preference code is applied to the engine. The setLanguage result then decides between
     * local speech and the online fallback.
     */
    public void getToTTS() {

        // result starts as LANG_MISSING_DATA, so if no locale matches, the online fallback runs.
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale loc[] = Locale.getAvailableLocales();
        for (int i = 0; i < loc.length; i++) {

            String[] parts = loc[i].toString().split("_");
            // The preference object is rebuilt for every locale checked. Only the language is
            // matched, so the region is whichever matching locale comes first in the list.
            if (new TranslateToSelectedLangPref(context).getSelectedLanguageCode().equals(parts[0])) {
                result = textToSpeechBottom.setLanguage(loc[i]);
                break;
            }
        }

        // Offline with no usable voice, only a message is shown.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

            //language data is missing or the language is not supported
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(new TranslateToSelectedLangPref(context).getSelectedLanguageCode(), translationTextView.getText().toString());
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();

            }

        } else {
            speakOut(translationTextView.getText().toString());
        }


    }

    /**
     * Works like getToTTS but uses the intent's locale field and textToSpeechTop, and speaks the
     * given text rather than a view's contents. Callers set top to true first so that speakOut
     * routes to the engine that received setLanguage.
     */
    public void getFromTTS(String txtToTranslate) {


        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale loc[] = Locale.getAvailableLocales();
        for (int i = 0; i < loc.length; i++) {

            String[] parts = loc[i].toString().split("_");

            if (locale.equals(parts[0])) {
                result = textToSpeechTop.setLanguage(loc[i]);
                break;
            }
        }

        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

            //language data is missing or the language is not supported
            if (isNetworkConnected()) {
                dialog.show();
                goOnline(locale, txtToTranslate);
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();

            }


        } else {
            speakOut(txtToTranslate);
        }


    }

    /**
     * Streams speech from the online text-to-speech endpoint. If audio is already playing, it only
     * dismisses the dialog the caller showed. Otherwise it prepares a new player asynchronously:
     * onPrepared starts playback and sets playing, completion clears playing, and an error or a
     * failing setDataSource dismisses the dialog and shows a message.
     */
    private void goOnline(String lang, String text) {
        if (playing) {
            dialog.dismiss();
            return;
        }
        try {
            // Only the text is URL-encoded, as UTF-8 to match ie=UTF-8. lang goes into the query
            // unchanged, so it must be a bare language code such as "en".
            String url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + lang + "&client=tw-ob&q=" + URLEncoder.encode(text, "UTF-8");


            // The previous player is done (playing is false), so it is released before its
            // replacement.
            if (mMediaPlayer != null) mMediaPlayer.release();
            // STREAM_MUSIC routes the fallback audio through the media volume.
            mMediaPlayer = new MediaPlayer();
            // Set the audio stream type for the media player.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Set the data source to the remote URI.
            // The setDataSource method throws IOException, so do this in a try/catch block.
            mMediaPlayer.setDataSource(url);


            // prepareAsync returns at once, so the UI stays responsive while the audio downloads;
            // playback begins in the onPrepared callback.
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

                    dialog.dismiss();
                    playing = false;
                    Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();

                    // Returning true marks the error as handled, so the completion listener is not
                    // called for it.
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
            dialog.dismiss();
            Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Translates the editor text between the two preference languages off the main thread.
     * onPreExecute shows a non-cancelable dialog, and doInBackground calls Translator.
     * onPostExecute dismisses the dialog and offers an interstitial. When still online it also
     * shows the result, disables the mic and translate buttons until the text changes, and records
     * the pair with DBManager.addRecent.
     */
    private class ShowTranslation extends AsyncTask<String, String, String> {
        String translatedtext;
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {
            try {
                translatedtext = new Translator().getTranslatedText(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode(), new TranslateToSelectedLangPref(context).getSelectedLanguageCode(), editText.getText().toString());
            } catch (Exception e) {
                Log.e("error", e.toString() + "");
            }
            // translatedtext stays null when getTranslatedText throws, so onPostExecute then
            // receives null.
            return translatedtext;
        }

        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();
            showInterstitialAd();

            // The network is checked again after the request; when offline, the result is dropped
            // and nothing is recorded.
            if (isNetworkConnected()) {
                translationTextView.setText(s);

                micButton.setEnabled(false);
                micButton.setImageResource(R.drawable.ic_mic_disabled);

                translateButton.setEnabled(false);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.disabled_button_bg));

                TranslationModel translationModel = new TranslationModel();
                translationModel.setWord(editText.getText().toString());
                translationModel.setTranslation(s);
                translationModel.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
                translationModel.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());

                new DBManager(context).addRecent(translationModel);

            } else {
                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();

        }

    }


    /**
     * Starts the platform speech recognizer for the source language with request code 10, which
     * onActivityResult matches. Each branch maps a preference code to a recognizer language tag,
     * for example "ur" to "ur-PK". A code with no branch leaves EXTRA_LANGUAGE unset, so the
     * recognizer uses its default language.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);


        // The preference is re-read for every comparison. Since the codes are distinct, at most
        // one branch sets the language.
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("af")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "af-ZA");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("am")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "am-ET");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ar")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-SA");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hy")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hy-AM");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("az")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "az-AZ");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("eu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "eu-ES");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn-BD");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bg")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bg-BG");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ca")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ca-ES");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("co")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-CO");
        }

        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hr-HR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("cs")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cs-CZ");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("da")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "da-DK");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("nl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nl-NL");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("en")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        }

        // stays 0 only for languages that speech input supports
        int val = 0;

        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fi")) {
            val = -1;
        }

        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gl-ES");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ka")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ka-GE");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("de")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("el")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "el-GR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hu-HU");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("is")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "is-IS");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("id")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("it")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "it-IT");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ja")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ja-JP");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("kn")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "kn-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("km")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "km-KH");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ko")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lo")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lo-LA");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lv")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lv-LV");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lt")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lt-LT");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lb")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lb");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ms")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ms-MY");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ml")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ml-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ne")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ne-NP");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("no")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nb-NO");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fa")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pl-PL");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pt")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ru")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sr-RS");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("si")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "si-LK");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sk-SK");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sl-SI");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("es")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("su")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "su-ID");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sw-TZ");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sv")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sv-SE");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ta")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("te")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "te-IN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("th")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "th-TH");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tr")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("uk")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "uk-UA");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ur")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("vi")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("zu")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zu-ZA");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("zh")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("iw")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "iw");
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tl")) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tl");
        }

        // Each line keeps val unless the code matches, so any listed code sets it to -1. For
        // example, "ro" gives -1 and the launch below is refused.
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pa") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ps") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sq") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("be") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bs") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ceb") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("eo") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("et") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fy") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ht") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ha") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("haw") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hmn") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ig") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ga") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("jw") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("kk") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ku") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ky") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("la") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mk") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mg") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mt") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mi") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mn") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("my") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ny") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ro") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sm") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gd") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("st") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sn") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sd") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("so") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tg") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("uz") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("xh") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yi") ? -1 : val;
        val = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yo") ? -1 : val;


        // Speech input starts only when some activity handles the intent and the language was not
        // flagged; otherwise a message is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null && val == 0) {
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(context, "Your System Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the recognizer result. The top candidate is appended to the editor after a space,
     * and if online and the phrase is non-blank, it is spoken back. A cancelled result or missing
     * data leaves the editor unchanged.
     */
    @Override
    public void onActivityResult(int request_code, int result_code, Intent data) {
        switch (request_code) {
            case 10:
                if (result_code == RESULT_OK && data != null) {
                    // EXTRA_RESULTS lists candidates by descending confidence, so index 0 is the
                    // best guess.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String wordToTranslate = result.get(0);
                    // With an empty editor this gives a leading space, for example " hello"; the
                    // trim in the check below ignores it.
                    editText.setText(editText.getText().toString() + " " + wordToTranslate);

                    String prevText = editText.getText().toString().trim();
                    if (isNetworkConnected()) {
                        if (!(prevText.equals("")) && editText.getText() != null && wordToTranslate.trim() != null && !wordToTranslate.trim().equals("")) {
                            autoSpeak = true;
                            // Only the newly recognised phrase is spoken, not the whole field,
                            // using the intent's locale, on the top engine that getFromTTS set.
                            top = true;
                            getFromTTS(wordToTranslate);
                        } else {
                            Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Internet not connected", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }


    /**
     * Required by SearchListener; search results are ignored on this screen.
     */
    @Override
    public void searchResult(String result) {

    }


    /**
     * Replaces the primary clip with plain text under a fixed label, then confirms with a toast.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Text copied to clipboard.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Fills the favourite icon and passes the note to DBManager.update. The note holds the editor
     * text, the translation view text and the current preference codes. It also takes the date and
     * time from the intent, not the refreshed values onResume displays.
     */
    public void markFavorite() {
        favBtn.setImageResource(R.drawable.fav_filled);
        TranslationModel fav = new TranslationModel();
        fav.setWord(editText.getText().toString());
        fav.setTranslation(translationTextView.getText().toString());
        fav.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
        fav.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());
        fav.setDate(date);
        fav.setTime(time);

        new DBManager(context).update(fav);

    }

    /**
     * Opens a chooser for plain-text sharing, with the app name as the subject.
     */
    public void shareDetail(String text) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Shared by both engines. A failed start is only logged; no flag records it.
     */
    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Speaks text on the engine that top selects, unless audio is already playing from either
     * path. Both engines are stopped first, and each gets a completion listener that clears
     * playing. The call is then dispatched by API level to the matching speak overload.
     */
    private void speakOut(String text) {

        if (playing) {
            return;
        }

        textToSpeechTop.stop();
        textToSpeechBottom.stop();

        textToSpeechTop.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String s) {
                playing = false;
            }
        });

        textToSpeechBottom.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String s) {
                playing = false;
            }
        });

        // Set before speaking, so a second tap during the utterance is ignored until a completion
        // listener or onPause clears it.
        playing = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(text);
        } else {
            ttsUnder20(text);
        }

    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        // The older completion listener fires only for utterances that carry an utterance id, so
        // one is passed in the params map.
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        try {
            // top is set by the speak buttons and by onActivityResult before getFromTTS.
            if (top) {
                textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, map);
            } else {
                textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, map);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // The activity's hash code serves as the utterance id, so every utterance from this
        // instance reuses the same id.
        String utteranceId = this.hashCode() + "";
        try {
            if (top) {
                textToSpeechTop.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
            } else {
                textToSpeechBottom.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
            }
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * Requests a banner for the ad view only when a network is present. The view is made visible
     * on both branches, and the listener sets it visible again on load or failure.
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
