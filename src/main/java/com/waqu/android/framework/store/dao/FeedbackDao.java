/*
 * Stores Feedback rows keyed by their numeric id. insert and save both just call saveOrUpdate.
 */
package com.waqu.android.framework.store.dao;

import com.waqu.android.framework.store.model.Feedback;

public class FeedbackDao extends AbstractDao<Feedback> {

    public FeedbackDao() {
        super("feedback", Feedback.class);
    }

    @Override
    protected String keyOf(Feedback feedback) {
        // A feedback with id 0 is given a System.nanoTime id in place, so the caller sees the new
        // id after saving.
        if (feedback.id == 0) {
            feedback.id = System.nanoTime();
        }
        return String.valueOf(feedback.id);
    }

    public void insert(Feedback feedback) {
        saveOrUpdate(feedback);
    }

    public void save(Feedback feedback) {
        saveOrUpdate(feedback);
    }
}
