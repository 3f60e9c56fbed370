/*
 * Room type converters that store sticker arrays and single stickers as protobuf bytes, and
 * subtitle positions and video frames as enum ordinals. Sticker and position reads return a
 * default when data is missing or bad, instead of throwing.
 */
package com.velsazo.mixv.data.database;

import android.arch.persistence.room.TypeConverter;
import android.support.annotation.RestrictTo;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velsazo.mixv.data.proto.StickersProtos;
import com.velsazo.mixv.data.vo.Sticker;
import com.velsazo.mixv.data.vo.StickerKt;
import com.velsazo.mixv.data.vo.Subtitle;
import com.velsazo.mixv.data.vo.VideoFrame;
import com.velsazo.mixv.data.vo.VideoFrameKt;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class Converters {

    @TypeConverter
    public static Sticker[] convertByteArrayToStickers(byte[] bytes) {
        // Null or unparseable bytes fall through to an empty array rather than null.
        if (bytes != null) {
            try {
                return StickerKt.convertProtoStickersToStickers(StickersProtos.ProtoStickers.parseFrom(bytes));
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return new Sticker[0];
    }

    @TypeConverter
    public static byte[] convertStickersToByteArray(Sticker[] stickers) {
        return StickerKt.convertStickersToProtoStickers(stickers).toByteArray();
    }

    @TypeConverter
    public static Sticker convertByteArrayToSticker(byte[] bytes) {
        if (bytes != null) {
            try {
                Sticker[] stickers = StickerKt
                        .convertProtoStickersToStickers(StickersProtos.ProtoStickers.parseFrom(bytes));
                // A single sticker is stored as a one-element list, so only the first element is
                // read. An empty list, null bytes or unparseable bytes give the none sticker.
                if (stickers.length > 0) {
                    return stickers[0];
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return StickerKt.getNoneSticker();
    }

    @TypeConverter
    public static byte[] convertStickerToByteArray(Sticker sticker) {
        // Wraps the sticker in a one-element array so it uses the same list encoding that
        // convertByteArrayToSticker reads back.
        return StickerKt.convertStickersToProtoStickers(new Sticker[]{sticker}).toByteArray();
    }

    @TypeConverter
    public static int convertSubtitlePositionToInt(Subtitle.Position position) {
        // Stores the ordinal, so reordering the Position constants changes what saved rows mean.
        return position.ordinal();
    }

    @TypeConverter
    public static Subtitle.Position convertIntToSubtitlePosition(int position) {
        Subtitle.Position[] positions = Subtitle.Position.values();
        // Out-of-range values map to the first constant. With three constants, for example, both
        // -1 and 3 give positions[0].
        if (position >= 0 && position < positions.length) {
            return positions[position];
        } else {
            return positions[0];
        }
    }

    @TypeConverter
    public static int convertVideoFrameToInt(VideoFrame frame) {
        // A null frame is stored as the ordinal of PORTRAIT.
        if (frame != null) {
            return frame.ordinal();
        } else {
            return VideoFrame.PORTRAIT.ordinal();
        }
    }

    @TypeConverter
    public VideoFrame convertIntToVideoFrame(int frame) {
        return VideoFrameKt.toVideoFrame(frame);
    }
}
