/*
 * Holds the builders created through animate and andAnimate. start gathers every builder's
 * animators into one AnimatorSet and plays them together with the one shared duration, 300 ms by
 * default. It returns the running set.
 */
package com.ralnoren.mylibrary.Animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains property animations over one or more views and plays them together.
 */
public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = 300;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorSet start() {
        List<Animator> animators = new ArrayList<>();
        // Builders are read at start time, so animators added after start are not in the returned
        // set.
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.getAnimators());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // Overrides each child animator's own duration.
        set.setDuration(duration);
        set.start();
        return set;
    }
}
