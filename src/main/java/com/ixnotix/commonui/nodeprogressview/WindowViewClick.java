/*
 * Listener contract for a RoundSeekBar's progress changes and the start and stop of touch
 * tracking.
 */
package com.ixnotix.commonui.nodeprogressview;

public interface WindowViewClick {
    void windowOnProgressChanged(RoundSeekBar seekBar, int progress);

    void windowOnStartTrackingTouch(RoundSeekBar seekBar);

    void windowOnStopTrackingTouch(RoundSeekBar seekBar);

}
