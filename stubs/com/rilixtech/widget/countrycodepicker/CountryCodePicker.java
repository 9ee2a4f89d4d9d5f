// Stand-in for com.rilixtech.widget.countrycodepicker.CountryCodePicker (the joielechong
// CountryCodePicker library, which the registry does not serve). A text view that shows the
// selected country and, from showCountryCodePickerDialog() or a tap, lets the user pick another one
// from the ISO country list, with names in the device language. It starts on the device's country.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private final List<Country> countries = new ArrayList<>();
    private Country selectedCountry;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Locale displayLocale = Locale.getDefault();
        for (String iso : Locale.getISOCountries()) {
            countries.add(new Country(iso, new Locale("", iso).getDisplayCountry(displayLocale)));
        }
        final Collator collator = Collator.getInstance(displayLocale);
        Collections.sort(countries, (a, b) -> collator.compare(a.getName(), b.getName()));
        String deviceCountry = displayLocale.getCountry();
        for (Country country : countries) {
            if (country.getIso().equalsIgnoreCase(deviceCountry)) {
                selectedCountry = country;
            }
        }
        if (selectedCountry == null) {
            selectedCountry = countries.get(0);
        }
        // Only the country's name is shown, in the device language; the library's picker shows the
        // flag and phone code by default, which this stub has no data for.
        setText(selectedCountry.getName());
        setOnClickListener(v -> showCountryCodePickerDialog());
    }

    public String getSelectedCountryName() {
        return selectedCountry.getName();
    }

    public String getSelectedCountryNameCode() {
        return selectedCountry.getIso();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    public void showCountryCodePickerDialog() {
        CharSequence[] names = new CharSequence[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            names[i] = countries.get(i).getName();
        }
        // This is a plain list dialog with no search box, unlike the library's own country dialog.
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    selectedCountry = countries.get(which);
                    setText(selectedCountry.getName());
                    if (onCountryChangeListener != null) {
                        onCountryChangeListener.onCountrySelected(selectedCountry);
                    }
                })
                .show();
    }
}
