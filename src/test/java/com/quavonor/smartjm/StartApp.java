/*
 * Manual example run: reuses SplashActivityTest.launch to start the app against the given status
 * URL, prints the web view's address and any dialog's visible texts, and saves the main window
 * with the dialog drawn over it as a PNG.
 */
package com.quavonor.smartjm;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/*
 * 앱 시작 예제 (테스트 명령에는 들지 않는다) : 호스트(Robolectric)가 SplashActivity 를 띄우고,
 * 넘겨받은 MainActivity 화면의 내용을 출력하고 target/screen.png 로 저장한다.
 * mvn -q test -Dtest=StartApp [-Dstatus.url=http://127.0.0.1:8080/] [-Dstore.version=2.6]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws InterruptedException, IOException {
		String statusUrl = System.getProperty("status.url");
		if (statusUrl != null) {
			SplashActivityTest.setStatusUrl(statusUrl);
		}
		MainActivity main = SplashActivityTest.launch();
		System.out.println("웹뷰 주소 : " + shadowOf(MainActivity.mWebView).getLastLoadedUrl());
		View screen = main.getWindow().getDecorView();
		// Native graphics mode gives real pixels here; the bitmap matches the window's measured
		// size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			StringBuilder texts = new StringBuilder();
			collectTexts(window, texts);
			System.out.println("대화상자 :" + texts);
			// A dialog is a separate window, not part of the main decor view, so it is drawn on
			// top, centred: a 400-pixel dialog on a 480-pixel screen moves right by (480 − 400) /
			// 2 = 40.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// The path is relative to the working directory, and the target folder must already exist.
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("화면 : target/screen.png");
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// Collects only shown, non-empty texts, in depth-first order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
