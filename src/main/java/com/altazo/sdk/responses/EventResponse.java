/*
 * Holds one event's details as ten nullable strings on top of the fields of AltazoSimpleResponse:
 * identifiers, start and end, name, home and away team ids, and location parts. Each getter passes
 * its field through the inherited internalGetString, and each setter stores the value as given.
 * The copy constructor, hashCode, equals, toString, writeToParcel and the Parcel constructor all
 * list the same ten fields in the same order. A new field therefore has to be added to every one
 * of them, or instances stop round-tripping and comparing correctly.
 */
package com.altazo.sdk.responses;

import com.altazo.sdk.data.AltazoTypeToken;
import android.os.Parcel;
import android.os.Parcelable;


public class EventResponse extends AltazoSimpleResponse
{
	/**
	 * Raw values as set or read back from a Parcel. Any of them may be null, and hashCode and
	 * equals treat null as a value of its own.
	 */
	protected String eventid;
	protected String eventstart;
	protected String eventend;
	protected String eventname;
	protected String teamhomeid;
	protected String teamawayid;
	protected String locationname;
	protected String locationcity;
	protected String locationstate;
	protected String locationcountry;

	public EventResponse()
	{	}
	
	@SuppressWarnings("CopyConstructorMissesField")
	public EventResponse(final EventResponse source)
	{
		// Superclass state is copied first. The String fields below are then shared by reference,
		// which is enough because String is immutable.
		super(source);
		
		eventid = source.eventid;
		eventstart = source.eventstart;
		eventend = source.eventend;
		eventname = source.eventname;
		teamhomeid = source.teamhomeid;
		teamawayid = source.teamawayid;
		locationname = source.locationname;
		locationcity = source.locationcity;
		locationstate = source.locationstate;
		locationcountry = source.locationcountry;
	}
	
	public String getEventId()
	{
		// Every getter here routes through internalGetString from the superclass instead of
		// returning the field, so whatever that method does with null applies to all ten getters.
		return internalGetString(eventid);
	}
	
	public void setEventId(final String anEventId)
	{
		this.eventid = anEventId;
	}
	
	public String getEventStart()
	{
		return internalGetString(eventstart);
	}
	
	public void setEventStart(final String anEventStart)
	{
		this.eventstart = anEventStart;
	}
	
	public String getEventEnd()
	{
		return internalGetString(eventend);
	}
	
	public void setEventEnd(final String anEventEnd)
	{
		this.eventend = anEventEnd;
	}
	
	public String getEventName()
	{
		return internalGetString(eventname);
	}
	
	public void setEventName(final String anEventName)
	{
		this.eventname = anEventName;
	}
	
	public String getTeamHomeId()
	{
		return internalGetString(teamhomeid);
	}
	
	public void setTeamHomeId(final String aTeamHomeId)
	{
		this.teamhomeid = aTeamHomeId;
	}
	
	public String getTeamAwayId()
	{
		return internalGetString(teamawayid);
	}
	
	public void setTeamAwayId(final String aTeamAwayId)
	{
		this.teamawayid = aTeamAwayId;
	}
	
	public String getLocationName()
	{
		return internalGetString(locationname);
	}
	
	public void setLocationName(final String aLocationName)
	{
		this.locationname = aLocationName;
	}
	
	public String getLocationCity()
	{
		return internalGetString(locationcity);
	}
	
	public void setLocationCity(final String aLocationCity)
	{
		this.locationcity = aLocationCity;
	}
	
	public String getLocationState()
	{
		return internalGetString(locationstate);
	}
	
	public void setLocationState(final String aLocationState)
	{
		this.locationstate = aLocationState;
	}
	
	public String getLocationCountry()
	{
		return internalGetString(locationcountry);
	}
	
	public void setLocationCountry(final String aLocationCountry)
	{
		this.locationcountry = aLocationCountry;
	}

