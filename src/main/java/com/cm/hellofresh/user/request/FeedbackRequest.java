/*
 * Wraps one feedback string, which only the constructor sets.
 */
package com.cm.hellofresh.user.request;

public class FeedbackRequest {

    public FeedbackRequest(String feedback) {
        this.feedback = feedback;
    }

    private String feedback;

}
