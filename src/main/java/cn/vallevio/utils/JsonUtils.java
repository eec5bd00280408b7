/*
 * Wraps one shared Jackson 1.x ObjectMapper to parse JSON text into maps or typed objects, and to
 * write objects as JSON bytes or strings. When reading, the mapper ignores properties it does not
 * know. Each method rethrows any parse or write failure as an unchecked RuntimeException.
 */
package cn.vallevio.utils;

import java.io.IOException;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON 工具类
 * 
 */
public class JsonUtils {

	private static ObjectMapper mapper = new ObjectMapper();
	static {
		// Both lines turn off the same feature, so unknown JSON fields are skipped instead of
		// failing the whole parse.
		mapper.disable(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);// 关闭反序列化错误
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	@SuppressWarnings("rawtypes")
	public static Map<String, ?> parseMap(String content) {
		try {
			return mapper.readValue(content, Map.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T parse(String content, Class<T> valueType) {
		// Only this overload returns null for null content; the other parse methods pass null on
		// to the mapper.
		if (content == null)
			return null;
		try {
			return mapper.readValue(content, valueType);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T parse(String content, TypeReference<T> valueType) {
		try {
			return mapper.readValue(content, valueType);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static byte[] toBytes(Object obj) {
		try {
			return mapper.writeValueAsBytes(obj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String toEncodedString(Object obj, String enc) {
		try {
			byte[] val = mapper.writeValueAsBytes(obj);
			// A null encoding falls back to UTF-8, the encoding the mapper uses to write the
			// bytes.
			return new String(val, enc == null ? "utf-8" : enc);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String toJsonString(Object obj) {
		return toEncodedString(obj, null);
	}

}
