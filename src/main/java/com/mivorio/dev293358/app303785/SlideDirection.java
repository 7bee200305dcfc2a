/*
 * Slide direction handed through PanelLifecycle to AnimatedBanner.show; showBanner always passes
 * NONE.
 */
package com.mivorio.dev293358.app303785;

public enum SlideDirection
{
	NONE, DOWN, UP
}
