/*
 * 대체 구현(stand-in): UpdateChecker 라이브러리의 결과 인터페이스 (레지스트리에 없음).
 */
package com.rampo.updatechecker;

public interface UpdateCheckerResult {
	void foundUpdateAndShowIt(String versionDownloadable);

	void foundUpdateAndDontShowIt(String versionDownloadable);

	void returnUpToDate(String versionDownloadable);

	void returnMultipleApksPublished();

	void returnNetworkError();

	void returnAppUnpublished();

	void returnStoreError();
}
