/*
 * Stores and reads the signed-in user's session data as SessionDCM records, using an ORMLite Dao
 * from the DatabaseHelper for inserts, updates, deletes, counts and a lookup by id. getAll instead
 * reads the userDB table with raw SQL, and deleteAll empties userDB together with stdDB,
 * syncAllMasterDB and StudentAttendanceMasterDB, so it resets several locally stored tables at
 * once rather than only session rows. Failures are caught and printed, and methods return 0 or
 * null in their place. clear ends use of an instance, since it nulls the shared Dao and helper
 * that the other methods rely on.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.SessionDCM;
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

public class SessionDAO implements Serializable {

    private static final String TAG = SessionDAO.class.getSimpleName();
    /**
     * Stays null if getSessionDAO throws in the constructor, as that exception is only printed.
     */
    Dao<SessionDCM, String> dao;
    private DatabaseHelper mDBHelper;


    public SessionDAO(DatabaseHelper helper) {
        try {
            this.mDBHelper = helper;
            this.dao = helper.getSessionDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the count ORMLite reports for the insert, or 0 when a SQLException is caught.
     */
    public int create(SessionDCM SessionDCM) {
        try {

            return dao.create(SessionDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs all inserts in one transaction so a failure does not leave the list partly stored; a
     * thrown SQLException returns 0.
     */
    public int create(final List<SessionDCM> SessionDCMList) {
        try {
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            transactionManager
                    .callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (SessionDCM div : SessionDCMList) {
                                dao.create(div);
                            }
                            return null;
                        }
                    });
            // The list size is returned, not a sum of insert results: two sessions give 2, an
            // empty list gives 0.
            return SessionDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns ORMLite's count of updated rows, or 0 on a caught SQLException.
     */
    public int update(SessionDCM SessionDCM) {
        try {
            return dao.update(SessionDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns ORMLite's count of deleted rows, or 0 on a caught SQLException.
     */
    public int delete(SessionDCM SessionDCM) {
        try {
            return dao.delete(SessionDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The four deletes run one after another outside any transaction, so an exception part way
     * through leaves the earlier tables already emptied.
     */
    public int deleteAll() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.delete("userDB", null, null);
        db.delete("stdDB", null, null);
        db.delete("syncAllMasterDB",null,null);
        // Only this last delete's result is returned; the results for the first three tables are
        // discarded.
        return db.delete("StudentAttendanceMasterDB", null, null);
    }

    /**
     * Reads every userDB row and builds one SessionDCM per row; an empty table gives an empty
     * list.
     */
    public List<SessionDCM> getAll() throws SQLException {
        List<SessionDCM> SessionDCMS = new ArrayList<>();
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from userDB", null);
        while (cursor.moveToNext()) {
            // Thirty columns, including id, are read as strings and passed by position, so this
            // order is tied to the SessionDCM constructor; a column absent from userDB makes
            // getColumnIndex return -1 and the read fails.
            SessionDCMS
                    .add(new SessionDCM(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("dsgn_id")),
                            cursor.getString(cursor.getColumnIndex("emp_id")), cursor.getString(cursor.getColumnIndex("emp_no"))
                            , cursor.getString(cursor.getColumnIndex("first_name")), cursor.getString(cursor.getColumnIndex("frst_login_flg"))
                            , cursor.getString(cursor.getColumnIndex("login_name")), cursor.getString(cursor.getColumnIndex("login_password"))
                            , cursor.getString(cursor.getColumnIndex("post_city")), cursor.getString(cursor.getColumnIndex("school_id"))
                            , cursor.getString(cursor.getColumnIndex("school_name")), cursor.getString(cursor.getColumnIndex("service_flg"))
                            , cursor.getString(cursor.getColumnIndex("user_id")), cursor.getString(cursor.getColumnIndex("user_status"))
                            , cursor.getString(cursor.getColumnIndex("work_brc")), cursor.getString(cursor.getColumnIndex("work_brc_name"))
                            , cursor.getString(cursor.getColumnIndex("work_crc")), cursor.getString(cursor.getColumnIndex("work_crc_name"))
                            , cursor.getString(cursor.getColumnIndex("work_district")), cursor.getString(cursor.getColumnIndex("work_district_name"))
                            , cursor.getString(cursor.getColumnIndex("work_name")), cursor.getString(cursor.getColumnIndex("work_pincode"))
                            , cursor.getString(cursor.getColumnIndex("work_state")), cursor.getString(cursor.getColumnIndex("work_state_name"))
                            , cursor.getString(cursor.getColumnIndex("work_taluka")), cursor.getString(cursor.getColumnIndex("work_taluka_name"))
                            , cursor.getString(cursor.getColumnIndex("work_village")), cursor.getString(cursor.getColumnIndex("work_village_name")),
                            cursor.getString(cursor.getColumnIndex("latitude")),cursor.getString(cursor.getColumnIndex("longitude"))));

        }

        // The cursor comes from rawQuery and is closed once all rows are copied.
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return SessionDCMS;
    }


    /**
     * countOf returns a long, and the cast keeps it as is for any count up to Integer.MAX_VALUE; a
     * caught SQLException also returns 0, the same as an empty table.
     */
    public int getCount() {
        try {
            return (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Matches on the id column with the given int and returns the first row found, or null when
     * nothing matches or a SQLException is caught.
     */
    public SessionDCM getDetail(int idRegistration) {
        try {
            QueryBuilder<SessionDCM, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where()
                    .eq("id", idRegistration);
            PreparedQuery<SessionDCM> query = queryBuilder.prepare();
            SessionDCM SessionDCM = dao.queryForFirst(query);
            if (SessionDCM != null) {
                return SessionDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the Dao's object cache first, then drops both references, so later calls on this
     * instance find null fields.
     */
    public void clear() {
        if (dao != null) {
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }


}
