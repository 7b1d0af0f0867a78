/*
 * Walks the launch path once with native graphics and dumps each screen it reaches. show prints
 * the visible texts of a view tree depth-first, using the hint in parentheses when the text is
 * empty. It then renders the decor view into a 1080×1920 PNG named after the activity's simple
 * class name. Each screen is started from the intent its predecessor recorded, so the splash,
 * after-splash, main order cannot change.
 */
package com.example.speaktranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start in its host (not a test: it asserts nothing). Launches the launcher, lets the
 * splash's 5 s pass, presses Start once, and for each screen prints its texts and writes
 * target/screens/NAME.png. Run (README): mvn -q test -Dtest=StartApp ...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Host.launch();
        show(splash);
        // Five seconds of looper time let the splash's delayed start fire; with less,
        // getNextStartedActivity would return null, as StartTest shows at four seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity after = Host.start(AfterSplashActivity.class, shadowOf(splash).getNextStartedActivity());
        show(after);
        after.findViewById(R.id.btn_start).performClick();
        Activity main = Host.start(SaadMainActivity.class, shadowOf(after).getNextStartedActivity());
        // Runs work the main screen posted during start-up before its texts and picture are taken.
        ShadowLooper.idleMainLooper();
        show(main);
    }

    static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // Exact measure specs and a matching layout give the tree a fixed 1080×1920 frame. The
        // bitmap has the same size, so the drawing is neither clipped nor scaled.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is not checked; an existing directory is fine, and a real failure surfaces
        // when the file is opened.
        dir.mkdirs();
        // try-with-resources closes the file even if compress throws. The quality argument has no
        // effect for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; the hint is printed, in parentheses, only when the text is
            // empty.
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  (" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
