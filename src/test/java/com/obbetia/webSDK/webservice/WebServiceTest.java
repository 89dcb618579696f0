/*
 * Runs each kind of web SDK client against a local HTTP server that starts once per class from the
 * /standin resource folder. The clients covered are the simple and complex factories, a
 * controller-path service, GRestClient, XRestClient and an asynchronous UpgradeService. Each test
 * checks both the parsed reply and the request the server recorded. The server keeps requests per
 * path key, and last(key) reads the newest one, so every assertion depends on the request its own
 * test just sent. Sessions are static per client class, so they are reset before every test.
 */
package com.obbetia.webSDK.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbetia.server.StandInServer;
import com.obbetia.webSDK.factory.WebSimpleFactory;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoDomain;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoService;
import com.obbetia.webSDK.webservice.movie.GUpgradeWebService;
import com.obbetia.webSDK.webservice.movieUpGrade.MovieUpgradeDomain;
import com.obbetia.webSDK.webservice.resource.Media;
import com.obbetia.webSDK.webservice.resource.Resource;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreBeanList;
import com.obbetia.webSDK.webservice.tcappstore.AppStoreServiceImpl;
import com.obbetia.webSDK.webservice.upgrade.UpgradeDomain;
import com.obbetia.webSDK.webservice.upgrade.UpgradeService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The web SDK's client kinds against the stand-in server on loopback. */
public class WebServiceTest {
	/**
	 * Path key under which the server records upgrade-info calls. It is shared by the
	 * simple-factory test, the async test and the GET test, and the UpgradeService base
	 * "/Framework/tvos/" plus action "getUpgradeInfo" lands on it.
	 */
	private static final String UPGRADE_INFO = "Framework/tvos/index.php/base/upgrade/upgradeAction/getUpgradeInfo";
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The resource folder is turned into a File through its URI, so /standin must sit on the
		// class path as a directory. start() returns the running server, which is kept for every
		// test.
		server = new StandInServer(new File(WebServiceTest.class.getResource("/standin").toURI())).start();
		// Publishes the server's host:port under webSDK.upgrade.host for SDK code that reads that
		// property.
		System.setProperty("webSDK.upgrade.host", server.hostPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setSessions() {
		// errorCodes sets an empty session, so resetting all three client kinds here keeps the
		// tests independent of order.
		RestClient.setSession("s1");
		GRestClient.setSession("s1");
		XRestClient.setSession("s1");
	}

	/**
	 * Newest request recorded under the key. If none was recorded, get(-1) throws
	 * IndexOutOfBoundsException rather than returning null.
	 */
	private static StandInServer.Request last(String key) {
		List<StandInServer.Request> list = server.requests(key);
		return list.get(list.size() - 1);
	}

	@Test
	public void restClientServiceFromSimpleFactoryParsesReply() {
		UpgradeDomain d = WebSimpleFactory.getInstance(server.hostPort()).createUpgradeService().getUpgradeInfo("00aa");

		assertEquals(20, d.final_version);
		assertEquals("fixes", d.desc);
		StandInServer.Request r = last(UPGRADE_INFO);
		// The session travels as _s and the mac as given; ws only has to be present, its value is
		// not checked.
		assertEquals("s1", r.params.get("_s"));
		assertEquals("00aa", r.params.get("mac"));
		assertTrue(r.params.containsKey("ws"));
	}

	@Test
	public void complexFactoryResourceTurnsPageIntoEntities() throws Exception {
		@SuppressWarnings("unchecked")
		Resource<Media> rs = XWebComplexFactory.getInstance(server.hostPort()).getClassInstance(Resource.class, Media.class);

		ResultList<Media> list = rs.listTops("hotSearch", 0, 10);

		assertEquals(2, list.total);
		assertEquals("Sky", list.getObjects().get(1).title);
		// topCate equals Media's type id, so the category sent follows the entity class handed to
		// the factory.
		assertEquals(Media.getTypeID(), last("index.php/aggregation/Api/ListTop").params.get("topCate"));
	}

	@Test
	public void javaBaseServicePostsToControllerPath() {
		CamellisTVInfoDomain domain = new CamellisTVInfoDomain();
		domain.setMac("00aa");

		// The reply string of the controller call is returned as is; the path key keeps the
		// spelling "submmit" that the server records.
		assertEquals("tv-session-1", new CamellisTVInfoService(server.hostPort()).submitTVInfo2Camellis(domain));
		assertEquals("00aa", last("tvinfo/submmitTVInfo").params.get("mac"));
	}

	@Test
	public void gRestClientSendsMacAndTvInfo() throws Exception {
		// The mac and tvinfo are static on GRestClient and stay set for later GRestClient calls in
		// this class.
		GRestClient.setMac("00aa");
		GRestClient.setTVInfo("model=T1");
		GUpgradeWebService service = WebSimpleFactory.getInstance(server.hostPort()).createGUpgradeService();

		List<MovieUpgradeDomain> list = service.callFunc("GetMovieUpgrade", new HashMap<String, String>())
				.toList(MovieUpgradeDomain.class);

		assertEquals("player", list.get(0).getModuleName());
		StandInServer.Request r = last("upgrade/upgradeAction/GetMovieUpgrade");
		// The mac goes as the _mac parameter, while tvinfo goes as an HTTP header, not a
		// parameter.
		assertEquals("00aa", r.params.get("_mac"));
		assertEquals("model=T1", r.headers.get("tvinfo"));
	}

	@Test
	public void xRestClientDispatchesOnCtype() throws Exception {
		XRestClient.setChannel("ch1");
		// "/appstore" is appended to host:port, which is why the request key starts with
		// "appstore/".
		AppStoreServiceImpl store = XWebComplexFactory.getInstance(server.hostPort() + "/appstore")
				.getClassInstance(AppStoreServiceImpl.class);

		AppStoreBeanList list = store.getAppList("3", 0, 10);

		assertEquals(2, list.count);
		assertEquals("com.example.b", list.data.get(1).packagename);
		StandInServer.Request r = last("appstore/classlist");
		assertEquals("3", r.params.get("classid"));
		// Channel travels as _c and session as _s next to the call's own classid.
		assertEquals("ch1", r.params.get("_c"));
		assertEquals("s1", r.params.get("_s"));
	}

	@Test
	public void asyncCallAnswersOnPoolThread() throws Exception {
		UpgradeService service = new UpgradeService(server.hostPort() + "/Framework/tvos/");
		final AtomicReference<RestClient.CallResult> got = new AtomicReference<RestClient.CallResult>();
		final CountDownLatch done = new CountDownLatch(1);
		// Only onCallbackInThread matters here; it stores the result and releases the latch the
		// test thread waits on.
		service.setAsyncCallbackListener(new RestClient.IAsyncCallbackListener() {
			public void onCallbackInThread(RestClient.CallResult value) {
				got.set(value);
				done.countDown();
			}

			public void onCallbackMainThread(RestClient.CallResult value) {
			}
		});
		// Count taken first so the end can prove exactly one upgrade-info request was sent.
		int before = server.requests(UPGRADE_INFO).size();
		try {
			// The asynchronous call returns at once with no object; the parsed reply arrives only
			// through the callback.
			assertNull(service.getUpgradeInfoNew("00aa").getObject());
			assertTrue(done.await(10, TimeUnit.SECONDS));
		} finally {
			// finish runs in finally so the worker pool is ended even when the await times out.
			service.finish();
		}
		assertEquals("getUpgradeInfo", got.get().actionName);
		assertEquals(20, got.get().value.toObject(UpgradeDomain.class).final_version);
		// The pool's destroy ends its idle workers: the call is not sent again.
		Thread.sleep(300);
		// before + 1: the one call counts once; the preceding sleep gives a resend time to show
		// up.
		assertEquals(before + 1, server.requests(UPGRADE_INFO).size());
	}

	@Test
	public void errorCodes() {
		// Count over all keys, so any request at all would be noticed.
		int before = server.requests().size();
		RestClient.setSession("");
		Map<String, String> none = new HashMap<String, String>();
		// Empty session: the call yields 800 and, as the next line checks, reaches no server.
		assertEquals(800, new RestClient(server.hostPort(), "res", "History").callFunc("GetHistoryList", none).getErrorCode());
		assertEquals(before, server.requests().size());

		RestClient.setSession("s1");
		assertEquals(404, new RestClient(server.hostPort(), "res", "History").callFunc("Missing", none).getErrorCode());
		// The connection to loopback port 1 fails, giving 700; the signed RestClient and
		// GRestClient calls below must keep that code.
		assertEquals(700, new RestClient("127.0.0.1:1", "res", "History").callFunc("GetHistoryList", none).getErrorCode());
		// A signed call that fails keeps its error code too.
		assertEquals(700, new RestClient("127.0.0.1:1", "res", "History").callFunc("GetHistoryList", none, true).getErrorCode());
		assertEquals(700, new GRestClient("127.0.0.1:1", "res", "History").callFunc("GetHistoryList", none, true).getErrorCode());
	}

	@Test
	public void getSendsValuesWithReservedCharactersWhole() {
		UpgradeService service = new UpgradeService(server.hostPort() + "/Framework/tvos/");
		// With GET the parameters travel in the query string, so "&", "=", the space and the
		// non-ASCII character must be encoded for the server to read back the whole value.
		service.setHttpMethod("GET");
		Map<String, String> params = new HashMap<String, String>();
		params.put("mac", "a&b=c 中");

		service.callFunc("getUpgradeInfo", params);

		assertEquals("a&b=c 中", last(UPGRADE_INFO).params.get("mac"));

		CamellisTVInfoService tvInfo = new CamellisTVInfoService(server.hostPort());
		// The controller-path service must encode the same value the same way when switched to
		// GET.
		tvInfo.setHttpMethod("GET");
		CamellisTVInfoDomain domain = new CamellisTVInfoDomain();
		domain.setMac("a&b=c 中");
		tvInfo.submitTVInfo2Camellis(domain);
		assertEquals("a&b=c 中", last("tvinfo/submmitTVInfo").params.get("mac"));
	}
}
