package com.misatix.winter_orb.features.common.errors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ErrorHandlerImpl implements ErrorHandler {
    private Context context;

    public ErrorHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void handleError(int errorCode) {
        // Every call opens GeneralErrorActivity with the code as the "errorCode" int extra;
        // repeated errors open it each time.
        Intent intent = new Intent(context, GeneralErrorActivity.class);
        intent.putExtra("errorCode", errorCode);
        // The network clients pass the application context, from which an activity starts only
        // in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
