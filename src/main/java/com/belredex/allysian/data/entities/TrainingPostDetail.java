package com.belredex.allysian.data.entities;

import com.belredex.allysian.data.api.models.TrainingResponse;

/**
 * A lesson with its level and tier, as a deep link opens it.
 */
public class TrainingPostDetail {
    public String id;
    public String title;
    public boolean is_published;
    public boolean visibility_show;
    public boolean locked;
    public TrainingResponse.Level level;
    public TrainingResponse.Tier tier;
}
