package com.altazo.sdk.data;

/**
 * The app version a client reports (AccountApi's appVersion); sent as its JSON.
 */
public class AppVersion {
}
