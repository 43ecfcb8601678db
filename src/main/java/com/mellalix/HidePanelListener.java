/*
 * Hides the quick-reply panel on the incoming call screen with GONE, so it also stops taking up
 * layout space.
 */
package com.mellalix;

import android.view.View;

class HidePanelListener implements View.OnClickListener {

	final ReplyPanelListener parent;

	HidePanelListener(ReplyPanelListener replyPanelListener) {
		this.parent=replyPanelListener;
	}

	@Override
    public void onClick(View v) {
		parent.activity.messagePanel.setVisibility(View.GONE);
	}
}
