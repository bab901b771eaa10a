/*
 * Shares a message and URL through three fixed messenger apps or SMS, or copies the URL to the
 * clipboard. Every method first requires a non-null context, a non-empty share URL in the
 * ServiceGateCache data and a non-empty url argument. Otherwise it shows a toast and returns
 * false. The shared text is msg, then the system line separator, then url. Each successful share
 * sets ConfigCache entry 248 to TRUE, but the clipboard copy does not.
 */
package com.melvotor.databuilder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.pritabex.melvotor.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareHelper {
    /**
     * Puts the URL-encoded text into a custom-scheme view URI and limits the intent to one
     * package. When that app is missing, the ActivityNotFoundException becomes a toast and a false
     * return.
     */
    public boolean shareByLine(Context ctx, CharSequence msg, String url) {
        if (ctx == null) return false;
        try {
            // The cached share URL is only tested for presence; the url argument is what is
            // actually shared.
            if (TextUtils.isEmpty(ServiceGateCache.getInstance().getData().getSmsshare_url()) ||
                    TextUtils.isEmpty(url)) {
                ToastUtil.makeToastWithDuration(ctx, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                return false;
            }
            String shareMsg = msg + System.getProperty("line.separator") + url;
            // URLEncoder turns spaces into "+" and the newline separator into "%0A", so "hi there"
            // plus "\n" plus "x" becomes "hi+there%0Ax".
            Uri uri = Uri.parse(String.format("line://msg/text/%s",
                    URLEncoder.encode(shareMsg, "utf-8")));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("jp.naver.line.android");
            ctx.startActivity(intent);
            // Reached only when startActivity returns without throwing, so a missing app leaves
            // the flag unset.
            ConfigCache.getInstance().put(248, Boolean.TRUE);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.makeToastWithDuration(ctx, "라인 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.makeToastWithDuration(ctx, "라인 공유 중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Sends the raw text as a plain-text ACTION_SEND extra, restricted to one package, without URL
     * encoding.
     */
    public boolean shareByKakao(Context ctx, CharSequence msg, String url) {
        if (ctx == null) return false;
        try {
            if (TextUtils.isEmpty(ServiceGateCache.getInstance().getData().getSmsshare_url()) ||
                    TextUtils.isEmpty(url)) {
                ToastUtil.makeToastWithDuration(ctx, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                return false;
            }
            String shareMsg = msg + System.getProperty("line.separator") + url;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            intent.setType("text/plain");
            intent.setPackage("com.kakao.talk");
            ctx.startActivity(intent);
            ConfigCache.getInstance().put(248, Boolean.TRUE);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.makeToastWithDuration(ctx, "카카오톡 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * ctx is cast to Activity to start the composer for result with request code 0, so callers
     * must pass an Activity. The bare "smsto:" URI has no recipient, leaving the number to the
     * user.
     */
    public boolean shareBySms(Context ctx, CharSequence msg, String url) {
        if (ctx == null) return false;
        if (TextUtils.isEmpty(ServiceGateCache.getInstance().getData().getSmsshare_url()) ||
                TextUtils.isEmpty(url)) {
            ToastUtil.makeToastWithDuration(ctx, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
            return false;
        }
        String shareMsg = msg + System.getProperty("line.separator") + url;
        Uri smsUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
        intent.putExtra("sms_body", shareMsg);
        ((Activity) ctx).startActivityForResult(intent, 0);
        ConfigCache.getInstance().put(248, Boolean.TRUE);
        return true;
    }

    /**
     * Same as the plain-text send above, with a fixed subject extra added.
     */
    public boolean shareByBand(Context ctx, CharSequence msg, String url) {
        if (ctx == null) return false;
        try {
            if (TextUtils.isEmpty(ServiceGateCache.getInstance().getData().getSmsshare_url()) ||
                    TextUtils.isEmpty(url)) {
                ToastUtil.makeToastWithDuration(ctx, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
                return false;
            }
            String shareMsg = msg + System.getProperty("line.separator") + url;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "밴드 공유");
            intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            intent.setPackage("com.nhn.android.band");
            ctx.startActivity(intent);
            ConfigCache.getInstance().put(248, Boolean.TRUE);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.makeToastWithDuration(ctx, "밴드 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Copies only the url under the label "url"; msg is not used. A confirmation toast is shown on
     * success.
     */
    public boolean copyToClipboard(Context ctx, String url) {
        if (ctx == null) return false;
        if (TextUtils.isEmpty(ServiceGateCache.getInstance().getData().getSmsshare_url()) ||
                TextUtils.isEmpty(url)) {
            ToastUtil.makeToastWithDuration(ctx, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
            return false;
        }
        ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("url", url);
        clipboardManager.setPrimaryClip(clip);
        ToastUtil.makeToastWithDuration(ctx, "클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
        return true;
    }
}
