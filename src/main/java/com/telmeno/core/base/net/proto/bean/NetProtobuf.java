/*
 * Describes the server's protobuf answer envelope at run time and wraps parsed answers as a
 * Message. The static block builds a proto3 file descriptor with a single message type, Response,
 * and keeps its descriptor. parseFrom decodes bytes into a DynamicMessage of that type. Response
 * hands every Message query on to that DynamicMessage and adds typed getters for code, msg and
 * data.
 */
package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

/**
 * The protobuf envelope of the server's binary answers: {@code Response {int32 code = 1; string msg = 2; bytes data = 3;}}.
 * {@code data} holds the serialized answer message when {@code code} is 0.
 * The descriptor is built at run time (no generated code).
 */
public final class NetProtobuf {
    private static final Descriptors.Descriptor RESPONSE_DESCRIPTOR;

    static {
        // The field numbers 1 to 3, not the names, must match what the server writes; any other
        // numbers end up in the unknown field set.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("net_protobuf.proto")
                .setPackage("com.telmeno.core.base.net.proto.bean")
                .setSyntax("proto3")
                .addMessageType(DescriptorProto.newBuilder().setName("Response")
                        .addField(field("code", 1, FieldDescriptorProto.Type.TYPE_INT32))
                        .addField(field("msg", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("data", 3, FieldDescriptorProto.Type.TYPE_BYTES)))
                .build();
        try {
            // No dependencies are needed, hence the empty array; an invalid descriptor fails class
            // loading with ExceptionInInitializerError instead of leaving the field null.
            RESPONSE_DESCRIPTOR = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                    .findMessageTypeByName("Response");
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private NetProtobuf() {
    }

    /**
     * Builds one singular field; in proto3 such a field reads its default value when it is unset.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    public static final class Response extends AbstractMessage {
        /**
         * The parsed message; this wrapper only reads from it and never changes it.
         */
        private final DynamicMessage message;

        private Response(DynamicMessage message) {
            this.message = message;
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Throws InvalidProtocolBufferException on malformed bytes; field numbers not in the
            // descriptor are kept as unknown fields.
            return new Response(DynamicMessage.parseFrom(RESPONSE_DESCRIPTOR, data));
        }

        public static Descriptors.Descriptor getDescriptor() {
            return RESPONSE_DESCRIPTOR;
        }

        public int getCode() {
            // Each getter looks the field up by name on every call. DynamicMessage returns
            // defaults for unset fields, so a message with no code reads 0, no msg reads "" and no
            // data reads an empty ByteString.
            return (Integer) message.getField(RESPONSE_DESCRIPTOR.findFieldByName("code"));
        }

        public String getMsg() {
            return (String) message.getField(RESPONSE_DESCRIPTOR.findFieldByName("msg"));
        }

        public ByteString getData() {
            return (ByteString) message.getField(RESPONSE_DESCRIPTOR.findFieldByName("data"));
        }

        /**
         * Returning the runtime descriptor lets AbstractMessage's reflection-based equals,
         * hashCode and toString work on this wrapper.
         */
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RESPONSE_DESCRIPTOR;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            // Only fields that are set appear in this map, and AbstractMessage compares and prints
            // messages from it.
            return message.getAllFields();
        }

        @Override
        public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
            // No oneofs are declared, so this and the next method only pass the call through.
            return message.hasOneof(oneof);
        }

        @Override
        public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
            return message.getOneofFieldDescriptor(oneof);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public Message getDefaultInstanceForType() {
            // A new wrapper around the empty message of this type on every call.
            return new Response(DynamicMessage.getDefaultInstance(RESPONSE_DESCRIPTOR));
        }

        @Override
        public Message.Builder newBuilderForType() {
            // This is a plain DynamicMessage builder, so build() yields a DynamicMessage rather
            // than this wrapper.
            return DynamicMessage.newBuilder(RESPONSE_DESCRIPTOR);
        }

        @Override
        public Message.Builder toBuilder() {
            // The builder starts from the parsed values and also yields a DynamicMessage.
            return message.toBuilder();
        }

        @Override
        public Parser<? extends Message> getParserForType() {
            // This parser also produces DynamicMessage; use parseFrom to get a Response.
            return message.getParserForType();
        }
    }
}
