/*
 * A Runnable that starts the given animation on a view it holds only weakly, so a queued run does
 * not keep the view alive; it does nothing if the view was collected, the animation is null or the
 * view is GONE.
 */
package com.ixlerel.dev1024851.app1193682;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View v, Animation animation) {
        viewRef = new WeakReference<>(v);
        this.animation = animation;
    }

    @Override
    public void run() {

        View v = viewRef.get();

        if (v == null || animation == null)
            return;

        // Hidden views are not animated
        if (v.getVisibility() == View.GONE)
            return;

        v.startAnimation(animation);
    }
}
