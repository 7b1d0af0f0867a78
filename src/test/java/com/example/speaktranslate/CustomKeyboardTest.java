/*
 * Drives CustomUrduKeyboard on a real EditActivity. Registering, focusing and tapping the text
 * field must show the keyboard, key codes must edit the field, and done must report the text and
 * hide the keyboard. After unregistering, a tap must not show it again.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.speaktranslate.customkeyboard.CustomUrduKeyboard;
import com.example.speaktranslate.customkeyboard.SearchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {

    @Test
    public void registeredFieldShowsTheKeyboardWhichTypesIntoItAndDoneHidesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("word", "");
        EditActivity screen = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        EditText field = screen.findViewById(R.id.editTextenter);
        final String[] searched = {null};
        CustomUrduKeyboard keyboard = new CustomUrduKeyboard(screen, R.id.keyboardviewmain, R.xml.qwerty, new SearchListener() {
            @Override
            public void searchResult(String s) {
                searched[0] = s;
            }
        }, 1);
        keyboard.registerEditText(field);
        field.requestFocus();
        // A lone ACTION_UP event is enough, as the touch listener reacts only to that action.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(keyboard.isCustomKeyboardVisible());
        // The action listener is read back by reflection because KeyboardView exposes its getter
        // only to subclasses; calling onKey directly sends key codes without touch events.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(screen.findViewById(R.id.keyboardviewmain));
        keys.onKey('h', null);
        keys.onKey(Keyboard.KEYCODE_SHIFT, null);
        keys.onKey('i', null);
        keys.onKey('x', null);
        keys.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("hI", field.getText().toString());
        keys.onKey(Keyboard.KEYCODE_DONE, null);
        assertEquals("hI", searched[0]);
        assertFalse(keyboard.isCustomKeyboardVisible());

        keyboard.unRegisterEditText(field);
        // The keyboard is already hidden by done, so this checks that the tap no longer brings it
        // back.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(keyboard.isCustomKeyboardVisible());
    }
}
