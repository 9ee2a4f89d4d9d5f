/*
 * Lists the analytics events and gives each one a fixed token string, which getToken returns.
 * getEntries returns a Kotlin EnumEntries list that is built once from values() when the class is
 * initialized.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Analytics events and the tokens they are tracked under.
 */
public enum AnalyticsEvent {

    CARD_ADVANCE_SEARCH("tl9os6"),
    CARD_SIMPLE_SEARCH("r4wfax"),
    HOSTED_EVENT("ds4zmr"),
    LIFE_TRACKER_OPENED("fa35aj"),
    LOCATOR_ADD_TO_CALENDAR_CLICKED("w166nx"),
    LOCATOR_EVENT_SELECTED("yb0ol6"),
    LOCATOR_SEARCH("d997vq"),
    LOCATOR_STORE_SELECTED("44t1uo"),
    LOCATOR_WEBSITE_BUTTON_CLICKED("vid3mz"),
    LOGIN_FAIL("x7jhlx"),
    LOGIN_SUCCESS("d2mh36"),
    SHORT_CODE_JOIN("j27or7")
    ;

    /**
     * Built once, so every getEntries call returns the same list, in declaration order.
     */
    private static final EnumEntries<AnalyticsEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String token;

    AnalyticsEvent(String token){
        this.token = token;
    }

    public static EnumEntries<AnalyticsEvent> getEntries() {
        return ENTRIES;
    }

    public final String getToken() {
        return token;
    }
}