	@Override
	public int hashCode()
	{
		int result = super.hashCode();
		// This is the usual fold that multiplies by 31 at each step, with a null field counting as
		// 0. With super.hashCode() of 1 and only eventid set to "a" (hash 97), this line gives
		// 31*1+97 = 128, and each of the nine null fields after it multiplies that by 31.
		result = 31 * result + (eventid != null ? eventid.hashCode() : 0);
		result = 31 * result + (eventstart != null ? eventstart.hashCode() : 0);
		result = 31 * result + (eventend != null ? eventend.hashCode() : 0);
		result = 31 * result + (eventname != null ? eventname.hashCode() : 0);
		result = 31 * result + (teamhomeid != null ? teamhomeid.hashCode() : 0);
		result = 31 * result + (teamawayid != null ? teamawayid.hashCode() : 0);
		result = 31 * result + (locationname != null ? locationname.hashCode() : 0);
		result = 31 * result + (locationcity != null ? locationcity.hashCode() : 0);
		result = 31 * result + (locationstate != null ? locationstate.hashCode() : 0);
		result = 31 * result + (locationcountry != null ? locationcountry.hashCode() : 0);
		return result;
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags)
	{
		// Superclass fields go first, matching the Parcel constructor, which calls super(in)
		// before its own reads. The ten writeString calls below must stay in the same order as the
		// readString calls there.
		super.writeToParcel(out, flags);

		out.writeString(eventid);
		out.writeString(eventstart);
		out.writeString(eventend);
		out.writeString(eventname);
		out.writeString(teamhomeid);
		out.writeString(teamawayid);
		out.writeString(locationname);
		out.writeString(locationcity);
		out.writeString(locationstate);
		out.writeString(locationcountry);
	}

	@Override
	public boolean equals(final Object o)
	{
		if(this == o) return true;

		// Comparing getClass means a subclass instance never equals an EventResponse, even when
		// every field is identical.
		if(o == null || getClass() != o.getClass()) return false;

		// Superclass fields are compared before any field declared here.
		if(!super.equals(o)) return false;

		EventResponse that = (EventResponse) o;

		// Each comparison is null-safe: two nulls match, and a null never matches a non-null
		// value.
		if(eventid != null ? !eventid.equals(that.eventid) : that.eventid != null) return false;
		if(eventstart != null ? !eventstart.equals(that.eventstart) : that.eventstart != null) return false;
		if(eventend != null ? !eventend.equals(that.eventend) : that.eventend != null) return false;
		if(eventname != null ? !eventname.equals(that.eventname) : that.eventname != null) return false;
		if(teamhomeid != null ? !teamhomeid.equals(that.teamhomeid) : that.teamhomeid != null) return false;
		if(teamawayid != null ? !teamawayid.equals(that.teamawayid) : that.teamawayid != null) return false;
		if(locationname != null ? !locationname.equals(that.locationname) : that.locationname != null) return false;
		if(locationcity != null ? !locationcity.equals(that.locationcity) : that.locationcity != null) return false;
		if(locationstate != null ? !locationstate.equals(that.locationstate) : that.locationstate != null) return false;
		return locationcountry != null ? locationcountry.equals(that.locationcountry) : that.locationcountry == null;
	}

	@Override
	public String toString()
	{
		// Alternates the result of AltazoTypeToken.unscramble with each field value in declaration
		// order and closes each value with a single quote. The superclass's toString goes at the
		// end, and null fields print as null.
		return new StringBuilder().insert(0, AltazoTypeToken.unscramble("")).append(eventid)
				.append('\'').append(AltazoTypeToken.unscramble("")).append(eventstart).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(eventend).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(eventname).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(teamhomeid).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(teamawayid).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(locationname).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(locationcity).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(locationstate).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(locationcountry).append('\'')
				.append(AltazoTypeToken.unscramble("")).append(super.toString()).toString();
	}

	private static final long serialVersionUID = -564575461486246L;
	/**
	 * Android uses this CREATOR to rebuild single instances and arrays from a Parcel.
	 * createFromParcel hands the Parcel to the protected constructor below.
	 */
	public static final Parcelable.Creator<EventResponse> CREATOR = new Parcelable.Creator<EventResponse>()
	{
		public EventResponse createFromParcel(final Parcel in)
		{
			return new EventResponse(in);
		}

		public EventResponse[] newArray(final int size)
		{
			return new EventResponse[size];
		}
	};

	protected EventResponse(final Parcel in)
	{
		// Reads must mirror writeToParcel exactly: superclass data first, then the ten strings in
		// the order they were written. readString gives back null wherever null was written.
		super(in);

		eventid = in.readString();
		eventstart = in.readString();
		eventend = in.readString();
		eventname = in.readString();
		teamhomeid = in.readString();
		teamawayid = in.readString();
		locationname = in.readString();
		locationcity = in.readString();
		locationstate = in.readString();
		locationcountry = in.readString();
	}
}
