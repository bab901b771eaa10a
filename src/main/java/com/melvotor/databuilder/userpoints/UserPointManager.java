/*
 * Keeps registered points (one home point, one favorite point and a list of user points) and their
 * labels in step between a server and a native local store. Write paths check their input, send a
 * packet built by UserPointPacketFactory through a UserPointLoader, and change the local store
 * through nativeUserpoint only after the server returns result code 0. The local change is often
 * followed by nativeWriteFile and a reload of the adapter-package UserPointManager singleton. Most
 * send methods also save the response's agent timestamp as the native header CTS, which
 * initAndSync hands to syncFromServer. Methods return 0 on success, a positive local error code,
 * or a negated server result code, and the *Async wrappers run them on a new thread and route
 * those three cases to the listener.
 */
package com.melvotor.databuilder.userpoints;

import android.content.Context;
import android.text.TextUtils;

import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.newuserpoint.RegPointDelete;
import com.melvotor.adapter.newuserpoint.RegPointInsert;
import com.melvotor.adapter.newuserpoint.RegPointInsertResult;
import com.melvotor.adapter.newuserpoint.RegPointLabelDelete;
import com.melvotor.adapter.newuserpoint.RegPointLabelInsert;
import com.melvotor.adapter.newuserpoint.RegPointLabelUpdate;
import com.melvotor.adapter.newuserpoint.RegPointListInsert;
import com.melvotor.adapter.newuserpoint.RegPointSync;
import com.melvotor.adapter.newuserpoint.RegPointToLabelDelete;
import com.melvotor.adapter.newuserpoint.RegPointUpdate;
import com.melvotor.adapter.newuserpoint.base.UserPointResponse;
import com.melvotor.adapter.newuserpoint.data.RegPoint;
import com.melvotor.adapter.newuserpoint.data.UserPointLabel;
import com.melvotor.adapter.newuserpoint.data.UserPointSyncData;
import com.melvotor.adapter.userpoints.UserPointLoader;
import com.melvotor.utils.DeviceIdentity;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.RandomStringUtil;
import com.pritabex.melvotor.UIActivity;
import com.tw.quavato.AddressResolver;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;
import com.tw.cynebex.NativeUserpoint;

import java.util.ArrayList;
import java.util.Arrays;

import air.savepoint.SavePointLabelListener;
import air.savepoint.SavePointPointListener;

public class UserPointManager {

	/**
	 * Name length limits used by truncateName and truncateLabelName. Both are static, so a change
	 * made through setMaxNameLength affects every instance, and only the point-name limit has a
	 * setter here.
	 */
	public static int maxNameLength = 16;
	public static int maxLabelNameLength = 16;
	public static void setMaxNameLength(int maxLength) {
		UserPointManager.maxNameLength = maxLength;
	}
	public static final int RESULT_UNSET = 0;
	public static final int RESULT_CODE_760 = 760;
	public static final int RESULT_CODE_761 = 761;
	public static final int RESULT_CODE_762 = 762;
	public static final int RESULT_CODE_763 = 763;
	public static final int RESULT_CODE_764 = 764;
	public static final int RESULT_CODE_765 = 765;
	public static final int RESULT_CODE_926 = 926;

	/**
	 * Local result codes. Success is 0, positive values are local failures, and a server failure
	 * comes back as the negated server code, so callers can tell the two apart by sign. The async
	 * wrappers pass Math.abs of a negative code to onRestore. RESULT_FAILURE (-1) is returned only
	 * by syncFromServer, where the sign rule does not apply. These fields are not final, so
	 * reassigning one changes every comparison that uses it.
	 */
	public static int RESULT_FAILURE = -1;
	public static int RESULT_OK = 0;
	public static int RESULT_CODE_1 = 1;
	public static int ERROR_HOME_POINT = 2;
	public static int RESULT_CODE_3 = 3;
	public static int ERROR_FAVORITE_POINT = 4;
	public static int ERROR_EMPTY_NAME = 5;
	public static int ERROR_INVALID_LOCATION = 6;
	public static int ERROR_DELETE_FAILED = 7;
	public static int ERROR_REQUEST_FAILED = 8;
	public static int ERROR_SET_FAILED = 9;
	public static int ERROR_DUPLICATE = 10;
	public static int ERROR_NULL_INPUT = 11;
	public static int ERROR_RETRY_RESET = 12;
	public static int RESULT_CODE_13 = 13;
	public static int ERROR_LABEL_SET_FAILED = 14;
	public static int ERROR_LABEL_UPDATE_FAILED = 15;
	public static int ERROR_GENERIC = 99;

	/**
	 * Process-wide guard for the upload-and-reset branches in syncFromServer. This class only ever
	 * sets it to true, so once it is set neither reset branch runs again.
	 */
	public static boolean headerResetDone = false;

	/**
	 * Native store handle taken from the adapter-package UserPointManager singleton when this
	 * object is constructed. Every local read and write in this class goes through it.
	 */
	public NativeUserpoint nativeUserpoint =
            com.melvotor.adapter.userpoints.UserPointManager.getInstance().getNativeUserpoint();

    /**
     * Trims the name, cuts it to maxLabelNameLength characters and trims again, so the result can
     * be shorter than the limit. A null name is returned as null.
     */
    public static String truncateLabelName(String labelName) {
        if(labelName != null) labelName = labelName.trim();
        if(!TextUtils.isEmpty(labelName) && maxLabelNameLength < labelName.length()) {
            labelName = labelName.substring(0, maxLabelNameLength).trim();
        }
        return labelName;
    }
    /**
     * With maxNameLength 16, "Home near river park" (20 chars) is cut to "Home near river " and
     * trimmed to the 15-char "Home near river". A null name passes through as null.
     */
    public static String truncateName(String name) {
        if(name != null) name = name.trim();
        if(!TextUtils.isEmpty(name) && maxNameLength < name.length()) {
            name = name.substring(0, maxNameLength).trim();
        }
        return name;
    }

