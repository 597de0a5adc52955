/*
 * Wrapper whose data field holds one address: contact name, mobile number and full address text.
 */
package com.aries.common.bean;

/**
 * 默认收货地址
 */
public class AddressDataBean {
    public Address data;

    public static class Address {
        public String name;
        public String mobile;
        public String fullAddress;
    }
}
