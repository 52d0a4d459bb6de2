/*
 * Persists TeacherDCM records in TeacherMasterDB through an ORMLite Dao obtained from
 * DatabaseHelper, with raw SQLite used for deleteAll and getAll. Single-row writes, counts and
 * lookups catch SQLException and report failure as 0 or null, while getAll and deleteAll let
 * errors reach the caller. Lookups go by the id column or by stsTeacherId and return only the
 * first match. Both fields are shared across methods and set to null by clear, which ends an
 * instance's use.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.TeacherDCM;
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

public class TeacherDAO implements Serializable {
    private static final String TAG = "TeacherDAO";
    private DatabaseHelper mDBHelper;

    Dao<TeacherDCM, String> dao;

    /**
     * If the helper throws, the error is only printed and dao remains null.
     */
    public TeacherDAO(DatabaseHelper db) {

        try {
            this.mDBHelper = db;
            this.dao = db.getTeacherDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns ORMLite's insert count, or 0 when the insert throws.
     */
    public int create(TeacherDCM TeacherDCM) {
        try {
            return dao.create(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int create(final List<TeacherDCM> TeacherDCMList) {
        try {
            // All inserts run in one transaction, so a single failure rolls back the whole list.
            // The method returns the list's size once written, else 0.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            transactionManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (TeacherDCM TeacherDCM : TeacherDCMList) {
                        dao.create(TeacherDCM);
                    }
                    return null;
                }
            });
            return TeacherDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Finds the row by the object's id, so a result of 0 means no matching row or a thrown error.
     */
    public int update(TeacherDCM TeacherDCM) {
        try {
            return dao.update(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Deletes by the object's id and returns the rows removed, or 0 on no match or error.
     */
    public int delete(TeacherDCM TeacherDCM) {
        try {
            return dao.delete(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes all rows through raw SQLite rather than the Dao, and errors are not caught here.
     */
    public int deleteAll() {
        SQLiteDatabase db = this.mDBHelper.getWritableDatabase();
        return db.delete("TeacherMasterDB", null, null);
    }


    /**
     * Reads the whole table through a raw cursor, so an empty table gives an empty list rather
     * than null.
     */
    public List<TeacherDCM> getAll() throws SQLException {
        List<TeacherDCM> TeacherDCMList = new ArrayList<>();
        SQLiteDatabase db = this.mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from TeacherMasterDB", null);
        while (cursor.moveToNext()) {
            // Values are fetched by column name, so the argument order must follow the TeacherDCM
            // constructor rather than the table. isSyncComplete is read as an integer and compared
            // with != 0, so 0 becomes false and 1 becomes true, while islocked stays the string
            // that was stored.
            TeacherDCM TeacherDCM = new TeacherDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("caste")),
                    cursor.getString(cursor.getColumnIndex("crtDt")),
                    cursor.getString(cursor.getColumnIndex("dateOfJoin")),
                    cursor.getString(cursor.getColumnIndex("dob")),
                    cursor.getString(cursor.getColumnIndex("dsgnId")),
                    cursor.getString(cursor.getColumnIndex("fax")),
                    cursor.getString(cursor.getColumnIndex("firstName")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("identitynumber")),
                    cursor.getString(cursor.getColumnIndex("islocked")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("status")),
                    cursor.getString(cursor.getColumnIndex("stsTeacherId")),
                    cursor.getString(cursor.getColumnIndex("teacherType")),
                    cursor.getString(cursor.getColumnIndex("userId")),
                    cursor.getString(cursor.getColumnIndex("curentAddress1")),
                    cursor.getString(cursor.getColumnIndex("curentAddress2")),
                    cursor.getString(cursor.getColumnIndex("currentCity")),
                    cursor.getString(cursor.getColumnIndex("currentDistrict")),
                    cursor.getString(cursor.getColumnIndex("currentPincode")),
                    cursor.getString(cursor.getColumnIndex("currentState")),
                    cursor.getString(cursor.getColumnIndex("currentVillage")),
                    cursor.getString(cursor.getColumnIndex("emailId")),
                    cursor.getString(cursor.getColumnIndex("fatherName")),
                    cursor.getString(cursor.getColumnIndex("landline")),
                    cursor.getString(cursor.getColumnIndex("lastName")),
                    cursor.getString(cursor.getColumnIndex("middleName")),
                    cursor.getString(cursor.getColumnIndex("mobile1")),
                    cursor.getString(cursor.getColumnIndex("photoIdProof")),
                    cursor.getString(cursor.getColumnIndex("salutation")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0

            );

            TeacherDCMList.add(TeacherDCM);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return TeacherDCMList;
    }


    /**
     * The long from countOf is narrowed to int, and a failure returns 0, which looks the same as
     * an empty table.
     */
    public int getCount(){
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (int)count;
    }

    /**
     * Returns the first row with the given id, or null when none matches or the query throws.
     */
    public TeacherDCM getDetail(int id) {

        try {
            QueryBuilder<TeacherDCM, String> qb = dao.queryBuilder();
            qb.where().eq("id", id);
            PreparedQuery<TeacherDCM> preparedQuery = qb.prepare();
            TeacherDCM TeacherDCM = dao.queryForFirst(preparedQuery);
            if (TeacherDCM != null)
                return TeacherDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * stsTeacherId is matched by exact string equality. If there are duplicates, the first row
     * SQLite returns wins, and null means no match or an error.
     */
    public TeacherDCM getDetailsByStsTeacherId(String stsTeacherId) {

        try {
            QueryBuilder<TeacherDCM, String> qb = dao.queryBuilder();
            qb.where().eq("stsTeacherId", stsTeacherId);
            PreparedQuery<TeacherDCM> preparedQuery = qb.prepare();
            TeacherDCM TeacherDCM = dao.queryForFirst(preparedQuery);
            if (TeacherDCM != null)
                return TeacherDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the Dao's object cache when a Dao exists, then sets both fields to null, so no other
     * method may run on this instance afterwards.
     */
    public void clear() {
        if (dao != null)
            dao.clearObjectCache();

        dao = null;
        mDBHelper = null;
    }
}
