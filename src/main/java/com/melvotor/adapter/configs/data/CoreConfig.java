/*
 * Holds one value of any type together with the value it replaced, so callers can compare the
 * current and previous setting.
 */
package com.melvotor.adapter.configs.data;

public class CoreConfig<T>{
    private T value;
    private T prevValue;

    public CoreConfig(){

    }

    public CoreConfig(T value){
        this.value = value;
    }

    /**
     * An equal non-null value is ignored and prevValue stays as it was; any other call, null
     * included, shifts the old value into prevValue.
     */
    public void Set(T value){
        if(this.value != null && value != null){
            if(this.value.equals(value))
                return;

        }

        this.prevValue = this.value;
        this.value = value;
    }

    public T GetValue(){
        return value;
    }
    public T GetPrevValue(){
        return prevValue;
    }

}
