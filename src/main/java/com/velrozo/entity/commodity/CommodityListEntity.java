/*
 * The data part of a commodity list answer, decoded by Gson: page settings, banner picture
 * addresses, sub-categories and one page of commodities. Gson fills the private fields by matching
 * their names to the JSON keys, so renaming a field stops it being filled. Any key missing from
 * the answer leaves its field null or 0.
 */
package com.velrozo.entity.commodity;

import java.util.List;

// the field names are the server's JSON keys
public class CommodityListEntity {

    /**
     * Null when the answer lacks sector_info, so readers check it before use.
     */
    private Sector_infoBean sector_info;
    /**
     * Plain address strings; ShipImageViewPager takes ImageEntity objects, so each address must be
     * wrapped first.
     */
    private List<String> images;
    /**
     * Sub-categories; each carries the same three strings as MenuGroupBean: id, title and image.
     */
    private List<CategoryBean> category;
    /**
     * One page of commodities; null rather than empty when the key is absent.
     */
    private List<CommodityInfo> list;

    public Sector_infoBean getSector_info() { return sector_info; }
    public List<String> getImages() { return images; }
    public List<CategoryBean> getCategory() { return category; }
    public List<CommodityInfo> getList() { return list; }

    public static class Sector_infoBean {
        private String name, page_bg_color;
        /**
         * The server sends these flags as ints, not booleans, so readers compare them with
         * numbers.
         */
        private int is_show_filter, native_list_type, is_show_sub_title;

        public String getName() { return name; }
        public int getIs_show_filter() { return is_show_filter; }
        public String getPage_bg_color() { return page_bg_color; }
        /**
         * Per the adapter, 1 lays items two to a row and any other value one to a row.
         */
        public int getNative_list_type() { return native_list_type; }
        public int getIs_show_sub_title() { return is_show_sub_title; }
    }

    public static class CategoryBean {
        private String id, title, image;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getImage() { return image; }
    }

    public static class CommodityInfo {
        /**
         * Money and counts are text here. The picture key is image, while CommodityInfoBean calls
         * it picUrl.
         */
        private String origin_id, title, sub_title, image, fan_price, introduce, quan_price, origin_price, coupon_price,
                sales_num, shop_title, shop_id, coupon_start_time, coupon_end_time, quan_link, video_link, videoid,
                quan_id, discount, tkmoney_des, search_id;
        /**
         * is_collect is an int here, while CommodityInfoBean keeps collect as a boolean.
         */
        private int type, is_collect, is_video;
        /**
         * A nested object; null when the key is absent.
         */
        private UpgradeEarnMsgBean upgrade_earn_msg;

        public String getOrigin_id() { return origin_id; }
        public String getTitle() { return title; }
        public String getSub_title() { return sub_title; }
        public String getImage() { return image; }
        public String getFan_price() { return fan_price; }
        public String getIntroduce() { return introduce; }
        public String getQuan_price() { return quan_price; }
        public String getOrigin_price() { return origin_price; }
        public String getCoupon_price() { return coupon_price; }
        public String getSales_num() { return sales_num; }
        public int getType() { return type; }
        public int getIs_collect() { return is_collect; }
        public String getShop_title() { return shop_title; }
        public String getShop_id() { return shop_id; }
        public String getCoupon_start_time() { return coupon_start_time; }
        public String getCoupon_end_time() { return coupon_end_time; }
        public String getQuan_link() { return quan_link; }
        public int getIs_video() { return is_video; }
        public String getVideo_link() { return video_link; }
        public String getVideoid() { return videoid; }
        public String getQuan_id() { return quan_id; }
        public String getDiscount() { return discount; }
        public String getTkmoney_des() { return tkmoney_des; }
        public String getSearch_id() { return search_id; }
        public UpgradeEarnMsgBean getUpgrade_earn_msg() { return upgrade_earn_msg; }

        /**
         * The four strings of one nested upgrade message.
         */
        public static class UpgradeEarnMsgBean {
            private String go, money, msg, native_url;

            public String getGo() { return go; }
            public String getMoney() { return money; }
            public String getMsg() { return msg; }
            public String getNative_url() { return native_url; }
        }
    }
}
