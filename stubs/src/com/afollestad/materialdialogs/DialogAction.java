/*
 * 대체 구현(stand-in): material-dialogs 라이브러리의 DialogAction.
 * 레지스트리의 AAR 은 이곳에서 구할 수 없는 support 라이브러리를 요구하므로 앱이 쓰는 것만 둔다.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
	POSITIVE
}
