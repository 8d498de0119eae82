/*
 * Holds a status code, a message and a list of address records, each with contact fields, region
 * names with their matching numeric ids, and a selection flag. Only the flag has a setter. Every
 * other field can be set only by code that writes the private fields directly, such as
 * reflection-based mapping, so an instance built with new keeps zeros, nulls and false.
 */
package com.raltenex.fq.bean;

import java.util.List;

/**
 * 收货地址列表（home/user/getAddressList）
 */
public class AddressListBean {

    private int status;
    private String msg;
    /**
     * Returned as the stored reference, not a copy, so changes to the list are seen by every
     * holder of this bean; null when never assigned, so callers check before iterating.
     */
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

        private int address_id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * Each numeric id sits beside its matching name field, but the two are stored
         * independently and nothing here checks that they agree.
         */
        private int province_id;
        private int city_id;
        private int district_id;
        /**
         * Starts false unless filled in, and setSelected is its only writer in this class; nothing
         * here keeps at most one record selected, so a caller wanting a single choice must clear
         * the others itself.
         */
        private boolean selected;

        public int getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
