/*
 * A parcelable holder for a room id, a radio flag and a RadioRoomEntity. The entity crosses the
 * parcel as a Gson JSON string rather than as a Parcelable. The Parcel constructor must read
 * fields in the same order writeToParcel writes them: roomId, then the radio byte, then the entity
 * JSON.
 */
package com.app.pinealgland.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.google.gson.Gson;

/**
 * One call or radio room: its id and the room data, parcelled so the small window can restore it.
 */
public class CallModel implements Parcelable {
    private String roomId;
    private boolean radio;
    /**
     * A model built with the no-arg constructor starts with an empty entity, so its entity is
     * non-null until setRadioRoomEntity(null) is called.
     */
    private RadioRoomEntity radioRoomEntity = new RadioRoomEntity();

    public CallModel() {
    }

    protected CallModel(Parcel in) {
        roomId = in.readString();
        radio = in.readByte() != 0;
        String json = in.readString();
        // A null string, which is written when the entity was null, restores null rather than an
        // empty entity.
        radioRoomEntity = json == null ? null : new Gson().fromJson(json, RadioRoomEntity.class);
    }

    public static final Creator<CallModel> CREATOR = new Creator<CallModel>() {
        @Override
        public CallModel createFromParcel(Parcel in) {
            return new CallModel(in);
        }

        @Override
        public CallModel[] newArray(int size) {
            return new CallModel[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public RadioRoomEntity getRadioRoomEntity() {
        return radioRoomEntity;
    }

    public void setRadioRoomEntity(RadioRoomEntity radioRoomEntity) {
        this.radioRoomEntity = radioRoomEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        // The flag travels as one byte, 1 or 0, and is read back as true when the byte is not 0.
        dest.writeByte((byte) (radio ? 1 : 0));
        // The entity goes through Gson, so only fields Gson can serialize survive the round trip.
        dest.writeString(radioRoomEntity == null ? null : new Gson().toJson(radioRoomEntity));
    }
}
