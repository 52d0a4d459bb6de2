/*
 * Stands in for the backend's start and sign-in services (seed: seed/entry.json): the app-version
 * check, the STS login of school heads (P101) and officers (A111), the teacher lookup by mobile
 * number and its OTP, the new-school and pre-primary applicant logins, the school- and
 * college-inspection OTP logins with the officer profiles, the inspection user manual, the
 * officers' live dashboard counts, the school notifications and the P101 home's menu.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class EntryApi implements Area {
    private static final String AREA = "entry";
    private static final String SCHOOL_OFFICERS = "schoolInspectionOfficers";
    private static final String COLLEGE_OFFICERS = "collegeInspectionOfficers";

    @Override
    public void routes(Routes r) {
        r.post("/api-stsmobile//services/getGeoAttandanceAppVersion", this::appVersion);
        r.post("/api-stsmobile//services/UserLogin/", this::userLogin);
        r.post("/api-stsmobile/services/listTeacherDataUsingMobileNo/", this::teacherByMobile);
        r.post("/api-stsmobile/services/generateOTP/", this::teacherOtp);
        r.post("/SATSNEWSCHOOL/services/NewSchoolapi/checkUserLogin", c -> applicantLogin(c, "newSchoolApplicants"));
        r.post("/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/checkPPUserLogin", c -> applicantLogin(c, "prePrimaryApplicants"));
        r.post("/api-stsmobile//services/generateOTPforKgid/{kgid}", this::schoolInspectionOtp);
        r.post("/api-stsmobile//services/verifyOtp", c -> verifyOtp(c, SCHOOL_OFFICERS));
        r.post("/api-stsmobile//services/getOfficerDsgnById/{kgid}", c -> officer(c, SCHOOL_OFFICERS));
        r.post("/api-stsmobile//services/newInspectionStatus", this::newInspectionStatus);
        r.get("/api-stsmobile/docs/{file}", this::document);
        r.post("/PUMOBILEAPP//login/getPUServiceData/", this::puService);
        r.post("/PUMOBILEAPP//puLeaveWs/verifyOtp", c -> verifyOtp(c, COLLEGE_OFFICERS));
        r.post("/PUMOBILEAPP//puLeaveWs/getOfficerDsgnById/{kgid}", c -> officer(c, COLLEGE_OFFICERS));
        r.post("/api-stsmobile//services/GetLiveDashboardCountForMobileApp", c -> dashboard(c, "activity"));
        r.post("/api-stsmobile//services/GetPULiveDashboardCountForMobileApp", c -> dashboard(c, "pu"));
        r.post("/api-stsmobile//services/GetLiveKTBSDashboardCountForMobileApp", c -> dashboard(c, "textbook"));
        r.post("/api-stsmobile//services/getNotiFicationsUsingSchoolId", this::notifications);
        r.get("/api-stsmobile//services/getSatsAppMenu", this::menu);
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** AppVersion {appCode, appVersionId} -> "3" below the oldest version allowed, "2" below the latest, else "1". */
    private Reply appVersion(Call c) {
        JsonObject v = c.state.data(AREA).getAsJsonObject("appVersion");
        if (!Json.str(v, "appVersionId").equals(c.param("appVersionId")) || !c.param("appCode").matches("\\d+")) {
            return Reply.json(Json.obj("status", "999", "return_message", "Unknown application"));
        }
        int code = Integer.parseInt(c.param("appCode"));
        String status = code < v.get("minCode").getAsInt() ? "3" : code < v.get("latestCode").getAsInt() ? "2" : "1";
        JsonArray latest = new JsonArray();
        latest.add(Json.obj("appCode", Json.str(v, "latestCode"), "appVersionId", Json.str(v, "appVersionId")));
        return Reply.json(Json.obj("status", status, "appVersion", latest,
                "return_message", status.equals("1") ? "App is up to date" : "Update available",
                "new_update_app_message", status.equals("1") ? "" : Json.str(v, "updateMessage")));
    }

    /** {"user_details": "{\"userName\":…,\"userPassord\":…}"} -> "200" with the session, or "1000". */
    private Reply userLogin(Call c) {
        JsonObject credentials = Json.parseObject(c.param("user_details"));
        String name = Json.str(credentials, "userName");
        JsonObject user = Json.find(list(c, "users"), "login_name", name);
        if (name.isEmpty() || user == null || !Json.str(user, "password").equals(Json.str(credentials, "userPassord"))) {
            return Reply.json(Json.obj("status", "1000", "return_message", "Invalid User Name or Password"));
        }
        JsonObject details = Json.without(user, "password");
        JsonObject school = Json.find(list(c, "schools"), "school_id", Json.str(user, "school_id"));
        if (school != null) {
            for (String key : new String[]{"school_name", "mdm_flag", "latitude", "longitude"}) {
                details.add(key, school.get(key));
            }
        }
        details.addProperty("msg", "Login Successful");
        return Reply.json(Json.obj("status", "200", "return_message", "Login Successful", "user_details", details));
    }

    /** {"mobile_no"} -> the teacher and the school, or {} for a number no teacher has. */
    private Reply teacherByMobile(Call c) {
        JsonObject teacher = Json.find(list(c, "teachers"), "mobile1", c.param("mobile_no"));
        if (teacher == null) {
            return Reply.json(new JsonObject());
        }
        JsonObject school = Json.find(list(c, "schools"), "school_id", Json.str(teacher, "school_id"));
        return Reply.json(Json.obj("STS_TEACHER_ID", Json.str(teacher, "sts_teacher_id"),
                "TEACHER_NAME", (Json.str(teacher, "first_name") + " " + Json.str(teacher, "last_name")).trim(),
                "SCHOOL_ID", Json.str(teacher, "school_id"), "SCHOOL_NAME", Json.str(school, "school_name"),
                "LATITUDE", Json.str(school, "latitude"), "LONGITUDE", Json.str(school, "longitude")));
    }

    /** {"sts_teacher_id", "mobile_no":"91…"} -> {"otp"} sent to a teacher's mobile, or {} for an unknown one. */
    private Reply teacherOtp(Call c) {
        String mobile = c.param("mobile_no");
        if (mobile.length() == 12 && mobile.startsWith("91")) {
            mobile = mobile.substring(2);
        }
        if (Json.find(list(c, "teachers"), "mobile1", mobile) == null) {
            return Reply.json(new JsonObject());
        }
        return Reply.json(Json.obj("otp", c.state.newOtp(mobile)));
    }

    /** {login_name, password} -> "1000" with object.value = the login as a JSON string, or "999". */
    private Reply applicantLogin(Call c, String applicants) {
        String name = c.param("login_name");
        JsonObject applicant = Json.find(list(c, applicants), "login_name", name);
        if (name.isEmpty() || applicant == null || !Json.str(applicant, "password").equals(c.param("password"))) {
            return Reply.json(Json.obj("status", "999", "message", "Invalid Login Name or Password"));
        }
        return Reply.json(Json.obj("status", "1000", "message", "Login Successful",
                "object", Json.obj("value", Json.GSON.toJson(Json.without(applicant, "password")))));
    }

    /** /generateOTPforKgid/{kgid} -> "200" with the access token (the OTP goes to the officer's mobile), or "1000". */
    private Reply schoolInspectionOtp(Call c) {
        String kgid = c.param("kgid");
        JsonObject officer = Json.find(list(c, SCHOOL_OFFICERS), "kgid_no", kgid);
        if (officer == null) {
            return Reply.json(Json.obj("status", "1000", "message", "KGID Number is not registered", "timeStamp", now()));
        }
        c.state.newOtp(kgid);
        return Reply.json(Json.obj("status", "200", "message", otpSentMessage(officer), "timeStamp", now(),
                "payload", Json.obj("accessToken", c.state.newToken(kgid), "kgid_no", kgid, "otp_time", now(),
                        "mobile_number_status", "Y")));
    }

    private static String otpSentMessage(JsonObject officer) {
        String mobile = Json.str(officer, "mobile_no");
        return "OTP sent to your registered mobile number XXXXXX" + mobile.substring(Math.max(0, mobile.length() - 4));
    }

    /** {kgid_no, otp} -> "1000" with the officer's profile when the OTP is the one sent, else "999". */
    private Reply verifyOtp(Call c, String officers) {
        String kgid = c.param("kgid_no");
        JsonObject officer = Json.find(list(c, officers), "kgid_no", kgid);
        if (officer == null || !c.state.checkOtp(kgid, c.param("otp"))) {
            return Reply.json(Json.obj("status", "999", "message", "Invalid OTP", "timeStamp", now()));
        }
        return Reply.json(Json.obj("status", "1000", "message", "OTP verified", "timeStamp", now(),
                "payload", profile(c, officer)));
    }

    /** /getOfficerDsgnById/{kgid} -> "1000" with the profile, or "999" without payload. */
    private Reply officer(Call c, String officers) {
        JsonObject officer = Json.find(list(c, officers), "kgid_no", c.param("kgid"));
        if (officer == null) {
            return Reply.json(Json.obj("status", "999", "message", "Officer not found", "timeStamp", now()));
        }
        return Reply.json(Json.obj("status", "1000", "message", "Success", "timeStamp", now(),
                "payload", profile(c, officer)));
    }

    private static JsonObject profile(Call c, JsonObject officer) {
        JsonObject p = officer.deepCopy();
        p.addProperty("first_name", Json.str(officer, "officer_name"));
        p.addProperty("user_id", Json.str(officer, "kgid_no"));
        p.addProperty("user_mobile_no", Json.str(officer, "mobile_no"));
        p.addProperty("accessToken", c.state.token(Json.str(officer, "kgid_no")));
        return p;
    }

    /** -> "200" with whether new inspections are on and the link to the user manual. */
    private Reply newInspectionStatus(Call c) {
        JsonObject n = c.state.data(AREA).getAsJsonObject("newInspection");
        return Reply.json(Json.obj("status", "200", "return_message", "Success",
                "newInspection", Json.str(n, "newInspection"),
                "newInspectionPdf", c.baseUrl() + "/api-stsmobile/docs/" + Json.str(n, "manual")));
    }

    /** A document of seed/docs, such as the inspection user manual. */
    private Reply document(Call c) throws Exception {
        String name = c.param("file");
        Path file = c.state.seedDir.resolve("docs").resolve(name);
        if (name.contains("..") || !Files.isRegularFile(file)) {
            return Reply.notFound("No document " + name);
        }
        return Reply.file(name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Files.readAllBytes(file));
    }

    /** ?serviceName=checkInspectionLogin, {"kgid_no"} -> "200" with [payload] (the OTP goes to the officer's mobile), or "1000". */
    private Reply puService(Call c) {
        if (!c.param("serviceName").equals("checkInspectionLogin")) {
            return Reply.json(Json.obj("status", "1000", "message", "Unknown service " + c.param("serviceName"),
                    "errorMessages", "", "payload", new JsonArray()));
        }
        String kgid = c.param("kgid_no").isEmpty() ? c.param("login_name") : c.param("kgid_no");
        JsonObject officer = Json.find(list(c, COLLEGE_OFFICERS), "kgid_no", kgid);
        if (officer == null) {
            return Reply.json(Json.obj("status", "1000", "message", "KGID Number is not registered",
                    "errorMessages", "", "payload", new JsonArray()));
        }
        c.state.newOtp(kgid);
        c.state.newToken(kgid);
        JsonObject p = profile(c, officer);
        JsonArray payload = new JsonArray();
        payload.add(Json.obj("accessToken", Json.str(p, "accessToken"), "return_msg", otpSentMessage(officer),
                "otp_time", now(), "mobile_number_status", "Y", "service_status", "Y",
                "dsgn_name", Json.str(p, "dsgn_name"), "user_mobile_no", Json.str(p, "user_mobile_no"),
                "user_id", Json.str(p, "user_id"), "first_name", Json.str(p, "first_name"),
                "work_taluka", Json.str(p, "work_taluka"), "work_district", Json.str(p, "work_district"),
                "work_division_name", Json.str(p, "work_division_name"), "district_id", Json.str(p, "district_id"),
                "taluka_id", Json.str(p, "taluka_id"), "crc_id", Json.str(p, "crc_id")));
        return Reply.json(Json.obj("status", "200", "message", "OTP sent", "errorMessages", "", "payload", payload));
    }

    /**
     * ?refresh_type=ALL|<label_id>&emp_id&dsgn_id -> the board's tiles with their counts, or one
     * tile's count followed by its parts. Each tile of seed "dashboards" counts the rows of
     * "from" ("<area>.<list>") that match "where", or sums their "sum" member, split by "by".
     * An unknown officer gets an empty list.
     */
    private Reply dashboard(Call c, String board) {
        JsonArray out = new JsonArray();
        JsonObject user = Json.find(list(c, "users"), "emp_no", c.param("emp_id"));
        if (user == null || !Json.str(user, "dsgn_id").equals(c.param("dsgn_id"))) {
            return Reply.json(out);
        }
        String type = c.param("refresh_type");
        for (JsonElement e : c.state.data(AREA).getAsJsonObject("dashboards").getAsJsonArray(board)) {
            JsonObject tile = e.getAsJsonObject();
            boolean all = type.equalsIgnoreCase("ALL");
            if (!all && !Json.str(tile, "label_id").equals(type)) {
                continue;
            }
            Map<String, Long> parts = new TreeMap<>();
            long total = count(c, tile, parts);
            out.add(tile(tile, Json.str(tile, "label_name"), total));
            if (!all) {
                parts.forEach((name, n) -> out.add(tile(tile, name, n)));
            }
        }
        return Reply.json(out);
    }

    private static long count(Call c, JsonObject tile, Map<String, Long> parts) {
        String[] from = Json.str(tile, "from").split("\\.", 2);
        JsonObject where = tile.has("where") ? tile.getAsJsonObject("where") : new JsonObject();
        long total = 0;
        rows:
        for (JsonElement e : c.state.list(from[0], from[1])) {
            JsonObject row = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                if (!Json.str(row, w.getKey()).equals(w.getValue().getAsString())) {
                    continue rows;
                }
            }
            long n = tile.has("sum") ? row.get(Json.str(tile, "sum")).getAsLong() : 1;
            total += n;
            if (tile.has("by")) {
                parts.merge(Json.str(row, Json.str(tile, "by")), n, Long::sum);
            }
        }
        return total;
    }

    private static JsonObject tile(JsonObject tile, String name, long count) {
        return Json.obj("label_id", Json.str(tile, "label_id"), "label_name", name, "label_count", String.valueOf(count),
                "block_seq", Json.str(tile, "block_seq"), "block_size", Json.str(tile, "block_size"),
                "priority", Json.str(tile, "priority"), "ref_flag", Json.str(tile, "ref_flag"));
    }

    /** {"schoolId"} -> the school's notifications, newest first ([] when it has none). */
    private Reply notifications(Call c) {
        List<JsonObject> found = Json.filter(list(c, "notifications"), "SCHOOL_ID", c.param("schoolId"));
        found.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "NOTIFICATION_DATE")).reversed());
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return Reply.json(out);
    }

    /** -> the home menu {MENU_ID, MENU_NAME, MENU_ORDER_NO, NET_REQUIRED} in menu order. */
    private Reply menu(Call c) {
        List<JsonElement> items = new ArrayList<>(list(c, "menu").asList());
        items.sort(Comparator.comparingInt(m -> Integer.parseInt(Json.str(m.getAsJsonObject(), "MENU_ORDER_NO"))));
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return Reply.json(out);
    }
}
