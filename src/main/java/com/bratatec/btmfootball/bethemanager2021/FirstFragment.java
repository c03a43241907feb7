/*
 * Inflates fragment_first and wires button_first so that a click passes this fragment to b_2.T1
 * and then calls k with the action_FirstFragment_to_SecondFragment id.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.b_2;

/**
 * A simple {@link Fragment} subclass.
 */
public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is set in onViewCreated because the button exists only after onCreateView
        // has inflated the layout.
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b_2.T1(FirstFragment.this)
                        .k(R.id.action_FirstFragment_to_SecondFragment);
            }
        });
    }
}
