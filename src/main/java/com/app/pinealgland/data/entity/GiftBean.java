package com.app.pinealgland.data.entity;

/**
 * One gift of the shop, as the server lists it.
 */
public class GiftBean {
    private String id;
    private String name;
    private String picUrl;
    private String goldCount;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public String getType() {
        return type;
    }
}
