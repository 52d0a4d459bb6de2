/*
 * Stands in for the backend's new-school application services (seed: seed/newschool.json): the
 * applicant's management details, the four boundary corners (save, read, reset), the lock once
 * photos are uploaded or the application is final-submitted, the document sub-categories with the
 * geotagged document photo/video uploads (saveSsDocuments.htm), the class rooms and toilets with
 * their photo and size (saveClassRoomDocuments.htm), the boundary tolerance, and the stored files
 * read back as base64. Applicants sign in through EntryApi (seed/entry.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class NewSchoolApi implements Area {
    private static final String AREA = "newschool";
    private static final String API = "/SATSNEWSCHOOL/services/NewSchoolapi/";
    private static final String DOC_FOLDER = "ssDocUpload";
    private static final String ROOM_FOLDER = "classRoomDocUpload";

    @Override
    public void routes(Routes r) {
        r.post(API + "getManagementDetailsByLoginId", this::managementDetails);
        r.post(API + "getApplicantLocationPointByAppNo", this::locationPoints);
        r.post(API + "saveApplicantLocationPoint", this::saveLocationPoint);
        r.post(API + "resetLocationPointNs", this::resetLocationPoints);
        r.post(API + "checkApplicationNewSchool", this::checkApplication);
        r.post(API + "checkroomListofNewSchool", this::roomCounts);
        r.post(API + "getBoundaryLimit", this::boundaryLimit);
        r.post(API + "getQuestionListOfNewSchool", this::subCategories);
        r.post(API + "getDocumentListByApplNo", this::document);
        r.post(API + "getPhotoBase64", c -> file(c, c.param("folderName"), c.param("docName")));
        r.post(API + "getVideoBase64", c -> file(c, c.param("folderName"), c.param("docName")));
        r.post(API + "getRoomListByApplNo", this::room);
        r.post(API + "getRoomPhotoBase64", c -> file(c, c.param("FOLDER_NAME"), c.param("DOC_NAME")));
        r.post("/SATSNEWSCHOOL/webApi/saveSsDocuments.htm", this::saveDocument);
        r.post("/SATSNEWSCHOOL/webApi/saveClassRoomDocuments.htm", this::saveRoom);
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

    private static JsonObject application(Call c, String applNo) {
        return Json.find(list(c, "applications"), "APPLNO", applNo);
    }

    /** The application's corner record; a new one (not yet kept) when no corner was saved. */
    private static JsonObject pointRecord(Call c, JsonObject app) {
        String applNo = Json.str(app, "APPLNO");
        JsonObject record = Json.find(list(c, "locationPoints"), "APPLNO_OR_SCHOOL_ID", applNo);
        if (record == null) {
            record = Json.obj("APPLNO_OR_SCHOOL_ID", applNo, "APPL_FROM_SCHOOL_OR_NEWSCHOOL", "NS");
        }
        record.addProperty("FINAL_SUBMIT_STATUS", Json.str(app, "FINAL_SUB_STATUS"));
        return record;
    }

    private static boolean hasPoint(JsonObject record, int n) {
        return record.has("POINT_" + n + "_LATITUDE") && record.has("POINT_" + n + "_LONGITUDE");
    }

    /** Final-submitted, or a document or room photo is stored: the corners can't change any more. */
    private static boolean locked(Call c, JsonObject app) {
        String applNo = Json.str(app, "APPLNO");
        return Json.str(app, "FINAL_SUB_STATUS").equalsIgnoreCase("Y")
                || !Json.filter(list(c, "documents"), "applno", applNo).isEmpty()
                || !Json.filter(list(c, "rooms"), "APPLNO", applNo).isEmpty();
    }

    /** {LOGIN_ID} -> managementDetails of the applicant's application, or "999". */
    private Reply managementDetails(Call c) {
        JsonObject app = Json.find(list(c, "applications"), "login_id", c.param("LOGIN_ID"));
        if (app == null) {
            return refused("No application found for this login");
        }
        return ok("Success", "managementDetails", Json.without(app, "login_id", "NO_OF_CLASS", "NO_OF_TOILET"));
    }

    /** {APPLNO_OR_SCHOOL_ID} -> a one-record list with the corners saved so far. */
    private Reply locationPoints(Call c) {
        JsonObject app = application(c, c.param("APPLNO_OR_SCHOOL_ID"));
        if (app == null) {
            return refused("Application not found");
        }
        JsonArray points = new JsonArray();
        points.add(pointRecord(c, app));
        return ok("Success", "newschapllocationpointsList", points);
    }

    /** {APPLNO_OR_SCHOOL_ID, POINT_NUMBER, POINT_n_LATITUDE/LONGITUDE, CRT_USER} -> keeps corner n. */
    private Reply saveLocationPoint(Call c) {
        JsonObject app = application(c, c.param("APPLNO_OR_SCHOOL_ID"));
        if (app == null) {
            return refused("Application not found");
        }
        if (locked(c, app)) {
            return refused("Photos are uploaded for this application. Location points can not be updated.");
        }
        String number = c.param("POINT_NUMBER");
        if (!number.matches("[1-4]")) {
            return refused("Invalid location point number");
        }
        int n = Integer.parseInt(number);
        JsonObject record = pointRecord(c, app);
        if (n > 1 && !hasPoint(record, n - 1)) {
            return refused("Location Point " + (n - 1) + " Not Added");
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.param("POINT_" + n + "_LATITUDE"));
            lng = Double.parseDouble(c.param("POINT_" + n + "_LONGITUDE"));
        } catch (NumberFormatException e) {
            return refused("Invalid location");
        }
        if (lat == 0 && lng == 0) {
            return refused("Location not found. Please try again.");
        }
        if (!record.has("LOCATION_POINT_ID")) {
            record.addProperty("LOCATION_POINT_ID", list(c, "locationPoints").size() + 1);
            list(c, "locationPoints").add(record);
        }
        record.addProperty("POINT_" + n + "_LATITUDE", Double.toString(lat));
        record.addProperty("POINT_" + n + "_LONGITUDE", Double.toString(lng));
        record.addProperty("CRT_USER", c.param("CRT_USER"));
        return ok("Location Point " + n + " Added Successfully");
    }

    /** {APPLNO_OR_SCHOOL_ID} -> removes the corners and every document and room photo of the application. */
    private Reply resetLocationPoints(Call c) {
        JsonObject app = application(c, c.param("APPLNO_OR_SCHOOL_ID"));
        if (app == null) {
            return refused("Application not found");
        }
        if (Json.str(app, "FINAL_SUB_STATUS").equalsIgnoreCase("Y")) {
            return refused("Application is final submitted. Location points can not be reset.");
        }
        String applNo = Json.str(app, "APPLNO");
        remove(c, "locationPoints", "APPLNO_OR_SCHOOL_ID", applNo);
        for (JsonObject doc : Json.filter(list(c, "documents"), "applno", applNo)) {
            deleteFile(c, DOC_FOLDER, Json.str(doc, "ss_doc_name"));
        }
        for (JsonObject room : Json.filter(list(c, "rooms"), "APPLNO", applNo)) {
            deleteFile(c, ROOM_FOLDER, Json.str(room, "DOC_NAME"));
        }
        remove(c, "documents", "applno", applNo);
        remove(c, "rooms", "APPLNO", applNo);
        return ok("Location points and photos are reset");
    }

    private static void remove(Call c, String key, String field, String value) {
        list(c, key).asList().removeAll(Json.filter(list(c, key), field, value));
    }

    /** {APPLNO_OR_SCHOOL_ID} -> responseData "1" with the reason when locked, else "0". */
    private Reply checkApplication(Call c) {
        JsonObject app = application(c, c.param("APPLNO_OR_SCHOOL_ID"));
        if (app == null) {
            return refused("Application not found");
        }
        if (!locked(c, app)) {
            return ok("Location points can be updated", "responseData", "0");
        }
        return ok(Json.str(app, "FINAL_SUB_STATUS").equalsIgnoreCase("Y")
                ? "Application is final submitted. Photos can only be viewed."
                : "Photos are uploaded for this application. Location points can not be updated.", "responseData", "1");
    }

    /** {APPLNO_OR_SCHOOL_ID} -> mstClassRoomBo with the numbers of class rooms and toilets, once all four corners exist. */
    private Reply roomCounts(Call c) {
        JsonObject app = application(c, c.param("APPLNO_OR_SCHOOL_ID"));
        if (app == null) {
            return refused("Application not found");
        }
        JsonObject record = pointRecord(c, app);
        for (int n = 1; n <= 4; n++) {
            if (!hasPoint(record, n)) {
                return refused("Please Add All 4 Location Points");
            }
        }
        return ok("Success", "mstClassRoomBo", Json.obj("APPLNO", Json.str(app, "APPLNO"),
                "NO_OF_CLASS", Json.str(app, "NO_OF_CLASS"), "NO_OF_TOILET", Json.str(app, "NO_OF_TOILET")));
    }

    /** -> b_limit, the metres outside the boundary within which photos are still taken. */
    private Reply boundaryLimit(Call c) {
        return ok("Success", "b_limit", c.state.data(AREA).get("boundaryLimit").getAsInt());
    }

    /** -> the document sub-categories in their serial order. */
    private Reply subCategories(Call c) {
        return ok("Success", "mstSsDocSubCategoryBosList", list(c, "documentSubCategories"));
    }

    /** {applno, ss_doc_sub_category_id} -> dtlDocBo, the stored document of that sub-category (absent when none). */
    private Reply document(Call c) {
        if (application(c, c.param("applno")) == null) {
            return refused("Application not found");
        }
        return ok("Success", "dtlDocBo", storedDocument(c, c.param("applno"), c.param("ss_doc_sub_category_id")));
    }

    private static JsonObject storedDocument(Call c, String applNo, String subCategoryId) {
        for (JsonObject doc : Json.filter(list(c, "documents"), "applno", applNo)) {
            if (Json.str(doc, "ss_doc_sub_category_id").equals(subCategoryId)) {
                return doc;
            }
        }
        return null;
    }

    /** {APPLNO, ROOM_ID} -> dtlClassRoomBo, the stored room (only its keys when nothing is stored). */
    private Reply room(Call c) {
        if (application(c, c.param("APPLNO")) == null) {
            return refused("Application not found");
        }
        JsonObject room = storedRoom(c, c.param("APPLNO"), c.param("ROOM_ID"));
        return ok("Success", "dtlClassRoomBo", room != null ? room : Json.obj("APPLNO", c.param("APPLNO"), "ROOM_ID", c.param("ROOM_ID")));
    }

    private static JsonObject storedRoom(Call c, String applNo, String roomId) {
        for (JsonObject room : Json.filter(list(c, "rooms"), "APPLNO", applNo)) {
            if (Json.str(room, "ROOM_ID").equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    /** {folder, name} -> the stored file as base64 in "message", or "999". */
    private Reply file(Call c, String folder, String name) {
        JsonObject f = storedFile(c, folder, name);
        if (f == null) {
            return refused("Document not found");
        }
        return ok(Json.str(f, "base64"));
    }

    private static JsonObject storedFile(Call c, String folder, String name) {
        for (JsonObject f : Json.filter(list(c, "files"), "folder", folder)) {
            if (Json.str(f, "name").equals(name)) {
                return f;
            }
        }
        return null;
    }

    private static void deleteFile(Call c, String folder, String name) {
        JsonObject f = storedFile(c, folder, name);
        if (f != null) {
            list(c, "files").remove(f);
        }
    }

    /** Keeps an uploaded file under a new name "<prefix>_<n>.<extension of the uploaded name>". */
    private static String keepFile(Call c, String folder, String prefix, Call.Upload upload) {
        int dot = upload.fileName.lastIndexOf('.');
        String name = prefix + "_" + (list(c, "files").size() + 1) + (dot < 0 ? "" : upload.fileName.substring(dot));
        list(c, "files").add(Json.obj("folder", folder, "name", name,
                "base64", Base64.getEncoder().encodeToString(upload.bytes)));
        return name;
    }

    /**
     * Multipart {applno, crt_user, ss_doc_sub_category_id, ss_doc_category_id, [ss_doc_name_old],
     * latitude, longitude} with the file ss_doc_name_temp -> stores the photo or video of that
     * sub-category, replacing the one before.
     */
    private Reply saveDocument(Call c) {
        String applNo = c.param("applno");
        JsonObject app = application(c, applNo);
        if (app == null) {
            return refused("Application not found");
        }
        String subCategoryId = c.param("ss_doc_sub_category_id");
        if (Json.find(list(c, "documentSubCategories"), "SS_DOC_SUB_CATEGORY_ID", subCategoryId) == null) {
            return refused("Unknown document category");
        }
        Call.Upload upload = c.files.get("ss_doc_name_temp");
        if (upload == null || upload.bytes.length == 0) {
            return refused("Please Capture Image");
        }
        JsonObject doc = storedDocument(c, applNo, subCategoryId);
        if (doc == null) {
            doc = Json.obj("dtl_ss_doc_upload_id", String.valueOf(list(c, "documents").size() + 1), "applno", applNo,
                    "ss_doc_sub_category_id", subCategoryId);
            list(c, "documents").add(doc);
        } else {
            deleteFile(c, DOC_FOLDER, Json.str(doc, "ss_doc_name"));
        }
        String name = keepFile(c, DOC_FOLDER, applNo + "_" + subCategoryId, upload);
        int dot = name.lastIndexOf('.');
        for (String[] kv : new String[][]{{"ss_doc_name", name}, {"ss_doc_extension", dot < 0 ? "" : name.substring(dot + 1)},
                {"crt_user", c.param("crt_user")}, {"latitude", c.param("latitude")}, {"longitude", c.param("longitude")}}) {
            doc.addProperty(kv[0], kv[1]);
        }
        return ok("Document Uploaded Successfully");
    }

    /**
     * Multipart {APPLNO, ROOM_ID, ROOM_NAME, ROOM_NO, ROOM_SIZE, FOLDER_NAME, CRT_USER,
     * [OLD_DOC_NAME], [DTL_ID], LATITUDE, LONGITUDE} with the file DOC_NAME_TEMP -> stores the room's
     * photo and size (a class room needs a size above 0), replacing the photo before.
     */
    private Reply saveRoom(Call c) {
        String applNo = c.param("APPLNO");
        JsonObject app = application(c, applNo);
        if (app == null) {
            return refused("Application not found");
        }
        String size = c.param("ROOM_SIZE").trim();
        if (!c.param("ROOM_NAME").contains("Toilet") && !(size.matches("\\d+(\\.\\d+)?") && Double.parseDouble(size) > 0)) {
            return refused("Enter valid class room size");
        }
        Call.Upload upload = c.files.get("DOC_NAME_TEMP");
        if (upload == null || upload.bytes.length == 0) {
            return refused("Please Capture Image");
        }
        String roomId = c.param("ROOM_ID");
        JsonObject room = storedRoom(c, applNo, roomId);
        if (room == null) {
            room = Json.obj("DTL_ID", String.valueOf(list(c, "rooms").size() + 1), "APPLNO", applNo, "ROOM_ID", roomId);
            list(c, "rooms").add(room);
        } else {
            deleteFile(c, ROOM_FOLDER, Json.str(room, "DOC_NAME"));
        }
        String name = keepFile(c, ROOM_FOLDER, applNo + "_R" + roomId, upload);
        for (String key : new String[]{"ROOM_NAME", "ROOM_NO", "ROOM_SIZE", "CRT_USER", "LATITUDE", "LONGITUDE"}) {
            room.addProperty(key, c.param(key));
        }
        room.addProperty("DOC_NAME", name);
        room.addProperty("OLD_DOC_NAME", name);
        room.addProperty("FOLDER_NAME", ROOM_FOLDER);
        return ok("Class Room Photo Uploaded Successfully");
    }
}
