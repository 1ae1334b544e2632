/*
 * Response model for the system configuration request. data holds a list of entries, and each
 * entry has a numeric type, a package name, versions, a channel and a configuration string.
 */
package com.norbelia.walk.model;

import java.util.List;

/**
 * 系统配置返回
 */
public class SystemUrlControlModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field has no initializer, so it stays null until the response fills it.
         */
        private List<SystemControlBean> systemControl;

        public List<SystemControlBean> getSystemControl() {
            return systemControl;
        }

        public static class SystemControlBean {
            /**
             * Decides what configuration holds. Per Global, type 100 holds the privacy policy
             * address and type 101 holds the user agreement address.
             */
            private int type;
            private String packageName;
            private String versions;
            private String channel;
            private String configuration;

            public int getType() {
                return type;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVersions() {
                return versions;
            }

            public String getChannel() {
                return channel;
            }

            public String getConfiguration() {
                return configuration;
            }
        }
    }
}
