/*
 * Wires the category screen's views into an AllCotegory instance. bind looks up each required view
 * by id, casts it into the matching field and gives the back button a debounced click listener
 * that calls onViewClicked. unbind nulls the same four fields so the activity stops holding the
 * views.
 */
package com.raltenex.fq.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class AllCotegory$$ViewBinder<T extends AllCotegory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error reported when a required view is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    target.recyclerViewCategory = finder.castView(view, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    view = finder.findRequiredView(source, R.id.recyclerView_child_category, "field 'recyclerViewChildCategory'");
    target.recyclerViewChildCategory = finder.castView(view, R.id.recyclerView_child_category, "field 'recyclerViewChildCategory'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener goes on the view just cast into back, so that one view both fills the field and
    // triggers onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind set; the click listener stays attached to the view itself.
    target.recyclerViewCategory = null;
    target.recyclerViewChildCategory = null;
    target.back = null;
    target.titleName = null;
  }
}
