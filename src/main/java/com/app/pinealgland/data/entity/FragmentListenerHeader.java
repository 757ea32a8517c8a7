/*
 * Serves only as a holder for the nested, Serializable ThemeBean cell.
 */
package com.app.pinealgland.data.entity;

import java.io.Serializable;

/**
 * The home header's data; only its topic entries are used.
 */
public class FragmentListenerHeader {

    /**
     * Gson fills it from home/themes; FragmentListenerTopicEntity also builds one with type "1000"
     * and empty title and pic.
     */
    public static class ThemeBean implements Serializable {
        private String type;
        private String title;
        private String pic;

        public ThemeBean(String type, String title, String pic) {
            this.type = type;
            this.title = title;
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
