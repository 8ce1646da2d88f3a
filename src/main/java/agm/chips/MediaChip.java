/*
 * Mutes and unmutes the music stream. isChecked treats any volume above zero as on. The volume
 * saved when muting is what unmuting restores, which keeps one value in config storage shared
 * across taps.
 */
package agm.chips;

import agm.chips.state.ViewChipState;
import agm.main.MainService;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.widget.TextView;

import org.game.master.R;

import pridavio.util.config.ConfigStorage;

public class MediaChip extends ViewChipState {
    private Context context = MainService.getInstance();
    private AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    public MediaChip(TextView target) {
        super(target);
    }

    @Override
    public Drawable getIcon(boolean checked) {
        int resId;
        if (checked) {
            resId = R.drawable.chip_meida_on;
        } else {
            resId = R.drawable.chip_meida_off;
        }
        return context.getResources().getDrawable(resId);
    }

    @Override
    public void applyState(int id) {
        final boolean checked = checkMode(3);

        setIcon(checked);
        
        // Restore the saved volume when unmuting, remember it when muting.
        int volume = 0;
        if (checked) {
        	volume = ConfigStorage.getInt(context, "switch", "media");
        	// Also covers muting while the volume is already 0. That saves 0, so the next unmute
        	// goes to the stream maximum.
        	if (volume < 1) {
        		volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        	}
        } else {
        	final int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        	ConfigStorage.saveInt(context, "switch", "media", current);
        }
        
        // This flag removes any queued sound or vibration for the volume change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }
    
	@Override
	public boolean isChecked() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
	}

}
