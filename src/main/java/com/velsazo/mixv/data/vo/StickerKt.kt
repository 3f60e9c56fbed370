/*
 * Defines integer sticker type codes, string extra keys and shared empty values, and converts
 * sticker arrays to and from their protobuf form. A round trip keeps id, type, timing and any
 * extras whose values are Int, Long, Float, Double, String, Boolean or ByteArray. Extras of any
 * other type, and proto values with no oneof set, are dropped. A null input gives an empty array
 * or the default proto instance.
 */
@file:JvmName("StickerKt")

package com.velsazo.mixv.data.vo

import com.google.protobuf.ByteString
import com.velsazo.mixv.data.proto.StickersProtos

/**
 * Level ERROR makes any Kotlin reference to this value fail to compile, and the replacement points
 * to noneStickers.
 */
@Deprecated(message = "STICKERS_NOME 已经废弃!", replaceWith = ReplaceWith("noneStickers", "com.velsazo.mixv.data.vo.noneStickers"), level = DeprecationLevel.ERROR)
val STICKERS_NOME = arrayOf<Sticker>()
/**
 * Integer codes for the type field, which both converters copy unchanged; -1 marks no type, and
 * TYPE_SUBTITLE continues the same numbering at 6.
 */
const val STICKER_TYPE_NONE = -1
const val STICKER_TYPE_LOCATION = 0
const val STICKER_TYPE_TIME = 1
const val STICKER_TYPE_NEW_YEAR = 2
const val STICKER_TYPE_THEME = 3  //主题贴纸
const val STICKER_TYPE_VIDEO_TITILE = 4
const val STICKER_TYPE_FESTIVAL = 5 // 节日的特效
const val TYPE_SUBTITLE = 6  //字幕
val noneStickers = arrayOf<Sticker>()
val noneSticker = Sticker()

/**
 * Plain string keys; nothing in this file reads them, and the converters copy extras under
 * whatever keys they hold.
 */
const val EXTRA_KEY_ENTER_ANIMATION: String = "extra_key_enter_animation"
const val EXTRA_KEY_EXIT_ANIMATION: String = "extra_key_exit_animation"

const val EXTRA_KEY_CENTER_X: String = "extra_key_center_x"
const val EXTRA_KEY_CENTER_Y: String = "extra_key_center_y"

const val EXTRA_KEY_TEXT_WIDTH: String = "extra_key_text_width"
const val EXTRA_KEY_TEXT_HEIGHT: String = "extra_key_text_height"

const val EXTRA_KEY_STICKER_CODE: String = "extra_key_sticker_code"
const val EXTRA_KEY_STICKER_NAME: String = "extra_key_sticker_name"
const val EXTRA_KEY_STICKER_PLIST: String = "extra_key_plist_path"
const val EXTRA_KEY_TEXT_FILE: String = "extra_key_text_file"
const val EXTRA_KEY_STICKER_TEXTS: String = "extra_key_sticker_texts"
const val EXTRA_KEY_STICKER_TEXT_LINES: String = "extra_key_sticker_texts_lines"
const val EXTRA_KEY_STICKER_DURATION: String = "extra_key_sticker_duration"

/**
 * Maps an ordinal to a Timing constant; null, negative values and values at or past the count of
 * four constants fall back to BEGIN, so both -1 and 4 give BEGIN.
 */
fun Int?.toTiming(): Sticker.Timing {
    val timings = Sticker.Timing.values()
    return if (this != null && this >= 0 && this < timings.size) {
        timings[this]
    } else {
        Sticker.Timing.BEGIN
    }
}

/**
 * Builds one Sticker per proto entry, in list order; a null message yields an empty array.
 */
