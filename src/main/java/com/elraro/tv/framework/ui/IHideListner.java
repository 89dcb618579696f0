/*
 * Generic marker interface with no methods; the DTV info and select hide listeners extend it
 * without a type argument.
 */
package com.elraro.tv.framework.ui;

public interface IHideListner<T> {
}
