/*
 * Stands in for the backend's existing-school services (seed: seed/schoolrr.json): the school's
 * four boundary corners (save, read, reset, and saved again once a location reset is granted), the
 * lock once document answers are uploaded, the document questions with their geotagged photo or
 * video answers (saveSsDocumentsSchoolRR.htm), the built-up areas with their photos
 * (saveBuildAreaDocUpdate.htm), and the additional class sections with a photo and a video each
 * (saveAdditionalSectionDocumentsSchool.htm) and their freeze. Schools are those of
 * seed/entry.json. Uploaded files go to the new-school area's file store, which NewSchoolApi's
 * getPhotoBase64 and getVideoBase64 read; getBoundaryLimit is NewSchoolApi's too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class SchoolRRApi implements Area {
    private static final String AREA = "schoolrr";
    private static final String API = "/SATSNEWSCHOOL/services/NewSchoolapi/";
    private static final String WEB = "/SATSNEWSCHOOL/webApi/";
    private static final String DOC_FOLDER = "ssDocUploadSats";
    private static final String BUILTUP_FOLDER = "buildUpAreaDocUpload";
    private static final String SECTION_FOLDER = "additionalSectionDocUpload";
    private static final String LOCKED = "Photos are uploaded for this school. Location points can not be updated.";

    @Override
    public void routes(Routes r) {
        r.post(API + "getApplicantLocationPointBySchoolId", this::locationPoints);
        r.post(API + "saveApplicantLocationPointSchoolRR", c -> saveLocationPoint(c, false));
        r.post(API + "saveLocationByResetSchool", c -> saveLocationPoint(c, true));
        r.post(API + "resetLocationPointSchoolRR", this::resetLocationPoints);
        r.post(API + "checkApplicationSchoolRR", this::checkApplication);
        r.post(API + "checkResetEligibleorNot", this::resetEligibility);
        r.post(API + "getQuestionListOfSchoolRR", c -> ok("Success", "mstSsDocSubCategoryBosList", list(c, "documentSubCategories")));
        r.post(API + "getDocumentListBySchoolId", this::document);
        r.post(API + "getBuildUpAreaData", this::builtUpAreas);
        r.post(API + "getBuildUpAreaPhotoBase64", c -> file(c, BUILTUP_FOLDER, c.param("document_name")));
        r.post(API + "getDocumentAdditionalSectionListBySchoolId", this::sections);
        r.post(API + "getDocumentAdditionalSectionByDocId", this::section);
        r.post(API + "checkAdditionalSectionFreezeorNot", this::sectionFreeze);
        r.post(WEB + "saveSsDocumentsSchoolRR.htm", this::saveDocument);
        r.post(WEB + "saveBuildAreaDocUpdate.htm", this::saveBuiltUpArea);
        r.post(WEB + "saveAdditionalSectionDocumentsSchool.htm", this::saveSection);
    }

    private static JsonArray list(Call c, String key) {
        return c.state.list(AREA, key);
    }

    private static Reply ok(String message, Object... more) {
        JsonObject o = Json.obj(more);
        o.addProperty("status", "1000");
        o.addProperty("message", message);
        return Reply.json(o);
    }

    private static Reply refused(String message) {
        return Reply.json(Json.obj("status", "999", "message", message));
    }

    private static boolean unknownSchool(Call c, String schoolId) {
        return Json.find(c.state.list("entry", "schools"), "school_id", schoolId) == null;
    }

    /** The school's corner record; a new one (not yet kept) when no corner was saved. */
    private static JsonObject pointRecord(Call c, String schoolId) {
        JsonObject record = Json.find(list(c, "locationPoints"), "SCHOOL_ID", schoolId);
        return record != null ? record : Json.obj("SCHOOL_ID", schoolId);
    }

    /** A document answer is stored: the corners can't change any more, except after a granted reset. */
    private static boolean locked(Call c, String schoolId) {
        return !Json.filter(list(c, "documents"), "school_id", schoolId).isEmpty();
    }

    /** The reset flags granted to the school ("N" when none) and whether a built-up area photo is stored. */
    private static JsonObject resetStatus(Call c, String schoolId) {
        JsonObject grant = Json.find(list(c, "resetGrants"), "SCHOOL_ID", schoolId);
        JsonObject status = new JsonObject();
        for (String key : new String[]{"RESET_LOC_STATUS", "RESET_STATUS", "VIEW_STATUS"}) {
            status.addProperty(key, Json.str(grant, key).equals("Y") ? "Y" : "N");
        }
        boolean builtUp = Json.filter(list(c, "builtUpAreas"), "school_id", schoolId).stream()
                .anyMatch(area -> !Json.str(area, "document_name").isEmpty());
        status.addProperty("BUILTUP_STATUS", builtUp ? "Y" : "N");
        return status;
    }

    /** {SCHOOL_ID} -> a one-record list with the corners saved so far. */
    private Reply locationPoints(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        JsonArray points = new JsonArray();
        points.add(pointRecord(c, schoolId));
        return ok("Success", "mstSchRRAplLocationPoints", points);
    }

    /**
     * {SCHOOL_ID, POINT_NUMBER, POINT_n_LATITUDE/LONGITUDE, CRT_USER} -> keeps corner n. Refused once
     * document answers are stored; after a granted reset (afterReset) only while no built-up area
     * photo is stored.
     */
    private Reply saveLocationPoint(Call c, boolean afterReset) {
        String schoolId = c.param("SCHOOL_ID");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        if (afterReset) {
            JsonObject status = resetStatus(c, schoolId);
            if (!(Json.str(status, "RESET_LOC_STATUS") + Json.str(status, "RESET_STATUS") + Json.str(status, "VIEW_STATUS")
                    + Json.str(status, "BUILTUP_STATUS")).equals("YYYN")) {
                return refused("Location reset is not allowed for this school");
            }
        } else if (locked(c, schoolId)) {
            return refused(LOCKED);
        }
        String number = c.param("POINT_NUMBER");
        if (!number.matches("[1-4]")) {
            return refused("Invalid location point number");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.param("POINT_" + number + "_LATITUDE"));
            lng = Double.parseDouble(c.param("POINT_" + number + "_LONGITUDE"));
        } catch (NumberFormatException e) {
            return refused("Invalid location");
        }
        if (lat == 0 && lng == 0) {
            return refused("Location not found. Please try again.");
        }
        JsonObject record = pointRecord(c, schoolId);
        if (!record.has("LOCATION_POINT_ID")) {
            record.addProperty("LOCATION_POINT_ID", list(c, "locationPoints").size() + 1);
            list(c, "locationPoints").add(record);
        }
        record.addProperty("POINT_" + number + "_LATITUDE", Double.toString(lat));
        record.addProperty("POINT_" + number + "_LONGITUDE", Double.toString(lng));
        record.addProperty("CRT_USER", c.param("CRT_USER"));
        return ok("Location Point " + number + " Saved Successfully");
    }

    /** {SCHOOL_ID} -> removes the corners and every document answer of the school. */
    private Reply resetLocationPoints(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        list(c, "locationPoints").asList().removeAll(Json.filter(list(c, "locationPoints"), "SCHOOL_ID", schoolId));
        for (JsonObject doc : Json.filter(list(c, "documents"), "school_id", schoolId)) {
            deleteFile(c, DOC_FOLDER, Json.str(doc, "ss_doc_name"));
            list(c, "documents").remove(doc);
        }
        return ok("Location points and documents are reset");
    }

    /** {SCHOOL_ID} -> responseData "1" with the reason once document answers are stored, else "0". */
    private Reply checkApplication(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        return locked(c, schoolId) ? ok(LOCKED, "responseData", "1") : ok("Location points can be updated", "responseData", "0");
    }

    /** {SCHOOL_ID} -> resetLocationBo with the school's reset flags. */
    private Reply resetEligibility(Call c) {
        String schoolId = c.param("SCHOOL_ID");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        return ok("Success", "resetLocationBo", resetStatus(c, schoolId));
    }

    /** {school_id, ss_doc_sub_category_id} -> docUploadBoSchoolRr, the stored answer, or "999" when none. */
    private Reply document(Call c) {
        if (unknownSchool(c, c.param("school_id"))) {
            return refused("School not found");
        }
        JsonObject doc = storedDocument(c, c.param("school_id"), c.param("ss_doc_sub_category_id"));
        return doc == null ? refused("Document not uploaded") : ok("Success", "docUploadBoSchoolRr", doc);
    }

    private static JsonObject storedDocument(Call c, String schoolId, String subCategoryId) {
        for (JsonObject doc : Json.filter(list(c, "documents"), "school_id", schoolId)) {
            if (Json.str(doc, "ss_doc_sub_category_id").equals(subCategoryId)) {
                return doc;
            }
        }
        return null;
    }

    /** {school_id} -> trnBuildupAreaDataBo, the school's built-up areas with their stored photo names. */
    private Reply builtUpAreas(Call c) {
        String schoolId = c.param("school_id");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        JsonArray areas = new JsonArray();
        Json.filter(list(c, "builtUpAreas"), "school_id", schoolId).forEach(areas::add);
        return areas.isEmpty() ? refused("No BuiltUp Area details found for this school") : ok("Success", "trnBuildupAreaDataBo", areas);
    }

    /** {school_id} -> dtlAdditionalSectionDetails, the school's additional class sections. */
    private Reply sections(Call c) {
        String schoolId = c.param("school_id");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        JsonArray sections = new JsonArray();
        Json.filter(list(c, "additionalSections"), "school_id", schoolId).forEach(sections::add);
        return ok("Success", "dtlAdditionalSectionDetails", sections);
    }

    /** {dtl_sec_id} -> dtlAdditionalSectionDetailsBO, the section with its stored photo and video names. */
    private Reply section(Call c) {
        JsonObject section = Json.find(list(c, "additionalSections"), "dtl_sec_id", c.param("dtl_sec_id"));
        return section == null ? refused("Section not found") : ok("Success", "dtlAdditionalSectionDetailsBO", section);
    }

    /** {dtl_sec_id, ...} -> responseData "1" with the reason when the section is frozen, else "0". */
    private Reply sectionFreeze(Call c) {
        JsonObject section = Json.find(list(c, "additionalSections"), "dtl_sec_id", c.param("dtl_sec_id"));
        if (section == null) {
            return refused("Section not found");
        }
        return Json.str(section, "freeze_status").equals("Y")
                ? ok("Section details are frozen. Photo and video can not be changed.", "responseData", "1")
                : ok("Section is open for upload", "responseData", "0");
    }

    /** {folder, name} -> the stored file as base64 in "message", or "999". */
    private Reply file(Call c, String folder, String name) {
        JsonObject f = storedFile(c, folder, name);
        return f == null ? refused("Document not found") : ok(Json.str(f, "base64"));
    }

    private static JsonObject storedFile(Call c, String folder, String name) {
        for (JsonObject f : Json.filter(c.state.list("newschool", "files"), "folder", folder)) {
            if (Json.str(f, "name").equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static void deleteFile(Call c, String folder, String name) {
        JsonObject f = storedFile(c, folder, name);
        if (f != null) {
            c.state.list("newschool", "files").remove(f);
        }
    }

    /** Keeps an uploaded file under a new name "<prefix>_<n>.<extension of the uploaded name>". */
    private static String keepFile(Call c, String folder, String prefix, Call.Upload upload) {
        JsonArray files = c.state.list("newschool", "files");
        int dot = upload.fileName.lastIndexOf('.');
        String name = prefix + "_" + (files.size() + 1) + (dot < 0 ? "" : upload.fileName.substring(dot));
        files.add(Json.obj("folder", folder, "name", name, "base64", Base64.getEncoder().encodeToString(upload.bytes)));
        return name;
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Multipart {school_id, crt_user, ss_doc_sub_category_id, ss_doc_category_id, [ss_doc_name_old],
     * latitude, longitude} with the file ss_doc_name_temp -> stores the photo or video answer of that
     * question, replacing the one before.
     */
    private Reply saveDocument(Call c) {
        String schoolId = c.param("school_id");
        if (unknownSchool(c, schoolId)) {
            return refused("School not found");
        }
        String subCategoryId = c.param("ss_doc_sub_category_id");
        if (Json.find(list(c, "documentSubCategories"), "SS_DOC_SUB_CATEGORY_ID", subCategoryId) == null) {
            return refused("Unknown document category");
        }
        Call.Upload upload = c.files.get("ss_doc_name_temp");
        if (upload == null || upload.bytes.length == 0) {
            return refused("Please Capture Image");
        }
        JsonObject doc = storedDocument(c, schoolId, subCategoryId);
        if (doc == null) {
            doc = Json.obj("dtl_ss_doc_upload_id", String.valueOf(list(c, "documents").size() + 1), "school_id", schoolId,
                    "ss_doc_sub_category_id", subCategoryId);
            list(c, "documents").add(doc);
        } else {
            deleteFile(c, DOC_FOLDER, Json.str(doc, "ss_doc_name"));
        }
        String name = keepFile(c, DOC_FOLDER, schoolId + "_" + subCategoryId, upload);
        for (String[] kv : new String[][]{{"ss_doc_name", name}, {"ss_doc_extension", extension(name)},
                {"crt_user", c.param("crt_user")}, {"latitude", c.param("latitude")}, {"longitude", c.param("longitude")}}) {
            doc.addProperty(kv[0], kv[1]);
        }
        return ok("Document Uploaded Successfully");
    }

    /**
     * Multipart {trn_buildup_area, school_id, [old_doc_name], [doc_name_temp], LATITUDE, LONGITUDE}
     * with the file doc_name_temp -> stores the built-up area's photo; the one before becomes
     * old_document_name.
     */
    private Reply saveBuiltUpArea(Call c) {
        JsonObject area = null;
        for (JsonObject a : Json.filter(list(c, "builtUpAreas"), "school_id", c.param("school_id"))) {
            if (Json.str(a, "trn_buildup_area").equals(c.param("trn_buildup_area"))) {
                area = a;
            }
        }
        if (area == null) {
            return refused("BuiltUp Area not found");
        }
        Call.Upload upload = c.files.get("doc_name_temp");
        if (upload == null || upload.bytes.length == 0) {
            return refused("Please Capture Image");
        }
        String before = Json.str(area, "document_name");
        if (!before.isEmpty()) {
            deleteFile(c, BUILTUP_FOLDER, before);
            area.addProperty("old_document_name", before);
        }
        area.addProperty("document_name", keepFile(c, BUILTUP_FOLDER, c.param("school_id") + "_B" + c.param("trn_buildup_area"), upload));
        area.addProperty("latitude", c.param("LATITUDE"));
        area.addProperty("longitude", c.param("LONGITUDE"));
        return ok("BuiltUp Area Photo Uploaded Successfully");
    }

    /**
     * Multipart {school_id, pv_type "P"/"V", dtl_sec_id, standard, section_no, [old_doc_name],
     * latitude, longitude} with the file doc_name_temp -> stores the section's photo or video,
     * replacing the one before; refused once the section is frozen.
     */
    private Reply saveSection(Call c) {
        JsonObject section = Json.find(list(c, "additionalSections"), "dtl_sec_id", c.param("dtl_sec_id"));
        if (section == null || !Json.str(section, "school_id").equals(c.param("school_id"))) {
            return refused("Section not found");
        }
        if (Json.str(section, "freeze_status").equals("Y")) {
            return refused("Section details are frozen. Photo and video can not be changed.");
        }
        String type = c.param("pv_type");
        if (!type.equals("P") && !type.equals("V")) {
            return refused("Invalid document type");
        }
        Call.Upload upload = c.files.get("doc_name_temp");
        if (upload == null || upload.bytes.length == 0) {
            return refused(type.equals("P") ? "Please Capture Image" : "Please Capture Video Again");
        }
        String key = type.equals("P") ? "photo_doc_" : "video_doc_";
        deleteFile(c, SECTION_FOLDER, Json.str(section, key + "name"));
        String name = keepFile(c, SECTION_FOLDER, c.param("school_id") + "_S" + c.param("dtl_sec_id") + type, upload);
        section.addProperty(key + "name", name);
        section.addProperty(key + "extension", extension(name));
        return ok(type.equals("P") ? "Photo Uploaded Successfully" : "Video Uploaded Successfully");
    }
}
