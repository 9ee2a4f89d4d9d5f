/*
 * Full-screen prompt that lets the user decline or go on to log in or register, and finishes
 * itself either way. "No thanks" sets RESULT_CANCELED with an empty intent for a caller that
 * started this activity for a result. The log-in button starts LogInActivity and finishes without
 * setting any result.
 */
package com.misatix.winter_orb.features.common.gating;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;

public class LogInPromptActivity extends AppCompatActivity {

    private Button noThanksBtn;
    private Button logInRegBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null and fail on setOnClickListener.
        setContentView(R.layout.log_in_prompt);

        ((DaggerBaseApplication)getApplication()).getLegacyComponent().inject(this);

        this.noThanksBtn = (Button)findViewById(R.id.noThanksBtn);

        this.noThanksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goingBackIntent = new Intent();
                setResult(RESULT_CANCELED, goingBackIntent);
                finish();
            }
        });


        this.logInRegBtn = (Button)findViewById(R.id.logInRegBtn);

        this.logInRegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LogInActivity is started as a plain activity, not for a result, so the login
                // outcome does not come back through this prompt.
                Intent switchActivityIntent = new Intent(LogInPromptActivity.this, LogInActivity.class);
                LogInPromptActivity.this.startActivity(switchActivityIntent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
