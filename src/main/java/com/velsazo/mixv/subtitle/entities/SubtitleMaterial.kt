/*
 * Room entity stored in table "subtitles", one column per annotated field, with the primary key
 * generated when a row is inserted with id 0. The constructor parameters are plain arguments, not
 * properties, so the init block copies each into its mutable field. Every field first takes its
 * declared default and is then overwritten. Subclasses feed their values through this one
 * constructor.
 */
package com.velsazo.mixv.subtitle.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.velsazo.mixv.base.BaseBean

@Entity(tableName = "subtitles")
open class SubtitleMaterial(
        id: Int,
        subtitleId: Int,
        name: String,
        code: String,
        duration: Long,
        textFile: String,
        plistPath: String,
        textFileAssets: String,
        plistPathAssets: String,
        textWidth: Int,
        textHeight: Int,
        centerX: Float,
        centerY: Float
) : BaseBean() {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    @ColumnInfo(name = "subtitle_id")
    var subtitleId: Int = 0
    @ColumnInfo(name = "name")
    var name: String = ""
    @ColumnInfo(name = "code")
    var code: String = ""
    @ColumnInfo(name = "duration")
    var duration: Long = 0
    @ColumnInfo(name = "text_file")
    var textFile: String = ""
    @ColumnInfo(name = "plist_path")
    var plistPath: String = ""
    @ColumnInfo(name = "text_file_assets")
    var textFileAssets: String = ""
    @ColumnInfo(name = "plist_path_assets")
    var plistPathAssets: String = ""
    @ColumnInfo(name = "text_width")
    var textWidth: Int = 0
    @ColumnInfo(name = "text_height")
    var textHeight: Int = 0
    @ColumnInfo(name = "center_x")
    var centerX: Float = 0f
    @ColumnInfo(name = "center_y")
    var centerY: Float = 0f

    /**
     * Must stay below the field declarations: property initializers and init blocks run in source
     * order, so moving it above would let the defaults overwrite the arguments.
     */
    init {
        this.id = id
        this.subtitleId = subtitleId
        this.name = name
        this.code = code
        this.duration = duration
        this.textFile = textFile
        this.plistPath = plistPath
        this.textFileAssets = textFileAssets
        this.plistPathAssets = plistPathAssets
        this.textWidth = textWidth
        this.textHeight = textHeight
        this.centerX = centerX
        this.centerY = centerY
    }
}
