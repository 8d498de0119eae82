/*
 * Holds a status and one result with an integer city and a list of areas, each an id, a name and a
 * selection flag that callers can toggle.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 商家区域（home/Cooperative/shangjia_area）
 */
public class DistrictBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int city;
        private List<AreaBean> area;

        public int getCity() {
            return city;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {

            private int id;
            private String name;
            /**
             * Defaults to false, and setSelected changes only this entry, so exclusive selection
             * across the area list is up to the caller.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
