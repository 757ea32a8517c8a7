/*
 * Stand-in for the voice channel (the audio device and the voice service); not rebuilt.
 * It only keeps the channel parameters it was given and logs joining and leaving.
 */
package com.app.pinealgland.ui.songYu.call.voice;

import com.tencent.mars.xlog.Log;

class VoiceChannel {
    private String[] params = new String[0];
    private String room;

    void setParams(String... params) {
        this.params = params;
        Log.i("VoiceChannel", "params " + String.join(",", params));
    }

    void join(String roomId, String role) {
        room = roomId;
        Log.i("VoiceChannel", "join " + roomId + " as " + role);
    }

    void leave() {
        if (room != null) {
            Log.i("VoiceChannel", "leave " + room);
            room = null;
        }
    }
}
