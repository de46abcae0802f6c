package com.belredex.allysian.data.database.white_label;

/**
 * One entry of the white-label configuration that points at an album (e.g. the curated channels
 * or tournaments entry album).
 */
public class WhiteLabelEntry {
    public Long id;
}
