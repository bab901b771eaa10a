/*
 * A callback interface for a voice recognition session. It covers availability and start and stop
 * events, input level, recognised text, candidate lists, messages and errors, the resulting
 * AIAction, and the raw JSON result string.
 */
package com.melvotor.adapter.ai;

import com.melvotor.adapter.ai.action.AIAction;

import java.util.ArrayList;

public interface AiListener {
    public abstract void onState(boolean avail, boolean speeching);
    public abstract void onError(String msg);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onProgress(int db);
    public abstract void onSpeechText(String text);
    public abstract void onMessage(String msg);
    public abstract void onAction(AIAction action);
    public abstract void onCandidates(ArrayList<String> candidates);
    public abstract void onResult(String jsonstr);
}
