/*
 * A flat commodity record for the list adapter: values arrive one by one through the setters, and
 * the adapter reads them back through the getters. Nothing converts or checks the values, so each
 * field holds exactly what its setter received.
 */
package com.velrozo.entity.commodity;

public class CommodityInfoBean {

    /**
     * Prices, sales and times stay text as given, so "¥" + getRealPrice() shows the string
     * unchanged. Unset fields stay null.
     */
    private String commodityId, name, subTitle, picUrl, brokerage, introduce, coupon, originalPrice, realPrice, salesNum,
            storeName, storeId, couponStartTime, couponEndTime, couponUrl, video_link, videoid, activityId, discount,
            brokerageDes, search_id, upgrade_go, upgrade_money, upgrade_msg, native_url;
    /**
     * showSubTitle decides whether the adapter adds the sub-title line; both flags default to
     * false.
     */
    private boolean showSubTitle, collect;
    /**
     * Both default to 0 until set.
     */
    private int webType, is_video;

    /**
     * These six getters are all the adapter reads: name, sub-title flag, sub-title, picture, price
     * and sales.
     */
    public String getName() { return name; }
    public boolean isShowSubTitle() { return showSubTitle; }
    public String getSubTitle() { return subTitle; }
    public String getPicUrl() { return picUrl; }
    public String getRealPrice() { return realPrice; }
    public String getSalesNum() { return salesNum; }

    /**
     * The setters store their argument as it is. Several names repeat keys of
     * CommodityListEntity.CommodityInfo, such as video_link, videoid and search_id.
     */
    public void setCommodityId(String value) { commodityId = value; }
    public void setName(String value) { name = value; }
    public void setShowSubTitle(boolean value) { showSubTitle = value; }
    public void setSubTitle(String value) { subTitle = value; }
    public void setPicUrl(String value) { picUrl = value; }
    public void setBrokerage(String value) { brokerage = value; }
    public void setIntroduce(String value) { introduce = value; }
    public void setCoupon(String value) { coupon = value; }
    public void setOriginalPrice(String value) { originalPrice = value; }
    public void setRealPrice(String value) { realPrice = value; }
    public void setSalesNum(String value) { salesNum = value; }
    public void setWebType(int value) { webType = value; }
    public void setCollect(boolean value) { collect = value; }
    public void setStoreName(String value) { storeName = value; }
    public void setStoreId(String value) { storeId = value; }
    public void setCouponStartTime(String value) { couponStartTime = value; }
    public void setCouponEndTime(String value) { couponEndTime = value; }
    public void setCouponUrl(String value) { couponUrl = value; }
    /**
     * An int here, while collect is a boolean.
     */
    public void setIs_video(int value) { is_video = value; }
    public void setVideo_link(String value) { video_link = value; }
    public void setVideoid(String value) { videoid = value; }
    public void setActivityId(String value) { activityId = value; }
    public void setDiscount(String value) { discount = value; }
    public void setBrokerageDes(String value) { brokerageDes = value; }
    public void setSearch_id(String value) { search_id = value; }
    /**
     * Four flat fields, where CommodityListEntity nests go, money, msg and native_url in one
     * object.
     */
    public void setUpgrade_go(String value) { upgrade_go = value; }
    public void setUpgrade_money(String value) { upgrade_money = value; }
    public void setUpgrade_msg(String value) { upgrade_msg = value; }
    public void setNative_url(String value) { native_url = value; }
}
