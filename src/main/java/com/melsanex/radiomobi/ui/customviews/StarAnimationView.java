/*
 * Draws 32 white squares as stars that drift upwards across the view. On each size change every
 * star gets a fresh size, position, rotation and speed, with its height spread over the whole view
 * so the field starts full. The TimeAnimator is made new on each attach and cancelled and released
 * on detach. onDraw paints each star rotated about its centre, with size and opacity both
 * following its scale.
 */
package com.melsanex.radiomobi.ui.customviews;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import ui.effects.Star;
import ui.effects.StarAnimationListener;

/**
 * A field of stars drifting upwards. StarAnimationListener moves them on every frame of a
 * TimeAnimator that runs while the view is attached; a star that has left the top is put back
 * below the bottom edge.
 */
public class StarAnimationView extends View {
    public static final int STAR_COUNT = 32;

    public final Star[] stars = new Star[STAR_COUNT];
    public final float sizeScale;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeAnimator animator;

    public StarAnimationView(Context context) {
        this(context, null);
    }

    public StarAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // sizeScale is 4 dp in pixels, the side of a star with scale 1; for example 8 px at
        // density 2.
        sizeScale = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i] = new Star();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Star star : stars) {
            resetStar(star, w, h);
            // Overrides the y that resetStar set, so stars begin scattered over the height instead
            // of all below the bottom edge.
            star.y = random.nextFloat() * h;
        }
    }

    /** Puts the star just below the bottom edge with a new place, size and speed. */
    public void resetStar(Star star, int width, int height) {
        // Scale lies in [0.3, 1.0).
        star.scale = 0.3f + random.nextFloat() * 0.7f;
        star.x = random.nextFloat() * width;
        // One star size below the height, so the star enters from outside the view.
        star.y = height + star.scale * sizeScale;
        star.angle = random.nextFloat() * 360f;
        // Speed grows with scale: sizeScale 8, scale 0.5 and a random 0.5 give 8 * 20 * 0.5 = 80.
        star.speed = sizeScale * (10f + random.nextFloat() * 20f) * star.scale;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = new TimeAnimator();
        animator.setTimeListener(new StarAnimationListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // The listener is cleared and the animator dropped, so a later attach starts from a
            // fresh one.
            animator.setTimeListener(null);
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Star star : stars) {
            float size = star.scale * sizeScale;
            // Alpha follows scale: 0.3 gives 76, and a scale near 1.0 gives nearly 255.
            paint.setAlpha((int) (255 * star.scale));
            canvas.save();
            // save and restore keep one star's rotation from carrying into the next.
            canvas.rotate(star.angle, star.x, star.y);
            canvas.drawRect(star.x - size / 2, star.y - size / 2, star.x + size / 2, star.y + size / 2, paint);
            canvas.restore();
        }
    }
}
