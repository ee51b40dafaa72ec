/*
 * Robolectric tests of MainActivity's visible behaviour: start-up layout and URL, bottom bar, link
 * handling, back key, video pausing, file upload, update notice and quick menu. Each test builds
 * the activity through startMain and inspects the static MainActivity.mWebView through its shadow.
 * startMain, goOffline and START_URL are reused by the other test classes.
 */
package com.quavonor.smartjm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavonor.smartjm.Utils.enqUtils;
import com.rampo.updatechecker.UpdateChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.quavonor.smartjm.Utils.AppController.svStatus;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Its version 2.5 is the one updateNoticeOpensStore compares against: a store version of 2.6
	 * must show the notice and 2.5 must not.
	 */
	static final String START_URL = "https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5";

	@Before
	public void setUp() {
		svStatus.setStatus(null);
	}

	@After
	public void tearDown() {
		// The store version set by updateNoticeOpensStore would otherwise remain for later tests
		// in the same JVM.
		System.clearProperty(UpdateChecker.STORE_VERSION);
	}

	static MainActivity startMain() {
		// setup() runs onCreate, onStart and onResume, so the page load and any start-up dialog
		// happen before this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void goOffline(Context context) {
		// With every network removed the connectivity shadow reports no active network, which the
		// app treats as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
	}

	@Test
	public void startShowsMainScreenAndLoadsStartUrl() {
		MainActivity main = startMain();
		int[] ids = {R.id.MainRelativeLayout, R.id.webView, R.id.bottomLayout, R.id.btnBack, R.id.btnForward,
				R.id.btnHome, R.id.btnInfo, R.id.btnFull, R.id.btnJM, R.id.btnQR, R.id.circleButton};
		for (int id : ids) {
			assertNotNull(main.findViewById(id));
		}
		// The round button is hidden at start and appears only in full-screen mode, checked in
		// bottomBarButtons.
		assertEquals(View.GONE, main.findViewById(R.id.circleButton).getVisibility());
		ShadowWebView web = shadowOf(MainActivity.mWebView);
		assertEquals(START_URL, web.getLastLoadedUrl());
		assertTrue(web.getJavascriptInterface("AppInterface") instanceof enqUtils.WebAppBridge);
	}

	@Test
	public void bottomBarButtons() {
		MainActivity main = startMain();
		ShadowWebView web = shadowOf(MainActivity.mWebView);
		// Two history entries put the view on the second page, so Back has somewhere to go and
		// Forward is available afterwards.
		web.pushEntryToHistory("https://app.sample-naming.example/mobile/a.jsp");
		web.pushEntryToHistory("https://app.sample-naming.example/mobile/b.jsp");
		main.findViewById(R.id.btnBack).performClick();
		main.findViewById(R.id.btnForward).performClick();
		assertEquals(1, web.getGoBackInvocations());
		assertEquals(1, web.getGoForwardInvocations());

		for (int id : new int[]{R.id.btnHome, R.id.btnJM}) {
			// Another page is loaded first so that reaching START_URL proves each button reloaded
			// the start page.
			MainActivity.mWebView.loadUrl("https://app.sample-naming.example/mobile/c.jsp");
			main.findViewById(id).performClick();
			assertEquals(START_URL, web.getLastLoadedUrl());
		}

		View bottom = main.findViewById(R.id.bottomLayout);
		View circle = main.findViewById(R.id.circleButton);
		// Full screen hides the bottom bar and shows the round button; pressing that button
		// reverses both.
		main.findViewById(R.id.btnFull).performClick();
		assertEquals(View.GONE, bottom.getVisibility());
		assertEquals(View.VISIBLE, circle.getVisibility());
		circle.performClick();
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals(View.GONE, circle.getVisibility());

		// The share text must end with a blank line and then this URL.
		svStatus.setSocialShareURL("https://share.sample-naming.example/jm");
		main.findViewById(R.id.btnInfo).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttps://share.sample-naming.example/jm"));
	}

	@Test
	public void linksInPage() {
		MainActivity main = startMain();
		WebView webView = MainActivity.mWebView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		ShadowActivity activity = shadowOf(main);

		String page = "https://app.sample-naming.example/mobile/result.jsp";
		// Returning false while the URL shows as last loaded means the client loads ordinary pages
		// into the view itself.
		assertFalse(client.shouldOverrideUrlLoading(webView, page));
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(main.getPackageManager()).installPackage(installed);
		// Each pair is a link and the URL the started VIEW intent must carry: an intent: link
		// becomes its scheme plus path when its package is installed and a market page for the
		// package when it is not; the first pair expects the scheme URL although its package is
		// not installed here, and tel: passes through unchanged.
		String[][] cases = {
				{"intent://kakaopay/pg?token=1#Intent;scheme=kakaotalk;package=com.kakao.talk;end", "kakaotalk://kakaopay/pg?token=1"},
				{"intent://open/1#Intent;scheme=exampleapp;package=com.example.installed;end", "exampleapp://open/1"},
				{"intent://open/1#Intent;scheme=exampleapp;package=com.example.missing;end", "market://details?id=com.example.missing"},
				{"tel:0212345678", "tel:0212345678"}};
		for (String[] c : cases) {
			assertTrue(client.shouldOverrideUrlLoading(webView, c[0]));
			Intent view = activity.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(c[1], view.getDataString());
		}
		// 처리할 앱이 없는 스킴은 화면을 죽이지 않는다
		shadowOf(main.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so a
		// true result here shows the client survives that.
		assertTrue(client.shouldOverrideUrlLoading(webView, "exampleapp://open/1"));

		goOffline(main);
		// Offline, even an ordinary page is intercepted and the error screen started instead.
		assertTrue(client.shouldOverrideUrlLoading(webView, page));
		assertEquals(EnIntErrActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKey() throws InterruptedException {
		MainActivity main = startMain();
		shadowOf(MainActivity.mWebView).pushEntryToHistory("https://app.sample-naming.example/mobile/a.jsp");
		shadowOf(MainActivity.mWebView).pushEntryToHistory("https://app.sample-naming.example/mobile/b.jsp");
		// With history, the back key goes back in the web view and reports the key as handled.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(MainActivity.mWebView).getGoBackInvocations());

		main.onBackPressed();
		assertEquals("한번 더 뒤로가기를 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
		// Waiting 2.1 seconds lets the double-press window lapse, so the next press only shows the
		// toast again and the one after it finishes.
		Thread.sleep(2100);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());

		MainActivity offline = startMain();
		goOffline(offline);
		// Offline, two quick presses only show the connection toast and never finish.
		offline.onBackPressed();
		offline.onBackPressed();
		assertEquals("인터넷 연결을 확인해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(offline.isFinishing());
	}

	@Test
	public void videoPausesOnlyWhilePlaying() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Before a video page is loaded, pausing the activity must not pause the web view; after
		// loading a playVideo page it must.
		controller.pause();
		assertFalse(shadowOf(MainActivity.mWebView).wasOnPauseCalled());
		controller.resume();
		MainActivity.mWebView.loadUrl("https://app.sample-naming.example/mobile/playVideo.jsp?id=1");
		controller.pause();
		assertTrue(shadowOf(MainActivity.mWebView).wasOnPauseCalled());
	}

	@Test
	@Config(shadows = ShadowFileChooserParams.class)
	public void fileUploadHandsResultToPage() {
		MainActivity main = startMain();
		final List<Uri[]> received = new ArrayList<Uri[]>();
		ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				received.add(value);
			}
		};
		WebChromeClient chrome = shadowOf(MainActivity.mWebView).getWebChromeClient();
		Uri file = Uri.parse("content://files/photo.jpg");

		chrome.onShowFileChooser(MainActivity.mWebView, callback, new Params());
		ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
		// The chooser is started for result with request code 1, the value FILE_CHOOSER_REQUEST is
		// expected to have.
		assertEquals(1, chooser.requestCode);
		shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertArrayEquals(new Uri[]{file}, received.get(0));

		chrome.onShowFileChooser(MainActivity.mWebView, callback, new Params());
		// A cancelled pick must still answer the page with null and clear the static callback so
		// it is not reused.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(received.get(1));
		assertNull(enqUtils.mUploadMessageAll);
	}

	@Test
	public void updateNoticeOpensStore() {
		// A store version newer than the 2.5 in START_URL must bring up the update notice, and its
		// button must open the app's store page.
		System.setProperty(UpdateChecker.STORE_VERSION, "2.6");
		MainActivity main = startMain();
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		assertNotNull(Views.withText(dialog, "최신버전 업데이트 안내"));
		Views.withText(dialog, "Play스토어 이동하기").performClick();
		assertEquals("market://details?id=com.quavonor.smartjm", shadowOf(main).getNextStartedActivity().getDataString());

		System.setProperty(UpdateChecker.STORE_VERSION, "2.5");
		// Clears dialogs recorded so far, so a null afterwards means the equal version showed
		// none.
		ShadowAlertDialog.reset();
		startMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuKeyOpensQuickMenu() {
		MainActivity main = startMain();
		View root = main.findViewById(R.id.MainRelativeLayout);
		// The menu key opens a quick menu whose Email item starts a chooser with the site address
		// at the end of the text.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		Views.withText(root, "Email").performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.sample-naming.example/mobile/"));

		// The back key closes the menu first, removing its items from the view tree.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(Views.withText(root, "Email"));
	}

	// Robolectric 에는 WebView 엔진이 없어 파일 선택 결과 해석을 엔진 대신 한다
	@Implements(WebChromeClient.FileChooserParams.class)
	public static class ShadowFileChooserParams {
		/**
		 * Returns null for any result but RESULT_OK with a data URI, otherwise a one-element
		 * array; only single selection is modelled.
		 */
		@Implementation
		public static Uri[] parseResult(int resultCode, Intent data) {
			if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
				return null;
			}
			return new Uri[]{data.getData()};
		}
	}

	// 페이지의 file input 이 넘기는 파일 선택 조건
	private static class Params extends WebChromeClient.FileChooserParams {
		@Override
		public int getMode() {
			return MODE_OPEN;
		}

		@Override
		public String[] getAcceptTypes() {
			return new String[]{"image/*"};
		}

		@Override
		public boolean isCaptureEnabled() {
			return false;
		}

		@Override
		public CharSequence getTitle() {
			return null;
		}

		@Override
		public String getFilenameHint() {
			return null;
		}

		@Override
		public Intent createIntent() {
			// The intent onShowFileChooser starts; the test picks it up as the next activity
			// started for result.
			return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		}
	}
}
