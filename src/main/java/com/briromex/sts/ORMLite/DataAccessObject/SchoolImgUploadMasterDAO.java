/*
 * Gives access to stored school image upload records of type SchoolImgUploadDCM through an ORMLite
 * Dao from the DatabaseHelper for inserts, updates, deletes, counts and a lookup by school and
 * image type. Bulk removal and the full read go straight to the SchoolImgUpload table through the
 * helper's SQLiteDatabase with SQL. Failures are caught and printed, and the methods then return 0
 * or null instead of throwing, so callers must treat those values as possibly meaning an error.
 * The Dao is fetched once in the constructor and shared by all Dao-based methods.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.SchoolmagUploadDCM.SchoolImgUploadDCM;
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

public class SchoolImgUploadMasterDAO implements Serializable {
    private static final String TAG = SchoolImgUploadMasterDAO.class.getSimpleName();
    private DatabaseHelper mDBHelper;
    Dao dao1;
    /**
     * Stays null if getSchoolImgUploadDCMS throws in the constructor, because that exception is
     * only printed.
     */
    Dao<SchoolImgUploadDCM, String> dao;



    public SchoolImgUploadMasterDAO(DatabaseHelper helper) {
        try {
            this.mDBHelper = helper;
            this.dao = helper.getSchoolImgUploadDCMS();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the count ORMLite reports for the insert, or 0 when a SQLException is caught.
     */
    public int create(SchoolImgUploadDCM SchoolImgUploadDCM) {
        try {

            return dao.create(SchoolImgUploadDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * All inserts run inside one transaction, so a failing insert keeps the list from being partly
     * stored; a thrown SQLException gives 0.
     */
    public int create(final List<SchoolImgUploadDCM> SchoolImgUploadDCMList) {
        try {
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            transactionManager
                    .callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (SchoolImgUploadDCM div : SchoolImgUploadDCMList) {
                                dao.create(div);
                            }
                            return null;
                        }
                    });
            // Reports the list size rather than counting inserts: four records give 4, an empty
            // list gives 0.
            return SchoolImgUploadDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public int update(SchoolImgUploadDCM SchoolImgUploadDCM) {
        try {
            return dao.update(SchoolImgUploadDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int delete(SchoolImgUploadDCM SchoolImgUploadDCM) {
        try {
            return dao.delete(SchoolImgUploadDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Clears the SchoolImgUpload table through the raw database, bypassing the Dao.
     */
    public int deleteAll() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        return db.delete("SchoolImgUpload", null, null);
    }

    /**
     * Reads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty
     * table gives an empty list.
     */
    public List<SchoolImgUploadDCM> getAll() throws SQLException {
        List<SchoolImgUploadDCM> SchoolImgUploadDCMS = new ArrayList<>();
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from SchoolImgUpload", null);
        while (cursor.moveToNext()) {
            // Six columns are passed by position, so this order is tied to the SchoolImgUploadDCM
            // constructor's parameter order.
            SchoolImgUploadDCMS
                    .add(new SchoolImgUploadDCM(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("SCHOOL_ID")),
                            cursor.getString(cursor.getColumnIndex("SCHOOL_IMAGE")), cursor.getString(cursor.getColumnIndex("SCHOOL_IMAGE_NAME"))
                            , cursor.getString(cursor.getColumnIndex("SCHOOL_IMAGE_TYPE")), cursor.getString(cursor.getColumnIndex("school_image_date"))));
        }
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return SchoolImgUploadDCMS;
    }

    /**
     * countOf returns a long, and the cast keeps it as is for any count up to Integer.MAX_VALUE; a
     * caught SQLException also yields 0, which looks the same as an empty table.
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
     * Builds WHERE SCHOOL_ID = ? AND SCHOOL_IMAGE_TYPE = ? and takes the first matching row; if
     * several rows share both values only one comes back, with no ordering to decide which.
     */
    public SchoolImgUploadDCM getDetail(String schoolId, String schoolimgtype) {
        try {
            QueryBuilder<SchoolImgUploadDCM, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where()
                    .eq("SCHOOL_ID", schoolId).and()
                    .eq("SCHOOL_IMAGE_TYPE", schoolimgtype);
            PreparedQuery<SchoolImgUploadDCM> query = queryBuilder.prepare();
            SchoolImgUploadDCM SchoolImgUploadDCM = dao.queryForFirst(query);
            if (SchoolImgUploadDCM != null) {
                return SchoolImgUploadDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached when no row matches or a SQLException was caught, so null covers both cases.
        return null;
    }



}
