/*
 * onCreate reads the question, the school's place and the allowed distance from the intent, then
 * sets up the map, the camera and the location permission, and starts getSubQus. The response goes
 * to showQuestion, which fills saveAnswerModel and reveals one answer field. saveAnswerModel is
 * the single request object: the screen's text watchers, the camera result and the row listeners
 * handed this activity all write into it, and submitAnswer sends it. Location updates run between
 * onResume and onPause and keep currentLocation up to date; showDistance reports the distance and
 * atSchool checks it before any save. A successful save closes the screen.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel;
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel;
import com.briromex.sts.APIModels.SatsProfile.SubmitAns;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LanguageManager;
import com.briromex.sts.Utility.LionUtilities;
import com.briromex.sts.Utility.NetworkUtil;
import com.briromex.sts.databinding.ActivityNewSubQusBinding;
import com.briromex.sts.databinding.RowNewQusSubQusCheckboxListBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One question of a school inspection (from NewQusActivity): loads the question with its answer
 * values, sub-questions and saved answers (getNewInspectionSubQstnsAns), shows the answer field the
 * question's input type asks for and a row per sub-question, and saves the answers (submitNIQstn,
 * or saveNinsFileAnswers when a photo is part of them) only from within the question's distance
 * (ANS_DIST_MTS) of the school.
 */
