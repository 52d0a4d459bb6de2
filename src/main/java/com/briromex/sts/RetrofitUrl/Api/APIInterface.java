/*
 * Declares the Retrofit endpoints the app calls: login and OTP, master-data downloads, student and
 * teacher attendance uploads, school and college inspection surveys, furniture and infrastructure
 * questions, image and document handling, and new-school location and document checks. Retrofit
 * turns each method into an HTTP request whose path is resolved against the base URL of the
 * Retrofit instance that creates the proxy, placing each argument by its annotation as path
 * segment, query parameter, header or serialized body. The api-stsmobile endpoints mostly take the
 * access key as a key query argument, while the PUMOBILEAPP and SATSNEWSCHOOL groups send their
 * input only through the path or body. Each returned Call runs once through execute or enqueue,
 * and a retry needs clone.
 */
package com.briromex.sts.RetrofitUrl.Api;

import com.google.gson.JsonArray;
import com.briromex.sts.APIModels.APIGetAllMaster.APIGetSchoolMediumResponseModel;
import com.briromex.sts.APIModels.AppVersionCheck.AppVersion;
import com.briromex.sts.APIModels.AppVersionCheck.AppVersionCheck;
import com.briromex.sts.APIModels.Notification.NotificationBo;
import com.briromex.sts.APIModels.SatsDashboard.SatsDashboard;
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionQuestionsResponse;
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionResponse;
import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionSubResponse;
import com.briromex.sts.APIModels.SatsProfile.FurnitureQusListModel;
import com.briromex.sts.APIModels.SatsProfile.FurnitureSaveAnsModel;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel;
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubOldModel;
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolVisit;
import com.briromex.sts.APIModels.SatsProfile.InspectorUserProfileModel;
import com.briromex.sts.APIModels.SatsProfile.ResponseUpdateImage;
import com.briromex.sts.APIModels.SatsProfile.STS_SCHOOL_LAND_OWNER_BO;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.SaveAns;
import com.briromex.sts.APIModels.SatsProfile.SaveAnsModel;
import com.briromex.sts.APIModels.SatsProfile.SaveAnswerModel;
import com.briromex.sts.APIModels.SatsProfile.SchoolProfileModel;
import com.briromex.sts.APIModels.SatsProfile.SchoolSectionModel;
import com.briromex.sts.APIModels.SatsProfile.SchoolVisit;
import com.briromex.sts.APIModels.SatsProfile.SubmitAns;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.APIModels.SatsProfile.puLoginOtpModel;
import com.briromex.sts.APIModels.SatsProfile.puSubmitAns;
import com.briromex.sts.APIModels.UdiseMapData.SchoolCardReportBo;
import com.briromex.sts.APIModels.UnassignedStudentSectionBySchModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAcademicYearResponseModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetAllStudentsRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetShiftMasterRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APIGetStandardsResponse;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels.APITeacherListRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyAttendanceDataToSaveResponseModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIDailyTeacherAttendanceDataToSaveResponseModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFormRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyAttendaceFromResponseModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyTeacherAttendaceFormRequestModel;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.APIModels.APIGetDailyTeacherAttendaceFromResponseModel;
import com.briromex.sts.DomainModels.AppMenuDCM;
import com.briromex.sts.DomainModels.Attendance.StudentModels.AttendanceSubmissionDCM;
import com.briromex.sts.DomainModels.Attendance.TeacherModels.TeacherAttendanceSubmission;
import com.briromex.sts.DomainModels.GetAllMasterPkg.GetStsGeoFuncMaster;
import com.briromex.sts.DomainModels.GetAllMasterPkg.ShiftsDCM;
import com.briromex.sts.DomainModels.Login.APIGetLoginResponse;
import com.briromex.sts.DomainModels.Login.GenerateOTPRequestModel;
import com.briromex.sts.DomainModels.Login.GenerateOTPResponseModel;
import com.briromex.sts.DomainModels.Login.GetLocationRequestModel;
import com.briromex.sts.DomainModels.Login.GetLocationResponceModel;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;
import com.briromex.sts.DomainModels.NewSchool.DtlClassRoomCaptureBo;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.Registration.StudentDCM;
import com.briromex.sts.DomainModels.TeacherDCM;
import com.briromex.sts.DomainModels.UpdateLocation.Update_chool_locationDCM;
import com.briromex.sts.DomainModels.UpdateLocation.Update_location_request;
import com.briromex.sts.DomainModels.UpdateLocation.Update_location_response;
import com.briromex.sts.DomainModels.UpdateLocation.update_school_location_request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Methods with a Live suffix declare the same HTTP method, path and parameters as their plain
 * twins, so nothing in this interface tells the pairs apart; which server a call reaches depends
 * on the Retrofit instance used to create the proxy. Every fixed path starts with a slash, so it
 * replaces any path segment of that base URL and keeps only its scheme, host and port.
 */
