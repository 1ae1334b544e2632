/*
 * Response model whose only readable field is data, which holds the login token.
 */
package com.norbelia.walk.model;

/**
 * 设备登录返回，data 为 token
 */
public class TokenModel {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
