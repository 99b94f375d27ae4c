package com.calbedor.sxszf.callback;

/**
 * Receives a parsed bean, or the error code of a failed request.
 */
public interface BeanCallBack {
    void callBackBean(Object beanObj);

    void callBackError(int errorCode);
}
