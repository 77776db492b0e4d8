/*
 * Encrypts bytes with SM4 under the sm4.key property. It falls back to a built-in key before
 * Spring is up or when the property is absent, and returns the ciphertext as hex.
 */
package com.garnedor.hussar.core.shiro.encrypt;

import com.garnedor.hussar.core.util.SpringContextHolder;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4加密（ECB，PKCS5填充），密钥取配置 sm4.key（16字节）
 */
public class SM4Encrypt {

    private static final String DEFAULT_KEY = "hussar-sm4-key16";

    private static byte[] key() {
        String key = DEFAULT_KEY;
        // Checking isReady avoids the exception getApplicationContext throws before the context is
        // injected.
        if (SpringContextHolder.isReady()) {
            key = SpringContextHolder.getApplicationContext().getEnvironment().getProperty("sm4.key", DEFAULT_KEY);
        }
        // SM4 takes a 128-bit key, so the UTF-8 bytes of the configured value must number exactly
        // 16.
        return key.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 加密，返回小写十六进制密文
     */
    public static String encode16(byte[] data) {
        // The engine runs without a chaining mode, so each 16-byte block is encrypted on its own.
        // PKCS7 always adds 1 to 16 bytes: 20 input bytes become 32, or 64 hex characters, and
        // exactly 16 bytes also become 32.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(true, new KeyParameter(key()));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        try {
            len += cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }
        return Hex.toHexString(out, 0, len);
    }
}
