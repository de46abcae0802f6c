/*
 * Finds the chat-compose screen's app bar, send label and message input inside a root view and
 * stores them in the activity's fields. It also routes taps on the send label and the back icon to
 * the activity's onSendMessageClick and onBackClick. The constructor does all the binding, and
 * unbind later reverses it: it nulls the fields and detaches the two click listeners. A second
 * unbind call throws.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

public class CreateChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there is what turns a second unbind into an
   * IllegalStateException.
   */
  private CreateChatMessageActivity target;

  /**
   * Kept only so unbind can detach its listener. That listener's anonymous class holds a reference
   * to the activity.
   */
  private View sendMessageView;

  private View backView;

  @UiThread
  public CreateChatMessageActivity_ViewBinding(CreateChatMessageActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChatMessageActivity_ViewBinding(final CreateChatMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // The description string goes into the exception thrown when the id is absent from the layout.
    // One view lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tvSendMessage, "field 'tvSendMessage' and method 'onSendMessageClick'");
    target.tvSendMessage = Utils.castView(view, R.id.tvSendMessage, "field 'tvSendMessage'", AppCompatTextView.class);
    sendMessageView = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable has
    // run on the main thread, so a double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    target.etMessageInput = Utils.findRequiredViewAsType(source, R.id.etMessageInput, "field 'etMessageInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateChatMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.tvSendMessage = null;
    target.etMessageInput = null;

    // Detaching the listeners lets the views stop referencing the activity through the anonymous
    // listener classes.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
