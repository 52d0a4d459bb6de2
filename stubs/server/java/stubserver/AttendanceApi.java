/*
 * Stands in for the backend's attendance services (/AttendanceWS/SATSAttendance/ and the
 * attendance calls of /api-stsmobile/services/, seed: seed/attendance.json): whether a school
 * serves the mid-day meal (MDM), the activity counts of the dashboard, the lists the Sync Master
 * downloads (academic years, a school's standards with their sections, shifts, students, the
 * teachers of seed/entry.json, and its stored attendance), the attendance saves and the check for
 * students without a section. Attendance the schools send is kept in "dailyAttendance" (as
 * AttendanceSubmissionDCM: attendance_id, school_id, standard, division_id, attendance_date
 * dd/MM/yyyy, list of child_enroll_no, is_present, is_present_mdm, is_present_milk, snf_item, ...)
 * and "teacherAttendance" (one TeacherAttendanceEntry each: sts_teacher_id, school_id,
 * time_of_attendance, attendance_Date dd-MM-yy, plus its attendance_id). A save naming an unknown
 * school, a student not enrolled in the school or a teacher not of the school is refused.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AttendanceApi implements Area {
    private static final String AREA = "attendance";

    @Override
    public void routes(Routes r) {
        r.post("/AttendanceWS/SATSAttendance/mdmSchoolEligibility", this::mdmEligibility);
        r.post("/AttendanceWS/SATSAttendance/GetCurrentActivityCount", this::activityCount);
        r.get("/api-stsmobile/services/GetAcadamicData", c -> Reply.json(Json.obj("acadamicList", c.state.list(AREA, "academicYears"))));
        r.get("/api-stsmobile/services/getStandardFromSchool/{schoolId}", c -> schoolList(c, "standards", "standard"));
        r.post("/api-stsmobile/services/loadShiftMaster", c -> schoolList(c, "shifts", null));
        r.post("/api-stsmobile/services/getStudentListFromSchoolId", c -> schoolList(c, "students", null));
        r.post("/api-stsmobile/services/getTeacherListFormSchool", this::teachers);
        r.post("/api-stsmobile/services/dailyAttendanceForm", this::studentDays);
        r.post("/api-stsmobile/services/listTeacherAttendance", this::teacherDays);
        r.post("/AttendanceWS/SATSAttendance/dailyAttendanceDataToSave", c -> saveStudentDay(c, false));
        r.post("/AttendanceWS/SATSAttendance/dailyAttendanceDataToUpdate", c -> saveStudentDay(c, true));
        r.post("/api-stsmobile/services/saveTeacherAttendance", this::saveTeachers);
        r.post("/AttendanceWS/SATSAttendance/getUnassignedStudentSectionBySch", this::unassigned);
    }

    private static JsonObject school(Call c) {
        String id = c.param("schoolId").isEmpty() ? c.param("school_id") : c.param("schoolId");
        return Json.find(c.state.list("entry", "schools"), "school_id", id);
    }

    /** The items of a seed list that belong to the school, without school_id; 404 for an unknown school. */
    private static Reply schoolList(Call c, String list, String wrapKey) {
        JsonObject school = school(c);
        if (school == null) {
            return Reply.notFound("School not found");
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : Json.filter(c.state.list(AREA, list), "school_id", Json.str(school, "school_id"))) {
            items.add(Json.without(item, "school_id"));
        }
        return Reply.json(wrapKey == null ? items : Json.obj(wrapKey, items));
    }

    private static List<JsonObject> teachersOf(Call c, String schoolId) {
        return Json.filter(c.state.list("entry", "teachers"), "school_id", schoolId);
    }

    private Reply teachers(Call c) {
        JsonObject school = school(c);
        if (school == null) {
            return Reply.notFound("School not found");
        }
        JsonArray items = new JsonArray();
        teachersOf(c, Json.str(school, "school_id")).forEach(items::add);
        return Reply.json(items);
    }

    /** {"school_id"} -> {"list": the school's stored days, each student with its names}. */
    private Reply studentDays(Call c) {
        if (school(c) == null) {
            return Reply.notFound("School not found");
        }
        JsonArray days = new JsonArray();
        for (JsonObject stored : Json.filter(c.state.list(AREA, "dailyAttendance"), "school_id", c.param("school_id"))) {
            JsonObject day = stored.deepCopy();
            for (JsonElement e : day.getAsJsonArray("list")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject student = Json.find(c.state.list(AREA, "students"), "child_enroll_no", Json.str(entry, "child_enroll_no"));
                for (String name : new String[]{"stu_fname", "stu_mname", "stu_lname"}) {
                    entry.addProperty(name, Json.str(student, name));
                }
            }
            days.add(day);
        }
        return Reply.json(Json.obj("list", days));
    }

    /**
     * {"school_id"} -> {"list": one day per attendance_Date of the school's stored entries, dated
     * dd/MM/yyyy, in the school's first shift, listing every teacher of the school present ("Y",
     * with the time) or not ("N")}.
     */
    private Reply teacherDays(Call c) throws ParseException {
        JsonObject school = school(c);
        if (school == null) {
            return Reply.notFound("School not found");
        }
        String schoolId = Json.str(school, "school_id");
        Map<String, List<JsonObject>> byDate = new LinkedHashMap<>();
        for (JsonObject entry : Json.filter(c.state.list(AREA, "teacherAttendance"), "school_id", schoolId)) {
            byDate.computeIfAbsent(Json.str(entry, "attendance_Date"), d -> new ArrayList<>()).add(entry);
        }
        JsonObject shift = Json.find(c.state.list(AREA, "shifts"), "school_id", schoolId);
        JsonArray days = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> date : byDate.entrySet()) {
            JsonArray list = new JsonArray();
            String id = "";
            for (JsonObject teacher : teachersOf(c, schoolId)) {
                JsonObject entry = Json.find(toArray(date.getValue()), "sts_teacher_id", Json.str(teacher, "sts_teacher_id"));
                id = entry == null ? id : Json.str(entry, "attendance_id");
                list.add(Json.obj("sts_teacher_id", Json.str(teacher, "sts_teacher_id"),
                        "first_name", Json.str(teacher, "first_name"), "last_name", Json.str(teacher, "last_name"),
                        "is_present", entry == null ? "N" : "Y", "isAttendanceFill", entry != null,
                        "timeOfAttendance", entry == null ? null : Json.str(entry, "time_of_attendance"),
                        "lastSyncTimeStamp", date.getKey(), "isSyncComplete", true));
            }
            String day = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("dd-MM-yy").parse(date.getKey()));
            days.add(Json.obj("attendanceId", id, "school_id", schoolId, "shift_id", Json.str(shift, "shift_id"),
                    "attendanceDate", day, "list", list));
        }
        return Reply.json(Json.obj("list", days));
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /**
     * AttendanceSubmissionDCM -> {"message", "payload": the day's attendance_id}. A save stores a
     * new day; an update replaces the stored day of that attendance_id.
     */
    private Reply saveStudentDay(Call c, boolean update) {
        JsonObject day = c.jsonObject().deepCopy();
        String schoolId = Json.str(day, "school_id");
        if (Json.find(c.state.list("entry", "schools"), "school_id", schoolId) == null) {
            return Reply.json(Json.obj("message", "School " + schoolId + " not found"));
        }
        for (JsonElement e : day.getAsJsonArray("list")) {
            String enrollment = Json.str(e.getAsJsonObject(), "child_enroll_no");
            JsonObject student = Json.find(c.state.list(AREA, "students"), "child_enroll_no", enrollment);
            if (student == null || !schoolId.equals(Json.str(student, "school_id"))) {
                return Reply.json(Json.obj("message", "Student " + enrollment + " is not enrolled in school " + schoolId));
            }
        }
        JsonArray stored = c.state.list(AREA, "dailyAttendance");
        String id = Json.str(day, "attendance_id");
        if (update) {
            JsonObject old = Json.find(stored, "attendance_id", id);
            if (old == null || !schoolId.equals(Json.str(old, "school_id"))) {
                return Reply.json(Json.obj("message", "Attendance " + id + " not found"));
            }
            stored.remove(old);
        } else {
            int last = 0;
            for (JsonElement e : stored) {
                last = Math.max(last, Integer.parseInt(Json.str(e.getAsJsonObject(), "attendance_id")));
            }
            id = String.valueOf(last + 1);
        }
        String dayId = id;
        day.addProperty("attendance_id", dayId);
        day.getAsJsonArray("list").forEach(e -> e.getAsJsonObject().addProperty("attendance_id", dayId));
        stored.add(day);
        return Reply.json(Json.obj("message", update ? "Attendance Updated SuccessFully  " : "Attendance Saved SuccessFull", "payload", id));
    }

    /**
     * TeacherAttendanceSubmission -> {"returnMessege", "status": the attendance_id of the last
     * entry}. Entries already stored for that teacher and date are not added again.
     */
    private Reply saveTeachers(Call c) {
        String schoolId = c.param("school_id");
        if (Json.find(c.state.list("entry", "schools"), "school_id", schoolId) == null) {
            return Reply.json(Json.obj("returnMessege", "School " + schoolId + " not found", "status", "0"));
        }
        List<JsonObject> staff = teachersOf(c, schoolId);
        JsonArray entries = c.jsonObject().getAsJsonArray("list");
        for (JsonElement e : entries) {
            String teacher = Json.str(e.getAsJsonObject(), "sts_teacher_id");
            if (Json.find(toArray(staff), "sts_teacher_id", teacher) == null) {
                return Reply.json(Json.obj("returnMessege", "Teacher " + teacher + " is not of school " + schoolId, "status", "0"));
            }
        }
        JsonArray stored = c.state.list(AREA, "teacherAttendance");
        boolean added = false;
        String id = "0";
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonObject old = null;
            for (JsonObject same : Json.filter(stored, "sts_teacher_id", Json.str(entry, "sts_teacher_id"))) {
                old = Json.str(same, "attendance_Date").equals(Json.str(entry, "attendance_Date")) ? same : old;
            }
            if (old == null) {
                entry.addProperty("school_id", schoolId);
                entry.addProperty("attendance_id", String.valueOf(stored.size() + 1));
                stored.add(entry);
                old = entry;
                added = true;
            }
            id = Json.str(old, "attendance_id");
        }
        return Reply.json(Json.obj("returnMessege", added || entries.size() == 0 ? "Teacher added successfully."
                : "Teacher is already added in the system.", "status", id));
    }

    /** {"school_id"} -> status 200 and the school's students without a section, 999 when none, 404 for an unknown school. */
    private Reply unassigned(Call c) {
        if (school(c) == null) {
            return Reply.json(Json.obj("status", 404, "message", "School not found"));
        }
        JsonArray payload = new JsonArray();
        for (JsonObject student : Json.filter(c.state.list(AREA, "students"), "school_id", c.param("school_id"))) {
            if (Json.str(student, "stu_section").isEmpty()) {
                payload.add(Json.obj("childEnrollNo", Json.str(student, "child_enroll_no"), "standard", Json.str(student, "standard"),
                        "studentName", (Json.str(student, "stu_fname") + " " + Json.str(student, "stu_lname")).trim()));
            }
        }
        return payload.size() > 0
                ? Reply.json(Json.obj("status", 200, "message", "Success", "payload", payload))
                : Reply.json(Json.obj("status", 999, "message", "Every student has a section"));
    }

    /** {"school_id"} -> payload "Yes" or "No" (the school's MDM flag), or no payload for an unknown school. */
    private Reply mdmEligibility(Call c) {
        JsonObject school = Json.find(c.state.list("entry", "schools"), "school_id", c.param("school_id"));
        if (school == null) {
            return Reply.json(Json.obj("message", "School not found"));
        }
        return Reply.json(Json.obj("message", "Success", "payload", Json.str(school, "mdm_flag")));
    }

    /**
     * GetSchoolId {dsgn_id, post_city, mdm_flag} -> payload "label,count#label,count…": the schools
     * of the users of that city (any designation), those with student attendance today, today's
     * present and absent students and present teachers; with mdm_flag "Yes" also today's meals,
     * milk, eggs and bananas. No user of that designation in that city gets an empty payload.
     */
    private Reply activityCount(Call c) {
        String city = c.param("post_city");
        Set<String> schools = new LinkedHashSet<>();
        boolean known = false;
        for (JsonElement e : c.state.list("entry", "users")) {
            JsonObject user = e.getAsJsonObject();
            if (!city.isEmpty() && city.equals(Json.str(user, "post_city"))) {
                known |= Json.str(user, "dsgn_id").equals(c.param("dsgn_id"));
                if (!Json.str(user, "school_id").isEmpty()) {
                    schools.add(Json.str(user, "school_id"));
                }
            }
        }
        if (!known) {
            return Reply.json(Json.obj("message", "No user of " + c.param("dsgn_id") + " in " + city, "payload", ""));
        }
        Date now = new Date();
        String today = new SimpleDateFormat("dd/MM/yyyy").format(now);
        Map<String, Long> counts = new LinkedHashMap<>();
        counts.put("Schools", (long) schools.size());
        Set<String> taken = new LinkedHashSet<>();
        long present = 0, absent = 0, meals = 0, milk = 0, eggs = 0, bananas = 0;
        for (JsonElement e : c.state.list(AREA, "dailyAttendance")) {
            JsonObject day = e.getAsJsonObject();
            if (!schools.contains(Json.str(day, "school_id")) || !today.equals(Json.str(day, "attendance_date"))) {
                continue;
            }
            taken.add(Json.str(day, "school_id"));
            for (JsonElement s : day.getAsJsonArray("list")) {
                JsonObject student = s.getAsJsonObject();
                boolean here = Json.str(student, "is_present").equals("Y");
                present += here ? 1 : 0;
                absent += here ? 0 : 1;
                meals += Json.str(student, "is_present_mdm").equals("Y") ? 1 : 0;
                milk += Json.str(student, "is_present_milk").equals("Y") ? 1 : 0;
                eggs += Json.str(student, "snf_item").equals("E") ? 1 : 0;
                bananas += Json.str(student, "snf_item").equals("B") ? 1 : 0;
            }
        }
        counts.put("Attendance Taken Today", (long) taken.size());
        counts.put("Students Present", present);
        counts.put("Students Absent", absent);
        if (c.param("mdm_flag").equalsIgnoreCase("Yes")) {
            counts.put("Meals Served", meals);
            counts.put("Milk Served", milk);
            counts.put("Eggs Given", eggs);
            counts.put("Bananas Given", bananas);
        }
        String teacherDay = new SimpleDateFormat("dd-MM-yy").format(now);
        long teachers = 0;
        for (JsonElement e : c.state.list(AREA, "teacherAttendance")) {
            JsonObject entry = e.getAsJsonObject();
            teachers += schools.contains(Json.str(entry, "school_id")) && teacherDay.equals(Json.str(entry, "attendance_Date")) ? 1 : 0;
        }
        counts.put("Teachers Present", teachers);
        StringBuilder payload = new StringBuilder();
        counts.forEach((label, n) -> payload.append(payload.length() == 0 ? "" : "#").append(label).append(',').append(n));
        return Reply.json(Json.obj("message", "Success", "payload", payload.toString()));
    }
}
