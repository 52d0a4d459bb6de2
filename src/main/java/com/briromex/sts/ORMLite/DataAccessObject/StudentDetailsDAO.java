/*
 * Stores and reads student registration records in a local SQLite database, using two access paths
 * that share one DatabaseHelper. Writes, counts, single lookups and most filtered lists go through
 * the ORMLite Dao taken from the helper in the constructor. deleteAll, getAll and getAllStudent
 * instead open the helper's SQLiteDatabase and run raw SQL on table stdDB, turning each cursor row
 * into a StudentDCM by column name. Dao failures are printed and turned into 0 or null rather than
 * thrown. clear ends the object's use by dropping both references, so it has to come after every
 * other call.
 */
package com.briromex.sts.ORMLite.DataAccessObject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briromex.sts.DomainModels.Registration.StudentDCM;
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
 * Each instance is bound to the DatabaseHelper passed to its constructor and keeps that helper
 * together with the student Dao it provides until clear is called.
 */
public class StudentDetailsDAO implements Serializable {

    private static final String TAG = "StudentDetailsDAO";

    /**
     * Supplies the readable and writable SQLiteDatabase handles for the raw-SQL methods; clear
     * sets it to null.
     */
    private DatabaseHelper mDBHelper;
    /**
     * ORMLite Dao keyed by a String id. It stays null if the constructor's lookup throws, and
     * clear resets it to null.
     */
    Dao<StudentDCM, String> dao = null;

