/*
 * Plays an animation resource on a view. AnimationUtils loads it with the given context, and
 * startAnimation starts it at once, replacing any animation the view was running.
 */
package com.mobile.englishinterview.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationManager {

    /** Runs the animation resource animId on the view. */
    public void runAnimations(Context context, View view, int animId) {
        view.startAnimation(AnimationUtils.loadAnimation(context, animId));
    }
}
