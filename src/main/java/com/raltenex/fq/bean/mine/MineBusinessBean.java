/*
 * Holds a status and a list of spending entries, each with a logo string, a long add_time, a
 * merchant title and address, and an integer pay_points.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 我的商家消费记录（home/user/my_xiaofei）
 */
public class MineBusinessBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String logo;
        private long add_time;
        private String s_title;
        private String address;
        /**
         * An int here, as in BusinessConfirmOrderBean.UserBean, while ConfirmOrderBean keeps
         * pay_points as a string.
         */
        private int pay_points;

        public String getLogo() {
            return logo;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getS_title() {
            return s_title;
        }

        public String getAddress() {
            return address;
        }

        public int getPay_points() {
            return pay_points;
        }
    }
}
