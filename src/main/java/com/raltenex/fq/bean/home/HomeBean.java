/*
 * Holds a status and one result grouping six lists: banners, categories, articles, shops, hot
 * items and paimai items. Every list and nested object is null when missing, and each getter
 * returns the stored reference. Only HotBean has setters, for countTime and time, which lets a
 * caller store its own values beside the received start and end times.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 首页数据（index.php）
 */
public class HomeBean {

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
         * Each list is independent, so an empty or null list in one section says nothing about the
         * others and every section needs its own null check.
         */
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private List<ArticleBean> article;
        private List<ShopBean> shop;
        private List<HotBean> hot;
        private List<PaimaiBean> paimai;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public List<PaimaiBean> getPaimai() {
            return paimai;
        }

        public static class BannerBean {

            private String ad_img;
            /**
             * Typed as Object, so its runtime class depends on how it was filled; callers must
             * test it with instanceof before casting, since a wrong cast throws
             * ClassCastException.
             */
            private Object link_type;

            public String getAd_img() {
                return ad_img;
            }

            public Object getLink_type() {
                return link_type;
            }
        }

        public static class CategoryBean {

            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }

        public static class ArticleBean {

            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ShopBean {

            /**
             * Named user_id here, as in BusinessDetailsBean.ResultBean, while
             * BusinessListBean.ResultBean exposes sid instead.
             */
            private int user_id;
            private String s_title;
            private String address;
            private String logo;

            public int getUser_id() {
                return user_id;
            }

            public String getS_title() {
                return s_title;
            }

            public String getAddress() {
                return address;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class HotBean {

            private int goods_id;
            private String goods_name;
            /**
             * Kept as a string, so it is shown exactly as stored and must be parsed before any
             * comparison or arithmetic.
             */
            private String shop_price;
            private String original_img;
            /**
             * Kept as received; this class neither converts these longs nor checks that start_time
             * comes before end_time.
             */
            private long start_time;
            private long end_time;
            /**
             * countTime and time are writable, unlike the other HotBean fields, so a caller can
             * store a value it derives and its text form; nothing here keeps them in step with
             * start_time and end_time.
             */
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

        public static class PaimaiBean {

            private int goods_id;
            private String goods_name;
            /**
             * A string amount beside an int sales_sum, so summing or comparing amounts requires
             * parsing the string first.
             */
            private String order_amount;
            private int sales_sum;
            private String original_img;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public int getSales_sum() {
                return sales_sum;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
