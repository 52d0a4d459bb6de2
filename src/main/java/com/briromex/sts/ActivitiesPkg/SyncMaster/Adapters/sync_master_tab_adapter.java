/*
 * Supplies two tab pages, upload sync and download sync, to a pager inside sync_master_activity.
 * Tab titles and custom tab views are read from the activity's mTabsTitle array by position.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.briromex.sts.ActivitiesPkg.SyncMaster.Download.fragment.download_sync_fragment;
import com.briromex.sts.ActivitiesPkg.SyncMaster.Upload.fragments.upload_sync_fragment;
import com.briromex.sts.ActivitiesPkg.SyncMaster.sync_master_activity;
import com.briromex.sts.R;

public class sync_master_tab_adapter extends FragmentStatePagerAdapter {
    private  final sync_master_activity activity;
    /**
     * getItem handles only positions 0 and 1, so this count must match those cases.
     */
    public final int PAGE_COUNT = 2;

    public sync_master_tab_adapter(FragmentManager childFragmentManager, sync_master_activity activity) {
        super(childFragmentManager);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTabsTitle must have at least PAGE_COUNT entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return activity.mTabsTitle[position];
    }

    public View getTabView(int position) {
        // Inflated with a null root, so the layout's own root layout params are not applied until
        // the caller attaches the view.
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_main_app_page_custom_tab, null);
        TextView tv = v.findViewById(R.id.title);
        tv.setText(activity.mTabsTitle[position]);
        return v;
    }


    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Position 0 is upload with argument 1 and position 1 is download with argument 2;
                // the default null is unreachable while getCount returns 2.
                return upload_sync_fragment.newInstance(1);
            case 1:
                return download_sync_fragment.newInstance(2);
            default:
                return null;
        }

    }
}
