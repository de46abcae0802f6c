package com.belredex.allysian.ui.main;

/**
 * A main-tab page that reacts when its tab icon is tapped again while it is shown.
 */
public interface IDoubleTapMainTabIcon {
    void onDoubleTappedMainTabIcon();
}
