/*
 * Callbacks for moving a channel item, each given a start and an end position.
 */
package com.calbedor.sxszf.listener;

public interface OnChannelListener {

    void onItemMove(int starPos, int endPos);

    void onMoveToMyChannel(int starPos, int endPos);

    void onMoveToOtherChannel(int starPos, int endPos);
}
