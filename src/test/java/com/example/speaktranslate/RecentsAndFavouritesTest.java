/*
 * Robolectric tests that drive the recents and favourites lists, the recent and favourite detail
 * screens, the edit screen, the Translator utility and DBManager's favourite rows. Each test
 * starts from a main activity built in the @Before method and seeds rows through DBManager
 * instances made on that activity. It opens a list by clicking a main-screen button, then reads
 * the intent a row tap records. A detail screen is only created when that intent is passed to
 * Host.start or Robolectric.buildActivity. Online speech is observed by swapping the MediaPlayer
 * info provider. Service failure is forced by pointing the translate.host system property at an
 * unreachable local address, which a finally block puts back.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ftc.fasturduenglishtranslator.dbhelper.DBManager;
import com.example.speaktranslate.datamodel.TranslationModel;
import com.example.speaktranslate.preferences.TranslateFromSelectedLangPref;
import com.example.speaktranslate.preferences.TranslateToSelectedLangPref;
import com.example.speaktranslate.utils.Translator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RecentsAndFavouritesTest {
    /**
     * Rebuilt before every test; every DBManager in a test is constructed on this activity, so
     * they all read and write the same rows.
     */
    SaadMainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // Called before the main screen exists, so whatever it prepares is already in place when
        // the screen is created.
        Host.translationServer();
        main = Host.mainScreen().get();
    }

    /**
     * The language pair is fixed to en→fr, so detail screens are expected to label the sides
     * English and French. Recents pass null date and time. Favourites use date and time as the key
     * that update, delete and getSingleFavorites match on.
     */
    static TranslationModel model(String word, String translation, String date, String time) {
        TranslationModel model = new TranslationModel();
        model.setWord(word);
        model.setTranslation(translation);
        model.setLanguageFrom("en");
        model.setLanguageTo("fr");
        model.setDate(date);
        model.setTime(time);
        return model;
    }

    void open(int button) {
        // The click only requests the screen change; the following steps make its result visible.
        main.findViewById(button).performClick();
        // Runs work the click posted to the main looper.
        ShadowLooper.idleMainLooper();
        // Fragment transactions are committed asynchronously, so without this the list fragment's
        // views, such as recent_list, would not yet be found by id.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Builds the row view through the adapter and passes it as the clicked view, with the position
     * also used as the id. Robolectric only records the started intent, and getNextStartedActivity
     * consumes it, so each tap's intent can be read once.
     */
    Intent tapRecent(int position) {
        ListView list = main.findViewById(R.id.recent_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void recentsListShowsRowsAndOpensDetail() {
        open(R.id.recent);
        // With no rows stored the list is empty; the back press leaves the list so the next open
        // rebuilds it after rows are added.
        assertEquals(0, ((ListView) main.findViewById(R.id.recent_list)).getAdapter().getCount());
        main.onBackPressed();

        new DBManager(main).addRecent(model("hello", "bonjour", null, null));
        new DBManager(main).addRecent(model("good night", "bonne nuit", null, null));
        open(R.id.recent);
        ListView list = main.findViewById(R.id.recent_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second row added, so rows are expected in insertion order.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.detail_data_text);
        assertEquals("good night", second.getText().toString());

        Intent detail = tapRecent(1);
        assertEquals(RecentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("good night", detail.getStringExtra("word"));
        assertEquals("bonne nuit", detail.getStringExtra("translation"));
        assertEquals("fr", detail.getStringExtra("lang_to"));
        // The default true is passed so that only an explicit false from the list satisfies the
        // check; the next test shows the recents count staying at 1 after opening the detail.
        assertFalse(detail.getBooleanExtra("addrecent", true));
    }

    @Test
    public void recentDetailTranslatesOnlineOrShowsStoredAndTogglesFavourite() throws Exception {
        new DBManager(main).addRecent(model("good night", "bonne nuit", null, null));
        open(R.id.recent);
        Intent intent = tapRecent(0);
        final RecentDetailActivity detail = Host.start(RecentDetailActivity.class, intent);
        final TextView translation = detail.findViewById(R.id.text_view_bottom);
        // Waits for the online result: "bon nuit" differs from the stored "bonne nuit", so the
        // text proves the screen translated again rather than showing the stored row.
        Host.waitFor(() -> "bon nuit".equals(translation.getText().toString()));
        assertEquals("English", ((TextView) detail.findViewById(R.id.label_top)).getText().toString());
        assertEquals("French", ((TextView) detail.findViewById(R.id.label_bottom)).getText().toString());
        // Still one recent, since the intent carried addrecent=false.
        assertEquals(1, new DBManager(main).getAllRecents().size());

        // The toolbar image toggles the favourite: the first click stores the freshly translated
        // text, the second removes it again.
        detail.findViewById(R.id.image_toolbar).performClick();
        List<TranslationModel> favourites = new DBManager(main).getAllFavorites();
        assertEquals(1, favourites.size());
        assertEquals("bon nuit", favourites.get(0).getTranslation());
        detail.findViewById(R.id.image_toolbar).performClick();
        assertEquals(0, new DBManager(main).getAllFavorites().size());

        detail.findViewById(R.id.copy_bottom).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bon nuit", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.share).performClick();
        // The share click starts a chooser; the actual send intent is carried as the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the prefix is checked, so any text appended after the translation does not matter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Word: good night\nTranslation: bon nuit"));

        // With no active network the detail is expected to skip the service; a second detail from
        // the same intent shows the stored "bonne nuit" at once, without waiting.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecentDetailActivity offline = Host.start(RecentDetailActivity.class, intent);
        assertEquals("bonne nuit", ((TextView) offline.findViewById(R.id.text_view_bottom)).getText().toString());
    }

    /** Online speech for every language (no local voices here); returns the addresses played. */
    static List<DataSource> onlineSpeech() {
        // The provider is static on the shadow, so this list keeps collecting every source
        // prepared for the rest of the test. MediaInfo(1000, 0) gives each clip 1000 ms of
        // duration and no preparation delay.
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return played;
    }

    static DataSource speech(String language, String text) {
        // The text is passed already encoded, for example "good+night", so equality with a played
        // source checks the language, the text and the plus-for-space encoding together.
        return DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&tl=" + language + "&client=tw-ob&q=" + text);
    }

    @Test
    public void recentDetailSpeaksInTheItemsLanguagesAndShutsItsEnginesDown() throws Exception {
        // Both saved preferences are set to a third language, so the en and fr sources below prove
        // the detail speaks in the item's own languages.
        new TranslateFromSelectedLangPref(main).setSelectedLanguageCode("ur");
        new TranslateToSelectedLangPref(main).setSelectedLanguageCode("ur");
        List<DataSource> played = onlineSpeech();
        new DBManager(main).addRecent(model("good night", "bonne nuit", null, null));
        open(R.id.recent);
        // Built through a controller rather than Host.start so the test can later drive the
        // activity through destroy.
        ActivityController<RecentDetailActivity> controller = Robolectric.buildActivity(RecentDetailActivity.class, tapRecent(0)).setup();
        RecentDetailActivity detail = controller.get();
        Host.waitFor(() -> "bon nuit".equals(((TextView) detail.findViewById(R.id.text_view_bottom)).getText().toString()));
        detail.findViewById(R.id.speaker_top).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(speech("en", "good+night"), played.get(0));
        // One second of looper time lets the 1000 ms top clip finish before the bottom speaker is
        // pressed, so the bottom source lands at index 1.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        detail.findViewById(R.id.speaker_bottom).performClick();
        assertEquals(speech("fr", "bon+nuit"), played.get(1));

        // Destroying through the controller runs the activity's teardown; both engines, read from
        // their fields by name, are then expected to be shut down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(Host.engine(detail, "textToSpeechTop")).isShutdown());
        assertTrue(shadowOf(Host.engine(detail, "textToSpeechBottom")).isShutdown());
    }

    @Test
    public void recentDetailKeepsTheStoredTranslationWhenTheServiceFails() throws Exception {
        new DBManager(main).addRecent(model("good night", "bonne nuit", null, null));
        open(R.id.recent);
        // The old value is kept so the finally block can restore it for later tests.
        String host = System.getProperty("translate.host");
        System.setProperty("translate.host", "http://127.0.0.1:1");
        try {
            RecentDetailActivity detail = Host.start(RecentDetailActivity.class, tapRecent(0));
            // On failure the screen is expected to keep the stored "bonne nuit" in place rather
            // than clear it.
            Host.waitFor(() -> "bonne nuit".equals(((TextView) detail.findViewById(R.id.text_view_bottom)).getText().toString()));
        } finally {
            System.setProperty("translate.host", host);
        }
    }

    @Test
    public void editScreenSpeaksAgainAfterLeavingOrAnErrorAndReleasesWhatItHolds() throws Exception {
        // Every MediaPlayer the editor creates is recorded, so the release state of each player
        // can be checked later.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        List<DataSource> played = onlineSpeech();
        // The editor is opened directly with the word and locale extras that the favourite detail
        // would otherwise supply.
        Intent intent = new Intent(main, EditActivity.class).putExtra("word", "friend").putExtra("locale", "en");
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity editor = controller.get();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.speak_btn_top).performClick();
        ShadowLooper.idleMainLooper();
        // Pausing between the two clicks releases the first player, which is why it is in END, and
        // the second click still produces a second source.
        controller.pause().resume();
        editor.findViewById(R.id.speak_btn_top).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, played.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Fires an error on the second player; the next click still plays, making three sources,
        // so an error does not block later speech.
        shadowOf(players.get(1)).invokeErrorListener(1, 0);
        editor.findViewById(R.id.speak_btn_top).performClick();
        assertEquals(3, played.size());

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Availability is static on the shadow; from here Locale.ENGLISH counts as available to
        // local text-to-speech engines.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        editor.findViewById(R.id.speak_btn_bottom).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Host.installRecognizer();
        editor.findViewById(R.id.btnSpeak).performClick();
        Host.recognize(editor, "hello");
        // The recognised text is expected to be spoken by the top engine.
        assertEquals("hello", Host.spoken(editor, "textToSpeechTop"));

        controller.pause().stop().destroy();
        // The newest player must also be released once the editor is destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
        assertTrue(shadowOf(Host.engine(editor, "textToSpeechTop")).isShutdown());
    }

    Intent tapFavourite(int position) {
        // Host.row gives the RecyclerView's view at that position; clicking it records the intent
        // the favourites list starts.
        Host.row((RecyclerView) main.findViewById(R.id.fav_list), position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void favouritesListOpensDetailAndEditUpdatesTheWord() {
        // The two favourites differ in date and time, which is what lets each row be told apart
        // below.
        new DBManager(main).addFavorite(model("water", "eau", "2024-3-5", "09:00 AM"));
        new DBManager(main).addFavorite(model("friend", "ami", "2024-3-6", "10:00 AM"));
        open(R.id.favorites);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.fav_list)).getAdapter().getItemCount());
        Intent intent = tapFavourite(1);
        // Position 1 is the second favourite added, carrying its own date.
        assertEquals("2024-3-6", intent.getStringExtra("date"));

        ActivityController<FavoriteDetailActivity> controller = Robolectric.buildActivity(FavoriteDetailActivity.class, intent).setup();
        FavoriteDetailActivity detail = controller.get();
        assertEquals("friend", ((TextView) detail.findViewById(R.id.edit_text_top)).getText().toString());
        assertEquals("10:00 AM", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertEquals("French", ((TextView) detail.findViewById(R.id.label_bottom)).getText().toString());
        assertEquals("ami", ((TextView) detail.findViewById(R.id.text_view_bottom)).getText().toString());

        // Recording starts only here, so only the two speaker clicks below can add sources.
        List<DataSource> played = onlineSpeech();
        detail.findViewById(R.id.speaker_top).performClick();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.speaker_bottom).performClick();
        // Two clicks with no looper idle in between yield one online source, and the dialog must
        // stay hidden.
        assertEquals(1, played.size());
        assertFalse(detail.dialog.isShowing());

        detail.findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals("en", edit.getStringExtra("locale"));
        EditActivity editor = Host.start(EditActivity.class, edit);
        EditText word = editor.findViewById(R.id.editTextenter);
        assertEquals("friend", word.getText().toString());
        // Whitespace only is rejected like empty input, with a toast and the editor staying open.
        word.setText("  ");
        editor.findViewById(R.id.translate_button).performClick();
        assertEquals("Enter any word", ShadowToast.getTextOfLatestToast());
        word.setText("good friend");
        editor.findViewById(R.id.translate_button).performClick();
        // A real word finishes the editor.
        assertTrue(editor.isFinishing());

        // Resuming the detail reloads the row, so it shows the edited word. The other favourite,
        // with a different time, keeps its old word.
        controller.pause().resume();
        assertEquals("good friend", ((TextView) detail.findViewById(R.id.edit_text_top)).getText().toString());
        assertEquals("water", new DBManager(main).getSingleFavorites("2024-3-5", "09:00 AM").getWord());
        controller.pause().stop().destroy();
        // Only the bottom engine's shutdown is checked here.
        assertTrue(shadowOf(Host.engine(detail, "textToSpeechBottom")).isShutdown());
    }

    @Test
    public void favouriteSavedFromARecentOpensAndIsRemovedAgain() throws Exception {
        new DBManager(main).addRecent(model("hello", "bonjour", null, null));
        open(R.id.recent);
        Intent recent = tapRecent(0);
        final RecentDetailActivity detail = Host.start(RecentDetailActivity.class, recent);
        Host.waitFor(() -> "bonjour".equals(((TextView) detail.findViewById(R.id.text_view_bottom)).getText().toString()));
        // Saves the recent as a favourite, which then appears as the first row of the favourites
        // list.
        detail.findViewById(R.id.image_toolbar).performClick();

        main.onBackPressed();
        open(R.id.favorites);
        FavoriteDetailActivity favourite = Host.start(FavoriteDetailActivity.class, tapFavourite(0));
        assertEquals("hello", ((TextView) favourite.findViewById(R.id.edit_text_top)).getText().toString());

        // Clicking the toggle on the original recent detail removes the favourite, even though a
        // favourite detail was opened in between.
        detail.findViewById(R.id.image_toolbar).performClick();
        assertEquals(0, new DBManager(main).getAllFavorites().size());
    }

    @Test
    public void translatorJoinsSegmentsAndThrowsWhenTheServiceFails() throws Exception {
        // A sentence of two parts is expected back as both translated parts joined with the
        // original punctuation and spacing.
        assertEquals("Bonjour ami. Bon nuit!", new Translator().getTranslatedText("en", "fr", "Hello friend. Good night!"));
        String host = System.getProperty("translate.host");
        System.setProperty("translate.host", "http://127.0.0.1:1");
        try {
            new Translator().getTranslatedText("en", "fr", "hello");
            // Reached only if no exception was thrown; an IOException is the expected outcome and
            // is caught below.
            throw new AssertionError("no error");
        } catch (java.io.IOException expected) {
        } finally {
            System.setProperty("translate.host", host);
        }
    }

    @Test
    public void updateAndDeleteMatchOnlyTheRowOfThatDateAndTime() {
        DBManager db = new DBManager(main);
        db.addFavorite(model("water", "eau", "2024-3-5", "09:00 AM"));
        db.addFavorite(model("water", "eau", "2024-3-5", "10:00 AM"));
        // update returns true when a row with that date and time exists. The word changes only in
        // the row at the later time; the translation passed is null.
        assertTrue(db.update(model("cold water", null, "2024-3-5", "10:00 AM")));
        // No row has this date, so nothing is updated and false is returned.
        assertFalse(db.update(model("ice", null, "2024-3-7", "10:00 AM")));
        assertEquals("water", db.getSingleFavorites("2024-3-5", "09:00 AM").getWord());
        assertEquals("cold water", db.getSingleFavorites("2024-3-5", "10:00 AM").getWord());

        // The later row now holds "cold water", so a delete naming "water" at that time removes
        // nothing, as the count staying at 2 shows.
        db.deleteFavorite(model("water", null, "2024-3-5", "10:00 AM"));
        assertEquals(2, db.getAllFavorites().size());
        // This call matches the earlier row, leaving only the edited one.
        db.deleteFavorite(model("water", null, "2024-3-5", "09:00 AM"));
        assertEquals(1, db.getAllFavorites().size());
        assertTrue(db.isFavorite("cold water"));
    }
}
