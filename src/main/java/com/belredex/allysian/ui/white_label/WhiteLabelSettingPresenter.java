package com.belredex.allysian.ui.white_label;

import android.content.Context;

import com.belredex.allysian.data.repository.WhiteLabelDataRepository;

/**
 * The white-label settings the screens style themselves with.
 */
public class WhiteLabelSettingPresenter {

    private final WhiteLabelDataRepository repository;

    public WhiteLabelSettingPresenter(Context context) {
        repository = new WhiteLabelDataRepository(context);
    }

    /** The brand's main colour (a Color.parseColor string), or null when none is set. */
    public String colorMain() {
        return repository.getBrandingColor().toBlocking().firstOrDefault(null);
    }
}
