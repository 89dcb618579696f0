/*
 * WPS contract: check whether WPS is supported and start it with a PIN code.
 */
package com.elraro.plugins.platform.net.interfaces;

public interface ITCWps
{
    boolean isSupportWps();

    boolean startWps(String p_pinCode);
}
