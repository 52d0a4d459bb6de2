/*
 * Lets a school user capture and upload a geotagged photo and a short video for one additional
 * class section, but only while at, or within a server-set distance of, the school's four-corner
 * boundary. On each resume it asks the server whether the section is frozen and loads the boundary
 * corners. A successful boundary response then loads the already stored documents and the distance
 * limit. Location callbacks keep up_lat and up_lng current and recentre a satellite map that shows
 * the boundary polygon. Photos go camera, preview dialog, rendered bitmap, multipart upload;
 * videos go camera, preview dialog, background compression, multipart upload. Each successful
 * upload reloads the stored document state.
 */
package com.briromex.sts.ActivitiesPkg.school_additional_sections;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewSchool.ViewVideoActivity;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so initMap can hand this activity to getMapAsync; the ImageClick
 * callbacks further down have empty bodies.
 */
public class SchoolAdditionalSectionUploadPhotoActivity extends AppCompatActivity implements ImageClick, OnMapReadyCallback {
    private static final String TAG = "NewImageUploadActivity2";
    /**
     * Request code for the photo camera intent, used by the capture prompt, by the code-101
     * permission path and by onActivityResult.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_VIDEO_FILE = 3;
    private ImageButton img_cap, img_video;
    /**
     * fileVideo holds the raw camera recording, fileCompressVideo the compressed copy that is
     * uploaded, fileFetchVideo a stored server video written out for playback, and fileImage the
     * photo camera target.
     */
    private File fileVideo, fileImage, fileFetchVideo, fileCompressVideo;
    private Uri fileUri;
    private ConstraintLayout layout_image;
    private VideoView videoview;
    private TextView txt_question, textRe, txt_metadata, txtVideoTimer;
    private ImageView viewImage;
    private LinearLayout viewImg, viewVideo;
    private DtlAdditionalSectionDetails dtlAdditionalSectionDetails;
    private ProgressBar progress;
    private ProgressDialog progressBar;
    /**
     * An empty pathImage or pathVideo tells the upload button and onActivityResult that no capture
     * target exists; the dialog close buttons reset them to empty.
     */
    String pathImage = "", pathVideo = "", image64String = "", fname = "", pdf64String = "";
    /**
     * Coordinates of the latest fix. Both still at 0.0 are read by the capture buttons as no fix
     * yet, and their string forms go to the server as latitude and longitude.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    /**
     * Format for the capture time written into the photo's metadata line.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    /**
     * Compact twelve-digit timestamp used in temp file name prefixes after dtl_sec_id and an
     * underscore.
     */
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");
    private APIInterface apiService;
    /**
     * Rebuilt from APIClient on every freeze check; all other calls use apiService.
     */
    public APIInterface apiInterface;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set to this in onCreate and used by lambdas and network callbacks as their Context and for
     * isFinishing checks.
     */
    private SchoolAdditionalSectionUploadPhotoActivity instance;
    /**
     * The session row is read once in onCreate; its schoolId goes into the boundary request and
     * into every upload.
     */
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    public SessionDCM sessionDCM = new SessionDCM();
    /**
     * Zoom level moveCamera applies on every location fix.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final int REQUEST_CHECK_SETTINGS = 199;
    /**
     * Becomes true once both location permissions are known to be held; onMapReady turns on the
     * my-location layer only when it is true.
     */
    private boolean mLocationPermissionGranted = false;
    private GoogleMap mMap;
    /**
     * Stays null until a boundary response yields all four corners, and both capture buttons
     * refuse to go on while it is null.
     */
    private PolygonOptions polygonOptions = null;
    /**
     * Boundary records from the latest successful response; only the first entry's corners are
     * used.
     */
    List<MstSchRRAplLocationPoint> mstSchRRAplLocationPoints;
    /**
     * Shared by displayLocationSettingsRequest and getLocationPermission, each of which replaces
     * it with a 1000 ms balanced-power request.
     */
    private LocationRequest mLocationRequest;
    /**
     * Distance in metres outside the polygon that still permits capture. It starts at 20 and
     * getBoundaryLimit replaces it; with 20, a fix 15 m from the nearest boundary point passes and
     * one 25 m away does not.
     */
    int b_limit = 20;

