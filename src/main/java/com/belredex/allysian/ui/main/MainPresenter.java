package com.belredex.allysian.ui.main;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

/**
 * Drives the main screen's tab bar.
 */
public class MainPresenter extends Presenter<MainPresenter.View> {

    public interface View extends MvpView {
        void showUnreadChatsCount(int count);
    }
}
