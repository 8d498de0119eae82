/*
 * Holds the reply of paimaiList and paimaiList_search: a status code and a flat list of goods,
 * with no msg field. Each entry has an id, a name, a price text, an image, and start and end times
 * as longs. countTime and time are the only fields with setters, so a screen can store a computed
 * countdown in each entry after parsing.
 */
package com.raltenex.fq.bean.sale;

import java.util.List;

/**
 * 拍卖列表（home/goods/paimaiList、paimaiList_search）
 */
public class SaleBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int goods_id;
        private String goods_name;
        private String shop_price;
        private String original_img;
        /**
         * Where the app formats such times (DateUtils, the countdown in FragmentMineSale) they are
         * unix seconds.
         */
        private long start_time;
        private long end_time;
        private long countTime;
        private String time;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getCountTime() {
            return countTime;
        }

        public void setCountTime(long countTime) {
            this.countTime = countTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
