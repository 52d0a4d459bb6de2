/*
 * Builds its room list from intent extras with no network call, class rooms first and then
 * toilets. The inner RoomAdapter reads that shared list, and each row's capture button goes
 * through onItemClickNewSchoolPhoto, which forwards this screen's own extras to the room photo
 * screen. The list is filled once in onCreate before the adapter is attached and is not changed
 * afterwards.
 */
package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener.OnImageClick;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolClassDoc;
import com.briromex.sts.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rooms of a new-school application: "Class Room 1".."Class Room n" for the "noOfClass"
 * extra, then "Toilet 1".."Toilet m" for "noOfToilet", numbered on as room ids. A row's capture
 * button opens the room photo screen with the room as JSON ("data"), its number ("pos"), and the
 * "applno" and "finalSubStatus" extras this screen was opened with.
 */
public class NewSchoolClassRoomDocUploadActivity extends AppCompatActivity implements OnImageClick {
    /**
     * Filled in onCreate and read by RoomAdapter; position i holds the room whose id is i + 1.
     */
    private final List<NewSchoolClassDoc> roomList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_school_class_room_doc_upload);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Colors the status bar and switches its icons to the dark variant shown on light
        // backgrounds.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Class rooms are added first so toilet ids continue after them. noOfClass "2" and
        // noOfToilet "1" give ids 1 and 2 for Class Room 1 and 2, then id 3 for Toilet 1.
        addRooms("Class Room", count(getIntent().getStringExtra("noOfClass")));
        addRooms("Toilet", count(getIntent().getStringExtra("noOfToilet")));
        RecyclerView rv_question = findViewById(R.id.rv_question);
        rv_question.setLayoutManager(new LinearLayoutManager(this));
        rv_question.setAdapter(new RoomAdapter());
    }

    /**
     * Null, blank, negative, decimal or mixed text such as "-1", "2.0" or "3a" counts as 0, and "
     * 4 " counts as 4. A digit string beyond int range still matches and makes parseInt throw
     * NumberFormatException.
     */
    private static int count(String value) {
        return value == null || !value.trim().matches("\\d+") ? 0 : Integer.parseInt(value.trim());
    }

    private void addRooms(String name, int count) {
        for (int n = 1; n <= count; n++) {
            NewSchoolClassDoc room = new NewSchoolClassDoc();
            // The id comes from the running list size, so numbering continues across both addRooms
            // calls.
            room.setRoom_id(String.valueOf(roomList.size() + 1));
            // The room number restarts at 1 for each room type.
            room.setRoom_no(String.valueOf(n));
            room.setRoom_name(name + " " + n);
            roomList.add(room);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClickNewSchoolPhoto(NewSchoolClassDoc room, String position) {
        Intent intent = new Intent(this, NewSchoolClassRoomUploadPhotoActivity.class);
        intent.putExtra("data", new Gson().toJson(room));
        intent.putExtra("pos", position);
        intent.putExtra("applno", getIntent().getStringExtra("applno"));
        intent.putExtra("finalSubStatus", getIntent().getStringExtra("finalSubStatus"));
        startActivity(intent);
    }

    /**
     * These OnImageClick callbacks are not used by this screen and do nothing.
     */
    @Override
    public void captureImg(int pos) {
    }

    @Override
    public void viewImg(int pos, String ftype) {
    }

    @Override
    public void onitemclick(GetImageType pos) {
    }

    /** One row per room: its number, its name and a capture button. */
    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomHolder> {
        class RoomHolder extends RecyclerView.ViewHolder {
            final TextView sl_no, txt_ques;
            final ImageButton img_cap;

            RoomHolder(View view) {
                super(view);
                sl_no = view.findViewById(R.id.schoolNo);
                txt_ques = view.findViewById(R.id.schoolName);
                img_cap = view.findViewById(R.id.img_cap);
            }
        }

        @Override
        public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoomHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_new_school_class_room_question_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RoomHolder holder, int position) {
            NewSchoolClassDoc room = roomList.get(position);
            // Because rooms are stored in id order, the number shown equals the room's id.
            holder.sl_no.setText(String.valueOf(position + 1));
            holder.txt_ques.setText(room.getRoom_name());
            // Only the capture button opens the photo screen here; a tap elsewhere on the row does
            // nothing.
            holder.img_cap.setOnClickListener(v -> onItemClickNewSchoolPhoto(room, String.valueOf(position + 1)));
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }
    }
}
