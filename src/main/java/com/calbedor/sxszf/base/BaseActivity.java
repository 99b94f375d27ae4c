/*
 * Subclasses supply a layout and two setup hooks that onCreate calls once. Views are bound first,
 * so both hooks can use annotated fields, but fields set in initData are still unset during
 * initView. The startActivity overload with a key sends one Serializable extra, which the screens
 * here read back with getSerializableExtra under the same MODEL key.
 */
package com.calbedor.sxszf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.calbedor.sxszf.controler.DataController;

import java.io.Serializable;

/**
 * Sets the layout from initLayout, binds the annotated views, then runs initView and initData.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected DataController cot = new DataController();

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(String key, Serializable value, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }
}
