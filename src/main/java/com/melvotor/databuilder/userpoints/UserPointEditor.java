/*
 * Keeps the on-device store of user points and labels, reached through NativeUserpoint, in step
 * with a remote registry. An edit builds a request with a new UserPointReqBuilder and sends it
 * through a new RegPointSyncAdapter. The native store is changed only after the server answers
 * with result code zero, and the server's agent timestamp is then saved as the header CTS. The
 * listener-taking methods hand the same work to task objects started with this editor, while the
 * apply* and request* methods do it synchronously. Init and syncWithServer rebuild the local store
 * from a server snapshot, uploading the old local data once through migration when its header CTS
 * is zero. Failures return as positive local RESULT_* codes or as the negated server code.
 */
package com.melvotor.databuilder.userpoints;

import android.content.Context;
import android.text.TextUtils;

import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.newuserpoint.ResRegPointInsert;
import com.melvotor.adapter.newuserpoint.base.ResRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.adapter.newuserpoint.data.RegPointObj;
import com.melvotor.adapter.newuserpoint.data.ResRegPointSync;
import com.melvotor.adapter.userpoints.RegPointSyncAdapter;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.utils.DeviceInfo;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.air_util;
import com.tw.quavato.AdminManager;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;
import com.tw.cynebex.NativeUserpoint;

import java.util.ArrayList;
import java.util.Arrays;

import tws.air.savepoint.OnLabelListener;
import tws.air.savepoint.OnSavePointListener;

import unnamed.UpdateTask;
import unnamed.UpdateMultiTask;
import unnamed.InsertTask;
import unnamed.InsertLabelTask;
import unnamed.UpdateLabelTask;
import unnamed.DeleteLabelMultiTask;
import unnamed.DeleteUserpointInLabelTask;
import unnamed.DeleteMultiTask;

public class UserPointEditor {

    /**
     * Result codes the server can send back. Callers get a non-zero code negated, so 762 arrives
     * as -762. That keeps server codes apart from the positive local RESULT_* codes.
     */
    public static final int SERVER_RET_SUCCESS = 0;
    public static final int SERVER_RET_CLIENT_SYNC = 760;
    public static final int SERVER_RET_DELETE_REQ = 761;
    public static final int SERVER_RET_EXCEED_USERPOINT_LIMIT = 762;
    public static final int SERVER_RET_DUPLICATED_LABEL_ID = 763;
    public static final int SERVER_RET_DUPLICATED_USERPOINT = 764;
    public static final int SERVER_RET_EXCEED_LABEL_LIMIT = 765;
    public static final int SERVER_RET_ERR = 926;

    /**
     * Limits applied by truncateTitle and truncateLabelTitle. MAX_TITLE_LENGTH can be changed at
     * runtime through setMaxTitleLength, and the new value affects every later truncation,
     * including names stored during a sync.
     */
    public static int MAX_TITLE_LENGTH = 16;
    public static int MAX_LABELNAME_LENGTH = 16;

    /**
     * Local result codes. applyInsert and applyUpdate start from RESULT_SUCC and switch to one of
     * the failure values. syncWithServer returns RESULT_SUCC_WITH_SYNC when it rebuilt the local
     * store from the server snapshot.
     */
    public static int RESULT_SUCC = 0;
    public static int RESULT_ALREADY_EXIST = 10;
    public static int RESULT_EXIST_HOME_POINT = 1;
    public static int RESULT_INSERT_OTHER_FAIL = 8;
    public static int RESULT_UNKNOWN_ERROR = 99;
    public static int RESULT_INVALID_INPUT = 11;
    public static int RESULT_FAIL_MIGRATION = 13;
    public static int RESULT_EXIST_FAVORITE_POINT = 3;
    public static int RESULT_DELETE_FAIL = 7;
    public static int RESULT_MUST_RE_INIT = 12;
    public static int RESULT_SUCC_WITH_SYNC = -1;
    public static int RESULT_INSERT_HOME_FAIL = 2;
    public static int RESULT_INSERT_FAVORITE_FAIL = 4;
    public static int RESULT_INSERT_OTHER_TO_FILE_FAIL = 9;
    public static int RESULT_INSERT_LABEL_FAIL = 14;
    public static int RESULT_UPDATE_LABEL_FAIL = 15;

    /**
     * Returned by validatePoint and validateLabel when a name is blank after trimming, or when a
     * point has both of its positions rejected.
     */
    public static int VALID_CHECK_DATA_NAME_NULL = 5;
    public static int VALID_CHECK_DATA_POS_NULL = 6;

    /**
     * Static, so the flag is shared by every editor instance. It is set before RevertData runs, so
     * a later sync in the same loaded class skips the revert. The shown code never resets it.
     */
    private static boolean hasReverted = false; //이전의 데이터를 모두 포맷 했었다면..

    /**
     * Native store taken from the UserPointAdapter singleton at construction. Every local read and
     * write in this class goes through it.
     */
    public NativeUserpoint nativeUserpoint;

    public UserPointEditor() {
        this.nativeUserpoint = UserPointAdapter.getInstance().getNativeObj();
    }

