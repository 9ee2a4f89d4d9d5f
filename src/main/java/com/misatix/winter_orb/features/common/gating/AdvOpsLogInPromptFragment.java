/*
 * Shows a dialog with cancel and log-in/register buttons and forwards their clicks to the hosting
 * context, which must implement Listener. onAttach captures that listener and onDetach clears it,
 * so the button handlers rely on the fragment being attached when clicked. Cancel dismisses the
 * dialog before notifying the host, while login only notifies and leaves closing the dialog to the
 * host.
 */
package com.misatix.winter_orb.features.common.gating;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.misatix.winter_orb.R;

public class AdvOpsLogInPromptFragment extends DialogFragment {

    private Button cancelBtn;
    private Button logInRegBtn;
    private Listener listener;


    public interface Listener {
        void cancelClicked();
        void loginClicked();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host does not implement Listener, so the click handlers
        // never run against a host that cannot receive them.
        if (!(context instanceof Listener)) {
            throw new RuntimeException(context.toString() + " must implement FragmentListener");
        }
        this.listener = (Listener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.LogInPromptDialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogLayout = inflater.inflate(R.layout.adv_ops_log_in_prompt, null);

        cancelBtn = (Button)dialogLayout.findViewById(R.id.cancelBtn);
        logInRegBtn = (Button)dialogLayout.findViewById(R.id.logInRegBtn);

        builder.setView(dialogLayout);

        AlertDialog dialog = builder.create();

        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancelClicked();
            }
        });

        logInRegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.loginClicked();
            }
        });

        dialog.show();

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
