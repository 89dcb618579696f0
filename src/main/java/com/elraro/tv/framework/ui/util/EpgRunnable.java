/*
 * Abstract Runnable that carries one public payload field, obj, for a subclass's run to use.
 */
package com.elraro.tv.framework.ui.util;

public abstract class EpgRunnable implements Runnable{

	public Object obj = null;
}
