package com.mivorio.dev293358.app303785;

/**
 * <h1>Easing</h1>
 * <p>Easing function for animation.</p>
 */
public final class Easing {
    /**
     * Cubic ease-out, starting at 0.
     * @param t: current time, c: change in value, d: duration
     * @return The correct value.
     */
    public static float easeOutCubic (final float t, final float c, final float d) {
    	// d must be non-zero. p runs from -1 at t=0 (result 0) to 0 at t=d (result c). At t=d/2,
    	// p=-0.5 gives 0.875c.
    	final float p = t / d - 1;
    	return c * (p * p * p + 1) + 0;
    }
}
