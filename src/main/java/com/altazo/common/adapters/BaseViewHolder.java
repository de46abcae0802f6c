package com.altazo.common.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row holder that inflates its layout into the parent and binds its ButterKnife fields, so a
 * subclass can use them right after super(...).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(int layout, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        ButterKnife.bind(this, itemView);
    }
}
