package com.calbedor.sxszf.callback;

/**
 * Receives the body of a successful response, or the HTTP status (-1 when no response came).
 */
public interface EnqueneCallBack {
    void onResponse(String json);

    void onFailure(int errorCode);
}
