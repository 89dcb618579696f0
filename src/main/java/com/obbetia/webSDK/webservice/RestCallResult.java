/*
 * Carries a call's outcome, either an error code with a message or code 200 with the raw server
 * response, and converts that raw response into typed values through SkyJSONUtil. Every converter
 * returns a default (empty string, 0, false or null) when the object is null or its text is empty.
 * toDate, toList, toResultList and toObject go through toString first.
 */
package com.obbetia.webSDK.webservice;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.base.ResultList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class RestCallResult {

    /**
     * Client-side codes above the HTTP status range, so they cannot equal a status reported by an
     * HttpException.
     */
    public static final int SocketTimeOutErrorCode = 600;
    public static final int OtherErrorCode = 700;
    public static final int NoSessionErrorCode = 800;

    /**
     * Shared success result with code 200, an empty message and a null object; async calls and
     * empty decrypted bodies return it.
     */
    static RestCallResult NULL = new RestCallResult(){};

    private int errorCode = 200;
    private String errorMessage = ""; // errorMessage

    private Object nodeObject; //服务返回对象

    protected RestCallResult(){

    }

    public RestCallResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public RestCallResult(Object nodeObject) {
        this.errorCode = 200;
        this.nodeObject = nodeObject;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Object getObject(){
        return  nodeObject;
    }


    /**
     * Reads the raw text as a JSON value of type String; a parse failure prints the trace and
     * yields "".
     */
    public String toString() {
        String reuslt = "";
        if (this.nodeObject == null || this.nodeObject.toString().equals("")){
            return reuslt;
        }

        try {
            reuslt = SkyJSONUtil.getInstance().parseObject(this.nodeObject.toString(), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reuslt;
    }

    public int toInt() {
        int reuslt = 0;

        if (this.nodeObject == null || this.nodeObject.toString().equals("")){
            return reuslt;
        }
        // Unlike toString, a parse failure here propagates to the caller.
        reuslt = SkyJSONUtil.getInstance().parseObject(this.nodeObject.toString(), int.class);

        return reuslt;
    }

    public float toFloat() {
        float reuslt = 0F;
        if (nodeObject == null || nodeObject.toString().equals("")) {
            return reuslt;
        }
        reuslt = SkyJSONUtil.getInstance().parseObject(nodeObject.toString(), float.class);

        return reuslt;
    }

    public boolean toBoolean() {
        boolean reuslt = false;

        if (this.nodeObject == null || this.nodeObject.toString().equals("")){
            return reuslt;
        }
        String str = this.nodeObject.toString();

        Pattern pattern = Pattern.compile("[0-9]*");
        // Digit-only text is read as an int, e.g. "2" gives true and "0" false; a value over
        // Integer.MAX_VALUE throws NumberFormatException. Other text, such as "true", is parsed as
        // a JSON boolean.
        if (pattern.matcher(str).matches()) {

            int a = Integer.parseInt(str);

            if (a > 0)
                reuslt = true;
        } else {
            reuslt = SkyJSONUtil.getInstance().parseObject(str, boolean.class);
        }

        return reuslt;
    }

    public Date toDate() {
        // Tries date-and-time first and falls back to date-only text.
        Date d = toDate("yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            d = toDate("yyyy-MM-dd");
        }
        return d;
    }

    public Date toDate(String format) {
        Date date = null;

        String str = toString();
        if (!str.equals("")) {

            SimpleDateFormat f = new SimpleDateFormat(format);
            // Text that doesn't fit the format yields null rather than an exception.
            try {
                date = f.parse(str);
            } catch (ParseException e) {
            }
        }
        return date;
    }

    public <T> List<T> toList(Class<T> clazz) throws Exception {
        List<T> list = null;
        if (this.nodeObject == null || this.nodeObject.toString().equals("")){
            return list;
        }
        String s = toString();
        list = SkyJSONUtil.getInstance().parseArray(s, clazz);

        return list;
    }

    public <T> ResultList<T> toResultList(Class<T> clazz) throws Exception {
        ResultList<T> list = null;
        if (this.nodeObject == null || this.nodeObject.toString().equals("")){
            return list;
        }
        String s = toString();

        // clazz is passed to the TypeReference so the element type of ResultList is known at
        // runtime despite erasure.
        list = SkyJSONUtil.getInstance().parseObject(s,new TypeReference<ResultList<T>>(clazz){});

        return list;
    }

    public <T> T toObject(Class<T> clazz) throws Exception {
        Object object = null;

        if (this.nodeObject == null || this.nodeObject.toString().equals("")) {
            return (T)object;
        }

        String s = toString();
        // Strips one outer pair of brackets so a one-element array such as "[{...}]" is read as
        // that object.
        if (s.startsWith("[") && s.endsWith("]")){
            s = s.substring(1,s.length()-1);
        }
        object = SkyJSONUtil.getInstance().parseObject(s, clazz);

        return (T)object;
    }

}
