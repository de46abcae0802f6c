package com.belredex.allysian.utils;

/**
 * Deep-link navigation helpers.
 */
public class NavigationDLHelper {

    /** Which list a channel-like item belongs to. */
    public enum ChannelType {
        CHANNEL,
        TOURNAMENT
    }
}
