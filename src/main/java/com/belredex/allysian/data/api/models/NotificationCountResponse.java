package com.belredex.allysian.data.api.models;

/**
 * How many notifications the user has not seen.
 */
public class NotificationCountResponse {
    public int count;
}
