package com.belredex.allysian.ui.white_label;

import android.content.Context;

import com.belredex.allysian.data.repository.WhiteLabelDataRepository;

/**
 * The white-label settings the screens style themselves with.
 */
public class WhiteLabelSettingPresenter {

    public static final int DEFAULT_ACTIVITY_WALL_ADS_FREQUENCY = 5;

    private final WhiteLabelDataRepository repository;

    public WhiteLabelSettingPresenter(Context context) {
        repository = new WhiteLabelDataRepository(context);
    }

    /** The brand's main colour (a Color.parseColor string), or null when none is set. */
    public String colorMain() {
        return repository.getBrandingColor().toBlocking().firstOrDefault(null);
    }

    /** Whether the home screen shows the activity wall (shown unless the setting turns it off). */
    public boolean isActivityWallEnabled() {
        return !"off".equals(repository.getActivityWall().toBlocking().firstOrDefault(null));
    }

    /** How many posts stand between two ads on the activity wall. */
    public int getActivityWallAdsFrequency() {
        Long frequency = repository.getActivityWallAdsFrequency().toBlocking().firstOrDefault(null);
        return frequency == null || frequency < 2 ? DEFAULT_ACTIVITY_WALL_ADS_FREQUENCY : frequency.intValue();
    }
}
