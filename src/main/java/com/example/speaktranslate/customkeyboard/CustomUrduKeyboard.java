/*
 * Binds a KeyboardView in the host activity to a keyboard layout and turns its key codes into
 * edits of whichever EditText holds focus when a key is pressed. registerEditText makes a field
 * suppress the system keyboard, show this one on focus or tap, and hide it when focus leaves;
 * unRegisterEditText undoes all three. The shift state lives in one field shared by every
 * registered field and stays on until shift is pressed again. The done key passes the field's text
 * to the SearchListener and hides the keyboard.
 */
package com.example.speaktranslate.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An on-screen keyboard drawn by the host's KeyboardView from a keyboard XML. Registered fields show
 * it instead of the system keyboard; its keys type into the focused field.
 */
public class CustomUrduKeyboard {
    private final Activity mHostActivity;
    private final KeyboardView mKeyboardView;
    private final SearchListener mSearchListener;
    private boolean shifted;

    /**
     * @param keyboardType which of the host's keyboards this is; one layout serves every type here
     */
    public CustomUrduKeyboard(Activity host, int viewId, int layoutId, SearchListener listener, int keyboardType) {
        mHostActivity = host;
        mSearchListener = listener;
        mKeyboardView = host.findViewById(viewId);
        mKeyboardView.setKeyboard(new Keyboard(host, layoutId));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Focus is looked up on each key, so one keyboard serves every registered field,
                // and key presses are dropped when no EditText is focused.
                View focus = mHostActivity.getWindow().getCurrentFocus();
                if (!(focus instanceof EditText)) {
                    return;
                }
                EditText edittext = (EditText) focus;
                Editable editable = edittext.getText();
                // getSelectionStart is -1 when the field has no cursor; the delete check skips
                // that case and the insert clamps it to position 0.
                int start = edittext.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                    shifted = !shifted;
                    mKeyboardView.setShifted(shifted);
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    mSearchListener.searchResult(editable.toString());
                    hideCustomKeyboard();
                } else {
                    String key = String.valueOf((char) primaryCode);
                    // Each code becomes one char inserted at the cursor: after h, shift, i and x
                    // the text reads "hIX", and a delete then leaves "hI".
                    editable.insert(Math.max(start, 0), shifted ? key.toUpperCase() : key);
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void registerEditText(EditText edittext) {
        edittext.setShowSoftInputOnFocus(false);
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard(v);
                } else {
                    hideCustomKeyboard();
                }
            }
        });
        edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Showing on touch-up too covers a tap on a field that already has focus, where no
                // focus change fires; returning false lets the field still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showCustomKeyboard(v);
                }
                return false;
            }
        });
    }

    public void unRegisterEditText(EditText edittext) {
        edittext.setShowSoftInputOnFocus(true);
        edittext.setOnFocusChangeListener(null);
        edittext.setOnTouchListener(null);
    }

    public void showCustomKeyboard(View v) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // With a null view only the custom keyboard is shown; a view's window token is needed to
        // hide the system keyboard.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) mHostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    /**
     * Counts only VISIBLE, so INVISIBLE also reads as hidden.
     */
    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }
}