    /**
     * Kept as a field so VideoCompressor can check whether the preview dialog is still open before
     * it uploads.
     */
    private Dialog dialogVideo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_asupload_photo);
        // instance must be set before any listener or callback runs, since they all use it as
        // their Context.
        instance = this;
        // The same client starts updates in getLocationPermission and stops them in onPause.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // App-wide Retrofit interface used by every call except the freeze check.
        apiService = STSApp.getAppInstance().getApiRef();

        // Pads the root view by the system bar insets, so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        {
            // Colours the status bar and asks for dark status bar icons suited to a light
            // background.
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        }

        // The toolbar becomes the action bar, and its up arrow is routed through
        // onSupportNavigateUp.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Upload Class Section");
        getSupportActionBar().setTitle("Upload Class Section");

        // The section arrives as JSON in the "data" extra. It supplies dtl_sec_id, standard and
        // section_no to every request, and fetchFromServer replaces it once the server reports
        // stored documents.
        dtlAdditionalSectionDetails = new Gson().fromJson(getIntent().getStringExtra("data"), DtlAdditionalSectionDetails.class);
        try {
            // Takes the first stored session row. When the table is empty, sessionDCM stays the
            // newly built object, and an SQLException is only printed.
            if (sessionDAO.getAll().size() > 0) {
                sessionDCM = (SessionDCM) sessionDAO.getAll().get(0);
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // init must run before onclick and setData, because both use the views it looks up.
        init();
        onclick();
        setData();
        // The tap-target hint keeps showing until its key holds a value, and showTapTarget writes
        // that value only when the user taps the target.
        SharedPreferences sp = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
        String tapKey = "TAP_TARGET_UP_S";
        String tapKeyData = sp.getString(tapKey, "");
        if (tapKeyData.isEmpty()) {
            showTapTarget();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start checks device location settings, then either starts location updates or asks
        // for permission.
        displayLocationSettingsRequest(instance);
        getLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks again whether the section is frozen and reloads the boundary; the
        // boundary response then loads stored documents and the distance limit.
        checkAdditionalSectionFreezeorNot();
        // The boundary request carries only the school id from the session.
        MstSchRRAplLocationPoint mstSchRRAplLocationPoint = new MstSchRRAplLocationPoint();
        mstSchRRAplLocationPoint.setSCHOOL_ID(sessionDCM.schoolId);
        getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop while paused; only getLocationPermission requests them again, and onStart
        // and the capture buttons call it.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    private void setData() {
        // Builds the heading from section number and name, for example "3" and "Library" give "Q.
        // 3 Library".
        txt_question.setText("Q. " + dtlAdditionalSectionDetails.getSection_no() + " " + dtlAdditionalSectionDetails.getSection_name());
    }

    private void init() {
        progress = findViewById(R.id.progress);
        txt_question = findViewById(R.id.txt_question);
        img_cap = findViewById(R.id.img_cap);
        img_video = findViewById(R.id.img_video);
        viewImg = findViewById(R.id.viewImg);
        viewVideo = findViewById(R.id.viewVideo);
    }

    private void onclick() {
        // Photo capture passes three gates in turn: a location fix must exist, the boundary
        // polygon must be built, and the fix must lie inside the polygon or within b_limit metres
        // of it.
        img_cap.setOnClickListener(v -> {
            // Both coordinates at 0.0 means no location callback has arrived yet, so permission
            // and updates are requested again.
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else if (polygonOptions == null) {
                // polygonOptions is assigned only after a boundary response with all four corners.
                Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
            } else {
                // The geodesic flag true treats the polygon edges as great-circle segments.
                if (PolyUtil.containsLocation(new LatLng(up_lat, up_lng), polygonOptions.getPoints(), true)) {
                    // An empty flag and a null bitmap open the dialog in capture mode.
                    openSelectDialogImage("", null);
                } else {
                    // Outside the polygon, the distance in metres to the point
                    // LionUtilities.findNearestPoint returns is compared with b_limit. With the
                    // default 20, a 12 m gap opens the dialog and a 30 m gap shows the boundary
                    // toast.
                    LatLng nearest = LionUtilities.findNearestPoint(new LatLng(up_lat, up_lng), polygonOptions.getPoints());
                    double distance = SphericalUtil.computeDistanceBetween(new LatLng(up_lat, up_lng), nearest);
                    if (distance <= b_limit) {
                        openSelectDialogImage("", null);
                    } else {
                        Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Video capture uses the same location and boundary gates as the photo button, then
        // records straight into a new temp .mp4 exposed through the app's FileProvider authority.
        img_video.setOnClickListener(v -> {
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else if (polygonOptions == null) {
                Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
            } else {
                if (PolyUtil.containsLocation(new LatLng(up_lat, up_lng), polygonOptions.getPoints(), true)) {
                    // The prefix is dtl_sec_id, an underscore and the compact timestamp.
                    // createTempFile inserts random digits before ".mp4" and creates a new file,
                    // so repeated captures do not overwrite each other.
                    String filePath = dtlAdditionalSectionDetails.getDtl_sec_id() + "_" + dateTimeFormat3.format(new Date());
                    File file = getExternalFilesDir("");
                    try {
                        fileVideo = File.createTempFile(filePath, ".mp4", file);
                        pathVideo = fileVideo.getAbsolutePath();
                        // The camera app writes through this content URI, while pathVideo keeps
                        // the real path so onActivityResult can check the file afterwards.
                        fileUri = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileVideo);
                        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // Inside the polygon the recording is capped at 30 seconds; the
                        // within-tolerance branch below caps it at 90.
                        i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                        // Quality 1 asks the camera for high quality.
                        i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        // 111111 is the request code onActivityResult checks for videos.
                        startActivityForResult(i, 111111);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    LatLng nearest = LionUtilities.findNearestPoint(new LatLng(up_lat, up_lng), polygonOptions.getPoints());
                    double distance = SphericalUtil.computeDistanceBetween(new LatLng(up_lat, up_lng), nearest);
                    if (distance <= b_limit) {
                        String filePath = dtlAdditionalSectionDetails.getDtl_sec_id() + "_" + dateTimeFormat3.format(new Date());
                        File file = getExternalFilesDir("");
                        try {
                            fileVideo = File.createTempFile(filePath, ".mp4", file);
                            pathVideo = fileVideo.getAbsolutePath();
                            fileUri = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileVideo);
                            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 90);
                            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            startActivityForResult(i, 111111);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Each tap fetches the stored document from the server again. fetchFromServer makes these
        // views visible only when the matching document name exists.
        viewImg.setOnClickListener(v -> getImage(dtlAdditionalSectionDetails));


        viewVideo.setOnClickListener(v -> {
            getVideo(dtlAdditionalSectionDetails);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds a new dialog that cannot be cancelled on each call and repoints textRe, viewImage,
     * txt_metadata and layout_image at its views; onActivityResult later updates those views when
     * the camera returns. Flag "Y" with a bitmap shows a stored photo read-only, and any other
     * call starts in capture mode.
     */
    private void openSelectDialogImage(String flag, Bitmap decodedByte) {
        View view = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_image, null);
        Dialog dialogImage = new Dialog(instance);
        dialogImage.setCancelable(false);
        dialogImage.setContentView(view);
        dialogImage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textRe = view.findViewById(R.id.textRe);
        viewImage = view.findViewById(R.id.viewImage);
        txt_metadata = view.findViewById(R.id.txt_metadata);
        layout_image = view.findViewById(R.id.layout_image);
        textRe.setVisibility(View.VISIBLE);
        Button uploadImages = view.findViewById(R.id.uploadImages);
        ImageButton img_close = view.findViewById(R.id.img_close);
        TextView txt_question = view.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);
        // The question line is filled but left hidden.
        txt_question.setText(Html.fromHtml("<b>Q ID." + dtlAdditionalSectionDetails.getDtl_sec_id() + "</b> " + dtlAdditionalSectionDetails.getSection_name()));

        // Tapping the capture prompt creates a fresh temp .jpg and launches the camera into it.
        // Each retake replaces fileImage and pathImage, so the upload uses the last capture.
        textRe.setOnClickListener(v -> {
            fname = dtlAdditionalSectionDetails.getDtl_sec_id() + "_" + dateTimeFormat3.format(new Date());
            File file = getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", file);
                pathImage = fileImage.getAbsolutePath();
                Uri uri1 = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
        // View mode hides the capture prompt, upload button and metadata, leaving only the decoded
        // image. When decodedByte is null, the dialog keeps its capture layout.
        if (flag.equalsIgnoreCase("Y")) {
            if (decodedByte != null) {
                viewImage.setVisibility(View.VISIBLE);
                textRe.setVisibility(View.GONE);
                layout_image.setVisibility(View.VISIBLE);
                uploadImages.setVisibility(View.GONE);
                txt_metadata.setVisibility(View.GONE);
                viewImage.setImageBitmap(decodedByte);
            }
        }
        // Upload needs a capture path. It then renders layout_image at its on-screen size into a
        // bitmap, so the upload holds what the preview draws rather than the raw camera file.
        uploadImages.setOnClickListener(v -> {
            try {
                if (pathImage.isEmpty()) {
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                } else if (fileImage.exists() && fileImage.length() < 0) {
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                } else {
                    Bitmap bitmap = loadBitmapFromView(layout_image, layout_image.getWidth(), layout_image.getHeight());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] bytesImage = byteArrayOutputStream.toByteArray();
                    // The dialog is passed on so that a status-1000 response can dismiss it.
                    MakeCallRequestUploadImage(bytesImage, dialogImage);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });

        // Closing discards the capture state so the next dialog starts empty; the temp file itself
        // is left on disk.
        img_close.setOnClickListener(v -> {
            dialogImage.dismiss();
            pathImage = "";
            image64String = "";
            fname = "";
            fileImage = null;
            pdf64String = "";
        });


        // Showing a dialog on a finishing activity fails, so it is skipped then.
        if (instance != null && !instance.isFinishing()) {
            dialogImage.show();
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the given size; at 4 bytes per pixel, a 1080 by
     * 720 layout takes 3,110,400 bytes. It returns null when both sizes are zero or negative, and
     * also when createBitmap rejects the size, for example a zero width with a positive height.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        try {
            if (width > 0 || height > 0) {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.draw(c);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Builds the video preview dialog, plays the given file at once and shows a countdown. An
     * empty flag keeps the upload button and any other flag hides it; the dialog is stored in
     * dialogVideo so the compressor can tell whether it is still open.
     */
    private void openSelectDialogVideo(File file, String flag) {
        View view = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_video, null);
        dialogVideo = new Dialog(instance);
        dialogVideo.setCancelable(false);
        dialogVideo.setContentView(view);
        dialogVideo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textRe = view.findViewById(R.id.textRe);
        videoview = view.findViewById(R.id.videoview);
        txtVideoTimer = view.findViewById(R.id.txtVideoTimer);
        layout_image = view.findViewById(R.id.layout_image);
        Button uploadImages = view.findViewById(R.id.uploadVideo);
        ImageButton img_close = view.findViewById(R.id.img_close);
        TextView txt_question = view.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);
        txt_question.setText(Html.fromHtml("<b>Q ID." + dtlAdditionalSectionDetails.getDtl_sec_id() + "</b> " + dtlAdditionalSectionDetails.getSection_name()));
        textRe.setVisibility(View.GONE);
        videoview.setVisibility(View.VISIBLE);
        txtVideoTimer.setVisibility(View.VISIBLE);
        videoview.setVideoURI(Uri.fromFile(file));
        videoview.start();
        // The duration is known only once the player is prepared. A background thread then
        // refreshes the countdown every 500 ms through txtVideoTimer.post, because views may only
        // be touched on the main thread.
        videoview.setOnPreparedListener(mediaPlayer -> {
            int mediaFileLengthInMilliseconds = videoview.getDuration();
            Thread thread = new Thread(() -> {
                while (true) {
                    txtVideoTimer.post(() -> {
                        // Remaining whole seconds: for a 25000 ms video at position 9600 ms this
                        // is 15400 / 1000 = 15, shown as "00:15". Single digits are not padded, so
                        // 5 seconds shows "00:5".
                        int counterDuration = (mediaFileLengthInMilliseconds - videoview.getCurrentPosition()) / 1000;
                        txtVideoTimer.setText("00:" + counterDuration);
                    });
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The loop ends only once the playback position reaches the duration read when
                    // the player was prepared.
                    if (videoview.getCurrentPosition() >= mediaFileLengthInMilliseconds) {
                        break;
                    }
                }
            });
            thread.start();
        });
        if (!flag.isEmpty()) {
            uploadImages.setVisibility(View.GONE);
        }
        // Upload first compresses the recording in the background; VideoCompressor starts the
        // upload when compression produces a file.
        uploadImages.setOnClickListener(view1 -> {
            try {
                if (fileVideo.exists()) {
                    compress();
                } else {
                    Toast.makeText(instance, "Please Capture Video Again", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
        // Closing clears the video state, and fileVideo becomes null, so nothing from this
        // recording can be compressed afterwards.
        img_close.setOnClickListener(v -> {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant under request code 101, opens the photo camera into a new temp file prefixed
        // with the current fname.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            File file = getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", file);
                fileImage.setWritable(true, true);
                pathImage = fileImage.getAbsolutePath();
                Uri uri = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Location permission counts as granted only when every requested permission is granted;
        // any denial returns without changing state.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult:permission failed");
                        return;
                    }
                }
                // This path initialises the map but starts no location updates; those begin the
                // next time getLocationPermission runs with both permissions held.
                mLocationPermissionGranted = true;
                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                initMap();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // textRe, viewImage and the other views belong to the most recently opened image dialog,
        // because openSelectDialogImage reassigns these fields on every call.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // pathImage is empty after the close button ran, so a late camera result changes
            // nothing.
            if (!pathImage.isEmpty()) {
                try {
                    textRe.setVisibility(View.GONE);
                    viewImage.setVisibility(View.VISIBLE);
                    txt_metadata.setVisibility(View.VISIBLE);
                    layout_image.setVisibility(View.VISIBLE);
                    // Glide loads the saved file into the preview, centre-cropped.
                    Glide.with(instance).load(Uri.fromFile(fileImage)).centerCrop().into(viewImage);
                    // The metadata line joins dtl_sec_id, the capture time as dd-MMM-yyyy HH:mm:ss
                    // and the current coordinates, for example "12_<time>_22.5,72.8".
                    txt_metadata.setText(dtlAdditionalSectionDetails.getDtl_sec_id() + "_" + dateTimeFormat2.format(new Date()) + "_" + up_lat + "," + up_lng);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // The video branch does not look at resultCode. It opens the preview only if pathVideo is
        // set and the camera left a non-empty file, so a recording that wrote nothing is ignored.
        if (requestCode == 111111 && !pathVideo.isEmpty()) {
            // Video captured and saved to fileUri specified in the Intent
            if (fileVideo.exists() && fileVideo.length() > 0) {
                openSelectDialogVideo(fileVideo, "");
            }
        }
    }

    /**
     * When both fine and coarse permissions are held, it starts 1000 ms balanced-power updates and
     * initialises the map. Otherwise it asks for both permissions, and onRequestPermissionsResult
     * carries on from there.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // Called from onStart and the click handlers, so the looper is the main one, and
                // mLocationCallback can move the map camera directly.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                initMap();
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Asks Play services whether the device location settings can satisfy a 1000 ms balanced-power
     * request. When they need changing, startResolutionForResult shows the system dialog under
     * REQUEST_CHECK_SETTINGS.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            // The client is needed only for this one check, so it disconnects as soon as the
            // result arrives.
            googleApiClient.disconnect();
            final Status status = result1.getStatus();
            // Status codes other than these three fall through with no action.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.i(TAG, "Location settings are not satisfied. Show the user " + "a dialog to upgrade location settings ");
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
     * Each batch of fixes overwrites up_lat and up_lng with the newest one and recentres the map
     * on it, so the camera follows the user on every update.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NotNull LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                up_lat = location.getLatitude();
                up_lng = location.getLongitude();
                moveCamera(new LatLng(up_lat, up_lng));

            }
        }
    };

    /**
     * Reloads the section from the server to learn which documents are already stored. A stored
     * photo swaps the capture button for viewImg, and a stored video swaps img_video for
     * viewVideo. It runs after each successful boundary response and after each status-1000
     * upload.
     */
    private void fetchFromServer() {
        progress.setVisibility(View.VISIBLE);

        // Only dtl_sec_id is sent.
        DtlAdditionalSectionDetails dtlAdditionalSectionDetails1 = new DtlAdditionalSectionDetails();
        dtlAdditionalSectionDetails1.setDtl_sec_id(dtlAdditionalSectionDetails.getDtl_sec_id());
        Call<WebResponseBo> call = apiService.getDocumentAdditionalSectionByDocId(dtlAdditionalSectionDetails1);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NotNull Call<WebResponseBo> call, @NotNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null && webResponseBo.getStatus().equalsIgnoreCase("1000")) {


                        if (webResponseBo.getAdditionalSectionDetails() != null && webResponseBo.getAdditionalSectionDetails().getPhoto_doc_name() != null
                                && !webResponseBo.getAdditionalSectionDetails().getPhoto_doc_name().isEmpty()) {
                            // The server copy replaces the local section, so later uploads send
                            // its stored names as old_doc_name.
                            dtlAdditionalSectionDetails = webResponseBo.getAdditionalSectionDetails();
                            viewImg.setVisibility(View.VISIBLE);
                            img_cap.setVisibility(View.GONE);
                        }

                        if (webResponseBo.getAdditionalSectionDetails() != null && webResponseBo.getAdditionalSectionDetails().getVideo_doc_name() != null
                                && !webResponseBo.getAdditionalSectionDetails().getVideo_doc_name().isEmpty()) {
                            dtlAdditionalSectionDetails = webResponseBo.getAdditionalSectionDetails();
                            viewVideo.setVisibility(View.VISIBLE);
                            img_video.setVisibility(View.GONE);
                        } else {
                            progress.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<WebResponseBo> call, @NotNull Throwable t) {
                // Failures are only logged, and the progress bar keeps its state.
                Log.d("Error", "" + t.getMessage());

            }
        });


    }

    /**
     * Fetches the stored photo as Base64 text in the message field, by photo document name in
     * folder "additionalSectionDocUpload", and shows it read-only.
     */
    private void getImage(DtlAdditionalSectionDetails dtlAdditionalSectionDetails) {
        NewSchoolLoginBo newSchoolLoginBo = new NewSchoolLoginBo();
        newSchoolLoginBo.setDocName(dtlAdditionalSectionDetails.getPhoto_doc_name());
        newSchoolLoginBo.setFolderName("additionalSectionDocUpload");

        Call<WebResponseBo> call = apiService.getPhotoBase64(newSchoolLoginBo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NotNull Call<WebResponseBo> call, @NotNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null && webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                        progress.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                        img_cap.setVisibility(View.GONE);

                        byte[] decodedString = Base64.decode(webResponseBo.getMessage(), Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not an image, and
                        // openSelectDialogImage then keeps its capture layout.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        openSelectDialogImage("Y", decodedByte);


                    }

                }
                // The progress dialog is dismissed whether or not the status was 1000, unless the
                // activity is finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(@NotNull Call<WebResponseBo> call, @NotNull Throwable t) {
                Log.d("Error", "" + t.getMessage());

                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * Fetches the stored video as Base64 text, writes it to a temp .mp4 and opens
     * ViewVideoActivity with that path.
     */
    private void getVideo(DtlAdditionalSectionDetails dtlAdditionalSectionDetails) {

        NewSchoolLoginBo newSchoolLoginBo = new NewSchoolLoginBo();
        newSchoolLoginBo.setDocName(dtlAdditionalSectionDetails.getVideo_doc_name());
        newSchoolLoginBo.setFolderName("additionalSectionDocUpload");

        Call<WebResponseBo> call = apiService.getVideoBase64(newSchoolLoginBo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NotNull Call<WebResponseBo> call, @NotNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null && webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                        progress.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                        img_cap.setVisibility(View.GONE);

                        byte[] decodedString = Base64.decode(webResponseBo.getMessage(), Base64.DEFAULT);

                        try {
                            // The prefix is the stored name up to its first dot, so "abc.mp4"
                            // gives "abc". createTempFile rejects prefixes shorter than three
                            // characters, and that exception is only logged below.
                            String filePath = dtlAdditionalSectionDetails.getVideo_doc_name().split("\\.")[0];
                            File file = getExternalFilesDir("");

                            fileFetchVideo = File.createTempFile(filePath, ".mp4", file);

                            // All bytes are written and the stream is closed before the viewer
                            // starts, so the viewer reads a complete file.
                            FileOutputStream fos = new FileOutputStream(fileFetchVideo);
                            fos.write(decodedString);
                            fos.close();
                            if (fileFetchVideo.exists()) {
                                Intent intentVideo = new Intent(instance, ViewVideoActivity.class);
                                intentVideo.putExtra("file", fileFetchVideo.getPath());
                                startActivity(intentVideo);
                            }
                        } catch (Exception exception) {
                            // File errors are logged, and no viewer opens.
                            Log.e("Error", exception.toString());
                        }
                    }

                }
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(@NotNull Call<WebResponseBo> call, @NotNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });


    }

    /**
     * Uploads a captured photo as a multipart POST with pv_type "P". The byte argument is the
     * rendered PNG from the dialog, and that dialog is dismissed on server status 1000.
     */
    public void MakeCallRequestUploadImage(byte[] image64String, Dialog dialog) {

        // The progress dialog stays up until the response or error listener runs.
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);
        Log.e("urrrrrrrrrrr", FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveAdditionalSectionDocumentsSchool.htm");
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveAdditionalSectionDocumentsSchool.htm",
                response -> {
                    // The body is parsed into a JSON value, and LionUtilities.returnMessage turns
                    // it into a map whose "status" and "message" keys drive the outcome. 999 shows
                    // the message in an alert; 1000 shows a toast, closes the dialog and refreshes
                    // stored documents; any other status does nothing further.
                    String result = new String(response.data);
                    Log.e("reswssurrrrrrrrrrr", result);
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                    try {
                        final Object json = new JSONTokener(result).nextValue();
                        HashMap<String, String> stringStringHashMap = LionUtilities.returnMessage(json);

                        if (!stringStringHashMap.isEmpty()) {
                            if (stringStringHashMap.get("status") != null && Objects.requireNonNull(stringStringHashMap.get("status")).equalsIgnoreCase("999")) {
                                AlertDialog.Builder ab = new AlertDialog.Builder(instance);
                                ab.setMessage(stringStringHashMap.get("message"));
                                ab.setCancelable(true);
                                ab.setPositiveButton("Ok", (dialog1, which) -> dialog1.cancel());
                                ab.create().show();
                            } else if (stringStringHashMap.get("status") != null && Objects.requireNonNull(stringStringHashMap.get("status")).equalsIgnoreCase("1000")) {
                                Toast.makeText(instance, stringStringHashMap.get("message"), Toast.LENGTH_SHORT).show();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // The refresh makes viewImg appear and hides the photo button now
                                // that a photo is stored.
                                fetchFromServer();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }

                    // Without a network response, only a timeout or a no-connection error gets its
                    // own text, matched by exact class; anything else stays "Unknown error".
                    String errorMessage = "Unknown error";
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        // With a response, the body must be JSON holding both status and message,
                        // or getString throws and the text stays "Unknown error". The status code
                        // then picks the text: a 401 with message "Session expired" becomes
                        // "Session expired Please login again", while codes other than 404, 401,
                        // 400 and 500 keep "Unknown error".
                        String result = new String(networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message", message);

                            if (networkResponse.statusCode == 404) {
                                errorMessage = "Resource not found";
                            } else if (networkResponse.statusCode == 401) {
                                errorMessage = message + " Please login again";
                            } else if (networkResponse.statusCode == 400) {
                                errorMessage = message + " Check your inputs";
                            } else if (networkResponse.statusCode == 500) {
                                errorMessage = message + " Something is getting wrong";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AlertDialog.Builder ab = new AlertDialog.Builder(instance);
                    ab.setMessage(errorMessage);
                    ab.setCancelable(true);
                    ab.setPositiveButton("Ok", (dlg, which) -> dlg.cancel());
                    ab.create().show();

                    Log.i("Error", errorMessage);
                    error.printStackTrace();


                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_id", sessionDCM.schoolId);
                params.put("pv_type", "P");
                params.put("dtl_sec_id", dtlAdditionalSectionDetails.getDtl_sec_id());
                params.put("standard", dtlAdditionalSectionDetails.getStandard());
                params.put("section_no", dtlAdditionalSectionDetails.getSection_no());
                if (dtlAdditionalSectionDetails != null && dtlAdditionalSectionDetails.getPhoto_doc_name() != null &&
                        !"".equalsIgnoreCase(dtlAdditionalSectionDetails.getPhoto_doc_name())) {
                    params.put("old_doc_name", dtlAdditionalSectionDetails.getPhoto_doc_name());
                }
                // The coordinates are read when Volley builds the body, so they reflect the latest
                // fix at send time rather than at capture.
                params.put("latitude", up_lat.toString());
                params.put("longitude", up_lng.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (fileImage != null && fileImage.exists()) {
                    String[] split = pathImage.split("/");
                    params.put("doc_name_temp", new DataPart(pathImage.split("/")[split.length - 1], image64String, "application/image"));
                }
                return params;
            }

        };

        // Timeout 500 × 720 = 360000 ms, which is six minutes, with one retry and a backoff
        // multiplier of 1.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 720, 1, 1));
        // Queued on the shared Volley queue, which delivers both listeners on the main thread.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Same request flow as the photo upload but with pv_type "V". The file part is the compressed
     * video, and old_doc_name carries the stored video name when one exists.
     */
    public void MakeCallRequestUploadVideo(Dialog dialog) {

        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveAdditionalSectionDocumentsSchool.htm",
                response -> {
                    String result = new String(response.data);
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                    try {
                        final Object json = new JSONTokener(result).nextValue();
                        HashMap<String, String> stringStringHashMap = LionUtilities.returnMessage(json);

                        if (!stringStringHashMap.isEmpty()) {
                            if (stringStringHashMap.get("status") != null && Objects.requireNonNull(stringStringHashMap.get("status")).equalsIgnoreCase("999")) {
                                AlertDialog.Builder ab = new AlertDialog.Builder(instance);
                                ab.setMessage(stringStringHashMap.get("message"));
                                ab.setCancelable(true);
                                ab.setPositiveButton("Ok", (dialog1, which) -> dialog1.cancel());
                                ab.create().show();
                            } else if (stringStringHashMap.get("status") != null && Objects.requireNonNull(stringStringHashMap.get("status")).equalsIgnoreCase("1000")) {
                                Toast.makeText(instance, stringStringHashMap.get("message"), Toast.LENGTH_SHORT).show();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // The refresh reveals viewVideo and hides the video button now
                                // that a video is stored.
                                fetchFromServer();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }

                    // Error text is chosen exactly as in the photo upload: timeout or no
                    // connection without a response, otherwise by HTTP status after parsing the
                    // JSON body.
                    String errorMessage = "Unknown error";
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        String result = new String(networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message", message);

                            if (networkResponse.statusCode == 404) {
                                errorMessage = "Resource not found";
                            } else if (networkResponse.statusCode == 401) {
                                errorMessage = message + " Please login again";
                            } else if (networkResponse.statusCode == 400) {
                                errorMessage = message + " Check your inputs";
                            } else if (networkResponse.statusCode == 500) {
                                errorMessage = message + " Something is getting wrong";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AlertDialog.Builder ab = new AlertDialog.Builder(instance);
                    ab.setMessage(errorMessage);
                    ab.setCancelable(true);
                    ab.setPositiveButton("Ok", (dlg, which) -> dlg.cancel());
                    ab.create().show();

                    Log.i("Error", errorMessage);
                    error.printStackTrace();


                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_id", sessionDCM.schoolId);
                params.put("pv_type", "V");
                params.put("dtl_sec_id", dtlAdditionalSectionDetails.getDtl_sec_id());
                params.put("standard", dtlAdditionalSectionDetails.getStandard());
                params.put("section_no", dtlAdditionalSectionDetails.getSection_no());
                if (dtlAdditionalSectionDetails != null && dtlAdditionalSectionDetails.getVideo_doc_name() != null &&
                        !"".equalsIgnoreCase(dtlAdditionalSectionDetails.getVideo_doc_name())) {
                    params.put("old_doc_name", dtlAdditionalSectionDetails.getVideo_doc_name());
                }
                params.put("latitude", up_lat.toString());
                params.put("longitude", up_lng.toString());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Only the compressed file is sent, read fully into memory through
                // LionUtilities.convertUritoByte; without it the request goes out with no file
                // part.
                if (fileCompressVideo != null && fileCompressVideo.exists()) {
                    params.put("doc_name_temp", new DataPart(fileCompressVideo.getName(), LionUtilities.convertUritoByte(instance, Uri.fromFile(fileCompressVideo)), "application/image"));
                }
                return params;
            }

        };

        // Same six-minute timeout and single retry as the photo upload.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 720, 1, 1));
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * The ImageClick callbacks have no body here; this screen handles its images through its own
     * click listeners.
     */
    @Override
    public void imageclick(SatsSchoolProfileImage satsSchoolProfileImage, Bitmap bitmap, String error, int position) {


    }

    @Override
    public void imageclickOffline(UpdateSchoolProfile satsSchoolProfileImage, Bitmap bitmap, String error, int position) {


    }

    @Override
    public void pdfclick(SatsSchoolProfileImage satsSchoolProfileImage) {
    }

    /**
     * Requests the map from the fragment with id map, and onMapReady receives it. It runs on each
     * confirmation of location permission, so getMapAsync may be called more than once.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(instance);
    }

    /**
     * Does nothing until onMapReady has stored the map, so fixes that arrive earlier do not move
     * the camera.
     */
    private void moveCamera(LatLng latLng) {
        if (latLng != null) {
            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            }
        }
    }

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
            // The my-location layer needs its own runtime permission check; this returns only when
            // both location permissions are missing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            // Limits zooming out to level 6.5.
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        }
    }


    /**
     * Fetches the school's boundary corners and builds the polygon that gates capture. It then
     * loads the stored documents and the boundary limit, with a progress dialog shown until the
     * call finishes.
     */
    private void getApplicantLocationPointBySchoolId(MstSchRRAplLocationPoint mstSchRRAplLocationPoint) {

        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);

        Call<WebResponseBo> call = apiService.getApplicantLocationPointBySchoolId(mstSchRRAplLocationPoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NotNull Call<WebResponseBo> call, @NotNull Response<WebResponseBo> response) {

                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null &&
                            webResponseBo.getStatus().equalsIgnoreCase("1000")) {

                        mstSchRRAplLocationPoints = webResponseBo.getMstSchRRAplLocationPoints();

                        // The polygon is built when the list is non-empty, and drawn now if the
                        // map is ready, else in onMapReady.
                        if (mstSchRRAplLocationPoints.size() > 0) {
                            // Only the first record is used. A corner counts only when both its
                            // latitude and longitude strings are non-null, and they are parsed as
                            // decimal degrees.
                            MstSchRRAplLocationPoint mstSchRRAplLocationPoint1 = mstSchRRAplLocationPoints.get(0);
                            LatLng point1 = null, point2 = null, point3 = null, point4 = null;
                            if (mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE() != null &&
                                    mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE() != null) {
                                point1 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE()),
                                        Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE()));
                            }
                            if (mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE() != null && mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE() != null) {
                                point2 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE()),
                                        Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE()));
                            }
                            if (mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE() != null && mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE() != null) {
                                point3 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE()),
                                        Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE()));
                            }
                            if (mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE() != null && mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE() != null) {
                                point4 = new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE()),
                                        Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE()));
                            }
                            // All four corners are needed. With fewer, the user is asked to add
                            // them, and polygonOptions keeps its previous value.
                            if (point1 != null && point2 != null && point3 != null && point4 != null) {
                                List<Point> setPoints = new ArrayList<>();
                                // Points hold latitude as x and longitude as y, added in the order
                                // 1, 2, 4, 3. The hull's points are read back the same way, so
                                // latitude and longitude are not swapped.
                                setPoints.add(new Point(point1.latitude, point1.longitude));
                                setPoints.add(new Point(point2.latitude, point2.longitude));
                                setPoints.add(new Point(point4.latitude, point4.longitude));
                                setPoints.add(new Point(point3.latitude, point3.longitude));

                                ConvexHull convexHull = new ConvexHull(setPoints);

                                List<Point> hull = convexHull.findConvexHull();

                                List<LatLng> setConvexPoints = new ArrayList<>();

                                for (Point p : hull) {
                                    setConvexPoints.add(new LatLng(p.getX(), p.getY()));
                                }
                                // The polygon is drawn from the points findConvexHull returns,
                                // with a red outline.
                                polygonOptions = new PolygonOptions()
                                        .addAll(setConvexPoints)
                                        .strokeColor(Color.RED);
                                // If the map is not ready yet, onMapReady draws the polygon later;
                                // otherwise the map is cleared and redrawn now.
                                if (mMap != null) {
                                    mMap.clear();
                                    mMap.addPolygon(polygonOptions);
                                }
                            } else {
                                Toast.makeText(instance, "Please Add All 4 Points", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    // Documents and the limit are fetched after any successful HTTP response, even
                    // when the status is not 1000 or no boundary was built.
                    fetchFromServer();
                    getBoundaryLimit();
                }
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }

            @Override
            public void onFailure(@NotNull Call<WebResponseBo> call, @NotNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });


    }

    /**
     * Highlights the photo button with a hint about the boundary. cancelable(false) keeps it up
     * until the target is tapped, and only that tap stores "Y" under the key, so onCreate stops
     * showing it.
     */
    void showTapTarget() {
        final TapTarget tapTarget = TapTarget.forView(img_cap, "Here you capture photo", "Make sure you are in the boundary which is display in below map.")
                .tintTarget(false).cancelable(false).outerCircleColor(R.color.colorPrimary)
                .outerCircleAlpha(0.8f).targetCircleColor(R.color.introBg).descriptionTextSize(18).
                transparentTarget(false).descriptionTextColor(R.color.colorSecondaryLight).targetRadius(50);
        TapTargetView.showFor(this, tapTarget, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                SharedPreferences sp = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                String tapKey = "TAP_TARGET_UP_S";
                editor.putString(tapKey, "Y");
                editor.apply();
            }
        });
    }

    /**
     * Loads the allowed distance outside the boundary. Any response with a non-null status
     * replaces b_limit; on failure the previous value, 20 at first, stays.
     */
    private void getBoundaryLimit() {
        // The request object is sent without any fields set.
        Newschapllocationpoint newschapllocationpoint = new Newschapllocationpoint();
        Call<WebResponseBo> call = apiService.getBoundaryLimit(newschapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(@NotNull Call<WebResponseBo> call, @NotNull Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        b_limit = webResponseBo.getB_limit();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<WebResponseBo> call, @NotNull Throwable t) {
                Log.d("Error", "" + t.getMessage());
            }
        });

    }

    /**
     * Each call starts a new compression task.
     */
    public void compress() {
        new VideoCompressor().execute();
    }

    /**
     * Compresses fileVideo off the main thread and then uploads the result. progressBar covers the
     * compression, and the upload shows its own progress dialog afterwards.
     */
    class VideoCompressor extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(instance);
            progressBar.setTitle("Please Wait.....");
            progressBar.setMessage("Start video compression");
            progressBar.show();

            Log.d(TAG, "Start video compression");
        }


        @Override
        protected String doInBackground(Void... params) {
            // convertVideo returns the path of the compressed file, and an empty string means no
            // output.
            return MediaController.getInstance().convertVideo((fileVideo.getPath()));
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }

            // The original recording is deleted only once the compressed file exists. The upload
            // starts only if the preview dialog is still open, which also gives the upload a
            // dialog to dismiss on success.
            if (!compressedFilePath.isEmpty()) {
                fileCompressVideo = new File(compressedFilePath);
                if (fileCompressVideo.exists()) {
                    fileVideo.delete();
                    Log.d(TAG, "Compression successfully! " + compressedFilePath);

                    if (dialogVideo != null && dialogVideo.isShowing()) {
                        MakeCallRequestUploadVideo(dialogVideo);
                    }

                }
            }
        }
    }

    /**
     * Asks the server whether the section is frozen. responseData "1" hides both capture buttons
     * and shows the server message, and any other value shows them. fetchFromServer also hides
     * these buttons, so the visibility that remains is set by whichever response arrives last.
     */
    private void checkAdditionalSectionFreezeorNot() {
        // Builds a fresh Retrofit interface from APIClient on every call instead of using
        // apiService.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<WebResponseBo> call = apiInterface.checkAdditionalSectionFreezeorNot(dtlAdditionalSectionDetails);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (Objects.equals(webResponseBo.getResponseData(), "1")) {
                            img_video.setVisibility(View.GONE);
                            img_cap.setVisibility(View.GONE);
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(instance);
                            alertDialogBuilder.setMessage(webResponseBo.getMessage());
                            alertDialogBuilder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss());
                            alertDialogBuilder.show();
                        } else {
                            img_video.setVisibility(View.VISIBLE);
                            img_cap.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
            }
        });
    }


}
