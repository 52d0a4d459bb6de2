/*
 * Lets a user capture a photo or a short video for one document sub-category of a school, and the
 * capture buttons open the camera only while the device lies inside the school's boundary polygon
 * on a satellite map, or within b_limit metres of it. onCreate parses the sub-category from the
 * "data" extra and loads the session. init then requests the boundary points, and that callback
 * goes on to fetch the stored upload and the distance limit. Fused location updates keep up_lat
 * and up_lng current, and both capture buttons test them against polygonOptions. A photo is
 * uploaded as a rendering of the preview layout with its metadata line, a video after compression,
 * each by Volley multipart POST, and each success refetches the stored record.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewSchool.ViewVideoActivity;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.DomainModels.NewSchool.DtlSsDocUploadBoSchoolRr;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.ConvexHull.ConvexHull;
import com.briromex.sts.Utility.ConvexHull.Point;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.VideoCompressor.video.MediaController;
import com.briromex.sts.VolleyMultipartRequest.VolleyMultipartRequest;
import com.briromex.sts.VolleyMultipartRequest.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map callback through initMap and as an ImageClick listener, whose three methods
 * have empty bodies here.
 */
public class SchoolRRUploadPhotoActivity extends AppCompatActivity implements ImageClick, OnMapReadyCallback {

    /**
     * Log tag for the location, map and video messages; VideoCompressor logs under the same
     * literal text.
     */
    private static final String TAG = "NewImageUploadActivity2";
    /**
     * Request code that onRequestPermissionsResult matches to finish the location permission flow
     * started in getLocationPermission.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Zoom level that moveCamera applies on every fix, so the map keeps recentring on the user.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    /**
     * Request code for the photo camera intent, checked in onActivityResult together with
     * RESULT_OK.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_VIDEO_FILE = 3;
    /**
     * Assigned by both displayLocationSettingsRequest and getLocationPermission with the same 1000
     * ms interval and balanced priority; the later assignment replaces the earlier one.
     */
    private LocationRequest mLocationRequest;
    /**
     * Set to this activity in onCreate and used as the Context in async callbacks; the null and
     * isFinishing checks around dialogs cover replies that arrive after the screen closes.
     */
    private SchoolRRUploadPhotoActivity instance = null;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private GoogleMap mMap;
    private ImageButton img_cap, img_video,viewImageVideo;
    private TextView txt_question, textRe,txt_metadata,txtVideoTimer;
    private ImageView viewImage;
    /**
     * Absolute path of the latest temp JPEG. Empty means no photo was started, which both the
     * upload button and onActivityResult test before touching fileImage.
     */
    String pathImage = "";
    /**
     * Absolute path of the pre-created video file; onActivityResult opens the preview only when it
     * is non-empty.
     */
    String pathVideo = "";
    /**
     * fname is the prefix of the next temp photo file and is also read by the permission-result
     * path; the close buttons reset it to empty.
     */
    String image64String = "", fname = "";
    String pdf64String = "";
    /**
     * Latest position from mLocationCallback. 0.0 for both means no fix yet: the capture buttons
     * then refuse and re-request permission and updates. The values are also stamped on the photo
     * overlay and sent as the latitude and longitude form fields.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    /**
     * Readable timestamp used only in the overlay text that onActivityResult puts under the photo.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    /**
     * Twelve digits, day through second, placed after the sub-category id in temp file names, e.g.
     * id 7 gives "7_" followed by twelve digits; createTempFile then adds its own random part
     * before the suffix.
     */
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");
    private Uri fileUri;
    /**
     * Built when the activity object is created, before onCreate runs, so the application's
     * database helper must already exist.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Replaced in onCreate by the first stored session row when there is one; its schoolId and
     * empNo go into every request.
     */
    public SessionDCM sessionDCM = new SessionDCM();
    private APIInterface apiService;
    private boolean mLocationPermissionGranted = false;
    /**
     * Null until getApplicantLocationPointBySchoolId builds the outline from all four points; both
     * capture buttons test positions against it.
     */
    private PolygonOptions polygonOptions = null;
    private static final int REQUEST_CHECK_SETTINGS = 199;
    /**
     * Tolerance in metres, compared with SphericalUtil distances, for a position outside the
     * polygon; it is 20 until getBoundaryLimit stores the server's value.
     */
    int b_limit = 20;
    private ProgressBar progress;
    /**
     * Points to the container of whichever dialog opened last, photo or video; the photo upload
     * renders this container to a bitmap.
     */
    private ConstraintLayout layout_image;
    List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints;
    /**
     * fileImage and fileVideo are the camera output targets; fileCompressVideo is the compressor's
     * output that the video upload reads; fileFetchVideo holds a downloaded video for playback.
     */
    private File fileImage, fileVideo , fileCompressVideo,fileFetchVideo;
    /**
     * The open video preview. VideoCompressor uploads only while it is still showing, and a
     * successful upload dismisses it.
     */
    private Dialog dialogVideo = null;
    /**
     * Stored upload record set by fetchFromServer; the view button downloads it and its name is
     * sent as ss_doc_name_old.
     */
    private DtlSsDocUploadBoSchoolRr dtlSsDocUploadBoSchoolRr;
    /**
     * Sub-category parsed from the "data" extra. Its id, names and DOC_TYPE drive labels, file
     * names, button choice and form fields, so it must be set before init runs.
     */
    private MstSsDocSubCategoryBo mstSsDocSubCategoryBo;
    /**
     * Dialog shown by VideoCompressor from onPreExecute until onPostExecute.
     */
    private ProgressDialog progressBar;
    /**
     * Player of the last video dialog, kept so onDestroy can stop it.
     */
    private VideoView videoview;

