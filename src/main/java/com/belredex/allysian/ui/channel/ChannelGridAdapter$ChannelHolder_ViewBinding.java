/*
 * Connects a channel holder to the views of its item layout and routes taps on the edit button and
 * on the item root to the holder's click handlers. The constructor fills every view field of the
 * holder and registers two debouncing click listeners, which drop taps that come too close
 * together. unbind reverses this: it clears the fields, detaches both listeners and may run only
 * once per binding.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelGridAdapter$ChannelHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It stays set until unbind, and null afterwards marks the binding as
   * already cleared.
   */
  private ChannelGridAdapter.ChannelHolder target;

  /**
   * Edit button, kept so unbind can remove its click listener.
   */
  private View view2131362084;

  /**
   * Item root view, kept so unbind can remove its click listener.
   */
  private View view2131364026;

  public ChannelGridAdapter$ChannelHolder_ViewBinding(final ChannelGridAdapter.ChannelHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivBlueDot = Utils.findRequiredViewAsType(source, R.id.ivBlueDot, "field 'ivBlueDot'", ImageView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannel, "field 'ivChannel'", ImageView.class);
    target.txtTitleChannel = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'txtTitleChannel'", TextView.class);
    target.txtTitleDescription = Utils.findRequiredViewAsType(source, R.id.txtTitleDescription, "field 'txtTitleDescription'", TextView.class);
    target.editModeLayout = Utils.findRequiredViewAsType(source, R.id.edit_mode_layout, "field 'editModeLayout'", LinearLayout.class);
    // Looked up once as a plain View, because the same reference is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btnEditChannel, "field 'btnEditChannel' and method 'OnClickEditButton'");
    target.btnEditChannel = Utils.castView(view, R.id.btnEditChannel, "field 'btnEditChannel'", Button.class);
    view2131362084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEditButton();
      }
    });
    target.txtFollowersCount = Utils.findRequiredViewAsType(source, R.id.txtFollowers, "field 'txtFollowersCount'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.txtFollow, "field 'tvFollow'", TextView.class);
    // The root gets only a click listener and no holder field, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemClick'");
    view2131364026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelGridAdapter.ChannelHolder target = this.target;
    // A second unbind fails fast rather than clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlueDot = null;
    target.ivChannel = null;
    target.txtTitleChannel = null;
    target.txtTitleDescription = null;
    target.editModeLayout = null;
    target.btnEditChannel = null;
    target.txtFollowersCount = null;
    target.tvFollow = null;

    // Detaching the listeners stops the views from keeping the holder reachable through the
    // anonymous callbacks.
    view2131362084.setOnClickListener(null);
    view2131362084 = null;
    view2131364026.setOnClickListener(null);
    view2131364026 = null;
  }
}
