/*
 * Lists all promo deals with a search box and a floating view button. Tapping a row toggles it as
 * the selection; the button is visible only while a non-zero id is selected and opens
 * PromoDealDetails with that id as the PromoId extra. Typing in the search box runs the adapter's
 * filter on name and external reference. The adapter is created by load_Contacts, which must run
 * before the click and text listeners fire.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objPromoDeals;

import java.util.List;

public class PromoDeals extends AppCompatActivity {

    private DatabaseHelper dbHelper;
    CommonFunction cm = new CommonFunction();
    private Context context;
    /**
     * Id of the selected row, 0 meaning none; startGraphActivity sends it as the PromoId extra.
     */
    private long selectId = 0;
    private ListView lvDetails;
    private EditText txtSearch;
    private PromoDealsAdapter adapter;
    private List<objPromoDeals> list;
    /**
     * The previous tap's id, used to tell a second tap on the same row from a new selection.
     */
    private long lastSelectId = 0;
    private FloatingActionButton btView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The home screen also receives the current selectId as PromoId, through the same
            // helper.
            startGraphActivity(SfaHomeActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promodeals);

        // On API levels above 9, the thread policy permits every operation, so StrictMode does not
        // flag disk or network work on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        context = this;
        dbHelper = new DatabaseHelper(context);

        btView = (FloatingActionButton) findViewById(R.id.btView);
        lvDetails = (ListView) findViewById(R.id.lvDetails);
        txtSearch = (EditText) findViewById(R.id.txtSearch);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Promo And Deals"));

        load_Contacts();

        lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView txtId = (TextView) view.findViewById(R.id.txtId);
                // The id is read back from the row's hidden id text, which PromoDealsAdapter
                // fills.
                selectId = Integer.parseInt(txtId.getText().toString());

                // Example: tapping id 5 sets both ids to 5 and shows the button; tapping 5 again
                // resets both to 0 and hides it.
                if (lastSelectId != selectId) {
                    lastSelectId = selectId;
                } else {
                    lastSelectId = 0;
                    selectId = 0;
                }

                if (selectId == 0) {
                    btView.setVisibility(View.GONE);
                } else {
                    btView.setVisibility(View.VISIBLE);
                }

                adapter.setSelectId(selectId);
                // The adapter is set again and the list scrolled back to the tapped row so the
                // highlight updates without jumping to the top.
                lvDetails.setAdapter(adapter);
                lvDetails.setSelection(position);
                adapter.notifyDataSetChanged();
            }
        });

        // selectId is still 0 here, so the button starts hidden.
        btStartIsVisiable(selectId);

        btView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startGraphActivity(PromoDealDetails.class);
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");

                // Both branches filter; an empty string matches every row, restoring the full
                // list.
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());
                } else {
                    adapter.getFilter().filter("");
                }

            }
        });
    }

    private void btStartIsVisiable(long selectId) {
        if (selectId == 0) {
            btView.setVisibility(View.GONE);
        } else {
            btView.setVisibility(View.VISIBLE);
        }
    }

    public void load_Contacts() {

        // Builds a new adapter, which replaces any filtered view and selection highlight.
        list = dbHelper.promodeals_getRecord();
        adapter = new PromoDealsAdapter(context, list);
        //assign adapter to listview
        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }
    }

    private void startGraphActivity(Class<? extends Activity> openClass) {

        Intent newActivityIntent = new Intent(this, openClass);
        // The id is sent as a string, e.g. 0 becomes "0", and PromoDealDetails parses it back to a
        // long.
        newActivityIntent.putExtra("PromoId", "" + selectId);
        startActivity(newActivityIntent);

        // This list is finished only when the Config setting returns true.
        if (new Config().GetProcessKill()) {
            finish();
        }
    }
}
