package com.dranetec.sdk;

import android.app.PendingIntent;

/**
 * Foreground service notification config
 */
public class ServiceNotificationConfig {
    /**
     * Marks an icon the caller never set; the builder starts both icons at this value.
     */
    public static final int NOTIFICATION_ICON_NO_VALUE       = -1;

    /**
     * Configuration of notification icon and texts
     */
    public final String title;
    public final String body;

    /**
     * Resource id of small icon
     */
    public final int smallIconResId;

    /**
     * Resource id of big icon
     */
    public final int bigIconResId;

    /**
     * PendingIntent for click notification, always null
     */
    public final PendingIntent clickActionPendingIntent = null;

    /**
     * The click intent parameter is accepted for signature compatibility with the builder but
     * never stored.
     */
    public ServiceNotificationConfig(String title, String body, int smallIconResId, int bigIconResId, PendingIntent clickActionPendingIntent) {
        this.title = title;
        this.body = body;
        this.smallIconResId = smallIconResId;
        this.bigIconResId = bigIconResId;
    }

    @Override
    public String toString() {
        return "ServiceNotificationConfig{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", smallIconResId=" + smallIconResId +
                ", bigIconResId=" + bigIconResId +
                '}';
    }

    public static class Builder{
        /**
         * Title and body stay null unless set; build passes them through unchanged.
         */
        private String mTitle;
        private String mBody;
        private int mSmallIconResId = NOTIFICATION_ICON_NO_VALUE;
        private int mBigIconResId = NOTIFICATION_ICON_NO_VALUE;

        /**
         * Sets the title (first row) of the notification, in a standard notification.
         */
        public Builder setContentTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Sets the text (second row) of the notification, in a standard notification.
         */
        public Builder setContentText(String text) {
            mBody = text;
            return this;
        }

        /**
         * Sets the small icon of the notification
         */
        public Builder setSmallIcon(int iconResId) {
            mSmallIconResId = iconResId;
            return this;
        }

        /**
         * Sets the large icon of the notification
         */
        public Builder setLargeIcon(int iconResId) {
            mBigIconResId = iconResId;
            return this;
        }

        /**
         * The given intent is ignored.
         *
         * @param intent A {@link PendingIntent} for notification clicks
         */
        public Builder setContentIntent(PendingIntent intent) {
            return this;
        }

        /**
         * Load all resource id's and create the ServiceNotificationConfig object required
         */
        public ServiceNotificationConfig build() {
            // The icon fields default to NOTIFICATION_ICON_NO_VALUE, so an unset icon reaches the
            // config as -1 rather than 0.
            return new ServiceNotificationConfig(mTitle, mBody, mSmallIconResId, mBigIconResId, null);
        }
    }

}
