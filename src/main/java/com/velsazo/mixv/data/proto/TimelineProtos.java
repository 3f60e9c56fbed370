/*
 * Holds the data model for a timeline and its parts on the protobuf-lite runtime. A ProtoTimeline
 * holds optional metadata, adjustment, audio, sticker and theme sub-messages, plus an ordered list
 * of ProtoItem entries. Each ProtoItem carries at most one transition or one clip. Messages are
 * read-only once built, and callers change values only through each nested Builder, which copies
 * before writing and then calls the message's private mutators. Bytes come in through the static
 * parseFrom overloads, which drive the MERGE_FROM_STREAM loop in dynamicMethod, and go out through
 * writeTo, whose size getSerializedSize computes and caches. A new field must be added to the
 * accessors, writeTo, getSerializedSize, VISIT and the stream loop together.
 */
package com.velsazo.mixv.data.proto;

public final class TimelineProtos {

  /**
   * The private constructor means the outer class is only a namespace for the nested message,
   * builder and enum types; no instance of it is ever made.
   */
  private TimelineProtos() {}
  /**
   * The body is empty because none of the messages here declares extensions, so there is nothing
   * to add to the registry. The parse overloads that take a registry still accept one and pass it
   * down to nested readMessage calls.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * <pre>
   * 视频的画幅
   * </pre>
   *
   * Protobuf enum {@code mix.ProtoVideoFrame}
   */
  public enum ProtoVideoFrame
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 未知
     * </pre>
     *
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <pre>
     * 电影黑边
     * </pre>
     *
     * <code>CINEMA = 1;</code>
     */
    CINEMA(1),
    /**
     * <pre>
     * 圆形黑框
     * </pre>
     *
     * <code>CIRCLE_BLACK = 2;</code>
     */
    CIRCLE_BLACK(2),
    /**
     * <pre>
     * 圆形白框
     * </pre>
     *
     * <code>CIRCLE_WHITE = 3;</code>
     */
    CIRCLE_WHITE(3),
    /**
     * <code>HD = 4;</code>
     */
    HD(4),
    /**
     * <pre>
     * 横屏
     * </pre>
     *
     * <code>LANDSCAPE = 5;</code>
     */
    LANDSCAPE(5),
    /**
     * <pre>
     * 竖屏
     * </pre>
     *
     * <code>PORTRAIT = 6;</code>
     */
    PORTRAIT(6),
    /**
     * <pre>
     * 标准1：1
     * </pre>
     *
     * <code>SQUARE = 7;</code>
     */
    SQUARE(7),
    /**
     * UNRECOGNIZED stands for a number read from data that matches no listed constant. forNumber
     * never returns it; ProtoMetaData.getFrame puts it in place of the null that forNumber gives
     * for such numbers.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 未知
     * </pre>
     *
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <pre>
     * 电影黑边
     * </pre>
     *
     * <code>CINEMA = 1;</code>
     */
    public static final int CINEMA_VALUE = 1;
    /**
     * <pre>
     * 圆形黑框
     * </pre>
     *
     * <code>CIRCLE_BLACK = 2;</code>
     */
    public static final int CIRCLE_BLACK_VALUE = 2;
    /**
     * <pre>
     * 圆形白框
     * </pre>
     *
     * <code>CIRCLE_WHITE = 3;</code>
     */
    public static final int CIRCLE_WHITE_VALUE = 3;
    /**
     * <code>HD = 4;</code>
     */
    public static final int HD_VALUE = 4;
    /**
     * <pre>
     * 横屏
     * </pre>
     *
     * <code>LANDSCAPE = 5;</code>
     */
    public static final int LANDSCAPE_VALUE = 5;
    /**
     * <pre>
     * 竖屏
     * </pre>
     *
     * <code>PORTRAIT = 6;</code>
     */
    public static final int PORTRAIT_VALUE = 6;
    /**
     * <pre>
     * 标准1：1
     * </pre>
     *
     * <code>SQUARE = 7;</code>
     */
    public static final int SQUARE_VALUE = 7;


