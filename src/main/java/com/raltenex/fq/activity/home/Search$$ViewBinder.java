/*
 * Looks up each widget of the search screen by resource id inside a source view or activity,
 * stores it in the matching field of a Search instance, and attaches click listeners to the
 * widgets that should react to taps. bind runs once after the layout is set, and unbind later
 * clears the same fields so the target no longer holds its views. Every clickable widget forwards
 * to the target's single onViewClicked, which tells them apart by id.
 */
package com.raltenex.fq.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Search$$ViewBinder<T extends Search> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the id is missing from the inflated layout, findRequiredView
   * throws with the quoted description, so binding fails at once instead of leaving a null field.
   * castView converts the found View to the field's declared type and names the field if the types
   * do not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field store and listener must come right after
    // its own lookup, before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap on back or search does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent' and method 'onViewClicked'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Widgets bound without a listener, such as the tag container and the text labels, are only
    // stored for the activity to fill or restyle.
    view = finder.findRequiredView(source, R.id.flexbox_layout, "field 'flexboxLayout'");
    target.flexboxLayout = finder.castView(view, R.id.flexbox_layout, "field 'flexboxLayout'");
    view = finder.findRequiredView(source, R.id.ll_rmss, "field 'llRmss'");
    target.llRmss = finder.castView(view, R.id.ll_rmss, "field 'llRmss'");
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
    // Taps on the bids, price and state rows are caught by the whole row layout rather than by its
    // inner label or icon, which only display the current choice.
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
    view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
    target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
    view = finder.findRequiredView(source, R.id.sale_list, "field 'saleList'");
    target.saleList = finder.castView(view, R.id.sale_list, "field 'saleList'");
    // Only the reference is stored here; the refresh and load-more listeners are attached later by
    // the activity.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Clears exactly the set of fields that bind filled, so any later use of these widgets through
   * the target sees null. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.searchContent = null;
    target.imgSearch = null;
    target.flexboxLayout = null;
    target.llRmss = null;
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
    target.searchResult = null;
    target.saleList = null;
    target.smartRefreshLayout = null;
  }
}
