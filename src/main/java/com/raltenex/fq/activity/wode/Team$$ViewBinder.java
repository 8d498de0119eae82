/*
 * Binds the team screen's back arrow, title and member list into Team, and clears them again in
 * unbind.
 */
package com.raltenex.fq.activity.wode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * Binds the Team views; only back gets a click listener.
 */
public class Team$$ViewBinder<T extends Team> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Team's handler takes no view argument, so p0 is dropped and onViewClicked is called bare.
    // The debouncing listener ignores clicks until the main thread runs the re-enable step it
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.team_list, "field 'teamList'");
    target.teamList = finder.castView(view, R.id.team_list, "field 'teamList'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the three fields that bind set.
    target.back = null;
    target.titleName = null;
    target.teamList = null;
  }
}
