/*
 * Runs on the IntentService worker thread and blocks until the system reports an input method from
 * this app's own package as enabled, then returns so the service can stop.
 */
package com.example.speaktranslate.service;

import android.app.IntentService;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class SimpleKeyboardService extends IntentService {

    public SimpleKeyboardService() {
        super("SimpleKeyboardService");

    }
    @Override
    protected void onHandleIntent(Intent intent)
    {


        // Keep checking until this app's keyboard is enabled

        String packageName = getPackageName();
        boolean enabled = false;
        // The enabled list is fetched again on every pass with no pause between passes, and the
        // loop ends only once a match appears.
        while ( !enabled ) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            List<InputMethodInfo> enabledImes = imm.getEnabledInputMethodList();
            for (InputMethodInfo method : enabledImes) {
                if (method.getPackageName().equals(packageName)) {

                    enabled = true;
                }
            }

        }


    }

}
