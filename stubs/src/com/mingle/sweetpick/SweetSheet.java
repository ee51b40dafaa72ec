/*
 * 대체 구현(stand-in): SweetSheet 라이브러리 (레지스트리에 없음).
 * 열면 주어진 레이아웃 위에 배경을 어둡게 하고 메뉴 제목들을 아래쪽에 보여 준다.
 * 항목을 누르면 리스너가 그 위치로 불리고, 리스너가 false 를 돌려주면 닫힌다.
 */
package com.mingle.sweetpick;

import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {
	private final ViewGroup mParentVG;
	private final List<MenuEntity> mMenuEntities = new ArrayList<MenuEntity>();
	private ViewPagerDelegate mDelegate;
	private DimEffect mEffect;
	private OnMenuItemClickListener mListener;
	private FrameLayout mSheet;

	public interface OnMenuItemClickListener {
		boolean onItemClick(int position, MenuEntity menuEntity);
	}

	public SweetSheet(ViewGroup parentVG) {
		mParentVG = parentVG;
	}

	//메뉴 리소스를 읽어 항목 목록으로 만든다
	public void setMenuList(int menuRes) {
		PopupMenu popupMenu = new PopupMenu(mParentVG.getContext(), mParentVG);
		popupMenu.inflate(menuRes);
		Menu menu = popupMenu.getMenu();
		mMenuEntities.clear();
		// Only each item's title is copied, so icons in the menu resource are not shown.
		for (int i = 0; i < menu.size(); i++) {
			MenuEntity menuEntity = new MenuEntity();
			menuEntity.title = menu.getItem(i).getTitle();
			mMenuEntities.add(menuEntity);
		}
	}

	public void setDelegate(ViewPagerDelegate delegate) {
		mDelegate = delegate;
	}

	public void setBackgroundEffect(DimEffect effect) {
		mEffect = effect;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mListener = listener;
	}

	public boolean isShow() {
		return mSheet != null;
	}

	/**
	 * Adds the dimmed overlay straight into the parent with no animation, unlike the library,
	 * which animates the sheet in and out.
	 */
	public void show() {
		if (isShow()) {
			return;
		}
		mSheet = new FrameLayout(mParentVG.getContext());
		mSheet.setBackgroundColor(mEffect.backgroundColor());
		mSheet.setClickable(true);
		mSheet.addView(mDelegate.createView(mParentVG.getContext(), mMenuEntities, this),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mParentVG.addView(mSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void dismiss() {
		if (isShow()) {
			mParentVG.removeView(mSheet);
			mSheet = null;
		}
	}

	void onItemClick(int position) {
		if (mListener != null && !mListener.onItemClick(position, mMenuEntities.get(position))) {
			dismiss();
		}
	}
}
