/*
 * Keeps one SQLiteOpenHelper for the database file BindBean.db, at schema version 1, for the whole
 * process. initDbHelp must run before mDbHelp is used, and calling it again replaces the helper.
 */
package com.lanvezo.xjclocktool.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the app's SQLite helper, set up once at start.
 */
public class BindBeanSqlUtil {

    private static final BindBeanSqlUtil ourInstance = new BindBeanSqlUtil();

    private SQLiteOpenHelper mDbHelp;

    public static BindBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private BindBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Building the helper opens nothing: SQLiteOpenHelper creates or opens the file only when
        // a database is first requested from it.
        mDbHelp = new SQLiteOpenHelper(context, "BindBean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
