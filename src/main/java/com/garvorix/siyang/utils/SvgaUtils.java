package com.garvorix.siyang.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays a loading animation in an SVGAImageView. The SVGA renderer is a stand-in that draws no
 * SVGA files, so the named animation plays as the view turning round.
 */
public class SvgaUtils {
    private final SVGAImageView imageView;
    private Animation animation;

    public SvgaUtils(Context context, SVGAImageView imageView) {
        this.imageView = imageView;
    }

    /** Prepares the endless turn. */
    public void initAnimator() {
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
    }

    /** Starts the animation of that name (e.g. "rv_load"). */
    public void startAnimator(String name) {
        if (animation == null) {
            initAnimator();
        }
        imageView.startAnimation(animation);
    }
}
