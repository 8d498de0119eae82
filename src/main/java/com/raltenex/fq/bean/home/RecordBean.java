/*
 * Holds a status, a message, an integer jiang and a list of entries, each with a mobile string, an
 * integer points value and a long add_time. It shares its simple name with
 * com.raltenex.fq.bean.mine.RecordBean, so a file using both must write one of them with its full
 * package.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 摇一摇中奖记录（home/user/yaoyiyao_log）
 */
public class RecordBean {

    private int status;
    private String msg;
    private int jiang;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getJiang() {
        return jiang;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String mobile;
        private int points;
        private long add_time;

        public String getMobile() {
            return mobile;
        }

        public int getPoints() {
            return points;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