    /**
     * Receives fused location batches on the looper passed in getLocationPermission; only the
     * newest entry, the last in the list, is kept, and the map recentres on it.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // An empty batch leaves the previous fix unchanged.
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                up_lat = location.getLatitude();
                up_lng = location.getLongitude();
                moveCamera(new LatLng(up_lat, up_lng));
            }
        }
    };

    /**
     * Order matters here: the sub-category and the session are loaded before init, because init
     * reads DOC_TYPE and sends schoolId in the boundary request.
     */
    @SuppressLint({"RestrictedApi", "MissingPermission"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_rrupload_photo);
        instance = SchoolRRUploadPhotoActivity.this;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        apiService = STSApp.getAppInstance().getApiRef();

        // Pads the root view by the system bar insets so the content sits between the status bar
        // and the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            // Dark status bar icons, to suit the colour set just above.
            controller.setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The title is set on the toolbar and again on the action bar that wraps it.
        toolbar.setTitle("Upload Image");
        getSupportActionBar().setTitle("Upload Image");

        // The "data" extra must hold the sub-category as JSON; setData and init read the result
        // without a null check.
        mstSsDocSubCategoryBo =  new Gson().fromJson(getIntent().getStringExtra("data"), MstSsDocSubCategoryBo.class);
        try {
            // An empty table leaves the default SessionDCM; a SQLException is only logged, and
            // later requests then carry the default fields.
            if(sessionDAO.getAll().size()>0)
                sessionDCM =sessionDAO.getAll().get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        init();
        onclick();
        setData();
        // The tap-target hint keeps appearing until its target is tapped once, which stores "Y"
        // under TAP_TARGET_UP_S.
        SharedPreferences sharedPreferences1 = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
        String login = sharedPreferences1.getString("TAP_TARGET_UP_S", "");
        if (login.isEmpty())
            showTapTarget();
    }

    /**
     * Runs on every start: the settings check may prompt the user to turn location on, and
     * getLocationPermission registers the updates again after onPause removed them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        displayLocationSettingsRequest(instance);
        getLocationPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the screen is in the background; getLocationPermission registers the
        // same callback again.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Header text is "Q. " plus the sub-category id and English name, e.g. id 7 and name Library
     * gives "Q. 7 Library".
     */
    private void setData() {
        txt_question.setText("Q. "+mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + " " + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ENG_NAME());
    }

    /**
     * Binds the views, picks the capture button for DOC_TYPE, and starts the boundary request
     * whose callback chains on to fetchFromServer and getBoundaryLimit.
     */
    private void init() {
        progress = findViewById(R.id.progress);
        txt_question = findViewById(R.id.txt_question);
        img_cap = findViewById(R.id.img_cap);
        img_video = findViewById(R.id.img_video);
        viewImageVideo = findViewById(R.id.viewImageVideo);

        // DOC_TYPE "V", in any letter case, selects video capture and every other value selects
        // photo capture. A setResponseData extra of "1" hides the chosen button as well, until
        // fetchFromServer shows it again.
        if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
            img_video.setVisibility(View.VISIBLE);
            img_cap.setVisibility(View.GONE);
            if(getIntent().getStringExtra("setResponseData")!=null && Objects.equals(getIntent().getStringExtra("setResponseData"), "1")){
                img_video.setVisibility(View.GONE);
            }else {
                img_video.setVisibility(View.VISIBLE);
            }

        }
        else {
            img_video.setVisibility(View.GONE);
            img_cap.setVisibility(View.VISIBLE);
            if(getIntent().getStringExtra("setResponseData")!=null && Objects.equals(getIntent().getStringExtra("setResponseData"), "1")){
                img_cap.setVisibility(View.GONE);
            }else{
                img_cap.setVisibility(View.VISIBLE);
            }
        }

        // No capture can pass the location check without the boundary, so it is requested as soon
        // as the views exist.
        MstSchRRAplLocationPoint pointbo = new MstSchRRAplLocationPoint();
        pointbo.setSCHOOL_ID(sessionDCM.schoolId);
        getApplicantLocationPointBySchoolId(pointbo);
    }

