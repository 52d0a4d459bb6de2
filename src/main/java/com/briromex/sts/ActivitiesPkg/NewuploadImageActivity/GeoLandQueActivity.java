/*
 * Runs one school question whose type id is checked against "68" and "69", where the user gives a
 * Yes/No answer, RTC and survey numbers, a reason from a master list, and one PDF document.
 * onCreate reads the question from the intent, the school and employee from the first stored
 * session row, and two JSON arrays from shared preferences. It then fills the form from the server
 * when a network is available, and from the saved offline record when it is not. The Yes/No
 * spinner decides which input layouts are shown. The upload button validates the form, adds the
 * latest fused location and either posts the record or replaces the saved offline entry for that
 * type. The download buttons write a stored document to external storage and open it in a PDF
 * viewer.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogConfigs;
import com.developer.filepicker.model.DialogProperties;
import com.developer.filepicker.view.FilePickerDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.APIModels.SatsProfile.GetSchoolId;
import com.briromex.sts.APIModels.SatsProfile.ResponseUpdateImage;
import com.briromex.sts.APIModels.SatsProfile.STS_SCHOOL_LAND_OWNER_BO;
import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.DomainModels.GetAllMasterPkg.GetStsGeoFuncMaster;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.GenericAdapters.GenericTypeSpinnerAdapter;
import com.briromex.sts.GenericModels.GenericSpinnerModel;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.STSApp;
import com.briromex.sts.StartUp.FixLabels;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields shared by the lifecycle methods, view listeners and network
 * callbacks. The answer, the master selection, the picked document and the location fix are each
 * held in one place and read when the upload button builds its record.
 */
public class GeoLandQueActivity extends AppCompatActivity {
    /**
     * The same object as this. Listeners and callbacks use it as the Context for toasts, dialogs
     * and adapters.
     */
    private GeoLandQueActivity instance;
    /**
     * Editor for the preferences file named FixLabels.OfflineGEO. Only uploadPdfToOffline writes
     * through it, and it replaces the whole stored array each time.
     */
    private SharedPreferences.Editor editor;
    /**
     * Master rows carrying MASTER_TD, MASTER_CHILD_ID and MASTER_CHILD_VALUE, read once in
     * onCreate. It stays null when nothing is stored or the stored text does not parse, and every
     * reader checks for null first.
     */
    private JSONArray mainGeoMasterJson;
    /**
     * Records saved while offline, one per SCHOOL_IMAGE_TYPE because uploadPdfToOffline removes an
     * older entry of the same type before appending. It is null when nothing is stored.
     */
    private JSONArray mainJson;
    private ImageButton downloadDoc68,downloadDoc69;
    /**
     * The offline record found by fetchFromOffline for this question. Both download buttons pass
     * it to downloadOffline when there is no network. It stays null when no record matched.
     */
    private UpdateSchoolProfile offlineProfiles;
    private TextView txt_question,txt_udiseData,txt_fileName,txt_fileName69;
    private Spinner spnYesNo,spnMaster,spnMaster69;
    private Button uploadImages, selectPdf,selectPdf69;
    private GetImageType getImageType;
    private LinearLayout layout_No, layout_Ques68, layout_Yes, layout_Ques69,layout_file;
    private EditText edt_RtcNumber, edt_SurveyNumber, edt_RtcNumberRent, edt_SurveyNumberRent,edt_RtcNumber69, edt_SurveyNumber69;
    /**
     * Request code for the location settings dialog. onActivityResult acts only on codes 1 and 2,
     * so this result is handled by super alone.
     */
    private static final int REQUEST_CHECK_SETTINGS = 199;
    private static final String TAG = "NewImageUploadActivity2";
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Code for the location permission request. The grant takes effect when onResume runs again
     * and finds both permissions granted.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final String API_TOKEN = "YOUR_API_TOKEN";
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    /**
     * The last fused location fix. It stays 0.0 until the first callback arrives, and the upload
     * sends whatever value is held at that moment, as text through String.valueOf.
     */
    private Double up_lat = 0.0, up_lng = 0.0;
    private APIInterface apiService;
    public SessionDAO sessionDAO = new SessionDAO(STSApp.getAppInstance().getDatabaseHelper());
    /**
     * Starts as an empty instance and is replaced by the first stored session row in onCreate. If
     * the table is empty or the query fails, schoolId and empNo keep this instance's defaults.
     */
    public SessionDCM sessionDCM = new SessionDCM();
    /**
     * Master rows whose MASTER_TD matches the requested master id. getLoadGeoMasterData clears and
     * refills this list on every call, so it never mixes two masters.
     */
    private final List<GetStsGeoFuncMaster
            > getStsGeoFuncMasterList = new ArrayList<>();
    /**
     * Items for whichever master spinner was filled last. Index 0 is always a "-1" prompt, so each
     * real choice sits one position after its row in the master list.
     */
    public ArrayList<GenericSpinnerModel> genericSpinnerModels;
    /**
     * pdf64String holds the Base64 form of the last document picked from either picker. A later
     * pick replaces an earlier one, and the upload sends only this value. masterId and masterName
     * come from whichever master spinner last reported a selection. reason is the title that
     * setUdiseData tries to select. visit_id is copied from the intent.
     */
    private String pdf64String="",masterId = "", masterName = "", reason = "",visit_id="";
    /**
     * Formats FILE_UPLOAD_TIME as a two-digit day, three-letter month, four-digit year and a
     * 24-hour time with seconds.
     */
    SimpleDateFormat dateTimeFormat2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    /**
     * Produces 12 digits for the uploaded file name: two each for day, month, year, hour, minute
     * and second.
     */
    SimpleDateFormat dateTimeFormat3 = new SimpleDateFormat("ddMMyyHHmmss");
    /**
     * Records returned by fetchFromServer. The download buttons read the SCHOOL_IMAGE_TYPE of the
     * first element, so they do nothing online until a non-empty list has arrived.
     */
    private List<SatsSchoolProfileImage> data = new ArrayList<>();
    /**
     * Rows returned by getLanOwnerTrnData. Only the first row is used to fill the number fields.
     */
    private List<STS_SCHOOL_LAND_OWNER_BO> schoolLandOwnerBoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, including the one for
        // R.id.main.
        setContentView(R.layout.activity_geo_land_que);

