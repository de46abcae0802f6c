package com.altazo.sdk.data;

/**
 * One step of a tracked path (TrackingApi's steps); a list of them is sent as a JSON array.
 */
public class PathingStep {
}
