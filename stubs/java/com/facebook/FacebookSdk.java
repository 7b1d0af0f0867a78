/* Stand-in for the Facebook SDK core: no Facebook service here, so starting it does nothing. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
