/*
 * A base activity that sets the creation order for every page: set the layout from getLayoutId(),
 * bind views with ButterKnife, then run initView() and initData().
 */
package com.velrozo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    protected Context mContext;
    protected boolean flag_need_show_loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the layout set first, or the annotated fields find no views.
        ButterKnife.bind(this);
        // Views are set up before any data is loaded into them.
        initView();
        initData();
    }

    /** Pages here show no progress dialog: there is none to dismiss. */
    protected void dismissProgressDialog() {
    }
}
