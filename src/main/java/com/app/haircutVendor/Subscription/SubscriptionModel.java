/*
 * Keeps a plan's id, title, amount and description as strings behind getters only, so the amount
 * is text and any arithmetic on it must parse it first.
 */
package com.app.haircutVendor.Subscription;

/** One subscription plan, filled by Gson. */
public class SubscriptionModel {
    private String id, title, amount, description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }
}
