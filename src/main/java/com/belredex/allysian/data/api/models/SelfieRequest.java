package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * The tasks (by hashkey) a posted selfie or a followed link completes.
 */
public class SelfieRequest {
    public List<String> tasks;
}
