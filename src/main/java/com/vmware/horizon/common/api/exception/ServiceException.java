package com.vmware.horizon.common.api.exception;

import org.springframework.http.HttpStatus;

/**
 * An error to report to the caller as an HTTP status and a message key with its arguments.
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 4650923481234759813L;

    private final HttpStatus status;
    private final String messageKey;
    private final Object[] args;

    public ServiceException(final HttpStatus status, final String messageKey, final Object... args) {
        super(messageKey);
        this.status = status;
        this.messageKey = messageKey;
        this.args = args;
    }

    public HttpStatus getStatus() {
        return status;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Object[] getArgs() {
        return args;
    }
}
