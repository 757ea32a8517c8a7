package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * A service the talker may pick a topic from (server JSON, Gson names): a title and its items.
 */
public class RadioServiceEntity {

    private String title;
    private List<ChildListEntity> childList;

    public String getTitle() {
        return title;
    }

    public List<ChildListEntity> getChildList() {
        return childList;
    }

    public static class ChildListEntity {
        private String title;
        private String detailId;

        public String getTitle() {
            return title;
        }

        public String getDetailId() {
            return detailId;
        }
    }
}
