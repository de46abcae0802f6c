package com.belredex.allysian.data.database.selfie_contest;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table registered in ActiveAndroidCustomContentProvider.buildConfiguration; no
 * column of it is read or written yet.
 */
@Table(name = "PopupSelfie")
public class PopupSelfie extends Model {
}
