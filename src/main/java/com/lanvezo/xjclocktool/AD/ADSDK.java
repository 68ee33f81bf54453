/*
 * Stand-in for the ad network, which is not rebuilt here: it shows no ad and answers at once.
 */
package com.lanvezo.xjclocktool.AD;

import android.app.Activity;
import android.content.Context;

public class ADSDK {

    private static final ADSDK ourInstance = new ADSDK();

    /*广点通广告时隐藏支持按钮*/
    public static boolean mIsGDT = false;

    /*服务协议和隐私政策页面的地址，指向本机*/
    public static String HOST = "http://localhost";

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }

    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(false);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isOK);
    }
}
