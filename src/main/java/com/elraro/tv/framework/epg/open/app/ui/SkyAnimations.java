package com.elraro.tv.framework.epg.open.app.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The page turns of the open-EPG lists: a page leaves upwards or downwards and the next one comes
 * in from the other side. Each getter gives the same object every time.
 */
public class SkyAnimations {
	private static final long DURATION = 300;
	private final Animation upOut = make(0, -1);
	private final Animation downIn = make(1, 0);
	private final Animation downOut = make(0, 1);
	private final Animation upIn = make(-1, 0);

	private static Animation make(float fromY, float toY) {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		a.setDuration(DURATION);
		return a;
	}

	public Animation getupOutAnim() {
		return upOut;
	}

	public Animation getdownInAnim() {
		return downIn;
	}

	public Animation getdownOutAnim() {
		return downOut;
	}

	public Animation getupInAnim() {
		return upIn;
	}
}
