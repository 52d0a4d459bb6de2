/*
 * Lets a user capture a photo or a short video for one document sub-category of an application,
 * but only while the device location is inside a four-point boundary, or within b_limit metres of
 * it. onCreate reads the sub-category JSON and the "pos" and "applno" extras, and init picks which
 * capture button to show and starts the boundary fetch. The response to that fetch then calls
 * fetchFromServer, which looks up any earlier upload, and getBoundaryLimit. Fused location updates
 * keep up_lat and up_lng current and recentre a satellite map that draws the boundary polygon. A
 * photo is redrawn with a metadata stamp into a PNG and posted as multipart; a video is first
 * compressed on an AsyncTask and then posted to the same endpoint.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.Manifest;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.android.volley.NetworkResponse;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.DomainModels.NewSchool.DtlSsDocUploadBo;
import com.briromex.sts.DomainModels.NewSchool.MstSsDocSubCategoryBo;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolLoginBo;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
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

public class NewSchoolUploadPhotoActivity extends AppCompatActivity implements ImageClick,
        OnMapReadyCallback {
    /**
     * Tag for the location, map and compression log messages; the Retrofit callbacks log under
     * "Error" instead.
     */
    private static final String TAG = "NewImageUploadActivity2";

    /**
     * Set in onCreate before anything else uses it. Lambdas and anonymous callbacks use it as the
     * Context for dialogs, toasts, Glide and the LionUtilities progress helpers, because inside an
     * anonymous class `this` would mean the callback object.
     */
    private NewSchoolUploadPhotoActivity instance;
    /**
     * Parsed from the "data" extra. Its DOC_TYPE, compared case-insensitively with "V", picks the
     * video flow over the photo flow, and its ids prefix file names and fill the upload params.
     */
    private MstSsDocSubCategoryBo mstSsDocSubCategoryBo;
    /**
     * Camera result code that onActivityResult matches for photos; video capture uses the literal
     * 111111 instead.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Matched in onActivityResult only when the result Intent carries a non-empty "filePath" extra
     * and the sub-category is a video type.
     */
    static final int REQUEST_VIDEO_FILE = 3;
    /**
     * Matched in onRequestPermissionsResult for the fine and coarse location request made in
     * getLocationPermission.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Passed to startResolutionForResult when the location settings check needs the user to change
     * settings.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Zoom applied by moveCamera on every location fix, so the map keeps snapping back to the user
     * at this level.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    private ConstraintLayout layout_image;
    private Button btnSubmitNo;
    /**
     * Temp files created just before the camera starts; the camera writes into them through a
     * FileProvider uri. The close buttons set them back to null.
     */
    private File fileImage, fileVideo;
    /**
     * An empty pathImage means no photo capture has started. The upload button and
     * onActivityResult both check for this before touching fileImage.
     */
    String pathImage = "";
    String pathVideo = "";
    String image64String = "";
    /**
     * Prefix of the last photo file. onRequestPermissionsResult reuses it for request code 101, so
     * it must be set before that path can create a file.
     */
    String fname = "";
    String pdf64String = "";
    private ImageButton img_cap;
    private ImageButton img_video;
    /**
     * Question number from the "pos" extra, shown before the sub-category name by setData.
     */
    private String queNo;
    private ProgressBar progress;
    private TextView txt_question, txt_metadata;
    /**
     * Hidden until fetchFromServer finds an earlier upload with a non-empty document name; a click
     * then fetches that stored image or video.
     */
    private ImageButton viewImageVideo;
    private ImageView viewImage;
    private VideoView videoview;
    /**
     * Shared by the image and video dialogs and reassigned each time one opens, so
     * onActivityResult always updates the views of the most recently opened dialog.
     */
    private TextView textRe, txtVideoTimer;
    private APIInterface apiService;
    /**
     * Temp file that receives the downloaded video bytes before ViewVideoActivity is opened on its
     * path.
     */
    private File fileFetchVideo;
    private Uri fileUri;
    /**
     * Output of VideoCompressor; the getByteData of the video upload reads its bytes, and nothing
     * is attached while it is null or missing.
     */
    private File fileCompressVideo;
    /**
     * 0.0 in both fields means no fix has arrived yet, and both capture buttons refuse to run in
     * that case. They are boxed so getParams can call toString on them.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Day, month name, year and time with underscores, used for the visible metadata stamp;
     * dateTimeFormat3 below gives a compact twelve-digit stamp for file name prefixes.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss");
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private GoogleMap mMap;
    private boolean mLocationPermissionGranted = false;
    /**
     * Stays null until a boundary with all four points arrives. While it is null both capture
     * buttons show the boundaries toast instead of capturing.
     */
    private PolygonOptions polygonOptions = null;
    /**
     * Boundary rows from the server; only the first element is read.
     */
    List<Newschapllocationpoint> newschapllocationpointsList;
    /**
     * Assigned in both displayLocationSettingsRequest and getLocationPermission with the same
     * one-second, balanced-power settings.
     */
    private LocationRequest mLocationRequest;
    /**
     * The earlier upload found by fetchFromServer. When set, its document name is sent as
     * ss_doc_name_old and used to download the stored image or video.
     */
    private DtlSsDocUploadBo dtlSsDocUploadBo;
    /**
     * Distance tolerance in metres compared with SphericalUtil distances. It starts at 20 and is
     * replaced by whatever getBoundaryLimit returns.
     */
    int b_limit = 20;
    /**
     * Progress dialog owned by VideoCompressor, shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    private ProgressDialog progressBar;
    /**
     * Kept as a field so VideoCompressor.onPostExecute can check that the dialog is still open
     * before it starts the upload.
     */
    private Dialog dialogVideo = null;

    /**
     * The order matters here: instance, apiService and mstSsDocSubCategoryBo must be set before
     * init, because init reads DOC_TYPE and starts a network call through apiService. setData must
     * run after init, because txt_question is bound in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_upload_photo);

        instance = this;

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        apiService = STSApp.getAppInstance().getApiRef();

        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // ✅ Set status bar color and icon appearance
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(),
                        getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true); // dark icons

        // ✅ Setup Toolbar with back arrow
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Upload Image");
        getSupportActionBar().setTitle("Upload Image");

        Intent intent = getIntent();
        // The "data" extra carries the sub-category as a JSON string.
        mstSsDocSubCategoryBo = new Gson().fromJson(intent.getStringExtra("data"), MstSsDocSubCategoryBo.class);
        queNo = getIntent().getStringExtra("pos");

        init();
        onclick();
        setData();

        // The tap-target hint is shown until the "TAP_TARGET_UP" preference is non-empty;
        // showTapTarget's click listener writes "Y" there.
        SharedPreferences sharedPreferences=getSharedPreferences("NEWSCHOOL_LOGIN_DATA", Context.MODE_PRIVATE);
        String tap=sharedPreferences.getString("TAP_TARGET_UP","");
        if(tap.isEmpty()){
            showTapTarget();
        }

    }

    /**
     * Runs on every return to the foreground. It checks location settings and then permissions;
     * when both permissions are held, getLocationPermission restarts the updates that onPause
     * removed and registers the map callback again.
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
        // Pairs with requestLocationUpdates in getLocationPermission, so fixes stop while paused
        // and restart from onStart.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    private void setData() {
        txt_question.setText(queNo + " " + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ENG_NAME());
    }

    /**
     * Binds the views and then applies the capture-button rules. When FINAL_SUB_STATUS is "Y", a
     * button shows only for CKP_LEVEL "Management" with OC_FLAG "RRN"; otherwise DOC_TYPE alone
     * decides. For example, "Y", "Management", "ABC" hides both buttons, while a status of "N"
     * with DOC_TYPE "v" shows only the video button.
     */
    private void init() {
        {
            progress = (ProgressBar) findViewById(R.id.progress);
            txt_question = findViewById(R.id.txt_question);
            img_cap = findViewById(R.id.img_cap);
            img_video = findViewById(R.id.img_video);
            btnSubmitNo = findViewById(R.id.btnSubmitNo);
            viewImageVideo = findViewById(R.id.viewImageVideo);

            if (STSApp.FINAL_SUB_STATUS != null && STSApp.FINAL_SUB_STATUS.equalsIgnoreCase("Y")) {
                if (STSApp.CKP_LEVEL != null && STSApp.CKP_LEVEL.equalsIgnoreCase("Management")) {
                    if (STSApp.OC_FLAG != null && STSApp.OC_FLAG.equalsIgnoreCase("RRN")) {
                        if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
                            img_video.setVisibility(View.VISIBLE);
                            img_cap.setVisibility(View.GONE);
                        } else {
                            img_video.setVisibility(View.GONE);
                            img_cap.setVisibility(View.VISIBLE);
                        }

                    } else {
                        img_cap.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                    }
                } else {
                    img_cap.setVisibility(View.GONE);
                    img_video.setVisibility(View.GONE);
                }
            } else {
                if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
                    img_video.setVisibility(View.VISIBLE);
                    img_cap.setVisibility(View.GONE);
                } else {
                    img_video.setVisibility(View.GONE);
                    img_cap.setVisibility(View.VISIBLE);
                }
            }


            // The boundary lookup is keyed by the "applno" extra. Its success callback goes on to
            // call fetchFromServer and getBoundaryLimit, so those run only after this request
            // succeeds.
            Newschapllocationpoint newschapllocationpoint=new Newschapllocationpoint();
            newschapllocationpoint.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applno"));
            getApplicantLocationPointByAppNo(newschapllocationpoint);

        }
    }

    /**
     * Wires the buttons. Both capture buttons apply the same gate: a location fix must exist, a
     * boundary polygon must exist, and the fix must be inside the polygon or no more than b_limit
     * metres from the point chosen by LionUtilities.findNearestPoint.
     */
    private void onclick()
    {
        img_cap.setOnClickListener(view -> {
            // Both coordinates being exactly zero is read as no fix yet. Calling
            // getLocationPermission again asks for permission or restarts updates.
            if(up_lat == 0 && up_lng == 0)
            {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else {
                if(polygonOptions != null)
                {
                    LatLng userLocation = new LatLng(up_lat,up_lng);

                    // With geodesic true, the polygon edges follow great-circle segments rather
                    // than straight lines on the map projection.
                    boolean isInside = PolyUtil.containsLocation(
                            userLocation,
                            polygonOptions.getPoints(),
                            true // geodesic
                    );

                    if (isInside) { // Point is inside the boundary
                        openSelectDialogImage("",null);
                    } else {
                        // Falls back to a distance check: SphericalUtil returns metres. With the
                        // default b_limit of 20, a distance of 15.3 or exactly 20.0 opens the
                        // dialog, while 25.0 shows the boundary toast.
                        LatLng nearestPoint = LionUtilities.findNearestPoint(new LatLng(up_lat,up_lng),polygonOptions.getPoints());
                        double dist = SphericalUtil.computeDistanceBetween(new LatLng(up_lat,up_lng), nearestPoint);
                        if(dist <= b_limit)
                        {
                            openSelectDialogImage("",null);
                        } else {
                            Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same location and boundary gate as the photo button, but it launches the system video
        // recorder directly instead of opening a dialog first.
        img_video.setOnClickListener(view -> {
            if(up_lat == 0 && up_lng == 0)
            {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else {
                if(polygonOptions != null)
                {
                    LatLng userLocation = new LatLng(up_lat,up_lng);

                    boolean isInside = PolyUtil.containsLocation(
                            userLocation,
                            polygonOptions.getPoints(),
                            true // geodesic
                    );

                    if (isInside) { // Point is inside the boundary
                        // The prefix is the sub-category id, an underscore and the twelve-digit
                        // stamp; createTempFile adds its own random part before ".mp4".
                        String name = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());
                        File storageDir = getExternalFilesDir("");
                        try {
                            fileVideo = File.createTempFile(name, ".mp4", storageDir);
                            pathVideo = fileVideo.getAbsolutePath();
                            // The authority string must match a FileProvider declared with the
                            // same authority, or getUriForFile throws and the catch below only
                            // prints the trace.
                            fileUri = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileVideo);
                            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            // Limits the recording to 30 seconds; a quality value of 1 asks for
                            // high quality.
                            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            // The request code 111111 is matched in onActivityResult, which opens
                            // the preview dialog when the file is non-empty.
                            startActivityForResult(videoIntent, 111111);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Outside the polygon, the same nearest-point distance test as the photo
                        // button decides whether recording may start.
                        LatLng nearestPoint = LionUtilities.findNearestPoint(new LatLng(up_lat,up_lng),polygonOptions.getPoints());
                        double dist = SphericalUtil.computeDistanceBetween(new LatLng(up_lat,up_lng), nearestPoint);
                        if(dist <= b_limit)
                        {
                            String name = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());
                            File storageDir = getExternalFilesDir("");
                            try {
                                fileVideo = File.createTempFile(name, ".mp4", storageDir);
                                pathVideo = fileVideo.getAbsolutePath();
                                fileUri = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileVideo);
                                Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                startActivityForResult(videoIntent, 111111);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The button becomes visible only after fetchFromServer has set dtlSsDocUploadBo, so the
        // stored document name is available here.
        viewImageVideo.setOnClickListener(view -> {
            if (mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
                getVideo(dtlSsDocUploadBo);
            } else {
                getImage(dtlSsDocUploadBo);
            }
        });

        // Asks for confirmation before answering NO; both buttons dismiss the dialog.
        btnSubmitNo.setOnClickListener(view -> {
            AlertDialog.Builder builder=new AlertDialog.Builder(instance);
            builder.setMessage("Are you sure to submit answer NO ?");
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            AlertDialog alertDialog=builder.create();
            alertDialog.show();
        });
    }
    // this event will enable the back
    // function to the button on press
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
    /**
     * Builds the photo dialog. A FlagModify of "Y" with a non-null bitmap shows a stored image
     * read-only with upload hidden; anything else opens capture mode. It stores the dialog views
     * in shared fields so onActivityResult can fill them after the camera returns.
     */
    private void openSelectDialogImage(String FlagModify, Bitmap bmpImage)
    {
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_image, null);
        Dialog dialogImage = new Dialog(instance);
        dialogImage.setCancelable(false);
        dialogImage.setContentView(dialogView);
        dialogImage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        {
            textRe = dialogView.findViewById(R.id.textRe);
            viewImage = dialogView.findViewById(R.id.viewImage);
            txt_metadata = dialogView.findViewById(R.id.txt_metadata);
            layout_image = dialogView.findViewById(R.id.layout_image);
            textRe.setVisibility(View.VISIBLE);

            Button uploadImages = (Button) dialogView.findViewById(R.id.uploadImages);
            ImageButton img_close = (ImageButton) dialogView.findViewById(R.id.img_close);

            TextView txt_question = dialogView.findViewById(R.id.txt_question);
            txt_question.setVisibility(View.GONE);
            // The question text is filled even though the view was just hidden, so making it
            // visible later needs no other change.
            txt_question.setText(Html.fromHtml("<b>Q ID." + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "</b> " + mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ENG_NAME()));

            // Each press creates a new temp jpg and repoints pathImage and fileImage at it, so a
            // retake replaces the previous capture for the upload.
            textRe.setOnClickListener(view -> {
                fname = mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat3.format(new Date());

                File storageDir = getExternalFilesDir("");
                try {
                    fileImage = File.createTempFile(fname, ".jpg", storageDir);
                    pathImage = fileImage.getAbsolutePath();
                    Uri file = FileProvider.getUriForFile(instance,
                            "com.briromex.sts.provider",
                            fileImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                } catch (Exception e) {
                    /*Error occurred while creating the File*/
                    e.printStackTrace();
                }
            });

            // Read-only mode hides the metadata line and the upload button, so a stored image can
            // be viewed but not resent from this dialog.
            if (FlagModify.equalsIgnoreCase("Y") && bmpImage != null)
            {
                viewImage.setVisibility(View.VISIBLE);
                textRe.setVisibility(View.GONE);
                layout_image.setVisibility(View.VISIBLE);
                uploadImages.setVisibility(View.GONE);
                txt_metadata.setVisibility(View.GONE);
                viewImage.setImageBitmap(bmpImage);
            }

            // Rejects the upload when no capture has started, or when the file exists with zero
            // length, which is the state createTempFile leaves if the camera was cancelled.
            // Otherwise it uploads a render of layout_image, photo plus stamp, rather than the
            // original jpg.
            uploadImages.setOnClickListener(view -> {
                try {
                    if (pathImage.isEmpty())
                    {
                        Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                    } else if (fileImage.exists() && fileImage.length() <= 0) {
                        Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                    } else {
                        // The render uses the layout's current size; loadBitmapFromView returns
                        // null if the layout has zero width or height.
                        Bitmap bitmapnew =loadBitmapFromView(layout_image,layout_image.getWidth(),layout_image.getHeight());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output bytes.
                        bitmapnew.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        MakeCallRequestUploadImage(byteArray,dialogImage);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            });

            // Clears every piece of capture state so the next dialog starts with no path, file or
            // name.
            img_close.setOnClickListener(view -> {
                dialogImage.dismiss();
                pathImage = "";
                image64String = "";
                fname = "";
                fileImage = null;
                pdf64String ="";
            });

            dialogImage.show();
        }
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. For 1080 by 600 that is 1080 ×
     * 600 × 4 = 2,592,000 bytes. It returns null when either size is not positive or when bitmap
     * creation throws IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap returnBitmap = null;
        // A bitmap is made only when both sizes are positive, i.e. the view is laid out.
        if (width > 0 && height > 0) {
            try {
                returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(returnBitmap);
                v.draw(c);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return returnBitmap;
    }
    /**
     * Builds the video preview dialog and starts playback straight away. A non-empty FlagModify
     * hides the upload button; both callers here pass "". The dialog goes into the dialogVideo
     * field because the compressor checks it later.
     */
    private void openSelectDialogVideo(File fileVid, String FlagModify)
    {
        View dialogView = LayoutInflater.from(instance).inflate(R.layout.dialog_capture_video, null);
        dialogVideo = new Dialog(instance);
        dialogVideo.setCancelable(false);
        dialogVideo.setContentView(dialogView);
        dialogVideo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        {
            textRe = dialogView.findViewById(R.id.textRe);
            videoview = dialogView.findViewById(R.id.videoview);
            txtVideoTimer = dialogView.findViewById(R.id.txtVideoTimer);
            layout_image = dialogView.findViewById(R.id.layout_image);

            Button uploadVideo = (Button) dialogView.findViewById(R.id.uploadVideo);
            ImageButton img_close = (ImageButton) dialogView.findViewById(R.id.img_close);

            TextView txt_question = dialogView.findViewById(R.id.txt_question);
            txt_question.setVisibility(View.GONE);

            textRe.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            txtVideoTimer.setVisibility(View.VISIBLE);

            videoview.setVideoURI(Uri.fromFile(fileVid));
            videoview.start();
            // Once playback is prepared, a background thread posts the remaining whole seconds to
            // the UI thread every 500 ms and stops when the position reaches the duration. For
            // example, a duration of 30000 ms at position 12400 gives 17600 / 1000 = 17.
            videoview.setOnPreparedListener(mp -> {
                int duration = videoview.getDuration();
                Thread thread = new Thread(() -> {
                    while (true) {
                        txtVideoTimer.post(() -> {
                            int remainingTime = duration - videoview.getCurrentPosition();
                            int seconds = remainingTime / 1000;
                            txtVideoTimer.setText(String.valueOf(seconds));
                        });
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (videoview.getCurrentPosition() >= duration) {
                            break;
                        }
                    }
                });
                thread.start();
            });

            // Any non-empty flag means viewing an existing video, so the upload is hidden.
            if (!FlagModify.isEmpty())
            {
                uploadVideo.setVisibility(View.GONE);
            }

            // Upload goes through compress; VideoCompressor.onPostExecute sends the compressed
            // file only if this dialog is still showing.
            uploadVideo.setOnClickListener(view -> {
                try {
                    if (fileVideo.exists()) {
                        compress();
                    } else {
                        Toast.makeText(instance, "Please Capture Video Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            });

            // Closing discards the captured video reference and clears the same state as the photo
            // dialog.
            img_close.setOnClickListener(view -> {
                dialogVideo.dismiss();
                pathVideo = "";
                image64String = "";
                fname = "";
                fileVideo = null;
                pdf64String ="";
            });

            dialogVideo.show();
        }
    }

    /**
     * Empty implementation required by the ImageClick listener interface.
     */
    @Override
    public void imageclick(final SatsSchoolProfileImage image,
                           final Bitmap bitmapImage,
                           final String flag_modify, final int position) {
    }

    /**
     * Handles two request codes. For 101, the first grant creates a temp jpg from the current
     * fname and launches the camera. For the location code, every entry must be granted before the
     * map is set up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            File storageDir = getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", storageDir);
                fileImage.setWritable(true, true);
                pathImage = fileImage.getAbsolutePath();
                Uri file = FileProvider.getUriForFile(instance,
                        "com.briromex.sts.provider",
                        fileImage);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            } catch (Exception e) {
                /*Error occurred while creating the File*/
                e.printStackTrace();
            }
        }
        // A single denial returns without setting the flag. Location updates are not started here;
        // only the granted branch of getLocationPermission starts them.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult:permission failed");

                        return;
                    }
                }
                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                mLocationPermissionGranted = true;
                //initialize our map
                initMap();
            }
        }
    }

    /**
     * Routes three results: a photo capture fills the open image dialog; code 111111 opens the
     * video preview when the recorded file is non-empty; REQUEST_VIDEO_FILE opens the preview for
     * a path passed back in "filePath".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Glide loads the captured file into the preview. The metadata line joins the sub-category
        // id, the formatted time and the current coordinates, for example
        // "12_..._17.3850,78.4867". Because it sits inside layout_image, it becomes part of the
        // uploaded PNG.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (!pathImage.isEmpty())
            {
                try {
                    textRe.setVisibility(View.GONE);
                    viewImage.setVisibility(View.VISIBLE);
                    txt_metadata.setVisibility(View.VISIBLE);
                    layout_image.setVisibility(View.VISIBLE);

                    Glide.with(instance).load(Uri.fromFile(fileImage)).
                            centerCrop().into(viewImage);
                    txt_metadata.setText(mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID() + "_" + dateTimeFormat2.format(new Date()) + "_" + up_lat + "," + up_lng);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // The result code is not checked here. A cancelled recording leaves the temp file at zero
        // length, which the length test rejects.
        if (requestCode == 111111 && !pathVideo.isEmpty())
        {
            if(fileVideo.exists() && fileVideo.length() > 0)
            {
                openSelectDialogVideo(fileVideo,"");
            }
        }

        // The "filePath" extra is checked twice, once in the condition and again after being read,
        // before a File is built from it.
        if (requestCode == REQUEST_VIDEO_FILE && data != null
                && data.getStringExtra("filePath") != null
                && !data.getStringExtra("filePath").isEmpty()
                && mstSsDocSubCategoryBo.getDOC_TYPE().equalsIgnoreCase("V")) {
            String str = data.getStringExtra("filePath");
            if (str != null && !str.isEmpty()) {
                fileVideo = new File(Objects.requireNonNull(str));
                if (fileVideo.exists()) {
                    openSelectDialogVideo(fileVideo,"");
                }
            }
        }
    }
    /**
     * Starts updates only when both fine and coarse permissions are already held: one-second
     * interval, balanced power, callbacks on the calling thread's looper. It then sets up the map.
     * If either permission is missing, both are requested together and onRequestPermissionsResult
     * takes over.
     */
    private void getLocationPermission(){
        Log.d(TAG,"getLocationPermission: getting location permission");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // check if we have access for fine_location
        if(ContextCompat.checkSelfPermission(getApplicationContext(),
                FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
            //Checking to COARSE_LOCATION permission if Fine_location is already done
            if(ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED){
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                fusedLocationProviderClient.requestLocationUpdates(
                        mLocationRequest, mLocationCallback, Looper.myLooper());
                //initialize our map
                initMap();
            }else{
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }

        }else{
            // if fine_location is not there then go to req code
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }
    /**
     * Checks whether device location settings can satisfy a one-second, balanced-power request.
     * When resolution is needed, it shows the system dialog through startResolutionForResult with
     * REQUEST_CHECK_SETTINGS. The API client is built and connected on each call.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient
                .Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                        builder.build());
        result.setResultCallback(result1 -> {
            // The client is disconnected as soon as the single result arrives, so each onStart
            // makes one check.
            googleApiClient.disconnect();

            final com.google.android.gms.common.api.Status status = result1.getStatus();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    Log.i(TAG, "All location settings are satisfied.");
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                            "upgrade location settings ");

                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                            "not created.");
                    break;
            }
        });
    }

    /**
     * Created as a field initializer so the same object exists for registration in
     * getLocationPermission and removal in onPause. Each batch keeps only its last fix, and the
     * map is recentred on every batch.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                up_lat = location.getLatitude();
                up_lng = location.getLongitude();
                moveCamera(new LatLng(up_lat,up_lng));
            }
        }
    };

    /**
     * Asks the server for an earlier upload for this sub-category and "applno". A status of "1000"
     * with a non-empty document name stores it in dtlSsDocUploadBo and shows the view button; a
     * "1000" without a name hides the progress bar.
     */
    private void fetchFromServer() {
        LionUtilities.showProgressDialog(instance,"Please Wait...","Fetching Question Data...",false);
        progress.setVisibility(View.VISIBLE);
        NewSchoolLoginBo newSchoolLoginBo=new NewSchoolLoginBo();
        newSchoolLoginBo.setSs_doc_sub_category_id(mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
        newSchoolLoginBo.setApplno(getIntent().getStringExtra("applno"));
        Call<WebResponseBo> call = apiService.getDocumentListByApplNo(newSchoolLoginBo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if(!instance.isFinishing())
                {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if(response.isSuccessful())
                {
                    WebResponseBo body = response.body();
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("1000"))
                    {
                        if (body.getDtlDocBo() != null && body.getDtlDocBo().getSs_doc_name() != null && !body.getDtlDocBo().getSs_doc_name().isEmpty()) {
                            dtlSsDocUploadBo=body.getDtlDocBo();
                            viewImageVideo.setVisibility(View.VISIBLE);
                        } else {
                            progress.setVisibility(View.GONE);
                        }
                    }

                }
                if(!instance.isFinishing())
                {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if(!instance.isFinishing())
                {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }

    /**
     * Downloads a stored image as Base64 by document name from the "ssDocUpload" folder, reapplies
     * the photo-button rules and opens the dialog read-only. If decoding yields no bitmap,
     * BitmapFactory returns null and the dialog opens in capture mode, because the read-only
     * branch needs a non-null bitmap.
     */
    private void getImage(DtlSsDocUploadBo dtlDocBo) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Image Data...", false);
        NewSchoolLoginBo newSchoolLoginBo=new NewSchoolLoginBo();
        newSchoolLoginBo.setDocName(dtlDocBo.getSs_doc_name());
        newSchoolLoginBo.setFolderName("ssDocUpload");
        Call<WebResponseBo> call = apiService.getPhotoBase64(newSchoolLoginBo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo body = response.body();
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("1000")) {
                        progress.setVisibility(View.GONE);

                        // Under final submission only Management with OC_FLAG "RRN" keeps the
                        // photo button; the video button is hidden in every case of this image
                        // flow.
                        if (STSApp.FINAL_SUB_STATUS != null && STSApp.FINAL_SUB_STATUS.equalsIgnoreCase("Y")) {
                            if (STSApp.CKP_LEVEL != null && STSApp.CKP_LEVEL.equalsIgnoreCase("Management")) {
                                if (STSApp.OC_FLAG != null && STSApp.OC_FLAG.equalsIgnoreCase("RRN")) {
                                    img_cap.setVisibility(View.VISIBLE);
                                } else {
                                    img_cap.setVisibility(View.GONE);
                                }
                            } else {
                                img_cap.setVisibility(View.GONE);
                            }
                            img_video.setVisibility(View.GONE);
                        } else {
                            img_video.setVisibility(View.GONE);
                            img_cap.setVisibility(View.VISIBLE);
                        }

                        byte[] decodedString = Base64.decode(body.getMessage(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        openSelectDialogImage("Y", decodedByte);

                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }
    /**
     * Downloads a stored video as Base64, writes it to a temp mp4 and opens ViewVideoActivity on
     * that path. Any failure in writing is logged, and nothing is opened.
     */
    private void getVideo(DtlSsDocUploadBo dtlDocBo) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Video Data...", false);
        NewSchoolLoginBo newSchoolLoginBo=new NewSchoolLoginBo();
        newSchoolLoginBo.setDocName(dtlDocBo.getSs_doc_name());
        newSchoolLoginBo.setFolderName("ssDocUpload");
        Call<WebResponseBo> call = apiService.getVideoBase64(newSchoolLoginBo);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if (response.isSuccessful()) {
                    WebResponseBo body = response.body();
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("1000")) {
                        progress.setVisibility(View.GONE);

                        if (STSApp.FINAL_SUB_STATUS != null && STSApp.FINAL_SUB_STATUS.equalsIgnoreCase("Y")) {
                            if (STSApp.CKP_LEVEL != null && STSApp.CKP_LEVEL.equalsIgnoreCase("Management")) {
                                if (STSApp.OC_FLAG != null && STSApp.OC_FLAG.equalsIgnoreCase("RRN")) {
                                    img_video.setVisibility(View.VISIBLE);
                                } else {
                                    img_video.setVisibility(View.GONE);
                                }
                            } else {
                                img_video.setVisibility(View.GONE);
                            }
                            img_cap.setVisibility(View.GONE);
                        } else {
                            img_video.setVisibility(View.VISIBLE);
                            img_cap.setVisibility(View.GONE);
                        }

                        byte[] decodedString = Base64.decode(body.getMessage(), Base64.DEFAULT);
                        try {
                            // The prefix is the document name up to its first dot, so "abcd.mp4"
                            // gives "abcd". createTempFile throws IllegalArgumentException for
                            // prefixes shorter than three characters, which the catch below logs.
                            String fileName = dtlDocBo.getSs_doc_name().split("\\.")[0];
                            File storageDir = getExternalFilesDir("");
                            fileFetchVideo = File.createTempFile(fileName, ".mp4", storageDir);
                            FileOutputStream os = new FileOutputStream(fileFetchVideo);
                            os.write(decodedString);
                            os.close();
                            if(fileFetchVideo.exists())
                            {
                                Intent intent = new Intent(instance, ViewVideoActivity.class);
                                intent.putExtra("file", fileFetchVideo.getPath());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.e("Error", e.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }
    /**
     * Posts the rendered photo as multipart to saveSsDocuments.htm on FixLabels.Server. A status
     * of "999" shows the server message in an alert; "1000" toasts it, closes the dialog and calls
     * fetchFromServer so the view button reflects the new upload. Any other status, or a parse
     * failure, changes nothing on screen.
     */
    public void MakeCallRequestUploadImage(final byte[] bytes, Dialog dialogImage) {

        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);

        String dataServerUrl = FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveSsDocuments.htm";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, dataServerUrl,
                response -> {
                    String resultResponse = new String(response.data);
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                    // parse success output
                    try {
                        // The response text is parsed with JSONTokener, and
                        // LionUtilities.returnMessage turns the result into a map read for
                        // "status" and "message".
                        HashMap<String, String> result = LionUtilities.returnMessage(new JSONTokener(resultResponse).nextValue());
                        if (!result.isEmpty()) {
                            if (result.get("status") != null && Objects.requireNonNull(result.get("status")).equalsIgnoreCase("999")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                                builder.setMessage(result.get("message"));
                                builder.setCancelable(true);
                                builder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.cancel());
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            } else {
                                if (result.get("status") != null && Objects.requireNonNull(result.get("status")).equalsIgnoreCase("1000")) {
                                    Toast.makeText(instance, result.get("message"), Toast.LENGTH_SHORT).show();

                                    if (dialogImage != null && dialogImage.isShowing()) {
                                        dialogImage.dismiss();
                                    }

                                    fetchFromServer();
                                }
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
                    // Builds the alert text. With no network response, timeout and no-connection
                    // errors get their own messages and all others stay "Unknown error". With a
                    // response, the JSON "message" is combined with a hint for 404, 401, 400 or
                    // 500; for example, a 401 whose message is "Session expired" gives "Session
                    // expired Please login again".
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        String result = new String(networkResponse.data);
                        try {
                            // If the body is not JSON with both "status" and "message",
                            // JSONException is caught and the text stays "Unknown error"; other
                            // codes such as 403 also keep it.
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

                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setMessage(errorMessage);
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.cancel());
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    Log.i("Error", errorMessage);
                    error.printStackTrace();

                }) {

            // Form fields sent with the file. ss_doc_name_old is added only when an earlier upload
            // with a name is known.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("applno", getIntent().getStringExtra("applno"));
                params.put("crt_user", STSApp.getMstLogin().getLogin_id().toString());
                params.put("ss_doc_sub_category_id", mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
                params.put("ss_doc_category_id", mstSsDocSubCategoryBo.getSS_DOC_CATEGORY_ID());
                if(dtlSsDocUploadBo!=null && dtlSsDocUploadBo.getSs_doc_name()!=null) {
                    params.put("ss_doc_name_old", dtlSsDocUploadBo.getSs_doc_name());
                }
                // The coordinates are read when the request body is built, so they can differ from
                // the ones stamped on the image, since location updates keep running.
                params.put("latitude", up_lat.toString());
                params.put("longitude",up_lng.toString());

                return params;
            }

            // The part named ss_doc_name_temp carries the PNG render bytes, labelled with the last
            // path segment of pathImage, which keeps its ".jpg" name. For "/a/b/name.jpg" the
            // label is "name.jpg". Nothing is attached if fileImage is null or missing.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                if (fileImage!=null && fileImage.exists())
                {
                    String[] imgNameSpilt = pathImage.split("/");
                    params.put("ss_doc_name_temp",
                            new DataPart(pathImage.split("/")[imgNameSpilt.length - 1], bytes, "application/image"));
                }

                return params;
            }
        };
        // Each attempt may take 360000 ms, six minutes, with Volley's default retry count and
        // backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(360000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }
    /**
     * Same endpoint, params and response handling as MakeCallRequestUploadImage. The file part is
     * the compressed video read through LionUtilities.convertUritoByte and named after
     * fileCompressVideo.
     */
    public void MakeCallRequestUploadVideo(Dialog dialogImage) {

        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);

        String dataServerUrl =  FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveSsDocuments.htm";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, dataServerUrl,
                response -> {
                    String resultResponse = new String(response.data);
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                    // parse success output
                    try {
                        HashMap<String, String> result = LionUtilities.returnMessage(new JSONTokener(resultResponse).nextValue());
                        if (!result.isEmpty()) {
                            if (result.get("status") != null && Objects.requireNonNull(result.get("status")).equalsIgnoreCase("999")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                                builder.setMessage(result.get("message"));
                                builder.setCancelable(true);
                                builder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.cancel());
                                AlertDialog alert11 = builder.create();
                                alert11.show();
                            } else {
                                if (result.get("status") != null && Objects.requireNonNull(result.get("status")).equalsIgnoreCase("1000")) {
                                    Toast.makeText(instance, result.get("message"), Toast.LENGTH_SHORT).show();

                                    if (dialogImage != null && dialogImage.isShowing()) {
                                        dialogImage.dismiss();
                                    }

                                    fetchFromServer();
                                }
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
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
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

                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setMessage(errorMessage);
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.cancel());
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    Log.i("Error", errorMessage);
                    error.printStackTrace();

                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("applno", getIntent().getStringExtra("applno"));
                params.put("crt_user", STSApp.getMstLogin().getLogin_id().toString());
                params.put("ss_doc_sub_category_id", mstSsDocSubCategoryBo.getSS_DOC_SUB_CATEGORY_ID());
                params.put("ss_doc_category_id", mstSsDocSubCategoryBo.getSS_DOC_CATEGORY_ID());
                if(dtlSsDocUploadBo!=null && dtlSsDocUploadBo.getSs_doc_name()!=null) {
                    params.put("ss_doc_name_old", dtlSsDocUploadBo.getSs_doc_name());
                }
                params.put("latitude", up_lat.toString());
                params.put("longitude",up_lng.toString());

                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                // Only a compressed file that still exists is attached; the original capture has
                // already been deleted by VideoCompressor by this point.
                if (fileCompressVideo!=null && fileCompressVideo.exists())
                {
                    params.put("ss_doc_name_temp",
                            new DataPart(fileCompressVideo.getName(),
                                    LionUtilities.convertUritoByte(instance,Uri.fromFile(fileCompressVideo)),
                                    "application/image"));
                }

                return params;
            }
        };
        // Same six-minute per-attempt timeout as the image upload, which gives large video bodies
        // time to send.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(360000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * getMapAsync delivers the map to onMapReady. This runs each time getLocationPermission finds
     * both permissions held, so onMapReady can run more than once and redraws the polygon each
     * time.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment supportMapFragment = (SupportMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Does nothing until onMapReady has stored the map, so fixes that arrive earlier do not move
     * the camera.
     */
    private void moveCamera(LatLng latlng) {
        if(latlng != null && mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, DEFAULT_ZOOM));
        }
    }

    /**
     * Uses satellite tiles and draws the polygon if the boundary arrived before the map, which
     * covers either order of the two async results. The my-location layer is enabled only when the
     * flag is set and at least one location permission is held; the minimum zoom is 6.5.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        Log.d(TAG, "onMapReady: Map is ready");
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (polygonOptions != null) {
            mMap.clear();
            mMap.addPolygon(polygonOptions);
        }

        if (mLocationPermissionGranted) {
            if (ActivityCompat.checkSelfPermission(this, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
        }
    }

    /**
     * Fetches the four boundary points for the application. It closes the progress dialog only on
     * an HTTP success, then builds the polygon when the status is "1000". On any successful HTTP
     * response it chains fetchFromServer and getBoundaryLimit.
     */
    private void getApplicantLocationPointByAppNo(Newschapllocationpoint newschapllocationpoint) {
        LionUtilities.showProgressDialog(instance,"Please Wait...","Fetching Location...",false);
        Call<WebResponseBo> call = apiService.getApplicantLocationPointByAppNo(newschapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if(response.isSuccessful())
                {
                    if(!instance.isFinishing())
                    {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                    WebResponseBo body = response.body();
                    if (body != null && body.getStatus() != null && body.getStatus().equalsIgnoreCase("1000"))
                    {
                        newschapllocationpointsList = body.getNewschapllocationpointsList();
                        // The polygon is built when the list is non-empty, and drawn now if the map
                        // is ready, else in onMapReady. Without it both capture buttons show the
                        // "boundaries not getting" toast.
                        if (newschapllocationpointsList.size() > 0) {
                            Newschapllocationpoint obj = newschapllocationpointsList.get(0);
                            LatLng point1 = null, point2 = null, point3 = null, point4 = null;
                            // A point is built only when both its strings are non-null;
                            // Double.parseDouble throws NumberFormatException for text that is not
                            // a number.
                            if (obj.getPOINT_1_LATITUDE() != null && obj.getPOINT_1_LONGITUDE() != null) {
                                point1 = new LatLng(Double.parseDouble(obj.getPOINT_1_LATITUDE()), Double.parseDouble(obj.getPOINT_1_LONGITUDE()));
                            }
                            if (obj.getPOINT_2_LATITUDE() != null && obj.getPOINT_2_LONGITUDE() != null) {
                                point2 = new LatLng(Double.parseDouble(obj.getPOINT_2_LATITUDE()), Double.parseDouble(obj.getPOINT_2_LONGITUDE()));
                            }
                            if (obj.getPOINT_3_LATITUDE() != null && obj.getPOINT_3_LONGITUDE() != null) {
                                point3 = new LatLng(Double.parseDouble(obj.getPOINT_3_LATITUDE()), Double.parseDouble(obj.getPOINT_3_LONGITUDE()));
                            }
                            if (obj.getPOINT_4_LATITUDE() != null && obj.getPOINT_4_LONGITUDE() != null) {
                                point4 = new LatLng(Double.parseDouble(obj.getPOINT_4_LATITUDE()), Double.parseDouble(obj.getPOINT_4_LONGITUDE()));
                            }

                            if(point1 != null && point2 != null && point3 != null && point4 != null) {

                                // The points go in as 1, 2, 4, 3, with latitude as x and longitude
                                // as y. The loop below reads x back as latitude and y as
                                // longitude, so each hull vertex keeps its own coordinates.
                                List<Point> mPoints = new ArrayList<>();
                                mPoints.add(new Point(point1.latitude, point1.longitude));
                                mPoints.add(new Point(point2.latitude, point2.longitude));
                                mPoints.add(new Point(point4.latitude, point4.longitude));
                                mPoints.add(new Point(point3.latitude, point3.longitude));

                                List<Point> hull = new ConvexHull(mPoints).findConvexHull();

                                List<LatLng> hullPoints = new ArrayList<>();
                                for (Point p : hull)
                                    hullPoints.add(new LatLng(p.getX(), p.getY()));

                                 polygonOptions = new PolygonOptions()
                                        .addAll(hullPoints)
                                        .strokeColor(Color.RED);

                                if (mMap != null) {
                                    mMap.clear();
                                    mMap.addPolygon(polygonOptions);
                                }

                            } else {
                                // If any of the four points is missing, polygonOptions stays null
                                // and the capture buttons keep refusing.
                                Toast.makeText(instance, "Please Add All 4 Points", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // Runs whatever the status, so the upload lookup and the limit update happen
                    // even without a usable boundary.
                    fetchFromServer();
                    getBoundaryLimit();

                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
            }
        });
    }
    /**
     * Empty implementation required by the ImageClick listener interface.
     */
    @Override
    public void pdfclick(SatsSchoolProfileImage image) {
    }

    /**
     * Highlights the photo button once with a hint about the boundary. Because the target is not
     * cancelable, the user must tap the target, and only that tap stores "Y" so the hint is not
     * shown again.
     */
    void showTapTarget() {
        TapTargetView.showFor(this,                 // `this` is an Activity
                TapTarget.forView(img_cap, "Here you capture photo", "Make sure you are in the boundary which is display in below map.")
                        // All options below are optional
                        .tintTarget(false)
                        .cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.80f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18)
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),    // Specify a custom radius for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional

                        SharedPreferences sharedPreferences=getSharedPreferences("NEWSCHOOL_LOGIN_DATA",MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.putString("TAP_TARGET_UP","Y");
                        editor.apply();

                    }
                });
    }

    /**
     * Sends an empty Newschapllocationpoint and accepts B_limit from any successful response with
     * a non-null status, not only "1000". On failure the previous b_limit, 20 by default, stays in
     * force.
     */
    private void getBoundaryLimit() {
        Newschapllocationpoint newschapllocationpoint=new Newschapllocationpoint();
        Call<WebResponseBo> call = apiService.getBoundaryLimit(newschapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo bo = response.body();
                    if (bo != null && bo.getStatus() != null) {
                        b_limit = bo.getB_limit();
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
            }
        });
    }

    
    /**
     * Starts VideoCompressor; the upload happens in its onPostExecute, not here.
     */
    public void compress() {
        new VideoCompressor().execute();
    }

    /**
     * Empty implementation required by the ImageClick listener interface.
     */
    @Override
    public void imageclickOffline(UpdateSchoolProfile image, Bitmap bitmapImage, String flag_modify, int position) {

    }

    /**
     * Compresses the captured video off the UI thread. It shows a progress dialog first, returns
     * the converted file path or "" when the source is missing or conversion throws, and on
     * success deletes the original before uploading.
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
            // The path comes from fileVideo as it was when the task started; the close button sets
            // fileVideo to null.
            File file = new File(fileVideo.getPath());
            if (!file.exists()) {
                Log.e(TAG, "File does not exist: " + fileVideo.getPath());
                return "";
            }
            try {
                return MediaController.getInstance().convertVideo(file.getPath());
            } catch (Exception e) {
                Log.e(TAG, "Video compression failed: " + e.getMessage(), e);
                return "";
            }
        }
        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }

            // An empty result means nothing was compressed. The progress dialog is already gone,
            // and no upload or message follows.
            if (!compressedFilePath.isEmpty()) {
                fileCompressVideo = new File(compressedFilePath);
                if(fileCompressVideo.exists())
                {
                    // After this delete, fileVideo still points at the removed file, so pressing
                    // upload again shows the "Please Capture Video Again" toast.
                    fileVideo.delete();

                    Log.d(TAG, "Compression successfully! " + compressedFilePath);
                    // Uploading only when the preview dialog is still open means that closing it
                    // during compression cancels the send.
                    if(dialogVideo!=null && dialogVideo.isShowing())
                    {
                        MakeCallRequestUploadVideo(dialogVideo);
                    }
                }
            }
        }
    }

}
