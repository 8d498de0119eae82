/*
 * Puts the card_list view found in source into FragmentCard's cardList on bind, and sets cardList
 * back to null on unbind, for ButterKnife.bind and ButterKnife.unbind.
 */
package com.raltenex.fq.fragment.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

/**
 * Binds the card list of FragmentCard.
 */
public class FragmentCard$$ViewBinder<T extends FragmentCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.card_list, "field 'cardList'");
  }

  @Override
  public void unbind(T target) {
    target.cardList = null;
  }
}
