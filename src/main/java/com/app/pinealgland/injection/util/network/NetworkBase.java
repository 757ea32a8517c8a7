package com.app.pinealgland.injection.util.network;

/**
 * The app's server. Its domain is a setting: the system property pinealgland.domain.
 */
public class NetworkBase {

    public static String getDOMAIN() {
        return System.getProperty("pinealgland.domain", "http://127.0.0.1:8765/");
    }

    public static String getWeexDomain() {
        return getDOMAIN() + "weex/";
    }
}
