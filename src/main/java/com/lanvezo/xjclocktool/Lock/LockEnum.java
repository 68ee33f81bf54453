/*
 * Defines the four lock-screen features as enum constants, each carrying display text, two
 * drawable resource ids and two flags; the list adapter reads these through the getters to build
 * one row per constant.
 */
package com.lanvezo.xjclocktool.Lock;

import com.lanvezo.xjclocktool.R;

public enum LockEnum {

    /**
     * Constructor order is name, detail, icon drawable, background drawable, then the two flags;
     * DOUBLE_HOME is the only constant whose last flag is true.
     */
    FLOAT("悬浮锁屏","点击悬浮球即可锁屏", R.drawable.lock_float,R.drawable.color02,false,false),
    DOUBLE_HOME("Home键锁屏","双击Home键即可实现锁屏",R.drawable.lock_home,R.drawable.color03,false,true),
    SHORTCUT("桌面图标锁屏","发送图标到桌面，点击即可锁屏",R.drawable.lock_launch,R.drawable.color01,false,false),
    TIME("定时锁屏","设置定时时间，时间到达后自动锁屏",R.drawable.lock_time,R.drawable.color04,false,false),
    ;

    private String name;
    private String detail;
    private int img;
    private int colorbg;
    private boolean vip;
    private boolean as;

    LockEnum(String name, String detail, int img, int colorbg, boolean vip, boolean as) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.colorbg = colorbg;
        this.vip = vip;
        this.as = as;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the single shared instance of a constant, so a change made here is seen by
     * every later reader of that constant in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColorbg() {
        return colorbg;
    }

    public void setColorbg(int colorbg) {
        this.colorbg = colorbg;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }
}
