/*
 * Converts the app's timeline value objects to and from their protobuf messages through extension
 * functions. toTimeline and toProtoTimeline are the entry points: they hand adjustment, audio,
 * metadata, sticker, theme and each item to its own converter, and a clip in turn hands off its
 * transform, filter, subtitle and zoom. On a null receiver, a decoder returns the matching none*
 * default and an encoder encodes that default. Enum values that one side does not recognise fall
 * back to a fixed constant. No state is shared, since every encoder starts a new builder.
 */
package com.velsazo.mixv.data.vo

import com.google.protobuf.ByteString
import com.velsazo.mixv.data.proto.ClipProtos.ProtoAr
import com.velsazo.mixv.data.proto.ClipProtos.ProtoClip
import com.velsazo.mixv.data.proto.ClipProtos.ProtoFilter
import com.velsazo.mixv.data.proto.ClipProtos.ProtoSubtitle
import com.velsazo.mixv.data.proto.ClipProtos.ProtoTransform
import com.velsazo.mixv.data.proto.ClipProtos.ProtoTransition
import com.velsazo.mixv.data.proto.ClipProtos.ProtoZoom
import com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue
import com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker
import com.velsazo.mixv.data.proto.ThemeProtos.ProtoTheme
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoAdjustment
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoAudio
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoItem
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoMetaData
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoTimeline
import com.velsazo.mixv.data.proto.TimelineProtos.ProtoVideoFrame

/**
 * Decoding is positional, so the arguments must follow Audio's parameter order. The first argument
 * is fixed at 0 and not read from the message, so whatever it holds is lost in a round trip.
 */
fun ProtoAudio?.toAudio() =
        if (this != null) {
            Audio(
                    0,
                    musicUri,
                    musicTitle,
                    musicArtist,
                    musicDuration,
                    musicStart,
                    musicEnd,
                    musicVolume,
                    videoVolume
            )
        } else {
            // Only a null reference reaches this branch. Protobuf getters return a default
            // instance, not null, for an unset sub-message, so an unset audio field on a
            // ProtoTimeline decodes to zeros and empty strings, not to noneAudio.
            noneAudio
        }

fun Audio?.toProtoAudio(): ProtoAudio =
        if (this != null) {
            // Inside run, this is the builder, so the bare names on the left assign builder
            // properties through Kotlin's synthetic setters and this@toProtoAudio reaches the
            // value object. Returning this hands the builder to build(). Every encoder below uses
            // the same pattern.
            ProtoAudio.newBuilder().run {
                musicUri = this@toProtoAudio.musicUri
                musicTitle = this@toProtoAudio.musicTitle
                musicArtist = this@toProtoAudio.musicArtist
                musicDuration = this@toProtoAudio.musicDuration
                musicStart = this@toProtoAudio.musicStart
                musicEnd = this@toProtoAudio.musicEnd
                musicVolume = this@toProtoAudio.musicVolume
                videoVolume = this@toProtoAudio.videoVolume
                this
            }.build()
        } else {
            // Recurses exactly once: noneAudio is passed as a non-null receiver, so it takes the
            // builder branch, and a null Audio is stored the same way as the default.
            noneAudio.toProtoAudio()
        }

fun ProtoMetaData?.toMetadata() =
        if (this != null) {
            Timeline.MetaData(
                    when (frame) {
                        // A null case is listed so that every possibility has a defined result.
                        null -> VideoFrame.CINEMA
                        ProtoVideoFrame.CINEMA -> VideoFrame.CINEMA
                        // UNKNOWN is folded into CINEMA, and toProtoMetadata never writes UNKNOWN
                        // back, so a message holding UNKNOWN comes back as CINEMA after a round
                        // trip.
                        ProtoVideoFrame.UNKNOWN -> VideoFrame.CINEMA
                        ProtoVideoFrame.CIRCLE_BLACK -> VideoFrame.CIRCLE_BLACK
                        ProtoVideoFrame.CIRCLE_WHITE -> VideoFrame.CIRCLE_WHITE
                        ProtoVideoFrame.HD -> VideoFrame.HD
                        ProtoVideoFrame.LANDSCAPE -> VideoFrame.LANDSCAPE
                        ProtoVideoFrame.PORTRAIT -> VideoFrame.PORTRAIT
                        ProtoVideoFrame.SQUARE -> VideoFrame.SQUARE
                        // UNRECOGNIZED is what protobuf reports for an enum number this build does
                        // not know, for example a frame added by a newer writer. Treating it as
                        // CINEMA keeps decoding from failing.
                        ProtoVideoFrame.UNRECOGNIZED -> VideoFrame.CINEMA
                    },
                    sectionCount,
                    limitDuration,
                    aspectRatio
            )
        } else {
            noneMetaData
        }

