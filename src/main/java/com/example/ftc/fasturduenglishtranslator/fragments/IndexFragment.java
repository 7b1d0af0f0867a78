/*
 * Runs the translation screen: an input box, two language labels, and buttons to paste, copy,
 * share, speak, dictate, keep favourites and open the recent and favourite lists. Input arrives by
 * typing (system keyboard or the custom Urdu keyboard, chosen by the language flag), by pasting,
 * or from speech recognition in onActivityResult. Speaking goes through getFromTTS or getToTTS:
 * each looks for a device locale that matches the selected language code on one of two
 * TextToSpeech engines, and falls back to streaming audio into a MediaPlayer. The flags playing
 * and top are shared by speakOut, goOnline and their callbacks. Static fields let static helpers
 * reach the newest instance's keyboard and input box.
 */
package com.example.ftc.fasturduenglishtranslator.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

import com.example.ftc.fasturduenglishtranslator.R;
import com.example.speaktranslate.LanguageSelectionActivity;
import com.example.speaktranslate.ads.InterstitialAdListener;
import com.example.speaktranslate.ads.InterstitialAdSingleton;
import com.example.speaktranslate.customkeyboard.CustomUrduKeyboard;
import com.example.speaktranslate.customkeyboard.SearchListener;
import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;
import com.example.speaktranslate.utils.Translator;
import com.example.speaktranslate.home.FavoriteFragment;
import com.example.speaktranslate.home.RecentFragment;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The fragment is its own listener three times over: it takes the custom keyboard's search
 * callback, the init callback of both TextToSpeech engines, and the date picker result that
 * onDateSet writes into dateTV.
 */
public class IndexFragment extends Fragment implements SearchListener, TextToSpeech.OnInitListener, DatePickerDialog.OnDateSetListener {
    /**
     * Set from getContext() in onCreate, so it is null before that. Every toast, preference
     * lookup, system service call and DBManager built here uses it.
     */
    Context context;
    EditText editText;//EditText for input
    DatePickerDialog datePickerDialog;//Dialog to hold calander widget
    Button translateButton;//Translation button
    /**
     * Two engines let the source text and the translation keep separate languages: getFromTTS sets
     * the language on the top engine and getToTTS on the bottom one. Both stay null until the
     * runnable posted in onCreateView runs, which is why onPause and onDestroy check them for
     * null.
     */
    private TextToSpeech textToSpeechTop, textToSpeechBottom;// Text to speech object
    /**
     * Holds one streamed online TTS clip at a time. goOnline releases the old player before it
     * makes a new one, and onDestroy releases the last one.
     */
    MediaPlayer mMediaPlayer;//MediaPlayer for Online TTS
    /**
     * Public and static, so it outlives instances. When onResume finds it true, it runs clearAll
     * and sets it back to false, so each request to clear is used once.
     */
    public static boolean clear;
    /**
     * Stays null until showKeyBoard first runs, so hideEngKeyboard does nothing before the system
     * keyboard has been shown from this screen.
     */
    InputMethodManager imm;//InputMethodManager for devices keyboard
    private CustomUrduKeyboard mCustomKeyboard; //// Create a new Keyboard

    /**
     * Static copy of imm, assigned in showKeyBoard, so the static hideSoftKeyboard can work
     * without an instance.
     */
    static InputMethodManager immTemp; //InputMethodManager for devices keyboard
    /**
     * Static copy of editText, assigned in initButtons. Every new view hierarchy overwrites it, so
     * static helpers act on the newest input box.
     */
    static EditText editTextTemp;//EditText for input
    /**
     * Static copy of mCustomKeyboard, assigned in onCreateView, read by hideCustomKeyboard and
     * isCustomKeyboardVisible.
     */
    private static CustomUrduKeyboard mCustomKeyboard_temp; //// Create a temporary Keyboard
    TextView dateTV, timeTV;//TextViews used to show date and time.
    /**
     * Built once in onCreate and reused for every online speech request. It is shown before
     * goOnline and dismissed on prepare, on error, on an IOException, or at once when goOnline
     * skips because audio is already playing.
     */
    ProgressDialog dialog;//Progress dailog used here to show till the time download the audio file or temporary it may unavailable
    /**
     * Read by the editText click listener and by onResume. False keeps the custom keyboard
     * unregistered and hidden.
     */
    boolean language = false;//when this boolean is true allow user to enter text through custom keyboard otherwise allow through English keyboard
    ImageView clearTextBtn, copyTopBtn, copyBtn, copybottomBtn, speakTopBtn, speakBottomBtn;
    ImageView shareBtn, favBtn, micButton;
    /**
     * markFavorite flips it and adds or deletes the favourite to match. clearAll sets it back to
     * false, so the next toggle adds again.
     */
    boolean isFav = false;//whether the current word is marked as favorite
    TextView label1, label2, translationTextView;
    /**
     * Picks the engine that ttsGreater21 and ttsUnder20 speak on. Callers set it before getFromTTS
     * (true) or getToTTS (false), so the engine whose language was just set is the one that
     * speaks.
     */
    boolean top = true;//top speak button clicked or not
    boolean autoSpeak = false;//auto speaking after clicked on mic image button
    /**
     * True while local or online audio is playing. While it is set, speakOut and goOnline drop new
     * requests. Completion listeners, the MediaPlayer error listener and onPause clear it.
     */
    boolean playing = false;// Audio player status

