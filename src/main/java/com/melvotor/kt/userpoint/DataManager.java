/*
 * Provides one process-wide object that owns a PropertyModule for stored settings, the
 * PropertyData singleton and a PropertySearch built on that module. It forwards typed set, update
 * and get calls for string keys to the module. Construction builds the module from the given
 * Context, wraps it in the search object, then runs the search's update and load steps. Its two
 * clear methods differ in reach: one clears the module and PropertyData, the other only the
 * module.
 */
package com.melvotor.kt.userpoint;

import android.content.Context;

public class DataManager {
    private static DataManager instance = null;
    private PropertyModule propertyModule = null;
    private PropertyData propertyData = null;
    private Context context = null;
    private PropertySearch propertySearch = null;


    /**
     * The module must exist before PropertySearch, which receives it, and both before
     * initPropertySettings, which uses propertySearch.
     */
    private DataManager(Context context) {
        this.context = context;
        if ( 0 == 0 && propertyData == null){
            propertyData = PropertyData.getInstance();
        }

        if (propertyModule == null) {
            propertyModule = new PropertyModule(context);
        }
        if (propertySearch == null) {
            propertySearch = new PropertySearch(propertyModule);
        }
        initPropertySettings();
    }

    /**
     * Only the first call's Context is used; later calls get the same instance whatever Context
     * they pass. Creation holds both this static method's class lock and the PropertyData class
     * lock.
     */
    public static synchronized DataManager getInstance(Context context) {
        synchronized (PropertyData.class) {
            if (instance == null) {
                instance = new DataManager(context);
            }
        }
        return instance;
    }

    public PropertySearch getPropertySearch() {
        return propertySearch;
    }

    /**
     * Clears the module's stored data first, then the in-memory PropertyData; the module's boolean
     * result is dropped here.
     */
    public void clearAllPropertyData() {
        propertyModule.clearAllData();
        propertyData.clearAllData();
    }

    public void clearAllData() {
        // property db Data
        clearAllPropertyData();
    }


    // Property
    public void setPropertyBooleanData(String key, Boolean value) {
        propertyModule.setPropertyBooleanData(key, value);
    }

    public void setPropertyIntData(String key, int value) {
        propertyModule.setPropertyIntData(key, value);
    }

    public void setPropertyLongData(String key, long value) {
        propertyModule.setPropertyLongData(key, value);
    }

    public void setPropertyStringData(String key, String value) {
        propertyModule.setPropertyStringData(key, value);
    }

    public void setPropertyFloatData(String key, Float value) {
        propertyModule.setPropertyFloatData(key, value);
    }

    // DB Update

    public boolean updateProperty() {
        return propertyModule.updateProperty();
    }

    /**
     * The update methods hand back the module's boolean result, while the set methods above return
     * nothing.
     */
    public boolean updatePropertyBooleanData(String key, Boolean value) {
        return propertyModule.updatePropertyBooleanData(key, value);
    }

    public boolean updatePropertyIntData(String key, int value) {
        return propertyModule.updatePropertyIntData(key, value);
    }

    public boolean updatePropertyLongData(String key, long value) {
        return propertyModule.updatePropertyLongData(key, value);
    }

    public boolean updatePropertyStringData(String key, String value) {
        return propertyModule.updatePropertyStringData(key, value);
    }

    public boolean updatePropertyFloatData(String key, Float value) {
        return propertyModule.updatePropertyFloatData(key, value);
    }


    // Select
    public boolean getPropertyBooleanData(String key) {
        return propertyModule.getPropertyBooleanData(key);
    }

    public int getPropertyIntData(String key) {
        return propertyModule.getPropertyIntData(key);
    }

    /**
     * Passes defaultValue through to the module's matching overload.
     */
    public int getPropertyIntData(String key, int defaultValue) {
        return propertyModule.getPropertyIntData(key, defaultValue);
    }

    public long getPropertyLongData(String key) {
        return propertyModule.getPropertyLongData(key);
    }

    public String getPropertyStringData(String key) {
        return propertyModule.getPropertyStringData(key);
    }

    public float getPropertyFloatData(String key) {
        return propertyModule.getPropertyFloatData(key);
    }

    /**
     * Update is called with the saved context before load; calling this again repeats both steps.
     */
    public void initPropertySettings() {
        propertySearch.updateProperty(context);
        propertySearch.loadProperty();
    }

    /**
     * Unlike clearAllPropertyData, leaves PropertyData untouched and returns the module's result.
     */
    public boolean clearPropertySettings() {
        return propertyModule.clearAllData();
    }

    public PropertyData getPropertyData(){
        return propertyData;
    }
    public PropertyModule getPropertyModule(){
        return propertyModule;
    }
}
