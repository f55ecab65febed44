/*
 * Turns a 24-character token into a ResultHolder by decoding it with b.decode. When 18 bytes come
 * back, it stores the token decoded from the first four bytes and the version byte at index 8.
 */
package unnamed;

import com.ta.utdid2.a.a.b;

public abstract class PayloadParser {
    public static ResultHolder parse(String token) {
        ResultHolder result = new ResultHolder();
        // Null or wrong-length input marks the result failed, and so does a throwing decode. A
        // decoded length other than 18 returns the holder without setting success.
        if (token == null || token.length() != 24) {
            result.setSuccess(false);
            return result;
        }
        byte[] digest;
        try {
            digest = b.decode(token, 2);
        } catch (Exception e) {
            result.setSuccess(false);
            return result;
        }
        if (digest.length == 18) {
            byte[] tokenByte = new byte[4];
            System.arraycopy(digest, 0, tokenByte, 0, 4);
            byte version = digest[8];
            try {
                // Success is set before decoding, so a throwing TokenDecoder resets it to false.
                result.setSuccess(true);
                result.setToken(TokenDecoder.decode(tokenByte));
                result.setVersion(version);
                return result;
            } catch (Exception e2) {
                result.setSuccess(false);
                return result;
            }
        }
        return result;
    }
}
