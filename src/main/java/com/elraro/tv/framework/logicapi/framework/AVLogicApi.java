/*
 * Declares a color-system getter returning enum-set data and an int setter.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.system.data.TCEnumSetData;

public interface AVLogicApi{
	TCEnumSetData atvMenuGetColorSystem();
	boolean atvMenuSetColorSystem(int value);
}
