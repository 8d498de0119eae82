/*
 * Holds a status and one result pairing a merchant, of which only s_title is kept, with a user, of
 * which only an integer pay_points is kept. Either nested object is null when absent.
 */
package com.raltenex.fq.bean.home;

/**
 * 商家买单（home/cart/cart_shangjia1）
 */
public class BusinessConfirmOrderBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ShangjiaBean shangjia;
        private UserBean user;

        public ShangjiaBean getShangjia() {
            return shangjia;
        }

        public UserBean getUser() {
            return user;
        }

        public static class ShangjiaBean {

            private String s_title;

            public String getS_title() {
                return s_title;
            }
        }

        public static class UserBean {

            /**
             * Defaults to 0 when never filled, so a zero balance and a missing value look the
             * same.
             */
            private int pay_points;

            public int getPay_points() {
                return pay_points;
            }
        }
    }
}
