// Stand-in for the AI voice assistant's player (the assistant service and its speech output are not
// part of this build): the map handler asks it to end the assistant dialog (true) or to read the
// assistant's answer aloud (false). Nothing is spoken here.
package com.melvotor.databuilder.voice;

public final class VoicePlayer {
    private static VoicePlayer instance;

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) instance = new VoicePlayer();
        return instance;
    }

    public void speak(boolean finishDialog) {
    }
}
