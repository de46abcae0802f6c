/*
 * Carries a group of nullable flags, an id and type string, and nested connection, connection
 * group and permission response objects, and moves them through Java serialization, Gson and
 * Android parcels. The parcel constructor reads the superclass part and then each field in exactly
 * the order writeToParcel writes them, so the two methods must be changed together. Getters pass
 * raw fields through internal helpers inherited from AltazoResponse, while setters store their
 * arguments unchanged. equals, hashCode, toString and the copy constructor all cover the same ten
 * fields plus the superclass state.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;

import java.io.Serializable;

public class UserPermissionsResponse extends AltazoResponse implements Serializable, Parcelable {
	
	protected ConnectionResponse connection;
	protected ConnectionGroupResponse connectionGroup;
	/**
	 * The flags are boxed so that null, meaning not set, stays distinct from false, and writeValue
	 * and readValue carry that null through a parcel.
	 */
	protected Boolean pending;
	protected Boolean blocked;
	protected Boolean admin;
	/**
	 * When Gson is built with setVersion below 1.2 this field is skipped when reading and writing
	 * JSON; the 3.13 fields below are skipped in the same way for versions under 3.13.
	 */
	@Since(1.2)
	protected Boolean friendGroup;
	protected Boolean exclude;
	@Since(3.13)
	protected Long permissionableId;
	@Since(3.13)
	protected String permissionableType;
	protected PermissionResponse permissions;
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1867872762952664957L;

	/**
	 * Every field starts null, and Gson can use this no-argument constructor when it builds
	 * instances from JSON.
	 */
	public UserPermissionsResponse() {

	}

	/**
	 * The fields are read with blocked first and admin last, which is not declaration order;
	 * moving one read without the matching write shifts every later read onto the wrong value.
	 */
	protected UserPermissionsResponse(Parcel in) {
		super(in);
		blocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
		connection = (ConnectionResponse) in.readParcelable(ConnectionResponse.class.getClassLoader());
		connectionGroup = (ConnectionGroupResponse) in.readParcelable(ConnectionGroupResponse.class.getClassLoader());
		exclude = (Boolean) in.readValue(Boolean.class.getClassLoader());
		friendGroup = (Boolean) in.readValue(Boolean.class.getClassLoader());
		pending = (Boolean) in.readValue(Boolean.class.getClassLoader());
		permissionableId = (Long) in.readValue(Long.class.getClassLoader());
		// readString pairs with writeString, so a null type comes back as null.
		permissionableType = in.readString();
		permissions = (PermissionResponse) in.readParcelable(PermissionResponse.class.getClassLoader());
		admin = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Android finds this static field by name to rebuild instances from a parcel, and
	 * createFromParcel hands the parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<UserPermissionsResponse> CREATOR = new Parcelable.Creator<UserPermissionsResponse>() {
		@Override
		public UserPermissionsResponse createFromParcel(Parcel in) {
			return new UserPermissionsResponse(in);
		}

		@Override
		public UserPermissionsResponse[] newArray(int size) {
			return new UserPermissionsResponse[size];
		}
	};

	/**
	 * Zero states that the parcel contents include no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass part must be written first because the parcel constructor calls super(in)
		// before reading its own fields.
		super.writeToParcel(dest, flags);
		dest.writeValue(blocked);
		dest.writeParcelable(connection, flags);
		dest.writeParcelable(connectionGroup, flags);
		dest.writeValue(exclude);
		dest.writeValue(friendGroup);
		dest.writeValue(pending);
		dest.writeValue(permissionableId);
		dest.writeString(permissionableType);
		dest.writeParcelable(permissions, flags);
		dest.writeValue(admin);
	}

	/**
	 * Only references are copied, so the nested connection, group and permission objects are
	 * shared, and changing one of them through the copy also changes the original.
	 */
	public UserPermissionsResponse(UserPermissionsResponse copy){
		super(copy);
		this.blocked= copy.blocked;
		this.connection= copy.connection;
		this.connectionGroup= copy.connectionGroup;
		this.exclude= copy.exclude;
		this.friendGroup= copy.friendGroup;
		this.pending= copy.pending;
		this.permissionableId= copy.permissionableId;
		this.permissionableType= copy.permissionableType;
		this.permissions= copy.permissions;
		this.admin= copy.admin;
	}

	@Override
	  public boolean equals(Object o){
	    if (this == o) return true;
	    // Because classes are compared with getClass, an instance of a subclass never equals an
	    // instance of this class, even with matching fields.
	    if (o == null || getClass() != o.getClass()) return false;
	    if (!super.equals(o)) return false;

		UserPermissionsResponse that= (UserPermissionsResponse) o;

		// Each field check treats two nulls as equal and a null against a non-null value as
		// unequal.
		if (blocked != null ? !blocked.equals(that.blocked) : that.blocked != null) return false;
		if (connection != null ? !connection.equals(that.connection) : that.connection != null) return false;
		if (connectionGroup != null ? !connectionGroup.equals(that.connectionGroup) : that.connectionGroup != null) return false;
		if (exclude != null ? !exclude.equals(that.exclude) : that.exclude != null) return false;
		if (friendGroup != null ? !friendGroup.equals(that.friendGroup) : that.friendGroup != null) return false;
		if (pending != null ? !pending.equals(that.pending) : that.pending != null) return false;
		if (permissionableId != null ? !permissionableId.equals(that.permissionableId) : that.permissionableId != null) return false;
		if (permissionableType != null ? !permissionableType.equals(that.permissionableType) : that.permissionableType != null) return false;
		if (permissions != null ? !permissions.equals(that.permissions) : that.permissions != null) return false;
		return admin != null ? admin.equals(that.admin) : that.admin == null;

	}

	@Override
	  public int hashCode(){
	    // The superclass hash is folded with each field in equals order, using a multiplier of 31
	    // and 0 for null; for example, with a superclass hash h and every field null, the result
	    // is h·31^10.
	    int result = super.hashCode();
		result = 31 * result + (blocked != null ? blocked.hashCode() : 0);
		result = 31 * result + (connection != null ? connection.hashCode() : 0);
		result = 31 * result + (connectionGroup != null ? connectionGroup.hashCode() : 0);
		result = 31 * result + (exclude != null ? exclude.hashCode() : 0);
		result = 31 * result + (friendGroup != null ? friendGroup.hashCode() : 0);
		result = 31 * result + (pending != null ? pending.hashCode() : 0);
		result = 31 * result + (permissionableId != null ? permissionableId.hashCode() : 0);
		result = 31 * result + (permissionableType != null ? permissionableType.hashCode() : 0);
		result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
		result = 31 * result + (admin != null ? admin.hashCode() : 0);
	    return result;
	  }

	@Override
	  public String toString(){
	    // Labels from AltazoTypeToken.unscramble are joined with each field in parcel order, with
	    // a closing quote after permissionableType and super.toString() at the end; null fields
	    // print as null.
	    return AltazoTypeToken.unscramble("") +
			blocked + AltazoTypeToken.unscramble("") +
			connection + AltazoTypeToken.unscramble("") +
			connectionGroup + AltazoTypeToken.unscramble("") +
			exclude + AltazoTypeToken.unscramble("") +
			friendGroup + AltazoTypeToken.unscramble("") +
			pending + AltazoTypeToken.unscramble("") +
			permissionableId + AltazoTypeToken.unscramble("") +
			permissionableType + '\'' + AltazoTypeToken.unscramble("") +
			permissions + AltazoTypeToken.unscramble("") +
			admin + AltazoTypeToken.unscramble("") +
			super.toString();
	  }

	  /**
	   * The value goes through the inherited internalGetCustomObj with the expected class instead
	   * of returning the field directly.
	   */
	  public ConnectionResponse getConnection() {
		    return internalGetCustomObj(connection, ConnectionResponse.class);
	  }

	  public void setConnection(ConnectionResponse connection) {
			this.connection = connection;
	  }

	  public ConnectionGroupResponse getConnectionGroup() {
		    return internalGetCustomObj(connectionGroup, ConnectionGroupResponse.class);
	  }

	  public void setConnectionGroup(ConnectionGroupResponse connectionGroup) {
			this.connectionGroup = connectionGroup;
	  }

	  public Long getPermissionableId() {
		    // The id goes through the inherited internalGetId, and the type through
		    // internalGetString, instead of returning the raw field.
		    return internalGetId(permissionableId);
	  }

	  public void setPermissionableId(Long permissionableId) {
			this.permissionableId = permissionableId;
	  }

	  public String getPermissionableType() {
		    return internalGetString(permissionableType);
	  }

	  public void setPermissionableType(String permissionableType) {
			this.permissionableType = permissionableType;
	  }

	  public PermissionResponse getPermissions() {
		    return internalGetCustomObj(permissions, PermissionResponse.class);
	  }

	  public void setPermissions(PermissionResponse permissions) {
			this.permissions = permissions;
	  }

	  /**
	   * Each of the five flag getters routes through the inherited internalGetBoolean rather than
	   * returning the field.
	   */
	  public Boolean isAdmin() {
		    return internalGetBoolean(admin);
	  }

	  public Boolean isBlocked() {
		    return internalGetBoolean(blocked);
	  }

	  public Boolean isExclude() {
		    return internalGetBoolean(exclude);
	  }

	  public Boolean isFriendGroup() {
		    return internalGetBoolean(friendGroup);
	  }

	  public Boolean isPending() {
		    return internalGetBoolean(pending);
	  }

	  public void setAdmin(Boolean admin) {
			this.admin = admin;
	  }

	  public void setBlocked(Boolean blocked) {
			this.blocked = blocked;
	  }

	  public void setExclude(Boolean exclude) {
			this.exclude = exclude;
	  }

	  public void setFriendGroup(Boolean friendGroup) {
			this.friendGroup = friendGroup;
	  }

	  public void setPending(Boolean pending) {
			this.pending = pending;
	  }
}
