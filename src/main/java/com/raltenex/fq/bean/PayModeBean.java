/*
 * Holds a status and one result describing an order to pay: goods name, amount, order id and
 * serial number as strings, a numeric goods id, and a list of payment options. Each option has a
 * code, name, description, icon and a selection flag, which is the only field with a setter.
 */
package com.raltenex.fq.bean;

import java.util.List;

/**
 * 支付方式（PayActivity 各加载接口、cart_shangjia2）
 */
public class PayModeBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String goods_name;
        private String amount;
        /**
         * A String here but an int in LuckyOrderBean and SaleOrderBean, so comparing order ids
         * across these types needs conversion.
         */
        private String order_id;
        private String order_sn;
        private int goods_id;
        private List<PaymentBean> payment;

        public String getGoods_name() {
            return goods_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public static class PaymentBean {

            private String code;
            private String name;
            private String desc;
            private String icon;
            /**
             * Defaults to false; nothing in the class limits selection to one option, so a caller
             * marking a choice must clear the flag on the rest itself.
             */
            private boolean selected;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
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
