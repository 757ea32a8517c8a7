/*
 * Shows a bottom popup of the server's gifts and buys a tapped one for uid. show opens the window
 * at once, then fetches live/gifts and replaces the rows with one per gift; a tap posts
 * live/gift/buy. A reply with paid true closes the window and calls onPaid. A reply with paid
 * false, or a failed request, is shown in the status line and the window stays open for another
 * try.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.base.pinealagland.util.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A bottom window listing the server's gifts; a tap buys one for uid. Billing may leave the purchase
 * unpaid: the window then says so and stays open.
 */
abstract class GiftWindow {
    final PopupWindow popupWindow;
    final LinearLayout llGiftList;
    final TextView tvGiftStatus;
    private final Activity activity;
    private final String uid;
    private final String roomId;
    private final String logId;

    GiftWindow(Activity activity, String uid, String roomInfoJson, String logId, int titleRes) {
        this.activity = activity;
        this.uid = uid;
        this.logId = logId;
        String room = "";
        // A malformed roomInfoJson only prints a stack trace, and roomId then stays "". It is also
        // "" when the JSON has no roomId, since optString returns "" for a missing key.
        try {
            room = new JSONObject(roomInfoJson).optString("roomId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        roomId = room;
        View content = LayoutInflater.from(activity).inflate(R.layout.window_radio_gift, null);
        ((TextView) content.findViewById(R.id.tv_gift_title)).setText(titleRes);
        llGiftList = content.findViewById(R.id.ll_gift_list);
        tvGiftStatus = content.findViewById(R.id.tv_gift_status);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View anchor) {
        // Clears any status left from an earlier opening before the window shows again.
        tvGiftStatus.setText(null);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        HttpClient.get("live/gifts", null, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // Rows are replaced only on success, so after a failed fetch the rows from an
                // earlier opening stay.
                llGiftList.removeAllViews();
                for (GiftBean gift : new Gson().fromJson(body, GiftBean[].class)) {
                    TextView row = new TextView(activity);
                    row.setPadding(0, 16, 0, 16);
                    row.setText(activity.getString(R.string.radio_gift_item, gift.getName(), gift.getGoldCount()));
                    // Each row's listener captures its own gift, so a tap buys that gift, and
                    // every tap sends its own request.
                    row.setOnClickListener(v -> buy(gift));
                    llGiftList.addView(row);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The sender is the signed-in account's uid and the receiver is this window's uid; roomId and
     * logId come from the constructor.
     */
    private void buy(GiftBean gift) {
        Map<String, String> form = new HashMap<>();
        form.put("roomId", roomId);
        form.put("logId", logId);
        form.put("giftId", gift.getId());
        form.put("uid", Account.getInstance().getUid());
        form.put("toUid", uid);
        HttpClient.post("live/gift/buy", form, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                if (answer.get("paid").getAsBoolean()) {
                    popupWindow.dismiss();
                    onPaid(gift);
                } else {
                    tvGiftStatus.setText(R.string.radio_gift_unpaid);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed buy is shown in the status line, whereas a failed gift list fetch is
                // shown as a toast.
                tvGiftStatus.setText(message);
            }
        });
    }

    public String getUid() {
        return uid;
    }

    /**
     * Called only on a paid reply, after the window is dismissed.
     */
    protected abstract void onPaid(GiftBean gift);
}
