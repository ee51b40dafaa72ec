/*
 * Finds, depth first, the first view whose text equals the given string exactly, or returns null
 * when none does.
 */
package com.quavonor.smartjm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// 테스트 도우미 : 화면에서 글자로 뷰 찾기
final class Views {
	private Views() {
	}

	static View withText(View root, String text) {
		// contentEquals compares characters only, so styled text still matches.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
