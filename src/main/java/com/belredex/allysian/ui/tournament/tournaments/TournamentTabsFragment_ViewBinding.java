/*
 * Finds the fragment's list and swipe-refresh views in its root view and assigns them to the
 * fragment's fields; unbind sets both fields back to null.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentTabsFragment_ViewBinding implements Unbinder {
  private TournamentTabsFragment target;

  public TournamentTabsFragment_ViewBinding(TournamentTabsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain both views.
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TournamentTabsFragment target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChannels = null;
    target.refreshLayout = null;
  }
}
