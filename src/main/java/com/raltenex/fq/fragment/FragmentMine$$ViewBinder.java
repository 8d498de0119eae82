/*
 * Wires the "mine" screen's layout into a FragmentMine instance. bind looks up 23 views by id from
 * source, stores each in the matching field of target, and gives 17 of them a click listener that
 * forwards to target.onViewClicked. unbind sets the same 23 fields back to null. bind must run
 * before the fragment reads any of these fields, and after unbind those fields are null again.
 */
package com.raltenex.fq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

/**
 * The type parameter lets the same binder fill a FragmentMine or any subclass of it, since every
 * field it writes is declared on FragmentMine.
 */
public class FragmentMine$$ViewBinder<T extends FragmentMine> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated layout, and the order of lookups does not matter because each one is
     * independent; the first missing or mistyped view throws and leaves later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below attaches to the view found
        // just before it, which is the same object stored in the field.
        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the field and method in that error so a layout mismatch is easy to trace.
        view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onViewClicked'");
        // castView casts to the field's declared type and reports the field name if the cast
        // fails.
        target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // finished being dispatched, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method with the clicked view, and onViewClicked
                // tells the views apart by switching on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vip_text, "field 'tvVipText' and method 'onViewClicked'");
        target.tvVipText = finder.castView(view, R.id.tv_vip_text, "field 'tvVipText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llVip gets a field but no listener, because its id is not in onViewClicked's id list.
        view = finder.findRequiredView(source, R.id.ll_vip, "field 'llVip'");
        target.llVip = finder.castView(view, R.id.ll_vip, "field 'llVip'");
        // tvBeans is display-only; the fragment writes the bean count into it after the user-info
        // request returns.
        view = finder.findRequiredView(source, R.id.tv_beans, "field 'tvBeans'");
        target.tvBeans = finder.castView(view, R.id.tv_beans, "field 'tvBeans'");
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_quit, "field 'llQuit' and method 'onViewClicked'");
        target.llQuit = finder.castView(view, R.id.ll_quit, "field 'llQuit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_carry_on, "field 'llCarryOn' and method 'onViewClicked'");
        target.llCarryOn = finder.castView(view, R.id.ll_carry_on, "field 'llCarryOn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_auction, "field 'llAuction' and method 'onViewClicked'");
        target.llAuction = finder.castView(view, R.id.ll_auction, "field 'llAuction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
        target.llFinish = finder.castView(view, R.id.ll_finish, "field 'llFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
        target.llEnd = finder.castView(view, R.id.ll_end, "field 'llEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field for this id is declared as LinearLayout despite its name, so the layout must
        // hold a LinearLayout (or a subclass) here, for example, or castView fails.
        view = finder.findRequiredView(source, R.id.tv_mine_lucky, "field 'tvMineLucky' and method 'onViewClicked'");
        target.tvMineLucky = finder.castView(view, R.id.tv_mine_lucky, "field 'tvMineLucky'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_sell, "field 'tvMineSell' and method 'onViewClicked'");
        target.tvMineSell = finder.castView(view, R.id.tv_mine_sell, "field 'tvMineSell'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_beans, "field 'tvMineBeans' and method 'onViewClicked'");
        target.tvMineBeans = finder.castView(view, R.id.tv_mine_beans, "field 'tvMineBeans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_card, "field 'tvMineCard' and method 'onViewClicked'");
        target.tvMineCard = finder.castView(view, R.id.tv_mine_card, "field 'tvMineCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_team, "field 'tvMineTeam' and method 'onViewClicked'");
        target.tvMineTeam = finder.castView(view, R.id.tv_mine_team, "field 'tvMineTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_code, "field 'tvMineCode' and method 'onViewClicked'");
        target.tvMineCode = finder.castView(view, R.id.tv_mine_code, "field 'tvMineCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_seller, "field 'tvMineSeller' and method 'onViewClicked'");
        target.tvMineSeller = finder.castView(view, R.id.tv_mine_seller, "field 'tvMineSeller'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_info, "field 'tvMineInfo' and method 'onViewClicked'");
        target.tvMineInfo = finder.castView(view, R.id.tv_mine_info, "field 'tvMineInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vip and vip1 are the two badge images the fragment makes visible according to the user's
        // level, and neither one takes clicks.
        view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
        target.vip = finder.castView(view, R.id.vip, "field 'vip'");
        view = finder.findRequiredView(source, R.id.vip1, "field 'vip1'");
        target.vip1 = finder.castView(view, R.id.vip1, "field 'vip1'");
        // llPm and llApply are stored for the fragment's use only, with no click handling
        // attached.
        view = finder.findRequiredView(source, R.id.ll_pm, "field 'llPm'");
        target.llPm = finder.castView(view, R.id.ll_pm, "field 'llPm'");
        view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply'");
        target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'");
    }

    /**
     * Clears each of the 23 fields set in bind so the fragment no longer refers to views from a
     * destroyed layout; the fragment calls this from onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.imgFace = null;
        target.tvUserName = null;
        target.tvVipText = null;
        target.llVip = null;
        target.tvBeans = null;
        target.tvSetting = null;
        target.llQuit = null;
        target.llCarryOn = null;
        target.llAuction = null;
        target.llFinish = null;
        target.llEnd = null;
        target.tvMineLucky = null;
        target.tvMineSell = null;
        target.tvMineBeans = null;
        target.tvMineCard = null;
        target.tvMineTeam = null;
        target.tvMineCode = null;
        target.tvMineSeller = null;
        target.tvMineInfo = null;
        target.vip = null;
        target.vip1 = null;
        target.llPm = null;
        target.llApply = null;
    }
}
