/*
 * Holds one static app-list callback that any class can set; each assignment replaces the earlier
 * listener.
 */
package com.lanvezo.xjclocktool.Util;

import com.lanvezo.xjclocktool.Bean.AppBean;

import java.util.List;

public class LoopUtils {

    /*应用列表的回调，MyApp在主线程调用*/
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<AppBean> appBeanList);
    }
}
