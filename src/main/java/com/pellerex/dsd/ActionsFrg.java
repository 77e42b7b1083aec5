/*
 * Hosts the first tab of the actions pager by inflating actions_frg. It also holds a helper that
 * opens another activity with an extra named "Value" and may finish the host activity afterwards.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActionsFrg extends Fragment {

    private FloatingActionButton btOpen;
    private Context context;
    private String IntentValue = "";

    public ActionsFrg() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.actions_frg, container, false);
        // The context is only set here, so startGraphActivity must not run before onCreateView.
        context = getActivity();

        return view;
    }


    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);

        intent.putExtra("Value", IntentValue);

        startActivity(intent);

        // When Config reports process kill, the hosting activity is finished right after the
        // launch, so back navigation does not return to it.
        if (new Config().GetProcessKill()) {
            getActivity().finish();
        }
    }
}
