package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.ImageClick;
import com.briromex.sts.DomainModels.NewSchool.MstSchRRAplLocationPoint;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.ConvexHull.ConvexHull;
import com.briromex.sts.Utility.ConvexHull.Point;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.VolleyMultipartRequest.VolleyMultipartRequest;
import com.briromex.sts.VolleyMultipartRequest.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
 * Receives the map through onMapReady after initMap calls getMapAsync. The ImageClick callbacks
 * are required by the implemented interface.
 */
public class SchoolRRClassRoomUploadPhotoActivity extends AppCompatActivity implements ImageClick, OnMapReadyCallback {
    /**
     * Used as the log tag for the location-settings check messages in
     * displayLocationSettingsRequest.
     */
    private static final String TAG = "NewImageUploadActivity2";

    /**
     * viewImage, txt_metadata, layout_image and textRe are reassigned to the views of whichever
     * capture dialog was opened last, so onActivityResult fills in the dialog that is currently on
     * screen.
     */
    private ImageView viewImage;
    private ProgressBar progress;
    private TextView txt_question;
    private TextView txt_metadata;
    /**
     * Holds the playback dialog built by openSelectDialogVideo, so its close button can dismiss
     * it.
     */
    private Dialog dialogVideo =null;


    private ImageButton img_cap;
    private ImageButton viewImageVideo;
    private ProgressDialog progressBar;

    public APIInterface apiInterface;

    EditText et_ClassSize;
    TextInputLayout tlClassSize;

    private TextView txtVideoTimer;
    private VideoView videoview;

    private ConstraintLayout layout_image;
    /**
     * Parsed from the "data" intent extra in onCreate, and init then overwrites its school id with
     * the "applno" extra. Its buildup_area_no prefixes file names and the photo stamp, and its
     * trn_buildup_area and school_id are sent as upload parameters.
     */
    private TrnBuildupAreaData newSchoolClassDoc;
    /**
     * queNo is the raw "pos" extra shown before the area name. finalSubStatus is compared with "Y"
     * when the room list arrives.
     */
    private String finalSubStatus, queNo;
    private Button btnSubmitNo;

    /**
     * An empty pathImage means no photo has been taken yet in the open dialog, and the upload
     * button checks for that. The close button resets these strings to empty.
     */
    String pathImage = "", pathVideo = "", image64String = "", fname = "", pdf64String = "";
    private File fileImage, fileVideo, fileCompressVideo, fileFetchVideo;
    private Uri fileUri;
    /**
     * Request code for the camera intent, matched in onActivityResult to fill the capture dialog.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_VIDEO_FILE = 3;

    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    private TextView textRe;

    /**
     * Passed with the fine and coarse location request, and matched in onRequestPermissionsResult
     * to resume setup once both are granted.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * moveCamera applies this zoom level on every location fix.
     */
    private static final float DEFAULT_ZOOM = 16.8f;

    private LocationRequest mLocationRequest;
    private APIInterface apiService;

    /**
     * Set to this in onCreate and used as the Context inside lambdas and Retrofit or Volley
     * callbacks.
     */
    private SchoolRRClassRoomUploadPhotoActivity instance;

    /**
     * 0.0 for both means no fix has arrived yet, and the capture button refuses to open the dialog
     * in that state. Each fix overwrites both values, which then feed the photo stamp and the
     * LATITUDE and LONGITUDE upload parameters.
     */
    private Double up_lat = 0.0;
    private Double up_lng = 0.0;
    /**
     * Pattern for the visible stamp on the photo, day, short month name, year, then time with
     * colons.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss");
    /**
     * Pattern for the file name prefix: twelve digits running from day to seconds with no
     * separators, so an area numbered 12 gets a prefix such as "12_" followed by those digits.
     */
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");

