/*
 * Shows a forgot-password screen for an email address passed in the launching intent and asks
 * AuthModel to send a reset link to it. onCreate inflates the layout, has the application's legacy
 * Dagger component fill authModel, wires both buttons and then stores the email in a field that
 * the send listener reads only when it is clicked. Cancel hands RESULT_CANCELED back to the
 * caller. A send that gets any server reply closes the screen, while a call that gets no reply
 * leaves it open and shows a toast.
 */
package com.misatix.winter_orb.features.common.navigation;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    @Inject
    AuthModel authModel;

    private Button cancelBtn;
    private Button sendLinkBtn;
    private TextView headerText;
    private TextView emailHelpText;
    private String email;

    private View.OnClickListener getBackButtonClickListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // An empty Intent goes with RESULT_CANCELED, so the caller's onActivityResult
                // receives non-null data even though it carries nothing.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        };
    }

    private View.OnClickListener getSendLinkButtonClickListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Retrofit calls onResponse for any HTTP reply, error status codes included, so
                // the screen closes whenever the server answers. onFailure covers only calls that
                // got no reply, such as network errors, and Retrofit on Android delivers both
                // callbacks on the main thread, where finish() and Toast can run.
                authModel.resetPassword(email).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        finish();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(ForgotPasswordActivity.this,
                                "Could not send the reset link. Please try again.",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        ((DaggerBaseApplication)getApplication()).getLegacyComponent().inject(this);

        headerText = (TextView) findViewById(R.id.headerText);
        headerText.setText(getResources().getString(R.string.forgot_password));

        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(getBackButtonClickListener());

        sendLinkBtn = (Button) findViewById(R.id.sendLinkBtn);
        sendLinkBtn.setOnClickListener(getSendLinkButtonClickListener());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launcher must put an "email" string extra in the intent. getExtras() returns null
        // when the intent has no extras, and this line would then throw.
        email = extras.getString("email");


        emailHelpText = (TextView) findViewById(R.id.emailHelpText);
        emailHelpText.setText(getResources().getString(R.string.forgot_password_email, email));
    }

    /**
     * onResume and onStop only call through to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
