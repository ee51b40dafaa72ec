/*
 * Scans a QR code from the camera preview and returns its text to the caller. onResume opens the
 * camera when the permission is held and onPause releases it; the surface callbacks track the
 * drawing surface, and startPreview runs only once both exist, whichever comes last. The first
 * frame that decodes sets the result and finishes the activity; refusing the permission finishes
 * it with no result.
 */
package com.quavonor.smartjm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavonor.smartjm.Utils.enqUtils;

import java.io.IOException;

// QR 코드 읽기 : 카메라 미리보기 프레임을 해석해 결과를 MainActivity 로 돌려준다
public class EnQRCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final int CAMERA_PERMISSION = 1;                 //카메라 권한 요청 코드
	/**
	 * Not RESULT_OK (-1): the caller must compare against this value to recognise a scan.
	 */
	public static final int RESULT_QRCODE = 2;                      //QR 코드 결과 코드 (MainActivity.onActivityResult)

	/**
	 * One reader serves every frame, which is why onPreviewFrame resets it after each attempt.
	 */
	private final QRCodeReader mReader = new QRCodeReader();
	private SurfaceHolder mHolder;
	private boolean mHasSurface = false;
	private Camera mCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView surfaceView = new SurfaceView(this);
		setContentView(surfaceView);
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);
		// The camera is not opened here even when permission is already held; onResume, which
		// follows onCreate, does that.
		if (!hasCameraPermission()) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
		}
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 권한 거부시 종료 (허용시 onResume 에서 카메라를 연다)
		if (requestCode == CAMERA_PERMISSION
				&& (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check keeps a second resume without a pause in between from opening the camera
		// again.
		if (hasCameraPermission() && mCamera == null) {
			mCamera = Camera.open();
			mCamera.setPreviewCallback(this);
			// Returns early if surfaceCreated has not run yet; surfaceCreated then starts the
			// preview.
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private void startPreview() {
		if (mCamera == null || !mHasSurface) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (IOException e) {
			enqUtils.Log("카메라 미리보기 실패 : " + e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}

	//미리보기 프레임(NV21)의 밝기 값으로 QR 코드 해석
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames can keep arriving between finish() and onPause; this stops a later frame from
		// decoding again and overwriting the result.
		if (isFinishing()) {
			return;
		}
		// In an NV21 frame the first width × height bytes are the luminance plane, all the reader
		// needs; for a 640×480 preview that is the first 307200 bytes. The crop covers the whole
		// frame, not mirrored.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			// When no code is found, decode throws a ReaderException subclass, caught below.
			Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			setResult(RESULT_QRCODE, new Intent().putExtra("qrcode_result", result.getText()));
			finish();
		} catch (ReaderException e) {
			// 이 프레임에는 QR 코드가 없음
		} finally {
			// Runs after success and failure alike so the next frame starts from a fresh reader.
			mReader.reset();
		}
	}
}
