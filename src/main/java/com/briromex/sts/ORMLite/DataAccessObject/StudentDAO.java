/*
 * Reads and writes teacher records of type TeacherDCM in the table TeacherMasterDB. getAll and
 * deleteAll use raw SQLiteDatabase calls; the other methods go through an ORMLite Dao taken from
 * the DatabaseHelper. Failures print the SQLException and return 0 or null instead of throwing.
 * clear() releases the Dao and helper, and no other method may be called after it.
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

/**
 * A simple DAO for handling db operations on TeacherDCM records
 */
public class StudentDAO implements Serializable {
    private static final String TAG = "StudentDAO";
    private DatabaseHelper mDBHelper;
    Dao<TeacherDCM, String> dao;

    public StudentDAO(DatabaseHelper db) {
        try {
            mDBHelper = db;
            // If this throws, dao stays null and later calls that use it throw
            // NullPointerException instead of returning 0 or null.
            dao = db.getTeacherDAO();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    // insert data in TeacherMasterDB
    public int create(TeacherDCM TeacherDCM) {
        try {
            return dao.create(TeacherDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * All inserts run in one transaction, so one failing record rolls back the whole list. The
     * error is printed and 0 is returned; on success the number of records inserted is returned.
     */
    public int create(List<TeacherDCM> TeacherDCMList) {
        try {
            // The manager uses the Dao's connection source, so every insert in the loop joins the
            // same transaction.
            final TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            Callable<Void> callback = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (TeacherDCM TeacherDCM : TeacherDCMList) {
                        dao.create(TeacherDCM);
                    }
                    return null;
                }
            };
            transactionManager.callInTransaction(callback);
            // Returns the list size, not a per-insert count. An empty list returns 0 without
            // touching the database, the same value a failure gives.
            return TeacherDCMList.size();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    // update data in TeacherMasterDB
    public int update(TeacherDCM TeacherDCM) {
        try {
            // ORMLite matches the row by the record's id field and returns how many rows were
            // updated, 0 if none matched.
            return dao.update(TeacherDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    public int delete(TeacherDCM TeacherDCM) {
        try {
            return dao.delete(TeacherDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    public int deleteAll() {
        final SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // A null where clause makes SQLite delete every row and return the number removed,
        // bypassing the ORMLite Dao.
        int deleted = db.delete("TeacherMasterDB", null, null);
        return deleted;
    }

    // get All data of TeacherMasterDB
    public List<TeacherDCM> getAll() throws SQLException {
        List<TeacherDCM> userList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = mDBHelper.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from TeacherMasterDB", null);
        while (c.moveToNext()) {
            // Every column is read by name, so the table must keep these exact names.
            // isSyncComplete is stored as an integer, and any non-zero value maps to true.
            TeacherDCM TeacherDCM = new TeacherDCM(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("caste")),
                    c.getString(c.getColumnIndex("crtDt")), c.getString(c.getColumnIndex("dateOfJoin")),
                    c.getString(c.getColumnIndex("dob")), c.getString(c.getColumnIndex("dsgnId")),
                    c.getString(c.getColumnIndex("fax")), c.getString(c.getColumnIndex("firstName")),
                    c.getString(c.getColumnIndex("gender")), c.getString(c.getColumnIndex("identitynumber")),
                    c.getString(c.getColumnIndex("islocked")), c.getString(c.getColumnIndex("schoolId")),
                    c.getString(c.getColumnIndex("status")), c.getString(c.getColumnIndex("stsTeacherId")),
                    c.getString(c.getColumnIndex("teacherType")), c.getString(c.getColumnIndex("userId")),
                    c.getString(c.getColumnIndex("curentAddress1")), c.getString(c.getColumnIndex("curentAddress2")),
                    c.getString(c.getColumnIndex("currentCity")), c.getString(c.getColumnIndex("currentDistrict")),
                    c.getString(c.getColumnIndex("currentPincode")), c.getString(c.getColumnIndex("currentState")),
                    c.getString(c.getColumnIndex("currentVillage")), c.getString(c.getColumnIndex("emailId")),
                    c.getString(c.getColumnIndex("fatherName")), c.getString(c.getColumnIndex("landline")),
                    c.getString(c.getColumnIndex("lastName")), c.getString(c.getColumnIndex("middleName")),
                    c.getString(c.getColumnIndex("mobile1")), c.getString(c.getColumnIndex("photoIdProof")), c.getString(c.getColumnIndex("salutation")), c.getInt(c.getColumnIndex("isSyncComplete")) != 0);
            userList.add(TeacherDCM);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return userList;
    }


    // get total items count in DB
    public int getCount() {
        try {
            // The long count is cast to int, which would wrap above Integer.MAX_VALUE rows.
            return (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // get detail of single teacher
    public TeacherDCM getDetail(int id) {
        try {
            QueryBuilder<TeacherDCM, String> queryBuilder = dao.queryBuilder();
            // The int id is bound as a query argument. Null is returned when no teacher matches
            // and also when the query fails.
            queryBuilder.where().eq("id", id);
            PreparedQuery<TeacherDCM> preparedQuery = queryBuilder.prepare();
            TeacherDCM TeacherDCM = dao.queryForFirst(preparedQuery);
            if (TeacherDCM != null) {
                return TeacherDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    // get detail of single teacher by STS teacher id
    public TeacherDCM getDetailsByStsTeacherId(String id) {
        try {
            QueryBuilder<TeacherDCM, String> queryBuilder = dao.queryBuilder();
            // If several rows share the same stsTeacherId, only the first one found is returned,
            // with no ordering applied.
            queryBuilder.where().eq("stsTeacherId", id);
            PreparedQuery<TeacherDCM> preparedQuery = queryBuilder.prepare();
            TeacherDCM TeacherDCM = dao.queryForFirst(preparedQuery);
            if (TeacherDCM != null) {
                return TeacherDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Clears ORMLite's object cache and then nulls both fields. Rows in the database are not
     * affected.
     */
    public void clear() {
        if (dao != null) {
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }

}
