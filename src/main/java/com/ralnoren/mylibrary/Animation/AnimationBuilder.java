/*
 * Collects ObjectAnimators for one group of views and hands fluent calls back to its ViewAnimator.
 * Each property call adds one animator per view to animators, which ViewAnimator.start reads
 * through getAnimators. andAnimate opens a new builder on the same ViewAnimator. duration and
 * start act on that shared animator, so they cover every group.
 */
package com.ralnoren.mylibrary.Animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of one group of views within a {@link ViewAnimator}.
 */
public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder argb(String property, int... colors) {
        for (View view : views) {
            // ofInt with ArgbEvaluator blends the packed colours channel by channel. Each view
            // needs an int setter matching the property name.
            ObjectAnimator animator = ObjectAnimator.ofInt(view, property, colors);
            animator.setEvaluator(new ArgbEvaluator());
            animators.add(animator);
        }
        return this;
    }

    private AnimationBuilder property(String property, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder textColor(int... colors) {
        return argb("textColor", colors);
    }

    public AnimationBuilder backgroundColor(int... colors) {
        return argb("backgroundColor", colors);
    }

    public AnimationBuilder scale(float... scale) {
        // Both axes get the same values, so this adds two animators per view.
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    public AnimationBuilder pivotX(float pivotX) {
        for (View view : views) {
            // Pivots are set at once rather than animated, so they apply to any scaling of these
            // views.
            view.setPivotX(pivotX);
        }
        return this;
    }

    public AnimationBuilder pivotY(float pivotY) {
        for (View view : views) {
            view.setPivotY(pivotY);
        }
        return this;
    }

    public AnimationBuilder andAnimate(View... views) {
        // The new builder's animators join the same set and play with this group.
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder duration(long duration) {
        // Sets the one duration of the whole set. The last call wins.
        viewAnimator.duration(duration);
        return this;
    }

    List<Animator> getAnimators() {
        return animators;
    }

    public AnimatorSet start() {
        return viewAnimator.start();
    }
}
