/*
 * 대체 구현(stand-in): SweetSheet 라이브러리의 배경 어둡게 하기 효과 (0 ~ 1, 검정의 불투명도).
 */
package com.mingle.sweetpick;

import android.graphics.Color;

public class DimEffect {
	private final float mValue;

	public DimEffect(float value) {
		mValue = value;
	}

	int backgroundColor() {
		return Color.argb((int) (255 * mValue), 0, 0, 0);
	}
}
