/*
 * Runs the main translation screen. It has a source text field filled by typing, pasting or speech
 * recognition, a view for the translation, and buttons to copy, share, speak, save a favorite and
 * open the recent and favorite lists. onCreateView wires the views, onResume refreshes the
 * language labels, clock and toolbar, and onPause and onDestroy stop or release speech output.
 * Speaking goes through getFromTTS or getToTTS. Each tries an on-device TextToSpeech engine and
 * falls back to streaming audio in goOnline when no installed voice fits. The shared playing flag
 * lets only one playback start at a time, and the top flag, set just before each request, picks
 * the engine speakOut uses.
 */
package com.example.speaktranslate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.speaktranslate.ads.InterstitialAdListener;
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

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements three callbacks: SearchListener for the custom keyboard, OnInitListener for both
 * TextToSpeech engines, and OnDateSetListener for the date picker opened from the toolbar.
 */
public class IndexFragment extends Fragment implements SearchListener, TextToSpeech.OnInitListener, DatePickerDialog.OnDateSetListener {
    ImageView shareBtn, favBtn, copyTopBtn, copybottomBtn, speakTopBtn, speakBottomBtn, clearTextBtn;
    ImageView micButton;
    Context context;
    TextView label1, label2;
    /**
     * When true, tapping the source field shows the custom keyboard instead of the system one.
     * While it is false, onResume hides the custom keyboard and detaches it from the field.
     */
    boolean language = false;
    TextView translationTextView;
    Button translateButton;
    /**
     * Tracks whether the current entry counts as a favorite. markFavorite flips it on each call
     * and clearAll resets it to false.
     */
    boolean isFav = false;
    /**
     * Chooses the engine in ttsUnder20 and ttsGreater21: true speaks on the source engine, false
     * on the translation engine. Every caller sets it just before calling getFromTTS or getToTTS.
     */
    boolean top = true;
    boolean autoSpeak = false;
    /**
     * Busy flag shared by on-device speech and online audio. speakOut and goOnline refuse new
     * requests while it is true. Utterance completion, player completion, player error and onPause
     * clear it.
     */
    boolean playing = false;
    /**
     * A one-shot request read in onResume: when it is set, the screen is cleared and the flag goes
     * back to false, so each request clears the screen once.
     */
    public static boolean clear;
    ImageView copyBtn;
    TextView dateTV, timeTV;
    DatePickerDialog datePickerDialog;
    /**
     * Progress dialog for online audio. getFromTTS and getToTTS show it before calling goOnline.
     * goOnline dismisses it on prepare, on error, at the busy guard or on an IOException.
     */
    ProgressDialog dialog;
    /**
     * Stays null until showKeyBoard first runs, so hideEngKeyboard does nothing until this
     * fragment has shown the system keyboard.
     */
    InputMethodManager imm;
    private CustomUrduKeyboard mCustomKeyboard;
    EditText editText;

    /**
     * There are two engines so the source and the translation language can each keep their own
     * setLanguage choice. The top flag selects which one speaks.
     */
    private TextToSpeech textToSpeechTop;
    private TextToSpeech textToSpeechBottom;
    /**
     * Holds at most one online-audio player. goOnline releases the old one before creating a new
     * one, and onDestroy releases the last one.
     */
    MediaPlayer mMediaPlayer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once. Every dialog, toast, preference read and system-service lookup in this
        // class goes through this reference.
        context = getContext();
        Calendar calendar = Calendar.getInstance();
        // Adding zero days leaves the calendar on today, so the picker opens on the current year,
        // month and day.
        calendar.add(Calendar.DATE, 0);
        // Built once per fragment instance with this as the listener. The toolbar icon set in
        // onResume shows it, and onDateSet writes the chosen date into dateTV.
        datePickerDialog = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Created here but shown only by the speak methods when they fall back to online audio.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Fetching Audio");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_index, container, false);

