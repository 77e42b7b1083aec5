/*
 * Hosts the contact list fragment in R.id.content and handles the back key. When the app's
 * coming-from marker is "CallMenu", back empties the shared order item list, clears the order
 * selection flags in the database and returns to Today_Run_Start. From anywhere else the key goes
 * on to the default handling.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

public class Contacts extends FragmentActivity {
    private Context context;
    private DatabaseHelper dbHelper;
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getRepeatCount() == 0 ) ) {
            Back();
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        // Declare Objects
        this.context = this;
        dbHelper = new DatabaseHelper(context);
        // --------------------------------
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new ContactsListFrg())
                    .commit();
        }
    }
    private void startGraphActivity( Class< ? extends Activity> activity ) {
        Intent intent = new Intent( this.context, activity );
        startActivity( intent );
        // Config.GetProcessKill always returns true, so this activity closes after starting the
        // next one.
        if ( new Config().GetProcessKill() == true ) {
            finish();
        }
    }
    private void Back() {
        if ( ( (GlobalApp) getApplication() ).getComingFrom().equals( "CallMenu" ) ) {
            List<clsOrderItems> orderItems = new ArrayList< clsOrderItems >();
            ( (GlobalApp) getApplication() ).setOrderItemsList( orderItems );
            dbHelper.orders_RemoveIsSelectFlag();
            startGraphActivity(Today_Run_Start.class);
        }
    }
}
