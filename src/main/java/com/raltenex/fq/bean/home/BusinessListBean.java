/*
 * Holds a status and a list of merchant summaries, each with an integer sid, a title, a dizhi
 * string and a logo string; every field is read-only through this class.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 商家列表（home/Cooperative/nearby_cooperative）
 */
public class BusinessListBean {

    private int status;
    /**
     * An absent list stays null rather than becoming empty.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int sid;
        private String s_title;
        private String dizhi;
        private String logo;

        public int getSid() {
            return sid;
        }

        public String getS_title() {
            return s_title;
        }

        public String getDizhi() {
            return dizhi;
        }

        public String getLogo() {
            return logo;
        }
    }
}
