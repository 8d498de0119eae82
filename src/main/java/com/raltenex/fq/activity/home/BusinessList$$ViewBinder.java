/*
 * Connects BusinessList to its layout. bind looks up twelve views by id in the source, casts each
 * into the matching field of the target, and gives four of them a click listener that forwards to
 * the target's onViewClicked. unbind clears the same twelve fields. bind must run after the
 * content view exists, because every lookup is required.
 */
package com.raltenex.fq.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessList$$ViewBinder<T extends BusinessList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the layout lacks that id; its description string only
   * names the field, and the method if any, for that failure message. The single view local is
   * reused, so each setOnClickListener must come right after the lookup it belongs to, or it would
   * land on the next view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed. It then passes the tapped view to onViewClicked, so one method can switch on the
    // view's id for all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.img_state, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.img_state, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onViewClicked'");
    target.rlState = finder.castView(view, R.id.rl_state, "field 'rlState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nearby, "field 'nearby'");
    target.nearby = finder.castView(view, R.id.nearby, "field 'nearby'");
    view = finder.findRequiredView(source, R.id.img_nearby, "field 'imgNearby'");
    target.imgNearby = finder.castView(view, R.id.img_nearby, "field 'imgNearby'");
    view = finder.findRequiredView(source, R.id.rl_nearby, "field 'rlNearby' and method 'onViewClicked'");
    target.rlNearby = finder.castView(view, R.id.rl_nearby, "field 'rlNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.business_list, "field 'businessList'");
    target.businessList = finder.castView(view, R.id.business_list, "field 'businessList'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields bind set, so any later read of them in the target gets null; the
   * click listeners attached in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleName = null;
    target.state = null;
    target.imgState = null;
    target.rlState = null;
    target.nearby = null;
    target.imgNearby = null;
    target.rlNearby = null;
    target.editText = null;
    target.businessList = null;
    target.smartRefreshLayout = null;
    target.imgSearch = null;
  }
}
