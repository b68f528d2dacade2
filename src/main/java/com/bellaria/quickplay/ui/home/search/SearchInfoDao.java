/*
 * Maps SearchInfo entities to and from the SEARCH_INFO table through greenDAO's AbstractDao.
 * bindValues writes an entity's id and name into an insert or update statement, and readEntity
 * turns a cursor row back into an entity. The table has no primary-key column, so every key method
 * returns null or false and no key is ever read or assigned. The column order, 0 for ID and 1 for
 * NAME, is shared by the table definition, the bind indexes and the cursor offsets, so all three
 * must change together.
 */
package com.bellaria.quickplay.ui.home.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bellaria.quickplay.bean.SearchInfo;
import com.bellaria.quickplay.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchInfoDao extends AbstractDao<SearchInfo, Void> {

    public static final String TABLENAME = "SEARCH_INFO";

    /**
     * Properties of entity SearchInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for cursor offsets, and the false
         * flag marks neither column as a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public SearchInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and succeeds when
        // the table already exists; with false it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_INFO\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchInfo entity) {
        // Clearing comes first because a null name skips binding index 2; without it, a reused
        // statement would keep the previous entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement: index 1 is ID and index 2 is NAME, matching
     * the order in createTable.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * There is no key column, so nothing is read and null is returned.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SearchInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 and offset + 1, so the entity can start at a later column
        // of a joined row; a NULL NAME becomes null rather than an empty string.
        SearchInfo entity = new SearchInfo( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchInfo entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The SQLite row id from the insert is dropped because the entity has no key field to take it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SearchInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SearchInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(SearchInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
