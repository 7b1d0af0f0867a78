/* Stand-in for Google Mobile Ads' InitializationStatus (19.x API): carries nothing, as no adapter starts here. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