    // point_type: 10 = home point, 20 = favorite point, 30 = user point
    public final int updatePoint(int point_type, NUserPoint new_data, NUserPoint cur_data) {
		// The server is called before anything local: a failed validation, a duplicate or a server
		// error returns before the local store changes. Server errors come back negated, e.g.
		// server code 3 becomes -3, which updatePointAsync reports through onRestore(3, ...).
		int resultCode;
		int result = RESULT_OK;

		resultCode = validatePoint(new_data);
		if (resultCode != RESULT_OK) {
			return resultCode;
		}

		// Both label arrays are sorted in place so that Arrays.equals ignores the order of the
		// ids.
		int [] cur_label = cur_data.getLabelIdList(); 
		int [] new_label = new_data.getLabelIdList();
		Arrays.sort(cur_label);
		Arrays.sort(new_label);
		boolean labelMatches = Arrays.equals(cur_label, new_label);

		// For user points, the update is rejected only when nativeCheckUserPointDup reports a
		// duplicate and the label ids are unchanged. If the labels differ, the update goes ahead.
		if(point_type == 30) {
			boolean isDup = nativeUserpoint.nativeCheckUserPointDup(new_data);
			if (labelMatches && isDup) {
				return ERROR_DUPLICATE;
			}
		}

		//serverCall
		UserPointResponse response = sendUpdatePoint(cur_data, new_data);
		// null means the request itself failed. ERROR_GENERIC is positive, so the async caller
		// reports it with onSave, not onRestore.
		if(response == null) {
			return ERROR_GENERIC;
		} else {
			resultCode = response.getResultCode();
			if(resultCode != 0) {
				return -resultCode;
			}
		}

		// The name is shortened only after the server has accepted the update, so the request goes
		// out with the full name while the local store keeps at most maxNameLength characters.
		new_data.setName(truncateName(new_data.getName()));
		switch (point_type) {
		case 10:
			if (!nativeUserpoint.nativeSetHomepoint(new_data)) {
				result = ERROR_HOME_POINT;
			}
			break;
		case 20:
			if (!nativeUserpoint.nativeSetFavoritepoint(new_data)) {
				result = ERROR_FAVORITE_POINT;
			}
			break;
		case 30:
			// Ids of every known label. Any label missing from the point's new list is put in the
			// removed list.
			int nPointId = cur_data.m_nID;
			int[] totalList;
			NUserLabel [] labels = com.melvotor.adapter.userpoints.UserPointManager.getInstance().getLabels();
			totalList = new int[labels.length];
			for (int i = 0; i < labels.length; i++) {
			    totalList[i] = labels[i].getLabelId();
			}
			int []  updatedList = new_data.m_nLabelIDList;
			// labels the point no longer belongs to
			int[] deletedList = new int[totalList.length - updatedList.length];
			int	idx = 0;
			for (int i = 0; i < totalList.length; i++) {
			    int search = Arrays.binarySearch(updatedList, totalList[i]);
			    if (search < 0) {
			        deletedList[idx]= totalList[i];
			        idx++;
			    }
			}
			// && short-circuits, so the name changes only after the label update succeeds, and the
			// file is written only when both succeed. Otherwise the result is ERROR_SET_FAILED.
			if (nativeUserpoint.nativeSetUserpointLabelIDUpdate(new int [] {nPointId}, 
					new_data.m_nLabelIDList,
					deletedList) 
					&& nativeUserpoint.nativeSetUserpointNameChange(nPointId, new_data.getName())) {
				nativeUserpoint.nativeWriteFile();
			} else {
				result = ERROR_SET_FAILED;
			}
			break;
		}

		return result;
	}

	/**
	 * Runs updatePoint on a new thread and calls the listener from that thread. A result of 0
	 * reloads that point type in the adapter singleton and then calls onSaveWithPoint with
	 * new_data, a negative code calls onRestore with its absolute value, and a positive code calls
	 * onSave. The parameter order differs from updatePoint: cur_data comes before new_data here.
	 */
	public void updatePointAsync(final int point_type, final NUserPoint cur_data, final NUserPoint new_data, final SavePointPointListener listener) {
		Thread thread = new Thread() {
			public void run() {
				super.run();

				int pointError = callUpdatePoint(UserPointManager.this, point_type, new_data, cur_data);
				if(pointError == RESULT_OK) { 
					com.melvotor.adapter.userpoints.UserPointManager.getInstance().reload(point_type);
					listener.onSaveWithPoint(pointError, "등록지점 업데이트 성공", new_data);

				} else if(pointError < 0){
					listener.onRestore(Math.abs(pointError), "등록지점 업데이트 실패");
				} else {
					listener.onSave(pointError, "등록지점 업데이트 실패");
				}
			}
		};

		thread.start();
	}
	/**
	 * Forwards to target.updatePoint. The thread body in updatePointAsync passes
	 * UserPointManager.this.
	 */
	public static int callUpdatePoint(UserPointManager target, int point_type, NUserPoint new_data, NUserPoint cur_data) {
		return target.updatePoint(point_type, new_data, cur_data);
	}

	/**
	 * Applies the label list of new_data[0] to every point in the batch: both the server call and
	 * the removed-label list use only that first point's labels. new_data and cur_data are paired
	 * by index, with cur_data giving user point ids and new_data giving names.
	 */
	public final int updatePoints(NUserPoint[] new_data, NUserPoint[] cur_data) {
		int result = RESULT_OK;

		//serverCall
		UserPointResponse response = sendUpdatePointLabels(new_data);
		if(response == null) {
			return ERROR_GENERIC;
		} else {
			int code = response.getResultCode();
			if(code != 0) {
				return -code;
			}
		}

		// Same derivation as in updatePoint. With labels {0,2,4} and new_data[0] labels {0,2},
		// deletedList is {4}.
		NUserLabel [] labels = com.melvotor.adapter.userpoints.UserPointManager.getInstance().getLabels();
		int[] totalList = new int[labels.length];
		for (int i = 0; i < labels.length; i++) {
			totalList[i] = labels[i].getLabelId();
		}
		int[] updatedList = new_data[0].m_nLabelIDList;
		int[] deletedList = new int[totalList.length - updatedList.length];
		int idx = 0;
		for (int i = 0; i < totalList.length; i++) {
			if (Arrays.binarySearch(updatedList, totalList[i]) < 0) {
				deletedList[idx] = totalList[i];
				idx++;
			}
		}

		// Home and favorite points are saved one by one and counted in specialCount, which sizes
		// id_list for the remaining points. Other types skip the count through continue. Because
		// of &&, the label update runs only when the point set call returns false, and the error
		// is kept only when both return false. A validation failure returns at once, after the
		// server update and after any earlier home or favorite point has already been set locally.
		int specialCount = 0;
		for (int i = 0; i < new_data.length; i++) {
			result = validatePoint(new_data[i]);
			if (result != RESULT_OK) {
				return result;
			}
			new_data[i].setName(truncateName(new_data[i].getName()));
			NUserPoint point = new_data[i];
			if (point.m_cType == 10) {
				if (!nativeUserpoint.nativeSetHomepoint(point)
						&& !nativeUserpoint.nativeSetHomePointLabelIDUpdate(updatedList, deletedList)) {
					result = ERROR_HOME_POINT;
				}
			} else if (point.m_cType == 20) {
				if (!nativeUserpoint.nativeSetFavoritepoint(point)
						&& !nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(updatedList, deletedList)) {
					result = ERROR_FAVORITE_POINT;
				}
			} else {
				continue;
			}
			specialCount++;
		}

		// Collects each user point id from cur_data and renames it to the name at the same index
		// in new_data. The name-change result is not checked.
		int[] id_list = new int[cur_data.length - specialCount];
		int check = 0;
		for (int i = 0; i < new_data.length; i++) {
			NUserPoint point = cur_data[i];
			if (point.m_cType != 10 && point.m_cType != 20) {
				int nPointId = point.m_nID;
				id_list[check] = nPointId;
				nativeUserpoint.nativeSetUserpointNameChange(nPointId, new_data[i].getName());
				check++;
			}
		}

		// All user points get the shared label lists in one call, and the file is written only if
		// that call succeeds. A failure here leaves result unchanged.
		if (nativeUserpoint.nativeSetUserpointLabelIDUpdate(id_list, updatedList, deletedList)) {
			nativeUserpoint.nativeWriteFile();
		}
		return result;
	}

