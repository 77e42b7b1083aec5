/*
 * Shows the current customer's contacts in a searchable list, lets the user select one row by
 * tapping it and opens ContactAddDialog to add or edit a contact. onCreateView binds the views,
 * reads the rep and customer ids from the database, loads the list and sets up the listeners. The
 * dialog is given myListener and calls back into load_Contacts, which replaces the adapter so the
 * list shows the saved change. selectId holds the tapped contact, and the edit button is shown
 * only while a contact is selected.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.ContactsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.sfa_order.ContactAddDialog;
import com.pellerex.objects.objContacts;

import java.util.List;

public class ContactsListFrg extends Fragment {
    private Context context;
    private DatabaseHelper dbHelper;
    private long repId;
    private long customerId;
    private ContactsTable contactsTable;
    private List<objContacts> list;
    private EditText txtSearch;
    private FloatingActionButton btAdd,btEdit;
    private ListView lvDetails;
    private ContactsListsAdapter adapter;
    CommonFunction cm = new CommonFunction();
    private String IntentValue = "";
    private long selectId = 0;
    private long lastSelectId = 0;
    private long contactId = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate( R.layout.contacts_lists, container, false );
        btAdd = (FloatingActionButton)v.findViewById( R.id.btAdd );
        btEdit = (FloatingActionButton)v.findViewById( R.id.btEdit );
        lvDetails = (ListView)v.findViewById( R.id.lvDetails );
        txtSearch = (EditText)v.findViewById( R.id.txtSearch );
        // Edit starts hidden because no contact is selected yet.
        btEdit.setVisibility( View.GONE );
        context = getActivity();
        dbHelper = new DatabaseHelper( context );
        repId =  dbHelper.employees_getLoginUserId();
        // The customer comes from the ConsumerId setting, parsed as an int and widened to long.
        customerId = Integer.parseInt( dbHelper.Settings_GetValue( "ConsumerId" ) );
        contactsTable = new ContactsTable(context);
        // -------------Translation-------------------------------
        TextView tvHeader = (TextView)v.findViewById( R.id.tvHeader );
        tvHeader.setText( cm.GetTranslation(context,"OrderTicket_Contact"));
        // -------------------------------------------------------
        load_Contacts();
        // Set before either dialog can open, because both buttons pass this listener to
        // ContactAddDialog.
        myListener = new ContactAddDialog.myOnClickListener() {
            @Override
            public void onButtonClick() {
                load_Contacts();
            }
        };

        lvDetails.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView< ? > parent, View view, int position, long id ) {
                TextView txtId = (TextView)view.findViewById( R.id.txtId );
                // The contact id is read from the row's txtId text, not from position or id, and
                // that text must parse as an integer.
                selectId = Integer.parseInt( txtId.getText().toString() );
                // Tapping the same row twice clears the selection: tap id 7 and both fields become
                // 7 and Edit is shown; tap 7 again and both become 0 and Edit is hidden; tap 9 and
                // 9 is selected.
                if ( lastSelectId != selectId ) {
                    lastSelectId = selectId;
                } else {
                    lastSelectId = 0;
                    selectId = 0;
                }
                if ( selectId == 0 ) {
                    btEdit.setVisibility( View.GONE );
                } else {
                    btEdit.setVisibility( View.VISIBLE );
                }
                // Passes the selection to the adapter and forces the rows to redraw with it.
                adapter.setSelectId( selectId );
                adapter.notifyDataSetChanged();
            }
        } );

        btAdd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Add always passes 0 as the contact id, while Edit below passes the selected
                // contact's id.
                contactId = 0;
                ContactAddDialog contactAddDialog = new ContactAddDialog( context, customerId, repId, myListener, contactId );
                contactAddDialog.show();
            }
        } );

        btEdit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                contactId = selectId;
                ContactAddDialog contactAddDialog = new ContactAddDialog( context, customerId, repId, myListener, contactId );
                contactAddDialog.show();
            }
        } );

        txtSearch.addTextChangedListener( new TextWatcher() {
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void afterTextChanged( Editable s ) {
                System.out.println( "Text [" + s + "]" );
                if ( s.length() > 0 ) {
                    adapter.getFilter().filter( s.toString() );
                } else {
                    adapter.getFilter().filter( "" );
                }
            }
        } );

        return v;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    public void load_Contacts() {
        // Each load builds a new adapter, so the adapter field used by the selection and search
        // listeners always refers to the latest list.
        list = contactsTable.contacts_getRecord( customerId );
        adapter = new ContactsListsAdapter( context, list );
        // Skips binding if called before the view exists; when called from onCreateView, the list
        // view has already been found.
        if ( lvDetails != null ) {
            lvDetails.setAdapter( adapter );
            lvDetails.setSelection( 0 );
        }
    }

    /**
     * Created in onCreateView; it reloads the contact list when ContactAddDialog reports a button
     * click.
     */
    public ContactAddDialog.myOnClickListener myListener;
}