fun Timeline.MetaData?.toProtoMetadata(): ProtoMetaData =
        if (this != null) {
            ProtoMetaData.newBuilder().run {
                // The when lists every VideoFrame constant so that it is exhaustive. Adding a
                // constant to VideoFrame stops this from compiling until the new value is mapped
                // here.
                frame = when (this@toProtoMetadata.frame) {
                    VideoFrame.CINEMA -> ProtoVideoFrame.CINEMA
                    VideoFrame.CIRCLE_BLACK -> ProtoVideoFrame.CIRCLE_BLACK
                    VideoFrame.CIRCLE_WHITE -> ProtoVideoFrame.CIRCLE_WHITE
                    VideoFrame.HD -> ProtoVideoFrame.HD
                    VideoFrame.LANDSCAPE -> ProtoVideoFrame.LANDSCAPE
                    VideoFrame.PORTRAIT -> ProtoVideoFrame.PORTRAIT
                    VideoFrame.SQUARE -> ProtoVideoFrame.SQUARE
                }
                sectionCount = this@toProtoMetadata.sectionCount
                limitDuration = this@toProtoMetadata.limitDuration
                aspectRatio = this@toProtoMetadata.aspectRatio
                this
            }.build()
        } else {
            noneMetaData.toProtoMetadata()
        }

/**
 * The seven fields are passed in order; swapping two with the same numeric type would still
 * compile but would silently exchange their values.
 */
fun ProtoAdjustment?.toAdjustment() =
        if (this != null) {
            Adjustment(
                    brightness,
                    contrast,
                    saturation,
                    temperature,
                    sharpen,
                    shadow,
                    highLight
            )
        } else {
            noneAdjustment
        }

fun Adjustment?.toProtoAdjustment(): ProtoAdjustment =
        if (this != null) {
            ProtoAdjustment.newBuilder().run {
                brightness = this@toProtoAdjustment.brightness
                contrast = this@toProtoAdjustment.contrast
                saturation = this@toProtoAdjustment.saturation
                temperature = this@toProtoAdjustment.temperature
                sharpen = this@toProtoAdjustment.sharpen
                shadow = this@toProtoAdjustment.shadow
                highLight = this@toProtoAdjustment.highLight
                this
            }.build()
        } else {
            noneAdjustment.toProtoAdjustment()
        }

fun ProtoFilter?.toFilter() =
        if (this != null) {
            Filter(
                    filter,
                    filterAlpha,
                    type
            )
        } else {
            noneFilter
        }

/**
 * Encodes only id and useDefaultFilter. A null Ar is written as noneAr.
 */
fun Ar?.toProtoAr(): ProtoAr =
        if (this != null) {
            ProtoAr.newBuilder().run {
                id = this@toProtoAr.id
                useDefaultFilter = this@toProtoAr.useDefaultFilter
                this
            }.build()
        } else {
            noneAr.toProtoAr()
        }

fun Filter?.toProtoFilter(): ProtoFilter =
        if (this != null) {
            ProtoFilter.newBuilder().run {
                filter = this@toProtoFilter.filter
                filterAlpha = this@toProtoFilter.filterAlpha
                type = this@toProtoFilter.type
                this
            }.build()
        } else {
            noneFilter.toProtoFilter()
        }

fun ProtoZoom?.toZoom() =
        if (this != null) {
            // Type and duration are copied unchanged, with no range checks; whatever values the
            // message holds are trusted as they are.
            Zoom(type, duration)
        } else {
            noneZoom
        }

fun Zoom?.toProtoZoom(): ProtoZoom =
        if (this != null) {
            ProtoZoom.newBuilder().run {
                type = this@toProtoZoom.type
                duration = this@toProtoZoom.duration
                this
            }.build()
        } else {
            noneZoom.toProtoZoom()
        }

