/*
 * Lists the nine home page link types, each carrying a LinkParameters built from two strings.
 * Constants sharing the first string form groups of two or three, and the second string differs
 * for every constant.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeLinkType {
    SET_PROMO_CAROUSEL_LEARN(new LinkParameters("hp_set_promotion", "carousel_learn_more")),
    SET_PROMO_CAROUSEL_BUY(new LinkParameters("hp_set_promotion", "carousel_buy_now")),
    SECRET_LAIR_BANNER(new LinkParameters("hp_secret_lair_promotion", "secret_lair_banner")),
    SECRET_LAIR_ORDER(new LinkParameters("hp_secret_lair_promotion", "secret_lair_order_now")),
    SECRET_LAIR_CAROUSEL(new LinkParameters("hp_secret_lair_promotion", "secret_lair_carousel")),
    MAGIC_ARTICLE_DISCOVER(new LinkParameters("hp_featured_articles", "featured_articles_discover_more")),
    MAGIC_ARTICLE_FEED(new LinkParameters("hp_featured_articles", "featured_articles_feed")),
    LATEST_PRODUCTS_VIEW(new LinkParameters("hp_latest_products", "latest_products_view_more")),
    LATEST_PRODUCTS_CAROUSEL(new LinkParameters("hp_latest_products", "latest_products_carousel"));

    /**
     * Enum constants are created before other static fields, so values() already holds all nine
     * when this list is built, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final LinkParameters linkParameters;

    HomeLinkType(LinkParameters linkParameters) {
        this.linkParameters = linkParameters;
    }

    public static EnumEntries<HomeLinkType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the same LinkParameters instance each time for a given constant.
     */
    public final LinkParameters getLinkParameters() {
        return this.linkParameters;
    }
}
