/*
 * Stand-in for the Hyphenate (Easemob) EaseUI user utilities, which can't be had here; there is no
 * profile server. Shows the kept push nickname of the current user (else the user name) and a
 * placeholder avatar.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

public class EaseUserUtils {

    private static final int PLACEHOLDER_AVATAR_COLOR = 0xFF9E9E9E;

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_AVATAR_COLOR));
    }

    public static void setUserNick(String username, TextView textView) {
        String nickname = EMClient.getInstance().pushManager().getPushNickname();
        boolean current = username != null && username.equals(EMClient.getInstance().getCurrentUser());
        textView.setText(current && !TextUtils.isEmpty(nickname) ? nickname : username);
    }
}
