/*
 * Sends a point name and URL out by SMS, by clipboard, or by a share intent aimed at one fixed app
 * package. Every method returns false for a null context. Every method also returns false, with a
 * long toast, when either the service gate's SMS share URL or the url argument is empty. Only the
 * url argument goes into the message, which is the point name, the system line separator and the
 * url. The intent-based shares set CoreConfigAdapter key 248 to true once startActivity returns;
 * copying the link does not.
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

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.pritabex.melvotor.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SharePointBuilder {

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException. The intent
	 * starts with request code 0. ActivityNotFoundException is not caught here, so it propagates
	 * to the caller.
	 */
	public boolean shareSMS(Context context, CharSequence point_name, String url) {
		if(context == null) {
			return false;
		}
		if(TextUtils.isEmpty(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url()) || TextUtils.isEmpty(url)) {
			ToastUtil.makeToastWithDuration(context, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
			return false;
		}
		// A null point_name is concatenated as the text "null" by Java string conversion.
		String messaage = point_name + System.getProperty("line.separator") + url;

		Intent sms = null;
		// The "smsto:" URI carries no number, so the user chooses the recipient.
		sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sms.putExtra("sms_body", messaage);
		((Activity)context).startActivityForResult(sms, 0);
		
		CoreConfigAdapter.GetInstance().Set(248, Boolean.TRUE);
		return true;
	}

	/**
	 * Still requires the service gate's share URL even though only url is copied. The clip label
	 * is "url", and the copy is confirmed by a long toast.
	 */
	public boolean shareCopyLink(Context context, String url) {
		if(context == null) {
			return false;
		}
		if(TextUtils.isEmpty(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url()) || TextUtils.isEmpty(url)) {
			ToastUtil.makeToastWithDuration(context, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
			return false;
		}
		// The result of getSystemService is cast and used directly, without a null check.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("url", url);
		clipboard.setPrimaryClip(clip);
		ToastUtil.makeToastWithDuration(context, "클립보드에 복사되었습니다.", Toast.LENGTH_LONG).show();
		return true;
	}

	/**
	 * Only ActivityNotFoundException is caught. That covers the target package being absent or not
	 * handling ACTION_SEND with text/plain, and in that case the method shows a short toast and
	 * returns false. The flag is set only after startActivity returns.
	 */
	public boolean sharekakaoTalk(Context context, CharSequence point_name, String url) {
		if(context == null) {
			return false;
		}
		try {
			if(TextUtils.isEmpty(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url()) || TextUtils.isEmpty(url)) {
				ToastUtil.makeToastWithDuration(context, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
				return false;
			}
			String messaage = point_name + System.getProperty("line.separator") + url;
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, messaage);
			intent.setType("text/plain");
			intent.setPackage("com.kakao.talk");

			context.startActivity(intent);

			CoreConfigAdapter.GetInstance().Set(248, Boolean.TRUE);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtil.makeToastWithDuration(context, "카카오톡 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	public boolean shareLine(Context context, CharSequence point_name, String url) {
		if(context == null) {
			return false;
		}
		try {
			if(TextUtils.isEmpty(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url()) || TextUtils.isEmpty(url)) {
				ToastUtil.makeToastWithDuration(context, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
				return false;
			}

			String messaage = point_name + System.getProperty("line.separator") + url;
			Uri lineMessageIntentUri = Uri.parse(String.format("line://msg/text/%s", URLEncoder.encode(messaage, "utf-8")));

			Intent intent = new Intent(Intent.ACTION_VIEW, lineMessageIntentUri);
			intent.setPackage("jp.naver.line.android");
			context.startActivity(intent);
			CoreConfigAdapter.GetInstance().Set(248, Boolean.TRUE);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtil.makeToastWithDuration(context, "라인 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ToastUtil.makeToastWithDuration(context, "라인 공유 중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	/**
	 * Same as the other ACTION_SEND share, with a fixed subject added alongside the text.
	 */
	public boolean shareBand(Context context, CharSequence point_name, String url) {
		if(context == null) {
			return false;
		}
		try {
			if(TextUtils.isEmpty(ServiceGateInfos.getInstance().getResServiceGate().getSmsshare_url()) || TextUtils.isEmpty(url)) {
				ToastUtil.makeToastWithDuration(context, "공유 URL 주소가 올바르지 않습니다.", Toast.LENGTH_LONG).show();
				return false;
			}
			String messaage = point_name + System.getProperty("line.separator") + url;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "밴드 공유");
			intent.putExtra(Intent.EXTRA_TEXT, messaage);
			intent.setPackage("com.nhn.android.band");
			context.startActivity(intent);

			CoreConfigAdapter.GetInstance().Set(248, Boolean.TRUE);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtil.makeToastWithDuration(context, "밴드 설치 후 이용해주세요.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
    
}
