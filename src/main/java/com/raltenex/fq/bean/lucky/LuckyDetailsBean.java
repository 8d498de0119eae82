/*
 * Holds a status and one result combining a goods record, goods_content text, a guize string and a
 * list of images that each carry one URL string. The goods record has an id, a name, shop and
 * shipping prices as strings, the integers zhuanpan_min and zhuanpan_num, and a long time. It
 * shares its simple name with com.raltenex.fq.bean.mine.LuckyDetailsBean, whose result is a flat
 * record with more order fields, so imports must pick the right package.
 */
package com.raltenex.fq.bean.lucky;

import java.util.List;

/**
 * 转盘商品详情（Home/Goods/zhuanpanInfo）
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

        private GoodsBean goods;
        /**
         * Stored as one raw string; any markup inside is left as received for the caller to
         * render.
         */
        private String goods_content;
        private String guize;
        private List<GoodsImagesListBean> goods_images_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public String getGuize() {
            return guize;
        }

        public List<GoodsImagesListBean> getGoods_images_list() {
            return goods_images_list;
        }

        public static class GoodsBean {

            private int goods_id;
            private String goods_name;
            private String shop_price;
            private String shipping_price;
            private int zhuanpan_min;
            private int zhuanpan_num;
            /**
             * A single long with no setter, unlike LuckyOrderBean, where countTime and times can
             * be updated next to time.
             */
            private long time;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getShipping_price() {
                return shipping_price;
            }

            public int getZhuanpan_min() {
                return zhuanpan_min;
            }

            public int getZhuanpan_num() {
                return zhuanpan_num;
            }

            public long getTime() {
                return time;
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
