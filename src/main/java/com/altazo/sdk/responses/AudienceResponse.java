/*
 * Adds a single Long id to the AltazoResponse state and includes it in copying, parceling,
 * equality and hashing, each time after the base class's share. getId hands the raw value to the
 * base internalGetId helper.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AudienceResponse extends AltazoResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<AudienceResponse> CREATOR = new Parcelable.Creator<AudienceResponse>() {
        @Override
        public AudienceResponse createFromParcel(Parcel in) {
            return new AudienceResponse(in);
        }

        @Override
        public AudienceResponse[] newArray(int size) {
            return new AudienceResponse[size];
        }
    };

    protected Long id;

    public AudienceResponse() {
    }

    public AudienceResponse(AudienceResponse copy) {
        super(copy);
        id = copy.id;
    }

    protected AudienceResponse(Parcel in) {
        super(in);
        // readValue restores the Long, or null, that writeValue stored as the only field after the
        // base state.
        id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getId() {
        return internalGetId(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads this value straight after the base fields, so nothing may
        // be written between the two.
        dest.writeValue(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        AudienceResponse that = (AudienceResponse) o;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A Long hashes as the int of value XOR value>>>32; for id 7 that is 7, giving 31*h+7 for
        // base hash h.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }
}
