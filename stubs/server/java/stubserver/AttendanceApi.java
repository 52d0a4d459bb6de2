/*
 * Stands in for the backend's attendance services (/AttendanceWS/SATSAttendance/, seed:
 * seed/attendance.json): whether a school serves the mid-day meal (MDM), and the activity counts
 * of the dashboard, computed from the attendance the schools have sent ("dailyAttendance", as
 * AttendanceSubmissionDCM: school_id, attendance_date dd/MM/yyyy, list of is_present,
 * is_present_mdm, is_present_milk, snf_item; "teacherAttendance", as TeacherAttendanceEntry:
 * school_id, attendance_Date dd-MM-yy) and the schools and users of seed/entry.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class AttendanceApi implements Area {
    private static final String AREA = "attendance";

    @Override
    public void routes(Routes r) {
        r.post("/AttendanceWS/SATSAttendance/mdmSchoolEligibility", this::mdmEligibility);
        r.post("/AttendanceWS/SATSAttendance/GetCurrentActivityCount", this::activityCount);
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
