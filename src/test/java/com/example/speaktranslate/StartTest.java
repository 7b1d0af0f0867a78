/*
 * Checks launch timing and the main screen's first content. The splash must start nothing after
 * four seconds, then start the after-splash screen and be finishing by five. Pressing Start must
 * lead to SaadMainActivity with an IndexFragment in frame_layout.
 */
package com.example.speaktranslate;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.ftc.fasturduenglishtranslator.fragments.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launcher → splash (5 s) → after-splash → Start → main screen with IndexFragment. */
    @Test
    public void launcherReachesMainScreenWithIndexFragment() throws Exception {
        Activity splash = Host.launch();
        // Four seconds is just short of the delay, so nothing may have started yet; one more
        // second reaches it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // This consumes the recorded intent and starts the after-splash screen with it.
        AfterSplashActivity after = Host.start(AfterSplashActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        after.findViewById(R.id.btn_start).performClick();
        SaadMainActivity main = Host.start(SaadMainActivity.class, shadowOf(after).getNextStartedActivity());
        // The fragment is looked up by its container id in the main activity's fragment manager.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof IndexFragment);
    }
}
