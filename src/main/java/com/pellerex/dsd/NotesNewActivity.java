/*
 * Creates a new note, or edits an existing one, for the current customer. The "Value" intent extra
 * chooses the mode: 0 means a new note, and a positive id loads that note. Name and description
 * come from the form and are inserted or updated through Notes. A unique id is fixed in onCreate
 * and passed to the camera screen for evidence. For new notes, that same id is stored on insert.
 * Saving or cancelling both return to the Actions screen.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Actions.Actions;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.Notes;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.objNotes;

public class NotesNewActivity extends AppCompatActivity {
    private Button btCancel, btSave;
    private EditText txtName, txtDescription;
    private Context context = this;
    private CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;
    private FloatingActionButton btEvidence;
    private String uniqueId = "";
    /**
     * selectId 0 means a new note; repId and customerId come from the database during onCreate.
     */
    private long selectId = 0, repId, customerId;
    private Notes notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_new_activity);

        btSave = findViewById(R.id.btSave);
        btCancel = findViewById(R.id.btCancel);

        txtDescription = findViewById(R.id.txtDescription);
        txtName = findViewById(R.id.txtName);
        btEvidence = findViewById(R.id.btEvidence);

        TextView tvReceiveProduct = findViewById(R.id.tvHeader);
        tvReceiveProduct.setText(cm.GetTranslation(context, "New Note"));

        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        TextView tvDescription = findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));
        btSave.setText(cm.GetTranslation(context, "Save"));

        dbHelper = new DatabaseHelper(context);
        repId = dbHelper.employees_getLoginUserId();
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        // The "Value" extra must be present and hold a numeric string; it decides between insert
        // and update.
        selectId = Long.parseLong(getIntent().getStringExtra("Value").toString());
        notes = new Notes(context);
        // The new-note id is the space-free date string followed by repId and customerId; for
        // example, rep 7 and customer 42 append "742".
        uniqueId = Utilities.getStringDateWithoutSpace() + repId + customerId;

        // Editing replaces the generated id with the note's stored UniqueId, so evidence attaches
        // to the existing note.
        if (selectId > 0) {
            objNotes note = notes.notes_getRecords(selectId);
            txtName.setText(note.Name);
            txtDescription.setText(note.Description);
            uniqueId = note.UniqueId;
        }

        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Name is required; the description may be empty.
                if (txtName.getText().length() > 0) {
                    long id = saveNotes();
                    // Both insert and update count as success only when the returned value is
                    // positive.
                    if (id > 0) {
                        Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
                        startGraphActivity(Actions.class);
                    } else {
                        Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please fill all mandatory fields"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGraphActivity(Actions.class);
            }
        });

        String isDisplayEvidenceNotesNewActivity = dbHelper.configuration_GetNumeriValue("DisplayEvidenceNotes");
        // Hidden by default; shown only when configuration "DisplayEvidenceNotes" equals "1".
        btEvidence.setVisibility(View.GONE);
        if (isDisplayEvidenceNotesNewActivity.equals("1")) {
            btEvidence.setVisibility(View.VISIBLE);
        }

        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                // The camera screen receives the note's unique id, the customer id as a string and
                // the type "notes".
                theIntent.putExtra("objectId", uniqueId);
                theIntent.putExtra("customerId", String.valueOf(customerId));
                theIntent.putExtra("type", "notes");
                startActivity(theIntent);
            }
        });
    }

    private long saveNotes() {
        long id = 0;
        // Insert path: stores the unique id and creation fields. The update path below sets only
        // the id, the edited text, the customer and the modification fields. Both paths write
        // IsSync as 0.
        if (selectId == 0) {
            objNotes ob = new objNotes();
            ob.Name = txtName.getText().toString().trim();
            ob.Description = txtDescription.getText().toString().trim();
            ob.CustomerId = customerId;
            ob.UniqueId = uniqueId;
            ob.CreatedBy = repId;
            ob.CreatedDate = Utilities.getStringDateTime();
            ob.ModifiedBy = repId;
            ob.ModifiedDate = Utilities.getStringDateTime();
            ob.IsSync = 0;

            id = notes.notes_InsertRow(ob);
        } else {
            objNotes ob = new objNotes();
            ob.Id = selectId;
            ob.Name = txtName.getText().toString().trim();
            ob.Description = txtDescription.getText().toString().trim();
            ob.CustomerId = customerId;
            ob.ModifiedBy = repId;
            ob.ModifiedDate = Utilities.getStringDateTime();
            ob.IsSync = 0;

            id = notes.notes_UpdateRow(ob);
        }
        return id;
    }

    /**
     * Passes "Value"="Actions" to the target screen, and finishes this one only when
     * Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<?> classtype) {
        Intent intent = new Intent(this, classtype);
        intent.putExtra("Value", "Actions");
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            finish();
        }
    }
}
