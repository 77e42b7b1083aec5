/*
 * Hosts the customer alert detail screen. The Type, Mode and SelectId extras set the header and
 * are passed to the tab pager adapter. A Description tab is always added, and a Review tab only in
 * View mode. The tabs and the pager are kept in sync in both directions. The back key is blocked
 * so the user leaves through the form's Cancel button. clearEvidentImage deletes the photo files
 * and rows stored under an alert's uniqueId.
 */
package com.pellerex.dsd.CustomerAlert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.EvidencesTable;
import com.pellerex.dsd.evidences.clsEvidence;

import java.io.File;
import java.util.List;

public class CusAlertDetails extends AppCompatActivity {

    private CommonFunction cm = new CommonFunction();
    private Context context = this;
    private String type = "", mode = "";
    private long selectId = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first, non-repeated back press is consumed, with a hint to use Cancel. That
        // button removes evidence for unsaved alerts before leaving.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            Toast.makeText(context, cm.GetTranslation(context,"Use Cancel button for back option"), Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_alert_details);

        if (getIntent().getStringExtra("Type") != null) {
            type = getIntent().getStringExtra("Type");
        }

        if (getIntent().getStringExtra("Mode") != null) {
            mode = getIntent().getStringExtra("Mode");
        }

        if (getIntent().getStringExtra("SelectId") != null) {
            // SelectId arrives as a string. A value that is not a number throws
            // NumberFormatException, and a missing extra leaves 0, which means a new alert.
            selectId = Long.valueOf(getIntent().getStringExtra("SelectId"));
        }

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        // Type codes "1" to "4" choose the translated header. Any other code leaves the header as
        // the layout defines it.
        if (type.equals("1")) {
            tvHeader.setText(cm.GetTranslation(context,"Competitor"));
        } else if (type.equals("2")) {
            tvHeader.setText(cm.GetTranslation(context,"Customer"));
        } else if (type.equals("3")) {
            tvHeader.setText(cm.GetTranslation(context,"Event"));
        } else if (type.equals("4")) {
            tvHeader.setText(cm.GetTranslation(context,"Product"));
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"Description")));
        // The tab count is read after this line and passed to the adapter, so the number of pages
        // matches the tabs for each mode.
        if(mode.equals("View"))
            tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"Review")));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        CusAlertDetailsPagerAdapter adapter = new CusAlertDetailsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), type, selectId,mode);
        viewPager.setAdapter(adapter);
        // This listener moves the tabs when the page is swiped, and the tab listener below moves
        // the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }
        });
        viewPager.setCurrentItem(0);
    }

    /**
     * Files are deleted before the rows because the rows hold the file names. Names with no file
     * under SFA/Photos on external storage are skipped, and then every evidence row for objectId
     * is removed.
     */
    public void clearEvidentImage(String objectId) {

        String evidenceType = Constants.EVIDENCE_TYPE_CUSTOMER_ALERT;
        EvidencesTable evidencesTable = new EvidencesTable(context);
        List<clsEvidence> list = evidencesTable.getImageByTypeAndObjectId(evidenceType, objectId);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            clsEvidence c = list.get(i);
            String fileName = c.FileName;
            File myImageDir = new File(Environment.getExternalStorageDirectory() + "/SFA/Photos", fileName);
            if (myImageDir.exists()) {
                myImageDir.delete();
            }
        }

        evidencesTable.deleteEvidenceByObjectId(objectId);
    }

    private void Back() {
        startGraphActivity(CusAlert.class);

    }

    // Redirect to form page
    private void startGraphActivity(Class<? extends Activity> c) {
        Intent intent = new Intent(this, c);
        // Unlike the fragment's version of this method, this one passes "Home_Intent" = "Home" to
        // the list screen.
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        boolean p = new Config().GetProcessKill();
        if(p){ finish();}
    }

}
