/*
 * Sets up the screen for entering a new action. onCreate inflates action_new_activity and binds
 * four spinners, four text fields and two buttons. It then replaces each label and button caption
 * it looks up with the string CommonFunction.GetTranslation returns for that caption's English
 * text.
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

public class ActionNewActivity extends AppCompatActivity {

    /**
     * The activity itself serves as the Context handed to every GetTranslation call below.
     */
    private Context context = this;
    private DatabaseHelper dbHelper;

    private CommonFunction cm = new CommonFunction();

    private Button btClose;
    private Button btCancel;
    private Spinner lstType,lstTarget,lstStatus,lstSolve;
    private EditText txtName,txtDescription,txtDue,txtNotes;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups return null
        // and the setText calls further down throw.
        setContentView(R.layout.action_new_activity);

        // Each cast assumes the view under that id has the matching widget type; a mismatch throws
        // ClassCastException when the screen opens.
        btClose=(Button)findViewById(R.id.btClose);
        btCancel=(Button)findViewById(R.id.btCancel);
        lstType=(Spinner)findViewById(R.id.lstType);
        lstTarget=(Spinner)findViewById(R.id.lstTarget);
        // The status spinner is looked up under the id lstStaus, so that id has to match the
        // layout resource exactly as spelled.
        lstStatus=(Spinner)findViewById(R.id.lstStaus);

        lstSolve=(Spinner)findViewById(R.id.lstSolve);
        lstType=(Spinner)findViewById(R.id.lstType);
        lstTarget=(Spinner)findViewById(R.id.lstTarget);
        txtDescription=(EditText)findViewById(R.id.txtDescription);
        txtName=(EditText)findViewById(R.id.txtName);
        txtNotes=(EditText)findViewById(R.id.txtNotes);
        txtDue=(EditText)findViewById(R.id.txtDue);


        //load translations
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        // Keys are the literal English captions, so the header is looked up as "Action View" and
        // each label below under its own visible name.
        tvHeader.setText(cm.GetTranslation(context, "Action View"));

        TextView tvName = (TextView) findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        TextView tvType= (TextView) findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));

        TextView tvDescription= (TextView) findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));

        TextView tvTarget= (TextView) findViewById(R.id.tvTarget);
        tvTarget.setText(cm.GetTranslation(context, "Target"));

        TextView tvDue= (TextView) findViewById(R.id.tvDue);
        tvDue.setText(cm.GetTranslation(context, "Due"));

        TextView tvStatus= (TextView) findViewById(R.id.tvStatus);
        tvStatus.setText(cm.GetTranslation(context, "Status"));

        TextView tvSolve= (TextView) findViewById(R.id.tvSolve);
        tvSolve.setText(cm.GetTranslation(context, "Solve"));

        TextView tvNotes= (TextView) findViewById(R.id.tvNotes);
        tvNotes.setText(cm.GetTranslation(context, "Notes"));



        // Button captions go through the same lookup as the labels, so renaming a key text changes
        // which translation is found.
        btCancel.setText(cm.GetTranslation(context, "Cancel"));
        btClose.setText(cm.GetTranslation(context, "Close"));
    }
}
