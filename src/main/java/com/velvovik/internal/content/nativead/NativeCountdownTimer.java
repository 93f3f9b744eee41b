/*
 * Counts down on a native ad, showing the whole seconds left in a text view with a short
 * horizontal pulse on each tick. When the countdown ends, it swaps the text for the icon and
 * clears the owner's timer reference.
 */
package com.velvovik.internal.content.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeCountdownTimer extends CountDownTimer {

    public final TextView countdownView;
    public final ImageView iconView;
    public final NativeAdBase owner;

    public NativeCountdownTimer(TextView countdownView, ImageView iconView, NativeAdBase owner, long millisInFuture) {
        // Ticks every 1000 ms over the given duration.
        super(millisInFuture, 1000);
        this.countdownView = countdownView;
        this.iconView = iconView;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        countdownView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        this.owner.countdownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Adding 1 rounds the shown number up: 4300 ms left shows 5, and 900 ms left shows 1.
        countdownView.setText(String.valueOf((int) (millisUntilFinished / 1000) + 1));
        AnimatorSet anim = new AnimatorSet();
        // scaleX goes from 1 to 1.5 and back over 300 ms, which is shorter than the 1000 ms tick,
        // so each pulse ends before the next one starts.
        anim.play(ObjectAnimator.ofFloat(countdownView, "scaleX", new float[]{1f, 1.5f, 1f}));
        anim.setDuration(300);
        anim.start();
    }
}