	/**
	 * Same listener mapping as updatePointAsync, but onSaveWithPoint receives null and no reload
	 * is done here.
	 */
	public void updatePointsAsync(final NUserPoint[] cur_data, final NUserPoint[] new_data, final SavePointPointListener listener) {
		Thread thread = new Thread() {
			public void run() {
				super.run();
				int pointError = callUpdatePoints(UserPointManager.this, new_data, cur_data);

				if(pointError == RESULT_OK) listener.onSaveWithPoint(pointError, "등록지점 업데이트 성공", null);
				else if(pointError < 0) listener.onRestore(Math.abs(pointError), "등록지점 업데이트 실패");
				else listener.onSave(pointError, "등록지점 업데이트 실패");
			}
		};

		thread.start();
	}
	public static int callUpdatePoints(UserPointManager target, NUserPoint[] new_data, NUserPoint[] cur_data) {
		return target.updatePoints(new_data, cur_data);
	}

	/**
	 * Runs deletePoints on a new thread and maps its code to the listener like the other async
	 * wrappers. onSaveWithPoint receives null.
	 */
	public void deletePointsAsync(final int [] nIDs, final NUserPoint[] gps, final SavePointPointListener listener) {
		Thread thread = new Thread() {
			public void run() {
				super.run();

				int error = deletePoints(nIDs, gps);
                if(error == RESULT_OK) listener.onSaveWithPoint(error, "등록지점 삭제 성공", null);
                else if(error < 0) listener.onRestore(Math.abs(error), "등록지점 삭제 실패");
                else listener.onSave(error, "등록지점 삭제 실패");
            }
        };

        thread.start();
    }

    /**
     * nIDs holds the user point ids to delete, and gps holds the points sent to the server and
     * checked for type. Home and favorite entries are deleted one per element, while any other
     * type deletes the whole nIDs list in one native call. Example: gps = [home, user, user] with
     * user type 30 deletes the home point, then all of nIDs, and the loop stops at the second
     * element through the break.
     */
    public int deletePoints(final int [] nIDs, final NUserPoint[] gps) {
		//serverCall
		UserPointResponse response = sendDeletePoints(gps);
		
		if(response == null) return ERROR_GENERIC;
		else {
			int code = response.getResultCode();
			if(code != 0) {
				return -code;
			}
		}

		int deleteSize = gps.length;
		boolean deleteResult = false;

		for(int i = 0; i < deleteSize; i++) {
			if(gps[i].m_cType == 10) {
				deleteResult = nativeUserpoint.nativeDeleteHomepoint();
				com.melvotor.adapter.userpoints
                        .UserPointManager.getInstance().reload(10);
			} else if(gps[i].m_cType == 20) {
				deleteResult = nativeUserpoint.nativeDeleteFavoritepoint();
				com.melvotor.adapter.userpoints
                        .UserPointManager.getInstance().reload(20);
			} else {
                deleteResult = nativeUserpoint.nativeDeleteUserpoint(nIDs, nIDs.length);
                com.melvotor.adapter.userpoints
                        .UserPointManager.getInstance().reload(30);
			}
			
			// The first local failure returns here, after the server delete and any earlier local
			// deletes have already been done.
			if(!deleteResult) {
				return ERROR_DELETE_FAILED;
			}

			// user points are deleted all at once by ID list
			if(gps[i].m_cType == 30) {
				break;
			}
		}

        // Final reload after the per-type reloads. It is skipped when a local delete fails.
        com.melvotor.adapter.userpoints
                .UserPointManager.getInstance().reload(0);
		return RESULT_OK;
	}

	/**
	 * Same listener mapping as the other async wrappers, with null passed to onSaveWithPoint.
	 */
	public void deletePointsFromLabelAsync(final NUserPoint[] gps, final int label_idx, final SavePointPointListener listener) {
		Thread thread = new Thread() {
			public void run() {
				super.run();

				int error = deletePointsFromLabel(gps, label_idx);

				if(error == RESULT_OK) listener.onSaveWithPoint(error, "라벨 내 즐겨찾기 삭제 성공", null);
				else if(error < 0) listener.onRestore(Math.abs(error), "라벨 내 즐겨찾기 삭제 실패");
				else listener.onSave(error, "라벨 내 즐겨찾기 삭제 실패");
			}
		};

		thread.start();
	}

	/**
	 * Removes label label_idx from each point in gps without deleting the points. If findLabelById
	 * yields null or a label with a blank name, the result is ERROR_DELETE_FAILED rather than the
	 * validation code.
	 */
	public int deletePointsFromLabel(final NUserPoint[] gps, final int label_idx) {
		if(validateLabel(com.melvotor.adapter.userpoints
                .UserPointManager.getInstance().findLabelById(label_idx)) != RESULT_OK) {
			return ERROR_DELETE_FAILED;
		}

		//serverCall
		UserPointResponse response = sendDeletePointsFromLabel(gps, label_idx);
		if(response == null) {
			return ERROR_GENERIC;
		} else {
			int code = response.getResultCode();
			if(code != 0) {
				return -code;
			}
		}

		int deleteCount = 0;

		int deleteSize = gps.length;
		for(int i = 0; i < deleteSize; i++) {
			// Points are validated only after the server change has already been made. An invalid
			// point returns ERROR_DELETE_FAILED at that stage.
			if(validatePoint(gps[i]) != 0) return ERROR_DELETE_FAILED;

			if(gps[i].m_cType == 10) {
				if(!nativeUserpoint.nativeSetHomePointLabelIDUpdate(null, new int[]{label_idx})) {
					return ERROR_DELETE_FAILED;
				}
				deleteCount++;
			} else if(gps[i].m_cType == 20) {
				if(!nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(null, new int[]{label_idx})) {
					return ERROR_DELETE_FAILED;
				}
				deleteCount++;
			}
		}

		// User points are the entries that are neither home nor favorite. id_list is sized
		// deleteSize minus the home and favorite count and filled in gps order. Example: [home,
		// user 7, user 9] gives id_list {7, 9}.
		int totalSize = deleteSize - deleteCount;
		int[] id_list = new int[totalSize];
		int check = 0;
		for(int i = 0; i < deleteSize; i++) {
			if(gps[i].m_cType == 10 || gps[i].m_cType == 20) continue;
			else id_list[check++] = gps[i].m_nID;
		}

		if(!nativeUserpoint.nativeSetUserpointLabelIDUpdate(id_list, null, new int[]{label_idx})) {
			return ERROR_DELETE_FAILED;
		}

		// The file is written and the data reloaded only after every native update has returned
		// true.
		nativeUserpoint.nativeWriteFile();
		com.melvotor.adapter.userpoints
                .UserPointManager.getInstance().reload(0);
		return RESULT_OK;
	}

