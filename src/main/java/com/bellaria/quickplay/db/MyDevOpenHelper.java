/*
 * Opens the named database at DaoMaster's schema version and creates or replaces the tables
 * through DaoMaster's helpers.
 */
package com.bellaria.quickplay.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the database file, creating the tables on first use; an upgrade drops and recreates them
 * (the search history is the only content).
 */
public class MyDevOpenHelper extends DatabaseOpenHelper {

    public MyDevOpenHelper(Context context, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // false gives a plain CREATE TABLE; it runs only for a new database file.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifExists true, a missing table does not make the drop fail; all saved search
        // history is lost.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
