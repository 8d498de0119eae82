/*
 * Holds a status and a list of entries that each carry only a name string, read-only through
 * getters; an absent list stays null.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 热门搜索（home/goods/hot_keywords）
 */
public class HotSearchBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
