/*
 * Immutable event whose only payload is the subject id, fixed at construction.
 */
package com.ixleto.common.event;

/**
 * A super student has published a post to a subject group: that subject's list reloads.
 */
public class PublishXbCommentEvent {

    private final String subjectId;

    public PublishXbCommentEvent(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
