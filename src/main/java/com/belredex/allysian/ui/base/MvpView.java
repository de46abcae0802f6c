package com.belredex.allysian.ui.base;

import android.content.Context;

/**
 * A screen a Presenter drives.
 */
public interface MvpView {
    Context getContext();
}
