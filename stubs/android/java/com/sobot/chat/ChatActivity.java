/*
 * Lays out a notice, a scrolling message list and an input bar in code; Send only appends the
 * trimmed, non-empty text to that list and clears the box, unlike the Sobot SDK's chat, which
 * sends messages on to its service.
 */
package com.sobot.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the Sobot SDK's chat screen (the real one can't be had here): lists the user's
 * messages under a notice that no agent is connected.
 */
public class ChatActivity extends Activity {
    public static final String EXTRA_PARTNER_ID = "partnerId";
    public static final String EXTRA_NICK_NAME = "nickName";

    private LinearLayout messages;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_NICK_NAME);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView notice = new TextView(this);
        notice.setText("Customer service" + (TextUtils.isEmpty(name) ? "" : " for " + name)
                + "\nNo agent can be reached from this version; your messages are kept on this screen only.");
        root.addView(notice);
        ScrollView scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        TextView line = new TextView(this);
        line.setText(text);
        messages.addView(line);
        input.setText("");
    }
}
