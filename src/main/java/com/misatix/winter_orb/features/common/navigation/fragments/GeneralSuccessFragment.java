/*
 * Shows a success screen with a header text taken from the arguments and a done button that hands
 * control back to the host activity. The host must implement DoneButtonListener; onAttach enforces
 * this and onDetach drops the reference. A tap on done calls doneClicked once through the
 * double-click guard.
 */
package com.misatix.winter_orb.features.common.navigation.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;

public class GeneralSuccessFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private DoneButtonListener listener;
    private String displayHeaderText;
    private TextView headerText;
    private Button doneBtn;

    public interface DoneButtonListener {
        void doneClicked();
    }

    /**
     * Wraps the callback in DoubleClickPreventionListener so rapid repeated taps reach the host as
     * a single doneClicked.
     */
    private View.OnClickListener getDoneBtnListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                listener.doneClicked();
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than at the first click when the host cannot receive the
        // done callback.
        if (!(context instanceof DoneButtonListener))
            throw new RuntimeException(context.toString() + " must implement FragmentListener");
        else
            listener = (DoneButtonListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.general_success_fragment, container, false);
        // With no arguments the header field stays null, and that null is what gets set on the
        // header view.
        if (getArguments() != null)
            displayHeaderText = getArguments().getString("displayHeader");
        headerText = (TextView) convertView.findViewById(R.id.headerText);
        headerText.setText(displayHeaderText);

        doneBtn = (Button) convertView.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(getDoneBtnListener());
        return convertView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
