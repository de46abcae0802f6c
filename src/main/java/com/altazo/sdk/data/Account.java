/*
 * Holds an account's username, first and last name and picture string on top of the shared entity
 * fields, and moves them through Android Parcels. getFullName joins the two names and falls back
 * to the username when both are empty. equals and hashCode each start from the base entity's
 * result and then fold in the four fields, which keeps the two consistent.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


public class Account extends AltazoBaseEntity {

    private static final long serialVersionUID = 184471386127719466L;
    protected String username;
    protected String firstName;
    protected String lastName;
    protected String picture;

    public Account() {}

    /**
     * Copies the base state through super(copy), then the four string references.
     */
    public Account(Account copy) {
        super(copy);
        this.username = copy.username;
        this.firstName = copy.firstName;
        this.lastName = copy.lastName;
        this.picture = copy.picture;
    }

    /**
     * Only this getter goes through internalGetString; the name and picture getters return the raw
     * fields.
     */
    public String getUsername() {
        return internalGetString(this.username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Appends the first name, then a separator only when both names are non-empty, then the last
     * name. With a first name and an empty last name, the result is the first name alone. With
     * both empty, it appends the raw username field rather than getUsername().
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(this.firstName)) {
            builder.append(this.firstName);
        }
        if (!TextUtils.isEmpty(this.lastName)) {
            if (builder.length() > 0) {
                builder.append(AltazoTypeToken.unscramble(""));
            }
            builder.append(this.lastName);
        }
        if (builder.length() == 0) {
            builder.append(this.username);
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof admits subclasses, and super.equals must also agree before the four fields
        // are compared.
        if (!(o instanceof Account)) return false;
        if (!super.equals(o)) return false;

        Account account = (Account) o;

        if (username != null ? !username.equals(account.username) : account.username != null) return false;
        if (firstName != null ? !firstName.equals(account.firstName) : account.firstName != null) return false;
        if (lastName != null ? !lastName.equals(account.lastName) : account.lastName != null)
            return false;
        return picture != null ? picture.equals(account.picture) : account.picture == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // id is the inherited entity field; each label comes from unscramble, and every value
        // except id is closed with a quote.
        return AltazoTypeToken.unscramble("") + id +
                AltazoTypeToken.unscramble("") + username + '\'' +
                AltazoTypeToken.unscramble("") + firstName + '\'' +
                AltazoTypeToken.unscramble("") + lastName + '\'' +
                AltazoTypeToken.unscramble("") + picture + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first and the Parcel constructor reads in this same order, so a new
        // field must go at the same position on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.picture);
    }

    /**
     * Reads back in writeToParcel order: base fields, then username, firstName, lastName and
     * picture.
     */
    protected Account(Parcel in) {
        super(in);
        this.username = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.picture = in.readString();
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
