/*
 * Builds Base64 encoders and decoders on android.util.Base64. encoding() gives an encoder with
 * DEFAULT flags, which breaks long output into lines. configured() on any encoder returns a new
 * NO_WRAP encoder and ignores the receiver's flags, so single-line text comes from
 * encoding().configured(). The decoder always uses DEFAULT.
 */
package com.syvetor.basis.utils;

import android.util.Base64;

/** Text form of binary data for {@link CryptoUtils}: Base64 without line breaks. */
public final class TextEncoding {
    private TextEncoding() {
    }

    public static Encoder encoding() {
        return new Encoder(Base64.DEFAULT);
    }

    public static Decoder decoding() {
        return new Decoder();
    }

    public static final class Encoder {
        private final int flags;

        private Encoder(int flags) {
            this.flags = flags;
        }

        /** The encoder the app uses: no line breaks. */
        public Encoder configured() {
            return new Encoder(Base64.NO_WRAP);
        }

        public String encode(byte[] data) {
            return Base64.encodeToString(data, flags);
        }
    }

    public static final class Decoder {
        private Decoder() {
        }

        public byte[] decode(String text) {
            return Base64.decode(text, Base64.DEFAULT);
        }
    }
}
