/*
 * Holds a status, a message and one result wrapping a log list, each log entry having a mobile
 * string, a goods name and a long jiang_time. Unlike home.RecordBean, whose result is the list
 * itself, the list here sits one level down in getResult().getLog(), and either step can return
 * null.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 转盘中奖名单（Home/Goods/zhuanpan_list）
 */
public class RecordBean {

    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<LogBean> log;

        public List<LogBean> getLog() {
            return log;
        }

        public static class LogBean {

            private String mobile;
            private String goods_name;
            private long jiang_time;

            public String getMobile() {
                return mobile;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public long getJiang_time() {
                return jiang_time;
            }
        }
    }
}
