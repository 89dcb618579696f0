/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.elraro.tv.framework.logicapi.framework;

public interface HDMILogicApi {
}
