package com.melvotor.core;

//아무런 동작도 하지 않는 클래스
public class EmptyTask extends NaviState {
    public EmptyTask() {
        super(0);
    }

    @Override
    public void run() {
        //NOP
    }

    /**
     * The argument is ignored, and both constructors pass 0 to NaviState.
     */
    public EmptyTask(int i) {
        super(0);
    }
}
