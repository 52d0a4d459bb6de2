/*
 * Stands in for the backend's pre-primary application services (seed: seed/primary.json): the
 * application details, the four boundary points (save, read, reset with the photos), the class
 * rooms with their photos uploaded through uploadPPDocuments.htm, and a stored photo read back as
 * base64. Applicants sign in through EntryApi (seed/entry.json, checkPPUserLogin).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class PrimarySchoolApi implements Area {
    private static final String AREA = "primary";
    private static final String API = "/SATSNEWSCHOOL/ppServices/NewPPSchoolApi/";

    @Override
    public void routes(Routes r) {
        r.post(API + "getPPApplicationDetailsFromApplicationNo", this::details);
        r.post(API + "getPrePrimaryLocationPoints", this::locationPoints);
        r.post(API + "savePrePrimaryLocationPoints", this::saveLocationPoint);
        r.post(API + "resetPrePrimaryLocationPoints", this::resetLocationPoints);
        r.post(API + "getClassRoomListOfPPFromApplNo", this::classRooms);
        r.post(API + "getRoomPhotoBase64", this::photo);
        r.post("/SATSNEWSCHOOL/prePrimaryReg/uploadPPDocuments.htm", this::upload);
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
        return Json.find(c.state.list(AREA, "applications"), "APPLNO", applNo);
    }

    private static boolean finalSubmitted(JsonObject app) {
        return Json.str(app, "FINAL_SUB_STATUS").equalsIgnoreCase("Y");
    }

    /** The application's point record; a new one (not yet kept) when no point was saved. */
    private static JsonObject pointRecord(Call c, JsonObject app) {
        String applNo = Json.str(app, "APPLNO");
        JsonObject record = Json.find(c.state.list(AREA, "locationPoints"), "applNo", applNo);
        if (record == null) {
            record = Json.obj("applNo", applNo, "applFrom", "PP");
        }
        record.addProperty("FINAL_SUBMIT_STATUS", Json.str(app, "FINAL_SUB_STATUS"));
        return record;
    }

    /** Folder key of a stored file: folderName and subFolderName joined, without repeated slashes. */
    private static String folder(String folderName, String subFolderName) {
        return Routes.normalize("/" + folderName + "/" + subFolderName).substring(1);
    }

    /** {APPLNO} -> ppApplicationDetails, or "999". */
    private Reply details(Call c) {
        JsonObject app = application(c, c.param("APPLNO"));
        if (app == null) {
            return refused("No application found for this application number");
        }
        return ok("Success", "ppApplicationDetails", app);
    }

    /** {applNo} -> ppApplNoLocationListDtls with the points saved so far (none at first). */
    private Reply locationPoints(Call c) {
        JsonObject app = application(c, c.param("applNo"));
        if (app == null) {
            return refused("Application not found");
        }
        return ok("Success", "ppApplNoLocationListDtls", pointRecord(c, app));
    }

    /** {applNo, pointNumber, pointNLatitude, pointNLongitude, crtUser, [locationPointId]} -> keeps point N. */
    private Reply saveLocationPoint(Call c) {
        JsonObject app = application(c, c.param("applNo"));
        if (app == null) {
            return refused("Application not found");
        }
        if (finalSubmitted(app)) {
            return refused("Application is final submitted. Location points can not be updated.");
        }
        String n = c.param("pointNumber");
        if (!n.matches("[1-4]")) {
            return refused("Invalid location point number");
        }
        String lat = c.param("point" + n + "Latitude");
        String lng = c.param("point" + n + "Longitude");
        try {
            Double.parseDouble(lat);
            Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return refused("Invalid location");
        }
        JsonObject record = pointRecord(c, app);
        if (!record.has("locationPointId")) {
            record.addProperty("locationPointId", String.valueOf(c.state.list(AREA, "locationPoints").size() + 1));
            c.state.list(AREA, "locationPoints").add(record);
        }
        record.addProperty("point" + n + "Latitude", lat);
        record.addProperty("point" + n + "Longitude", lng);
        record.addProperty("crtUser", c.param("crtUser"));
        return ok("Location Point " + n + " Saved Successfully");
    }

    /** {applNo} -> removes the points and every class-room photo of the application. */
    private Reply resetLocationPoints(Call c) {
        JsonObject app = application(c, c.param("applNo"));
        if (app == null) {
            return refused("Application not found");
        }
        if (finalSubmitted(app)) {
            return refused("Application is final submitted. Location points can not be reset.");
        }
        String applNo = Json.str(app, "APPLNO");
        c.state.list(AREA, "locationPoints").remove(pointRecord(c, app));
        for (JsonObject room : Json.filter(c.state.list(AREA, "classRooms"), "applNo", applNo)) {
            room.remove("docName");
        }
        c.state.list(AREA, "files").asList().removeIf(f ->
                Json.str(f.getAsJsonObject(), "folder").startsWith(folder("ppSchoolDoc", applNo)));
        return ok("Location points and class room photos are reset");
    }

    /** {applNo} -> trnPPClassRoomListObj, the application's class rooms, or "999". */
    private Reply classRooms(Call c) {
        if (application(c, c.param("applNo")) == null) {
            return refused("Application not found");
        }
        JsonArray rooms = new JsonArray();
        Json.filter(c.state.list(AREA, "classRooms"), "applNo", c.param("applNo")).forEach(rooms::add);
        return ok("Success", "trnPPClassRoomListObj", rooms);
    }

    /** {docName, folderName, subFolderName} -> responseData, the stored photo as base64, or "999". */
    private Reply photo(Call c) {
        String folder = folder(c.param("folderName"), c.param("subFolderName"));
        for (JsonObject f : Json.filter(c.state.list(AREA, "files"), "folder", folder)) {
            if (Json.str(f, "name").equals(c.param("docName"))) {
                return ok("Success", "responseData", Json.str(f, "base64"));
            }
        }
        return refused("Document not found");
    }

    /**
     * Multipart {applNo, loginId, docName, serviceType, folderName, subFolderName, labelId} with the
     * file "doc" -> stores the photo of class room labelId (replacing the one before) and answers
     * its stored name in responseData.
     */
    private Reply upload(Call c) {
        JsonObject app = application(c, c.param("applNo"));
        if (app == null) {
            return Reply.json(404, Json.obj("status", "404", "message", "Application not found"));
        }
        Call.Upload doc = c.files.get("doc");
        if (doc == null || doc.bytes.length == 0) {
            return Reply.json(400, Json.obj("status", "400", "message", "No photo received."));
        }
        String applNo = Json.str(app, "APPLNO");
        JsonObject room = null;
        for (JsonObject r : Json.filter(c.state.list(AREA, "classRooms"), "applNo", applNo)) {
            room = Json.str(r, "classNo").equals(c.param("labelId")) ? r : room;
        }
        if (room == null) {
            return refused("Class room not found");
        }
        if (finalSubmitted(app)) {
            return refused("Application is final submitted. Photos can only be viewed.");
        }
        String folder = folder(c.param("folderName"), applNo + "/" + c.param("subFolderName"));
        String old = Json.str(room, "docName");
        c.state.list(AREA, "files").asList().removeIf(f ->
                Json.str(f.getAsJsonObject(), "folder").equals(folder) && Json.str(f.getAsJsonObject(), "name").equals(old));
        int dot = doc.fileName.lastIndexOf('.');
        String name = applNo + "_" + c.param("labelId") + "_" + (c.state.list(AREA, "files").size() + 1)
                + (dot < 0 ? "" : doc.fileName.substring(dot));
        c.state.list(AREA, "files").add(Json.obj("folder", folder, "name", name,
                "base64", Base64.getEncoder().encodeToString(doc.bytes)));
        room.addProperty("docName", name);
        room.addProperty("crtUser", c.param("loginId"));
        return ok("Class Room Photo Uploaded Successfully", "responseData", name);
    }
}
