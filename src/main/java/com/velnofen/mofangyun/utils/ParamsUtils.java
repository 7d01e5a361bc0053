/*
 * Builds the JSON request bodies, as strings, for order, customer, task, communication and PDF
 * requests. All but the PDF builder fill an org.json JSONObject from their arguments and return
 * its text; paged list requests keep paging at the top level and nest their filters under a
 * "param" object. The methods share no state and can be called in any order. Optional filters are
 * added only when they carry a value. A JSONException is printed and swallowed, so the caller gets
 * whatever was built up to that point, or an empty string from the two customer list builders. The
 * PDF builder instead maps the order lines into Product objects and serializes a GeneratePdf with
 * Gson.
 */
package com.velnofen.mofangyun.utils;

import com.google.gson.Gson;
import com.velnofen.mofangyun.model.Coupon;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.params.GeneratePdf;
import com.velnofen.mofangyun.params.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {

    /*
     * 获取订单列表参数
     * */
    public static String getOrderListParams(int page, int pageSize, boolean ispage,
                                            int sellerId, Integer shopId, Integer orderState, String search, Integer orderType) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Paging fields stay at the top level, while the filters go into the nested "param"
            // object built next.
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("ispage", ispage);

            JSONObject param = new JSONObject();
            param.put("sellerId", sellerId);
            // shopId is put as given; with org.json, putting a null value removes the key instead
            // of writing null.
            param.put("shopId", shopId);

            // A state of 0 is treated like null, so orderState = 0 and orderState = null produce
            // the same request, with no orderState key.
            if (orderState != null && orderState != 0) {
                param.put("orderState", orderState);
            }

            // Only the exact empty string is skipped; a null search passes this test, and putting
            // null leaves the key out anyway.
            if (!"".equals(search)) {
                param.put("search", search);
            }

            if (orderType != null) {
                // orderType is sent as text, so 2 becomes "2", unlike the numeric filters above.
                param.put("orderType",orderType+"");
            }

            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取订单详情
     * */
    public static String getOrderDetailParams(Integer orderId) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The body is only the id, e.g. {"orderId":12}; a null id yields {}.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*
     * 用户提交订单
     * */
    public static String getCommitOrderParams(String orderCode,
                                              Integer shopId,
                                              Integer sellerId,
                                              Integer customerId,
                                              String consignee,
                                              String consigneePhone,
                                              String consigneeAddress,
                                              String province,
                                              String city,
                                              String district,
                                              String realPayPrice,
                                              String remarks,
                                              String depositPrice,
                                              String isUseActivityCard,
                                              String payStatus,
                                              Integer activityId,
                                              Integer typistId,
                                              List<OrderDetial.ProductInfoList> productInfoLists,
                                              double orderPrice,
                                              JSONArray jsonArray,
                                              String createTime,
                                              Integer explainId,
                                              List<OrderDetial.OrderGiving> orderGivingList,
                                              Integer orderType,
                                              Map<String, Coupon> couponMap) {
        // productInfoLists and couponMap are iterated without null checks, so both must be
        // non-null; orderGivingList may be null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("shopId", shopId);
            jsonObject.put("sellerId", sellerId);
            jsonObject.put("customerId", customerId);
            jsonObject.put("consignee", consignee);
            jsonObject.put("consigneePhone", consigneePhone);
            jsonObject.put("consigneeAddress", consigneeAddress);
            // The province, city and district arguments are sent under the provinceCode, cityCode
            // and districtCode keys.
            jsonObject.put("provinceCode", province);
            jsonObject.put("cityCode", city);
            jsonObject.put("districtCode", district);
            jsonObject.put("realPayPrice", realPayPrice);
            jsonObject.put("remarks", remarks);
            jsonObject.put("depositPrice", depositPrice);
            jsonObject.put("isUseActivityCard", isUseActivityCard);
            jsonObject.put("payStatus", payStatus);
            jsonObject.put("activityId", activityId);
            jsonObject.put("typistId", typistId);
            jsonObject.put("createTime", createTime);
            jsonObject.put("explainId", explainId);
            jsonObject.put("orderType", orderType);

            JSONArray productArray = new JSONArray();
            // Running sum of line totals, used only when the caller passes an orderPrice of 0.
            double mOrderPrice = 0;
            for (OrderDetial.ProductInfoList product : productInfoLists) {
                JSONObject JproductObject = new JSONObject();
                JproductObject.put("imageUrl", product.getImageUrl());
                JproductObject.put("productModel", product.getProductModel());
                JproductObject.put("num", product.getNum());
                JproductObject.put("price", product.getPrice());
                JproductObject.put("productName", product.getProductName());
                JproductObject.put("totalPrice", product.getTotalPrice());
                productArray.put(JproductObject);
                mOrderPrice += product.getTotalPrice();
            }
            jsonObject.put("productInfoList", productArray);
            // Example: orderPrice 0 with line totals 100.0 and 50.5 sends 150.5; any non-zero
            // orderPrice, e.g. 120.0, is sent unchanged, whatever the lines add up to.
            if (orderPrice == 0) {
                jsonObject.put("orderPrice", mOrderPrice);
            } else {
                jsonObject.put("orderPrice", orderPrice);
            }
            // The caller's jsonArray is placed under "num" as given, separate from the per-line
            // num fields above.
            jsonObject.put("num", jsonArray);

            // A null list omits the orderGiving key entirely, while an empty list sends an empty
            // array.
            if (orderGivingList != null) {
                JSONArray orderGivingArray = new JSONArray();
                for (int i = 0; i < orderGivingList.size(); i++) {
                    JSONObject orderGivingObject = new JSONObject();
                    // Each gift entry repeats the order-level activityId rather than taking one
                    // from the gift itself.
                    orderGivingObject.put("activityId", activityId);
                    orderGivingObject.put("giftId", orderGivingList.get(i).getGiftId());
                    orderGivingObject.put("gift", orderGivingList.get(i).getGift());
                    orderGivingArray.put(orderGivingObject);
                }
                jsonObject.put("orderGiving", orderGivingArray);
            }

            // Only coupon ids are sent: map keys are ignored and null values skipped, so a map
            // holding two coupons and one null value yields an ids array of two.
            JSONArray couponArray = new JSONArray();
            for (Map.Entry<String, Coupon> entry : couponMap.entrySet()) {
                if (entry.getValue() != null) {
                    couponArray.put(entry.getValue().getId());
                }
            }
            jsonObject.put("ids", couponArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*
     * 修改订单
     * */
    public static String getEditOrderParams(Integer orderId,
                                            Integer customerId,
                                            String consignee,
                                            String consigneePhone,
                                            String consigneeAddress,
                                            String province,
                                            String city,
                                            String district,
                                            String realPayPrice,
                                            String remarks,
                                            String depositPrice,
                                            String isUseActivityCard,
                                            String payStatus,
                                            List<OrderDetial.ProductInfoList> productInfoLists,
                                            JSONArray jsonArray,
                                            Integer orderType,
                                            Integer orderStatus,
                                            Double thisPayPrice) {
        // The edit body is keyed by orderId; it has none of the shop, seller, activity or coupon
        // fields of the commit builder, and no caller-supplied total.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("customerId", customerId);
            jsonObject.put("consignee", consignee);
            jsonObject.put("consigneePhone", consigneePhone);
            jsonObject.put("consigneeAddress", consigneeAddress);
            jsonObject.put("provinceCode", province);
            jsonObject.put("cityCode", city);
            jsonObject.put("districtCode", district);
            jsonObject.put("realPayPrice", realPayPrice);
            jsonObject.put("remarks", remarks);
            jsonObject.put("depositPrice", depositPrice);
            jsonObject.put("isUseActivityCard", isUseActivityCard);
            jsonObject.put("payStatus", payStatus);
            // Appending "" turns orderType into text, so 3 becomes "3" and a null orderType
            // becomes the string "null".
            jsonObject.put("orderType", orderType+"");

            // thisPayPrice is unboxed for this comparison, so it must be non-null; zero or
            // negative amounts leave thisTimePrice out.
            if (thisPayPrice > 0) {
                jsonObject.put("thisTimePrice", thisPayPrice);
            }
            // The orderStatus argument is sent under the orderState key.
            jsonObject.put("orderState", orderStatus);

            JSONArray productArray = new JSONArray();
            double orderPrice = 0;
            // With a null product list, productInfoList is left out of the body, but orderPrice is
            // still put, as 0.
            if (productInfoLists != null) {
                for (OrderDetial.ProductInfoList product : productInfoLists) {
                    JSONObject JproductObject = new JSONObject();
                    JproductObject.put("imageUrl", product.getImageUrl());
                    JproductObject.put("productModel", product.getProductModel());
                    JproductObject.put("num", product.getNum());
                    JproductObject.put("price", product.getPrice());
                    JproductObject.put("productName", product.getProductName());
                    JproductObject.put("totalPrice", product.getTotalPrice());
                    productArray.put(JproductObject);
                    orderPrice += product.getTotalPrice();
                }
                jsonObject.put("productInfoList", productArray);
            }
            // orderPrice here is always the sum of line totals, e.g. lines of 80.0 and 20.0 give
            // 100.0.
            jsonObject.put("orderPrice", orderPrice);
            jsonObject.put("num", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /*
     * 获取pdf参数
     * */
    public static String getGeneratePdfParams(String orderNum,
                                              String orderId,
                                              String title,
                                              String jiafang,
                                              String yifang,
                                              String customerName,
                                              String customerPhone,
                                              String addr,
                                              List<OrderDetial.ProductInfoList> products,
                                              double total,
                                              double realPayPrice,
                                              String explain,
                                              String sellerName,
                                              String sellerPhone,
                                              String jiadaibiao,
                                              String yidaibiao) {

        // Each order line becomes a Product whose four string slots hold, in order, the model,
        // unit price, quantity and line total; products must be non-null.
        List<Product> productList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            Product product = new Product();
            product.setProduct1(products.get(i).getProductModel());
            // String.valueOf renders each value with Java's default text form.
            product.setProduct2(String.valueOf(products.get(i).getPrice()));
            product.setProduct3(String.valueOf(products.get(i).getNum()));
            product.setProduct4(String.valueOf(products.get(i).getTotalPrice()));

            productList.add(product);
        }

        // Arguments are handed to the constructor by position, so this order must match its
        // parameter list.
        GeneratePdf generatePdf = new GeneratePdf(orderNum,
                orderId,
                title,
                jiafang,
                yifang,
                customerName,
                customerPhone,
                addr,
                total,
                realPayPrice,
                explain,
                sellerName,
                sellerPhone,
                jiadaibiao,
                yidaibiao,
                productList);

        // Gson serializes GeneratePdf by reflection, so the JSON keys follow that class's field
        // names rather than any string in this method.
        Gson gson = new Gson();
        return gson.toJson(generatePdf);
    }

    /*
     * 关闭订单
     * */
    public static String getCloseOrder(int orderId, String closeCause) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", orderId);
            // closeCause is sent as given; a null cause leaves the key out.
            jsonObject.put("closeCause", closeCause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /*
     * 获取客户列表请求参数
     * */
    public static String getCustomerListParams(Integer page,
                                               Integer pageSize,
                                               boolean ispage,
                                               Integer sellerId,
                                               String search,
                                               Integer property,
                                               String customerStatus) {
        // Starting from the empty string means a JSONException returns "" rather than the
        // partially built JSON the other builders return.
        String jsonParams = "";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("ispage", ispage);

            JSONObject params = new JSONObject();
            params.put("sellerId", sellerId);

            // search, property and customerStatus are dereferenced or unboxed without null checks,
            // so callers must pass non-null values; "" and 0 mean no filter.
            if (!search.equals("")) {
                params.put("search", search);
            }

            // Example: property 0 omits the filter, while property 2 sends "property":2 inside
            // param.
            if (property != 0) {
                params.put("property", property);
            }

            if (!customerStatus.equals("")) {
                params.put("customerStatus", customerStatus);
            }

            jsonObject.put("param", params);

            jsonParams = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;

    }

    /*
     * 获取客户服务列表请求参数
     * */
    public static String getServerCustomerListParams(Integer page,
                                                     Integer pageSize,
                                                     Integer shopId,
                                                     String searchKeyWord,
                                                     Integer property,
                                                     String customerStatus) {
        // Same shape as getCustomerListParams, but with no ispage flag and with the shop under
        // shop_id and the keyword under customer_name.
        String jsonParams = "";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);

            JSONObject params = new JSONObject();
            params.put("shop_id", shopId);

            // As above, searchKeyWord, property and customerStatus must be non-null.
            if (!searchKeyWord.equals("")) {
                params.put("customer_name", searchKeyWord);
            }

            if (property != 0) {
                params.put("property", property);
            }

            if (!customerStatus.equals("")) {
                params.put("customerStatus", customerStatus);
            }

            jsonObject.put("param", params);

            jsonParams = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParams;

    }

    /*
     * 获取客户活动详情参数
     * */
    public static String getCustomerActivityDetailParams(Integer activityId, Integer customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This request uses snake-case keys and sends the activity id under the plain id key.
            jsonObject.put("id", activityId);
            jsonObject.put("customer_id", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*
     * 校验订单
     * */
    public static String getcheckOrderParams(String orderCode, Integer activityId, Integer shopId, Integer customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // All four values are put unconditionally; any null among them is simply absent from
            // the body.
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("activityId", activityId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds a paged task-list body whose only filter is the user id, sent as seller_id inside
     * param.
     */
    public static String getSaleTaskParams(Integer userId, Integer page, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);

            JSONObject param = new JSONObject();
            param.put("seller_id", userId);

            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Like getSaleTaskParams, but the user id goes under user_manager_id, and a non-null state is
     * added as a second filter.
     */
    public static String getManagerTaskParams(Integer userId, Integer page, Integer pageSize, Integer state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);

            JSONObject param = new JSONObject();
            param.put("user_manager_id", userId);
            if (state != null) {
                param.put("state", state);
            }
            jsonObject.put("param", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Combines the order's id and code with activityId and customerId in one flat body.
     */
    public static String getRefreshOrderParams(Integer orderId, String orderCode, Integer activityId, Integer customerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("orderCode", orderCode);
            jsonObject.put("activityId", activityId);
            jsonObject.put("customerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds a customer communication record: time strings are parsed by DateUtils.getTimeStr with
     * the pattern yyyy-MM-dd HH:mm and sent as longs, and the state label becomes a numeric code
     * inside a nested customerUserManagerBasic object.
     */
    public static String getAddCommunicateParams(Integer customerId,
                                                 Integer userManagerId,
                                                 String communicate_time_start,
                                                 Integer gender,
                                                 String age,
                                                 double decoration_budget,
                                                 double erection_space,
                                                 double floor_space,
                                                 String installation_time_start,
                                                 String installation_time_end,
                                                 String install_style,
                                                 String remark,
                                                 String communicate_content,
                                                 String state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customerId);
            jsonObject.put("userManager_id", userManagerId);
            jsonObject.put("remark", remark);
            // The communication start time is always parsed, so it must follow that pattern; the
            // installation times must be non-null for the equals checks below.
            long timeStart = DateUtils.getTimeStr(communicate_time_start, "yyyy-MM-dd HH:mm");
            // The literal 未定 marks an unset installation time, in which case the key is omitted
            // instead of parsed.
            if (!installation_time_start.equals("未定")) {
                long ctimeStart = DateUtils.getTimeStr(installation_time_start, "yyyy-MM-dd HH:mm");
                jsonObject.put("installation_time_start", ctimeStart);
            }
            if (!installation_time_end.equals("未定")) {
                long ctimeEnd = DateUtils.getTimeStr(installation_time_end, "yyyy-MM-dd HH:mm");
                jsonObject.put("installation_time_end", ctimeEnd);
            }

            jsonObject.put("communicate_time_start", timeStart);
            jsonObject.put("gender", gender);
            jsonObject.put("age", age);
            // decoration_budget is sent under the install_budget key.
            jsonObject.put("install_budget", decoration_budget);
            jsonObject.put("erection_space", erection_space);
            jsonObject.put("floor_space", floor_space);

            jsonObject.put("install_style", install_style);
            JSONObject customerUserManagerBasic = new JSONObject();
            // Labels map to codes 1 to 10 in the order listed, e.g. 已进店 becomes 2 and 未接通 becomes
            // 10; state must be non-null.
            Integer stateFlag = null;
            if (state.equals("已联系")) {
                stateFlag = 1;
            } else if (state.equals("已进店")) {
                stateFlag = 2;
            } else if (state.equals("已购卡")) {
                stateFlag = 3;
            } else if (state.equals("已订单")) {
                stateFlag = 4;
            } else if (state.equals("已活动")) {
                stateFlag = 5;
            } else if (state.equals("已物流")) {
                stateFlag = 6;
            } else if (state.equals("已安装")) {
                stateFlag = 7;
            } else if (state.equals("售后中")) {
                stateFlag = 8;
            } else if (state.equals("已关闭")) {
                stateFlag = 9;
            } else if (state.equals("未接通")) {
                stateFlag = 10;
            }
            // For any other label stateFlag stays null, and putting null leaves state out of the
            // nested object.
            customerUserManagerBasic.put("state", stateFlag);
            customerUserManagerBasic.put("communicate_content", communicate_content);
            // The nested object is attached by reference, so puts on it after this line still
            // appear in the final string.
            jsonObject.put("customerUserManagerBasic", customerUserManagerBasic);
            customerUserManagerBasic.put("state", stateFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getUpdateOrderParams(Integer orderId, String remarks, String isUseActivityCard) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Flat body of orderId, remarks and isUseActivityCard, each put as given.
            jsonObject.put("orderId", orderId);
            jsonObject.put("remarks", remarks);
            jsonObject.put("isUseActivityCard", isUseActivityCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
