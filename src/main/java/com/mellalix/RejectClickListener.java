package com.mellalix;

import android.view.View;

// Do the disconnection stuff on reject button click
class RejectClickListener implements View.OnClickListener{
    /**
     * Rejecting calls the same endCall as AnswerClickListener.
     */
    final CallStateListener listener;
    RejectClickListener(CallStateListener callStateListener)
    {
        this.listener = callStateListener;
    }
    public void onClick(View v) {
        this.listener.activity.endCall();
    }
}
