/*
 * Decrypts hex-encoded AES/CBC ciphertext with no padding, using key and IV text returned by two
 * native methods. The key and IV specs are built in field initializers, which run before the
 * constructor creates the cipher. decrypt re-initializes the cipher on every call, then trims the
 * plaintext by the count of zero bytes found.
 */
package com.alvito.newkbcingujarati.Methods;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecriptStr {
    private Cipher cipher;
    /**
     * The IV must come to 16 bytes, the AES block size, or init in decrypt throws.
     */
    private IvParameterSpec ivspec =new IvParameterSpec( key1().getBytes());
    private SecretKeySpec keyspec = new SecretKeySpec(key2().getBytes(), "AES");

        public native String key1();

        public native String key2();


        public DecriptStr(){
            try {
                // On failure the cipher stays null, and every later decrypt then fails inside its
                // try.
                this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }

    /**
     * Reads two characters per byte, so "0aff" gives {0x0A, (byte)0xFF}. An odd last character is
     * dropped, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i=0; i<len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i*2,i*2+2),16);
            }
            return buffer;
        }
    }

    public byte[]  decrypt(String str) throws Exception {
            if (str == null || str.length() == 0) {
                throw new Exception("Empty string");
            }
            try {
                this.cipher.init(Cipher.DECRYPT_MODE, this.keyspec, this.ivspec);
                // Without padding, the decoded input must be a multiple of 16 bytes or doFinal
                // throws. Any failure is rethrown with a "[decrypt] " prefix.
                byte[] decryptValue= this.cipher.doFinal(hexToBytes(str));
                if (decryptValue.length>0){
                    // Count the zero bytes and cut that many bytes off the end
                    int zeroCount = 0;
                    int j;
                    for (j = decryptValue.length - 1; j >= 0; j--) {
                        if (decryptValue[j] == 0) {
                            ++zeroCount;
                        }
                    }

                    if (zeroCount>0) {
                        byte[] buffer = new byte[decryptValue.length-zeroCount];
                        System.arraycopy(decryptValue, 0, buffer, 0, decryptValue.length-zeroCount);
                        decryptValue = buffer;
                    }
                }
                return decryptValue;
            } catch (Exception e) {
                throw new Exception("[decrypt] " + e.getMessage());
            }
        }


}
