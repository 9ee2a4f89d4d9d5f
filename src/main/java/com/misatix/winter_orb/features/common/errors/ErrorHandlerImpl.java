package com.misatix.winter_orb.features.common.errors;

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
        context.startActivity(intent);
    }
}
