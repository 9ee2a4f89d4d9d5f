// Stand-in for com.rilixtech.widget.countrycodepicker.Country (the joielechong CountryCodePicker
// library, which the registry does not serve): one country of the picker's list.
package com.rilixtech.widget.countrycodepicker;

public class Country {
    private final String iso;
    private final String name;

    public Country(String iso, String name) {
        this.iso = iso;
        this.name = name;
    }

    /** The ISO 3166 alpha-2 code, e.g. "US". */
    public String getIso() {
        return iso;
    }

    /** The country's name in the device language. */
    public String getName() {
        return name;
    }
}
