/*
 * Gives the app one lazily built greenDAO stack for the game_db database: getDaoSession builds a
 * DaoMaster on demand, which opens the database through a MyDevOpenHelper made from the MyApp
 * instance. The helper, master and session are cached in fields and reused until close() drops all
 * three, after which the next getDaoSession call rebuilds the chain.
 */
package com.bellaria.quickplay.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bellaria.quickplay.MyApp;

public class DBHelper {
    private static final String DB_NAME = "game_db";
    @SuppressLint("StaticFieldLeak")
    private static DBHelper INSTANCE;
    private Context mContext;

    private MyDevOpenHelper mDevOpenHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DBHelper() {
        mContext = MyApp.getInstance();
        mDevOpenHelper = new MyDevOpenHelper(mContext, DB_NAME);
    }

    public static DBHelper getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating a helper.
        if (INSTANCE == null) {
            synchronized (DBHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DBHelper();
                }
            }
        }
        return INSTANCE;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mDevOpenHelper == null) {
            mDevOpenHelper = new MyDevOpenHelper(mContext, DB_NAME);
        }
        return mDevOpenHelper.getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mDevOpenHelper == null) {
            mDevOpenHelper = new MyDevOpenHelper(mContext, DB_NAME);
        }
        return mDevOpenHelper.getReadableDatabase();
    }

    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // The master is bound to whatever database the helper returns at this moment and stays
            // bound to it until close() clears the field.
            mDaoMaster = new DaoMaster(getReadableDatabase());
        }
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // Going through getDaoMaster makes sure the helper and database are opened first when
            // needed.
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster();
            }
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * Closes the helper and clears the session's identity scope. The cached DaoMaster is dropped.
     */
    public void close() {
        if (mDevOpenHelper != null) {
            mDevOpenHelper.close();
            mDevOpenHelper = null;
        }
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        mDaoMaster = null;
    }
}
