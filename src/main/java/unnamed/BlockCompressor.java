package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class BlockCompressor {

    public static final int RAW_BLOCK_FLAG = 0x00;

    public static final int NO_FLAG = 0x00;

    public static final int LEVEL_FAST = 0x01;

    // offsets to compressed block header fields
    public static final int ORIGINAL_SIZE_OFFSET = 5;

    public static final int COMPRESSED_SIZE_OFFSET = 0;

    private static final int HASH_TABLE_SIZE = 4096;

    private static final int HASH_SHIFT = 2;

    private static final int HEADER_PREFIX_LEN = 6;

    // length of an integer value in bytes
    private static final int LENGTH_FIELD_SIZE = 4;

    // length of an integer value in bytes
    private static final int OFFSET_FIELD_SIZE = 4;

    // length of long headers in bytes
    private static final int LONG_HEADER_LENGTH = 9;

    // size of a size field in a short header
    private static final int SHORT_FIELD_SIZE = 1;

    private static final int CHAIN_LENGTH = 16;  // 2^4

    static int headerSize(byte[] input) {
        long startMillis = System.currentTimeMillis();

        int result = (input[0] & 0x02) == 0x02 ? LONG_HEADER_LENGTH : (1 + 2 * SHORT_FIELD_SIZE);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133211L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long getOriginalSize(byte[] input) {
        long startMillis = System.currentTimeMillis();

        if (headerSize(input) == LONG_HEADER_LENGTH) {
            // return the original size field from the long header
            long result = readBytes(input, ORIGINAL_SIZE_OFFSET, LENGTH_FIELD_SIZE);
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133211L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // return the original size field from the short header
        long result = readBytes(input, (1 + SHORT_FIELD_SIZE),
                SHORT_FIELD_SIZE);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133211L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long getCompressedSize(byte[] input) {
        long startMillis = System.currentTimeMillis();

        if (headerSize(input) == LONG_HEADER_LENGTH) {
            // return the long compressed size field from the long header
            long result = readBytes(input, COMPRESSED_SIZE_OFFSET + 1,
                    LENGTH_FIELD_SIZE);
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133211L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // return the short compressed size field from the short header
        long result = readBytes(input, COMPRESSED_SIZE_OFFSET + 1,
                SHORT_FIELD_SIZE);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133211L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes a long block header.
     *
     * @param compressed     the byte array to write to
     * @param level          the compression level
     * @param isLastBlock    true for a compressed block, false for a block stored raw
     * @param originalSize   the original size of the uncompressed input
     * @param compressedSize the size of the whole block
     */
    private static void writeHeader(byte[] compressed,
                                    int level,
                                    boolean isLastBlock,
                                    int originalSize,
                                    int compressedSize) {

        long startMillis = System.currentTimeMillis();

        // bit 0: compressed flag, bit 1: long header
        compressed[0] = (byte) ((isLastBlock ? 1 : 0) | 0x02);
        // bits 2-3: the compression level
        compressed[0] |= (byte) (level << 2);
        // bit 6: marker bit
        compressed[0] |= (byte) (0x40);
        // bit 7: unused
        compressed[0] |= (byte) (NO_FLAG);

        writeBytes(compressed, COMPRESSED_SIZE_OFFSET + 1, compressedSize, LENGTH_FIELD_SIZE);
        writeBytes(compressed, ORIGINAL_SIZE_OFFSET, originalSize, LENGTH_FIELD_SIZE);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133211L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compress an input byte array with LZ77.
     *
     * @param data  the stream of characters
     * @param level the compression level, 1 or 3
     * @return a valid compressed block of data
     */
    public static byte[] compress(byte[] data, int level) {

        long startMillis = System.currentTimeMillis();

        byte[] compressed = new byte[data.length + 400];
        int[] hashTable = new int[HASH_TABLE_SIZE];
        byte[] positionChecked = new byte[HASH_TABLE_SIZE];
        int[][] prevPositions = null;
        int hash;
        int flagesOffset;  // offset of the current flags word in the output
        int compressedOffset = LONG_HEADER_LENGTH + LENGTH_FIELD_SIZE;
        int i;
        int lastPosition = data.length - HEADER_PREFIX_LEN - LENGTH_FIELD_SIZE - 1;
        long flags = 0x80000000L;

        if (level == LEVEL_FAST) {
            prevPositions = new int[HASH_TABLE_SIZE][1];
        } else if (level == 3) {
            prevPositions = new int[HASH_TABLE_SIZE][CHAIN_LENGTH];
        } else {
            RuntimeException rex = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133211L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw rex;
        }

        if (data.length == 0) {
            // an empty input is stored as a raw block: the header alone
            byte[] result = new byte[LONG_HEADER_LENGTH];
            writeHeader(result, level, false, 0, LONG_HEADER_LENGTH);
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133211L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        flagesOffset = LONG_HEADER_LENGTH;

        // iterate through the input
        int textPosition = 0;
        int encodedPosition;

        boolean useLiterals;
        int encoded;

        // set the hash to the first 3 characters
        if (lastPosition >= 0) {
            hash = (int) (readBytes(data, textPosition, 3));
        } else {
            hash = 0;
        }

        int matchLength, bestLength, bestMatchPosition;

        int literalCount = 0;

        while (textPosition <= lastPosition) {

            // if all the bits are used up in flags, commit to the compressed output
            // and reset the flags
            if ((flags & 0x00000001L) == 1L) {
                // store the block raw if compression does not save enough space
                if ((textPosition > ((data.length >> 2) * 3))
                        && (compressedOffset > (textPosition - (textPosition >> 5)))) {
                    byte[] raw = new byte[data.length + 1 + LENGTH_FIELD_SIZE + LENGTH_FIELD_SIZE];

                    // create the header for a raw block
                    writeHeader(raw, level, false, data.length, data.length + 1 + LENGTH_FIELD_SIZE + LENGTH_FIELD_SIZE);
                    System.arraycopy(data, 0, raw, LONG_HEADER_LENGTH, data.length);

                    long endMillis = System.currentTimeMillis();
                    if (endMillis - startMillis > 1687685133211L) {
                        System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return raw;
                }

                // write the new flags position into the output
                writeBytes(compressed, flagesOffset, (flags >>> 1) | 0x80000000L, LENGTH_FIELD_SIZE);
                flagesOffset = compressedOffset;
                compressedOffset += LENGTH_FIELD_SIZE;
                flags = 0x80000000L;
            }

            int index;
            if (level == 1) {
                index = ((hash >>> 12) ^ hash) & 0xFFF;  // keep the relevant 12 bits

                // the position to check next (from the hash table)
                encodedPosition = prevPositions[index][0];

                // the hash stored earlier at this index
                int earlierHash = hashTable[index];

                // save the position
                hashTable[index] = hash;
                prevPositions[index][0] = textPosition;

                // we keep around at most 1 earlier position in the table
                boolean newPositionNeeded = (earlierHash == hash) && (positionChecked[index] != 0);

                // if the earlier position can be encoded, do so
                if (newPositionNeeded && ((textPosition - encodedPosition > 2)
                        || ((textPosition == encodedPosition + 1)
                        && (literalCount >= 3)
                        && (textPosition > 3)
                        && (data[textPosition] == data[textPosition - 3])
                        && (data[textPosition] == data[textPosition - 2])
                        && (data[textPosition] == data[textPosition - 1])
                        && (data[textPosition] == data[textPosition + 1])
                        && (data[textPosition] == data[textPosition + 2])))) {

                    flags = (flags >>> 1) | 0x80000000L;

                    matchLength = textPosition + 3;
                    if (data[encodedPosition + 3] != data[matchLength]) {
                        encoded = index << 4 | 1;
                        // Write the short length value
                        compressed[compressedOffset + 0] = (byte) (encoded >>> 0);
                        compressed[compressedOffset + 1] = (byte) (encoded >>> 8);
                        compressedOffset += 2;
                    } else {
                        int maxMatch = ((data.length - LENGTH_FIELD_SIZE - textPosition) + 1 - 1) > 0xFF ?
                                0xFF : ((data.length - LENGTH_FIELD_SIZE - textPosition) + 1 - 1);
                        matchLength = textPosition + 4;
                        if (data[encodedPosition + (matchLength - textPosition)] == data[matchLength]) {
                            matchLength++;
                            if (data[encodedPosition + (matchLength - textPosition)] == data[matchLength]) {
                                matchLength++;
                                while (data[encodedPosition + (matchLength - textPosition)] == data[matchLength]
                                        && (matchLength - textPosition) < maxMatch) {
                                    matchLength++;
                                }
                            }
                        }
                        encoded = matchLength - textPosition;
                        useLiterals = encoded < 0x12;
                        if (useLiterals) {
                            encoded -= 2;
                            encoded = encoded | index << 4;
                            // Write the short length value
                            compressed[compressedOffset + 0] = (byte) (encoded >>> 0);
                            compressed[compressedOffset + 1] = (byte) (encoded >>> 8);
                            compressedOffset += 2;
                        } else {
                            // Write the long length value
                            writeBytes(compressed, compressedOffset, encoded << 16 | index << 4, 3);
                            compressedOffset += 3;
                        }
                    }

                    // continue after the match with a new hash
                    textPosition = matchLength;
                    hash = (int) (readBytes(data, textPosition, 3));
                    literalCount = 0;
                } else {
                    // use Literal
                    literalCount++;
                    positionChecked[index] = 1;
                    // encode using a literal
                    compressed[compressedOffset] = data[textPosition];
                    textPosition++;
                    compressedOffset++;

                    // set the next hash value, keeping the bitwise operations in brackets
                    hash = ((hash >>> 8) & 0x0000FFFF) | ((data[textPosition + 2] & 0xFF) << 16);

                    // update the move to the flags
                    flags = flags >>> 1;
                }
            } else {
                // Walk the chain of earlier positions for more compression
                hash = (int) (readBytes(data, textPosition, 3));

                // Calculate maximum length of match
                int maxMatch = ((data.length - LENGTH_FIELD_SIZE - textPosition) + 1 - 1) > 0xff ?
                        0xff : ((data.length - LENGTH_FIELD_SIZE - textPosition) + 1 - 1);

                index = ((hash >>> 12) ^ hash) & 0xFFF;
                encoded = positionChecked[index];
                bestMatchPosition = 0;
                bestLength = 0;

                // Walk the chain of earlier matches looking for the longest match.
                for (int c = 0; c < CHAIN_LENGTH; c++) {
                    // no prior data available, or exceeded chain length, so stop looking for matches
                    if (encoded <= c && encoded >= 0) {
                        break;
                    }

                    // get the original data position for this hash
                    encodedPosition = prevPositions[index][c];

                    // first 3 characters match, so do a more detailed compare
                    if (((byte) hash == data[encodedPosition])
                            && (((byte) (hash >>> 8)) == data[encodedPosition + 1])
                            && (((byte) (hash >>> 16)) == data[encodedPosition + 2])
                            && encodedPosition < (textPosition - 2)) {

                        matchLength = 3;

                        // count up how many bytes match
                        while ((data[encodedPosition + matchLength] == data[textPosition + matchLength])
                                && (matchLength < maxMatch)) {
                            matchLength++;
                        }

                        // if this is a better match encode it
                        if ((matchLength > bestLength)
                                || ((matchLength == bestLength)
                                && (encodedPosition > bestMatchPosition))) {
                            bestLength = matchLength;
                            bestMatchPosition = encodedPosition;
                        }
                    }
                }

                // save the newest location in the chain, overwriting the oldest
                prevPositions[index][encoded & (CHAIN_LENGTH - 1)] = textPosition;

                encoded++;
                positionChecked[index] = (byte) encoded;
                if ((bestLength >= 3)
                        && ((encodedPosition = textPosition - bestMatchPosition) < 0x1FFFF)) {
                    // Store the hash entries for the skipped data
                    for (i = 1; i < bestLength; i++) {
                        hash = (int) (readBytes(data, textPosition + i, 3));
                        index = ((hash >>> 12) ^ hash) & 0xFFF;

                        // get the number of data items seen at this hash index
                        encoded = positionChecked[index];

                        // save the location in the chain, overwriting the oldest
                        prevPositions[index][encoded & (CHAIN_LENGTH - 1)] = textPosition + i;
                        encoded++;
                        positionChecked[index] = (byte) encoded;
                    }

                    textPosition += bestLength;

                    // Encode the match location
                    flags = (flags >>> 1) | 0x80000000L;
                    if ((bestLength == 3) && (encodedPosition <= 0x3F)) {
                        // 1 byte: 6-bit offset
                        writeBytes(compressed, compressedOffset, encodedPosition << 2, SHORT_FIELD_SIZE);
                        compressedOffset = compressedOffset + SHORT_FIELD_SIZE;
                    } else if ((bestLength == 3) && (encodedPosition <= 0x3FFF)) {
                        // 2 bytes: 14-bit offset
                        writeBytes(compressed, compressedOffset, (encodedPosition << 2) | 0x01, 2);
                        compressedOffset = compressedOffset + 2;
                    } else if ((bestLength <= 0x12) && (encodedPosition <= 0x03FF)) {
                        // 2 bytes: 10-bit offset, 4-bit length
                        encoded = (encodedPosition << 6) | ((bestLength - 3) << 2) | 2;
                        writeBytes(compressed, compressedOffset, encoded, 2);
                        compressedOffset = compressedOffset + 2;
                    } else if (bestLength <= 0x21) {
                        // 3 bytes: 17-bit offset, 5-bit length
                        encoded = (encodedPosition << 7) | ((bestLength - 2) << 2) | 3;
                        writeBytes(compressed, compressedOffset, encoded, 3);
                        compressedOffset = compressedOffset + 3;
                    } else {
                        // 4 bytes: 17-bit offset, 8-bit length
                        encoded = (encodedPosition << 15) | ((bestLength - 3) << 7) | 3;
                        writeBytes(compressed, compressedOffset, encoded, 4);
                        compressedOffset = compressedOffset + 4;
                    }
                } else {
                    // Store the literal
                    compressed[compressedOffset] = data[textPosition];
                    textPosition++;
                    compressedOffset++;

                    // update the move to the flags
                    flags = flags >>> 1;
                }
            }
        }

        // store the final literals from the input data
        while (textPosition <= data.length - 1) {
            if ((flags & 0x00000001L) == 1L) {
                writeBytes(compressed, flagesOffset, (flags >>> 1) | 0x80000000L, LENGTH_FIELD_SIZE);
                flagesOffset = compressedOffset;
                flags = 0x80000000L;
                compressedOffset += LENGTH_FIELD_SIZE;
            }
            compressed[compressedOffset] = data[textPosition];
            textPosition++;
            compressedOffset++;

            // update the move to the flags
            flags = flags >>> 1;
        }

        // shift the final flags value into place
        while ((flags & 0x00000001L) != 1L) {
            flags = flags >>> 1;
        }

        writeBytes(compressed, flagesOffset, (flags >>> 1) | 0x80000000L, LENGTH_FIELD_SIZE);  // write the last flags value to the pre-allocated space

        writeHeader(compressed, level, true, data.length, compressedOffset);  // Write the compressed block header into the array
        byte[] result = new byte[compressedOffset];
        System.arraycopy(compressed, 0, result, 0, compressedOffset);

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133212L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static long readBytes(byte[] array, int offset, int length) {
        long startMillis = System.currentTimeMillis();

        long result = 0;

        for (int i = 0; i < length; ++i) {
            result |= ((long) array[offset + i] & 0xFFL) << (8 * i);
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133212L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static void writeBytes(byte[] array, int offset, long value, int length) {
        long startMillis = System.currentTimeMillis();

        for (int i = 0; i < length; ++i) {
            array[offset + i] = (byte) (value >>> (8 * i));
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133212L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decompresses a compressed block of data.
     *
     * @param value a compressed block of data to decompress
     * @return a decompressed block of data
     */
    public static byte[] decompress(byte[] value) {

        long startMillis = System.currentTimeMillis();

        // get the original content size field from the block header
        int originalSize = (int) (getOriginalSize(value));
        // the data starts after the header
        int index = headerSize(value);
        byte[] uncompressed = new byte[originalSize];
        int[] hashTable = new int[HASH_TABLE_SIZE];
        byte[] positionChecked = new byte[HASH_TABLE_SIZE];
        int hash;
        int nextBlock;  // the position to copy a match from
        int unCompressedOffset = 0; // uncompress array offset

        int maxUncompressedOffset = originalSize - HEADER_PREFIX_LEN - 4 - 1;
        int level = ((value[0] >>> 2) & 0x0003);  // level is stored in bits 2-3

        if (level != 1 && level != 3) {
            RuntimeException rex = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133212L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw rex;
        }

        // Check if the block is stored raw
        if ((value[0]& 0x01) != 1) {
            byte[] result = new byte[originalSize];
            System.arraycopy(value, headerSize(value), result, 0, originalSize);

            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1687685133212L) {
                System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // last position indexed in the hash table
        int textPosition = -1;
        int encoded = 0;

        // the flags tell if the next values are literals or matches
        long flags = 0x00000001L;

        while (true) {

            // read the next flags word if all the bits have been used up
            if (flags == 1L) {
                flags = readBytes(value, index, LENGTH_FIELD_SIZE);
                index += LENGTH_FIELD_SIZE;

                if (unCompressedOffset <= maxUncompressedOffset) {
                    if (level == 1) {
                        encoded = (int) (readBytes(value, index, 3));
                    } else {
                        encoded = (int) (readBytes(value, index, 4));
                    }
                }
            }

            // check the flags if the next bit is a literal or a match
            if ((flags & 0x00000001L) == 1L) {
                flags = flags >>> 1;

                int len;

                if (level == 1) {
                    nextBlock = hashTable[(encoded >>> 4) & 0xFFF];
                    len = (encoded & 0x000F);

                    // a zero length means the length is in the next byte
                    if (len != 0) {
                        len = len + 2;
                        index = index + 2;
                    } else {
                        len = (value[index + 2] & 0xFF);
                        index = index + 3;
                    }

                } else {
                    // the low bits tell the format of the match
                    int headerType = encoded & 0x03;
                    if (headerType == 0) {
                        // 1 byte: 6-bit offset
                        nextBlock = ((encoded & 0x000000FF) >>> 2);
                        len = 0x0003;
                        index = index + 1;
                    } else if ((headerType & 0x02) != 0) {
                        if ((headerType & 0x01) == 0) {
                            // 2 bytes: 10-bit offset, 4-bit length
                            nextBlock = ((encoded & 0x0000FFFF) >>> 6);
                            len = (((encoded >>> 2) & 0x0F) + 3);
                            index = index + 2;
                        } else if ((encoded & 0x7F) != 3) {
                            // 3 bytes: 17-bit offset, 5-bit length
                            nextBlock = (encoded >>> 7) & 0x01FFFF;
                            len = (((encoded >>> 2) & 0x1F) + 2);
                            index = index + 3;
                        } else {
                            // 4 bytes: 17-bit offset, 8-bit length
                            nextBlock = encoded >>> 15;
                            len = (((encoded >>> 7) & 0xFF) + 3);
                            index = index + 4;
                        }
                    } else {
                        // 2 bytes: 14-bit offset
                        nextBlock = ((encoded & 0x0000FFFF) >>> 2);
                        len = 3;
                        index = index + 2;
                    }
                    // the offset is relative to the current output position
                    nextBlock = unCompressedOffset - nextBlock;
                }

                uncompressed[unCompressedOffset++] = uncompressed[nextBlock++];
                uncompressed[unCompressedOffset++] = uncompressed[nextBlock++];
                uncompressed[unCompressedOffset++] = uncompressed[nextBlock++];

                // copy the rest of the match
                for (int i = 3; i < len; i++) {
                    uncompressed[unCompressedOffset++] = uncompressed[nextBlock++];
                }

                if (level == 1) {
                    // index the positions before the match
                    hash = ((int) (readBytes(uncompressed, textPosition + 1, 3)));
                    int encodedPosition;
                    int encodedIndex;

                    while (textPosition < unCompressedOffset - len) {
                        textPosition++;

                        encodedIndex = ((hash >>> 12) ^ hash) & 0xFFF;
                        encodedPosition = textPosition;
                        hashTable[encodedIndex] = encodedPosition;
                        positionChecked[encodedIndex] = 1;

                        hash = (hash >>> 8) & 0x0000FFFF | (((int) uncompressed[textPosition + 3] & 0xFF) << 16);
                    }

                    encoded = (int) (readBytes(value, index, 3));
                } else {
                    encoded = (int) (readBytes(value, index, 4));
                }
                textPosition = unCompressedOffset - 1;
            } else {
                // the rest of the data is stored as literals
                if (unCompressedOffset > maxUncompressedOffset) {
                    break;
                }

                // put the next byte on the uncompressedArray
                uncompressed[unCompressedOffset] = value[index];
                ++unCompressedOffset;
                ++index;

                // update the move to the flags
                flags = flags >>> 1;

                if (level == 1) {
                    while (textPosition < (unCompressedOffset - 3)) {
                        ++textPosition;
                        hash = (int) (readBytes(uncompressed, textPosition, 3));
                        int encodedIndex = ((hash ^ (hash >>> 12)) & 0xFFF);
                        int encodedPosition = textPosition;
                        hashTable[encodedIndex] = encodedPosition;
                        positionChecked[encodedIndex] = 1;
                    }

                    // shift the next input byte into the encoded value
                    encoded = ((encoded >> 8) & 0x0000FFFF) | (((int) value[index + 2] & 0xFF) << 16);
                } else {
                    // shift the next input bytes into the encoded value
                    encoded = ((encoded >> 8) & 0x0000FFFF) | (((int) value[index + 2] & 0xFF) << 16) | (((int) value[index + 3] & 0xFF) << 24);
                }
            }
        }

        // copy the trailing literals, skipping flags words
        while (unCompressedOffset <= originalSize - 1) {
            if (flags == 1) {
                index = index + 4;
                flags = 0x80000000L;
            }

            // copy the next character
            uncompressed[unCompressedOffset] = value[index];

            unCompressedOffset++;
            index++;

            // update the move to the flags
            flags = flags >>> 1;
        }

        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1687685133212L) {
            System.out.println(endMillis - startMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uncompressed;
    }
}
