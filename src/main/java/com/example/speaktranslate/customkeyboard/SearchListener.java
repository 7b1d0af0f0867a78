package com.example.speaktranslate.customkeyboard;

/**
 * Told the field's text when the custom keyboard's done key is pressed.
 */
public interface SearchListener {
    void searchResult(String s);
}
