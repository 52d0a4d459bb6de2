/*
 * Wraps an ORMLite Dao for AppMenuDCM rows taken from the DatabaseHelper, and reaches the data
 * along two paths: single and batch writes go through the Dao, while deleteAll and getAll use the
 * helper's SQLiteDatabase directly with SQL on the APP_MENU table. Each Dao-based method catches
 * SQLException, prints it and returns 0, so a 0 can mean either no change or a failure. Call clear
 * only when the instance is done with, because it nulls both fields the other methods use.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.AppMenuDCM;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AppMenuDAO implements Serializable {
    private DatabaseHelper mDBHelper;
    /**
     * Stays null if getAppMenuDAO throws in the constructor, since that exception is only printed.
     */
    Dao<AppMenuDCM, String> dao;

    public AppMenuDAO(DatabaseHelper helper) {
        try {
            this.mDBHelper = helper;
            this.dao = helper.getAppMenuDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row count ORMLite reports for the insert, or 0 when a SQLException is caught.
     */
    public int create(AppMenuDCM TeacherDCM) {
        try {
            return dao.create(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Inserts the whole list inside one transaction, so an insert that fails does not leave part
     * of the list stored; if callInTransaction throws SQLException, 0 is returned.
     */
    public int create(final List<AppMenuDCM> TeacherDCMList) {
        try {
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            transactionManager
                    .callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (AppMenuDCM div : TeacherDCMList) {
                                dao.create(div);
                            }
                            return null;
                        }
                    });
            // The result is the list size, not a sum of insert results: three items give 3, and an
            // empty list gives 0.
            return TeacherDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public int update(AppMenuDCM TeacherDCM) {
        try {
            return dao.update(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    public int delete(AppMenuDCM TeacherDCM) {
        try {
            return dao.delete(TeacherDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Removes every APP_MENU row through the raw database with no where clause, bypassing the Dao.
     */
    public int deleteAll() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        return db.delete("APP_MENU", null, null);
    }

    public List<AppMenuDCM> getAll() {
        List<AppMenuDCM> appMenuDCMS = new ArrayList<>();
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // MENU_ORDER_NO is read back as text, so the cast makes "10" sort after "2"; plain text
        // order would put it first.
        Cursor cursor = db.rawQuery("select * from APP_MENU order by cast(MENU_ORDER_NO AS INTEGER)", null);
        while (cursor.moveToNext()) {
            // Values are passed by position, so this order is tied to the AppMenuDCM constructor's
            // parameter order; an empty table yields an empty list.
            appMenuDCMS.add(new AppMenuDCM(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("MENU_ID")),
                    cursor.getString(cursor.getColumnIndex("MENU_NAME")),
                    cursor.getString(cursor.getColumnIndex("MENU_ORDER_NO")),
                    cursor.getString(cursor.getColumnIndex("NET_REQUIRED"))));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return appMenuDCMS;
    }

    /**
     * Drops the Dao's object cache before releasing the references, so no cached entities outlive
     * this wrapper.
     */
    public void clear() {
        if (dao != null) {
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }
}
