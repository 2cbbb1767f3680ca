/*
 * Advances a StarAnimationView's stars on each TimeAnimator tick. Each star rises by its speed
 * times the elapsed seconds. Stars that have passed the top edge go back to the view's resetStar
 * with the current width and height, and the view is then invalidated so it redraws.
 */
package ui.effects;

import android.animation.TimeAnimator;

import com.melsanex.radiomobi.ui.customviews.StarAnimationView;

public final class StarAnimationListener implements TimeAnimator.TimeListener {

    public final StarAnimationView view;

    public StarAnimationListener(StarAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        StarAnimationView view = this.view;
        // Ticks before the view is laid out are skipped, so stars are only reset against a
        // measured width and height.
        if (view.isLaidOut()) {
            // deltaTime is in milliseconds; a 16 ms tick with speed 200 moves a star up 3.2
            // pixels.
            float dt = (((float) deltaTime) / 1000.0f);
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            for (Star star : view.stars) {
                float newY = star.y - star.speed * dt;
                star.y = newY;
                // Stars that have moved fully above the top edge are recycled.
                if (star.scale * view.sizeScale + newY < 0.0f) {
                    // With scale 2 and sizeScale 10 the star is reset once its y falls below -20.
                    view.resetStar(star, viewWidth, viewHeight);
                }
            }
            view.invalidate();
        }
    }
}
