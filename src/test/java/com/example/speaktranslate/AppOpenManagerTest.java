package com.example.speaktranslate;

import static org.junit.Assert.assertEquals;

import com.example.speaktranslate.ads.InterstitialAdListener;
import com.example.speaktranslate.app.SpeakAndTranslateApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Alone in its class (and JVM): the process lifecycle starts only once per process. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** The Application's AppOpenManager hears the process start through its generated adapter and shows its ad. */
    @Test
    public void processStartShowsAppOpenAdThroughLifecycleAdapter() throws Exception {
        Field field = SpeakAndTranslateApp.class.getDeclaredField("appOpenManager");
        field.setAccessible(true);
        AppOpenManager manager = (AppOpenManager) field.get(null);
        ShadowLooper.idleMainLooper();
        final int[] closed = {0};
        manager.appOpenAd.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void adClosed() {
                closed[0]++;
            }
        });
        Host.launch();
        ShadowLooper.idleMainLooper();
        assertEquals(1, closed[0]);
    }
}
