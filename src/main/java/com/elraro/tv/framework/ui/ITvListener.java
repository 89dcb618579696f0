/*
 * Empty class; ISkyUITvViewServer stores an instance of it as its listener.
 */
package com.elraro.tv.framework.ui;

public class ITvListener {
}
