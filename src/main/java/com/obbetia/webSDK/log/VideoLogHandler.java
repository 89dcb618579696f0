package com.obbetia.webSDK.log;

import java.util.HashMap;
import java.util.List;

public class VideoLogHandler extends ALogHandler {
    private static VideoLogHandler instance = null;

    private DeviceType devType = DeviceType.TV;


    private VideoLogHandler(String EntryPoint, ILogSdk logCollector, DeviceType devType) {
        super(EntryPoint, logCollector);
        this.devType = devType;
        String sql = "current BIGINT PRIMARY KEY, " +
                "rs_id TEXT, " +
                "rs_name TEXT, " +
                "rs_url TEXT, " +
                "action TEXT, " +
                "begin NUMERIC, " +
                "end NUMERIC, " +
                "timelong NUMERIC";
        logCollector.createTable("video_play_action", sql);

        String rsql = "select * from video_play_action order by current desc";
        List<HashMap<String, Object>> recordData = logCollector.query(rsql);
        if (recordData.size() > 0) {
            //按照异常路径进行处理
            HashMap<String, Object> data = recordData.get(0);
            String rsId = data.get("rs_id").toString();
            String rsName = data.get("rs_name").toString();
            String rsUrl = data.get("rs_url").toString();
            String end = data.get("current").toString();

            String rsql2 = "select * from keepalive order by current desc limit 1";
            List<HashMap<String, Object>> stopData = logCollector.query(rsql2);
            String now = "-1";
            if (stopData.size() > 0) {
                data = stopData.get(0);
                String start = data.get("current").toString();
                long maxTime = 300000;

                now = String.valueOf(Long.parseLong(start) + maxTime);
            }
            long endTime = Math.max(Long.parseLong(now), Long.parseLong(end));

            videoEndAction(rsId, rsName, rsUrl, LogConstants.VideoModuleAction.Stop, -1, endTime);
        }
    }


    public static VideoLogHandler getInstance(String EntryPoint, ILogSdk logCollector, DeviceType devType) {

        if (instance == null) {
            instance = new VideoLogHandler(EntryPoint, logCollector, devType);
        }

        return instance;
    }

    public void VideoSeekLog(String rs_id, String rs_name, String rs_url, LogConstants.VideoModuleAction action, int begin, int end, String timestamp) {
        long current = Long.parseLong(timestamp);
        String rsql = "select * from video_play_action order by current desc limit 1";
        List<HashMap<String, Object>> lastVideoPlayActionRecord = logCollector.query(rsql);
        if (lastVideoPlayActionRecord.size() > 0) {
            String saveVideoId = lastVideoPlayActionRecord.get(0).get("rs_name").toString();
            if (saveVideoId.equals(rs_name)) {
                //如果是同一个视频点，那么记录跳转，如果不是则忽略

                logCollector.insert("video_play_action", new String[]{String.valueOf(current), rs_id, rs_name, rs_url, action.toString(), String.valueOf(begin), String.valueOf(end), String.valueOf(end - begin)});
            }
        }
    }


    public void VideoPlayActionLog(String rs_id, String rs_name, String rs_url, LogConstants.VideoModuleAction action, int timepoint, String timestamp) {

        long now = Long.parseLong(timestamp);

        //先查询最后一条记录是什么
        String rsql = "select * from video_play_action order by current desc limit 1";
        List<HashMap<String, Object>> lastVideoPlayActionRecord = logCollector.query(rsql);
        String saveVideoId;

        if (lastVideoPlayActionRecord.size() > 0) {
            HashMap<String, Object> checkRecord = lastVideoPlayActionRecord.get(0);
            saveVideoId = checkRecord.get("rs_name").toString();
            if (!saveVideoId.equals(rs_name)) {
                String lastId = checkRecord.get("rs_id").toString();
                String lastUrl = checkRecord.get("rs_url").toString();

                int last_timepoint = Integer.parseInt(checkRecord.get("end").toString() != null &&
                        !"0".equals(checkRecord.get("end").toString()) ? checkRecord.get("end").toString() :
                        checkRecord.get("begin").toString());

                VideoPlayActionLog(lastId, saveVideoId, lastUrl, LogConstants.VideoModuleAction.Stop, last_timepoint, timestamp);
            }
        }

        switch (action) {
            case Start:
                //启动播放
                logCollector.insert("video_play_action", new String[]{String.valueOf(now), rs_id, rs_name, rs_url, action.toString(), String.valueOf(timepoint), "0", "0"});
                break;
            case Pause:
                //暂停
                logCollector.insert("video_play_action", new String[]{String.valueOf(now), rs_id, rs_name, rs_url, action.toString(), String.valueOf(timepoint), "0", "0"});
                break;
            case Resume:
                //只有上一个事件是暂停时，才更新，反之忽略
                if (lastVideoPlayActionRecord.size() > 0) {
                    HashMap<String, Object> checkRecord = lastVideoPlayActionRecord.get(0);
                    String lastAction = checkRecord.get("action").toString();
                    if (lastAction.equals("Pause")) {
                        String lastCurrent = checkRecord.get("current").toString();
                        //此时记录本次暂停的时间点
                        String timelong = String.valueOf(now - Long.parseLong(lastCurrent));

                        logCollector.exec("update video_play_action set timelong=" + timelong + ", end=" + timepoint + " where current=" + checkRecord.get("current").toString());
                        logCollector.insert("video_play_action", new String[]{String.valueOf(now), rs_id, rs_name, rs_url, action.toString(), String.valueOf(timepoint), "0", "0"});
                    }
                }
                break;
            case Stop:
                //结束播放
                videoEndAction(rs_id, rs_name, rs_url, action, timepoint, now);
                break;
        }
    }


