/*
 * Keeps one process-wide instance that holds the last service gate response and a list of
 * third-app image buffers. The response is stored as a clone and read back lazily. setThirdAppCnt
 * creates the image list once, and putThirdAppImage must then add buffers in index order before
 * getThirdAppImage can find them.
 */
package com.melvotor.adapter.servicegate;

import com.melvotor.adapter.servicegate.data.ResServiceGate;

import java.util.ArrayList;

public class ServiceGateInfos {

    /**
     * The field is volatile so that the double-checked lock in getInstance never hands out a
     * partly built instance.
     */
    private volatile static ServiceGateInfos instance;
    private ResServiceGate resServiceGate = null;

    ArrayList<byte[]> thirdAppImages = null;

    private ServiceGateInfos() {

    }

    public static ServiceGateInfos getInstance() {
        if (instance == null) {
            synchronized (ServiceGateInfos.class) {
                if (instance == null) {
                    instance = new ServiceGateInfos();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null: with nothing stored, it creates an empty response and keeps it.
     */
    public ResServiceGate getResServiceGate() {
        if (resServiceGate == null) {
            resServiceGate = new ResServiceGate();
        }

        return resServiceGate;
    }

    /**
     * A null argument throws NullPointerException. A failed clone clears the field, so the next
     * get returns a fresh empty response.
     */
    public void setResServiceGate(ResServiceGate resServiceGate) {
        try {
            this.resServiceGate = (ResServiceGate) resServiceGate.clone();
        } catch (CloneNotSupportedException e) {
            this.resServiceGate = null;
        }
    }

    /**
     * Only the first call creates the list, and later sizes are ignored. ensureCapacity reserves
     * room, but the size stays 0.
     */
    public void setThirdAppCnt(int size) {
        if (thirdAppImages == null) {
            thirdAppImages = new ArrayList<>();
            thirdAppImages.ensureCapacity(size);
        }
    }

    public void putThirdAppImage(int idx, byte[] buffer) {
        if (thirdAppImages == null)
            return;

        // idx is only checked, never used as the position, and the buffer is appended at the end.
        // With two images stored, idx 1 is dropped and idx 5 lands at position 2, so images must
        // be put in order 0, 1, 2.
        if (idx < thirdAppImages.size())
            return;

        thirdAppImages.add(buffer);
    }

    public byte[] getThirdAppImage(int idx) {
        if (thirdAppImages == null)
            return null;

        // An index past the end gives null. idx must not be negative.
        if (idx > thirdAppImages.size() - 1)
            return null;

        return thirdAppImages.get(idx);
    }
}
