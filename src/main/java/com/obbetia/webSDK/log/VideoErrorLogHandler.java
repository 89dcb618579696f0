package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class VideoErrorLogHandler extends ALogHandler {

    private static VideoErrorLogHandler instance = null;

    private DeviceType devType = DeviceType.TV;


    private VideoErrorLogHandler(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
        super(EntryPoint, logCollector);
        String sql = "current BIGINT PRIMARY KEY, " +
                "rsname TEXT, " +
                "rsid INT," +
                "rsurl TEXT, " +
                "action TEXT";
        logCollector.createTable("video_stuck", sql);
        String rsql = "delete from video_stuck ";
        logCollector.exec(rsql);


    }

    public static VideoErrorLogHandler getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {

        if (instance == null) {
            instance = new VideoErrorLogHandler(EntryPoint, logCollector, devType);
            instance.devType = devType;
        }

        return instance;
    }

    public void ModuleActionLog(String rsName, String rsId, String url, String action, String timestamp) {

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
                logCollector.insert("video_stuck", new Object[]{String.valueOf(now), rsName, rsId, url, action});
                break;
            case Stop:
                //结束应用
                handleStop(rsName, now);
                break;
        }
    }


    private void handleStop(String rsName, long now) {
        // 转义单引号，避免拼接SQL时被注入
        String safeRsName = rsName == null ? null : rsName.replace("'", "''");
        String rsql = "select * from video_stuck where rsname='" + safeRsName + "' order by current desc";
        List<HashMap<String, Object>> lastStart = logCollector.query(rsql);
        if (lastStart.size() >= 1) {
            long timelong = now;
            String url = "";
            String rsId = "0";
            for (HashMap<String, Object> re : lastStart) {
                String action = re.get("action").toString();
                rsId = re.get("rsid").toString();
                if (action.toLowerCase().equals("start")) {
                    long time = Long.parseLong(re.get("current").toString());
                    timelong -= time;
                    url = re.get("rsurl").toString();
                    break;
                }
            }

            if (timelong > 500) {


                //error_code:卡顿
                String[] strArry = {
                        "-1", url, rsName, rsId, "block", String.valueOf(timelong), "", ""
                };
                String content = formatLogData(devType, strArry);
                String logName = "VideoErrorRecordNew";
                if (devType.equals(DeviceType.A)) {
                    logName = "A" + "VideoErrorRecordNew";
                } else if (devType.equals(DeviceType.TV)) {
                    String[] strArry2 = {
                            LogAPIForPush.systemversion, "-1", url, rsName, rsId, "block", String.valueOf(timelong), "", ""
                    };
                    content = formatLogData(devType, strArry2);
                }
                logCollector.log(logName, content);
                System.out.println("shenshu " + logName + " submit : " + content);
            }

            String rsql2 = "delete from video_stuck  where rsname='" + safeRsName + "'";
            logCollector.exec(rsql2);
        }
    }

    @Override
    public void handleData(String data) {

        String[] dataList = data.split(String.valueOf('\u0005'));
        if (dataList.length < 5) {
            System.out.println("shenshu VideoStuck : rev data length error=" + dataList.length);
        } else {
            String rsName = dataList[0];
            String rsId = dataList[1];
            String url = dataList[2];
            String action = dataList[3];
            String timestamp = dataList[4];
            ModuleActionLog(rsName, rsId, url, action, timestamp);
        }
    }

}
