/*
 * Gson-mapped record of one event: its schedule, place and distance, cost and currency, capacity,
 * registration and reservation counts, format, rules level, status and tags. Every field is
 * private with a plain getter and setter, and each @SerializedName equals the Java field name, so
 * JSON keys and accessors match one to one. @Expose on every field keeps them all mapped even when
 * Gson is set to skip fields without it. All fields are boxed or reference types, so a key missing
 * from the JSON leaves its field null, not zero or false.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class MyActive {

    /**
     * Kept as raw text, separate from startDatetime; nothing here parses it or applies timeZone.
     */
    @Expose
    @SerializedName("actualStartDatetime")
    private String actualStartDatetime;

    @Expose
    @SerializedName("capacity")
    private Integer capacity;

    @Expose
    @SerializedName("cardSetId")
    private String cardSetId;

    /**
     * A bare amount; currency below gives it its unit.
     */
    @Expose
    @SerializedName("cost")
    private Double cost;

    @Expose
    @SerializedName("createdBy")
    private String createdBy;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Stored and returned as given, with no unit fixed in this class.
     */
    @Expose
    @SerializedName("distance")
    private Double distance;

    /**
     * Integer here, while PrivateEventDto holds its event id as a Long.
     */
    @Expose
    @SerializedName("eventId")
    private Integer eventId;

    @Expose
    @SerializedName("format")
    private String format;

    @Expose
    @SerializedName("formatId")
    private String formatId;

    /**
     * Boxed, so callers must check for null before unboxing when the key was absent.
     */
    @Expose
    @SerializedName("hasTop8")
    private Boolean hasTop8;

    @Expose
    @SerializedName("isReserved")
    private Boolean isReserved;

    /**
     * latitude and longitude are separate Doubles, and either can be null on its own.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("organizationId")
    private Integer organizationId;

    @Expose
    @SerializedName("pairingType")
    private String pairingType;

    /**
     * registrations, reservations and capacity are independent counts; nothing here checks one
     * against another.
     */
    @Expose
    @SerializedName("registrations")
    private Integer registrations;

    @Expose
    @SerializedName("reservations")
    private Integer reservations;

    @Expose
    @SerializedName("rulesEnforcementLevel")
    private String rulesEnforcementLevel;

    @Expose
    @SerializedName("shortCode")
    private String shortCode;

    /**
     * Raw text; timeZone is kept apart and is not applied to it here.
     */
    @Expose
    @SerializedName("startDatetime")
    private String startDatetime;

    /**
     * An Integer, unlike MatchDto.tableNumber, which is a String.
     */
    @Expose
    @SerializedName("startingTableNumber")
    private Integer startingTableNumber;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Stays null, not an empty list, when the JSON has no tags key.
     */
    @Expose
    @SerializedName("tags")
    private List<String> tags = null;

    @Expose
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * Getters return the fields unchanged, null included.
     */
    public String getActualStartDatetime() {
        return actualStartDatetime;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public String getCardSetId() {
        return cardSetId;
    }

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

    public String getFormatId() {
        return formatId;
    }

    public Boolean getHasTop8() {
        return hasTop8;
    }

    /**
     * Named getIsReserved, not isReserved, and returns the boxed value, which may be null.
     */
    public Boolean getIsReserved() {
        return isReserved;
    }

    public Double getLatitude() {
        return latitude;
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

    public String getStartDatetime() {
        return startDatetime;
    }

    public Integer getStartingTableNumber() {
        return startingTableNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this object.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Setters store values as given, with no checks, and accept null.
     */
    public void setActualStartDatetime(String actualStartDatetime) {
        this.actualStartDatetime = actualStartDatetime;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setCardSetId(String cardSetId) {
        this.cardSetId = cardSetId;
    }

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

    public void setFormatId(String formatId) {
        this.formatId = formatId;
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

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setStartingTableNumber(Integer startingTableNumber) {
        this.startingTableNumber = startingTableNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
