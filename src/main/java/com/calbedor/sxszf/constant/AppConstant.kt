/*
 * Holds the fixed strings the app shares: the shared-preferences file name, remote JSON and page
 * addresses for the province site, and keys for passing values between screens.
 */
package com.calbedor.sxszf.constant

object AppConstant {
    /**
     * Name of the shared-preferences file.
     */
    val SP_NAME = "shan_xi_sp"
    /**
     * 文件下载列表
     */
     var DOCUMENTS =  "http://app.province.example/qita/kjt/documents.json"
    /**
     * 时间戳
     */
    val TIME_STAMP = "time_stamp"
    /**
     * 更新
     */
    val HOST_UPDATE = "http://app.province.example/qita/banbengengxin/201712/t20171203_353130.json"
    /**
     * 站点 json
     */
    val HOST = "http://app.province.example/site.json"
    /**互动交流 首页*/
    val HOST_MAIL = "http://wap.province.example/hd/szxx/"
    /**
     * Head page of the mail section, kept apart from the mobile entry in HOST_MAIL.
     */
    val HDJL_HEAD = "http://mail.province.example/szxx/sy/index.action"
    /**
     * 信息公开
     */
    val HOST_XXGK = "http://wap.province.example/zw/zfxxgk/"
    /**
     * 政府公报
     */
    val HOST_ZFGB = "http://www.province.example/zw/zfcbw/zfgb/2018zfgb/"
    /**
     * 机关通
     */
    val HOST_JGT = "http://app.province.example/model_2/zzjg/index.html"
    /**政务服务大厅*/
    val HOST_ZWDT = "http://services.province.example"
    /**
     * 微博
     */
    val HOST_WEIBO = "https://weibo.com/example"
    /**
     * 关于我们
     */
    val HOST_ABOUT = "http://app.province.example/qita/guanyuwomen/index.html"
    /**
     * 网站首页
     */
    val HOST_WAP = "http://wap.province.example"

    /**
     * Keys from here down name extras or arguments; URL and URL_JPUSH hold the same text, so
     * either key reads the same entry.
     */
    val URL = "url"
    val CHANNEL_NAME = "channel_name"
    val TITLE_NAME = "title_name"
    val TITLE_JPUSH = "title"
    val URL_JPUSH = "url"
    val MODEL = "model"
    val FROM_FLAG = "from_flag"
    /**
     * 加载中
     */
    val LOADING_TEXT = "正在加载。。。"
}
