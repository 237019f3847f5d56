/*
 * One saved favourite: the favourite's own id, the collected question, and the time it was saved.
 */
package com.ixleto.student.entity.response;

/**
 * The name is the same as java.util.Collection, so a file that imports both must qualify one of
 * them.
 */
public class Collection {
    private String id; //收藏id
    private CollectionQuestion question; //题
    /**
     * collect_time is text, and no format is fixed here.
     */
    private String collect_time; //收藏的时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public CollectionQuestion getQuestion() {
        return question;
    }

    public void setQuestion(CollectionQuestion question) {
        this.question = question;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }
}
