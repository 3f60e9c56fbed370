/*
 * Defines three protocol buffer lite message types for stickers. ProtoExtraValue holds at most one
 * typed value in a oneof. ProtoSticker carries a type, an id, a timing enum and a string-keyed map
 * of ProtoExtraValue. ProtoStickers is a repeated list of ProtoSticker. Callers read messages
 * through public getters and change them only through each Builder, whose setters call copyOnWrite
 * and then the message's private mutators. Output goes through writeTo and getSerializedSize,
 * while parseFrom feeds dynamicMethod's MERGE_FROM_STREAM tag loop, and each type shares one
 * frozen DEFAULT_INSTANCE as its parse prototype and builder seed.
 */
package com.velsazo.mixv.data.proto;

/**
 * Outer holder for the message classes; the private constructor keeps it from being instantiated.
 */
public final class StickersProtos {
  private StickersProtos() {}
  /**
   * No extensions are declared for these messages, so the registry is left unchanged; callers may
   * still pass one to keep a uniform setup path.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * A value slot that holds one of seven types at a time: every setter writes the same pair of
   * fields, so setting any member replaces whichever member was set before.
   */
  public static final class ProtoExtraValue extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoExtraValue, ProtoExtraValue.Builder> implements
      ProtoExtraValueOrBuilder {
    private ProtoExtraValue() {
    }
    /**
     * Field number of the member currently held, or 0 when none is set. It must agree with the
     * boxed type in valueOneof_, because every getter casts by this number; for example, case 2
     * means valueOneof_ is a Long.
     */
    private int valueOneofCase_ = 0;
    /**
     * Holds a boxed Integer, Long, Double, Float or Boolean, a String, or a ByteString, matching
     * valueOneofCase_; it is null while the case is 0.
     */
    private java.lang.Object valueOneof_;
    /**
     * Names for the oneof cases; each constant's number equals the field number of the member it
     * stands for, and 0 means no member is set.
     */
    public enum ValueOneofCase
        implements com.google.protobuf.Internal.EnumLite {
      INT(1),
      LONG(2),
      DOUBLE(3),
      FLOAT(4),
      BOOL(5),
      STRING(6),
      BYTES(7),
      VALUEONEOF_NOT_SET(0);
      private final int value;
      private ValueOneofCase(int value) {
        this.value = value;
      }
      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ValueOneofCase valueOf(int value) {
        // Kept as a thin alias so older callers keep working; it behaves exactly like forNumber.
        return forNumber(value);
      }

      /**
       * Maps a case number back to its constant; any number outside 0 to 7, such as 9, yields null
       * rather than an exception.
       */
      public static ValueOneofCase forNumber(int value) {
        switch (value) {
          case 1: return INT;
          case 2: return LONG;
          case 3: return DOUBLE;
          case 4: return FLOAT;
          case 5: return BOOL;
          case 6: return STRING;
          case 7: return BYTES;
          case 0: return VALUEONEOF_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Every assignment to valueOneofCase_ in this class stores 0 to 7, or copies the case of
     * another ProtoExtraValue, so this lookup always finds a constant.
     */
    public ValueOneofCase getValueOneofCase() {
      return ValueOneofCase.forNumber(
          valueOneofCase_);
    }

    /**
     * Resets the case and the value together, so every getter falls back to its default
     * afterwards.
     */
    private void clearValueOneof() {
      valueOneofCase_ = 0;
      valueOneof_ = null;
    }

    /**
     * Field numbers feed the wire tags read in MERGE_FROM_STREAM: tag equals number shifted left
     * by three, ORed with the wire type.
     */
    public static final int INT_FIELD_NUMBER = 1;
    /**
     * <code>sint32 int = 1;</code>
     */
    public int getInt() {
      // Returns 0 whenever another member or no member is set, so a 0 here cannot tell an int set
      // to 0 from an absent int; check getValueOneofCase for that.
      if (valueOneofCase_ == 1) {
        return (java.lang.Integer) valueOneof_;
      }
      return 0;
    }
    /**
     * <code>sint32 int = 1;</code>
     */
    private void setInt(int value) {
      // Autoboxing stores an Integer, which getInt, writeTo and getSerializedSize cast back;
      // storing any other box under case 1 would make those casts throw ClassCastException.
      valueOneofCase_ = 1;
      valueOneof_ = value;
    }
    /**
     * <code>sint32 int = 1;</code>
     */
    private void clearInt() {
      // Only acts when int is the active member, so clearInt on a value that holds a string leaves
      // the string in place.
      if (valueOneofCase_ == 1) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int LONG_FIELD_NUMBER = 2;
    /**
     * <code>sint64 long = 2;</code>
     */
    public long getLong() {
      // Same rule as getInt: 0L is returned for any other case, including when no member is set.
      if (valueOneofCase_ == 2) {
        return (java.lang.Long) valueOneof_;
      }
      return 0L;
    }
    /**
     * <code>sint64 long = 2;</code>
     */
    private void setLong(long value) {
      // The stored box must stay a Long, because getLong and writeTo cast to Long, not Integer.
      valueOneofCase_ = 2;
      valueOneof_ = value;
    }
    /**
     * <code>sint64 long = 2;</code>
     */
    private void clearLong() {
      // A no-op unless long is the active member.
      if (valueOneofCase_ == 2) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int DOUBLE_FIELD_NUMBER = 3;
    /**
     * <code>double double = 3;</code>
     */
    public double getDouble() {
      // Returns 0.0 when another member is active, so an absent double and an explicit 0.0 look
      // the same here.
      if (valueOneofCase_ == 3) {
        return (java.lang.Double) valueOneof_;
      }
      return 0D;
    }
    /**
     * <code>double double = 3;</code>
     */
    private void setDouble(double value) {
      // Replaces any other member; the value is kept as a boxed Double.
      valueOneofCase_ = 3;
      valueOneof_ = value;
    }
    /**
     * <code>double double = 3;</code>
     */
    private void clearDouble() {
      if (valueOneofCase_ == 3) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int FLOAT_FIELD_NUMBER = 4;
    /**
     * <code>float float = 4;</code>
     */
    public float getFloat() {
      // Returns 0.0f when float is not the active member.
      if (valueOneofCase_ == 4) {
        return (java.lang.Float) valueOneof_;
      }
      return 0F;
    }
    /**
     * <code>float float = 4;</code>
     */
    private void setFloat(float value) {
      // Replaces any other member; the value is kept as a boxed Float.
      valueOneofCase_ = 4;
      valueOneof_ = value;
    }
    /**
     * <code>float float = 4;</code>
     */
    private void clearFloat() {
      if (valueOneofCase_ == 4) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int BOOL_FIELD_NUMBER = 5;
    /**
     * <code>bool bool = 5;</code>
     */
    public boolean getBool() {
      // Returns false when bool is not the active member, so false alone cannot show whether bool
      // was set.
      if (valueOneofCase_ == 5) {
        return (java.lang.Boolean) valueOneof_;
      }
      return false;
    }
    /**
     * <code>bool bool = 5;</code>
     */
    private void setBool(boolean value) {
      // Replaces any other member; the value is kept as a boxed Boolean.
      valueOneofCase_ = 5;
      valueOneof_ = value;
    }
    /**
     * <code>bool bool = 5;</code>
     */
    private void clearBool() {
      if (valueOneofCase_ == 5) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    public static final int STRING_FIELD_NUMBER = 6;
    /**
     * <code>string string = 6;</code>
     */
    public java.lang.String getString() {
      // Starts from the empty string so any other case, including no member, yields "" instead of
      // null.
      java.lang.String ref = "";
      if (valueOneofCase_ == 6) {
        ref = (java.lang.String) valueOneof_;
      }
      return ref;
    }
    /**
     * <code>string string = 6;</code>
     */
    public com.google.protobuf.ByteString
        getStringBytes() {
      // Encodes on each call, so every call allocates a fresh ByteString; with no string member it
      // encodes "" and yields an empty ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(
          valueOneofCase_ == 6 ? (java.lang.String) valueOneof_ : "");
    }
    /**
     * <code>string string = 6;</code>
     */
    private void setString(
        java.lang.String value) {
      // The null check comes before the case changes, so a failed call leaves the previous member
      // untouched.
      if (value == null) {
    throw new NullPointerException();
  }
  valueOneofCase_ = 6;
      valueOneof_ = value;
    }
    /**
     * <code>string string = 6;</code>
     */
    private void clearString() {
      if (valueOneofCase_ == 6) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }
    /**
     * <code>string string = 6;</code>
     */
    private void setStringBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
  // before any state changes. The bytes are then stored as a decoded String, so getString's cast
  // keeps working.
  checkByteStringIsUtf8(value);
  valueOneofCase_ = 6;
      valueOneof_ = value.toStringUtf8();
    }

    public static final int BYTES_FIELD_NUMBER = 7;
    /**
     * <code>bytes bytes = 7;</code>
     */
    public com.google.protobuf.ByteString getBytes() {
      // Returns ByteString.EMPTY rather than null when bytes is not the active member.
      if (valueOneofCase_ == 7) {
        return (com.google.protobuf.ByteString) valueOneof_;
      }
      return com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * <code>bytes bytes = 7;</code>
     */
    private void setBytes(com.google.protobuf.ByteString value) {
      // Rejecting null before touching the case keeps valueOneof_ non-null whenever a member is
      // set.
      if (value == null) { throw new NullPointerException(); }
      valueOneofCase_ = 7;
      valueOneof_ = value;
    }
    /**
     * <code>bytes bytes = 7;</code>
     */
    private void clearBytes() {
      if (valueOneofCase_ == 7) {
        valueOneofCase_ = 0;
        valueOneof_ = null;
      }
    }

    /**
     * At most one branch runs, because the case holds a single number. Case 0 writes nothing, so
     * an empty value serializes to zero bytes. A set member is written even when it holds zero:
     * setInt(0) produces tag 8 followed by 0, two bytes in all, so the choice survives a round
     * trip.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (valueOneofCase_ == 1) {
        // sint32 uses zigzag encoding: -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small
        // negative numbers stay one byte instead of ten.
        output.writeSInt32(
            1, (int)((java.lang.Integer) valueOneof_));
      }
      if (valueOneofCase_ == 2) {
        output.writeSInt64(
            2, (long)((java.lang.Long) valueOneof_));
      }
      if (valueOneofCase_ == 3) {
        output.writeDouble(
            3, (double)((java.lang.Double) valueOneof_));
      }
      if (valueOneofCase_ == 4) {
        output.writeFloat(
            4, (float)((java.lang.Float) valueOneof_));
      }
      if (valueOneofCase_ == 5) {
        output.writeBool(
            5, (boolean)((java.lang.Boolean) valueOneof_));
      }
      if (valueOneofCase_ == 6) {
        // Reads the String through getString; the UTF-8 bytes are produced during the write.
        output.writeString(
            6, getString());
      }
      if (valueOneofCase_ == 7) {
        output.writeBytes(
            7, (com.google.protobuf.ByteString) valueOneof_);
      }
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed; nothing here
     * resets the cache. Worked cases: setDouble(1.5) gives 1 tag byte plus 8 bytes, 9 in all;
     * setString("abc") gives 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Only one branch below can add to size, matching the single branch taken in writeTo.
      size = 0;
      if (valueOneofCase_ == 1) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt32Size(1, (int)((java.lang.Integer) valueOneof_));
      }
      if (valueOneofCase_ == 2) {
        size += com.google.protobuf.CodedOutputStream
          .computeSInt64Size(2, (long)((java.lang.Long) valueOneof_));
      }
      if (valueOneofCase_ == 3) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, (double)((java.lang.Double) valueOneof_));
      }
      if (valueOneofCase_ == 4) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, (float)((java.lang.Float) valueOneof_));
      }
      if (valueOneofCase_ == 5) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, (boolean)((java.lang.Boolean) valueOneof_));
      }
      if (valueOneofCase_ == 6) {
        // Includes the tag, a varint length prefix and the UTF-8 byte count, which can exceed the
        // char count for non-ASCII text.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getString());
      }
      if (valueOneofCase_ == 7) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, (com.google.protobuf.ByteString) valueOneof_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as a prototype. The library
     * builds a fresh instance, fills it through MERGE_FROM_STREAM and reports malformed input as
     * InvalidProtocolBufferException.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can share
     * one stream; it returns null when the stream is already at its end.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from the frozen default, so the first mutation copies it rather than changing
     * the shared instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype through the VISIT merge path, so the new builder holds whichever member
     * the prototype holds.
     */
    public static Builder newBuilder(com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every mutator calls copyOnWrite before delegating to the message's private setter, so a
     * message returned by an earlier build() is never changed by later builder calls.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue, Builder> implements
        com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValueOrBuilder {
      // Construct using com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue.newBuilder()
      private Builder() {
        // The builder's working instance begins as the default and is replaced by a copy on its
        // first write.
        super(DEFAULT_INSTANCE);
      }


      public ValueOneofCase getValueOneofCase() {
        // Reads straight from the working instance; no copy is needed for reads.
        return instance.getValueOneofCase();
      }

      public Builder clearValueOneof() {
        // copyOnWrite must run before the clear, or the shared instance would be changed in place.
        copyOnWrite();
        ((ProtoExtraValue) instance).clearValueOneof();
        return this;
      }


      /**
       * <code>sint32 int = 1;</code>
       */
      public int getInt() {
        return instance.getInt();
      }
      /**
       * <code>sint32 int = 1;</code>
       */
      public Builder setInt(int value) {
        // The copy is made before the setter, so the new value lands only in this builder's own
        // instance.
        copyOnWrite();
        instance.setInt(value);
        return this;
      }
      /**
       * <code>sint32 int = 1;</code>
       */
      public Builder clearInt() {
        // Clears only when int is the active member, as in the message's clearInt.
        copyOnWrite();
        instance.clearInt();
        return this;
      }

      /**
       * <code>sint64 long = 2;</code>
       */
      public long getLong() {
        return instance.getLong();
      }
      /**
       * <code>sint64 long = 2;</code>
       */
      public Builder setLong(long value) {
        // Replaces any member set before, whatever its type.
        copyOnWrite();
        instance.setLong(value);
        return this;
      }
      /**
       * <code>sint64 long = 2;</code>
       */
      public Builder clearLong() {
        copyOnWrite();
        instance.clearLong();
        return this;
      }

      /**
       * <code>double double = 3;</code>
       */
      public double getDouble() {
        return instance.getDouble();
      }
      /**
       * <code>double double = 3;</code>
       */
      public Builder setDouble(double value) {
        copyOnWrite();
        instance.setDouble(value);
        return this;
      }
      /**
       * <code>double double = 3;</code>
       */
      public Builder clearDouble() {
        copyOnWrite();
        instance.clearDouble();
        return this;
      }

      /**
       * <code>float float = 4;</code>
       */
      public float getFloat() {
        return instance.getFloat();
      }
      /**
       * <code>float float = 4;</code>
       */
      public Builder setFloat(float value) {
        copyOnWrite();
        instance.setFloat(value);
        return this;
      }
      /**
       * <code>float float = 4;</code>
       */
      public Builder clearFloat() {
        copyOnWrite();
        instance.clearFloat();
        return this;
      }

      /**
       * <code>bool bool = 5;</code>
       */
      public boolean getBool() {
        return instance.getBool();
      }
      /**
       * <code>bool bool = 5;</code>
       */
      public Builder setBool(boolean value) {
        copyOnWrite();
        instance.setBool(value);
        return this;
      }
      /**
       * <code>bool bool = 5;</code>
       */
      public Builder clearBool() {
        copyOnWrite();
        instance.clearBool();
        return this;
      }

      /**
       * <code>string string = 6;</code>
       */
      public java.lang.String getString() {
        return instance.getString();
      }
      /**
       * <code>string string = 6;</code>
       */
      public com.google.protobuf.ByteString
          getStringBytes() {
        return instance.getStringBytes();
      }
      /**
       * <code>string string = 6;</code>
       */
      public Builder setString(
          java.lang.String value) {
        // A null value throws NullPointerException from the message's setter after the copy is
        // made; the copy keeps the old content.
        copyOnWrite();
        instance.setString(value);
        return this;
      }
      /**
       * <code>string string = 6;</code>
       */
      public Builder clearString() {
        copyOnWrite();
        instance.clearString();
        return this;
      }
      /**
       * <code>string string = 6;</code>
       */
      public Builder setStringBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 throws IllegalArgumentException from the message's setter, leaving the
        // previous member in place.
        copyOnWrite();
        instance.setStringBytes(value);
        return this;
      }

      /**
       * <code>bytes bytes = 7;</code>
       */
      public com.google.protobuf.ByteString getBytes() {
        return instance.getBytes();
      }
      /**
       * <code>bytes bytes = 7;</code>
       */
      public Builder setBytes(com.google.protobuf.ByteString value) {
        // A null ByteString throws NullPointerException before the case changes.
        copyOnWrite();
        instance.setBytes(value);
        return this;
      }
      /**
       * <code>bytes bytes = 7;</code>
       */
      public Builder clearBytes() {
        copyOnWrite();
        instance.clearBytes();
        return this;
      }
    }
    /**
     * The library calls this single dispatch point to create instances, freeze them, merge, parse
     * and fetch the parser; any operation not listed throws UnsupportedOperationException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Supplies an empty mutable instance, used when a builder copies on write and when
          // parsing starts.
          return new com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue();
        }
        case IS_INITIALIZED: {
          // A non-null answer reports the message as initialized; this message has no required
          // fields to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, since the oneof holds only boxed primitives, Strings and
          // ByteStrings.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Switches on the other message's case. Under merging, the visitor returns the other
        // side's value, so a value holding a string merged with one holding int 5 ends with
        // Integer 5. The boolean argument tells the visitor whether this side holds the same
        // member.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue other = (com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue) arg1;
          switch (other.getValueOneofCase()) {
            case INT:
              valueOneof_ = visitor.visitOneofInt(
                  valueOneofCase_ == 1, valueOneof_, other.valueOneof_);
              break;
            case LONG:
              valueOneof_ = visitor.visitOneofLong(
                  valueOneofCase_ == 2, valueOneof_, other.valueOneof_);
              break;
            case DOUBLE:
              valueOneof_ = visitor.visitOneofDouble(
                  valueOneofCase_ == 3, valueOneof_, other.valueOneof_);
              break;
            case FLOAT:
              valueOneof_ = visitor.visitOneofFloat(
                  valueOneofCase_ == 4, valueOneof_, other.valueOneof_);
              break;
            case BOOL:
              valueOneof_ = visitor.visitOneofBoolean(
                  valueOneofCase_ == 5, valueOneof_, other.valueOneof_);
              break;
            case STRING:
              valueOneof_ = visitor.visitOneofString(
                  valueOneofCase_ == 6, valueOneof_, other.valueOneof_);
              break;
            case BYTES:
              valueOneof_ = visitor.visitOneofByteString(
                  valueOneofCase_ == 7, valueOneof_, other.valueOneof_);
              break;
            // When the other side has no member, this side's member is kept under merging.
            case VALUEONEOF_NOT_SET:
              visitor.visitOneofNotSet(
                  valueOneofCase_ != 0);
              break;
          }
          // The case is copied only while merging; other visitors compare or hash and leave this
          // message as it is.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            int otherCase = other.valueOneofCase_;
            // Copying only a non-zero case keeps this side's member when the other is empty,
            // matching the value kept above.
            if (otherCase != 0) {
              this.valueOneofCase_ = otherCase;
            }

          }
          return this;
        }
        // Reads tags until tag 0 marks the end of input. Each tag is the field number shifted left
        // three bits, ORed with the wire type: 8 is field 1 varint, 25 is field 3 fixed64, 37 is
        // field 4 fixed32, and 50 is field 6 length-delimited. If several members appear, the last
        // one read wins.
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
                  // Unknown fields are skipped and not kept; skipField returns false on an
                  // end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  valueOneofCase_ = 1;
                  // readSInt32 undoes the zigzag encoding applied in writeTo.
                  valueOneof_ = input.readSInt32();
                  break;
                }
                case 16: {

                  valueOneofCase_ = 2;
                  valueOneof_ = input.readSInt64();
                  break;
                }
                case 25: {

                  valueOneofCase_ = 3;
                  valueOneof_ = input.readDouble();
                  break;
                }
                case 37: {

                  valueOneofCase_ = 4;
                  valueOneof_ = input.readFloat();
                  break;
                }
                case 40: {

                  valueOneofCase_ = 5;
                  valueOneof_ = input.readBool();
                  break;
                }
                case 50: {
                  // readStringRequireUtf8 throws on invalid UTF-8 before the case changes, so a
                  // bad string never replaces a good member.
                  java.lang.String s = input.readStringRequireUtf8();

                  valueOneofCase_ = 6;
                  valueOneof_ = s;
                  break;
                }
                case 58: {

                  valueOneofCase_ = 7;
                  valueOneof_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are wrapped in RuntimeException with the partly filled message
            // attached; the library's parse entry points unwrap them back into
            // InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is converted to InvalidProtocolBufferException with the same
            // message text, then wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A parse that completes leaves the loop without returning and falls through into this
        // case; the fallthrough warning is suppressed above for that reason.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking on the volatile PARSER field: the unsynchronized read is the fast
        // path, and the second check under the class lock ensures only one parser is created and
        // published.
        case GET_PARSER: {
          com.google.protobuf.Parser<com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> parser = PARSER;
          if (parser == null) {
            synchronized (com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * One shared empty instance, used as the parse prototype, the builder seed and the value
     * behind every default getter path.
     */
    private static final com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue DEFAULT_INSTANCE;
    static {
      // Frozen before anything can reach it, so sharing it across threads and builders cannot
      // change it.
      DEFAULT_INSTANCE = new ProtoExtraValue();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, so a parser published by one thread is fully visible to others reading it without
     * the lock.
     */
    private static volatile com.google.protobuf.Parser<ProtoExtraValue> PARSER;

    public static com.google.protobuf.Parser<ProtoExtraValue> parser() {
      // Goes through getParserForType, which reaches GET_PARSER in dynamicMethod.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, letting callers accept either.
   */
  public interface ProtoExtraValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>sint32 int = 1;</code>
     */
    int getInt();

    /**
     * <code>sint64 long = 2;</code>
     */
    long getLong();

    /**
     * <code>double double = 3;</code>
     */
    double getDouble();

    /**
     * <code>float float = 4;</code>
     */
    float getFloat();

    /**
     * <code>bool bool = 5;</code>
     */
    boolean getBool();

    /**
     * <code>string string = 6;</code>
     */
    java.lang.String getString();
    /**
     * <code>string string = 6;</code>
     */
    com.google.protobuf.ByteString
        getStringBytes();

    /**
     * <code>bytes bytes = 7;</code>
     */
    com.google.protobuf.ByteString getBytes();

    public com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue.ValueOneofCase getValueOneofCase();
  }

  /**
   * A sticker record: two plain ints, a timing enum kept as its raw number, and a map of named
   * extra values.
   */
  public static final class ProtoSticker extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoSticker, ProtoSticker.Builder> implements
      ProtoStickerOrBuilder {
    private ProtoSticker() {
    }
    /**
     * Nesting the entry prototype in its own class delays building it until the map is first
     * written or parsed. Each map entry travels as a nested message, with the string key as field
     * 1 (default "") and the ProtoExtraValue as field 2.
     */
    private static final class ExtrasDefaultEntryHolder {
      static final com.google.protobuf.MapEntryLite<
          java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> defaultEntry =
              com.google.protobuf.MapEntryLite
              .<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.MESSAGE,
                  com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue.getDefaultInstance());
    }
    private int bitField0_;
    /**
     * Field numbers used to build the tags read in MERGE_FROM_STREAM, for example type gives 1
     * shifted left three bits, which is 8.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Stored as a plain int; 0 is the default and is never written to the wire.
     */
    private int type_;
    /**
     * <code>int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 1;</code>
     */
    private void setType(int value) {
      
      // No range check is made; any int, including a negative one, is kept.
      type_ = value;
    }
    /**
     * <code>int32 type = 1;</code>
     */
    private void clearType() {
      
      type_ = 0;
    }

    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Same rules as type_: 0 is the default and is not serialized.
     */
    private int id_;
    /**
     * <code>int32 id = 2;</code>
     */
    public int getId() {
      return id_;
    }
    /**
     * <code>int32 id = 2;</code>
     */
    private void setId(int value) {
      
      id_ = value;
    }
    /**
     * <code>int32 id = 2;</code>
     */
    private void clearId() {
      
      id_ = 0;
    }

    public static final int TIMING_FIELD_NUMBER = 3;
    /**
     * Holds the raw enum number rather than a constant, so numbers with no ProtoTiming constant
     * survive a parse and are written back unchanged.
     */
    private int timing_;
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    public int getTimingValue() {
      return timing_;
    }
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    public com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming getTiming() {
      // forNumber yields null for a number with no constant, such as 9, and that is reported as
      // UNRECOGNIZED; use getTimingValue to read the 9 itself.
      com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming result = com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming.forNumber(timing_);
      return result == null ? com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming.UNRECOGNIZED : result;
    }
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    private void setTimingValue(int value) {
      // No check is made that the number names a ProtoTiming constant.
      timing_ = value;
    }
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    private void setTiming(com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming value) {
      // Null is rejected before timing_ changes; a valid constant stores its number, so END stores
      // 2.
      if (value == null) {
    throw new NullPointerException();
  }
  
      timing_ = value.getNumber();
    }
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    private void clearTiming() {
      
      // Resetting to 0 means UNKNOWN, which writeTo leaves out.
      timing_ = 0;
    }

    public static final int EXTRAS_FIELD_NUMBER = 4;
    /**
     * Starts as the library's shared empty map field and is swapped for a private mutable copy on
     * the first write.
     */
    private com.google.protobuf.MapFieldLite<
        java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> extras_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>
    internalGetExtras() {
      return extras_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>
    internalGetMutableExtras() {
      // Replacing the field with a copy, instead of writing in place, keeps the shared empty map
      // and any frozen map unchanged.
      if (!extras_.isMutable()) {
        extras_ = extras_.mutableCopy();
      }
      return extras_;
    }
    public int getExtrasCount() {
      return internalGetExtras().size();
    }
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    public boolean containsExtras(
        java.lang.String key) {
      // Map keys cannot be null, so a null key fails fast here instead of inside the map.
      if (key == null) { throw new NullPointerException(); }
      return internalGetExtras().containsKey(key);
    }
    /**
     * Use {@link #getExtrasMap()} instead.
     */
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> getExtras() {
      return getExtrasMap();
    }
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    public java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> getExtrasMap() {
      // The view blocks writes through the returned map; changes go only through the Builder.
      return java.util.Collections.unmodifiableMap(
          internalGetExtras());
    }
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    public com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrDefault(
        java.lang.String key,
        com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> map =
          internalGetExtras();
      // A missing key yields defaultValue, which may itself be null.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    public com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> map =
          internalGetExtras();
      if (!map.containsKey(key)) {
        // An absent key throws IllegalArgumentException rather than returning null.
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }
    private java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>
    getMutableExtrasMap() {
      // Reached only from the Builder's map mutators, after copyOnWrite has given the builder its
      // own instance.
      return internalGetMutableExtras();
    }

    /**
     * Writes type, id and timing in field order, skipping each one at its default. It then writes
     * one entry per map pair in the map's iteration order; an empty map adds nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (type_ != 0) {
        output.writeInt32(1, type_);
      }
      if (id_ != 0) {
        output.writeInt32(2, id_);
      }
      // UNKNOWN has number 0, so timing 0 never reaches the wire, matching how type_ and id_ skip
      // zero.
      if (timing_ != com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming.UNKNOWN.getNumber()) {
        output.writeEnum(3, timing_);
      }
      for (java.util.Map.Entry<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> entry
           : internalGetExtras().entrySet()) {
        // Each pair is written as tag 34, which is field 4 shifted left three bits ORed with wire
        // type 2, followed by a length and the key and value fields.
        ExtrasDefaultEntryHolder.defaultEntry.serializeTo(
            output, 4, entry.getKey(), entry.getValue());
      }
    }

    /**
     * Cached in memoizedSerializedSize once computed. Worked case: type 1, id 5 and timing END
     * each cost 1 tag byte plus 1 value byte, 6 bytes in all. A negative type such as -1 costs 11
     * bytes, because int32 negatives are sign-extended to ten varint bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (type_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, type_);
      }
      if (id_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, id_);
      }
      // Skipped under the same zero rule as in writeTo, so the computed size matches the bytes
      // written.
      if (timing_ != com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming.UNKNOWN.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, timing_);
      }
      for (java.util.Map.Entry<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> entry
           : internalGetExtras().entrySet()) {
        // Each entry's size covers its tag, its length prefix and the encoded key and value.
        size += ExtrasDefaultEntryHolder.defaultEntry.computeMessageSize(
            4, entry.getKey(), entry.getValue());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as ProtoExtraValue's overloads: DEFAULT_INSTANCE serves as the prototype and
     * MERGE_FROM_STREAM fills a fresh instance.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several stickers can be read one after another from a
     * single stream.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default; the first write copies it.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype's fields through VISIT, so zero fields in the prototype leave the
     * builder's defaults as they are.
     */
    public static Builder newBuilder(com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite first and then the message's private setter, keeping messages
     * already built unchanged.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker, Builder> implements
        com.velsazo.mixv.data.proto.StickersProtos.ProtoStickerOrBuilder {
      // Construct using com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 type = 1;</code>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <code>int32 type = 1;</code>
       */
      public Builder setType(int value) {
        // The copy happens before the set, so the shared instance is never written.
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>int32 type = 1;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>int32 id = 2;</code>
       */
      public int getId() {
        return instance.getId();
      }
      /**
       * <code>int32 id = 2;</code>
       */
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int32 id = 2;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>ProtoTiming timing = 3;</code>
       */
      public int getTimingValue() {
        return instance.getTimingValue();
      }
      /**
       * <code>ProtoTiming timing = 3;</code>
       */
      public Builder setTimingValue(int value) {
        // Accepts any int, including numbers with no ProtoTiming constant.
        copyOnWrite();
        instance.setTimingValue(value);
        return this;
      }
      /**
       * <code>ProtoTiming timing = 3;</code>
       */
      public com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming getTiming() {
        return instance.getTiming();
      }
      /**
       * <code>ProtoTiming timing = 3;</code>
       */
      public Builder setTiming(com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming value) {
        copyOnWrite();
        // A null timing throws NullPointerException inside the message's setter after the copy,
        // leaving timing unchanged.
        instance.setTiming(value);
        return this;
      }
      /**
       * <code>ProtoTiming timing = 3;</code>
       */
      public Builder clearTiming() {
        copyOnWrite();
        instance.clearTiming();
        return this;
      }

      /**
       * Counts entries through the read-only map view; no copy is made.
       */
      public int getExtrasCount() {
        return instance.getExtrasMap().size();
      }
      /**
       * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
       */
      public boolean containsExtras(
          java.lang.String key) {
        // Null keys are rejected before any lookup, as in the message.
        if (key == null) { throw new NullPointerException(); }
        return instance.getExtrasMap().containsKey(key);
      }
      public Builder clearExtras() {
        // copyOnWrite runs first so the clear touches only this builder's instance;
        // getMutableExtrasMap then swaps in a private map before clearing.
        copyOnWrite();
        instance.getMutableExtrasMap().clear();
        return this;
      }
      /**
       * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
       */
      public Builder removeExtras(
          java.lang.String key) {
        // The null check comes before copyOnWrite, so a failed call makes no copy; removing a key
        // that is absent changes nothing.
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtrasMap().remove(key);
        return this;
      }
      /**
       * Use {@link #getExtrasMap()} instead.
       */
      @java.lang.Deprecated
      public java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> getExtras() {
        return getExtrasMap();
      }
      /**
       * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
       */
      public java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> getExtrasMap() {
        // Wraps the message's already unmodifiable view once more; writes must go through
        // putExtras and the other mutators.
        return java.util.Collections.unmodifiableMap(
            instance.getExtrasMap());
      }
      /**
       * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
       */
      public com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrDefault(
          java.lang.String key,
          com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> map =
            instance.getExtrasMap();
        // A missing key returns defaultValue unchanged.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
       */
      public com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrThrow(
          java.lang.String key) {
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> map =
            instance.getExtrasMap();
        if (!map.containsKey(key)) {
          // A missing key throws IllegalArgumentException instead of returning null.
          throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
      }
      /**
       * Both arguments are checked before the copy; a key already present has its value replaced.
       */
      public Builder putExtras(
          java.lang.String key,
          com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        copyOnWrite();
        instance.getMutableExtrasMap().put(key, value);
        return this;
      }
      /**
       * Copies every pair from the given map; keys that already exist take the new values.
       */
      public Builder putAllExtras(
          java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue> values) {
        copyOnWrite();
        instance.getMutableExtrasMap().putAll(values);
        return this;
      }
    }
    /**
     * Same dispatch point as in ProtoExtraValue, with map freezing and field-by-field merging
     * added.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the map, so later writes must first take a copy through
          // internalGetMutableExtras or the parse step.
          extras_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // visitInt passes a "has" flag for each side, meaning a non-zero value. Under merging, a
        // non-zero other value wins: this type 3 with other type 0 stays 3, and with other type 7
        // becomes 7. timing uses the same int rule.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker other = (com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker) arg1;
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          id_ = visitor.visitInt(id_ != 0, id_,
              other.id_ != 0, other.id_);
          timing_ = visitor.visitInt(timing_ != 0, timing_,
              other.timing_ != 0, other.timing_);
          // Merging adds the other map's pairs to this one; on a duplicate key the other message's
          // value is kept.
          extras_ = visitor.visitMap(
              extras_, other.internalGetExtras());
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Tags 8 and 16 are varint fields 1 and 2, 24 is the timing enum, and 34 is one
        // length-delimited map entry. For repeated scalar tags the last value read wins, while map
        // entries accumulate, and a repeated key keeps the later value.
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
                case 8: {

                  type_ = input.readInt32();
                  break;
                }
                case 16: {

                  id_ = input.readInt32();
                  break;
                }
                case 24: {
                  // readEnum returns the raw number without checking it against ProtoTiming, and
                  // it is stored as is.
                  int rawValue = input.readEnum();

                  timing_ = rawValue;
                  break;
                }
                case 34: {
                  // Copies a frozen or shared empty map before the first entry is added to it.
                  if (!extras_.isMutable()) {
                    extras_ = extras_.mutableCopy();
                  }
                  // Reads one length-delimited entry and puts its key and value into extras_.
                  ExtrasDefaultEntryHolder.defaultEntry.parseInto(extras_, input, extensionRegistry);
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the error with the partly filled sticker attached, as in ProtoExtraValue's
            // parse path.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed parse falls through to here, as in ProtoExtraValue.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Same double-checked parser creation as in ProtoExtraValue, locked on this class.
        case GET_PARSER: {
          com.google.protobuf.Parser<com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker> parser = PARSER;
          if (parser == null) {
            synchronized (com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen default with type 0, id 0, timing UNKNOWN and an empty, frozen extras map.
     */
    private static final com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker DEFAULT_INSTANCE;
    static {
      // Freezing here also freezes the empty extras map, so every builder copies before it writes.
      DEFAULT_INSTANCE = new ProtoSticker();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoSticker> PARSER;

    public static com.google.protobuf.Parser<ProtoSticker> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Wire numbers 0 to 4 name the known timings; timing_ may hold any other int as well.
     */
    public enum ProtoTiming
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>UNKNOWN = 0;</code>
       */
      UNKNOWN(0),
      /**
       * <code>BEGIN = 1;</code>
       */
      BEGIN(1),
      /**
       * <code>END = 2;</code>
       */
      END(2),
      /**
       * <code>CENTER = 3;</code>
       */
      CENTER(3),
      /**
       * <code>SPREAD = 4;</code>
       */
      SPREAD(4),
      /**
       * Stands for any number without a constant; getTiming returns it, but forNumber never does.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN = 0;</code>
       */
      public static final int UNKNOWN_VALUE = 0;
      /**
       * <code>BEGIN = 1;</code>
       */
      public static final int BEGIN_VALUE = 1;
      /**
       * <code>END = 2;</code>
       */
      public static final int END_VALUE = 2;
      /**
       * <code>CENTER = 3;</code>
       */
      public static final int CENTER_VALUE = 3;
      /**
       * <code>SPREAD = 4;</code>
       */
      public static final int SPREAD_VALUE = 4;


      /**
       * Returns -1 for UNRECOGNIZED, a value that no parse produces.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ProtoTiming valueOf(int value) {
        // Alias kept for older callers; it gives the same result as forNumber.
        return forNumber(value);
      }

      /**
       * Returns null, not UNRECOGNIZED, for unknown numbers; getTiming does that mapping.
       */
      public static ProtoTiming forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return BEGIN;
          case 2: return END;
          case 3: return CENTER;
          case 4: return SPREAD;
          default: return null;
        }
      }

      /**
       * Exposes the number-to-constant lookup for code that handles EnumLite values generically.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<ProtoTiming>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          ProtoTiming> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ProtoTiming>() {
              // Delegates to forNumber, so unknown numbers give null here too.
              public ProtoTiming findValueByNumber(int number) {
                return ProtoTiming.forNumber(number);
              }
            };


      /**
       * The wire number handed back by getNumber.
       */
      private final int value;

      private ProtoTiming(int value) {
        this.value = value;
      }
    }
  }

  /**
   * Read-only view shared by ProtoSticker and its Builder.
   */
  public interface ProtoStickerOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 type = 1;</code>
     */
    int getType();

    /**
     * <code>int32 id = 2;</code>
     */
    int getId();

    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    int getTimingValue();
    /**
     * <code>ProtoTiming timing = 3;</code>
     */
    com.velsazo.mixv.data.proto.StickersProtos.ProtoSticker.ProtoTiming getTiming();

    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    int getExtrasCount();
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    boolean containsExtras(
        java.lang.String key);
    /**
     * Use {@link #getExtrasMap()} instead.
     */
    @java.lang.Deprecated
    java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>
    getExtras();
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    java.util.Map<java.lang.String, com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue>
    getExtrasMap();
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrDefault(
        java.lang.String key,
        com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue defaultValue);
    /**
     * <code>map&lt;string, ProtoExtraValue&gt; extras = 4;</code>
     */
    com.velsazo.mixv.data.proto.StickersProtos.ProtoExtraValue getExtrasOrThrow(
        java.lang.String key);
  }

  /**
   * An ordered list of stickers, carried in field number 2.
   */
  public static final class ProtoStickers extends
      com.google.protobuf.GeneratedMessageLite<
          ProtoStickers, ProtoStickers.Builder> implements
      ProtoStickersOrBuilder {
    private ProtoStickers() {
    }
    public static final int STICKERS_FIELD_NUMBER = 2;
    /**
     * Starts as the library's shared empty list and is replaced by a mutable copy on the first
     * write.
     */
    private com.google.protobuf.Internal.ProtobufList<ProtoSticker> stickers_ =
        emptyProtobufList();
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    public java.util.List<ProtoSticker> getStickersList() {
      // Returns the internal list itself; on a built message it has been frozen by MAKE_IMMUTABLE,
      // so writes through it throw.
      return stickers_;
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    public java.util.List<? extends ProtoStickerOrBuilder> 
        getStickersOrBuilderList() {
      return stickers_;
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    public int getStickersCount() {
      // Reports the current size without copying the list.
      return stickers_.size();
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    public ProtoSticker getStickers(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to size minus 1, as List.get does.
      return stickers_.get(index);
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    public ProtoStickerOrBuilder getStickersOrBuilder(
        int index) {
      return stickers_.get(index);
    }
    /**
     * Copies the list only while it is unmodifiable, so repeated edits within one builder instance
     * share a single copy.
     */
    private void ensureStickersIsMutable() {
      if (!stickers_.isModifiable()) {
        stickers_ = 
            com.google.protobuf.GeneratedMessageLite.mutableCopy(stickers_);
       }
    }

    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void setStickers(
        int index, ProtoSticker value) {
      // Rejecting null before the copy keeps every element non-null.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureStickersIsMutable();
      stickers_.set(index, value);
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void setStickers(
        int index, ProtoSticker.Builder builderForValue) {
      // build() takes a snapshot, so later changes to builderForValue do not reach the list.
      ensureStickersIsMutable();
      stickers_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void addStickers(ProtoSticker value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureStickersIsMutable();
      // Appends at the end, so order follows the sequence of add calls.
      stickers_.add(value);
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void addStickers(
        int index, ProtoSticker value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureStickersIsMutable();
      // Inserts at index and shifts later elements right; index may equal size, which appends.
      stickers_.add(index, value);
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void addStickers(
        ProtoSticker.Builder builderForValue) {
      ensureStickersIsMutable();
      stickers_.add(builderForValue.build());
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void addStickers(
        int index, ProtoSticker.Builder builderForValue) {
      ensureStickersIsMutable();
      stickers_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void addAllStickers(
        java.lang.Iterable<? extends ProtoSticker> values) {
      ensureStickersIsMutable();
      // Appends the given values in their iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, stickers_);
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void clearStickers() {
      // Swaps in the shared empty list rather than clearing in place, so a list this instance
      // shares with another stays untouched.
      stickers_ = emptyProtobufList();
    }
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    private void removeStickers(int index) {
      ensureStickersIsMutable();
      // Shifts later elements left, so the indexes of everything after index drop by one.
      stickers_.remove(index);
    }

    /**
     * Writes each sticker as tag 18, which is field 2 shifted left three bits ORed with wire type
     * 2, then a length and the body, keeping list order; an empty list writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      for (int i = 0; i < stickers_.size(); i++) {
        output.writeMessage(2, stickers_.get(i));
      }
    }

    /**
     * Each element costs 1 tag byte, a varint length and its body, so a sticker of 6 bytes adds 8.
     * The total is cached like the other messages.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < stickers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, stickers_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same prototype-based parse path as the other two messages.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then the list body of exactly that many bytes.
     */
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen empty default; the first write copies it.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite first, then the message's private list method, so lists
     * already built stay unchanged.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers, Builder> implements
        com.velsazo.mixv.data.proto.StickersProtos.ProtoStickersOrBuilder {
      // Construct using com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public java.util.List<ProtoSticker> getStickersList() {
        // The unmodifiable wrapper forces changes through the Builder's add, set and remove
        // methods.
        return java.util.Collections.unmodifiableList(
            instance.getStickersList());
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public int getStickersCount() {
        return instance.getStickersCount();
      }/**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public ProtoSticker getStickers(int index) {
        // Same bounds rule as List.get: an index outside the list throws.
        return instance.getStickers(index);
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder setStickers(
          int index, ProtoSticker value) {
        // The copy is made before set, and set throws for an index outside the current list.
        copyOnWrite();
        instance.setStickers(index, value);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder setStickers(
          int index, ProtoSticker.Builder builderForValue) {
        copyOnWrite();
        instance.setStickers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder addStickers(ProtoSticker value) {
        // A null sticker throws NullPointerException inside the message's method after the copy,
        // leaving the list as it was.
        copyOnWrite();
        instance.addStickers(value);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder addStickers(
          int index, ProtoSticker value) {
        copyOnWrite();
        instance.addStickers(index, value);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder addStickers(
          ProtoSticker.Builder builderForValue) {
        copyOnWrite();
        instance.addStickers(builderForValue);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder addStickers(
          int index, ProtoSticker.Builder builderForValue) {
        copyOnWrite();
        instance.addStickers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder addAllStickers(
          java.lang.Iterable<? extends ProtoSticker> values) {
        // Every value is appended after the existing stickers.
        copyOnWrite();
        instance.addAllStickers(values);
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder clearStickers() {
        // Leaves this builder with an empty list while lists already built keep their stickers.
        copyOnWrite();
        instance.clearStickers();
        return this;
      }
      /**
       * <code>repeated ProtoSticker stickers = 2;</code>
       */
      public Builder removeStickers(int index) {
        copyOnWrite();
        instance.removeStickers(index);
        return this;
      }
    }
    /**
     * Same dispatch point as the other messages, with list freezing and appending merges.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so writes to a built message's list throw; builders copy it first.
          stickers_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers other = (com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers) arg1;
          // Under merging, the other message's stickers are appended after this message's, so
          // merging lists A and B gives A followed by B.
          stickers_= visitor.visitList(stickers_, other.stickers_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {

          }
          return this;
        }
        // Only tag 18 is read as data; every other tag is skipped, and each occurrence of tag 18
        // appends one sticker.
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
                case 18: {
                  // Copies the shared or frozen list before the first sticker is appended.
                  if (!stickers_.isModifiable()) {
                    stickers_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(stickers_);
                  }
                  // readMessage reads a length prefix and parses exactly that many bytes with
                  // ProtoSticker's parser.
                  stickers_.add(
                      input.readMessage(ProtoSticker.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the error with the partly filled list attached, as in the other messages.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A completed parse falls through to here, as in the other messages.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Same double-checked parser creation, locked on this class.
        case GET_PARSER: {
          com.google.protobuf.Parser<com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers> parser = PARSER;
          if (parser == null) {
            synchronized (com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Shared frozen default holding an empty list.
     */
    private static final com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers DEFAULT_INSTANCE;
    static {
      // Freezing here also freezes the empty list, so builders must copy before adding.
      DEFAULT_INSTANCE = new ProtoStickers();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.velsazo.mixv.data.proto.StickersProtos.ProtoStickers getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoStickers> PARSER;

    public static com.google.protobuf.Parser<ProtoStickers> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by ProtoStickers and its Builder.
   */
  public interface ProtoStickersOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    java.util.List<ProtoSticker> 
        getStickersList();
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    ProtoSticker getStickers(int index);
    /**
     * <code>repeated ProtoSticker stickers = 2;</code>
     */
    int getStickersCount();
  }
}
