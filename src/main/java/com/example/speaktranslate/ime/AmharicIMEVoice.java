/*
 * Runs a soft keyboard as an input method: it builds several key layouts, sends key presses to the
 * focused editor and can dictate text through the platform speech recognizer. Each input start
 * rebuilds the whole view and a new recognizer. onKey keeps two buffers: inputStringbuilder holds
 * characters typed since that start, and translationStringbuilder mirrors the editor text, with
 * poss as the absolute cursor offset. The three commit paths (InternetOffCommitText,
 * suggestionCommit and the GoogleTransaltor task) clear the text before the cursor and write back
 * the mirror with a new word added, so they depend on ic and mInputString left by the latest onKey
 * call. Online lookups download a URL into a private file, read it back and take the first piece
 * of a nested JSON array as translatedWord. The mic keys go through ToggleOnOFF, which swaps the
 * key icon and starts listening, and SpeechRecognitionListener commits the first recognized phrase
 * and toggles the mic back.
 */
package com.example.speaktranslate.ime;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.speaktranslate.R;
import com.example.speaktranslate.SqliliteDataBase.DataSave;
import com.example.speaktranslate.SqliliteDataBase.Descr;
import com.example.speaktranslate.ArabicVoiceKeyboard;
import com.example.speaktranslate.preferences.PreferenceClass;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The service is its own key listener, so every key from keyboardView arrives in onKey; fields
 * persist across view rebuilds while the view objects are replaced.
 */
