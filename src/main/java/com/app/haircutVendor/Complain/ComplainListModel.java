/*
 * Read-only holder for one complaint's subject, date, description, reply and status, all strings.
 */
package com.app.haircutVendor.Complain;

/** One complaint of complaint_list's data[], filled by Gson. */
public class ComplainListModel {
    /**
     * There are no setters. The field names must match the reply's keys for Gson to fill them.
     */
    private String subject, date, description, reply, status;

    public String getSubject() {
        return subject;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getReply() {
        return reply;
    }

    public String getStatus() {
        return status;
    }
}