    private void videoEndAction(String rs_id, String rs_name, String rs_url, LogConstants.VideoModuleAction action, int timepoint, long now) {

        //最后一条记录是Stop,那么查询最后一条Start记录
        String rsql = "select * from video_play_action where action='Start' or action='Pause' order by current desc";
        List<HashMap<String, Object>> lastStart = logCollector.query(rsql);
        if (lastStart.size() >= 1) {

            long timelong = now;
            int beginPoint = 0;
            String beginCurrent = "";
            for (HashMap<String, Object> re : lastStart) {
                String lastAction = re.get("action").toString();
                if (lastAction.equals("Start")) {
                    beginCurrent = re.get("current").toString();
                    beginPoint = Integer.parseInt(re.get("begin").toString());
                    long time = Long.parseLong(beginCurrent);
                    timelong -= time;
                    break;
                } else if (lastAction.equals("Pause")) {
                    String cost = re.get("timelong").toString();
                    timelong -= Long.parseLong(cost);
                }
            }

            //抽取所有记录，上传后删除
            rsql = "select * from video_play_action order by current";
            List<HashMap<String, Object>> timeRecord = logCollector.query(rsql);

            String logName = "VideoPlayAction";
            if (devType.equals(DeviceType.A)) {
                logName = "A" + logName;
            }
            //组装数据
            String content;
            if (timeRecord.size() > 0) {


                for (HashMap<String, Object> re : timeRecord) {


                    //把@转换成分隔符
                    String url = re.get("rs_url").toString();
                    url = url.replace("@", String.valueOf('\u0005'));

                    String[] strArry =
                            {re.get("rs_id").toString(),
                                    re.get("rs_name").toString(),
                                    url,
                                    re.get("action").toString(), re.get("begin").toString(), re.get("end").toString()


                            };
                    content = formatLogData(devType, strArry, re.get("current").toString());

                    logCollector.log(logName, content);
                    System.out.println("shenshu " + logName + " submit : " + content);

                }

                //上传end记录
                String url = rs_url.replace("@", String.valueOf('\u0005'));

                String[] strArry = {
                        rs_id, rs_name, url, action.toString(), String.valueOf(timepoint), "0"
                };
                content = formatLogData(devType, strArry, String.valueOf(now));
                logCollector.log(logName, content);
                System.out.println("shenshu " + logName + " submit : " + content);


                strArry = new String[]{
                        rs_id, rs_name, url, String.valueOf(timelong), String.valueOf(beginPoint), String.valueOf(timepoint), beginCurrent, String.valueOf(now)
                };
                content = formatLogData(devType, strArry);
                logName = "VideoPlayTimelong";
                if (devType.equals(DeviceType.A)) {
                    logName = "A" + logName;
                }
                logCollector.log(logName, content);
                System.out.println("shenshu " + logName + " submit : " + content);
                String rsql2 = "delete from video_play_action";
                logCollector.exec(rsql2);
            }
        }
    }

    @Override
    public void handleData(String data) {
        String[] dataList = data.split(String.valueOf('\u0005'));

        if (dataList.length < 7) {
            System.out.println("shenshu VideoActionLog : rev data length error=" + dataList.length);
        } else {
            String rs_id = dataList[0];
            String rs_name = dataList[1];
            String rs_url = dataList[2];
            String action = dataList[3];
            String begin = dataList[4];

            if (dataList.length > 7) {
                //Seek
                VideoSeekLog(rs_id, rs_name, rs_url, LogConstants.VideoModuleAction.valueOf(action), Integer.parseInt(begin), Integer.parseInt(dataList[5]), dataList[6]);
            } else {
                //普通事件记录
                VideoPlayActionLog(rs_id, rs_name, rs_url, LogConstants.VideoModuleAction.valueOf(action), Integer.parseInt(begin), dataList[5]);
            }

        }
    }
}
