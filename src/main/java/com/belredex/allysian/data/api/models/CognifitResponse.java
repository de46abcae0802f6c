package com.belredex.allysian.data.api.models;

/**
 * The brain-training part of the actions dashboard; shown empty.
 */
public class CognifitResponse {
}
