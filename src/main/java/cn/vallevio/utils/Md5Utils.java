/*
 * Computes the MD5 digest of a string's default-charset bytes and returns it as 32 uppercase hex
 * characters. It returns null after printing the stack trace if hashing fails.
 */
package cn.vallevio.utils;

import java.security.MessageDigest;

/**
 * MD5加密工具
 * 
 */
public class Md5Utils {

	public static final String md5Hex(String src) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		try {
			byte[] strTemp = src.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();// 16个字节
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < j; i++) { // 从第一个字节开始，对每个字节,转换成16进制字符串的形式
				byte byte0 = md[i];
				// Masking with 0xf keeps the nibble in 0..15 whatever the byte's sign; byte 0xA7
				// gives 'A' here, then '7' below.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];// 取字节中高4位的数字转换,
														// >>>
														// 为逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低4位的数字转换
			}
			return new String(str); // 换后的结果转换为字符串
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args) {
		System.out.println(Md5Utils.md5Hex("20121221"));
		System.out.println(Md5Utils.md5Hex("加密"));
	}

}
