/*
 * Holds one event record that Gson fills from JSON by reflection and that the rest of the app
 * reads through plain getters and setters. Each field is bound to a JSON key by its annotation.
 * Fields use boxed types, so any key missing from the payload leaves its field null instead of a
 * default zero or false. There is no shared state or required call order; the object is just a
 * mutable container.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads and writes these fields by reflection, so Keep stops the Android shrinker from
 * removing or renaming the class and its members and breaking that mapping.
 */
@Keep
public class EventInformation {
    /**
     * The serialized name pins the JSON key, so the Java field can be renamed without changing the
     * wire format. Expose marks the field for Gson builders that exclude fields without that
     * annotation; with such a builder, a field added here without Expose would be skipped
     * silently.
     */
    @SerializedName(value = "cost")
    @Expose
    private Double cost;
    @SerializedName(value = "createdBy")
    @Expose
    private String createdBy;
    @SerializedName(value = "currency")
    @Expose
    private String currency;
    @SerializedName(value = "description")
    @Expose
    private String description;
    @SerializedName(value = "distance")
    @Expose
    private Double distance;
    @SerializedName(value = "eventId")
    @Expose
    private Integer eventId;
    @SerializedName(value = "format")
    @Expose
    private String format;
    @SerializedName(value = "gamesToWin")
    @Expose
    private Integer gamesToWin;
    /**
     * A boxed Boolean gives three states: true, false, and null when the key is absent. Callers
     * that unbox it directly throw a NullPointerException in the null case.
     */
    @SerializedName(value = "hasTop8")
    @Expose
    private Boolean hasTop8;
    @SerializedName(value = "isReserved")
    @Expose
    private Boolean isReserved;
    @SerializedName(value = "latitude")
    @Expose
    private Double latitude;
    @SerializedName(value = "limitedSet")
    @Expose
    private String limitedSet;
    @SerializedName(value = "longitude")
    @Expose
    private Double longitude;
    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "organizationId")
    @Expose
    private Integer organizationId;
    @SerializedName(value = "pairingType")
    @Expose
    private String pairingType;
    /**
     * Counts are boxed Integers, so a missing count arrives as null rather than 0. Callers must
     * check for null before doing arithmetic on them.
     */
    @SerializedName(value = "registrations")
    @Expose
    private Integer registrations;
    @SerializedName(value = "reservations")
    @Expose
    private Integer reservations;
    @SerializedName(value = "rulesEnforcementLevel")
    @Expose
    private String rulesEnforcementLevel;
    @SerializedName(value = "shortCode")
    @Expose
    private String shortCode;
    @SerializedName(value = "startingTableNumber")
    @Expose
    private Integer startingTableNumber;
    @SerializedName(value = "status")
    @Expose
    private String status;
    @SerializedName(value = "timeZone")
    @Expose
    private String timeZone;
    /**
     * The list starts null, and Gson leaves it null when the key is absent. An empty JSON array
     * instead gives an empty list, so callers can tell the two cases apart.
     */
    @SerializedName(value = "tags")
    @Expose
    private List<String> tags = null;

    /**
     * Each getter returns the stored value as-is, with no defaulting. Any field the JSON did not
     * supply comes back null.
     */
    public Double getCost() {
        return cost;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getFormat() {
        return format;
    }

    public Integer getGamesToWin() {
        return gamesToWin;
    }

    public Boolean getHasTop8() {
        return hasTop8;
    }

    public Boolean getIsReserved() {
        return isReserved;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLimitedSet() {
        return limitedSet;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public String getPairingType() {
        return pairingType;
    }

    public Integer getRegistrations() {
        return registrations;
    }

    public Integer getReservations() {
        return reservations;
    }

    public String getRulesEnforcementLevel() {
        return rulesEnforcementLevel;
    }

    public String getShortCode() {
        return shortCode;
    }

    public Integer getStartingTableNumber() {
        return startingTableNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The stored list reference itself is returned. Changes a caller makes to that list therefore
     * show up in this object and in any later serialization.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Setters store the argument without checking it. Null is accepted, so callers can clear a
     * field, and null values are left out when Gson serializes with its default settings.
     */
    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGamesToWin(Integer gamesToWin) {
        this.gamesToWin = gamesToWin;
    }

    public void setHasTop8(Boolean hasTop8) {
        this.hasTop8 = hasTop8;
    }

    public void setIsReserved(Boolean isReserved) {
        this.isReserved = isReserved;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLimitedSet(String limitedSet) {
        this.limitedSet = limitedSet;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setPairingType(String pairingType) {
        this.pairingType = pairingType;
    }

    public void setRegistrations(Integer registrations) {
        this.registrations = registrations;
    }

    public void setReservations(Integer reservations) {
        this.reservations = reservations;
    }

    public void setRulesEnforcementLevel(String rulesEnforcementLevel) {
        this.rulesEnforcementLevel = rulesEnforcementLevel;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public void setStartingTableNumber(Integer startingTableNumber) {
        this.startingTableNumber = startingTableNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The list passed in is kept by reference, not copied. The caller and this object then share
     * one list.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Time zone is kept as the raw string from the payload. No parsing or validation happens here,
     * so malformed values pass through unchanged.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

}