fun ProtoSubtitle?.toSubtitle() =
        if (this != null) {
            // Position is the only field that gets translated. Any proto position outside the
            // three listed, including UNRECOGNIZED, becomes CENTER_HORIZONTAL_BOTTOM.
            Subtitle(text, fontId, font, when (position) {
                ProtoSubtitle.ProtoPosition.CENTER_HORIZONTAL_BOTTOM -> Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
                ProtoSubtitle.ProtoPosition.START_BOTTOM -> Subtitle.Position.START_BOTTOM
                ProtoSubtitle.ProtoPosition.CENTER -> Subtitle.Position.CENTER
                else -> Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
            })
        } else {
            noneSubtitle
        }

/**
 * The function name is spelled toProtoSubtile, and toProtoClip calls it by that name.
 */
fun Subtitle?.toProtoSubtile(): ProtoSubtitle =
        if (this != null) {
            ProtoSubtitle.newBuilder().run {
                text = this@toProtoSubtile.text
                fontId = this@toProtoSubtile.fontId
                font = this@toProtoSubtile.font
                // This when needs no else because it covers all three Subtitle.Position constants.
                // A fourth constant would fail to compile here until it is mapped.
                position = when (this@toProtoSubtile.position) {
                    Subtitle.Position.CENTER_HORIZONTAL_BOTTOM -> ProtoSubtitle.ProtoPosition.CENTER_HORIZONTAL_BOTTOM
                    Subtitle.Position.START_BOTTOM -> ProtoSubtitle.ProtoPosition.START_BOTTOM
                    Subtitle.Position.CENTER -> ProtoSubtitle.ProtoPosition.CENTER
                }
                this
            }.build()
        } else {
            noneSubtitle.toProtoSubtile()
        }

fun ProtoTransform?.toTransform() =
        if (this != null) {
            // The proto's userARCore feeds the value object's useARCore. Since the arguments are
            // positional, horizontal and vertical must stay in the constructor's order.
            Transform(
                    cropLeft,
                    cropTop,
                    cropRight,
                    cropBottom,
                    rotate,
                    userARCore,
                    scale,
                    horizontal,
                    vertical
            )
        } else {
            noneTransform
        }

fun Transform?.toProtoTransform(): ProtoTransform =
        if (this != null) {
            ProtoTransform.newBuilder().run {
                cropLeft = this@toProtoTransform.cropLeft
                cropTop = this@toProtoTransform.cropTop
                cropRight = this@toProtoTransform.cropRight
                cropBottom = this@toProtoTransform.cropBottom
                rotate = this@toProtoTransform.rotate
                // The names differ: the value object's useARCore is stored in the proto field
                // userARCore.
                userARCore = this@toProtoTransform.useARCore
                scale = this@toProtoTransform.scale
                // Setter order does not matter to the builder. Only the pairing of each vertical
                // or horizontal with its namesake does.
                vertical = this@toProtoTransform.vertical
                horizontal = this@toProtoTransform.horizontal
                this
            }.build()
        } else {
            noneTransform.toProtoTransform()
        }

/**
 * The else branch catches both a null receiver and UNRECOGNIZED, so an unknown timing decodes as
 * BEGIN.
 */
fun ProtoSticker.ProtoTiming?.toTiming() =
        when (this) {
            ProtoSticker.ProtoTiming.CENTER -> Sticker.Timing.CENTER
            ProtoSticker.ProtoTiming.END -> Sticker.Timing.END
            ProtoSticker.ProtoTiming.BEGIN -> Sticker.Timing.BEGIN
            ProtoSticker.ProtoTiming.SPREAD -> Sticker.Timing.SPREAD
            else -> Sticker.Timing.BEGIN
        }

fun Sticker.Timing?.toProtoTiming(): ProtoSticker.ProtoTiming =
        if (this != null) {
            when (this) {
                Sticker.Timing.CENTER -> ProtoSticker.ProtoTiming.CENTER
                Sticker.Timing.END -> ProtoSticker.ProtoTiming.END
                Sticker.Timing.BEGIN -> ProtoSticker.ProtoTiming.BEGIN
                Sticker.Timing.SPREAD -> ProtoSticker.ProtoTiming.SPREAD
            }
        } else {
            // Like the other encoders, a null timing is stored as BEGIN by calling this function
            // once more on a non-null value.
            Sticker.Timing.BEGIN.toProtoTiming()
        }

