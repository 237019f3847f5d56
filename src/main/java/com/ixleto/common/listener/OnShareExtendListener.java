/*
 * Callback for a finished share, given the shared content's id and type.
 */
package com.ixleto.common.listener;

public interface OnShareExtendListener {

    void shareSuccess(String contentId, String contentType);
}
