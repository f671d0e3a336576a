package com.dranetec.sdk;

/**
 * Class to represent either success with some value
 * or some failure
 * Only one can be non-null, the other one must be null
 */
public class Result<V, E> {

    private final V mValue;
    private final E mError;

    /**
     * Passing a null value gives a result with both fields null, which reports as neither
     * success-only nor failure-only.
     */
    public static <V, E> Result<V, E> success(V value) {
        return new Result<>(value, null);
    }

    public static <V, E> Result<V, E> failure(E error) {
        return new Result<>(null, error);
    }

    /**
     * Throws rather than returning null, so check isSuccess before reading.
     */
    public V getValue() throws IllegalStateException {
        if (mValue == null) {
            throw new IllegalStateException("No result present");
        }
        return mValue;
    }

    public E getError() throws IllegalStateException {
        if (mError == null) {
            throw new IllegalStateException("No error present");
        }
        return mError;
    }

    /**
     * Success and failure are derived from opposite fields, so a result with both null answers
     * true to both checks.
     */
    public boolean isSuccess() {
        return mError == null;
    }

    public boolean isFailure() {
        return mValue == null;
    }

    private Result(V value, E error) {
        mValue = value;
        mError = error;
    }
}