fun Sticker?.toProtoSticker(): ProtoSticker =
        if (this != null) {
            ProtoSticker.newBuilder().run {
                type = this@toProtoSticker.type
                id = this@toProtoSticker.id
                timing = this@toProtoSticker.timing.toProtoTiming()
                // One value builder is shared; setting a oneof value replaces the previous one
                val valueBuilder = ProtoExtraValue.newBuilder()
                // Each extras entry becomes one map entry. Keys come from a Map, so there are no
                // duplicates to resolve.
                for ((key, value) in this@toProtoSticker.extras) {
                    // Only String, Int, Long, Float, Double, ByteArray and Boolean have a proto
                    // form. Anything else yields null and is left out without an error. For
                    // example, extras {"a" to 1, "b" to "x", "c" to 2.toShort()} encode as a→int 1
                    // and b→string "x", with no entry for c.
                    val protoValue = when (value) {
                        is String -> valueBuilder.setString(value).build()
                        is Int -> valueBuilder.setInt(value).build()
                        is Long -> valueBuilder.setLong(value).build()
                        is Float -> valueBuilder.setFloat(value).build()
                        is Double -> valueBuilder.setDouble(value).build()
                        is ByteArray -> valueBuilder.setBytes(ByteString.copyFrom(value)).build()
                        is Boolean -> valueBuilder.setBool(value).build()
                        else -> null
                    }
                    if (protoValue != null) {
                        putExtras(key, protoValue)
                    }
                }
                this
            }.build()
        } else {
            noneSticker.toProtoSticker()
        }

fun ProtoSticker?.toSticker() =
        if (this != null) {
            // The map is sized to the entry count up front, which is an upper bound since entries
            // with no value set are skipped.
            val extras = HashMap<String, Any>(extrasMap.size)
            for ((key, protoValue) in extrasMap) {
                // The oneof case chooses the Kotlin type: ints and longs stay distinct, and bytes
                // come back as a fresh ByteArray. When no value is set, the case falls to else,
                // and that entry is left out of extras.
                val value = when (protoValue.valueOneofCase) {
                    ProtoExtraValue.ValueOneofCase.INT -> protoValue.int
                    ProtoExtraValue.ValueOneofCase.LONG -> protoValue.long
                    ProtoExtraValue.ValueOneofCase.FLOAT -> protoValue.float
                    ProtoExtraValue.ValueOneofCase.DOUBLE -> protoValue.double
                    ProtoExtraValue.ValueOneofCase.STRING -> protoValue.string
                    ProtoExtraValue.ValueOneofCase.BOOL -> protoValue.bool
                    ProtoExtraValue.ValueOneofCase.BYTES -> protoValue.bytes.toByteArray()
                    else -> null
                }
                // The null check keeps unset entries out, so extras only holds non-null values, as
                // its HashMap<String, Any> type requires.
                if (value != null) {
                    extras[key] = value
                }
            }
            // Same fallback as toTiming: a timing this side does not know reads back as BEGIN.
            Sticker(type, id, when (timing) {
                ProtoSticker.ProtoTiming.BEGIN -> Sticker.Timing.BEGIN
                ProtoSticker.ProtoTiming.CENTER -> Sticker.Timing.CENTER
                ProtoSticker.ProtoTiming.END -> Sticker.Timing.END
                ProtoSticker.ProtoTiming.SPREAD -> Sticker.Timing.SPREAD
                else -> Sticker.Timing.BEGIN
            }, extras)
        } else {
            noneSticker
        }

fun ProtoClip?.toClip() =
        if (this != null) {
            // Nested messages decode through their own converters. Width, height and source come
            // last, matching toProtoClip, and must follow Clip's parameter order.
            Clip(
                    data,
                    duration,
                    start,
                    end,
                    fps,
                    reverse,
                    reverseData,
                    mute,
                    transform.toTransform(),
                    filter.toFilter(),
                    subtitle.toSubtitle(),
                    zoom.toZoom(),
                    width,
                    height,
                    source
            )
        } else {
            noneClip
        }

