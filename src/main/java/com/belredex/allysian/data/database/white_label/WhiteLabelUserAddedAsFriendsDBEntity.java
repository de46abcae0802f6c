package com.belredex.allysian.data.database.white_label;

/**
 * An account of the white-label configuration that every new user gets as a friend at onboarding.
 */
public class WhiteLabelUserAddedAsFriendsDBEntity {
    public Long accountId;
}
