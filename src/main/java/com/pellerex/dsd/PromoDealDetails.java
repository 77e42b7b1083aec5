/*
 * Shows one promo deal: a header of name, external reference, active dates and type, plus four
 * tabs paged by a ViewPager. onCreate reads the PromoId extra, queries the deal by that id and
 * takes promoType from the result, and only then builds the pager adapter, because each tab
 * fragment receives promoId and promoType at construction. Two listeners keep the tab strip and
 * the pager in step. The back key opens the PromoDeals list.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PromoDealDetails extends AppCompatActivity {

    CommonFunction cm = new CommonFunction();
    Context context = this;
    DatabaseHelper dbHelper;

    TextView txtName;
    TextView txtExternalReference;
    TextView txtActive;
    TextView txtDescription;
    TextView txtType;

    private long promoId = 0;
    private String promoType = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press reacts, not key repeats; the default back handling in super still
        // runs afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promodeal_details);

        dbHelper = new DatabaseHelper(this);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order must match the positions in PromoDealDetailsPagerAdapter.getItem: 0 products,
        // 1 preconditions, 2 customers, 3 images.
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Products")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Preconditions")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Customers")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context, "Images")));

        //Get Id Intent
        if (getIntent().hasExtra("PromoId"))
            promoId = Long.parseLong(getIntent().getStringExtra("PromoId"));

        // promoId was parsed from the PromoId string extra just above; it stays 0 when the extra
        // is absent.
        txtName = (TextView) findViewById(R.id.txtName);
        txtExternalReference = (TextView) findViewById(R.id.txtExternalReference);
        txtActive = (TextView) findViewById(R.id.txtActive);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtType = (TextView) findViewById(R.id.txtType);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Promo And Deals"));

        TextView tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        TextView tvExternalReference = (TextView) findViewById(R.id.tvExternalReference);
        tvExternalReference.setText(cm.GetTranslation(context, "External Reference"));

        TextView tvActive = (TextView) findViewById(R.id.tvActive);
        tvActive.setText(cm.GetTranslation(context, "Active"));

        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));

        TextView tvType = (TextView) findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Promo Type"));

        String startDate = "";
        String endDate = "";

        //Get cursor promo deals
        Cursor c = dbHelper.get_PromoDealsId(promoId);
        // If the query returns several rows, the last row's values end up in the fields; if it
        // returns none, promoType stays "".
        if (c.moveToFirst()) {
            do {
                startDate = c.getString(c.getColumnIndex("StartDate"));
                endDate = c.getString(c.getColumnIndex("EndDate"));

                txtName.setText(c.getString(c.getColumnIndex("Name")));
                txtExternalReference.setText(c.getString(c.getColumnIndex("ExternalReference")));
                txtDescription.setText(c.getString(c.getColumnIndex("Description")));

                // Kept in the field because the pager adapter below passes it to every tab.
                promoType = c.getString(c.getColumnIndex("PromoType"));
                txtType.setText(promoType);
                // Shows the range as start and end joined by " to ", e.g. start "A" and end "B"
                // give "A to B".
                txtActive.setText(startDate + " to " + endDate);

            } while (c.moveToNext());
            c.close();
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Four tabs were added above, so the adapter serves positions 0 to 3.
        final PromoDealDetailsPagerAdapter adapter = new PromoDealDetailsPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), promoId, promoType);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping or re-tapping a tab moves the pager to that page.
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

    }


    private void Back() {
        startGraphActivity(PromoDeals.class);
    }

    private void startGraphActivity(Class<? extends Activity> openClass) {
        Intent inti = new Intent(this, openClass);
        // The target screen receives "Home_Intent" set to "Home".
        inti.putExtra("Home_Intent", "Home");
        startActivity(inti);

        // This screen is finished only when the Config setting returns true; otherwise it stays on
        // the back stack.
        if (new Config().GetProcessKill()) {
            finish();
        }

    }

}
