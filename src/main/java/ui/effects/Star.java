/*
 * Mutable state of one animated star (position, scale, angle and speed) that StarAnimationListener
 * updates in place each frame.
 */
package ui.effects;

public final class Star {

    public float x;

    public float y;

    public float scale;

    public float angle;

    public float speed;
}