	/**
	 * labels are sent to the server while ids drive the local delete, so the two arrays must
	 * describe the same labels. Every label is validated before any request, and the first invalid
	 * one ends the thread with onSave without sending anything. The server code is not negated
	 * here, so any nonzero code goes to onRestore as its absolute value.
	 */
	public void deleteLabelsAsync(final NUserLabel[] labels, final int[] ids, final SavePointLabelListener listener) {
		Thread thread = new Thread() {
			public void run() {
				for(int i = 0, size = labels.length; i < size; i++) {
					int validate = callValidateLabel(UserPointManager.this, labels[i]);
					if(validate != 0) {
						listener.onSave(validate, "라벨 다중 삭제 실패");
						return;
					}
				}

				UserPointResponse response = callDeleteLabels(UserPointManager.this, labels);

				if(response == null) {
					listener.onRestore(ERROR_GENERIC, "라벨 다중 삭제 실패");
					return;
				}
				int result = response.getResultCode();

				if(result != RESULT_OK) {
					listener.onRestore(Math.abs(result), "라벨 다중 삭제 실패");
					return;
				}
				// The local delete runs only after the server has accepted. On success the adapter
				// reloads and onSaveWithLabel receives null.
				if(!nativeUserpoint.nativeDeleteUserPointLabels(ids, ids.length)) {
					listener.onSave(ERROR_DELETE_FAILED, "라벨 다중 삭제 실패");
				} else {
					com.melvotor.adapter.userpoints
                            .UserPointManager.getInstance().reload(0);
					listener.onSaveWithLabel(RESULT_OK, "라벨 다중 삭제 성공", null);
				}

			}
		};
		thread.start();
	}

	/**
	 * Passes false for notInsertInWtrcMem, so a user point is also written to the native store.
	 * Otherwise it uses the shared listener mapping, with data passed to onSaveWithPoint after it
	 * has received the server id in m_nKey.
	 */
	public void insertPointAsync(final int point_type, final NUserPoint data, final SavePointPointListener listener) {
		Thread thread = new Thread() {
			public void run() {
				int pointError = callInsertPoint(UserPointManager.this, point_type, data, false);
				if(pointError == RESULT_OK) {
					com.melvotor.adapter.userpoints
                            .UserPointManager.getInstance().reload(point_type);
					listener.onSaveWithPoint(pointError, "등록지점 등록 성공", data);

				} else if(pointError < 0) {
					listener.onRestore(Math.abs(pointError), "등록지점 등록 실패");
				} else {
					listener.onSave(pointError, "등록지점 등록 실패");
				}
			}
		};

		thread.start();
	}
	/**
	 * nativeCheckUserPointDup runs before the server call, and only for type 30. On success the
	 * server's new registration id is copied into data.m_nKey before the local save, so the stored
	 * point carries it.
	 */
	public final int insertPoint(int point_type, NUserPoint data, boolean notInsertInWtrcMem) {
		int result = RESULT_OK;

		result = validatePoint(data);
		if(result != RESULT_OK) return result;
		if(point_type == 30) {
			if (nativeUserpoint.nativeCheckUserPointDup(data)) {
				return ERROR_DUPLICATE;
			}
		}

		//serverCall
		RegPointInsertResult response = sendInsertPoint(data);
		if(response == null) {
			return ERROR_GENERIC;
		} else {
			int resultCode = response.getResultCode();
			if(resultCode != 0) {
				return -resultCode;
			} else {
				data.m_nKey = response.getInsertRegId();
			}
		}

		data.setName(truncateName(data.getName()));
		// A point_type other than 10, 20 or 30 is sent to the server but not stored locally, and
		// RESULT_OK is returned.
		switch (point_type) {
		case 10:
			if (!nativeUserpoint.nativeSetHomepoint(data)) {
				result = ERROR_HOME_POINT;
			}
			break;
		case 20:
			if (!nativeUserpoint.nativeSetFavoritepoint(data)) {
				result = ERROR_FAVORITE_POINT;
			}
			break;
		case 30:
			// With notInsertInWtrcMem true, a user point is registered on the server only and
			// RESULT_OK is returned. From nativeSetUserpoint, 1 maps to RESULT_OK, 2 to
			// ERROR_DUPLICATE and 0 to ERROR_SET_FAILED; any other value leaves RESULT_OK.
			if(!notInsertInWtrcMem) {
				int set = nativeUserpoint.nativeSetUserpoint(data);
				if (set == 2) {
					result = ERROR_DUPLICATE;
				} else if (set == 0) {
					result = ERROR_SET_FAILED;
				} else if (set == 1) {
					result = RESULT_OK;
				}
			}
			break;
		}
		return result;
	}
	public static int callInsertPoint(UserPointManager target, int point_type, NUserPoint data, boolean notInsertInWtrcMem) {
		return target.insertPoint(point_type, data, notInsertInWtrcMem);
	}

	/**
	 * A home or favorite point is updated when the adapter singleton already has one, otherwise
	 * inserted. Their result codes are discarded, so the return value reflects only
	 * saveUserPointArray. A null or empty userPointList therefore returns ERROR_NULL_INPUT even
	 * when the home or favorite save succeeded.
	 */
	public int saveAllPoints(NUserPoint homePoint, NUserPoint favoritePoint, NUserPoint[] userPointList, SavePointPointListener listener) {
        if(homePoint != null) {
            if(com.melvotor.adapter.userpoints.UserPointManager.getInstance().isHomePoint()) {
                updatePoint(10, homePoint, com.melvotor.adapter.userpoints
                        .UserPointManager.getInstance().getHomePoint());
            } else {
				insertPoint(10, homePoint, false);
            }
        }

        if(favoritePoint != null) {
            if(com.melvotor.adapter.userpoints
                    .UserPointManager.getInstance().isFavoritePoint()) {
                updatePoint(20, favoritePoint, com.melvotor.adapter.userpoints
                        .UserPointManager.getInstance().getFavoritePoint());
            } else {
				insertPoint(20, favoritePoint, false);
            }
        }

        return saveUserPointArray(userPointList, false);
	}

