/*
 * Connects the activity to its layout. It looks up the RecyclerView into userList and puts
 * debounced click listeners on the continue and switch views, which call onClickContinue and
 * onClickSignUp. Those two views are kept in fields so unbind can detach their listeners. unbind
 * clears every reference and can run only once.
 */
package com.belredex.allysian.presentation.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhoneAssociatedAccountsActivity_ViewBinding implements Unbinder {
  private PhoneAssociatedAccountsActivity target;

  private View view7f0a020d;

  private View view7f0a09d7;

  public PhoneAssociatedAccountsActivity_ViewBinding(PhoneAssociatedAccountsActivity target) {
    // Searches the window's decor view, so the whole activity layout serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAssociatedAccountsActivity_ViewBinding(final PhoneAssociatedAccountsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, naming the field or method that needed it.
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onClickContinue'");
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchText, "method 'onClickSignUp'");
    view7f0a09d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAssociatedAccountsActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;

    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a09d7.setOnClickListener(null);
    view7f0a09d7 = null;
  }
}
