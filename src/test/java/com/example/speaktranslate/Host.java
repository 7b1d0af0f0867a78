package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import translate.TranslateServer;

/** Does the device's part: creates the manifest's providers, starts the launcher, starts what a screen asked for. */
public class Host {

    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** From the launcher through the splash's 5 s and the after-splash Start to the main screen. */
    public static ActivityController<SaadMainActivity> mainScreen() throws Exception {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity after = start(AfterSplashActivity.class, shadowOf(splash).getNextStartedActivity());
        after.findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(after).getNextStartedActivity();
        assertEquals(SaadMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SaadMainActivity.class, intent).setup();
    }

    /** Starts the translation stand-in once and points the app's translation URLs at it. */
    public static void translationServer() throws Exception {
        if (System.getProperty("translate.host") == null) {
            int port = TranslateServer.start(0).getAddress().getPort();
            System.setProperty("translate.host", "http://127.0.0.1:" + port);
        }
    }

    /** Runs the main looper until the condition holds, as background work (a translation) completes. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Installs a speech recognizer, as a device with one has. */
    public static void installRecognizer() {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.recognizer";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
    }

    /** The recognizer's answer to the request that the activity sent. */
    public static void recognize(Activity activity, String heard) {
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, sent.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add(heard);
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /** The list's row at that position, laid out as the screen would show it. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A screen's private TextToSpeech engine. */
    public static TextToSpeech engine(Object screen, String name) {
        try {
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (TextToSpeech) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What that engine last spoke. */
    public static String spoken(Object screen, String engine) {
        return shadowOf(engine(screen, engine)).getLastSpokenText();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
