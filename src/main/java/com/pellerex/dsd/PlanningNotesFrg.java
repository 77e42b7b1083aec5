/*
 * Lists note records in one tab of the customer planning screen, reusing the actions tab layout
 * for its list view. onCreateView sets up the notes table helper and calls Load_Grid. Load_Grid
 * binds the records through ActionNotesFrgAdapter and shows any loading failure in an alert
 * dialog.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Actions.ActionNotesFrgAdapter;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.Notes;
import com.pellerex.objects.objNotes;

import java.util.ArrayList;
import java.util.List;

public class PlanningNotesFrg extends Fragment {
    private ListView lvDetails;
    private Notes notes;
    Context context;
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    ImageButton imageButton;
    EditText txtSearch;
    final ArrayList list = new ArrayList();
    String IntentValue = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The actions layout supplies the R.id.lvDetails list used below.
        View view = inflater.inflate(R.layout.planning_action_frg, container, false);

        context = getActivity();
        dbHelper = new DatabaseHelper(context);
        notes = new Notes(context);
        lvDetails = (ListView) view.findViewById(R.id.lvDetails);

        Load_Grid();

        return view;
    }

    private void Load_Grid() {
        try {
            // No customer id is passed to this query, unlike in the actions and collection tabs,
            // and this fragment never reads the ConsumerId setting.
            List<objNotes> notesList = notes.notes_getRecords();
            ActionNotesFrgAdapter actionsAdapter = new ActionNotesFrgAdapter(context, notesList);
            if (lvDetails != null) {
                lvDetails.setAdapter(actionsAdapter);
                lvDetails.setSelection(0);
            }
        } catch (Exception ex) {
            // On failure the exception text is shown, and the list keeps no adapter.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

}
