/*
 * Connects FragmentSale's fields and click handler to the views in its layout through ButterKnife.
 * bind finds each id in the given source, casts it to the field's type and stores it on the
 * target. The back, pretermit, rl_bids_number, rl_price and rl_state views all send clicks to the
 * same onViewClicked, which tells them apart by view id. unbind nulls the same fourteen fields
 * that bind sets, so bind must run before any of these fields is read.
 */
package com.raltenex.fq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class FragmentSale$$ViewBinder<T extends FragmentSale> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // findRequiredView fails if the id is not in source, so binding stops at the first missing
        // view; the quoted description names the field and method so that failure is readable.
        view = finder.findRequiredView(source, R.id.back, "field 'img_back' and method 'onViewClicked'");
        // castView returns the found view as the field's declared type, here an ImageView, so a
        // layout view of another type fails at this point rather than later.
        target.img_back = finder.castView(view, R.id.back, "field 'img_back'");
        // ButterKnife's debouncing listener ignores a further click until the current one has been
        // handled; doClick passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only shown or changed from code get a field but no click listener.
        view = finder.findRequiredView(source, R.id.sale_list, "field 'saleList'");
        target.saleList = finder.castView(view, R.id.sale_list, "field 'saleList'");
        view = finder.findRequiredView(source, R.id.pretermit, "field 'pretermit' and method 'onViewClicked'");
        target.pretermit = finder.castView(view, R.id.pretermit, "field 'pretermit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bids_number, "field 'bidsNumber'");
        target.bidsNumber = finder.castView(view, R.id.bids_number, "field 'bidsNumber'");
        view = finder.findRequiredView(source, R.id.img_number, "field 'imgNumber'");
        target.imgNumber = finder.castView(view, R.id.img_number, "field 'imgNumber'");
        view = finder.findRequiredView(source, R.id.rl_bids_number, "field 'rlBidsNumber' and method 'onViewClicked'");
        target.rlBidsNumber = finder.castView(view, R.id.rl_bids_number, "field 'rlBidsNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
        target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        view = finder.findRequiredView(source, R.id.img_state, "field 'imgState'");
        target.imgState = finder.castView(view, R.id.img_state, "field 'imgState'");
        view = finder.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onViewClicked'");
        target.rlState = finder.castView(view, R.id.rl_state, "field 'rlState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.img_back = null;
        target.saleList = null;
        target.pretermit = null;
        target.bidsNumber = null;
        target.imgNumber = null;
        target.rlBidsNumber = null;
        target.price = null;
        target.imgPrice = null;
        target.rlPrice = null;
        target.state = null;
        target.imgState = null;
        target.rlState = null;
        target.titleName = null;
        target.smartRefreshLayout = null;
    }
}
