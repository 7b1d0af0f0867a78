/*
 * Robolectric tests for the main translator screen, SaadMainActivity, which is opened fresh before
 * each test through Host.mainScreen. Clicks go through click, which idles the main looper so
 * posted work and toasts are done before the asserts run. The tests cover saving a note,
 * dictation, speaking with text-to-speech or online speech, the clipboard and share buttons, the
 * date picker, language selection, fragment back navigation, drawer items, the back-button order,
 * and the daily reminder. Shared state such as the favourites database, language preferences and
 * app preferences is written through the app's own classes and read back to verify each action.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.ftc.fasturduenglishtranslator.fragments.IndexFragment;
import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.speaktranslate.home.FavoriteFragment;
import com.example.speaktranslate.home.RecentFragment;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept as a field so tests can pause and resume the same activity, which makes it reload
     * preferences.
     */
    ActivityController<SaadMainActivity> controller;
    SaadMainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // English must be registered as available before the screen is built; otherwise the top
        // text-to-speech engine cannot be checked speaking English text.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        controller = Host.mainScreen();
        main = controller.get();
    }

    EditText note() {
        return main.findViewById(R.id.editTextenter);
    }

    /**
     * Idling after the click lets posted work, toasts and dialogs settle before the test asserts
     * on them.
     */
    void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the drawer's slide run to its end, as the device's frames would. */
    static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms each advance about 960 ms in frame-sized ticks. computeScroll is
        // called on each tick so the drawer's scroller moves as it would between frames.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Asks Host for the text last given to the named text-to-speech engine of the fragment now
     * shown.
     */
    String spokenBy(String engine) throws Exception {
        return Host.spoken(shown(), engine);
    }

    @Test
    public void saveNoteStoresFavouriteAndToastsAfterAd() {
        // The first click has an empty note, so it only toasts and saves nothing; the database is
        // later expected to hold exactly one favourite.
        click(R.id.translate_button);
        assertEquals("Enter any word", ShadowToast.getTextOfLatestToast());

        note().setText("good morning");
        // The date is captured before saving, because the stored favourite is expected to carry
        // the date label as it was shown.
        String date = ((TextView) main.findViewById(R.id.date)).getText().toString();
        click(R.id.translate_button);
        assertEquals("", note().getText().toString());
        assertEquals("Note saved.", ShadowToast.getTextOfLatestToast());
        ArrayList<TranslationModel> favorites = new DBManager(main).getAllFavorites();
        assertEquals(1, favorites.size());
        assertEquals("good morning", favorites.get(0).getWord());
        assertEquals("en", favorites.get(0).getLanguageFrom());
        assertEquals(date, favorites.get(0).getDate());

        // Clearing the active network makes the same click give the connectivity toast instead of
        // the saved-note toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        note().setText("offline");
        click(R.id.translate_button);
        assertEquals("Internet not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dictationAppendsResultAndSpeaksIt() throws Exception {
        Host.installRecognizer();

        note().setText("hello");
        click(R.id.btnSpeak);
        // The recognizer intent carries en-US, taken from the default from-language, as its
        // language extra.
        assertEquals("en-US", shadowOf(main).peekNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Host.recognize(main, "world");
        ShadowLooper.idleMainLooper();
        // The recognized word is appended after the existing text with a single space, rather than
        // replacing it.
        assertEquals("hello world", note().getText().toString());
        assertEquals("world", spokenBy("textToSpeechTop"));

        // With a from-language the screen cannot dictate, the click toasts instead, and the next
        // started activity is not a speech-recognition request.
        new TranslateFromSelectedLangPref(main).setSelectedLanguageCode("haw");
        click(R.id.btnSpeak);
        assertEquals("Your System Don't Support Speech Input", ShadowToast.getTextOfLatestToast());
        assertNotEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void speakUsesTextToSpeechOrOnlineSpeechWhereLanguageIsMissing() throws Exception {
        note().setText("good night");
        click(R.id.speak_btn_top);
        assertEquals("good night", spokenBy("textToSpeechTop"));
        // French is registered only after the top check, so the bottom engine can speak the French
        // text through text-to-speech.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        ((TextView) main.findViewById(R.id.text_view_bottom)).setText("bonne nuit");
        click(R.id.speak_btn_bottom);
        assertEquals("bonne nuit", spokenBy("textToSpeechBottom"));

        final ArrayList<DataSource> played = new ArrayList<>();
        // Every data source the media player is asked to play is recorded, with a 1000 ms duration
        // reported for each.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // A code with no text-to-speech language makes the bottom speaker fall back to online
        // speech. The URL carries the code as tl and the text form-encoded, so a space becomes +.
        new TranslateToSelectedLangPref(main).setSelectedLanguageCode("xx");
        ((TextView) main.findViewById(R.id.text_view_bottom)).setText("bonne nuit");
        click(R.id.speak_btn_bottom);
        assertTrue(played.contains(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&tl=xx&client=tw-ob&q=bonne+nuit")));
        controller.pause().resume();
        click(R.id.speak_btn_bottom);
        // Only the two clicks in the fallback language reach the media player. The French
        // text-to-speech click is not counted, so the click after resuming adds exactly the second
        // entry.
        assertEquals(2, played.size());
    }

    @Test
    public void copyPasteClearShareAndStoreLinks() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        note().setText("copy me");
        click(R.id.copy_btn);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The top copy button pastes the clipboard onto the end of the note, so copy me followed
        // by copy me gives the doubled text.
        click(R.id.copy_btn_top);
        assertEquals("copy mecopy me", note().getText().toString());
        ((TextView) main.findViewById(R.id.text_view_bottom)).setText("translated");
        click(R.id.copy_btn_bottom);
        assertEquals("translated", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the note text in a chooser intent, so the text is read from the inner
        // intent.
        assertEquals("copy mecopy me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.clear_text);
        assertEquals("", note().getText().toString());
        click(R.id.share);
        // With the note cleared, share shows the same empty-input toast as translate.
        assertEquals("Enter any word", ShadowToast.getTextOfLatestToast());

        click(R.id.all_lang_translator);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        click(R.id.single_translator);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void toolbarCalendarPicksTheDate() {
        click(R.id.image_toolbar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The month constant is 0-based, but the label shows it 1-based and unpadded: the March
        // index of 2 is shown as 3, and day 5 is shown without a leading zero.
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024-3-5", ((TextView) main.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void languageLabelsOpenSelectionAndShowThePick() {
        click(R.id.label_2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The second label opens selection with val set to false, and the pick later lands in the
        // translate-to preference.
        assertFalse(intent.getBooleanExtra("val", true));
        LanguageSelectionActivity selection = Host.start(LanguageSelectionActivity.class, intent);
        ListView list = selection.findViewById(R.id.lang_list);
        String[] langs = main.getResources().getStringArray(R.array.langs);
        // The list holds one row more than the language array, and search results are read from
        // position 1 onward.
        assertEquals(langs.length + 1, list.getAdapter().getCount());

        EditText search = selection.findViewById(R.id.search_bar);
        search.setText("EN");
        ShadowLooper.idleMainLooper();
        // The search matches case-insensitively: EN leaves the extra row plus English, which is
        // two rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("English", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.detail_data_text)).getText().toString());
        search.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(langs.length + 1, list.getAdapter().getCount());
        search.setText("ur");
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        View urdu = list.getAdapter().getView(1, null, list);
        assertEquals("Urdu", ((TextView) urdu.findViewById(R.id.detail_data_text)).getText().toString());
        // Picking a row stores its code as the translate-to language and finishes the selection
        // screen.
        list.performItemClick(urdu, 1, 1);
        assertTrue(selection.isFinishing());
        assertEquals("ur", new TranslateToSelectedLangPref(main).getSelectedLanguageCode());

        controller.pause().resume();
        // The main screen shows the new language only after resuming, with a trailing marker after
        // the name.
        assertEquals("Urdu > ", ((TextView) main.findViewById(R.id.label_2)).getText().toString());
    }

    Fragment shown() {
        // Pending fragment transactions are run first, so a replace started by a click is applied
        // before the container is looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void recentAndFavouritesOpenOnTheBackStack() {
        click(R.id.recent);
        assertTrue(shown() instanceof RecentFragment);
        // Recent and favourites are added to the back stack, so one back press returns to
        // IndexFragment.
        main.onBackPressed();
        assertTrue(shown() instanceof IndexFragment);
        click(R.id.favorites);
        assertTrue(shown() instanceof FavoriteFragment);
        main.onBackPressed();
        assertTrue(shown() instanceof IndexFragment);
    }

    void nav(int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the navigation listener directly with the menu item, without opening the drawer.
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndStoreTheNotificationChoice() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View keyboard = main.findViewById(R.id.keyboardviewmain);
        // The keyboard view is made visible by hand, so the test can show that opening the drawer
        // hides it.
        keyboard.setVisibility(View.VISIBLE);
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, keyboard.getVisibility());

        nav(R.id.nav_about);
        AboutUsActivity about = Host.start(AboutUsActivity.class, shadowOf(main).getNextStartedActivity());
        about.findViewById(R.id.img_back_about).performClick();
        assertTrue(about.isFinishing());
        nav(R.id.nav_share);
        assertTrue(((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.example.speaktranslate"));
        nav(R.id.nav_rateus);
        assertEquals("market://details?id=com.example.speaktranslate", shadowOf(main).getNextStartedActivity().getDataString());
        nav(R.id.nav_more);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search"));
        nav(R.id.nav_privacy);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://"));

        nav(R.id.nav_notification);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notification dialog offers two choices. Picking the first and confirming stores 0;
        // the read uses 1 as its default, so a missing write would fail the check.
        assertEquals(2, choice.getListView().getCount());
        shadowOf(choice).clickOnItem(0);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.getSharedPreferences(SaadMainActivity.APPPREF, Context.MODE_PRIVATE).getInt("notification_status", 1));
    }

    @Test
    public void backClosesDrawerThenKeyboardThenFragmentThenAsksToExit() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View keyboard = main.findViewById(R.id.keyboardviewmain);
        click(R.id.recent);
        drawer.openDrawer(GravityCompat.START, false);
        keyboard.setVisibility(View.VISIBLE);
        main.onBackPressed();
        // The first back press closes the drawer but leaves the keyboard view visible. settle lets
        // the drawer finish sliding so isDrawerOpen reads false.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Back presses are consumed one layer at a time: drawer, keyboard view, back-stack
        // fragment. Only when all are gone does back show the exit dialog.
        main.onBackPressed();
        assertEquals(View.GONE, keyboard.getVisibility());
        assertTrue(shown() instanceof RecentFragment);
        main.onBackPressed();
        assertTrue(shown() instanceof IndexFragment);
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The store page intent is read from the application's queue rather than the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.speaktranslate", store.getDataString());
        // The exit dialog's negative button finishes the screen.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dailyReminderIsScheduledAndPostsOnlyWhenOn() {
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Building the screen schedules a repeating alarm at a one-day interval, set for hour 20
        // in the local calendar.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyWordNotification.class.getName(), fired.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm's own intent is fed to the receiver, so the test covers what the scheduled
        // alarm would deliver.
        new DailyWordNotification().onReceive(main, fired);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        String channel = shadowOf(notifications).getAllNotifications().get(0).getChannelId();
        assertEquals(main.getString(R.string.notification_channel_id), channel);
        assertEquals(main.getString(R.string.notification_title), shadowOf(notifications).getAllNotifications().get(0).extras.getString(android.app.Notification.EXTRA_TITLE));
        // Posting on that channel creates the channel, so it can be looked up afterwards.
        assertNotNull(notifications.getNotificationChannel(channel));
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SaadMainActivity.class.getName(), tap.getComponent().getClassName());

        // With the status set to 0, the receiver posts nothing, and the count stays at one.
        main.getSharedPreferences(SaadMainActivity.APPPREF, Context.MODE_PRIVATE).edit().putInt("notification_status", 0).commit();
        new DailyWordNotification().onReceive(main, fired);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
