package com.belredex.allysian.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }

    /** Sets the layout and binds the subclass's @BindView fields and @OnClick methods to it. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /** Tints an icon with the app's brand colour (the theme's colorPrimary). */
    protected void setColorFilterWhiteLabel(ImageView imageView) {
        TypedArray attrs = obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        imageView.setColorFilter(attrs.getColor(0, 0xFF3F51B5));
        attrs.recycle();
    }
}
