/*
 * Lets the user classify, comment on and photograph evidence for one object, then lists its photos
 * in a grid. takePhoto names a file and hands the camera app a URI to write to; onActivityResult
 * checks that the file was written and either calls saveEvidence, which records it with user,
 * call, time and GPS position, or deletes the leftover file. fileName and photoFile carry the
 * pending photo between these two steps and survive recreation through onSaveInstanceState.
 */
package com.pellerex.dsd.evidences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.EvidencesClassificationTable;
import com.pellerex.dsd.database_helper.EvidencesTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objEvidences;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Evidence photos of one object (extras "objectId", "customerId", "type"). The photo is taken by
 * the camera app into SFA/Photos, where PhotoAdapter reads it, and recorded in evidences with the
 * chosen classification and comment, not yet uploaded (IsImageUpload 0). Back returns to the caller.
 */
public class MyCameraActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult to pick out the camera's result.
     */
    private static final int CAMERA_REQUEST = 1888;

    private CommonFunction cm = new CommonFunction();
    private Context context = this;
    private DatabaseHelper dbHelper;
    private EvidencesTable evidencesTable;
    private GPSTracker gps;
    private Spinner ddlClassification;
    private EditText txtComment;
    private GridView gridPhotos;
    private List<SpinnerObject> classifications;

    /**
     * fileName and photoFile describe the photo being taken; takePhoto sets them, or onCreate
     * restores them, and they are read once the camera returns.
     */
    private String objectId, type, fileName;
    private long customerId = 0;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_camera_activity);

        // The activity can be destroyed while the camera app is in front; the saved name rebuilds
        // photoFile in the same folder takePhoto uses, so the result can still be matched.
        if (savedInstanceState != null && savedInstanceState.getString("fileName") != null) {
            fileName = savedInstanceState.getString("fileName");
            photoFile = new File(Environment.getExternalStorageDirectory() + "/SFA/Photos", fileName);
        }

        objectId = getIntent().getStringExtra("objectId");
        type = getIntent().getStringExtra("type");
        // Long.parseLong throws NumberFormatException if the extra is missing or not a number, so
        // callers must always pass it.
        customerId = Long.parseLong(getIntent().getStringExtra("customerId"));

        dbHelper = new DatabaseHelper(context);
        evidencesTable = new EvidencesTable(context);
        gps = new GPSTracker(context);

        ddlClassification = (Spinner) findViewById(R.id.ddlClassification);
        txtComment = (EditText) findViewById(R.id.txtComment);
        gridPhotos = (GridView) findViewById(R.id.gridPhotos);
        Button btTakePhoto = (Button) findViewById(R.id.btTakePhoto);

        txtComment.setHint(cm.GetTranslation(context, "Comments"));
        btTakePhoto.setText(cm.GetTranslation(context, "Take Photo"));

        classifications = new EvidencesClassificationTable(context).getClassificationByType(type);
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, classifications);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        ddlClassification.setAdapter(dataAdapter);

        btTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo list shows only classified evidences, so a classification is required
                // whenever this type has any.
                if (classifications.size() > 1 && ((SpinnerObject) ddlClassification.getSelectedItem()).getId() == 0) {
                    Toast.makeText(context, cm.GetTranslation(context, "Select Classification"), Toast.LENGTH_LONG).show();
                } else {
                    takePhoto();
                }
            }
        });

        loadPhotos();
    }

    private void loadPhotos() {
        gridPhotos.setAdapter(new PhotoAdapter(context, evidencesTable.getImageByTypeAndCustomer(type, customerId, objectId)));
    }

    private void takePhoto() {
        File myImageDir = new File(Environment.getExternalStorageDirectory() + "/SFA/Photos");
        if (!myImageDir.isDirectory()) {
            myImageDir.mkdirs();
        }
        // The name is the type, the login user id and a yyyyMMddHHmmss timestamp plus .jpg, so
        // names are unique only to the second for the same type and user.
        fileName = type + "_" + dbHelper.employees_getLoginUserId() + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
        photoFile = new File(myImageDir, fileName);

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(context, getPackageName() + ".provider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to photoFile, so the result is judged
        // by that file rather than by the returned data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoFile is null when no photo was started or its name was not restored, and there is
        // then nothing to save or delete.
        if (requestCode != CAMERA_REQUEST || photoFile == null) {
            return;
        }
        // A capture counts only if the camera reported success and the file has content; a
        // cancelled or failed capture may leave an empty file, which is removed.
        if (resultCode == RESULT_OK && photoFile.exists() && photoFile.length() > 0) {
            saveEvidence();
            txtComment.setText("");
            loadPhotos();
        } else if (photoFile.exists()) {
            photoFile.delete();
        }
    }

    private void saveEvidence() {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        int userId = dbHelper.employees_getLoginUserId();

        objEvidences ob = new objEvidences();
        ob.ObjectId = objectId;
        ob.Type = type;
        ob.EvidenceClassificationId = ((SpinnerObject) ddlClassification.getSelectedItem()).getId();
        ob.Comments = txtComment.getText().toString().trim();
        ob.CustomerId = customerId;
        ob.FileName = fileName;
        // Drops the four characters of .jpg, so the UniqueId is the type, user and timestamp part
        // of the name.
        ob.UniqueId = fileName.substring(0, fileName.length() - 4);
        ob.CreatedBy = userId;
        ob.CreatedDate = date;
        ob.ModifiedBy = userId;
        ob.ModifiedDate = date;
        ob.IsImageUpload = 0;
        try {
            // If the Calls setting is missing or not a number, parseLong throws and the evidence
            // is kept with CallId 0.
            ob.CallId = Long.parseLong(dbHelper.Settings_GetValue("Calls"));
        } catch (Exception ex) {
            ob.CallId = 0;
        }
        // The position is read from GPSTracker at save time.
        ob.Latitude = Double.toString(gps.getLatitude());
        ob.Longitude = Double.toString(gps.getLongitude());
        ob.IsSync = 0;

        // Only a positive row id is reported as saved.
        if (evidencesTable.insertRow(ob) > 0) {
            Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null until a photo is started, and onCreate ignores a null name.
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onDestroy() {
        // Releases the GPSTracker before the activity goes.
        gps.stopUsingGPS();
        super.onDestroy();
    }
}
