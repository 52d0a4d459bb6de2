package com.briromex.sts.attendance;

import android.content.Context;

import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.DomainModels.SyncAllMasterDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DataAccessObject.StudentDetailsDAO;
import com.briromex.sts.ORMLite.DataAccessObject.SyncAllMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherAttendanceMasterDAO;
import com.briromex.sts.ORMLite.DataAccessObject.TeacherDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The local tables as the P101 login and the Sync Master download leave them: the session of hm101
 * (seed/entry.json), the masters, a class of three students in standard 5 section A and the
 * school's teachers. Students and teachers are read from their server JSON, as the downloads do.
 */
final class AttendanceData {
    /** Standard 5: server id 105, title "5"; its students and attendance rows are keyed by the title. */
    static final String STANDARD = "5";
    static final String SECTION_A = "501";
    static final String SHIFT = "1";

    private AttendanceData() {
    }

    static DatabaseHelper db() {
        return STSApp.getAppInstance().getDatabaseHelper();
    }

    /** hm101 signed in on a fresh install: only the session and its MDM flag, nothing downloaded. */
    static SessionDCM signedIn() {
        new SessionDAO(db()).deleteAll(); // also the students, masters and student attendance
        new TeacherDAO(db()).deleteAll();
        new TeacherAttendanceMasterDAO(db()).deleteAll();
        JsonObject entry = TestSupport.server().data("entry");
        JsonObject user = find(entry, "users", "login_name", "hm101").deepCopy();
        String mdm = find(entry, "schools", "school_id", user.get("school_id").getAsString()).get("mdm_flag").getAsString();
        user.addProperty("mdm_flag", mdm);
        SessionDCM session = new Gson().fromJson(user, SessionDCM.class);
        new SessionDAO(db()).create(session);
        STSApp.getAppInstance().setSessionDCM(session);
        STSApp.getAppInstance().getSharedPreferences("DownloadManager", Context.MODE_PRIVATE).edit()
                .putString("isMDMSchool", mdm).commit();
        return session;
    }

    /** hm101 signed in, with masters, students and teachers downloaded. */
    static SessionDCM signedInAndSynced() {
        SessionDCM session = signedIn();
        SyncAllMasterDAO masters = new SyncAllMasterDAO(db());
        masters.create(master("105", "5", "allStandard", null));
        masters.create(master("106", "6", "allStandard", null));
        masters.create(master(SECTION_A, "A", "allSections", "105"));
        masters.create(master("502", "B", "allSections", "105"));
        masters.create(master("601", "A", "allSections", "106"));
        masters.create(master("2026-27", "2026-27", "acadamicList", null));
        masters.create(master(SHIFT, "Morning", "allShiftMaster", null));

        List<StudentDCM> students = new ArrayList<>();
        Gson gson = new Gson();
        String[][] rows = {{"E501003", "Chetan", "1"}, {"E501001", "Asha", "2"}, {"E501002", "Bharath", "1"}};
        for (String[] row : rows) {
            students.add(gson.fromJson("{\"child_enroll_no\":\"" + row[0] + "\",\"stu_fname\":\"" + row[1]
                    + "\",\"stu_lname\":\"K\",\"stu_gender\":\"" + row[2] + "\",\"standard\":\"" + STANDARD
                    + "\",\"stu_section\":\"" + SECTION_A + "\",\"school_id\":\"" + session.schoolId + "\"}", StudentDCM.class));
        }
        new StudentDetailsDAO(db()).create(students);

        for (JsonElement e : TestSupport.server().data("entry").getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("school_id").getAsString().equals(session.schoolId)) {
                new TeacherDAO(db()).create(gson.fromJson(e, TeacherDCM.class));
            }
        }
        return session;
    }

    private static SyncAllMasterDCM master(String serverId, String title, String type, String dependantServerId) {
        return new SyncAllMasterDCM(0, serverId, title, title, type, "", dependantServerId);
    }

    private static JsonObject find(JsonObject data, String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(list + " has no " + key + " " + value);
    }
}
