/*
 * Sound playback as the game calls it. Effects are addressed by the ids below. Music is addressed
 * either by a music id or by the start, end and resume calls for the background, shop, zombie and
 * escape tracks. Files are registered with loadBGM and loadSound before they are played.
 */
package com.sytera.sound;

public interface SoundPlayerInterface {
    /**
     * Sound ids run without gaps from 0 to 38. Interface fields are compile-time constants, so
     * callers inline them, and renumbering one needs every caller recompiled.
     */
    int attack = 0;
    int cash = 1;
    int enemy1Die = 2;
    int enemy2Die = 3;
    int enemy3Die = 4;
    int enemy4Die = 5;
    int enemy5Die = 6;
    int enemy6Die = 7;
    int enemy7Die = 8;
    int enemy8Die = 9;
    int enemy9Die = 10;
    int enemy10Die = 11;
    int enemy11Die = 12;
    int growl = 13;
    int hitHead = 14;
    int object1Break = 15;
    int object2Break = 16;
    int object3Break = 17;
    int object4Break = 18;
    int object5Break = 19;
    int object6Break = 20;
    int object7Break = 21;
    int object8Break = 22;
    int object9Break = 23;
    int scream = 24;
    int squeakyWheel = 25;
    int superAttack = 26;
    int zombieGrowl1 = 27;
    int zombieGrowl2 = 28;
    int zombieGrowl3 = 29;
    int evilLaugh = 30;
    int restrained = 31;
    int policePop = 32;
    int bear = 33;
    int fire = 34;
    int mushroom = 35;
    int woohoo = 36;
    int lever = 37;
    int click = 38;

    /**
     * These end calls pair with the start and resume calls below, one set per track.
     */
    void endBGM();

    void endShop();

    void endZombie();

    void loadSounds();

    /**
     * In AndroidSound, SoundTest shows musicOff setting the menu track's volume to 0 and musicOn
     * setting it back to 0.9, while the track keeps playing.
     */
    void musicOff();

    void musicOn();

    void playEscape();

    /**
     * Takes one of the sound ids above, as do playSound and stopSound.
     */
    void playLoopedSound(int sound);

    void playSound(int sound);

    void resumeBgm();

    void resumeShop();

    void resumeZombie();

    void startBGM();

    void startEscape();

    void startShop();

    void startZombie();

    void stopEscape();

    void stopSound(int sound);

    /**
     * Loads the music under a music id (AVSound.BGM, MENU, ZOMBIE) and the effect under an
     * effect id from the files named.
     */
    void loadBGM(int music, String[] files, boolean loop);

    /**
     * files is an array, so one id can be given several files.
     */
    void loadSound(int sound, String[] files);

    /**
     * Plays the music from where it was, starts it from the beginning, or stops it.
     */
    void playMusic(int music);

    void startMusic(int music);

    void stopMusic(int music);

    /**
     * Gates effects only. SoundTest shows that an effect played while this is off never reaches
     * the SoundPool.
     */
    void setSoundEnabled(boolean enabled);
}
