/*
 * 대체 구현(stand-in): SweetSheet 라이브러리의 메뉴 판. 항목 제목을 세로로 늘어놓고, 누르면 시트에 위치를 알린다.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

public class ViewPagerDelegate {

	/**
	 * Lays out titles as one plain vertical list, unlike the library, which pages icon items
	 * through a ViewPager.
	 */
	View createView(Context context, List<MenuEntity> menuEntities, final SweetSheet sheet) {
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < menuEntities.size(); i++) {
			final int position = i;
			TextView item = new TextView(context);
			item.setText(menuEntities.get(i).title);
			item.setTextColor(Color.BLACK);
			item.setTextSize(18);
			item.setPadding(padding, padding, padding, padding);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sheet.onItemClick(position);
				}
			});
			list.addView(item);
		}
		return list;
	}
}
