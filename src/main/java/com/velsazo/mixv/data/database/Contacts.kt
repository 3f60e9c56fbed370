/*
 * Holds the table and column names for the timeline, clip and transition tables, matching the
 * names written into the DAO's SQL.
 */
package com.velsazo.mixv.data.database

class Contacts {
    class Timeline {
        companion object {
            const val TABLE_NAME = "timeline"
            const val COLUMN_ID = "id"
        }
    }

    class Clip {
        companion object {
            const val TABLE_NAME = "clip"
            const val COLUMN_ID = "id"
            const val COLUMN_ORDER = "order"
            /**
             * The clip queries exclude rows where this column is 1.
             */
            const val COLUMN_DELETED = "deleted"
            const val COLUMN_TIMELINE_ID = "timeline_id"
        }
    }

    class Transition {
        companion object {
            const val TABLE_NAME = "transition"
            const val COLUMN_ID = "timeline_id"
            const val COLUMN_ORDER = "transition_order"
        }
    }
}
