package com.belredex.allysian.data.database.training;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table registered in ActiveAndroidCustomContentProvider.buildConfiguration; no
 * column of it is read or written yet.
 */
@Table(name = "TPost")
public class TPost extends Model {
}