public interface APIInterface {

    /**
     * Declares no body, so Retrofit sends an empty request body with this POST; the reply is
     * mapped onto the same model as the login calls.
     */
    @POST("/api-stsmobile//services/newInspectionStatus")
    Call<APIGetLoginResponse> NewInspectionModule();

    /**
     * The service name and type are fixed in the path's query string, so the map is the only
     * per-call input and goes out as the request body; a null map makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @POST("/PUMOBILEAPP//login/getPUServiceData/?serviceName=checkInspectionLogin&serviceType=CHECK")
    Call<puLoginOtpModel> PuLogin(@Body HashMap<String, String> param);

    /**
     * Credentials travel as a free-form string map, so the key names the caller puts in it must
     * match what the server reads; nothing here checks them.
     */
    @POST("/api-stsmobile//services/UserLogin")
    Call<APIGetLoginResponse> login(
            @Body HashMap<String, String> param
    );

    /**
     * Differs from login only by the trailing slash in the path, which Retrofit sends as written,
     * so the two requests are not byte-identical.
     */
    @POST("/api-stsmobile//services/UserLogin/")
    Call<APIGetLoginResponse> loginLive(
            @Body HashMap<String, String> param
    );

    /**
     * Declares the same path, body and reply type as loginLive, so the request it builds is
     * identical to that one.
     */
    @POST("/api-stsmobile//services/UserLogin/")
    Call<APIGetLoginResponse> loginSchoolInspection(
            @Body HashMap<String, String> param
    );

    /**
     * The school id fills the path segment and is URL-encoded by Retrofit; a null id throws
     * IllegalArgumentException when the request is built, while a null key is simply left out of
     * the query string.
     */
    @GET("/api-stsmobile//services/GetSchoolMedium/{schoolId}")
    Call<APIGetSchoolMediumResponseModel> getSchoolMediums(
            @Path("schoolId") String schoolId,
            @Query("key") String apiKeyToDownload
    );

    /**
     * All three arguments become query parameters in declaration order, e.g. schoolId 123, aca_yr
     * A and key k give ?schoolId=123&aca_yr=A&key=k; this GET has no body.
     */
    @GET("/api-stsmobile//services/getSchoolCardReportUsingSchoolId")
    Call<List<SchoolCardReportBo>> getSchoolCardReportUsingSchoolId(
            @Query("schoolId") String schoolId,
            @Query("aca_yr") String aca_yr,
            @Query("key") String apiKeyToDownload
    );


    /**
     * The caller supplies the Content-Type value; Retrofit takes a Content-Type header as the
     * media type of the serialized body rather than sending it twice, and rejects a malformed
     * value with IllegalArgumentException. This path has a single slash after api-stsmobile,
     * unlike most others here.
     */
    @POST("/api-stsmobile/services/generateOTP/")
    Call<GenerateOTPResponseModel> sendSMSusingApi(
            @Header("Content-Type") String content_type,
            @Body GenerateOTPRequestModel generateOTPRequestModel);

    /**
     * A GET whose only input is the key, so the request carries neither a body nor a school
     * identifier.
     */
    @GET("/api-stsmobile//services/GetAcadamicData")
    Call<APIGetAcademicYearResponseModel> getAcademicYear(
            @Query("key") String apiKeyToDownload
    );

    @GET("/api-stsmobile//services/GetAcadamicData")
    Call<APIGetAcademicYearResponseModel> getAcademicYearLive(
            @Query("key") String apiKeyToDownload
    );

    @GET("/api-stsmobile//services/getStandardFromSchool/{schoolId}")//GET  baseURL + "/api-stsmobile/services/getStandardFromSchool/"+schoolId
    Call<APIGetStandardsResponse> getStandardsDetails(
            @Path("schoolId") String schoolId,
            @Query("key") String apiKeyToDownload
    );

