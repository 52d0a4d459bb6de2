/*
 * Captures a geotagged photo of one school room and uploads it, but only while the device is
 * inside or near the school's surveyed boundary. On start the screen parses the room passed as
 * JSON in the intent. It fetches the school's four corner points, builds a polygon from them and
 * draws it on a satellite map. It also fetches the room's saved record and the allowed distance
 * from the boundary. Fused location updates keep up_lat and up_lng current, and the capture button
 * checks them against the polygon before opening a dialog that launches the camera, previews the
 * photo with room, time and coordinates, and posts the rendered preview as a multipart request.
 * Dialog views, file paths and the room record live in fields shared by the click handlers, the
 * camera result and the network callbacks.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.Manifest;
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
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import androidx.annotation.Nullable;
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
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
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
import com.briromex.sts.DomainModels.NewSchool.DtlClassRoomCaptureBo;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolClassDoc;
import com.briromex.sts.DomainModels.NewSchool.Newschapllocationpoint;
import com.briromex.sts.DomainModels.NewSchool.WebResponseBo;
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

public class NewSchoolClassRoomUploadPhotoActivity extends AppCompatActivity implements ImageClick, OnMapReadyCallback {

    private static final String TAG = "NewImageUploadActivity2";
    private ImageButton img_cap, viewImageVideo, img_video;
    /**
     * dtlClassRoomCaptureBo holds the room record last returned by getRoomListByApplNo and stays
     * null until that call answers with status 1000. getImage reads its DOC_NAME, and the upload
     * adds its OLD_DOC_NAME and DTL_ID when present.
     */
    private DtlClassRoomCaptureBo dtlClassRoomCaptureBo, dtlSsDocUploadBo;
    private ProgressBar progress;
    private NewSchoolClassDoc newSchoolClassDoc;
    /**
     * Request code for the camera intent; onActivityResult matches it to fill the image dialog
     * that is currently open.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    static final int REQUEST_VIDEO_FILE = 3;
    EditText et_ClassSize;
    private ImageView viewImage;
    /**
     * fileImage is the temporary JPEG the camera writes into. It is created before the camera
     * starts and set back to null after a successful upload or when the image dialog is closed.
     */
    private File fileImage, fileVideo, fileFetchVideo, fileCompressVideo;
    private VideoView videoview;
    private TextView txt_question, textRe, txt_metadata, txtVideoTimer;
    private ConstraintLayout layout_image;
    /**
     * pathImage is the absolute path of fileImage and marks that a capture was started; while it
     * is empty, the upload button asks for a photo. fname is the prefix given to the temp file.
     */
    String pathImage = "", pathVideo = "", image64String = "", fname = "", pdf64String = "";
    private Uri fileUri;
    private String queNo;
    private ProgressDialog progressBar;
    /**
     * Latest device position, written by mLocationCallback. Both values at 0.0 mean no fix has
     * arrived yet, and in that state the capture button refuses to go on.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    private Button btnSubmitNo;
    /**
     * Formats the capture time shown on the photo preview: day, short month name and four-digit
     * year joined by underscores, then hours, minutes and seconds joined by colons.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd_MMM_yyyy_HH:mm:ss");
    /**
     * Formats the capture time inside the temp file name as twelve digits, two each for day,
     * month, year, hour, minute and second.
     */
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Self reference used as the Context and Activity inside lambdas and anonymous callbacks,
     * where this would name the inner object instead.
     */
    private NewSchoolClassRoomUploadPhotoActivity instance;

    /**
     * Written by both displayLocationSettingsRequest and getLocationPermission, each with an
     * identical request: one-second interval, one-second fastest interval, balanced power
     * accuracy.
     */
    private LocationRequest mLocationRequest;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set to true only after both fine and coarse location are granted; onMapReady enables the
     * my-location layer and the map controls only when it is true.
     */
    private boolean mLocationPermissionGranted = false;

    private GoogleMap mMap;
    /**
     * Boundary polygon built from the server's corner points. While it is null the capture button
     * refuses with a message. onMapReady and the boundary callback each draw it if the other has
     * already run, so the order in which they finish does not matter.
     */
    private PolygonOptions polygonOptions = null;
    /**
     * Allowed distance in meters outside the polygon at which capture is still accepted. It starts
     * at 20 and is replaced by the server value in getBoundaryLimit.
     */
    int b_limit = 20;
    /**
     * Zoom used every time the map camera follows a new location fix.
     */
    private static final float DEFAULT_ZOOM = 16.8f;
    private APIInterface apiService;
    /**
     * Value of the finalSubStatus intent extra. When it equals "Y" and the room already has a
     * photo, getRoomListByApplNo hides the capture button, so the photo can only be viewed.
     */
    private String finalSubStatus;
    /**
     * Corner point records from the boundary request; only the first entry is used to build
     * polygonOptions.
     */
    List<Newschapllocationpoint> newschapllocationpointsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_class_room_upload_photo);
        instance = this;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        apiService = STSApp.getAppInstance().getApiRef();

        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Asks for dark status bar icons, drawn over the primary dark color set just above.
        windowInsetsController.setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setTitle("Upload Class room Image");
        getSupportActionBar().setTitle("Upload Image");

        Gson gson = new Gson();
        // The room must be parsed before init runs. init reads the room name to decide whether the
        // class size field is shown, and the room list request it starts sends the room id.
        newSchoolClassDoc = gson.fromJson(getIntent().getStringExtra("data"), NewSchoolClassDoc.class);
        finalSubStatus = getIntent().getStringExtra("finalSubStatus");
        // queNo comes from the pos extra and is printed before the room name by setData.
        queNo = getIntent().getStringExtra("pos");
         init();
         onclick();
         setData();
        // The tap target hint keeps showing until the user taps it once. Its click handler stores
        // TAP_TARGET_UP as "Y" in this same preferences file, so an empty value means the hint has
        // not been tapped yet.
        SharedPreferences prefs = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE);
        String TAP_TARGET_UP = prefs.getString("TAP_TARGET_UP", "");
        if (TAP_TARGET_UP.isEmpty()) {
            showTapTarget();
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        // On every start the screen asks Play services to check the device location settings and
        // then registers for updates. This pairs with onStop, which removes the same callback.
        displayLocationSettingsRequest(instance);
        getLocationPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the updates stops the callback from moving the map while the screen is hidden;
        // onStart registers them again.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }
    /**
     * Receives fixes at the one-second interval set in getLocationPermission and keeps the map
     * centred on the user.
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
                // moveCamera does nothing until onMapReady has stored mMap, so early fixes only
                // update the coordinates.
                moveCamera(new LatLng(up_lat, up_lng));
            }
        }
    };

    private void setData() {
        // For example, a pos extra of 3 and a room named Class A show "3 Class A".
        txt_question.setText(queNo+" "+newSchoolClassDoc.getRoom_name());
    }



    /**
     * Binds the main views, applies the toilet rule to the size field, and starts the boundary and
     * room list requests, which depend on the applno extra and the parsed room.
     */
    private void init() {
        progress = (ProgressBar) findViewById(R.id.progress);
        txt_question = (TextView) findViewById(R.id.txt_question);
         img_cap = (ImageButton) findViewById(R.id.img_cap);
        btnSubmitNo = (Button) findViewById(R.id.btnSubmitNo);

        viewImageVideo = (ImageButton) findViewById(R.id.viewImageVideo);
        et_ClassSize = (EditText) findViewById(R.id.et_ClassSize);
        tlClassSize = (TextInputLayout) findViewById(R.id.tlClassSize);
        // Request body for the boundary lookup; only APPLNO_OR_SCHOOL_ID is set, taken from the
        // applno extra.
        Newschapllocationpoint getApplicantLocationPoint = new Newschapllocationpoint();
        getApplicantLocationPoint.setAPPLNO_OR_SCHOOL_ID(getIntent().getStringExtra("applno"));

        // The match on Toilet is case-sensitive. Such rooms neither show the class size field nor
        // require it before capture.
        if (newSchoolClassDoc.getRoom_name().contains("Toilet")){
            et_ClassSize.setVisibility(View.GONE);
        }
        else {
            et_ClassSize.setVisibility(View.VISIBLE);

        }

        et_ClassSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a text that is exactly "0" gets the error. "05" has length 2 and "10" does
                // not start with 0, so neither is flagged. The error marks the field but does not
                // block capture or upload.
                if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                    et_ClassSize.setError("Enter valid class room size");
                }

            }
        });
        // Both requests start here. The boundary callback requests the room list again once the
        // boundary arrives, so the room record is fetched twice when the screen opens.
        getApplicantLocationPointByAppNo(getApplicantLocationPoint);
        getRoomListByApplNo();

    }

    /**
     * Wires the buttons. Capture is gated by three checks in this order: a location fix, the
     * boundary test, then the class size.
     */
    private void onclick() {
        img_cap.setOnClickListener(view -> {
            // With no fix yet, getLocationPermission is called again, so a missing permission is
            // requested and the updates are registered again.
            if (up_lat == 0.0 && up_lng == 0.0) {
                Toast.makeText(instance, "Not able fetch your location. Please try again after some times.", Toast.LENGTH_SHORT).show();
                getLocationPermission();
            } else {
                if (polygonOptions != null) {
                    // Geodesic test of whether the current fix lies within the polygon's vertices.
                    Boolean isMyLocationInsideBoundary = PolyUtil.containsLocation(new LatLng(up_lat, up_lng), polygonOptions.getPoints(), true);
                    if (isMyLocationInsideBoundary) {
                        // The toilet rule from init decides whether the class size must be filled
                        // first. The empty flag and null bitmap open the dialog in capture mode.
                        if (newSchoolClassDoc.getRoom_name().contains("Toilet")) {
                            openSelectDialogImage("", null);

                        } else {
                            if (et_ClassSize.getText() != null && !et_ClassSize.getText().toString().isEmpty()) {
                                openSelectDialogImage("", null);
                            } else {
                                Toast.makeText(instance, "Enter the class size first", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        //Nearby
                        LatLng nearestLatng = LionUtilities.findNearestPoint(new LatLng(up_lat, up_lng), polygonOptions.getPoints());
                        // Outside the polygon, the distance in meters to the point that
                        // LionUtilities.findNearestPoint returns for the polygon's vertices is
                        // compared with b_limit. With the default of 20, a user 15 m away may
                        // still capture, while one 25 m away gets the boundary message.
                        Double distance = SphericalUtil.computeDistanceBetween(new LatLng(up_lat, up_lng), nearestLatng);
                        if (distance <= b_limit) {
                            if (newSchoolClassDoc.getRoom_name().contains("Toilet")) {
                                openSelectDialogImage("", null);
                            } else {
                                if (et_ClassSize.getText() != null && !et_ClassSize.getText().toString().isEmpty()) {
                                    openSelectDialogImage("", null);
                                } else {
                                    Toast.makeText(instance, "Enter the class size first", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(instance, "Please Make sure you are in boundary.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // polygonOptions is still null while the boundary request has not answered, or
                    // after it failed or returned fewer than four complete corners.
                    Toast.makeText(instance, "Please Try Again boundaries not getting.", Toast.LENGTH_SHORT).show();
                }
            }


        });

        viewImageVideo.setOnClickListener(view -> {
            // getRoomListByApplNo makes viewImageVideo visible only when dtlClassRoomCaptureBo has
            // a non-empty DOC_NAME, and getImage reads that record.
            getImage(dtlClassRoomCaptureBo);
        });
        btnSubmitNo.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setMessage("Are you sure to submit answer NO ?");
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
            builder.setPositiveButton("Yes", (dialog, id) -> dialog.dismiss());
            AlertDialog alert = builder.create();
            alert.show();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Shows the capture dialog. With flag "Y" and a bitmap it shows that bitmap read-only.
     * Otherwise it opens in capture mode: tapping textRe launches the camera, and the upload
     * button posts the rendered preview.
     */
    private void openSelectDialogImage(String flag, Bitmap decodedByte) {
        LayoutInflater mInflater = LayoutInflater.from(instance);
        View mView = mInflater.inflate(R.layout.dialog_capture_image, null);
        Dialog dialogImage = new Dialog(this);
        dialogImage.setCancelable(false);
        dialogImage.setContentView(mView);
        dialogImage.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // These views go into fields, not locals, because onActivityResult fills them after the
        // camera returns. Opening another dialog, image or video, replaces them.
        textRe = (TextView) mView.findViewById(R.id.textRe);
        viewImage = (ImageView) mView.findViewById(R.id.viewImage);
        txt_metadata = (TextView) mView.findViewById(R.id.txt_metadata);
        layout_image = (ConstraintLayout) mView.findViewById(R.id.layout_image);
        textRe.setVisibility(View.VISIBLE);
        Button uploadImages = (Button) mView.findViewById(R.id.uploadImages);
        ImageButton img_close = (ImageButton) mView.findViewById(R.id.img_close);
        TextView txt_question = (TextView) mView.findViewById(R.id.txt_question);

        txt_question.setVisibility(View.GONE);
        txt_question.setText(Html.fromHtml("<b>Q ID." + newSchoolClassDoc.getRoom_no() + "</b> " + newSchoolClassDoc.getRoom_name()));

        textRe.setOnClickListener(view -> {
            // The prefix is the room number, an underscore and the twelve digits of
            // dateTimeFormat3, so it is longer than the three characters File.createTempFile
            // requires; that method then adds its own digits before .jpg.
            fname = newSchoolClassDoc.getRoom_no() + "_" + dateTimeFormat3.format(new Date());
            //****** Capture Image
            File storageDir = getExternalFilesDir("");
            try {
                fileImage = File.createTempFile(fname, ".jpg", storageDir);
                pathImage = fileImage.getAbsolutePath();
                // The camera app gets a content URI rather than a file path. The authority string
                // must match a provider declared for the app, otherwise getUriForFile throws and
                // the catch below only logs it.
                Uri photoURI = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full-size photo into fileImage, which is
                // why onActivityResult reads the file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Read-only mode used by getImage: only the downloaded bitmap is shown, and the retake
        // text, upload button and metadata line are hidden.
        if (flag.equalsIgnoreCase("Y") && decodedByte != null) {
            viewImage.setVisibility(View.VISIBLE);
            textRe.setVisibility(View.GONE);
            layout_image.setVisibility(View.VISIBLE);
            uploadImages.setVisibility(View.GONE);
            txt_metadata.setVisibility(View.GONE);
            viewImage.setImageBitmap(decodedByte);
        }
        uploadImages.setOnClickListener(view -> {
            try {
                // An empty pathImage means no capture was started in this dialog, or the last one
                // was cleared by closing the dialog or by a successful upload.
                if (pathImage.isEmpty()) {
                    Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                } else {
                    // A temp file that exists but holds no bytes means the camera returned without
                    // writing, for example after a cancel.
                    if (fileImage.exists() && fileImage.length() <= 0) {
                        Toast.makeText(instance, "Please Capture Image", Toast.LENGTH_SHORT).show();
                    } else {
                        // What is uploaded is the pixels of the rendered layout_image view, not
                        // the JPEG file. The bitmap takes the view's width and height as laid out
                        // at the moment of the tap.
                        Bitmap screen = loadBitmapFromView(layout_image, layout_image.getWidth(), layout_image.getHeight());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 does not change the
                        // output.
                        screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        MakeCallRequestUploadImage(byteArray, dialogImage);


                    }
                }


            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });
        // Closing resets the capture state, so the next dialog starts with an empty path and the
        // upload check asks for a new photo.
        img_close.setOnClickListener(view -> {
            dialogImage.dismiss();
            pathImage = "";
            image64String = "";
            fname = "";
            fileImage = null;
            pdf64String = "";
        });


        // Showing a dialog over an activity that is finishing or destroyed fails with a bad window
        // token, so this guard skips it.
        if (!isFinishing() && !isDestroyed())
            dialogImage.show();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the given size. It returns null when either size
     * is zero or negative, as for a view not yet laid out, or when createBitmap rejects the size.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = null;
        if (width > 0 && height > 0) {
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
     * Kept in a field so the close button lambda can dismiss it.
     */
    private Dialog dialogVideo = null;

    /**
     * Plays a recorded video file in a dialog with a countdown of the remaining seconds; a
     * non-empty flag hides the upload button. Like the image dialog, it replaces the shared textRe
     * and layout_image fields.
     */
    private void openSelectDialogVideo(File file, String flag) {
        LayoutInflater mInflater = LayoutInflater.from(instance);
        View mView = mInflater.inflate(R.layout.dialog_capture_video, null);
        dialogVideo = new Dialog(instance);
        dialogVideo.setCancelable(false);
        dialogVideo.setContentView(mView);
        dialogVideo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textRe = (TextView) mView.findViewById(R.id.textRe);
        videoview = (VideoView) mView.findViewById(R.id.videoview);
        txtVideoTimer = (TextView) mView.findViewById(R.id.txtVideoTimer);
        layout_image = (ConstraintLayout) mView.findViewById(R.id.layout_image);
        Button uploadVideo = (Button) mView.findViewById(R.id.uploadVideo);
        ImageButton img_close = (ImageButton) mView.findViewById(R.id.img_close);

        TextView txt_question = (TextView) mView.findViewById(R.id.txt_question);
        txt_question.setVisibility(View.GONE);
        textRe.setVisibility(View.GONE);
        videoview.setVisibility(View.VISIBLE);
        txtVideoTimer.setVisibility(View.VISIBLE);
        videoview.setVideoURI(Uri.fromFile(file));
        videoview.start();

        videoview.setOnPreparedListener(mp -> {
            // The duration is read once the player is prepared, since it is not known before that.
            int duration = videoview.getDuration();
            // The loop runs on its own thread and posts each update to txtVideoTimer, so the text
            // is set on the UI thread. It polls every 500 ms and ends once the playback position
            // reaches the duration.
            new Thread(() -> {
                do {
                    txtVideoTimer.post(() -> {
                        // Remaining time in whole seconds, truncated by integer division: a 12500
                        // ms clip at position 3000 shows 9.
                        int c_time = ((duration - videoview.getCurrentPosition()) / 1000);
                        txtVideoTimer.setText(String.valueOf(c_time));
                    });
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                }
                while (true && videoview.getCurrentPosition() < duration);
            }).start();


        });


        // The dialog opened from onActivityResult passes an empty flag and keeps the upload button
        // visible.
        if (!flag.isEmpty()) {
            uploadVideo.setVisibility(View.GONE);
        }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result for request code 101. On grant it creates a temp file and starts the camera the
        // same way the retake tap in the image dialog does, using the current fname as the prefix.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File storageDir = getExternalFilesDir("");
                try {
                    fileImage = File.createTempFile(fname, ".jpg", storageDir);
                    // setWritable(true, true) makes the file writable for its owner only.
                    fileImage.setWritable(true, true);
                    pathImage = fileImage.getAbsolutePath();
                    Uri photoURI = FileProvider.getUriForFile(instance, "com.briromex.sts.provider", fileImage);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Any denial ends here without setting up the map. On full grant getLocationPermission
            // starts the location updates and sets up the map.
            if (grantResults.length > 0) {
                // Every entry must be granted; a single denial returns before
                // mLocationPermissionGranted is set.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "onRequestPermissionsResult:permission failed");
                        return;
                    }
                }
                mLocationPermissionGranted = true;
                Log.d(TAG, "onRequestPermissionsResult: permission granted");
                //initialize map
                getLocationPermission();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture arrives with a result other than RESULT_OK and leaves the dialog as
        // it was.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (!pathImage.isEmpty()) {
                try {
                    textRe.setVisibility(View.GONE);
                    viewImage.setVisibility(View.VISIBLE);
                    txt_metadata.setVisibility(View.VISIBLE);
                    layout_image.setVisibility(View.VISIBLE);
                    // Glide loads the file the camera wrote. centerCrop fills viewImage, so the
                    // preview, and any rendering of it, shows the cropped area.
                    Glide.with(instance).load(Uri.fromFile(fileImage)).centerCrop().into(viewImage);
                    // The metadata line is room number, capture time from dateTimeFormat2 and the
                    // coordinates of the last fix; for room 4 at 12.5,77.25 it reads
                    // "4_<time>_12.5,77.25".
                    txt_metadata.setText(newSchoolClassDoc.getRoom_no() + "_" + dateTimeFormat2.format(new Date()) + "_" + up_lat + "," + up_lng);

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111111 && !pathVideo.isEmpty()) {
            if (fileVideo.exists() && fileVideo.length() > 0) {
                openSelectDialogVideo(fileVideo, "");
            }
        }

    }


    /**
     * Both fine and coarse location must be granted. Then it builds the one-second request,
     * registers mLocationCallback and starts loading the map. Otherwise it asks for both, and
     * onRequestPermissionsResult calls back here once every entry is granted.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // Callers here are lifecycle, click and permission handlers on the main thread, so
                // Looper.myLooper() delivers fixes on the UI thread, where moveCamera may touch
                // the map.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                initMap();

            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }

    }


    private static final int REQUEST_CHECK_SETTINGS = 199;

    /**
     * Asks Play services whether the current settings satisfy the location request. When they can
     * be changed, it shows the system dialog through startResolutionForResult with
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
        // setAlwaysShow(true) asks for the settings dialog to be shown without a Never choice.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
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
            // The client is disconnected as soon as the result arrives, whatever the status was.
            googleApiClient.disconnect();
        });

    }

    /**
     * Fetches this room's saved photo, returned as Base64 in the response message, and shows it in
     * the image dialog in read-only mode. Only status 1000 opens the dialog; other answers just
     * close the progress dialog.
     */
    private void getImage(DtlClassRoomCaptureBo dtlClassRoomCaptureBo) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Image Data...", false);
        DtlClassRoomCaptureBo dtlClassRoomCaptureBo1 = new DtlClassRoomCaptureBo();
        dtlClassRoomCaptureBo1.setDOC_NAME(dtlClassRoomCaptureBo.getDOC_NAME());
        // Same folder name that MakeCallRequestUploadImage sends as FOLDER_NAME.
        dtlClassRoomCaptureBo1.setFOLDER_NAME("classRoomDocUpload");

        apiService.getRoomPhotoBase64(dtlClassRoomCaptureBo1).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // The progress dialog is dismissed on any response, before the HTTP status or body
                // is checked.
                if (!instance.isFinishing())
                    LionUtilities.dismissProgressDialog(instance);
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            progress.setVisibility(View.GONE);
                            img_cap.setVisibility(View.VISIBLE);
                            // Flag 0 is Base64.DEFAULT.
                            byte[] decodedString = Base64.decode(webResponseBo.getMessage(), 0);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            openSelectDialogImage("Y", decodedByte);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing())
                    LionUtilities.dismissProgressDialog(instance);
            }
        });
    }


    /**
     * Posts the rendered image bytes with the room fields as a multipart form to
     * saveClassRoomDocuments.htm on FixLabels.Server. Status 1000 closes the capture dialog,
     * clears the capture state and reloads the room record; status 999 shows the server message in
     * a dialog; other statuses show nothing.
     */
    public void MakeCallRequestUploadImage(byte[] photoDoc, Dialog dialogImage) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Data...", false);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, FixLabels.Server + "/SATSNEWSCHOOL/webApi/saveClassRoomDocuments.htm",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset, then
                        // LionUtilities.returnMessage turns the parsed JSON into a map with status
                        // and message entries.
                        final String jsonString = new String(response.data);
                        if (!instance.isFinishing())
                            LionUtilities.dismissProgressDialog(instance);

                        try {
                            Object json = new JSONTokener(jsonString).nextValue();
                            HashMap<String, String> jsonHashMap = LionUtilities.returnMessage(json);
                            if (!jsonHashMap.isEmpty()) {

                                if (jsonHashMap.get("status") != null && Objects.requireNonNull(jsonHashMap.get("status")).equalsIgnoreCase("999")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                                    builder.setMessage(jsonHashMap.get("message"));
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                } else {
                                    if (jsonHashMap.get("status") != null && Objects.requireNonNull(jsonHashMap.get("status")).equalsIgnoreCase("1000")) {
                                        Toast.makeText(instance, jsonHashMap.get("message"), Toast.LENGTH_SHORT).show();
                                        if (dialogImage != null && dialogImage.isShowing())
                                            dialogImage.dismiss();
                                        pathImage = "";
                                        fileImage = null;
                                        // Reloading sets dtlClassRoomCaptureBo again and updates
                                        // the view and capture buttons, so a second upload carries
                                        // the new DTL_ID and OLD_DOC_NAME.
                                        getRoomListByApplNo();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!instance.isFinishing())
                            LionUtilities.dismissProgressDialog(instance);

                        // Without a network response, only a timeout or a failed connection gets a
                        // specific text; any other error keeps Unknown error.
                        NetworkResponse networkResponse = error.networkResponse;
                        String errorMessage = "Unknown error";
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            // With a response, the body must be JSON with status and message keys;
                            // if parsing fails or a key is missing, the text stays Unknown error.
                            // Only 404, 401, 400 and 500 map to a message: a 401 whose message is
                            // Token expired shows "Token expired Please login again".
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                String status = response.getString("status");
                                String msg = response.getString("message");
                                Log.e("Error Status", status);
                                Log.e("Error Message", msg);

                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = msg + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = msg + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = msg + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                        builder.setMessage(errorMessage);
                        builder.setCancelable(true);
                        builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                        AlertDialog alert = builder.create();
                        alert.show();
                        Log.i("Error", errorMessage);
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("APPLNO", getIntent().getStringExtra("applno"));
                params.put("ROOM_ID", newSchoolClassDoc.getRoom_id());
                params.put("ROOM_NAME", newSchoolClassDoc.getRoom_name());
                params.put("ROOM_NO", newSchoolClassDoc.getRoom_no());
                // ROOM_SIZE is sent as typed, including for toilet rooms, where the field is
                // hidden but may hold the size loaded by getRoomListByApplNo.
                params.put("ROOM_SIZE", et_ClassSize.getText().toString());
                params.put("FOLDER_NAME", "classRoomDocUpload");
                params.put("CRT_USER", STSApp.getMstLogin().getLogin_id().toString());
                // OLD_DOC_NAME and DTL_ID are added only after a room record has been loaded, so
                // an upload made before that sends neither.
                if (dtlClassRoomCaptureBo != null && dtlClassRoomCaptureBo.getOLD_DOC_NAME() != null)
                    params.put("OLD_DOC_NAME", dtlClassRoomCaptureBo.getOLD_DOC_NAME());
                if (dtlClassRoomCaptureBo != null && dtlClassRoomCaptureBo.getDTL_ID() != null)
                    params.put("DTL_ID", dtlClassRoomCaptureBo.getDTL_ID());
                // Coordinates are sent as Double.toString of the last fix, for example "12.9716".
                params.put("LATITUDE", up_lat.toString());
                params.put("LONGITUDE", up_lng.toString());
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // file name is taken from the captured image path, data is the rendered image layout
                if (fileImage != null && fileImage.exists()) {
                    String[] filePathService = pathImage.split("/");
                    // A path ending in /4_<digits>.jpg gives the part the name 4_<digits>.jpg. The
                    // part is left out when fileImage was cleared or its file is gone.
                    params.put("DOC_NAME_TEMP", new DataPart(pathImage.split("/")[filePathService.length - 1], photoDoc, "application/image"));
                }
                return params;
            }

        };

        int socketTimeout = 6 * 60 * 1000;// 6 minutes
        // Volley's default retry count and backoff multiplier apply on top of the six-minute
        // timeout, so a timed-out upload may be sent again.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        volleyMultipartRequest.setRetryPolicy(policy);

        //adding the request to volley
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }


    /**
     * The fragment with id map delivers the map to onMapReady. This runs each time
     * getLocationPermission finds both permissions granted.
     */
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(NewSchoolClassRoomUploadPhotoActivity.this);
    }

    private void moveCamera(LatLng latlng) {
        if (latlng != null && mMap != null)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, DEFAULT_ZOOM));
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

            // setMyLocationEnabled requires a location permission, so this returns when neither
            // one is held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
            // A minimum zoom of 6.5 limits how far the user can zoom out; fixes still move the
            // camera to DEFAULT_ZOOM.
            mMap.setMinZoomPreference(6.5f);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);


        }

    }


    /**
     * Fetches the boundary corners for the applno and turns them into polygonOptions. After a
     * successful HTTP response it also requests the room list and the boundary limit.
     */
    private void getApplicantLocationPointByAppNo(Newschapllocationpoint getApplicantLocationPoint1) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Location...", false);
        apiService.getApplicantLocationPointByAppNo(getApplicantLocationPoint1).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    if (!instance.isFinishing())
                        LionUtilities.dismissProgressDialog(instance);
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            newschapllocationpointsList = webResponseBo.getNewschapllocationpointsList();

                            // The polygon is built when the list is non-empty, and drawn now if the
                            // map is ready, else in onMapReady. Without it the capture button
                            // reports that the boundaries are missing.
                            if (newschapllocationpointsList.size() > 0) {
                                Newschapllocationpoint newschapllocationpoint = newschapllocationpointsList.get(0);
                                LatLng point1 = null;
                                // A corner counts only when both its coordinates are present; the
                                // strings are parsed with Double.parseDouble.
                                if (newschapllocationpoint.getPOINT_1_LATITUDE() != null && newschapllocationpoint.getPOINT_1_LONGITUDE() != null)
                                    point1 = new LatLng(Double.parseDouble(newschapllocationpoint.getPOINT_1_LATITUDE()), Double.parseDouble(newschapllocationpoint.getPOINT_1_LONGITUDE()));
                                LatLng point2 = null;
                                if (newschapllocationpoint.getPOINT_2_LATITUDE() != null && newschapllocationpoint.getPOINT_2_LONGITUDE() != null)
                                    point2 = new LatLng(Double.parseDouble(newschapllocationpoint.getPOINT_2_LATITUDE()), Double.parseDouble(newschapllocationpoint.getPOINT_2_LONGITUDE()));
                                LatLng point3 = null;
                                if (newschapllocationpoint.getPOINT_3_LATITUDE() != null && newschapllocationpoint.getPOINT_3_LONGITUDE() != null)
                                    point3 = new LatLng(Double.parseDouble(newschapllocationpoint.getPOINT_3_LATITUDE()), Double.parseDouble(newschapllocationpoint.getPOINT_3_LONGITUDE()));
                                LatLng point4 = null;
                                if (newschapllocationpoint.getPOINT_4_LATITUDE() != null && newschapllocationpoint.getPOINT_4_LONGITUDE() != null)
                                    point4 = new LatLng(Double.parseDouble(newschapllocationpoint.getPOINT_4_LATITUDE()), Double.parseDouble(newschapllocationpoint.getPOINT_4_LONGITUDE()));

                                // All four corners are required. With fewer, the user is told to
                                // add them and polygonOptions stays unset, which keeps the capture
                                // button blocked.
                                if (point1 != null && point2 != null && point3 != null && point4 != null) {
                                    // The points go in the order 1, 2, 4, 3, with latitude as x
                                    // and longitude as y. The loop below reads them back the same
                                    // way, so the polygon follows the order that
                                    // ConvexHull.findConvexHull returns.
                                    List<Point> points = new ArrayList<Point>();
                                    points.add(new Point(point1.latitude, point1.longitude));
                                    points.add(new Point(point2.latitude, point2.longitude));
                                    points.add(new Point(point4.latitude, point4.longitude));
                                    points.add(new Point(point3.latitude, point3.longitude));
                                    ConvexHull convexHull = new ConvexHull(points);
                                    List<Point> convexHullPointList = convexHull.findConvexHull();
                                    List<LatLng> pointList = new ArrayList<>();
                                    for (Point pt : convexHullPointList) {
                                        LatLng latLng = new LatLng(pt.getX(), pt.getY());
                                        pointList.add(latLng);
                                    }
                                    // The boundary is drawn with a red outline.
                                    polygonOptions = new PolygonOptions().addAll(pointList).strokeColor(Color.RED);
                                    if (mMap != null) {
                                        mMap.clear();
                                        mMap.addPolygon(polygonOptions);
                                    }

                                } else {
                                    Toast.makeText(instance, "Please Add All 4 Points", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }
                    // These run whenever the HTTP call succeeds, whether or not the status was
                    // 1000 or the polygon was built.
                    getRoomListByApplNo();
                    getBoundaryLimit();

                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing())
                    LionUtilities.dismissProgressDialog(instance);
            }
        });
    }

    /**
     * Built anew from APIClient on each room list request, separate from apiService, which comes
     * from STSApp.
     */
    public APIInterface apiInterface;

    /**
     * Loads this room's saved record for the applno and room id and sets the buttons from it. A
     * saved photo with finalSubStatus Y allows viewing only, a saved photo otherwise allows
     * viewing and recapture, and no photo allows capture only.
     */
    private void getRoomListByApplNo() {
        DtlClassRoomCaptureBo roomRequestBo = new DtlClassRoomCaptureBo();
        roomRequestBo.setAPPLNO(getIntent().getStringExtra("applno"));
        roomRequestBo.setROOM_ID(newSchoolClassDoc.getRoom_id());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getRoomListByApplNo(roomRequestBo).enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                // This callback also dismisses the progress dialog opened by the boundary request.
                if (!instance.isFinishing())
                    LionUtilities.dismissProgressDialog(instance);
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        if (webResponseBo.getStatus().equalsIgnoreCase("1000")) {
                            dtlClassRoomCaptureBo = webResponseBo.getDtlClassRoomBo();
                            // Fills the size field from the saved record, so a room opened again
                            // shows its earlier size.
                            et_ClassSize.setText(dtlClassRoomCaptureBo.getROOM_SIZE());
                            if (dtlClassRoomCaptureBo.getDOC_NAME() != null && Objects.equals(finalSubStatus, "Y") && !Objects.equals(dtlClassRoomCaptureBo.getDOC_NAME(), "")) {
                                viewImageVideo.setVisibility(View.VISIBLE);
                                img_cap.setVisibility(View.GONE);
                            } else if (dtlClassRoomCaptureBo.getDOC_NAME() != null && !Objects.equals(dtlClassRoomCaptureBo.getDOC_NAME(), "")) {
                                viewImageVideo.setVisibility(View.VISIBLE);
                                img_cap.setVisibility(View.VISIBLE);
                            } else {
                                viewImageVideo.setVisibility(View.GONE);
                                img_cap.setVisibility(View.VISIBLE);
                            }

                        } else if (webResponseBo.getStatus().equalsIgnoreCase("999")) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WebResponseBo> call, Throwable t) {
                Log.d("Error", "" + t.getMessage());
                if (!instance.isFinishing())
                    LionUtilities.dismissProgressDialog(instance);
            }
        });

    }
    TextInputLayout tlClassSize;

    /**
     * With cancelable(false) the overlay stays until the target is tapped, and that tap is the
     * only place the flag is saved.
     */
    void showTapTarget() {
        TapTargetView.showFor(this,
                TapTarget.forView(img_cap, "Here you capture photo", "Make sure you are in the boundary which is display in below map.")
                        .tintTarget(false).cancelable(false).outerCircleColor(R.color.colorPrimary).outerCircleAlpha(.8f)
                        .targetCircleColor(R.color.introBg).descriptionTextSize(18).transparentTarget(false)
                        .descriptionTextColor(R.color.colorSecondaryLight).targetRadius(50),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        SharedPreferences sp = getSharedPreferences("NEWSCHOOL_LOGIN_DATA", MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putString("TAP_TARGET_UP", "Y");
                        ed.apply();
                    }
                });

    }

    /**
     * Requests the boundary tolerance with an empty location point. Any response with a non-null
     * status sets b_limit; on failure the current value, 20 by default, stays.
     */
    private void getBoundaryLimit() {
        Newschapllocationpoint newschapllocationpoint = new Newschapllocationpoint();
        Call<WebResponseBo> call = apiService.getBoundaryLimit(newschapllocationpoint);
        call.enqueue(new Callback<WebResponseBo>() {
            @Override
            public void onResponse(Call<WebResponseBo> call, Response<WebResponseBo> response) {
                if (response.isSuccessful()) {
                    WebResponseBo webResponseBo = response.body();
                    if (webResponseBo != null && webResponseBo.getStatus() != null) {
                        b_limit = webResponseBo.getB_limit();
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
     * The ImageClick callbacks are required by the interface and do nothing on this screen.
     */
    @Override
    public void imageclick(SatsSchoolProfileImage item, Bitmap photoFile, String hint, int pos) {

    }

    @Override
    public void imageclickOffline(UpdateSchoolProfile item, Bitmap photoFile, String hint, int pos) {

    }
    @Override
    public void pdfclick(SatsSchoolProfileImage item) {

    }


}
