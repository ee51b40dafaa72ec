/*
 * Shows the connection error layout, and its OK button only finishes this activity, returning the
 * user to the screen below it.
 */
package com.quavonor.smartjm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

// 인터넷 연결 오류 화면
public class EnIntErrActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_en_int_err);
		findViewById(R.id.btnErrOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
