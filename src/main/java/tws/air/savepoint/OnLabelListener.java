/*
 * Callback contract for a user label request, with separate callbacks for success with the label,
 * a thrown exception, or a business error code.
 */
package tws.air.savepoint;

import com.tw.cynebex.NUserLabel;

public interface OnLabelListener {

    /**
     * 获取标签userLabel成功
     * @param message  服务返回
     */
    void onSuccess(int code, String message, NUserLabel userLabel);

    /**
     * 当获取标签userLabel抛出异常
     */
    void onFail(int code, String message);

    /**
     * 业务失败，errorCode
     */
    void onServerFail(int errorCode, String message);
}
