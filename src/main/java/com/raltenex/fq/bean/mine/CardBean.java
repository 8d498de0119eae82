/*
 * Holds a status, a message and a list of entries, each with a long start_time, a long end_time
 * and a price kept as a string.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 我的分红券（Home/User/my_fenhong_quan）
 */
public class CardBean {

    private int status;
    private String msg;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private long start_time;
        private long end_time;
        /**
         * A string, so sorting or totalling prices needs parsing first, since comparing them as
         * text orders 10 before 9.
         */
        private String price;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getPrice() {
            return price;
        }
    }
}
