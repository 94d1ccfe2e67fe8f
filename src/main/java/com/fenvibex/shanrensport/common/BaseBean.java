package com.fenvibex.shanrensport.common;

/**
 * The head of every server answer: whether it succeeded and, if not, the server's reason.
 */
public class BaseBean {
    private boolean success;
    private String error_desc;

    public boolean isSuccess() {
        return success;
    }

    public String getError_desc() {
        return error_desc;
    }
}
