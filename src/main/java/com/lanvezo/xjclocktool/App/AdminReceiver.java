/*
 * Device admin receiver with no overrides, named by PowerUtils for locking.
 */
package com.lanvezo.xjclocktool.App;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
