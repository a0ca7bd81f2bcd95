/*
 * Plays the looping engine idle and rev sounds, one-shot fall and applause clips, and one current
 * music track, all taken from the Music map that Assets supplies. init caches the four named clips
 * and copies the map for music lookups. The isSound flag records whether the current track is
 * playing and gates playMusic and pauseMusic. All state is static, so every caller shares one set
 * of clips.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;

public class SoundManager implements Disposable{
	
    private static Music music;
    private static ArrayMap<String,Music> musics;
    private static Sound sound;
    private static ArrayMap<String, Music> sounds;
    private static boolean isSound=false;
    private static Music idleSound, revSound, failSound, applauseSound;
    
    /**
     * Must run before playSound or pauseSound, which use the cached clips without null checks.
     * Each key must be present in the map, or setLooping is called on a null clip and throws.
     */
    public static void init(){
    	sounds = Assets.getSounds();
    	idleSound = sounds.get(Resources.GameSound.IDLE);
    	idleSound.setLooping(true);
    	revSound = sounds.get(Resources.GameSound.REV);
    	revSound.setLooping(true);
    	failSound = sounds.get(Resources.GameSound.FALL);
    	failSound.setLooping(false);
    	applauseSound = sounds.get(Resources.GameSound.APPLAUSE);
    	applauseSound.setLooping(false);
    	musics = new ArrayMap<String, Music>(sounds);
    }

    public static void playMusic(String sample){
    	// music is null only until the first track is chosen, so the first playMusic call triggers
    	// init.
    	if(music == null)init();
        music = musics.get(sample);
        // While isSound is true, music is switched to the new sample without play being called on
        // it.
        if(!isSound){
        	music.play();
        	isSound=true;
        }
    }

    public static void pauseMusic(){
        if(isSound){
        	music.pause();
        	isSound=false;
        }
    }

    public static void playSound(String sample){
       if(sample.equals(Resources.GameSound.IDLE))idleSound.play();
       else if(sample.equals(Resources.GameSound.REV)){
    	   // REV is set to 0.6 of full volume before each play; the other clips keep their volume.
    	   revSound.setVolume(0.6f);
    	   revSound.play();
       }else if(sample.equals(Resources.GameSound.FALL))failSound.play();
       else if(sample.equals(Resources.GameSound.APPLAUSE))applauseSound.play();
    }

    /**
     * Only the two looping engine clips are paused here; FALL and APPLAUSE play through to the
     * end.
     */
    public static void pauseSound(String sample){
        if(sample.equals(Resources.GameSound.IDLE))idleSound.pause();
        else if(sample.equals(Resources.GameSound.REV))revSound.pause();
    }

	public static boolean isSound(){
		return isSound;
	}

	public static void setSound(boolean sound){
		SoundManager.isSound = sound;
	}

	@Override
	public void dispose() {
		if(music!=null)music.dispose();
		if(sound!=null)sound.dispose();
		if(sounds!=null)sounds.clear();
		if(musics!=null)musics.clear();	
	}	
}
