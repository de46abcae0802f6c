/*
 * Binds account rows for the adapter, each row being one check box. The checked state is read from
 * the adapter's selection by position, and each toggle is passed back to the adapter with the item
 * and the position, so the selection lives in the adapter and not in the views.
 */
package com.altazo.common.view.presenters;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.adapters.BaseViewHolder;
import com.altazo.sdk.responses.AccountShortResponse;
import com.belredex.allysian.R;

/**
 * An account row with a check box; checking it is reported to the adapter's checked-change
 * listener.
 */
public class AccountShortPresenter extends AltazoRecyclerPresenter<AccountShortResponse, AccountShortPresenter.ViewHolder> {

    public AccountShortPresenter(AltazoRecyclerAdapter<AccountShortResponse> adapter) {
        super(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_account_short;
    }

    @Override
    protected ViewHolder createViewHolder(int itemViewType, ViewGroup parent) {
        return new ViewHolder(itemViewType, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, AccountShortResponse item, int position) {
        // The old listener is removed first; otherwise setChecked below would report a change for
        // the item a recycled row showed before.
        holder.check.setOnCheckedChangeListener(null);
        // A null or empty display falls back to the account_row string, formatted with the account
        // id.
        holder.check.setText(item.getDisplay() != null && !item.getDisplay().isEmpty() ? item.getDisplay()
                : holder.itemView.getContext().getString(R.string.account_row, item.getAccountId()));
        holder.check.setChecked(adapter.isSelected(position));
        // The lambda captures this bind's item and position, so it is set after setChecked and
        // replaced on every bind.
        holder.check.setOnCheckedChangeListener((button, checked) -> adapter.onItemCheckedChange(item, button, position, checked));
    }

    public static class ViewHolder extends BaseViewHolder {
        final CheckBox check;

        public ViewHolder(int layout, ViewGroup parent) {
            super(layout, parent);
            check = itemView.findViewById(R.id.account_check);
        }
    }
}