        dateTV = view.findViewById(R.id.date);
        timeTV = view.findViewById(R.id.time);

        //CALLING OBJECTS OF WIDGETS
        copyBtn = view.findViewById(R.id.copy_btn);
        // Copies the source field's raw text, surrounding spaces included, once its trimmed text
        // is non-blank.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("") || editText.getText() == null) {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    return;
                }
                copyToClipboard(editText.getText().toString());
            }
        });
        label1 = view.findViewById(R.id.label_1);
        // Opens language selection with the boolean extra "val" set to true. label1 shows the
        // source language preference, as set in onResume.
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                intent.putExtra("val", true);
                startActivity(intent);
            }
        });
        label2 = view.findViewById(R.id.label_2);
        // Opens the same screen with "val" false. label2 shows the target language. onResume
        // rereads both labels, so a choice made there shows on return.
        label2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                intent.putExtra("val", false);
                startActivity(intent);
            }
        });
        micButton = view.findViewById(R.id.btnSpeak);
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpeechInput();
            }
        });

        // The keyboard is created here but is attached to the source field only when the field is
        // tapped while language is true. The same instance goes into a static field so the static
        // helpers can reach it without an instance.
        mCustomKeyboard = new CustomUrduKeyboard(getActivity(), R.id.keyboardviewmain, R.xml.qwerty, this, 1);
        mCustomKeyboard_temp = mCustomKeyboard;

        // Runs after micButton is found, because the text watcher installed there enables
        // micButton on every edit.
        initButtons(view);

        final View activityRootView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                activityRootView.getWindowVisibleDisplayFrame(r);
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                    //ok now we know the keyboard is up...
                }
            }
        });

        // Lets onOptionsItemSelected receive the toolbar home item.
        setHasOptionsMenu(true);

        // Engine creation is posted to the main thread's queue, so it runs after onCreateView has
        // returned. Both engines report to onInit. Any exception is swallowed and leaves the
        // fields null, and onPause and onDestroy check for null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    textToSpeechTop = new TextToSpeech(context, IndexFragment.this);
                    textToSpeechBottom = new TextToSpeech(context, IndexFragment.this);
                } catch (Exception e) {
                    e.toString();
                }

            }
        });
        return view;
    }

    /**
     * Finds the translation view, the source field and every action button, and installs their
     * listeners. The text watcher and clearAll use translateButton, which is assigned here before
     * any edit can happen.
     */
    private void initButtons(View view) {

        //BOTTOM
        translationTextView = view.findViewById(R.id.text_view_bottom);

        //TOP
        editText = view.findViewById(R.id.editTextenter);

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one keyboard is up at a time: the other kind is hidden before the chosen
                // one is shown.
                if (language) {

                    hideEngKeyboard();
                    initializeKeyboard(editText);
                }
                else {
                    hideUrduKeyboard();
                    unRegister(editText);
                    showKeyBoard();
                }
            }
        });
        // Static copy used by hideSoftKeyboard to get a window token without a fragment instance.
        editTextTemp = editText;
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
                // Any edit re-enables the mic and translate buttons that a finished translation
                // disables. This includes the setText calls in clearAll, paste and the speech
                // result.
                micButton.setEnabled(true);
                micButton.setImageResource(R.drawable.ic_mic);
                translateButton.setEnabled(true);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after text is set in code, so the user can keep
                // typing after pasted or dictated text. setSelection does not change the text, so
                // it does not run this watcher again.
                editText.setSelection(editText.getText().length());
            }
        });
        translateButton = view.findViewById(R.id.translate_button);
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = editText.getText().toString().trim();
                // Connectivity is checked before the text, so when offline the empty-field toast
                // is never shown.
                if (isNetworkConnected()) {
                    if (message.equals("") || editText.getText() == null) {
                        Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    } else {
                        // With isFav false, markFavorite saves the word, translation, both
                        // languages, date and time, and sets isFav. clearAll then empties both
                        // fields and resets isFav to false, so every press takes the saving branch
                        // again.
                        markFavorite();
                        clearAll();
                        // Shows the shared interstitial ad and, once it closes, a "Note saved."
                        // toast. onPause removes that listener.
                        showSavedInterstitialAd(true);
                    }

                } else {
                    Toast.makeText(context, "Internet not connected", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clearTextBtn = view.findViewById(R.id.clear_text);
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });
        copyTopBtn = view.findViewById(R.id.copy_btn_top);
        copyTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top copy button pastes from the clipboard into the source field rather than
                // copying.
                paste();
            }
        });
        copybottomBtn = view.findViewById(R.id.copy_btn_bottom);
        copybottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the translation view's text. The guard checks the source field.
                if (editText.getText().toString().trim().equals("") || editText.getText() == null) {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    return;
                }
                copyToClipboard(translationTextView.getText().toString());
            }
        });

        speakTopBtn = view.findViewById(R.id.speak_btn_top);
        speakTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("") || editText.getText() == null) {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    return;
                }
                // top must be set before getFromTTS so that speakOut picks the source engine.
                top = true;
                getFromTTS(editText.getText().toString());

            }
        });
        speakBottomBtn = view.findViewById(R.id.speak_btn_bottom);
        speakBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No blank check here. getToTTS speaks or fetches whatever the translation view
                // holds.
                top = false;
                getToTTS();
            }
        });
        shareBtn = view.findViewById(R.id.share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().trim().equals("") || editText.getText() == null) {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shares the source text, a blank line, the share_message string and a store link
                // built from this app's package name.
                String message = editText.getText().toString() + "\n\n" + getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                shareDetail(message);
            }
        });
        favBtn = view.findViewById(R.id.fav);
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView recentBtn = view.findViewById(R.id.recent);
        recentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the host's frame_layout with the recent list and adds the step to the
                // back stack, so pressing back returns to this screen.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                // Replace the contents of the container with the new fragment
                transaction.replace(R.id.frame_layout, new RecentFragment());
                transaction.addToBackStack(null);
                // Complete the changes added above
                transaction.commit();
            }
        });
        ImageView favoritesBtn = view.findViewById(R.id.favorites);
        favoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back-stack replacement as the recent button, but it shows the favorites
                // list.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                // Replace the contents of the container with the new fragment
                transaction.replace(R.id.frame_layout, new FavoriteFragment());
                transaction.addToBackStack(null);
                // Complete the changes added above
                transaction.commit();
                // Also empties both fields and resets the favorite state when leaving for the
                // favorites list.
                clearAll();
            }
        });


    }

    /**
     * Puts the screen back to its starting state: mic and translate enabled with their normal
     * look, both text views empty, and isFav false. Emptying the source field also triggers the
     * text watcher.
     */
    private void clearAll() {
        micButton.setEnabled(true);
        micButton.setImageResource(R.drawable.ic_mic);
        translateButton.setEnabled(true);
        translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));
        this.editText.setText("");
        isFav = false;
        translationTextView.setText("");
    }

    /**
     * Appends the first clipboard item's text to the source field and clears the hint.
     */
    private void paste() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // getPrimaryClip returns null when the clipboard is empty. The exception that follows,
            // or one from a clip without items, is caught and nothing is pasted.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            CharSequence pasteData = item.getText();
            editText.setHint("");
            // Appends to the existing text rather than replacing it. The watcher then moves the
            // cursor to the end.
            editText.setText(editText.getText().toString() + pasteData);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button pops the back stack, which undoes the last recent or
                // favorites replacement.
                getFragmentManager().popBackStack();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns only the clock part of the current moment, formatted in the default locale.
     */
    private String getTime() {

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yy hh:mm aa");
        String date = df.format(new Date());
        String[] timeArray = date.split(" ");
        // The pattern yields three space-separated tokens: the date, the hh:mm time and the AM/PM
        // marker. Indexes 1 and 2 therefore give a value such as "09:07 PM", with a 12-hour,
        // zero-padded hour.
        return timeArray[1] + " " + timeArray[2];
    }

    private String getDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,0);
        // Gives a zero-padded year-month-day, unlike the unpadded form onDateSet writes into the
        // same view.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(calendar.getTime());
        return date;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.toolBar_title)).setText(R.string.app_name);
        ImageView toolbar_image = getActivity().findViewById(R.id.image_toolbar);
        toolbar_image.setImageResource(R.drawable.calendar);
        toolbar_image.setVisibility(View.VISIBLE);
        // Each resume installs a fresh listener on the shared toolbar image, replacing any
        // listener another screen set.
        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        // Time and date refresh on every resume, overwriting any date picked earlier.
        timeTV.setText(getTime());
        dateTV.setText(getDate());
        if (!language) {
            hideUrduKeyboard();
            unRegister(editText);
        }
        if (clear) {
            clearAll();
            clear = false;
        }
        // Rereads both preferences so a choice made in LanguageSelectionActivity shows on return.
        // The trailing " > " is part of the label text.
        label1.setText(new TranslateFromSelectedLangPref(context).getSelectedLanguage() + " > ");
        label2.setText(new TranslateToSelectedLangPref(context).getSelectedLanguage() + " > ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown frees each engine. The fields can still be null if the posted creation never
        // ran or threw.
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

    @Override
    public void onPause() {
        super.onPause();
        // Removing the ad listener stops a later ad close from showing its toast while the screen
        // is paused.
        InterstitialAdSingleton.getInstance(context).setListener(null);
        if (textToSpeechTop != null) {
            textToSpeechTop.stop();
        }
        if (textToSpeechBottom != null) {
            textToSpeechBottom.stop();
        }

        // Stops online audio only while it is playing. The player object itself is kept. Stopping
        // fires no completion, so playing is cleared here for the next speak request.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        playing = false;
        // Both keyboards are hidden so that neither one stays over the next screen.
        hideUrduKeyboard();
        hideEngKeyboard();
    }

    @Override
    public void searchResult(String query) {

    }

    //TRANSLATION
    private class ShowTranslation extends AsyncTask<String, String, String> {
        String translatedtext;
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... message) {
            try {
                // Reads editText and both language preferences at run time. An exception is
                // logged, and translatedtext stays null, so null is returned.
                translatedtext = new Translator().getTranslatedText(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode(), new TranslateToSelectedLangPref(context).getSelectedLanguageCode(), editText.getText().toString());
            } catch (Exception ex) {
                Log.e("error", "" + ex.toString());
            }
            return translatedtext;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog from onPreExecute first, then shows an ad when online.
            pd.dismiss();
            //show ad
            showInterstitialAd();
            // Connectivity is checked again after the work. When offline, the result is dropped
            // with a toast and nothing is stored.
            if (isNetworkConnected()) {
                translationTextView.setText(result);


                //disable mic button and translation button
                micButton.setEnabled(false);
                // The mic and translate buttons stay disabled until the next edit or clearAll
                // enables them again.
                micButton.setImageResource(R.drawable.ic_mic_disabled);
                translateButton.setEnabled(false);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.disabled_button_bg));
                TranslationModel translationModel = new TranslationModel();
                translationModel.setWord(editText.getText().toString());
                translationModel.setTranslation(result);
                translationModel.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
                translationModel.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());

                // Each result is stored as a recent entry with the word, the translation and both
                // language codes. Unlike markFavorite, no date or time is set.
                new DBManager(context).addRecent(translationModel);

            } else {
                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            // Not cancelable, so it stays up until onPostExecute dismisses it.
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();

        }
    }

    // KEY BOARD
    public void initializeKeyboard(EditText editText) {
        // Exceptions from the custom keyboard are swallowed, here and in the two helpers below, so
        // a failure leaves the field as it was.
        try {
            mCustomKeyboard.registerEditText(editText);
            editText.performClick();
        } catch (Exception e) {
        }
    }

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

    private void hideEngKeyboard() {
        // Needs the manager cached by showKeyBoard; before that this does nothing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showKeyBoard() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state using SHOW_FORCED. The manager is also
        // stored statically for hideSoftKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        immTemp = imm;
    }

    private boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Static handles let other classes hide keyboards without a fragment instance. They point at
     * the last onCreateView's field and keyboard, and at the input manager from the last
     * showKeyBoard call.
     */
    static EditText editTextTemp;
    private static CustomUrduKeyboard mCustomKeyboard_temp;

    /**
     * A null handle, before any view was created, or any other failure is swallowed.
     */
    public static void hideCustomKeyboard() {
        try {
            mCustomKeyboard_temp.hideCustomKeyboard();
        } catch (Exception e) {
        }
    }

    static InputMethodManager immTemp;


    public static void hideSoftKeyboard() {
        // Does nothing until some instance has shown the system keyboard through showKeyBoard.
        if (immTemp != null) {
            immTemp.hideSoftInputFromWindow(editTextTemp.getWindowToken(), 0);
        }
    }


    public static boolean isCustomKeyboardVisible() {
        // Returns false when no fragment has created a keyboard yet.
        if (mCustomKeyboard_temp != null) {
            return mCustomKeyboard_temp.isCustomKeyboardVisible();
        }
        return false;
    }


    // COPY TO CLIPBOARD
    private void copyToClipboard(String text) {
        // Replaces the primary clip with plain text under the label "label" and confirms with a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "copy to clipboard.", Toast.LENGTH_SHORT).show();
    }

    // INTERNET CONNECTION CHECK
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Treats the device as online whenever an active network is reported, without testing
        // whether it reaches anything.
        return cm.getActiveNetworkInfo() != null;
    }

    private void showInterstitialAd() {
        // Shows the shared interstitial only when online; offline, it returns without showing
        // anything.
        if (isNetworkConnected()) {
            InterstitialAdSingleton.getInstance(context).showInterstitial();
        } else {
            return;
        }
    }

    private void showSavedInterstitialAd(boolean noteSaved) {
        // Offline, neither the ad nor the close listener is set, so no "Note saved." toast
        // appears.
        if (isNetworkConnected()) {
            InterstitialAdSingleton adSingleton = InterstitialAdSingleton.getInstance(context);
            adSingleton.showInterstitial();
            adSingleton.setListener(new InterstitialAdListener() {
                @Override
                public void adClosed() {
                    Toast.makeText(context, "Note saved.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Speaks the translation view's text in the target language on the bottom engine, or streams
     * it online when no local voice fits.
     */
    public void getToTTS() {
        Locale[] locales = Locale.getAvailableLocales();
        // A language code that matches no available locale takes the same online fallback as a
        // locale whose voice data is missing.
        int result = TextToSpeech.LANG_MISSING_DATA;
        for (int i = 0; i < locales.length; i++) {
            // Locale.toString gives forms such as "en_US", so element 0 is the language, "en". The
            // first available locale with the preferred code is used, and the loop stops there.
            String[] localeParts = locales[i].toString().split("_");
            if (new TranslateToSelectedLangPref(context).getSelectedLanguageCode().equals(localeParts[0])) {
                // setLanguage returns an availability code. Any value other than missing data or
                // not supported counts as speakable.
                result = textToSpeechBottom.setLanguage(locales[i]);
                break;
            }
        }
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

            if (isNetworkConnected()) {
                dialog.show();
                // Fetches the translation view's text with the target language code.
                goOnline(new TranslateToSelectedLangPref(context).getSelectedLanguageCode(), translationTextView.getText().toString());
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(translationTextView.getText().toString());
        }
    }

    /**
     * Same flow as getToTTS, but for the given text, the source language preference and the top
     * engine.
     */
    public void getFromTTS(String text) {
        Locale[] locales = Locale.getAvailableLocales();
        // If no available locale matches the code, the text is fetched online instead of spoken
        // locally.
        int result = TextToSpeech.LANG_MISSING_DATA;
        for (int i = 0; i < locales.length; i++) {
            String[] localeParts = locales[i].toString().split("_");
            if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals(localeParts[0])) {
                result = textToSpeechTop.setLanguage(locales[i]);
                break;
            }
        }
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                dialog.show();
                // Fetches the given text with the source language code.
                goOnline(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode(), text);
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(text);
        }
    }

    /**
     * Streams spoken audio for the message from an online text-to-speech service and plays it. The
     * caller has already shown the progress dialog.
     */
    private void goOnline(String languageCode, String message) {
        // While busy, the dialog the caller showed is dismissed and the request is dropped.
        if (playing) {
            dialog.dismiss();
            return;
        }
        try {
            // The message is URL-encoded as UTF-8, so spaces and non-Latin text survive. The
            // language code is inserted as given.
            final String url = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + languageCode + "&client=tw-ob&q=" + URLEncoder.encode(message, "UTF-8");
            // The previous player is done (playing is false), so it is released first.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(url);
            // Preparation runs in the background. onPrepared then dismisses the dialog, starts
            // playback and marks playing.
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
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    dialog.dismiss();
                    playing = false;
                    Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener. That is why playing is cleared here as well.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playing = false;
                }
            });
        } catch (IOException e) {
            dialog.dismiss();
            Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches a free-form speech recognizer whose language tag is chosen from the source language
     * code.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Each test compares against a different code, so at most one EXTRA_LANGUAGE is put. A
        // code missing from both this chain and the blocked list below launches without a language
        // extra, leaving the recognizer's default.
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("af")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "af-ZA");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("am")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "am-ET");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ar")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-SA");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hy")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hy-AM");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("az")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "az-AZ");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("eu")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "eu-ES");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bn")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn-BD");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bg")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bg-BG");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ca")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ca-ES");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("co")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-CO");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hr")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hr-HR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("cs")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cs-CZ");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("da")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "da-DK");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("nl")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nl-NL");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("en")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fr")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gl")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gl-ES");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ka")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ka-GE");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("de")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-DE");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("el")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "el-GR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gu")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "gu-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hi")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hu")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hu-HU");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("is")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "is-IS");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("id")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("it")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "it-IT");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ja")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ja-JP");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("kn")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "kn-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("km")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "km-KH");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ko")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lo")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lo-LA");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lv")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lv-LV");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lt")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lt-LT");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("lb")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "lb");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ms")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ms-MY");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ml")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ml-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mr")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN");
        }

        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ne")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ne-NP");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("no")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "nb-NO");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fa")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pl")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pl-PL");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pt")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ru")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sr")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sr-RS");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("si")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "si-LK");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sk")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sk-SK");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sl")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sl-SI");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("es")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("su")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "su-ID");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sw")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sw-TZ");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sv")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sv-SE");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ta")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("te")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "te-IN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("th")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "th-TH");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tr")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("uk")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "uk-UA");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ur")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("vi")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("zu")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zu-ZA");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("zh")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("iw")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "iw");
        }
        if ((new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tl")) == true) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tl");
        }
        // languages without speech input support
        if(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fi") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pa") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ps") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sq") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("be") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bs") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ceb") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("eo") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("et") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fy") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ht") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ha") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("haw") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hmn") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ig") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ga") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("jw") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("kk") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ku") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ky") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("la") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mk") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mg") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mt") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mi") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mn") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("my") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ny") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ro") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sm") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gd") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("st") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sn") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sd") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("so") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tg") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("uz") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("xh") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yi") ||
                new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yo")){
            // A blocked code stops here with a toast, before any recognizer lookup.
            Toast.makeText(context, "Your System Don't Support Speech Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // resolveActivity returns null when no installed app handles speech recognition.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Request code 10 is matched in onActivityResult.
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(context, "Your System Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed recognition, or missing data, falls through and leaves the field
        // unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first result entry is used: it is appended to the field and also spoken.
            String voiceTragetText = result.get(0);
            // A space always goes before the phrase. Dictating into an empty field therefore
            // leaves a leading space in the field, which only the trimmed check below ignores.
            editText.setText(editText.getText().toString() + " " + result.get(0));
            String message = editText.getText().toString().trim();
            if (isNetworkConnected()) {
                if (message.equals("") || editText.getText() == null || voiceTragetText.trim() == null || voiceTragetText.trim().equals("")) {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                } else {
                    autoSpeak = true;
                    // Only the newly recognized phrase is spoken, not the whole field, on the top
                    // engine that getFromTTS set.
                    top = true;
                    getFromTTS(voiceTragetText);
                }
            } else {
                Toast.makeText(context, "Internet not connected", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //time and date
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. Month index 0, day 5 gives "<year>-1-5",
        // unpadded, unlike getDate.
        String selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
        dateTV.setText(selectedDate);
    }

    //mark fav
    public void markFavorite() {
        // Toggles the favorite state and mirrors it in the star icon and the database. Both
        // branches build the model from the current field texts and both language preferences.
        if (isFav) {
            isFav = !isFav;
            favBtn.setImageResource(R.drawable.fav_hollow);
            TranslationModel modelItem = new TranslationModel();
            modelItem.setWord(editText.getText().toString());
            modelItem.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
            modelItem.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());
            modelItem.setDate(dateTV.getText().toString());
            modelItem.setTime(timeTV.getText().toString());
            // The removal model has the word, languages, date and time, but no translation.
            new DBManager(context).deleteFavorite(modelItem);
        } else {
            isFav = !isFav;
            favBtn.setImageResource(R.drawable.fav_filled);
            TranslationModel modelItem = new TranslationModel();
            modelItem.setWord(editText.getText().toString());
            modelItem.setTranslation(translationTextView.getText().toString());
            modelItem.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
            modelItem.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());
            modelItem.setDate(dateTV.getText().toString());
            modelItem.setTime(timeTV.getText().toString());
            // The saved date and time come from the labels, so a date picked in the dialog is
            // stored instead of today's.
            new DBManager(context).addFavorite(modelItem);
        }
    }

    //share detail
    public void shareDetail(String message) {
        // Opens a system chooser for plain-text sharing, with the app name as subject.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    //tts implementation
    @Override
    public void onInit(int status) {
        // Both engines share this callback. A failed start is only logged.
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        }
    }


    /**
     * Speaks text locally on the engine chosen by top, unless a playback is already running.
     */
    private void speakOut(String text) {
        if (playing) return;
        // Both engines are stopped, so switching between source and translation never overlaps
        // speech.
        textToSpeechTop.stop();
        textToSpeechBottom.stop();

        // Listeners are installed again on every call. Each one clears playing when an utterance
        // with an id finishes, which is why both speak paths pass an id.
        textToSpeechTop.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String s) {
                playing = false;
            }
        });
        textToSpeechBottom.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
            @Override
            public void onUtteranceCompleted(String utteranceId) {
                playing = false;
            }
        });
        // Set before speaking, so a second tap during playback returns at the guard above.
        playing = true;
        // Lollipop added the speak overload that takes a Bundle and an utterance id string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(text);
        } else {
            ttsUnder20(text);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // Supplying an utterance id in the params map is what makes the completion listener fire
        // on older releases.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        try {
            // QUEUE_FLUSH drops anything still queued on that engine before the new text.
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
        // Any non-null id makes completion fire. The fragment's hash code is reused as the id for
        // every utterance.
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

}
