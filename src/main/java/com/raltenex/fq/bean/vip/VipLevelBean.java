/*
 * Holds the level_list reply: a status plus a result carrying the fenhong text and a list of
 * levels. Each level has a numeric level_id and the texts level_name, amount, youxiaoqi, describe
 * and logo.
 */
package com.raltenex.fq.bean.vip;

import java.util.List;

/**
 * 会员等级（Home/Goods/level_list）
 */
public class VipLevelBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String fenhong;
        private List<LevelBean> level;

        public String getFenhong() {
            return fenhong;
        }

        public List<LevelBean> getLevel() {
            return level;
        }

        public static class LevelBean {

            /**
             * level_id is the only number in a level; amount is a String, so it must be parsed
             * before any comparison or sum.
             */
            private int level_id;
            private String level_name;
            private String amount;
            private String youxiaoqi;
            private String describe;
            private String logo;

            public int getLevel_id() {
                return level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getAmount() {
                return amount;
            }

            public String getYouxiaoqi() {
                return youxiaoqi;
            }

            public String getDescribe() {
                return describe;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