    public IndexFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the long-lived dialogs here instead of in onCreateView, so they survive a rebuilt
     * view. Both need context, which is assigned first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Calendar myCalendar = Calendar.getInstance();
        // Adding zero days leaves the calendar on the current moment, so the picker opens on
        // today's year, month and day.
        myCalendar.add(Calendar.DATE, 0);//Setting date for DatePickerDialog
        // Passing this makes onDateSet receive the chosen date. The picker is only shown later,
        // from the toolbar calendar icon wired in onResume.
        datePickerDialog = new DatePickerDialog(context, this,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog = new ProgressDialog(context);///assigining ProgressDialog instance
        dialog.setMessage("Fetching Audio");
    }

    /**
     * Inflates the layout and binds every view and listener. It builds the custom keyboard before
     * initButtons so the editText click listener can use it, and posts engine creation so the view
     * returns first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_index, container, false);
        dateTV = view.findViewById(R.id.date);
        timeTV = view.findViewById(R.id.time);

        //Open the all languages translator app in the store
        final TextView allLangTranslatorLink = view.findViewById(R.id.all_lang_translator);
        allLangTranslatorLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String playstoreUrl = "market://details?id=com.freetranslator.languagesvoice.easytranslateall&referrer=utm_source%3DVoiceTyping";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse(playstoreUrl));
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    // No app handles store links: the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreUrl.replace("market://", "https://play.google.com/store/apps/"))));
                }
            }
        });

        //Open the single language translator app in the store
        final TextView singleTranslatorLink = view.findViewById(R.id.single_translator);
        // Same store-link flow as the link above, for a different listing: market scheme first,
        // web address if no app takes it.
        singleTranslatorLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String playstoreUrl = "market://details?id=com.freeeasytranslator.urdutoenglish.dictionaryappkeyboardandroid&referrer=utm_source%3DVoiceTyping";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse(playstoreUrl));
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    // No app handles store links: the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreUrl.replace("market://", "https://play.google.com/store/apps/"))));
                }
            }
        });

        //Copy Arrow Button
        copyBtn = view.findViewById(R.id.copy_btn);
        // Copies the input text itself. Input that is only whitespace counts as empty because of
        // trim, so it shows the toast instead of copying blanks.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().trim().equals("") && editText.getText() != null) {
                    copyToClipboard(editText.getText().toString());
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Select Language Selection Screen (FROM - Left Label)
        label1 = view.findViewById(R.id.label_1);//1st Label of Selected Language i.e "English > "
        // Opens the language picker with extra "val" true for the source side. No result is read
        // back: onResume reads the saved preferences again and relabels both sides when this
        // fragment comes back to the front.
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                intent.putExtra("val", true);
                startActivity(intent);
            }
        });

        //Select Language Selection Screen (TO - Right Label)
        label2 = view.findViewById(R.id.label_2);////Second Label of Selected Language i.e "English > "
        // Same picker with "val" false for the target side. The label changes through
        // TranslateToSelectedLangPref in onResume.
        label2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LanguageSelectionActivity.class);
                intent.putExtra("val", false);
                startActivity(intent);
            }
        });

        //Text Recognition (Microphone Input)
        micButton = view.findViewById(R.id.btnSpeak);
        // Starts dictation. The recognized text comes back in onActivityResult under request code
        // 10.
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSpeechInput();
            }
        });

        //Urdu Custom Keyaboard
        mCustomKeyboard = new CustomUrduKeyboard(getActivity(), R.id.keyboardviewmain, R.xml.qwerty, this, 1);
        // Publishes the keyboard to the static helpers. The newest created fragment wins.
        mCustomKeyboard_temp = mCustomKeyboard;
        initButtons(view);
        final View activityRootView = view;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = activityRootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
            }
        });
        // Without this the fragment gets no menu callbacks, and the home arrow handling in
        // onOptionsItemSelected never runs.
        setHasOptionsMenu(true);

        // Posting to the main thread's queue creates both engines after onCreateView returns. The
        // fragment is the init listener for both, so onInit runs twice. An exception here leaves
        // the fields null.
        Handler handler = new Handler();
        handler.post(new Runnable() {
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
     * Binds the input box, the translation view and every action button. translationTextView and
     * editText are bound first because several listeners read them.
     */
    private void initButtons(View view) {

        translationTextView = view.findViewById(R.id.text_view_bottom);//translation text view

        //EditText for input text
        editText = view.findViewById(R.id.editTextenter);
        editTextTemp = editText;

        //OnClick event of EditText
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //to change the language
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
            public void onFocusChange(View view, boolean b) {
            }
        });

        /**
         * When ever EditText text changed, buttons reset to normal and enable if disable
         */
        editText.addTextChangedListener(new TextWatcher() {
            // ShowTranslation disables the mic and translate buttons after a result is shown. Any
            // edit, including setText from clearAll, paste or dictation, turns them back on here.
            @Override
            public void onTextChanged(CharSequence ss, int start, int before, int count) {
                //to enable buttons
                micButton.setEnabled(true);
                micButton.setImageResource(R.drawable.ic_mic);
                //to enable button
                translateButton.setEnabled(true);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, so text appended by paste or
                // dictation leaves the caret after it.
                editText.setSelection(editText.getText().length());
            }

        });

        translateButton = view.findViewById(R.id.translate_button);//translation button
        //On Click Listener of Translation button
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so input that is only spaces is rejected as empty.
                String editTextS = editText.getText().toString().trim();
                if (isNetworkConnected()) {
                    if (!editTextS.equals("") && editText.getText() != null) {
                        // Must run before clearAll, because markFavorite reads the word and
                        // translation from the views that clearAll empties. The current isFav
                        // decides whether this adds or deletes a favourite.
                        markFavorite();//toggles the favorite state of the word
                        clearAll();//changing the state of buttons to normal and clearing the texts
                        // Shows an interstitial and attaches a listener that toasts when the ad is
                        // closed. It does nothing when offline.
                        showSavedInterstitialAd(true);
                    } else {
                        Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Internet not connected", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Cross Image Button
        clearTextBtn = view.findViewById(R.id.clear_text);
        // Resets the screen: both texts empty, mic and translate buttons enabled, favourite flag
        // false.
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearAll();
            }
        });

        copyTopBtn = view.findViewById(R.id.copy_btn_top);
        // Pastes, unlike the other copy buttons: it appends the clipboard's first item to the
        // input.
        copyTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paste();

            }
        });

        copybottomBtn = view.findViewById(R.id.copy_btn_bottom);
        // The check is on the input box, but the text copied is the translation view's content.
        copybottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().trim().equals("") && editText.getText() != null) {
                    copyToClipboard(translationTextView.getText().toString());
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }
            }
        });

        speakTopBtn = view.findViewById(R.id.speak_btn_top);
        // Sets top to true before the call, so speakOut uses the top engine, whose language
        // getFromTTS has just set.
        speakTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().trim().equals("") && editText.getText() != null) {
                    top = true;
                    getFromTTS(editText.getText().toString());
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }

            }
        });

        speakBottomBtn = view.findViewById(R.id.speak_btn_bottom);
        // No input check runs here: top is set to false, and getToTTS speaks whatever the
        // translation view holds, using the target language.
        speakBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                top = false;
                getToTTS();
            }
        });

        //Share Image Button
        shareBtn = view.findViewById(R.id.share);
        // Shares the input text, not the translation, through the system chooser.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().trim().equals("") && editText.getText() != null) {
                    shareDetail(editText.getText().toString());
                } else {
                    Toast.makeText(context, "Enter any word", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Favourite Push Image Button
        favBtn = view.findViewById(R.id.fav);
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //Recent Image Button

        ImageView recentBtn = view.findViewById(R.id.recent);
        // Replaces whatever is in frame_layout with a new RecentFragment. Adding to the back stack
        // means Back brings this fragment back, and onResume refreshes its labels and time.
        recentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fmanager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fmanager.beginTransaction();
                RecentFragment fragobj = new RecentFragment();
                transaction.replace(R.id.frame_layout, fragobj).addToBackStack(null);
                transaction.commit();
            }
        });

        //Favorites Image Button

        ImageView favoritesBtn = view.findViewById(R.id.favorites);
        // Same navigation for favourites. The input is also cleared here, and commit only
        // schedules the transaction, so this fragment's views still exist when clearAll runs.
        favoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fmanager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fmanager.beginTransaction();
                FavoriteFragment fragobj = new FavoriteFragment();
                transaction.replace(R.id.frame_layout, fragobj).addToBackStack(null);
                transaction.commit();
                clearAll();

            }
        });
    }

    /**
     * Puts the screen back to its start state and resets isFav, so the next translate press adds a
     * favourite instead of deleting one.
     */
    private void clearAll() {
        //to enable buttons initially
        micButton.setEnabled(true);
        micButton.setImageResource(R.drawable.ic_mic);
        translateButton.setEnabled(true);
        translateButton.setBackground(context.getResources().getDrawable(R.drawable.translate_button_bg));
        // setText("") also fires onTextChanged, which enables the same buttons again.
        editText.setText("");//Setting clearing text of EditText
        isFav = false;
        translationTextView.setText("");
    }

    /**
     * Appends the clipboard's first item to the existing input. It does not replace it.
     */
    private void paste() {
        ClipboardManager clipBoardManager;
        clipBoardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard is empty, getPrimaryClip or getItemAt throws, and the empty catch
        // leaves the input unchanged with no message.
        try {
            ClipData clipData = clipBoardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            // The hint is cleared before the text is set, so no hint is left after a paste.
            editText.setHint("");
            editText.setText(editText.getText().toString() + text);
        } catch (Exception e) {

        }
    }

    /**
     * The toolbar home arrow pops one back-stack entry. The item is still passed to super, which
     * can act on it as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    //to get current time
    private String getTime() {
        String newTime = new SimpleDateFormat("dd-MMM-yy hh:mm aa").format(new Date());
        String arr[] = newTime.split(" ");
        String time = arr[1] + " " + arr[2];
        return time;
    }

    // to get current date
    private String getDate() {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.DATE, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(myCalendar.getTime());
    }

    /**
     * Runs each time the fragment returns to the front. It redraws the shared toolbar, resets time
     * and date, hides the custom keyboard when language is false, consumes the clear flag and
     * reloads both language labels from preferences.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The title and calendar icon belong to the host activity's toolbar, so they are set again
        // every resume in case another screen changed them.
        TextView toolBarTitle = getActivity().findViewById(R.id.toolBar_title);
        toolBarTitle.setText(R.string.app_name);
        ImageView toolBarImage = getActivity().findViewById(R.id.image_toolbar);
        toolBarImage.setImageResource(R.drawable.calendar);
        toolBarImage.setVisibility(View.VISIBLE);
        toolBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });

        // Overwrites any date picked in the dialog with the current date and time on each resume.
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

        // Reading the preferences here is how choices made in LanguageSelectionActivity reach the
        // labels.
        TranslateFromSelectedLangPref translateFromSelectedLangPref = new TranslateFromSelectedLangPref(context);
        label1.setText(translateFromSelectedLangPref.getSelectedLanguage() + " > ");

        TranslateToSelectedLangPref translateToSelectedLangPref = new TranslateToSelectedLangPref(context);
        label2.setText(translateToSelectedLangPref.getSelectedLanguage() + " > ");
    }

    /**
     * shutdown frees both engines and release frees the player. Neither can be used after this,
     * which is why this happens in onDestroy and not onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeechTop != null)
            textToSpeechTop.shutdown();
        if (textToSpeechBottom != null)
            textToSpeechBottom.shutdown();
        if (mMediaPlayer != null)
            mMediaPlayer.release();
    }

    /**
     * Stops audio and hides both keyboards when the screen leaves the front. The engines and
     * player are kept so they can be used again after resume.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Removing the listener stops a later ad close from showing the saved toast through this
        // paused fragment.
        InterstitialAdSingleton adSingleton = InterstitialAdSingleton.getInstance(context);
        adSingleton.setListener(null);

        if (textToSpeechTop != null)
            textToSpeechTop.stop();
        if (textToSpeechBottom != null)
            textToSpeechBottom.stop();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
        }
        // Stopping fires no completion, so playing is cleared here for the next speak request.
        playing = false;
        //when back button pressed hide urdu keyboard
        hideUrduKeyboard();
        //when back button pressed hide english keyboard
        hideEngKeyboard();
    }

    //to initilize custom keyboard
    public void initializeKeyboard(EditText edittext) {
        try {
            mCustomKeyboard.registerEditText(edittext);
            edittext.performClick();
        } catch (Exception e) {
        }
    }

    //to stop openening keyboard by default
    public void unRegister(EditText editTextP) {
        try {
            mCustomKeyboard.unRegisterEditText(editTextP);
        } catch (Exception e) {

        }
    }

    //to hide custom keyboard
    public void hideUrduKeyboard() {
        try {
            mCustomKeyboard.hideCustomKeyboard();
        } catch (Exception e) {

        }
    }

    //to hide English Keyboard
    private void hideEngKeyboard() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    //to show English Keyboard
    private void showKeyBoard() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        immTemp = imm;
    }

    //to check it is keyboard visible or not
    private boolean isKeyboardVisible() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            return true;
        } else {
            return false;
        }
    }

    //to hiddent custom keyboard of urdu
    public static void hideCustomKeyboard() {
        try {
            mCustomKeyboard_temp.hideCustomKeyboard();
        } catch (Exception e) {
        }
    }

    //to hide keyboard of english
    public static void hideSoftKeyboard() {
        if (immTemp != null) {
            immTemp.hideSoftInputFromWindow(editTextTemp.getWindowToken(),
                    0);
        }

    }

    //custom keyboard is visible or not
    public static boolean isCustomKeyboardVisible() {
        if (mCustomKeyboard_temp != null)
            return mCustomKeyboard_temp.isCustomKeyboardVisible();
        else return false;
    }

    /*
        check internet connection
         */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Shows an interstitial without a close listener, and only when online.
     */
    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            InterstitialAdSingleton adSingleton = InterstitialAdSingleton.getInstance(context);
            adSingleton.showInterstitial();
        }
    }

    /**
     * Shows the ad first, then installs a listener whose close callback shows "Note saved.".
     * onPause clears that listener.
     */
    private void showSavedInterstitialAd(boolean isFav) {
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

    /*
    speak the translation with local tts, or online tts if the language is unavailable
    */
    public void getToTTS() {
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale locale[] = Locale.getAvailableLocales();
        for (int i = 0; i < locale.length; i++) {
            String[] localeParts = locale[i].toString().split("_");
            TranslateToSelectedLangPref translateToSelectedLangPref = new TranslateToSelectedLangPref(context);
            String selectedCode = translateToSelectedLangPref.getSelectedLanguageCode();
            if (selectedCode.equals(localeParts[0])) {
                result = textToSpeechBottom.setLanguage(locale[i]);
                break;
            }
        }

        // Only these two results go online. Any other return from setLanguage means the engine can
        // speak the language, so the local engine speaks the translation view's text.
        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                /*
                ProgressDailog show till online service is not downloading the audio file
                 */
                dialog.show();
                TranslateToSelectedLangPref translateToSelectedLangPref = new TranslateToSelectedLangPref(context);
                String selectedCode = translateToSelectedLangPref.getSelectedLanguageCode();
                // Sends the target code and the translation text. The dialog shown just before is
                // dismissed by goOnline or its listeners.
                goOnline(selectedCode, translationTextView.getText().toString());
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(translationTextView.getText().toString());
        }
    }


    /*
    speak the text with local tts, or online tts if the language is unavailable
    */
    public void getFromTTS(String text) {
        int result = TextToSpeech.LANG_MISSING_DATA;
        Locale locale[] = Locale.getAvailableLocales();
        for (int i = 0; i < locale.length; i++) {
            String[] localeParts = locale[i].toString().split("_");
            TranslateFromSelectedLangPref translateFromSelectedLangPref = new TranslateFromSelectedLangPref(context);
            String selectedCode = translateFromSelectedLangPref.getSelectedLanguageCode();
            if (selectedCode.equals(localeParts[0])) {
                result = textToSpeechTop.setLanguage(locale[i]);
                break;
            }
        }

        // The local path needs no network. Only the fallback checks connectivity and toasts when
        // offline.
        if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            if (isNetworkConnected()) {
                /*
                ProgressDailog show till online service is not downloading the audio file
                 */
                dialog.show();

                TranslateFromSelectedLangPref translateFromSelectedLangPref = new TranslateFromSelectedLangPref(context);
                String selectedCode = translateFromSelectedLangPref.getSelectedLanguageCode();
                goOnline(selectedCode, text);
            } else {
                Toast.makeText(context, "Internet not connected.", Toast.LENGTH_SHORT).show();
            }
        } else {
            speakOut(text);
        }
    }

    /**
     * Stream the audio from the given url and play it through mediaplayer.
     *
     * @param language language, langCode is language to be used in url to go online
     * @param s        string to convert to audio stream
     */
    private void goOnline(String language, String s) {
        if (playing) {
            dialog.dismiss();
        } else {
            //Play audio using official google url.
            try {
                // URLEncoder.encode uses form encoding, so spaces become plus signs and other
                // bytes are percent-encoded: "good morning" becomes "good+morning". The language
                // code goes into tl unencoded.
                String value = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + language + "&client=tw-ob&q=" + URLEncoder.encode(s, "UTF-8");
                // The previous player is done (playing is false), so it is released first.
                if (mMediaPlayer != null) mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();// creating instance of class MediaPlayer
                // Puts playback on the music stream, so the media volume controls it.
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(value);
                mMediaPlayer.prepareAsync();
                //when playing starts dialog dissmiss
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        dialog.dismiss();
                        mMediaPlayer.start();
                        playing = true;
                    }
                });
                //if online TTS fail to play.
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        dialog.dismiss();
                        playing = false;

                        Toast.makeText(context, "Audio Comming Soon.", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                //when online audio file completes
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
    }

    /**
     * Open speech recognizer dialog to speak the text to speak
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // Each branch maps one code to the locale tag written in it; for example "ur" puts
        // "ur-PK". Codes are compared exactly, so case matters.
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
        //languages without speech input support
        boolean unsupported = new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fi");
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
        // From here on, matching codes only mark speech input as unsupported and add no language
        // extra.
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("pa")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ps")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sq")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("be")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("bs")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ceb")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("eo")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("et")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("fy")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ht")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ha")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("haw")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("hmn")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ig")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ga")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("jw")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("kk")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ku")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ky")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("la")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mk")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mg")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mt")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mi")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("mn")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("my")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ny")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("ro")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sm")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("gd")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("st")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sn")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("sd")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("so")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("tg")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("uz")) {
            unsupported = true;
        }
        new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("cy");
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("xh")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yi")) {
            unsupported = true;
        }
        if (new TranslateFromSelectedLangPref(context).getSelectedLanguageCode().equals("yo")) {
            unsupported = true;
        }
        // resolveActivity is null when no installed app handles speech recognition. That case and
        // the unsupported case give the same toast, and neither starts the recognizer.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (unsupported) {
                Toast.makeText(context, "Your System Don't Support Speech Input", Toast.LENGTH_SHORT).show();
            } else {
                // Request code 10 is the value onActivityResult switches on.
                startActivityForResult(intent, 10);
            }
        } else {
            Toast.makeText(context, "Your System Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receiving speech Input
     * Fetch the spoken String put result in TextView
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Uses the first recognized string. It is appended after a space, so with
                    // empty input and the phrase "hello" the box holds " hello".
                    String str = result.get(0);
                    editText.setText(editText.getText().toString() + " " + str);
                    String editTextS = editText.getText().toString().trim();
                    if (isNetworkConnected()) {
                        // The whole box must be non-blank and so must the new phrase. Only the new
                        // phrase is spoken, not the text that was already there.
                        if (!editTextS.equals("") && editText.getText() != null && str.trim() != null && !str.trim().equals("")) {
                            autoSpeak = true;

                            //Speaking automatically when result arrives, on the top engine
                            top = true;
                            getFromTTS(str);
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
     * Replaces the clipboard with a plain-text clip under a fixed label and confirms with a toast.
     */
    private void copyToClipboard(String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "copy to clipboard.", Toast.LENGTH_SHORT).show();
    }

    /**
     * DatePicker months start at zero, hence the +1: month 0 with day 5 shows "year-1-5", without
     * zero padding. markFavorite later stores this text as the favourite's date.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String date = year + "-" + (month + 1) + "-" + day;
        dateTV.setText(date);
    }

    /*
    toggle the current word as favorite in the local database.
     */
    public void markFavorite() {
        if (isFav) {
            isFav = !isFav;
            favBtn.setImageResource(R.drawable.fav_hollow);
            // The model built for deletion has no translation set, only the word, the two language
            // codes, date and time.
            TranslationModel translationModel = new TranslationModel();
            translationModel.setWord(editText.getText().toString());
            translationModel.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
            translationModel.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());
            translationModel.setDate(dateTV.getText().toString());
            translationModel.setTime(timeTV.getText().toString());
            new DBManager(context).deleteFavorite(translationModel);
        } else {
            isFav = !isFav;
            favBtn.setImageResource(R.drawable.fav_filled);
            // The model built for adding also stores the translation view's current text.
            TranslationModel translationModel = new TranslationModel();
            translationModel.setWord(editText.getText().toString());
            translationModel.setTranslation(translationTextView.getText().toString());
            translationModel.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());
            translationModel.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());
            translationModel.setDate(dateTV.getText().toString());
            translationModel.setTime(timeTV.getText().toString());
            new DBManager(context).addFavorite(translationModel);
        }
    }

    /*
        share the given string through a chooser
         */
    public void shareDetail(String share) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * ASync Task to translate the text and result.
     */
    @SuppressLint("StaticFieldLeak")
    private class ShowTranslation extends AsyncTask<String, String, String> {
        ProgressDialog pd;
        String translatedtext;

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait...");
            pd.setCancelable(false);
            pd.show();
        }

        //to translate text asycnhronously
        @Override
        protected String doInBackground(String... strings) {
            // Any exception is logged and translatedtext stays null, so onPostExecute receives
            // null.
            try {
                translatedtext = new Translator().getTranslatedText(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode(),
                        new TranslateToSelectedLangPref(context).getSelectedLanguageCode(),
                        editText.getText().toString());
            } catch (Exception e) {
                Log.e("error", e.toString() + "");
            }
            return translatedtext;
        }

        //showing the text in translation text view
        @Override
        protected void onPostExecute(String s) {
            pd.dismiss();//progress dailog dismiss when translation complete

            showInterstitialAd();

            // The network is checked again after the work finishes. When offline, only a toast
            // appears and nothing is saved.
            if (isNetworkConnected()) {//just check the internet connection
                translationTextView.setText(s);//setting translation text

                //to disable buttons when showing the translation
                micButton.setEnabled(false);
                micButton.setImageResource(R.drawable.ic_mic_disabled);
                //to disable button
                translateButton.setEnabled(false);
                translateButton.setBackground(context.getResources().getDrawable(R.drawable.disabled_button_bg));

                TranslationModel model = new TranslationModel();//just creating object of model class
                model.setWord(editText.getText().toString());//get from editText
                model.setTranslation(s);//translation result put in this object
                model.setLanguageFrom(new TranslateFromSelectedLangPref(context).getSelectedLanguageCode());//put selection langauge from
                model.setLanguageTo(new TranslateToSelectedLangPref(context).getSelectedLanguageCode());//put selection langauge to

                // Each shown translation adds a recent entry with word, translation and the two
                // language codes. No date or time is set on this model.
                new DBManager(context).addRecent(model);//putting in local database

            } else {
                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // TTS engine initialisation callback
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS)
            return;
        else
            Log.e("TTS", "Initilization Failed!");
    }

    /**
     * Convert text to speech using local TTS engine
     *
     * @param s text to convert to audio stream
     */
    private void speakOut(String s) {
        if (playing) {
        } else {
            textToSpeechTop.stop();
            textToSpeechBottom.stop();
            // Both engines get a listener that clears playing, because the engine that speaks
            // depends on top.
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
            // Set before speak is called, so a second tap during playback is dropped by the check
            // above.
            playing = true;
            // Devices from Lollipop up use the speak overload that takes an utterance id string.
            // Older ones pass the id through a parameter map.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ttsGreater21(s);
            else
                ttsUnder20(s);
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        // The utterance id in the map makes the engine report completion, and that report is what
        // clears playing. QUEUE_FLUSH drops anything still queued on that engine.
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        try {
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
        // The fragment's hash code as text is the utterance id, so every utterance from this
        // instance shares one id. The completion listener ignores the id.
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

    @Override
    public void searchResult(String s) {

    }
}
