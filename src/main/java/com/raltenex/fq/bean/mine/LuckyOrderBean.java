/*
 * Holds a status and a list of order entries, each with an int order_id, goods fields, zhuanpan
 * counts, string status and jiang_status, an int order_status and a long time. Only countTime and
 * times have setters, so they are the only fields a caller can update on an entry it has received.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 我的转盘订单（Home/User/my_zhuanpan）
 */
public class LuckyOrderBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int order_id;
        private String goods_name;
        private String original_img;
        private String shop_price;
        private int zhuanpan_min;
        private int zhuanpan_num;
        /**
         * A String named status inside an entry whose outer bean has an int status, so getStatus
         * means different things at the two levels.
         */
        private String status;
        private String jiang_status;
        private int order_status;
        private long time;
        /**
         * countTime and times start as 0 and null until set, and the class never derives them from
         * time, so whatever fills them must keep all three consistent.
         */
        private long countTime;
        private String times;

        public int getOrder_id() {
            return order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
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

        public String getStatus() {
            return status;
        }

        public String getJiang_status() {
            return jiang_status;
        }

        public int getOrder_status() {
            return order_status;
        }

        public long getTime() {
            return time;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
