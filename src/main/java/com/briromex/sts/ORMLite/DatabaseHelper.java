/*
 * Opens the app's SQLite database through ORMLite, creates the eight entity tables on first open,
 * and hands out one cached DAO per entity. When the version number rises, onUpgrade drops the
 * tables by name and recreates them. When it falls, onDowngrade first copies the file to external
 * storage. Getters build their DAO lazily from getConnectionSource and keep it until close() nulls
 * the field. backup and importDB copy the database file to or from a caller-given path through
 * copyFile and report the outcome with a Toast.
 */
package com.briromex.sts.ORMLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.briromex.sts.DomainModels.AppMenuDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.StudentAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceMasterDCM;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SchoolmagUploadDCM.SchoolImgUploadDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.ORMLite.DbStructureConfig.Database;
import com.briromex.sts.StartUp.FixLabels;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{


    /**
     * Used to locate the database file on disk and to show the Toasts from backup and importDB.
     */
    private final Context mContext;

    private static String DB_PATH = "";

    /**
     * The same file name is opened by the helper and located by backUPDb, backup and importDB.
     */
    private static final String DATABASE_NAME = Database.DatabaseName;

    /**
     * Raising this number makes the next open run onUpgrade, which drops the listed tables and
     * their data; lowering it runs onDowngrade.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * Instance Of SessionDCM Data Access Object (DAO)
         *
         * Generic Methods of DAO are:
         *
         * CRUD Operations
         * create (T data) // T <==> SessionDCM (Object of POJO)
         * createIfNotExists (T data)
         * createOrUpdate(T data)
         * update(T data)
         * delete(T data)
         * deleteById()
         * refresh (T data)
         *
         * Query Methods
         * queryForAll()
         * queryForEq (columnName, fieldValue)
         * queryForId(ID)
         * queryForFirst()
         *
         * Complex Queries
         * query()
         * queryBuilder->query()
         *
         * Raw Queries
         * queryRaw()
         */

    private Dao<SessionDCM, String> SessionDao = null; // DAO for Session Details Table

    private Dao<StudentDCM, String> studentDetailDao = null;

    private Dao<SyncAllMasterDCM, String> syncAllMasterDao = null; // DAO for sync master table

    private Dao<StudentAttendanceMasterDCM, String> studentAttendanceMasterDao = null; // DAO for student attendance table

    private Dao<TeacherAttendanceMasterDCM, String> teacherAttendanceMasterDao = null; // DAO for teacher attendance table

    private Dao<SchoolImgUploadDCM, String > schoolImgUploadDCMS = null;

    private Dao<TeacherDCM, String > teacherDao = null;

    private Dao<AppMenuDCM , String > appMenuDCMS = null;

    /**
     * Constructor of Database Name and Helper
      */
    public DatabaseHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // The tables are created one after another inside one try, so if one createTable throws,
        // the tables after it are not created and the error is only logged.
        try {

            TableUtils.createTable(connectionSource, SessionDCM.class);
            TableUtils.createTable(connectionSource, StudentDCM.class);
            TableUtils.createTable(connectionSource, SyncAllMasterDCM.class);
            TableUtils.createTable(connectionSource, StudentAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherDCM.class);
            TableUtils.createTable(connectionSource, SchoolImgUploadDCM.class);
            TableUtils.createTable(connectionSource, AppMenuDCM.class);
        }
        catch (SQLException e){
            Log.e(DatabaseHelper.class.getName(), "Unable to create databases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Drops all tables and recreates them; existing data is lost
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS userDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS stdDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS syncAllMasterDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS StudentAttendanceMasterDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TeacherAttendanceMasterDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TeacherMasterDB");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SchoolImgUpload");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_MENU");
        // Each dropped name must equal the tableName of its entity, as SchoolImgUpload matches
        // SchoolImgUploadDCM. A table whose name is not dropped still exists here, so createTable
        // throws for it and the tables after it are skipped.
        try {

            TableUtils.createTable(connectionSource, SessionDCM.class);
            TableUtils.createTable(connectionSource, StudentDCM.class);
            TableUtils.createTable(connectionSource, SyncAllMasterDCM.class);
            TableUtils.createTable(connectionSource, StudentAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherAttendanceMasterDCM.class);
            TableUtils.createTable(connectionSource, TeacherDCM.class);
            TableUtils.createTable(connectionSource, SchoolImgUploadDCM.class);
            TableUtils.createTable(connectionSource, AppMenuDCM.class);

        }
        catch (SQLException e){
            Log.e(DatabaseHelper.class.getName(), "Unable to create databases", e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The backup runs before onCreate(db), the one-argument helper that gets the connection
        // source and calls the two-argument onCreate; if the copy throws IOException, onCreate is
        // skipped.
        try {
            backUPDb();
            onCreate(db);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the DAO on first call and returns the same instance afterwards; close() nulls the
     * field, so the next call builds a new one. The other getters follow the same lazy pattern.
     */
    public Dao<SessionDCM, String> getSessionDAO() throws SQLException {
        if(SessionDao == null){
            SessionDao = DaoManager.createDao(getConnectionSource(), SessionDCM.class);
        }
        return SessionDao;
    }

    public Dao<StudentDCM, String> getStudentDetailDAO() throws SQLException {
        if(studentDetailDao == null)
            studentDetailDao = DaoManager.createDao(getConnectionSource(), StudentDCM.class);
        return studentDetailDao;
    }

    public Dao<SyncAllMasterDCM, String> getSyncAllMasterDAO() throws SQLException {
        if(syncAllMasterDao == null)
            syncAllMasterDao =DaoManager.createDao(getConnectionSource(), SyncAllMasterDCM.class);
        return syncAllMasterDao;
    }

    public Dao<StudentAttendanceMasterDCM, String> getStudentAttendanceMasterDAO() throws SQLException {
        if(studentAttendanceMasterDao == null)
            studentAttendanceMasterDao =DaoManager.createDao(getConnectionSource(), StudentAttendanceMasterDCM.class);
        return studentAttendanceMasterDao;
    }

    public Dao<TeacherAttendanceMasterDCM, String> getTeacherAttendanceMasterDAO() throws SQLException {
        if(teacherAttendanceMasterDao == null)
            teacherAttendanceMasterDao =DaoManager.createDao(getConnectionSource(), TeacherAttendanceMasterDCM.class);
        return teacherAttendanceMasterDao;
    }
    public Dao<SchoolImgUploadDCM, String> getSchoolImgUploadDCMS() throws SQLException{
        if (schoolImgUploadDCMS == null)
            schoolImgUploadDCMS=DaoManager.createDao(getConnectionSource(), SchoolImgUploadDCM.class);
        return schoolImgUploadDCMS;
    }


    public Dao<TeacherDCM,String> getTeacherDAO() throws SQLException{
        if (teacherDao == null)
            teacherDao = DaoManager.createDao(getConnectionSource(), TeacherDCM.class);
        return teacherDao;
    }

    public Dao<AppMenuDCM,String> getAppMenuDAO() throws SQLException{
        if (appMenuDCMS == null)
            appMenuDCMS = DaoManager.createDao(getConnectionSource(), AppMenuDCM.class);
        return appMenuDCMS;
    }


    /**
     * Copies the live database file to external storage as <appName>_copy<yyyyMMdd_HHmmss>.db.
     */
    private void backUPDb() throws IOException {

        // Stamps the name to the second, so two backups in the same second target the same file
        // and the later one overwrites it.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String outPath = "";
        // getDatabasePath resolves the app-private location of the file this helper opens.
        String inputPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
        // Setting the backup file path.
        outPath = Environment.getExternalStorageDirectory()+
                "/"+ FixLabels.appName +"_copy"+date+".db";

        Log.d("BACkUP", Environment.getExternalStorageDirectory() + "");
        copyFile(inputPath, outPath);
    }


    /**
     * Copies inPath byte for byte to outPath. Both streams are closed whether the copy succeeds or
     * throws.
     */
    private static void copyFile(String inPath, String outPath) throws IOException {
        try (FileInputStream input = new FileInputStream(inPath);
             OutputStream output = new FileOutputStream(outPath)) {
            // A 1 KB buffer keeps memory use fixed whatever the database size.
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop, and each write copies only the
            // bytes that read filled.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        }
    }


    /**
     * Closes the database connections and clears any cached DAOs.
     */
    @Override
    public void close() {
        // Nulled fields are rebuilt lazily by their getters on later use; super.close() then
        // closes the connection source.
        SessionDao = null;
        studentDetailDao = null;
        syncAllMasterDao = null;
        teacherDao = null;
        schoolImgUploadDCMS = null;
        appMenuDCMS = null;
        super.close();
    }


    /**
     * Copies the live database file to outFileName. Any failure is caught and shown only as a
     * Toast, so callers get neither a return value nor an exception. Toast needs a thread with a
     * Looper, normally the main thread.
     */
    public void backup(String outFileName) {
        //database path
        final String inFileName = mContext.getDatabasePath(DATABASE_NAME).toString();
        try {
            copyFile(inFileName, outFileName);
            Toast.makeText(mContext, "Backup Completed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "Unable to backup database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Overwrites the live database file with inFileName, reporting success or failure only through
     * a Toast. FileOutputStream truncates the target when it opens, so a copy that fails part way
     * leaves a partly written database.
     */
    public void importDB(String inFileName) {
        final String outFileName = mContext.getDatabasePath(DATABASE_NAME).toString();
        try {
            copyFile(inFileName, outFileName);
            Toast.makeText(mContext, "Import Completed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "Unable to import database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }


}
