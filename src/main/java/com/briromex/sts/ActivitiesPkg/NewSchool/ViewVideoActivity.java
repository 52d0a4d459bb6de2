package com.briromex.sts.ActivitiesPkg.NewSchool;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.briromex.sts.R;

import java.io.File;

/**
 * Plays a stored document video: the file whose path is in the "file" extra, with the standard
 * play/pause controls.
 */
public class ViewVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        VideoView videoview = findViewById(R.id.videoview);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoview);
        videoview.setMediaController(controller);
        videoview.setVideoURI(Uri.fromFile(new File(getIntent().getStringExtra("file"))));
        videoview.start();
    }
}
