/*
 * Looks up each of GroupChatDetailsActivity's annotated views inside a root view, stores them in
 * its fields, and wires nine of them to the matching click handlers through debouncing listeners.
 * The constructor performs every lookup. unbind clears all fifteen fields, detaches the nine
 * listeners, and forgets the target, so a second unbind throws.
 */
package com.belredex.allysian.ui.chat_v3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupChatDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind therefore fails at the null check instead of touching views
   * again.
   */
  private GroupChatDetailsActivity target;

  /**
   * This and the following View fields keep each clickable view so unbind can detach its listener.
   * The listeners' anonymous classes hold the activity.
   */
  private View addContactsView;

  private View deleteView;

  private View leaveView;

  private View tvMediaAllView;

  private View tvMediaPhotosView;

  private View tvMediaVideosView;

  private View tvMediaGifsView;

  private View backView;

  private View viewAllView;

  @UiThread
  public GroupChatDetailsActivity_ViewBinding(GroupChatDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailsActivity_ViewBinding(final GroupChatDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws an IllegalStateException naming the
    // described field. A layout mismatch therefore fails at bind time rather than later as a null
    // field.
    target.rvChatMembers = Utils.findRequiredViewAsType(source, R.id.rvChatMembers, "field 'rvChatMembers'", RecyclerView.class);
    target.rvMediaList = Utils.findRequiredViewAsType(source, R.id.rvMediaList, "field 'rvMediaList'", RecyclerView.class);
    // Views that are both a field and a click target are found once, then cast and stored. The
    // same view object receives the listener.
    view = Utils.findRequiredView(source, R.id.llAddContacts, "field 'llAddContacts' and method 'onAddMemberClick'");
    target.llAddContacts = Utils.castView(view, R.id.llAddContacts, "field 'llAddContacts'", LinearLayout.class);
    addContactsView = view;
    // The debouncing listener drops a click arriving before the previous click's re-enable has run
    // on the main thread, so a double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClick();
      }
    });
    target.ibAddContact = Utils.findRequiredViewAsType(source, R.id.ibAddContact, "field 'ibAddContact'", ImageButton.class);
    target.swDisturb = Utils.findRequiredViewAsType(source, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeave, "field 'llLeave' and method 'onLeaveClick'");
    target.llLeave = Utils.castView(view, R.id.llLeave, "field 'llLeave'", LinearLayout.class);
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveClick();
      }
    });
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvMediaAll, "field 'tvMediaAll' and method 'onMediaAllClick'");
    target.tvMediaAll = Utils.castView(view, R.id.tvMediaAll, "field 'tvMediaAll'", AppCompatTextView.class);
    tvMediaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaPhotos, "field 'tvMediaPhotos' and method 'onMediaPhotosClick'");
    target.tvMediaPhotos = Utils.castView(view, R.id.tvMediaPhotos, "field 'tvMediaPhotos'", AppCompatTextView.class);
    tvMediaPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaPhotosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaVideos, "field 'tvMediaVideos' and method 'onMediaVideosClick'");
    target.tvMediaVideos = Utils.castView(view, R.id.tvMediaVideos, "field 'tvMediaVideos'", AppCompatTextView.class);
    tvMediaVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaVideosClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMediaGifs, "field 'tvMediaGifs' and method 'onMediaGifsClick'");
    target.tvMediaGifs = Utils.castView(view, R.id.tvMediaGifs, "field 'tvMediaGifs'", AppCompatTextView.class);
    tvMediaGifsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaGifsClick();
      }
    });
    // The layout id and the field name differ here, and for the back arrow and view-all views
    // below. Changing either side means changing both the id argument and the field reference.
    target.progressBarChatMembersList = Utils.findRequiredViewAsType(source, R.id.progressBarChatMembers, "field 'progressBarChatMembersList'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ibBack' and method 'onBackClick'");
    target.ibBack = Utils.castView(view, R.id.ivBackArrow, "field 'ibBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'viewAll' and method 'onViewAllMembersClick'");
    target.viewAll = Utils.castView(view, R.id.tvViewAll, "field 'viewAll'", TextView.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllMembersClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatDetailsActivity target = this.target;
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Handlers that still
    // read these fields after unbind would then meet null.
    target.rvChatMembers = null;
    target.rvMediaList = null;
    target.llAddContacts = null;
    target.ibAddContact = null;
    target.swDisturb = null;
    target.llDelete = null;
    target.llLeave = null;
    target.edtGroupName = null;
    target.tvMediaAll = null;
    target.tvMediaPhotos = null;
    target.tvMediaVideos = null;
    target.tvMediaGifs = null;
    target.progressBarChatMembersList = null;
    target.ibBack = null;
    target.viewAll = null;

    // Each clickable view loses its listener before the holder is cleared, so no later click
    // reaches the activity.
    addContactsView.setOnClickListener(null);
    addContactsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    tvMediaAllView.setOnClickListener(null);
    tvMediaAllView = null;
    tvMediaPhotosView.setOnClickListener(null);
    tvMediaPhotosView = null;
    tvMediaVideosView.setOnClickListener(null);
    tvMediaVideosView = null;
    tvMediaGifsView.setOnClickListener(null);
    tvMediaGifsView = null;
    backView.setOnClickListener(null);
    backView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
