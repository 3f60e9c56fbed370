/*
 * Holds the share_config table name and its column names as compile-time constants, grouped by
 * table.
 */
package com.velsazo.mixv.operation.database

class Contacts {
    class ShareConfig {
        companion object {
            const val TABLE_NAME = "share_config"

            const val COLUMN_ID = "id"
            const val COLUMN_EFFECT_ID = "effect_id"

            const val COLUMN_MEIPAI = "text_meipai"
            const val COLUMN_WEIBO = "text_weibo"
        }
    }
}
