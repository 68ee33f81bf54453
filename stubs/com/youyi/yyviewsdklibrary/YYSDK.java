/*
 * Stand-in for the maker's view SDK, which no registry serves: it keeps the context that
 * ToastUtil shows its toasts with.
 */
package com.youyi.yyviewsdklibrary;

import android.content.Context;

public class YYSDK {

    private static final YYSDK ourInstance = new YYSDK();

    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
