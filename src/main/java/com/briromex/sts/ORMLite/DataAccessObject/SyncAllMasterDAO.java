/*
 * Reads and writes SyncAllMasterDCM rows in the syncAllMasterDB table. Most calls go through an
 * ORMLite Dao that the constructor takes from DatabaseHelper, while deleteAll and getAll use the
 * SQLite database the helper opens. Lookups filter on id, serverId, dependantServerId or
 * entryType, and combined filters are joined with AND. Most methods catch SQLException, print it
 * and return 0 or null, so callers see a failure only through those values. Every method depends
 * on the two fields that clear sets to null, so clear has to be the last call made on an instance.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SyncAllMasterDAO implements Serializable {

    private static final String TAG ="SyncAllMasterDAO";
    /**
     * Used only by deleteAll and getAll, which need the raw SQLiteDatabase rather than the Dao.
     */
    private DatabaseHelper mDBHelper;

    Dao<SyncAllMasterDCM, String> dao;

    /**
     * If the helper throws while handing out the Dao, the error is only printed and dao stays
     * null, and the caller gets no other sign of the failure.
     */
    public SyncAllMasterDAO(DatabaseHelper db) {
        try {
            this.mDBHelper = db;
            this.dao = db.getSyncAllMasterDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row count ORMLite reports for the insert, or 0 when the insert throws.
     */
    public int create(SyncAllMasterDCM SyncAllMasterDCM) {
        try {
            return dao.create(SyncAllMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int create(final List<SyncAllMasterDCM> SyncAllMasterDCMList) {
        try {
            // All inserts share one transaction, so if any create throws, ORMLite rolls back the
            // whole list and the table never holds only part of it. The method returns the number
            // of rows created, or 0 when the rows were not written.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            return transactionManager.callInTransaction(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int created = 0;
                    for (SyncAllMasterDCM SyncAllMasterDcm : SyncAllMasterDCMList) {
                        // Adds up each insert's reported count, so three rows written one per call
                        // give 3.
                        created += dao.create(SyncAllMasterDcm);
                    }
                    return created;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * ORMLite matches the row by the object's id field, so a result of 0 means no row had that id
     * or the update threw.
     */
    public int update(SyncAllMasterDCM SyncAllMasterDCM) {
        try {
            return dao.update(SyncAllMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes each listed object by its id, with no filter on type and no transaction. A null list
     * returns 1 without touching the table, and a full pass also returns 1. If a delete throws
     * midway the method returns 0, and the rows already deleted stay deleted.
     */
    public int deleteByType(List<SyncAllMasterDCM> SyncAllMasterDCMList) {
        if (SyncAllMasterDCMList != null) {
            try {
                for (SyncAllMasterDCM SyncAllMasterDCM : SyncAllMasterDCMList) {
                    dao.delete(SyncAllMasterDCM);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 1;

    }

    /**
     * Returns the number of rows removed by id, or 0 when none matched or the delete threw.
     */
    public int delete(SyncAllMasterDCM All) {
        try {
            return dao.delete(All);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Empties the whole table through raw SQLite with no WHERE clause, bypassing the Dao. Errors
     * here are not caught.
     */
    public int deleteAll() {
        SQLiteDatabase db = this.mDBHelper.getWritableDatabase();
        return db.delete("syncAllMasterDB", null, null);
    }

    /**
     * Builds the list from a raw cursor instead of the Dao, so an empty table yields an empty
     * list, not null.
     */
    public List<SyncAllMasterDCM> getAll() throws SQLException {
        List<SyncAllMasterDCM> syncAllMasterDCMList = new ArrayList<>();
        SQLiteDatabase db = this.mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from syncAllMasterDB", null);
        // Each value is fetched by column name, so the table's column order does not matter. The
        // argument order must still match the SyncAllMasterDCM constructor.
        while (cursor.moveToNext()) {
            SyncAllMasterDCM syncAllMasterDCM = new SyncAllMasterDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverId")),
                    cursor.getString(cursor.getColumnIndex("titleEnglish")),
                    cursor.getString(cursor.getColumnIndex("titleKannad")),
                    cursor.getString(cursor.getColumnIndex("entryType")),
                    cursor.getString(cursor.getColumnIndex("entryDate")),
                    cursor.getString(cursor.getColumnIndex("dependantServerId")));

            syncAllMasterDCMList.add(syncAllMasterDCM);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return syncAllMasterDCMList;
    }

    /**
     * countOf returns a long that is cast to int, and a failed count reads as 0, the same as an
     * empty table.
     */
    public int getCount() {
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (int) count;
    }

    /**
     * Returns the first row whose id column equals id, or null when none matches or the query
     * throws.
     */
    public SyncAllMasterDCM getDetailById(int id) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("id", id);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            SyncAllMasterDCM SyncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (SyncAllMasterDCM != null)
                return SyncAllMasterDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public SyncAllMasterDCM getDetailByServerId(String serverId) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("serverId", serverId);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            SyncAllMasterDCM SyncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (SyncAllMasterDCM != null)
                return SyncAllMasterDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Several rows can share a dependantServerId, and with no ORDER BY, SQLite decides which of
     * them comes first.
     */
    public SyncAllMasterDCM getDetailByDependantServerId(String dependantServerId) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("dependantServerId", dependantServerId);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            SyncAllMasterDCM SyncAllMasterDCM = dao.queryForFirst(preparedQuery);
            if (SyncAllMasterDCM != null)
                return SyncAllMasterDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every row of the given entryType. It gives an empty list when the query yields null
     * and null only when it throws, so callers must handle both cases.
     */
    public List<SyncAllMasterDCM> getByTypes(String SyncAll) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("entryType", SyncAll);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            List<SyncAllMasterDCM> SyncTypeList = dao.query(preparedQuery);
            if (SyncTypeList != null)
                return SyncTypeList;
            else
                return new ArrayList<>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both entryType and dependantServerId must match. Unlike getByTypes, this returns null both
     * when the query throws and when it yields null.
     */
    public List<SyncAllMasterDCM> getByTypesAndDependancy(String SyncAll,String dependantId ) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("entryType", SyncAll).and().eq("dependantServerId", dependantId);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            List<SyncAllMasterDCM> SyncTypeList = dao.query(preparedQuery);
            if (SyncTypeList != null)
                return SyncTypeList;


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The gender argument is compared against the serverId column, together with entryType. The
     * first match is returned, or null when there is no match or the query throws.
     */
    public SyncAllMasterDCM getByStuGender(String SyncAll,String gender) {

        try {
            QueryBuilder<SyncAllMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("entryType", SyncAll).and().eq("serverId", gender);
            PreparedQuery<SyncAllMasterDCM> preparedQuery = qb.prepare();
            List<SyncAllMasterDCM> SyncTypeList = dao.query(preparedQuery);
            if (SyncTypeList != null && !SyncTypeList.isEmpty())
                return SyncTypeList.get(0);


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Clears the Dao's object cache when a Dao exists, then drops both references, so any later
     * call on this instance dereferences the nulled fields.
     */
    public void clear() {
        if (dao != null)
            dao.clearObjectCache();

        dao = null;
        mDBHelper = null;
    }

}
