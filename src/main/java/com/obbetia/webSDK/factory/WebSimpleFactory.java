/*
 * Holds one shared factory that creates web service clients, each given a base address string. The
 * first getInstance call fixes that address by appending the folder path to an entry point, and
 * every later call returns the same factory whatever its argument. Each create method builds a new
 * client; all of them use the entry-point address except createGUpgradeService, which uses the
 * upgrade host.
 */
package com.obbetia.webSDK.factory;

import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.appstore.AppStoreService;
import com.obbetia.webSDK.webservice.member.HistoryService;
import com.obbetia.webSDK.webservice.member.Member;
import com.obbetia.webSDK.webservice.movie.GUpgradeWebService;
import com.obbetia.webSDK.webservice.movieUpGrade.MovieUpGradeService;
import com.obbetia.webSDK.webservice.sns.service.SnsService;
import com.obbetia.webSDK.webservice.thridParty.ThridPartyService;
import com.obbetia.webSDK.webservice.upgrade.UpgradeService;
import com.obbetia.webSDK.webservice.user.KuaipanToken;
import com.obbetia.webSDK.webservice.user.SkyUserService;
import com.obbetia.webSDK.webservice.user.UserService;
import com.obbetia.webSDK.webservice.user.UserThirdPartyService;
import com.obbetia.webSDK.webservice.weather.service.WeatherService;

/**
 * 统一创建工厂类
 * 
 */
public class WebSimpleFactory {
	private static WebSimpleFactory instance = null;
	/**
	 * Every constructor overwrites this default, so it is never the address clients receive.
	 */
	private String entryPointStr = "dev.api.example";
	/**
	 * Used as is, without the folder suffix, and only by createGUpgradeService. The system
	 * property "webSDK.upgrade.host" replaces it.
	 */
	private String upgradeStr = System.getProperty("webSDK.upgrade.host", "video.api.example");
	/**
	 * Appended as is, so an entry point host gives host/Framework/tvos/, and one already ending in
	 * a slash gives a double slash.
	 */
	private String folder = "/Framework/tvos/";

	private WebSimpleFactory(EntryPointEnum entryPointEnum) {
		entryPointStr = entryPointEnum.entryPoint() + folder;
	}

	private WebSimpleFactory(String entryPoint) {
		entryPointStr = entryPoint + folder;
	}

	/**
	 * With no earlier call, the factory is built for EntryPointEnum.beta.
	 */
	public static WebSimpleFactory getInstance() {
		if (instance == null) {
			instance = new WebSimpleFactory(EntryPointEnum.beta);
		}
		return instance;
	}

	/**
	 * The argument only matters on the very first call of any getInstance overload; afterwards it
	 * is ignored.
	 */
	public static WebSimpleFactory getInstance(EntryPointEnum entryPointEnum) {
		if (instance == null) {
			instance = new WebSimpleFactory(entryPointEnum);
		}
		return instance;
	}

	public static WebSimpleFactory getInstance(String entryPoint) {
		if (instance == null) {
			instance = new WebSimpleFactory(entryPoint);
		}
		return instance;
	}

	public UserService createUserService() {
		return new UserService(entryPointStr);
	}

	public UserThirdPartyService createUserThirdPartyService() {
		return new UserThirdPartyService(entryPointStr);
	}

	public SnsService createSnsService() {
		return new SnsService(entryPointStr);
	}

	/**
	 * The session is passed to the static SnsService.setSession, not to the new client object.
	 */
	public SnsService createSnsService(String session) {
		SnsService snsService = new SnsService(entryPointStr);
		SnsService.setSession(session);
		return snsService;
	}

	public UpgradeService createUpgradeService() {
		return new UpgradeService(entryPointStr);
	}

	public Member createMemberService() {
		return new Member(entryPointStr);
	}

	public AppStoreService createAppStoreService() {
		return new AppStoreService(entryPointStr);
	}

	public ThridPartyService createThridPartyService() {
		return new ThridPartyService(entryPointStr);
	}

	public WeatherService createWeatherService() {
		return new WeatherService(entryPointStr);
	}

	public KuaipanToken createKuaipanService() {
		return new KuaipanToken(entryPointStr);
	}

	public SkyUserService createSkyUserService() {
		return new SkyUserService(entryPointStr);
	}
	public HistoryService createHistoryService(){
		return new HistoryService(entryPointStr);
	}
	public MovieUpGradeService createMovieUpGradeService(){
		return new MovieUpGradeService(entryPointStr);
	}
	/**
	 * Uses upgradeStr, which has no folder suffix and does not depend on the entry point chosen.
	 */
	public GUpgradeWebService createGUpgradeService(){
		return new GUpgradeWebService(upgradeStr);
	}
}
