/*
 * Callback contract for a user point request, with separate callbacks for success with the point,
 * a thrown exception, or a business error code.
 */
package tws.air.savepoint;

import com.tw.cynebex.NUserPoint;

public interface OnSavePointListener {
    /**
     * 获取userPoint成功
     * @param message  服务返回
     */
    void onSuccess(int code, String message, NUserPoint userPoint);

    /**
     *  当获取userPoint抛出异常
     */
    void onFail(int code, String message);

    /**
     * 业务失败，errorCode
     */
    void onServerFail(int errorCode, String message);
}
