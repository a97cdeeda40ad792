package io.cyvomex.app.utils

class Keys {
    companion object {
        // Public URLs
        const val URL_CYVOMEX = "https://www.cyvomex.io/"
        /**
         * The hash and PDF addresses share the host of URL_CYVOMEX, so keep all three in step.
         */
        const val URL_CYVOMEX_HASH = "https://www.cyvomex.io/#"
        const val URL_CYVOMEX_PDF = "https://www.cyvomex.io/assets/pdf"

        const val URL_WEB = "https://www.cyvomex.io/app/"

        // Shared Preferences
        const val PLATFORM = "platform"
        const val PLATFORM_VALUE = "Android"
        /**
         * These are SharedPreferences labels. Renaming one orphans any values already stored under
         * the old label.
         */
        const val DEVICE_ID = "deviceId"
        const val DATE = "date"
        const val JWTOKEN = "jwtoken"

        // Header
        const val HEADER_X_CYVOMEX = "YOUR_X_CYVOMEX_HEADER_VALUE"

        // Widget
        const val TOKEN_ITEM_URL_WIDGET = "tokenItemUrlWidget"
        const val ALERTS_ITEM_URL_WIDGET = "alertItemUrlWidget"
        const val GEMS_ITEM_URL_WIDGET = "gemsItemUrlWidget"
    }
}
