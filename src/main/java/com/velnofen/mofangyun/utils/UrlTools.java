/*
 * Holds the base URLs that requests are built on: one mutable base, Services, plus fixed bases for
 * alternate servers, store, news, help, app update, PDF, upload and websocket endpoints.
 */
package com.velnofen.mofangyun.utils;

public class UrlTools {

    /**
     * Not final: VersionUpdataUtil.setVersionUpdata reassigns it after each version result, so
     * code reading it before that result sees this initial value.
     */
    public static String Services = "http://www.app-server.example/magicCloud/app/";

    public static final String Formal = "http://www.app-server.example/magicCloud/app/";
    public static final String Test = "http://www.app-server.example/magic_cloud2.0_test/app/";
    public static final String FormalSh = "http://www.app-server.example/magic_cloud2.0_shenhe/app/";
    public static final String TestL = "http://192.168.1.71:8080/shop-web/app/";
    public static final String TestLZ = "http://192.168.1.78:8080/shop-web/app/";

    public static final String SellerAddressTest = "http://www.app-server.example/shop-web/app/";//门店地址
    public static final String SellerAddress = "http://www.app-server.example/shop-web/app/";

    public static final String NewsInfoList = "http://www.app-server.example/magic_cloud2.0_shenhe/helper/";//新闻列表
    public static final String NewsInfoDetail = "http://www.app-server.example/magic_cloud2.0_shenhe/app/";//新闻详情

    public static final String HelpAndFeedback = "http://www.app-server.example/mp/app/index.html#/personal_help_box/personal_help_details?";//帮助中心

    public static final String AppUpdateUrl = "http://203.0.113.10:9000/mofang/am/api/";//App更新

    public static final String PdfUrl = "http://www.app-server.example/file/upload/mofangyun/pdf/";
    /**
     * Built from the Test base rather than Services, so reassigning Services does not move the
     * upload endpoint.
     */
    public static final String UploadUrl = Test + "uploadDailyImg";

    public static final String WSUrl = "ws://203.0.113.11:9109/magicCloud/app/websocket/";
}
