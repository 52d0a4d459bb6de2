/*
 * Shows a list of build-up areas read from the launching intent and opens a photo upload screen
 * for the area the user taps. onCreate sets up window insets and the status bar, then onInit wires
 * the RecyclerView and toolbar, and only then getQuestionListOfNewSchool builds the adapter,
 * because the adapter needs rv_question to exist. The adapter calls back into this activity
 * through onItemClickNewSchoolPhoto, which forwards the chosen area as JSON, its row number and
 * the incoming "applno" to SchoolRRClassRoomUploadPhotoActivity.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImgClickRR;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;
import com.briromex.sts.R;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;

import java.util.ArrayList;
import java.util.List;

public class SchoolRRClassRoomDocUploadActivity extends AppCompatActivity implements OnImgClickRR {
  private RecyclerView rv_question;
  /**
   * Starts empty so the adapter gets a non-null list when the intent carries no data.
   */
  private List<TrnBuildupAreaData> trnBuildupAreaDataList = new ArrayList<>();
  /**
   * Holds this activity; it serves both as the Context and as the click listener handed to the
   * adapter.
   */
  private SchoolRRClassRoomDocUploadActivity instance;
  public Toolbar toolbar;
  public APIInterface apiInterface;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_schoolrr_class_room_doc_upload);

    this.instance = this;
    // Pads the root view by the system bar insets so content is not drawn under the status or
    // navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
    });
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
    // Light status bar appearance makes the status bar icons dark against the primary dark colour.
    windowInsetsController.setAppearanceLightStatusBars(true);
    // Must run before getQuestionListOfNewSchool, which sets an adapter on rv_question found here.
    onInit();
    getQuestionListOfNewSchool();
  }

  private void onInit() {
    rv_question = findViewById(R.id.rv_question);
    rv_question.setLayoutManager(new LinearLayoutManager(instance));
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    onClick();
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Makes the toolbar's up arrow behave exactly like the back button.
    onBackPressed();
    return true;
  }

  private void onClick() {

  }

  private void getQuestionListOfNewSchool() {
    // The "list_length" extra is parsed as a JSON array of TrnBuildupAreaData; if it is absent or
    // empty the list stays empty and no rows appear.
    String stringData = getIntent().getStringExtra("list_length");
    if (stringData != null && !stringData.isEmpty()) {
      Gson gson = new Gson();
      // The TypeToken keeps the element type, so Gson builds TrnBuildupAreaData objects rather
      // than generic maps.
      trnBuildupAreaDataList = gson.fromJson(stringData, new TypeToken<ArrayList<TrnBuildupAreaData>>() {
      }.getType());
    }
    SchoolRRClassRoomQuestionAdapter classRoomQuestionAdapter = new SchoolRRClassRoomQuestionAdapter(trnBuildupAreaDataList, instance);
    rv_question.setAdapter(classRoomQuestionAdapter);
    classRoomQuestionAdapter.notifyDataSetChanged();
  }

  @Override
  public void captureImg(int pos) {

  }

  @Override
  public void viewImg(int pos, String ftype) {

  }

  @Override
  public void onitemclick(GetImageType pos) {

  }

  @Override
  public void onItemClickNewSchoolPhoto(TrnBuildupAreaData type, String position) {
    // position arrives one-based from the adapter, so the third row sends pos "3"; "applno" is
    // copied unchanged from this activity's own intent.
    Intent intent = new Intent(instance, SchoolRRClassRoomUploadPhotoActivity.class);
    intent.putExtra("data", new Gson().toJson(type));
    intent.putExtra("pos", position);
    intent.putExtra("applno",getIntent().getStringExtra("applno"));
    startActivity(intent);
  }
}
