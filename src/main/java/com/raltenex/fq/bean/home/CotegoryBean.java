/*
 * Holds a status and a list of top categories, each with an id, a name, a list of tmenu
 * sub-entries carrying id, name and image, and a selection flag.
 */
package com.raltenex.fq.bean.home;

import java.util.List;

/**
 * 拍卖分类（home/goods/categoryList）
 */
public class CotegoryBean {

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
        private List<TmenuBean> tmenu;
        /**
         * The one writable field; it starts false, and setting it on one entry does not clear the
         * others, so a caller keeping a single highlighted category must reset the previous one
         * itself.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TmenuBean> getTmenu() {
            return tmenu;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class TmenuBean {

            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
