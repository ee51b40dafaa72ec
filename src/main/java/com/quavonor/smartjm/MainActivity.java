/*
 * Shows the app's web UI in one WebView and surrounds it with native controls. On creation it
 * reads a server status object and may show a notice, open the browser or finish the activity. It
 * then wires the bottom buttons, a slide-up share menu and a WebViewClient that sends non-web
 * links to other apps or to the store. Network checks guard most navigation and open an error
 * activity when the device is offline. QR scanner and file chooser results come back through
 * onActivityResult, and an update checker reports through the UpdateCheckerResult methods. Static
 * fields expose the WebView, activity, context and shared preferences.
 */
package com.quavonor.smartjm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.android.volley.VolleyLog;
import com.quavonor.smartjm.Utils.enqUtils;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.mingle.sweetpick.ViewPagerDelegate;
import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.UpdateCheckerResult;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import static com.quavonor.smartjm.Utils.AppController.svStatus;

/**
 * Acts as both the screen and the update-check listener; the UpdateChecker started at the end of
 * onCreate calls back into the result methods below.
 */
public class MainActivity extends Activity
		implements UpdateCheckerResult {
	/**
	 * onActivityResult compares the request code against this value; launchActivity uses 0, so QR
	 * scans never reach the file-upload branch.
	 */
	public final static int FILE_CHOOSER_REQUEST = 1;                 //파일 선택 요청 코드 (enqUtils.webChromeClient)
	private   Class<?> mClass;                                        //QR 코드 전송 클래스
	public    String                                  htmlResult = null;           // html통신 기본값

	/**
	 * The initial page. initUI loads it, the home and JM buttons reset it to this same address,
	 * and onCreate replaces it with NowURL when that is non-null.
	 */
	public    static String    								  StartURL="https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5";
	public    static WebView  								  mWebView;
	public    static Activity mActivity;
	public    static Context  								  mContext;

	/**
	 * Starts at 0, so on the first press the interval equals the whole epoch time and the toast
	 * always shows.
	 */
	private long backPressedTime = 0;                     //뒤로가기 버튼 클릭 시간
	private final long FINISH_INTERVAL_TIME = 2 * 1000;   //뒤로가기 버튼 클릭 시간 간격

	public    static SharedPreferences jmData;
	public    static SharedPreferences.Editor  mPrefEditor;
	RelativeLayout bottomLayout, rl;
	ImageButton btnBack;
	ImageButton btnForward;
	ImageButton btnHome;
	ImageButton btnInfo;
	ImageButton btnFull;
	ImageButton btnJM;
	ImageButton btnQR;
	CircleButton circleButton;
	SweetSheet mSweetSheet;
	MaterialDialog mMaterialDialog;
	boolean isFullScreen=false;
	private boolean isRedirected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	mActivity   = this;
		mContext    = this;
		jmData      = getSharedPreferences("jm_data", Activity.MODE_PRIVATE); //설정 정보 파일 형식으로 저장
		// requestWindowFeature must run before setContentView, otherwise the platform throws; here
		// it also runs before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //제목 없애기
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Log("onCreate");
		// 서버 상태에 따른 공지 처리
		try{
			// 접근 제어
			if ( svStatus.getStatus().equals("off") ) {
				// 접근 제어 - View Mode
				if ( svStatus.getOffAction().equals("view") ) {
					// Status "off" with action "view" shows the notice and finishes the activity;
					// finish() does not return, so the rest of onCreate still runs.
					enqUtils.showDialog("알 림", svStatus.getOffText());
					mActivity.finish();
				}
				// 접근 제어 - Move Mode
				else if ( svStatus.getOffAction().equals("move") ) {
					enqUtils.showBrowser("https://app.sample-naming.example/" + svStatus.getOffUrl());
					mActivity.finish();
				}
			}
			// 접근 제어 통과
			else if ( svStatus.getStatus().equals("msg") ) {
				// 첫 실행 / 새로운 이벤트
				if ( ! jmData.getString("main_dialogDate","" ).equals( SplashActivity.getDateNow ) || jmData.getString("main_dialogDate","" ).equals("")   ) {
					// Runs when the stored date is not today's, including the empty default on
					// first launch; it re-enables the dialog and stamps today, so a box ticked on
					// an earlier day no longer hides today's notice.
					mPrefEditor = jmData.edit();
					mPrefEditor.putBoolean("main_dialogShow", true );                         // Dialog Check box 생성
					mPrefEditor.putString("main_dialogDate", SplashActivity.getDateNow);      // next use date 설정.
					mPrefEditor.apply();
					Log("ud_dialog information init!");
				}

				Log("sData.getBoolean(\"main_dialogShow\", true) :" + jmData.getBoolean("main_dialogShow", true) );
				Log("sData.getString(\"main_dialogDate\", \"\") :" + jmData.getString("main_dialogDate", "") +  " / getDateNow:"+SplashActivity.getDateNow);
				Log("svStatus.getEventFlag().equals(\"off\") :" + svStatus.getEventFlag() );

				// 이벤트 처리
				if ( svStatus.getMsgAction().equals("view") ) {
					if (jmData.getString("main_dialogDate", "").equals( SplashActivity.getDateNow) ) {
						// Shown only while the flag is true and the event flag is "off"; for
						// example, flag true, date today and event "off" make the dialog appear.
						if ( jmData.getBoolean("main_dialogShow", true ) && svStatus.getEventFlag().equals("off") ) {
							enqUtils.showDialogCheck("알 림", svStatus.getMsgText(), new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which) {
									mPrefEditor = jmData.edit();
									// Stores the inverse of the checkbox. Ticking it writes false,
									// which hides the dialog until the date check above resets it
									// on a later day.
									mPrefEditor.putBoolean("main_dialogShow", !dialog.isPromptCheckBoxChecked());
									mPrefEditor.putString("main_dialogDate", SplashActivity.getDateNow);     // next use date 설정.
									mPrefEditor.apply();
									Log("Checkbox Checked!");
									Log("sData.getBoolean(\"main_dialogShow\", true) :" + jmData.getBoolean("main_dialogShow", true) );
									Log("sData.getString(\"main_dialogDate\", \"\") :" + jmData.getString("main_dialogDate", "") +  " / getDateNow:"+SplashActivity.getDateNow);

								}
							});
						}
					}else {
						Log("main_dialogDate = false");

					}

				}
				// 이벤트 Move Mode
				else if ( svStatus.getMsgAction().equals("move") ) {
					// Unlike the "off" case, this opens the page externally but keeps the activity
					// open.
					enqUtils.showBrowser("https://app.sample-naming.example/" + svStatus.getMsgUrl());
				}
			}
		} catch(Exception e){
			// Any exception in the status handling, such as a missing field, is only printed, and
			// startup continues as if no notice applied.
			e.printStackTrace();
		}

		bottomLayout = findViewById(R.id.bottomLayout);
		mWebView = findViewById(R.id.webView);
		btnBack = findViewById(R.id.btnBack);
		// Every button shares btnTouchListener for the pressed tint. Click actions are attached
		// later in initUI, so initUI must run after these lookups.
		btnBack.setOnTouchListener(btnTouchListener);
		btnForward = findViewById(R.id.btnForward);
		btnForward.setOnTouchListener(btnTouchListener);
		btnHome = findViewById(R.id.btnHome);
		btnHome.setOnTouchListener(btnTouchListener);
		btnInfo = findViewById(R.id.btnInfo);
		btnInfo.setOnTouchListener(btnTouchListener);
		btnFull = findViewById(R.id.btnFull);
		btnFull.setOnTouchListener(btnTouchListener);
		btnJM = findViewById(R.id.btnJM);
		btnJM.setOnTouchListener(btnTouchListener);
		btnQR = findViewById(R.id.btnQR);
		btnQR.setOnTouchListener(btnTouchListener);
		rl = findViewById(R.id.MainRelativeLayout);
		circleButton = findViewById(R.id.circleButton);
		circleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				circleButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				isFullScreen=false;

			}
		});
		// setupViewpager must run before any key event because onKeyDown dereferences mSweetSheet;
		// initUI needs mWebView and the buttons found above.
		setupViewpager();
		initUI();

		if(isOnline(this)) {
			// initUI has already loaded StartURL. When online this loads the fixed start address
			// again; when offline it loads a blank page and opens the error screen.
			if (NowURL != null)
				StartURL = NowURL;
			mWebView.loadUrl("https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5");
		}else {
			Log("[Internet error] offline");
			mWebView.loadUrl("about:blank");
			Intent intent = new Intent(MainActivity.this, EnIntErrActivity.class);
			startActivity(intent);
		}
		// Starts the store version check; results arrive through the UpdateCheckerResult methods
		// below.
		new UpdateChecker(this, this).start();
	}

    @Override
    protected void onStart() {
        super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// When the activity leaves the foreground, only pages whose URL contains "playVideo" are
		// paused and stopped, and other pages keep running. onResume resumes the WebView
		// unconditionally.
		if (mWebView != null)
			if (mWebView.getUrl() != null)
				if(mWebView.getUrl().contains("playVideo")) {
					mWebView.onPause();
					mWebView.stopLoading();
				}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mWebView != null)
			mWebView.onResume();
	}

	/**
	 * Configures mWebView and attaches all click handlers; onCreate must have found mWebView and
	 * every button first.
	 */
	protected void initUI() {
		//common web control setting
		enqUtils.initWebView(mWebView);
		mWebView.setWebChromeClient(enqUtils.webChromeClient);
		mWebView.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if(!isRedirected){
				}else{
				}
			}
			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every intercepted URL is kept in NowURL, and onCreate copies it to StartURL when
				// it is non-null.
				isRedirected = true;
				// intent 확인 및 동작
				NowURL = url;
				Log("P-M1 kakaopay NowURL="+NowURL);
				// network 확인
				if(isOnline(mContext)) {
					// Payment links: the intent URI's data is opened with ACTION_VIEW. If no app
					// handles it, the store page for the intent's package opens instead. A
					// malformed URI or a missing package returns false.
					if (NowURL.startsWith("intent://kakaopay/pg")) {
						Intent intent = null;
						try {
							intent = Intent.parseUri(NowURL, Intent.URI_INTENT_SCHEME);
							Uri uri = Uri.parse(intent.getDataString());
							startActivity(new Intent(Intent.ACTION_VIEW, uri));
							return true;
						} catch (URISyntaxException ex) {
						} catch (ActivityNotFoundException e) {
							if (intent == null)
								return false;

							String packageName = intent.getPackage();
							if (packageName != null) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
								return true;
							}
						}
						return false;
					} else if (NowURL.startsWith("http")) {
						enqUtils.Log("kakaopay P01 - url Loading...." + NowURL);
						view.loadUrl(NowURL);
						return false;
					} else {
						// For other schemes parsing may fail and leave intent2nd null; the package
						// extraction below allows for that.
						Intent intent2nd = null;
						try {
							intent2nd = Intent.parseUri(NowURL, Intent.URI_INTENT_SCHEME);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						if (NowURL.contains("intent")) {
							try {
								String pName = null;
								if ( NowURL.contains("package=")) {
									pName = NowURL.substring(NowURL.indexOf("package="), NowURL.indexOf(";end"));
									pName = pName.replace("package=", "");
									if ( pName.contains("scheme=")) {
										String schemeText = pName.substring(pName.indexOf(";scheme="));
										Log("Detected temp Names :" + schemeText);
										pName = intent2nd != null ? intent2nd.getPackage() : pName.replace(schemeText, "");
										Log("Detected Intent Names :" + pName);
									}
								}

								// With no package named, or with the package installed, the
								// intent's data URI is viewed; otherwise that package's store page
								// opens. Parse or launch failures are printed, and the method
								// still returns true.
								if (pName == null || enqUtils.appInstalledOrNot(pName)) {
									final Intent nextIntent = Intent.parseUri(NowURL, Intent.URI_INTENT_SCHEME);
									final Uri uri = Uri.parse(nextIntent.getDataString());
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(intent);
								} else {
									String url2 = "market://details?id="+pName;
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
									startActivity(intent);
								}
							} catch (URISyntaxException | ActivityNotFoundException e) {
								e.printStackTrace();
							}
						} else {
							// Other non-intent schemes go to ACTION_VIEW as they are; if no app
							// handles them, only a log line is written.
							final Uri uri = Uri.parse(NowURL);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								Log("[실행할 앱 없음] " + NowURL);
							}
						}
					}
				}else{
					// Offline, the navigation is cancelled by the true below and the error
					// activity is shown.
					Log("[Internet error] " + NowURL );
					Intent intent = new Intent(mContext, EnIntErrActivity.class);
					startActivity(intent);
				}
				return true;
			}

			@Override
			public void onReceivedError (WebView view, int errorCode, String description,
										 String failingUrl) {
				// Any load error reported through this callback opens the error activity.
				Intent intent = new Intent(mContext, EnIntErrActivity.class);
				startActivity(intent);

			}
		});
		// From here on mContext is the WebView's context, which the click handlers and the
		// WebViewClient use.
		mContext = mWebView.getContext();
		mWebView.loadUrl(StartURL);
		// 자바스크립트 인터페이스 "AppInterface" 등록
		mWebView.addJavascriptInterface(new enqUtils.WebAppBridge(getApplicationContext()),"AppInterface");
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				// Back and forward act only when history exists and the device is online;
				// otherwise they just log.
				if(mWebView.canGoBack() && isOnline(mContext)){
					mWebView.goBack();
				}else{
					Log("[Internet error] btnBack ");
				}
			}
		});
		btnForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				if(mWebView.canGoForward() && isOnline(mContext)) {
					mWebView.goForward();
				}else{
					Log("[Internet error] btnForward ");
				}

			}
		});
		btnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				if(isOnline(mContext)) {
					// The home and JM buttons both reset StartURL to the fixed start address
					// before loading it.
					StartURL = "https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5";
					mWebView.loadUrl(StartURL);
				}
				else {
					Log("[Internet error] btnHome ");
					Intent intent = new Intent(mContext, EnIntErrActivity.class);
					startActivity(intent);
				}
			}
		});
		btnJM.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				if(isOnline(mContext)) {
					StartURL = "https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5";
					mWebView.loadUrl(StartURL);
				}
				else{
					Log("[Internet error] btnJM ");
					Intent intent = new Intent(mContext, EnIntErrActivity.class);
					startActivity(intent);
				}
			}
		});
		btnInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				//sns share.
				Intent intent = new Intent(Intent.ACTION_SEND);
				String subject ="최고의 작명서비스를 예시작명사이트에서 만나보세요!";
				// The shared text ends with the share URL from enqUtils.svInfo, read at click
				// time.
				String shareText ="예시작명사이트에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!"+"\n\n"+enqUtils.svInfo.getSocialShareURL();
				intent.setType("text/plain");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(intent, "애플리케이션 선택"));
			}
		});
		btnFull.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view){
				// Enters immersive fullscreen and swaps the bottom bar for the floating
				// circleButton; that button's handler in onCreate reverses all three steps.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_FULLSCREEN);
				circleButton.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
				isFullScreen=true;
			}
		});
		btnQR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The scanner result returns to onActivityResult with request code 0.
				launchActivity(EnQRCodeActivity.class);
			}
		});
	}

	//Config Method
	//when android system configuration changed, call onConfigurationChanged (Method)
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	//Config Method
	//check Network Status is Online
	public  boolean isOnline(Context con){
		// Scans every network ConnectivityManager knows and returns true if any Wi-Fi or mobile
		// network is connected. Other types are ignored, and any exception yields false. For
		// example, Wi-Fi connected and mobile off gives true.
		boolean isOnline = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager)
					con.getSystemService(Context.CONNECTIVITY_SERVICE);

			Network[] netArray = connMgr.getAllNetworks();
			NetworkInfo netInfo;

			boolean wifiOnline = false;
			boolean cellOnline = false;

			for (Network net : netArray) {
				netInfo = connMgr.getNetworkInfo(net);
				if (netInfo == null)
					continue;
				if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
					wifiOnline |= netInfo.isConnected();
				if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
					cellOnline |= netInfo.isConnected();
			}
			if (wifiOnline || cellOnline) {
				isOnline = true;
			}
		} catch (Exception e) { }
		return isOnline;
	}
	/**
	 * Starts from the active network's connected-or-connecting state. When an active network
	 * exists, that result is replaced by whether the mobile or Wi-Fi network is fully connected.
	 */
	public static boolean isOnlineOld(Context c) {
		boolean status=false;
		ConnectivityManager cm = (ConnectivityManager)
				c.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		NetworkInfo in = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if(netInfo != null && netInfo.isConnectedOrConnecting())
		{
			status=true;
		}
		if(netInfo !=null)
		{
			if(in.isConnected()||wifi.isConnected())
			{
				Log.d(VolleyLog.TAG, "Network connect success");
				status=true;
			}
			else
			{
				Log.d(VolleyLog.TAG, "Network connect fail");
				status=false;
			}
		}
		return status;
	}
