/*
 * Gathers the order, party, customer, price and product details of one contract PDF request.
 * Everything is set through the constructor, and the class has no getters or setters.
 */
package com.velnofen.mofangyun.params;

import java.util.List;

/**
 * Body of the generatePdf request, serialized with Gson, so the field names are the JSON keys.
 * jiafang/yifang are the two contract parties, jiadaibiao/yidaibiao their representatives.
 */
public class GeneratePdf {
    private String orderNum;
    private String orderId;
    private String title;
    private String jiafang;
    private String yifang;
    private String customerName;
    private String customerPhone;
    private String addr;
    /**
     * total and realPayPrice are doubles, so they keep binary floating-point precision and are
     * written out as numbers, not as formatted text.
     */
    private double total;
    private double realPayPrice;
    private String explain;
    private String sellerName;
    private String sellerPhone;
    private String jiadaibiao;
    private String yidaibiao;
    /**
     * The list reference is kept as passed, so any later change the caller makes to that list
     * shows up in this request.
     */
    private List<Product> products;

    /**
     * Takes sixteen positional arguments, ten of them String in a row, so swapping two arguments
     * such as sellerName and sellerPhone compiles silently.
     */
    public GeneratePdf(String orderNum, String orderId, String title, String jiafang, String yifang,
                       String customerName, String customerPhone, String addr, double total,
                       double realPayPrice, String explain, String sellerName, String sellerPhone,
                       String jiadaibiao, String yidaibiao, List<Product> products) {
        this.orderNum = orderNum;
        this.orderId = orderId;
        this.title = title;
        this.jiafang = jiafang;
        this.yifang = yifang;
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.addr = addr;
        this.total = total;
        this.realPayPrice = realPayPrice;
        this.explain = explain;
        this.sellerName = sellerName;
        this.sellerPhone = sellerPhone;
        this.jiadaibiao = jiadaibiao;
        this.yidaibiao = yidaibiao;
        this.products = products;
    }
}