	/**
	 * On success, reloads with type 0 and passes labelInfo to onSaveWithLabel. Other codes follow
	 * the shared sign rule.
	 */
	public void insertLabelAsync(final NUserLabel labelInfo, final SavePointLabelListener listener) {
		Thread thread = new Thread() {
			public void run() {
				int labelResult = callInsertLabel(UserPointManager.this, labelInfo);

				if(labelResult == RESULT_OK) {   
					com.melvotor.adapter.userpoints
                            .UserPointManager.getInstance().reload(0);
					listener.onSaveWithLabel(labelResult, "라벨 등록 성공", labelInfo);
				} else if(labelResult < 0){
					listener.onRestore(Math.abs(labelResult), "라벨 등록 실패");
				} else {
					listener.onSave(labelResult, "라벨 등록 실패");
				}
			}
		};

		thread.start();
	}
	public static int callInsertLabel(UserPointManager target, NUserLabel labelInfo) {
		return target.insertLabel(labelInfo);
	}

	/**
	 * Uploads the whole array with the migration packet. Null or empty input returns
	 * ERROR_NULL_INPUT before any request, and a failed request gives ERROR_REQUEST_FAILED instead
	 * of the ERROR_GENERIC used elsewhere. When check_validation is true only the server upload
	 * happens; when false the array is also stored locally.
	 */
	public final int saveUserPointArray(NUserPoint[] new_data, boolean check_validation) {
		int result = RESULT_OK;
        
        if(new_data == null || new_data.length == 0) {
        	return ERROR_NULL_INPUT;
        }
        
        //serverCall
		UserPointResponse response = migratePoints(new_data);

		if(response == null) {
			return ERROR_REQUEST_FAILED;
		} else {
			int code = response.getResultCode();
			if(code != 0) {
				return -code;
			}
		}

		if (!check_validation) {
			if (!nativeUserpoint.nativeSetUserpointArray(new_data, new_data.length)) {
				result = ERROR_SET_FAILED;
			}
		}

		return result;
	}

	/**
	 * Validates the label, sends it, then truncates the name and adds the label locally.
	 * nativeSetUserpointLabel returning -1 maps to ERROR_LABEL_SET_FAILED. Unlike updateLabel,
	 * this method makes no nativeWriteFile call.
	 */
	public final int insertLabel(NUserLabel label) {
		int result = RESULT_OK;
		int error = validateLabel(label);
		if(error != 0) return error;

		UserPointResponse response = sendNewLabel(label);
		if(response == null) {
			return ERROR_GENERIC;
		} else {
			int code = response.getResultCode();
			if(code != 0) {
				return -code;
			}
		}

		label.setLabelName(truncateLabelName(label.getLabelName()));
		if(nativeUserpoint.nativeSetUserpointLabel(label.getLabelName(), label.getColorId()) == -1) {
				result = ERROR_LABEL_SET_FAILED;			
		}

		return result;
	}

	/**
	 * The wrapper passes labelChanged first, matching updateLabel's order, and onSaveWithLabel
	 * receives labelChanged.
	 */
	public void updateLabelAsync(final NUserLabel labelInfo, final NUserLabel labelChanged, final SavePointLabelListener listener) {
		Thread thread = new Thread() {
			public void run() {
				super.run();
				int labelResult = callUpdateLabel(UserPointManager.this, labelChanged, labelInfo);

				if(labelResult == RESULT_OK) {   
					com.melvotor.adapter.userpoints
                            .UserPointManager.getInstance().reload(0);
					listener.onSaveWithLabel(labelResult, "라벨 업데이트 성공", labelChanged);
				} else if(labelResult < 0){
					listener.onRestore(Math.abs(labelResult), "라벨 업데이트 실패");
				} else {
					listener.onSave(labelResult, "라벨 업데이트 실패");
				}
			}
		};

		thread.start();
	}
	public static int callUpdateLabel(UserPointManager target, NUserLabel labelChanged, NUserLabel labelInfo) {
		return target.updateLabel(labelChanged, labelInfo);
	}

	/**
	 * labelInfo supplies the id of the local label to change, and labelChanged supplies the new
	 * name and color; only labelChanged is validated. A failed local change and a failed
	 * nativeWriteFile both give ERROR_LABEL_UPDATE_FAILED, after the server has already accepted
	 * the change.
	 */
	public final int updateLabel(NUserLabel labelChanged, NUserLabel labelInfo) {
		int result = RESULT_OK;
		int error = validateLabel(labelChanged);
		if(error != 0) return error;

		UserPointResponse response = sendUpdateLabel(labelInfo, labelChanged);
		if(response == null) return ERROR_GENERIC;
		else {
			int code = response.getResultCode();
			if(code != 0) return -code;
		}

		labelChanged.setLabelName(truncateLabelName(labelChanged.getLabelName()));
		if(nativeUserpoint.nativeSetUserpointLabelChange(labelInfo.getLabelId(), labelChanged.getLabelName(), labelChanged.getColorId())) {
			if(!nativeUserpoint.nativeWriteFile()) {
				result = ERROR_LABEL_UPDATE_FAILED;
			}
		} else {
			result = ERROR_LABEL_UPDATE_FAILED;
		}

		return result;
	}
	public static int callValidateLabel(UserPointManager target, NUserLabel selections) {
		return target.validateLabel(selections);
	}

	/**
	 * A name that is null or only spaces, such as "   ", trims to empty and gives
	 * ERROR_EMPTY_NAME. Color and id are not checked.
	 */
	public final int validateLabel(NUserLabel selections) {
		if(selections == null) return ERROR_NULL_INPUT;
		String name = selections.getLabelName();
		if (TextUtils.isEmpty(name != null ? name.trim() : name)) {
			return ERROR_EMPTY_NAME;
		}
		
		return RESULT_OK;
	}
	/**
	 * Uses the same name rule as validateLabel. A point is rejected for its location only when
	 * both the route pair and the display pair are out of range; either pair in range is enough.
	 */
	public final int validatePoint(NUserPoint data) {
		if(data == null) return ERROR_NULL_INPUT;
		String name = data.getName();
		if (TextUtils.isEmpty(name != null ? name.trim() : name)) {
			return ERROR_EMPTY_NAME;
		}

		// range 0: route coordinates
		boolean isRouteOutOfRange = false;
		if (!LocationManager2.getInstance()
				.isInRange(0, data.getRpX(), data.getRpY())) {
			isRouteOutOfRange = true;
		}

		// range 1: display coordinates
		if (!LocationManager2.getInstance()
				.isInRange(1, data.getDpX(), data.getDpY())
				&& isRouteOutOfRange) {
			return ERROR_INVALID_LOCATION;
		}

		return RESULT_OK;
	}

