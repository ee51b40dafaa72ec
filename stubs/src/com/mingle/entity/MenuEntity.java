/*
 * 대체 구현(stand-in): SweetSheet 라이브러리의 메뉴 항목. 레지스트리에 없는 라이브러리라 필요한 것만 둔다.
 */
package com.mingle.entity;

public class MenuEntity {
	public CharSequence title;
}
