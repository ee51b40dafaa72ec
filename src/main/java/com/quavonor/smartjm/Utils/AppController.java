/*
 * Application subclass that records its single instance at start-up and holds process-wide static
 * state: fixed host and start URLs, a shared WebView slot, the shared ServerInfo, video strings, a
 * pilot flag and a banner text list. Other code reads and writes these statics directly, and only
 * getInstance is synchronized.
 */
package com.quavonor.smartjm.Utils;

import android.app.Application;
import android.webkit.WebView;

import com.quavonor.smartjm.Data.ServerInfo;

import java.util.ArrayList;

public class AppController extends Application {
    public static final String APP_CODE = "JMAND";
    public static final String APP_TYPE = "";
    public static final boolean devMode = false;
    public static final String StartBase = "https://app-host.example/";
    public static final String StartBaseMobile = StartBase + "mobile/";
    /**
     * StartBaseURL is built when the class loads from StartBase plus "mobile/" plus the
     * transferLocal.jsp query, with APP_CODE filled in as appcode.
     */
    public static final String StartBaseURL = StartBaseMobile + "transferLocal.jsp?apps=android&appcode=" + APP_CODE + "&lang=ko&apphome=none&target=/mobile/index.jsp&version=2.5";


    public static final String TAG = AppController.class.getSimpleName();
    public static final String defaultURL = "app-host.example";
    public static WebView MainWebView = null;
    public static ServerInfo svStatus = new ServerInfo();
    public static String video_cn;
    public static String video_mn;
    public static String video_ms;
    public static String video_sv;
    public static boolean pilotMode = false;

    public static ArrayList<String> bannerText = new ArrayList<String>();

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // mInstance is set only here, so getInstance returns null if it is called before the
        // system runs onCreate.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }


}