	/**
	 * Sends one or two label packets for the batch, both built from points[0]'s labels. If that
	 * list is exactly {0}, only a delete-from-label packet for every other known label is sent.
	 * Otherwise an insert-to-label packet for the kept labels goes first, and a delete packet
	 * follows only when the insert returns code 0 and some labels are dropped. Example: labels
	 * {0,2,4} with kept {0,2} insert {0,2} and then delete {4}; kept {0} only deletes {2,4}.
	 */
	public final UserPointResponse sendUpdatePointLabels(NUserPoint[] points) {
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();

		NUserLabel [] labels = com.melvotor.adapter.userpoints.UserPointManager.getInstance().getLabels();
		int[] totalList = new int[labels.length];
		for (int i = 0; i < labels.length; i++) {
			totalList[i] = labels[i].getLabelId();
		}
		int[] updatedList = points[0].m_nLabelIDList;
		int deleteCount = totalList.length - updatedList.length;
		int[] deletedList = new int[deleteCount];
		int idx = 0;
		for (int i = 0; i < totalList.length; i++) {
			if (Arrays.binarySearch(updatedList, totalList[i]) < 0) {
				deletedList[idx] = totalList[i];
				idx++;
			}
		}

		UserPointResponse response;
		// only the default label left: just remove the points from the other labels
		if (updatedList.length == 1 && updatedList[0] == 0) {
			if (loader.requestThird(factory.makeDeleteRegFromLabelPacket(deletedList, points))) {
				response = loader.getData(2);
				if (response.getResultCode() == 0) {
					long newCTS = response.getAgentTs();
					nativeUserpoint.nativeSetHeaderCTS(newCTS);
				}
				return response;
			}
		} else if (loader.requestThird(factory.makeInsertRegToLabelPacket(updatedList, points))) {
			response = loader.getData(2);
			int resultCode = response.getResultCode();
			if (resultCode == 0) {
				if (deleteCount > 0) {
					// If this second request itself fails, control falls through to return the
					// insert response without storing a new CTS.
					if (loader.requestThird(factory.makeDeleteRegFromLabelPacket(deletedList, points))) {
						response = loader.getData(2);
						if (response.getResultCode() == 0) {
							long newCTS = response.getAgentTs();
							nativeUserpoint.nativeSetHeaderCTS(newCTS);
						}
						return response;
					}
				} else {
					long newCTS = response.getAgentTs();
					nativeUserpoint.nativeSetHeaderCTS(newCTS);
				}
				return response;
			}
		}
		// Reached when the first request fails; callers turn null into ERROR_GENERIC.
		return null;
	}
	
	/**
	 * Builds an update packet from the old and changed point and returns null when the request
	 * fails. On result code 0 the response's agent timestamp becomes the native header CTS, which
	 * initAndSync later passes to syncFromServer.
	 */
	public final UserPointResponse sendUpdatePoint(NUserPoint data, NUserPoint changedData) {
		
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointUpdate packet = factory.makeUpdatePacket(data, changedData);

		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}
	
	/**
	 * Same request and CTS pattern as sendUpdatePoint, using a label update packet.
	 */
	public final UserPointResponse sendUpdateLabel(NUserLabel data, NUserLabel changedData) {
		
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointLabelUpdate packet = factory.makeUpdatePacket(data, changedData);

		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}