    private boolean mLocationPermissionGranted = false;
    private FusedLocationProviderClient fusedLocationProviderClient;
    List<MstSchRRAplLocationPoint> newschapllocationpointsList;
    private GoogleMap mMap;
    /**
     * Stays null until getApplicantLocationPointByAppNo has four complete points, and while it is
     * null the capture button reports that boundaries were not received.
     */
    private PolygonOptions polygonOptions = null;
    /**
     * Allowed distance in metres from the polygon for a fix that falls outside it. 20 is used
     * until getBoundaryLimit replaces it with the server value.
     */
    int b_limit = 20;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a set order: the intent extras are parsed before init because
        // init writes the school id into newSchoolClassDoc and setData reads its area name, and
        // init finds the views that onclick then wires up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_rr_class_room_upload_photo);
        instance = this;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        apiService = STSApp.getAppInstance().getApiRef();
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;

        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light status bar appearance gives dark status bar icons over the primary dark colour.
        windowInsetsController.setAppearanceLightStatusBars(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Upload Class room Image");
        // The action bar title is set after the toolbar title, so "Upload Image" is the text that
        // ends up in the toolbar.
        getSupportActionBar().setTitle("Upload Image");
        Gson gson = new Gson();
        // init relies on this being non-null, because it calls setSchool_id on the parsed record
        // at once.
        newSchoolClassDoc = gson.fromJson(getIntent().getStringExtra("data"), TrnBuildupAreaData.class);
        finalSubStatus=getIntent().getStringExtra("finalSubStatus");
        // Also parsed later as a 1-based index into the room list, so "pos" of "1" selects entry
        // 0.
        queNo = getIntent().getStringExtra("pos");

        init();
        onclick();
        setData();

        // The walkthrough on the capture button is shown until it has been completed once;
        // showTapTarget stores "Y" under this key when the target is tapped.
        String tap_finished = getSharedPreferences("SCHOOL_LOGIN_DATA", Context.MODE_PRIVATE).getString("TAP_TARGET_UP", "");
        if (tap_finished.isEmpty()) {
            showTapTarget();
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Both run on every start. The settings check may show the system dialog to turn location
        // on, and getLocationPermission either prompts for permission or registers location
        // updates and loads the map.
        displayLocationSettingsRequest(instance);
        getLocationPermission();


    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops fixes while the activity is not visible. onStart registers them again.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * For example, pos "3" and area name "Class Room A" give the heading "3 Class Room A".
     */
    private void setData() {
        txt_question.setText(queNo+" "+newSchoolClassDoc
                .getBuildup_area_name());
    }

    /**
     * Finds the main views and then starts the request chain, boundary points first. The same
     * "applno" extra goes into the lookup object and into newSchoolClassDoc, whose school id is
     * sent later with the upload.
     */
    private void init() {
        progress = findViewById(R.id.progress);
        txt_question = findViewById(R.id.txt_question);
        img_cap = findViewById(R.id.img_cap);
        btnSubmitNo = findViewById(R.id.btnSubmitNo);
        viewImageVideo = findViewById(R.id.viewImageVideo);
        MstSchRRAplLocationPoint newschapllocationpoint = new MstSchRRAplLocationPoint();
        newschapllocationpoint.setSCHOOL_ID(getIntent().getStringExtra("applno"));
        newSchoolClassDoc.setSchool_id(getIntent().getStringExtra("applno"));
        getApplicantLocationPointByAppNo(newschapllocationpoint);
    }

    private void onclick() {

        // Gate for opening the capture dialog. With no fix yet it shows a toast and re-runs the
        // permission and update setup; with no polygon it reports missing boundaries; otherwise
        // the fix must be inside the polygon or close enough to it.
        img_cap.setOnClickListener(view -> {
            if(up_lat==0.0 && up_lng==0.0){
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            }
            else{
                if(polygonOptions!=null){
                    LatLng checkLatLng=new LatLng(up_lat, up_lng);
                    // With geodesic set to true, the polygon's edges are taken as great-circle
                    // segments rather than straight lines on the map projection.
                    boolean isInPolyLatLng= PolyUtil.containsLocation(checkLatLng,polygonOptions.getPoints(),true);

                    if(isInPolyLatLng){
                        openSelectDialogImage("", null);
                    }
                    else{
                        // The fix is outside the polygon, so it is compared with the point
                        // LionUtilities.findNearestPoint picks from the polygon's points.
                        // computeDistanceBetween gives metres, so with b_limit 20 a distance of 15
                        // opens the dialog and a distance of 25 shows the boundary toast.
                        LatLng nearestPoint=LionUtilities.findNearestPoint(new LatLng(up_lat,up_lng),polygonOptions.getPoints());
                        double disToPolyPoint=SphericalUtil.computeDistanceBetween(new LatLng(up_lat,up_lng),nearestPoint);
                        Log.e("lat......",up_lat.toString());
                        Log.e("long......",up_lng.toString());
                        Log.e("dissss......",String.valueOf(disToPolyPoint));

                        if(disToPolyPoint<=b_limit){
                            openSelectDialogImage("", null);
                        }
                        else{
                            Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                        }

                    }


                }
                else{
                    Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
                }

            }

        });


        // The view button is made visible only in getRoomListByApplNo's success branch, which also
        // stores dtlClassRoomCaptureBo, so the list entry at pos minus one is there to pass to
        // getImage.
        viewImageVideo.setOnClickListener(view -> {
            getImage(dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                    getStringExtra("pos"))-1));

        });


        btnSubmitNo.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setMessage("Are you sure to submit answer NO ?");
            // Not cancelable, so the user has to choose Cancel or Yes to close it.
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton("Yes",(DialogInterface dialog, int which) -> {
                dialog.dismiss();
            });
            builder.create().show();

        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }


