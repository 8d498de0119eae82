/*
 * Binds termValidity and detailsMoney of a CardAdapter.MyViewHolder to views found by id in the
 * item view, and nulls both fields in unbind.
 */
package com.raltenex.fq.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class CardAdapter$MyViewHolder$$ViewBinder<T extends CardAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups are required; each message names the field whose id was not found.
        view = finder.findRequiredView(source, R.id.term_validity, "field 'termValidity'");
        target.termValidity = finder.castView(view, R.id.term_validity, "field 'termValidity'");
        view = finder.findRequiredView(source, R.id.details_money, "field 'detailsMoney'");
        target.detailsMoney = finder.castView(view, R.id.details_money, "field 'detailsMoney'");
    }

    @Override public void unbind(T target) {
        target.termValidity = null;
        target.detailsMoney = null;
    }
}