        instance = GeoLandQueActivity.this;
        // Pads the root view by the system bar insets so the content is laid out clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Colours the status bar and asks for dark status bar icons, which keeps the icons
        // readable on that background.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        wic.setAppearanceLightStatusBars(true);

        // Created here because onStart, which runs after onCreate, registers location updates
        // through this client.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Both the offline records and the master rows are read from one preferences file named
        // FixLabels.OfflineGEO, under two different keys.
        SharedPreferences sh = getSharedPreferences(FixLabels.OfflineGEO, MODE_PRIVATE);
        editor = sh.edit();
        try {
            // With no stored value the default "" is parsed, and JSONArray throws on it. The
            // exception is caught, mainJson stays null, and the offline branch below checks for
            // null before reading it.
            mainJson = new JSONArray(sh.getString(FixLabels.OfflineGEO, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Same pattern for the master rows. A parse failure leaves mainGeoMasterJson null,
            // which getLoadGeoMasterData and fetchFromOffline both check.
            mainGeoMasterJson = new JSONArray(sh.getString(FixLabels.OfflineGEOMaster, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The title is set on the toolbar and again on the action bar. requireNonNull throws if
        // setSupportActionBar left no action bar.
        toolbar.setTitle("SCHOOL FACILITY-GEO");
        Objects.requireNonNull(getSupportActionBar()).setTitle("SCHOOL FACILITY-GEO");
        Gson gson = new Gson();
        // The question arrives as JSON in the "data" extra. If the extra is absent, Gson gives
        // null, and the block at the end of onCreate skips filling the form.
        getImageType = gson.fromJson(getIntent().getStringExtra("data"), GetImageType.class);
        visit_id = getIntent().getStringExtra("visit_id");
        apiService = APIClient.getClient().create(APIInterface.class);
        try
        {
            // Only the first stored session row is used. getAll runs twice, once for the size
            // check and once to read the row.
            if (sessionDAO.getAll().size()>0){
                sessionDCM = (SessionDCM)sessionDAO.getAll().get(0);
            }

        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // init must run before onclick, because onclick attaches listeners to the views that init
        // looks up.
        init();
        onclick();
        if (getImageType != null) {
            setData();
            // With a network, the spinner and fields are filled from fetchFromServer's responses.
            // Without one, they come from the arrays read from preferences above.
            if (NetworkUtil.isNetworkAvailable(instance)){
                fetchFromServer(getImageType.gettYPEID(),getImageType.getFILE_TYPE(),getImageType.gettYPENAME(),getImageType.getTEXT_HINT());
            }else {
                // An empty question id builds the spinner without selecting any reason. If an
                // offline record exists, fetchFromOffline rebuilds the spinner with the record's
                // type so that its reason is selected.
                getLoadGeoMasterData(getImageType.getMASTER_ID(),"");
                if (mainJson!=null && mainJson.length()>0){
                    fetchFromOffline(getImageType.gettYPEID(),getImageType.getFILE_TYPE(),getImageType.gettYPENAME(),getImageType.getTEXT_HINT());
                }
            }

        }
    }

    /**
     * Looks up every view the listeners and fill methods use. It must run before any of them
     * touches a field.
     */
    private void init() {
        txt_question = (TextView) findViewById(R.id.txt_question);
        txt_udiseData = (TextView) findViewById(R.id.txt_udiseData);
        spnYesNo = (Spinner) findViewById(R.id.spnYesNo);
        spnMaster = (Spinner) findViewById(R.id.spnMaster);
        spnMaster69 = (Spinner) findViewById(R.id.spnMaster69);
        uploadImages = (Button) findViewById(R.id.uploadImages);
        layout_Ques68 = (LinearLayout) findViewById(R.id.layout_Ques68);
        layout_Ques69 = (LinearLayout) findViewById(R.id.layout_Ques69);
        layout_Yes = (LinearLayout) findViewById(R.id.layout_Yes);
        layout_No = (LinearLayout) findViewById(R.id.layout_No);
        layout_file = (LinearLayout) findViewById(R.id.layout_file);
        edt_RtcNumber = (EditText) findViewById(R.id.edt_RtcNumber);
        edt_SurveyNumber = (EditText) findViewById(R.id.edt_SurveyNumber);
        edt_RtcNumberRent = (EditText) findViewById(R.id.edt_RtcNumberRent);
        edt_SurveyNumberRent = (EditText) findViewById(R.id.edt_SurveyNumberRent);
        edt_RtcNumber69 = (EditText) findViewById(R.id.edt_RtcNumber69);
        edt_SurveyNumber69 = (EditText) findViewById(R.id.edt_SurveyNumber69);
        txt_fileName = (TextView) findViewById(R.id.txt_fileName);
        txt_fileName69 = (TextView) findViewById(R.id.txt_fileName69);
        selectPdf = (Button) findViewById(R.id.selectPdf);
        selectPdf69 = (Button) findViewById(R.id.selectPdf69);
        downloadDoc68 = (ImageButton) findViewById(R.id.downloadDoc68);
        downloadDoc69 = (ImageButton) findViewById(R.id.downloadDoc69);
    }

    /**
     * Attaches every listener on the screen. Selections update the shared fields masterId and
     * masterName, the Yes/No spinner toggles the layouts, the pickers fill pdf64String, and the
     * upload and download buttons read those fields when clicked.
     */
    private void onclick() {

        spnMaster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the id and title from the adapter item at the chosen position. The prompt
                // at position 0 gives the id "-1", and validation rejects position 0 separately.
                masterId = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).id;
                masterName = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Writes the same two fields as spnMaster. Only one of the two spinners receives an
        // adapter from getLoadGeoMasterData, so in practice only that one reports selections.
        spnMaster69.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                masterId = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).id;
                masterName = ((GenericTypeSpinnerAdapter) parent.getAdapter()).getItem(position).title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnYesNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For question "68", position 1 shows the question block with the layout_Yes
                // inputs. Position 2 shows the block with the layout_No inputs. A programmatic
                // setSelection from the fill methods also reaches this listener, so loaded answers
                // reveal the matching inputs.
                if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && position==1) {
                    layout_Ques68.setVisibility(View.VISIBLE);
                    layout_Yes.setVisibility(View.VISIBLE);
                    layout_No.setVisibility(View.GONE);
                    layout_Ques69.setVisibility(View.GONE);

                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && position==2){
                    layout_Ques68.setVisibility(View.VISIBLE);
                    layout_No.setVisibility(View.VISIBLE);
                    layout_Yes.setVisibility(View.GONE);
                    layout_Ques69.setVisibility(View.GONE);
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && position==1){
                    layout_Ques69.setVisibility(View.VISIBLE);
                    layout_No.setVisibility(View.VISIBLE);
                    layout_Ques68.setVisibility(View.GONE);
                    layout_Yes.setVisibility(View.GONE);
                }else {
                    layout_Ques68.setVisibility(View.GONE);
                    layout_Yes.setVisibility(View.GONE);
                    layout_No.setVisibility(View.GONE);
                    layout_Ques69.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Builds the record before validating it, then checks the fields in order and shows the
        // first failing check as a message. Only a record that passes every check is sent or
        // saved.
        uploadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local record shadows the field data that holds the server records. Every
                // setter below fills the new upload record.
                UpdateSchoolProfile data = new UpdateSchoolProfile();
                data.setImage(pdf64String);
                // The file name is the school id, the question id and the 12-digit time joined by
                // underscores, with ".pdf" appended. For school "1234" and question "68" it looks
                // like "1234_68_" followed by 12 digits and ".pdf".
                data.setSCHOOL_IMAGE(sessionDCM.schoolId+"_"+getImageType.gettYPEID()+"_"+dateTimeFormat3.format(new Date())+".pdf");
                data.setSCHOOL_ID(sessionDCM.schoolId);
                data.setSCHOOL_IMAGE_TYPE(getImageType.gettYPEID());
                data.setFile_Type("PDF");
                // Sends 0.0 for both coordinates if no location callback has arrived yet.
                data.setLatitude(String.valueOf(up_lat));
                data.setLongitude(String.valueOf(up_lng));
                data.setFILE_UPLOAD_TIME(dateTimeFormat2.format(new Date()));
                data.setCRT_USER(sessionDCM.empNo);
                // The selected item's text is stored as the answer. The fill methods later compare
                // it with "Yes" and "No" to restore positions 1 and 2.
                data.setOTHER_VALUE(spnYesNo.getSelectedItem().toString());
                data.setVISIT_ID(visit_id);
                // Question "68" with Yes sends the owned RTC and survey numbers. With No it sends
                // the chosen reason, the master id and the rent RTC and survey numbers.
                if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68")){
                    if (spnYesNo.getSelectedItemPosition()==1){
                        data.setRTC_NUMBER(edt_RtcNumber.getText().toString());
                        data.setSURVEY_NUMBER(edt_SurveyNumber.getText().toString());
                    }

                    if (spnYesNo.getSelectedItemPosition()==2){
                        data.setMASTER_CHILD_ID(masterId);
                        data.setMASTER_ID(getImageType.getMASTER_ID());
                        data.setRTC_NUMBER_RENT(edt_RtcNumberRent.getText().toString());
                        data.setSURVEY_NUMBER_RENT(edt_SurveyNumberRent.getText().toString());
                    }
                }
                // Question "69" with Yes sends the chosen master item and the 69 RTC and survey
                // numbers. These go into the same RTC_NUMBER and SURVEY_NUMBER fields that
                // question "68" uses.
                if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && spnYesNo.getSelectedItemPosition()==1){
                    data.setMASTER_CHILD_ID(masterId);
                    data.setMASTER_ID(getImageType.getMASTER_ID());
                    data.setRTC_NUMBER(edt_RtcNumber69.getText().toString());
                    data.setSURVEY_NUMBER(edt_SurveyNumber69.getText().toString());
                }

                // Position 0 is the unanswered prompt, so it is checked before any field that
                // depends on the answer.
                if (spnYesNo.getSelectedItemPosition() == 0) {
                    Toast.makeText(instance, "please select answer", Toast.LENGTH_SHORT).show();
                }else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && spnYesNo.getSelectedItemPosition() == 1
                        && edt_RtcNumber.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter RTC Number", Toast.LENGTH_SHORT).show();
                }else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && spnYesNo.getSelectedItemPosition() == 1
                        && edt_SurveyNumber.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter SURVEY Number", Toast.LENGTH_SHORT).show();
                }else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && spnYesNo.getSelectedItemPosition() == 2
                        && spnMaster.getSelectedItemPosition() == 0){
                    Toast.makeText(instance, "please select reason", Toast.LENGTH_SHORT).show();
                }else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && spnYesNo.getSelectedItemPosition() == 2
                        && edt_RtcNumberRent.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter RTC Number", Toast.LENGTH_SHORT).show();
                }else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && spnYesNo.getSelectedItemPosition() == 2
                        && edt_SurveyNumberRent.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter SURVEY Number", Toast.LENGTH_SHORT).show();
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && spnYesNo.getSelectedItemPosition() == 1
                        && edt_RtcNumber69.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter RTC Number", Toast.LENGTH_SHORT).show();
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && spnYesNo.getSelectedItemPosition() == 1
                        && edt_SurveyNumber69.getText().toString().isEmpty()){
                    Toast.makeText(instance, "please enter SURVEY Number", Toast.LENGTH_SHORT).show();
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && spnYesNo.getSelectedItemPosition() == 1
                        && spnMaster69.getSelectedItemPosition() == 0){
                    Toast.makeText(instance, "please select encroached", Toast.LENGTH_SHORT).show();
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("68") && (spnYesNo.getSelectedItemPosition() == 1 || spnYesNo.getSelectedItemPosition() == 2)
                        &&pdf64String.isEmpty()) {
                    LionUtilities.showDialogMessage(instance, "Please Upload Document") ;
                } else if (getImageType!=null && getImageType.gettYPEID().equalsIgnoreCase("69") && spnYesNo.getSelectedItemPosition() == 1
                        &&pdf64String.isEmpty()){
                    LionUtilities.showDialogMessage(instance, "Please Upload Document") ;
                }else {
                    if (NetworkUtil.isNetworkAvailable(instance)){
                        uploadPdfToServer(data);
                    }else {
                        uploadPdfToOffline(data);
                    }
                }
            }
        });

        // Picks the document for the first question block.
        selectPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 11 and later the system document picker is used. Its result arrives
                // in onActivityResult with request code 1, where the size is checked before
                // reading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1);
                } else {
                    // On older versions a library dialog lists files ending in "pdf", starting
                    // from "mnt", and allows a single selection.
                    DialogProperties properties = new DialogProperties();
                    properties.selection_mode = DialogConfigs.SINGLE_MODE;
                    properties.selection_type = DialogConfigs.FILE_SELECT;
                    properties.root = new File("mnt");
                    properties.error_dir = new File("/mnt");
                    properties.offset = new File("mnt");
                    properties.extensions = new String[]{"pdf"};
                    properties.show_hidden_files = false;
                    FilePickerDialog dialog = new FilePickerDialog(instance, properties);
                    dialog.setTitle("Select a File");
                    dialog.setDialogSelectionListener(new DialogSelectionListener() {
                        @Override
                        public void onSelectedFilePaths(String[] files) {
                            File selectedFile = null;

                            // The loop keeps the last path. In single selection mode that is the
                            // only path.
                            for (String path : files) {
                                selectedFile = new File(path);
                                Log.e("file", "" + selectedFile.length());
                            }

                            // An empty selection leaves selectedFile null, and a message is shown.
                            // The previous document in pdf64String is kept.
                            if (selectedFile == null) {
                                LionUtilities.showDialogMessage(instance, "Please upload document");
                            } else if (tooLarge(selectedFile.length())) {
                                LionUtilities.showDialogMessage(instance, "Please upload document less than 2.0 MB");
                            } else {
                                // Only a document within the limit is read, so a refused one never goes up.
                                pdf64String = convertFileToByteArray(selectedFile);
                                txt_fileName.setText("" + selectedFile.getName());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Picks the document for question "69". It uses request code 2, so onActivityResult puts
        // the name on txt_fileName69.
        selectPdf69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 2);
                } else {
                    DialogProperties properties = new DialogProperties();
                    properties.selection_mode = DialogConfigs.SINGLE_MODE;
                    properties.selection_type = DialogConfigs.FILE_SELECT;
                    properties.root = new File("mnt");
                    properties.error_dir = new File("/mnt");
                    properties.offset = new File("mnt");
                    properties.extensions = new String[]{"pdf"};
                    properties.show_hidden_files = false;
                    FilePickerDialog dialog = new FilePickerDialog(instance, properties);
                    dialog.setTitle("Select a File");
                    dialog.setDialogSelectionListener(new DialogSelectionListener() {
                        @Override
                        public void onSelectedFilePaths(String[] files) {
                            File selectedFile = null;

                            for (String path : files) {
                                selectedFile = new File(path);
                                Log.e("file", "" + selectedFile.length());
                            }

                            if (selectedFile == null) {
                                LionUtilities.showDialogMessage(instance, "Please upload document");
                            } else if (tooLarge(selectedFile.length())) {
                                LionUtilities.showDialogMessage(instance, "Please upload document less than 2.0 MB");
                            } else {
                                // Writes the same shared field as the first picker, so the most
                                // recent pick from either button is the one uploaded.
                                pdf64String = convertFileToByteArray(selectedFile);
                                txt_fileName69.setText("" + selectedFile.getName());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Online, this asks the server for the stored document, using the type of the first
        // fetched record and file type "D". Nothing happens when fetchFromServer returned no
        // records. Offline, it opens the saved record's document, if there is one.
        downloadDoc68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())){
                    if (data.size()>0){
                        GetSchoolId getSchoolId = new GetSchoolId();
                        getSchoolId.setSchoolId(sessionDCM.schoolId);
                        getSchoolId.setSchoolType(data.get(0).getSCHOOL_IMAGE_TYPE());
                        getSchoolId.setFile_type("D");
                        AsyncTaskDownloadDoc asyncTaskDownloadImance = new AsyncTaskDownloadDoc(instance);
                        asyncTaskDownloadImance.execute(getSchoolId);
                    }
                }else {
                    downloadOffline(offlineProfiles);
                }

            }
        });
        // Sends exactly the same request as downloadDoc68, so both buttons fetch the document of
        // the first fetched record.
        downloadDoc69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())){
                    if (data.size()>0){
                        GetSchoolId getSchoolId = new GetSchoolId();
                        getSchoolId.setSchoolId(sessionDCM.schoolId);
                        getSchoolId.setSchoolType(data.get(0).getSCHOOL_IMAGE_TYPE());
                        getSchoolId.setFile_type("D");
                        AsyncTaskDownloadDoc asyncTaskDownloadImance = new AsyncTaskDownloadDoc(instance);
                        asyncTaskDownloadImance.execute(getSchoolId);
                    }
                }else {
                    downloadOffline(offlineProfiles);
                }

            }
        });
    }

    /** A document over 2.0 MB is refused (the picked file's size in bytes). */
    private static boolean tooLarge(long bytes) {
        // The limit is 2 × 1024 × 1024 = 2,097,152 bytes. A file of exactly 2,097,152 bytes
        // passes, and one byte more is refused.
        return bytes > 2 * 1024 * 1024;
    }

    /**
     * Reads the whole file in 11,264-byte chunks into memory, then Base64-encodes it. If reading
     * fails, the exception is logged and the initial zero-length array is encoded instead.
     */
    public static String convertFileToByteArray(File f) {
        byte[] byteArray = new byte[0];
        try (InputStream inputStream = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 11];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
            byteArray = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps line breaks out of the encoded text, so it goes into the JSON record as
        // one unbroken value.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


    private void setData() {
        // Shows the question text from the intent, prefixed with "Q. ".
        txt_question.setText("Q. " + getImageType.gettYPENAME());
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start. Returning to the screen re-checks location settings and asks
        // for the permissions if they are missing; onResume registers for updates.
        displayLocationSettingsRequest(instance);
        if (ContextCompat.checkSelfPermission(this, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            getLocationPermission();
        }
    }

    /**
     * If both location permissions are already granted, this starts location updates. Otherwise it
     * requests both permissions together.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permission");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // This replaces the shared mLocationRequest field, which
                // displayLocationSettingsRequest also assigns. Updates are asked for every 1000 ms
                // at balanced power accuracy.
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(1000);
                mLocationRequest.setFastestInterval(1000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                // This is called from onResume on the main thread, so Looper.myLooper() delivers
                // location callbacks on the main thread.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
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

    @Override
    public void onPause() {
        super.onPause();
        if (fusedLocationProviderClient != null) {
            // Stops location updates while the screen is not visible. onResume registers them
            // again.
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the updates again once both location permissions are granted.
        if (ContextCompat.checkSelfPermission(this, FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocationPermission();
        }
    }

    /**
     * Every fix overwrites up_lat and up_lng, so the upload always sends the most recent fix
     * delivered before the click.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // A result with no locations leaves the previous coordinates in place.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                up_lat = location.getLatitude();
                up_lng = location.getLongitude();
            }
        }
    };

    /**
     * Asks Play services whether the device settings meet a 1000 ms, balanced power location
     * request. When they do not but can be changed, it shows the system dialog. The client is
     * connected here and disconnected as soon as the result arrives.
     */
    private void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // setAlwaysShow asks for the dialog to be shown even when location is only partly switched
        // off.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // The system dialog's result comes back with code 199, which
                            // onActivityResult passes only to super.
                            status.startResolutionForResult(instance, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // When the settings cannot be changed from here, only a log line is written,
                    // and location updates simply never arrive.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }


    /**
     * Builds a master spinner from the stored master rows whose MASTER_TD matches masterId. Any
     * JSON error is caught and logged, and the spinners are left as they were.
     */
    private void getLoadGeoMasterData(String masterId,String quesId) {
        try {

            if (mainGeoMasterJson != null && mainGeoMasterJson.length() > 0) {
                getStsGeoFuncMasterList.clear();
                for (int i = 0; i < mainGeoMasterJson.length(); i++) {
                    JSONObject pos = mainGeoMasterJson.getJSONObject(i);
                    // The masterId here is the parameter, which shadows the field of the same
                    // name. The comparison ignores case.
                    if (pos.getString("MASTER_TD").equalsIgnoreCase(masterId)) {
                        GetStsGeoFuncMaster
                                offlineSchoolImageModels = new Gson().fromJson(pos.toString(), new TypeToken<GetStsGeoFuncMaster>() {
                                }.getType());
                        getStsGeoFuncMasterList.add(offlineSchoolImageModels);
                    }

                }

                // With no matching rows, no adapter is set, so the spinner keeps any earlier
                // adapter or stays empty.
                if (getStsGeoFuncMasterList.size() > 0) {
                    genericSpinnerModels = new ArrayList<>();
                    // The prompt uses the master name of the first matching row. For example, 3
                    // matching rows give 4 items, with the prompt at position 0.
                    genericSpinnerModels.add(new GenericSpinnerModel("-1", "Please Select " + getStsGeoFuncMasterList.get(0).getMASTERNAME()));
                    for (GetStsGeoFuncMaster dcm : getStsGeoFuncMasterList) {
                        genericSpinnerModels.add(new GenericSpinnerModel(dcm.getMASTERCHILDID(), dcm.getMASTERCHILDVALUE()));
                    }
                    GenericTypeSpinnerAdapter genericTypeSpinnerAdapter = new GenericTypeSpinnerAdapter(instance, genericSpinnerModels);
                    // Master id "6" fills the question-69 spinner. Every other id fills the
                    // question-68 spinner.
                    if (masterId.equalsIgnoreCase("6")){
                        spnMaster69.setAdapter(genericTypeSpinnerAdapter);
                    }else {
                        spnMaster.setAdapter(genericTypeSpinnerAdapter);
                    }

                    // Runs after the adapter is set, so that the position chosen in setUdiseData
                    // exists in the spinner.
                    setUdiseData(genericSpinnerModels,quesId);

                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Selects the first item whose title equals reason, ignoring case. The question id decides
     * which spinner is moved. An empty id, or any id other than "68" or "69", selects nothing. If
     * no title matches, the spinner stays on its current item. Moving a spinner also reaches its
     * listener, which copies the item's id into masterId.
     */
    private void setUdiseData(ArrayList<GenericSpinnerModel> genericSpinnerModels,String quesId) {
        if (quesId.equalsIgnoreCase("68")){
            for (int k = 0; k < genericSpinnerModels.size(); k++) {
                if (genericSpinnerModels.get(k).getTitle().equalsIgnoreCase(reason)) {
                    spnMaster.setSelection(k);
                    break;
                }
            }
        }else if (quesId.equalsIgnoreCase("69")){
            for (int k = 0; k < genericSpinnerModels.size(); k++) {
                if (genericSpinnerModels.get(k).getTitle().equalsIgnoreCase(reason)) {
                    spnMaster69.setSelection(k);
                    break;
                }
            }
        }

    }

    /**
     * Posts the record with a progress dialog shown. A reply of "success", in any letter case,
     * closes the screen. Any other message is shown in a dialog.
     */
    private void uploadPdfToServer(UpdateSchoolProfile data) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Uploading Document...", false);
        apiService = APIClient.getClient().create(APIInterface.class);
        apiService.stsImageUpdateForAppLive(data, API_TOKEN).enqueue(new Callback<ResponseUpdateImage>() {
            @Override
            public void onResponse(Call<ResponseUpdateImage> call, Response<ResponseUpdateImage> response) {
                LionUtilities.dismissProgressDialog(instance);
                // A failed HTTP status or an empty body only dismisses the dialog, and the screen
                // stays open.
                if (response.isSuccessful()) {
                    ResponseUpdateImage res = response.body();
                    if (res != null) {
                        if (res.getMsg() != null && res.getMsg().equalsIgnoreCase("success")) {
                            Toast.makeText(instance, "Data Upload Successfully..", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            LionUtilities.showDialogMessage(instance, res.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUpdateImage> call, Throwable t) {
                // A network failure dismisses the dialog with no message shown.
                LionUtilities.dismissProgressDialog(instance);
            }
        });
    }

    /**
     * Saves the record into the offline array under its question type, then closes the screen. An
     * exception during conversion or saving is logged, and the screen stays open.
     */
    private void uploadPdfToOffline(UpdateSchoolProfile data) {
        try {
            JSONObject object = new JSONObject(new Gson().toJson(data));
            // A missing or empty array starts a new one, so the first offline save works on a
            // fresh install.
            if (mainJson == null || mainJson.length() == 0) {
                mainJson = new JSONArray();
            }
            // Removes only the first entry with the same type. For example, saving type "68" into
            // [68, 69] gives [69, 68], and the new "68" record moves to the end.
            for (int i = 0; i < mainJson.length(); i++) {
                JSONObject pos = mainJson.getJSONObject(i);
                if (pos.getString("SCHOOL_IMAGE_TYPE").equalsIgnoreCase(data.getSCHOOL_IMAGE_TYPE())) {
                    mainJson.remove(i);
                    break;
                }
            }
            mainJson.put(object);
            // The whole array is written back as one string under the OfflineGEO key. apply saves
            // it in the background.
            editor.putString(FixLabels.OfflineGEO, mainJson.toString());
            editor.apply();
            LionUtilities.showDialogMessage(instance,"Document Added Successfully");
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for this school's stored record for the question type and visit. When one
     * exists, it restores the answer, the reason, the master spinner and the land record numbers.
     * labelTitle and hintValue are accepted but not read in this method.
     */
    private void fetchFromServer(final String imageType,String fileType,final String labelTitle,String hintValue) {
        LionUtilities.showProgressDialog(instance, "Please Wait...", "Fetching Document...", false);
        apiService = APIClient.getClient().create(APIInterface.class);
        GetSchoolId getSchoolId = new GetSchoolId();
        getSchoolId.setSchoolId(sessionDCM.schoolId);
        getSchoolId.setSchoolType(imageType);
        getSchoolId.setFile_type(fileType);
        getSchoolId.setVISIT_ID(visit_id);
        apiService.stsImageShowForApp(getSchoolId, API_TOKEN).enqueue(new Callback<List<SatsSchoolProfileImage>>() {
            @Override
            public void onResponse(Call<List<SatsSchoolProfileImage>> call, Response<List<SatsSchoolProfileImage>> response) {
                LionUtilities.dismissProgressDialog(instance);
                if (response.isSuccessful()) {
                    List<SatsSchoolProfileImage> res = response.body();
                    if (res != null) {
                        // Replaces the field, not a copy, so the download buttons use this new
                        // list from now on.
                        data = response.body();
                        if (data.size()>0){
                            // Only questions "68" and "69" fill the form from the record. Any
                            // other type leaves the form untouched, and it also builds no master
                            // spinner.
                            if (getImageType.gettYPEID().equalsIgnoreCase("68") || getImageType.gettYPEID().equalsIgnoreCase("69")){

                                if (data.get(0).getOTHER_VALUE()!=null && data.get(0).getOTHER_VALUE().equalsIgnoreCase("Yes")){
                                    spnYesNo.setSelection(1);
                                } else if (data.get(0).getOTHER_VALUE()!=null && data.get(0).getOTHER_VALUE().equalsIgnoreCase("No")){
                                    spnYesNo.setSelection(2);
                                }else {
                                    spnYesNo.setSelection(0);
                                }

                                // The reason is the text after the first "#". For example,
                                // "12#Lease" splits into ["12", "Lease"], and reason becomes
                                // "Lease".
                                if (data.get(0).getMASTER_CHILD_ID()!=null && !data.get(0).getMASTER_CHILD_ID().isEmpty()){
                                    String[] arr = data.get(0).getMASTER_CHILD_ID().split("#");
                                    reason = arr[1];
                                }
                                // Must run after reason is set, because setUdiseData selects the
                                // spinner item whose title matches reason.
                                getLoadGeoMasterData(getImageType.getMASTER_ID(),getImageType.gettYPEID());

                                // The RTC and survey numbers come from this second request, not
                                // from the record fetched above.
                                getLanOwnerTrnData(data.get(0).getSCHOOL_IMAGE_TYPE(),data.get(0).getLAND_OWNERSHIP_TRN_ID());

                            }
                        }else {
                            // An empty list still builds the master spinner. reason keeps its
                            // initial empty value, which matches no item title.
                            getLoadGeoMasterData(getImageType.getMASTER_ID(),getImageType.gettYPEID());
                        }
                    }

                } else {
                    // A non-2xx status is sent through onFailure, so the user sees the same retry
                    // message as for a network error.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<SatsSchoolProfileImage>> call, Throwable t) {
                LionUtilities.dismissProgressDialog(instance);
                LionUtilities.showDialogMessage(instance, "Please Try Again...");
            }
        });
    }

    /**
     * Fills the form from the first offline record whose SCHOOL_IMAGE_TYPE equals imageType,
     * ignoring case. Any JSON error stops the fill and is logged.
     */
    private void fetchFromOffline(String imageType,String fileType,final String labelTitle,String hintValue) {
        try {
            for (int i = 0; i < mainJson.length(); i++) {
                JSONObject pos = mainJson.getJSONObject(i);
                if (pos.getString("SCHOOL_IMAGE_TYPE").equalsIgnoreCase(imageType)) {
                    UpdateSchoolProfile offlineSchoolImageModels = new Gson().fromJson(pos.toString(), new TypeToken<UpdateSchoolProfile>() {
                    }.getType());
                    // Kept so that the download buttons can open this record's document while
                    // offline.
                    offlineProfiles=offlineSchoolImageModels;
                    if (offlineSchoolImageModels.getOTHER_VALUE()!=null && offlineSchoolImageModels.getOTHER_VALUE().equalsIgnoreCase("Yes")){
                        spnYesNo.setSelection(1);
                    } else if (offlineSchoolImageModels.getOTHER_VALUE()!=null && offlineSchoolImageModels.getOTHER_VALUE().equalsIgnoreCase("No")){
                        spnYesNo.setSelection(2);
                    }else {
                        spnYesNo.setSelection(0);
                    }
                    // Finds the reason title by matching both the master id and the child id
                    // against the stored master rows. If no row matches, reason keeps its earlier
                    // value.
                    for (int k = 0; mainGeoMasterJson != null && k < mainGeoMasterJson.length(); k++) {
                        JSONObject mpos = mainGeoMasterJson.getJSONObject(k);
                        if (mpos.getString("MASTER_TD").equalsIgnoreCase(offlineSchoolImageModels.getMASTER_ID())
                                && mpos.getString("MASTER_CHILD_ID").equalsIgnoreCase(offlineSchoolImageModels.getMASTER_CHILD_ID())) {
                            reason = mpos.getString("MASTER_CHILD_VALUE");
                            break;
                        }
                    }
                    // The record's own type is passed as the question id, so setUdiseData can
                    // select the reason found above.
                    getLoadGeoMasterData(getImageType.getMASTER_ID(),offlineSchoolImageModels.getSCHOOL_IMAGE_TYPE());
                    edt_RtcNumber.setText(offlineSchoolImageModels.getRTC_NUMBER()==null?"":offlineSchoolImageModels.getRTC_NUMBER());
                    edt_SurveyNumber.setText(offlineSchoolImageModels.getSURVEY_NUMBER()==null?"":offlineSchoolImageModels.getSURVEY_NUMBER());
                    edt_RtcNumberRent.setText(offlineSchoolImageModels.getRTC_NUMBER_RENT()==null?"":offlineSchoolImageModels.getRTC_NUMBER_RENT());
                    edt_SurveyNumberRent.setText(offlineSchoolImageModels.getSURVEY_NUMBER_RENT()==null?"":offlineSchoolImageModels.getSURVEY_NUMBER_RENT());
                    // For question "69", the 69 fields reuse the record's RTC_NUMBER and
                    // SURVEY_NUMBER. The download button appears only when the record holds a
                    // document. For other types, downloadDoc68 is shown even when there is no
                    // document.
                    if (imageType.equalsIgnoreCase("69")){
                        edt_RtcNumber69.setText(offlineSchoolImageModels.getRTC_NUMBER()==null?"":offlineSchoolImageModels.getRTC_NUMBER());
                        edt_SurveyNumber69.setText(offlineSchoolImageModels.getSURVEY_NUMBER()==null?"":offlineSchoolImageModels.getSURVEY_NUMBER());
                        if (offlineSchoolImageModels.getImage()!=null){
                            downloadDoc69.setVisibility(View.VISIBLE);
                        }
                    }else {
                        downloadDoc68.setVisibility(View.VISIBLE);
                    }

                    // Stops after the first matching record. uploadPdfToOffline keeps at most one
                    // record per type.
                    break;
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Fetches the number fields stored for the record's transaction id and copies the first
     * returned row into the form.
     */
    private void getLanOwnerTrnData(String schoolImageType,String landOwnershipTrnId) {

        GetSchoolId getSchoolId = new GetSchoolId();
        getSchoolId.setSchoolId(sessionDCM.schoolId);
        getSchoolId.setSchoolType(schoolImageType);
        // The transaction id travels in the file-type field of the request object.
        getSchoolId.setFile_type(landOwnershipTrnId);

        // Uses the apiService field, which fetchFromServer has just recreated before this call.
        apiService.fetchLandOwnerShipData(getSchoolId, API_TOKEN).enqueue(new Callback<List<STS_SCHOOL_LAND_OWNER_BO>>() {
            @Override
            public void onResponse(Call<List<STS_SCHOOL_LAND_OWNER_BO>> call, Response<List<STS_SCHOOL_LAND_OWNER_BO>> response) {
                if (response.isSuccessful()) {
                    List<STS_SCHOOL_LAND_OWNER_BO> res = response.body();
                    if (res != null) {
                        schoolLandOwnerBoList = response.body();
                        if (schoolLandOwnerBoList.size()>0){
                            edt_RtcNumber.setText(schoolLandOwnerBoList.get(0).getRTC_NUMBER()==null?"":schoolLandOwnerBoList.get(0).getRTC_NUMBER());
                            edt_SurveyNumber.setText(schoolLandOwnerBoList.get(0).getSURVEY_NUMBER()==null?"":schoolLandOwnerBoList.get(0).getSURVEY_NUMBER());
                            edt_RtcNumberRent.setText(schoolLandOwnerBoList.get(0).getRTC_NUMBER_RENT()==null?"":schoolLandOwnerBoList.get(0).getRTC_NUMBER_RENT());
                            edt_SurveyNumberRent.setText(schoolLandOwnerBoList.get(0).getSURVEY_NUMBER_RENT()==null?"":schoolLandOwnerBoList.get(0).getSURVEY_NUMBER_RENT());
                            // For question "69", the 69 fields get the owned RTC and survey
                            // numbers. downloadDoc69 is shown only when an RTC number is present.
                            // Every other type shows downloadDoc68.
                            if (schoolImageType.equalsIgnoreCase("69")){
                                edt_RtcNumber69.setText(schoolLandOwnerBoList.get(0).getRTC_NUMBER()==null?"":schoolLandOwnerBoList.get(0).getRTC_NUMBER());
                                edt_SurveyNumber69.setText(schoolLandOwnerBoList.get(0).getSURVEY_NUMBER()==null?"":schoolLandOwnerBoList.get(0).getSURVEY_NUMBER());
                                if (schoolLandOwnerBoList.get(0).getRTC_NUMBER()!=null){
                                    downloadDoc69.setVisibility(View.VISIBLE);
                                }
                            }else {
                                downloadDoc68.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<List<STS_SCHOOL_LAND_OWNER_BO>> call, Throwable t) {
            }
        });
    }

    /**
     * Downloads one stored document, saves it, shows a completion notification and opens it. The
     * class is static and holds the activity through the field passed to its constructor.
     */
    private static class AsyncTaskDownloadDoc extends AsyncTask<GetSchoolId, String, String> {
        GeoLandQueActivity instance;
        NotificationManager mNotificationManager;
        NotificationCompat.Builder mBuilder;

        public AsyncTaskDownloadDoc(GeoLandQueActivity instance) {
            this.instance = instance;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LionUtilities.showProgressDialog(instance, "Please Wait...", "Downloading Document...", false);
            String channelId = "STS105";
            mBuilder = new NotificationCompat.Builder(instance, channelId);
            mBuilder.setSmallIcon(R.drawable.ic_baseline_vertical_align_bottom_24);
            mBuilder.setContentTitle("Downloading Document....");
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setColor(instance.getResources().getColor(R.color.colorPrimary));
            mBuilder.setSubText("Stay Safe Stay Healthy..");
            mBuilder.setAutoCancel(false);
            mNotificationManager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8 and later a notification must belong to a channel, so the "STS105"
            // channel is created, with sound, lights and vibration, and attached to the builder.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "STS105", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                        .build());
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
                mBuilder.setChannelId(channelId);
            }
        }

        @Override
        protected String doInBackground(GetSchoolId... getSchoolIds) {
            if (getSchoolIds[0] != null) {
                APIInterface apiService = APIClient.getClient().create(APIInterface.class);
                apiService.stsImageShowForAppUsingPicId(getSchoolIds[0], API_TOKEN).enqueue(new Callback<SatsSchoolProfileImage>() {
                    @Override
                    public void onResponse(Call<SatsSchoolProfileImage> call, Response<SatsSchoolProfileImage> response) {
                        LionUtilities.dismissProgressDialog(instance);
                        if (response.isSuccessful() && response.body() != null) {
                            SatsSchoolProfileImage satsSchoolProfileImage = response.body();
                            if (satsSchoolProfileImage.getSCHOOL_IMAGE() != null && !satsSchoolProfileImage.getSCHOOL_IMAGE().isEmpty()) {
                                // The document comes back as Base64 text in SCHOOL_IMAGE and is
                                // decoded into bytes before it is written.
                                byte[] decodedString = Base64.decode(satsSchoolProfileImage.getSCHOOL_IMAGE(), Base64.DEFAULT);
                                File file = null;

                                File folder;
                                // Android 10 and later use the Downloads folder under external
                                // storage. Older versions use a "SATS SCHOOL IMAGES" folder, which
                                // this code does not create.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                                } else {
                                    folder = new File(Environment.getExternalStorageDirectory() + "/SATS SCHOOL IMAGES");
                                }
                                // The file name comes from the server reply. It is kept only if it
                                // resolves to a path inside the chosen folder.
                                file = new File(folder, satsSchoolProfileImage.getFilename());
                                if (!isInsideFolder(folder, file)) {
                                    LionUtilities.showDialogMessage(instance, "Something went wrong!");
                                    return;
                                }
                                try {
                                    FileOutputStream os = new FileOutputStream(file);
                                    os.write(decodedString);
                                    os.flush();
                                    os.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs even when the write failed. A missing or empty file has
                                    // length 0, so no viewer or notification is started in that
                                    // case.
                                    if (file.length() > 0) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri photoURI = null;
                                        // Below Android 7 a plain file URI is used. From Android 7
                                        // on, the file is shared through the FileProvider with
                                        // authority package name plus ".provider", and the read
                                        // grant flag lets the viewer open it.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                            photoURI = Uri.fromFile(file);
                                        } else {
                                            photoURI = FileProvider.getUriForFile(instance, instance.getPackageName() + ".provider", file);
                                        }
                                        intent.setDataAndType(photoURI, "application/pdf");
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // FLAG_IMMUTABLE makes the notification tap open exactly
                                        // this intent, unchanged.
                                        PendingIntent pendingIntent = PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                                        mBuilder.setContentIntent(pendingIntent);
                                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                                        bigTextStyle.bigText("Click To Open File.");
                                        // Sizes above 1 MB are shown in MB, and the rest in KB,
                                        // with two decimals. 3,145,728 bytes shows "3.00 MB".
                                        // 524,288 bytes shows "512.00 KB". Exactly 1,048,576 bytes
                                        // is not above 1, so it shows "1024.00 KB".
                                        if (file.length() / (double) (1024 * 1024) > 1) {
                                            mBuilder.setContentTitle("Download Document Complete (" + String.format("%.2f", file.length() / (double) (1024 * 1024)) + " MB)");
                                        } else {
                                            mBuilder.setContentTitle("Download Document Complete (" + String.format("%.2f", file.length() / (double) (1024)) + " KB)");
                                        }
                                        mBuilder.setStyle(bigTextStyle);
                                        // The pattern gives alternating off and on durations in
                                        // milliseconds, starting with a 1000 ms wait.
                                        long[] pattern = {1000, 1000, 1000, 1000, 1000};
                                        mBuilder.setVibrate(pattern);
                                        mBuilder.setProgress(100, 100, false);
                                        // Id 105 is fixed, so a later download replaces this
                                        // notification instead of adding a second one.
                                        mNotificationManager.notify(105, mBuilder.build());
                                        instance.startActivity(intent);
                                    }

                                }

                            } else {
                                LionUtilities.showDialogMessage(instance, "Something went wrong!");
                            }
                        } else {
                            LionUtilities.showDialogMessage(instance, "Something went wrong!");
                        }
                    }

                    @Override
                    public void onFailure(Call<SatsSchoolProfileImage> call, Throwable t) {
                        LionUtilities.dismissProgressDialog(instance);
                    }
                });

            }

            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Appends a separator so that a sibling folder sharing the prefix does not match. For example,
     * "/x/Downloads2/a.pdf" does not start with "/x/Downloads/". Canonical paths resolve ".."
     * segments, so a name like "../a.pdf" resolves outside the folder and the method returns
     * false. An IOException also returns false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Decodes the document held in the offline record and writes it to a fixed name, LAND_DOC.pdf,
     * overwriting any earlier copy. The viewer is opened directly, with no notification. Nothing
     * happens if the record or its document is missing or empty.
     */
    public void downloadOffline(UpdateSchoolProfile offlineProfiles) {
        if (offlineProfiles!=null && offlineProfiles.getImage()!=null && !offlineProfiles.getImage().isEmpty()) {
            byte[] decodedString = Base64.decode(offlineProfiles.getImage(), Base64.DEFAULT);
            File file = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS,"LAND_DOC.pdf");
            } else {
                file = new File(Environment.getExternalStorageDirectory() + "/SATS SCHOOL IMAGES", "LAND_DOC.pdf");
            }
            try {
                FileOutputStream os = new FileOutputStream(file);
                os.write(decodedString);
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // As in the online download, a failed write leaves the file missing or empty, and
                // no viewer is started.
                if (file.length()>0){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        photoURI = Uri.fromFile(file);
                    } else {
                        photoURI = FileProvider.getUriForFile(instance, instance.getPackageName() + ".provider", file);
                    }

                    intent.setDataAndType(photoURI, "application/pdf");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the first document picker, 2 from the question-69 picker
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();

                String[] proj = { MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE };
                try {
                    // The display name is used for the label and the size for the 2.0 MB limit. If
                    // the query returns no cursor or no row, the exception is caught and the
                    // previous selection stays.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    if (cursor.moveToFirst() && tooLarge(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)))) {
                        // Refused before it is read, so a larger document never goes up.
                        LionUtilities.showDialogMessage(instance, "Please upload document less than 2.0 MB");
                    } else if (cursor.getCount() > 0) {
                        // The request code chooses which label shows the name. Both codes write
                        // the same pdf64String field.
                        TextView fileNameView = requestCode == 2 ? txt_fileName69 : txt_fileName;
                        fileNameView.setText(""+cursor.getString(column_index));
                        pdf64String = convertFileToByteArray11(uri);
                    }
                    cursor.close();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Reads the picked document through the content resolver in 11,264-byte chunks and
     * Base64-encodes it without line breaks, as convertFileToByteArray does for a file path.
     */
    public String convertFileToByteArray11(Uri selectedPdfUri) {
        byte[] byteArray = null;
        try {
            try (InputStream inputStream =getContentResolver().openInputStream(selectedPdfUri)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024*11];
            int bytesRead =0;
            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }
}