    /**
     * The request model is serialized as the body while the key is appended to the query string,
     * so one POST carries both; the reply is a bare JSON array mapped to a list of StudentDCM.
     */
    @POST("/api-stsmobile//services/getStudentListFromSchoolId")//Download
    Call<List<StudentDCM>> getAllStudents(
            @Header("Content-Type") String content_type,
            @Body APIGetAllStudentsRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/getStudentListFromSchoolId")//Download
    Call<List<StudentDCM>> getAllStudentsLive(
            @Header("Content-Type") String content_type,
            @Body APIGetAllStudentsRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Follows the same body-plus-key pattern as the student download, with the reply array mapped
     * to ShiftsDCM entries.
     */
    @POST("/api-stsmobile//services/loadShiftMaster")
    Call<List<ShiftsDCM>> getShiftMaster(
            @Header("Content-Type") String content_type,
            @Body APIGetShiftMasterRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/loadShiftMaster")
    Call<List<ShiftsDCM>> getShiftMasterLive(
            @Header("Content-Type") String content_type,
            @Body APIGetShiftMasterRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Same pattern again for teachers: the request model is the body, the key rides in the query,
     * and the reply is a list of TeacherDCM.
     */
    @POST("/api-stsmobile//services/getTeacherListFormSchool")//Download
    Call<List<TeacherDCM>> getTeacherListFormSchool(
            @Header("Content-Type") String content_type,
            @Body APITeacherListRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/getTeacherListFormSchool")//Download
    Call<List<TeacherDCM>> getTeacherListFormSchoolLive(
            @Header("Content-Type") String content_type,
            @Body APITeacherListRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Unlike the list downloads above, the reply here is a single response object rather than an
     * array.
     */
    @POST("/api-stsmobile//services/dailyAttendanceForm")//Download
    Call<APIGetDailyAttendaceFromResponseModel> getDailyAttendanceForm(
            @Header("Content-Type") String content_type,
            @Body APIGetDailyAttendaceFormRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/dailyAttendanceForm")//Download
    Call<APIGetDailyAttendaceFromResponseModel> getDailyAttendanceFormLive(
            @Header("Content-Type") String content_type,
            @Body APIGetDailyAttendaceFormRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Mirrors the student attendance form call with the teacher request and response models; both
     * of its declarations post to listTeacherAttendance.
     */
    @POST("/api-stsmobile//services/listTeacherAttendance")//Download
    Call<APIGetDailyTeacherAttendaceFromResponseModel> getDailyTeacherAttendanceForm(
            @Header("Content-Type") String content_type,
            @Body APIGetDailyTeacherAttendaceFormRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/listTeacherAttendance")//Download
    Call<APIGetDailyTeacherAttendaceFromResponseModel> getDailyTeacherAttendanceFormLive(
            @Header("Content-Type") String content_type,
            @Body APIGetDailyTeacherAttendaceFormRequestModel generateOTPRequestModel,
            @Query("key") String apiKeyToDownload
    );



    /**
     * The key is fixed inside the path's query string, so this call takes no key argument and the
     * map body supplies every other field.
     */
    @POST("/AttendanceWS/SATSAttendance/getUnassignedStudentSectionBySch?key=YOUR_API_KEY")
    Call<UnassignedStudentSectionBySchModel> getUnassignedStudentSectionBySch(
            @Body HashMap<String, String> param
    );

    /**
     * Also carries its key in the path, and maps the reply onto the same model as the attendance
     * save calls.
     */
    @POST("/AttendanceWS/SATSAttendance/mdmSchoolEligibility?key=YOUR_API_KEY")
    Call<APIDailyAttendanceDataToSaveResponseModel> mdmSchoolEligibility(
            @Body HashMap<String, String> param
    );

    /**
     * The body is a GetSchoolId object, the same wrapper many survey and image calls below post as
     * their payload.
     */
    @POST("/AttendanceWS/SATSAttendance/GetCurrentActivityCount?key=YOUR_API_KEY")//UpdateActivityCount
    Call<APIDailyAttendanceDataToSaveResponseModel> updateActivityDashboardCnt(
            @Body GetSchoolId schoolId
    );

    /**
     * Overloads the dailyAttendanceDataToSave name but posts to the teacher-lookup path; Java
     * picks between the two overloads by static argument types, so a call with a
     * GetLocationRequestModel and no key reaches listTeacherDataUsingMobileNo, not the attendance
     * save.
     */
    @POST("/api-stsmobile/services/listTeacherDataUsingMobileNo/")
    Call<GetLocationResponceModel> dailyAttendanceDataToSave(
            @Header("Content-Type") String content_type,
            @Body GetLocationRequestModel generateOTPRequestModel);

    /**
     * Unlike the three AttendanceWS calls above, the key here comes from the argument, so a null
     * key drops it from the query entirely.
     */
    @POST("/AttendanceWS/SATSAttendance/dailyAttendanceDataToSave")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToSave(
            @Header("Content-Type") String content_type,
            @Body AttendanceSubmissionDCM attendanceSubmissionDCM,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Differs from the save call only in its path; body and reply types match, so the choice
     * between saving and updating is made solely by which method the caller invokes.
     */
    @POST("/AttendanceWS/SATSAttendance/dailyAttendanceDataToUpdate")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToUpdate(
            @Header("Content-Type") String content_type,
            @Body AttendanceSubmissionDCM attendanceSubmissionDCM,
            @Query("key") String apiKeyToDownload
    );

    @POST("/AttendanceWS/SATSAttendance/dailyAttendanceDataToUpdate")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToUpdateLive(
            @Header("Content-Type") String content_type,
            @Body AttendanceSubmissionDCM attendanceSubmissionDCM,
            @Query("key") String apiKeyToDownload
    );

    @POST("/AttendanceWS/SATSAttendance/dailyAttendanceDataToSave")
    Call<APIDailyAttendanceDataToSaveResponseModel> dailyAttendanceDataToSaveLive(
            @Header("Content-Type") String content_type,
            @Body AttendanceSubmissionDCM attendanceSubmissionDCM,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Teacher attendance posts to api-stsmobile rather than AttendanceWS, with the submission as
     * body and the key in the query.
     */
    @POST("/api-stsmobile//services/saveTeacherAttendance")
    Call<APIDailyTeacherAttendanceDataToSaveResponseModel> dailyTeacherAttendanceDataToSave(
            @Header("Content-Type") String content_type,
            @Body TeacherAttendanceSubmission teacherAttendanceSubmission,
            @Query("key") String apiKeyToDownload
    );

    @POST("/api-stsmobile//services/saveTeacherAttendance")
    Call<APIDailyTeacherAttendanceDataToSaveResponseModel> dailyTeacherAttendanceDataToSaveLive(
            @Header("Content-Type") String content_type,
            @Body TeacherAttendanceSubmission teacherAttendanceSubmission,
            @Query("key") String apiKeyToDownload
    );

    /**
     * Carries no key parameter; the AppVersion payload alone goes in the body.
     */
    @POST("/api-stsmobile//services/getGeoAttandanceAppVersion")
    Call<AppVersionCheck> getversionCheck(
            @Body AppVersion generateOTPRequestModel);

    /**
     * A GET that returns the menu entries as a list, with the key as its only input.
     */
    @GET("/api-stsmobile//services/getSatsAppMenu")
    Call<List<AppMenuDCM>> geAppMenuCall(
            @Query("key") String apiKeyToDownload
    );

    // Full URL is supplied by the caller
    @POST
    Call<JsonArray> getSatsDashboardCountLive(@Url String url);

    @POST
    Call<List<SatsDashboard>> getSatsDashboardLive(@Url String url);

    @POST("/api-stsmobile//services/getSchoolProfileList/{userId}")
    Call<SchoolProfileModel> getSchoolProfileList(@Path("userId") String userId, @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getOfficerDsgnById/{userId}")
    Call<InspectorUserProfileModel> getOfficerDsgnById(@Path("userId") String userId, @Query("key") String apiKeyToDownload);

    /**
     * Shares the InspectorUserProfileModel reply type with getOfficerDsgnById, so the OTP
     * request's answer is read through the same profile model.
     */
    @POST("/api-stsmobile//services/generateOTPforKgid/{userId}")
    Call<InspectorUserProfileModel> generateOTPforKgid(@Path("userId") String userId, @Query("key") String apiKeyToDownload);

    /**
     * Posts its payload inside a GetSchoolId body instead of a path id and replies with the same
     * profile model as the OTP request.
     */
    @POST("/api-stsmobile//services/verifyOtp")
    Call<InspectorUserProfileModel> verifyOtp(@Body GetSchoolId schoolId,
                                              @Query("key") String apiKeyToDownload);

    /**
     * Both the map body and the key are taken, and the reply uses SaveAnsModel, the model the
     * final-submit calls also return.
     */
    @POST("/api-stsmobile//services/initiateInspection")
    Call<SaveAnsModel> schoolProfileInsert(@Body HashMap<String, String> param , @Query("key") String apiKeyToDownload);


    /**
     * This and every PUMOBILEAPP call down to getClgGroupList take no key argument, sending their
     * input only through the path or the body.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/verifyOtp")
    Call<InspectorUserProfileModel> puVerifyOtp(@Body GetSchoolId schoolId);

    @POST("/PUMOBILEAPP//puLeaveWs/getOfficerDsgnById/{userId}")
    Call<InspectorUserProfileModel> puGetOfficerDsgnById(@Path("userId") String userId);

    /**
     * Returns the college profile list as CollegeInspectionResponse, whereas the school
     * counterpart returns SchoolProfileModel.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/getCollegeProfileList/{userId}")
    Call<CollegeInspectionResponse> puGetSchoolProfileList(@Path("userId") String userId);

    @POST("/PUMOBILEAPP//puLeaveWs/getNewInspectionQstns")
    Call<CollegeInspectionQuestionsResponse> puGetNewInspectionQstns(@Body GetSchoolId schoolId);

    @POST("/PUMOBILEAPP//puLeaveWs/initiateInspection")
    Call<SaveAnsModel> puProfileInsert(@Body HashMap<String, String> param);

    /**
     * The same CollegeInspectionSubResponse type serves as both request body and reply.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/getNewInspectionSubQstnsAns")
    Call<CollegeInspectionSubResponse> puGetNewInspectionSubQstnsAns(@Body CollegeInspectionSubResponse collegeInspectionSubResponse);

    /**
     * Both PU answer submissions post a puSubmitAns and read back CollegeInspectionSubResponse;
     * only the path separates plain answers from file answers.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/submitNIQstn")
    Call<CollegeInspectionSubResponse> puSubmitNIQstn(@Body puSubmitAns puSubmitAns);

    @POST("/PUMOBILEAPP//puLeaveWs/saveNinsFileAnswers")
    Call<CollegeInspectionSubResponse> puSaveFileAnswersNEW(@Body puSubmitAns puSubmitAns);

    /**
     * The final PU submit takes a free-form map rather than a model and replies with SaveAns, not
     * the SaveAnsModel used by the school final submits.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/finalSubmitNIQstn")
    Call<SaveAns> puFinalSubmitNIQstn(@Body HashMap<String, String> param);

    /**
     * Sits under the PU service yet maps its reply to SchoolProfileModel and sends the group id
     * inside a GetSchoolId body.
     */
    @POST("/PUMOBILEAPP//puLeaveWs/getGroupDtls")
    Call<SchoolProfileModel> getClgGroupList(@Body GetSchoolId groupId);

    @POST("/api-stsmobile//services/getSchoolStdSecDetails")
    Call<SchoolSectionModel> getClassSectionList(@Body GetSchoolId schoolId,
                                                 @Query("key") String apiKeyToDownload);

    /**
     * The service name is fixed in the path's query string and no key is taken, unlike the
     * neighbouring api-stsmobile calls.
     */
    @POST("/api-stsmobile//services/getSatsData?Service=getSchoolVisit")
    Call<List<GetSchoolVisit>> getSchoolVisit(@Body GetSchoolId schoolId);

    /**
     * Replies with ResponseUpdateImage, the same model the image update and delete calls return.
     */
    @POST("/api-stsmobile//services/saveSchoolVisit")
    Call<ResponseUpdateImage> saveSchoolVisit(@Body SchoolVisit schoolVisit,
                                              @Query("key") String apiKeyToDownload);

    /**
     * The furniture question and submit calls reuse the routine-survey models,
     * GetRoutineSurveyQstnsModel for questions and GetRoutineSurveyQstSubModel for submit replies.
     */
    @POST("/api-stsmobile//services/getNewFurnitureQstns")
    Call<GetRoutineSurveyQstnsModel> getFurnitureDetailsQus(@Body GetSchoolId schoolId,
                                                            @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/submitFURstn")
    Call<GetRoutineSurveyQstSubModel> submitFurnitureQstn(@Body SubmitAns submitAns,
                                                          @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/finalSubmitFURstn")
    Call<SaveAnsModel> finalSubmitFURstn(@Body GetSchoolId schoolId,
                                         @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getNewInspectionQstns")
    Call<GetRoutineSurveyQstnsModel> getNewInspectionQstns(@Body GetSchoolId schoolId,
                                                           @Query("key") String apiKeyToDownload);

    /**
     * Posts a question model back as the body to get its sub-questions and answers; the furniture
     * equivalent getNewFurnitureSubQstnsAns uses the same body and reply types.
     */
    @POST("/api-stsmobile//services/getNewInspectionSubQstnsAns")
    Call<GetRoutineSurveyQstSubModel> getNewInspectionSubQstnsAns(@Body GetRoutineSurveyQstnsModel getRoutineSurveyQstnsModel,
                                                                  @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/submitNIQstn")
    Call<GetRoutineSurveyQstSubModel> submitNIQstn(@Body SubmitAns submitAns, @Query("key") String apiKeyToDownload);

    /**
     * Plain and file answers share the SubmitAns body and the reply type, so only the path tells
     * the server which kind was sent.
     */
    @POST("/api-stsmobile//services/saveNinsFileAnswers")
    Call<GetRoutineSurveyQstSubModel> saveFileAnswersNEW(@Body SubmitAns submitAns, @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/finalSubmitNIQstn")
    Call<SaveAnsModel> finalSubmitNIQstn(@Body GetSchoolId schoolId,
                                         @Query("key") String apiKeyToDownload);

    /**
     * Two furniture question calls exist: this one replies with FurnitureSaveAnsModel, which
     * submitFurnitureNewQstn takes as its body, while getFurnitureQuestionList replies with
     * FurnitureQusListModel.
     */
    @POST("/api-stsmobile//services/getFurnitureQuestionList")
    Call<FurnitureSaveAnsModel> getFurnitureQuestionAns(@Body GetSchoolId schoolId,
                                                        @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/submitFurnitureDetailsNew")
    Call<SaveAns> submitFurnitureNewQstn(@Body FurnitureSaveAnsModel furnitureSaveAnsModel,
                                         @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getFurnitureQuestionListNew")
    Call<FurnitureQusListModel> getFurnitureQuestionList(@Body GetSchoolId schoolId,
                                                         @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getFurnSubQstnsAns")
    Call<GetRoutineSurveyQstSubModel> getNewFurnitureSubQstnsAns(@Body GetRoutineSurveyQstnsModel getRoutineSurveyQstnsModel,
                                                                 @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/saveFurFileAnswers")
    Call<GetRoutineSurveyQstSubModel> saveFurFileAnswers(@Body SubmitAns submitAns,
                                                         @Query("key") String apiKeyToDownload);

    /**
     * Returns the notifications as a list of NotificationBo for the school id carried in the
     * GetSchoolId body.
     */
    @POST("/api-stsmobile//services/getNotiFicationsUsingSchoolId")
    Call<List<NotificationBo>> getNotiFicationsUsingSchoolId(@Body GetSchoolId schoolId,
                                                             @Query("key") String apiKeyToDownload);


    @POST("/api-stsmobile//services/saveAnswers")
    Call<SaveAnsModel> saveAns(@Body SaveAnswerModel saveAn,
                               @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getRoutineSurveyQstns")
    Call<GetRoutineSurveyQstnsModel> getRoutineSurveyQstns(@Body GetSchoolId schoolId,
                                                           @Query("key") String apiKeyToDownload);

    /**
     * Reads sub-questions into the older GetRoutineSurveyQstSubOldModel, while the new-inspection
     * and furniture variants use GetRoutineSurveyQstSubModel.
     */
    @POST("/api-stsmobile//services/getRsSubQstnsAns")
    Call<GetRoutineSurveyQstSubOldModel> getRsSubQstAns(@Body GetRoutineSurveyQstnsModel getRoutineSurveyQstnsModel,
                                                        @Query("key") String apiKeyToDownload);

    /**
     * Overloaded with the SaveAnswerModel version below; both post to the same path and return
     * SaveAnsModel, and Java selects one by the body argument's static type.
     */
    @POST("/api-stsmobile//services/saveFileAnswers")
    Call<SaveAnsModel> saveFileAnswers(@Body SubmitAns submitAns,
                                       @Query("key") String apiKeyToDownload);

    /**
     * Reads the school's address and location into Update_chool_locationDCM; its Live twin builds
     * the identical request.
     */
    @POST("/api-stsmobile//services/getSchoolAddressAndLocationFromSchoolId")
    Call<Update_chool_locationDCM> getSchoolLocation(@Body update_school_location_request update_school_location_request,
                                                     @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/getSchoolAddressAndLocationFromSchoolId")
    Call<Update_chool_locationDCM> getSchoolLocationLive(@Body update_school_location_request update_school_location_request,
                                                         @Query("key") String apiKeyToDownload);

    /**
     * Posts the location update request and returns Update_location_response; the Live twin below
     * is identical.
     */
    @POST("/api-stsmobile//services/updateSchoolAddressAndLocationFromSchoolId")
    Call<Update_location_response> getUpdate(@Body Update_location_request update_location_request,
                                             @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/updateSchoolAddressAndLocationFromSchoolId")
    Call<Update_location_response> getUpdateLive(@Body Update_location_request update_location_request,
                                                 @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/saveFileAnswers")
    Call<SaveAnsModel> saveFileAnswers(@Body SaveAnswerModel saveAnswerModel, @Query("key") String apiKeyToDownload);

    /**
     * Furniture answers post the same SaveAnswerModel body as the saveFileAnswers overload,
     * differing only in path.
     */
    @POST("/api-stsmobile//services/saveFurnitureAnswers")
    Call<SaveAnsModel> saveFurnitureAns(@Body SaveAnswerModel saveAnswerModel, @Query("key") String apiKeyToDownload);

    /**
     * Posts with only the key and an empty body; stsImageTypeForApp further down hits this same
     * path but adds a GetSchoolId body.
     */
    @POST("/api-stsmobile//services/kmsImageTypeForApp")
    Call<List<GetImageType>> kmsImageTypeForApp(@Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/kmsImageTypeForApp")
    Call<List<GetImageType>> kmsImageTypeForAppLive(@Query("key") String apiKeyToDownload);

    /**
     * Image details come back as a single SatsSchoolProfileImage for the id in the body.
     */
    @POST("/api-stsmobile//services/kmsImageDetailsForApp")
    Call<SatsSchoolProfileImage> kmsImageDetailsForApp(@Body GetSchoolId schoolId,
                                                       @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/kmsImageDetailsForApp")
    Call<SatsSchoolProfileImage> kmsImageDetailsForAppLive(@Body GetSchoolId schoolId,
                                                           @Query("key") String apiKeyToDownload);

    /**
     * kmsImageShowForApp returns one SatsSchoolProfileImage, whereas stsImageShowForApp below
     * returns a list of them.
     */
    @POST("/api-stsmobile//services/kmsImageShowForApp")
    Call<SatsSchoolProfileImage> getSchoolProfileImages(@Body GetSchoolId schoolId,
                                                       @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/kmsImageShowForApp")
    Call<SatsSchoolProfileImage> getSchoolProfileImagesLive(@Body GetSchoolId schoolId,
                                                           @Query("key") String apiKeyToDownload);

    //for new infrastucture survey

    @POST("/api-stsmobile//services/getSchoolInfraStrucQue")
    Call<List<SatsSchoolProfileImage>> getSchoolInfraStrucQue(@Body GetSchoolId schoolId,
                                                         @Query("key") String apiKeyToDownload);

    /**
     * Reads the answers into a list of SatsSchoolProfileImage, the same reply type as the
     * infrastructure question list above.
     */
    @POST("/api-stsmobile//services/fetchStsGeoQuestionAns")
    Call<List<SatsSchoolProfileImage>> stsGeoQuestionAns(@Body GetSchoolId schoolId,
                                                              @Query("key") String apiKeyToDownload);

    /**
     * Declared as a POST with no body, while the functionality master below is a GET; both return
     * lists of GetStsGeoFuncMaster.
     */
    @POST("/api-stsmobile//services/getStsGeoMaster")
    Call<List<GetStsGeoFuncMaster>> getStsGeoMaster(@Query("key") String apiKeyToDownload);

    /**
     * The master id travels as the master_id query parameter next to the key.
     */
    @GET("/api-stsmobile//services/getStsGeoFunctionalityMaster")
    Call<List<GetStsGeoFuncMaster>> getStsGeoFunctionalityMaster(@Query("master_id") String masterId
            , @Query("key") String apiKeyToDownload);

    /**
     * Posts an UpdateSchoolProfile body, the same type the image update calls send, and replies
     * with a single SatsSchoolProfileImage.
     */
    @POST("/api-stsmobile//services/addStsGeoQuestionAns")
    Call<SatsSchoolProfileImage> addStsGeoQuestionAns(@Body UpdateSchoolProfile updateSchoolProfile, @Query("key") String apiKeyToDownload);


    /**
     * Returns land ownership rows as a list of STS_SCHOOL_LAND_OWNER_BO for the id in the body.
     */
    @POST("/api-stsmobile//services/fetchLandOwnerShipData")
    Call<List<STS_SCHOOL_LAND_OWNER_BO>> fetchLandOwnerShipData(@Body GetSchoolId schoolId,
                                                                @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/stsImageShowForApp")
    Call<List<SatsSchoolProfileImage>> stsImageShowForApp(@Body GetSchoolId schoolId,
                                                                       @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/kmsImageTypeForApp")
    Call<List<GetImageType>> stsImageTypeForApp(@Body GetSchoolId schoolId,
                                         @Query("key") String apiKeyToDownload);

    /**
     * The picture id goes inside the GetSchoolId body rather than the path, for both the show and
     * delete calls.
     */
    @POST("/api-stsmobile//services/stsImageShowForAppUsingPicId")
    Call<SatsSchoolProfileImage> stsImageShowForAppUsingPicId(@Body GetSchoolId schoolId,
                                                      @Query("key") String apiKeyToDownload);
    @POST("/api-stsmobile//services/stsDeleteDocForAppUsingPicId")
    Call<ResponseUpdateImage> stsDeleteDocForAppUsingPicId(@Body GetSchoolId schoolId,
                                                              @Query("key") String apiKeyToDownload);

    /**
     * No plain twin posts to STSImageUpdateForApp; the body is UpdateSchoolProfile as in the kms
     * image updates.
     */
    @POST("/api-stsmobile//services/STSImageUpdateForApp")
    Call<ResponseUpdateImage> stsImageUpdateForAppLive(@Body UpdateSchoolProfile updateSchoolProfile,
                                                                   @Query("key") String apiKeyToDownload);

    /**
     * The document name is carried in a GetSchoolId body and the reply is a SaveAns.
     */
    @POST("/api-stsmobile//services/viewDocumentByDocName")
    Call<SaveAns> viewDocumentByDocName(@Body GetSchoolId schoolId,
                                        @Query("key") String apiKeyToDownload);

    /**
     * The kms update and its Live twin post the same UpdateSchoolProfile body to the same path.
     */
    @POST("/api-stsmobile//services/kmsImageUpdateForApp")
    Call<ResponseUpdateImage> kmsImageUpdateForApp(@Body UpdateSchoolProfile updateSchoolProfile,
                                                   @Query("key") String apiKeyToDownload);

    @POST("/api-stsmobile//services/kmsImageUpdateForApp")
    Call<ResponseUpdateImage> kmsImageUpdateForAppLive(@Body UpdateSchoolProfile updateSchoolProfile,
                                                       @Query("key") String apiKeyToDownload);


    //............New School Module.................//

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getManagementDetailsByLoginId")
    Call<WebResponseBo> getManagementDetailsByLoginId(@Body
                                                                      NewSchoolLoginBo newSchoolLoginBo);
    /**
     * From the call above to the end of the file every method posts to the SATSNEWSCHOOL service
     * without a key and reads its reply into WebResponseBo.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getDocumentListByApplNo")
    Call<WebResponseBo> getDocumentListByApplNo(@Body NewSchoolLoginBo newSchoolLoginBo);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getDocumentListBySchoolId")
    Call<WebResponseBo> getDocumentListBySchoolId(@Body NewSchoolLoginBo newSchoolLoginBo);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getDocumentAdditionalSectionListBySchoolId")
    Call<WebResponseBo> getDocumentAdditionalSectionListBySchoolId(@Body NewSchoolLoginBo newSchoolLoginBo);

    /**
     * The additional-section lookups post a DtlAdditionalSectionDetails body rather than the login
     * model used by the list calls.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getDocumentAdditionalSectionByDocId")
    Call<WebResponseBo> getDocumentAdditionalSectionByDocId(@Body DtlAdditionalSectionDetails dtlAdditionalSectionDetails);


    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkAdditionalSectionFreezeorNot")
    Call<WebResponseBo> checkAdditionalSectionFreezeorNot(@Body DtlAdditionalSectionDetails dtlAdditionalSectionDetails);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkUserLogin")
    Call<WebResponseBo> checkUserLogin(@Body NewSchoolLoginBo newSchoolLoginBo);

    /**
     * Methods taking Newschapllocationpoint address the new-school paths, while the methods whose
     * names end in SchoolRR take MstSchRRAplLocationPoint.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkroomListofNewSchool")
    Call<WebResponseBo> checkroomListofNewSchool(@Body Newschapllocationpoint newschapllocationpoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getRoomListByApplNo")
    Call<WebResponseBo> getRoomListByApplNo(@Body DtlClassRoomCaptureBo dtlClassRoomCaptureBo);

    /**
     * Java name and path differ: calling checkroomListofSchoolRR posts to getBuildUpAreaData, with
     * a plain string map whose keys must match what the server reads.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getBuildUpAreaData")
    Call<WebResponseBo> checkroomListofSchoolRR(@Body Map<String, String> jSonReq);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getBuildUpAreaPhotoBase64")
    Call<WebResponseBo> getBuildUpAreaPhotoBase64(@Body Map<String, String> jSonReq);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkApplicationNewSchool")
    Call<WebResponseBo> checkApplicationNewSchool(@Body Newschapllocationpoint newschapllocationpoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkApplicationSchoolRR")
    Call<WebResponseBo> checkApplicationSchoolRR(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    /**
     * Both question list calls declare no body, so Retrofit sends each POST with an empty request
     * body.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getQuestionListOfSchoolRR")
    Call<WebResponseBo> getQuestionListOfSchoolRR();

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getQuestionListOfNewSchool")
    Call<WebResponseBo> getQuestionListOfNewSchool();

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getBoundaryLimit")
    Call<WebResponseBo> getBoundaryLimit(@Body Newschapllocationpoint newschapllocationpoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getApplicantLocationPointByAppNo")
    Call<WebResponseBo> getApplicantLocationPointByAppNo(@Body Newschapllocationpoint newschapllocationpoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getApplicantLocationPointBySchoolId")
    Call<WebResponseBo> getApplicantLocationPointBySchoolId(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    /**
     * Calling saveNewLocationPointSchoolRR posts to saveLocationByResetSchool, not to a path of
     * the same name.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/saveLocationByResetSchool")
    Call<WebResponseBo> saveNewLocationPointSchoolRR(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/saveApplicantLocationPointSchoolRR")
    Call<WebResponseBo> saveApplicantLocationPointSchoolRR(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/saveApplicantLocationPoint")
    Call<WebResponseBo> saveApplicantLocationPoint(@Body Newschapllocationpoint newschapllocationpoint);

    /**
     * The reset calls mirror the save calls: Newschapllocationpoint for the new-school path,
     * MstSchRRAplLocationPoint for the SchoolRR path.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/resetLocationPointNs")
    Call<WebResponseBo> resetLocationPointNs(@Body Newschapllocationpoint newschapllocationpoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/resetLocationPointSchoolRR")
    Call<WebResponseBo> resetLocationPointSchoolRR(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    /**
     * Calling getResetButtonStatus posts to checkResetEligibleorNot with the SchoolRR location
     * model.
     */
    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/checkResetEligibleorNot")
    Call<WebResponseBo> getResetButtonStatus(@Body MstSchRRAplLocationPoint mstSchRRAplLocationPoint);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getPhotoBase64")
    Call<WebResponseBo> getPhotoBase64(@Body NewSchoolLoginBo newSchoolLoginBo);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getRoomPhotoBase64")
    Call<WebResponseBo> getRoomPhotoBase64(@Body DtlClassRoomCaptureBo dtlClassRoomCaptureBo);

    @POST("/SATSNEWSCHOOL/services/NewSchoolapi/getVideoBase64")
    Call<WebResponseBo> getVideoBase64(@Body NewSchoolLoginBo newSchoolLoginBo);

}
