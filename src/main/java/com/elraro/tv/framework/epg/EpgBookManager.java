/*
 * Front end for booking. book and delbook first ask EpgBookDataBaseCtrl whether the programme is
 * booked, change the stored list, and then re-initialise EpgBookAlarm. The listener for time-up
 * notices goes to EpgBookAlarm through setEPGManagetAsyncLoadListener.
 */
package com.elraro.tv.framework.epg;

import com.elraro.tv.api.epg.EPGApiParamsEpgBookProgramme;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.List;

public class EpgBookManager {
	private EpgBookManager() {
	}

	public static EpgBookManager epgBookManager = null;

	public synchronized static EpgBookManager getInstance() {
		if (epgBookManager == null) {
			epgBookManager = new EpgBookManager();
		}

		return epgBookManager;
	}

	public void setEPGManagetAsyncLoadListener(
			IEPGBookTimeUpListener ePGBookTimeUpListener) {
		EpgBookAlarm.getInstance().init(ePGBookTimeUpListener);
	}

	/* public 接口区 */
	public boolean book(EPGApiParamsEpgBookProgramme epgBookProgramme) {// 预约阶段
		boolean isBooked = EpgBookDataBaseCtrl.getInstance().checkBooked(
				epgBookProgramme);
		SkyTVDebug.debug("book,isBooked:" +isBooked);
		// An existing booking returns false without touching the store or the alarm.
		if (isBooked) {// 已经预约过了
			return false;
		}
		EpgBookDataBaseCtrl.getInstance().addBook(epgBookProgramme);// 加入预约数据库
		EpgBookAlarm.getInstance().initBookAlarm();// 立即启动预约检测线程
		return true;
	}


	public boolean delbook(EPGApiParamsEpgBookProgramme epgBookProgramme) {
		boolean isBooked = EpgBookDataBaseCtrl.getInstance().checkBooked(
				epgBookProgramme);
		SkyTVDebug.debug("delbook, isBooked:" +isBooked );
		// A programme that is not booked leaves the store and alarm alone, yet the method still
		// returns true, so the result does not say whether anything was removed.
		if(isBooked){
			EpgBookDataBaseCtrl.getInstance().delBook(epgBookProgramme);// 从预约数据库删除
			EpgBookAlarm.getInstance().initBookAlarm();// 立即启动预约检测线程
		}
		return true;
	}

	/**
	 * Receives the programmes whose booked time has come; the implementation is the one handed to
	 * EpgBookAlarm.init.
	 */
	public static interface IEPGBookTimeUpListener {
		// 预约时间到了
		public void onBookTimeUp(List<EPGApiParamsEpgBookProgramme> list);
	}

}
