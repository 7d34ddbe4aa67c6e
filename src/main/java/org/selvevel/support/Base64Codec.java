/*
 * Encodes bytes and strings into Base64-style text and back, with its own alphabet: A–Z, a–z, 0–9,
 * then '~' and '-' for values 62 and 63, with '_' as padding. A static initializer builds the
 * 64-character alphabet and a 128-entry reverse table. encodeString and encode all lead to
 * encodeWithLength, and decodeString and decodeToBytes lead to decodeChars. String conversions use
 * the platform default charset in both directions.
 */
package org.selvevel.support;

/**
 * A mini-library for handling Base64 encoding.
 *
 */
public class Base64Codec
{

    private static char[] alphabet;
    private static byte[] decodeTable;
    static
    {
        alphabet = new char[64];

        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++)
        {
            alphabet[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++)
        {
            alphabet[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++)
        {
            alphabet[i++] = c;
        }
        alphabet[i++] = '~';
        alphabet[i++] = '-';
        
        // Build the decoder table
        decodeTable = new byte[128];
        for (int i2 = 0; i2 < decodeTable.length; i2++)
        {
            // -1 marks every ASCII code outside the alphabet, including '_', so decodeChars can
            // reject it.
            decodeTable[i2] = (byte) -1;
        }
        for (int i3 = 0; i3 < 64; i3++)
        {
            decodeTable[alphabet[i3]] = (byte) i3;
        }
    }

    public static String encodeString(String s)
    {
        return new String(encode(s.getBytes()));
    }

    public static char[] encode(byte[] buf)
    {
        return encodeWithLength( buf, buf.length );
    }

    public static char[] encodeWithLength(byte[] buf, int length)
    {
        int size = length;
        // Counts only the meaningful characters. For size 4: (16+2)/3 = 6, while the array is
        // ((4+2)/3)*4 = 8, so the last two characters become '_'.
        int outLength = (size * 4 + 2) / 3;		// Output length without padding
        char[] out = new char[ ((size + 2) / 3 ) * 4];
        int ip = 0;
        int op = 0;
        while (ip < size)
        {
            int i0 = buf[ip++] & 0xff;
            // Bytes missing from the final group count as zero; their bits fill output characters
            // that are replaced by padding.
            int i1 = ip < size ? buf[ip++] & 0xff : 0;
            int i2 = ip < size ? buf[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out[op++] = alphabet[o0];
            out[op++] = alphabet[o1];

            // Positions at or past outLength get '_'. For a single byte, outLength is 2, so the
            // result is two alphabet characters followed by "__".
            out[op] = op < outLength ? alphabet[o2] : '_';
            op++;
            out[op] = op < outLength ? alphabet[o3] : '_';
            op++;
        }

        return out;
    }

    public static String decodeString(String s)
    {
        return new String(decodeToBytes(s));
    }

    public static byte[] decodeToBytes(String s)
    {
        return decodeChars(s.toCharArray());
    }

    public static byte[] decodeChars(char[] chars)
    {
        int sLen = chars.length;
        
        // The length is checked with padding included, before the padding is stripped below.
        if (sLen % 4 != 0)
        {
            // Should be divisible by four
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        
        // Strips trailing '_' so that sLen counts data characters only.
        while (sLen > 0 && chars[sLen - 1] == '_')
        {
            sLen--;
        }
        
        // For 8 characters ending in "__", sLen is 6 and len is 6*3/4 = 4 bytes, matching the 4
        // bytes that were encoded.
        int len = (sLen * 3) / 4;
        byte[] out = new byte[len];
        int sp = 0;
        int outPosition = 0;
        while ( sp < sLen )
        {
            // Read the next four chars, missing ones count as 'A'
            char sCh0 = chars[sp++];
            char sCh1 = chars[sp++];
            // In the final group, padding that was stripped counts as 'A', which is value 0.
            char sCh2 = sp < sLen ? chars[sp++] : 'A';
            char sCh3 = sp < sLen ? chars[sp++] : 'A';

            // Checked before indexing, because decodeTable has only 128 entries.
            if ( sCh0 > 127 || sCh1 > 127 || sCh2 > 127 || sCh3 > 127)
            {
                throw new IllegalArgumentException( "Illegal character in Base64 encoded data.");
            }
        
            byte b0 = decodeTable[sCh0];
            byte b1 = decodeTable[sCh1];
            byte b2 = decodeTable[sCh2];
            byte b3 = decodeTable[sCh3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0 )
            {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
        
            // Append decoded bytes to output stream
            int o0 = (b0 <<2) | (b1>>>4);
            int o1 = ((b1 & 0xf)<<4) | (b2>>>2);
            int o2 = ((b2 & 3)<<6) | b3;
            out[outPosition++] = (byte)o0;
            // Writing stops once len bytes exist, which drops the zero bits that came from padded
            // positions.
            if (outPosition<len) out[outPosition++] = (byte)o1;
            if (outPosition<len) out[outPosition++] = (byte)o2;
         }
       
        return out;
     }
    
    /**
     * Package-private constructor; every member is static.
     */
    Base64Codec()
    {
    }
}
