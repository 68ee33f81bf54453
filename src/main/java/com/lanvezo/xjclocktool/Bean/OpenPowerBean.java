package com.lanvezo.xjclocktool.Bean;

/**
 * Posted when locking needs device admin: the main screen then asks for it.
 */
public class OpenPowerBean {

    private boolean open;

    public OpenPowerBean(boolean open) {
        this.open = open;
    }
}
