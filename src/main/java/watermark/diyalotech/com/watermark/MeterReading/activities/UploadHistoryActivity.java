/*
 * Shows upload history in two tabs backed by the same UploadHistoryFragment type: one is created
 * with false for the "Upload Report" tab and one with true for the "Local History" tab. A
 * TabAdapter feeds the ViewPager, which the TabLayout mirrors. The toolbar's up button finishes
 * the activity.
 */
package watermark.diyalotech.com.watermark.MeterReading.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import watermark.diyalotech.com.watermark.MeterReading.Fragments.UploadHistoryFragment;
import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Adapter.TabAdapter;

public class UploadHistoryActivity extends AppCompatActivity {

    private UploadHistoryActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_history);
        initToolbar();
        initTabs();
    }

    public void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Print Customer Bill");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initTabs(){
        TabLayout tabLayout = findViewById(R.id.tabLayoutHistory);
        ViewPager viewPager = findViewById(R.id.vPHistory);
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        // Tab order follows insertion order, so the false-flag report tab comes first.
        tabAdapter.addFragment(UploadHistoryFragment.newInstance(false), "Upload Report");
        tabAdapter.addFragment(UploadHistoryFragment.newInstance(true), "Local History");
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here returns to the screen that opened this history view.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
