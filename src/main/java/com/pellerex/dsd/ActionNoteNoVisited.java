/*
 * Builds the form shown under the translated "Note-No Visited" header. onCreate inflates
 * action_note_no_visited and binds two spinners, two editable fields, two read-only creator and
 * creation-time views, and save and cancel buttons. It then swaps each label and button caption
 * for its translation from CommonFunction.GetTranslation.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class ActionNoteNoVisited extends AppCompatActivity {

    private Context context = this;
    private DatabaseHelper dbHelper;

    private CommonFunction cm = new CommonFunction();


    //Control
    private Button btSave;
    private Button btCancel;
    private Spinner lstType,lstTarget;
    /**
     * Creator and creation time are plain TextViews, so they display values rather than accept
     * input like the name and description EditTexts.
     */
    private TextView txtCreatedBy,txtCreatedOn;
    private EditText txtDescription,txtName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first is required; every findViewById below reads from this layout and would
        // return null without it.
        setContentView(R.layout.action_note_no_visited);

         // The casts depend on the widget types declared in the layout for these ids; a mismatch
         // throws ClassCastException on startup.
         btSave=(Button)findViewById(R.id.btSave);
         btCancel=(Button)findViewById(R.id.btCancel);
         lstType=(Spinner)findViewById(R.id.lstType);
         lstTarget=(Spinner)findViewById(R.id.lstTarget);
         lstType=(Spinner)findViewById(R.id.lstType);
         lstTarget=(Spinner)findViewById(R.id.lstTarget);
         txtCreatedBy=(TextView)findViewById(R.id.txtCreatedBy);
         txtCreatedOn=(TextView)findViewById(R.id.txtCreatedOn);
         txtDescription=(EditText)findViewById(R.id.txtDescription);
         txtName=(EditText)findViewById(R.id.txtName);


        //load translations
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        // Each caption is fetched by passing its English text as the key, with this activity as
        // the Context.
        tvHeader.setText(cm.GetTranslation(context, "Note-No Visited"));

        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));

        TextView tvTarget = (TextView) findViewById(R.id.tvTarget);
        tvTarget.setText(cm.GetTranslation(context, "Target"));

        TextView tvType = (TextView) findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));

        TextView tvCreatedBy = (TextView) findViewById(R.id.tvCreatedBy);
        tvCreatedBy.setText(cm.GetTranslation(context, "Created By"));

        TextView tvCreatedOn= (TextView) findViewById(R.id.tvCreatedOn);
        tvCreatedOn.setText(cm.GetTranslation(context, "Created On"));

        TextView tvName= (TextView) findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        // The save and cancel captions use the same translation lookup as the labels above.
        btSave.setText(cm.GetTranslation(context, "Save"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));
    }
}
