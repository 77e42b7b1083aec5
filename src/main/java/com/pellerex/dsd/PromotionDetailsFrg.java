/*
 * Builds the promotion details tab page. onCreateView inflates its layout and keeps the host
 * activity as context. It then finds the start date, end date and description fields and fills the
 * four labels with text from CommonFunction.GetTranslation. The onCreate, onAttach and onDetach
 * overrides only pass through to the base class.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PromotionDetailsFrg extends Fragment {
    private EditText txtDateStart;
    private EditText txtDateEnd;
    private EditText txtDescription;

    private DatabaseHelper dbHelper;
    private Context context;

    private CommonFunction cm = new CommonFunction();

    View view;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.promotion_details_frg, container, false);
        // getActivity() gives the host activity here, and GetTranslation uses it as its context
        // for every label below; it is read in onCreateView rather than kept from onAttach.
        context = getActivity();

        txtDateStart = (EditText) view.findViewById(R.id.txtDateStart);
        txtDateEnd = (EditText) view.findViewById(R.id.txtDateEnd);
        txtDescription = (EditText) view.findViewById(R.id.txtDescription);

        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        // Labels are set after the fields are found and before the view is returned, so the page
        // shows translated text from its first display.
        tvHeader.setText(cm.GetTranslation(context, "promotion_details Details"));
        TextView tvDateStart = (TextView) view.findViewById(R.id.tvDateStart);
        tvDateStart.setText(cm.GetTranslation(context, "Date Start"));
        TextView tvDateEnd = (TextView) view.findViewById(R.id.tvDateEnd);
        tvDateEnd.setText(cm.GetTranslation(context, "Date End"));
        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context, "Description"));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
