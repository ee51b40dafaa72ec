/*
 * Robolectric tests of start-up against a real local HTTP server: setUp starts a JDK HttpServer on
 * a free port and points the jm_data status_url preference at it, each test puts the JSON body to
 * serve in status, and launch runs SplashActivity until it starts MainActivity, then builds that
 * activity from the intent. The tests check the server-off notice, the redirect to a browser, the
 * once-a-day message and an unreachable server.
 */
package com.quavonor.smartjm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static com.quavonor.smartjm.Utils.AppController.svStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private HttpServer server;
	/**
	 * Read by the handler on every request, so a test must set it before calling launch.
	 */
	private String status;

	@Before
	public void setUp() throws IOException {
		svStatus.setStatus(null);
		// Port 0 lets the system choose a free port; a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = status.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
		setStatusUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/appStatus.jsp");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static SharedPreferences jmData() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("jm_data", Activity.MODE_PRIVATE);
	}

	static void setStatusUrl(String url) {
		// commit() writes synchronously, so the value is in place before SplashActivity reads it.
		jmData().edit().putString("status_url", url).commit();
	}

	// SplashActivity 를 띄우고, 상태를 받아 넘겨준 MainActivity 를 띄운다
	static MainActivity launch() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls for up to 400 × 25 ms = 10 seconds: Volley works on its own threads and posts the
		// response to the main looper, which Robolectric runs only when idle() is called.
		for (int i = 0; i < 400 && next == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void statusOffViewShowsNoticeAndCloses() throws InterruptedException {
		status = "{\"status\":\"off\",\"offAction\":\"view\",\"offText\":\"서버 점검 중입니다.\"}";
		MainActivity main = launch();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("알 림", dialog.getTitle().toString());
		assertEquals("서버 점검 중입니다.", dialog.getMessage().toString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void statusOffMoveOpensBrowser() throws InterruptedException {
		// The relative offUrl is expected to open in a browser, resolved against the site's base
		// address.
		status = "{\"status\":\"off\",\"offAction\":\"move\",\"offUrl\":\"mobile/notice.jsp\"}";
		MainActivity main = launch();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://app.sample-naming.example/mobile/notice.jsp", browser.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void dailyMessageStaysAwayForTheDayOnceChecked() throws InterruptedException {
		status = "{\"status\":\"msg\",\"msgAction\":\"view\",\"eventFlag\":\"off\",\"msgText\":\"오늘의 안내\"}";
		launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View content = dialog.getWindow().getDecorView();
		assertNotNull(Views.withText(content, "오늘의 안내"));
		// Ticking the box before confirming should store today's date, so the next start shows no
		// dialog and the count stays at 1.
		Views.withText(content, "오늘 하루 보지 않기").performClick();
		Views.withText(content, "확인").performClick();

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// A stored date other than today's brings the dialog back.
		jmData().edit().putString("main_dialogDate", "20000101").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void unreachableStatusStillStartsMain() throws InterruptedException {
		// With the server stopped the request fails; MainActivity still starts and, with no status
		// set, shows no dialog.
		server.stop(0);
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
