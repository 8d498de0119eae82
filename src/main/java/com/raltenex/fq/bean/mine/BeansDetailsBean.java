/*
 * Holds a status and a list of entries, each a desc string, a long change_time and an integer
 * pay_points; all fields are read-only, and an absent list stays null.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 消费豆、提成、收入、分红明细（my_dou、my_yongjin、my_shouru、my_fenhong）
 */
public class BeansDetailsBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String desc;
        private long change_time;
        /**
         * An int, so it holds whole numbers only.
         */
        private int pay_points;

        public String getDesc() {
            return desc;
        }

        public long getChange_time() {
            return change_time;
        }

        public int getPay_points() {
            return pay_points;
        }
    }
}
