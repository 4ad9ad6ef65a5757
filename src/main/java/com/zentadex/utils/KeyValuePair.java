package com.zentadex.utils;

/**
 * A DVPKeyValuePair that uses only its Key and Value slots.
 */
public class KeyValuePair<K, V> extends DVPKeyValuePair<K, V, Object, Object, Object> {
}
