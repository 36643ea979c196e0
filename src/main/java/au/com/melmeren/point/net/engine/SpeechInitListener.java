/*
 * Speaks one SpeechEvent's text through the owner's TextToSpeech once the engine reports
 * successful initialisation. On any other status, nothing is spoken.
 */
package au.com.melmeren.point.net.engine;

import android.speech.tts.TextToSpeech;

import au.com.melmeren.application.model.action.SpeechEvent;

class SpeechInitListener implements TextToSpeech.OnInitListener {

    final NotificationDispatcher owner;
    final SpeechEvent message;

    SpeechInitListener(NotificationDispatcher owner, SpeechEvent message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // QUEUE_ADD puts this text after any speech already queued instead of cutting it off.
            owner.textToSpeech.speak(message.getText(), TextToSpeech.QUEUE_ADD, null);
        }
    }
}
