package com.galsavan.iterableapi;

public class IterableHelper {

    /** Receives the result of a call: a resolved link or an action name. */
    public interface IterableActionHandler {
        /**
         * Links and action names both arrive as the same plain string.
         */
        void execute(String result);
    }
}