public class NewSubQusActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult so that location updates start once the user grants
     * the request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;

    /**
     * Public, with the getters below, so the row listeners given this activity can reach the
     * binding, the answer model and the adapter.
     */
    public ActivityNewSubQusBinding binding;
    public Context ctx;
    private Activity activity;
    public List<GetRoutineSurveyQstSubModel.Payload> data = new ArrayList<>();
    /**
     * Filled by showQuestion, edited by every field and photo on this screen, and sent as it
     * stands by submitAnswer.
     */
    public SubmitAns saveAnswerModel = new SubmitAns();
    /**
     * Null until showQuestion builds an "m" adapter, and setQuestionAdapter can replace it.
     * submitAnswer checks sub-answers only when the current adapter is "ms".
     */
    public QuestionAdapter questionAdapter;
    private final APIInterface apiService = APIClient.getClient().create(APIInterface.class);
    /**
     * Replaced by the question parsed from the QUS extra. The empty default stays when that extra
     * is missing.
     */
    private GetRoutineSurveyQstnsModel.Payload qusData = new GetRoutineSurveyQstnsModel.Payload();
    private String schoolId = "";
    private String inspId = "";
    private String acaYear = "";
    private String userId = "";
    private String currentLang = "en";
    /** Metres from the school within which the answers may be saved; null when the question sets none. */
    private Double allowedDistance;
    /**
     * Null when either coordinate is missing or not a number. In that case the distance check
     * fails whenever a distance is set.
     */
    private LatLng schoolLocation;
    /**
     * The newest fix, from either the last known location or the update callback. It is null until
     * the first fix arrives.
     */
    private Location currentLocation;
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationClient;
    private ActivityResultLauncher<Intent> cameraLauncher;
    /** Where the next photo goes: -1 the question itself, else the sub-question at that position. */
    private int photoPosition = -1;

    /**
     * Keeps the last location of each batch and refreshes the distance text.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            List<Location> locations = locationResult.getLocations();
            if (!locations.isEmpty()) {
                currentLocation = locations.get(locations.size() - 1);
                showDistance();
            }
        }
    };

    public SubmitAns getSaveAnswerModel() {
        return saveAnswerModel;
    }

    public ActivityNewSubQusBinding getBinding() {
        return binding;
    }

    public QuestionAdapter getQuestionAdapter() {
        return questionAdapter;
    }

    public void setQuestionAdapter(QuestionAdapter questionAdapter) {
        this.questionAdapter = questionAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_sub_qus);
        ctx = this;
        activity = this;
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, (v, insets) -> {
            androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // With the empty default shown, a missing user id stays empty text.
        userId = String.valueOf(getSharedPreferences("SCHOOL_INSPECTION_LOGIN_DATA", MODE_PRIVATE).getString("userId", ""));
        currentLang = String.valueOf(getSharedPreferences("prefs", MODE_PRIVATE).getString("lang", "en"));
        // Gson returns null for a missing QUS extra, which leaves the default question in place.
        GetRoutineSurveyQstnsModel.Payload qus = new Gson().fromJson(getIntent().getStringExtra("QUS"), GetRoutineSurveyQstnsModel.Payload.class);
        if (qus != null) {
            qusData = qus;
        }
        // String.valueOf gives the text "null" for a missing extra, and toLong later turns such an
        // inspection id into 0.
        schoolId = String.valueOf(getIntent().getStringExtra("schoolId"));
        inspId = String.valueOf(getIntent().getStringExtra("inspId"));
        acaYear = String.valueOf(getIntent().getStringExtra("acaYear"));
        // Trimmed text such as "100" gives 100.0 metres. A missing or non-numeric distance gives
        // null, which turns the distance check off.
        allowedDistance = toDouble(getIntent().getStringExtra("distance"));
        Double lat = toDouble(getIntent().getStringExtra("latitude"));
        Double lng = toDouble(getIntent().getStringExtra("longitude"));
        // Both coordinates must parse. Otherwise the school has no place on the map and no
        // distance can be measured.
        if (lat != null && lng != null) {
            schoolLocation = new LatLng(lat, lng);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(LanguageManager.getString("schoolInspection", "SchoolInspection"));
        }
        // Filled from the intent's copy first so the header shows while the full question loads;
        // showQuestion overwrites it.
        binding.txtQusNo.setText(qusData.getQstnNo());
        binding.txtQus.setText(name(qusData.getQstnEnName(), qusData.getQstnKnName()));
        // Every answer field starts hidden, and showQuestion reveals the one that matches the
        // question.
        hide(binding.spnQus, binding.etl, binding.et2, binding.imgCap, binding.imgView, binding.llDates,
                binding.rvQuesList1, binding.btnFinalSubmit);
        binding.rvQuesList.setLayoutManager(new LinearLayoutManager(ctx));
        binding.btnSubmit.setOnClickListener(v -> submitAnswer());
        // Changes the zoom by one level in or out around the current camera centre.
        binding.btnZoomIn.setOnClickListener(v -> zoomBy(1f));
        binding.btnZoomOut.setOnClickListener(v -> zoomBy(-1f));
        binding.imgCap.setOnClickListener(v -> takePhoto(-1));
        // Shows a photo taken on this screen if there is one; otherwise the saved answer text is
        // decoded as the image.
        binding.imgView.setOnClickListener(v -> showPhoto(saveAnswerModel.getFile() != null && !saveAnswerModel.getFile().isEmpty()
                ? saveAnswerModel.getFile() : saveAnswerModel.getANS()));
        // Each edit stores the field's full text. The one-line and multi-line fields both write
        // ANS, but only the one shown for the question can be edited.
        binding.etCommentArea.addTextChangedListener(new AfterTextChanged(s -> saveAnswerModel.setREMARK(s)));
        binding.etText.addTextChangedListener(new AfterTextChanged(s -> saveAnswerModel.setANS(s)));
        binding.etTextArea.addTextChangedListener(new AfterTextChanged(s -> saveAnswerModel.setANS(s)));

        // Registered in onCreate because the activity result API requires registration before the
        // activity starts.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The camera returns its small preview bitmap in the "data" extra. A cancelled
            // capture, or a result with no bitmap, changes nothing.
            Bitmap bitmap = result.getData() == null || result.getData().getExtras() == null ? null
                    : (Bitmap) result.getData().getExtras().get("data");
            if (result.getResultCode() != RESULT_OK || bitmap == null) {
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encoded as JPEG at quality 90, then as Base64 without line breaks, so the request
            // carries the photo as one string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            String file = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
            // photoPosition was set by takePhoto: -1 stores the photo on the question itself, and
            // a row index stores it on that row's sub-answer.
            if (photoPosition < 0) {
                saveAnswerModel.setFile(file);
                saveAnswerModel.setFileExtension("jpeg");
                binding.imgView.setVisibility(View.VISIBLE);
            } else {
                // subAns is indexed by row position, so it must keep the sub-question order that
                // showQuestion built.
                saveAnswerModel.getSubAns().get(photoPosition).setFile(file);
                saveAnswerModel.getSubAns().get(photoPosition).setFileExtension("jpeg");
                // Rebinding the row shows its view button now that a file exists.
                if (questionAdapter != null) {
                    questionAdapter.notifyItemChanged(photoPosition);
                }
            }
        });

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> {
            googleMap = map;
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            if (schoolLocation != null) {
                map.addMarker(new MarkerOptions().position(schoolLocation).title("School"));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(schoolLocation, 17f));
            }
            showMyLocation();
        });
        // A missing permission is requested here, and onRequestPermissionsResult starts the
        // updates once it is granted.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
        // No fix exists yet, so this shows empty text, or the missing-school message when a
        // distance is set.
        showDistance();

        // Without a network the question is never loaded, so data stays empty and submitAnswer
        // does nothing.
        if (NetworkUtil.isNetworkAvailable(ctx)) {
            getSubQus();
        } else {
            LionUtilities.showDialogMessage(ctx, "Please Check your Internet Connection");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates run only while the screen is in front; onPause removes the same callback.
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults must be non-empty, and the permission is checked again rather than read
        // from it, so either fine or coarse location is enough.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the question id, school, user, year and inspection id, plus the question's flags from
     * the intent.
     */
    private void getSubQus() {
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Fetching School Inspection Data...", false);
        GetRoutineSurveyQstnsModel request = new GetRoutineSurveyQstnsModel();
        request.setQstn_id(getIntent().getStringExtra("qstnId"));
        request.setSchool_id(schoolId);
        request.setUser_id(userId);
        request.setAca_year(acaYear);
        request.setInsp_id(inspId);
        request.setHasAnsVal(getIntent().getStringExtra("hasAnsVal"));
        request.setParent(getIntent().getStringExtra("isParent"));
        apiService.getNewInspectionSubQstnsAns(request, "YOUR_API_TOKEN").enqueue(new Callback<GetRoutineSurveyQstSubModel>() {
            @Override
            public void onResponse(@NonNull Call<GetRoutineSurveyQstSubModel> call, @NonNull Response<GetRoutineSurveyQstSubModel> response) {
                LionUtilities.dismissProgressDialog(activity);
                GetRoutineSurveyQstSubModel body = response.body();
                // Only the first payload entry is used, and an empty payload counts as no data.
                if (response.isSuccessful() && body != null && body.getPayload() != null && !body.getPayload().isEmpty()) {
                    data = body.getPayload();
                    showQuestion(data.get(0));
                } else {
                    // The dialog only dismisses itself. The screen stays open with no answer field
                    // shown.
                    showMessage("No Data Found!!", body == null ? null : body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetRoutineSurveyQstSubModel> call, @NonNull Throwable t) {
                LionUtilities.dismissProgressDialog(activity);
                showMessage("Please Try Again...", null);
            }
        });
    }

    /** Fills the answer to send from the loaded question and its saved answers, then shows its fields. */
    private void showQuestion(GetRoutineSurveyQstSubModel.Payload question) {
        binding.txtQusNo.setText(question.getQstnNo());
        binding.txtQus.setText(name(question.getQstnEnName(), question.getQstnKnName()));
        // The question's own year is used when it has one; the intent's year fills in when it has
        // none. The same year goes on every sub-answer.
        String year = question.getAca_year() != null ? question.getAca_year() : acaYear;
        saveAnswerModel.setQSTN_ID(question.getQstnId());
        saveAnswerModel.setQSTN_NO(question.getQstnNo());
        // Saved answers load as starting values. Null becomes empty text, so later checks and
        // equals calls always get a string.
        saveAnswerModel.setANS(question.getAnsData() == null ? "" : question.getAnsData());
        saveAnswerModel.setREMARK(question.getAnsRemark() == null ? "" : question.getAnsRemark());
        saveAnswerModel.setCRT_USER(userId);
        saveAnswerModel.setUSER_ID(userId);
        saveAnswerModel.setACA_YEAR(year);
        saveAnswerModel.setSCHOOL_ID(schoolId);
        // Every save from this screen is sent as not final.
        saveAnswerModel.setIS_FINAL("N");
        saveAnswerModel.setMandatory(question.isMandatory());
        saveAnswerModel.setQstnType(question.getQstnType());
        saveAnswerModel.setINSP_ID(toLong(inspId));
        // One sub-answer per sub-question, in the list's order: the rows write to them by position.
        List<SubmitAns.SubQstn> subAns = new ArrayList<>();
        // A question without sub-questions gets an empty list rather than null.
        if (question.getSubQstns() != null) {
            for (GetRoutineSurveyQstSubModel.Payload.SubQstns sub : question.getSubQstns()) {
                SubmitAns.SubQstn ans = new SubmitAns.SubQstn();
                ans.setQSTN_ID(sub.getQstnId());
                ans.setQSTN_NO(sub.getQstnNo());
                // A sub-question without an answer number gets "1".
                ans.setANS_NO(sub.getANS_NO() == null ? "1" : sub.getANS_NO());
                ans.setANS(sub.getAnsData() == null ? "" : sub.getAnsData());
                ans.setREMARK(sub.getAnsRemark() == null ? "" : sub.getAnsRemark());
                ans.setACA_YEAR(year);
                ans.setMandatory(sub.isMandatory());
                ans.setSCHOOL_ID(schoolId);
                ans.setUSER_ID(userId);
                ans.setINPUT_TYPE(sub.getInputType());
                ans.setINSP_ID(toLong(inspId));
                subAns.add(ans);
            }
        }
        saveAnswerModel.setSubAns(subAns);
        binding.etCommentArea.setText(saveAnswerModel.getREMARK());
        // When the parent question has been finally submitted, the save button is hidden and the
        // answer can only be viewed.
        if ("Y".equals(question.getFinalSubmit())) {
            binding.btnSubmit.setVisibility(View.GONE);
        }

        String savedAns = saveAnswerModel.getANS();
        // An isParent of "Y" takes precedence over the input type. Otherwise I, T and F pick a
        // number, text or photo field, and any other type lists the answer values.
        if ("Y".equals(question.isParent())) {
            // The answer chosen decides whether the sub-questions are shown.
            binding.spnQus.setVisibility(View.VISIBLE);
            List<String> names = new ArrayList<>();
            // Position 0 holds the placeholder, so the answer values start at index 1.
            names.add("select....");
            GetRoutineSurveyQstSubModel.Payload.AnsVals saved = null;
            if (question.getAnsVals() != null) {
                for (GetRoutineSurveyQstSubModel.Payload.AnsVals ansVal : question.getAnsVals()) {
                    names.add(String.valueOf(ansVal.getAnsName()));
                    // The saved answer is stored as an answer id; a matching id picks the value
                    // that is preselected by its name.
                    if (savedAns.equals(ansVal.getAnsId())) {
                        saved = ansVal;
                    }
                }
            }
            binding.spnQus.setAdapter(spinnerAdapter(names));
            if (saved != null) {
                // indexOf finds the first entry with that name, so if two values share a name the
                // earlier one is preselected.
                binding.spnQus.setSelection(names.indexOf(String.valueOf(saved.getAnsName())));
            }
            // isMandatory is boxed in a Ref holder and passed to the listener together with this
            // activity.
            Ref.ObjectRef<Boolean> isMandatory = new Ref.ObjectRef<>();
            isMandatory.element = "Y".equals(question.isMandatory());
            binding.spnQus.setOnItemSelectedListener(new SubQusItemSelectedListener(isMandatory, this));
        } else if ("I".equals(question.getInputType())) {
            binding.etl.setVisibility(View.VISIBLE);
            binding.etText.setText(savedAns);
        } else if ("T".equals(question.getInputType())) {
            binding.et2.setVisibility(View.VISIBLE);
            binding.etTextArea.setText(savedAns);
        } else if ("F".equals(question.getInputType())) {
            binding.imgCap.setVisibility(View.VISIBLE);
            // The view button shows only when a saved answer exists to decode.
            binding.imgView.setVisibility(savedAns.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            binding.rvQuesList.setVisibility(View.VISIBLE);
            // The rows are the question's answer values, in "m" mode.
            questionAdapter = new QuestionAdapter(question.getAnsVals(), question.getSubQstns(), ctx, question, "m");
            binding.rvQuesList.setAdapter(questionAdapter);
        }
    }

    /**
     * The answer, and the shown sub-questions' answers where they are mandatory, must be given; then
     * it goes out from the school with the current place.
     */
    private void submitAnswer() {
        // Before the question has loaded there is nothing to send, so the tap is ignored.
        GetRoutineSurveyQstSubModel.Payload question = data.isEmpty() ? null : data.get(0);
        if (question == null) {
            return;
        }
        boolean photoQuestion = "F".equals(question.getInputType());
        // A photo question passes with a new file even when ANS is empty; any other question needs
        // ANS. Example: input type "F" with ANS "" and File set passes, while input type "I" with
        // ANS "" stops with the fill-all message.
        if (isEmpty(saveAnswerModel.getANS()) && (!photoQuestion || isEmpty(saveAnswerModel.getFile()))) {
            binding.tvError.setText(photoQuestion ? "Please add image before submitting." : "Please fill all answers before submitting.");
            return;
        }
        boolean withFile = photoQuestion;
        // Sub-answers are checked only while a sub-question ("ms") list is shown. With the "m"
        // list, or with no list, only the main answer is checked.
        if (binding.rvQuesList.getVisibility() == View.VISIBLE && "ms".equals(adapterFrom())) {
            for (SubmitAns.SubQstn sub : saveAnswerModel.getSubAns()) {
                boolean photo = "F".equals(sub.getINPUT_TYPE());
                // A photo on any sub-question switches the whole save to the file endpoint.
                withFile |= photo && !isEmpty(sub.getFile());
                // A mandatory sub-answer needs ANS, or a file for a photo row. The first gap found
                // stops the save.
                if ("Y".equals(sub.isMandatory()) && isEmpty(sub.getANS()) && (!photo || isEmpty(sub.getFile()))) {
                    binding.tvError.setText("Please fill all sub-answers before submitting.");
                    return;
                }
            }
        }
        // Runs after the answer checks, so a missing answer is reported before the distance.
        // atSchool shows its own toast.
        if (!atSchool()) {
            return;
        }
        binding.tvError.setText("");
        // Without a fix the place is sent as empty text. This can only happen when no distance is
        // set.
        saveAnswerModel.setLATITUDE(currentLocation == null ? "" : String.valueOf(currentLocation.getLatitude()));
        saveAnswerModel.setLONGITUDE(currentLocation == null ? "" : String.valueOf(currentLocation.getLongitude()));
        LionUtilities.showProgressDialog(activity, "Please Wait...", "Saving School Inspection Data...", false);
        // Uses the file endpoint when the question is a photo question or any sub-answer has a
        // photo; otherwise uses the plain answer endpoint.
        Call<GetRoutineSurveyQstSubModel> call = withFile
                ? apiService.saveFileAnswersNEW(saveAnswerModel, "YOUR_API_TOKEN")
                : apiService.submitNIQstn(saveAnswerModel, "YOUR_API_TOKEN");
        call.enqueue(new Callback<GetRoutineSurveyQstSubModel>() {
            @Override
            public void onResponse(@NonNull Call<GetRoutineSurveyQstSubModel> call, @NonNull Response<GetRoutineSurveyQstSubModel> response) {
                LionUtilities.dismissProgressDialog(activity);
                GetRoutineSurveyQstSubModel body = response.body();
                // Success needs the status text "200" in the body, not just a successful HTTP
                // response. The screen then closes, and the list reloads when NewQusActivity
                // resumes.
                if (response.isSuccessful() && body != null && "200".equals(body.getStatus())) {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On failure the screen stays open with everything entered, so the user can
                    // tap save again.
                    showMessage("Please Try Again...", body == null ? null : body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetRoutineSurveyQstSubModel> call, @NonNull Throwable t) {
                LionUtilities.dismissProgressDialog(activity);
                showMessage("Please Try Again...", null);
            }
        });
    }

    private String adapterFrom() {
        // Returns empty text when no adapter is set, and empty text never equals "ms".
        return questionAdapter == null ? "" : questionAdapter.getFrom();
    }

    private boolean hasLocationPermission() {
        // Either the fine or the coarse location permission is enough.
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (!hasLocationPermission()) {
            return;
        }
        showMyLocation();
        // The last known location is used only if no live fix has arrived, so it never replaces a
        // newer one.
        fusedLocationClient.getLastLocation().addOnSuccessListener(activity, location -> {
            if (location != null && currentLocation == null) {
                currentLocation = location;
                showDistance();
            }
        });
        // Requests high-accuracy updates every 5 s, at most every 2 s, delivered on the main
        // thread where the views are updated.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(5000);
        request.setFastestInterval(2000);
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    @SuppressLint("MissingPermission")
    private void showMyLocation() {
        // Needs both the map and the permission. It is called from the map callback and from
        // startLocationUpdates, and whichever runs last turns on the my-location layer.
        if (googleMap != null && hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    private void zoomBy(float step) {
        if (googleMap != null && googleMap.getCameraPosition() != null) {
            // Keeps the current centre and animates only the change in zoom.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMap.getCameraPosition().target,
                    googleMap.getCameraPosition().zoom + step));
        }
    }

    /** Metres from the current fix to the school; null without either. */
    private Double distanceToSchool() {
        if (currentLocation == null || schoolLocation == null) {
            return null;
        }
        // Returns the great-circle distance in metres between the fix and the school.
        return SphericalUtil.computeDistanceBetween(
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), schoolLocation);
    }

    private void showDistance() {
        Double distance = distanceToSchool();
        // The checks run in order: no distance set shows nothing, then a missing school place,
        // then a missing fix. Example: allowed 100 and measured 142.7 shows "You are 142 m from
        // the school. Please be within 100 m of the school.", because intValue drops the fraction.
        if (allowedDistance == null) {
            binding.tvDistanceStatus.setText("");
        } else if (schoolLocation == null) {
            binding.tvDistanceStatus.setText("School location not available");
        } else if (distance == null) {
            binding.tvDistanceStatus.setText("");
        } else if (distance <= allowedDistance) {
            binding.tvDistanceStatus.setText("You are " + distance.intValue() + " m from the school");
        } else {
            binding.tvDistanceStatus.setText("You are " + distance.intValue() + " m from the school. Please be within "
                    + allowedDistance.intValue() + " m of the school.");
        }
    }

    /** True when the question sets no distance, or a fix is within it. */
    private boolean atSchool() {
        // Returns false with a toast for a missing school place, a missing fix, or a distance over
        // the limit. A distance exactly at the limit passes.
        if (allowedDistance == null) {
            return true;
        }
        Double distance = distanceToSchool();
        String message;
        if (schoolLocation == null) {
            message = "School location not available";
        } else if (distance == null) {
            message = "Not able fetch your location. Please try again after some times.";
        } else if (distance > allowedDistance) {
            message = "Please Make sure you are in school premises.";
        } else {
            return true;
        }
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        return false;
    }

    private void takePhoto(int position) {
        // Recorded before launching so the result callback knows where the photo goes. A second
        // tap before the result arrives overwrites it.
        photoPosition = position;
        try {
            cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx, "Unable to open the camera", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPhoto(String base64) {
        // Null becomes empty text, which decodes to no bytes and no bitmap, so the invalid-image
        // toast shows.
        byte[] bytes = Base64.decode(base64 == null ? "" : base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            Toast.makeText(ctx, "Invalid image data", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageView image = new ImageView(ctx);
        image.setImageBitmap(bitmap);
        new AlertDialog.Builder(ctx).setView(image).setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();
    }

    private void showMessage(String title, String message) {
        // The dialog cannot be cancelled by tapping outside it. OK only dismisses it and leaves
        // the screen open.
        new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        // Shared by the main spinner and the row spinners.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private String name(String en, String kn) {
        // The other-language name is used unless the language is "en" or that name is null.
        // Example: language "kn" with kn null and en "Roof" gives "Roof"; both null gives empty
        // text.
        String text = "en".equals(currentLang) || kn == null ? en : kn;
        return text == null ? "" : text;
    }

    private static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static Double toDouble(String text) {
        try {
            // Surrounding spaces are allowed, so " 50 " gives 50.0.
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long toLong(String text) {
        // Callers pass inspId, which String.valueOf makes non-null. Text that is not a whole
        // number, such as "null", gives 0.
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Hands each change of a field's text on, as text. */
    private static final class AfterTextChanged implements TextWatcher {
        private final java.util.function.Consumer<String> onText;

        AfterTextChanged(java.util.function.Consumer<String> onText) {
            this.onText = onText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Using afterTextChanged means the text passed on already includes the edit.
            onText.accept(s.toString());
        }
    }

    /**
     * Rows of the sub-questions ("ms": a number, text, choice or photo field and a remark each) or of
     * the question's answer values ("m": a choice that opens the sub-questions below it).
     */
    public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {
        private final List<GetRoutineSurveyQstSubModel.Payload.AnsVals> getQusList;
        /**
         * Used in "ms" mode, where the row position indexes both this list and the activity's
         * subAns.
         */
        private final List<GetRoutineSurveyQstSubModel.Payload.SubQstns> getQusSubList;
        private final Context ctx;
        private final GetRoutineSurveyQstSubModel.Payload data;
        /**
         * Either "ms" or "m"; any other value gives an empty list.
         */
        private final String from;

        public QuestionAdapter(List<GetRoutineSurveyQstSubModel.Payload.AnsVals> getQusList,
                               List<GetRoutineSurveyQstSubModel.Payload.SubQstns> getQusSubList, Context ctx,
                               GetRoutineSurveyQstSubModel.Payload data, String from) {
            this.getQusList = getQusList;
            this.getQusSubList = getQusSubList;
            this.ctx = ctx;
            this.data = data;
            this.from = from;
        }

        public List<GetRoutineSurveyQstSubModel.Payload.AnsVals> getGetQusList() {
            return getQusList;
        }

        public List<GetRoutineSurveyQstSubModel.Payload.SubQstns> getGetQusSubList() {
            return getQusSubList;
        }

        public Context getCtx() {
            return ctx;
        }

        public GetRoutineSurveyQstSubModel.Payload getData() {
            return data;
        }

        public String getFrom() {
            return from;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public final RowNewQusSubQusCheckboxListBinding binding;

            MyViewHolder(RowNewQusSubQusCheckboxListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RowNewQusSubQusCheckboxListBinding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.row_new_qus_sub_qus_checkbox_list, parent, false);
            return new MyViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            RowNewQusSubQusCheckboxListBinding row = holder.binding;
            // Every optional part is hidden first, so a row reused for another type shows only its
            // own field.
            hide(row.allcheck, row.imgCap, row.imgView, row.llDates, row.etl, row.et2, row.spnQus);
            row.etComment.setVisibility(View.VISIBLE);
            // Each row holds a nested list, which needs its own layout manager.
            row.rvQuesList.setLayoutManager(new LinearLayoutManager(ctx));
            NewSubQusActivity activity = NewSubQusActivity.this;
            if ("ms".equals(from)) {
                GetRoutineSurveyQstSubModel.Payload.SubQstns qstn = getQusSubList.get(position);
                // Assumes subAns has at least as many entries as getQusSubList, which holds when
                // showQuestion built it.
                SubmitAns.SubQstn ans = saveAnswerModel.getSubAns().get(position);
                row.txtQusNo.setText(qstn.getQstnNo());
                row.txtQus.setText(name(qstn.getQstnEnName(), qstn.getQstnKnName()));
                row.etCommentArea.setText(ans.getREMARK());
                // String.valueOf makes a null input type "null", which matches no branch, so such
                // a row shows only its text and remark.
                String inputType = String.valueOf(qstn.getInputType());
                if (inputType.equals("I")) {
                    row.etl.setVisibility(View.VISIBLE);
                    // Set before the watcher is attached, so loading the saved answer does not
                    // pass through the watcher.
                    row.etText.setText(ans.getANS());
                    row.etText.addTextChangedListener(new NewSubQusTextWatcher(this, position, holder, activity));
                } else if (inputType.equals("T")) {
                    row.et2.setVisibility(View.VISIBLE);
                    row.etTextArea.setText(ans.getANS());
                    row.etTextArea.addTextChangedListener(new NewSubQusTextAreaWatcher(this, position, holder, activity));
                } else if (inputType.equals("S")) {
                    row.spnQus.setVisibility(View.VISIBLE);
                    List<String> names = new ArrayList<>();
                    names.add("select....");
                    String selected = null;
                    if (qstn.getAnsValss() != null) {
                        for (GetRoutineSurveyQstSubModel.Payload.SubQstns.AnsValss ansVal : qstn.getAnsValss()) {
                            names.add(String.valueOf(ansVal.getAnsName()));
                            // The stored answer is an id. A null answer becomes "null", which
                            // matches no id, so nothing is preselected.
                            if (String.valueOf(ans.getANS()).equals(ansVal.getAnsId())) {
                                selected = String.valueOf(ansVal.getAnsName());
                            }
                        }
                    }
                    row.spnQus.setAdapter(spinnerAdapter(names));
                    if (selected != null) {
                        row.spnQus.setSelection(names.indexOf(selected));
                    }
                    // Sub-questions whose hasAnsVal is "Y" get one listener class, and all others
                    // get the other.
                    row.spnQus.setOnItemSelectedListener("Y".equals(qstn.getHasAnsVal())
                            ? new NewSubQusAnsSpinnerListener(activity, qstn) : new NewSubQusSubSpinnerListener(activity, qstn));
                } else if (inputType.equals("F")) {
                    row.imgCap.setVisibility(View.VISIBLE);
                    // Either a new file or a saved answer counts as a photo to show.
                    boolean hasPhoto = !isEmpty(ans.getFile()) || !isEmpty(ans.getANS());
                    row.imgView.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
                    row.imgCap.setOnClickListener(v -> takePhoto(position));
                    // A new file is shown in preference to the saved answer.
                    row.imgView.setOnClickListener(v -> showPhoto(isEmpty(ans.getFile()) ? ans.getANS() : ans.getFile()));
                }
            } else if ("m".equals(from)) {
                GetRoutineSurveyQstSubModel.Payload.AnsVals ansVal = getQusList.get(position);
                // Every "m" row carries the parent's number and the name of one answer value, yet
                // its spinner lists all the answer values.
                row.txtQusNo.setText(data.getQstnNo());
                row.txtQus.setText(ansVal.getAnsName());
                row.etCommentArea.setText(ansVal.getAnsRemark());
                row.spnQus.setVisibility(View.VISIBLE);
                List<String> names = new ArrayList<>();
                names.add("select....");
                for (GetRoutineSurveyQstSubModel.Payload.AnsVals value : getQusList) {
                    names.add(String.valueOf(value.getAnsName()));
                }
                row.spnQus.setAdapter(spinnerAdapter(names));
                // The parent's hasAnsVal picks the listener, which receives this adapter and the
                // row's holder.
                row.spnQus.setOnItemSelectedListener("Y".equals(data.getHasAnsVal())
                        ? new NewSubQusAnsYesNoListener(activity, this, holder) : new NewSubQusSubYesNoListener(activity, this, holder));
            }
            // Every row in both modes gets the remark watcher, keyed by its position.
            row.etCommentArea.addTextChangedListener(new NewSubQusRemarkWatcher(this, position, activity, holder));
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows.
            if ("ms".equals(from)) {
                return getQusSubList == null ? 0 : getQusSubList.size();
            } else if ("m".equals(from)) {
                return getQusList == null ? 0 : getQusList.size();
            }
            return 0;
        }

        // Each row keeps its own holder, so its listeners stay with that row.
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
