/*
 * Holds one recharge record: time, date, phone number, provider, a rupee amount and three status
 * flags, all set together by setData. The flags are independent, and nothing here keeps exactly
 * one of them true.
 */
package com.example.data;

public class RechargeHistoryData {

    String time;
    String date;
    String provider;
    String phoneNumber;
    int rupee;
    /**
     * Each flag is boxed, so it may be null, and unboxing a null getter result throws
     * NullPointerException.
     */
    Boolean success;
    Boolean failed;
    Boolean pending;


    /**
     * The flags arrive as failed, pending, success. That order differs from both the field order
     * and the getter order, so callers must pass them in exactly this sequence.
     */
    public void setData(String rtime, String rdate, String rphonenumber, int rrupee, String rprovider, Boolean failed, Boolean pending, Boolean success) {
        time = rtime;
        date = rdate;
        phoneNumber = rphonenumber;
        rupee = rrupee;
        provider = rprovider;
        this.failed = failed;
        this.success = success;
        this.pending = pending;

    }

    public Boolean getfailed() {
        return failed;
    }

    public Boolean getsuccess() {
        return success;
    }

    public Boolean getpending() {
        return pending;
    }

    public String gettime() {
        return time;
    }

    public String getdate() {
        return date;
    }

    public String getProvider() {
        return provider;
    }

    public String getphonenumber() {
        return phoneNumber;
    }

    public int getrupee() {
        return rupee;
    }

}
