/*
 * Holds the paimaiInfo reply for one auction: a status plus a result with the goods, a
 * goods_content text, a list of order rows and a list of images. Prices and amounts are Strings,
 * not numbers, so any arithmetic needs parsing first; start and end times are longs. When Gson
 * fills the bean, a key missing from the reply leaves its field null, or 0 for numbers, and leaves
 * the lists null rather than empty.
 */
package com.raltenex.fq.bean.sale;

import java.util.List;

/**
 * 拍卖详情（home/goods/paimaiInfo）
 */
public class SaleDetailsBean {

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
        private List<OrderPaimaiListsBean> order_paimai_lists;
        private List<GoodsImagesListBean> goods_images_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public List<OrderPaimaiListsBean> getOrder_paimai_lists() {
            return order_paimai_lists;
        }

        public List<GoodsImagesListBean> getGoods_images_list() {
            return goods_images_list;
        }

        public static class GoodsBean {

            /**
             * shop_price, shop2_price and cost_price are separate texts; the bean does not relate
             * them.
             */
            private String goods_name;
            private String shop_price;
            private String shop2_price;
            private int sales_sum;
            private String deposits;
            private String cost_price;
            private String yongjin;
            private long start_time;
            private long end_time;

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getShop2_price() {
                return shop2_price;
            }

            public int getSales_sum() {
                return sales_sum;
            }

            public String getDeposits() {
                return deposits;
            }

            public String getCost_price() {
                return cost_price;
            }

            public String getYongjin() {
                return yongjin;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }

        /**
         * One row of order_paimai_lists: a mobile text, a long add_time and the order amount as a
         * String.
         */
        public static class OrderPaimaiListsBean {

            private String mobile;
            private long add_time;
            private String order_amount;

            public String getMobile() {
                return mobile;
            }

            public long getAdd_time() {
                return add_time;
            }

            public String getOrder_amount() {
                return order_amount;
            }
        }

        /**
         * Wraps one image_url, because the images arrive as objects rather than as a plain list of
         * strings.
         */
        public static class GoodsImagesListBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
