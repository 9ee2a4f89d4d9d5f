/*
 * Screen shown for lost connectivity whose retry button reports clicks through LiveData. Inflating
 * the view wires a double-click-filtered listener; a click pops this fragment off the back stack
 * and then publishes true to observers of getRetryBtnObservable.
 */
package com.misatix.winter_orb.features.common.errors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;

public class ConnectivityErrorFragment extends Fragment {
    /**
     * Written only by the retry listener and exposed read-only through getRetryBtnObservable.
     */
    final MutableLiveData<Boolean> retryBtnClicked = new MutableLiveData<>();
    private Button retryBtn;

    private View.OnClickListener getRetryBtnListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The Handler posts to the current thread's looper, so popBackStack runs first and
                // the value is set afterwards; postValue then delivers true on the main thread.
                new Handler().post(() -> retryBtnClicked.postValue(true));

                getFragmentManager().popBackStack();
            }
        };
    }

    public LiveData<Boolean> getRetryBtnObservable() {
        return retryBtnClicked;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.connection_lost, container, false);
        retryBtn = v.findViewById(R.id.retryBtn);
        retryBtn.setOnClickListener(getRetryBtnListener());

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