    /**
     * Returns the number the constant was built with, for every constant. SQUARE gives 7 and
     * UNRECOGNIZED gives -1, so calling setFrame with UNRECOGNIZED stores -1 in the message.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ProtoVideoFrame valueOf(int value) {
      // Kept only as an alias; it gives exactly what forNumber gives, including null for numbers
      // outside 0 to 7.
      return forNumber(value);
    }

    /**
     * Maps wire numbers 0 to 7 to their constants and gives null for anything else, including -1
     * and 8. Callers must handle null; getFrame turns it into UNRECOGNIZED. A new constant needs a
     * case here as well as its own declaration.
     */
    public static ProtoVideoFrame forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CINEMA;
        case 2: return CIRCLE_BLACK;
        case 3: return CIRCLE_WHITE;
        case 4: return HD;
        case 5: return LANDSCAPE;
        case 6: return PORTRAIT;
        case 7: return SQUARE;
        default: return null;
      }
    }

    /**
     * Hands the runtime a lookup object for turning numbers into constants. It answers through
     * forNumber, so its rules on unknown numbers are the same.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ProtoVideoFrame>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * A single shared lookup created once when the enum class loads; each query goes to forNumber,
     * so the map holds no table of its own to keep in step.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ProtoVideoFrame> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ProtoVideoFrame>() {
            public ProtoVideoFrame findValueByNumber(int number) {
              return ProtoVideoFrame.forNumber(number);
            }
          };


    /**
     * The number written on the wire for this constant, fixed at construction and read back by
     * getNumber.
     */
    private final int value;

    private ProtoVideoFrame(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:mix.ProtoVideoFrame)
  }

  /**
   * The read-only view shared by ProtoTimeline and its Builder, so code that only reads can take
   * either. Each sub-message has a has-method because a missing sub-message differs from one whose
   * fields are all zero.
   */
  public interface ProtoTimelineOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mix.ProtoTimeline)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    boolean hasMetadata();
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    ProtoMetaData getMetadata();

    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    boolean hasAdjustment();
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    ProtoAdjustment getAdjustment();

    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    boolean hasAudio();
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    ProtoAudio getAudio();

    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    boolean hasSticker();
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    StickersProtos.ProtoSticker getSticker();

    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    boolean hasTheme();
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    ThemeProtos.ProtoTheme getTheme();

    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    java.util.List<ProtoItem>
        getItemsList();
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    ProtoItem getItems(int index);
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    int getItemsCount();
  }
  /**
   * Protobuf type {@code mix.ProtoTimeline}
   */
  public  static final class ProtoTimeline extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoTimeline, ProtoTimeline.Builder> implements
      // @@protoc_insertion_point(message_implements:mix.ProtoTimeline)
      ProtoTimelineOrBuilder {
    /**
     * items_ starts as the runtime's shared empty list rather than null, so getItemsCount and the
     * write loops work on a message with no items. The first change to the list goes through
     * ensureItemsIsMutable, which swaps in a private copy.
     */
    private ProtoTimeline() {
      items_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int METADATA_FIELD_NUMBER = 1;
    /**
     * Null means the metadata sub-message is absent. hasMetadata, writeTo and getSerializedSize
     * all test the field for null, so a message set to an empty ProtoMetaData still counts as
     * present and is written as a zero-length record.
     */
    private ProtoMetaData metadata_;
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    public boolean hasMetadata() {
      // Tests presence rather than content. After setMetadata(ProtoMetaData.getDefaultInstance())
      // this returns true even though every field inside is zero.
      return metadata_ != null;
    }
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    public ProtoMetaData getMetadata() {
      // Never returns null. An absent field yields the shared all-zero default, so
      // getMetadata().getSectionCount() is safe to call without a presence check; use hasMetadata
      // to tell absent from empty.
      return metadata_ == null ? ProtoMetaData.getDefaultInstance() : metadata_;
    }
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    private void setMetadata(ProtoMetaData value) {
      // Null is refused with NullPointerException before the field changes. To remove the
      // sub-message, callers use clearMetadata instead.
      if (value == null) {
        throw new NullPointerException();
      }
      metadata_ = value;

    }
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    private void setMetadata(
        ProtoMetaData.Builder builderForValue) {
      // Stores a snapshot made by build(). Later changes to the same builder do not reach this
      // message; the caller must set it again to pick them up.
      metadata_ = builderForValue.build();

    }
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    private void mergeMetadata(ProtoMetaData value) {
      // Merges field by field when a real value is already present. For example, stored
      // sectionCount 3 merged with an incoming message holding limitDuration 5000 and sectionCount
      // 0 keeps 3 and gains 5000, because zero scalars in the incoming message count as not set
      // and do not overwrite.
      if (metadata_ != null &&
          metadata_ != ProtoMetaData.getDefaultInstance()) {
        metadata_ =
          ProtoMetaData.newBuilder(metadata_).mergeFrom(value).buildPartial();
      } else {
        // When nothing or only the shared default is stored, the incoming message is kept as is
        // instead of being merged, since merging into an empty value would give the same content.
        metadata_ = value;
      }

    }
    /**
     * <pre>
     * 合成相关
     * </pre>
     *
     * <code>.mix.ProtoMetaData metadata = 1;</code>
     */
    private void clearMetadata() {  metadata_ = null;

    }

    public static final int ADJUSTMENT_FIELD_NUMBER = 2;
    /**
     * Null means the adjustment sub-message is absent; as with metadata, presence is decided by
     * reference, not by whether any float inside is non-zero.
     */
    private ProtoAdjustment adjustment_;
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    public boolean hasAdjustment() {
      return adjustment_ != null;
    }
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    public ProtoAdjustment getAdjustment() {
      // Absent adjustment reads as the shared default, whose eight floats are all 0F, so callers
      // can read values without a null check.
      return adjustment_ == null ? ProtoAdjustment.getDefaultInstance() : adjustment_;
    }
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    private void setAdjustment(ProtoAdjustment value) {
      // Null is refused so that a null reference always means "never set or cleared" and never
      // "set to null".
      if (value == null) {
        throw new NullPointerException();
      }
      adjustment_ = value;

    }
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    private void setAdjustment(
        ProtoAdjustment.Builder builderForValue) {
      // Takes the builder's current state via build(); the builder stays free for later edits that
      // do not affect this message.
      adjustment_ = builderForValue.build();

    }
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    private void mergeAdjustment(ProtoAdjustment value) {
      // The shared default is treated as empty: merging into it would only reproduce the incoming
      // values, so the else branch stores the incoming message directly.
      if (adjustment_ != null &&
          adjustment_ != ProtoAdjustment.getDefaultInstance()) {
        adjustment_ =
          ProtoAdjustment.newBuilder(adjustment_).mergeFrom(value).buildPartial();
      } else {
        adjustment_ = value;
      }

    }
    /**
     * <pre>
     * 调节
     * </pre>
     *
     * <code>.mix.ProtoAdjustment adjustment = 2;</code>
     */
    private void clearAdjustment() {  adjustment_ = null;

    }

    public static final int AUDIO_FIELD_NUMBER = 3;
    /**
     * Null means no audio sub-message; writeTo then writes nothing for field 3.
     */
    private ProtoAudio audio_;
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    public boolean hasAudio() {
      return audio_ != null;
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    public ProtoAudio getAudio() {
      // Absent audio reads as the shared default, whose strings are empty and whose numbers are
      // zero.
      return audio_ == null ? ProtoAudio.getDefaultInstance() : audio_;
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    private void setAudio(ProtoAudio value) {
      if (value == null) {
        throw new NullPointerException();
      }
      audio_ = value;

    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    private void setAudio(
        ProtoAudio.Builder builderForValue) {
      audio_ = builderForValue.build();

    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    private void mergeAudio(ProtoAudio value) {
      // Existing audio is merged with the incoming one, so a non-empty musicTitle in the incoming
      // message replaces the stored title while an empty one leaves it unchanged.
      if (audio_ != null &&
          audio_ != ProtoAudio.getDefaultInstance()) {
        audio_ =
          ProtoAudio.newBuilder(audio_).mergeFrom(value).buildPartial();
      } else {
        audio_ = value;
      }

    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>.mix.ProtoAudio audio = 3;</code>
     */
    private void clearAudio() {  audio_ = null;

    }

    public static final int STICKER_FIELD_NUMBER = 4;
    /**
     * Holds the sticker sub-message from StickersProtos; null means absent.
     */
    private StickersProtos.ProtoSticker sticker_;
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    public boolean hasSticker() {
      return sticker_ != null;
    }
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    public StickersProtos.ProtoSticker getSticker() {
      // Falls back to the sticker type's shared default instance when the field is absent.
      return sticker_ == null ? StickersProtos.ProtoSticker.getDefaultInstance() : sticker_;
    }
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    private void setSticker(StickersProtos.ProtoSticker value) {
      if (value == null) {
        throw new NullPointerException();
      }
      sticker_ = value;

    }
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    private void setSticker(
        StickersProtos.ProtoSticker.Builder builderForValue) {
      sticker_ = builderForValue.build();

    }
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    private void mergeSticker(StickersProtos.ProtoSticker value) {
      // Merging goes through the sticker type's own builder, so the merge rules for its fields are
      // the ones defined in that class.
      if (sticker_ != null &&
          sticker_ != StickersProtos.ProtoSticker.getDefaultInstance()) {
        sticker_ =
          StickersProtos.ProtoSticker.newBuilder(sticker_).mergeFrom(value).buildPartial();
      } else {
        sticker_ = value;
      }

    }
    /**
     * <pre>
     * 贴纸
     * </pre>
     *
     * <code>.mix.ProtoSticker sticker = 4;</code>
     */
    private void clearSticker() {  sticker_ = null;

    }

    public static final int THEME_FIELD_NUMBER = 5;
    /**
     * Holds the theme sub-message from ThemeProtos; null means absent.
     */
    private ThemeProtos.ProtoTheme theme_;
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    public boolean hasTheme() {
      return theme_ != null;
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    public ThemeProtos.ProtoTheme getTheme() {
      // Falls back to the theme type's shared default instance when the field is absent.
      return theme_ == null ? ThemeProtos.ProtoTheme.getDefaultInstance() : theme_;
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    private void setTheme(ThemeProtos.ProtoTheme value) {
      if (value == null) {
        throw new NullPointerException();
      }
      theme_ = value;

    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    private void setTheme(
        ThemeProtos.ProtoTheme.Builder builderForValue) {
      theme_ = builderForValue.build();

    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    private void mergeTheme(ThemeProtos.ProtoTheme value) {
      // Same rule as the other sub-messages: merge into a real stored value, otherwise take the
      // incoming message as is.
      if (theme_ != null &&
          theme_ != ThemeProtos.ProtoTheme.getDefaultInstance()) {
        theme_ =
          ThemeProtos.ProtoTheme.newBuilder(theme_).mergeFrom(value).buildPartial();
      } else {
        theme_ = value;
      }

    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>.mix.ProtoTheme theme = 5;</code>
     */
    private void clearTheme() {  theme_ = null;

    }

    public static final int ITEMS_FIELD_NUMBER = 8;
    /**
     * Ordered list of timeline entries; position is meaningful, since writeTo emits them in index
     * order and the stream loop appends them back in the order read.
     */
    private com.google.protobuf.Internal.ProtobufList<ProtoItem> items_;
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    public java.util.List<ProtoItem> getItemsList() {
      // Returns the backing list itself, not a copy. On a built message the list has been frozen
      // by MAKE_IMMUTABLE, so changes through this reference are refused.
      return items_;
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    public java.util.List<? extends ProtoItemOrBuilder> 
        getItemsOrBuilderList() {
      // Returns the same backing list as getItemsList, typed as the read-only interface so it can
      // be used where builders and messages are mixed.
      return items_;
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    public int getItemsCount() {
      // Counts entries in the backing list; zero for a fresh message because the constructor
      // installs an empty list, never null.
      return items_.size();
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    public ProtoItem getItems(int index) {
      // Passes the index straight to the list, so an index below 0 or at least getItemsCount
      // throws IndexOutOfBoundsException.
      return items_.get(index);
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    public ProtoItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    /**
     * Copy-on-write for the list. A fresh message shares the runtime's empty list, which is not
     * modifiable, so the first addItems replaces it with a mutable copy; later calls find it
     * modifiable and reuse it.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }

    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void setItems(
        int index, ProtoItem value) {
      // The null check comes before ensureItemsIsMutable, so a refused call leaves the list
      // untouched and makes no copy.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      // Replaces in place; the index must already exist, so set cannot grow the list.
      items_.set(index, value);
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void setItems(
        int index, ProtoItem.Builder builderForValue) {
      ensureItemsIsMutable();
      // The builder is built first, so the list holds an immutable snapshot rather than a live
      // builder.
      items_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void addItems(ProtoItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      // Appends at the end. For example, adding C to [A, B] gives [A, B, C], and writeTo emits C
      // last.
      items_.add(value);
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void addItems(
        int index, ProtoItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      // Inserts and shifts later entries right. Index may equal the size, which appends. For
      // example, addItems(1, C) on [A, B] gives [A, C, B].
      items_.add(index, value);
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void addItems(
        ProtoItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void addItems(
        int index, ProtoItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void addAllItems(
        Iterable<? extends ProtoItem> values) {
      ensureItemsIsMutable();
      // Makes the list mutable once, then hands the whole iterable to the runtime helper, which
      // appends the values in iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void clearItems() {
      // Puts back the shared empty list instead of clearing in place, so a list reference handed
      // out earlier keeps its entries.
      items_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 素材
     * </pre>
     *
     * <code>repeated .mix.ProtoItem items = 8;</code>
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      // Removes and shifts later entries left. For example, removeItems(0) on [A, C, B] gives [C,
      // B].
      items_.remove(index);
    }

    /**
     * Writes present fields in ascending field number. Absent sub-messages are skipped, and each
     * list entry becomes its own field 8 record, so an empty list adds nothing to the output.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (metadata_ != null) {
        output.writeMessage(1, getMetadata());
      }
      if (adjustment_ != null) {
        output.writeMessage(2, getAdjustment());
      }
      if (audio_ != null) {
        output.writeMessage(3, getAudio());
      }
      if (sticker_ != null) {
        output.writeMessage(4, getSticker());
      }
      if (theme_ != null) {
        output.writeMessage(5, getTheme());
      }
      // One length-delimited record per entry, in index order; the reader appends them back in the
      // same order.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(8, items_.get(i));
      }
    }

    /**
     * Must count exactly what writeTo writes. Any field added to one but not the other gives a
     * wrong length prefix when this message is nested in another.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // memoizedSerializedSize holds -1 until computed; any other value is a cached result
      // returned without walking the fields again.
      if (size != -1) return size;

      size = 0;
      if (metadata_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getMetadata());
      }
      if (adjustment_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getAdjustment());
      }
      if (audio_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getAudio());
      }
      if (sticker_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getSticker());
      }
      if (theme_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getTheme());
      }
      // Each entry adds its own tag, length prefix and body. computeMessageSize asks each item for
      // its own size, which that item caches in turn.
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, items_.get(i));
      }
      // Caches the total so later calls, and the outer message's size pass, do not recompute it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the template. The runtime
     * makes a fresh instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM and
     * throws InvalidProtocolBufferException on malformed data.
     */
    public static ProtoTimeline parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoTimeline parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses a whole byte array as one ProtoTimeline; there is no length prefix, so trailing bytes
     * are read as more fields.
     */
    public static ProtoTimeline parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoTimeline parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
     * share a stream.
     */
    public static ProtoTimeline parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoTimeline parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several timelines can be
     * stored one after another in a single stream.
     */
    public static ProtoTimeline parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoTimeline parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Takes an already open CodedInputStream, so the caller controls limits and position.
     */
    public static ProtoTimeline parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoTimeline parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the empty default, so every field begins absent or zero and items begins empty.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoTimeline prototype) {
      // Copies the prototype by merging it into a fresh builder; since the builder starts empty,
      // the result has the prototype's values and the same items in the same order.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code mix.ProtoTimeline}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ProtoTimeline, Builder> implements
        // @@protoc_insertion_point(builder_implements:mix.ProtoTimeline)
        ProtoTimelineOrBuilder {
      // Construct using TimelineProtos.ProtoTimeline.newBuilder()
      private Builder() {
        // The base class uses the default instance as the template for the mutable instance this
        // builder edits.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public boolean hasMetadata() {
        // Builder getters read straight from the instance being edited and need no copy, since
        // reading does not change it.
        return instance.hasMetadata();
      }
      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public ProtoMetaData getMetadata() {
        return instance.getMetadata();
      }
      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public Builder setMetadata(ProtoMetaData value) {
        // copyOnWrite runs first so that a message already returned by build() keeps its values
        // when this builder is changed again.
        copyOnWrite();
        instance.setMetadata(value);
        return this;
      }
      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public Builder setMetadata(
          ProtoMetaData.Builder builderForValue) {
        // The given builder is built into a snapshot inside the message's setter; changes to it
        // afterwards do not flow here.
        copyOnWrite();
        instance.setMetadata(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public Builder mergeMetadata(ProtoMetaData value) {
        // Copies before merging for the same reason as the setters; the merge rules are those of
        // the message's private mergeMetadata.
        copyOnWrite();
        instance.mergeMetadata(value);
        return this;
      }
      /**
       * <pre>
       * 合成相关
       * </pre>
       *
       * <code>.mix.ProtoMetaData metadata = 1;</code>
       */
      public Builder clearMetadata() {
        // Clearing also copies first, so a built message that shares state with this builder still
        // reports hasMetadata true.
        copyOnWrite();
        instance.clearMetadata();
        return this;
      }

      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public boolean hasAdjustment() {
        return instance.hasAdjustment();
      }
      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public ProtoAdjustment getAdjustment() {
        return instance.getAdjustment();
      }
      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public Builder setAdjustment(ProtoAdjustment value) {
        // Same copy-then-write pattern as setMetadata; a null value throws before anything but the
        // copy happens.
        copyOnWrite();
        instance.setAdjustment(value);
        return this;
      }
      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public Builder setAdjustment(
          ProtoAdjustment.Builder builderForValue) {
        copyOnWrite();
        instance.setAdjustment(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public Builder mergeAdjustment(ProtoAdjustment value) {
        // Merges via the message's mergeAdjustment, so zero floats in the incoming adjustment
        // leave stored values unchanged.
        copyOnWrite();
        instance.mergeAdjustment(value);
        return this;
      }
      /**
       * <pre>
       * 调节
       * </pre>
       *
       * <code>.mix.ProtoAdjustment adjustment = 2;</code>
       */
      public Builder clearAdjustment() {
        copyOnWrite();
        instance.clearAdjustment();
        return this;
      }

      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public boolean hasAudio() {
        return instance.hasAudio();
      }
      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public ProtoAudio getAudio() {
        return instance.getAudio();
      }
      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public Builder setAudio(ProtoAudio value) {
        // Sets the whole audio sub-message at once; to change one audio field, build a new
        // ProtoAudio from the old one and set it here, or use mergeAudio.
        copyOnWrite();
        instance.setAudio(value);
        return this;
      }
      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public Builder setAudio(
          ProtoAudio.Builder builderForValue) {
        copyOnWrite();
        instance.setAudio(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public Builder mergeAudio(ProtoAudio value) {
        copyOnWrite();
        instance.mergeAudio(value);
        return this;
      }
      /**
       * <pre>
       * 音乐
       * </pre>
       *
       * <code>.mix.ProtoAudio audio = 3;</code>
       */
      public Builder clearAudio() {
        copyOnWrite();
        instance.clearAudio();
        return this;
      }

      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public boolean hasSticker() {
        return instance.hasSticker();
      }
      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public StickersProtos.ProtoSticker getSticker() {
        return instance.getSticker();
      }
      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public Builder setSticker(StickersProtos.ProtoSticker value) {
        // Same copy-then-write pattern, for the sticker sub-message.
        copyOnWrite();
        instance.setSticker(value);
        return this;
      }
      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public Builder setSticker(
          StickersProtos.ProtoSticker.Builder builderForValue) {
        copyOnWrite();
        instance.setSticker(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public Builder mergeSticker(StickersProtos.ProtoSticker value) {
        copyOnWrite();
        instance.mergeSticker(value);
        return this;
      }
      /**
       * <pre>
       * 贴纸
       * </pre>
       *
       * <code>.mix.ProtoSticker sticker = 4;</code>
       */
      public Builder clearSticker() {
        copyOnWrite();
        instance.clearSticker();
        return this;
      }

      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public boolean hasTheme() {
        return instance.hasTheme();
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public ThemeProtos.ProtoTheme getTheme() {
        return instance.getTheme();
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public Builder setTheme(ThemeProtos.ProtoTheme value) {
        // Same copy-then-write pattern, for the theme sub-message.
        copyOnWrite();
        instance.setTheme(value);
        return this;
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public Builder setTheme(
          ThemeProtos.ProtoTheme.Builder builderForValue) {
        copyOnWrite();
        instance.setTheme(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public Builder mergeTheme(ThemeProtos.ProtoTheme value) {
        copyOnWrite();
        instance.mergeTheme(value);
        return this;
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>.mix.ProtoTheme theme = 5;</code>
       */
      public Builder clearTheme() {
        copyOnWrite();
        instance.clearTheme();
        return this;
      }

      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public java.util.List<ProtoItem> getItemsList() {
        // Wraps the list so callers cannot change it directly and skip copyOnWrite; all changes
        // must go through the builder's item methods.
        return java.util.Collections.unmodifiableList(
            instance.getItemsList());
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public int getItemsCount() {
        return instance.getItemsCount();
      }/**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public ProtoItem getItems(int index) {
        // An index outside 0 to getItemsCount minus 1 throws from the underlying list.
        return instance.getItems(index);
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder setItems(
          int index, ProtoItem value) {
        // copyOnWrite and then the message's setter, which checks for null and copies the list if
        // it is still shared.
        copyOnWrite();
        instance.setItems(index, value);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder setItems(
          int index, ProtoItem.Builder builderForValue) {
        copyOnWrite();
        instance.setItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder addItems(ProtoItem value) {
        // Appends one entry; repeated calls keep call order, which is the order writeTo emits.
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder addItems(
          int index, ProtoItem value) {
        // Inserts at the index, shifting later entries; the index must lie between 0 and the
        // current count inclusive.
        copyOnWrite();
        instance.addItems(index, value);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder addItems(
          ProtoItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder addItems(
          int index, ProtoItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder addAllItems(
          Iterable<? extends ProtoItem> values) {
        // Appends every element of values after the current entries, keeping their iteration
        // order.
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder clearItems() {
        // Leaves the builder with no items while any message already built keeps its own list.
        copyOnWrite();
        instance.clearItems();
        return this;
      }
      /**
       * <pre>
       * 素材
       * </pre>
       *
       * <code>repeated .mix.ProtoItem items = 8;</code>
       */
      public Builder removeItems(int index) {
        // Removes one entry and shifts the rest left; a bad index throws from the list.
        copyOnWrite();
        instance.removeItems(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mix.ProtoTimeline)
    }
    /**
     * Single hook the runtime calls for lifecycle work: creating instances and builders, freezing,
     * merging, parsing and finding the parser. Each case answers one request; unknown requests
     * reach the throw at the end.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the runtime a blank instance to fill, used by parsing and by builders.
          return new ProtoTimeline();
        }
        // A non-null answer tells the runtime the message is initialized; no field here is
        // required, so nothing is checked.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing: the other fields hold references that this class
          // replaces but never changes in place.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor passed in decides the operation, such as merging other into this; each
          // field is handed to it in turn.
          Visitor visitor = (Visitor) arg0;
          ProtoTimeline other = (ProtoTimeline) arg1;
          // For a merge, two present sub-messages are merged and otherwise whichever side is
          // present is kept, so a null on the other side never erases a stored value.
          metadata_ = visitor.visitMessage(metadata_, other.metadata_);
          adjustment_ = visitor.visitMessage(adjustment_, other.adjustment_);
          audio_ = visitor.visitMessage(audio_, other.audio_);
          sticker_ = visitor.visitMessage(sticker_, other.sticker_);
          theme_ = visitor.visitMessage(theme_, other.theme_);
          // For a merge, the other message's items are added after this message's, so [A] merged
          // with [B, C] gives [A, B, C].
          items_= visitor.visitList(items_, other.items_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tag and value pairs until end of input. The parse overloads reach here through the
        // runtime, and a builder's stream merge uses the same loop, so fields already present are
        // merged rather than replaced.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag joins field number and wire type as (number << 3) | type; readTag returns 0
              // at end of input, which the case below turns into loop exit.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags for field numbers with no member here, such as 6 or 7, are skipped and
                // dropped; writeTo never writes them back. skipField returning false, on an
                // end-group tag, also ends the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2: field 1, length-delimited, which is metadata.
                case 10: {
                  ProtoMetaData.Builder subBuilder = null;
                  // Keeps what is already stored so a second occurrence of field 1 in the same
                  // input is merged into it rather than replacing it.
                  if (metadata_ != null) {
                    subBuilder = metadata_.toBuilder();
                  }
                  metadata_ = input.readMessage(ProtoMetaData.parser(), extensionRegistry);
                  // When there was an earlier value, the newly read one is merged on top of it;
                  // buildPartial is used because the merged result needs no required-field check.
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(metadata_);
                    metadata_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 18 is (2 << 3) | 2: field 2, the adjustment sub-message, with the same
                // merge-on-repeat rule.
                case 18: {
                  ProtoAdjustment.Builder subBuilder = null;
                  if (adjustment_ != null) {
                    subBuilder = adjustment_.toBuilder();
                  }
                  adjustment_ = input.readMessage(ProtoAdjustment.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(adjustment_);
                    adjustment_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 26 is (3 << 3) | 2: field 3, the audio sub-message.
                case 26: {
                  ProtoAudio.Builder subBuilder = null;
                  if (audio_ != null) {
                    subBuilder = audio_.toBuilder();
                  }
                  audio_ = input.readMessage(ProtoAudio.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(audio_);
                    audio_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 34 is (4 << 3) | 2: field 4, the sticker sub-message.
                case 34: {
                  StickersProtos.ProtoSticker.Builder subBuilder = null;
                  if (sticker_ != null) {
                    subBuilder = sticker_.toBuilder();
                  }
                  sticker_ = input.readMessage(StickersProtos.ProtoSticker.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(sticker_);
                    sticker_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 42 is (5 << 3) | 2: field 5, the theme sub-message.
                case 42: {
                  ThemeProtos.ProtoTheme.Builder subBuilder = null;
                  if (theme_ != null) {
                    subBuilder = theme_.toBuilder();
                  }
                  theme_ = input.readMessage(ThemeProtos.ProtoTheme.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(theme_);
                    theme_ = subBuilder.buildPartial();
                  }

                  break;
                }
                // Tag 66 is (8 << 3) | 2: field 8, one timeline entry. Unlike the singular fields,
                // every occurrence is appended, after making the list mutable if it is still the
                // shared empty list.
                case 66: {
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  items_.add(
                      input.readMessage(ProtoItem.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so callers can see what was read
            // before the failure, then rethrows it unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are turned into InvalidProtocolBufferException with the same
            // partial message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached when MERGE_FROM_STREAM finishes without throwing, because that block has no
        // return of its own. The parsed values already sit in this instance, so what this case
        // returns is not the parse result.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking: the volatile read avoids locking once PARSER exists, and the
        // second check under the class lock stops two threads from each making one.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (ProtoTimeline.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a request this class does not handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:mix.ProtoTimeline)
    private static final ProtoTimeline DEFAULT_INSTANCE;
    static {
      // The shared empty template behind every getDefaultInstance call, every newBuilder and every
      // parse.
      DEFAULT_INSTANCE = new ProtoTimeline();
      // Frozen at class load so the shared template cannot be changed through its items list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoTimeline getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first request in GET_PARSER and then shared by all threads; volatile makes the
     * finished object visible to every thread.
     */
    private static volatile com.google.protobuf.Parser<ProtoTimeline> PARSER;

    public static com.google.protobuf.Parser<ProtoTimeline> parser() {
      // Asks the default instance, which routes to GET_PARSER, so every caller gets the same
      // lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ProtoItem and its Builder. It has no has-methods for the two members;
   * getValueOneofCase is the only way to tell which one, if any, is set.
   */
  public interface ProtoItemOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mix.ProtoItem)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    ClipProtos.ProtoTransition getTransition();

    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    ClipProtos.ProtoClip getClip();

    /**
     * Tells which member is set: TRANSITION, CLIP or VALUEONEOF_NOT_SET.
     */
    ProtoItem.ValueOneofCase getValueOneofCase();
  }
  /**
   * Protobuf type {@code mix.ProtoItem}
   */
  public  static final class ProtoItem extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoItem, ProtoItem.Builder> implements
      // @@protoc_insertion_point(message_implements:mix.ProtoItem)
      ProtoItemOrBuilder {
    /**
     * A new item has valueOneofCase_ 0 and valueOneof_ null, which is the "nothing set" state.
     */
    private ProtoItem() {
    }
    /**
     * 0 for nothing, 1 for transition, 2 for clip. It must always match the runtime type of
     * valueOneof_, because the getters and writeTo cast on the strength of this number alone.
     */
    private int valueOneofCase_ = 0;
    /**
     * Holds whichever member is set, typed as Object because it can be a transition or a clip;
     * null when the case is 0.
     */
    private Object valueOneof_;
    /**
     * Numbers match the field numbers of the members, with 0 for the empty case, so the stored int
     * can be turned into a constant directly.
     */
    public enum ValueOneofCase
        implements com.google.protobuf.Internal.EnumLite {
      TRANSITION(1),
      CLIP(2),
      VALUEONEOF_NOT_SET(0);
      private final int value;
      private ValueOneofCase(int value) {
        this.value = value;
      }
      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ValueOneofCase valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps 1, 2 and 0 to their constants; any other number yields null.
       */
      public static ValueOneofCase forNumber(int value) {
        switch (value) {
          case 1: return TRANSITION;
          case 2: return CLIP;
          case 0: return VALUEONEOF_NOT_SET;
          default: return null;
        }
      }

      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Turns the stored number into the enum. Within this class the number is only ever set to 0, 1
     * or 2, so the result is not null.
     */
    public ValueOneofCase
    getValueOneofCase() {
      return ValueOneofCase.forNumber(
          valueOneofCase_);
    }

    /**
     * Resets both the case and the value together so they can never disagree.
     */
    private void clearValueOneof() {
      valueOneofCase_ = 0;
      valueOneof_ = null;
    }

    public static final int TRANSITION_FIELD_NUMBER = 1;
    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    public ClipProtos.ProtoTransition getTransition() {
      // The cast is safe only because the case number is checked first.
      if (valueOneofCase_ == 1) {
         return (ClipProtos.ProtoTransition) valueOneof_;
      }
      // When a clip is set, or nothing is, this returns the transition's empty default rather than
      // null.
      return ClipProtos.ProtoTransition.getDefaultInstance();
    }
    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    private void setTransition(ClipProtos.ProtoTransition value) {
      // Null is refused before any state changes, so a failed call leaves a set clip in place.
      if (value == null) {
        throw new NullPointerException();
      }
      // Setting a transition replaces any clip. For example, an item holding a clip followed by
      // setTransition(t) holds only t, and getClip then returns the clip default.
      valueOneof_ = value;
      valueOneofCase_ = 1;
    }
    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    private void setTransition(
        ClipProtos.ProtoTransition.Builder builderForValue) {
      // Stores a built snapshot of the given builder, not the builder itself, so valueOneof_
      // always holds a message.
      valueOneof_ = builderForValue.build();
      valueOneofCase_ = 1;
    }
    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    private void mergeTransition(ClipProtos.ProtoTransition value) {
      // Merges only when a real transition is already stored; a clip, nothing, or the shared
      // default leads to the else branch.
      if (valueOneofCase_ == 1 &&
          valueOneof_ != ClipProtos.ProtoTransition.getDefaultInstance()) {
        valueOneof_ = ClipProtos.ProtoTransition.newBuilder((ClipProtos.ProtoTransition) valueOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        // Stores the incoming transition as is. If a clip was set it is dropped, because the case
        // is switched to 1 just below.
        valueOneof_ = value;
      }
      valueOneofCase_ = 1;
    }
    /**
     * <pre>
     * 转场
     * </pre>
     *
     * <code>.mix.ProtoTransition transition = 1;</code>
     */
    private void clearTransition() {
      // Clears only when a transition is the set member; clearing transition while a clip is set
      // leaves the clip untouched.
      if (valueOneofCase_ == 1) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int CLIP_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    public ClipProtos.ProtoClip getClip() {
      // Cast guarded by case 2, mirroring getTransition.
      if (valueOneofCase_ == 2) {
         return (ClipProtos.ProtoClip) valueOneof_;
      }
      return ClipProtos.ProtoClip.getDefaultInstance();
    }
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    private void setClip(ClipProtos.ProtoClip value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Replaces any transition. Because both members share one slot, the last set wins.
      valueOneof_ = value;
      valueOneofCase_ = 2;
    }
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    private void setClip(
        ClipProtos.ProtoClip.Builder builderForValue) {
      // Stores a built snapshot of the given clip builder.
      valueOneof_ = builderForValue.build();
      valueOneofCase_ = 2;
    }
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    private void mergeClip(ClipProtos.ProtoClip value) {
      // Same rule as mergeTransition: merge into a real stored clip, otherwise replace whatever is
      // there and switch the case to 2.
      if (valueOneofCase_ == 2 &&
          valueOneof_ != ClipProtos.ProtoClip.getDefaultInstance()) {
        valueOneof_ = ClipProtos.ProtoClip.newBuilder((ClipProtos.ProtoClip) valueOneof_)
            .mergeFrom(value).buildPartial();
      } else {
        valueOneof_ = value;
      }
      valueOneofCase_ = 2;
    }
    /**
     * <pre>
     * 视频
     * </pre>
     *
     * <code>.mix.ProtoClip clip = 2;</code>
     */
    private void clearClip() {
      // Clears only when a clip is set, so a stored transition survives clearClip.
      if (valueOneofCase_ == 2) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    /**
     * Writes at most one record, because the case can hold only one value; case 0 writes nothing
     * and the item is written as zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (valueOneofCase_ == 1) {
        output.writeMessage(1, (ClipProtos.ProtoTransition) valueOneof_);
      }
      if (valueOneofCase_ == 2) {
        output.writeMessage(2, (ClipProtos.ProtoClip) valueOneof_);
      }
    }

    /**
     * Mirrors writeTo: counts at most one member, and is 0 for an empty item.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (valueOneofCase_ == 1) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, (ClipProtos.ProtoTransition) valueOneof_);
      }
      if (valueOneofCase_ == 2) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, (ClipProtos.ProtoClip) valueOneof_);
      }
      // The size is cached; a built item is not changed afterwards, so the cached value stays
      // valid.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse entry points as ProtoTimeline, here with ProtoItem's default instance as
     * template.
     */
    public static ProtoItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one item.
     */
    public static ProtoItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new builder starts with neither member set.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into an empty builder, so the copy has the same member
     * set.
     */
    public static Builder newBuilder(ProtoItem prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code mix.ProtoItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ProtoItem, Builder> implements
        // @@protoc_insertion_point(builder_implements:mix.ProtoItem)
        ProtoItemOrBuilder {
      // Construct using TimelineProtos.ProtoItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Reports which member the instance being edited holds, without copying it.
       */
      public ValueOneofCase
      getValueOneofCase() {
        return instance.getValueOneofCase();
      }

      /**
       * Copies first so a built item keeps its member, then empties both case and value.
       */
      public Builder clearValueOneof() {
        copyOnWrite();
        instance.clearValueOneof();
        return this;
      }


      /**
       * <pre>
       * 转场
       * </pre>
       *
       * <code>.mix.ProtoTransition transition = 1;</code>
       */
      public ClipProtos.ProtoTransition getTransition() {
        return instance.getTransition();
      }
      /**
       * <pre>
       * 转场
       * </pre>
       *
       * <code>.mix.ProtoTransition transition = 1;</code>
       */
      public Builder setTransition(ClipProtos.ProtoTransition value) {
        // Copies, then replaces any current member with the given transition.
        copyOnWrite();
        instance.setTransition(value);
        return this;
      }
      /**
       * <pre>
       * 转场
       * </pre>
       *
       * <code>.mix.ProtoTransition transition = 1;</code>
       */
      public Builder setTransition(
          ClipProtos.ProtoTransition.Builder builderForValue) {
        copyOnWrite();
        instance.setTransition(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 转场
       * </pre>
       *
       * <code>.mix.ProtoTransition transition = 1;</code>
       */
      public Builder mergeTransition(ClipProtos.ProtoTransition value) {
        // Copies, then merges as described in the message's mergeTransition, including dropping a
        // clip.
        copyOnWrite();
        instance.mergeTransition(value);
        return this;
      }
      /**
       * <pre>
       * 转场
       * </pre>
       *
       * <code>.mix.ProtoTransition transition = 1;</code>
       */
      public Builder clearTransition() {
        copyOnWrite();
        // Has no effect when a clip or nothing is set.
        instance.clearTransition();
        return this;
      }

      /**
       * <pre>
       * 视频
       * </pre>
       *
       * <code>.mix.ProtoClip clip = 2;</code>
       */
      public ClipProtos.ProtoClip getClip() {
        return instance.getClip();
      }
      /**
       * <pre>
       * 视频
       * </pre>
       *
       * <code>.mix.ProtoClip clip = 2;</code>
       */
      public Builder setClip(ClipProtos.ProtoClip value) {
        copyOnWrite();
        // Copies, then replaces any current member with the given clip.
        instance.setClip(value);
        return this;
      }
      /**
       * <pre>
       * 视频
       * </pre>
       *
       * <code>.mix.ProtoClip clip = 2;</code>
       */
      public Builder setClip(
          ClipProtos.ProtoClip.Builder builderForValue) {
        copyOnWrite();
        instance.setClip(builderForValue);
        return this;
      }
      /**
       * <pre>
       * 视频
       * </pre>
       *
       * <code>.mix.ProtoClip clip = 2;</code>
       */
      public Builder mergeClip(ClipProtos.ProtoClip value) {
        copyOnWrite();
        // Copies, then merges into an existing real clip or replaces the current member.
        instance.mergeClip(value);
        return this;
      }
      /**
       * <pre>
       * 视频
       * </pre>
       *
       * <code>.mix.ProtoClip clip = 2;</code>
       */
      public Builder clearClip() {
        copyOnWrite();
        // Has no effect when a transition or nothing is set.
        instance.clearClip();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mix.ProtoItem)
    }
    /**
     * Same request hook as in ProtoTimeline, with the oneof handled as one slot.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ProtoItem();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: the item has no list, and its value is a reference that this class
          // only replaces.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor is applied according to which member the other item holds.
          Visitor visitor = (Visitor) arg0;
          ProtoItem other = (ProtoItem) arg1;
          // Picks the branch from the other item's member, so in a merge the other side's choice
          // decides the result.
          switch (other.getValueOneofCase()) {
            case TRANSITION: {
              // The first argument tells the visitor whether this item already holds a transition.
              // If so the two are merged; otherwise the other's transition is taken, replacing a
              // clip if one was set.
              valueOneof_ = visitor.visitOneofMessage(
                  valueOneofCase_ == 1, valueOneof_, other.valueOneof_);
              break;
            }
            case CLIP: {
              // Same as the transition branch, keyed on case 2.
              valueOneof_ = visitor.visitOneofMessage(
                  valueOneofCase_ == 2, valueOneof_, other.valueOneof_);
              break;
            }
            case VALUEONEOF_NOT_SET: {
              // The other item has no member, so for a merge nothing changes on this side.
              visitor.visitOneofNotSet(valueOneofCase_ != 0);
              break;
            }
          }
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            // After a merge, takes the other side's case when it set something, so the number
            // again matches what valueOneof_ now holds.
            if (other.valueOneofCase_ != 0) {
              this.valueOneofCase_ = other.valueOneofCase_;
            }
          }
          return this;
        }
        // Reads the item's fields from the input; a later member replaces an earlier one of the
        // other kind.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is (1 << 3) | 2: the transition member.
                case 10: {
                  ClipProtos.ProtoTransition.Builder subBuilder = null;
                  // Keeps an existing transition so a second transition record merges into it; an
                  // existing clip is not kept and is replaced.
                  if (valueOneofCase_ == 1) {
                    subBuilder = ((ClipProtos.ProtoTransition) valueOneof_).toBuilder();
                  }
                  valueOneof_ =
                      input.readMessage(ClipProtos.ProtoTransition.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((ClipProtos.ProtoTransition) valueOneof_);
                    valueOneof_ = subBuilder.buildPartial();
                  }
                  // Setting the case after storing the value keeps the two in step even when a
                  // clip was held before.
                  valueOneofCase_ = 1;
                  break;
                }
                // Tag 18 is (2 << 3) | 2: the clip member, with the same merge-or-replace rule.
                case 18: {
                  ClipProtos.ProtoClip.Builder subBuilder = null;
                  if (valueOneofCase_ == 2) {
                    subBuilder = ((ClipProtos.ProtoClip) valueOneof_).toBuilder();
                  }
                  valueOneof_ =
                      input.readMessage(ClipProtos.ProtoClip.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom((ClipProtos.ProtoClip) valueOneof_);
                    valueOneof_ = subBuilder.buildPartial();
                  }
                  valueOneofCase_ = 2;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read item to the exception and rethrows it unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by falling out of MERGE_FROM_STREAM; the parse result is this instance, not
        // the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily makes the one shared parser under the class lock.
          if (PARSER == null) {    synchronized (ProtoItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:mix.ProtoItem)
    private static final ProtoItem DEFAULT_INSTANCE;
    static {
      // Empty shared template: nothing set, case 0.
      DEFAULT_INSTANCE = new ProtoItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoItem> PARSER;

    public static com.google.protobuf.Parser<ProtoItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the metadata; frame is offered both as a raw int and as the enum so unknown
   * numbers are not lost.
   */
  public interface ProtoMetaDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mix.ProtoMetaData)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    int getFrameValue();
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    ProtoVideoFrame getFrame();

    /**
     * <pre>
     * 切割数量，屏幕画框的数量
     * </pre>
     *
     * <code>int32 sectionCount = 2;</code>
     */
    int getSectionCount();

    /**
     * <pre>
     * 可选择的时间线音乐和视频总时长限制
     * </pre>
     *
     * <code>int64 limitDuration = 3;</code>
     */
    long getLimitDuration();

    /**
     * <pre>
     * 画幅比例，width / height
     * </pre>
     *
     * <code>float aspectRatio = 4;</code>
     */
    float getAspectRatio();
  }
  /**
   * Protobuf type {@code mix.ProtoMetaData}
   */
  public  static final class ProtoMetaData extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoMetaData, ProtoMetaData.Builder> implements
      // @@protoc_insertion_point(message_implements:mix.ProtoMetaData)
      ProtoMetaDataOrBuilder {
    /**
     * Frame starts at 0, the number of UNKNOWN; the other scalars start at Java's zero defaults.
     */
    private ProtoMetaData() {
      frame_ = 0;
    }
    public static final int FRAME_FIELD_NUMBER = 1;
    /**
     * Stored as a raw int rather than the enum, so a number unknown to this build is kept and
     * written back unchanged.
     */
    private int frame_;
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    @Override
    public int getFrameValue() {
      // Returns the raw stored number, even one with no constant.
      return frame_;
    }
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    @Override
    public ProtoVideoFrame getFrame() {
      // forNumber gives null for numbers outside 0 to 7, so the null is turned into UNRECOGNIZED
      // here. For example, stored 9 reads as UNRECOGNIZED while getFrameValue still returns 9.
      ProtoVideoFrame result = ProtoVideoFrame.forNumber(frame_);
      return result == null ? ProtoVideoFrame.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    private void setFrameValue(int value) {
      // Accepts any int without checking it against the enum.
      frame_ = value;
    }
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    private void setFrame(ProtoVideoFrame value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the constant's number, so setFrame(PORTRAIT) stores 6.
      frame_ = value.getNumber();
    }
    /**
     * <pre>
     * 视频画幅
     * </pre>
     *
     * <code>.mix.ProtoVideoFrame frame = 1;</code>
     */
    private void clearFrame() {

      // 0 is UNKNOWN's number, which writeTo treats as not set.
      frame_ = 0;
    }

    public static final int SECTIONCOUNT_FIELD_NUMBER = 2;
    /**
     * Plain int with no range check; 0 means not set and is not written.
     */
    private int sectionCount_;
    /**
     * <pre>
     * 切割数量，屏幕画框的数量
     * </pre>
     *
     * <code>int32 sectionCount = 2;</code>
     */
    @Override
    public int getSectionCount() {
      return sectionCount_;
    }
    /**
     * <pre>
     * 切割数量，屏幕画框的数量
     * </pre>
     *
     * <code>int32 sectionCount = 2;</code>
     */
    private void setSectionCount(int value) {

      sectionCount_ = value;
    }
    /**
     * <pre>
     * 切割数量，屏幕画框的数量
     * </pre>
     *
     * <code>int32 sectionCount = 2;</code>
     */
    private void clearSectionCount() {

      sectionCount_ = 0;
    }

    public static final int LIMITDURATION_FIELD_NUMBER = 3;
    /**
     * Plain long with no range check; 0 means not set and is not written.
     */
    private long limitDuration_;
    /**
     * <pre>
     * 可选择的时间线音乐和视频总时长限制
     * </pre>
     *
     * <code>int64 limitDuration = 3;</code>
     */
    @Override
    public long getLimitDuration() {
      return limitDuration_;
    }
    /**
     * <pre>
     * 可选择的时间线音乐和视频总时长限制
     * </pre>
     *
     * <code>int64 limitDuration = 3;</code>
     */
    private void setLimitDuration(long value) {

      limitDuration_ = value;
    }
    /**
     * <pre>
     * 可选择的时间线音乐和视频总时长限制
     * </pre>
     *
     * <code>int64 limitDuration = 3;</code>
     */
    private void clearLimitDuration() {

      limitDuration_ = 0L;
    }

    public static final int ASPECTRATIO_FIELD_NUMBER = 4;
    /**
     * Plain float; nothing checks it against the sizes or the frame value.
     */
    private float aspectRatio_;
    /**
     * <pre>
     * 画幅比例，width / height
     * </pre>
     *
     * <code>float aspectRatio = 4;</code>
     */
    @Override
    public float getAspectRatio() {
      return aspectRatio_;
    }
    /**
     * <pre>
     * 画幅比例，width / height
     * </pre>
     *
     * <code>float aspectRatio = 4;</code>
     */
    private void setAspectRatio(float value) {

      aspectRatio_ = value;
    }
    /**
     * <pre>
     * 画幅比例，width / height
     * </pre>
     *
     * <code>float aspectRatio = 4;</code>
     */
    private void clearAspectRatio() {

      aspectRatio_ = 0F;
    }

    /**
     * Zero-valued fields are left out, as with proto3 scalars. A reader cannot tell a field set to
     * zero from one never set, because both read back as zero.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Compares against UNKNOWN's number, 0, so UNKNOWN is never written and an unset frame reads
      // back as UNKNOWN.
      if (frame_ != ProtoVideoFrame.UNKNOWN.getNumber()) {
        output.writeEnum(1, frame_);
      }
      if (sectionCount_ != 0) {
        output.writeInt32(2, sectionCount_);
      }
      if (limitDuration_ != 0L) {
        output.writeInt64(3, limitDuration_);
      }
      // Java treats -0.0F as equal to 0F, so a negative zero is not written and reads back as
      // positive zero. NaN is not equal to 0F, so it is written.
      if (aspectRatio_ != 0F) {
        output.writeFloat(4, aspectRatio_);
      }
    }

    /**
     * Mirrors writeTo's zero checks so the counted size matches the bytes written.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (frame_ != ProtoVideoFrame.UNKNOWN.getNumber()) {
        // Enum numbers are encoded as signed varints: frame 6 costs 1 tag byte plus 1 value byte,
        // while a negative number such as -1 costs 1 plus 10.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, frame_);
      }
      if (sectionCount_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, sectionCount_);
      }
      if (limitDuration_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, limitDuration_);
      }
      if (aspectRatio_ != 0F) {
        // Each float field costs 1 tag byte plus 4 fixed bytes, so a non-zero aspectRatio adds 5.
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, aspectRatio_);
      }
      // Cached; the builder copies before changes, so a built metadata message keeps its fields
      // and this value stays valid.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse entry points as the other messages, using ProtoMetaData's default instance.
     */
    public static ProtoMetaData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoMetaData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoMetaData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoMetaData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoMetaData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoMetaData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoMetaData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoMetaData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoMetaData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoMetaData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new metadata builder starts with frame UNKNOWN and all numbers zero.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoMetaData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code mix.ProtoMetaData}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ProtoMetaData, Builder> implements
        // @@protoc_insertion_point(builder_implements:mix.ProtoMetaData)
        ProtoMetaDataOrBuilder {
      // Construct using TimelineProtos.ProtoMetaData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 视频画幅
       * </pre>
       *
       * <code>.mix.ProtoVideoFrame frame = 1;</code>
       */
      @Override
      public int getFrameValue() {
        return instance.getFrameValue();
      }
      /**
       * <pre>
       * 视频画幅
       * </pre>
       *
       * <code>.mix.ProtoVideoFrame frame = 1;</code>
       */
      public Builder setFrameValue(int value) {
        // Passes any int through unchecked, unlike setFrame, which needs a constant.
        copyOnWrite();
        instance.setFrameValue(value);
        return this;
      }
      /**
       * <pre>
       * 视频画幅
       * </pre>
       *
       * <code>.mix.ProtoVideoFrame frame = 1;</code>
       */
      @Override
      public ProtoVideoFrame getFrame() {
        return instance.getFrame();
      }
      /**
       * <pre>
       * 视频画幅
       * </pre>
       *
       * <code>.mix.ProtoVideoFrame frame = 1;</code>
       */
      public Builder setFrame(ProtoVideoFrame value) {
        // Rejects null in the message's setFrame after the copy has been made.
        copyOnWrite();
        instance.setFrame(value);
        return this;
      }
      /**
       * <pre>
       * 视频画幅
       * </pre>
       *
       * <code>.mix.ProtoVideoFrame frame = 1;</code>
       */
      public Builder clearFrame() {
        copyOnWrite();
        instance.clearFrame();
        return this;
      }

      /**
       * <pre>
       * 切割数量，屏幕画框的数量
       * </pre>
       *
       * <code>int32 sectionCount = 2;</code>
       */
      @Override
      public int getSectionCount() {
        return instance.getSectionCount();
      }
      /**
       * <pre>
       * 切割数量，屏幕画框的数量
       * </pre>
       *
       * <code>int32 sectionCount = 2;</code>
       */
      public Builder setSectionCount(int value) {
        // Copies, then stores the count as given, with no range check.
        copyOnWrite();
        instance.setSectionCount(value);
        return this;
      }
      /**
       * <pre>
       * 切割数量，屏幕画框的数量
       * </pre>
       *
       * <code>int32 sectionCount = 2;</code>
       */
      public Builder clearSectionCount() {
        copyOnWrite();
        instance.clearSectionCount();
        return this;
      }

      /**
       * <pre>
       * 可选择的时间线音乐和视频总时长限制
       * </pre>
       *
       * <code>int64 limitDuration = 3;</code>
       */
      @Override
      public long getLimitDuration() {
        return instance.getLimitDuration();
      }
      /**
       * <pre>
       * 可选择的时间线音乐和视频总时长限制
       * </pre>
       *
       * <code>int64 limitDuration = 3;</code>
       */
      public Builder setLimitDuration(long value) {
        // Copies, then stores the limit as given.
        copyOnWrite();
        instance.setLimitDuration(value);
        return this;
      }
      /**
       * <pre>
       * 可选择的时间线音乐和视频总时长限制
       * </pre>
       *
       * <code>int64 limitDuration = 3;</code>
       */
      public Builder clearLimitDuration() {
        copyOnWrite();
        instance.clearLimitDuration();
        return this;
      }

      /**
       * <pre>
       * 画幅比例，width / height
       * </pre>
       *
       * <code>float aspectRatio = 4;</code>
       */
      @Override
      public float getAspectRatio() {
        return instance.getAspectRatio();
      }
      /**
       * <pre>
       * 画幅比例，width / height
       * </pre>
       *
       * <code>float aspectRatio = 4;</code>
       */
      public Builder setAspectRatio(float value) {
        // Copies, then stores the ratio as given.
        copyOnWrite();
        instance.setAspectRatio(value);
        return this;
      }
      /**
       * <pre>
       * 画幅比例，width / height
       * </pre>
       *
       * <code>float aspectRatio = 4;</code>
       */
      public Builder clearAspectRatio() {
        copyOnWrite();
        instance.clearAspectRatio();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mix.ProtoMetaData)
    }
    /**
     * Request hook for the metadata message; it has only scalar fields, so freezing has nothing to
     * do.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ProtoMetaData();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ProtoMetaData other = (ProtoMetaData) arg1;
          // Each visitInt call passes "is set" as non-zero. For a merge, a non-zero other value
          // wins; otherwise this side's value is kept. For example, frame 5 merged with frame 0
          // stays 5.
          frame_ = visitor.visitInt(frame_ != 0, frame_,
              other.frame_ != 0, other.frame_);
          sectionCount_ = visitor.visitInt(sectionCount_ != 0, sectionCount_,
              other.sectionCount_ != 0, other.sectionCount_);
          // Same rule for the long, using 0L as the "not set" value.
          limitDuration_ = visitor.visitLong(limitDuration_ != 0L, limitDuration_,
              other.limitDuration_ != 0L, other.limitDuration_);
          // Same rule for the float; as with writeTo, -0.0F counts as not set here.
          aspectRatio_ = visitor.visitFloat(aspectRatio_ != 0F, aspectRatio_,
              other.aspectRatio_ != 0F, other.aspectRatio_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads scalar fields; a repeated scalar tag overwrites, so the last value in the input
        // wins.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is (1 << 3) | 0: field 1 as a varint. The number is stored without
                // checking, so unknown frame numbers stay in place.
                case 8: {
                  int rawValue = input.readEnum();

                  frame_ = rawValue;
                  break;
                }
                // Tag 16 is (2 << 3) | 0: sectionCount.
                case 16: {

                  sectionCount_ = input.readInt32();
                  break;
                }
                // Tag 24 is (3 << 3) | 0: limitDuration.
                case 24: {

                  limitDuration_ = input.readInt64();
                  break;
                }
                // Tag 37 is (4 << 3) | 5: aspectRatio as a fixed 4-byte float.
                case 37: {

                  aspectRatio_ = input.readFloat();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read metadata to the exception and rethrows it unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the exit for a finished stream merge, which has no return of its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily makes the one shared metadata parser under the class lock.
          if (PARSER == null) {    synchronized (ProtoMetaData.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:mix.ProtoMetaData)
    private static final ProtoMetaData DEFAULT_INSTANCE;
    static {
      // Shared all-zero metadata, which getMetadata returns when a timeline has none.
      DEFAULT_INSTANCE = new ProtoMetaData();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoMetaData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoMetaData> PARSER;

    public static com.google.protobuf.Parser<ProtoMetaData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the audio settings; each string field also has a byte form carrying its
   * UTF-8 encoding.
   */
  public interface ProtoAudioOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mix.ProtoAudio)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 音乐id
     * </pre>
     *
     * <code>int32 musicId = 1;</code>
     */
    int getMusicId();

    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    String getMusicUri();
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    com.google.protobuf.ByteString
        getMusicUriBytes();

    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    String getMusicTitle();
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    com.google.protobuf.ByteString
        getMusicTitleBytes();

    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    String getMusicArtist();
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    com.google.protobuf.ByteString
        getMusicArtistBytes();

    /**
     * <pre>
     * 音乐总时长
     * </pre>
     *
     * <code>int64 musicDuration = 5;</code>
     */
    long getMusicDuration();

    /**
     * <pre>
     * 音乐开始的时间
     * </pre>
     *
     * <code>int64 musicStart = 6;</code>
     */
    long getMusicStart();

    /**
     * <pre>
     * 音乐结束的时间
     * </pre>
     *
     * <code>int64 musicEnd = 7;</code>
     */
    long getMusicEnd();

    /**
     * <pre>
     * 音乐声量
     * </pre>
     *
     * <code>float musicVolume = 8;</code>
     */
    float getMusicVolume();

    /**
     * <pre>
     * 该时间线原声声量
     * </pre>
     *
     * <code>float videoVolume = 9;</code>
     */
    float getVideoVolume();
  }
  /**
   * Protobuf type {@code mix.ProtoAudio}
   */
  public  static final class ProtoAudio extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoAudio, ProtoAudio.Builder> implements
      // @@protoc_insertion_point(message_implements:mix.ProtoAudio)
      ProtoAudioOrBuilder {
    /**
     * Strings start empty rather than null, so getters, length checks and isEmpty calls never meet
     * null.
     */
    private ProtoAudio() {
      musicUri_ = "";
      musicTitle_ = "";
      musicArtist_ = "";
    }
    public static final int MUSICID_FIELD_NUMBER = 1;
    /**
     * Plain int; 0 means not set and is not written.
     */
    private int musicId_;
    /**
     * <pre>
     * 音乐id
     * </pre>
     *
     * <code>int32 musicId = 1;</code>
     */
    @Override
    public int getMusicId() {
      return musicId_;
    }
    /**
     * <pre>
     * 音乐id
     * </pre>
     *
     * <code>int32 musicId = 1;</code>
     */
    private void setMusicId(int value) {

      musicId_ = value;
    }
    /**
     * <pre>
     * 音乐id
     * </pre>
     *
     * <code>int32 musicId = 1;</code>
     */
    private void clearMusicId() {

      musicId_ = 0;
    }

    public static final int MUSICURI_FIELD_NUMBER = 2;
    /**
     * Never null: the constructor, setters, clear and parsing all store a non-null string.
     */
    private String musicUri_;
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    @Override
    public String getMusicUri() {
      return musicUri_;
    }
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMusicUriBytes() {
      // Encodes to UTF-8 on every call instead of caching the result, so each call makes a new
      // ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(musicUri_);
    }
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    private void setMusicUri(
        String value) {
      // Null is refused so the field keeps its never-null rule.
      if (value == null) {
    throw new NullPointerException();
  }

      musicUri_ = value;
    }
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    private void clearMusicUri() {

      // Reads the default instance's value, which is the empty string set by its constructor.
      musicUri_ = getDefaultInstance().getMusicUri();
    }
    /**
     * <pre>
     * 音乐资源地址
     * </pre>
     *
     * <code>string musicUri = 2;</code>
     */
    private void setMusicUriBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8 before any change, so the stored String always
  // round-trips through UTF-8.
  checkByteStringIsUtf8(value);

      musicUri_ = value.toStringUtf8();
    }

    public static final int MUSICTITLE_FIELD_NUMBER = 3;
    private String musicTitle_;
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    @Override
    public String getMusicTitle() {
      return musicTitle_;
    }
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMusicTitleBytes() {
      // Encodes the title to UTF-8 on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(musicTitle_);
    }
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    private void setMusicTitle(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      musicTitle_ = value;
    }
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    private void clearMusicTitle() {

      // Resets to the default instance's empty title.
      musicTitle_ = getDefaultInstance().getMusicTitle();
    }
    /**
     * <pre>
     * 音乐名字
     * </pre>
     *
     * <code>string musicTitle = 3;</code>
     */
    private void setMusicTitleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setMusicUriBytes, applied to the title.
  checkByteStringIsUtf8(value);

      musicTitle_ = value.toStringUtf8();
    }

    public static final int MUSICARTIST_FIELD_NUMBER = 4;
    private String musicArtist_;
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    @Override
    public String getMusicArtist() {
      return musicArtist_;
    }
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMusicArtistBytes() {
      // Encodes the artist to UTF-8 on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(musicArtist_);
    }
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    private void setMusicArtist(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      musicArtist_ = value;
    }
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    private void clearMusicArtist() {

      // Resets to the default instance's empty artist.
      musicArtist_ = getDefaultInstance().getMusicArtist();
    }
    /**
     * <pre>
     * 音乐歌手
     * </pre>
     *
     * <code>string musicArtist = 4;</code>
     */
    private void setMusicArtistBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check, applied to the artist.
  checkByteStringIsUtf8(value);

      musicArtist_ = value.toStringUtf8();
    }

    public static final int MUSICDURATION_FIELD_NUMBER = 5;
    /**
     * Any long is accepted; nothing here ties musicDuration to musicStart or musicEnd, so a start
     * after the end is stored as given.
     */
    private long musicDuration_;
    /**
     * <pre>
     * 音乐总时长
     * </pre>
     *
     * <code>int64 musicDuration = 5;</code>
     */
    @Override
    public long getMusicDuration() {
      return musicDuration_;
    }
    /**
     * <pre>
     * 音乐总时长
     * </pre>
     *
     * <code>int64 musicDuration = 5;</code>
     */
    private void setMusicDuration(long value) {

      musicDuration_ = value;
    }
    /**
     * <pre>
     * 音乐总时长
     * </pre>
     *
     * <code>int64 musicDuration = 5;</code>
     */
    private void clearMusicDuration() {

      musicDuration_ = 0L;
    }

    public static final int MUSICSTART_FIELD_NUMBER = 6;
    /**
     * Any long is accepted, including negatives; 0 is not written.
     */
    private long musicStart_;
    /**
     * <pre>
     * 音乐开始的时间
     * </pre>
     *
     * <code>int64 musicStart = 6;</code>
     */
    @Override
    public long getMusicStart() {
      return musicStart_;
    }
    /**
     * <pre>
     * 音乐开始的时间
     * </pre>
     *
     * <code>int64 musicStart = 6;</code>
     */
    private void setMusicStart(long value) {

      musicStart_ = value;
    }
    /**
     * <pre>
     * 音乐开始的时间
     * </pre>
     *
     * <code>int64 musicStart = 6;</code>
     */
    private void clearMusicStart() {

      musicStart_ = 0L;
    }

    public static final int MUSICEND_FIELD_NUMBER = 7;
    /**
     * Any long is accepted; no check against musicStart or musicDuration.
     */
    private long musicEnd_;
    /**
     * <pre>
     * 音乐结束的时间
     * </pre>
     *
     * <code>int64 musicEnd = 7;</code>
     */
    @Override
    public long getMusicEnd() {
      return musicEnd_;
    }
    /**
     * <pre>
     * 音乐结束的时间
     * </pre>
     *
     * <code>int64 musicEnd = 7;</code>
     */
    private void setMusicEnd(long value) {

      musicEnd_ = value;
    }
    /**
     * <pre>
     * 音乐结束的时间
     * </pre>
     *
     * <code>int64 musicEnd = 7;</code>
     */
    private void clearMusicEnd() {

      musicEnd_ = 0L;
    }

    public static final int MUSICVOLUME_FIELD_NUMBER = 8;
    /**
     * No range check; 0F is not written and reads back as 0F.
     */
    private float musicVolume_;
    /**
     * <pre>
     * 音乐声量
     * </pre>
     *
     * <code>float musicVolume = 8;</code>
     */
    @Override
    public float getMusicVolume() {
      return musicVolume_;
    }
    /**
     * <pre>
     * 音乐声量
     * </pre>
     *
     * <code>float musicVolume = 8;</code>
     */
    private void setMusicVolume(float value) {

      musicVolume_ = value;
    }
    /**
     * <pre>
     * 音乐声量
     * </pre>
     *
     * <code>float musicVolume = 8;</code>
     */
    private void clearMusicVolume() {

      musicVolume_ = 0F;
    }

    public static final int VIDEOVOLUME_FIELD_NUMBER = 9;
    /**
     * No range check; 0F is not written and reads back as 0F.
     */
    private float videoVolume_;
    /**
     * <pre>
     * 该时间线原声声量
     * </pre>
     *
     * <code>float videoVolume = 9;</code>
     */
    @Override
    public float getVideoVolume() {
      return videoVolume_;
    }
    /**
     * <pre>
     * 该时间线原声声量
     * </pre>
     *
     * <code>float videoVolume = 9;</code>
     */
    private void setVideoVolume(float value) {

      videoVolume_ = value;
    }
    /**
     * <pre>
     * 该时间线原声声量
     * </pre>
     *
     * <code>float videoVolume = 9;</code>
     */
    private void clearVideoVolume() {

      videoVolume_ = 0F;
    }

    /**
     * Writes fields in number order, leaving out zero numbers and empty strings.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (musicId_ != 0) {
        output.writeInt32(1, musicId_);
      }
      // An empty string counts as not set and is left out.
      if (musicUri_.length() != 0) {
        output.writeString(2, getMusicUri());
      }
      if (musicTitle_.length() != 0) {
        output.writeString(3, getMusicTitle());
      }
      if (musicArtist_.length() != 0) {
        output.writeString(4, getMusicArtist());
      }
      if (musicDuration_ != 0L) {
        output.writeInt64(5, musicDuration_);
      }
      if (musicStart_ != 0L) {
        output.writeInt64(6, musicStart_);
      }
      if (musicEnd_ != 0L) {
        output.writeInt64(7, musicEnd_);
      }
      if (musicVolume_ != 0F) {
        output.writeFloat(8, musicVolume_);
      }
      if (videoVolume_ != 0F) {
        output.writeFloat(9, videoVolume_);
      }
    }

    /**
     * Mirrors writeTo's checks so the counted size matches the bytes written.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (musicId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, musicId_);
      }
      if (musicUri_.length() != 0) {
        // Counts UTF-8 bytes, not Java chars: a one-char string such as "é" takes 2 bytes, so the
        // record is 1 tag byte plus 1 length byte plus 2 = 4.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getMusicUri());
      }
      if (musicTitle_.length() != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getMusicTitle());
      }
      if (musicArtist_.length() != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getMusicArtist());
      }
      if (musicDuration_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, musicDuration_);
      }
      if (musicStart_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, musicStart_);
      }
      if (musicEnd_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, musicEnd_);
      }
      if (musicVolume_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(8, musicVolume_);
      }
      // Each non-zero float adds 5 bytes: 1 tag byte plus 4 fixed bytes.
      if (videoVolume_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(9, videoVolume_);
      }
      // Cached; a built audio message is not changed afterwards, so the value stays valid.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse entry points, with ProtoAudio's default instance as template.
     */
    public static ProtoAudio parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoAudio parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoAudio parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoAudio parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoAudio parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoAudio parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoAudio parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoAudio parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoAudio parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoAudio parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoAudio prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code mix.ProtoAudio}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ProtoAudio, Builder> implements
        // @@protoc_insertion_point(builder_implements:mix.ProtoAudio)
        ProtoAudioOrBuilder {
      // Construct using TimelineProtos.ProtoAudio.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 音乐id
       * </pre>
       *
       * <code>int32 musicId = 1;</code>
       */
      @Override
      public int getMusicId() {
        return instance.getMusicId();
      }
      /**
       * <pre>
       * 音乐id
       * </pre>
       *
       * <code>int32 musicId = 1;</code>
       */
      public Builder setMusicId(int value) {
        copyOnWrite();
        instance.setMusicId(value);
        return this;
      }
      /**
       * <pre>
       * 音乐id
       * </pre>
       *
       * <code>int32 musicId = 1;</code>
       */
      public Builder clearMusicId() {
        copyOnWrite();
        instance.clearMusicId();
        return this;
      }

      /**
       * <pre>
       * 音乐资源地址
       * </pre>
       *
       * <code>string musicUri = 2;</code>
       */
      @Override
      public String getMusicUri() {
        return instance.getMusicUri();
      }
      /**
       * <pre>
       * 音乐资源地址
       * </pre>
       *
       * <code>string musicUri = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMusicUriBytes() {
        return instance.getMusicUriBytes();
      }
      /**
       * <pre>
       * 音乐资源地址
       * </pre>
       *
       * <code>string musicUri = 2;</code>
       */
      public Builder setMusicUri(
          String value) {
        // Copies, then stores the string; null throws from the message's setter.
        copyOnWrite();
        instance.setMusicUri(value);
        return this;
      }
      /**
       * <pre>
       * 音乐资源地址
       * </pre>
       *
       * <code>string musicUri = 2;</code>
       */
      public Builder clearMusicUri() {
        copyOnWrite();
        instance.clearMusicUri();
        return this;
      }
      /**
       * <pre>
       * 音乐资源地址
       * </pre>
       *
       * <code>string musicUri = 2;</code>
       */
      public Builder setMusicUriBytes(
          com.google.protobuf.ByteString value) {
        // Copies, then stores the bytes as a string after the UTF-8 check, which throws on invalid
        // data.
        copyOnWrite();
        instance.setMusicUriBytes(value);
        return this;
      }

      /**
       * <pre>
       * 音乐名字
       * </pre>
       *
       * <code>string musicTitle = 3;</code>
       */
      @Override
      public String getMusicTitle() {
        return instance.getMusicTitle();
      }
      /**
       * <pre>
       * 音乐名字
       * </pre>
       *
       * <code>string musicTitle = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMusicTitleBytes() {
        return instance.getMusicTitleBytes();
      }
      /**
       * <pre>
       * 音乐名字
       * </pre>
       *
       * <code>string musicTitle = 3;</code>
       */
      public Builder setMusicTitle(
          String value) {
        // Copies, then stores the title; null throws.
        copyOnWrite();
        instance.setMusicTitle(value);
        return this;
      }
      /**
       * <pre>
       * 音乐名字
       * </pre>
       *
       * <code>string musicTitle = 3;</code>
       */
      public Builder clearMusicTitle() {
        copyOnWrite();
        instance.clearMusicTitle();
        return this;
      }
      /**
       * <pre>
       * 音乐名字
       * </pre>
       *
       * <code>string musicTitle = 3;</code>
       */
      public Builder setMusicTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMusicTitleBytes(value);
        return this;
      }

      /**
       * <pre>
       * 音乐歌手
       * </pre>
       *
       * <code>string musicArtist = 4;</code>
       */
      @Override
      public String getMusicArtist() {
        return instance.getMusicArtist();
      }
      /**
       * <pre>
       * 音乐歌手
       * </pre>
       *
       * <code>string musicArtist = 4;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMusicArtistBytes() {
        return instance.getMusicArtistBytes();
      }
      /**
       * <pre>
       * 音乐歌手
       * </pre>
       *
       * <code>string musicArtist = 4;</code>
       */
      public Builder setMusicArtist(
          String value) {
        // Copies, then stores the artist; null throws.
        copyOnWrite();
        instance.setMusicArtist(value);
        return this;
      }
      /**
       * <pre>
       * 音乐歌手
       * </pre>
       *
       * <code>string musicArtist = 4;</code>
       */
      public Builder clearMusicArtist() {
        copyOnWrite();
        instance.clearMusicArtist();
        return this;
      }
      /**
       * <pre>
       * 音乐歌手
       * </pre>
       *
       * <code>string musicArtist = 4;</code>
       */
      public Builder setMusicArtistBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMusicArtistBytes(value);
        return this;
      }

      /**
       * <pre>
       * 音乐总时长
       * </pre>
       *
       * <code>int64 musicDuration = 5;</code>
       */
      @Override
      public long getMusicDuration() {
        return instance.getMusicDuration();
      }
      /**
       * <pre>
       * 音乐总时长
       * </pre>
       *
       * <code>int64 musicDuration = 5;</code>
       */
      public Builder setMusicDuration(long value) {
        // Copies, then stores the duration as given.
        copyOnWrite();
        instance.setMusicDuration(value);
        return this;
      }
      /**
       * <pre>
       * 音乐总时长
       * </pre>
       *
       * <code>int64 musicDuration = 5;</code>
       */
      public Builder clearMusicDuration() {
        copyOnWrite();
        instance.clearMusicDuration();
        return this;
      }

      /**
       * <pre>
       * 音乐开始的时间
       * </pre>
       *
       * <code>int64 musicStart = 6;</code>
       */
      @Override
      public long getMusicStart() {
        return instance.getMusicStart();
      }
      /**
       * <pre>
       * 音乐开始的时间
       * </pre>
       *
       * <code>int64 musicStart = 6;</code>
       */
      public Builder setMusicStart(long value) {
        // Copies, then stores the start as given.
        copyOnWrite();
        instance.setMusicStart(value);
        return this;
      }
      /**
       * <pre>
       * 音乐开始的时间
       * </pre>
       *
       * <code>int64 musicStart = 6;</code>
       */
      public Builder clearMusicStart() {
        copyOnWrite();
        instance.clearMusicStart();
        return this;
      }

      /**
       * <pre>
       * 音乐结束的时间
       * </pre>
       *
       * <code>int64 musicEnd = 7;</code>
       */
      @Override
      public long getMusicEnd() {
        return instance.getMusicEnd();
      }
      /**
       * <pre>
       * 音乐结束的时间
       * </pre>
       *
       * <code>int64 musicEnd = 7;</code>
       */
      public Builder setMusicEnd(long value) {
        // Copies, then stores the end as given.
        copyOnWrite();
        instance.setMusicEnd(value);
        return this;
      }
      /**
       * <pre>
       * 音乐结束的时间
       * </pre>
       *
       * <code>int64 musicEnd = 7;</code>
       */
      public Builder clearMusicEnd() {
        copyOnWrite();
        instance.clearMusicEnd();
        return this;
      }

      /**
       * <pre>
       * 音乐声量
       * </pre>
       *
       * <code>float musicVolume = 8;</code>
       */
      @Override
      public float getMusicVolume() {
        return instance.getMusicVolume();
      }
      /**
       * <pre>
       * 音乐声量
       * </pre>
       *
       * <code>float musicVolume = 8;</code>
       */
      public Builder setMusicVolume(float value) {
        // Copies, then stores the music volume as given.
        copyOnWrite();
        instance.setMusicVolume(value);
        return this;
      }
      /**
       * <pre>
       * 音乐声量
       * </pre>
       *
       * <code>float musicVolume = 8;</code>
       */
      public Builder clearMusicVolume() {
        copyOnWrite();
        instance.clearMusicVolume();
        return this;
      }

      /**
       * <pre>
       * 该时间线原声声量
       * </pre>
       *
       * <code>float videoVolume = 9;</code>
       */
      @Override
      public float getVideoVolume() {
        return instance.getVideoVolume();
      }
      /**
       * <pre>
       * 该时间线原声声量
       * </pre>
       *
       * <code>float videoVolume = 9;</code>
       */
      public Builder setVideoVolume(float value) {
        // Copies, then stores the video volume as given.
        copyOnWrite();
        instance.setVideoVolume(value);
        return this;
      }
      /**
       * <pre>
       * 该时间线原声声量
       * </pre>
       *
       * <code>float videoVolume = 9;</code>
       */
      public Builder clearVideoVolume() {
        copyOnWrite();
        instance.clearVideoVolume();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mix.ProtoAudio)
    }
    /**
     * Request hook for the audio message; it has only scalars and strings, so freezing has nothing
     * to do.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ProtoAudio();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ProtoAudio other = (ProtoAudio) arg1;
          // Merge rule for numbers: a non-zero other value wins, else this side's value is kept.
          musicId_ = visitor.visitInt(musicId_ != 0, musicId_,
              other.musicId_ != 0, other.musicId_);
          // Strings use "non-empty" as their "is set" test, so merging in an empty musicUri keeps
          // the stored one, while a non-empty one replaces it.
          musicUri_ = visitor.visitString(!musicUri_.isEmpty(), musicUri_,
              !other.musicUri_.isEmpty(), other.musicUri_);
          musicTitle_ = visitor.visitString(!musicTitle_.isEmpty(), musicTitle_,
              !other.musicTitle_.isEmpty(), other.musicTitle_);
          musicArtist_ = visitor.visitString(!musicArtist_.isEmpty(), musicArtist_,
              !other.musicArtist_.isEmpty(), other.musicArtist_);
          musicDuration_ = visitor.visitLong(musicDuration_ != 0L, musicDuration_,
              other.musicDuration_ != 0L, other.musicDuration_);
          musicStart_ = visitor.visitLong(musicStart_ != 0L, musicStart_,
              other.musicStart_ != 0L, other.musicStart_);
          musicEnd_ = visitor.visitLong(musicEnd_ != 0L, musicEnd_,
              other.musicEnd_ != 0L, other.musicEnd_);
          musicVolume_ = visitor.visitFloat(musicVolume_ != 0F, musicVolume_,
              other.musicVolume_ != 0F, other.musicVolume_);
          videoVolume_ = visitor.visitFloat(videoVolume_ != 0F, videoVolume_,
              other.videoVolume_ != 0F, other.videoVolume_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads the audio fields; repeated tags overwrite, so the last occurrence wins.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is (1 << 3) | 0: musicId as a varint.
                case 8: {

                  musicId_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Tag 18 is (2 << 3) | 2. readStringRequireUtf8 fails on invalid UTF-8, which
                  // ends the parse with an exception rather than storing bad text.
                  String s = input.readStringRequireUtf8();

                  musicUri_ = s;
                  break;
                }
                case 26: {
                  // Tag 26 is (3 << 3) | 2: musicTitle, with the same UTF-8 rule.
                  String s = input.readStringRequireUtf8();

                  musicTitle_ = s;
                  break;
                }
                case 34: {
                  // Tag 34 is (4 << 3) | 2: musicArtist, with the same UTF-8 rule.
                  String s = input.readStringRequireUtf8();

                  musicArtist_ = s;
                  break;
                }
                // Tag 40 is (5 << 3) | 0: musicDuration.
                case 40: {

                  musicDuration_ = input.readInt64();
                  break;
                }
                // Tag 48 is (6 << 3) | 0: musicStart.
                case 48: {

                  musicStart_ = input.readInt64();
                  break;
                }
                // Tag 56 is (7 << 3) | 0: musicEnd.
                case 56: {

                  musicEnd_ = input.readInt64();
                  break;
                }
                // Tag 69 is (8 << 3) | 5: musicVolume as a fixed 4-byte float.
                case 69: {

                  musicVolume_ = input.readFloat();
                  break;
                }
                // Tag 77 is (9 << 3) | 5: videoVolume as a fixed 4-byte float.
                case 77: {

                  videoVolume_ = input.readFloat();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read audio to the exception and rethrows it unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the exit for a finished stream merge, which has no return of its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily makes the one shared audio parser under the class lock.
          if (PARSER == null) {    synchronized (ProtoAudio.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:mix.ProtoAudio)
    private static final ProtoAudio DEFAULT_INSTANCE;
    static {
      // Shared audio template with empty strings and zero numbers, returned by getAudio when a
      // timeline has none.
      DEFAULT_INSTANCE = new ProtoAudio();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoAudio getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoAudio> PARSER;

    public static com.google.protobuf.Parser<ProtoAudio> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of eight float settings; none has a presence check, so 0F is both the default
   * and "not set".
   */
  public interface ProtoAdjustmentOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mix.ProtoAdjustment)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 亮度
     * </pre>
     *
     * <code>float brightness = 1;</code>
     */
    float getBrightness();

    /**
     * <pre>
     * 对比度
     * </pre>
     *
     * <code>float contrast = 2;</code>
     */
    float getContrast();

    /**
     * <pre>
     * 饱和度
     * </pre>
     *
     * <code>float saturation = 3;</code>
     */
    float getSaturation();

    /**
     * <pre>
     * 色温
     * </pre>
     *
     * <code>float temperature = 4;</code>
     */
    float getTemperature();

    /**
     * <pre>
     * 暗角
     * </pre>
     *
     * <code>float vignette = 5;</code>
     */
    float getVignette();

    /**
     * <pre>
     * 锐化
     * </pre>
     *
     * <code>float sharpen = 6;</code>
     */
    float getSharpen();

    /**
     * <pre>
     * 暗部
     * </pre>
     *
     * <code>float shadow = 7;</code>
     */
    float getShadow();

    /**
     * <pre>
     * 高光
     * </pre>
     *
     * <code>float highLight = 8;</code>
     */
    float getHighLight();
  }
  /**
   * <pre>
   * 调节相关
   * </pre>
   *
   * Protobuf type {@code mix.ProtoAdjustment}
   */
  public  static final class ProtoAdjustment extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoAdjustment, ProtoAdjustment.Builder> implements
      // @@protoc_insertion_point(message_implements:mix.ProtoAdjustment)
      ProtoAdjustmentOrBuilder {
    /**
     * No body needed: all eight floats start at Java's 0F, which is also the wire default.
     */
    private ProtoAdjustment() {
    }
    public static final int BRIGHTNESS_FIELD_NUMBER = 1;
    /**
     * Any float is stored; no range is enforced on this or the other seven values.
     */
    private float brightness_;
    /**
     * <pre>
     * 亮度
     * </pre>
     *
     * <code>float brightness = 1;</code>
     */
    @Override
    public float getBrightness() {
      return brightness_;
    }
    /**
     * <pre>
     * 亮度
     * </pre>
     *
     * <code>float brightness = 1;</code>
     */
    private void setBrightness(float value) {

      brightness_ = value;
    }
    /**
     * <pre>
     * 亮度
     * </pre>
     *
     * <code>float brightness = 1;</code>
     */
    private void clearBrightness() {

      // Clearing to 0F means writeTo leaves the field out.
      brightness_ = 0F;
    }

    public static final int CONTRAST_FIELD_NUMBER = 2;
    private float contrast_;
    /**
     * <pre>
     * 对比度
     * </pre>
     *
     * <code>float contrast = 2;</code>
     */
    @Override
    public float getContrast() {
      return contrast_;
    }
    /**
     * <pre>
     * 对比度
     * </pre>
     *
     * <code>float contrast = 2;</code>
     */
    private void setContrast(float value) {

      contrast_ = value;
    }
    /**
     * <pre>
     * 对比度
     * </pre>
     *
     * <code>float contrast = 2;</code>
     */
    private void clearContrast() {

      contrast_ = 0F;
    }

    public static final int SATURATION_FIELD_NUMBER = 3;
    private float saturation_;
    /**
     * <pre>
     * 饱和度
     * </pre>
     *
     * <code>float saturation = 3;</code>
     */
    @Override
    public float getSaturation() {
      return saturation_;
    }
    /**
     * <pre>
     * 饱和度
     * </pre>
     *
     * <code>float saturation = 3;</code>
     */
    private void setSaturation(float value) {

      saturation_ = value;
    }
    /**
     * <pre>
     * 饱和度
     * </pre>
     *
     * <code>float saturation = 3;</code>
     */
    private void clearSaturation() {

      saturation_ = 0F;
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 4;
    private float temperature_;
    /**
     * <pre>
     * 色温
     * </pre>
     *
     * <code>float temperature = 4;</code>
     */
    @Override
    public float getTemperature() {
      return temperature_;
    }
    /**
     * <pre>
     * 色温
     * </pre>
     *
     * <code>float temperature = 4;</code>
     */
    private void setTemperature(float value) {

      temperature_ = value;
    }
    /**
     * <pre>
     * 色温
     * </pre>
     *
     * <code>float temperature = 4;</code>
     */
    private void clearTemperature() {

      temperature_ = 0F;
    }

    public static final int VIGNETTE_FIELD_NUMBER = 5;
    private float vignette_;
    /**
     * <pre>
     * 暗角
     * </pre>
     *
     * <code>float vignette = 5;</code>
     */
    @Override
    public float getVignette() {
      return vignette_;
    }
    /**
     * <pre>
     * 暗角
     * </pre>
     *
     * <code>float vignette = 5;</code>
     */
    private void setVignette(float value) {

      vignette_ = value;
    }
    /**
     * <pre>
     * 暗角
     * </pre>
     *
     * <code>float vignette = 5;</code>
     */
    private void clearVignette() {

      vignette_ = 0F;
    }

    public static final int SHARPEN_FIELD_NUMBER = 6;
    private float sharpen_;
    /**
     * <pre>
     * 锐化
     * </pre>
     *
     * <code>float sharpen = 6;</code>
     */
    @Override
    public float getSharpen() {
      return sharpen_;
    }
    /**
     * <pre>
     * 锐化
     * </pre>
     *
     * <code>float sharpen = 6;</code>
     */
    private void setSharpen(float value) {

      sharpen_ = value;
    }
    /**
     * <pre>
     * 锐化
     * </pre>
     *
     * <code>float sharpen = 6;</code>
     */
    private void clearSharpen() {

      sharpen_ = 0F;
    }

    public static final int SHADOW_FIELD_NUMBER = 7;
    private float shadow_;
    /**
     * <pre>
     * 暗部
     * </pre>
     *
     * <code>float shadow = 7;</code>
     */
    @Override
    public float getShadow() {
      return shadow_;
    }
    /**
     * <pre>
     * 暗部
     * </pre>
     *
     * <code>float shadow = 7;</code>
     */
    private void setShadow(float value) {

      shadow_ = value;
    }
    /**
     * <pre>
     * 暗部
     * </pre>
     *
     * <code>float shadow = 7;</code>
     */
    private void clearShadow() {

      shadow_ = 0F;
    }

    public static final int HIGHLIGHT_FIELD_NUMBER = 8;
    private float highLight_;
    /**
     * <pre>
     * 高光
     * </pre>
     *
     * <code>float highLight = 8;</code>
     */
    @Override
    public float getHighLight() {
      return highLight_;
    }
    /**
     * <pre>
     * 高光
     * </pre>
     *
     * <code>float highLight = 8;</code>
     */
    private void setHighLight(float value) {

      highLight_ = value;
    }
    /**
     * <pre>
     * 高光
     * </pre>
     *
     * <code>float highLight = 8;</code>
     */
    private void clearHighLight() {

      highLight_ = 0F;
    }

    /**
     * Each non-zero value writes 5 bytes: a 1-byte tag, since field numbers up to 15 fit in one
     * byte, plus 4 fixed bytes. With all eight set the message is 40 bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (brightness_ != 0F) {
        output.writeFloat(1, brightness_);
      }
      if (contrast_ != 0F) {
        output.writeFloat(2, contrast_);
      }
      if (saturation_ != 0F) {
        output.writeFloat(3, saturation_);
      }
      if (temperature_ != 0F) {
        output.writeFloat(4, temperature_);
      }
      if (vignette_ != 0F) {
        output.writeFloat(5, vignette_);
      }
      if (sharpen_ != 0F) {
        output.writeFloat(6, sharpen_);
      }
      if (shadow_ != 0F) {
        output.writeFloat(7, shadow_);
      }
      if (highLight_ != 0F) {
        output.writeFloat(8, highLight_);
      }
    }

    /**
     * Mirrors writeTo: 5 bytes per non-zero float, between 0 and 40 in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (brightness_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(1, brightness_);
      }
      if (contrast_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, contrast_);
      }
      if (saturation_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, saturation_);
      }
      if (temperature_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, temperature_);
      }
      if (vignette_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, vignette_);
      }
      if (sharpen_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(6, sharpen_);
      }
      if (shadow_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(7, shadow_);
      }
      if (highLight_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(8, highLight_);
      }
      // Cached; a built adjustment message is not changed afterwards, so the value stays valid.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse entry points, with ProtoAdjustment's default instance as template.
     */
    public static ProtoAdjustment parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoAdjustment parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoAdjustment parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ProtoAdjustment parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoAdjustment parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoAdjustment parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoAdjustment parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoAdjustment parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoAdjustment parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ProtoAdjustment parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new adjustment builder starts with all eight values at 0F.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoAdjustment prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * 调节相关
     * </pre>
     *
     * Protobuf type {@code mix.ProtoAdjustment}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ProtoAdjustment, Builder> implements
        // @@protoc_insertion_point(builder_implements:mix.ProtoAdjustment)
        ProtoAdjustmentOrBuilder {
      // Construct using TimelineProtos.ProtoAdjustment.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 亮度
       * </pre>
       *
       * <code>float brightness = 1;</code>
       */
      @Override
      public float getBrightness() {
        return instance.getBrightness();
      }
      /**
       * <pre>
       * 亮度
       * </pre>
       *
       * <code>float brightness = 1;</code>
       */
      public Builder setBrightness(float value) {
        // Copies, then stores the value; the same pattern holds for each of the eight setters
        // below.
        copyOnWrite();
        instance.setBrightness(value);
        return this;
      }
      /**
       * <pre>
       * 亮度
       * </pre>
       *
       * <code>float brightness = 1;</code>
       */
      public Builder clearBrightness() {
        // Copies, then sets the value back to 0F so it is no longer written.
        copyOnWrite();
        instance.clearBrightness();
        return this;
      }

      /**
       * <pre>
       * 对比度
       * </pre>
       *
       * <code>float contrast = 2;</code>
       */
      @Override
      public float getContrast() {
        return instance.getContrast();
      }
      /**
       * <pre>
       * 对比度
       * </pre>
       *
       * <code>float contrast = 2;</code>
       */
      public Builder setContrast(float value) {
        copyOnWrite();
        instance.setContrast(value);
        return this;
      }
      /**
       * <pre>
       * 对比度
       * </pre>
       *
       * <code>float contrast = 2;</code>
       */
      public Builder clearContrast() {
        copyOnWrite();
        instance.clearContrast();
        return this;
      }

      /**
       * <pre>
       * 饱和度
       * </pre>
       *
       * <code>float saturation = 3;</code>
       */
      @Override
      public float getSaturation() {
        return instance.getSaturation();
      }
      /**
       * <pre>
       * 饱和度
       * </pre>
       *
       * <code>float saturation = 3;</code>
       */
      public Builder setSaturation(float value) {
        copyOnWrite();
        instance.setSaturation(value);
        return this;
      }
      /**
       * <pre>
       * 饱和度
       * </pre>
       *
       * <code>float saturation = 3;</code>
       */
      public Builder clearSaturation() {
        copyOnWrite();
        instance.clearSaturation();
        return this;
      }

      /**
       * <pre>
       * 色温
       * </pre>
       *
       * <code>float temperature = 4;</code>
       */
      @Override
      public float getTemperature() {
        return instance.getTemperature();
      }
      /**
       * <pre>
       * 色温
       * </pre>
       *
       * <code>float temperature = 4;</code>
       */
      public Builder setTemperature(float value) {
        copyOnWrite();
        instance.setTemperature(value);
        return this;
      }
      /**
       * <pre>
       * 色温
       * </pre>
       *
       * <code>float temperature = 4;</code>
       */
      public Builder clearTemperature() {
        copyOnWrite();
        instance.clearTemperature();
        return this;
      }

      /**
       * <pre>
       * 暗角
       * </pre>
       *
       * <code>float vignette = 5;</code>
       */
      @Override
      public float getVignette() {
        return instance.getVignette();
      }
      /**
       * <pre>
       * 暗角
       * </pre>
       *
       * <code>float vignette = 5;</code>
       */
      public Builder setVignette(float value) {
        copyOnWrite();
        instance.setVignette(value);
        return this;
      }
      /**
       * <pre>
       * 暗角
       * </pre>
       *
       * <code>float vignette = 5;</code>
       */
      public Builder clearVignette() {
        copyOnWrite();
        instance.clearVignette();
        return this;
      }

      /**
       * <pre>
       * 锐化
       * </pre>
       *
       * <code>float sharpen = 6;</code>
       */
      @Override
      public float getSharpen() {
        return instance.getSharpen();
      }
      /**
       * <pre>
       * 锐化
       * </pre>
       *
       * <code>float sharpen = 6;</code>
       */
      public Builder setSharpen(float value) {
        copyOnWrite();
        instance.setSharpen(value);
        return this;
      }
      /**
       * <pre>
       * 锐化
       * </pre>
       *
       * <code>float sharpen = 6;</code>
       */
      public Builder clearSharpen() {
        copyOnWrite();
        instance.clearSharpen();
        return this;
      }

      /**
       * <pre>
       * 暗部
       * </pre>
       *
       * <code>float shadow = 7;</code>
       */
      @Override
      public float getShadow() {
        return instance.getShadow();
      }
      /**
       * <pre>
       * 暗部
       * </pre>
       *
       * <code>float shadow = 7;</code>
       */
      public Builder setShadow(float value) {
        copyOnWrite();
        instance.setShadow(value);
        return this;
      }
      /**
       * <pre>
       * 暗部
       * </pre>
       *
       * <code>float shadow = 7;</code>
       */
      public Builder clearShadow() {
        copyOnWrite();
        instance.clearShadow();
        return this;
      }

      /**
       * <pre>
       * 高光
       * </pre>
       *
       * <code>float highLight = 8;</code>
       */
      @Override
      public float getHighLight() {
        return instance.getHighLight();
      }
      /**
       * <pre>
       * 高光
       * </pre>
       *
       * <code>float highLight = 8;</code>
       */
      public Builder setHighLight(float value) {
        copyOnWrite();
        instance.setHighLight(value);
        return this;
      }
      /**
       * <pre>
       * 高光
       * </pre>
       *
       * <code>float highLight = 8;</code>
       */
      public Builder clearHighLight() {
        copyOnWrite();
        instance.clearHighLight();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mix.ProtoAdjustment)
    }
    /**
     * Request hook for the adjustment message; with only floats there is nothing to freeze.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ProtoAdjustment();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ProtoAdjustment other = (ProtoAdjustment) arg1;
          // For a merge, each non-zero incoming float wins and a zero one keeps this side's value.
          // For example, brightness 0.5F merged with brightness 0F and contrast 1.2F keeps 0.5F
          // and gains 1.2F.
          brightness_ = visitor.visitFloat(brightness_ != 0F, brightness_,
              other.brightness_ != 0F, other.brightness_);
          contrast_ = visitor.visitFloat(contrast_ != 0F, contrast_,
              other.contrast_ != 0F, other.contrast_);
          saturation_ = visitor.visitFloat(saturation_ != 0F, saturation_,
              other.saturation_ != 0F, other.saturation_);
          temperature_ = visitor.visitFloat(temperature_ != 0F, temperature_,
              other.temperature_ != 0F, other.temperature_);
          vignette_ = visitor.visitFloat(vignette_ != 0F, vignette_,
              other.vignette_ != 0F, other.vignette_);
          sharpen_ = visitor.visitFloat(sharpen_ != 0F, sharpen_,
              other.sharpen_ != 0F, other.sharpen_);
          shadow_ = visitor.visitFloat(shadow_ != 0F, shadow_,
              other.shadow_ != 0F, other.shadow_);
          highLight_ = visitor.visitFloat(highLight_ != 0F, highLight_,
              other.highLight_ != 0F, other.highLight_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads the eight floats; all use wire type 5, so each tag is (field << 3) | 5.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 13 is (1 << 3) | 5: brightness.
                case 13: {

                  brightness_ = input.readFloat();
                  break;
                }
                // Tag 21 is (2 << 3) | 5: contrast.
                case 21: {

                  contrast_ = input.readFloat();
                  break;
                }
                // Tag 29 is (3 << 3) | 5: saturation.
                case 29: {

                  saturation_ = input.readFloat();
                  break;
                }
                // Tag 37 is (4 << 3) | 5: temperature.
                case 37: {

                  temperature_ = input.readFloat();
                  break;
                }
                // Tag 45 is (5 << 3) | 5: vignette.
                case 45: {

                  vignette_ = input.readFloat();
                  break;
                }
                // Tag 53 is (6 << 3) | 5: sharpen.
                case 53: {

                  sharpen_ = input.readFloat();
                  break;
                }
                // Tag 61 is (7 << 3) | 5: shadow.
                case 61: {

                  shadow_ = input.readFloat();
                  break;
                }
                // Tag 69 is (8 << 3) | 5: highLight.
                case 69: {

                  highLight_ = input.readFloat();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly read adjustment to the exception and rethrows it unchecked.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the exit for a finished stream merge, which has no return of its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily makes the one shared adjustment parser under the class lock.
          if (PARSER == null) {    synchronized (ProtoAdjustment.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:mix.ProtoAdjustment)
    private static final ProtoAdjustment DEFAULT_INSTANCE;
    static {
      // Shared all-zero adjustment, returned by getAdjustment when a timeline has none.
      DEFAULT_INSTANCE = new ProtoAdjustment();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoAdjustment getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoAdjustment> PARSER;

    public static com.google.protobuf.Parser<ProtoAdjustment> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
