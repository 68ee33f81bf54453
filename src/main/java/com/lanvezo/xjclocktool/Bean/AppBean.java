package com.lanvezo.xjclocktool.Bean;

/**
 * One app of the app-list event that MyApp hands on to LoopUtils.mOnAppListListener.
 */
public class AppBean {
}
