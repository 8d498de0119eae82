/*
 * Holds a status, a message and a three-level region tree: a list of top entries, each with a list
 * of middle entries, each with a list of leaf entries, all carrying an id and a name. The toString
 * of each level returns only its name, so any widget that renders items through toString shows the
 * bare name.
 */
package com.raltenex.fq.bean;

import java.util.List;

/**
 * 省市区数据（home/api/getAllRegion）
 */
public class AllRegion {

    private int status;
    private String msg;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;
        /**
         * Child lists stay null when never filled, so walking down the tree needs a null check at
         * every level.
         */
        private List<ItemBeanX> item;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        // The region picker shows each entry by its text.
        @Override
        public String toString() {
            // Returns null, not an empty string, when name was never set.
            return name;
        }

        public static class ItemBeanX {

            private int id;
            private String name;
            private List<ItemBean> item;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            // The region picker shows each entry by its text.
            @Override
            public String toString() {
                return name;
            }

            public static class ItemBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                /**
                 * The only setter anywhere in the tree; because toString returns name, renaming a
                 * leaf changes what it shows wherever it is displayed.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                // The region picker shows each entry by its text.
                @Override
                public String toString() {
                    return name;
                }
            }
        }
    }
}
