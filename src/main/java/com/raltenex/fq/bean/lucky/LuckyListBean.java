/*
 * Holds a status and one result wrapping a goods_list, so the list is reached through
 * getResult().getGoods_list(), and either step can return null. Each entry has an id, a name, a
 * price string, an image string and the integers zhuanpan_min and zhuanpan_num.
 */
package com.raltenex.fq.bean.lucky;

import java.util.List;

/**
 * 转盘商品列表（Home/Goods/zhuanpanList）
 */
public class LuckyListBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            /**
             * Shares the id, name, price and zhuanpan fields of
             * LuckyDetailsBean.ResultBean.GoodsBean, but has original_img and lacks shipping_price
             * and time, so one type cannot stand in for the other.
             */
            private int goods_id;
            private String goods_name;
            private String shop_price;
            private String original_img;
            private int zhuanpan_min;
            private int zhuanpan_num;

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

            public int getZhuanpan_min() {
                return zhuanpan_min;
            }

            public int getZhuanpan_num() {
                return zhuanpan_num;
            }
        }
    }
}