    /**
     * The helper is stored before the Dao lookup, so mDBHelper is set even when
     * getStudentDetailDAO throws. In that case the stack trace is printed and construction still
     * completes with dao left null. The raw-SQL methods keep working, but the Dao-based methods
     * then throw NullPointerException, which their SQLException handlers do not catch.
     */
    public StudentDetailsDAO(DatabaseHelper DBHelper) {
        try {
            this.mDBHelper = DBHelper;
            this.dao = DBHelper.getStudentDetailDAO();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one student through ORMLite and returns the row count it reports, normally 1. A
     * caught SQLException is printed and reported as 0, so callers see the same result for a
     * failed insert as for an insert that wrote nothing.
     */
    public int create(StudentDCM StudentDCM) {
        try {
            return dao.create(StudentDCM);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Inserts every student in the list inside a single transaction. Either all rows are
     * committed, or, when any insert throws, ORMLite rolls the transaction back, reports the
     * failure as SQLException and none of the rows are kept.
     */
    public int create(final List<StudentDCM> studentDCMList) {
        try {
            // The transaction manager is built on the Dao's own connection source, so the inserts
            // inside call() run on the connection the transaction was opened on.
            TransactionManager tm = new TransactionManager(dao.getConnectionSource());
            tm.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Each create goes through the same Dao, so a failure on the third of five
                    // students also undoes the two inserts before it.
                    for (StudentDCM qb : studentDCMList) {
                        dao.create(qb);
                    }
                    return null;
                }
            });
            // The result is the list size, not a sum of what each create returned. For a list of
            // three students that commits, the method returns 3.
            return studentDCMList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This is 0 when the batch failed or was empty. After a committed batch it is the number of
        // students saved.
        return 0;
    }

    /**
     * Writes the object's fields over the stored row that has the same ORMLite id and returns the
     * number of rows changed. A result of 0 means either that no row had that id or that a
     * SQLException was caught.
     */
    public int update(StudentDCM StudentDCM) {
        try {
            return dao.update(StudentDCM);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes the row matching the object's ORMLite id and returns the number of rows deleted. A
     * result of 0 covers both a missing row and a caught SQLException.
     */
    public int delete(StudentDCM StudentDCM) {
        try {
            return dao.delete(StudentDCM);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Empties table stdDB with a raw delete. With a null where clause Android removes every row
     * and returns how many rows it deleted, for example 40 for a table of 40 students. This path
     * goes around the ORMLite Dao and does not catch exceptions.
     */
    public int deleteAll() {
        SQLiteDatabase database = mDBHelper.getWritableDatabase();
        return database.delete("stdDB", null, null);
    }

    /**
     * Reads every row of stdDB with a raw query and builds one StudentDCM per row. Nothing here
     * throws SQLException, so errors from the cursor reach the caller unchecked.
     */
    public List<StudentDCM> getAll() throws SQLException {
        StudentDCM StudentDCM;
        List<StudentDCM> listQB = new ArrayList<>();
        SQLiteDatabase database = mDBHelper.getReadableDatabase();
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
        Cursor cursor = database.rawQuery("select * from stdDB", null);
        while (cursor.moveToNext()) {
            // The arguments are positional, so their order has to follow the StudentDCM
            // constructor exactly. Each column is found by name on every row. The five flag
            // columns are read as integers, and any nonzero value becomes true: 1 gives true and 0
            // gives false.
            StudentDCM = new StudentDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverEnrollmentId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("streamGroup")),
                    cursor.getString(cursor.getColumnIndex("subStreamGroup")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("stuSchoolmedium")),
                    cursor.getString(cursor.getColumnIndex("stuMotherTongue")),
                    cursor.getString(cursor.getColumnIndex("preSchAffiliation")),
                    cursor.getString(cursor.getColumnIndex("transferCertiNo")),
                    cursor.getString(cursor.getColumnIndex("transferDate")),
                    cursor.getString(cursor.getColumnIndex("preSchName")),
                    cursor.getString(cursor.getColumnIndex("preSchType")),
                    cursor.getString(cursor.getColumnIndex("preSchAddress1")),
                    cursor.getString(cursor.getColumnIndex("preSchDistrict")),
                    cursor.getString(cursor.getColumnIndex("preSchTaluka")),
                    cursor.getString(cursor.getColumnIndex("preSchCity")),
                    cursor.getString(cursor.getColumnIndex("preSchPincode")),
                    cursor.getString(cursor.getColumnIndex("stuFname")),
                    cursor.getString(cursor.getColumnIndex("stuMname")),
                    cursor.getString(cursor.getColumnIndex("stuLname")),
                    cursor.getString(cursor.getColumnIndex("stuFfname")),
                    cursor.getString(cursor.getColumnIndex("fatherMname")),
                    cursor.getString(cursor.getColumnIndex("fatherLname")),
                    cursor.getString(cursor.getColumnIndex("stuMfname")),
                    cursor.getString(cursor.getColumnIndex("motherMname")),
                    cursor.getString(cursor.getColumnIndex("motherLname")),
                    cursor.getString(cursor.getColumnIndex("stuDob")),
                    cursor.getString(cursor.getColumnIndex("stuYear")),
                    cursor.getString(cursor.getColumnIndex("stuMonth")),
                    cursor.getString(cursor.getColumnIndex("stuGender")),
                    cursor.getString(cursor.getColumnIndex("stuRelegion")),
                    cursor.getString(cursor.getColumnIndex("stuCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplCardNo")),
                    cursor.getString(cursor.getColumnIndex("aadhaarUidNo")),
                    cursor.getString(cursor.getColumnIndex("fatherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("motherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("stuCaste")),
                    cursor.getString(cursor.getColumnIndex("stuSubcaste")),
                    cursor.getString(cursor.getColumnIndex("castCerti")),
                    cursor.getString(cursor.getColumnIndex("fatherCaste")),
                    cursor.getString(cursor.getColumnIndex("fatherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("motherCaste")),
                    cursor.getString(cursor.getColumnIndex("motherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplStatus")),
                    cursor.getString(cursor.getColumnIndex("stuBenefitCardNo")),
                    cursor.getString(cursor.getColumnIndex("stuBhagyalakshmiBandNo")),
                    cursor.getString(cursor.getColumnIndex("disability")),
                    cursor.getString(cursor.getColumnIndex("stuPincode")),
                    cursor.getString(cursor.getColumnIndex("stuDistrict")),
                    cursor.getString(cursor.getColumnIndex("stuCity")),
                    cursor.getString(cursor.getColumnIndex("stuVillage")),
                    cursor.getString(cursor.getColumnIndex("locality")),
                    cursor.getString(cursor.getColumnIndex("stuAddLine1")),
                    cursor.getString(cursor.getColumnIndex("stuEmail")),
                    cursor.getString(cursor.getColumnIndex("stuPmobile")),
                    cursor.getString(cursor.getColumnIndex("stuFemail")),
                    cursor.getString(cursor.getColumnIndex("stuMmobile")),
                    cursor.getString(cursor.getColumnIndex("stuMemail")),
                    cursor.getString(cursor.getColumnIndex("admissionDate")),
                    cursor.getString(cursor.getColumnIndex("bankName")),
                    cursor.getString(cursor.getColumnIndex("accNo")),
                    cursor.getString(cursor.getColumnIndex("bankIfscCode")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId")),
                    cursor.getString(cursor.getColumnIndex("socialCategory")),
                    cursor.getInt(cursor.getColumnIndex("isSelected")) != 0,
                    cursor.getString(cursor.getColumnIndex("acknowledgementNo")),
                    cursor.getString(cursor.getColumnIndex("return_message")),
                    cursor.getInt(cursor.getColumnIndex("status")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuDobD")),
                    cursor.getString(cursor.getColumnIndex("stuRelegionOther")),
                    cursor.getString(cursor.getColumnIndex("upldDate")),
                    cursor.getString(cursor.getColumnIndex("upldUser")),
                    cursor.getInt(cursor.getColumnIndex("validateobject")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuMotherTongueOther")),
                    cursor.getString(cursor.getColumnIndex("stu_section")),
                    cursor.getString(cursor.getColumnIndex("is_active")),
                    cursor.getString(cursor.getColumnIndex("isAdmit")),
                    cursor.getInt(cursor.getColumnIndex("isResultChanged")) != 0);
            // One object is added per cursor row, so the list size equals the number of rows in
            // stdDB.
            listQB.add(StudentDCM);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // An empty table gives an empty list, never null.
        return listQB;
    }

    /**
     * Returns the students whose standardId and stu_section both equal the given strings. For
     * standardId "5" and section "A", only rows holding exactly those two values are returned.
     */
    public List<StudentDCM> getAllStudent(String standardId, String division_sectionId) throws SQLException {
        StudentDCM StudentDCM;
        List<StudentDCM> listQB = new ArrayList<>();
        // A null value never matches a "=" comparison in SQL
        if (standardId == null || division_sectionId == null) {
            return listQB;
        }
        SQLiteDatabase database = mDBHelper.getReadableDatabase();
        // The values are bound to the two ? placeholders and are not pasted into the SQL text, so
        // quotes or other SQL characters in them are matched literally.
        Cursor cursor = database.rawQuery("select * from stdDB where standardId = ? AND stu_section = ?",
                new String[]{standardId, division_sectionId});
        while (cursor.moveToNext()) {
            // This uses the same positional, name-based mapping as getAll. A change to the
            // StudentDCM constructor has to be applied in both places.
            StudentDCM = new StudentDCM(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("serverEnrollmentId")),
                    cursor.getString(cursor.getColumnIndex("schoolId")),
                    cursor.getString(cursor.getColumnIndex("acaYear")),
                    cursor.getString(cursor.getColumnIndex("streamGroup")),
                    cursor.getString(cursor.getColumnIndex("subStreamGroup")),
                    cursor.getString(cursor.getColumnIndex("standardId")),
                    cursor.getString(cursor.getColumnIndex("stuSchoolmedium")),
                    cursor.getString(cursor.getColumnIndex("stuMotherTongue")),
                    cursor.getString(cursor.getColumnIndex("preSchAffiliation")),
                    cursor.getString(cursor.getColumnIndex("transferCertiNo")),
                    cursor.getString(cursor.getColumnIndex("transferDate")),
                    cursor.getString(cursor.getColumnIndex("preSchName")),
                    cursor.getString(cursor.getColumnIndex("preSchType")),
                    cursor.getString(cursor.getColumnIndex("preSchAddress1")),
                    cursor.getString(cursor.getColumnIndex("preSchDistrict")),
                    cursor.getString(cursor.getColumnIndex("preSchTaluka")),
                    cursor.getString(cursor.getColumnIndex("preSchCity")),
                    cursor.getString(cursor.getColumnIndex("preSchPincode")),
                    cursor.getString(cursor.getColumnIndex("stuFname")),
                    cursor.getString(cursor.getColumnIndex("stuMname")),
                    cursor.getString(cursor.getColumnIndex("stuLname")),
                    cursor.getString(cursor.getColumnIndex("stuFfname")),
                    cursor.getString(cursor.getColumnIndex("fatherMname")),
                    cursor.getString(cursor.getColumnIndex("fatherLname")),
                    cursor.getString(cursor.getColumnIndex("stuMfname")),
                    cursor.getString(cursor.getColumnIndex("motherMname")),
                    cursor.getString(cursor.getColumnIndex("motherLname")),
                    cursor.getString(cursor.getColumnIndex("stuDob")),
                    cursor.getString(cursor.getColumnIndex("stuYear")),
                    cursor.getString(cursor.getColumnIndex("stuMonth")),
                    cursor.getString(cursor.getColumnIndex("stuGender")),
                    cursor.getString(cursor.getColumnIndex("stuRelegion")),
                    cursor.getString(cursor.getColumnIndex("stuCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplCardNo")),
                    cursor.getString(cursor.getColumnIndex("aadhaarUidNo")),
                    cursor.getString(cursor.getColumnIndex("fatherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("motherAadharNo")),
                    cursor.getString(cursor.getColumnIndex("stuCaste")),
                    cursor.getString(cursor.getColumnIndex("stuSubcaste")),
                    cursor.getString(cursor.getColumnIndex("castCerti")),
                    cursor.getString(cursor.getColumnIndex("fatherCaste")),
                    cursor.getString(cursor.getColumnIndex("fatherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("motherCaste")),
                    cursor.getString(cursor.getColumnIndex("motherCasteNo")),
                    cursor.getString(cursor.getColumnIndex("bplStatus")),
                    cursor.getString(cursor.getColumnIndex("stuBenefitCardNo")),
                    cursor.getString(cursor.getColumnIndex("stuBhagyalakshmiBandNo")),
                    cursor.getString(cursor.getColumnIndex("disability")),
                    cursor.getString(cursor.getColumnIndex("stuPincode")),
                    cursor.getString(cursor.getColumnIndex("stuDistrict")),
                    cursor.getString(cursor.getColumnIndex("stuCity")),
                    cursor.getString(cursor.getColumnIndex("stuVillage")),
                    cursor.getString(cursor.getColumnIndex("locality")),
                    cursor.getString(cursor.getColumnIndex("stuAddLine1")),
                    cursor.getString(cursor.getColumnIndex("stuEmail")),
                    cursor.getString(cursor.getColumnIndex("stuPmobile")),
                    cursor.getString(cursor.getColumnIndex("stuFemail")),
                    cursor.getString(cursor.getColumnIndex("stuMmobile")),
                    cursor.getString(cursor.getColumnIndex("stuMemail")),
                    cursor.getString(cursor.getColumnIndex("admissionDate")),
                    cursor.getString(cursor.getColumnIndex("bankName")),
                    cursor.getString(cursor.getColumnIndex("accNo")),
                    cursor.getString(cursor.getColumnIndex("bankIfscCode")),
                    cursor.getInt(cursor.getColumnIndex("isSyncComplete")) != 0,
                    cursor.getString(cursor.getColumnIndex("lastSyncTimeStamp")),
                    cursor.getString(cursor.getColumnIndex("entryByUserId")),
                    cursor.getString(cursor.getColumnIndex("updateByUserId")),
                    cursor.getString(cursor.getColumnIndex("socialCategory")),
                    cursor.getInt(cursor.getColumnIndex("isSelected")) != 0,
                    cursor.getString(cursor.getColumnIndex("acknowledgementNo")),
                    cursor.getString(cursor.getColumnIndex("return_message")),
                    cursor.getInt(cursor.getColumnIndex("status")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuDobD")),
                    cursor.getString(cursor.getColumnIndex("stuRelegionOther")),
                    cursor.getString(cursor.getColumnIndex("upldDate")),
                    cursor.getString(cursor.getColumnIndex("upldUser")),
                    cursor.getInt(cursor.getColumnIndex("validateobject")) != 0,
                    cursor.getString(cursor.getColumnIndex("stuMotherTongueOther")),
                    cursor.getString(cursor.getColumnIndex("stu_section")),
                    cursor.getString(cursor.getColumnIndex("is_active")),
                    cursor.getString(cursor.getColumnIndex("isAdmit")),
                    cursor.getInt(cursor.getColumnIndex("isResultChanged")) != 0);
            listQB.add(StudentDCM);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // When no rows match, the result is an empty list.
        return listQB;
    }

    /**
     * ORMLite counts the Dao's table as a long, and the value is narrowed to int. A caught
     * SQLException also yields 0, so an empty table and a failed count cannot be told apart.
     */
    public int getCount() {
        try {
            return (int) dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds a query on the id column equal to qbID and takes the first match. It returns null
     * both when no row has that id and when a SQLException is caught.
     */
    public StudentDCM getDetail(int qbID) {
        StudentDCM StudentDCM = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("id", qbID);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            StudentDCM = dao.queryForFirst(pq);
            if (StudentDCM != null) return StudentDCM;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects students whose standardId is "11" or "12". The comparison is on exact strings, so
     * "011" or " 11" would not match. The method returns null only when a SQLException is caught,
     * so callers must check for null.
     */
    public List<StudentDCM> getStudentDetailByHigher() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("standardId", "11").or().eq("standardId", "12");
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nine eq terms joined by or select standardId "2" through "10", while "1", "11", "12", "LKG"
     * and "UKG" fall outside the set. Because the ids are compared as strings, adding a standard
     * means adding another or().eq term. A caught SQLException gives null.
     */
    public List<StudentDCM> getStudentDetailBySecondToTen() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("standardId", "2").
                    or().eq("standardId", "3").
                    or().eq("standardId", "4").
                    or().eq("standardId", "5").
                    or().eq("standardId", "6").
                    or().eq("standardId", "7").
                    or().eq("standardId", "8").
                    or().eq("standardId", "9").
                    or().eq("standardId", "10");
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects the two standards stored as the literal strings "LKG" and "UKG". Like the other Dao
     * queries, it returns null when a SQLException is caught.
     */
    public List<StudentDCM> getStudentDetailByLKGUKG() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("standardId", "LKG").or().eq("standardId", "UKG");
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects every student in one standard by exact string match on standardId. For example, "9"
     * matches rows holding "9" but not rows holding "09".
     */
    public List<StudentDCM> getStudentDetailByStandard(String Stander) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("standardId", Stander);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects by stu_section alone, so students from different standards who share a section value
     * are all returned together.
     */
    public List<StudentDCM> getStudentDetailBySection(String section) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("stu_section", section);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds a student by serverEnrollmentId within one standard, and both conditions must hold.
     * queryForFirst keeps only the first matching row, so if two rows share these values the rest
     * are ignored. A null result means either no match or a caught SQLException.
     */
    public StudentDCM getStudentDetailByChildEnrollId(String childEnrollId, String standard) {
        StudentDCM stdobj = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("serverEnrollmentId", childEnrollId).and().eq("standardId", standard);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdobj = dao.queryForFirst(pq);
            if (stdobj != null) return stdobj;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both the section and the standard must match. This is the Dao-based counterpart of
     * getAllStudent, except that it returns null on a SQLException instead of throwing.
     */
    public List<StudentDCM> getStudentDetailBySectionAndStandard(String section, String Standard) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("stu_section", section).and().eq("standardId", Standard);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All three conditions are joined by and, so a row must match the medium, the section and the
     * standard at once.
     */
    public List<StudentDCM> getStudentDetailByMediumSectionAndStandard(String MediumId, String sectionId, String standardId) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("stuSchoolmedium", MediumId).and().eq("stu_section", sectionId).and().eq("standardId", standardId);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Narrows one standard to the students of a single school medium. The match is on the exact
     * stuSchoolmedium string.
     */
    public List<StudentDCM> getStudentDetailByMediumAndStandard(String MediumId, String standardId) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("stuSchoolmedium", MediumId).and().eq("standardId", standardId);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects by academic year and standard together. The acaYear value is compared as given, so
     * it must use the same form that is stored in the column.
     */
    public List<StudentDCM> getStudentListByYearAndStandard(String academicYearId, String Standard) {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("acaYear", academicYearId).and().eq("standardId", Standard);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects rows whose isResultChanged flag is set, which is the same flag that getAll reads as
     * a nonzero integer.
     */
    public List<StudentDCM> getAllUnSyncResultChange() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isResultChanged", true);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects rows with isSyncComplete set to false, and returns null when a SQLException is
     * caught.
     */
    public List<StudentDCM> getAllUnSync() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isSyncComplete", false);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selects rows with isSyncComplete set to true. It is the complement of getAllUnSync for rows
     * that hold either flag value.
     */
    public List<StudentDCM> getAllSync() {
        List<StudentDCM> stdlist = null;
        try {
            QueryBuilder<StudentDCM, String> qb = dao.queryBuilder();
            qb.where().eq("isSyncComplete", true);
            PreparedQuery<StudentDCM> pq = qb.prepare();
            stdlist = dao.query(pq);
            if (stdlist != null) return stdlist;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Releases this object's hold on the database layer. Any later call that reaches dao or
     * mDBHelper throws NullPointerException, so clear belongs at the end of the object's use.
     */
    public void clear() {
        // The null check allows clear to be called on an instance whose constructor failed or that
        // was already cleared.
        if (dao != null) {
            // Clearing the Dao's object cache drops any StudentDCM instances ORMLite keeps in
            // memory for this Dao before the reference is let go.
            dao.clearObjectCache();
        }
        dao = null;
        mDBHelper = null;
    }
}
