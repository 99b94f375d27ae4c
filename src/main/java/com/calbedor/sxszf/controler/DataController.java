/*
 * Fetches JSON over HTTP and parses it with one shared Gson into the bean class each public method
 * names, then hands the bean, or the error code, to the caller's callback. Every public method
 * ends up in get. Only getDocuments passes the caller's form; the others send an empty one, so
 * their requests carry no query fields. Callbacks run on OkHttp's background thread, so callers
 * must move any view work to the main thread.
 */
package com.calbedor.sxszf.controler;

import com.calbedor.sxszf.bean.Channels;
import com.calbedor.sxszf.bean.Documents;
import com.calbedor.sxszf.bean.PicBean;
import com.calbedor.sxszf.bean.ShengZhengFu;
import com.calbedor.sxszf.bean.Site;
import com.calbedor.sxszf.bean.Update;
import com.calbedor.sxszf.callback.BeanCallBack;
import com.calbedor.sxszf.callback.EnqueneCallBack;
import com.calbedor.sxszf.utils.network.OkHttpUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;

/**
 * @See 数据请求: fetches the portal's JSON and hands the parsed bean, or the error code, to the
 * callback (on OkHttp's thread).
 */
public class DataController {

    private final Gson gson = new Gson();

    /** 站点 */
    public void getRequest(String url, BeanCallBack beanCallBack) {
        get(url, new FormBody.Builder().build(), Site.class, beanCallBack);
    }

    /** 更新 */
    public void geUpdate(String url, BeanCallBack beanCallBack) {
        get(url, new FormBody.Builder().build(), Update.class, beanCallBack);
    }

    /** 启动图 */
    public void getPic(String url, BeanCallBack beanCallBack) {
        get(url, new FormBody.Builder().build(), PicBean.class, beanCallBack);
    }

    /** 文章列表 */
    public void getDocuments(String url, FormBody formBody, BeanCallBack beanCallBack) {
        get(url, formBody, Documents.class, beanCallBack);
    }

    /** 分组栏目 */
    public void getShengZhengFu(String url, BeanCallBack beanCallBack) {
        get(url, new FormBody.Builder().build(), ShengZhengFu.class, beanCallBack);
    }

    /** 栏目 */
    public void getChannels(String url, BeanCallBack beanCallBack) {
        get(url, new FormBody.Builder().build(), Channels.class, beanCallBack);
    }

    private void get(String url, FormBody formBody, final Class<?> type, final BeanCallBack beanCallBack) {
        OkHttpUtil.enqueueGet(url, formBody, new EnqueneCallBack() {
            @Override
            public void onResponse(String json) {
                // The bean is passed on as Object and the caller casts it to the class it asked
                // for; an empty body parses to null, which is passed on as is.
                beanCallBack.callBackBean(gson.fromJson(json, type));
            }

            @Override
            public void onFailure(int errorCode) {
                // errorCode is the HTTP status, or -1 when no response came, as OkHttpUtil reports
                // it.
                beanCallBack.callBackError(errorCode);
            }
        });
    }
}
