/*
 * Holds a status and a list of order entries combining goods fields, the integers order_status and
 * lingxian, string amounts and prices, an integer sales_sum, the strings baozheng and chengjiao,
 * long start and end times and an int order_id. Only time has a setter, so it is the one field a
 * caller can fill in after an entry is created.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 我的拍卖订单（Home/User/order_list_paimai）
 */
public class SaleOrderBean {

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
        private String original_img;
        private int order_status;
        private int lingxian;
        /**
         * Every money-like field here is a string, so comparing order_amount with shop_price as
         * text gives lexical order, for example 100 sorting before 99.
         */
        private String order_amount;
        private String shop_price;
        private int sales_sum;
        private String baozheng;
        private String chengjiao;
        private long start_time;
        private long end_time;
        private int order_id;
        /**
         * A String, unlike the long start_time and end_time beside it; nothing here keeps it
         * matched to them.
         */
        private String time;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getLingxian() {
            return lingxian;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public String getBaozheng() {
            return baozheng;
        }

        public String getChengjiao() {
            return chengjiao;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