fun convertProtoStickersToStickers(protoStickers: StickersProtos.ProtoStickers?): Array<Sticker> {
    if (protoStickers == null) {
        return arrayOf()
    }
    val stickerCount = protoStickers.stickersCount
    val protoStickerList = protoStickers.stickersList
    val list = ArrayList<Sticker>(stickerCount)
    for (protoSticker in protoStickerList) {
        // Proto timing values with no case here, such as unrecognized numbers, fall back to BEGIN.
        val timing: Sticker.Timing = when (protoSticker.timing) {
            StickersProtos.ProtoSticker.ProtoTiming.BEGIN -> Sticker.Timing.BEGIN
            StickersProtos.ProtoSticker.ProtoTiming.CENTER -> Sticker.Timing.CENTER
            StickersProtos.ProtoSticker.ProtoTiming.END -> Sticker.Timing.END
            StickersProtos.ProtoSticker.ProtoTiming.SPREAD -> Sticker.Timing.SPREAD
            else -> Sticker.Timing.BEGIN
        }
        val protoExtrasMap = protoSticker.extrasMap
        val extras = HashMap<String, Any>(protoExtrasMap.size)
        for (entry in protoExtrasMap.entries) {
            // Unwraps the oneof into a boxed value; bytes are copied into a new ByteArray, and an
            // unset oneof yields null, so that key is left out of the map.
            val value: Any? = when (entry.value.valueOneofCase) {
                StickersProtos.ProtoExtraValue.ValueOneofCase.INT -> entry.value.int
                StickersProtos.ProtoExtraValue.ValueOneofCase.LONG -> entry.value.long
                StickersProtos.ProtoExtraValue.ValueOneofCase.FLOAT -> entry.value.float
                StickersProtos.ProtoExtraValue.ValueOneofCase.DOUBLE -> entry.value.double
                StickersProtos.ProtoExtraValue.ValueOneofCase.STRING -> entry.value.string
                StickersProtos.ProtoExtraValue.ValueOneofCase.BOOL -> entry.value.bool
                StickersProtos.ProtoExtraValue.ValueOneofCase.BYTES -> entry.value.bytes.toByteArray()
                StickersProtos.ProtoExtraValue.ValueOneofCase.VALUEONEOF_NOT_SET -> null
            }
            if (value != null) {
                extras[entry.key] = value
            }
        }
        val sticker = Sticker(
                type = protoSticker.type,
                id = protoSticker.id,
                timing = timing,
                extras = extras)
        list.add(sticker)
    }
    return list.toTypedArray()
}

/**
 * A null array yields the default instance, which holds no stickers.
 */
fun convertStickersToProtoStickers(stickers: Array<Sticker>?): StickersProtos.ProtoStickers {
    if (stickers == null) {
        return StickersProtos.ProtoStickers.getDefaultInstance()
    }
    val builder = StickersProtos.ProtoStickers.newBuilder()
    val protoStickerBuilder = StickersProtos.ProtoSticker.newBuilder()
    for (sticker: Sticker in stickers) {
        // The builder is reused for every sticker, so without clearing, extras from the previous
        // sticker would carry into this one.
        protoStickerBuilder.clear()
        protoStickerBuilder.id = sticker.id
        protoStickerBuilder.timing = when (sticker.timing) {
            Sticker.Timing.BEGIN -> StickersProtos.ProtoSticker.ProtoTiming.BEGIN
            Sticker.Timing.END -> StickersProtos.ProtoSticker.ProtoTiming.END
            Sticker.Timing.CENTER -> StickersProtos.ProtoSticker.ProtoTiming.CENTER
            Sticker.Timing.SPREAD -> StickersProtos.ProtoSticker.ProtoTiming.SPREAD
        }
        protoStickerBuilder.type = sticker.type
        val extras = sticker.extras
        // One value builder serves all extras; each setter switches the oneof case, so each built
        // value holds only its own field.
        val protoExtraValueBuilder = StickersProtos.ProtoExtraValue.newBuilder()
        for ((key, value1) in extras) {
            // Any other type, such as a Short, is skipped: extras of mapOf("a" to 1, "b" to
            // 2.toShort()) keep only "a".
            val protoExtraValue: StickersProtos.ProtoExtraValue? = when (value1) {
                is String -> protoExtraValueBuilder.setString(value1).build()
                is Int -> protoExtraValueBuilder.setInt(value1).build()
                is Long -> protoExtraValueBuilder.setLong(value1).build()
                is Float -> protoExtraValueBuilder.setFloat(value1).build()
                is Double -> protoExtraValueBuilder.setDouble(value1).build()
                is ByteArray -> protoExtraValueBuilder.setBytes(ByteString.copyFrom(value1)).build()
                is Boolean -> protoExtraValueBuilder.setBool(value1).build()
                else -> null
            }
            if (protoExtraValue != null) {
                protoStickerBuilder.putExtras(key, protoExtraValue)
            }
        }
        // build() takes a snapshot, so clearing the builder on the next pass leaves stickers
        // already added unchanged.
        builder.addStickers(protoStickerBuilder.build())
    }
    return builder.build()
}
