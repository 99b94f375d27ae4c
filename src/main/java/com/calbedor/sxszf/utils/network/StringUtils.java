package com.calbedor.sxszf.utils.network;

public class StringUtils {

    /**
     * Portal titles carry HTML: tags are dropped and the common entities turned into characters.
     */
    public static String replaceStr(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&quot;", "\"")
                .replace("&ldquo;", "“")
                .replace("&rdquo;", "”")
                .replace("&mdash;", "—")
                .replace("&middot;", "·")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .trim();
    }
}
