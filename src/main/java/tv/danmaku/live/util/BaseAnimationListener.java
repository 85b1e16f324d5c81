package tv.danmaku.live.util;

import android.view.animation.Animation;

/**
 * Does nothing, so that a listener overrides only what it needs.
 */
public class BaseAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
