package com.calbedor.sxszf.inter;

import android.content.res.Resources;
import android.view.View;

/**
 * 提供设置主题的方法
 */
public interface ColorUiInterface {

    /**
     * 获取看内容所在的view
     */
    View getView();

    /**
     * 加载对应的主题
     */
    void setTheme(Resources.Theme theme);

}
