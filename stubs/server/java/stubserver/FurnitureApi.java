/*
 * Stands in for the backend's furniture-details services (seed: seed/furniture.json): the class
 * sections of a school with how far their furniture details have come (nothing saved, saved, final
 * submitted, with the dates), the furniture questions, the saved counts of a section, and saving
 * or final-submitting them; a final-submitted section can't be changed. Schools are those of
 * seed/entry.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FurnitureApi implements Area {
    private static final String AREA = "furniture";
    private static final String API = "/api-stsmobile/services/";

    @Override
    public void routes(Routes r) {
        r.post(API + "getSchoolStdSecDetails", this::sections);
        r.post(API + "getFurnitureQuestionListNew", this::questions);
        r.post(API + "getFurnitureQuestionList", this::savedCounts);
        r.post(API + "submitFurnitureDetailsNew", this::save);
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    private static JsonObject section(Call c, String schoolId, String sectionId) {
        for (JsonObject s : Json.filter(list(c, "sections"), "SCHOOL_ID", schoolId)) {
            if (Json.str(s, "SECTION_ID").equals(sectionId)) {
                return s;
            }
        }
        return null;
    }

    /** The saved counts of a section, or null when none were saved. */
    private static JsonObject answer(Call c, String schoolId, String sectionId) {
        for (JsonObject a : Json.filter(list(c, "answers"), "SCHOOL_ID", schoolId)) {
            if (Json.str(a, "SECTION_ID").equals(sectionId)) {
                return a;
            }
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /**
     * {school_id} -> the school's sections, each with SUBMIT_FLG "0" (nothing saved), "1" (saved,
     * START_DATE) or "2" (final submitted, END_DATE); an unknown school has none.
     */
    private Reply sections(Call c) {
        String schoolId = c.param("school_id");
        JsonArray payload = new JsonArray();
        if (Json.find(c.state.list("entry", "schools"), "school_id", schoolId) == null) {
            return Reply.json(Json.obj("status", "404", "message", "School not found", "payload", payload));
        }
        for (JsonObject s : Json.filter(list(c, "sections"), "SCHOOL_ID", schoolId)) {
            JsonObject row = s.deepCopy();
            JsonObject saved = answer(c, schoolId, Json.str(s, "SECTION_ID"));
            boolean isFinal = saved != null && Json.str(saved, "IS_FINAL").equals("Y");
            row.addProperty("SUBMIT_FLG", saved == null ? "0" : isFinal ? "2" : "1");
            row.addProperty("START_DATE", saved == null ? "" : Json.str(saved, "START_DATE"));
            row.addProperty("END_DATE", isFinal ? Json.str(saved, "END_DATE") : "");
            payload.add(row);
        }
        return Reply.json(Json.obj("status", "200", "message", "Success", "payload", payload));
    }

    /** {school_id, section_id, ...} -> the furniture questions, for a section of the school. */
    private Reply questions(Call c) {
        if (section(c, c.param("school_id"), c.param("section_id")) == null) {
            return Reply.json(Json.obj("status", "404", "message", "Section not found", "payload", new JsonArray()));
        }
        return Reply.json(Json.obj("status", "200", "message", "Success", "payload", list(c, "questions")));
    }

    /** {school_id, section_id, ...} -> the section's saved counts; only its ids when none were saved. */
    private Reply savedCounts(Call c) {
        JsonObject s = section(c, c.param("school_id"), c.param("section_id"));
        if (s == null) {
            return Reply.notFound("Section not found");
        }
        JsonObject saved = answer(c, c.param("school_id"), c.param("section_id"));
        if (saved != null) {
            return Reply.json(saved);
        }
        return Reply.json(Json.obj("SCHOOL_ID", Json.str(s, "SCHOOL_ID"), "STANDARD", Json.str(s, "STANDARD"),
                "SECTION_ID", Json.str(s, "SECTION_ID"), "ACA_YEAR", c.param("aca_year")));
    }

    /**
     * A FurnitureSaveAnsModel -> keeps it as the section's counts (START_DATE the day of the first
     * save, none when the first is the final one); IS_FINAL "Y" final-submits them (END_DATE today),
     * after which the section is refused.
     */
    private Reply save(Call c) {
        JsonObject body = c.jsonObject();
        String schoolId = Json.str(body, "SCHOOL_ID");
        String sectionId = Json.str(body, "SECTION_ID");
        if (section(c, schoolId, sectionId) == null) {
            return Reply.json(Json.obj("status", "404", "message", "Section not found"));
        }
        JsonObject saved = answer(c, schoolId, sectionId);
        if (saved != null && Json.str(saved, "IS_FINAL").equals("Y")) {
            return Reply.json(Json.obj("status", "500", "message", "Furniture details of this section are already final submitted"));
        }
        JsonObject record = body.deepCopy();
        boolean isFinal = Json.str(body, "IS_FINAL").equals("Y");
        record.addProperty("ANS_MST_ID", saved != null ? Json.str(saved, "ANS_MST_ID") : String.valueOf(list(c, "answers").size() + 1));
        record.addProperty("START_DATE", saved != null ? Json.str(saved, "START_DATE") : isFinal ? "" : today());
        record.addProperty("CRT_DATE", today());
        record.addProperty("IS_FINAL", isFinal ? "Y" : "N");
        if (isFinal) {
            record.addProperty("END_DATE", today());
        } else {
            record.remove("END_DATE");
        }
        if (saved != null) {
            list(c, "answers").remove(saved);
        }
        list(c, "answers").add(record);
        return Reply.json(Json.obj("status", "200", "payload", Json.str(record, "ANS_MST_ID"),
                "message", isFinal ? "Furniture details final submitted successfully" : "Furniture details saved successfully"));
    }
}
