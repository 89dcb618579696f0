/*
 * Singleton that checks the stored bookings every 5 seconds on one background thread. For each
 * booking whose programme start time has passed, it notifies the registered IEPGBookTimeUpListener
 * and deletes the booking through EpgBookDataBaseCtrl. init sets the listener, and initBookAlarm
 * starts the thread once and unpauses it. Each scan runs under the same lock as those methods, so
 * the listener cannot change in the middle of a scan.
 */
package com.elraro.tv.framework.epg;

import com.elraro.tv.api.epg.EPGApiParamsEpgBookProgramme;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

public class EpgBookAlarm {

    /**
     * Starts paused; the scanning thread sleeps and skips scans while this is true.
     */
    private volatile boolean bPaused = true;
    private final Object lock = new Object();
    private Thread thread = null;
    private EpgBookManager.IEPGBookTimeUpListener ePGBookTimeUpListener = null; // 预约倒计时监听器
    public static EpgBookAlarm epgBookAlarm = null;

    private EpgBookAlarm() {
        bPaused = true;
        thread = null;
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static synchronized EpgBookAlarm getInstance() {
        if (epgBookAlarm == null) {
            epgBookAlarm = new EpgBookAlarm();
        }
        return epgBookAlarm;
    }

    /**
     * Takes the lock, so it waits for a running scan and its callbacks to finish.
     */
    public void init(EpgBookManager.IEPGBookTimeUpListener in_listener) {
        synchronized (lock) {
            ePGBookTimeUpListener = in_listener;
        }
    }

    /**
     * Repeated calls create no second thread, since start only builds one while thread is null.
     */
    public void initBookAlarm() {
        start();
    }

    /* 开始预约监测倒计时 */
    private void start() {
        SkyTVDebug.debug("start start");
        synchronized (lock) {
            if (thread == null) {
                SkyTVDebug.debug("start BookTimerTask");
                thread = new Thread(new BookTimerTask(), "BookTimerTask");
                thread.start();
            }
            bPaused = false;
        }
        SkyTVDebug.debug("start end");
    }

    /* 停止预约监测倒计时 */
    private void pause() {
        synchronized (lock) {
            bPaused = true;
        }
    }

    /* 倒计时任务 */
    private class BookTimerTask implements Runnable {

        /**
         * Milliseconds passed to Thread.sleep between scans, so a booking is noticed up to about 5
         * seconds after its start time.
         */
        private static final int CHECK_INTERVAL = 5000;

        /* 构造函数 */
        public BookTimerTask() {
        }

        /* 运行 */
        public void run() {
            // The loop has no exit; an interrupt during sleep is logged and the loop carries on.
            while (true) {
                synchronized (lock) {
                    if (!bPaused) {
                        long currentTime = System.currentTimeMillis();
                        TvTime currentTvTime = new TvTime(currentTime);
                        SkyTVDebug.debug("currentTime in ms:" + currentTime
                                + "  currentTime in Date:" + currentTvTime.getDisplayName());
                        List<EPGApiParamsEpgBookProgramme> bookList = EpgBookDataBaseCtrl.getInstance().getWholeBookList();
                        SkyTVDebug.debug("  currentTvTime.timestamp:" + currentTvTime.timestamp);

                        if (bookList != null) {
                            for (EPGApiParamsEpgBookProgramme bookProgramme : bookList) {
                                if (bookProgramme != null && bookProgramme.programme != null && bookProgramme.programme.startTime != null) {
                                    SkyTVDebug.debug("bookProgramme.programme.startTime:" + bookProgramme.programme.startTime.timestamp);
                                    // Due once System.currentTimeMillis reaches the programme's
                                    // start timestamp, so a booking whose start passed while
                                    // nothing was running fires on the first scan.
                                    if (currentTime >= bookProgramme.programme.startTime.timestamp) {
                                        SkyTVDebug.debug("bookProgramme Time up");
                                        if (ePGBookTimeUpListener != null) {
                                            // Each due booking goes to the listener in its own
                                            // one-element list, so the listener gets one call per
                                            // booking.
                                            List<EPGApiParamsEpgBookProgramme> bookTimeUpList = new ArrayList<EPGApiParamsEpgBookProgramme>();
                                            bookTimeUpList.add(bookProgramme);
                                            SkyTVDebug.debug("BookTimerTask para size:" + bookTimeUpList.size());

                                            for (EPGApiParamsEpgBookProgramme bookProgrammeTmp : bookTimeUpList) {
                                                SkyTVDebug.debug("bookProgrammeTmp channel id:" + bookProgrammeTmp.channel.id + "  bookProgrammeTmp.channel name:" + bookProgrammeTmp.channel.name);
                                                SkyTVDebug.debug("bookProgrammeTmp programme id:" + bookProgrammeTmp.programme.id + "  bookProgrammeTmp.programme name:" + bookProgrammeTmp.programme.name + "  bookProgrammeTmp.programme startTime:" + bookProgrammeTmp.programme.startTime.name);
                                            }

                                            ePGBookTimeUpListener.onBookTimeUp(bookTimeUpList);
                                        } // if
                                        // The booking is deleted even when no listener is set, so
                                        // bookings that come due before init are dropped without
                                        // notice.
                                        EpgBookDataBaseCtrl.getInstance().delBook(bookProgramme);
                                    } // if
                                }
                            } // for
                        } // if
                    } // if
                } // synchronized

                // 等待一定时间
                try {
                    Thread.sleep(CHECK_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } //while
        } // run
    }// BookTimerTask
}
