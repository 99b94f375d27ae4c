package com.calbedor.sxszf.bean;

import com.github.library.MultiItemEntity;

import java.io.Serializable;

/**
 * One article, or a row the lists build from it: itemType picks the row's layout.
 */
public class News implements Serializable, MultiItemEntity {
    public String title;
    public String url;
    public String cname;
    public String documents;
    public String imgurl;
    public String updatedate;
    public int itemType;
    /** 1 when the article has audio */
    private int xwbj;
    /** a special-topic picture, shown wider */
    private boolean ztPic;

    public News() {
    }

    public News(int itemType) {
        this.itemType = itemType;
    }

    public News(int itemType, String cname, String documents) {
        this.itemType = itemType;
        this.cname = cname;
        this.documents = documents;
    }

    public int getXwbj() {
        return xwbj;
    }

    public boolean isZtPic() {
        return ztPic;
    }

    public void setZtPic(boolean ztPic) {
        this.ztPic = ztPic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
