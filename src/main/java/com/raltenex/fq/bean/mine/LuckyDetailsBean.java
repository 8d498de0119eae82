/*
 * Holds a status and one flat result describing a single order: goods name and serial, contact and
 * address, prices as strings, the integers zhuanpan_min and zhuanpan_num, an order serial, payment
 * and shipping names, an image, two description strings and two longs. No field has a setter, and
 * an unfilled instance returns 0 or null for every field.
 */
package com.raltenex.fq.bean.mine;

/**
 * 我的转盘订单详情（Home/User/my_zhuanpan_info）
 */
public class LuckyDetailsBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An int, not a boolean, so callers test it against a number; the class itself attaches no
         * meaning to any value.
         */
        private int is_free_shipping;
        private String goods_name;
        private String goods_sn;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * Both price fields here are strings, so a zero shipping cost arrives in whatever text
         * form was stored and must be parsed before any comparison.
         */
        private String shop_price;
        private int zhuanpan_min;
        private int zhuanpan_num;
        private String order_sn;
        private long add_time;
        private String pay_name;
        private String shipping_name;
        private String shipping_price;
        private String original_img;
        /**
         * status_desc and jiang_status_desc are ready-made text kept as received, so this type
         * carries no numeric status beyond the outer status.
         */
        private String status_desc;
        private String jiang_status_desc;
        private long time;

        public int getIs_free_shipping() {
            return is_free_shipping;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getZhuanpan_min() {
            return zhuanpan_min;
        }

        public int getZhuanpan_num() {
            return zhuanpan_num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getJiang_status_desc() {
            return jiang_status_desc;
        }

        public long getTime() {
            return time;
        }
    }
}
