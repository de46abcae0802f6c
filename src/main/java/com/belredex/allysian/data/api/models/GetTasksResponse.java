package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.Category;

import java.util.List;

/**
 * The task categories of the actions dashboard.
 */
public class GetTasksResponse {
    public List<Category> categories;
}
