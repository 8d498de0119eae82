/*
 * Holds a status and one result made of a single good, a shipping price, a total price, a points
 * figure and a delivery address. Prices and points are kept as strings, so any arithmetic on them
 * needs parsing first and fails on text that is not numeric. No field has a setter, and an
 * unfilled instance has null nested objects.
 */
package com.raltenex.fq.bean;

/**
 * 确认订单（home/cart/cart_level）
 */
public class ConfirmOrderBean {

    private int status;
    /**
     * Null when absent, and the nested getGood and getAddress can also be null, so chained calls
     * need a check at each step.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GoodBean good;
        private String shipping_price;
        private String total_price;
        /**
         * A string here, while the same-named field in BusinessConfirmOrderBean.UserBean is an
         * int, so code moving values between them must convert.
         */
        private String pay_points;
        private AddressBean address;

        public GoodBean getGood() {
            return good;
        }

        public String getShipping_price() {
            return shipping_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPay_points() {
            return pay_points;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class GoodBean {

            private String goods_name;
            private String shop_price;
            private String original_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }

        /**
         * Carries the same contact and region-name fields as AddressListBean.ResultBean but no
         * region ids or selection flag, so it cannot be passed where that type is expected.
         */
        public static class AddressBean {

            private int address_id;
            private String consignee;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String address;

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
        }
    }
}
