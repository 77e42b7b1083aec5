/*
 * Shows the promotion screen. onCreate installs the promotion layout, then looks up the search
 * field and the start button without attaching any listeners, so neither view reacts to input
 * here.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Promotion extends AppCompatActivity {
    private EditText txtSearch;
    Button btStart;
    private DatabaseHelper dbHelper;
    Context context = this;
    CommonFunction cm = new CommonFunction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion);

        // These lookups must follow setContentView, because findViewById searches the layout that
        // call installed.
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        btStart = (Button) findViewById(R.id.btStart);
    }
}
