/*
 * Robolectric tests for the keyboard setup screen, ArabicVoiceKeyboard. The first test follows its
 * setup button from asking to enable the keyboard, to asking to set it as default, to offering to
 * disable it. The second test checks that isThisImeEnabled matches only this app's AmharicIMEVoice
 * entry, and that SimpleKeyboardService stops itself after a start command. The helpers ime and
 * enabled fake the device's input-method list and default keyboard. Each test sets that state
 * first, then resumes the activity or sends a broadcast so the screen reads it again.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.speaktranslate.ime.AmharicIMEVoice;
import com.example.speaktranslate.service.SimpleKeyboardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSetUpTest {

    /**
     * Only the package and class name take part in the matching these tests check. The remaining
     * constructor arguments are fixed and never asserted on.
     */
    static InputMethodInfo ime(String packageName, String className) {
        return new InputMethodInfo(packageName, className, "keyboard", null);
    }

    /** The device's keyboards: these are enabled, and another app's keyboard is the default. */
    static void enabled(Context context, InputMethodInfo... imes) {
        // The default is written before the list, so after any call this app's keyboard can be
        // enabled but is never the default.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.other.keyboard/.Ime");
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Arrays.asList(imes));
    }

    /**
     * Reads the text view inside the setup button, which is where the step's label is shown.
     */
    String label(ArabicVoiceKeyboard screen) {
        return ((TextView) screen.findViewById(R.id.setting_button_text)).getText().toString();
    }

    @Test
    public void buttonWalksEnableThenPickerAndLabelFollowsTheStep() {
        ActivityController<ArabicVoiceKeyboard> controller = Robolectric.buildActivity(ArabicVoiceKeyboard.class).setup();
        ArabicVoiceKeyboard screen = controller.get();
        // Launching the screen requests the microphone permission before any button is pressed.
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        assertEquals("Click to Enable", label(screen));
        // Pops any activity queued during setup, so that the check after the click sees only the
        // click's own intent.
        shadowOf(screen).getNextStartedActivity();

        screen.findViewById(R.id.setting_button).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // The enable step also starts SimpleKeyboardService, which the second test shows ending
        // itself.
        assertEquals(SimpleKeyboardService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

        enabled(screen, ime(screen.getPackageName(), AmharicIMEVoice.class.getName()));
        // The label changes only after a pause and resume, so the screen must re-check the enabled
        // list on resume.
        controller.pause().resume();
        assertEquals("Set As Default", label(screen));
        screen.findViewById(R.id.setting_button).performClick();
        // In the default step the click starts neither a service nor an activity.
        assertNull(shadowOf(screen).getNextStartedService());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(screen, AmharicIMEVoice.class).flattenToString());
        // Writing the default alone does not change the label. The broadcast, delivered once the
        // main looper is idled, is what makes the screen refresh. The expected label has two
        // spaces and must match exactly.
        screen.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("Disable  Keyboard", label(screen));
    }

    @Test
    public void onlyThisKeyboardCountsAsEnabledAndTheWaitingServiceEndsThen() throws Exception {
        ArabicVoiceKeyboard screen = Robolectric.buildActivity(ArabicVoiceKeyboard.class).setup().get();
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        enabled(screen);
        // Three cases are traced: an empty list gives false, another app's keyboard alone gives
        // false, and a list that also holds this app's entry gives true.
        assertFalse(ArabicVoiceKeyboard.isThisImeEnabled(screen, imm));
        enabled(screen, ime("com.other.keyboard", "com.other.keyboard.Ime"));
        assertFalse(ArabicVoiceKeyboard.isThisImeEnabled(screen, imm));
        enabled(screen, ime("com.other.keyboard", "com.other.keyboard.Ime"), ime(screen.getPackageName(), AmharicIMEVoice.class.getName()));
        assertTrue(ArabicVoiceKeyboard.isThisImeEnabled(screen, imm));
        // The instance check is stricter than the list check. It still reports false here, because
        // enabled() left another app's keyboard as the default.
        assertFalse(screen.isInputMethodEnabled());

        ServiceController<SimpleKeyboardService> service = Robolectric.buildService(SimpleKeyboardService.class).create();
        // The start command uses start id 1. waitFor polls until stopSelf is recorded with that
        // id, because the stop does not happen within the call itself.
        service.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        Host.waitFor(() -> shadowOf(service.get()).getStopSelfId() == 1);
    }
}
