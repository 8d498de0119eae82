/*
 * Connects an address row's holder to its layout: bind looks up each of the seven ids in the
 * source view, casts it to the field's declared type and stores it in the holder, and unbind sets
 * the same seven fields back to null. AddressAdapter's ViewHolder reaches this through
 * ButterKnife.bind in its constructor, so the fields are filled before any onBindViewHolder call
 * reads them.
 */
package com.raltenex.fq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltenex.fq.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is what its error
    // reports, so each of these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_tel, "field 'addressTel'");
    target.addressTel = finder.castView(view, R.id.address_tel, "field 'addressTel'");
    view = finder.findRequiredView(source, R.id.address_content, "field 'addressContent'");
    target.addressContent = finder.castView(view, R.id.address_content, "field 'addressContent'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelect'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.write_address, "field 'writeAddress'");
    target.writeAddress = finder.castView(view, R.id.write_address, "field 'writeAddress'");
    view = finder.findRequiredView(source, R.id.del_address, "field 'delAddress'");
    target.delAddress = finder.castView(view, R.id.del_address, "field 'delAddress'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
  }

  @Override public void unbind(T target) {
    target.addressName = null;
    target.addressTel = null;
    target.addressContent = null;
    target.imgSelect = null;
    target.writeAddress = null;
    target.delAddress = null;
    target.addr = null;
  }
}
