/*
 * Lists the pending action records of one customer in a ListView through an ActionFrgAdapter,
 * built once in onCreateView.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Actions.ActionFrgAdapter;
import com.pellerex.dsd.Actions.clsActions;
import com.pellerex.dsd.database_helper.ActionsTable;

import java.util.List;

public class PendingFrg extends Fragment
{
	//Declare variable
	Context context;
	CommonFunction cm = new CommonFunction();

	private ListView lvDetails;
	/**
	 * Set by the one-argument constructor or, after recreation, restored from the saved state.
	 * With neither, it stays 0 and that value is used for the query.
	 */
	private long customerId = 0;

	private ActionsTable actionsTable;

	//Constructor
	public PendingFrg(long customerId)
	{
		this.customerId = customerId;
	}

	public PendingFrg()
	{
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored so that recreation through the no-argument constructor can restore it.
		outState.putLong("customerId", customerId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frg_pending, container, false);
		// The constructor is not called again when the system recreates the fragment, so the
		// customer id comes back from the saved state.
		if (savedInstanceState != null) {
			customerId = savedInstanceState.getLong("customerId", customerId);
		}

		context = getActivity();

		lvDetails = (ListView) view.findViewById(R.id.lvDetails);

		actionsTable = new ActionsTable(context);

		List<clsActions>list = actionsTable.getPendingRecords(customerId);

		ActionFrgAdapter adapter = new ActionFrgAdapter(context, list, customerId);

		// The records are loaded even when the layout has no lvDetails. The null check only skips
		// attaching the adapter.
		if (lvDetails != null) {

			lvDetails.setAdapter(adapter);
			lvDetails.setSelection(0);
		}

		return view;
	}
}
