package com.belredex.allysian.ui.white_label;

import com.belredex.allysian.ui.base.BaseActivity;

/**
 * The white-label settings screen; its presenter is made when the white-label configuration loads
 * (AltazoManager.getWhiteLabel) and is shared with the lists that follow the brand's colours and the
 * activity wall (null until then).
 */
public class WhiteLabelSettingActivity extends BaseActivity {

    public static WhiteLabelSettingPresenter whiteLabelSettingPresenter;
}
