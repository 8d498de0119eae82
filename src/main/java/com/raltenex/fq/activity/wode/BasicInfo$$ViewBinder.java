/*
 * Wires the basic-info screen for ButterKnife. bind finds the thirteen views by id and casts each
 * into the activity field of the same name. It attaches click listeners to the back arrow, the
 * save button and the change-password button, and all three call onViewClicked with the tapped
 * view. unbind nulls every one of those fields; BasicInfo calls it from onDestroy.
 */
package com.raltenex.fq.activity.wode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * Binds the BasicInfo views; back, tv_save and tv_update_password call onViewClicked.
 */
public class BasicInfo$$ViewBinder<T extends BasicInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away if the layout lacks this id; the quoted text names the
    // field and the handler in the error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores clicks that come in before the main thread runs the
    // re-enable step it posts after each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_truename, "field 'etTruename'");
    target.etTruename = finder.castView(view, R.id.et_truename, "field 'etTruename'");
    // The two sex radio buttons are bound separately, and BasicInfo reads and sets each one on its
    // own.
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // Save shares the back button's handler; onViewClicked picks the branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword' and method 'onViewClicked'");
    target.tvUpdatePassword = finder.castView(view, R.id.tv_update_password, "field 'tvUpdatePassword'");
    // Last listener: onViewClicked's tv_update_password branch checks the three password fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each of the thirteen fields that bind filled, so the activity stops holding the
    // layout's views.
    target.back = null;
    target.titleName = null;
    target.imgHead = null;
    target.tvMobile = null;
    target.etNickname = null;
    target.etTruename = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvSave = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.tvUpdatePassword = null;
  }
}
