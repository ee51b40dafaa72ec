/*
 * Records today's date, fetches the server status JSON with a Volley GET and copies its fields
 * into the shared AppController.svStatus before starting MainActivity and finishing. If the
 * request fails, MainActivity still starts, with svStatus left as it was. The status URL comes
 * from the jm_data preferences, falling back to an address built from AppController constants.
 */
package com.quavonor.smartjm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.quavonor.smartjm.Utils.AppController;
import com.quavonor.smartjm.Utils.enqUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.quavonor.smartjm.Utils.AppController.svStatus;

// 시작 화면 : 서버 상태를 받아 AppController.svStatus 에 채운 뒤 MainActivity 실행
public class SplashActivity extends Activity {
	/**
	 * Static and overwritten on each onCreate; eight digits, year then month then day, in the
	 * device's time zone.
	 */
	public static String getDateNow;                                  //오늘 날짜 (yyyyMMdd)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDateNow = new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(new Date());
		// 서버 상태 주소 (설정 jm_data 의 status_url)
		String statusUrl = getSharedPreferences("jm_data", Activity.MODE_PRIVATE).getString("status_url",
				AppController.StartBaseMobile + "appStatus.jsp?appcode=" + AppController.APP_CODE);
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, statusUrl, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// optString gives an empty string for a missing key, so absent fields
						// become "" rather than null.
						svStatus.setStatus(response.optString("status"));
						svStatus.setMsgText(response.optString("msgText"));
						svStatus.setMsgAction(response.optString("msgAction"));
						svStatus.setMsgUrl(response.optString("msgUrl"));
						svStatus.setOffAction(response.optString("offAction"));
						svStatus.setOffUrl(response.optString("offUrl"));
						svStatus.setOffText(response.optString("offText"));
						svStatus.setEventFlag(response.optString("eventFlag"));
						svStatus.setSocialShareURL(response.optString("socialShareURL"));
						startMain();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// 서버 상태를 받지 못해도 메인 화면은 연다
						enqUtils.Log("서버 상태 수신 실패 : " + error);
						startMain();
					}
				});
		// Volley.newRequestQueue 와 같은 구성 (HurlStack), 상태는 매번 새로 받으므로 캐시 없음
		RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
		// start() launches the queue's dispatcher threads; without it the request would never be
		// sent. Volley delivers the listeners on the main thread.
		queue.start();
		queue.add(request);
	}

	private void startMain() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing keeps Back in MainActivity from returning to this screen.
		finish();
	}
}
