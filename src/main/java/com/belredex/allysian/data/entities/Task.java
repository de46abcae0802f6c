package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * One of the tasks listed on an activity item (ActivityItem.user_tasks, kept as a JSON column).
 */
@Parcel
public class Task {
    public Task() {
    }
}
