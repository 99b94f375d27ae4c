package com.calbedor.sxszf.bean;

import java.util.List;

/**
 * The site: one model per bottom tab, each naming its channels URL.
 */
public class Site {
    public List<Model> model;

    public static class Model {
        public String channels;
    }
}
