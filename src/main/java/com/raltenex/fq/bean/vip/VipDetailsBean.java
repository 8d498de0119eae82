/*
 * Holds the goodsInfo_zhuanqu reply for one item: a status plus a result with the goods' id, name
 * and price text, a goods_content text and a list of images. It mirrors SaleDetailsBean without
 * order rows or times, and its nested types are separate classes, so the two beans cannot stand in
 * for each other.
 */
package com.raltenex.fq.bean.vip;

import java.util.List;

/**
 * 专区商品详情（Home/Goods/goodsInfo_zhuanqu）
 */
public class VipDetailsBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GoodsBean goods;
        private String goods_content;
        private List<GoodsImagesListBean> goods_images_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public List<GoodsImagesListBean> getGoods_images_list() {
            return goods_images_list;
        }

        public static class GoodsBean {

            /**
             * goods_id is the only number; the price stays the server's text.
             */
            private int goods_id;
            private String goods_name;
            private String shop_price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class GoodsImagesListBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
