/*
 * Plays the game's sound effects and music on Android. Effects are samples in a SoundPool: sounds
 * maps each game sound id to its sample id, and streams keeps the latest stream started for that
 * id. Music runs on three MediaPlayers, bgm, escape and shop, each paused, resumed or rewound on
 * request. Sounds come from the fixed resources in loadSounds or from file names through loadBGM
 * and loadSound. Effects play only while Settings.sounds is set, and most playback calls swallow
 * exceptions, so a missing player or bad id does nothing.
 */
package com.sytera.ag2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sytera.angrygran2.AVSound;
import com.sytera.angrygran2.Settings;
import com.sytera.sound.SoundPlayerInterface;

public class AndroidSound implements SoundPlayerInterface {

    private SoundPool soundPool;
    private MediaPlayer bgm, escape, shop;
    /**
     * Game ids run 0 to 38; an id outside that range is swallowed by the play and stop calls but
     * throws from loadSound.
     */
    private int sounds[] = new int[39];
    // The stream each sound id last played on, which stopSound stops.
    private int streams[] = new int[39];
    private Context context;

    /**
     * Only stores the context; until loadSounds or the load methods run, the null pool and players
     * make every swallowed playback call do nothing.
     */
    public AndroidSound(Context context) {
        this.context = context;
    }

