/*
 * Gson model for one radio room plus three fields the app keeps itself. Server values are mostly
 * Strings, counts and flags such as isLike included, so callers compare or parse text. Nested
 * types hold ListenerInfo, gift ranking entries, the comment history and two lists of volume time
 * spans. Only the host and user names and ids, listenNum, giftMoneyTotal, chatGuide and
 * seekBarProgress have setters; everything else is set once by parsing.
 */
package com.app.pinealgland.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio room as the server sends it (live or playback); field names are the JSON keys.
 * chatGuide, seekBarProgress and smallCommentList are kept by the app for the small window.
 */
public class RadioRoomEntity {
    private String serverUid;
    private String serverUsername;
    private String uid;
    private String username;
    private String logId;
    private String title;
    private String pic;
    private String url;
    /**
     * A String, unlike the long time in AudienceRadioMessage.
     */
    private String time;
    private String giftMoneyTotal;
    private String listenNum;
    private String likeNum;
    /**
     * isLike, isCommentBlack and the flags in ListenerInfo and CommentListEntity are Strings, so
     * test their text, not a boolean.
     */
    private String isLike;
    private String isCommentBlack;
    private String onlineListenerNum;
    private ListenerInfo listenerInfo;
    /**
     * These list fields start empty, so a JSON response missing the key leaves an empty list
     * rather than null.
     */
    private List<GiftPresentEntity> giftPresentList = new ArrayList<>();
    private List<CommentListEntity> commentList = new ArrayList<>();
    private PlaybackVolume playbackVolume;
    /**
     * Holds AudienceRadioMessage rows, the type used for the room's comment list, unlike
     * commentList, which holds the server's CommentListEntity.
     */
    private List<AudienceRadioMessage> smallCommentList = new ArrayList<>();
    /**
     * Defaults to 0 when the JSON has no such key.
     */
    private int chatGuide;
    /**
     * Defaults to 0; an int progress, the same type SeekBarProgressEvent and SeekPlaybackEvent
     * carry.
     */
    private int seekBarProgress;
    private String channel;
    /**
     * channel and token have getters only, so their values come from parsed JSON.
     */
    private String token;

    public String getServerUid() {
        return serverUid;
    }

    public void setServerUid(String serverUid) {
        this.serverUid = serverUid;
    }

    public String getServerUsername() {
        return serverUsername;
    }

    public void setServerUsername(String serverUsername) {
        this.serverUsername = serverUsername;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogId() {
        return logId;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public String getGiftMoneyTotal() {
        return giftMoneyTotal;
    }

    public String getListenNum() {
        return listenNum;
    }

    public void setListenNum(String listenNum) { this.listenNum = listenNum; }

    public void setGiftMoneyTotal(String giftMoneyTotal) { this.giftMoneyTotal = giftMoneyTotal; }

    public String getLikeNum() {
        return likeNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getIsCommentBlack() {
        return isCommentBlack;
    }

    public String getOnlineListenerNum() {
        return onlineListenerNum;
    }

    public ListenerInfo getListenerInfo() {
        return listenerInfo;
    }

    public List<GiftPresentEntity> getGiftPresentList() {
        return giftPresentList;
    }

    public List<CommentListEntity> getCommentList() {
        return commentList;
    }

    public PlaybackVolume getPlaybackVolume() {
        return playbackVolume;
    }

    public List<AudienceRadioMessage> getSmallCommentList() {
        return smallCommentList;
    }

    public int getChatGuide() {
        return chatGuide;
    }

    public void setChatGuide(int chatGuide) {
        this.chatGuide = chatGuide;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    public void setSeekBarProgress(int seekBarProgress) {
        this.seekBarProgress = seekBarProgress;
    }

    /**
     * Follow state plus level icon type and number, all as Strings.
     */
    public static class ListenerInfo {
        private String isFollow;
        private String levelIcoType;
        private String levelIcoNum;

        public String getIsFollow() {
            return isFollow;
        }

        public String getLevelIcoType() {
            return levelIcoType;
        }

        public String getLevelIcoNum() {
            return levelIcoNum;
        }
    }

    /**
     * One gift ranking entry; rank and goldCount are Strings, so parse before sorting or summing.
     */
    public static class GiftPresentEntity {
        private String uid;
        private String goldCount;
        private String rank;

        public String getUid() {
            return uid;
        }

        public String getGoldCount() {
            return goldCount;
        }

        public String getRank() {
            return rank;
        }
    }

    /**
     * A comment from the server's history. Its names differ from AudienceRadioMessage (content vs
     * message, msgType vs type, levelType vs level), so converting needs a field-by-field mapping.
     */
    public static class CommentListEntity {
        private String uid;
        private String username;
        private String content;
        private String msgType;
        private String timeNode;
        private String levelType;
        private String isEncourage;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getTimeNode() {
            return timeNode;
        }

        public String getLevelType() {
            return levelType;
        }

        public String getIsEncourage() {
            return isEncourage;
        }
    }

    /**
     * Separate listener and talker span lists, each empty when its key is missing.
     */
    public static class PlaybackVolume {
        private List<PlaybackVolumeTime> listener = new ArrayList<>();
        private List<PlaybackVolumeTime> talker = new ArrayList<>();

        public List<PlaybackVolumeTime> getListener() {
            return listener;
        }

        public List<PlaybackVolumeTime> getTalker() {
            return talker;
        }
    }

    /**
     * fTime and eTime are Strings; the getters getfTime and geteTime keep the fields' lower-case
     * first letter.
     */
    public static class PlaybackVolumeTime {
        private String fTime;
        private String eTime;

        public String getfTime() {
            return fTime;
        }

        public String geteTime() {
            return eTime;
        }
    }
}