    /**
     * Builds the photo dialog in one of two modes. With w "Y" and a bitmap, it shows a fetched
     * photo with retake and upload hidden. Otherwise it starts in capture mode: the retake text
     * launches the camera, and upload renders the stamped layout to a PNG and sends it.
     */
    private void openSelectDialogImage(String w, Bitmap bitmap) {
        LayoutInflater inflater = LayoutInflater.from(instance);
        View view = inflater.inflate(R.layout.dialog_capture_image, null);
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These assignments point the activity fields at this dialog's views, which
        // onActivityResult then fills after the camera returns.
        textRe = view.findViewById(R.id.textRe);

        viewImage = view.findViewById(R.id.viewImage);
        txt_metadata = view.findViewById(R.id.txt_metadata);
        layout_image = view.findViewById(R.id.layout_image);
        textRe.setVisibility(View.VISIBLE);

        Button uploadImages = view.findViewById(R.id.uploadImages);

        ImageButton img_close = view.findViewById(R.id.img_close);

        TextView txt_question = view.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);

        textRe.setOnClickListener(v -> {
            // A fresh name on every tap, for example area number 12 gives "12_" plus the twelve
            // timestamp digits. createTempFile needs a prefix of at least three characters, which
            // this always meets, and it adds random digits before ".jpg".
            fname = newSchoolClassDoc.getBuildup_area_no() + "_" + dateTimeFormat3.format(new Date());

            final File dir = getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", dir);
                pathImage = fileImage.getAbsolutePath();
                // The authority must match a FileProvider declared for the app. If the file is not
                // under one of that provider's paths, getUriForFile throws, and the catch below
                // only logs it.
                Uri photoURI = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);
                Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full-size image into fileImage, so
                // onActivityResult reads the file and not the returned intent.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // View-only mode for a photo the server already holds: it shows the bitmap and hides
        // retake, upload and the stamp text.
        if (w.equalsIgnoreCase("Y") && bitmap != null) {
            viewImage.setVisibility(View.VISIBLE);
            textRe.setVisibility(View.GONE);
            layout_image.setVisibility(View.VISIBLE);
            uploadImages.setVisibility(View.GONE);
            txt_metadata.setVisibility(View.GONE);
            viewImage.setImageBitmap(bitmap);
        }

        // Refuses if no capture was started, or if the temp file is still empty. createTempFile
        // creates the file at once, so a camera that was cancelled leaves a zero-length file
        // behind.
        uploadImages.setOnClickListener(view1 -> {
            try {
                if (pathImage.isEmpty()) {
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                } else if (fileImage.exists() && fileImage.length() <= 0) {
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                } else {

                    // Only a laid-out layout with positive size is rendered; otherwise the tap
                    // does nothing. The upload bytes come from this rendered view of photo plus
                    // stamp, not from the JPEG on disk, and PNG ignores the quality value of 100.
                    if (layout_image.getWidth() > 0 && layout_image.getHeight() > 0) {
                        Bitmap bitmap1 = loadBitmapFromView(layout_image, layout_image.getWidth(), layout_image.getHeight());
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);

                        MakeCallRequestUploadImage(stream.toByteArray(), dialog);
                    }

                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });
        // Clears the capture state so the next dialog starts with no photo, and the upload check
        // then sees an empty path.
        img_close.setOnClickListener(view1 -> {
            dialog.dismiss();
            pathImage = "";
            image64String = "";
            fname = "";
            fileImage = null;
            pdf64String = "";
        });
        // Showing a dialog for an activity that is finishing or destroyed would fail with a window
        // token error, so it is skipped.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }

    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, four bytes per pixel, so a
     * 1080 by 1440 layout takes 6,220,800 bytes. If only one dimension is positive, createBitmap
     * throws, the exception is caught and null is returned.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {

        Bitmap b = null;
        if (width > 0 || height > 0) {
            try {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.draw(c);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return b;
    }


    /**
     * Plays the given video file in a dialog with a countdown of the seconds left. A non-empty w
     * hides the upload button.
     */
    private void openSelectDialogVideo(File file, String w) {
        LayoutInflater inflater = LayoutInflater.from(instance);
        View view = inflater.inflate(R.layout.dialog_capture_video, null);
         dialogVideo = new Dialog(instance);
        dialogVideo.setCancelable(false);
        dialogVideo.setContentView(view);
        dialogVideo.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textRe = view.findViewById(R.id.textRe);
        videoview = view.findViewById(R.id.videoview);
        txtVideoTimer = view.findViewById(R.id.txtVideoTimer);
        layout_image = view.findViewById(R.id.layout_image);
        Button uploadVideo = view.findViewById(R.id.uploadVideo);

        ImageButton img_close = view.findViewById(R.id.img_close);

        TextView txt_question = view.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);
        textRe.setVisibility(View.GONE);
        videoview.setVisibility(View.VISIBLE);
        txtVideoTimer.setVisibility(View.VISIBLE);
        videoview.setVideoURI(Uri.fromFile(file));
        videoview.start();

        // Once prepared, a background thread posts the remaining time every 500 ms. The remaining
        // time is an integer division, so a duration of 10500 ms at position 3000 ms shows 7. The
        // loop ends once the position reaches the duration.
        videoview.setOnPreparedListener(mp -> {
            int d = videoview.getDuration();

            Thread thread = new Thread(() -> {

                while (true) {
                    txtVideoTimer.post(() ->  {int r = videoview.getCurrentPosition();
                        r = (d - r) / 1000;
                        txtVideoTimer.setText(String.valueOf(r));

                    });

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (true && videoview.getCurrentPosition() >= d) {
                        break;
                    }
                }

            });
            thread.start();
        });


        if (!w.isEmpty()) {
            uploadVideo.setVisibility(View.GONE);
        }

        // Clears the video capture state so a later recording starts from scratch.
        img_close.setOnClickListener(view1 -> {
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
    public void imageclick(SatsSchoolProfileImage satsSchoolProfileImage, Bitmap decodedByte, String validatorrclick, int position) {

    }

    @Override
    public void imageclickOffline(UpdateSchoolProfile satsSchoolProfileImage, Bitmap decodedByte, String validatorrclick, int position) {
    }

    @Override
    public void pdfclick(SatsSchoolProfileImage satsSchoolProfileImage) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This branch repeats the camera launch using the current fname once the permission for
        // request code 101 is granted.
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final File dir = getExternalFilesDir("");
                    try {
                        fileImage = File.createTempFile(fname, ".jpg", dir);
                        fileImage.setWritable(true, true);
                        pathImage = fileImage.getAbsolutePath();
                        Uri photoURI = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);

                        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(pictureIntent, REQUEST_IMAGE_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Every requested location permission must be granted; a single denial returns with
        // mLocationPermissionGranted left false. An empty result, as when the request is
        // interrupted, is ignored.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                mLocationPermissionGranted = true;
                // Calling back in now finds both permissions granted, so it registers location
                // updates and loads the map.
                getLocationPermission();
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture gives no RESULT_OK and leaves the dialog as it was, with the empty
        // temp file caught later by the upload check.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (!pathImage.isEmpty()) {
                try {

                    textRe.setVisibility(View.GONE);
                    viewImage.setVisibility(View.VISIBLE);
                    txt_metadata.setVisibility(View.VISIBLE);
                    layout_image.setVisibility(View.VISIBLE);
                    // Glide loads the JPEG from fileImage, cropped to fill the image view.
                    Glide.with(instance).load(Uri.fromFile(fileImage)).centerCrop().into(viewImage);
                    // The stamp is built from area number, result time and the last fix, for
                    // example "12_" plus the formatted time plus "_10.5,20.25". It lies inside
                    // layout_image, so it appears in the uploaded PNG.
                    txt_metadata.setText(newSchoolClassDoc.getBuildup_area_no() + "_" +
                            dateTimeFormat2.format(new Date()) + "_" + up_lat + "," + up_lng);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }


        // Opens the playback dialog only for a non-empty recording; pathVideo is tested first, so
        // fileVideo is not read while the path is empty.
        if (requestCode == 111111) {
            if (!pathVideo.isEmpty() && fileVideo.exists() && fileVideo.length() > 0) {
                openSelectDialogVideo(fileVideo, "");
            }
        }

    }

    /**
     * Both fine and coarse location must already be granted to go ahead. Otherwise both are
     * requested together, and onRequestPermissionsResult calls back here when every permission is
     * granted.
     */
    private void getLocationPermission() {

        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;

                // Fixes are requested every second at balanced power. They are delivered on the
                // calling thread's looper, and onStop removes them.
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                        Looper.myLooper());

                // Called after the permission flag is set, so onMapReady can turn on the
                // my-location layer.
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Created when the activity is constructed, so it exists before onStart registers it. Each
     * batch updates the shared coordinates and recentres the map, which does nothing until the map
     * is ready.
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
                moveCamera(new LatLng(up_lat, up_lng));


            }
        }
    };
    private static final int REQUEST_CHECK_SETTINGS = 199;

    /**
     * Asks Play services whether the device's location settings satisfy a one-second,
     * balanced-power request, with setAlwaysShow asking for the resolution dialog to be shown. It
     * also overwrites mLocationRequest with the same settings that getLocationPermission uses.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(locationSettingsResult -> {
            final Status status = locationSettingsResult.getStatus();
            // The client is needed only for this one check, so it is disconnected as soon as the
            // result arrives.
            googleApiClient.disconnect();

            switch (status.getStatusCode()) {

                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can initialize location requests here

                    Log.i(TAG, "All location settings are satisfied.");

                    break;

                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing user a dialog
                    Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                        status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);

                    } catch (IntentSender.SendIntentException e) {
                        Log.i(TAG, "PendingIntent unable to execute request.");
                    }
                    break;

                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                    Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");

                    break;
            }
        });

    }

    /**
     * Fetches a stored photo by its document name as Base64. On status "1000" it hides the
     * progress bar and capture button, decodes the bytes and opens the view-only dialog. If the
     * bytes do not decode, the bitmap is null and the dialog opens in capture mode.
     */
    private void getImage(TrnBuildupAreaData trnBuildupAreaData) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Image Data...", false);
        apiService.getBuildUpAreaPhotoBase64(Map.of("document_name", trnBuildupAreaData.getDocument_name())).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // The progress dialog is dismissed only while the activity is not finishing.
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if(response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null) {
                        if (webResponseBo.getStatus() != null) {
                            if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                                progress.setVisibility(View.GONE);
                                img_cap.setVisibility(View.GONE);
                                byte[] decodedString = Base64.decode(webResponseBo.getMessage(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                openSelectDialogImage("Y", bitmap);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }

            }
        });
    }

    private byte[] convertFileToByteArray(File file) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream iStream = new FileInputStream(file)) {
            int size;
            byte[] buffers = new byte[1024];
            while ((size = iStream.read(buffers)) != -1) {
                byteArrayOutputStream.write(buffers, 0, size);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Room list for the school from the last successful getRoomListByApplNo call. It is null
     * before that call, and it is indexed by the "pos" extra minus one.
     */
    private List<TrnBuildupAreaData> dtlClassRoomCaptureBo;

    /**
     * Posts the rendered photo as multipart form data. A "999" reply shows the server message in
     * an alert. A "1000" reply toasts the message, closes the capture dialog and reloads the room
     * list.
     */
    public void MakeCallRequestUploadImage(final byte[] server_data, Dialog dialog) {

        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);

        String url = FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveBuildAreaDocUpdate.htm";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                Request.Method.POST,
                url,
                response -> {

                    String resultResponse = new String(response.data);
                    if (!instance.isFinishing()) {
                        LionUtilities.dismissProgressDialog(instance);
                    }

                    try {

                        // nextValue may return an object, array or plain value;
                        // LionUtilities.returnMessage turns it into the status and message map.
                        // Any exception here is only logged, and the progress dialog is already
                        // gone.
                        Object json = new JSONTokener(resultResponse).nextValue();
                        HashMap<String, String> _map = LionUtilities.returnMessage(json);
                        if(!_map.isEmpty())
                        {

                            if (_map.get("status") != null && Objects.requireNonNull(_map.get("status")).equalsIgnoreCase("999")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(_map.get("message"));
                                builder.setCancelable(true);
                                builder.setPositiveButton(
                                        "Ok",
                                        (dialog12, which) -> {

                                            dialog12.cancel();
                                        });
                                AlertDialog alertDialog = builder.create();
                                if(!isFinishing() && !isDestroyed()){
                                    alertDialog.show();
                                }
                            } else if (_map.get("status") != null && Objects.requireNonNull(_map.get("status")).equalsIgnoreCase("1000")) {
                                Toast.makeText(instance, _map.get("message"), Toast.LENGTH_SHORT).show();
                                if (dialog!=null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                // The reload refreshes dtlClassRoomCaptureBo and the button state,
                                // and it also fetches the boundary limit again.
                                getRoomListByApplNo();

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
                    // With no HTTP response, only a timeout or a connection failure gets its own
                    // text, and any other error stays "Unknown error". With a response, the body
                    // must be JSON holding status and message; for example, 401 with message
                    // "Session expired" becomes "Session expired Please login again". A body
                    // without those keys throws JSONException and keeps "Unknown error".
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                            Log.e("if 1", "Request timeout");
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                            Log.e("else 1", "Failed to connect server");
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
                            Log.e("Submit Api", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                    builder.setMessage(errorMessage);
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Ok",
                            (dialog1, which) -> {

                                dialog1.cancel();
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Log.i("Error", errorMessage);

                    error.printStackTrace();

                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("trn_buildup_area", String.valueOf(newSchoolClassDoc.getTrn_buildup_area()));
                params.put("school_id", newSchoolClassDoc.getSchool_id());
                if (dtlClassRoomCaptureBo!=null && dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                        getStringExtra("pos"))-1).getOld_document_name()!=null) {
                    params.put("old_doc_name", dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                            getStringExtra("pos"))-1).getOld_document_name());
                }
                if (dtlClassRoomCaptureBo!=null && dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                        getStringExtra("pos"))-1).getDocument_name()!=null) {
                    params.put("doc_name_temp", String.valueOf(dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                            getStringExtra("pos"))-1).getDocument_name()));
                }

                params.put("LATITUDE", up_lat.toString());
                params.put("LONGITUDE", up_lng.toString());


                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (fileImage != null && fileImage.exists()) {
                    String[] image_name = pathImage.split("/");
                    params.put("doc_name_temp", new DataPart(pathImage.split("/")[image_name.length - 1], server_data, "application/image"));
                }


                return params;
            }
        };

