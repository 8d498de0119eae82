/*
 * Holds the Home/User/my_dui reply: a status code, a message, and a result that wraps a list of
 * entries, each with head_pic, nickname, num and reg_time. All fields are read-only and take their
 * values from JSON keys of the same names.
 */
package com.raltenex.fq.bean.mine;

import java.util.List;

/**
 * 我的团队（Home/User/my_dui）
 */
public class TeamBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String head_pic;
            private String nickname;
            private int num;
            /**
             * reg_time is kept as the server's text, not as a long timestamp like the times in the
             * sale beans.
             */
            private String reg_time;

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public int getNum() {
                return num;
            }

            public String getReg_time() {
                return reg_time;
            }
        }
    }
}
