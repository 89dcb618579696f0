/*
 * Hands the entry point with the weather namespace and the Weather controller name to BaseService,
 * adding no calls of its own.
 */
package com.obbetia.webSDK.webservice.weather.service;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * Weather service (weather/Weather).
 */
public class WeatherService extends BaseService {

	private static String FUNCION_NAME_SPACE = "weather";
	private static String CONTROLLER_NAME = "Weather";

	public WeatherService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
