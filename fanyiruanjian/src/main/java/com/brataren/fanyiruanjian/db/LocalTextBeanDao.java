/*
 * Maps LocalTextBean objects to rows of the LOCAL_TEXT_BEAN table, with greenDAO's AbstractDao
 * calling these hooks. The table holds six TEXT columns after the auto-incremented _id. Each
 * property ordinal doubles as the field's cursor offset and is one less than its bind index.
 * bindValues writes entities, readKey and readEntity read them back, and updateKeyAfterInsert
 * stores the generated id in the entity. Every field here is nullable, so NULL columns come back
 * as null.
 */
package com.brataren.fanyiruanjian.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brataren.fanyiruanjian.db.bean.LocalTextBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_TEXT_BEAN".
*/
public class LocalTextBeanDao extends AbstractDao<LocalTextBean, Long> {

    /**
     * The createTable and dropTable SQL repeat this name literally, so renaming the table means
     * editing all three.
     */
    public static final String TABLENAME = "LOCAL_TEXT_BEAN";

    /**
     * Properties of entity LocalTextBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the sole primary-key property; its Long type matches AbstractDao<LocalTextBean,
         * Long>.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MFormText = new Property(1, String.class, "mFormText", false, "M_FORM_TEXT");
        public final static Property MToText = new Property(2, String.class, "mToText", false, "M_TO_TEXT");
        public final static Property MFormType = new Property(3, String.class, "mFormType", false, "M_FORM_TYPE");
        public final static Property MToType = new Property(4, String.class, "mToType", false, "M_TO_TYPE");
        /**
         * MJson has ordinal 5, so it is read at offset + 5 and bound at parameter index 6.
         */
        public final static Property MJson = new Property(5, String.class, "mJson", false, "M_JSON");
    }


    public LocalTextBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalTextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is plain TEXT without NOT NULL, so an entity whose fields are all
        // null still inserts as a row with only an _id.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_TEXT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_FORM_TEXT\" TEXT," + // 1: mFormText
                "\"M_TO_TEXT\" TEXT," + // 2: mToText
                "\"M_FORM_TYPE\" TEXT," + // 3: mFormType
                "\"M_TO_TYPE\" TEXT," + // 4: mToType
                "\"M_JSON\" TEXT);"); // 5: mJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_TEXT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalTextBean entity) {
        // Clearing resets every parameter to NULL, so a null field that is skipped stores NULL
        // instead of a value left over from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mFormText = entity.getMFormText();
        if (mFormText != null) {
            stmt.bindString(2, mFormText);
        }
 
        String mToText = entity.getMToText();
        if (mToText != null) {
            stmt.bindString(3, mToText);
        }
 
        String mFormType = entity.getMFormType();
        if (mFormType != null) {
            stmt.bindString(4, mFormType);
        }
 
        String mToType = entity.getMToType();
        if (mToType != null) {
            stmt.bindString(5, mToType);
        }
 
        String mJson = entity.getMJson();
        if (mJson != null) {
            stmt.bindString(6, mJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalTextBean entity) {
        // This overload has to stay index-for-index identical to the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mFormText = entity.getMFormText();
        if (mFormText != null) {
            stmt.bindString(2, mFormText);
        }
 
        String mToText = entity.getMToText();
        if (mToText != null) {
            stmt.bindString(3, mToText);
        }
 
        String mFormType = entity.getMFormType();
        if (mFormType != null) {
            stmt.bindString(4, mFormType);
        }
 
        String mToType = entity.getMToType();
        if (mToType != null) {
            stmt.bindString(5, mToType);
        }
 
        String mJson = entity.getMJson();
        if (mJson != null) {
            stmt.bindString(6, mJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalTextBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, and each isNull check turns a NULL column into
        // null rather than a default value.
        LocalTextBean entity = new LocalTextBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mFormText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mToText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mFormType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mToType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalTextBean entity, int offset) {
        // Refills an existing instance from the same six offsets, replacing its id as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMFormText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMToText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMFormType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMToType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalTextBean entity, long rowId) {
        // The returned rowId equals the new _id because that column is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalTextBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LocalTextBean entity) {
        // A non-null id is taken as the entity having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares the entity mutable, which the setters used after inserts and in
        // readEntity depend on.
        return true;
    }
    
}
