/*
 * Holds one geotag record that Gson reads and writes under the snake_case keys given in
 * @SerializedName. The first constructor stamps a new record with an id from
 * StaticUtilsAdapter.sInstance.getUuid() and a time from its getCurrentTime(). The second
 * constructor rebuilds a record with a stored id and time.
 * RequestConfig.createPostCustomEventsRequest serializes lists of these and adds device_id and
 * source to each element.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Map;
import java.util.Objects;

public class Geotag {

    @SerializedName("recorded_at")
    public final String mRecordedAt;
    @SerializedName("data")
    public final Map<String, ?> mData;
    @SerializedName("id")
    public final String mId;
    @SerializedName("expected_location")
    public final GeoJSONLocation mExpectedlocation;
    @SerializedName("device_location")
    public final GeoJSONLocation mDeviceLocation;
    @SerializedName("deviation")
    public final Integer mDeviation;
    @SerializedName("outage_reason")
    public final String mOutageReason;
    @SerializedName("sequence_no")
    public final Integer sequenceNo;
    @SerializedName("device_location_accuracy")
    public final Integer accuracy;

    /**
     * Generates mId and mRecordedAt instead of taking them, so two records built here with the
     * same arguments still differ in id and time.
     */
    public Geotag(Map<String, ?> data, Integer sequenceNo, GeoJSONLocation expectedLocation,
                  GeoJSONLocation deviceLocation, Integer deviation, String outageReason,
                  Integer accuracy) {
        this.mId = StaticUtilsAdapter.sInstance.getUuid().toString();
        this.mRecordedAt = StaticUtilsAdapter.sInstance.getCurrentTime();
        this.mData = data;
        this.sequenceNo = sequenceNo;
        this.mExpectedlocation = expectedLocation;
        this.mDeviceLocation = deviceLocation;
        this.mDeviation = deviation;
        this.mOutageReason = outageReason;
        this.accuracy = accuracy;
    }

    /**
     * Takes id and recordedAt as given, so a record read back from storage or JSON keeps its
     * identity and timestamp.
     */
    public Geotag(Map<String, ?> data, String recordedAt, String id, Integer sequenceNo,
                  GeoJSONLocation expectedLocation, GeoJSONLocation deviceLocation,
                  Integer deviation, String outageReason, Integer accuracy) {
        this.mId = id;
        this.mRecordedAt = recordedAt;
        this.mData = data;
        this.sequenceNo = sequenceNo;
        this.mExpectedlocation = expectedLocation;
        this.mDeviceLocation = deviceLocation;
        this.mDeviation = deviation;
        this.mOutageReason = outageReason;
        this.accuracy = accuracy;
    }


    /**
     * sequenceNo and accuracy are not compared, so records differing only there are equal.
     * mRecordedAt, mData and mId are called on directly, so they must be non-null on this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Geotag geotag = (Geotag) o;
        return mRecordedAt.equals(geotag.mRecordedAt) &&
                mData.equals(geotag.mData) &&
                Objects.equals(mExpectedlocation, geotag.mExpectedlocation) &&
                Objects.equals(mDeviceLocation, geotag.mDeviceLocation) &&
                Objects.equals(mDeviation, geotag.mDeviation) &&
                Objects.equals(mOutageReason, geotag.mOutageReason) &&
                mId.equals(geotag.mId);
    }

    /**
     * Hashes only fields that equals also compares, so equal records always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mRecordedAt, mData, mExpectedlocation, mId);
    }

    @Override
    public String toString() {
        return "CustomEvent{" +
                "mRecordedAt='" + mRecordedAt + '\'' +
                ", mData='" + mData + '\'' +
                ", mId='" + mId + '\'' +
                ", mExpectedLocation='" + mExpectedlocation + '\'' +
                ", mDeviceLocation='" + mDeviceLocation + '\'' +
                ", mDeviation='" + mDeviation + '\'' +
                ", mOutageReason='" + mOutageReason + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", sequenceNo=" + sequenceNo +
                '\'' + '}';
    }
}
