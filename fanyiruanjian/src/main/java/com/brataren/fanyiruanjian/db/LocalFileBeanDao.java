/*
 * Maps LocalFileBean objects to rows of the LOCAL_FILE_BEAN SQLite table, with greenDAO's
 * AbstractDao calling these hooks. Each field's ordinal in Properties serves three roles at once:
 * it is the field's cursor offset, one less than its bind index, and its column position in
 * createTable. Writes go through bindValues, which clears and refills all ten parameters. Reads go
 * through readKey and the two readEntity methods. After an insert, updateKeyAfterInsert copies the
 * generated row id back into the entity, and the two boolean fields are stored as 0 or 1 integers.
 */
package com.brataren.fanyiruanjian.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brataren.fanyiruanjian.db.bean.LocalFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_FILE_BEAN".
*/
public class LocalFileBeanDao extends AbstractDao<LocalFileBean, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again rather than using this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "LOCAL_FILE_BEAN";

    /**
     * Properties of entity LocalFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true, and its Long type matches the
         * key type declared on AbstractDao<LocalFileBean, Long>.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MFileName = new Property(1, String.class, "mFileName", false, "M_FILE_NAME");
        public final static Property MLocalPath = new Property(2, String.class, "mLocalPath", false, "M_LOCAL_PATH");
        public final static Property MOriginPath = new Property(3, String.class, "mOriginPath", false, "M_ORIGIN_PATH");
        public final static Property MType = new Property(4, String.class, "mType", false, "M_TYPE");
        public final static Property MNetPath = new Property(5, String.class, "mNetPath", false, "M_NET_PATH");
        public final static Property MLanguageForm = new Property(6, String.class, "mLanguageForm", false, "M_LANGUAGE_FORM");
        public final static Property MLanguageTo = new Property(7, String.class, "mLanguageTo", false, "M_LANGUAGE_TO");
        /**
         * Ordinals must match the column order everywhere: for example, IsSuccess has ordinal 8,
         * so it is read at offset + 8 and bound at parameter index 9.
         */
        public final static Property IsSuccess = new Property(8, boolean.class, "isSuccess", false, "IS_SUCCESS");
        /**
         * SELECT is an SQL keyword, so this column name only works because every identifier in the
         * generated SQL is wrapped in double quotes.
         */
        public final static Property Select = new Property(9, boolean.class, "select", false, "SELECT");
    }


    public LocalFileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the statement do nothing when the table already exists; passing false
        // makes SQLite raise an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_FILE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_FILE_NAME\" TEXT," + // 1: mFileName
                "\"M_LOCAL_PATH\" TEXT," + // 2: mLocalPath
                "\"M_ORIGIN_PATH\" TEXT," + // 3: mOriginPath
                "\"M_TYPE\" TEXT," + // 4: mType
                "\"M_NET_PATH\" TEXT," + // 5: mNetPath
                "\"M_LANGUAGE_FORM\" TEXT," + // 6: mLanguageForm
                "\"M_LANGUAGE_TO\" TEXT," + // 7: mLanguageTo
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 8: isSuccess
                "\"SELECT\" INTEGER NOT NULL );"); // 9: select
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalFileBean entity) {
        // Clearing first resets every parameter to NULL, so a null field that is skipped below is
        // stored as NULL instead of keeping a value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mFileName = entity.getMFileName();
        if (mFileName != null) {
            stmt.bindString(2, mFileName);
        }
 
        String mLocalPath = entity.getMLocalPath();
        if (mLocalPath != null) {
            stmt.bindString(3, mLocalPath);
        }
 
        String mOriginPath = entity.getMOriginPath();
        if (mOriginPath != null) {
            stmt.bindString(4, mOriginPath);
        }
 
        String mType = entity.getMType();
        if (mType != null) {
            stmt.bindString(5, mType);
        }
 
        String mNetPath = entity.getMNetPath();
        if (mNetPath != null) {
            stmt.bindString(6, mNetPath);
        }
 
        String mLanguageForm = entity.getMLanguageForm();
        if (mLanguageForm != null) {
            stmt.bindString(7, mLanguageForm);
        }
 
        String mLanguageTo = entity.getMLanguageTo();
        if (mLanguageTo != null) {
            stmt.bindString(8, mLanguageTo);
        }
        // The two booleans are always bound, as 1 or 0, which is why their columns can be NOT
        // NULL.
        stmt.bindLong(9, entity.getIsSuccess() ? 1L: 0L);
        stmt.bindLong(10, entity.getSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalFileBean entity) {
        // This overload must bind exactly the same indices as the DatabaseStatement version above;
        // only the statement type differs.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mFileName = entity.getMFileName();
        if (mFileName != null) {
            stmt.bindString(2, mFileName);
        }
 
        String mLocalPath = entity.getMLocalPath();
        if (mLocalPath != null) {
            stmt.bindString(3, mLocalPath);
        }
 
        String mOriginPath = entity.getMOriginPath();
        if (mOriginPath != null) {
            stmt.bindString(4, mOriginPath);
        }
 
        String mType = entity.getMType();
        if (mType != null) {
            stmt.bindString(5, mType);
        }
 
        String mNetPath = entity.getMNetPath();
        if (mNetPath != null) {
            stmt.bindString(6, mNetPath);
        }
 
        String mLanguageForm = entity.getMLanguageForm();
        if (mLanguageForm != null) {
            stmt.bindString(7, mLanguageForm);
        }
 
        String mLanguageTo = entity.getMLanguageTo();
        if (mLanguageTo != null) {
            stmt.bindString(8, mLanguageTo);
        }
        stmt.bindLong(9, entity.getIsSuccess() ? 1L: 0L);
        stmt.bindLong(10, entity.getSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; it is 0 when the
        // query selects only this table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalFileBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow property ordinal order, and each nullable column is tested
        // with isNull so that a NULL id becomes null rather than 0.
        LocalFileBean entity = new LocalFileBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mFileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mLocalPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mOriginPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mNetPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mLanguageForm
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mLanguageTo
            cursor.getShort(offset + 8) != 0, // isSuccess
            cursor.getShort(offset + 9) != 0 // select
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalFileBean entity, int offset) {
        // Overwrites all ten fields of an existing instance in place, including its id, instead of
        // creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMOriginPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMNetPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMLanguageForm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMLanguageTo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsSuccess(cursor.getShort(offset + 8) != 0);
        entity.setSelect(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalFileBean entity, long rowId) {
        // rowId is SQLite's row id for the new row; because _id is an INTEGER PRIMARY KEY, that is
        // the generated key, so the entity learns its id here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalFileBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LocalFileBean entity) {
        // Any non-null id counts as having a key, whether or not the row still exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as mutable, which the in-place setters used by
        // updateKeyAfterInsert and readEntity rely on.
        return true;
    }
    
}
