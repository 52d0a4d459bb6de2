/*
 * Shows a four-page swipeable introduction with a row of bullet indicators and Next and Skip
 * controls, then opens one of three home screens. MyViewPagerAdapter inflates one layout from
 * screens per page. The page-change listener redraws the bullets and switches the button between
 * "Next" and "START", hiding Skip on the last page. next and skip both end in launchMain, which
 * waits one second, writes a tutorial marker into three preference files and starts the home
 * activity chosen by the intent extras.
 */
package com.briromex.sts.ActivitiesPkg.TutorialActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briromex.sts.ActivitiesPkg.NewSchool.NewSchoolHomeActivity;
import com.briromex.sts.ActivitiesPkg.PrimarySchool.activity.PrimarySchoolMainActivity;
import com.briromex.sts.ActivitiesPkg.SchoolRR.SchoolRRHomeActivity;
import com.briromex.sts.R;

public class TutorialActivity extends AppCompatActivity {

    ViewPager vp;
    TutorialActivity.MyViewPagerAdapter myvpAdapter;
    TextView[] bottomBars;
    int[] screens;
    LinearLayout Layout_bars;
    Button Next;
    TextView Skip;
    TutorialActivity instance;
    /**
     * Set on the first launchMain call and never reset, so repeated taps during the one-second
     * delay queue only one launch.
     */
    private boolean launchPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        instance = this;

        // Pads the root view by the system bar insets so page content is not drawn under the
        // status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        vp = (ViewPager)findViewById(R.id.view_pager);
        Layout_bars = (LinearLayout)findViewById(R.id.layoutBars);
        Next = (Button)findViewById(R.id.next);
        Skip=(TextView)findViewById(R.id.skip);

        Skip.setBackground(getResources().getDrawable(R.drawable.ic_skip_border));
        // Skip stays hidden until onPageSelected reports a page other than the last one.
        Skip.setVisibility(View.INVISIBLE);
        // layouts of all welcome sliders
        screens = new int[] {
                R.layout.intro_screen1,
                R.layout.intro_screen2,
                R.layout.intro_screen3,
                R.layout.intro_screen4
        };

        myvpAdapter = new TutorialActivity.MyViewPagerAdapter();

        vp.setAdapter(myvpAdapter);
        vp.addOnPageChangeListener(viewPagerPageChangeListener);
        // adding bottom dots
        ColoredBars(0);

    }
    /**
     * getItem(+1) is the index after the visible page. From page 2 it gives 3, which is below 4,
     * so the pager advances. From page 3 it gives 4, which equals screens.length, so the home
     * screen opens instead.
     */
    public void next(View v) {
        int current = getItem(+1);
        if(current<screens.length) {
            vp.setCurrentItem(current);
        } else {
            launchMain();
        }
    }

    public void skip(View view){
        launchMain();
    }

    /**
     * Rebuilds every bullet on each call. All bullets take the entry at thisScreen from
     * dot_on_page_not_active, then the bullet for thisScreen takes the entry from
     * dot_on_page_active. Both color arrays need at least screens.length entries because
     * thisScreen indexes them. For example, thisScreen 2 gives four bullets with the third
     * recoloured.
     */
    private void ColoredBars(int thisScreen) {
        int[] colorsActive = getResources().getIntArray(R.array.dot_on_page_not_active);
        int[] colorsInactive = getResources().getIntArray(R.array.dot_on_page_active);

        bottomBars = new TextView[screens.length];

        Layout_bars.removeAllViews();
        for (int i = 0; i < bottomBars.length; i++){
            bottomBars[i] = new TextView(this);
            bottomBars[i].setTextSize(50);
            bottomBars[i].setText(Html.fromHtml("\u2022"));
            Layout_bars.addView(bottomBars[i]);
            bottomBars[i].setTextColor(colorsActive[thisScreen]);
        }

        // Guards the index for an empty screens array, where there would be no bullet to
        // highlight.
        if (bottomBars.length > 0)
            bottomBars[thisScreen].setTextColor(colorsInactive[thisScreen]);
    }

    private int getItem(int i) {
        return vp.getCurrentItem() + i;
    }

    private void launchMain() {
        if (launchPending) return;
        launchPending = true;
        // wait 1 second before opening the home screen

        new Handler().postDelayed(() -> {
            // The same "Y" marker is written under three preference files and keys, one per school
            // flow, whichever flow opened the tutorial.
            SharedPreferences app_preferences = getSharedPreferences("SCHOOL_LOGIN_DATA",MODE_PRIVATE);
            SharedPreferences.Editor editor = app_preferences.edit();
            editor.putString("SCHOOL_TUTORIAL", "Y");
            editor.apply();

            SharedPreferences app_preferences3 = getSharedPreferences("NEWSCHOOL_LOGIN_DATA",MODE_PRIVATE);
            SharedPreferences.Editor editor3 = app_preferences3.edit();
            editor3.putString("NEWSCHOOL_TUTORIAL", "Y");
            editor3.apply();

            SharedPreferences app_preferences2 = getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = app_preferences2.edit();
            editor2.putString("NEWPPSCHOOL_TUTORIAL", "Y");
            editor2.apply();

            // SCHOOL must equal "Y" ignoring case to choose SchoolRRHomeActivity, which also
            // receives isSchoolAddSec. Any non-null SCHOOLPP value chooses the primary-school
            // screen. Every other case falls through to NewSchoolHomeActivity.
            if(getIntent().getStringExtra("SCHOOL")!=null && getIntent().getStringExtra("SCHOOL").equalsIgnoreCase("Y")) {
                startActivity(new Intent(instance, SchoolRRHomeActivity.class)
                        .putExtra("isSchoolAddSec", getIntent().getStringExtra("isSchoolAddSec"))
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (getIntent().getStringExtra("SCHOOLPP")!=null) {
                startActivity(new Intent(instance, PrimarySchoolMainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(new Intent(instance, NewSchoolHomeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            // Closes the tutorial once the chosen home activity has been started.
            finish();
        }, 1000);
    }
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            //display dots
            ColoredBars(position);

            // changing the next button text 'Next' / 'START'
            if (position == screens.length - 1) {
                // last page. make button text to START
                Next.setText("START");
                Skip.setVisibility(View.GONE);
            } else {
                // still pages are left
                Next.setText("Next");
                Skip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    /**
     * Supplies one page per entry in screens. instantiateItem returns the inflated view itself as
     * the page key, which is why isViewFromObject can compare by identity and destroyItem can
     * remove the object directly.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching to the container and then added by hand, as PagerAdapter
            // requires instantiateItem to add its own view.
            View view = layoutInflater.inflate(screens[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return screens.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View)object;
            container.removeView(v);
        }
    }
}
