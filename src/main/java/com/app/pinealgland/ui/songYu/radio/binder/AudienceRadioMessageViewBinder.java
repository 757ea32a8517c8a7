/*
 * Renders one audience radio message as a single TextView whose text is built from spans.
 * bindViewHolder picks a prefix from the message type and passes it, with the message body and a
 * click callback, to buildMessageText. buildMessageText colours the prefix and makes it clickable,
 * appends the body as another clickable span except for type "1", and then installs
 * LinkMovementMethod so taps reach the spans. A tap opens a chat only for type "2" rows, and only
 * while chatClickEnabled is set.
 */
package com.app.pinealgland.ui.songYu.radio.binder;

import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.widget.TagBackgroundSpan;
import com.base.pinealagland.ui.core.adapter.ItemViewBinder;

public class AudienceRadioMessageViewBinder extends ItemViewBinder<AudienceRadioMessage, AudienceRadioMessageViewBinder.AudienceRadioMessageViewHolder> {
    /**
     * Read inside the click lambda when the tap happens, not at bind time, so changing it also
     * affects rows that are already bound.
     */
    private boolean chatClickEnabled;

    public void setChatClickEnabled(boolean chatClickEnabled) {
        this.chatClickEnabled = chatClickEnabled;
    }

    @NonNull
    @Override
    protected AudienceRadioMessageViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View audienceRadioMessageItem = inflater.inflate(R.layout.item_audience_radio_message, viewGroup, false);
        // The holder casts the inflated root to TextView, so the layout root must be a TextView.
        return new AudienceRadioMessageViewHolder(audienceRadioMessageItem);
    }

    @Override
    protected void bindViewHolder(@NonNull AudienceRadioMessageViewHolder holder, @NonNull AudienceRadioMessage audienceRadioMessage) {
        // Any type other than "1", "2" or "3" leaves this empty, so buildMessageText takes its
        // orange branch with no prefix. A null type makes the string switch throw.
        String mark = "";
        switch (audienceRadioMessage.getType()) {
            case "1":
                // For type "1" the message text sits inside the prefix itself, and
                // buildMessageText skips the separate body for that type, so the text is not shown
                // twice.
                mark = audienceRadioMessage.getUsername() + " " + audienceRadioMessage.getMessage();
                break;
            case "2":
                mark = audienceRadioMessage.getUsername() + ": ";
                break;
            case "3":
                mark = audienceRadioMessage.getUsername() + " ";
                break;
        }
        // The background passed here is always 0, so the tag block in buildMessageText never runs
        // from this caller.
        buildMessageText(holder.textView, audienceRadioMessage.getMessage(), mark, v -> {
            if (chatClickEnabled && audienceRadioMessage.getType().equals("2"))
                ActivityIntentHelper.toChatActivity(holder.textView.getContext(), audienceRadioMessage.getUid());
        }, 0, audienceRadioMessage.getType(), audienceRadioMessage.getIsEncourage());
    }


    /**
     * 多类型携带 clickableSpan的 TextView 生成
     */
    private void buildMessageText(TextView textView, String content, String clickableSpanStr, View.OnClickListener onClickListener, @DrawableRes int background, String type, String isEncourage) {
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

        // A tag chip is added only when there is a prefix and a non-zero drawable resource is
        // given.
        if (!TextUtils.isEmpty(clickableSpanStr) && 0 != background) {
            String tag = " 默认 ";
            SpannableString levelHead = new SpannableString(tag);
            levelHead.setSpan(new TagBackgroundSpan(textView.getContext(), background, 1),
                    0, tag.length(),
                    0);
            contentBuilder.append(levelHead);
            contentBuilder.append(" ");
        }

        if (!TextUtils.isEmpty(clickableSpanStr)) {
            // Rows other than type "1" get a white base colour, which applies to the body text
            // appended later.
            if (!type.equals("1"))
                textView.setTextColor(textView.getResources().getColor(R.color.white));

            // Blue is the default prefix colour. Only type "1" can replace it below.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_text_blue_1));

            // For type "1", isEncourage "0" or "1" picks the gift colour, and any other value keeps
            // the blue. A null isEncourage throws in the switch.
            if (type.equals("1")) {
                switch (isEncourage) {
                    case "0":
                        colorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_text_gift_listener));
                        break;
                    case "1":
                        colorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_text_gift_talker));
                        break;
                }
            }

            // Both spans cover the whole prefix. SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
            // spreading over text appended afterwards.
            SpannableString clickableSpanString = new SpannableString(clickableSpanStr);
            clickableSpanString.setSpan(colorSpan,
                    0, clickableSpanString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableSpanString.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                onClickListener.onClick(view);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                // super is not called, so the view's link colour is
                                                // not applied and the ForegroundColorSpan colour
                                                // shows. Only the underline is turned off.
                                                ds.setUnderlineText(false);
                                            }
                                        },
                    0, clickableSpanString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(clickableSpanString);
        } else {
            // Without a prefix, the whole text is shown in orange.
            textView.setTextColor(textView.getResources().getColor(R.color.color_text_orange_10));
        }

        // The body gets its own clickable span with the same listener, so tapping the body behaves
        // like tapping the name.
        if (!type.equals("1") && !TextUtils.isEmpty(content)) {
            SpannableString otherSpanString = new SpannableString(content);
            otherSpanString.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            onClickListener.onClick(view);
                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    },
                    0, otherSpanString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentBuilder.append(otherSpanString);
        }

        textView.setText(contentBuilder);
        // A transparent highlight stops a tapped span from flashing a background.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, ClickableSpan.onClick is never called.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    class AudienceRadioMessageViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AudienceRadioMessageViewHolder(View view) {
            super(view);
            this.textView = (TextView) view;
            ButterKnife.bind(this, view);
        }
    }
}
