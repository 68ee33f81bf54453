/*
 * Stand-in for the maker's permission library, which no registry serves: it keeps the context.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;

public class YYPerUtils {

    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }
}
