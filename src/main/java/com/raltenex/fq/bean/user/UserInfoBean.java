/*
 * Holds the Home/User/index reply: a status plus one result with head_pic, nickname, pay_points, a
 * numeric level and its level_name; it has no msg field, so a failed status carries no text here.
 */
package com.raltenex.fq.bean.user;

/**
 * 会员信息（Home/User/index）
 */
public class UserInfoBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String head_pic;
        private String nickname;
        private int pay_points;
        private int level;
        private String level_name;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPay_points() {
            return pay_points;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }
    }
}
