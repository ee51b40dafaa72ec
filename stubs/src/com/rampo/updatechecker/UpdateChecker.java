/*
 * 대체 구현(stand-in): 앱 스토어에 최신 버전을 묻는 UpdateChecker 라이브러리 (레지스트리에 없음).
 * 스토어 대신 이 기기의 설정(Java 시스템 속성 store.version)을 스토어에 올라간 버전으로 읽는다.
 * 설치된 versionName 과 다르면 처음 한 번은 foundUpdateAndShowIt, 이미 알린 버전이면 foundUpdateAndDontShowIt,
 * 같으면 returnUpToDate, 설정이 없으면(스토어에 닿지 못함) returnNetworkError 를 부른다.
 */
package com.rampo.updatechecker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class UpdateChecker {
	public static final String STORE_VERSION = "store.version";
	private static final String PREFS = "updatechecker";
	private static final String KEY_SHOWN = "shown_version";

	private final Activity mActivity;
	private final UpdateCheckerResult mResult;

	public UpdateChecker(Activity activity, UpdateCheckerResult result) {
		mActivity = activity;
		mResult = result;
	}

	public void start() {
		String storeVersion = System.getProperty(STORE_VERSION);
		if (storeVersion == null) {
			mResult.returnNetworkError();
			return;
		}
		String installed;
		try {
			installed = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (storeVersion.equals(installed)) {
			mResult.returnUpToDate(storeVersion);
			return;
		}
		SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (storeVersion.equals(prefs.getString(KEY_SHOWN, null))) {
			mResult.foundUpdateAndDontShowIt(storeVersion);
		} else {
			prefs.edit().putString(KEY_SHOWN, storeVersion).apply();
			mResult.foundUpdateAndShowIt(storeVersion);
		}
	}
}
