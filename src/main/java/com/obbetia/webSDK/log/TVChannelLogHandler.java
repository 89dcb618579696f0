package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class TVChannelLogHandler extends ALogHandler {
    private static TVChannelLogHandler instance = null;
    private String tableName = "channel_timelong";

    private TVChannelLogHandler(String EntryPoint, ILogSdk logCollector) {
        super(EntryPoint, logCollector);
        String sql = "current BIGINT PRIMARY KEY, " +
                "module TEXT, " +
                "channel TEXT, " +
                "action TEXT";
        logCollector.createTable(this.tableName, sql);
        String rsql = "select * from " + tableName + " order by current desc";
        List<HashMap<String, Object>> recordData = logCollector.query(rsql);
        if (recordData.size() > 0) {
            long now = -1;
            String rsql2 = "select * from keepalive order by current desc limit 1";
            List<HashMap<String, Object>> stopData = logCollector.query(rsql2);
            if (stopData.size() > 0) {
                HashMap<String, Object> data = stopData.get(0);
                long start = Long.parseLong(data.get("current").toString());
                now = start + 300000;
            }


            for (HashMap<String, Object> re : recordData) {

                if (re.get("module") != null) {
                    handleStop(now);
                }
            }
        }
    }

    public static TVChannelLogHandler getInstance(String EntryPoint, ILogSdk logCollector) {
        if (instance == null) {
            instance = new TVChannelLogHandler(EntryPoint, logCollector);
        }
        return instance;
    }


    public void TvChannelActionLog(String module, String channel, String action, String timestamp) {

        long now = Long.parseLong(timestamp);
        LogConstants.VideoModuleAction actionEnum = LogConstants.VideoModuleAction.Other;
        try {
            //进行转换
            actionEnum = LogConstants.VideoModuleAction.valueOf(action);
        } catch (Exception e) {

        }
        switch (actionEnum) {
            case Start:
                //启动应用
                handleStop(now);
                logCollector.insert(tableName, new Object[]{String.valueOf(now), module, channel, action});
                break;
            case Stop:
                //结束应用
                handleStop(now);
                break;
        }
    }

    private void handleStop(long now) {
        String rsql = "select * from " + tableName + " order by current desc";
        List<HashMap<String, Object>> lastStart = logCollector.query(rsql);
        if (lastStart.size() >= 1) {
            long timelong = now;
            String startCurrent = "";
            String channel = "";
            String module = "";
            for (HashMap<String, Object> re : lastStart) {
                String action = re.get("action").toString();
                if (action.toLowerCase().equals("start")) {
                    startCurrent = re.get("current").toString();
                    channel = re.get("channel").toString();
                    module = re.get("module").toString();
                    long time = Long.parseLong(startCurrent);
                    timelong -= time;
                    break;
                }
            }

            String[] strArry = {
                    module, channel, startCurrent, String.valueOf(now), String.valueOf(timelong)
            };
            String content = formatLogData(DeviceType.TV, strArry);
            logCollector.log("TVTimelong", content);
            System.out.println("shenshu TVTimelong submit : " + content);
            logCollector.exec("delete from " + tableName);
        }


    }

    public void handleSignalSourceData(String data) {
        String[] dataList = data.split(String.valueOf('\u0005'));
        if (dataList.length >= 3) {
            String timestamp = dataList[1];
            //简单点，直接停掉前面的app相关数据
            this.handleStop(Long.parseLong(timestamp));
        }
    }

    @Override
    public void handleData(String data) {
        String[] dataList = data.split(String.valueOf('\u0005'));
        if (dataList.length < 4) {
            System.out.println("shenshu TVTimelong : rev data length error=" + dataList.length);
        } else {
            String module = dataList[0];
            String channel = dataList[1];
            String action = dataList[2];
            String timestamp = dataList[3];
            TvChannelActionLog(module, channel, action, timestamp);
        }
    }
}
