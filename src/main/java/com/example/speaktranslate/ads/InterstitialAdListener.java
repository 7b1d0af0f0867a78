/*
 * Callback whose adClosed is handed on through InterstitialAdSingleton.setListener.
 */
package com.example.speaktranslate.ads;

public interface InterstitialAdListener {
    void adClosed();
}
