/*
 * Robolectric tests for the app's smaller parts, each driven directly without the main screen.
 * These are the weekly and alarm notification receivers, the store launcher, the edit-item dialog,
 * and the recent and favourite detail screens from the fasturduenglishtranslator package.
 * Notifications are counted through the shadow NotificationManager, and each posted notification
 * is checked to open SaadMainActivity when tapped. Receivers are called directly with a bare
 * intent, and their on/off switches are set through the same shared preferences they read. The
 * detail-screen test also reaches a translation server prepared by Host, and points translate.host
 * at an unreachable address to cover a failed translation.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ftc.fasturduenglishtranslator.activities.FavoriteDetailActivity;
import com.example.ftc.fasturduenglishtranslator.activities.RecentDetailActivity;
import com.example.ftc.fasturduenglishtranslator.activities.StoreLauncherActivity;
import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.Pojo.ModelClass;
import com.example.speaktranslate.dialogs.EditItemDialogFragment;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;
import com.example.speaktranslate.utils.WeeklyNotificationPrefs;
import com.example.speaktranslate.utils.WeeklyNotificationReciever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {
    /**
     * The application context is used both to call the receivers and to read preferences, so both
     * see the same stored state.
     */
    Context app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    void assertOpensMainScreen(Notification notification) {
        // The tap target is read from the intent saved inside the notification's pending intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SaadMainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void weeklyNotificationPostsWhileOnAndMovesTheLock() {
        new WeeklyNotificationReciever().onReceive(app, new Intent());
        new WeeklyNotificationReciever().onReceive(app, new Intent());
        // Two calls post two notifications and move the lock from 1 to 2 to 3, so the stored lock
        // reads 3.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        assertOpensMainScreen(shadowOf(notifications).getAllNotifications().get(0));
        assertEquals("3", new WeeklyNotificationPrefs(app).Check_ActiveLock());

        // Turning the weekly state off stops both the posting and the lock's advance: the count
        // stays 2 and the lock stays 3.
        app.getSharedPreferences(WeeklyNotificationPrefs.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(WeeklyNotificationPrefs.NOTIFICATION_STATE, false).commit();
        new WeeklyNotificationReciever().onReceive(app, new Intent());
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        assertEquals("3", new WeeklyNotificationPrefs(app).Check_ActiveLock());
    }

    @Test
    public void weeklyLockRotatesThroughFourMessages() {
        WeeklyNotificationPrefs prefs = new WeeklyNotificationPrefs(app);
        // Starts from the stored lock, which is 1 on a fresh install. Four receives give 2, 3, 4,
        // then wrap back to 1, producing the string 12341.
        StringBuilder locks = new StringBuilder(prefs.Check_ActiveLock());
        for (int i = 0; i < 4; i++) {
            new WeeklyNotificationReciever().onReceive(app, new Intent());
            locks.append(prefs.Check_ActiveLock());
        }
        assertEquals("12341", locks.toString());
    }

    @Test
    public void alarmPostsOnItsChannelAndOpensTheMainScreen() {
        new AlarmReceiver().onReceive(app, new Intent());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The alarm receiver posts on a fixed channel id and creates that channel.
        assertEquals("channel-01", posted.getChannelId());
        assertTrue(notifications.getNotificationChannel("channel-01") != null);
        assertOpensMainScreen(posted);

        // This switch lives in the default shared preferences under is_notification. Turning it
        // off means the second call posts nothing.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_notification", false).commit();
        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void storeLauncherOpensThePackagesStorePageAndFinishes() {
        // The package to open is passed under the launcher's key extra. The first launch opens
        // that package's market details page and finishes.
        Intent intent = new Intent(app, StoreLauncherActivity.class).putExtra(StoreLauncherActivity.key, "com.example.other");
        StoreLauncherActivity launcher = Robolectric.buildActivity(StoreLauncherActivity.class, intent).setup().get();
        assertEquals("market://details?id=com.example.other", shadowOf(launcher).getNextStartedActivity().getDataString());
        assertTrue(launcher.isFinishing());

        // With activity checking on, starting an intent that no activity resolves fails. Only a
        // browser is registered for the web page, so the market intent cannot resolve, and the
        // launcher falls back to the web store page for the same package.
        shadowOf((android.app.Application) app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.example.other"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        StoreLauncherActivity withoutStore = Robolectric.buildActivity(StoreLauncherActivity.class, intent).setup().get();
        assertEquals(web.getDataString(), shadowOf(withoutStore).getNextStartedActivity().getDataString());
        assertTrue(withoutStore.isFinishing());
    }

    @Test
    public void editDialogShowsTheItemAndTellsTheCallerEachAction() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        EditItemDialogFragment.ItemActionsListener listener = new EditItemDialogFragment.ItemActionsListener() {
            public void copyContent(String content) {
                heard.add("copy " + content);
            }

            public void shareContent(int position) {
                heard.add("share " + position);
            }

            public void deleteItem(int position) {
                heard.add("delete " + position);
            }

            public void saveItem(int position, String content) {
                heard.add("save " + position + " " + content);
            }
        };
        // Close is last and reports nothing, so the four other buttons produce exactly four
        // entries, in this order.
        int[] buttons = {R.id.btn_dialog_copy, R.id.btn_dialog_save, R.id.btn_dialog_delete, R.id.btn_dialog_share, R.id.btn_dialog_close};
        for (int button : buttons) {
            Bundle args = new Bundle();
            // The edit field shows the item's first string. Each dialog gets fresh arguments with
            // position 3.
            args.putSerializable(EditItemDialogFragment.ITEM_KEY, new ModelClass("good night", "bonne nuit", "English", "French", "fr-FR"));
            args.putInt(EditItemDialogFragment.ITEM_POSITION, 3);
            EditItemDialogFragment dialog = new EditItemDialogFragment();
            dialog.setArguments(args);
            dialog.setListener(listener);
            dialog.show(caller.getSupportFragmentManager(), "edit");
            caller.getSupportFragmentManager().executePendingTransactions();
            EditText text = dialog.getDialog().findViewById(R.id.edit_text);
            assertEquals("good night", text.getText().toString());
            // The appended mark shows that copy and save pass the edited text rather than the
            // original item text.
            text.append("!");
            dialog.getDialog().findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            // Copy leaves the dialog showing, and every other button closes it. The copy dialog is
            // therefore dismissed by hand before the next round.
            assertEquals(button == R.id.btn_dialog_copy, dialog.getDialog() != null && dialog.getDialog().isShowing());
            if (button == R.id.btn_dialog_copy) {
                dialog.dismiss();
            }
        }
        assertEquals("[copy good night!, save 3 good night!, delete 3, share 3]", heard.toString());

        // A dialog with no arguments has no text. Save then toasts and does not call the listener,
        // so the list still has four entries.
        EditItemDialogFragment empty = new EditItemDialogFragment();
        empty.setListener(listener);
        empty.show(caller.getSupportFragmentManager(), "empty");
        caller.getSupportFragmentManager().executePendingTransactions();
        empty.getDialog().findViewById(R.id.btn_dialog_save).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertEquals(4, heard.size());

        // Dialogs with neither arguments nor a listener still close on delete and share.
        for (int button : new int[]{R.id.btn_dialog_delete, R.id.btn_dialog_share}) {
            EditItemDialogFragment recreated = new EditItemDialogFragment();
            recreated.show(caller.getSupportFragmentManager(), "recreated");
            caller.getSupportFragmentManager().executePendingTransactions();
            recreated.getDialog().findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(recreated.getDialog() == null || !recreated.getDialog().isShowing());
        }
    }

    @Test
    public void otherVersionsDetailScreensShowTranslateAndToggleTheFavourite() throws Exception {
        Host.translationServer();
        Intent recent = new Intent(app, com.example.ftc.fasturduenglishtranslator.activities.RecentDetailActivity.class)
                .putExtra("word", "hello friend").putExtra("translation", "bonjour ami")
                .putExtra("lang_from", "en").putExtra("lang_to", "fr").putExtra("addrecent", false);
        ActivityController<RecentDetailActivity> recentController = Robolectric.buildActivity(RecentDetailActivity.class, recent).setup();
        final RecentDetailActivity detail = recentController.get();
        // The bottom text is filled in off the main thread, so the test polls until the
        // translation shows.
        Host.waitFor(() -> "bonjour ami".equals(((TextView) detail.findViewById(R.id.text_view_bottom)).getText().toString()));
        assertEquals("French", ((TextView) detail.findViewById(R.id.label_bottom)).getText().toString());
        // The toolbar image toggles the favourite: the first click stores the word, and the second
        // removes it.
        detail.findViewById(R.id.image_toolbar).performClick();
        assertEquals("hello friend", new DBManager(app).getAllFavorites().get(0).getWord());
        detail.findViewById(R.id.image_toolbar).performClick();
        assertTrue(new DBManager(app).getAllFavorites().isEmpty());
        // The translate-to preference is set to Urdu, yet the spoken request uses fr. The bottom
        // speaker therefore takes the language from the screen's lang_to extra, not from the
        // preference.
        new TranslateToSelectedLangPref(app).setSelectedLanguageCode("ur");
        List<DataSource> played = RecentsAndFavouritesTest.onlineSpeech();
        detail.findViewById(R.id.speaker_bottom).performClick();
        assertEquals(RecentsAndFavouritesTest.speech("fr", "bonjour+ami"), played.get(0));
        recentController.pause().stop().destroy();
        // Destroying the screen shuts down its bottom text-to-speech engine.
        assertTrue(shadowOf(Host.engine(detail, "textToSpeechBottom")).isShutdown());

        String host = System.getProperty("translate.host");
        // Port 1 on the loopback address is unreachable, so the translation request fails. The
        // screen still ends up showing the translation passed in its intent.
        System.setProperty("translate.host", "http://127.0.0.1:1");
        try {
            RecentDetailActivity failed = Robolectric.buildActivity(RecentDetailActivity.class, recent.putExtra("translation", "salut ami")).setup().get();
            Host.waitFor(() -> "salut ami".equals(((TextView) failed.findViewById(R.id.text_view_bottom)).getText().toString()));
        } finally {
            // The old host is put back in finally, so later tests reach the prepared server even
            // if the wait fails.
            System.setProperty("translate.host", host);
        }

        com.example.speaktranslate.datamodel.TranslationModel model = new com.example.speaktranslate.datamodel.TranslationModel();
        model.setWord("water");
        model.setLanguageFrom("en");
        model.setTranslation("eau");
        model.setLanguageTo("fr");
        model.setDate("2024-3-5");
        model.setTime("09:00 AM");
        // The favourite screen finds the stored record by the word, languages, date and time
        // passed in its intent, and fills its fields from that record.
        new DBManager(app).addFavorite(model);
        Intent favourite = new Intent(app, com.example.ftc.fasturduenglishtranslator.activities.FavoriteDetailActivity.class)
                .putExtra("word", "water").putExtra("lang_from", "en").putExtra("lang_to", "fr")
                .putExtra("date", "2024-3-5").putExtra("time", "09:00 AM");
        ActivityController<FavoriteDetailActivity> favouriteController = Robolectric.buildActivity(FavoriteDetailActivity.class, favourite).setup();
        FavoriteDetailActivity shown = favouriteController.get();
        assertEquals("water", ((TextView) shown.findViewById(R.id.edit_text_top)).getText().toString());
        assertEquals("eau", ((TextView) shown.findViewById(R.id.text_view_bottom)).getText().toString());
        assertEquals("2024-3-5", ((TextView) shown.findViewById(R.id.date)).getText().toString());
        shown.findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(shown).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("09:00 AM", edit.getStringExtra("time"));
        // The edit button opens EditActivity with the same time, and the detail screen stays open.
        assertFalse(shown.isFinishing());

        List<MediaPlayer> players = new ArrayList<>();
        // Every media player created from here on is recorded, so the test can count them and
        // check their final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        shown.findViewById(R.id.speaker_top).performClick();
        ShadowLooper.idleMainLooper();
        shown.findViewById(R.id.speaker_bottom).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Across both speaker clicks only one media player is created. After two seconds of looper
        // time it has been released to the END state.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        favouriteController.pause().stop().destroy();
        // Destroying the favourite screen shuts down its top text-to-speech engine.
        assertTrue(shadowOf(Host.engine(shown, "textToSpeechTop")).isShutdown());
    }
}
