/*
 * Shows a plain screen whose text depends on the onboarding flag. intent() stores the flag under
 * EXTRA_ONBOARDING and onCreate reads it back with false as the default, so a launch without the
 * extra shows the ordinary location text rather than the onboarding one.
 */
package com.belredex.allysian.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * The location step of onboarding; shows that it was opened for it.
 */
public class LocationActivity extends BaseActivity {

    public static final String EXTRA_ONBOARDING = "onboarding";

    public static Intent intent(Context context, boolean onboarding) {
        return new Intent(context, LocationActivity.class).putExtra(EXTRA_ONBOARDING, onboarding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getIntent().getBooleanExtra(EXTRA_ONBOARDING, false)
                ? R.string.screen_location_onboarding : R.string.screen_location);
    }
}
