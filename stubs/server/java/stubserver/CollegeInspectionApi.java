/*
 * Stands in for the backend's college (PU) inspection services (seed: seed/college.json): the
 * officer's inspections with their colleges, a new inspection for a college code, the observation
 * groups, a group's questions, a question with its sub-questions and saved answers, saving answers
 * and photos, and the final submit from within the college's radius (college_area metres from its
 * coordinates), after which the inspection can't be changed. Every call needs the access token of
 * a college-inspection officer of seed/entry.json (handed out at the college login) as
 * "Authorization: Bearer <token>".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class CollegeInspectionApi implements Area {
    private static final String AREA = "college";
    private static final String API = "/PUMOBILEAPP//puLeaveWs/";
    private static final String BOUNDARY = "Please Make sure you are in boundary.";

    @Override
    public void routes(Routes r) {
        r.post(API + "getCollegeProfileList/{userId}", signedIn(this::inspections));
        r.post(API + "initiateInspection", signedIn(this::initiate));
        r.post(API + "getGroupDtls", signedIn(this::groups));
        r.post(API + "getNewInspectionQstns", signedIn(this::questions));
        r.post(API + "getNewInspectionSubQstnsAns", signedIn(this::question));
        r.post(API + "submitNIQstn", signedIn(this::saveAnswers));
        r.post(API + "saveNinsFileAnswers", signedIn(this::saveAnswers));
        r.post(API + "finalSubmitNIQstn", signedIn(this::finalSubmit));
    }

    /** The handler, for a call that carries a college officer's access token; 401 otherwise. */
    private static Routes.Handler signedIn(Routes.Handler handler) {
        return c -> {
            String auth = c.header("Authorization");
            String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            for (JsonElement e : c.state.list("entry", "collegeInspectionOfficers")) {
                if (!token.isEmpty() && token.equals(c.state.token(Json.str(e.getAsJsonObject(), "kgid_no")))) {
                    return handler.handle(c);
                }
            }
            return Reply.json(401, Json.obj("status", "401", "message", "Unauthorized"));
        };
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    /** The current academic year, e.g. "2026-27"; a year starts on 1 June. */
    private static String acaYear() {
        Calendar now = Calendar.getInstance();
        int start = now.get(Calendar.MONTH) >= Calendar.JUNE ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 1;
        return start + "-" + String.format(Locale.ENGLISH, "%02d", (start + 1) % 100);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    private static JsonObject college(Call c, String code) {
        return Json.find(list(c, "colleges"), "college_code", code);
    }

    private static JsonObject inspection(Call c, String inspId) {
        return Json.find(list(c, "inspections"), "insp_id", inspId);
    }

    private static boolean isFinal(JsonObject inspection) {
        return Json.str(inspection, "is_final").equals("Y");
    }

    /** The saved answer of a question (or sub-question) in an inspection, or null. */
    private static JsonObject answer(Call c, String inspId, String qstnId) {
        for (JsonObject a : Json.filter(list(c, "answers"), "insp_id", inspId)) {
            if (Json.str(a, "qstn_id").equals(qstnId)) {
                return a;
            }
        }
        return null;
    }

    /** The saved photo of a question (or sub-question) in an inspection, or null. */
    private static JsonObject file(Call c, String inspId, String qstnId) {
        for (JsonObject f : Json.filter(list(c, "files"), "insp_id", inspId)) {
            if (Json.str(f, "qstn_id").equals(qstnId)) {
                return f;
            }
        }
        return null;
    }

    /** The saved answer text: the photo (Base64) for a photo question, else the answer. */
    private static String saved(Call c, String inspId, JsonObject qstn) {
        JsonObject saved = Json.str(qstn, "input_type").equals("F") ? file(c, inspId, Json.str(qstn, "qstn_id"))
                : answer(c, inspId, Json.str(qstn, "qstn_id"));
        return saved == null ? "" : Json.str(saved, Json.str(qstn, "input_type").equals("F") ? "file" : "ans");
    }

    /** "N" started, "Y" every question answered (ready for the final submit), "F" final submitted. */
    private static String status(Call c, JsonObject inspection) {
        if (isFinal(inspection)) {
            return "F";
        }
        for (JsonElement q : list(c, "questions")) {
            if (saved(c, Json.str(inspection, "insp_id"), q.getAsJsonObject()).isEmpty()) {
                return "N";
            }
        }
        return "Y";
    }

    /** Metres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when the point (texts) is within the metres of the college; false without a point. */
    private static boolean near(JsonObject college, String lat, String lng, double metres) {
        try {
            return distance(Double.parseDouble(lat), Double.parseDouble(lng),
                    college.get("latitude").getAsDouble(), college.get("longitude").getAsDouble()) <= metres;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** /getCollegeProfileList/{userId} -> the officer's inspections with their colleges and status N/Y/F. */
    private Reply inspections(Call c) {
        JsonArray payload = new JsonArray();
        for (JsonObject i : Json.filter(list(c, "inspections"), "user_id", c.param("userId"))) {
            JsonObject row = college(c, Json.str(i, "college_code")).deepCopy();
            row.addProperty("insp_id", Json.str(i, "insp_id"));
            row.addProperty("acayear", Json.str(i, "acayear"));
            row.addProperty("start_date", Json.str(i, "start_date"));
            row.add("end_date", i.get("end_date"));
            row.addProperty("status", status(c, i));
            payload.add(row);
        }
        return Reply.json(Json.obj("status", 1000, "message", payload.isEmpty() ? "No inspections" : "Success",
                "payload", payload));
    }

    /**
     * {college_code, user_id} -> "1000" with a new inspection of the current academic year, "200"
     * with the one still open, "999" when that one is final submitted or the officer is unknown,
     * "404" for a code that names no college.
     */
    private Reply initiate(Call c) {
        String code = c.param("college_code").trim();
        String userId = c.param("user_id");
        JsonObject college = college(c, code);
        if (college == null) {
            return Reply.json(Json.obj("status", "404", "message", "Invalid College Code " + code));
        }
        if (Json.find(c.state.list("entry", "collegeInspectionOfficers"), "kgid_no", userId) == null) {
            return Reply.json(Json.obj("status", "999", "message", "Officer not found"));
        }
        String year = acaYear();
        JsonObject found = null;
        for (JsonObject i : Json.filter(list(c, "inspections"), "college_code", code)) {
            if (Json.str(i, "acayear").equals(year)) {
                found = i;
            }
        }
        if (found != null && isFinal(found)) {
            return Reply.json(Json.obj("status", "999", "message", "Inspection of this college is already final submitted for " + year));
        }
        String status = "200";
        String message = "Inspection already initiated";
        if (found == null) {
            int next = 1;
            for (JsonElement i : list(c, "inspections")) {
                next = Math.max(next, Integer.parseInt(Json.str(i.getAsJsonObject(), "insp_id")) + 1);
            }
            found = Json.obj("insp_id", String.valueOf(next), "college_code", code, "user_id", userId,
                    "acayear", year, "start_date", today(), "is_final", "N");
            list(c, "inspections").add(found);
            status = "1000";
            message = "Inspection initiated successfully";
        }
        return Reply.json(Json.obj("status", status, "message", message, "aca_year", year,
                "latitude", Json.str(college, "latitude"), "longitude", Json.str(college, "longitude"),
                "inspId", Json.str(found, "insp_id"),
                "groupId", Json.str(list(c, "groups").get(0).getAsJsonObject(), "group_id")));
    }

    /** {college_code, aca_year} -> the observation groups, with that year's inspection of the college. */
    private Reply groups(Call c) {
        String code = c.param("college_code");
        JsonArray payload = new JsonArray();
        if (college(c, code) == null) {
            return Reply.json(Json.obj("status", "404", "message", "College not found", "payload", payload));
        }
        String inspId = "";
        for (JsonObject i : Json.filter(list(c, "inspections"), "college_code", code)) {
            if (Json.str(i, "acayear").equals(c.param("aca_year"))) {
                inspId = Json.str(i, "insp_id");
            }
        }
        for (JsonElement g : list(c, "groups")) {
            JsonObject row = g.getAsJsonObject().deepCopy();
            row.addProperty("college_code", code);
            row.addProperty("insp_id", inspId);
            payload.add(row);
        }
        return Reply.json(Json.obj("status", "1000", "message", "Success", "payload", payload));
    }

    /** {college_code, user_id, aca_year, insp_id, group_id} -> the group's questions, ansdata "Y" when answered. */
    private Reply questions(Call c) {
        JsonObject inspection = inspection(c, c.param("insp_id"));
        JsonArray payload = new JsonArray();
        if (inspection == null || !Json.str(inspection, "college_code").equals(c.param("college_code"))) {
            return Reply.json(Json.obj("status", 404, "message", "Inspection not found", "payload", payload));
        }
        for (JsonObject q : Json.filter(list(c, "questions"), "group_id", c.param("group_id"))) {
            JsonObject row = Json.without(q, "ansVals", "subQstns");
            row.addProperty("insp_id", Json.str(inspection, "insp_id"));
            row.addProperty("aca_year", Json.str(inspection, "acayear"));
            row.addProperty("ansdata", saved(c, Json.str(inspection, "insp_id"), q).isEmpty() ? "N" : "Y");
            row.addProperty("final_submit", isFinal(inspection) ? "Y" : "N");
            payload.add(row);
        }
        return Reply.json(Json.obj("status", 1000, "message", "Success", "payload", payload));
    }

    /**
     * {qstn_id, insp_id, college_code, ...} -> the question with its answer values and sub-questions,
     * each with its saved answer (ansdata, the Base64 photo for a photo question) and remark.
     */
    private Reply question(Call c) {
        JsonObject inspection = inspection(c, c.param("insp_id"));
        JsonObject q = Json.find(list(c, "questions"), "qstn_id", c.param("qstn_id"));
        JsonArray payload = new JsonArray();
        if (inspection == null || q == null || !Json.str(inspection, "college_code").equals(c.param("college_code"))) {
            return Reply.json(Json.obj("status", "404", "message", inspection == null ? "Inspection not found" : "Question not found",
                    "payload", payload));
        }
        String inspId = Json.str(inspection, "insp_id");
        JsonObject row = q.deepCopy();
        JsonArray subs = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("subQstns")) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            sub.addProperty("aca_year", Json.str(inspection, "acayear"));
            sub.addProperty("parent_id", Json.str(q, "qstn_id"));
            sub.addProperty("ansdata", saved(c, inspId, sub));
            sub.addProperty("ansremark", Json.str(answer(c, inspId, Json.str(sub, "qstn_id")), "remark"));
            subs.add(sub);
        }
        row.add("subQstns", subs);
        for (JsonElement v : row.getAsJsonArray("ansVals")) {
            v.getAsJsonObject().addProperty("qstn_id", Json.str(q, "qstn_id"));
        }
        row.addProperty("insp_id", inspId);
        row.addProperty("aca_year", Json.str(inspection, "acayear"));
        row.addProperty("ansdata", saved(c, inspId, q));
        row.addProperty("ansremark", Json.str(answer(c, inspId, Json.str(q, "qstn_id")), "remark"));
        row.addProperty("final_submit", isFinal(inspection) ? "Y" : "N");
        payload.add(row);
        return Reply.json(Json.obj("status", "1000", "message", "Success", "payload", payload));
    }

    /**
     * A puSubmitAns -> keeps the question's answer and remark and those of its sub-answers (a photo
     * for a photo question, when one is sent); refused for a final-submitted inspection and, for a
     * question with a distance (ans_dist_mts), from farther than that from the college.
     */
    private Reply saveAnswers(Call c) {
        JsonObject body = c.jsonObject();
        JsonObject inspection = inspection(c, Json.str(body, "insp_id"));
        JsonObject q = Json.find(list(c, "questions"), "qstn_id", Json.str(body, "qstn_id"));
        if (inspection == null || q == null || !Json.str(inspection, "college_code").equals(Json.str(body, "college_code"))) {
            return Reply.json(Json.obj("status", "404", "message", inspection == null ? "Inspection not found" : "Question not found"));
        }
        if (isFinal(inspection)) {
            return Reply.json(Json.obj("status", "999", "message", "Inspection is already final submitted"));
        }
        String limit = Json.str(q, "ans_dist_mts");
        if (!limit.isEmpty() && !near(college(c, Json.str(inspection, "college_code")),
                Json.str(body, "latitude"), Json.str(body, "longitude"), Double.parseDouble(limit))) {
            return Reply.json(Json.obj("status", "999", "message", BOUNDARY));
        }
        String inspId = Json.str(inspection, "insp_id");
        keep(c, inspId, q, body);
        JsonArray subAns = body.has("subAns") ? body.getAsJsonArray("subAns") : new JsonArray();
        for (JsonElement e : subAns) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject sub = Json.find(q.getAsJsonArray("subQstns"), "qstn_id", Json.str(sent, "qstn_id"));
            if (sub != null) {
                keep(c, inspId, sub, sent);
            }
        }
        return Reply.json(Json.obj("status", "1000", "message", "Answer saved successfully"));
    }

    /** Keeps what was sent for one question: its photo, or its answer; and its remark. */
    private static void keep(Call c, String inspId, JsonObject qstn, JsonObject sent) {
        String qstnId = Json.str(qstn, "qstn_id");
        JsonObject record = answer(c, inspId, qstnId);
        if (record == null) {
            record = Json.obj("insp_id", inspId, "qstn_id", qstnId);
            list(c, "answers").add(record);
        }
        record.addProperty("remark", Json.str(sent, "remark"));
        record.addProperty("latitude", Json.str(sent, "latitude"));
        record.addProperty("longitude", Json.str(sent, "longitude"));
        if (!Json.str(qstn, "input_type").equals("F")) {
            record.addProperty("ans", Json.str(sent, "ans"));
        } else if (!Json.str(sent, "file").isEmpty()) {
            JsonObject photo = file(c, inspId, qstnId);
            if (photo == null) {
                photo = Json.obj("insp_id", inspId, "qstn_id", qstnId);
                list(c, "files").add(photo);
            }
            photo.addProperty("file", Json.str(sent, "file"));
            photo.addProperty("fileExtension", Json.str(sent, "fileExtension"));
        }
    }

    /**
     * {user_id, aca_year, is_final, latitude, longitude, college_code, insp_id} -> "1000" final
     * submits an inspection with every question answered, from within the college's radius.
     */
    private Reply finalSubmit(Call c) {
        JsonObject inspection = inspection(c, c.param("insp_id"));
        if (inspection == null || !Json.str(inspection, "college_code").equals(c.param("college_code"))
                || !Json.str(inspection, "user_id").equals(c.param("user_id"))) {
            return Reply.json(Json.obj("status", "404", "message", "Inspection not found"));
        }
        JsonObject college = college(c, c.param("college_code"));
        String status = status(c, inspection);
        String refusal = status.equals("F") ? "Inspection is already final submitted"
                : !near(college, c.param("latitude"), c.param("longitude"), Double.parseDouble(Json.str(college, "college_area"))) ? BOUNDARY
                : status.equals("N") ? "Please answer all the questions before the final submission" : null;
        if (refusal != null) {
            return Reply.json(Json.obj("status", "999", "message", refusal));
        }
        inspection.addProperty("is_final", "Y");
        inspection.addProperty("end_date", today());
        return Reply.json(Json.obj("status", "1000", "message", "Success", "payload", "Inspection final submitted successfully"));
    }
}