    @Override
    public void loadSounds() {
        // A fresh array and pool replace any samples loadSound added before.
        sounds = new int[39];
        // At most five effects sound at once, all loaded and played at priority 1.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sounds[attack] = soundPool.load(context, R.raw.attack, 1);
        sounds[superAttack] = soundPool.load(context, R.raw.superattack, 1);
        sounds[scream] = soundPool.load(context, R.raw.scream, 1);
        sounds[growl] = soundPool.load(context, R.raw.growl, 1);

        sounds[cash] = soundPool.load(context, R.raw.cash, 1);

        sounds[enemy1Die] = soundPool.load(context, R.raw.enemy1die, 1);
        sounds[enemy2Die] = soundPool.load(context, R.raw.enemy2die, 1);
        sounds[enemy3Die] = soundPool.load(context, R.raw.enemy3die, 1);
        sounds[enemy4Die] = soundPool.load(context, R.raw.enemy4die, 1);
        sounds[enemy5Die] = soundPool.load(context, R.raw.enemy5die, 1);
        sounds[enemy6Die] = soundPool.load(context, R.raw.enemy6die, 1);
        sounds[enemy7Die] = soundPool.load(context, R.raw.enemy7die, 1);
        sounds[enemy8Die] = soundPool.load(context, R.raw.enemy8die, 1);
        sounds[enemy9Die] = soundPool.load(context, R.raw.enemy9die, 1);
        sounds[enemy10Die] = soundPool.load(context, R.raw.enemy10die, 1);
        sounds[enemy11Die] = soundPool.load(context, R.raw.enemy11die, 1);
        sounds[evilLaugh] = soundPool.load(context, R.raw.evillaugh, 1);

        sounds[hitHead] = soundPool.load(context, R.raw.hithead, 1);
        sounds[object1Break] = soundPool.load(context, R.raw.object1break, 1);
        sounds[object2Break] = soundPool.load(context, R.raw.object2break, 1);
        sounds[object3Break] = soundPool.load(context, R.raw.object3break, 1);
        sounds[object4Break] = soundPool.load(context, R.raw.object4break, 1);
        sounds[object5Break] = soundPool.load(context, R.raw.object5break, 1);
        sounds[object6Break] = soundPool.load(context, R.raw.object6break, 1);
        sounds[object7Break] = soundPool.load(context, R.raw.object7break, 1);
        sounds[object8Break] = soundPool.load(context, R.raw.object8break, 1);
        sounds[object9Break] = soundPool.load(context, R.raw.object9break, 1);

        sounds[zombieGrowl1] = soundPool.load(context, R.raw.zombiegrowl1, 1);
        sounds[zombieGrowl2] = soundPool.load(context, R.raw.zombiegrowl2, 1);
        sounds[zombieGrowl3] = soundPool.load(context, R.raw.zombiegrowl3, 1);

        sounds[squeakyWheel] = soundPool.load(context, R.raw.squeakywheel, 1);

        sounds[restrained] = soundPool.load(context, R.raw.restrained, 1);
        sounds[policePop] = soundPool.load(context, R.raw.policepop, 1);
        sounds[bear] = soundPool.load(context, R.raw.bear, 1);
        sounds[fire] = soundPool.load(context, R.raw.fire, 1);
        sounds[mushroom] = soundPool.load(context, R.raw.mushroom, 1);
        sounds[woohoo] = soundPool.load(context, R.raw.woohoo, 1);
        sounds[lever] = soundPool.load(context, R.raw.lever, 1);
        sounds[click] = soundPool.load(context, R.raw.click, 1);

        bgm = MediaPlayer.create(context, R.raw.background);
        escape = MediaPlayer.create(context, R.raw.zombiegran);
        // shop gets no volume or looping here, so it keeps the player's defaults until musicOn,
        // musicOff or loadBGM sets them.
        shop = MediaPlayer.create(context, R.raw.menubackground);

        try {

            // Music is muted by volume, not stopped, so tracks keep their place and musicOn can
            // bring them back.
            if (Settings.music) {
                bgm.setVolume(0.9f, 0.9f);
                bgm.setLooping(true);
                escape.setVolume(0.9f, 0.9f);
                escape.setLooping(true);
            } else {
                bgm.setVolume(0.0f, 0.0f);
                bgm.setLooping(true);
                escape.setVolume(0.0f, 0.0f);
                escape.setLooping(true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void playSound(int soundID) {
        if (Settings.sounds) {
            try {
                // Loop 0 plays once. SoundPool.play returns 0 when it fails, and stopping stream 0
                // does nothing.
                streams[soundID] = soundPool.play(sounds[soundID], 1.0f, 1.0f, 1, 0, 1.0f);

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void playLoopedSound(int soundID) {
        if (Settings.sounds) {
            try {
                // Loop 1 means one repeat, so the sound plays twice; SoundPool loops endlessly
                // only for -1.
                streams[soundID] = soundPool.play(sounds[soundID], 1.0f, 1.0f, 1, 1, 1.0f);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void musicOff() {
        try {
            bgm.setVolume(0, 0);
            escape.setVolume(0, 0);
            shop.setVolume(0, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void musicOn() {
        try {
            bgm.setVolume(0.9f, 0.9f);
            escape.setVolume(0.9f, 0.9f);
            shop.setVolume(0.9f, 0.9f);
        } catch (Exception e) {

        }
    }

    @Override
    public void startBGM() {
        try {
            // Rewinds only when bgm is not already playing; resumeBgm instead continues from where
            // endBGM paused.
            if (!bgm.isPlaying()) {
                bgm.seekTo(0);
                bgm.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void endBGM() {
        // Pauses escape as well as bgm.
        try {
            if (bgm.isPlaying())
                bgm.pause();
        } catch (Exception e) {
        }
        try {
            if (escape.isPlaying())
                escape.pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void stopSound(int soundID) {
        try {
            // Only the latest stream for the id is stopped; an earlier overlapping play of the
            // same sound runs on.
            soundPool.stop(streams[soundID]);
        } catch (Exception e) {

        }

    }

    @Override
    public void resumeBgm() {
        try {
            if (!bgm.isPlaying())
                bgm.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void playEscape() {
        try {
            // Resumes escape where it was paused, while startEscape and startZombie rewind it even
            // when it is already playing.
            escape.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void stopEscape() {
        try {
            if (escape.isPlaying())
                escape.pause();
        } catch (Exception e) {

        }
    }

    @Override
    public void startEscape() {
        try {
            escape.seekTo(0);
            escape.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void startZombie() {
        try {
            escape.seekTo(0);
            escape.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void endZombie() {
        try {
            if (escape.isPlaying())
                escape.pause();
        } catch (Exception e) {

        }
        try {
            if (escape.isPlaying())
                escape.pause();
        } catch (Exception e) {

        }
    }

    @Override
    public void resumeZombie() {
        // Resumes escape only while Settings.soundEnabled is set.
        if (Settings.soundEnabled) {
            try {
                escape.start();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void startShop() {
        try {
            if (!shop.isPlaying()) {
                shop.seekTo(0);
                shop.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void endShop() {
        try {
            if (shop.isPlaying())
                shop.pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void resumeShop() {
        try {
            if (!shop.isPlaying())
                shop.start();
        } catch (Exception e) {
        }
    }

    /**
     * The raw resource of a file the game names, data/sfx/attack.mp3 being R.raw.attack.
     */
    private int raw(String file) {
        // Takes the text between the last '/' and the last '.'; a name with no '.' makes substring
        // throw, and getIdentifier returns 0 when no raw resource has that name.
        String name = file.substring(file.lastIndexOf('/') + 1, file.lastIndexOf('.'));
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * BGM is bgm, ZOMBIE is escape and any other music, MENU, is shop, as loadSounds has them.
     */
    private MediaPlayer player(int music) {
        return music == AVSound.BGM ? bgm : music == AVSound.ZOMBIE ? escape : shop;
    }

    @Override
    public void loadBGM(int music, String[] files, boolean loop) {
        // Only files[0] is used, and the volume follows Settings.music at the time of loading.
        MediaPlayer player = MediaPlayer.create(context, raw(files[0]));
        player.setLooping(loop);
        player.setVolume(Settings.music ? 0.9f : 0, Settings.music ? 0.9f : 0);
        if (music == AVSound.BGM)
            bgm = player;
        else if (music == AVSound.ZOMBIE)
            escape = player;
        else
            shop = player;
    }

    @Override
    public void loadSound(int sound, String[] files) {
        // Creates the pool on first use, so loadSound works without loadSounds having run.
        if (soundPool == null)
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        sounds[sound] = soundPool.load(context, raw(files[0]), 1);
    }

    @Override
    public void playMusic(int music) {
        try {
            if (!player(music).isPlaying())
                player(music).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void startMusic(int music) {
        try {
            // startMusic rewinds a stopped track, while playMusic resumes it from where stopMusic
            // paused it; both leave a playing track alone.
            if (!player(music).isPlaying()) {
                player(music).seekTo(0);
                player(music).start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void stopMusic(int music) {
        try {
            if (player(music).isPlaying())
                player(music).pause();
        } catch (Exception e) {
        }
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Changes only the effects gate; music volume stays as set.
        Settings.sounds = enabled;
    }

}
