/*
 * Plain holder for one seller daily-report submission: seller user id, shop id, report time,
 * summary, work plan, attachment and identity tag, each read and written through a getter and
 * setter pair with no checks or conversion.
 */
package com.velnofen.mofangyun.params;

public class AddUserSellerDailyParams {
    private Integer seller_user_id;//商家用户id
    private Integer shop_id;//专柜id
    /**
     * Unlike the other fields this is a primitive long, so an unset report time reads as 0 rather
     * than null; this class does not fix the unit of the value.
     */
    private long daily_time;//  时间
    private String summarize;//今日总结
    private String job_arrange;//工作安排
    private String accessory;//附件
    private Integer identity;// 上传日记标签

    public Integer getSeller_user_id() {
        return seller_user_id;
    }

    public void setSeller_user_id(Integer seller_user_id) {
        this.seller_user_id = seller_user_id;
    }

    public Integer getShop_id() {
        return shop_id;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

    public long getDaily_time() {
        return daily_time;
    }

    public void setDaily_time(long daily_time) {
        this.daily_time = daily_time;
    }

    public String getSummarize() {
        return summarize;
    }

    public void setSummarize(String summarize) {
        this.summarize = summarize;
    }

    public String getJob_arrange() {
        return job_arrange;
    }

    public void setJob_arrange(String job_arrange) {
        this.job_arrange = job_arrange;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }
}
