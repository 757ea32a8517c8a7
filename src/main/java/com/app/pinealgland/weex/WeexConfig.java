package com.app.pinealgland.weex;

/**
 * Page addresses configured for this install, by page name. A configured address is a setting
 * (system property "pinealgland.weex.bundle.NAME" for a weex bundle, "pinealgland.weex.url.NAME"
 * for a web page); "" when none is set, and callers then use their built-in address.
 */
public class WeexConfig {

    public static String getBundleUrl(String name) {
        return System.getProperty("pinealgland.weex.bundle." + name, "");
    }

    public static String getUrl(String name) {
        return System.getProperty("pinealgland.weex.url." + name, "");
    }
}