public class AmharicIMEVoice extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    private static int counter = 1;
    /**
     * Static, so the view found by the latest onCreateInputView call is the one every method draws
     * on.
     */
    public static KeyboardView keyboardView;
    public SpeechRecognizer mSpeechRecognizer;
    public String[] mTargetWor;
    public String mTypedWord;
    String sss;
    String name1;
    boolean statusLocked;
    public DataSave data;
    Context context;
    public Descr descr;
    public EditText editText;
    public ArrayList<DataSave> allnoteslist = new ArrayList<>();
    int keyboardShowCount = 0;
    /**
     * Set to 1 by key -124 and the -553/-554 mic keys, and to 0 by key -99.
     */
    int language = 0;
    String resultedString;
    private boolean hasRun;
    public boolean serviceRunning = false;
    /**
     * Last word taken from an online lookup; it keeps its old value when a lookup fails, and
     * GoogleTransaltor inserts whatever it holds.
     */
    public String translatedWord = "";
    /**
     * Mic state for ToggleOnOFF: true means the next toggle shows the mic icon and starts
     * listening, false means it shows mic_off.
     */
    boolean voiceCheck = true;
    /**
     * Snapshot of inputStringbuilder taken at the start of each onKey, before that key is applied;
     * the commit methods use its length as the typed word's length.
     */
    public String mInputString;
    public Bitmap s;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private int[] intArray;
    public ArrayList<DataSave> suggestion;
    private StringBuffer response;
    private Intent mSpeechRecognizerIntent;
    public boolean is_togglee;
    private Bitmap bmp;
    /**
     * Toggled by KEYCODE_SHIFT and applied to letters in onKey's default branch whatever layout is
     * showing, though only keyboard_qwerty_eng shows the shift mark.
     */
    private boolean caps = false;
    ExtractedText et;
    LinearLayout linerCustomSuggestion;
    ToggleButton tb_vibrate;
    TextView inputtext;
    int i;
    ArrayList<DataSave> list;
    int lengthofinput;
    String TextHolder = "";
    String TextHolder2 = "";
    boolean isOutputLanguageSource = true;
    public static String inputLanguageCode = "en-GB";
    public static String outputLanguageCode = "ta-IN";
    ExtractedText extractedText;
    /**
     * Stored layout choice: 0 shows keyboard_qwerty_amharic_on, any other value
     * keyboard_qwerty_eng.
     */
    int keyboardViewPosition;
    ImageView imgkeyboard;
    /**
     * Characters committed by onKey's default branch since this view was built; KEYCODE_DELETE
     * trims its last char.
     */
    StringBuilder inputStringbuilder;
    /**
     * Mirror of the editor text that the commit methods edit and then write back; it is refilled
     * from the editor after each commit or delete.
     */
    StringBuilder translationStringbuilder;
    public static int cursorPosition;
    /**
     * Absolute cursor offset in the editor, computed as startOffset plus selectionStart of the
     * extracted text.
     */
    public int poss;
    /**
     * Mirror length at the last resync; a value above poss means the cursor sits before the end of
     * the text.
     */
    public int builderLength;
    public RelativeLayout parent;
    SharedPreferences sharedPreferences;
    public String inputword;
    public String input;
    public String[] wordsArray;
    /**
     * Refreshed by onKey; the commit methods use it first and only fetch a new connection
     * afterwards.
     */
    public InputConnection ic;
    public BufferedReader in;
    InputStreamReader isr;
    public Handler handler = new Handler();
    /**
     * Counts non-restarting input starts and wraps from 10 back to 0, so it stays in 0..9.
     */
    private int adCount = 0;
    private FrameLayout adContainerView;
    String url;
    private Keyboard keyboard_qwerty_amharic_on;
    private Keyboard keyboard_qwerty_eng;
    private Keyboard keyboard_symbols;
    private Keyboard keyboard_symbols_shift;
    private Keyboard keyboard_more;
    Boolean isInBackground;
    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();
    }

    /**
     * Builds the view: reads the stored layout choice, creates the keyboards before any
     * setKeyboard call, and wires the launcher image, the key listener and a recognizer set to
     * English. Fresh buffers are made here too, so anything typed before a rebuild is dropped.
     */
    @Override
    public View onCreateInputView() {
        // Written by onKey: key -124 stores 0 and key -99 stores 1.
        keyboardViewPosition = PreferenceClass.getkeyboard(getApplicationContext());
        initializeKeyboards();
        inputtext = new TextView(this);
        tb_vibrate = new ToggleButton(this);
        inputStringbuilder =new StringBuilder();
        translationStringbuilder =new StringBuilder();

            // A new layout, keyboard set and recognizer are created on every call, and
            // onStartInputView calls this for each input start; the old recognizer is destroyed.
            parent = (RelativeLayout) getLayoutInflater().inflate(R.layout.keyboard, null);

        imgkeyboard = parent.findViewById(R.id.img_launch_keyboard);
        // The launcher image and key -969 both open ArabicVoiceKeyboard; starting an activity from
        // a service context needs FLAG_ACTIVITY_NEW_TASK.
        imgkeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AmharicIMEVoice.this, ArabicVoiceKeyboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        keyboardView = parent.findViewById(R.id.keyboard);
        if (keyboardViewPosition == 0) {
            keyboardView.setKeyboard(keyboard_qwerty_amharic_on);
        } else {
            keyboardView.setKeyboard(keyboard_qwerty_eng);
        }
        keyboardView.setOnKeyboardActionListener(this);


        // Recognizer setup failures are only printed; the view is returned either way.
        try {
            if (mSpeechRecognizer != null) mSpeechRecognizer.destroy();
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                    this.getPackageName());
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        } catch (Exception e) {
            e.printStackTrace();
        }




        return parent;
    }
    /**
     * Releases the recognizer before the service shuts down.
     */
    @Override
    public void onDestroy() {
        if (mSpeechRecognizer != null) mSpeechRecognizer.destroy();
        super.onDestroy();
    }

    /**
     * Each call makes new Keyboard objects, so shift marks set on the old ones are gone;
     * onCreateInputView must call this before it picks a layout.
     */
    private void initializeKeyboards() {
        keyboard_qwerty_eng= new Keyboard(this, R.xml.qwerty_capitalenglishon);
        keyboard_qwerty_amharic_on = new Keyboard(this, R.xml.qwerty_arabic_on);
        keyboard_symbols = new Keyboard(this, R.xml.symbols);
        keyboard_symbols_shift = new Keyboard(this, R.xml.symbols_shift);
        keyboard_more = new Keyboard(this, R.xml.qwertyenglishon);
    }
    /**
     * Clears the typed buffer and counts the start, then swaps in a freshly built view. Because
     * setInputView runs last, the layout chosen from the stored preference in onCreateInputView is
     * what appears; the setKeyboard call above acts on the view being replaced.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        inputStringbuilder.delete(0, inputStringbuilder.length());
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(keyboard_qwerty_eng);
        keyboardShowCount++;

        // Only a fresh start counts: after the tenth one adCount is reset, so it runs 1..9 and
        // then 0.
        if((!restarting)){
            ++adCount;
            if (adCount==10){
                adCount=0;
            }
        }
        setInputView(onCreateInputView());
    }

    /**
     * Handles one key. It first refreshes ic, poss and the empty-field check and snapshots
     * mInputString. Layout, activity, language and mic keys are then handled by code, and any code
     * not listed is committed as a character.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        char code = (char) primaryCode;
        ic = getCurrentInputConnection();
        // With no editor connected, nothing is sent and no buffer changes.
        if (ic == null) return;
        Log.i("positionsxx", "Old Cursor position " + poss);
        Log.i("positionsxx", "New Cursor position " + poss);

        // An empty field also clears the translation mirror, so later commits do not rebuild stale
        // text. An editor that gives no extracted text keeps the mirror and poss as they are.
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        if (et != null && et.text.toString().length()==0)
        translationStringbuilder.delete(0, translationStringbuilder.length());
        if (et != null) poss = et.startOffset + et.selectionStart;

        Log.i("postionupdated", String.valueOf(poss));
        // Taken before the switch, so for typed "ab" followed by 'c' the snapshot is "ab".
        mInputString= inputStringbuilder.toString();
        switch (primaryCode) {
            case Keyboard.KEYCODE_MODE_CHANGE:
                keyboardView.setKeyboard(keyboard_symbols);
                break;

            // Flips between keyboard_symbols and keyboard_symbols_shift; from any other layout it
            // goes to the shifted symbols.
            case -97:

                if (keyboardView.getKeyboard().equals(keyboard_symbols_shift)) {
                    keyboardView.setKeyboard(keyboard_symbols);
                } else {
                    keyboardView.setKeyboard(keyboard_symbols_shift);
                }
                break;

            case 10:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;

            // Appends a line separator to the mirror and, like code 10, sends ENTER down and up.
            case Keyboard.KEYCODE_DONE:
                translationStringbuilder.append(System.getProperty("line.separator"));
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;

            case -969:
                Intent intent = new Intent(AmharicIMEVoice.this, ArabicVoiceKeyboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case -919:
                keyboardView.setKeyboard(this.keyboard_qwerty_eng);
                break;

            case -10:
                keyboardView.setKeyboard(keyboard_more);
                break;

            // Toggles between keyboard_qwerty_eng and keyboard_more; from any other layout it
            // returns to keyboard_qwerty_eng.
            case -94:
                if (keyboardView.getKeyboard() == keyboard_qwerty_eng) {
                    keyboardView.setKeyboard(keyboard_more);
                } else
                    keyboardView.setKeyboard(this.keyboard_qwerty_eng);
                break;

            case -81:
                keyboardView.setKeyboard(this.keyboard_qwerty_eng);
                break;

            // Stores 0 so the next rebuild in onCreateInputView opens keyboard_qwerty_amharic_on.
            case -124:
                PreferenceClass.setkeyboard(getApplicationContext(), 0);
                keyboardView.setKeyboard(keyboard_qwerty_amharic_on);
                language = 1;


                break;
            // Stores 1 so the next rebuild opens keyboard_qwerty_eng.
            case -99:
                PreferenceClass.setkeyboard(getApplicationContext(), 1);
                keyboardView.setKeyboard(this.keyboard_qwerty_eng);
                language = 0;
                break;

            // Both keys replace the recognizer with one set to ta-IN before toggling the mic, so a
            // start of listening uses a fresh instance.
            case -553:
            case -554:
                language = 1;
                resultedString = "";
                try {
                    if (mSpeechRecognizer != null) mSpeechRecognizer.destroy();
                    mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
                    mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
                    mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                            this.getPackageName());
                    mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToggleOnOFF();

                break;

            // Unlike -553/-554, these keep the current recognizer and only switch its intent to
            // en.
            case -556:
                resultedString = "";
                mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
                ToggleOnOFF();
                break;

            case -557:
                resultedString = "";
                mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
                ToggleOnOFF();
                break;

            // Deletes one character before the cursor. Each builder loses its last char through
            // substring, so "abc" becomes "ab".
            case Keyboard.KEYCODE_DELETE:
                ic.deleteSurroundingText(1,0);

                if (inputStringbuilder.length() > 0) {
                    String temp = inputStringbuilder.toString().substring(0, inputStringbuilder.length() - 1);
                    inputStringbuilder.delete(0, inputStringbuilder.length());
                    inputStringbuilder.append(temp);
                }else {
                    inputStringbuilder.delete(0, inputStringbuilder.length());
                }
                if (translationStringbuilder.length() > 0) {
                    String temp = translationStringbuilder.toString().substring(0, translationStringbuilder.length() - 1);
                    translationStringbuilder.delete(0, translationStringbuilder.length());
                    translationStringbuilder.append(temp);
                }else {
                    translationStringbuilder.delete(0, translationStringbuilder.length());
                }

                // The trims above are then overwritten: the mirror is reloaded from the editor, so
                // after a delete it equals the field, and builderLength and poss match it.
                et = ic.getExtractedText(new ExtractedTextRequest(), 0);
                if (et != null) {
                String strr = et.text.toString();
                translationStringbuilder.delete(0, translationStringbuilder.length());
                translationStringbuilder.append(strr);
                poss = et.startOffset + et.selectionStart;
                builderLength = translationStringbuilder.length();
                }
                Log.i("++++","Input "+inputStringbuilder.toString());
                Log.i("++++","Output "+translationStringbuilder.toString());



                break;

            case Keyboard.KEYCODE_SHIFT:
                // invalidateAllKeys redraws the keys so the shifted labels appear.
                caps = !caps;
                keyboard_qwerty_eng.setShifted(caps);
                keyboardView.invalidateAllKeys();
                break;
            default:
                // The mirror is not updated here, only inputStringbuilder, so the mirror lacks the
                // word being typed until the next resync.
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code);
                }

                ic.commitText(String.valueOf(code), 1);
                inputStringbuilder.append(String.valueOf(code));
                break;
        }
    }

    public void onText(CharSequence text) {
    }

    /**
     * Returns true unless the whole string is ASCII letters, all digits, or exactly one of the
     * listed symbols. "abc" and "42" give false, while " ", "a1" and "!!" give true, the last
     * because the symbol class matches a single character.
     */
    public boolean checkOnlyWhiteSpaces(String stringToBeChecked) {
        if (!stringToBeChecked.matches("[a-zA-Z]+") && !stringToBeChecked
                .matches("[0-9]+") && !stringToBeChecked
                .matches("[!@#$%&*()_+=|<>?{}\\[\\]~-]")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPress(int primaryCode) {}

    @Override
    public void onRelease(int primaryCode) {}

    @Override
    public void swipeLeft() {}

    @Override
    public void swipeRight() {}

    @Override
    public void swipeDown() {}

    @Override
    public void swipeUp() {}

    /**
     * Sends a press and release pair so the editor sees a full ENTER key; each event goes to a
     * connection fetched anew.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }


    /**
     * Replaces any composition with append as new composing text, adding a leading space when the
     * char before the cursor is not a space. With "hi" before the cursor, appending "yo" composes
     * " yo".
     */
    public void appendText(InputConnection ic, String append) {

        if (ic == null) return;

        // Nuke any existing composing text.
        ic.finishComposingText();

        // Get the text immediately preceding the cursor.
        CharSequence cs = ic.getTextBeforeCursor(1, 0);
        // Determine if we need to add a leading space.
        if (cs != null && !cs.equals(" ") && cs.length() > 0) {
            append = " " + append;
        }
        ic.setComposingText(append, 1);
    }

    /**
     * Runs a blocking lookup. StrictMode is relaxed so network use on the calling thread is
     * allowed, the parameter is used as the URL, and the reply is read back from the saved file.
     * It expects a JSON array whose element 1 holds an array whose element 0 is a list; that
     * list's item 1 is stripped of brackets and quotes and split on commas, and its first piece
     * becomes translatedWord.
     */
    public void goForOnlineSuggetions(String mInputString) {

        final ArrayList<String> l = new ArrayList<>();
        descr = new Descr();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        boolean status=downloadFile(mInputString);
        if (status) {
            String str;
            str=readTxtFile();

            try {
                JSONArray jsonarray=new JSONArray(str);

                if (jsonarray.length()>0) {
                    JSONArray suggestions = jsonarray.getJSONArray(1);
                    JSONArray suggestion     = suggestions.getJSONArray(0);
                    // Item 0 is only logged, item 1 gives the word, and the first later item ends
                    // the method. Example: an item 1 of ["hola","hi"] becomes hola,hi, and
                    // translatedWord is hola.
                    for(int h = 0; h < suggestion.length(); h++){
                        if (h==0){
                            String sourceWord   = suggestion.getString(h);
                            Log.e("ZWord",h+"="+sourceWord);}
                        else if (h==1){
                            String targetWord  = suggestion.getString(h);
                            wordsArray=targetWord.replaceAll("\\[","").replaceAll("\\]","").replaceAll("\"","").replaceAll("\"","").split(",");
                            for (int i=0;i<wordsArray.length;i++)
                            {
                                String tW="";
                                if (i==0)
                                {   l.add(wordsArray[i]);
                                    Log.e("TargetWord",h+"="+wordsArray[i]);
                                    tW = wordsArray[i];
                                    translatedWord=tW;
                                }
                            }
                        }else {
                            return;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads text.txt from the private filesdir directory written by downloadFile and joins its
     * lines with no separator, so a reply split across lines comes back as one string.
     */
    public String readTxtFile(){
        BufferedReader bufferedReader = null;
        String str="";
        try {
        bufferedReader = new BufferedReader(new FileReader(new File(getDir("filesdir", Context.MODE_PRIVATE) + "/text.txt")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String temp="";
        try {
            while ((temp=bufferedReader.readLine()) != null) {
                str += temp;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Streams the URL body into filesdir/text.txt in 5 KB chunks, replacing any earlier file. It
     * returns true after the copy and false on any exception, so callers read the file only on
     * success.
     */
    public boolean downloadFile(String url){
        URL u = null;
        try {
            u = new URL(url);
            URLConnection c = u.openConnection();
            InputStream in = c.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(in, 1024 * 5);
            File fileDir = getDir("filesdir", Context.MODE_PRIVATE);
            File outputFile = new File(fileDir+"/text.txt");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            FileOutputStream ops = new FileOutputStream(outputFile);

            byte[] data = new byte[1024 * 5];
            int x = 0;
            while ((x = bis.read(data)) != -1) {
                ops.write(data, 0, x);
            }
            ops.flush();
            ops.close();
            bis.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exce",e.toString());

            return false;
        }
    }
    /**
     * True only when an active network exists and reports both connected and available; a missing
     * active network gives false.
     */
    public boolean isInternetOn() {
        ConnectivityManager connec =
                (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connec.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }
    /**
     * Shared rewrite step: the field is rebuilt from translationStringbuilder, a mirror of the
     * editor text, with tempCommit plus a space placed at the cursor. It relies on ic and
     * mInputString left by the last onKey call, because ic is only refreshed further down. len is
     * measured before the typed word (mInputString.length() characters) is removed, so the later
     * delete clears up to 1024 characters before the cursor.
     */
    public void InternetOffCommitText(String tempCommit){
        // poss is refreshed from the editor here, while builderLength still reflects the mirror
        // from the last resync.
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        poss = et.startOffset + et.selectionStart;
        builderLength = translationStringbuilder.length();
        int len = ic.getTextBeforeCursor(1024, 0).length();
        ic.deleteSurroundingText(mInputString.length(), 0);
        int idx = mInputString.length();
        ic = getCurrentInputConnection();

        // The cursor is inside the mirror, not at its end. The insert index poss - idx must lie
        // within 0..length, or StringBuilder.insert throws StringIndexOutOfBoundsException.
        // The mirror lacks the typed word, so the index is where that word began. Example: mirror
        // "one two", typed word "ab" ending at poss 6 and tempCommit "xy" give index 4 and
        // "one xy two".
        if (builderLength > poss) {
            CharSequence txtAfterCursor = ic.getTextAfterCursor(1024, 0);
            int lenAfterCursor = txtAfterCursor.length();
            // All text before the cursor is removed and the mirror gets the word at the computed
            // index. Text after the cursor is then deleted as well, so the full mirror replaces
            // the field.
            ic.deleteSurroundingText(len, 0);
            Log.i("Committed","Before insertion "+translationStringbuilder.toString());
            translationStringbuilder.insert(poss-idx, tempCommit+" ");
            Log.i("Committed","After Committed text "+translationStringbuilder.toString());
            String  txtBeforeCursor = translationStringbuilder.toString();
            int lenBeforeCursor = txtBeforeCursor.length();
            String editorTxtBeforeCursor = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            CharSequence textAfter = ic.getTextAfterCursor(editorTxtBeforeCursor.length(), 0);
            ic.deleteSurroundingText(0, textAfter.length());
            // A newCursorPosition of 0 places the cursor at the start of the committed text, as
            // InputConnection.commitText defines for values of 0 or less.
            ic.commitText(txtBeforeCursor, 0);

        }else {

            // The cursor is at the end: clear the text before it and commit the mirror with the
            // word appended. For example, mirror "hi" and tempCommit "yo" commit "hi yo ".
            ic.deleteSurroundingText(len, 0);
            translationStringbuilder.append(tempCommit+" ");
            ic.commitText(translationStringbuilder.toString(), 0);

        }
        // Resync: the mirror, poss and builderLength are reloaded from the editor so the next
        // commit starts from what the field really holds.
        translationStringbuilder.delete(0, translationStringbuilder.length());
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        translationStringbuilder.append(et.text.toString());
        poss = et.startOffset + et.selectionStart;
        builderLength=translationStringbuilder.length();
    }
    /**
     * Commits at most one result per utterance: isCommited is cleared at the start of speech and
     * set once a result is written. Each callback keeps IsSttActive in step with the recognizer.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {
        boolean isCommited;
        @Override
        public void onBeginningOfSpeech() {
            isCommited = false;
        }

        @Override
        public void onEndOfSpeech() {
            try {
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int error) {
            try {
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            try {
                IsSttActive = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The first match gets a leading space here and a trailing one on commit, so "hello" is
         * written as " hello ". The write waits 300 ms on a new Handler, then the mic is toggled
         * back and listening stops. An empty or missing match list throws inside the try, and
         * nothing is committed.
         */
        @Override
        public void onResults(Bundle bundle) {
            if (isCommited)
                return;
            try {
                final InputConnection ic = getCurrentInputConnection();
                ArrayList<String> matches = bundle
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                final String code = " " + matches.get(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null == code) {
                            IsSttActive = false;
                            ToggleOnOFF();
                            mSpeechRecognizer.stopListening();
                            Toast.makeText(AmharicIMEVoice.this, "Speak again..", Toast.LENGTH_SHORT).show();
                        } else {
                            ic.commitText(code + " ", 1);
                            IsSttActive = false;
                            isCommited = true;

                            ToggleOnOFF();
                            mSpeechRecognizer.stopListening();
                        }
                    }
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {}

        @Override
        public void onPartialResults(Bundle partialResults) {}

        @Override
        public void onEvent(int eventType, Bundle params) {}

        @Override
        public void onRmsChanged(float rmsdB) {}

    }
    /**
     * Set true when the recognizer is ready, and false on end of speech, on error or after a
     * committed result.
     */
    private boolean IsSttActive;
    /**
     * Scans every key except the last for the four mic codes and flips voiceCheck on each match.
     * When voiceCheck was true, the key shows the mic icon and listening starts; otherwise it
     * shows mic_off. invalidateAllKeys then redraws the icons.
     */
    public void ToggleOnOFF() {
        List<Keyboard.Key> keyList = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(-557);
        for (int i = 0; i < keyList.size() - 1; i++) {
            Keyboard.Key key = keyList.get(i);
            if (key.codes[0] == -557 || key.codes[0] == -556 || key.codes[0] == -554|| key.codes[0] == -553) {
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mic_off);
                Bitmap bmpon = BitmapFactory.decodeResource(
                        getResources(), R.drawable.mic);
                Bitmap currentBitMap = ((BitmapDrawable) key.icon).getBitmap();
                if (voiceCheck) {
                    key.icon = getResources().getDrawable(R.drawable.mic);
                    mSpeechRecognizer.startListening(mSpeechRecognizerIntent);

                    keyboardView.invalidateAllKeys();
                    voiceCheck = false;
                } else if (voiceCheck == false) {
                    key.icon = getResources().getDrawable(R.drawable.mic_off);
                    keyboardView.invalidateAllKeys();
                    voiceCheck = true;

                }
            }
        }
    }
    /**
     * Same rewrite as InternetOffCommitText, except the typed word is not removed separately
     * first; the len-wide delete before the cursor clears it along with the rest, and the mirror,
     * poss and builderLength are resynced at the end.
     */
    public void suggestionCommit(String tempCommit){
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        poss = et.startOffset + et.selectionStart;
        builderLength = translationStringbuilder.length();
        int len = ic.getTextBeforeCursor(1024, 0).length();
       int idx = mInputString.length();
        ic = getCurrentInputConnection();

        // The insert index poss - idx assumes the mirror lacks the typed word, which holds because
        // onKey's default branch only adds to inputStringbuilder.
        if (builderLength > poss) {
            CharSequence txtAfterCursor = ic.getTextAfterCursor(1024, 0);
            int lenAfterCursor = txtAfterCursor.length();
            ic.deleteSurroundingText(len, 0);
            Log.i("Committed","Before insertion "+translationStringbuilder.toString());
            translationStringbuilder.insert(poss-idx, tempCommit+" ");
            Log.i("Committed","After Committed text "+translationStringbuilder.toString());
            String  txtBeforeCursor = translationStringbuilder.toString();
            int lenBeforeCursor = txtBeforeCursor.length();
            String editorTxtBeforeCursor = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            CharSequence textAfter = ic.getTextAfterCursor(editorTxtBeforeCursor.length(), 0);
            ic.deleteSurroundingText(0, textAfter.length());
            ic.commitText(txtBeforeCursor, 0);

        }else {

            ic.deleteSurroundingText(len, 0);
            translationStringbuilder.append(tempCommit+" ");
            ic.commitText(translationStringbuilder.toString(), 0);

        }

        translationStringbuilder.delete(0, translationStringbuilder.length());
        et = ic.getExtractedText(new ExtractedTextRequest(), 0);
        translationStringbuilder.append(et.text.toString());
        poss = et.startOffset + et.selectionStart;
        builderLength=translationStringbuilder.length();
    }

    /**
     * Runs the online lookup and the same rewrite as InternetOffCommitText off the main thread;
     * urls[0] is the lookup URL.
     */
    public class GoogleTransaltor
            extends AsyncTask<String, String, String> {
        private Exception exception;
        protected void onPreExecute() {

            super.onPreExecute();

        }

        /**
         * Unlike the other two commit paths, this does not refresh poss and builderLength before
         * the branch, so it uses the values from the last resync or onKey. If the lookup failed,
         * the old translatedWord is inserted. Exceptions are kept in exception, and the task
         * returns null either way.
         */
        protected String doInBackground(String... urls) {
            try {
                data = new DataSave();
                goForOnlineSuggetions(urls[0]);

                int len = ic.getTextBeforeCursor(1024, 0).length();
                ic.deleteSurroundingText(mInputString.length(), 0);
                int idx = mInputString.length();
                ic = getCurrentInputConnection();

                if (builderLength > poss) {
                    CharSequence txtAfterCursor = ic.getTextAfterCursor(1024, 0);
                    int lenAfterCursor = txtAfterCursor.length();
                    ic.deleteSurroundingText(len, 0);
                    Log.i("Committed","Before insertion "+translationStringbuilder.toString());
                    translationStringbuilder.insert(poss-idx, translatedWord+" ");
                    Log.i("Committed","After Committed text "+translationStringbuilder.toString());
                    String  txtBeforeCursor = translationStringbuilder.toString();
                    int lenBeforeCursor = txtBeforeCursor.length();
                    String editorTxtBeforeCursor = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    CharSequence textAfter = ic.getTextAfterCursor(editorTxtBeforeCursor.length(), 0);
                    ic.deleteSurroundingText(0, textAfter.length());
                    ic.commitText(txtBeforeCursor, 0);

                }else {

                    ic.deleteSurroundingText(len, 0);
                    translationStringbuilder.append(translatedWord+" ");
                    ic.commitText(translationStringbuilder.toString(), 0);

                }

                translationStringbuilder.delete(0, translationStringbuilder.length());
                et = ic.getExtractedText(new ExtractedTextRequest(), 0);
                translationStringbuilder.append(et.text.toString());
                poss = et.startOffset + et.selectionStart;
                builderLength=translationStringbuilder.length();
                Log.i("updated-Strings","Cursor position "+String.valueOf(poss));
                Log.i("updated-Strings","Builder Length "+builderLength);
            } catch (Exception e) {
                this.exception = e;
                return null;
            }
            return null;
        }

        /**
         * Nothing runs on the main thread after the task, because doInBackground has already
         * changed the editor.
         */
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);


        }
    }



}
