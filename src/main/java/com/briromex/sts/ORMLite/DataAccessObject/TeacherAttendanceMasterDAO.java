/*
 * Stores and queries TeacherAttendanceMasterDCM records in TeacherAttendanceMasterDB. An ORMLite
 * Dao from DatabaseHelper handles inserts, updates, deletes and filtered queries, while deleteAll
 * and getAll use raw SQLite. The isSyncComplete flag splits records into pending and finished
 * ones: four queries select false, and getAllSync selects true. Most list queries return an empty
 * list when ORMLite yields null and return null when SQLException is thrown, so callers face two
 * distinct empty outcomes. clear sets the shared fields to null, so it must be the final call on
 * an instance.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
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

public class TeacherAttendanceMasterDAO implements Serializable {
    private static final String TAG = "TeacherAttendanceMasterDAO";
    private DatabaseHelper mDBHelper;

    Dao<TeacherAttendanceMasterDCM, String> dao;

    /**
     * A failure while fetching the Dao is only printed, which leaves dao null for every later
     * Dao-backed call.
     */
    public TeacherAttendanceMasterDAO(DatabaseHelper db) {

        try {
            this.mDBHelper = db;
            this.dao = db.getTeacherAttendanceMasterDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns ORMLite's count for the single insert, or 0 if it throws.
     */
    public int create(TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM) {
        try {
            return dao.create(TeacherAttendanceMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int create(final List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList) {
        try {
            // One transaction covers the whole list, so a failed insert rolls back every row
            // before it. The return value is the list's size once committed, else 0.
            TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            transactionManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM : TeacherAttendanceMasterDCMList) {
                        dao.create(TeacherAttendanceMasterDCM);
                    }
                    return null;
                }
            });
            // The size is taken from the input list, not from the inserts, so an empty list
            // returns 0 just as a failure does.
            return TeacherAttendanceMasterDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Matches the row by the object's id, so 0 means no row matched or the update threw.
     */
    public int update(TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM) {
        try {
            return dao.update(TeacherAttendanceMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by the object's id and returns the rows removed, or 0 when nothing matched or the
     * delete threw.
     */
    public int delete(TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM) {
        try {
            return dao.delete(TeacherAttendanceMasterDCM);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Removes every row through raw SQLite, skipping the Dao, and lets any database error reach
     * the caller.
     */
    public int deleteAll() {
        SQLiteDatabase db = this.mDBHelper.getWritableDatabase();
        return db.delete("TeacherAttendanceMasterDB", null, null);
    }

    /**
     * Reads every row through a raw cursor, so an empty table gives an empty list.
     */
    public List<TeacherAttendanceMasterDCM> getAll() throws SQLException {
        List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = new ArrayList<>();
        SQLiteDatabase db = this.mDBHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from TeacherAttendanceMasterDB", null);
        while (cursor.moveToNext()) {
            // SQLite holds isSyncComplete as an integer, and the != 0 test maps 0 to false and any
            // other value, such as 1, to true. Values are looked up by column name, but the
            // argument order must match the TeacherAttendanceMasterDCM constructor.
            TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM = new TeacherAttendanceMasterDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("attendanceId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("divisionId")),
                    cursor.getString(cursor.getColumnIndex("shiftId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("attendanceDate")),
                    cursor.getString(cursor.getColumnIndex("attendanceBy")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("teacherListJson")),

                    cursor.getString(cursor.getColumnIndex("crtUsr")),
                    cursor.getString(cursor.getColumnIndex("crtIp")),

                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId"))
                    );

            TeacherAttendanceMasterDCMList.add(TeacherAttendanceMasterDCM);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return TeacherAttendanceMasterDCMList;
    }

    /**
     * The long from countOf is narrowed to int, and a failed count returns 0.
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
     * queryForFirst overwrites the blank object created first, so a missing row yields null. The
     * caller gets the empty instance only when the query throws before that assignment.
     */
    public TeacherAttendanceMasterDCM getDetail(String id) {
        TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM = new TeacherAttendanceMasterDCM();
        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("id", id);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            TeacherAttendanceMasterDCM = dao.queryForFirst(preparedQuery);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return TeacherAttendanceMasterDCM;
    }

    /**
     * The parameter is matched against attendanceDate. Only the first row for that date comes
     * back, or null when there is none or the query throws.
     */
    public TeacherAttendanceMasterDCM getDetailUsingDate(String id) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("attendanceDate", id);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            TeacherAttendanceMasterDCM TeacherAttendanceMasterDCM = dao.queryForFirst(preparedQuery);
            if (TeacherAttendanceMasterDCM != null)
                return TeacherAttendanceMasterDCM;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every record for the shift whatever its sync state. The result is an empty list when
     * ORMLite yields null, or null on a thrown error.
     */
    public List<TeacherAttendanceMasterDCM> getTeachersAttendances(String shiftId) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("shiftId", shiftId);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Narrows the shift's records to those with isSyncComplete false, the ones still waiting for
     * sync.
     */
    public List<TeacherAttendanceMasterDCM> getTeachersAttendancesUnsync(String shiftId) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("shiftId", shiftId).and()
                    .eq("isSyncComplete", false);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same filter as getTeachersAttendancesUnsync but caps the result at four rows. With
     * ten pending records for a shift, four come back, and with no ORDER BY, SQLite decides which
     * four.
     */
    public List<TeacherAttendanceMasterDCM> getTeachersAttendanceswithlimit(String shiftId) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("shiftId", shiftId).and()
                    .eq("isSyncComplete", false);
            qb.limit(4L);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches attendanceDate by exact string equality, so the argument must use the same text
     * format as the stored dates. No date parsing happens here.
     */
    public List<TeacherAttendanceMasterDCM> getAllStudentsWithDate(String Date) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("attendanceDate", Date);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every record whose isSyncComplete is false, across all shifts and dates.
     */
    public List<TeacherAttendanceMasterDCM> getUnSynced() {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isSyncComplete", false);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Combines the pending filter with an exact attendanceDate match, giving one day's records
     * that still need sync.
     */
    public List<TeacherAttendanceMasterDCM> getUnSyncedTeacher(String date) {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isSyncComplete", false).and()
                    .eq("attendanceDate", date);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Clears the Dao cache if a Dao exists, then sets both fields to null. getAllSync and every
     * other method use these fields, so nothing may be called afterwards.
     */
    public void clear() {
        if (dao != null)
            dao.clearObjectCache();

        dao = null;
        mDBHelper = null;
    }

    /**
     * Returns records already marked isSyncComplete true. The result is an empty list when the
     * query yields null, or null if the query throws.
     */
    public List<TeacherAttendanceMasterDCM> getAllSync() {

        try {
            QueryBuilder<TeacherAttendanceMasterDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isSyncComplete", true);
            PreparedQuery<TeacherAttendanceMasterDCM> preparedQuery = qb.prepare();
            List<TeacherAttendanceMasterDCM> TeacherAttendanceMasterDCMList = dao.query(preparedQuery);
            if (TeacherAttendanceMasterDCMList != null)
                return TeacherAttendanceMasterDCMList;
            else
                return new ArrayList<TeacherAttendanceMasterDCM>();


        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


}
