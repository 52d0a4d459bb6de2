/*
 * Reads and writes student attendance master records in the local SQLite table
 * StudentAttendanceMasterDB. Most calls go through an ORMLite Dao taken from the DatabaseHelper;
 * deleteAll and getAll use raw SQLiteDatabase calls instead. Instance methods do not throw
 * SQLException: they print it and return 0 for counts or null for lookups and lists. A list query
 * that succeeds but yields null becomes an empty list, so a null result means an error, and
 * callers must check for it. The two static fetch methods run a query on the shared background
 * executor and pass the result to a DataCallback on the main thread. clear() releases the Dao and
 * helper, after which the instance cannot be used.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.STSApp;
import com.briromex.sts.Utility.BackgroundExecutor;
import com.briromex.sts.Utility.DataCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A simple DAO for handling db operations on StudentAttendanceMasterDCM records
 */
public class StudentAttendanceMasterDAO implements Serializable {
    private static final String TAG = "StudentAttendanceMasterDAO";
    /**
     * Used only by the raw SQLite calls in deleteAll and getAll; set to null by clear.
     */
    private DatabaseHelper mDBHelper;
    /**
     * ORMLite Dao keyed by String; every query builder and CRUD call below goes through it, so it
     * must be non-null.
     */
    Dao<StudentAttendanceMasterDCM, String> dao;

