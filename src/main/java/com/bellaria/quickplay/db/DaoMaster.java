/*
 * Wires greenDAO to the search history table. The constructors register SearchInfoDao, the static
 * helpers create or drop its table, and newSession passes the registered configs to a DaoSession.
 */
package com.bellaria.quickplay.db;

import android.database.sqlite.SQLiteDatabase;

import com.bellaria.quickplay.ui.home.search.SearchInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO's master of the app's one table, SEARCH_INFO (the game search history), at schema
 * version 1.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the open helper; raising it sends existing databases through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap; without it a new session would have no DAO for
        // SEARCH_INFO.
        registerDaoClass(SearchInfoDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchInfoDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession newSession() {
        // In Session scope, loading the same key twice within one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
