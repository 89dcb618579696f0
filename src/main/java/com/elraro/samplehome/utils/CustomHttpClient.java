/*
 * Builds one HttpClient lazily and hands the same instance to every caller. The client uses
 * HTTP/1.1 with Expect: 100-Continue, a fixed user agent, and a thread-safe pooled connection
 * manager that serves both http and https. Because the pool is thread-safe, many threads may run
 * requests on this client at once. All settings are fixed when the client is first built; later
 * calls cannot change them.
 */
package com.elraro.samplehome.utils;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class CustomHttpClient {  
    //设置参数  
	
	public static final int CONNECT_TIMEOUT = 10 * 1000;    // 连接超时时间  
    public static final int READ_TIMEOUT = 10 * 1000;       // 读取时间  
    public static final int WAIT_TIMEOUT = 60 * 1000;       // 等待时间  
    /**
     * Upper bound on pooled connections across all hosts.
     */
    public static final int MAX_TOTAL_CONNECTIONS = 800; // 连接池最大连接数  
    /**
     * Cap for one route (host), so a single host may hold at most half the pool.
     */
    public static final int MAX_ROUTE_CONNECTIONS = 400; // 每个路由最大连接数  
  
    private static HttpClient customHttpClient = null;  // 建立HttpClient 实例  
  
    // 私有对象，不需要给其他类调用  
    private CustomHttpClient() {} 
    
    /** 
     * 获得httpclient的实例 
     */  
    public synchronized static HttpClient getHttpClient() { 
    	
    	// The method is synchronized on the class, so concurrent first callers cannot each build a
    	// client; only one is ever stored.
    	do {
    		// 如果为空的话，实例化HttpClient 
            if (null == customHttpClient) {  
                HttpParams params = new BasicHttpParams();  
                
                // 设置一些基本参数  
                //协议版本  
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);  
                //字符集  
                HttpProtocolParams.setContentCharset(params, "US-ASCII");  
                //使用Expect: 100-Continue握手  
                HttpProtocolParams.setUseExpectContinue(params, true);  
                // Sent as the User-Agent header on every request made through this client.
                HttpProtocolParams.setUserAgent(params, "Mozilla/5.0 (Linux;Android 2.2.1;en-us;Nexus One Build/FRG83) AppleWebkit/533.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");  
                
                // 设置最大连接数  
                ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);  
                
                // 设置每个路由最大连接数  
                ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);  
                ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);  
                
                // 设置连接超时和 Socket 超时  
                ConnManagerParams.setTimeout(params, 5000L);  
                // 20000 ms, that is 20 s, to open a connection.
                HttpConnectionParams.setConnectionTimeout(params, 20000);  
                // 20000 ms socket read timeout: a read with no data for 20 s fails.
                HttpConnectionParams.setSoTimeout(params, 20000);  
                
                // 设置HttpClient支持HTTP和HTTPS两种模式  
                SchemeRegistry schRegistry = new SchemeRegistry();  
                // Plain sockets on default port 80.
                schRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
                // The default SSL socket factory on port 443.
                schRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));  
                
                // 使用线程安全的连接管理来创建HttpClient  
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schRegistry);  
                customHttpClient = new DefaultHttpClient(conMgr, params);  
            }
    	} while(false);
    	
        // Every call after the first returns this same instance.
        return customHttpClient;  
    }  
}
