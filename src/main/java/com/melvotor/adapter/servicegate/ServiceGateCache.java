/*
 * Keeps one process-wide copy of the service gate configuration and a list of image byte arrays.
 * getInstance creates the single instance lazily with double-checked locking on the volatile
 * field, and setData stores a clone of the given configuration. The image list exists only after
 * ensureImageCapacity has run; before that, addImage ignores its input and getImage returns null.
 */
package com.melvotor.adapter.servicegate;

import com.melvotor.adapter.servicegate.data.ServiceGateConfig;

import java.util.ArrayList;

public class ServiceGateCache {

    public volatile static ServiceGateCache instance;
    public ServiceGateConfig data = null;
    public ArrayList<byte[]> imageBytes = null;

    public static ServiceGateCache getInstance() {

        if(instance == null) {
            synchronized (ServiceGateCache.class) {
                if(instance == null) {
                    instance = new ServiceGateCache();
                }
            }
        }

        return instance;
    }

    /**
     * Never returns null: a missing config is replaced by a new default ServiceGateConfig, which
     * stays cached.
     */
    public ServiceGateConfig getData() {
        if (data == null) {
            data = new ServiceGateConfig();
        }
        return data;
    }

    /**
     * Returns null when no list exists or index is past the end; a negative index passes both
     * checks and makes get throw.
     */
    public byte[] getImage(int index) {
        if (imageBytes == null) {
            return null;
        } else if (index > imageBytes.size() - 1) {
            return null;
        }
        return imageBytes.get(index);
    }

    /**
     * Appends only when index is at least the current size, so images land in call order: on a
     * list of size 2, index 2 and index 5 both append at position 2, and index 1 is ignored.
     */
    public void addImage(int index, byte[] imageBytes) {
        if (this.imageBytes == null) {
            return;
        } else if (index < this.imageBytes.size()) {
            return;
        }
        this.imageBytes.add(imageBytes);
    }

    public void setData(ServiceGateConfig data) {
        try {
            // If clone throws CloneNotSupportedException the cached config becomes null, and the
            // next getData builds a new default one.
            this.data = (ServiceGateConfig) data.clone();
        } catch (CloneNotSupportedException e) {
            this.data = null;
        }
    }

    /**
     * Creates the list only once; later calls return at once, even with a larger minCapacity.
     */
    public void ensureImageCapacity(int minCapacity) {
        if (this.imageBytes != null) {
            return;
        }
        this.imageBytes = new ArrayList<>();
        this.imageBytes.ensureCapacity(minCapacity);
    }
}
