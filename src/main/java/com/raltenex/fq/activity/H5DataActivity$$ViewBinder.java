/*
 * Binds the WebView, title text and back button of an H5DataActivity by view ID through
 * ButterKnife's Finder, and sends back taps, debounced, to target.onViewClicked. unbind sets all
 * three fields back to null but leaves the click listener on the view.
 */
package com.raltenex.fq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltenex.fq.R;

public class H5DataActivity$$ViewBinder<T extends com.raltenex.fq.activity.H5DataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_webView, "field 'msgWebView'");
        target.msgWebView = finder.castView(view, R.id.msg_webView, "field 'msgWebView'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // back is bound both as a field and to the click handler; the other two views have no
        // handler.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.msgWebView = null;
        target.titleName = null;
        target.back = null;
    }
}
