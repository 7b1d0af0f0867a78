package com.example.speaktranslate.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.example.speaktranslate.ArabicVoiceKeyboard;
import com.example.speaktranslate.R;
import com.example.speaktranslate.preferences.PreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    EditText field;
    AmharicIMEVoice ime;

    /** The host's part: a focused field in another app, bound to the keyboard, which the system then shows. */
    @Before
    public void bindField() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(other);
        other.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = new InputConnectionWrapper(field.onCreateInputConnection(info), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return field.dispatchKeyEvent(event);
            }
        };
        ime = Robolectric.buildService(AmharicIMEVoice.class).create().get();
        startInput(connection, info);
        ime.onCreateInputView();
        ime.onStartInputView(info, false);
    }

    void startInput(InputConnection connection, EditorInfo info) throws Exception {
        Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, connection, info, false);
    }

    /** Presses the key with this code on the keyboard now shown; the key must be on it. */
    void press(int code) {
        for (Keyboard.Key key : AmharicIMEVoice.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                ime.onKey(code, key.codes);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no key " + code + " on this layout");
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    Keyboard shown() {
        return AmharicIMEVoice.keyboardView.getKeyboard();
    }

    boolean has(int code) {
        for (Keyboard.Key key : shown().getKeys()) {
            if (key.codes[0] == code) {
                return true;
            }
        }
        return false;
    }

    Keyboard.Key key(int code) {
        for (Keyboard.Key key : shown().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void lettersShiftSymbolsDeleteAndEnterActOnTheField() {
        press(-99);
        type("hi");
        press(Keyboard.KEYCODE_SHIFT);
        type("t");
        assertEquals("hiT", field.getText().toString());
        press(Keyboard.KEYCODE_SHIFT);
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("hi", field.getText().toString());
        assertEquals("hi", ime.inputStringbuilder.toString());
        press(Keyboard.KEYCODE_MODE_CHANGE);
        type("42");
        press(-97);
        type("~");
        press(-97);
        type("!");
        assertEquals("hi42~!", field.getText().toString());
        press(10);
        assertEquals("hi42~!\n", field.getText().toString());
        press(-10);
        type("ok");
        press(Keyboard.KEYCODE_DONE);
        assertEquals("hi42~!\nok\n", field.getText().toString());
    }

    @Test
    public void layoutKeysSwitchLayoutsAndTheStoredChoiceOpensNextTime() {
        assertTrue(has(-99));
        type("ضص");
        assertEquals("ضص", field.getText().toString());
        press(-99);
        assertEquals(1, PreferenceClass.getkeyboard(ime));
        assertTrue(has('q'));
        press(-94);
        assertTrue(has('1'));
        press(-81);
        assertTrue(has(-124));
        press(-124);
        assertEquals(0, PreferenceClass.getkeyboard(ime));
        assertTrue(has('ض'));
        press(-919);
        assertTrue(has('q'));
        assertEquals(0, PreferenceClass.getkeyboard(ime));
        press(Keyboard.KEYCODE_MODE_CHANGE);
        press(-81);
        assertTrue(has(-124));

        press(-124);
        press(-99);
        ime.onCreateInputView();
        assertTrue(has('q'));
        press(-124);
        ime.onCreateInputView();
        assertTrue(has('ض'));
    }

    @Test
    public void micKeyDictatesIntoTheFieldAndTogglesBack() {
        press(-99);
        type("hi");
        press(-556);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(R.drawable.mic, shadowOf(key(-556).icon).getCreatedFromResId());
        Bundle results = new Bundle();
        ArrayList<String> heard = new ArrayList<>();
        heard.add("good morning");
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        shadowOf(recognizer).triggerOnResults(results);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("hi good morning ", field.getText().toString());
        assertEquals(R.drawable.mic_off, shadowOf(key(-556).icon).getCreatedFromResId());
    }

    @Test
    public void keysWorkInAnEditorThatGivesNoExtractedText() throws Exception {
        startInput(new InputConnectionWrapper(field.onCreateInputConnection(new EditorInfo()), true) {
            @Override
            public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
                return null;
            }
        }, new EditorInfo());
        press(-99);
        type("ab");
        press(Keyboard.KEYCODE_DELETE);
        assertEquals("a", field.getText().toString());
    }

    @Test
    public void eachNewRecognizerReplacesADestroyedOne() {
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        ime.onStartInputView(new EditorInfo(), false);
        assertTrue(shadowOf(first).isDestroyed());
        SpeechRecognizer second = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        press(-553);
        assertTrue(shadowOf(second).isDestroyed());
        ime.onDestroy();
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void launcherImageAndSetUpKeyOpenTheSetUpScreenAsANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        ime.onCreateInputView().findViewById(R.id.img_launch_keyboard).performClick();
        Intent fromImage = shadowOf(app).getNextStartedActivity();
        assertEquals(ArabicVoiceKeyboard.class.getName(), fromImage.getComponent().getClassName());
        assertTrue((fromImage.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        press(-969);
        Intent fromKey = shadowOf(app).getNextStartedActivity();
        assertEquals(ArabicVoiceKeyboard.class.getName(), fromKey.getComponent().getClassName());
        assertTrue((fromKey.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
