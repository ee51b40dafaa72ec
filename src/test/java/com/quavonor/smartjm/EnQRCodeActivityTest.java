/*
 * Robolectric tests that drive the QR scanner end to end: scan() presses MainActivity's QR button,
 * builds the scanner from the started intent, feeds its camera one synthetic frame holding a QR
 * code and hands the result back to MainActivity, where the tests check what the web view loaded.
 * Other tests cover a refused camera permission and the error screen shown when starting offline.
 */
package com.quavonor.smartjm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.quavonor.smartjm.Utils.AppController.svStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnQRCodeActivityTest {

	@Before
	public void setUp() {
		// svStatus is static and shared by every test class, so a status left by another test
		// could change how MainActivity starts.
		svStatus.setStatus(null);
		// With the permission granted, onCreate makes no request and onResume opens the camera.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
	}

	// QR 버튼 → EnQRCodeActivity 에 카메라 프레임 한 장 → 결과를 MainActivity 로 돌려준다
	private MainActivity scan(String text) throws WriterException {
		MainActivity main = MainActivityTest.startMain();
		main.findViewById(R.id.btnQR).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		Activity reader = Robolectric.buildActivity(EnQRCodeActivity.class, started.intent).setup().get();

		Camera camera = ReflectionHelpers.getField(reader, "mCamera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds width × height luminance bytes followed by half as many chroma bytes; a
		// 640×480 preview needs 307200 + 153600 = 460800.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0x80);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark cells get 0x10 and light cells 0xEB, the video-range black and white
				// luminance levels; the 0x80 fill leaves chroma neutral.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0x10 : 0xEB);
			}
		}
		// Calls onPreviewFrame directly, so the decode has finished when the asserts run.
		shadowOf(camera).invokePreviewCallback(frame);

		assertTrue(reader.isFinishing());
		assertEquals(EnQRCodeActivity.RESULT_QRCODE, shadowOf(reader).getResultCode());
		Intent result = shadowOf(reader).getResultIntent();
		assertEquals(text, result.getStringExtra("qrcode_result"));
		shadowOf(main).receiveResult(started.intent, shadowOf(reader).getResultCode(), result);
		return main;
	}

	@Test
	public void qrCodeUrlIsLoaded() throws WriterException {
		scan("https://app.sample-naming.example/mobile/qr.jsp?id=7");
		assertEquals("https://app.sample-naming.example/mobile/qr.jsp?id=7", shadowOf(MainActivity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void qrCodeTextIsNotLoaded() throws WriterException {
		scan("Hong Gildong 010-1234-5678");
		// Plain text comes back the same way but must not be loaded, so the web view stays on the
		// start URL.
		assertEquals(MainActivityTest.START_URL, shadowOf(MainActivity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void refusedCameraPermissionCloses() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		Activity reader = Robolectric.buildActivity(EnQRCodeActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(reader).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
		// -1 is PackageManager.PERMISSION_DENIED.
		reader.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
		assertTrue(reader.isFinishing());
	}

	@Test
	public void offlineStartOpensErrorScreen() {
		MainActivityTest.goOffline(RuntimeEnvironment.getApplication());
		MainActivity main = MainActivityTest.startMain();
		Intent error = shadowOf(main).getNextStartedActivity();
		assertEquals(EnIntErrActivity.class.getName(), error.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(EnIntErrActivity.class, error).setup().get();
		screen.findViewById(R.id.btnErrOk).performClick();
		assertTrue(screen.isFinishing());
	}
}
