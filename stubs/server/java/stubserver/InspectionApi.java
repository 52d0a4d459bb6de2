/*
 * Stands in for the backend's school-inspection services (seed: seed/inspection.json): an officer's
 * inspections with how far each has come, starting one for an 11-digit school id, the inspection
 * questions with their answer values and sub-questions, the answers (and photos) saved for them,
 * and the final submit, taken only from within the school's radius (school_area metres) once every
 * question is answered; a final-submitted inspection can't be changed. Schools and officers are
 * those of seed/entry.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class InspectionApi implements Area {
    private static final String AREA = "inspection";
    private static final String API = "/api-stsmobile/services/";

    @Override
    public void routes(Routes r) {
        r.post(API + "getSchoolProfileList/{userId}", this::inspections);
        r.post(API + "initiateInspection", this::initiate);
        r.post(API + "getNewInspectionQstns", this::questions);
        r.post(API + "getNewInspectionSubQstnsAns", this::question);
        r.post(API + "submitNIQstn", this::saveAnswer);
        r.post(API + "saveNinsFileAnswers", this::saveAnswer);
        r.post(API + "finalSubmitNIQstn", this::finalSubmit);
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    private static JsonObject inspection(Call c, String inspId) {
        return Json.find(list(c, "inspections"), "insp_id", inspId);
    }

    private static boolean isFinal(JsonObject inspection) {
        return !Json.str(inspection, "end_date").isEmpty();
    }

    /** The answer saved for a question of an inspection, or null. */
    private static JsonObject answer(Call c, String inspId, String qstnId) {
        for (JsonObject a : Json.filter(list(c, "answers"), "insp_id", inspId)) {
            if (Json.str(a, "QSTN_ID").equals(qstnId)) {
                return a;
            }
        }
        return null;
    }

    private static boolean allAnswered(Call c, String inspId) {
        for (JsonElement q : list(c, "questions")) {
            if (answer(c, inspId, Json.str(q.getAsJsonObject(), "QSTN_ID")) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * /getSchoolProfileList/{userId} -> the officer's inspections, each with its school and status
     * "N" (questions still open), "Y" (all answered, ready for the final submit) or "F" (final
     * submitted); none for an unknown officer.
     */
    private Reply inspections(Call c) {
        String userId = c.param("userId");
        JsonArray payload = new JsonArray();
        if (Json.find(c.state.list("entry", "schoolInspectionOfficers"), "kgid_no", userId) == null) {
            return Reply.json(Json.obj("status", "404", "message", "Officer not found", "payload", payload));
        }
        for (JsonObject insp : Json.filter(list(c, "inspections"), "user_id", userId)) {
            String schoolId = Json.str(insp, "school_id");
            JsonObject school = Json.find(c.state.list("entry", "schools"), "school_id", schoolId);
            JsonObject details = Json.find(list(c, "schools"), "school_id", schoolId);
            String inspId = Json.str(insp, "insp_id");
            payload.add(Json.obj("insp_id", inspId, "school_id", schoolId,
                    "school_name", Json.str(school, "school_name"), "district", Json.str(school, "district_name"),
                    "brc_name", Json.str(school, "taluka_name"), "latitude", Json.str(school, "latitude"),
                    "longitude", Json.str(school, "longitude"), "school_management", Json.str(details, "school_management"),
                    "education_level", Json.str(details, "education_level"), "address_line_1", Json.str(details, "address_line_1"),
                    "school_area", Json.str(details, "school_area"), "acayear", Json.str(insp, "acayear"),
                    "start_date", Json.str(insp, "start_date"), "end_date", Json.str(insp, "end_date"),
                    "status", isFinal(insp) ? "F" : allAnswered(c, inspId) ? "Y" : "N"));
        }
        return Reply.json(Json.obj("status", "200", "message", "Success", "payload", payload));
    }

    /**
     * {school_id, user_id, DISTRICT_ID, BRC_ID, CRC_ID, crt_user} -> "1000" with the new inspection
     * (academic year, the school's place, its id); the officer's open inspection of the school this
     * year is handed back ("200") instead of a second one. An unknown school is refused ("404").
     */
    private Reply initiate(Call c) {
        String schoolId = c.param("school_id");
        String userId = c.param("user_id");
        JsonObject school = Json.find(c.state.list("entry", "schools"), "school_id", schoolId);
        if (!schoolId.matches("\\d{11}") || school == null) {
            return Reply.json(Json.obj("status", "404", "message", "School ID " + schoolId + " is not found"));
        }
        if (Json.find(c.state.list("entry", "schoolInspectionOfficers"), "kgid_no", userId) == null) {
            return Reply.json(Json.obj("status", "404", "message", "Officer not found"));
        }
        String year = Json.str(c.state.data(AREA), "acaYear");
        JsonObject open = null;
        for (JsonObject insp : Json.filter(list(c, "inspections"), "school_id", schoolId)) {
            if (Json.str(insp, "user_id").equals(userId) && Json.str(insp, "acayear").equals(year) && !isFinal(insp)) {
                open = insp;
            }
        }
        String status = open == null ? "1000" : "200";
        if (open == null) {
            open = Json.obj("insp_id", String.valueOf(list(c, "inspections").size() + 1), "school_id", schoolId,
                    "user_id", userId, "acayear", year, "start_date", today(), "end_date", "",
                    "district_id", c.param("DISTRICT_ID"), "brc_id", c.param("BRC_ID"), "crc_id", c.param("CRC_ID"));
            list(c, "inspections").add(open);
        }
        return Reply.json(Json.obj("status", status,
                "message", status.equals("1000") ? "Inspection initiated" : "Inspection already started",
                "aca_year", year, "latitude", Json.str(school, "latitude"), "longitude", Json.str(school, "longitude"),
                "inspId", Json.str(open, "insp_id")));
    }

    /** {school_id, user_id, aca_year, insp_id} -> the questions, ANSDATA "Y" for those answered. */
    private Reply questions(Call c) {
        JsonObject insp = inspection(c, c.param("insp_id"));
        JsonArray payload = new JsonArray();
        if (insp == null || !Json.str(insp, "school_id").equals(c.param("school_id"))) {
            return Reply.json(Json.obj("status", "404", "message", "Inspection not found", "payload", payload));
        }
        for (JsonElement e : list(c, "questions")) {
            JsonObject q = Json.without(e.getAsJsonObject(), "ansVals", "subQstns");
            q.addProperty("aca_year", Json.str(insp, "acayear"));
            q.addProperty("ANSDATA", answer(c, Json.str(insp, "insp_id"), Json.str(q, "QSTN_ID")) == null ? "N" : "Y");
            payload.add(q);
        }
        return Reply.json(Json.obj("status", "200", "message", "Success", "payload", payload));
    }

    /**
     * {qstn_id, school_id, user_id, aca_year, insp_id, ...} -> the question with its answer values,
     * its sub-questions and what was saved for them (ANSDATA: the answer, or the photo of a photo
     * question; ANSREMARK), and whether the inspection is final submitted.
     */
    private Reply question(Call c) {
        JsonObject insp = inspection(c, c.param("insp_id"));
        String qstnId = c.param("qstn_id").isEmpty() ? c.param("QSTN_ID") : c.param("qstn_id");
        JsonObject found = Json.find(list(c, "questions"), "QSTN_ID", qstnId);
        if (insp == null || found == null) {
            return Reply.json(Json.obj("status", "404", "message", "Question not found", "payload", new JsonArray()));
        }
        JsonObject q = found.deepCopy();
        JsonObject saved = answer(c, Json.str(insp, "insp_id"), qstnId);
        q.addProperty("aca_year", Json.str(insp, "acayear"));
        q.addProperty("INSP_ID", Json.str(insp, "insp_id"));
        q.addProperty("IS_FINAL", isFinal(insp) ? "Y" : "N");
        q.addProperty("final_submit", isFinal(insp) ? "Y" : "N");
        q.addProperty("ANSDATA", ansData(saved));
        q.addProperty("ANSREMARK", Json.str(saved, "REMARK"));
        if (q.has("subQstns")) {
            JsonArray savedSubs = saved != null && saved.has("subAns") ? saved.getAsJsonArray("subAns") : new JsonArray();
            for (JsonElement e : q.getAsJsonArray("subQstns")) {
                JsonObject sub = e.getAsJsonObject();
                JsonObject savedSub = Json.find(savedSubs, "QSTN_ID", Json.str(sub, "QSTN_ID"));
                sub.addProperty("aca_year", Json.str(insp, "acayear"));
                sub.addProperty("ANSDATA", ansData(savedSub));
                sub.addProperty("ANSREMARK", Json.str(savedSub, "REMARK"));
            }
        }
        JsonArray payload = new JsonArray();
        payload.add(q);
        return Reply.json(Json.obj("status", "200", "message", "Success", "payload", payload));
    }

    private static String ansData(JsonObject saved) {
        String file = Json.str(saved, "file");
        return file.isEmpty() ? Json.str(saved, "ANS") : file;
    }

    /**
     * A SubmitAns (submitNIQstn, or saveNinsFileAnswers with photos in file) -> keeps the question's
     * answer, remark and sub-answers for the inspection; a photo not sent again stays. A final
     * submitted or unknown inspection is refused.
     */
    private Reply saveAnswer(Call c) {
        JsonObject body = c.jsonObject();
        JsonObject insp = inspection(c, Json.str(body, "INSP_ID"));
        String qstnId = Json.str(body, "QSTN_ID");
        if (insp == null || Json.find(list(c, "questions"), "QSTN_ID", qstnId) == null) {
            return Reply.json(Json.obj("status", "404", "message", "Inspection question not found"));
        }
        if (isFinal(insp)) {
            return Reply.json(Json.obj("status", "500", "message", "This inspection is already final submitted"));
        }
        JsonObject old = answer(c, Json.str(insp, "insp_id"), qstnId);
        JsonObject record = Json.obj("insp_id", Json.str(insp, "insp_id"), "QSTN_ID", qstnId,
                "ANS", Json.str(body, "ANS"), "REMARK", Json.str(body, "REMARK"),
                "LATITUDE", Json.str(body, "LATITUDE"), "LONGITUDE", Json.str(body, "LONGITUDE"), "CRT_DATE", today());
        keepFile(record, body, old);
        JsonArray subAns = new JsonArray();
        JsonArray oldSubs = old != null && old.has("subAns") ? old.getAsJsonArray("subAns") : new JsonArray();
        if (body.has("subAns") && body.get("subAns").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("subAns")) {
                JsonObject sub = e.getAsJsonObject();
                if (Json.str(sub, "QSTN_ID").isEmpty()) {
                    continue;
                }
                JsonObject savedSub = Json.obj("QSTN_ID", Json.str(sub, "QSTN_ID"), "ANS", Json.str(sub, "ANS"),
                        "REMARK", Json.str(sub, "REMARK"));
                keepFile(savedSub, sub, Json.find(oldSubs, "QSTN_ID", Json.str(sub, "QSTN_ID")));
                subAns.add(savedSub);
            }
        }
        record.add("subAns", subAns);
        if (old != null) {
            list(c, "answers").remove(old);
        }
        list(c, "answers").add(record);
        return Reply.json(Json.obj("status", "200", "message", "Answer saved successfully", "payload", new JsonArray()));
    }

    private static void keepFile(JsonObject record, JsonObject sent, JsonObject old) {
        JsonObject from = !Json.str(sent, "file").isEmpty() ? sent : old;
        if (!Json.str(from, "file").isEmpty()) {
            record.addProperty("file", Json.str(from, "file"));
            record.addProperty("fileExtension", Json.str(from, "fileExtension"));
        }
    }

    /**
     * {SCHOOL_ID, USER_ID, IS_FINAL "Y", ACA_YEAR, LATITUDE, LONGITUDE, INSP_ID} -> "200" when every
     * question is answered and the place sent is within the school's radius; the inspection is then
     * final submitted (end_date today). Otherwise refused with the reason.
     */
    private Reply finalSubmit(Call c) {
        JsonObject insp = inspection(c, c.param("INSP_ID"));
        if (insp == null || !Json.str(insp, "school_id").equals(c.param("SCHOOL_ID"))
                || !Json.str(insp, "user_id").equals(c.param("USER_ID"))) {
            return Reply.json(Json.obj("status", "404", "message", "Inspection not found"));
        }
        if (isFinal(insp)) {
            return Reply.json(Json.obj("status", "500", "message", "This inspection is already final submitted"));
        }
        if (!allAnswered(c, Json.str(insp, "insp_id"))) {
            return Reply.json(Json.obj("status", "500", "message", "Please answer all the questions before final submission"));
        }
        JsonObject school = Json.find(c.state.list("entry", "schools"), "school_id", Json.str(insp, "school_id"));
        JsonObject details = Json.find(list(c, "schools"), "school_id", Json.str(insp, "school_id"));
        double distance;
        try {
            distance = metres(Double.parseDouble(c.param("LATITUDE")), Double.parseDouble(c.param("LONGITUDE")),
                    Double.parseDouble(Json.str(school, "latitude")), Double.parseDouble(Json.str(school, "longitude")));
        } catch (NumberFormatException e) {
            distance = Double.MAX_VALUE;
        }
        if (distance > Double.parseDouble(Json.str(details, "school_area"))) {
            return Reply.json(Json.obj("status", "500", "message", "You are not within the school premises"));
        }
        insp.addProperty("end_date", today());
        insp.addProperty("final_latitude", c.param("LATITUDE"));
        insp.addProperty("final_longitude", c.param("LONGITUDE"));
        return Reply.json(Json.obj("status", "200", "message", "Inspection final submitted successfully"));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371009 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