// 퀵메뉴 닫기 및 웹뷰 뒤로가기 처리
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Order matters. While the share sheet is open, any key only closes it; the menu key opens
		// it; back walks WebView history. Only when none of these apply does platform handling
		// run, which for back leads to onBackPressed.
		if(mSweetSheet.isShow()){
			mSweetSheet.dismiss();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_MENU){
			mSweetSheet.show();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed(){
		// Example: presses at 10,000 and 11,500 ms give an interval of 1,500, which is within
		// 2,000, so the app exits. A press at 12,500 instead resets the timer and shows the toast.
		long tempTime = System.currentTimeMillis();
		long intervalTime = tempTime - backPressedTime;
		if(isOnline(mContext)) {
			if (0 <= intervalTime && FINISH_INTERVAL_TIME >= intervalTime) {
				super.onBackPressed();
			} else {
				backPressedTime = tempTime;
				enqUtils.showToast("한번 더 뒤로가기를 누르시면 종료됩니다.");
			}
		}else{
			// Offline, back never exits the app; it only shows the connection toast.
			enqUtils.showToast("인터넷 연결을 확인해주세요.");
		}
	}

//버전 업데이트 알림
	public String getVersionInstalled() {
		// Returns null when the package lookup fails.
		String versionName = null;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void foundUpdateAndShowIt(String versionDownloadable) {
		Log("Update available\nVersion downloadable: "+versionDownloadable+"\nVersion installed: "+getVersionInstalled());
		// Touching outside does not close the dialog. Its only button opens this app's store page
		// and then kills the process, whether or not the store could be opened.
		mMaterialDialog = new MaterialDialog(mContext);
		mMaterialDialog.setCanceledOnTouchOutside(false);

		mMaterialDialog.setTitle("최신버전 업데이트 안내")
				.setPositiveButton("Play스토어 이동하기", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						final String appPackageName = mContext.getPackageName(); // getPackageName() from Context or Activity object
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setMessage("현재 설치된 버전은 최신버전이 아닙니다."+"\n"+"Play스토어에서 업데이트 후 사용해주시기 바랍니다.");
		mMaterialDialog.show();

	}

	@Override
	public void foundUpdateAndDontShowIt(String versionDownloadable) {
		// This and the remaining callbacks only log, and the app carries on normally.
		Log("Already Shown\nVersion downloadable: "+versionDownloadable+"\nVersion installed: "+getVersionInstalled());
	}

	@Override
	public void returnUpToDate(String versionDownloadable) {
		Log("Updated\nVersion downloadable: "+versionDownloadable+"\nVersion installed: "+getVersionInstalled());
	}

	@Override
	public void returnMultipleApksPublished() {
		Log("Error #1");
	}

	@Override
	public void returnNetworkError() {
		Log("Network Error");
	}

	@Override
	public void returnAppUnpublished() {
		Log("App unpublished");
	}

	@Override
	public void returnStoreError() {
		Log("Store Error");
	}






//퀵메뉴 모음
	private void setupViewpager() {
		// The sheet attaches to the main RelativeLayout and takes its items from the menu_sweet
		// resource; positions 0 to 3 below follow that resource's item order.
		mSweetSheet = new SweetSheet(rl);
		mSweetSheet.setMenuList(R.menu.menu_sweet);
		mSweetSheet.setDelegate(new ViewPagerDelegate());
		//배경색상 설정.
		mSweetSheet.setBackgroundEffect(new DimEffect(0.5f));
		// 메뉴 클릭 설정.
		mSweetSheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
			@Override
			public boolean onItemClick(int position, MenuEntity menuEntity) {
				switch(position){
					case 0:
						// Each share case first targets one app package; if starting it throws, a
						// web share URL opens instead.
						Intent sendIntentFacebook = new Intent(Intent.ACTION_SEND);
						sendIntentFacebook.setType("text/plain");
						sendIntentFacebook.setPackage("com.facebook.katana");			//해당 패키지와 일치하는 앱 있는지 확인
						sendIntentFacebook.putExtra(Intent.EXTRA_SUBJECT, "예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!");
						sendIntentFacebook.putExtra(Intent.EXTRA_TEXT, "\n\n"+"https://app.sample-naming.example/mobile/");
						try {
							startActivity(sendIntentFacebook);
						}catch (Exception e) {
							String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + enqUtils.svInfo.getSocialShareURL();
							Intent sendElseFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
							// If an app whose package starts with the same name can handle the web
							// sharer URL, the intent is pinned to it; otherwise it resolves
							// normally.
							filterByPackageName(MainActivity.this, sendElseFacebook, "com.facebook.katana");
							startActivity(sendElseFacebook);
						}
						break;
					case 1:
						Intent sendIntentTwitter = new Intent(Intent.ACTION_SEND);
						sendIntentTwitter.setType("*/*");
						sendIntentTwitter.setPackage("com.twitter.android");
						sendIntentTwitter.putExtra(Intent.EXTRA_SUBJECT, "예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!");
						sendIntentTwitter.putExtra(Intent.EXTRA_TEXT, "예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!"+"\n\n"+"https://app.sample-naming.example/mobile/");
						try {
							startActivity(sendIntentTwitter);
						}catch (Exception e) {
							Intent sendElseTwitter = new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://twitter.com/intent/tweet?url="+"https://app.sample-naming.example/mobile/" +"&text="+ "예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!"));
							filterByPackageName(MainActivity.this, sendElseTwitter, "com.twitter.android");
							startActivity(sendElseTwitter);
						}
						break;
					case 2:
						Intent sendIntentPlus = new Intent(Intent.ACTION_SEND);
						sendIntentPlus.setType("text/html");
						sendIntentPlus.setPackage("com.google.android.apps.plus");
						sendIntentPlus.putExtra(Intent.EXTRA_SUBJECT, "https://app.sample-naming.example/mobile/");
						sendIntentPlus.putExtra(Intent.EXTRA_TEXT, "예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!"+"\n\n"+"https://app.sample-naming.example/mobile/");
						try {
							startActivity(sendIntentPlus);
						}catch (Exception e) {
							// This fallback opens without package filtering.
							String sharerUrl = "https://plus.google.com/share?url=" + enqUtils.svInfo.getSocialShareURL();
							Intent sendElsePlus = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
							startActivity(sendElsePlus);
						}
						break;
					case 3:
						Intent sendIntentemail = new Intent(Intent.ACTION_SEND);
						sendIntentemail.setType("text/html");
						sendIntentemail.putExtra(Intent.EXTRA_SUBJECT, "최고의 작명서비스를 예시작명사이트에서 만나보세요!");
						sendIntentemail.putExtra(Intent.EXTRA_TEXT,"예시작명사이트(www.sample-naming.example)에서 내 이름속에 감추어진 인생의 비밀과 점수를 확인해 보세요!"+"\n\n"
								+ "https://app.sample-naming.example/mobile/");
						// No package is set, so the user picks from any app that accepts text/html
						// sends.
						startActivity(Intent.createChooser(sendIntentemail, "Email:"));
						break;
				}
				// true ==> 메뉴를 테마메뉴를 유지합니다.
				// false ==> 메뉴를 해제합니다.
				return true;
			}
		});

	}

	//Intent Filter 패키지명 이용 어떤 앱으로 실행될지 지정
    public static void filterByPackageName(Context context, Intent intent, String pn) {
        // Pins the intent to the first resolved activity whose lowercased package name starts with
        // pn; with no match the intent stays unchanged. Because this is a prefix match,
        // "com.example" would also match "com.example.lite".
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith(pn)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }
    }

	//Encode (UTF-8)
    public static String urlEncode(String toBeEncoded) {
        String encoded = null;
        try {
            // For example, "a b&c" encodes to "a+b%26c"; the catch returns an empty string rather
            // than null.
            encoded = URLEncoder.encode(toBeEncoded, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Log.wtf("", "UTF-8 should always be supported", ex);
            return "";
        }
        return encoded;
    }

    //QR 코드 전송
	public void launchActivity(Class<?> activity) {
		// Request code 0 keeps scanner results apart from FILE_CHOOSER_REQUEST in
		// onActivityResult.
		startActivityForResult(new Intent(this, activity), 0); // Activity 통해서 실행하기 때문에 결과값 활용.
	}

	//response
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {												//requestCode : 보낸 번호 ,resultCode : 받은 번호

		super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode. RESULT_OK and RESULT_CANCELED serve the file
        // chooser, the value 1 and EnQRCodeActivity.RESULT_QRCODE carry a URL extra, and any other
        // code reloads the start address. For this switch to compile, RESULT_QRCODE must differ
        // from -1, 0 and 1.
        switch (resultCode) {
            case Activity.RESULT_OK :
                //RESULT_OK (호출된 Activity 스스로 결과처리 했음)
                //기본적으로 Intent 호출시 결과값이 존재 할 경우 이곳이 호출된다.
                //파일업로드 코드 자체 리턴 값.
                if ( requestCode == FILE_CHOOSER_REQUEST ) {
					// Delivers the chosen files to the pending upload callback, then clears it so
					// it is not answered twice.
					enqUtils.mUploadMessageAll.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
					enqUtils.mUploadMessageAll = null;
                }
                break;
            case Activity.RESULT_CANCELED :
                //RESULT_CANCELED(취소)

				if (requestCode == FILE_CHOOSER_REQUEST) {
					if(enqUtils.mUploadMessageAll != null) {
						// A cancelled chooser still answers the callback with null, so the WebView
						// is not left waiting for a result.
						enqUtils.mUploadMessageAll.onReceiveValue(null);
						enqUtils.mUploadMessageAll = null;
					}
				}
                break;
			case 1:
				// Only http(s) results are loaded; anything else is just logged.
				String urlJisik = data.getStringExtra("finalURLString");
				if (isWebUrl(urlJisik)) {
					mWebView.loadUrl(urlJisik);
				} else {
					Log("onActivityResult() // not a web url");
				}
				break;
			case EnQRCodeActivity.RESULT_QRCODE:
				String qrcodeUrl = data.getStringExtra("qrcode_result");
				if (isWebUrl(qrcodeUrl)) {
					mWebView.loadUrl(qrcodeUrl);
				} else {
					Log("onActivityResult() // not a web url");
				}
				break;
            default :
              //RESULT_OK or RESULT_CANCELED 외 기타 값들을 위한 루틴.
                Log("onActivityResult() // default");
				mWebView.loadUrl("https://app.sample-naming.example/mobile/transferLocal.jsp?apps=android&appcode=JMAND&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5");
                break;
        }
	}

	//http(s) 주소 여부 확인
	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	//화면 터치시 버튼 색상 변화.
	private View.OnTouchListener btnTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			// The cast holds because every view given this listener is an ImageButton, which is a
			// subclass of ImageView.
			ImageView view = (ImageView) v;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				//버튼 터치시 색상
				view.setColorFilter(0xAA111111, PorterDuff.Mode.SRC_OVER);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				//버튼 놓을떄 색상
				view.setColorFilter(0x00000000, PorterDuff.Mode.SRC_OVER);
			}
			// Returning false leaves the event unconsumed, so the buttons' click listeners still
			// fire.
			return false;
		}
	};

	//로그 출력
	public void Log(String msg)
	{
		// Tags the message with the simple class name, "MainActivity".
		enqUtils.Log(this.getClass().getSimpleName(), msg);
	}

	/**
	 * The last URL intercepted by shouldOverrideUrlLoading.
	 */
	private String NowURL = null;
	boolean isPurchaseNow = false;

	/**
	 * Enum singleton that holds one saved Bundle. Each save replaces it with the WebView's URL
	 * under "url" plus the saveState output, and getBundle returns null before the first save.
	 */
	private static enum WebViewStateHolder {

		INSTANCE;
		private Bundle bundle;

		public void saveWebViewState(WebView webView)

		{
			bundle = new Bundle();
			String url = webView.getUrl();

			bundle.putString("url", url);

			webView.saveState(bundle);
		}

		public Bundle getBundle()

		{
			return bundle;
		}

		}

	/**
	 * Inner, non-static subclass of RemoteException that adds no members of its own.
	 */
	public class DeadObjectException extends RemoteException {

	}
}
