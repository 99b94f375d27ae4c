/*
 * Subclasses supply a layout, a setListener hook and an initData hook, all called from
 * onCreateView each time the view is created, so data loading repeats whenever the fragment's view
 * is rebuilt. context is the hosting activity, taken at that point. startActivity with a key sends
 * one Serializable extra and needs context set, so it works only after onCreateView has run.
 */
package com.calbedor.sxszf.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calbedor.sxszf.controler.DataController;

import java.io.Serializable;

/**
 * Inflates initLayout and binds its views, then runs setListener before initData, so the adapters
 * set up in setListener are there when the data arrives.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected DataController cot = new DataController();

    public abstract int initLayout();

    public abstract void setListener();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        setListener();
        initData();
        return view;
    }

    public void startActivity(String key, Serializable value, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }
}
