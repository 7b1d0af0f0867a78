/*
 * Walks the user through turning on a voice input method in three steps and relabels one button to
 * match each step. The field setup_step holds the step: 1 when AmharicIMEVoice is not among the
 * enabled input methods, 2 when it is enabled but not the default, and 3 when it is the default.
 * onResume recomputes the step with checkKeybordExit and redraws the label through setScreen. A
 * receiver registered in onCreate and removed in onDestroy does the same whenever the system
 * reports an input-method change. Clicking the button opens the system input settings on step 1
 * and the input-method picker on later steps.
 */
package com.example.speaktranslate;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.speaktranslate.ime.AmharicIMEVoice;
import com.example.speaktranslate.service.SimpleKeyboardService;

import java.util.ArrayList;
import java.util.List;

public class ArabicVoiceKeyboard extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions, so the permission result for this batch of
     * prompts can be told apart from other requests.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 18;
    public static final String PREFS_NAME = "amharicvoicekeyboard";
    /**
     * Static reference to the instance that last ran onCreate, so finishActivity can close it from
     * code that holds no instance; it is null until the first onCreate.
     */
    private static Activity activity;
    RelativeLayout settingsButton;
    /**
     * Starts at 1 and is corrected in onResume before the label is drawn; only 1, 2 and 3 have a
     * matching screen in setScreen.
     */
    int setup_step = 1;
    private InputMethodManager mImmVoice;
    private InputMethodChangeVoiceReceiver mVoiceReceiver;
    SharedPreferences sharedPreferences;
    private FrameLayout adContainerView;
    public AlertDialog alertDialog;
int adcounter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arabic_voice_keyboard);
// Asks for any storage or microphone permission not yet granted each time the activity is created;
// setup continues without waiting for the answer.
checkAndRequestPermissions();
        mVoiceReceiver = new InputMethodChangeVoiceReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Registered here and unregistered in onDestroy; the pair must stay in these two
        // callbacks, or the receiver outlives the activity or the unregister call throws.
        registerReceiver(mVoiceReceiver, intentFilter);

        sharedPreferences = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        activity = this;

        mImmVoice = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        settingsButton = findViewById(R.id.setting_button);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On step 1 the service is not enabled yet, so the user is sent to the system list
                // where it can be switched on, and SimpleKeyboardService is started alongside.
                if (setup_step == 1) {
                    enableKeyBoard();
                    Intent intent = new Intent(ArabicVoiceKeyboard.this, SimpleKeyboardService.class);

                    startService(intent);
                } else {
                    // On steps 2 and 3 the picker lets the user choose the default input method;
                    // the resulting change is caught by InputMethodChangeVoiceReceiver.
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }

            }
        });

    }



    /**
     * Returns true only when the default input method stored in secure settings names
     * AmharicIMEVoice in this package; an unparsable setting yields null, which never equals
     * ourService.
     */
    public boolean isInputMethodEnabled() {
        ComponentName component = ComponentName.unflattenFromString(
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD));

        ComponentName ourService = new ComponentName(this,
                AmharicIMEVoice.class);

        if (ourService.equals(component)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mVoiceReceiver);
        super.onDestroy();
    }

    public void enableKeyBoard() {
        Intent intent = new Intent(
                Settings.ACTION_INPUT_METHOD_SETTINGS);

        startActivityForResult(intent, 0);
    }

    /**
     * Applies two checks in order: not enabled gives 1; enabled and default gives 3; enabled with
     * another keyboard as default gives 2.
     */
    private void checkKeybordExit() {
        if (isThisImeEnabled(this, mImmVoice)) {
            setup_step = 2;

            if (isInputMethodEnabled()) {
                setup_step = 3;
            }
        } else {
            setup_step = 1;
        }
    }

    /**
     * Matching is by the exact class name string, so moving or renaming AmharicIMEVoice means
     * changing this literal too; it is static, so it works without an activity instance.
     */
    public static boolean isThisImeEnabled(Context con, InputMethodManager imm) {
        List<InputMethodInfo> list = imm.getEnabledInputMethodList();
        boolean isEnabled = false;

        for (int i = 0; i < list.size(); i++) {
            if ("com.example.speaktranslate.ime.AmharicIMEVoice".equals(list.get(i).getServiceName())) {
                isEnabled = true;
                break;
            }
        }

        return isEnabled;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume because the user comes back here from the settings screen or
        // the picker, where the state may have changed.
        checkKeybordExit();
        setScreen();

    }

    private void setScreen() {
        // Any value outside 1 to 3 leaves the label unchanged.
        switch (setup_step) {
            case 1:
                setupScreen_1();
                break;
            case 2:
                setupScreen_2();
                break;
            case 3:
                setupScreen_3();
                break;
        }
    }

    /**
     * Finishes whichever instance last ran onCreate; calling this before any instance exists
     * throws a NullPointerException.
     */
    public static void finishActivity() {
        activity.finish();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private void setupScreen_1() {

        TextView tv = findViewById(R.id.setting_button_text);
        tv.setText("Click to Enable");
    }

    private void setupScreen_2() {
        TextView tv = findViewById(R.id.setting_button_text);
        tv.setText("Set As Default");

    }

    private void setupScreen_3() {
        TextView tv = findViewById(R.id.setting_button_text);
        tv.setText("Disable  Keyboard");
    }









    /**
     * Collects only the permissions not yet granted and asks for them in one request; returns true
     * when nothing is missing and false when a request was made.
     */
    private  boolean checkAndRequestPermissions() {
        int wExtstorePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rExtstorePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int recordaudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);


        List<String> listPermissionsNeeded = new ArrayList<>();
        if (wExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (rExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (recordaudioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    // Updates the setup step whenever the active input method changes
    public class InputMethodChangeVoiceReceiver extends BroadcastReceiver {
        /**
         * Only steps 2 and 3 are set here because the event is not checked for whether the service
         * is still enabled; step 1 comes back only through checkKeybordExit on the next resume.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                if (isInputMethodEnabled()) {
                    setup_step = 3;
                } else {
                    setup_step = 2;
                }
                setScreen();
            }
        }
    }
}