	/**
	 * Uses requestSecond and getData(1) rather than the requestThird/getData(2) pair of the other
	 * sends. It casts the result to RegPointInsertResult so insertPoint can read the new id. The
	 * CTS is updated on code 0 as elsewhere.
	 */
	public final RegPointInsertResult sendInsertPoint(NUserPoint newPoint) {
		RegPointInsertResult response;
		
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointInsert packet = factory.makeInsertPacket(newPoint);
		if(loader.requestSecond(packet)) {
			response = (RegPointInsertResult)loader.getData(1);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}

	/**
	 * Same request and CTS pattern, using a label insert packet.
	 */
	public final UserPointResponse sendNewLabel(NUserLabel newLabel) {
		UserPointResponse response;
		
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointLabelInsert packet = factory.makeInsertPacket(newLabel);
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}

	/**
	 * Uploads a whole point list and returns the response whatever its code. Unlike the other
	 * sends, it leaves the header CTS unchanged. saveUserPointArray and uploadAllPoints call it.
	 */
	public final UserPointResponse migratePoints(NUserPoint[] userPointList) {
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointListInsert packet = factory.makeMigrationPacket(userPointList);
		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		return response;
	}
	/**
	 * Sends one delete packet for all the given labels and updates the CTS on code 0.
	 * deleteLabelsAsync reaches it through callDeleteLabels.
	 */
	public final UserPointResponse deleteLabels(NUserLabel[] labels) {
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		RegPointLabelDelete packet = factory.makeDeletePacket(labels);

		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}
	public static UserPointResponse callDeleteLabels(UserPointManager target, NUserLabel[] labels) {
		return target.deleteLabels(labels);
	}
	/**
	 * Same pattern for deleting points; deletePoints turns null into ERROR_GENERIC.
	 */
	public final UserPointResponse sendDeletePoints(NUserPoint[] gps) {
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();

		RegPointDelete packet = factory.makeDeletePacket(gps);

		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}
	
	/**
	 * Wraps label_idx in a one-element array so the delete-from-label packet also used by
	 * sendUpdatePointLabels can detach the points from a single label.
	 */
	public final UserPointResponse sendDeletePointsFromLabel(NUserPoint[] gps, int label_idx) {
				
		UserPointPacketFactory factory = new UserPointPacketFactory();
		UserPointLoader loader = new UserPointLoader();
		int[] each = new int[]{label_idx};

		RegPointToLabelDelete packet = factory.makeDeleteRegFromLabelPacket(each, gps);

		UserPointResponse response;
		if(loader.requestThird(packet)) {
			response = loader.getData(2);
		} else {
			return null;
		}

		if(response.getResultCode() == 0) {
			long newCTS = response.getAgentTs();
			nativeUserpoint.nativeSetHeaderCTS(newCTS);
		}
		return response;
	}

	/**
	 * Initializes the native store with CTS 0, the device UUID, the stored private key,
	 * serviceType and a device id, then syncs using the CTS the store holds. It returns
	 * ERROR_GENERIC if the key or UUID is null. If initialization returns nonzero and the store
	 * file can be deleted, ERROR_RETRY_RESET is returned without syncing; if the delete fails, the
	 * sync still runs.
	 */
	public int initAndSync(Context context, String serviceType) {
		String privateKey =
                PreferenceManager2.getInstance().getString("keyPrivateKey", "");

		String uuid = DeviceIdentity.getInstance().getDeviceUuid(context);

		if (privateKey == null || uuid == null) {
			return ERROR_GENERIC;
		}

		String deviceId = RandomStringUtil.getDeviceId();
		int initRet = nativeUserpoint.Initialize(0, uuid, privateKey, serviceType, deviceId);

		if (initRet != 0) {
			if(nativeUserpoint.nativeDeleteFile()) {
				return ERROR_RETRY_RESET;
			}
		}
		
		long cts = nativeUserpoint.nativeGetHeaderCTS();

		return syncFromServer(context, serviceType, cts);
	}
	
	/**
	 * 동기화 작업
	 * @param nCts 동기화 훅 시 모바일환경에서 저장하고 있는 동기화 차수
	 */
	public int syncFromServer(Context context, String serviceType, long nCts) {
		// context must be non-null. A UIActivity context also receives onSyncStarted and
		// onSyncFinished. The stored CTS is sent narrowed to int, and a failed request returns
		// ERROR_GENERIC without reloading.
		if(context == null) return ERROR_GENERIC;

		UIActivity activity = context instanceof UIActivity ? (UIActivity) context : null;

		String privateKey =
                PreferenceManager2.getInstance().getString("keyPrivateKey", "");
		String uuid = DeviceIdentity.getInstance().getDeviceUuid(context);

		UserPointLoader loader = new UserPointLoader();
		UserPointPacketFactory factory = new UserPointPacketFactory();
		
		RegPointSync packet = factory.makeSyncPacket((int)nCts);

		UserPointSyncData response;
		if(loader.requestMain(packet)) {
			response = (UserPointSyncData)loader.getData(0);
		} else {
			return ERROR_GENERIC;
		}

		// A nonzero server code skips all local work but still reloads and returns according to
		// isSync.
		if(response.getResultCode() == 0) {
			if(!response.isSync()) { //클라가 수행해야 할 경우
				if(activity != null) activity.onSyncStarted();

				int pointCount = getUserPointCount();
				long cts = nativeUserpoint.nativeGetHeaderCTS();

				// local points exist without a sync header: upload them once and reset
				if ((pointCount > 0 && cts == 0) && !headerResetDone) {
					headerResetDone = true;
					uploadAllPoints();
					nativeUserpoint.nativeDeleteFile();
					if(activity != null) activity.onSyncFinished();
					return ERROR_RETRY_RESET;
				}
				
				// Otherwise the local store is wiped and rebuilt from the response: the file is
				// deleted, the store is re-initialized with the server's agent timestamp as CTS,
				// and then labels and points are added.
				nativeUserpoint.nativeDeleteFile();
				String deviceId = RandomStringUtil.getDeviceId();
				nativeUserpoint.Initialize(response.getAgentTs(), uuid, privateKey, serviceType, deviceId);
				
				// Labels are stored with their server ids, names are truncated and blank ones
				// skipped. Integer.parseInt throws NumberFormatException on a non-numeric id or
				// color, and that exception is not caught here.
				ArrayList<UserPointLabel> labelInfo = response.getLabelInfo();			
				if(labelInfo != null) {
					for (int i = 0; i < labelInfo.size(); i++) {
						UserPointLabel label = labelInfo.get(i);
						if (label != null) {
                            label.setLabelName(truncateLabelName(label.getLabelName()));
                            if(!TextUtils.isEmpty(label.getLabelName())) {
                                nativeUserpoint.nativeSetUserpointLabelWithID(
                                        Integer.parseInt(label.getLabelId()),
                                        label.getLabelName(),
                                        Integer.parseInt(label.getLabelColor()));
                            }
						}
					}
				}

				ArrayList<RegPoint> regPointInfo = 
						response.getRegPointInfo();

				// convertPoints returns null only when the response has no point list; points it
				// cannot parse are dropped.
				ArrayList<NUserPoint> points = convertPoints(regPointInfo);
				if(points == null) {
					if(activity != null) activity.onSyncFinished();
					return ERROR_GENERIC;
				}

				// Home and favorite points are stored individually, passing {0} as their
				// removed-label list, and are then taken out of points so only the remaining
				// points go into the array call.
				ArrayList<NUserPoint> specialPoints = new ArrayList<>();
                NUserPoint oPoint;
				for (int i = 0, size = points.size(); i < size; i++) {
					oPoint = points.get(i);
					if (oPoint != null) {
                        oPoint.setName(truncateName(oPoint.getName()));
                        if(!TextUtils.isEmpty(oPoint.getName())) {
                            if (oPoint.m_cType == 10) {
                                nativeUserpoint.nativeSetHomepoint(oPoint);
                                nativeUserpoint.nativeSetHomePointLabelIDUpdate(oPoint.m_nLabelIDList, new int[]{0});
                                specialPoints.add(oPoint);
                            } else if (oPoint.m_cType == 20) {
                                nativeUserpoint.nativeSetFavoritepoint(oPoint);
                                nativeUserpoint.nativeSetFavoritePointLabelIDUpdate(oPoint.m_nLabelIDList, new int[]{0});
                                specialPoints.add(oPoint);
                            }
                        }
					}
				}
				points.removeAll(specialPoints);

				NUserPoint[] tmpBuffer = points.toArray(new NUserPoint[points.size()]);

                int length = tmpBuffer.length;
				// At most 498 points go into the array call, while the label update loop covers
				// every entry in tmpBuffer. Example: 500 points store 498 and run 500 label
				// updates.
				nativeUserpoint.nativeSetUserpointArray(tmpBuffer, length > 498 ? 498 : length);
				for (NUserPoint p : tmpBuffer)
					nativeUserpoint.nativeSetUserpointLabelIDUpdate(new int[]{p.m_nID}, p.m_nLabelIDList, new int[]{0});

			} else {
				// Already in sync: only the upload-and-reset check runs, and onSyncStarted is not
				// called.
				int pointCount = getUserPointCount();
				long cts = nativeUserpoint.nativeGetHeaderCTS();

				if ((pointCount > 0 && cts == 0) && !headerResetDone) {
					headerResetDone = true;
					uploadAllPoints();
					nativeUserpoint.nativeDeleteFile();
					return ERROR_RETRY_RESET;
				}
			}
		}

		com.melvotor.adapter.userpoints
                .UserPointManager.getInstance().reload(0);

        if(activity != null) activity.onSyncFinished();
		// The return depends only on isSync. An in-sync response gives RESULT_OK, while a
		// completed rebuild gives RESULT_FAILURE (-1).
		return response.isSync() ? RESULT_OK : RESULT_FAILURE;
	}
	
	/**
	 * Uploads every local point as one migration list, with home first, favorite next and user
	 * points after, filling blank addresses first. Example: a home point, no favorite and 3 user
	 * points give a 4-entry list with home at index 0 and the user points at 1 to 3. Returns false
	 * when there is nothing to upload, when the request fails or when the server code is nonzero.
	 */
	public boolean uploadAllPoints() {
		// 서버에 저장
		boolean bResult = false;
		
		boolean bHasHomePoint = nativeUserpoint.nativeIsHomepoint();
		boolean bHasFavPoint = nativeUserpoint.nativeIsFavoritepoint();
		
		NUserPoint [] list = nativeUserpoint.nativeGetUserpointArray();
		
		int totalCount = 0;
		if(list != null) totalCount += list.length;
		if(bHasHomePoint) totalCount++;
		if(bHasFavPoint) totalCount++; 
		NUserPoint [] tempList = new NUserPoint[totalCount];
		
		int listOffset = 0;
		if (bHasHomePoint) {
			NUserPoint p = new NUserPoint();
			nativeUserpoint.nativeGetHomepoint(p);
			fillMissingAddresses(p);
			tempList[0] = p;
			listOffset++;
		}

		if(bHasFavPoint) {
			NUserPoint p = new NUserPoint();
			nativeUserpoint.nativeGetFavoritepoint(p);
			fillMissingAddresses(p);
			tempList[listOffset] = p;
			listOffset++;
		}

		if(list != null) {
			for(NUserPoint p : list) {
				fillMissingAddresses(p);
			}
			System.arraycopy(list, 0, tempList, listOffset, list.length);
		}
		
		if(totalCount == 0) {
			return false; 
		} else {
			UserPointResponse response = migratePoints(tempList);
			if(response == null) bResult = false;
			else {
				int code = response.getResultCode();
				if(code == 0) bResult = true;
				else bResult = false;
			}
		}
		
		return bResult;
	}

	/**
	 * Looks up one address for the display coordinates, with x multiplied by 1.2 before the int
	 * cast (m_nDpX 1000 becomes 1200) and DOWN_SCALE 1 leaving both unchanged. The result fills
	 * the jibun and road addresses only where they are null or only spaces; existing text is kept,
	 * and a null lookup changes nothing.
	 */
	public void fillMissingAddresses(NUserPoint point) {

		int DOWN_SCALE = 1;
		String address = AddressResolver.getInstance().searchText(DOWN_SCALE * (int)(1.2 * point.m_nDpX), DOWN_SCALE *  point.m_nDpY);
		if(address == null) return;

		String jibunaddress = point.m_nJibunAddress;
		if(jibunaddress == null) jibunaddress = "";
		if(jibunaddress.replaceAll(" ", "").length() == 0) point.m_nJibunAddress = address;

		String roadAddress = point.m_nRoadAddress;
		if(roadAddress == null) roadAddress = "";
		if(roadAddress.replaceAll(" ", "").length() == 0) point.m_nRoadAddress = address;
	}

	/**
	 * A null input gives a null output. Each entry that toNUserPoint cannot convert is skipped, so
	 * the list may be shorter than the input or empty.
	 */
	public final ArrayList<NUserPoint> convertPoints(ArrayList<RegPoint> regPointInfo) {
		if (regPointInfo == null)
			return null;
		ArrayList<NUserPoint> points = new ArrayList<NUserPoint>();
		NUserPoint data;
		for (RegPoint each : regPointInfo) {
			data = toNUserPoint(each);
			if (data != null) {
				points.add(data);
			}
		}
		return points;
	}

	/**
	 * Missing text fields become empty strings, while coordinates, POI ids, label ids, type and
	 * guide flag are parsed from strings. Any NumberFormatException, including one raised by a
	 * null numeric field, makes the whole point null; other exceptions are not caught. Label ids
	 * are trimmed before parsing, so " 3" becomes 3.
	 */
	public final NUserPoint toNUserPoint(RegPoint regPoint) {
		NUserPoint retval = null;
		try {
			retval = new NUserPoint();
			retval.m_nKey = regPoint.getRegId() != null ? regPoint.getRegId() : "";
			retval.setName(regPoint.getName() != null ? regPoint.getName() : "");
			retval.m_nJibunAddress = regPoint.getAddress() != null ? regPoint.getAddress() : "";
			retval.m_nRoadAddress = regPoint.getRoadAddress() != null ? regPoint.getRoadAddress() : "";
			retval.m_nDpX = Integer.parseInt(regPoint.getLocationVX());
			retval.m_nDpY = Integer.parseInt(regPoint.getLocationVY());
			retval.m_nRpX = Integer.parseInt(regPoint.getRouteX());
			retval.m_nRpY = Integer.parseInt(regPoint.getRouteY());
			retval.m_nParentPOIID = Integer.parseInt(regPoint.getPpoi());
			retval.m_nChildPOIID = Integer.parseInt(regPoint.getCpoi());
			ArrayList<String> tmplist = regPoint.getLabelIdList();
			int length = tmplist.size();
			String[] tmpIDs = new String[length];
			int idx = 0;
			for (String each : tmplist) {
				tmpIDs[idx++] = each;
			}
			int[] newList = new int[length];
			for (int i = 0; i < length; i++) {
				newList[i] = Integer.parseInt(tmpIDs[i].trim());
			}
			retval.m_nLabelIDList = newList;
			retval.m_cType = Byte.valueOf(regPoint.getType());
			retval.m_cGuideFlag = Byte.valueOf(regPoint.getGuideflag());

		} catch (NumberFormatException e) {
			e.printStackTrace();
			retval = null;
		}
		return retval;
	}
	
	
	
	/**
	 * Returns -1 when there is no native handle, otherwise whatever nativeCheckUserPointDupID
	 * reports.
	 */
	public int checkDuplicateId(NUserPoint point) {
		if (nativeUserpoint != null) {
			return nativeUserpoint.nativeCheckUserPointDupID(point);
		} else {
			return -1;
		}
	}
	

	public NUserPoint[] getUserPoints() {
		return nativeUserpoint.nativeGetUserpointArray();
	}
	/**
	 * Counts user points plus one each for an existing home and favorite point; for example, 5
	 * user points and a home point give 6. syncFromServer treats a positive count together with a
	 * zero CTS as the trigger for its upload-and-reset branch.
	 */
	public int getUserPointCount() {
		int count = 0;
		count += nativeUserpoint.nativeGetUserPointCount();
		count += nativeUserpoint.nativeIsHomepoint() ? 1 : 0;
		count += nativeUserpoint.nativeIsFavoritepoint() ? 1 : 0;
		
		return count;
	}

}
