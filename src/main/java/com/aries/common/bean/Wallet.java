/*
 * Holds a wallet record whose fields, balance included, are all Strings.
 */
package com.aries.common.bean;

public class Wallet {

    public String walletId;
    public String userId;
    public String balance;
    public String accountId;
    public String deviceType;
    public String status;
}
