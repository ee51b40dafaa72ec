/*
 * Static helpers shared by the app's screens: logging, toasts, dialogs, opening a browser,
 * checking installed packages and web view setup. Dialogs, the browser and the file chooser run on
 * the activity held in MainActivity.mActivity, so they need it set; toasts and package lookups use
 * the application instance instead. mUploadMessageAll carries the page's file callback from
 * onShowFileChooser to the activity result.
 */
package com.quavonor.smartjm.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quavonor.smartjm.Data.ServerInfo;
import com.quavonor.smartjm.MainActivity;

// 앱 공통 도우미 (로그, 토스트, 대화상자, 브라우저, 웹뷰 설정)
public class enqUtils {
	public static ValueCallback<Uri[]> mUploadMessageAll;           //페이지의 파일 업로드 콜백
	/**
	 * Read once when this class loads, so it stays the same object only while
	 * AppController.svStatus is not reassigned.
	 */
	public static ServerInfo svInfo = AppController.svStatus;        //서버 상태 (AppController.svStatus 와 같은 객체)

	//파일 업로드 : 페이지의 file input 에서 파일 선택기 실행
	public static WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
										 FileChooserParams fileChooserParams) {
			// Kept so the result of the chooser started under FILE_CHOOSER_REQUEST can be passed
			// back to the page; returning true tells WebView the callback will be answered.
			mUploadMessageAll = filePathCallback;
			MainActivity.mActivity.startActivityForResult(fileChooserParams.createIntent(), MainActivity.FILE_CHOOSER_REQUEST);
			return true;
		}
	};

	//로그 출력
	public static void Log(String msg) {
		Log(AppController.TAG, msg);
	}

	public static void Log(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void showToast(String msg) {
		Toast.makeText(AppController.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showDialog(String title, String msg) {
		new AlertDialog.Builder(MainActivity.mActivity)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("확인", null)
				.show();
	}

	//"오늘 하루 보지 않기" 체크 박스가 있는 대화상자
	public static void showDialogCheck(String title, String msg, MaterialDialog.SingleButtonCallback callback) {
		new MaterialDialog.Builder(MainActivity.mActivity)
				.title(title)
				.content(msg)
				.checkBoxPrompt("오늘 하루 보지 않기", false, null)
				.positiveText("확인")
				.onPositive(callback)
				.show();
	}

	//외부 브라우저로 열기
	public static void showBrowser(String url) {
		MainActivity.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	//앱 설치 여부 확인
	public static boolean appInstalledOrNot(String packageName) {
		try {
			AppController.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	//웹뷰 공통 설정
	public static void initWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	//자바스크립트 인터페이스 "AppInterface"
	public static class WebAppBridge {
		private final Context mContext;

		public WebAppBridge(Context context) {
			mContext = context;
		}
	}
}
