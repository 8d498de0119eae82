/*
 * Connects the four view fields of a TeamAdapter.MyViewHolder to the views in its row by resource
 * id, and sets them to null in unbind. bind calls findRequiredView and then castView for each
 * field. The lookup fails if the layout has no view with that id, and the cast fails if the view's
 * type does not match the field's type.
 */
package com.raltenex.fq.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class TeamAdapter$MyViewHolder$$ViewBinder<T extends TeamAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_portrait, "field 'Portrait'");
    target.Portrait = finder.castView(view, R.id.img_portrait, "field 'Portrait'");
    view = finder.findRequiredView(source, R.id.nice_name, "field 'niceName'");
    target.niceName = finder.castView(view, R.id.nice_name, "field 'niceName'");
    view = finder.findRequiredView(source, R.id.tv_population, "field 'population'");
    target.population = finder.castView(view, R.id.tv_population, "field 'population'");
    view = finder.findRequiredView(source, R.id.join_time, "field 'joinTime'");
    target.joinTime = finder.castView(view, R.id.join_time, "field 'joinTime'");
  }

  @Override
  public void unbind(T target) {
    target.Portrait = null;
    target.niceName = null;
    target.population = null;
    target.joinTime = null;
  }
}