fun Clip?.toProtoClip(): ProtoClip =
        if (this != null) {
            ProtoClip.newBuilder().run {
                data = this@toProtoClip.data
                duration = this@toProtoClip.duration
                start = this@toProtoClip.start
                end = this@toProtoClip.end
                fps = this@toProtoClip.fps
                reverse = this@toProtoClip.reverse
                reverseData = this@toProtoClip.reverseData
                mute = this@toProtoClip.mute
                // Each nested object is encoded by its own converter, so a null transform, filter,
                // subtitle or zoom is stored as that type's none* default rather than left unset.
                transform = this@toProtoClip.transform.toProtoTransform()
                filter = this@toProtoClip.filter.toProtoFilter()
                subtitle = this@toProtoClip.subtitle.toProtoSubtile()
                zoom = this@toProtoClip.zoom.toProtoZoom()
                width = this@toProtoClip.width
                height = this@toProtoClip.height
                source = this@toProtoClip.source
                this
            }.build()
        } else noneClip.toProtoClip()

fun ProtoTheme?.toTheme() =
        if (this != null) {
            // Only the id is carried, in either direction.
            Theme(id)
        } else {
            noneTheme
        }

fun Theme?.toProtoTheme(): ProtoTheme =
        if (this != null) {
            ProtoTheme.newBuilder().run {
                id = this@toProtoTheme.id
                this
            }.build()
        } else {
            noneTheme.toProtoTheme()
        }

fun ProtoTransition?.toTransition(): Transition =
        if (this != null) {
            // Transition and duration are taken in this order.
            Transition(transition, duration)
        } else {
            noneTransition
        }

fun Transition?.toProtoTransition(): ProtoTransition =
        if (this != null) {
            ProtoTransition.newBuilder().run {
                transition = this@toProtoTransition.transition
                duration = this@toProtoTransition.duration
                this
            }.build()
        } else {
            noneTransition.toProtoTransition()
        }

fun ProtoTimeline?.toTimeline(): Timeline =
        if (this != null) {
            // Arguments follow Timeline's order: adjustment, audio, metadata, sticker, items,
            // theme. The single sticker field decodes to one Sticker.
            Timeline(
                    adjustment.toAdjustment(),
                    audio.toAudio(),
                    metadata.toMetadata(),
                    sticker.toSticker(),
                    itemsList.map {
                        // ProtoItem holds either a transition or a clip. map keeps the stored
                        // order, so a list saved as clip, transition, clip comes back the same
                        // way. An item with neither value set stops the whole decode with
                        // NotImplementedError; it is not skipped.
                        when (it.valueOneofCase) {
                            ProtoItem.ValueOneofCase.TRANSITION -> it.transition.toTransition()
                            ProtoItem.ValueOneofCase.CLIP -> it.clip.toClip()
                            else -> throw NotImplementedError()
                        }
                    },
                    theme.toTheme()
            )
        } else {
            noneTimeline
        }

fun Timeline?.toProtoTimeline(): ProtoTimeline =
        if (this != null) {
            ProtoTimeline.newBuilder().run {
                adjustment = this@toProtoTimeline.adjustment.toProtoAdjustment()
                audio = this@toProtoTimeline.audio.toProtoAudio()
                metadata = this@toProtoTimeline.metadata.toProtoMetadata()
                sticker = this@toProtoTimeline.sticker.toProtoSticker()
                theme = this@toProtoTimeline.theme.toProtoTheme()
                this@toProtoTimeline.items.forEach {
                    // addItems takes the item builder directly and builds it. The when dispatches
                    // on the runtime type: a Clip fills the clip case, a Transition the transition
                    // case.
                    addItems(when (it) {
                        is Clip -> ProtoItem.newBuilder().setClip(it.toProtoClip())
                        is Transition -> ProtoItem.newBuilder().setTransition(it.toProtoTransition())
                        else -> throw NotImplementedError()
                    })
                }
                // An item that is neither a Clip nor a Transition throws before this point, so no
                // partial message is returned.
                this
            }.build()
        } else {
            // A null timeline is encoded as noneTimeline. Its nested parts then go through the
            // same converters, so their own null handling applies as well.
            noneTimeline.toProtoTimeline()
        }
