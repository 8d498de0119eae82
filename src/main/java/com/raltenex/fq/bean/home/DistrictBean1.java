/*
 * Holds a status and a list of entries with only an id and a name; unlike DistrictBean.AreaBean
 * these have no selection flag, so the two types are not interchangeable.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 商圈列表（home/Cooperative/shangjia_tuijian、shangjia_all）
 */
public class DistrictBean1 {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
