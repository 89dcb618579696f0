/*
 * Holds booked EPG programmes in an in-memory list behind a lazily created singleton. Every read
 * and write locks the list itself, so checks, adds, removals and snapshots from different threads
 * do not interleave, and callers only ever get a copy of the list.
 */
package com.elraro.tv.framework.epg;

import com.elraro.tv.api.epg.EPGApiParamsEpgBookProgramme;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

public class EpgBookDataBaseCtrl {

	/**
	 * contains and remove match entries with the programme type's equals, so what counts as the
	 * same booking depends on that method.
	 */
	private List<EPGApiParamsEpgBookProgramme> bookList = new ArrayList<EPGApiParamsEpgBookProgramme>();
	private EpgBookDataBaseCtrl() {

	}

	public static EpgBookDataBaseCtrl epgBookDataBaseCtrl = null;

	public synchronized static EpgBookDataBaseCtrl getInstance() {
		if (epgBookDataBaseCtrl == null)
			epgBookDataBaseCtrl = new EpgBookDataBaseCtrl();
		return epgBookDataBaseCtrl;
	}

	/* public 接口区 */
	public boolean checkBooked(EPGApiParamsEpgBookProgramme epgBookProgramme) {
		boolean isBooked = false;
		synchronized (bookList) {
			if (bookList.contains(epgBookProgramme)) {
				SkyTVDebug.debug("checkBooked:true");
				isBooked = true;
			}
				
		}
		return isBooked;
	}
    public boolean delBook(EPGApiParamsEpgBookProgramme epgBookProgramme) {
    	synchronized (bookList) {
    		boolean ret =  bookList.remove(epgBookProgramme);
    		return ret;
		}
	}
    
	/**
	 * No duplicate check here: a programme added twice is stored twice, and each delBook call
	 * removes one copy. The result is always true.
	 */
	public boolean addBook(EPGApiParamsEpgBookProgramme epgBookProgramme) {
		synchronized (bookList) {
			bookList.add(epgBookProgramme);
			return true;
		}
	}

	public List<EPGApiParamsEpgBookProgramme> getWholeBookList() {
		// The copy is built under the lock, so callers can iterate it while other threads keep
		// changing the bookings.
		List<EPGApiParamsEpgBookProgramme> bookListStored = new ArrayList<EPGApiParamsEpgBookProgramme>();
		synchronized (bookList) {
			for (EPGApiParamsEpgBookProgramme bookProgrammeTemp : bookList) {
					bookListStored.add(bookProgrammeTemp);
			}
			return bookListStored;
		}
	}
}