    public StudentAttendanceMasterDAO(DatabaseHelper db) {
        try {
            mDBHelper = db;
            // If this throws, the stack trace is printed and dao stays null. Methods that use it
            // then throw NullPointerException, which their SQLException catch blocks do not catch.
            dao = db.getStudentAttendanceMasterDAO();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    // insert data in StudentAttendanceMasterDB
    public int create(StudentAttendanceMasterDCM StudentAttendanceMasterDCM) {
        try {
            // Returns the number of rows ORMLite reports inserted, normally 1.
            return dao.create(StudentAttendanceMasterDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    /**
     * All inserts share one transaction, so a failure on any record rolls back the whole list and
     * nothing is stored. The SQLException is printed, not rethrown, and 0 is returned; on success
     * the number of records in the list is returned.
     */
    public int create(List<StudentAttendanceMasterDCM> studentAttendanceMasterDCMList) {
        try {
            // The manager wraps the Dao's own connection source, so the inserts in the callable
            // run on the same database as the Dao.
            final TransactionManager transactionManager = new TransactionManager(dao.getConnectionSource());
            Callable<Void> callback = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (StudentAttendanceMasterDCM StudentAttendanceMasterDCM : studentAttendanceMasterDCMList) {
                        dao.create(StudentAttendanceMasterDCM);
                    }
                    return null;
                }
            };
            // An exception thrown inside the callable comes out of callInTransaction as a
            // SQLException and is caught below.
            transactionManager.callInTransaction(callback);
            // Returns the list size rather than a sum of dao.create results. An empty list gives
            // 0, the same value a failure gives, so callers cannot tell the two apart.
            return studentAttendanceMasterDCMList.size();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    // update data in StudentAttendanceMasterDB
    public int update(StudentAttendanceMasterDCM StudentAttendanceMasterDCM) {
        try {
            Log.d("REFFKDF", dao.update(StudentAttendanceMasterDCM) + "");
            return dao.update(StudentAttendanceMasterDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    public int delete(StudentAttendanceMasterDCM StudentAttendanceMasterDCM) {
        try {
            // ORMLite matches the row by the record's id field and returns how many rows were
            // removed, 0 if none matched.
            return dao.delete(StudentAttendanceMasterDCM);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return 0;
    }

    public int deleteAll() {
        final SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // A null where clause makes SQLite delete every row and return the number removed. This
        // bypasses the ORMLite Dao.
        int deleted = db.delete("StudentAttendanceMasterDB", null, null);
        return deleted;
    }

    // get All data of StudentAttendanceMasterDB
    public List<StudentAttendanceMasterDCM> getAll() throws SQLException {
        List<StudentAttendanceMasterDCM> userList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = mDBHelper.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from StudentAttendanceMasterDB", null);
        while (c.moveToNext()) {
            // Columns are read by name, so the table must keep exactly these column names.
            // isSyncComplete is stored as an integer: any non-zero value becomes true and 0
            // becomes false.
            StudentAttendanceMasterDCM StudentAttendanceMasterDCM = new StudentAttendanceMasterDCM(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("attendanceId")), c.getString(c.getColumnIndex("schoolId")), c.getString(c.getColumnIndex("standardId")), c.getString(c.getColumnIndex("divisionId")), c.getString(c.getColumnIndex("shiftId")), c.getString(c.getColumnIndex("acaYear")), c.getString(c.getColumnIndex("attendanceDate")), c.getString(c.getColumnIndex("attendanceBy")), c.getInt(c.getColumnIndex("isSyncComplete")) != 0, c.getString(c.getColumnIndex("studentListJson")), c.getString(c.getColumnIndex("crtUsr")), c.getString(c.getColumnIndex("crtIp")), c.getString(c.getColumnIndex("lastSyncTimeStamp")), c.getString(c.getColumnIndex("entryByUserId")), c.getString(c.getColumnIndex("updateByUserId")), c.getString(c.getColumnIndex("tableType")));
            userList.add(StudentAttendanceMasterDCM);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return userList;
    }


    // get total items count in DB
    public int getCount() {
        try {
            // countOf returns a long; the cast to int would wrap if the table held more than
            // Integer.MAX_VALUE rows.
            return (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // get detail of single attendance record
    public StudentAttendanceMasterDCM getDetail(String id) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // The String id is bound as a query argument. Null is returned both when no row
            // matches and when the query fails.
            queryBuilder.where().eq("id", id);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            StudentAttendanceMasterDCM StudentAttendanceMasterDCM = dao.queryForFirst(preparedQuery);
            if (StudentAttendanceMasterDCM != null) {
                return StudentAttendanceMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    // get detail of single attendance record by date, standard and division
    public StudentAttendanceMasterDCM getDetailUsingDate(String attendanceDate, String standardId, String divisionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // All three fields must match. If several records share the same date, standard and
            // division, queryForFirst returns only one of them, and no ordering decides which.
            queryBuilder.where().eq("attendanceDate", attendanceDate).and().eq("standardId", standardId).and().eq("divisionId", divisionId);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            StudentAttendanceMasterDCM StudentAttendanceMasterDCM = dao.queryForFirst(preparedQuery);
            if (StudentAttendanceMasterDCM != null) {
                return StudentAttendanceMasterDCM;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<StudentAttendanceMasterDCM> getStudentsAttendances(String standardId, String shiftId, String division_sectionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // All three conditions are joined with AND, so a record needs the same standard, shift
            // and division to be included.
            queryBuilder.where().eq("standardId", standardId).and().eq("shiftId", shiftId).and().eq("divisionId", division_sectionId);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException, so callers get null here rather than an empty list.
        return null;
    }


    // filters by division only; tableType is not used in the query
    public List<StudentAttendanceMasterDCM> getAllStudentsWithTableType(String tableType, String division_sectionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Only records whose attendanceBy differs from the empty string are kept. In SQL, NULL
            // compared with ne is not true, so records whose attendanceBy is NULL are dropped as
            // well.
            queryBuilder.where().eq("divisionId", division_sectionId).and().ne("attendanceBy", "");
            // Descending id order puts the most recently inserted records first, assuming ids grow
            // with each insert.
            queryBuilder.orderBy("id", false);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> homeWorkMasterDAOS = dao.query(preparedQuery);
            if (homeWorkMasterDAOS != null) {
                return homeWorkMasterDAOS;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getAllStudentsWithDate(String attendanceDate, String standardId, String division_sectionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Same filter as getDetailUsingDate, but every matching record is returned instead of
            // only the first.
            queryBuilder.where().eq("attendanceDate", attendanceDate).and().eq("standardId", standardId).and().eq("divisionId", division_sectionId);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getAllStudentsWithTableTypeOnly(String tableType) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // An exact string match on tableType. No sync-state condition is applied.
            queryBuilder.where().eq("tableType", tableType);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDao = dao.query(preparedQuery);
            if (StudentAttendanceMasterDao != null) {
                return StudentAttendanceMasterDao;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getUnSynced() {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Matches the value ORMLite stores for a boolean false in isSyncComplete.
            queryBuilder.where().eq("isSyncComplete", false);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> AttendanceDao = dao.query(preparedQuery);
            if (AttendanceDao != null) {
                return AttendanceDao;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getUnSyncedWithType(String type) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // The conditions are joined with OR, not AND. A record is returned if it is unsynced,
            // or if its tableType equals type even when it is already synced. For example, a
            // synced record with tableType "attendance" is included when type is "attendance".
            queryBuilder.where().eq("isSyncComplete", false).or().eq("tableType", type);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<StudentAttendanceMasterDCM> getUnSyncedWithTypewithLimit(String type) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("isSyncComplete", false).or().eq("tableType", type);
            // Same OR filter as getUnSyncedWithType, but at most four rows come back. With no
            // orderBy, SQLite decides which four.
            queryBuilder.limit(4L);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public int deleteUsingId(Integer id) {
        try {
            DeleteBuilder<StudentAttendanceMasterDCM, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("id", id);
            // Returns the number of rows deleted: 0 when no row has this id, and 0 after a
            // failure.
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * After this call, dao and mDBHelper are null, so any further method call on this instance
     * throws NullPointerException. clearObjectCache drops only ORMLite's cached objects and leaves
     * the stored rows untouched.
     */
    public void clear() {
        if (dao != null) {
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }

    public List<StudentAttendanceMasterDCM> getAllSync() {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // The counterpart of getUnSynced: only records already marked as synced.
            queryBuilder.where().eq("isSyncComplete", true);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> AttendanceDao = dao.query(preparedQuery);
            if (AttendanceDao != null) {
                return AttendanceDao;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getUnSync(String date) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Both conditions must hold: the record is unsynced and its attendanceDate equals date
            // exactly as a string.
            queryBuilder.where().eq("isSyncComplete", false).and().eq("attendanceDate", date);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getStudentsAttendancesStandard(String standardId, String division_sectionId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // Like getStudentsAttendances, but without the shift condition, so records from every
            // shift of the standard and division are returned.
            queryBuilder.where().eq("standardId", standardId).and().eq("divisionId", division_sectionId);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<StudentAttendanceMasterDCM> getUnSyncedWithTypeAndDate(String type) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // The argument is compared only with attendanceDate. No sync-state or tableType
            // condition is applied.
            queryBuilder.where().eq("attendanceDate", type);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            List<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // one record per division for the given date
    public ArrayList<StudentAttendanceMasterDCM> getDevision_id(String tableType, String date) {
        try {
            // Grouping by divisionId collapses the rows to one per division. SQLite picks which
            // row of each group supplies the other columns.
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder().groupBy("divisionId");
            queryBuilder.where().eq("attendanceDate", date);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            // The cast requires dao.query to return an ArrayList; any other List type would raise
            // ClassCastException at this line.
            ArrayList<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = (ArrayList<StudentAttendanceMasterDCM>) dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<StudentAttendanceMasterDCM> getSection_Attendance_list(String tableType, String date, String serverId) {
        try {
            QueryBuilder<StudentAttendanceMasterDCM, String> queryBuilder = dao.queryBuilder();
            // serverId is compared with divisionId, so the result is every record for that
            // division on that date.
            queryBuilder.where().eq("attendanceDate", date).and().eq("divisionId", serverId);
            PreparedQuery<StudentAttendanceMasterDCM> preparedQuery = queryBuilder.prepare();
            ArrayList<StudentAttendanceMasterDCM> StudentAttendanceMasterDCMSource = (ArrayList<StudentAttendanceMasterDCM>) dao.query(preparedQuery);
            if (StudentAttendanceMasterDCMSource != null) {
                return StudentAttendanceMasterDCMSource;
            } else {
                return new ArrayList<>();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The query runs on a BackgroundExecutor thread and the result is delivered on the main
     * thread. The callback therefore may touch views, but the database is never read on the UI
     * thread.
     */
    public static void fetchAttendanceDataInBackground(final String date, final String serverId, final DataCallback<ArrayList<StudentAttendanceMasterDCM>> callback) {
        BackgroundExecutor.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // A fresh DAO is built for each run from the application's DatabaseHelper, so
                // nothing is shared with DAO instances on other threads.
                StudentAttendanceMasterDAO dao = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                final ArrayList<StudentAttendanceMasterDCM> attendanceList = dao.getSection_Attendance_list("attendance", date, serverId);

                // A Handler on the main Looper runs the posted Runnable on the UI thread after the
                // background query has finished.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // attendanceList is null if the query threw a SQLException, so
                        // onDataFetched must handle null.
                        callback.onDataFetched(attendanceList);
                    }
                });
            }
        });
    }

    public static void fetchAttendanceDataInBackground1(String tableType, String date, final DataCallback<ArrayList<StudentAttendanceMasterDCM>> callback) {
        BackgroundExecutor.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                StudentAttendanceMasterDAO dao = new StudentAttendanceMasterDAO(STSApp.getAppInstance().getDatabaseHelper());
                // Returns one record per division for the date, as built by getDevision_id.
                // attendanceList is null if that query failed.
                final ArrayList<StudentAttendanceMasterDCM> attendanceList = dao.getDevision_id(tableType, date);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataFetched(attendanceList);
                    }
                });
            }
        });
    }
}
