/*
 * Stands in for the backend's school facility GEO services (seed: seed/geo.json, with the stored
 * land documents in seed/docs): the facility image types, the GEO master (the choices of a type's
 * master), the photos and land documents a school uploads (STSImageUpdateForApp) with the land
 * ownership record (RTC and survey numbers) kept from a land answer, a school's stored items of a
 * type, one item's file (by picture id, or the type's document), deleting a photo, and the
 * facility yes/no answers (addStsGeoQuestionAns). Schools are read from seed/entry.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.Base64;

final class GeoApi implements Area {
    private static final String AREA = "geo";
    private static final String API = "/api-stsmobile//services/";

    @Override
    public void routes(Routes r) {
        r.post(API + "kmsImageTypeForApp", this::imageTypes);
        r.post(API + "getStsGeoMaster", c -> Reply.json(list(c, "geoMaster")));
        r.post(API + "STSImageUpdateForApp", this::updateImage);
        r.post(API + "stsImageShowForApp", this::images);
        r.post(API + "stsImageShowForAppUsingPicId", this::picture);
        r.post(API + "stsDeleteDocForAppUsingPicId", this::deletePicture);
        r.post(API + "fetchLandOwnerShipData", this::landOwnership);
        r.post(API + "addStsGeoQuestionAns", this::addAnswer);
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    private static boolean knownSchool(Call c, String schoolId) {
        return Json.find(c.state.list("entry", "schools"), "school_id", schoolId) != null;
    }

    private static JsonObject imageType(Call c, String typeId) {
        return Json.find(list(c, "imageTypes"), "TYPE_ID", typeId);
    }

    private static boolean isLandQuestion(String typeId) {
        return typeId.equals("68") || typeId.equals("69");
    }

    /** The next free number of a list's id member. */
    private static int nextId(JsonArray items, String key) {
        int max = 0;
        for (JsonElement e : items) {
            String id = Json.str(e.getAsJsonObject(), key);
            max = id.matches("\\d+") ? Math.max(max, Integer.parseInt(id)) : max;
        }
        return max + 1;
    }

    /** {schoolId} -> the facility image types; none for an unknown school (all without a body). */
    private Reply imageTypes(Call c) {
        String schoolId = c.param("schoolId");
        return Reply.json(schoolId.isEmpty() || knownSchool(c, schoolId) ? list(c, "imageTypes") : new JsonArray());
    }

    private static Reply msg(String msg) {
        return Reply.json(Json.obj("msg", msg));
    }

    /**
     * UpdateSchoolProfile {image (base64), SCHOOL_IMAGE (file name), SCHOOL_ID, SCHOOL_IMAGE_TYPE,
     * FILE_TYPE, latitude, longitude, FILE_UPLOAD_TIME, CRT_USER, OTHER_VALUE, VISIT_ID, MASTER_ID,
     * MASTER_CHILD_ID, RTC/SURVEY numbers} -> {"msg":"success"}, else the reason in msg. A photo is
     * added; a land answer (68/69, whose document the app asks for only where it is needed)
     * replaces the school's earlier one and keeps its numbers as a land ownership record.
     */
    private Reply updateImage(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        String typeId = c.param("SCHOOL_IMAGE_TYPE");
        if (!knownSchool(c, schoolId)) {
            return msg("Invalid School Id");
        }
        if (imageType(c, typeId) == null) {
            return msg("Invalid Image Type");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(c.param("image"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0 && !isLandQuestion(typeId)) {
            return msg("Please capture the photo");
        }
        JsonObject image = Json.obj("IMAGE_ID", nextId(list(c, "images"), "IMAGE_ID"), "SCHOOL_ID", schoolId,
                "SCHOOL_IMAGE_TYPE", typeId, "SCHOOL_IMAGE_NAME", c.param("SCHOOL_IMAGE"), "image", c.param("image"));
        for (String key : new String[]{"FILE_TYPE", "latitude", "longitude", "FILE_UPLOAD_TIME", "CRT_USER",
                "OTHER_VALUE", "VISIT_ID", "MASTER_ID", "MASTER_CHILD_ID"}) {
            image.addProperty(key, c.param(key).isEmpty() ? null : c.param(key));
        }
        if (isLandQuestion(typeId)) {
            if (!c.param("OTHER_VALUE").matches("Yes|No")) {
                return msg("Please select answer");
            }
            for (JsonObject old : Json.filter(list(c, "images"), "SCHOOL_ID", schoolId)) {
                if (Json.str(old, "SCHOOL_IMAGE_TYPE").equals(typeId) && Json.str(old, "VISIT_ID").equals(c.param("VISIT_ID"))) {
                    list(c, "images").remove(old);
                }
            }
            String trnId = String.valueOf(nextId(list(c, "landOwnership"), "LAND_OWNERSHIP_TRN_ID"));
            JsonObject land = Json.obj("LAND_OWNERSHIP_TRN_ID", trnId, "SCHOOL_ID", schoolId);
            for (String key : new String[]{"RTC_NUMBER", "SURVEY_NUMBER", "RTC_NUMBER_RENT", "SURVEY_NUMBER_RENT"}) {
                land.addProperty(key, c.param(key).isEmpty() ? null : c.param(key));
            }
            list(c, "landOwnership").add(land);
            image.addProperty("LAND_OWNERSHIP_TRN_ID", trnId);
        }
        list(c, "images").add(image);
        return msg("success");
    }

    /** A stored item as the app reads it: no file, and the master choice as "id#title". */
    private static JsonObject shown(Call c, JsonObject image) {
        JsonObject o = Json.without(image, "image", "file", "MASTER_ID");
        JsonObject child = Json.find(list(c, "geoMaster"), "MASTER_CHILD_ID", Json.str(image, "MASTER_CHILD_ID"));
        o.remove("MASTER_CHILD_ID");
        if (child != null && Json.str(child, "MASTER_TD").equals(Json.str(image, "MASTER_ID"))) {
            o.addProperty("MASTER_CHILD_ID", Json.str(child, "MASTER_CHILD_ID") + "#" + Json.str(child, "MASTER_CHILD_VALUE"));
        }
        return o;
    }

    /** {schoolId, schoolType, VISIT_ID} -> the school's stored items of that type and visit, newest first. */
    private Reply images(Call c) {
        JsonArray found = new JsonArray();
        for (JsonObject image : Json.filter(list(c, "images"), "SCHOOL_ID", c.param("schoolId"))) {
            if (Json.str(image, "SCHOOL_IMAGE_TYPE").equals(c.param("schoolType"))
                    && Json.str(image, "VISIT_ID").equals(c.param("VISIT_ID"))) {
                found.add(shown(c, image));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            newestFirst.add(found.get(i));
        }
        return Reply.json(newestFirst);
    }

    /** The school's stored item: the picture with imageId, or with file_type "D" the type's newest document. */
    private static JsonObject stored(Call c) {
        JsonObject hit = null;
        for (JsonObject image : Json.filter(list(c, "images"), "SCHOOL_ID", c.param("schoolId"))) {
            if (!Json.str(image, "SCHOOL_IMAGE_TYPE").equals(c.param("schoolType"))) {
                continue;
            }
            if (c.param("file_type").equals("D") ? Json.str(image, "FILE_TYPE").equals("PDF")
                    : Json.str(image, "IMAGE_ID").equals(c.param("imageId"))) {
                hit = image;
            }
        }
        return hit;
    }

    /** {schoolId, schoolType, imageId | file_type "D"} -> the item with its file as base64 in SCHOOL_IMAGE. */
    private Reply picture(Call c) throws Exception {
        JsonObject image = stored(c);
        if (image == null) {
            return Reply.json(Json.obj("returnStatus", "failed", "returnMessage", "No document found"));
        }
        String base64 = Json.str(image, "image");
        if (base64.isEmpty() && !Json.str(image, "file").isEmpty()) {
            base64 = Base64.getEncoder().encodeToString(Files.readAllBytes(c.state.seedDir.resolve("docs").resolve(Json.str(image, "file"))));
        }
        JsonObject o = shown(c, image);
        o.addProperty("SCHOOL_IMAGE", base64);
        o.addProperty("filename", Json.str(image, "SCHOOL_IMAGE_NAME"));
        o.addProperty("returnStatus", "success");
        return Reply.json(o);
    }

    /** {schoolId, schoolType, imageId} -> removes that stored picture. */
    private Reply deletePicture(Call c) {
        JsonObject image = stored(c);
        if (image == null) {
            return msg("Image not found");
        }
        list(c, "images").remove(image);
        return msg("success");
    }

    /** {schoolId, file_type = LAND_OWNERSHIP_TRN_ID} -> the school's land ownership record (none for other ids). */
    private Reply landOwnership(Call c) {
        JsonArray found = new JsonArray();
        for (JsonObject land : Json.filter(list(c, "landOwnership"), "LAND_OWNERSHIP_TRN_ID", c.param("file_type"))) {
            if (Json.str(land, "SCHOOL_ID").equals(c.param("schoolId"))) {
                found.add(land);
            }
        }
        return Reply.json(found);
    }

    /**
     * UpdateSchoolProfile {SCHOOL_ID, SCHOOL_IMAGE_TYPE, OTHER_VALUE, MASTER_ID, MASTER_CHILD_ID,
     * CRT_USER, VISIT_ID} -> keeps the school's answer for that type and visit, replacing the one
     * before; returnStatus "success", else "failed" with the reason.
     */
    private Reply addAnswer(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        String typeId = c.param("SCHOOL_IMAGE_TYPE");
        String refused = !knownSchool(c, schoolId) ? "Invalid School Id"
                : imageType(c, typeId) == null ? "Invalid Image Type"
                : c.param("OTHER_VALUE").isEmpty() ? "Please select answer" : null;
        if (refused != null) {
            return Reply.json(Json.obj("returnStatus", "failed", "returnMessage", refused));
        }
        for (JsonObject old : Json.filter(list(c, "answers"), "SCHOOL_ID", schoolId)) {
            if (Json.str(old, "SCHOOL_IMAGE_TYPE").equals(typeId) && Json.str(old, "VISIT_ID").equals(c.param("VISIT_ID"))) {
                list(c, "answers").remove(old);
            }
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"SCHOOL_ID", "SCHOOL_IMAGE_TYPE", "OTHER_VALUE", "MASTER_ID", "MASTER_CHILD_ID",
                "CRT_USER", "VISIT_ID", "FILE_UPLOAD_TIME"}) {
            answer.addProperty(key, c.param(key).isEmpty() ? null : c.param(key));
        }
        list(c, "answers").add(answer);
        return Reply.json(Json.obj("returnStatus", "success", "returnMessage", "Answer saved successfully"));
    }
}
