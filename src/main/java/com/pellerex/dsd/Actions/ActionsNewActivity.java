/*
 * Hosts the two-tab editor (Description and Resolve) for a single action. The "Value" extra is
 * parsed as the action id. An id above 0 loads that record, and 0 creates a blank one with a
 * generated unique id. Either object is put in GlobalApp, where both tab fragments read and change
 * it. The Resolve tab calls saveAction, which validates the shared object and then inserts or
 * updates it. callEvidence opens the camera linked to the same unique id.
 */
package com.pellerex.dsd.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.SfaHomeActivity;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.objActions;

public class ActionsNewActivity  extends AppCompatActivity {
    // Objects
    CommonFunction cm=new CommonFunction();
    Context context=this;
    DatabaseHelper dbHelper;
    /**
     * Only this field's UserId is used, as part of the generated unique id in the new-record
     * branch. onCreate declares a local of the same name for edited records.
     */
    objActions ob = new objActions();
    private ActionsTable actionsTable;

    // Variables
    long customerId = 0;
    long selectId = 0;
    String uniqueId = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press (repeat count 0) runs Back(). super.onKeyDown is
        // still called afterwards, so the default back handling also happens after Back() has
        // started its activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actions);

        dbHelper = new DatabaseHelper(this);
        actionsTable = new ActionsTable(context);
        // A customer id of 0 later sends Back() to SfaHomeActivity instead of Today_Run_Start.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"Description")));
        tabLayout.addTab(tabLayout.newTab().setText(cm.GetTranslation(context,"Resolve")));

        // "Value" must hold a numeric string: ActionsFrg sends "0" for new or the row id for edit.
        // parseLong throws on anything else.
        selectId = Long.parseLong(getIntent().getStringExtra("Value").toString());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        if(selectId>0) {
            // An edited action keeps the unique id already stored in the database, so evidence
            // captured through callEvidence stays attached to the same record.
            uniqueId = actionsTable.actions_getUniqueIdById(selectId);
            ActionsTable actionsTable = new ActionsTable(context);
            objActions ob = actionsTable.actions_getRecordsById(selectId);
            ((GlobalApp) this.getApplication()).setObjAct(ob);
        }else {
            // The new unique id joins the current timestamp string, the UserId of a fresh
            // objActions and the customer id. For customer 12 the string ends with the user id
            // followed by "12".
            uniqueId = Utilities.getStringDateWithoutSpace() + ob.UserId + customerId;
            objActions actionItm = new objActions();
            // Notes starts as an empty string rather than its default. The other fields keep
            // objActions defaults until the tabs fill them.
            actionItm.Notes = "";
            ((GlobalApp) this.getApplication()).setObjAct(actionItm);
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager adapter passes selectId to each tab fragment, so the tabs prefill their fields
        // only when editing an existing record.
        final ActionsNewPagerAdapter adapter = new ActionsNewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),selectId);
        viewPager.setAdapter(adapter);
        // This listener moves the tab indicator when the user swipes pages. The tab listener below
        // does the reverse and switches pages when a tab is tapped.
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

        // When "Value" is "Actions", the Resolve tab is selected after a 100 ms delay. The posted
        // runnable runs after onCreate returns, so it overrides the setCurrentItem(0) below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String comingFrom = extras.getString("Value");
            if(comingFrom!=null) {
                if(comingFrom.equals("Actions")) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabLayout.getTabAt(1).select();
                        }
                    }, 100);
                }
            }
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * The fragments must store their edits in GlobalApp before calling this method, because it
     * reads only that shared object. Name must be non-empty and ActionTypeId and StatusId must be
     * positive, or only the "mandatory fields" toast is shown.
     */
    public void saveAction() {
        objActions ob = ((GlobalApp) this.getApplication()).getObjAct();

        if(ob.Name.length()>0 && ob.ActionTypeId>0 && ob.StatusId>0){
            long newId;
            // selectId 0 inserts a row with the generated uniqueId and with both created and
            // modified stamps. Any other id updates that row with only the modified stamp. Both
            // branches set IsSync to 0.
            if(selectId==0) {
                ob.UniqueId = uniqueId;
                ob.CreatedBy = ob.UserId;
                ob.CreatedDate = Utilities.getStringDateTime();
                ob.ModifiedBy = ob.UserId;
                ob.ModifiedDate = Utilities.getStringDateTime();
                ob.IsSync = 0;

                newId = actionsTable.actions_InsertRow(ob);
            }else {
                ob.Id=selectId;
                ob.ModifiedBy = ob.UserId;
                ob.ModifiedDate = Utilities.getStringDateTime();
                ob.IsSync = 0;

                newId = actionsTable.actions_UpdateRow(ob);
            }

            // A return value above 0 counts as success and leads back to the Actions screen.
            // Anything else shows the failure toast and keeps the editor open.
            if(newId>0) {
                Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
                startGraphActivity(Actions.class);
            }
            else
                Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        }else
            Toast.makeText(context, cm.GetTranslation(context, "Please fill all mandatory fields"), Toast.LENGTH_LONG).show();
    }

    /**
     * The camera screen gets uniqueId rather than the numeric id, so evidence can be captured for
     * a new action before it has a database row.
     */
    public void callEvidence() {
        Intent theIntent = new Intent(context, MyCameraActivity.class);
        theIntent.putExtra("objectId", uniqueId);
        theIntent.putExtra("customerId", String.valueOf(customerId));
        theIntent.putExtra("type", "actiondesc");
        startActivity(theIntent);
    }

    /**
     * Navigates to the home screen when no customer is set (id 0), otherwise to Today_Run_Start.
     */
    private void Back()
    {
        if(customerId==0)
            startGraphActivity(SfaHomeActivity.class);
        else
            startGraphActivity(Today_Run_Start.class);
    }

    /**
     * Every target started from here gets the extra "Home_Intent" = "Home". This activity is
     * finished only when Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Intent intent = new Intent(ActionsNewActivity.this,activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);

        if(new Config().GetProcessKill())
            finish();
    }
}
