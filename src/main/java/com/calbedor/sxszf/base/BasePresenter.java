/*
 * Shared state for presenters: the callback that receives results or errors, and one Gson
 * instance.
 */
package com.calbedor.sxszf.base;

import com.calbedor.sxszf.callback.BeanCallBack;
import com.google.gson.Gson;

public class BasePresenter {
    protected BeanCallBack beanCallBack;
    protected Gson gson = new Gson();
}
