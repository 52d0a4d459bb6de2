/*
 * Inflates the fragment_health__dash_board_ layout and returns it as is; this fragment loads no
 * data and keeps no state.
 */
package com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briromex.sts.R;

public class Health_DashBoard_Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health__dash_board_, container, false);


        return view;
    }
}