    /**
     * Both capture buttons apply the same gate in order: a fix must exist, the boundary must be
     * loaded, and the position must be inside the polygon or within b_limit metres of its nearest
     * point.
     */
    private void onclick() {
        img_cap.setOnClickListener(v -> {
            // Exact zero on both axes is the no-fix marker left by the field defaults.
            if (up_lat == 0 && up_lng == 0) {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else {
                // As for the video button below: until the boundary is loaded the tap can't be
                // checked, so the points are requested again and this tap is dropped.
                if (polygonOptions == null) {
                    MstSchRRAplLocationPoint bo = new MstSchRRAplLocationPoint();
                    bo.setSCHOOL_ID(sessionDCM.schoolId);
                    getApplicantLocationPointBySchoolId(bo);
                    return;
                }
                // Geodesic containment test against the hull outline. A position outside still
                // passes when its distance to the point from LionUtilities.findNearestPoint is at
                // most b_limit; with b_limit 20, 15 m passes and 25 m shows the boundary toast.
                if (PolyUtil.containsLocation(new LatLng(up_lat, up_lng), polygonOptions.getPoints(), true)) {
                    // Opens an empty capture dialog; the camera starts only when the user taps its
                    // retake text.
                    openSelectDialogImage("",null);
                } else {
                    LatLng nearestPoint = LionUtilities.findNearestPoint(new LatLng(up_lat, up_lng), polygonOptions.getPoints());
                    double distance = SphericalUtil.computeDistanceBetween(new LatLng(up_lat, up_lng), nearestPoint);
                    if (distance <= b_limit)
                        openSelectDialogImage("",null);
                    else
                        Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_video.setOnClickListener(v -> {
            if (up_lat == 0 && up_lng == 0) {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else {
                // The boundary is loaded asynchronously. Until then a video capture cannot be
                // checked, so the points are requested again and this tap is dropped.
                if (polygonOptions == null || polygonOptions.getPoints() == null) {
                    MstSchRRAplLocationPoint bo = new MstSchRRAplLocationPoint();
                    bo.setSCHOOL_ID(sessionDCM.schoolId);
                    getApplicantLocationPointBySchoolId(bo);
                    // boundary is loaded asynchronously; it cannot be checked yet
                    return;
                }

                // Pre-creates an empty .mp4 and gives its FileProvider URI to the camera app with
                // a 30 second limit; quality 1 asks for high quality. onActivityResult later
                // treats a non-empty file as a finished recording.
                if (PolyUtil.containsLocation(new LatLng(up_lat, up_lng), polygonOptions.getPoints(), true)) {
                    String fname = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());
                    File storageDir = instance.getExternalFilesDir("");
                    try {
                        fileVideo = File.createTempFile(fname, ".mp4", storageDir);
                        pathVideo = fileVideo.getAbsolutePath();
                        // The authority must match the provider declared for the app, otherwise
                        // getUriForFile throws and the catch only logs it.
                        fileUri = FileProvider.getUriForFile(this, "com.briromex.sts.provider", fileVideo);
                        Intent gallery = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                        gallery.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        gallery.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                        gallery.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        // 111111 is the request code that onActivityResult checks for the video
                        // result.
                        startActivityForResult(gallery, 111111);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same tolerance rule as the photo button, followed by the same launch steps.
                    LatLng nearestPoint = LionUtilities.findNearestPoint(new LatLng(up_lat, up_lng), polygonOptions.getPoints());
                    double distance = SphericalUtil.computeDistanceBetween(new LatLng(up_lat, up_lng), nearestPoint);
                    if (distance <= b_limit) {
                        String fname = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());
                        File storageDir = instance.getExternalFilesDir("");
                        try {

                            fileVideo = File.createTempFile(fname, ".mp4", storageDir);
                            pathVideo = fileVideo.getAbsolutePath();
                            fileUri = FileProvider.getUriForFile(this, "com.briromex.sts.provider", fileVideo);
                            Intent gallery = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                            gallery.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            gallery.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            gallery.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(gallery, 111111);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shows the stored upload: the video for DOC_TYPE "V", otherwise the image, including when
        // the sub-category or its type is null. getImage checks for a missing record, while
        // getVideo expects dtlSsDocUploadBoSchoolRr to be set.
        viewImageVideo.setOnClickListener(view -> {
            if (mstSsDocSubCategoryBo != null && mstSsDocSubCategoryBo.getDOC_TYPE() != null) {
                if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V"))
                    getVideo(dtlSsDocUploadBoSchoolRr);
                else
                    getImage(dtlSsDocUploadBoSchoolRr);
            } else {
                getImage(dtlSsDocUploadBoSchoolRr);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like Back.
        onBackPressed();
        return true;
    }

    /**
     * Builds the photo dialog. With isToShowDate "Y" and a bitmap it is a read-only viewer.
     * Otherwise it runs the capture flow: the retake text launches the camera, onActivityResult
     * fills in the preview and overlay, and the upload button renders the layout. isToShowDate
     * must not be null.
     */
    private void openSelectDialogImage(String isToShowDate, Bitmap bitmap) {
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_image, null);
        Dialog dialogImage = new Dialog(instance);
        dialogImage.setCancelable(false);
        dialogImage.setContentView(dialogView);
        dialogImage.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These views go into fields rather than locals because onActivityResult updates this
        // dialog after the camera returns; opening another dialog repoints them.
        textRe = dialogView.findViewById(R.id.textRe);
        viewImage = dialogView.findViewById(R.id.viewImage);
        txt_metadata = dialogView.findViewById(R.id.txt_metadata);
        layout_image = dialogView.findViewById(R.id.layout_image);
        textRe.setVisibility(View.VISIBLE);
        Button uploadImages = dialogView.findViewById(R.id.uploadImages);
        ImageButton img_close = dialogView.findViewById(R.id.img_close);
        TextView txt_question = dialogView.findViewById(R.id.txt_question);
        // The question line is filled in but kept hidden in this dialog.
        txt_question.setVisibility(View.GONE);
        txt_question.setText(Html.fromHtml("<b>Q ID." + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "</b> " + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ENG_NAME()));
        textRe.setOnClickListener(view -> {
            // Each tap makes a new temp JPEG, so a retake writes a fresh file and pathImage
            // follows it; the camera writes the full image to the FileProvider URI.
            fname = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());
            File storageDir = instance.getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", storageDir);
                pathImage = fileImage.getAbsolutePath();
                Uri photoURI = FileProvider.getUriForFile(instance,
                        "com.briromex.sts.provider", fileImage);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Viewer mode hides the retake, upload and overlay views and shows only the image; a null
        // bitmap leaves the capture layout in place.
        if (isToShowDate.equalsIgnoreCase("Y") && bitmap != null) {
            viewImage.setVisibility(View.VISIBLE);
            textRe.setVisibility(View.GONE);
            layout_image.setVisibility(View.VISIBLE);
            uploadImages.setVisibility(View.GONE);
            txt_metadata.setVisibility(View.GONE);
            viewImage.setImageBitmap(bitmap);
        }
        uploadImages.setOnClickListener(view -> {
            try {
                // An empty path means the camera was never launched from this dialog.
                if (pathImage.isEmpty())
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                else {
                    if (fileImage.exists() && fileImage.length() < 0)
                        Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                    else {
                        // The upload is the rendered layout, so the overlay text set in
                        // onActivityResult becomes part of the picture. A 1080 by 1440 layout
                        // gives an ARGB_8888 bitmap of 1080 × 1440 × 4 = 6,220,800 bytes before
                        // encoding. A zero size means the layout has not been measured yet.
                        int width = layout_image.getWidth();
                        int height = layout_image.getHeight();
                        if (width > 0 && height > 0) {
                            Bitmap latestbitmap = loadBitmapFromView(layout_image, width, height);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument of 100 has no effect.
                            latestbitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            // The dialog is passed along so that a successful reply can dismiss
                            // it.
                            MakeCallRequestUploadImage(imageBytes, dialogImage);
                        } else {
                            Toast.makeText(instance, "Image layout not ready for processing", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });
        // One-shot listener: it removes itself on the first layout pass and renders the container
        // once.
        layout_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = layout_image.getWidth();
                int height = layout_image.getHeight();
                if (width > 0 && height > 0) {
                    Bitmap bitmap1 = loadBitmapFromView(layout_image, width, height);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                } else {
                    Toast.makeText(instance, "Image layout not ready", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Closing clears the capture state so the next dialog starts fresh; the temp file stays on
        // disk.
        img_close.setOnClickListener(view -> {
            dialogImage.dismiss();
            pathImage = "";
            image64String = "";
            fname = "";
            fileImage = null;
            pdf64String = "";
        });
        // The dialog is not shown if the activity is finishing, e.g. when a download reply arrives
        // after the user left.
        if (!(instance == null || instance.isFinishing()))
            dialogImage.show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. It returns null when both
     * sizes are zero or less, or when createBitmap rejects the size: width 0 with height 500
     * throws IllegalArgumentException, which is caught. Callers check both sizes first.
     */
    public static Bitmap loadBitmapFromView(View view, int width, int height) {
        Bitmap bitmap = null;
        if (width > 0 || height > 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Previews a recorded file with a countdown and an upload button that starts compression; a
     * non-empty isToShowDate hides that button. The dialog is kept in dialogVideo so
     * VideoCompressor can upload and close it.
     */
    private void openSelectDialogVideo(File file, String isToShowDate) {
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_video, null);
        dialogVideo = new Dialog(instance);
        dialogVideo.setCancelable(false);
        dialogVideo.setContentView(dialogView);
        dialogVideo.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textRe = dialogView.findViewById(R.id.textRe);
        videoview = dialogView.findViewById(R.id.videoview);
        txtVideoTimer = dialogView.findViewById(R.id.txtVideoTimer);
        layout_image = dialogView.findViewById(R.id.layout_image);
        Button uploadVideo = dialogView.findViewById(R.id.uploadVideo);
        ImageButton img_close = dialogView.findViewById(R.id.img_close);
        TextView txt_question = dialogView.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);
        txt_question.setText(Html.fromHtml("<b>Q ID." + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "</b> " + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ENG_NAME()));
        textRe.setVisibility(View.GONE);
        videoview.setVisibility(View.VISIBLE);
        txtVideoTimer.setVisibility(View.VISIBLE);
        // Playback starts at once; the prepared listener then starts the countdown.
        Uri videoUri = Uri.fromFile(file);
        videoview.setVideoURI(videoUri);
        videoview.start();
        videoview.setOnPreparedListener(mp -> {
            // A one-element array lets the lambdas clear the flag, since a captured plain local
            // would have to stay unchanged.
            final boolean[] isRunning = {true};
            final int videoDuration = videoview.getDuration();
            // Polls every 500 ms on a background thread and posts each reading and text update to
            // the UI thread. With a duration of 30000 ms at position 12400, 17600 ms remain, shown
            // as 00:17.
            new Thread(() -> {
                while (isRunning[0] && videoview.isPlaying()) {
                    txtVideoTimer.post(() -> {
                        int currentPosition = videoview.getCurrentPosition();
                        int remainingTime = videoDuration - currentPosition;
                        int seconds = remainingTime / 1000;
                        // Negative remainders show as 00:00; the format has no minutes field,
                        // which matches the 30 second camera limit.
                        txtVideoTimer.setText(String.format("00:%02d", Math.max(0, seconds)));
                    });

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Completion stops the polling loop and sets the text to zero.
            videoview.setOnCompletionListener(player -> {
                isRunning[0] = false;
                txtVideoTimer.post(() -> txtVideoTimer.setText("00:00"));
            });
        });
        // Returning true marks the error as handled for VideoView, so the completion listener is
        // not called for it.
        videoview.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "Video playback error: what=" + what + ", extra=" + extra);
            txtVideoTimer.setText("Error playing video");
            return true;  // Indicate that we handled the error
        });
        if (!isToShowDate.isEmpty())
            uploadVideo.setVisibility(View.GONE);
        // Compression runs first; the upload itself happens in VideoCompressor.onPostExecute.
        uploadVideo.setOnClickListener(view -> {
            try {
                if (fileVideo.exists()) {
                    compress();
                }else{
                    Toast.makeText(instance, "Please Capture Video Again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same reset as in the photo dialog, applied to the video state.
        img_close.setOnClickListener(view -> {
            dialogVideo.dismiss();
            pathVideo = "";
            image64String = "";
            fname = "";
            fileVideo = null;
            pdf64String = "";
        });
        dialogVideo.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player of the last video dialog.
        if (videoview != null)
            videoview.stopPlayback();
    }

    @Override
    public void imageclick(final SatsSchoolProfileImage satsSchoolProfileImage, Bitmap bitmap, final String Latitude1, final int position) {
    }

    @Override
    public void imageclickOffline(final UpdateSchoolProfile satsSchoolProfileImage, Bitmap bitmap, String Latitude1, final int position) {
    }


    @Override
    public void pdfclick(SatsSchoolProfileImage testQuestion) {

    }

    /**
     * Handles two request codes. For 101 with the first permission granted it creates a temp JPEG
     * under the current fname and launches the camera, as the retake text does. For location every
     * entry must be granted, and any denial returns without setting the flag. A grant opens the
     * map; updates are started only by getLocationPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File storageDir = instance.getExternalFilesDir("");
                try {
                    fileImage = File.createTempFile(fname, ".jpg", storageDir);
                    fileImage.setWritable(true, true);
                    pathImage = fileImage.getAbsolutePath();
                    Uri photoURI = FileProvider.getUriForFile(instance,
                            "com.briromex.sts.provider", fileImage);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult:permission failed");
                        return;
                    }
                }
                mLocationPermissionGranted = true;
                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                initMap();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results need RESULT_OK and a started path; the preview is loaded from the file and
        // the overlay line is stamped.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if(!pathImage.isEmpty()) {
                try {
                    textRe.setVisibility(View.GONE);
                    viewImage.setVisibility(View.VISIBLE);
                    txt_metadata.setVisibility(View.VISIBLE);
                    layout_image.setVisibility(View.VISIBLE);
                    // Glide loads and scales the file away from the main thread; centerCrop fills
                    // the view.
                    Glide.with(instance).load(Uri.fromFile(fileImage)).centerCrop().into(viewImage);
                    // Overlay text is id, time and fix joined by underscores, e.g. id 7 at 12.5,
                    // 77.25 gives "7_", then the time, then "_12.5,77.25".
                    txt_metadata.setText(mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat2.format(new Date()) + "_" + this.up_lat + "," + this.up_lng);
                }catch (RuntimeException e){
                    e.printStackTrace();
                }
            }
        }
        // Video results ignore resultCode and open the preview only if the pre-created file now
        // has content, since it started out empty.
        if (requestCode == 111111)
            if (!pathVideo.isEmpty()) {
                if (fileVideo.exists() && fileVideo.length() > 0) {
                    openSelectDialogVideo(fileVideo,"");
                }
            }
    }

    /**
     * Updates start, at a 1000 ms interval with balanced accuracy, and the map opens only when
     * both fine and coarse location are granted; if either is missing both are requested, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // Callers run on the UI thread, so myLooper is the main looper and the callback
                // updates fields and the map there.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Asks the location settings API whether device settings meet the request. Only
     * RESOLUTION_REQUIRED shows anything: the system dialog started with REQUEST_CHECK_SETTINGS;
     * the other outcomes are only logged. The temporary client is disconnected once the result
     * arrives.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        // Also assigns the field that getLocationPermission assigns again later.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            googleApiClient.disconnect();
            final com.google.android.gms.common.api.Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                    try {
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    break;
            }
        });
    }

    /**
     * Loads the school's stored upload for this sub-category and sets the three buttons from it;
     * it runs after the boundary request and after each successful upload. Only a successful reply
     * with status "1000" changes anything.
     */
    @SuppressLint("NonConstantResourceId")
    private void fetchFromServer() {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Question Data...", false);
        progress.setVisibility(View.VISIBLE);
        NewSchoolLoginBo bo = new NewSchoolLoginBo();
        bo.setSs_doc_sub_category_id(mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
        bo.setSchool_id(sessionDCM.schoolId);
        Call<WebResponseBo> call = apiService.getDocumentListBySchoolId(bo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                // The progress dialog closes before the body is checked, so every reply closes it.
                if (!(instance == null || instance.isFinishing()))
                    LionUtilities.dismissProgressDialog(instance);
                if (response.isSuccessful()) {
                    WebResponseBo respondObject = response.body();
                    if (respondObject != null && respondObject.getStatus() != null && respondObject.getStatus().equalsIgnoreCase("1000")) {
                        // A stored non-empty name is kept in dtlSsDocUploadBoSchoolRr and reveals
                        // the view button; a null name takes the next branch, an empty name the
                        // last one.
                        if (respondObject.getDocUploadBoSchoolRr() != null && respondObject.getDocUploadBoSchoolRr().getSs_doc_name() != null && !respondObject.getDocUploadBoSchoolRr().getSs_doc_name().isEmpty()) {
                            dtlSsDocUploadBoSchoolRr = respondObject.getDocUploadBoSchoolRr();
                            viewImageVideo.setVisibility(View.VISIBLE);
                            // Recall status "R" shows both capture buttons; both DOC_TYPE branches
                            // do the same.
                            if (respondObject.getDocUploadBoSchoolRr().getRecall_status() != null && respondObject.getDocUploadBoSchoolRr().getRecall_status().equalsIgnoreCase("R")) {
                                viewImageVideo.setVisibility(View.VISIBLE);
                                if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")){
                                    img_video.setVisibility(View.VISIBLE);
                                    img_cap.setVisibility(View.VISIBLE);
                                }else {
                                    img_video.setVisibility(View.VISIBLE);
                                    img_cap.setVisibility(View.VISIBLE);
                                }
                            }
                            else if (respondObject.getDocUploadBoSchoolRr().getSs_doc_name() == null){
                                img_video.setVisibility(View.GONE);
                                img_cap.setVisibility(View.VISIBLE);
                                viewImageVideo.setVisibility(View.GONE);
                                Log.e(":1", "if 1");
                            }
                        }
                        else if (respondObject.getDocUploadBoSchoolRr().getSs_doc_name() == null){
                            img_video.setVisibility(View.GONE);
                            img_cap.setVisibility(View.VISIBLE);
                            viewImageVideo.setVisibility(View.GONE);
                            Log.e(":1", "if 2");
                        }
                        else {
                            // Only this branch hides the progress bar; it shows the capture button
                            // for DOC_TYPE next to the view button.
                            progress.setVisibility(View.GONE);
                            if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
                                img_video.setVisibility(View.VISIBLE);
                                viewImageVideo.setVisibility(View.VISIBLE);
                                img_cap.setVisibility(View.GONE);
                            } else {
                                img_video.setVisibility(View.GONE);
                                img_cap.setVisibility(View.VISIBLE);
                                viewImageVideo.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", t.getMessage() + "");
                if (!(instance == null || instance.isFinishing()))
                    LionUtilities.dismissProgressDialog(instance);
            }
        });
    }

    /**
     * Downloads the stored image as Base64 in the message field, decodes it and opens the photo
     * dialog in viewer mode. A missing record or name shows a toast instead. Every reply, success
     * or not, closes the progress dialog while the activity is alive.
     */
    private void getImage(DtlSsDocUploadBoSchoolRr dtlDocBo) {
        NewSchoolLoginBo newSchoolLoginBo = new NewSchoolLoginBo();
        if (dtlDocBo != null && dtlDocBo.getSs_doc_name() != null) {
            newSchoolLoginBo.setDocName(dtlDocBo.getSs_doc_name());
            newSchoolLoginBo.setFolderName("ssDocUploadSats");
            apiService.getPhotoBase64(newSchoolLoginBo).enqueue(new Callback<WebResponseBo>() {
                @Override
                public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        WebResponseBo respondObjekt = response.body();
                        // Calling equalsIgnoreCase on the literal also copes with a null status.
                        if ("1000".equalsIgnoreCase(respondObjekt.getStatus())) {
                            progress.setVisibility(View.GONE);
                            img_video.setVisibility(View.GONE);
                            viewImageVideo.setVisibility(View.VISIBLE);
                            img_cap.setVisibility(View.VISIBLE);
                            String base64 = respondObjekt.getMessage();
                            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                            // BitmapFactory returns null for bytes it cannot decode, and the
                            // dialog then opens in its capture layout.
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            openSelectDialogImage("Y", decodedByte);
                        } else {
                            Toast.makeText(instance, "Error: " + respondObjekt.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(instance, "Failed to retrieve data from the server.", Toast.LENGTH_SHORT).show();
                    }
                    if (!(instance == null || instance.isFinishing()))
                        LionUtilities.dismissProgressDialog(instance);
                }

                @Override
                public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                    Log.e("API Error", t.getMessage(), t);
                    if (!(instance == null || instance.isFinishing()))
                        LionUtilities.dismissProgressDialog(instance);
                    Toast.makeText(instance, "Unable to fetch data. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e("Error", "dtlDocBo or Ss_doc_name is null");
            Toast.makeText(this, "Document data is missing. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the stored video as Base64, writes it to a new temp .mp4 in the app's external
     * files folder and opens it in ViewVideoActivity through the "file" extra. Unlike getImage,
     * the record must not be null.
     */
    private void getVideo(DtlSsDocUploadBoSchoolRr dtlDocBo) {
        NewSchoolLoginBo newSchoolLoginBo = new NewSchoolLoginBo();
        if (dtlDocBo.getSs_doc_name() != null)
            newSchoolLoginBo.setDocName(dtlDocBo.getSs_doc_name());
        newSchoolLoginBo.setFolderName("ssDocUploadSats");

        apiService.getVideoBase64(newSchoolLoginBo).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo respondObjekt = response.body();
                    if (respondObjekt != null && respondObjekt.getStatus() != null && respondObjekt.getStatus().equalsIgnoreCase("1000")) {
                        progress.setVisibility(View.GONE);
                        img_cap.setVisibility(View.GONE);
                        img_video.setVisibility(View.VISIBLE);
                        viewImageVideo.setVisibility(View.VISIBLE);
                        String base64 = respondObjekt.getMessage();
                        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                        try {
                            // The prefix is the name up to its first dot, e.g. "abc.mp4" gives
                            // "abc"; createTempFile needs at least three characters, so a shorter
                            // prefix throws and the catch logs it.
                            String docName = dtlDocBo.getSs_doc_name().split("\\.")[0];
                            File tempDir = instance.getExternalFilesDir("");
                            fileFetchVideo = File.createTempFile(docName, ".mp4", tempDir);
                            FileOutputStream fos = new FileOutputStream(fileFetchVideo);
                            fos.write(decodedString);
                            fos.close();
                            if (fileFetchVideo.exists()) {
                                Intent binditent = new Intent(instance, ViewVideoActivity.class);
                                binditent.putExtra("file", fileFetchVideo.getPath());
                                startActivity(binditent);
                            }
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    }
                }
                if (!(instance == null || instance.isFinishing()))
                    LionUtilities.dismissProgressDialog(instance);
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", t.getMessage() + "");
                if (!(instance == null || instance.isFinishing()))
                    LionUtilities.dismissProgressDialog(instance);
            }
        });
    }

    /**
     * Posts the rendered image bytes with school, user, sub-category, category and position fields
     * as multipart to the server base from FixLabels. Status "999" shows the server message in an
     * alert; "1000" toasts it, closes the dialog, shows the buttons and calls fetchFromServer,
     * which updates ss_doc_name_old for the next upload.
     */
    @SuppressLint("SetTextI18n")
    public void MakeCallRequestUploadImage(byte[] imageBytes,Dialog dialogImage) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveSsDocumentsSchoolRR.htm", response -> {
            String result = new String(response.data);
            if (!(instance == null || instance.isFinishing()))
                LionUtilities.dismissProgressDialog(instance);
            try {
                // JSONTokener accepts an object, array or bare value; LionUtilities.returnMessage
                // maps it, and an empty map leaves the screen unchanged.
                Object json = new JSONTokener(result).nextValue();
                HashMap<String, String> mapResult = LionUtilities.returnMessage(json);
                if (!mapResult.isEmpty()) {
                    if (mapResult.get("status") != null && Objects.requireNonNull(mapResult.get("status")).equalsIgnoreCase("999")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setMessage(mapResult.get("message"));
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                        AlertDialog alert11 = alertDialogBuilder.create();
                        // The alert is shown only while the activity is alive, since Dialog.show
                        // needs a live window.
                        if (!(this.isFinishing() || this.isDestroyed())) {
                            alert11.show();
                        }
                    } else if (mapResult.get("status") != null && Objects.requireNonNull(mapResult.get("status")).equalsIgnoreCase("1000")) {
                        Toast.makeText(instance, mapResult.get("message"), Toast.LENGTH_SHORT).show();
                        if (dialogImage != null && dialogImage.isShowing())
                            dialogImage.dismiss();
                        img_cap.setVisibility(View.VISIBLE);
                        viewImageVideo.setVisibility(View.VISIBLE);
                        fetchFromServer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (!(instance == null || instance.isFinishing()))
                LionUtilities.dismissProgressDialog(instance);
            String message = "Unknown error";
            // A missing network response means no HTTP reply came back; only timeout and
            // no-connection errors get their own text.
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    message = "Request timeout";
                } else if (error.getClass().equals(NoConnectionError.class)) {
                    message = "Failed to connect server";
                }
            } else {
                // An HTTP error body must be JSON with status and message, or the JSONException
                // leaves "Unknown error". A 400 with message "Bad input" gives "Bad input Check
                // your inputs"; codes other than the four listed also keep "Unknown error".
                String result = new String(error.networkResponse.data);
                try {
                    JSONObject response = new JSONObject(result);
                    String status = response.getString("status");
                    String message_ = response.getString("message");
                    Log.e("Error Status", status);
                    Log.e("Error Message", message_);
                    if (error.networkResponse.statusCode == 404) {
                        message = "Resource not found";
                    } else if (error.networkResponse.statusCode == 401) {
                        message = message_ + " Please login again";
                    } else if (error.networkResponse.statusCode == 400) {
                        message = message_ + " Check your inputs";
                    } else if (error.networkResponse.statusCode == 500) {
                        message = message_ + " Something is getting wrong";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setMessage(message);
            builder.setCancelable(true);

            builder.setPositiveButton("Ok", (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            Log.i("Error", message);
            error.printStackTrace();
        }) {
            @NonNull
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // ss_doc_name_old is added only when fetchFromServer has stored a named record;
                // up_lat and up_lng go as Double strings such as "12.5".
                params.put("school_id", sessionDCM.schoolId);
                params.put("crt_user",sessionDCM.empNo);
                params.put("ss_doc_sub_category_id", mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
                params.put("ss_doc_category_id", mstSsDocSubCategoryBo.getSS_DOC_CATEGORY_ID());
                if (dtlSsDocUploadBoSchoolRr != null && dtlSsDocUploadBoSchoolRr.getSs_doc_name() != null)
                    params.put("ss_doc_name_old", dtlSsDocUploadBoSchoolRr.getSs_doc_name());
                params.put("latitude", up_lat.toString());
                params.put("longitude", up_lng.toString());
                Log.e("Upload Img111---------", params.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (fileImage != null && fileImage.exists()) {
                    String[] n = pathImage.split("/");
                    params.put("ss_doc_name_temp", new DataPart(pathImage.split("/")[n.length - 1], imageBytes, "application/image"));
                }
                Log.e("Upload Img----------", params.toString());
                return params;
            }
        };
        // Initial timeout of 360000 ms, six minutes, with Volley's default retry count and backoff
        // multiplier.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(360000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the shared queue from VolleySingleton.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Same endpoint, form fields and reply handling as the photo upload, but the file part is the
     * compressed video. VideoCompressor is its only caller and passes dialogVideo, which a success
     * dismisses.
     */
    @SuppressLint("SetTextI18n")
    public void MakeCallRequestUploadVideo(Dialog dialogImage) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveSsDocumentsSchoolRR.htm", response -> {
            String result = new String(response.data);
            if (!(instance == null || instance.isFinishing()))
                LionUtilities.dismissProgressDialog(instance);
            try {
                Object json = new JSONTokener(result).nextValue();
                HashMap<String, String> mapResult = LionUtilities.returnMessage(json);
                if (!mapResult.isEmpty()) {
                    if (mapResult.get("status") != null && Objects.requireNonNull(mapResult.get("status")).equalsIgnoreCase("999")) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(instance);
                        alertDialogBuilder.setMessage(mapResult.get("message"));
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                        AlertDialog alert11 = alertDialogBuilder.create();
                        alert11.show();
                    } else if (mapResult.get("status") != null && Objects.requireNonNull(mapResult.get("status")).equalsIgnoreCase("1000")) {
                        Toast.makeText(instance, mapResult.get("message"), Toast.LENGTH_SHORT).show();
                        if (dialogImage != null && dialogImage.isShowing())
                            dialogImage.dismiss();
                        viewImageVideo.setVisibility(View.VISIBLE);
                        img_video.setVisibility(View.VISIBLE);
                        fetchFromServer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (!(instance == null || instance.isFinishing()))
                LionUtilities.dismissProgressDialog(instance);
            String message = "Unknown error";
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    message = "Request timeout";
                } else if (error.getClass().equals(NoConnectionError.class)) {
                    message = "Failed to connect server";
                }
            } else {
                String result = new String(error.networkResponse.data);
                try {
                    JSONObject response = new JSONObject(result);
                    String status = response.getString("status");
                    String message_ = response.getString("message");
                    Log.e("Error Status", status);
                    Log.e("Error Message", message_);
                    if (error.networkResponse.statusCode == 404) {
                        message = "Resource not found";
                    } else if (error.networkResponse.statusCode == 401) {
                        message = message_ + " Please login again";
                    } else if (error.networkResponse.statusCode == 400) {
                        message = message_ + " Check your inputs";
                    } else if (error.networkResponse.statusCode == 500) {
                        message = message_ + " Something is getting wrong";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setMessage(message);
            builder.setCancelable(true);

            builder.setPositiveButton("Ok", (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            Log.i("Error", message);
            error.printStackTrace();
        }) {
            @NonNull
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_id", sessionDCM.schoolId);
                params.put("crt_user",sessionDCM.empNo);
                params.put("ss_doc_sub_category_id", mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
                params.put("ss_doc_category_id", mstSsDocSubCategoryBo.getSS_DOC_CATEGORY_ID());
                if (dtlSsDocUploadBoSchoolRr != null && dtlSsDocUploadBoSchoolRr.getSs_doc_name() != null)
                    params.put("ss_doc_name_old", dtlSsDocUploadBoSchoolRr.getSs_doc_name());
                params.put("latitude", up_lat.toString());
                params.put("longitude", up_lng.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The bytes come from LionUtilities.convertUritoByte on fileCompressVideo; without
                // that file no part is sent.
                if (fileCompressVideo != null && fileCompressVideo.exists()) {
                    params.put("ss_doc_name_temp", new DataPart(fileCompressVideo.getName(), LionUtilities.convertUritoByte(instance, Uri.fromFile(fileCompressVideo)), "application/image"));
                }
                return params;
            }
        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(360000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Needs the map fragment in the layout; getMapAsync delivers the map to onMapReady. It can run
     * several times, from getLocationPermission and from a location grant.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(instance);
    }

    /**
     * Ignored until onMapReady has stored the map; the camera jumps without animation.
     */
    private void moveCamera(LatLng latLng) {
        if (latLng != null) {
            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            }
        }
    }

    /**
     * Uses satellite view and draws the boundary here when it arrived before the map, because the
     * boundary callback draws only on a map that already exists; clearing first keeps one outline
     * across repeated calls.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady: Map is ready");
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (polygonOptions != null) {
            mMap.clear();
            mMap.addPolygon(polygonOptions);
        }
        if (mLocationPermissionGranted) {
            // Required before setMyLocationEnabled; it returns only when both permissions are
            // missing, which leaves the my-location layer and controls off.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            // Limits how far the user can zoom out.
            mMap.setMinZoomPreference(6.5f);
            UiSettings mapSettings;
            mapSettings = mMap.getUiSettings();
            mapSettings.setZoomControlsEnabled(true);
            mapSettings.setCompassEnabled(true);
        }
    }

    /**
     * Fetches the school's four boundary points and turns them into polygonOptions. Every
     * successful HTTP reply, whatever its status, then calls fetchFromServer and getBoundaryLimit,
     * so each capture tap that finds no boundary also refreshes the stored record and the limit.
     */
    @SuppressLint("LongLogTag")
    private void getApplicantLocationPointBySchoolId(MstSchRRAplLocationPoint bo) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        apiService.getApplicantLocationPointBySchoolId(bo).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    if (!(instance == null || instance.isFinishing()))
                        LionUtilities.dismissProgressDialog(instance);

                    WebResponseBo respondObject = response.body();
                    if (respondObject != null && respondObject.getStatus() != null && respondObject.getStatus().equalsIgnoreCase("1000")) {
                        mstSchRRAplLocationPoints = respondObject.getMstSchRRAplLocationPoints();
                        // The polygon is built when the list is non-empty, and drawn now if the map
                        // is ready, else in onMapReady. Without it the capture buttons have no
                        // boundary to test against.
                        if (mstSchRRAplLocationPoints.size() > 0) {
                            // Only the first row is used, and a point counts only when both of its
                            // coordinates are present.
                            MstSchRRAplLocationPoint model = mstSchRRAplLocationPoints.get(0);
                            LatLng currentLatLng1 = null, currentLatLng2 = null, currentLatLng3 = null, currentLatLng4 = null;

                            if (model.getPOINT_1_LATITUDE() != null && model.getPOINT_1_LONGITUDE() != null) {
                                currentLatLng1 = new LatLng(Double.parseDouble(model.getPOINT_1_LATITUDE()), Double.parseDouble(model.getPOINT_1_LONGITUDE()));
                            }

                            if (model.getPOINT_2_LATITUDE() != null && model.getPOINT_2_LONGITUDE() != null) {
                                currentLatLng2 = new LatLng(Double.parseDouble(model.getPOINT_2_LATITUDE()), Double.parseDouble(model.getPOINT_2_LONGITUDE()));
                            }

                            if (model.getPOINT_3_LATITUDE() != null && model.getPOINT_3_LONGITUDE() != null) {
                                currentLatLng3 = new LatLng(Double.parseDouble(model.getPOINT_3_LATITUDE()), Double.parseDouble(model.getPOINT_3_LONGITUDE()));
                            }

                            if (model.getPOINT_4_LATITUDE() != null && model.getPOINT_4_LONGITUDE() != null) {
                                currentLatLng4 = new LatLng(Double.parseDouble(model.getPOINT_4_LATITUDE()), Double.parseDouble(model.getPOINT_4_LONGITUDE()));
                            }

                            // If any of the four points is missing, no polygon is built and
                            // polygonOptions keeps its earlier value, so the capture buttons keep
                            // asking for the boundary.
                            if (currentLatLng1 != null && currentLatLng2 != null && currentLatLng3 != null && currentLatLng4 != null) {
                                // Points go in as 1, 2, 4, 3 with latitude as x and longitude as
                                // y; the list returned by ConvexHull becomes the outline, and x
                                // and y map back to latitude and longitude.
                                List<Point> convexHullPoints = new ArrayList<>();
                                convexHullPoints.add(new Point(currentLatLng1.latitude, currentLatLng1.longitude));
                                convexHullPoints.add(new Point(currentLatLng2.latitude, currentLatLng2.longitude));
                                convexHullPoints.add(new Point(currentLatLng4.latitude, currentLatLng4.longitude));
                                convexHullPoints.add(new Point(currentLatLng3.latitude, currentLatLng3.longitude));
                                ConvexHull convexHull = new ConvexHull(convexHullPoints);
                                List<Point> hullPoints = convexHull.findConvexHull();
                                List<LatLng> latLngList = new ArrayList<>();
                                for (Point point : hullPoints) {
                                    latLngList.add(new LatLng(point.getX(), point.getY()));
                                }
                                // Red stroke with default fill; it is drawn now if the map is
                                // ready, otherwise by onMapReady.
                                polygonOptions = new PolygonOptions().addAll(latLngList).strokeColor(Color.RED);
                                if (mMap != null) {
                                    mMap.clear();
                                    mMap.addPolygon(polygonOptions);
                                }
                            } else {
                                Toast.makeText(instance, "Please Add All 4 Points", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Runs after the boundary branch for every successful reply, so the stored
                    // record and the tolerance load once the boundary request returns.
                    fetchFromServer();
                    getBoundaryLimit();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {
                Log.d("Error", t.getMessage() + "");
                if (!(instance == null || instance.isFinishing()))
                    LionUtilities.dismissProgressDialog(instance);
            }
        });
    }

    /**
     * Highlights the photo button with a hint that cannot be dismissed; only a tap on the target
     * records it as seen.
     */
    void showTapTarget() {
        TapTargetView.showFor(this, TapTarget.forView(img_cap, "Here you capture photo", "Make sure you are in the boundary which is display in below map.").tintTarget(false).cancelable(false).outerCircleColor(R.color.colorPrimary).outerCircleAlpha(0.8f).targetCircleColor(R.color.introBg).descriptionTextSize(18).transparentTarget(false).descriptionTextColor(R.color.colorSecondaryLight).targetRadius(50), new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                SharedPreferences sharedPreferences = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("TAP_TARGET_UP_S", "Y");
                editor.apply();
            }
        });
    }

    /**
     * Requests the tolerance with an empty request object. Any reply with a non-null status
     * replaces b_limit: 35 lets a position 30 m outside the outline pass. Failures keep the
     * current value.
     */
    private void getBoundaryLimit() {
        Newschapllocationpoint newschapllocationpoint = new Newschapllocationpoint();
        apiService.getBoundaryLimit(newschapllocationpoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NonNull Call<WebResponseBo> call, @NonNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo respondObject = response.body();
                    if (respondObject != null && respondObject.getStatus() != null) {
                        b_limit = respondObject.getB_limit();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebResponseBo> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Starts a new VideoCompressor on each call, because an AsyncTask instance can execute only
     * once.
     */
    public void compress() {
        new VideoCompressor().execute();
    }

    /**
     * Compresses fileVideo off the main thread and uploads the result. onPreExecute shows
     * progressBar, doInBackground runs MediaController.convertVideo and returns its path, and
     * onPostExecute on the main thread closes the dialog, deletes the original recording and
     * uploads if the video dialog is still open.
     */
    class VideoCompressor extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(instance);
            progressBar.setTitle("Please Wait.....");
            progressBar.setMessage("Start video compression");
            progressBar.show();
            Log.d("NewImageUploadActivity2", "Start video compression");
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A null fileVideo passes an empty path; a null or empty result skips the upload in
            // onPostExecute.
            String videoCompress = MediaController.getInstance().convertVideo(fileVideo != null ? fileVideo.getPath() : "");
            if (videoCompress == null || videoCompress.isEmpty()) {
                Log.e("NewImageUploadActivity2", "Video compression failed or returned empty result.");
            }
            return videoCompress;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            if (compressedFilePath != null && !compressedFilePath.isEmpty()) {
                fileCompressVideo = new File(compressedFilePath);
                // The original is deleted only once the compressed file exists, so a failed
                // compression keeps the recording.
                if (fileCompressVideo.exists()) {
                    if (fileVideo != null && fileVideo.exists()) {
                        boolean deleted = fileVideo.delete();
                        Log.d("NewImageUploadActivity2", "Original file deletion status: " + deleted);
                    } else {
                        Log.w("NewImageUploadActivity2", "Original file is null or does not exist.");
                    }
                    Log.d("NewImageUploadActivity2", "Compression successfully! " + compressedFilePath);
                    // If the user closed the preview during compression, the compressed file stays
                    // on disk but nothing is sent.
                    if (dialogVideo != null && dialogVideo.isShowing())
                        MakeCallRequestUploadVideo(dialogVideo);

                }
            } else {
                Log.e("NewImageUploadActivity2", "Compressed file path is null or empty.");
            }
        }
    }
}
