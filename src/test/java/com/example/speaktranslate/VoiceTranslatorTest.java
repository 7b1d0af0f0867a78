/*
 * Robolectric tests for the voice and camera translation screens, their recent and saved lists,
 * the language table and DBHelper. setUp makes English and French available to local speech, gives
 * every online clip a 1000 ms duration, and reads the language names from the raw JSON. It also
 * resets TranslationActivity's static counter. Helpers open a screen, pick a spinner language by
 * its index in that name list, and translate by typing, clicking and waiting for the expected
 * output. Both screens share view ids, so the same helpers drive either one.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.speaktranslate.classes.Constants;
import com.example.speaktranslate.preferences.PreferenceClass;
import com.example.speaktranslate.utils.BookMarksModelClass;
import com.example.speaktranslate.utils.DBHelper;
import com.example.speaktranslate.utils.RecentVoiceTranslation;
import com.example.speaktranslate.utils.SavedVoiceTranslation;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class VoiceTranslatorTest {
    /**
     * The application context; DBHelper and preference reads use it, so they see the same stored
     * data as the screens.
     */
    Context app;
    /**
     * Language names in JSON order; spinner positions and stored preference positions are indexes
     * into this list.
     */
    List<String> names;

    @Before
    public void setUp() throws Exception {
        Host.translationServer();
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
        JSONArray languages = languages();
        names = new ArrayList<>();
        for (int i = 0; i < languages.length(); i++) {
            names.add(languages.getJSONObject(i).getString("name"));
        }
        // The counter is static and private, so reflection is used to set it. Starting every test
        // at 1 lets the first test expect it to go to 2 and back to 1 over two translations.
        Field counter = TranslationActivity.class.getDeclaredField("counter");
        counter.setAccessible(true);
        counter.set(null, 1);
    }

    JSONArray languages() throws Exception {
        InputStream in = app.getResources().openRawResource(R.raw.languages);
        // The \A delimiter makes the whole stream one token, so next() returns the full JSON text.
        return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup carries the activity through create, start and resume before it is returned.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during start-up.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    void pick(android.app.Activity screen, int spinner, String language) {
        ((Spinner) screen.findViewById(spinner)).setSelection(names.indexOf(language));
        // Spinner selection callbacks are posted, so the looper is idled for the listener to run
        // before the caller reads preferences or flags.
        ShadowLooper.idleMainLooper();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the output field equals the expected text rather than asserting at once, so the
     * result may arrive asynchronously.
     */
    static void translate(final android.app.Activity screen, String input, final String expected) throws Exception {
        ((EditText) screen.findViewById(R.id.editxt_input)).setText(input);
        screen.findViewById(R.id.btn_translate_vtranslator).performClick();
        Host.waitFor(() -> expected.equals(text(screen, R.id.editxt_output)));
    }

    @Test
    public void typedTextIsTranslatedStoredAndSpokenWithAnAdEverySecondTime() throws Exception {
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        // The left spinner starts on English.
        assertEquals("English", ((Spinner) screen.findViewById(R.id.left_spinner)).getSelectedItem());
        pick(screen, R.id.right_spinner, "Spanish");
        // The right choice is stored as a position in the language list.
        assertEquals(names.indexOf("Spanish"), PreferenceClass.getOutPutLangPositionLanguageTranslator(app));
        ImageView flag = screen.findViewById(R.id.flag_output);
        // The output flag's background must come from the Spanish drawable resource.
        assertEquals(R.drawable.spanish, shadowOf(flag.getBackground()).getCreatedFromResId());
        pick(screen, R.id.right_spinner, "French");

        translate(screen, "good night", "bon nuit");
        // After a translation the result is spoken by the bottom engine.
        assertEquals("bon nuit", Host.spoken(screen, "textToSpeechBottom"));
        Field counter = TranslationActivity.class.getDeclaredField("counter");
        counter.setAccessible(true);
        // The first translation moves the counter from 1 to 2; the second, below, brings it back
        // to 1.
        assertEquals(2, counter.get(null));

        translate(screen, "hello friend", "bonjour ami");
        assertEquals(1, counter.get(null));
        // Speech is waited for because it may follow the output text later.
        Host.waitFor(() -> "bonjour ami".equals(Host.spoken(screen, "textToSpeechBottom")));
        ArrayList<BookMarksModelClass> recents = new DBHelper(app).getAllRecentVoiceTranslations();
        assertEquals(2, recents.size());
        // Index 1 is the newer of the two recents.
        assertEquals("French", recents.get(1).getSavedoutputlanguage());
        assertEquals("bonjour ami", recents.get(1).getSavedoutputxt());

        ((EditText) screen.findViewById(R.id.editxt_input)).setText("");
        // Empty input shows a toast instead of translating.
        screen.findViewById(R.id.btn_translate_vtranslator).performClick();
        assertEquals("Type something first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothMicsListenAndTranslateInTheirDirection() throws Exception {
        // With activity checking on, starting an intent nothing can handle throws, so the first
        // mic click, made before any recognizer exists, ends in the not-supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        pick(screen, R.id.right_spinner, "French");
        screen.findViewById(R.id.mic_left).performClick();
        assertEquals(app.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());

        Host.installRecognizer();
        screen.findViewById(R.id.mic_left).performClick();
        // The left mic asks for the left language's code in its xx-XX form.
        assertEquals("en-US", shadowOf(screen).peekNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Host.recognize(screen, "good morning");
        Host.waitFor(() -> "bon matin".equals(text(screen, R.id.editxt_output)));

        screen.findViewById(R.id.mic_right).performClick();
        // The right mic asks for the right language's code.
        assertEquals("fr-FR", shadowOf(screen).peekNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Host.recognize(screen, "bonjour ami");
        // Speech heard on the right is translated into the left language.
        Host.waitFor(() -> "hello friend".equals(text(screen, R.id.editxt_output)));
        Host.waitFor(() -> "hello friend".equals(Host.spoken(screen, "textToSpeechBottom")));
        // The bottom engine is switched to English to speak that result.
        assertEquals("en", shadowOf(Host.engine(screen, "textToSpeechBottom")).getCurrentLanguage().getLanguage());
    }

    @Test
    public void aFailedTranslationShowsAndStoresNothingStale() throws Exception {
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        pick(screen, R.id.right_spinner, "French");
        // This successful translation adds the first recent row; the camera screen's start-up
        // translation of its text adds the second.
        translate(screen, "water", "eau");
        CameraTranslationActivity camera = open(CameraTranslationActivity.class, new Intent(app, CameraTranslationActivity.class).putExtra("CameraText", "water"));
        Host.waitFor(() -> "water".equals(text(camera, R.id.editxt_output)));
        String host = System.getProperty("translate.host");
        System.setProperty("translate.host", "http://127.0.0.1:1");
        try {
            for (android.app.Activity translator : new android.app.Activity[]{screen, camera}) {
                // Clearing old toasts ensures the wait below sees a toast from this screen's
                // failed attempt.
                ShadowToast.reset();
                ((EditText) translator.findViewById(R.id.editxt_input)).setText("good night");
                translator.findViewById(R.id.btn_translate_vtranslator).performClick();
                Host.waitFor(() -> "Internet Problem !".equals(ShadowToast.getTextOfLatestToast()));
                // The output must be empty rather than still showing the previous result.
                assertEquals("", text(translator, R.id.editxt_output));
            }
        } finally {
            System.setProperty("translate.host", host);
        }
        // The two failures added no rows.
        assertEquals(2, new DBHelper(app).getAllRecentVoiceTranslations().size());
    }

    @Test
    public void aTranslationIsShownWhileEarlierOnlineSpeechStillPlays() throws Exception {
        // Clips now last 60 s, so speech from one translation is still playing when the next
        // finishes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        pick(screen, R.id.right_spinner, "Spanish");
        translate(screen, "water", "agua");
        translate(screen, "friend", "amigo");
        // Each result must still appear while earlier speech is playing.
        translate(screen, "good night", "bueno noche");
    }

    @Test
    public void leftMicAndLeavingShutDownEnginesAndReleasePlayers() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created in both screens is recorded so that all can be checked for release
        // at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent[] intents = {new Intent(app, TranslationActivity.class), new Intent(app, CameraTranslationActivity.class).putExtra("CameraText", "water")};
        List<Class<? extends android.app.Activity>> types = Arrays.asList(TranslationActivity.class, CameraTranslationActivity.class);
        int[] leftMics = {R.id.mic_left, R.id.mic_leftkk};
        for (int i = 0; i < 2; i++) {
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller =
                    Robolectric.buildActivity(types.get(i), intents[i]).setup();
            android.app.Activity screen = controller.get();
            ShadowLooper.idleMainLooper();
            // The engine is read before the mic click, because the click is expected to shut this
            // one down.
            TextToSpeech first = Host.engine(screen, "textToSpeechBottom");
            // No recognizer is installed, so the click only tries to listen, after shutting the
            // bottom engine.
            screen.findViewById(leftMics[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shadowOf(first).isShutdown());
            pick(screen, R.id.right_spinner, "Spanish");
            translate(screen, "water", "agua");
            // Three seconds let the 1000 ms clip from the translation finish before the speaker is
            // pressed.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            screen.findViewById(R.id.img_speaker).performClick();
            ShadowLooper.idleMainLooper();
            controller.pause().stop().destroy();
            // The engine is read again from the field, since speaking after the mic click may use
            // a new one.
            assertTrue(shadowOf(Host.engine(screen, "textToSpeechBottom")).isShutdown());
        }
        // At least two players per screen, one for the translation's speech and one for the
        // speaker click.
        assertTrue(players.size() >= 4);
        for (MediaPlayer player : players) {
            // Every player from both screens must be released after destroy.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void outputActionsCopyShareSpeakSaveAndClear() throws Exception {
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        pick(screen, R.id.right_spinner, "French");
        screen.findViewById(R.id.img_copy).performClick();
        // Copy with empty output only shows a toast.
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        translate(screen, "water", "eau");

        screen.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("eau", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared body is a newline followed by the output.
        assertEquals("\neau", share.getStringExtra(Intent.EXTRA_TEXT));
        // Clears what the translation already spoke, so the next assertion proves the speaker
        // click spoke again.
        shadowOf(Host.engine(screen, "textToSpeechBottom")).clearLastSpokenText();
        screen.findViewById(R.id.img_speaker).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("eau", Host.spoken(screen, "textToSpeechBottom"));
        screen.findViewById(R.id.img_save).performClick();
        // Saving stores the input language and the output text.
        BookMarksModelClass saved = new DBHelper(app).getAllSavedVoiceTranslations().get(0);
        assertEquals("English", saved.getSavedinputlanguage());
        assertEquals("eau", saved.getSavedoutputxt());

        screen.findViewById(R.id.img_delete).performClick();
        assertEquals("", text(screen, R.id.editxt_input));
        assertEquals("", text(screen, R.id.editxt_output));
    }

    /**
     * Opens a list through a translator button and checks it holds two rows. The newer row, at
     * position 1, must show the input language as title, the output and the French flag. The test
     * then copies, shares and deletes that row through the confirmation dialog. The row count
     * drops to 1 only after the looper runs the delete.
     */
    void checkList(android.app.Activity translator, int button, Class<? extends RecentVoiceTranslation> listType) {
        translator.findViewById(button).performClick();
        Intent intent = shadowOf(translator).getNextStartedActivity();
        assertEquals(listType.getName(), intent.getComponent().getClassName());
        RecentVoiceTranslation list = open(listType, intent);
        RecyclerView rows = list.findViewById(R.id.recyclerview_bookmarks);
        assertEquals(2, rows.getAdapter().getItemCount());
        android.view.View newest = Host.row(rows, 1);
        assertEquals("English", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("eau", ((TextView) newest.findViewById(R.id.tv_output_word)).getText().toString());
        ImageView flag = newest.findViewById(R.id.img_flag_output);
        assertEquals(R.drawable.french, shadowOf(flag.getDrawable()).getCreatedFromResId());

        newest.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("eau", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        newest.findViewById(R.id.btn_share).performClick();
        // The share goes through a chooser, so the text is read from its EXTRA_INTENT.
        assertEquals("eau", ((Intent) shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        newest.findViewById(R.id.img_delete_translation).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion happens only when the dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void recentAndSavedListsShowCopyShareAndDelete() throws Exception {
        TranslationActivity screen = open(TranslationActivity.class, new Intent(app, TranslationActivity.class));
        pick(screen, R.id.right_spinner, "French");
        screen.findViewById(R.id.btn_saved_vt).performClick();
        // Opening the list before anything is stored shows a toast.
        open(RecentVoiceTranslation.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("No Translation Saved ", ShadowToast.getTextOfLatestToast());

        translate(screen, "good", "bon");
        // Each save also follows a translation, so the recent and saved tables each end with two
        // rows.
        screen.findViewById(R.id.img_save).performClick();
        translate(screen, "water", "eau");
        screen.findViewById(R.id.img_save).performClick();
        // The btn_saved_vt button is checked against RecentVoiceTranslation and btn_recent_vt
        // below against SavedVoiceTranslation, each with its own table.
        checkList(screen, R.id.btn_saved_vt, RecentVoiceTranslation.class);
        checkList(screen, R.id.btn_recent_vt, SavedVoiceTranslation.class);
        // checkList deleted one row from each table.
        assertEquals(1, new DBHelper(app).getAllRecentVoiceTranslations().size());
        assertEquals(1, new DBHelper(app).getAllSavedVoiceTranslations().size());
    }

    @Test
    public void cameraTextIsTranslatedOnStartWithItsOwnPositions() throws Exception {
        Intent intent = new Intent(app, CameraTranslationActivity.class).putExtra("CameraText", "good morning");
        CameraTranslationActivity screen = open(CameraTranslationActivity.class, intent);
        // The camera screen's right spinner starts on Somali, the language at index 78.
        assertEquals("Somali", ((Spinner) screen.findViewById(R.id.right_spinner)).getSelectedItem());
        // The start-up translation into that language is expected to give back the input text
        // unchanged.
        Host.waitFor(() -> "good morning".equals(text(screen, R.id.editxt_output)));
        // Lets the start-up speech finish before switching language.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        pick(screen, R.id.right_spinner, "French");
        // The camera screen stores its own output position.
        assertEquals(names.indexOf("French"), PreferenceClass.getOutputCameraLangPosition(app));
        // The voice translator's position stays at 23, the index that the language-list test pins
        // to French.
        assertEquals(23, PreferenceClass.getOutPutLangPositionLanguageTranslator(app));
        translate(screen, "good morning", "bon matin");
        Host.waitFor(() -> "bon matin".equals(Host.spoken(screen, "textToSpeechBottom")));

        Host.installRecognizer();
        screen.findViewById(R.id.mic_right).performClick();
        Host.recognize(screen, "bonjour ami");
        // A right-mic result is spoken in English on the bottom engine.
        Host.waitFor(() -> "hello friend".equals(Host.spoken(screen, "textToSpeechBottom")));
        assertEquals("en", shadowOf(Host.engine(screen, "textToSpeechBottom")).getCurrentLanguage().getLanguage());
    }

    @Test
    public void languageListAndFlagsAreParallelAndLongEnough() throws Exception {
        JSONArray languages = languages();
        // Flags are read by the same index as the JSON entries, so both lists must have equal
        // length.
        assertEquals(languages.length(), Constants.flags.length);
        assertTrue(languages.length() >= 79);
        for (int i = 0; i < languages.length(); i++) {
            // Every code must be lowercase letters, a hyphen and uppercase letters, such as the
            // en-US the left mic sends.
            assertTrue(languages.getJSONObject(i).getString("code").matches("[a-z]+-[A-Z]+"));
        }
        assertEquals(R.drawable.english, Constants.flags[names.indexOf("English")]);
        // Indexes 19, 23 and 78 are pinned because the spinner defaults and stored positions
        // checked elsewhere rely on them.
        assertEquals(Arrays.asList("English", "French", "Somali"), Arrays.asList(names.get(19), names.get(23), names.get(78)));
    }

    @Test
    public void dbHelperInsertsAndDeletesEachTableOnItsOwn() {
        DBHelper db = new DBHelper(app);
        db.insertVTRecent("English", "French", "water", "eau");
        db.insertVTRecent("English", "French", "friend", "ami");
        // The saved insert takes its arguments in a different order from the recent insert.
        db.insertVTSaved("English", "water", "French", "eau");
        int recent = db.getAllRecentVoiceTranslations().get(0).getsavediD();
        // The first row of each table gets the same id, so a delete by id must touch only its own
        // table.
        assertEquals(recent, db.getAllSavedVoiceTranslations().get(0).getsavediD());

        // Removes the first recent only; the second recent remains and the saved row is untouched.
        db.deleteSavedVtRecent(recent);
        assertEquals("ami", db.getAllRecentVoiceTranslations().get(0).getSavedoutputxt());
        assertEquals(1, db.getAllSavedVoiceTranslations().size());
        // The same id now removes the saved row, while the remaining recent stays.
        db.deleteVoiceTranslationSaved(recent);
        assertEquals(0, db.getAllSavedVoiceTranslations().size());
        assertEquals(1, db.getAllRecentVoiceTranslations().size());
    }
}
