/*
 * Holds a status and one merchant record with a title, an address, content text, a user id and a
 * list of mendian entries that each carry only an image URL string.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 商家详情（home/Cooperative/info）
 */
public class BusinessDetailsBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String s_title;
        private String address;
        private String content;
        private int user_id;
        /**
         * Null when absent, and returned as the stored list itself, so edits made by a caller
         * alter this bean's data.
         */
        private List<MendianBean> mendian;

        public String getS_title() {
            return s_title;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public int getUser_id() {
            return user_id;
        }

        public List<MendianBean> getMendian() {
            return mendian;
        }

        public static class MendianBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
