/*
 * Gson target for the radio list response; field names are matched to the JSON keys and there are
 * no setters, so instances come only from parsing. LivingListEntity and PlaybackListEntity are the
 * items that the RadioLivingListEntity and the replay wrapper rows hold. hasMore reports whether
 * another page exists.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of the radio tab as the server sends it (radio/list). Live rooms, the online number and
 * the focus room come with the first page only.
 */
public class RadioHomePageEntity {

    /**
     * Counts and times arrive as Strings, not numbers, here and in both nested items.
     */
    private String onlineNum;
    private FocusLivingData focusLivingData;
    /**
     * Null rather than empty when a page omits the key, as later pages may; check before
     * iterating.
     */
    private List<LivingListEntity> livingList;
    private List<PlaybackListEntity> playbackList;
    /**
     * Left false when the key is missing, since Gson leaves an absent primitive at its default.
     */
    private boolean hasMore;

    public String getOnlineNum() {
        return onlineNum;
    }

    public FocusLivingData getFocusLivingData() {
        return focusLivingData;
    }

    public List<LivingListEntity> getLivingList() {
        return livingList;
    }

    public List<PlaybackListEntity> getPlaybackList() {
        return playbackList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public static class FocusLivingData {
        private String roomId;
        private String title;
        private String pic;
    }

    /**
     * A live room card; every value, startTime and listenNum included, is a String as sent.
     */
    public static class LivingListEntity {
        private String pic;
        private String topic;
        private String startTime;
        private String title;
        private String listenNum;
        private String serverUid;
        private String serverUsername;
        private String uid;
        private String roomId;

        public String getPic() {
            return pic;
        }

        public String getTopic() {
            return topic;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getListenNum() {
            return listenNum;
        }

        public String getServerUid() {
            return serverUid;
        }

        public String getServerUsername() {
            return serverUsername;
        }

        public String getUid() {
            return uid;
        }

        public String getRoomId() {
            return roomId;
        }
    }

    /**
     * A replay card; unlike a live room it has logId and isRecommend, and no separate uid.
     * isRecommend is a String, so compare its text rather than treat it as a flag.
     */
    public static class PlaybackListEntity {
        private String pic;
        private String title;
        private String serverUid;
        private String serverUsername;
        private String topic;
        private String startTime;
        private String listenNum;
        private String roomId;
        private String logId;
        private String isRecommend;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getServerUid() {
            return serverUid;
        }

        public String getServerUsername() {
            return serverUsername;
        }

        public String getTopic() {
            return topic;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getListenNum() {
            return listenNum;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getLogId() {
            return logId;
        }

        public String getIsRecommend() {
            return isRecommend;
        }
    }
}
