/*
 * Shows the list of notes read by Notes.notes_getRecords, with a translated "Action" header.
 * Tapping a row toggles its selection and shows or hides the edit button. Add and edit both open
 * NotesNewActivity through startGraphActivity. Before each call, the shared IntentValue field is
 * set to "0" for a new note or to the selected note's id for an edit. The fragment is the second
 * tab built by ActionsPagerAdapter.
 */
package com.pellerex.dsd.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.NotesNewActivity;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.Notes;
import com.pellerex.objects.objNotes;

import java.util.List;

public class ActionsNotesFrg  extends Fragment {
    // Objects
    private Context context;
    private DatabaseHelper dbHelper;
    private Notes notes;
    private CommonFunction cm;

    // Variables
    private String IntentValue = "";
    private long repId;
    private long customerId;
    /**
     * selectId is the highlighted note's id, or 0 when none is selected; lastSelectId lets a
     * second tap on the same row clear the selection.
     */
    private long selectId =0 ;
    private long lastSelectId = 0;

    // UI Variables
    private ListView lvDetails;
    private FloatingActionButton btAdd;
    private FloatingActionButton btEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View view;
        view = inflater.inflate(R.layout.actions_notes_frg, container, false);
        context = getActivity();
        cm = new CommonFunction();

        btAdd = (FloatingActionButton)view.findViewById(R.id.btAdd);
        btEdit = (FloatingActionButton)view.findViewById(R.id.btEdit);
        lvDetails = (ListView) view.findViewById(R.id.lvDetails);

        btEdit.setVisibility(View.GONE);
        TextView tvHeader = (TextView)view.findViewById(R.id.tvHeader);
        // The header text goes through CommonFunction.GetTranslation, like the other labels on
        // these screens.
        tvHeader.setText(cm.GetTranslation(context,"Action"));

        dbHelper = new DatabaseHelper(context);
        repId = dbHelper.employees_getLoginUserId();
        // The setting is parsed as an int, so a missing or non-numeric "ConsumerId" throws here
        // before the list is built.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        notes = new Notes(context);
        // notes_getRecords takes no customer argument, unlike actions_getRecords in ActionsFrg, so
        // the notes list is not filtered by customerId here.
        List<objNotes> list = notes.notes_getRecords();

        final ActionNotesFrgAdapter adapter = new ActionNotesFrgAdapter(context, list);
        if (lvDetails != null) {
            lvDetails.setAdapter(adapter);
            lvDetails.setSelection(0);
        }
        lvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The note id comes from the row's txtId text, so the ActionNotesFrgAdapter row
                // layout must fill txtId with a numeric id.
                TextView txtId = (TextView)view.findViewById(R.id.txtId);
                selectId = Integer.parseInt(txtId.getText().toString());

                // Tapping note 4 selects it and shows edit. Tapping 4 again resets both ids to 0
                // and hides edit. Tapping 5 afterwards selects 5.
                if(lastSelectId!=selectId)
                    lastSelectId = selectId;
                else
                {
                    lastSelectId = 0;
                    selectId = 0;
                }

                if(selectId==0)
                    btEdit.setVisibility(View.GONE);
                else
                    btEdit.setVisibility(View.VISIBLE);
                // The adapter needs the id to highlight the selected row, and notifyDataSetChanged
                // redraws the list with it.
                adapter.setSelectId(selectId);
                adapter.notifyDataSetChanged();
            }
        });

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is sent as the "Value" extra to NotesNewActivity for a new note.
                IntentValue = "0";
                startGraphActivity(NotesNewActivity.class);
            }
        });

        btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an edit, the selected id is sent as a decimal string in the same "Value"
                // extra.
                IntentValue = String.valueOf(selectId);
                startGraphActivity(NotesNewActivity.class);
            }
        });
        return view;
    }

    /**
     * IntentValue must be set before this call. The host activity is finished only when
     * Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Intent intent = new Intent(context,activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);

        if(new Config().GetProcessKill()) {
            (getActivity()).finish();
        }
    }
}
