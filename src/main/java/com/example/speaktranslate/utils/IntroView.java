/*
 * Wraps MaterialIntroView so a screen can spotlight one view with a tip. The stored context is
 * cast to AppCompatActivity, and a builder with fixed styling (rectangle focus, fade, 300 ms
 * delay, no icon) is shown over the target.
 */
package com.example.speaktranslate.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

public class IntroView {

    private Context context;


    public IntroView(Context context){
        this.context = context;

    }

    /**
     * The constructor's context must be an AppCompatActivity, or the cast throws
     * ClassCastException. The id goes to setUsageId, and listener receives the library's
     * callbacks.
     */
    public void showIntro(View view, String text, String id, boolean dot, MaterialIntroListener listener) {
        // performClick to click target when user taps on it
        new MaterialIntroView.Builder((AppCompatActivity) context)
                .enableDotAnimation(dot)
                .enableIcon(false)
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(300)
                .enableFadeAnimation(true)
                .performClick(true)
                .setInfoText(text)
                .setShape(ShapeType.RECTANGLE)
                .setTarget(view)
                .performClick(true)
                .setListener(listener)
                .setUsageId(id) //THIS SHOULD BE UNIQUE ID
                .show();
    }
}
