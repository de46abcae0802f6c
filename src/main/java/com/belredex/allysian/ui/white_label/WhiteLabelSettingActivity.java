package com.belredex.allysian.ui.white_label;

import com.belredex.allysian.ui.base.BaseActivity;

/**
 * The white-label settings screen; its presenter, once made, is shared with the lists that follow
 * the brand's colours (null until then).
 */
public class WhiteLabelSettingActivity extends BaseActivity {

    public static WhiteLabelSettingPresenter whiteLabelSettingPresenter;
}
