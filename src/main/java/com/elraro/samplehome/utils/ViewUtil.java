/*
 * Supplies layout sizes for the home screen as fixed base pixel values. Each value is scaled by
 * ResolutionUtil.getResolution() on every call, so results follow whatever factor that method
 * returns at that moment.
 */
package com.elraro.samplehome.utils;

/**
 * Every getter multiplies one constant by the factor and casts to int, which truncates: at factor
 * 0.6, APP_VIEW_SPACE 4 gives 2.4, returned as 2.
 */
public class ViewUtil {
	/**
	 * Base sizes before scaling; reading a constant directly bypasses the factor.
	 */
	public final static int TITLE_BAR_WIDTH = 1635;
	public final static int TITLE_BAR_HEIGHT = 150;
	public final static int TITLE_BAR_LEFT_MARGIN = 80;
	public final static int CONTENT_VIEW_HEIGHT = 780;
	public final static int BOTTOM_VIEW_HEIGHT = 150;
	public final static int VIEW_PAGER_WIDTH = 1720;
	public final static int VIEW_PAGER_HEIGHT = 740;
	public final static int CATEGORY_VIEW_WIDTH = 1720;
	public final static int CATEGORY_VIEW_HEIGHT = 740;
	public final static int APP_VIEW_WIDTH = 320;
	public final static int APP_VIEW_HEIGHT = 320;
	public final static int APP_VIEW_SPACE = 4;

	public static int getTitleBarLeftMargin() {
		return (int) (TITLE_BAR_LEFT_MARGIN * ResolutionUtil.getResolution());
	}

	public static int getTitleBarHeight() {
		return (int) (TITLE_BAR_HEIGHT * ResolutionUtil.getResolution());
	}

	public static int getTitleBarWidth() {
		return (int) (TITLE_BAR_WIDTH * ResolutionUtil.getResolution());
	}

	public static int getContentViewHeight() {
		return (int) (CONTENT_VIEW_HEIGHT * ResolutionUtil.getResolution());
	}

	public static int getBottomViewHeight() {
		return (int) (BOTTOM_VIEW_HEIGHT * ResolutionUtil.getResolution());
	}

	public static int getViewPagerWidth() {
		return (int) (VIEW_PAGER_WIDTH * ResolutionUtil.getResolution());
	}

	public static int getViewPagerHeight() {
		return (int) (VIEW_PAGER_HEIGHT * ResolutionUtil.getResolution());
	}

	public static int getCategoryViewWidth() {
		return (int) (CATEGORY_VIEW_WIDTH * ResolutionUtil.getResolution());
	}

	public static int getCategoryViewHeight() {
		return (int) (CATEGORY_VIEW_HEIGHT * ResolutionUtil.getResolution());
	}

	/**
	 * Width and height share the base 320, so app tiles stay square after scaling at any factor.
	 */
	public static int getAppViewWidth() {
		return (int) (APP_VIEW_WIDTH * ResolutionUtil.getResolution());
	}

	public static int getAppViewHeight() {
		return (int) (APP_VIEW_HEIGHT * ResolutionUtil.getResolution());
	}

	public static int getAppViewSpace() {
		return (int) (APP_VIEW_SPACE * ResolutionUtil.getResolution());
	}
}
