package com.belredex.allysian.data.database.channel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table registered in ActiveAndroidCustomContentProvider.buildConfiguration; no
 * column of it is read or written yet.
 */
@Table(name = "CContent")
public class CContent extends Model {
}
