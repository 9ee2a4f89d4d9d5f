package de.mustafagercek.materialloadingbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for LoadingButton of de.mustafagercek:material-loading-button (served from JitPack only,
 * not by the registry here). A frame whose first child is a Button (its id is the app's "btn" id
 * when the app defines one) with a small ProgressBar over it. onStartLoading hides the button text
 * and shows the progress bar until onStopLoading; isInProgress tells which of the two was last
 * called. Clicks reach the listener given to setButtonOnClickListener. The text, button colour and
 * text colour come from setButtonText, setButtonColor and setTextColor, or from app:text,
 * app:buttonColor and app:textColor in the layout.
 */
public class LoadingButton extends FrameLayout {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final Button button;
    private final ProgressBar progressBar;
    private boolean inProgress;
    private CharSequence buttonText;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        button = new Button(context);
        int buttonId = context.getResources().getIdentifier("btn", "id", context.getPackageName());
        button.setId(buttonId != 0 ? buttonId : View.generateViewId());
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));

        if (attrs != null) {
            CharSequence text = readText(context, attrs, "text");
            if (text != null) {
                setButtonText(text.toString());
            }
            Integer buttonColor = readColor(context, attrs, "buttonColor");
            if (buttonColor != null) {
                setButtonColor(buttonColor);
            }
            Integer textColor = readColor(context, attrs, "textColor");
            if (textColor != null) {
                setTextColor(textColor);
            }
        }
    }

    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(APP_NAMESPACE, name, 0);
        if (resId != 0) {
            return context.getResources().getText(resId);
        }
        return attrs.getAttributeValue(APP_NAMESPACE, name);
    }

    private static Integer readColor(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(APP_NAMESPACE, name, 0);
        if (resId != 0) {
            return context.getResources().getColor(resId, context.getTheme());
        }
        String value = attrs.getAttributeValue(APP_NAMESPACE, name);
        if (value != null && value.startsWith("#")) {
            return android.graphics.Color.parseColor(value);
        }
        return null;
    }

    public void setButtonOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButtonText(String text) {
        buttonText = text;
        if (!inProgress) {
            button.setText(text);
        }
    }

    public void setButtonColor(int color) {
        button.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void onStartLoading() {
        if (inProgress) {
            return;
        }
        inProgress = true;
        buttonText = button.getText();
        button.setText("");
        button.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onStopLoading() {
        inProgress = false;
        button.setText(buttonText);
        button.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    @Override
    public boolean performClick() {
        return button.performClick();
    }
}