        // Six minute socket timeout. With Volley's default single retry and backoff multiplier of
        // 1, a timed-out first attempt is retried with a 720000 ms timeout.
        multipartRequest
                .setRetryPolicy(new DefaultRetryPolicy(360000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes onto the app-wide queue held by VolleySingleton.
        VolleySingleton.getInstance(this.getBaseContext()).addToRequestQueue(multipartRequest);

    }

    /**
     * The map fragment from the layout delivers the map asynchronously to onMapReady.
     */
    private void initMap() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }
    /**
     * Runs on every location fix, so the camera jumps back to the user's position at zoom 16.8
     * about once a second.
     */
    private void moveCamera(LatLng latLng) {
        if (latLng != null && mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        }

    }

    /**
     * Draws the boundary here if it was built before the map was ready; otherwise the boundary
     * fetch draws it when it arrives. The my-location layer is enabled only when the flag is set,
     * and the early return happens only when both permissions are missing.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (polygonOptions != null) {
            mMap.clear();
            mMap.addPolygon(polygonOptions);
        }
        if (mLocationPermissionGranted) {


            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);

        }
    }

    /**
     * Reads only the first location record returned. Each of its four corners becomes null if
     * either coordinate is null, and all four are required to build the polygon; otherwise a toast
     * asks for all four points.
     */
    private void getApplicantLocationPointByAppNo(MstSchRRAplLocationPoint newschapllocationpoint) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        apiService.getApplicantLocationPointBySchoolId(newschapllocationpoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if(response.isSuccessful()){
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null) {
                        if (webResponseBo.getStatus() != null) {
                            if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                                newschapllocationpointsList = webResponseBo.getMstSchRRAplLocationPoints();

                                // The polygon is built when the list is non-empty, and drawn now if
                                // the map is ready, else in onMapReady. Otherwise polygonOptions
                                // stays null, and the capture button reports that boundaries were
                                // not received.
                                if(newschapllocationpointsList.size()>0){
                                    MstSchRRAplLocationPoint mstSchRRAplLocationPoint1= newschapllocationpointsList.get(0);
                                    LatLng p1_l = (mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE()==null || mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE()==null)?null:new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LATITUDE()),Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_1_LONGITUDE()));
                                    LatLng p2_l = (mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE()==null || mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE()==null)?null:new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LATITUDE()),Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_2_LONGITUDE()));
                                    LatLng p3_l = (mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE()==null || mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE()==null)?null:new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LATITUDE()),Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_3_LONGITUDE()));
                                    LatLng p4_l = (mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE()==null || mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE()==null)?null:new LatLng(Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LATITUDE()),Double.parseDouble(mstSchRRAplLocationPoint1.getPOINT_4_LONGITUDE()));

                                    if(p1_l!=null && p2_l!=null && p3_l!=null && p4_l!=null){
                                        List<Point> points = new ArrayList<>();
                                        points.add(new Point(p1_l.latitude, p1_l.longitude));
                                        points.add(new Point(p2_l.latitude, p2_l.longitude));
                                        points.add(new Point(p4_l.latitude, p4_l.longitude)); // Note the order change here
                                        points.add(new Point(p3_l.latitude, p3_l.longitude));

                                        // Points hold latitude as x and longitude as y, and the
                                        // loop below maps them back the same way into LatLng.
                                        ConvexHull hull = new ConvexHull(points);
                                        List<Point> hullPoints = hull.findConvexHull();

                                        // convert the resulting hull points to map coordinates
                                        List<LatLng> convexPointsList = new ArrayList<>();
                                        for (Point point : hullPoints) {

                                            convexPointsList.add( new LatLng(point.getX(),point.getY()));
                                        }

                                        // The boundary is drawn with a red stroke; clear removes
                                        // any polygon drawn earlier before the new one is added.
                                        polygonOptions=new PolygonOptions().addAll(convexPointsList).strokeColor(Color.RED);
                                        if (mMap != null) {
                                            mMap.clear();
                                            mMap.addPolygon(polygonOptions);
                                        }

                                    }
                                    else{
                                        Toast.makeText(instance, "Please Add All 4 Points",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                }

                            }
                        }
                    }

                    // Runs after any successful HTTP response, whatever its status, so the room
                    // list loads even when no polygon was built. A network failure stops the chain
                    // here.
                    getRoomListByApplNo();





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
     * Loads the school's room list with the school id and, on status "1000", picks the button for
     * the area at pos minus one. The "pos" value must be a number from 1 to the list size, for
     * example "2" selects index 1.
     */
    private void getRoomListByApplNo() {
        TrnBuildupAreaData trnBuildupAreaData = new TrnBuildupAreaData();
        trnBuildupAreaData.setSchool_id(getIntent().getStringExtra("applno"));
        trnBuildupAreaData.setBuildup_area_no(newSchoolClassDoc.getBuildup_area_no());

        // A client is created on every call through APIClient instead of reusing apiService.
        apiInterface = APIClient.getClient().create(APIInterface.class);



        Map<String, String> data = Map.of("school_id", getIntent().getStringExtra("applno"));
        Call<WebResponseBo> requestCall3 = apiInterface.checkroomListofSchoolRR( data);
        requestCall3.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (!instance.isFinishing()) {
                    LionUtilities.dismissProgressDialog(instance);
                }
                if(response.isSuccessful()){
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null) {
                        if (webResponseBo.getStatus() != null) {
                            if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                                dtlClassRoomCaptureBo = webResponseBo.getTrnBuildupAreaDataBoList();

                                // Both of the first two branches show the view button and hide
                                // capture. Each needs document_name to be non-null and not "", and
                                // the first one also needs doc_name_temp and finalSubStatus "Y".
                                // Any other entry shows the capture button.
                                if (dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                                        getStringExtra("pos"))-1).getDoc_name_temp() != null && Objects.equals(finalSubStatus, "Y")
                                        && dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                                        getStringExtra("pos"))-1).getDocument_name() != null
                                        && !Objects.equals(dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                                        getStringExtra("pos"))-1).getDocument_name(), "")) {

                                    viewImageVideo.setVisibility(View.VISIBLE);
                                    img_cap.setVisibility(View.GONE);
                                } else if (dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                                        getStringExtra("pos"))-1).getDocument_name() != null
                                        && !Objects.equals(dtlClassRoomCaptureBo.get(Integer.parseInt(getIntent().
                                        getStringExtra("pos"))-1).getDocument_name(), "")) {

                                    viewImageVideo.setVisibility(View.VISIBLE);
                                    img_cap.setVisibility(View.GONE);
                                } else {
                                    viewImageVideo.setVisibility(View.GONE);
                                    img_cap.setVisibility(View.VISIBLE);
                                }

                            }
                            else if (webResponseBo != null) {
                                if (webResponseBo.getStatus() != null) {
                                    webResponseBo.getStatus().equalsIgnoreCase("999");
                                }
                            }
                        }
                    }
                    // Runs after any successful HTTP response, so the boundary limit is fetched
                    // again after each upload as well.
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
     * Spotlights the capture button with a hint about the boundary map. cancelable(false) means
     * tapping outside does not dismiss it, and tapping the target stores the flag that onCreate
     * checks.
     */
    void showTapTarget(){
        TapTargetView.showFor(this,
                TapTarget.forView(img_cap, "Here you capture photo", "Make sure you are in the boundary which is display in below map.")
                        .tintTarget(false)
                        .cancelable(false)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.80f)
                        .targetCircleColor(R.color.introBg)
                        .descriptionTextSize(18)
                        .transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight)
                        .targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);

                        SharedPreferences.Editor edit = getSharedPreferences("SCHOOL_LOGIN_DATA", MODE_PRIVATE).edit();
                        edit.putString("TAP_TARGET_UP", "Y");
                        edit.apply();

                    }


                });

    }

    /**
     * Asks getBoundaryLimit with an empty location-point object. Only b_limit is read from the
     * reply.
     */
    private void getBoundaryLimit() {
        Newschapllocationpoint newschapllocationpoint = new Newschapllocationpoint();
        // A failed call only logs, so b_limit keeps its earlier value, 20 on first load.
        apiService.getBoundaryLimit(newschapllocationpoint).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if(response.isSuccessful()){
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null) {
                        if (webResponseBo.getStatus() != null) {
                            // Any reply whose status is non-null replaces the limit, whatever the
                            // status value is, so a server value of 35 lets a fix up to 35 metres
                            // from the boundary point open the capture dialog.
                            b_limit=webResponseBo.getB_limit();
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
