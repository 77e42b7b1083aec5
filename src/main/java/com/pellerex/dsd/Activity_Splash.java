/*
 * Shows a splash screen, records in the shared Session whether the stored route has a user, then
 * opens the Login screen. onCreate parses the "Routes" setting as an integer, asks the database
 * whether that route has a user and stores the answer in Session.sessionIsDSD before any
 * navigation. In debug builds Login starts at once; otherwise a five-second timer opens it.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Session;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Activity_Splash extends Activity {

    private Context context = this;
    private ImageView ivLogo;
    private TextView txtLoading;
    private ProgressBar pbLoading;

    /**
     * Times are in milliseconds: 5000 / 100 gives about 50 onTick calls before onFinish runs.
     */
    private int tickCount = 0, intervalTime = 100, finishTime = 5000;

    private CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        txtLoading = (TextView) findViewById(R.id.txtLoading);
        dbHelper = new DatabaseHelper(this);

        // Integer.parseInt throws NumberFormatException if the stored value is null or not a whole
        // number, so the Routes setting must hold a number before this screen opens.
        int RoutesId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        Session.sessionIsDSD = dbHelper.RouteUsers_IsUserPresent(RoutesId);

        txtLoading.setText(cm.GetTranslation(context, "Loading SFA") + "...");
        ivLogo.setBackgroundResource(R.drawable.ic_splashlogo);

        if(Constants.IsDebug)
        {
            startActivity(new Intent(Activity_Splash.this, Login.class));
            // finish() removes the splash from the back stack, so Back from Login does not return
            // here.
            finish();
        }
        else{
            new CountDownTimer(finishTime, intervalTime) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tickCount += 1;
                }

                @Override
                public void onFinish() {
                    startActivity(new Intent(Activity_Splash.this, Login.class));
                    finish();
                }
            }.start();
        }
    }
}
