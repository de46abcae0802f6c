/*
 * Carries a single message entry on top of AltazoSimpleResponse: a numeric code, an ids string,
 * message text and an updateValue string. The object supports Android parceling, Java
 * serialization and comparison by value. writeToParcel and the Parcel constructor move the
 * superclass state first, then code, ids, message and updateValue in that fixed order.
 * MessageListResponse uses CREATOR to rebuild each element of its list. equals and hashCode cover
 * these four fields plus the superclass result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;

public class MessageResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = -1138699837533010055L;

	protected Integer code;
	protected String ids;
	protected String message;
	/**
	 * When a Gson instance is built with a version below 1.8, Gson leaves this field out in both
	 * directions. Without a version set, Gson includes it.
	 */
	@Since(1.8)
	protected String updateValue;
	
	public MessageResponse() {
		super();
	}
	
	/**
	 * Copies all four fields by reference. Integer and String are immutable, so shared values
	 * cannot let one object change the other.
	 */
	public MessageResponse(MessageResponse in) {
		super(in);
		this.code = in.code;
		this.ids = in.ids;
		this.message = in.message;
		this.updateValue = in.updateValue;
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // code goes through writeValue so that a null Integer is kept. The three strings use
        // writeString, which also carries null.
        dest.writeValue(code);
        dest.writeString(ids);
        dest.writeString(message);
        dest.writeString(updateValue);
    }
    
    @SuppressWarnings("unchecked")
	protected MessageResponse(Parcel in) {
    	super(in);
    	// Reads must follow the exact order of writeToParcel, because a parcel holds no field
    	// names and a swap would shift every later field.
    	code = (Integer) in.readValue(Integer.class.getClassLoader());
    	ids = in.readString();
    	message = in.readString();
    	updateValue = in.readString();
    }	
    
    @Override
    public int describeContents() {
    	return 0;
	}
    
    public static final Creator<MessageResponse> CREATOR = new Creator<MessageResponse>() {
        @Override
        public MessageResponse createFromParcel(final Parcel in) {
            return new MessageResponse(in);
        }

        @Override
        public MessageResponse[] newArray(final int size) {
            return new MessageResponse[size];
        }
    };
	
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
	    if (!(object instanceof MessageResponse)) return false;
	    // Inherited state is compared first, so a mismatch there ends the check before any of this
	    // class's fields are examined.
	    if (!super.equals(object)) return false;

	    MessageResponse that = (MessageResponse) object;

	    if (code != null ? !code.equals(that.code) : that.code != null) return false;
	    if (ids != null ? !ids.equals(that.ids) : that.ids != null) return false;
	    if (message != null ? !message.equals(that.message) : that.message != null) return false;
	    return !(updateValue != null ? !updateValue.equals(that.updateValue) : that.updateValue != null);

	}
	
	@Override
	public String toString() {
		StringBuilder successBuilder = new StringBuilder();
		// Each value follows a label produced by AltazoTypeToken.unscramble. The string values are
		// followed by a quote character, and the superclass text comes last.
		successBuilder.append(AltazoTypeToken.unscramble("")).append(code);
		successBuilder.append(AltazoTypeToken.unscramble("")).append(ids).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(message).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(updateValue).append('\'');
		successBuilder.append(AltazoTypeToken.unscramble("")).append(super.toString());
		return successBuilder.toString();
	}

	/**
	 * @return the code
	 */
	public Integer getCode() {
		// Reads go through the inherited helper, while the setters below store their argument as
		// given, null included.
		return internalGetInteger(this.code);
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(Integer code) {
		this.code = code;
	}

	/**
	 * @return the ids
	 */
	public String getIds() {
		return internalGetString(this.ids);
	}

	/**
	 * @param ids the ids to set
	 */
	public void setIds(String ids) {
		this.ids = ids;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return internalGetString(this.message);
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the updateValue
	 */
	public String getUpdateValue() {
		return internalGetString(this.updateValue);
	}

	/**
	 * @param updateValue the updateValue to set
	 */
	public void setUpdateValue(String updateValue) {
		this.updateValue = updateValue;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		// With code 5 and the other three fields null, the four steps give 923521*h + 148955,
		// where h is the superclass hash, with int wrap-around on overflow.
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (ids != null ? ids.hashCode() : 0);
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (updateValue != null ? updateValue.hashCode() : 0);
		return result;
	}
	

}