    /**
     * Removes the given points from one label. The label must exist locally and have a non-blank
     * name. The server is asked first. Then home and favorite points lose the label through their
     * own native calls, the remaining points lose it in one batch call, and the file is written
     * and the adapter refreshed.
     */
    public int deleteUserpointInLabel(NUserPoint[] userPoints, int labelId) {

        int deleteFailResult = RESULT_DELETE_FAIL;
        NUserLabel userLabelObj = UserPointAdapter.getInstance().getLabel(labelId);
        int res = validateLabel(userLabelObj);
        if (res != RESULT_SUCC) return deleteFailResult;

        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        // The header CTS moves to the server's agent timestamp only on a zero result. A non-zero
        // result is returned negated just below.
        if (adapter.request(builder.makeDeleteRegFromLabelPacket(new int[]{labelId}, userPoints))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        // Null means the request could not be sent, so no server response exists.
        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        int userPointLength = userPoints.length;
        int extractNumber = 0;
        int d;

        //홈과 즐겨찾기는 각각의 라벨 ID만 갱신하고 개인 포인트 목록에서 제외한다.
        for (d = 0; d < userPointLength; d++) {
            // Points are validated only after the server has already removed them from the label.
            // An invalid point here returns RESULT_DELETE_FAIL with the server side already
            // changed.
            if (validatePoint(userPoints[d]) != RESULT_SUCC) {
                return deleteFailResult;
            }
            switch (userPoints[d].m_cType) {
                case 10: {
                    boolean ret = nativeUserpoint.nativeSetHomePointLabelIDUpdate(null, new int[]{labelId});
                    if (!ret) return deleteFailResult;
                    extractNumber++;
                    break;
                }
                case 20: {
                    boolean ret = nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(null, new int[]{labelId});
                    if (!ret) return deleteFailResult;
                    extractNumber++;
                    break;
                }
                default:
                    break;
            }
        }

        // Only types 10 and 20 were counted, so the array holds exactly the other points. For
        // example, five points with one home and one favorite give otherIds of length 3.
        int[] otherIds = new int[userPoints.length - extractNumber];
        int nextPos = 0;
        for (d = 0; d < userPointLength; d++) {
            if (userPoints[d].m_cType == 10 || userPoints[d].m_cType == 20) {
                continue;
            }
            otherIds[nextPos] = userPoints[d].m_nID;
            nextPos++;
        }

        //개인 포인트에서는 라벨ID만 지워주면된다.
        boolean ret = nativeUserpoint.nativeSetUserpointLabelIDUpdate(otherIds, null, new int[]{labelId});
        if (!ret) {
            return deleteFailResult;
        }

        // The file is written before refreshUserPoints(0), so the adapter reloads data that
        // already contains the removal.
        nativeUserpoint.nativeWriteFile();
        UserPointAdapter.getInstance().refreshUserPoints(0);

        return RESULT_SUCC;
    }

    /**
     * Uploads a batch of points to the server and then stores them locally. The home and favorite
     * points go through applyUpdate or applyInsert, each with its own server request. Their
     * results are not checked, and the listener argument is not used here.
     */
    public int migration(NUserPoint home, NUserPoint favorite, NUserPoint[] arrNUserPoint, OnSavePointListener listener) {
        if (home != null) {
            if (UserPointAdapter.getInstance().IsExistHome()) {
                applyUpdate(10, home, UserPointAdapter.getInstance().getHome());
            } else {
                applyInsert(10, home, false);
            }
        }

        if (favorite != null) {
            if (UserPointAdapter.getInstance().IsExistOften()) {
                applyUpdate(20, favorite, UserPointAdapter.getInstance().getOften());
            } else {
                applyInsert(20, favorite, false);
            }
        }

        // The home and favorite points were applied above, so they stay saved even when
        // RESULT_INVALID_INPUT is returned for an empty list.
        if (arrNUserPoint == null || arrNUserPoint.length == 0) {
            return RESULT_INVALID_INPUT;
        }

        ResRegPointBase resRegPointBase = requestMigration(arrNUserPoint);
        if (resRegPointBase == null) {
            return RESULT_INSERT_OTHER_FAIL;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        // The native array store runs only after the server accepted the whole batch.
        boolean ret = nativeUserpoint.nativeSetUserpointArray(arrNUserPoint, arrNUserPoint.length);
        if (!ret) {
            return RESULT_INSERT_OTHER_TO_FILE_FAIL;
        }
        return RESULT_SUCC;
    }

    /**
     * Deletes points on the server first, then locally. For home and favorite points,
     * arrDeleteIndex is not used; the dedicated native delete is called instead.
     */
    public int deleteMulti(int[] arrDeleteIndex, NUserPoint[] userPoints) {
        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        // On a zero result the header CTS follows the server timestamp before any local deletion
        // starts.
        if (adapter.request(builder.makeDeletePacket(userPoints))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        boolean ret = true;
        int i;
        int deletePointCount = userPoints.length;
        for (i = 0; i < deletePointCount; i++) {
            // Each branch refreshes the adapter for its own type right after the native delete,
            // before the result is checked.
            if (userPoints[i].m_cType == 10) {
                ret = nativeUserpoint.nativeDeleteHomepoint();
                UserPointAdapter.getInstance().refreshUserPoints(10);
            } else if (userPoints[i].m_cType == 20) {
                ret = nativeUserpoint.nativeDeleteFavoritepoint();
                UserPointAdapter.getInstance().refreshUserPoints(20);
            } else {
                // The whole index array is deleted in one call, whichever user point reached this
                // branch.
                ret = nativeUserpoint.nativeDeleteUserpoint(arrDeleteIndex, arrDeleteIndex.length);
                UserPointAdapter.getInstance().refreshUserPoints(30);
            }

            // A local failure returns RESULT_DELETE_FAIL even though the server has already
            // deleted the points.
            if (!ret) {
                return RESULT_DELETE_FAIL;
            }

            // Only a type-30 entry ends the loop, so the batch index delete runs once for it.
            // Other non-home, non-favorite types do not stop the loop.
            if (userPoints[i].m_cType == 30) {
                break;
            }
        }

        // A final full refresh after the per-type refreshes.
        UserPointAdapter.getInstance().refreshUserPoints(0);

        return RESULT_SUCC;
    }

    /**
     * Static bridges that give synchronous access to the private applyUpdate and applyInsert
     * through a given editor.
     */
    public static int updatePoint(UserPointEditor userPointEditor, int type, NUserPoint requestPoint, NUserPoint editPoint) {
        return userPointEditor.applyUpdate(type, requestPoint, editPoint);
    }

    public static int insertPoint(UserPointEditor userPointEditor, int type, NUserPoint userPoint, boolean isOnlyRegisterData) {
        return userPointEditor.applyInsert(type, userPoint, isOnlyRegisterData);
    }

    /**
     * The editor argument is not used; only the label is validated.
     */
    public static int checkLabel(UserPointEditor userPointEditor, NUserLabel userLabel) {
        return validateLabel(userLabel);
    }

    /**
     * The task receives editPoint before requestPoint, which is the reverse of this method's
     * parameter order.
     */
    public void update(int type, NUserPoint requestPoint, NUserPoint editPoint, OnSavePointListener listener) {
        UpdateTask updateTask = new UpdateTask(this, type, editPoint, requestPoint, listener);
        updateTask.start();
    }

    /**
     * primeOriginPoints is passed before points, the reverse of this method's order.
     */
    public void updateMulti(NUserPoint[] points, NUserPoint[] primeOriginPoints, OnSavePointListener listener) {
        new UpdateMultiTask(this, primeOriginPoints, points, listener).start();
    }

    public void insert(int type, NUserPoint userPoint, OnSavePointListener listener) {
        new InsertTask(this, type, userPoint, listener).start();
    }

    public void insertLabel(NUserLabel userLabel, OnLabelListener listener) {
        new InsertLabelTask(this, userLabel, listener).start();
    }

    public void updateLabel(NUserLabel userLabel, NUserLabel editUserLabel, OnLabelListener listener) {
        // editUserLabel is passed before userLabel. applyUpdateLabel takes the new label first and
        // the existing one second.
        new UpdateLabelTask(this, editUserLabel, userLabel, listener).start();
    }

    public void deleteLabelMulti(NUserLabel[] labels, int[] ids, OnLabelListener listener) {
        // The listener is passed before the ids, which differs from this method's own parameter
        // order.
        new DeleteLabelMultiTask(this, labels, listener, ids).start();
    }

    public void deleteUserpointInLabel(NUserPoint[] userPoints, int id, OnSavePointListener listener) {
        new DeleteUserpointInLabelTask(this, userPoints, id, listener).start();
    }

    public void deleteMulti(int[] ds, NUserPoint[] dps, OnSavePointListener registeredOnly) {
        new DeleteMultiTask(this, ds, dps, registeredOnly).start();
    }

    /**
     * Updates one point: it validates, rejects an unchanged duplicate, asks the server, then
     * writes the change to the native slot for its type. Type 30 also rewrites the label
     * membership and name of the original point's id, then writes the file.
     */
    private int applyUpdate(int type, NUserPoint newUserPoint, NUserPoint originUserPoint) {

        int validCode = validatePoint(newUserPoint);
        if (validCode != RESULT_SUCC) {
            return validCode;
        }

        int[] originLabelIdList = originUserPoint.getLabelIdList();
        int[] newLabelIdList = newUserPoint.getLabelIdList();
        // Sorting first makes Arrays.equals compare label sets regardless of order, so {5,3} and
        // {3,5} count as the same labels.
        Arrays.sort(originLabelIdList);
        Arrays.sort(newLabelIdList);
        boolean isSameLabel = Arrays.equals(originLabelIdList, newLabelIdList);

        // A duplicate is rejected only when its labels are also unchanged. The same point with a
        // different label set still goes to the server.
        if (type == 30) {
            boolean checkSame = nativeUserpoint.nativeCheckUserPointDup(newUserPoint);
            if (isSameLabel && checkSame) { // 동일 라벨 내 중복 재방지
                return RESULT_ALREADY_EXIST;
            }
        }

        //공통
        ResRegPointBase resRegPointBase = requestUpdate(originUserPoint, newUserPoint);
        // Null means no response was received.
        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        // The name is shortened only after the server accepted the update. The request carries the
        // name as given, and the local copy keeps the shortened one.
        newUserPoint.setName(truncateTitle(newUserPoint.getName()));

        // validCode is RESULT_SUCC here, and it stays the result unless a native call fails.
        int result = validCode;
        switch (type) {
            case 10:
                if (!nativeUserpoint.nativeSetHomepoint(newUserPoint)) {
                    result = RESULT_INSERT_HOME_FAIL;
                }
                break;
            case 20:
                if (!nativeUserpoint.nativeSetFavoritepoint(newUserPoint)) {
                    result = RESULT_INSERT_FAVORITE_FAIL;
                }
                break;
            case 30:
                // The local record is found by the original point's id, not the new point's.
                int pointId = originUserPoint.m_nID;

                NUserLabel[] userLabelObjects = UserPointAdapter.getInstance().getLabels();

                int length = userLabelObjects.length;
                int[] currentLabelIds = new int[length];
                for (int idx = 0; idx < length; idx++) {
                    currentLabelIds[idx] = userLabelObjects[idx].getLabelId();
                }

                int[] newNUserPointLabelIds = newUserPoint.m_nLabelIDList;

                // This is sized on the rule that each new label id is one of the current labels.
                // With labels {0,3,5,7} and new ids {0,5}, it holds the two ids 3 and 7.
                int[] deleteLabelIds = new int[length - newNUserPointLabelIds.length];
                int deleteOffset = 0;

                for (int idx = 0; idx < currentLabelIds.length; idx++) {
                    // Arrays.binarySearch needs m_nLabelIDList sorted in ascending order.
                    if (Arrays.binarySearch(newNUserPointLabelIds, currentLabelIds[idx]) < 0) {
                        deleteLabelIds[deleteOffset++] = currentLabelIds[idx];
                    }
                }

                // One call adds the new labels and removes every other current label for this
                // single id. Because of &&, the rename runs only when that succeeds, and the file
                // is written only when both succeed.
                boolean results = nativeUserpoint.nativeSetUserpointLabelIDUpdate(new int[]{pointId}, newUserPoint.m_nLabelIDList, deleteLabelIds);
                if (results && nativeUserpoint.nativeSetUserpointNameChange(pointId, newUserPoint.getName())) {
                    nativeUserpoint.nativeWriteFile();
                } else {
                    result = RESULT_INSERT_OTHER_TO_FILE_FAIL;
                }
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Inserts one point. It validates, rejects local duplicates of type 30, registers the point on
     * the server, then stores it in the native slot for its type.
     */
    private int applyInsert(int type, NUserPoint userPoint, boolean isOnlyRegisterData) {
        int validCode = validatePoint(userPoint);
        if (validCode != RESULT_SUCC) {
            return validCode;
        }

        // Only type 30 is checked for duplicates. Home and favorite each have a single slot that
        // is overwritten.
        if (type == 30) { //새로운 경우이기에 중복체크만
            boolean checkSame = nativeUserpoint.nativeCheckUserPointDup(userPoint);
            if (checkSame) { // 동일한 포인트 등록 방지
                return RESULT_ALREADY_EXIST;
            }
        }

        ResRegPointInsert resRegPointInsert = requestInsert(userPoint);
        if (resRegPointInsert == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointInsert.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        // The server-issued registration id becomes the point's key before the local store, so the
        // local copy carries the server id.
        String remoteID = resRegPointInsert.getInsertRegId();
        userPoint.m_nKey = remoteID;

        userPoint.setName(truncateTitle(userPoint.getName()));

        int result = validCode;
        switch (type) {
            case 10:
                if (!nativeUserpoint.nativeSetHomepoint(userPoint)) {
                    result = RESULT_INSERT_HOME_FAIL;
                }
                break;
            case 20:
                if (!nativeUserpoint.nativeSetFavoritepoint(userPoint)) {
                    result = RESULT_INSERT_FAVORITE_FAIL;
                }
                break;
            case 30:
                // When isOnlyRegisterData is true, control falls into default, leaving the point
                // registered on the server but not stored locally, and RESULT_SUCC is returned.
                if (!isOnlyRegisterData) {
                    // A native result of 2, 0 or 1 returns at once. Any other value breaks out and
                    // returns validCode, which is success.
                    int nativeResult = nativeUserpoint.nativeSetUserpoint(userPoint);
                    if (nativeResult == 2) {
                        return RESULT_ALREADY_EXIST;
                    } else if (nativeResult == 0) {
                        return RESULT_INSERT_OTHER_TO_FILE_FAIL;
                    } else if (nativeResult == 1) {
                        return RESULT_SUCC;
                    }
                    break;
                }
            default:
                break;

        }

        return result;
    }

    /**
     * A point passes when its trimmed name is non-empty and at least one of its positions is
     * accepted. The route position is checked with mode 0 and the display position with mode 1.
     */
    private static int validatePoint(NUserPoint userPoint) {
        if (userPoint == null) {
            return RESULT_INVALID_INPUT;
        }

        String pointName = userPoint.getName();
        // A null name stays null, and TextUtils.isEmpty treats null as empty, so a null name gives
        // VALID_CHECK_DATA_NAME_NULL.
        if (!TextUtils.isEmpty(pointName != null ? pointName.trim() : pointName)) {
            boolean isInvalidRoutePoint = !CurLocationAdapter.getInstance().IsCheckValidPos(0, userPoint.getRpX(), userPoint.getRpY());
            boolean isInvalidDisplayPoint = !CurLocationAdapter.getInstance().IsCheckValidPos(1, userPoint.getDpX(), userPoint.getDpY());

            // Only both positions failing rejects the point. A valid route position alone is
            // enough.
            if (isInvalidDisplayPoint && isInvalidRoutePoint) {
                return VALID_CHECK_DATA_POS_NULL;
            }

        } else {
            return VALID_CHECK_DATA_NAME_NULL;
        }

        return RESULT_SUCC;
    }

    /**
     * A label fails on null or on a name that is blank after trimming. No other field is checked.
     */
    private static int validateLabel(NUserLabel userLabel) {
        if (userLabel == null) {
            return RESULT_INVALID_INPUT;
        }

        String labelName = userLabel.getLabelName();
        if (TextUtils.isEmpty(labelName != null ? labelName.trim() : labelName)) {
            return VALID_CHECK_DATA_NAME_NULL;
        }

        return RESULT_SUCC;
    }

    /**
     * Unlike the other request helpers, this one leaves the header CTS untouched. Null is returned
     * when the request was not sent.
     */
    private static ResRegPointBase requestMigration(NUserPoint[] arrNUserPoint) {
        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        if (adapter.request(builder.makeMigrationPacket(arrNUserPoint))) {
            resRegPointBase = adapter.getReceivedData(2);
        }
        return resRegPointBase;
    }

    /**
     * The response is cast to ResRegPointInsert so that applyInsert can read the new registration
     * id from it.
     */
    private ResRegPointInsert requestInsert(NUserPoint userPoint) {
        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointInsert resRegPointInsert = null;
        if (adapter.request(builder.makeInsertPacket(userPoint))) {
            resRegPointInsert = (ResRegPointInsert) adapter.getReceivedData(1);
            int serverResultCode = resRegPointInsert.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointInsert.getAgentTs();
                nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }
        return resRegPointInsert;
    }

    /**
     * applyUpdate passes the new point as prevUserPoint, so the packet receives the original point
     * and then the new one.
     */
    private ResRegPointBase requestUpdate(NUserPoint originUserPoint, NUserPoint prevUserPoint) {

        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        if (adapter.request(builder.makeUpdatePacket(originUserPoint, prevUserPoint))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        return resRegPointBase;
    }

    /**
     * Fills blank addresses with a region name looked up from the display position. Empty or
     * space-only addresses are replaced, and set ones are kept. If the lookup returns null, the
     * point is left as is.
     */
    public void setAddressUserPoint(NUserPoint userPoint) {
        AdminManager adm = AdminManager.GetInstance();
        double dpx = userPoint.m_nDpX;
        // The X is scaled and truncated to int, so an m_nDpX of 1000 gives a lookup X of 1200. Y
        // is used unchanged.
        int URP_X = (int) (dpx * 1.2);
        int URP_Y = userPoint.m_nDpY;

        String result = adm.GetRegionNameRightNow(URP_X, URP_Y);

        if (result == null) return;

        // Spaces are removed before the length test, so an address of only spaces counts as blank.
        final String jibunAddr = (userPoint.m_nJibunAddress != null ? userPoint.m_nJibunAddress.replaceAll(" ", "") : "");
        if (jibunAddr.length() == 0) {
            userPoint.m_nJibunAddress = result;
        }

        final String roadAddr = (userPoint.m_nRoadAddress != null ? userPoint.m_nRoadAddress.replaceAll(" ", "") : "");
        if (roadAddr.length() == 0) {
            userPoint.m_nRoadAddress = result;
        }
    }

    /**
     * Uploads every local point to the server through migration, without changing the local store.
     * It returns true only on a zero server result, and false when there is nothing to send or no
     * response arrives.
     */
    public boolean RevertData() {
        boolean bHome = nativeUserpoint.nativeIsHomepoint();
        boolean bFavorite = nativeUserpoint.nativeIsFavoritepoint();

        int cntOften = 0;
        int cntPointAll = 0;

        NUserPoint home = null;
        NUserPoint favorite = null;
        NUserPoint[] arrNUserPoint = nativeUserpoint.nativeGetUserpointArray();
        int cntUserPoint = 0;
        if (arrNUserPoint != null) {
            cntUserPoint += arrNUserPoint.length;
        }

        if (bHome) cntOften++;

        if (bFavorite) cntOften++;

        cntPointAll = cntUserPoint + cntOften;


        int dstPos = 0;
        // The order is home, then favorite, then the user points. With both slots set and three
        // user points, dstArray has five entries and the user points start at index 2.
        NUserPoint[] dstArray = new NUserPoint[cntPointAll];
        if (bHome) {
            home = new NUserPoint();
            nativeUserpoint.nativeGetHomepoint(home);
            setAddressUserPoint(home);
            dstArray[dstPos++] = home;
        }

        if (bFavorite) {
            favorite = new NUserPoint();
            nativeUserpoint.nativeGetFavoritepoint(favorite);
            setAddressUserPoint(favorite);
            dstArray[dstPos++] = favorite;
        }

        // Addresses are filled in place on the objects returned from the native store, before the
        // copy into dstArray.
        if (arrNUserPoint != null) {
            for (NUserPoint userPoint : arrNUserPoint) {
                setAddressUserPoint(userPoint);
            }
            System.arraycopy(arrNUserPoint, 0, dstArray, dstPos, arrNUserPoint.length);
        }

        // The array is built before this check, but no request is sent when it is empty.
        if (cntPointAll == 0) {
            return false;
        }

        ResRegPointBase resBase = requestMigration(dstArray);
        if (resBase == null) {
            return false;
        }

        int serverResultCode = resBase.getResultCode();
        if (serverResultCode == 0) {
            return true;
        }

        return false;

    }

    /**
     * Opens the native store for this device and then syncs it with the server. A store that fails
     * to open is deleted, and RESULT_MUST_RE_INIT asks the caller to run Init again.
     */
    public int Init(Context context, String url) {
        int result = RESULT_SUCC;

        // The private key falls back to an empty string when the preference is missing.
        final String strPrivateKey = PrefManager.getInstance().getString("keyPrivateKey", "");
        final String strNewUserId = DeviceInfo.getInstance().getDeviceId(context);

        if (strPrivateKey == null || strNewUserId == null) { //예외처리
            return RESULT_UNKNOWN_ERROR;
        }

        String oldPath = air_util.getAirOldPath();
        long initResult = nativeUserpoint.Initialize(0, strNewUserId, strPrivateKey, url, oldPath);
        // If the delete fails, the method does not return here; it still goes on to sync with the
        // store as it is.
        if (initResult != 0) {
            //파일이 잘못됐을때 (삭제)
            boolean isDeleted = nativeUserpoint.nativeDeleteFile();
            if (isDeleted) {
                return RESULT_MUST_RE_INIT;
            }
        }

        // The header CTS read after initialization tells the server how current the local data is.
        result = syncWithServer(context, url, nativeUserpoint.nativeGetHeaderCTS());

        return result;
    }

    /**
     * Asks the server whether the local data is current. When it is, the local store is kept,
     * apart from a one-time revert. Otherwise the local file is dropped, re-created at the
     * server's timestamp, and filled with the server's labels and points. Home and favorite go to
     * their own slots.
     */
    public int syncWithServer(Context context, String url, long updateCTS) {

        if (context == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        // Progress is shown and hidden only when the context is a UIActivity. Any other context
        // runs the sync without a progress display.
        UIActivity uiActivity = null;
        if (context instanceof UIActivity) {
            uiActivity = (UIActivity) context;
        }

        final String strPrivateKey = PrefManager.getInstance().getString("keyPrivateKey", "");
        final String strNewUserId = DeviceInfo.getInstance().getDeviceId(context);

        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        UserPointReqBuilder builder = new UserPointReqBuilder();
        ResRegPointSync resRegPointSync;

        // The long header CTS is narrowed to int for the sync packet.
        if (adapter.request(builder.makeSyncPacket((int) updateCTS))) {
            resRegPointSync = (ResRegPointSync) adapter.getReceivedData(0);
            int serverResultCode = resRegPointSync.getResultCode();
            if (serverResultCode == SERVER_RET_SUCCESS) {

                if (resRegPointSync.isSync()) {

                    int favCount = getTotalFavCnt();
                    long headerCTS = nativeUserpoint.nativeGetHeaderCTS();

                    // Local points with a zero header CTS are uploaded once through RevertData.
                    // The file is then deleted, and RESULT_MUST_RE_INIT asks the caller to
                    // initialize again.
                    if (favCount > 0 && headerCTS == 0 && !hasReverted) {
                        hasReverted = true;
                        RevertData();
                        nativeUserpoint.nativeDeleteFile();
                        return RESULT_MUST_RE_INIT;
                    }

                } else {
                    if (uiActivity != null) {
                        uiActivity.showProgress();
                    }

                    int favCount = getTotalFavCnt();
                    long headerCTS = nativeUserpoint.nativeGetHeaderCTS();

                    if (favCount > 0 && headerCTS == 0 && !hasReverted) {
                        hasReverted = true;
                        RevertData();
                        nativeUserpoint.nativeDeleteFile();
                        if (uiActivity != null) {
                            uiActivity.hideProgress();
                        }
                        return RESULT_MUST_RE_INIT;
                    }

                    // The old file goes first. Initialize then sets the server's agent timestamp
                    // as the new header, so the rebuilt store starts current.
                    nativeUserpoint.nativeDeleteFile();
                    String oldPath = air_util.getAirOldPath();
                    nativeUserpoint.Initialize(resRegPointSync.getAgentTs(), strNewUserId, strPrivateKey, url, oldPath);

                    //라벨 저장
                    ArrayList<RegLabelObj> regLabelInfo = resRegPointSync.getLabelInfo();
                    if (regLabelInfo != null) {
                        RegLabelObj label;
                        for (int i = 0; i < regLabelInfo.size(); i++) {
                            label = regLabelInfo.get(i);
                            if (label != null) {
                                label.setLabelName(truncateLabelTitle(label.getLabelName()));
                                if (!TextUtils.isEmpty(label.getLabelName())) {
                                    // A label id or color that is not numeric throws
                                    // NumberFormatException out of this method. Labels whose
                                    // truncated name is empty are skipped.
                                    nativeUserpoint.nativeSetUserpointLabelWithID(Integer.parseInt(label.getLabelId()), label.getLabelName(), Integer.parseInt(label.getLabelColor()));
                                }
                            }
                        }
                    }

                    ArrayList<RegPointObj> regPointInfo = resRegPointSync.getRegPointInfo();

                    ArrayList<NUserPoint> listPoints = null;
                    // Points that toUserPoint cannot parse come back null and are left out. A
                    // missing point list ends the sync with RESULT_UNKNOWN_ERROR after the file
                    // was already re-created.
                    if (regPointInfo != null) {
                        listPoints = new ArrayList<NUserPoint>();
                        NUserPoint userPoint;
                        for (RegPointObj pointObj : regPointInfo) {
                            userPoint = UserPointEditor.toUserPoint(pointObj);
                            if (userPoint != null) {
                                listPoints.add(userPoint);
                            }
                        }
                    } else {
                        if (uiActivity != null) {
                            uiActivity.hideProgress();
                        }
                        return RESULT_UNKNOWN_ERROR; //강제로 잘못된 걸로 쳐질 수 있게
                    }

                    //홈과 즐겨찾기는 따로 저장하고 목록에서 제외
                    ArrayList<NUserPoint> arrDefaultPoints = new ArrayList<NUserPoint>();

                    int i;
                    int cntDelete = listPoints.size();
                    for (i = 0; i < cntDelete; i++) {
                        NUserPoint userPoint = listPoints.get(i);

                        if (userPoint != null) {
                            // Names are shortened here as well, and a point whose name ends up
                            // empty is neither stored in a slot nor removed from the list.
                            userPoint.setName(truncateTitle(userPoint.getName()));
                            if (!TextUtils.isEmpty(userPoint.getName())) {
                                // Home and favorite are stored, then their server labels are added
                                // and label 0 is removed. They are collected so that they leave
                                // the list of ordinary points.
                                if (userPoint.m_cType == 10) {
                                    nativeUserpoint.nativeSetHomepoint(userPoint);
                                    nativeUserpoint.nativeSetHomePointLabelIDUpdate(userPoint.m_nLabelIDList, new int[]{0});
                                    arrDefaultPoints.add(userPoint);
                                } else if (userPoint.m_cType == 20) {
                                    nativeUserpoint.nativeSetFavoritepoint(userPoint);
                                    nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(userPoint.m_nLabelIDList, new int[]{0});
                                    arrDefaultPoints.add(userPoint);
                                }
                            }
                        }
                    }
                    listPoints.removeAll(arrDefaultPoints); //제외

                    NUserPoint[] arrNUserPoint = listPoints.toArray(new NUserPoint[listPoints.size()]);
                    int countUserPoint = arrNUserPoint.length;
                    // At most 498 points are stored. A snapshot of 600 ordinary points keeps the
                    // first 498 in list order.
                    nativeUserpoint.nativeSetUserpointArray(arrNUserPoint, countUserPoint > 498 ? 498 : countUserPoint);

                    for (NUserPoint n : arrNUserPoint) {
                        nativeUserpoint.nativeSetUserpointLabelIDUpdate(new int[]{n.m_nID}, n.m_nLabelIDList, new int[]{0}); //라벨 ID 0 제외
                    }
                }

            } else {
                // A non-zero server code is returned negated without touching the local store.
                return -serverResultCode;
            }
        } else {
            // The sync request could not be sent.
            return RESULT_UNKNOWN_ERROR;
        }

        // Both the current and the rebuilt paths reach here and refresh the adapter.
        UserPointAdapter.getInstance().refreshUserPoints(0);

        if (uiActivity != null) {
            uiActivity.hideProgress();
        }

        // RESULT_SUCC means the local data was already current. RESULT_SUCC_WITH_SYNC means it was
        // rebuilt from the server.
        if (resRegPointSync.isSync()) {
            return RESULT_SUCC;
        } else {
            return RESULT_SUCC_WITH_SYNC;
        }

    }

    /**
     * Counts the ordinary user points plus one each for a set home and favorite, so three user
     * points with only a home give 4.
     */
    public int getTotalFavCnt() {
        int count = 0;

        count += nativeUserpoint.nativeGetUserPointCount();

        boolean ret = nativeUserpoint.nativeIsHomepoint();
        if (ret) {
            count++;
        }

        ret = nativeUserpoint.nativeIsFavoritepoint();
        if (ret) {
            count++;
        }

        return count;
    }

    /**
     * Returns -1 without a native call when no native store exists. Otherwise it returns what the
     * native id check gives.
     */
    public int checkExistUserPointId(NUserPoint newUserPoint) {
        int newUserPointId = -1;
        if (nativeUserpoint == null) return newUserPointId;
        return nativeUserpoint.nativeCheckUserPointDupID(newUserPoint);
    }

    /**
     * Returns only the ordinary user point array. Home and favorite are not included.
     */
    public NUserPoint[] getData() {
        return nativeUserpoint.nativeGetUserpointArray();
    }

    /**
     * Converts one server record into an NUserPoint. Null text fields become empty strings. Any
     * numeric field that fails to parse, including type and guide flag, makes the whole point
     * null.
     */
    private static NUserPoint toUserPoint(RegPointObj pointObj) {
        NUserPoint userPoint = null;
        try {
            userPoint = new NUserPoint();
            userPoint.m_nKey = pointObj.getRegId() != null ? pointObj.getRegId() : "";
            userPoint.setName(pointObj.getName() != null ? pointObj.getName() : "");
            userPoint.m_nJibunAddress = pointObj.getAddress() != null ? pointObj.getAddress() : ""; // 지번 주소
            userPoint.m_nRoadAddress = pointObj.getRoadAddress() != null ? pointObj.getRoadAddress() : ""; // 도로명 주소
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, which the
            // catch below turns into a null result.
            userPoint.m_nDpX = Integer.parseInt(pointObj.getLocationVX());
            userPoint.m_nDpY = Integer.parseInt(pointObj.getLocationVY());
            userPoint.m_nRpX = Integer.parseInt(pointObj.getRouteX());
            userPoint.m_nRpY = Integer.parseInt(pointObj.getRouteY());
            userPoint.m_nParentPOIID = Integer.parseInt(pointObj.getPpoi());
            userPoint.m_nChildPOIID = Integer.parseInt(pointObj.getCpoi());

            // Label ids are trimmed before parsing, so " 3" becomes 3.
            ArrayList<String> strList = pointObj.getLabelIdList();
            String[] strL = new String[strList.size()];
            strList.toArray(strL);
            int[] intLabelIds = new int[strL.length];
            for (int i = 0, len = intLabelIds.length; i < len; i++) {
                intLabelIds[i] = Integer.parseInt(strL[i].trim());
            }

            userPoint.m_nLabelIDList = intLabelIds;
            userPoint.m_cType = Byte.valueOf(pointObj.getType());
            userPoint.m_cGuideFlag = Byte.valueOf(pointObj.getGuideflag());

        } catch (NumberFormatException e) {
            e.printStackTrace();
            userPoint = null;
        }

        return userPoint;
    }

    /**
     * Trims, cuts to MAX_TITLE_LENGTH characters, and trims again. With the limit at 16, "
     * Central Station North Exit  " becomes "Central Station". Null stays null.
     */
    public static String truncateTitle(String title) {
        if (title != null) {
            title = title.trim();
        }
        if (!TextUtils.isEmpty(title) && MAX_TITLE_LENGTH < title.length()) {
            title = title.substring(0, MAX_TITLE_LENGTH).trim();
        }
        return title;
    }

    /**
     * Same steps as truncateTitle, using MAX_LABELNAME_LENGTH.
     */
    public static String truncateLabelTitle(String labelName) {
        if (labelName != null) {
            labelName = labelName.trim();
        }
        if (!TextUtils.isEmpty(labelName) && MAX_LABELNAME_LENGTH < labelName.length()) {
            labelName = labelName.substring(0, MAX_LABELNAME_LENGTH).trim();
        }
        return labelName;
    }

    /**
     * Changes the limit for every later call in the process, since the field is static.
     */
    public static void setMaxTitleLength(int maxTitleLength) {
        MAX_TITLE_LENGTH = maxTitleLength;
    }

    /**
     * Gives several points the label set of newPoints[0]. The server is updated with an
     * insert-to-label request and a delete-from-label request, or only a delete when that set is
     * just {0}. The native home, favorite and ordinary records are then updated.
     */
    public static int applyMultiUpdate(UserPointEditor userPointEditor, NUserPoint[] newPoints, NUserPoint[] primeOriginPoints) {
        int result = RESULT_SUCC;
        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        // The current labels define what is deleted: every current id not in the new set.
        NUserLabel[] userLabelObjects = UserPointAdapter.getInstance().getLabels();
        int length = userLabelObjects.length;
        int[] arrLabelId = new int[length];
        int i;

        for (i = 0; i < length; i++) {
            arrLabelId[i] = userLabelObjects[i].getLabelId();
        }

        // Every point gets the labels of the first point, and the array must be sorted for the
        // binarySearch below.
        int[] arrAddLabelId = newPoints[0].m_nLabelIDList;
        int[] arrDeleteLabelId = new int[length - arrAddLabelId.length];
        int deleteOffset = 0;

        for (i = 0; i < arrLabelId.length; i++) {
            if (Arrays.binarySearch(arrAddLabelId, arrLabelId[i]) < 0) {
                arrDeleteLabelId[deleteOffset++] = arrLabelId[i];
            }
        }

        // A set of exactly {0} means only removal is needed, so no insert request is sent.
        boolean insertToLabelOnly = arrAddLabelId.length == 1 && arrAddLabelId[0] == 0;

        if (!insertToLabelOnly) {
            if (adapter.request(builder.makeInsertRegToLabelPacket(arrAddLabelId, newPoints))) {
                resRegPointBase = adapter.getReceivedData(2);
                int serverResultCode = resRegPointBase.getResultCode();
                if (serverResultCode == 0) {
                    if (arrDeleteLabelId.length > 0) {
                        // When the new set covers every current label, no delete request is sent
                        // and the insert response supplies the header CTS.
                        if (adapter.request(builder.makeDeleteRegFromLabelPacket(arrDeleteLabelId, newPoints))) {
                            if (serverResultCode == 0) {
                                resRegPointBase = adapter.getReceivedData(2);
                                long updateCTS = resRegPointBase.getAgentTs();
                                userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
                            }
                        }
                    } else {
                        long updateCTS = resRegPointBase.getAgentTs();
                        userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
                    }
                } else {
                    // A rejected insert clears the response, so the method returns
                    // RESULT_UNKNOWN_ERROR rather than the server code.
                    resRegPointBase = null;
                }
            }
        } else {
            if (adapter.request(builder.makeDeleteRegFromLabelPacket(arrDeleteLabelId, newPoints))) {
                resRegPointBase = adapter.getReceivedData(2);
                int serverResultCode = resRegPointBase.getResultCode();
                if (serverResultCode == 0) {
                    long updateCTS = resRegPointBase.getAgentTs();
                    userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
                }
            }
        }

        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }


        // The label lists are built again after the server step, from a fresh read of the
        // adapter's labels.
        userLabelObjects = UserPointAdapter.getInstance().getLabels();
        length = userLabelObjects.length;
        arrLabelId = new int[length];

        for (i = 0; i < length; i++) {
            arrLabelId[i] = userLabelObjects[i].getLabelId();
        }

        arrAddLabelId = newPoints[0].m_nLabelIDList;
        arrDeleteLabelId = new int[length - arrAddLabelId.length];
        deleteOffset = 0;

        for (i = 0; i < length; i++) {
            if (Arrays.binarySearch(arrAddLabelId, arrLabelId[i]) < 0) {
                arrDeleteLabelId[deleteOffset++] = arrLabelId[i];
            }
        }


        int countUserPoint = newPoints.length;
        int extractNumber = 0;

        // Each point is validated and shortened before it is stored. The loop continues over all
        // points, and result holds the value from the last one.
        for (i = 0; i < countUserPoint; i++) {
            result = validatePoint(newPoints[i]);
            if (result != RESULT_SUCC) {
                return result;
            }

            newPoints[i].setName(truncateTitle(newPoints[i].getName()));
            switch (newPoints[i].m_cType) {
                // The label-only update is tried only when storing the home point fails.
                // RESULT_INSERT_HOME_FAIL is set when both fail.
                case 10: {
                    if (!userPointEditor.nativeUserpoint.nativeSetHomepoint(newPoints[i])) {
                        if (!userPointEditor.nativeUserpoint.nativeSetHomePointLabelIDUpdate(arrAddLabelId, arrDeleteLabelId)) {
                            result = RESULT_INSERT_HOME_FAIL;
                        }
                    }
                    extractNumber++;
                    break;
                }

                case 20: {
                    if (!userPointEditor.nativeUserpoint.nativeSetFavoritepoint(newPoints[i])) {
                        if (!userPointEditor.nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(arrAddLabelId, arrDeleteLabelId)) {
                            result = RESULT_INSERT_FAVORITE_FAIL;
                        }
                    }
                    extractNumber++;
                    break;
                }
                default:
                    break;
            }
        }

        // newPoints and primeOriginPoints are read at the same indexes. extractNumber counts types
        // 10 and 20 in newPoints, while this loop skips them by primeOriginPoints' types.
        int[] arrUpdate = new int[primeOriginPoints.length - extractNumber];
        int nUpadteLen = 0;
        for (i = 0; i < countUserPoint; i++) {
            //home, favo  제외
            if (primeOriginPoints[i].m_cType == 10 || primeOriginPoints[i].m_cType == 20) {
                continue;
            }
            int index = primeOriginPoints[i].m_nID;

            // The original point's id keys both the name change and the batch label update.
            arrUpdate[nUpadteLen++] = index;
            //이름 변경
            userPointEditor.nativeUserpoint.nativeSetUserpointNameChange(index, newPoints[i].getName());
        }
        // The file is written only when the batch label update succeeds. The name changes above
        // are not checked.
        boolean ret = userPointEditor.nativeUserpoint.nativeSetUserpointLabelIDUpdate(arrUpdate, arrAddLabelId, arrDeleteLabelId);
        if (ret) {
            userPointEditor.nativeUserpoint.nativeWriteFile();
        }

        return result;
    }

    /**
     * Creates a label: it validates, registers the label on the server, then adds it natively with
     * the shortened name and color. A native id of -1 gives RESULT_INSERT_LABEL_FAIL.
     */
    public static int applyInsertLabel(UserPointEditor userPointEditor, NUserLabel userLabel) {
        int result = validateLabel(userLabel);
        if (result != RESULT_SUCC) {
            return result;
        }

        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        if (adapter.request(builder.makeInsertPacket(userLabel))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        // The name is shortened only after the server accepted it, so the server received the name
        // as given.
        userLabel.setLabelName(truncateLabelTitle(userLabel.getLabelName()));

        int newLabelId = userPointEditor.nativeUserpoint.nativeSetUserpointLabel(userLabel.getLabelName(), userLabel.getColorId());
        if (newLabelId == -1) {
            return RESULT_INSERT_LABEL_FAIL;
        }

        return result;
    }

    /**
     * Updates a label. userLabel carries the new name and color, and editUserLabel is the existing
     * label whose id is changed locally. The file is written after the native change.
     */
    public static int applyUpdateLabel(UserPointEditor userPointEditor, NUserLabel userLabel, NUserLabel editUserLabel) {
        int result = validateLabel(userLabel);
        if (result != RESULT_SUCC) {
            return result;
        }

        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        // The packet receives the existing label first and the new values second.
        if (adapter.request(builder.makeUpdatePacket(editUserLabel, userLabel))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        if (resRegPointBase == null) {
            return RESULT_UNKNOWN_ERROR;
        }

        int serverResultCode = resRegPointBase.getResultCode();
        if (serverResultCode != 0) {
            return -serverResultCode;
        }

        userLabel.setLabelName(truncateLabelTitle(userLabel.getLabelName()));
        // The local change is keyed by the existing label's id, not by userLabel's id.
        boolean results = userPointEditor.nativeUserpoint.nativeSetUserpointLabelChange(editUserLabel.getLabelId(), userLabel.getLabelName(), userLabel.getColorId());
        if (!results) {
            return RESULT_UPDATE_LABEL_FAIL;
        }

        // A failed file write also returns RESULT_UPDATE_LABEL_FAIL, even though the native label
        // was already changed.
        results = userPointEditor.nativeUserpoint.nativeWriteFile();
        if (!results) {
            return RESULT_UPDATE_LABEL_FAIL;
        }

        return result;
    }

    /**
     * Sends the label deletion to the server and, on a zero result, saves the agent timestamp as
     * the header CTS. The response or null is returned, and the local store is not changed here.
     */
    public static ResRegPointBase requestDeleteLabels(UserPointEditor userPointEditor, NUserLabel[] arrDeleteLabels) {
        UserPointReqBuilder builder = new UserPointReqBuilder();
        RegPointSyncAdapter adapter = new RegPointSyncAdapter();
        ResRegPointBase resRegPointBase = null;
        if (adapter.request(builder.makeDeletePacket(arrDeleteLabels))) {
            resRegPointBase = adapter.getReceivedData(2);
            int serverResultCode = resRegPointBase.getResultCode();
            if (serverResultCode == 0) {
                long updateCTS = resRegPointBase.getAgentTs();
                userPointEditor.nativeUserpoint.nativeSetHeaderCTS(updateCTS);
            }
        }

        return resRegPointBase;
    }

}
