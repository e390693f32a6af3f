package com.uc56.bleprint.bean;

/**
 * Where a bill stands in the print queue: being printed, and printed.
 */
public class BillStatus {
    private volatile boolean printing;
    private volatile boolean success;

    public boolean isPrinting() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        if (success) {
            printing = false;
        }
    }
}
