package com.belredex.allysian.data.database.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table registered in ActiveAndroidCustomContentProvider.buildConfiguration; no
 * column of it is read or written yet.
 */
@Table(name = "Notification")
public class Notification extends Model {
}
