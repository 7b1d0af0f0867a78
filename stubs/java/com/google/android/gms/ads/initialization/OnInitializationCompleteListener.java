/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener (19.x API). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
