/*
 * Holds the goodsList_zhuanqu reply: a status and a flat list of goods, each with an id, a name, a
 * price text and an image, like SaleBean's entries but without times or countdown fields.
 */
package com.raltenex.fq.bean.vip;

import java.util.List;

/**
 * 专区商品列表（Home/Goods/goodsList_zhuanqu）
 */
public class VipListBean {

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
    }
}
